/*
 * Tests ConflictHandler's bug-superset, bug-conflict and file-conflict checks using patch
 * descriptions loaded from directories under OpatchJunitUtil.patchSH. Each test loads
 * PatchObjects, copies each patch's bug array into a Vector and wraps it in a OneOffEntry, then
 * puts chosen entries in an array that stands for the patches recorded in the Oracle home. It
 * passes that array, along with an incoming patch's bugs or actions, to a ConflictHandler method
 * and asserts the expected boolean. The Oracle home is set statically on OPatchEnv in setUp.
 * testIsFileConflict also copies patches into the home inventory and deletes them at the end of
 * the method.
 */
package oracle.opatch;

import java.io.File;
import java.util.Vector;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.sysman.oit.OitTestCase;

public class ConflictHandlerTest extends OitTestCase
{
  public void setUp()
  {
    // JUnit runs setUp before every test method, so each test sees the dummy home no matter what
    // order the tests run in.
    OPatchEnv.setOracleHome(OpatchJunitUtil.dummyOraHome);
  }

  public static Test suite()
  {
    return new TestSuite(ConflictHandlerTest.class);
  }

  public void testConstruction()
  {
    assertTrue(true);
  }

  public void testConstruction1()
  {
    assertTrue(true);
  }

  public void testIsActiveBugSuperset()
  {
    assertTrue(true);
  }

  public void testIsBugSuperset()
  {

    PatchObject p1 = null, p2 = null, p3 = null;
    try
    {
      p1 = new PatchObject(OpatchJunitUtil.patchSH + "/100100");
      p2 = new PatchObject(OpatchJunitUtil.patchSH + "/100200");
      p3 = new PatchObject(OpatchJunitUtil.patchSH + "/100300");
    }
    catch (Exception e)
    {
      // assertTrue(false) throws, so a patch that fails to load fails the test here instead of
      // causing a NullPointerException on a null PatchObject below.
      assertTrue(false);
      return;
    }

    // OneOffEntry takes the bug list as a Vector, so the Bug[] from getBugsToFix is copied element
    // by element.
    Vector v1 = new Vector();
    Bug[] b1 = p1.getBugsToFix();
    for (int i = 0; i < b1.length; i++)
    {
      v1.add(b1[i]);
    }


    // The arguments are the patch id, the current Date, the bug Vector, null for the String[][]
    // parameter, the patch actions, the raw creation time string and the rollback flag, all taken
    // from p1.
    OneOffEntry e1 = new OneOffEntry(p1.getPatchID(), new java.util.Date(), v1, null, p1.getPatchActions(), p1.getRawCreationTimeString(), p1.isRollBackable());
    // A new Vector is created instead of clearing v1, so the list handed to e1 is never changed
    // afterwards.
    v1 = new Vector();
    b1 = p2.getBugsToFix();
    for (int i = 0; i < b1.length; i++)
    {
      v1.add(b1[i]);
    }

    new OneOffEntry(p2.getPatchID(), new java.util.Date(), v1, null, p2.getPatchActions(), p2.getRawCreationTimeString(), p2.isRollBackable());
    v1 = new Vector();
    b1 = p3.getBugsToFix();
    for (int i = 0; i < b1.length; i++)
    {
      v1.add(b1[i]);
    }

    OneOffEntry e3 = new OneOffEntry(p3.getPatchID(), new java.util.Date(), v1, null, p3.getPatchActions(), p3.getRawCreationTimeString(), p3.isRollBackable());
    // The simulated home holds e1 and e3 only. conResults is passed to each ConflictHandler call
    // together with ohOneOffs.
    OneOffEntry[] ohOneOffs = new OneOffEntry[2];
    String[] conResults = new String[2];

    ohOneOffs[0] = e1;
    ohOneOffs[1] = e3;
    ConflictHandler ch = new ConflictHandler();
    // p2's bugs are checked against the bugs of e1 and e3 together, and the test expects them to
    // count as a superset.
    boolean result = ch.isBugSuperset(ohOneOffs, p2.getBugsToFix(), conResults);
    assertTrue("Problem with bug superset (Normal case)", result);
    ohOneOffs = new OneOffEntry[1];
    ohOneOffs[0] = e3;
    ch = new ConflictHandler();
    // A patch's own bugs checked against its own entry must also count as a superset.
    result = ch.isBugSuperset(ohOneOffs, p3.getBugsToFix(), conResults);
    assertTrue("Problem with bug superset (Same patch)", result);
  }

  public void testSetActiveBugConflict()
  {
    assertTrue(true);
  }

  public void testSetActiveBugSuperset()
  {
    assertTrue(true);
  }

  public void testCheckRequiredComponent()
  {
    assertTrue(true);
  }

  public void testSetActiveFileConflict()
  {
    assertTrue(true);
  }


  public void testCheckOptionalComponent()
  {
    assertTrue(true);
  }

  public void testRestoreSystem()
  {
    assertTrue(true);
  }

  public void testCheckIdenticalPatch()
  {
    assertTrue(true);
  }

  public void testCheckFileConflict()
  {
    assertTrue(true);
  }

  public void testMain()
  {
    assertTrue(true);
  }

  public void testIsActiveBugConflict()
  {
    assertTrue(true);
  }

  public void testCheckBugSuperset()
  {
    assertTrue(true);
  }

  public void testGetComponentInstallID()
  {
    assertTrue(true);
  }

  public void testCheckBugConflict()
  {
    assertTrue(true);
  }

  public void testIsFileConflict()
  {

    // Puts patches 100300 and 100100 into the dummy home's patch inventory before the file check.
    // The finally block removes them, also when the check fails.
    OpatchJunitUtil.copyPatchToOH("100300");
    OpatchJunitUtil.copyPatchToOH("100100");
    try
    {
      PatchObject p1 = null, p3 = null, p4 = null;
      try
      {
        p1 = new PatchObject(OpatchJunitUtil.patchSH + "/100100");
        p3 = new PatchObject(OpatchJunitUtil.patchSH + "/100300");
        p4 = new PatchObject(OpatchJunitUtil.patchSH + "/100400");
      }
      catch (Exception e)
      {
        assertTrue(false);
        return;
      }

      Vector v1 = new Vector();
      Bug[] b1 = p1.getBugsToFix();
      for (int i = 0; i < b1.length; i++)
      {
        v1.add(b1[i]);
      }


      OneOffEntry e1 = new OneOffEntry(p1.getPatchID(), new java.util.Date(), v1, null, p1.getPatchActions(), p1.getRawCreationTimeString(), p1.isRollBackable());

      v1 = new Vector();

      b1 = p3.getBugsToFix();
      for (int i = 0; i < b1.length; i++)
      {
        v1.add(b1[i]);
      }

      OneOffEntry e3 = new OneOffEntry(p3.getPatchID(), new java.util.Date(), v1, null, p3.getPatchActions(), p3.getRawCreationTimeString(), p3.isRollBackable());
      v1 = new Vector();


      b1 = p4.getBugsToFix();
      for (int i = 0; i < b1.length; i++)
      {
        v1.add(b1[i]);
      }

      new OneOffEntry(p4.getPatchID(), new java.util.Date(), v1, null, p4.getPatchActions(), p4.getRawCreationTimeString(), p4.isRollBackable());


      OneOffEntry[] ohOneOffs = new OneOffEntry[2];
      String[] conResults = new String[2];

      ohOneOffs[0] = e1;
      ohOneOffs[1] = e3;
      ConflictHandler ch = new ConflictHandler();

      // p4's actions are checked against e1 and e3, and the test expects a file conflict.
      boolean result = ch.isFileConflict(ohOneOffs, p4.getPatchActions(), conResults);
      assertTrue("Problem with file conflict (Normal case)", result);
    }
    finally
    {
      // Each copied patch directory under the dummy home's inventory is deleted recursively, but
      // only if it exists, so a copy that never happened does not break the cleanup.
      File f1 = new File(OpatchJunitUtil.dummyOraHome + "/inventory/oneoffs/100300");
      if (f1.exists())
      {
        OpatchJunitUtil.deleteRecurse(f1);
      }
      f1 = new File(OpatchJunitUtil.dummyOraHome + "/inventory/oneoffs/100100");

      if (f1.exists())
      {
        OpatchJunitUtil.deleteRecurse(f1);
      }
    }
  }

  /**
   * The metadata of one-off 3000000 is moved out of the prerequisite home's inventory/oneoffs, so
   * the inventory lists it with no actions. It meets no incoming file, and 300600, which copies
   * the same file as the incoming actions, is still found.
   */
  public void testIsFileConflictWithoutActions()
  {
    OneOffEntry[] ohOneOffs = null;
    PatchObject p = null;
    File kept = new File(OpatchJunitUtil.prereqOraHome + "/inventory/oneoffs/3000000");
    File moved = new File(OpatchJunitUtil.t_work + "/3000000_moved");
    kept.renameTo(moved);
    try
    {
      OracleHomeInventory ohi = OracleHomeInventory.getInstance(OpatchJunitUtil.prereqOraHome, "", OPatchSession.LSINVENTORY);
      ohi.load();
      ohOneOffs = ohi.getInstalledPatches();
      ohi.release(OpatchJunitUtil.prereqOraHome);
      p = new PatchObject(OpatchJunitUtil.prereqOraHome + "/inventory/oneoffs/300600");
    }
    catch (Exception e)
    {
      assertTrue(false);
      return;
    }
    finally
    {
      moved.renameTo(kept);
    }
    String[] conResults = new String[ohOneOffs.length];
    ConflictHandler ch = new ConflictHandler();
    boolean result = ch.isFileConflict(OpatchJunitUtil.prereqOraHome, ohOneOffs, p.getPatchActions(), conResults);
    assertTrue("Problem with file conflict (installed patch without actions)", result);
    assertNull("A patch without actions was found in file conflict", conResults[0]);
    assertEquals("300600", conResults[1]);
  }

  public void testIsBugConflict()
  {

    PatchObject p1 = null, p3 = null, p4 = null;
    try
    {
      p1 = new PatchObject(OpatchJunitUtil.patchSH + "/100100");
      p3 = new PatchObject(OpatchJunitUtil.patchSH + "/100300");
      p4 = new PatchObject(OpatchJunitUtil.patchSH + "/100400");
    }
    catch (Exception e)
    {
      assertTrue(false);
      return;
    }

    Vector v1 = new Vector();
    Bug[] b1 = p1.getBugsToFix();
    for (int i = 0; i < b1.length; i++)
    {
      v1.add(b1[i]);
    }


    OneOffEntry e1 = new OneOffEntry(p1.getPatchID(), new java.util.Date(), v1, null, p1.getPatchActions(), p1.getRawCreationTimeString(), p1.isRollBackable());

    v1 = new Vector();

    b1 = p3.getBugsToFix();
    for (int i = 0; i < b1.length; i++)
    {
      v1.add(b1[i]);
    }

    OneOffEntry e3 = new OneOffEntry(p3.getPatchID(), new java.util.Date(), v1, null, p3.getPatchActions(), p3.getRawCreationTimeString(), p3.isRollBackable());
    v1 = new Vector();


    b1 = p4.getBugsToFix();
    for (int i = 0; i < b1.length; i++)
    {
      v1.add(b1[i]);
    }

    new OneOffEntry(p4.getPatchID(), new java.util.Date(), v1, null, p4.getPatchActions(), p4.getRawCreationTimeString(), p4.isRollBackable());


    OneOffEntry[] ohOneOffs = new OneOffEntry[2];
    String[] conResults = new String[2];

    ohOneOffs[0] = e1;
    ohOneOffs[1] = e3;
    ConflictHandler ch = new ConflictHandler();


    // p4's bugs are checked against e1 and e3, and the test expects a bug conflict.
    boolean result = ch.isBugConflict(ohOneOffs, p4.getBugsToFix(), conResults);

    assertTrue("Problem with bug conflict (Normal case)", result);


    ohOneOffs = new OneOffEntry[1];
    ohOneOffs[0] = e3;
    ch = new ConflictHandler();

    result = ch.isBugSuperset(ohOneOffs, p1.getBugsToFix(), conResults);
    // e3 alone does not cover p1's bugs, so isBugSuperset is expected to return false.
    assertFalse("Problem with bug conflict (No conflict)", result);

    ohOneOffs = new OneOffEntry[1];
    ohOneOffs[0] = e3;
    ch = new ConflictHandler();

    result = ch.isBugSuperset(ohOneOffs, p3.getBugsToFix(), conResults);
    // Same case as in testIsBugSuperset: p3's bugs against p3's own entry give true.
    assertTrue("Problem with bug conflict (Same patch)", result);
  }

  public void testIsActiveFileConflict()
  {
    assertTrue(true);
  }

  public static void main(String[] sArgs)
  {
    // Running the class directly executes suite() with the JUnit text runner.
    TestRunner.run(suite());
  }

}
