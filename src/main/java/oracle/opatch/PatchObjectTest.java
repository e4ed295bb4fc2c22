/*
 * Exercises the patch-object class against fixture patch directories under
 * OpatchJunitUtil.patchSH, and checks the list files it writes under OpatchJunitUtil.dummyOraHome.
 * setUp builds the shared fixture from directory 3811942 before every test. The constructor tests
 * point at other directories and expect an IllegalAccessException. The accessor tests compare
 * returned components, platforms and actions with values fixed by that fixture. Each createXX test
 * calls the method, reopens the text file it produced under .patch_storage/<cooked id>/rac/,
 * checks it line by line, and deletes it. A failure is signalled by assertTrue with false and a
 * message, and only code that reaches the end of a test removes the file.
 */
package oracle.opatch;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.NoSuchElementException;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

public class PatchObjectTest extends OitTestCase
{
  /**
   * Fixture used by most tests. setUp reassigns it before every test method, so no test sees state
   * left by another. It stays null only when construction threw, and setUp has then already failed
   * the test.
   */
  private PatchObject p1 = null;

  /**
   * JUnit 3 builds this suite by reflection from every public void test method in the class. Each
   * test runs on a fresh instance, with setUp called first.
   */
  public static Test suite()
  {
    return new TestSuite(PatchObjectTest.class);
  }

  //Class Constructor
  public PatchObjectTest()
  {
    super();
  }

  /**
   * Turns any construction exception into an assertion failure. This makes a broken fixture show
   * up as a failed setUp rather than as a NullPointerException on p1 inside each test.
   */
  public void setUp()
  {
    try
    {
      p1 =
          new PatchObject(OpatchJunitUtil.patchSH + "/3811942");
    }
    catch (Exception e)
    {
      assertTrue("Construction failed", false);
    }
  }

  /**
   * Uses a patch directory that has no actions file. The constructor must refuse it with
   * IllegalAccessException in particular, and any other exception type counts as a failure.
   */
  public void testConstruction1()
  {
    try
    {
      new PatchObject(OpatchJunitUtil.patchSH + "/" //missing actions file
                      + "100200_na");
      // Runs only when the constructor returned normally. The failure it raises is an Error, not
      // an Exception, so the catch below does not swallow it and the test fails with this message.
      assertTrue("Failed to catch missing actions file in Patch SH", false);
    }
    catch (Exception e)
    {
      // Tells the expected exception type apart from everything else, because the catch clause
      // accepts any Exception.
      if (e instanceof IllegalAccessException)
      {
        assertTrue(true);
      }
      else
      {
        assertTrue("IllegalAccess Exception should be thrown when " +
                   "actions file is absent", false);
      }
    }
  }

  /**
   * Same pattern as the previous test, but for a directory whose inventory file is absent.
   */
  public void testConstruction2()
  {
    try
    {
      new PatchObject(OpatchJunitUtil.patchSH + "/" //missing inventory file
                      + "100200_ni");
      assertTrue("Failed to catch missing inventory file in Patch SH", false);
    }
    catch (Exception e)
    {
      if (e instanceof IllegalAccessException)
      {
        assertTrue(true);
      }
      else
      {
        assertTrue("IllegalAccess Exception should be thrown when " +
                   "inventory file is absent", false);
      }
    }
  }

  /**
   * Same pattern, for a directory whose actions file exists but cannot be read. Whether this holds
   * depends on the fixture's file permissions on the machine running the test.
   */
  public void testConstruction3()
  {
    try
    {
      new PatchObject(OpatchJunitUtil.patchSH + "/" //actions file without read
                      + "100200_npa");
      assertTrue("Failed to catch missing read permission for actions file", false);
    }
    catch (Exception e)
    {
      if (e instanceof IllegalAccessException)
      {
        assertTrue(true);
      }
      else
      {
        assertTrue("IllegalAccess Exception should be thrown when " +
                   "actions file does not have read permission", false);
      }
    }
  }

  /**
   * Same pattern, for an unreadable inventory file. As with the actions case, it relies on fixture
   * permissions.
   */
  public void testConstruction4()
  {
    try
    {
      new PatchObject(OpatchJunitUtil.patchSH + "/" //inventory file without read
                      + "100200_npi");
      assertTrue("Failed to catch missing read permission for inventory file", false);
    }
    catch (Exception e)
    {
      if (e instanceof IllegalAccessException)
      {
        assertTrue(true);
      }
      else
      {
        assertTrue("IllegalAccess Exception should be thrown when " +
                   "inventory file does not have read permission", false);
      }
    }
  }

  /**
   * Only confirms that setUp produced an object. Construction failures are already reported by
   * setUp itself.
   */
  public void testConstruction5()
  {
    assertNotNull("Construction of PatchObject failed", p1);
  }

  /**
   * The count must match, and each returned path is compared, as an exact string, with the
   * expected entry at the same index. Order therefore matters, and the expected paths are built
   * from oracleHome, File.separator and a literal with forward slashes.
   */
  public void testGetExecutables()
  {
    String[] executables = p1.getExecutables(OpatchJunitUtil.oracleHome);
    String[] expectedExecutables =
    {
      OpatchJunitUtil.oracleHome + File.separator + "bin/oracle",
      OpatchJunitUtil.oracleHome + File.separator + "bin/extjob",
      OpatchJunitUtil.oracleHome + File.separator + "bin/extjobo"
    };

    assertEquals("Error in getting the executables entry", expectedExecutables.length,
                 executables.length);
    for (int i = 0; i < executables.length; i++)
    {
      if (!executables[i].equals(expectedExecutables[i]))
      {
        assertTrue("Error in getting the executables entry", false);
      }
    }
  }

  /**
   * Index 4 must give a non-null action, while index 100 must raise NoSuchElementException. Any
   * other exception fails the second half.
   */
  public void testGetPatchAction()
  {
    try
    {
      PatchAction pa = p1.getPatchAction(4);
      assertNotNull("PatchObject::getPatchAction(int) failed", pa);
    }
    catch (Exception e)
    {
      assertTrue("Exception thrown for getPatchAction()", false);
    }

    try
    {
      p1.getPatchAction(100);
      // Runs only when no exception was thrown for the out-of-range index. The failure it raises
      // is an Error, so the catch below does not catch it.
      assertTrue("NoSuchElementException should be thrown when a line does not exist", false);
    }
    catch (Exception e)
    {
      if (e instanceof NoSuchElementException)
        assertTrue(true);
      else
        assertTrue("NoSuchElementException should be thrown when a line does not exist", false);
    }
  }

  /**
   * Calls a static check that takes a patch directory path and needs no instance. Directory
   * 3811942 must report a prescript and 100100 must not.
   */
  public void testIsTherePreScript()
  {
    assertTrue("Prescript file not detected", PatchObject.isTherePreScript(OpatchJunitUtil.patchSH + "/" + //prescript is present
                                                                            "3811942"));

    assertFalse("Prescript file is not present, wrongly detected as present", PatchObject.isTherePreScript(OpatchJunitUtil.patchSH +
                                                                                                            "/" + //prescript is not present
                                                                                                            "100100"));
  }

  /**
   * Mirrors the prescript test for the postscript check, using the same two directories.
   */
  public void testIsTherePostScript()
  {
    assertTrue("Postscript file not detected", PatchObject.isTherePostScript(OpatchJunitUtil.patchSH + "/" + //postscript is present
                                                                              "3811942"));

    assertFalse("Postscript file is not present, wrongly detected as present", PatchObject.
                isTherePostScript(OpatchJunitUtil.patchSH + "/" + //postscript is not present
                                  "100100"));
  }

  /**
   * Builds a second object from a fixture that has only archive actions, so the check must be true
   * there. p1, which has both archive and make actions, must give false.
   */
  public void testHasArchiveButNoMakeActions()
  {
    try
    {
      PatchObject p = new PatchObject(OpatchJunitUtil.patchSH + "/" // only archive action
                                      + "3000000_arc");
      assertTrue("This patch has only Archive and no Make actions", p.hasArchiveButNoMakeActions());

      assertFalse("This patch has both archive and make actions", p1.hasArchiveButNoMakeActions());
    }
    catch (Exception e)
    {
      assertTrue("Exception thrown by hasArchiveButNoMakeActions", false);
    }
  }

  /**
   * The whole cooked ID string must match exactly. Any change in how the cooked ID is put together
   * fails this test.
   */
  public void testGetCookedPatchID()
  {
    String result = p1.getCookedPatchID();
    assertTrue("PatchObject::getCookedPatchID() returned incorrect value",
               result.equals("3811942_Aug_31_2004_12_06_28"));
  }

  /**
   * The fixture was made at 31 Aug 2004, 12:06:28 in US/Pacific; the one-off entry must carry
   * that instant whatever the machine's zone.
   */
  public void testToOneOffEntry()
  {
    Calendar made = Calendar.getInstance(TimeZone.getTimeZone("US/Pacific"));
    made.clear();
    made.set(2004, Calendar.AUGUST, 31, 12, 6, 28);
    assertEquals("PatchObject::toOneOffEntry() returned the creation date in another zone",
                 made.getTime(), p1.toOneOffEntry(null).getCreationDate());
  }

  /**
   * The fixture declares exactly one required component. Its name and version are compared as
   * exact strings.
   */
  public void testGetRequiredPatchComponents()
  {
    PatchComponent[] pc = p1.getRequiredPatchComponents();
    assertTrue("Number of components returned by " +
               "PatchObject::getRequiredPatchComponents() is wrong", pc.length == 1);
    String name = null;
    String version = null;

    name = pc[0].getName();
    version = pc[0].getVersion();
    assertTrue("Component info returned by " +
               "PatchObject::getComponents is wrong", name.equals("oracle.rdbms") &&
               version.equals("10.1.0.2.0"));
  }

  /**
   * Same checks as for required components, against the single optional component.
   */
  public void testGetOptionalPatchComponents()
  {
    PatchComponent[] pc = p1.getOptionalPatchComponents();
    assertTrue("Number of components returned by " +
               "PatchObject::getOptionalPatchComponents() is wrong", pc.length == 1);
    String name = null;
    String version = null;

    name = pc[0].getName();
    version = pc[0].getVersion();
    assertTrue("Component info returned by " +
               "PatchObject::getOptionalPatchComponents is wrong",
               name.equals("oracle.sysman.console.db") && version.equals("10.1.0.2.0"));
  }

  /**
   * Expects exactly two platforms in a fixed order. Index 0 and index 1 are each checked against
   * their own ID and description strings.
   */
  public void testGetPlatforms()
  {
    Platform[] platforms = p1.getPlatforms();

    assertTrue("Number of supported platforms returned by " +
               "PatchObject::getPlatforms() is wrong", platforms.length == 2);
    String id = platforms[0].getID();
    String desc = platforms[0].getDesc();

    assertTrue("Platform info returned by " +
               "PatchObject::getPlatforms is wrong", id.equals("46") &&
               desc.equals("Linux Intel"));

    id = platforms[1].getID();
    desc = platforms[1].getDesc();
    assertTrue("Platform info returned by " +
               "PatchObject::getPlatforms is wrong", id.equals("43") &&
               desc.equals("Windows 2000"));
  }

  /**
   * Only NoSuchElementException is caught here. Any other exception type escapes, and JUnit
   * records it as an error rather than a failure.
   */
  public void testGetPatchAction1()
  {
    try
    {
      p1.getPatchAction(100);
      assertTrue("PatchObject::getPatchAction(int) should throw " +
                 "NoSuchElementException when invalid line number is given", false);
    }
    catch (NoSuchElementException nse)
    {
      assertTrue(true);
    }
  }

  /**
   * The action at index 4 must be an ArchiveAction. Any other action type fails through the else
   * branch.
   */
  public void testGetPatchAction2()
  {
    PatchAction p = null;

    try
    {
      p = p1.getPatchAction(4);
      if (p instanceof ArchiveAction)
      {
        ArchiveAction a = (ArchiveAction) p;
        String archiveFileName = a.getArchiveName();
        String archivePath = a.getArchivePath();
        String objectName = a.getObjectName();

        // The archive name and path must match exactly. The object name only needs to contain the
        // substring, so extra text around it is accepted.
        boolean result = archiveFileName.equals("libserver10.a") &&
            archivePath.equals("lib") && objectName.
            indexOf("prse.o") != -1;

        assertTrue("Wrong action was returned by " +
                   "PatchObject::getPatchAction(int)", result);
      }
      else
      {
        assertTrue("Instance of ArchiveAction was expetcted to be " +
                   "returned by PatchObject::getPatchAction(int)", false);
      }
    }
    catch (NoSuchElementException nse)
    {
      assertTrue("Caught NoSuchElementException in " +
                 "PatchObject::getPatchAction valid linenumber is given", false);
    }
  }

  public void testGetTopLevelComponentName()
  {
    String name = p1.getTopLevelComponentName();
    assertTrue("TopLevelComponentName returned by getTopLevelComponentName() " +
               "is incorrect", name.equals("oracle.rdbms"));
  }

  public void testGetTopLevelComponentVersion()
  {
    String version = p1.getTopLevelComponentVersion();
    assertTrue("TopLevelComponentVersion returned by " +
               "getTopLevelComponentVersion() is incorrect", version.equals("10.1.0.2.0"));
  }

  /**
   * p1 has required components, so it must not be treated as a no-op.
   */
  public void testIsNoOp()
  {
    assertFalse("isNoOp() returned true when there are required components", p1.isNoOp());
  }

  /**
   * The test expects createDP with APPLY to write copy_dirs_<patch id>.txt under
   * .patch_storage/<cooked id>/rac/. The first line must hold the one-off location and the second
   * the patch storage location.
   */
  public void testCreateDP()
  {
    String oneOffIDLoc = OpatchJunitUtil.dummyOraHome + "/inventory/oneoffs/" +
        "3811942";
    String patchStorageIDLoc = OpatchJunitUtil.dummyOraHome +
        "/.patch_storage/" + "3811942_Jul_27_2004_05_43_46";

    try
    {
      p1.createDP(OPatchSession.APPLY, OpatchJunitUtil.dummyOraHome,
                  "3811942_Jul_27_2004_05_43_46", "3811942", oneOffIDLoc,
                  patchStorageIDLoc);

      String fileLoc = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" +
          "3811942_Jul_27_2004_05_43_46" + "/rac/copy_dirs_" +
          "3811942" + ".txt";
      File f = new File(fileLoc);

      assertTrue("PatchObject::CreateDP() could not create " +
                 ".patch_storage/<id>/rac/copy_dirs_<id>.txt", f.exists());

      FileReader fr = new FileReader(f);
      BufferedReader br = new BufferedReader(fr);
      // If the file has fewer lines than expected, readLine returns null and trim throws a
      // NullPointerException. That exception is not an IOException, so it escapes the catch and
      // JUnit records an error.
      String oneOffID = br.readLine();

      oneOffID = oneOffID.trim();

      String patchStorageID = br.readLine();

      patchStorageID = patchStorageID.trim();

      assertTrue("Invalid info written to the DP file by " +
                 "PatchObject::createDP()", oneOffID.equals(oneOffIDLoc) &&
                 patchStorageID.equals(patchStorageIDLoc));

      // Cleanup runs only after every assertion has passed. A failed check leaves the file behind
      // in the dummy home.
      br.close();
      fr.close();
      f.delete();
    }
    catch (IOException ioe)
    {
      assertTrue("IOException caught during execution of " +
                 "testCreateDP(),testcase could not be completed", false);
    }
  }

  /**
   * The test expects createDR with ROLLBACK to write remove_dirs_<patch id>.txt, whose first line
   * is the one-off location. Nothing past that line is checked.
   */
  public void testCreateDR()
  {
    String oneOffIDLoc = OpatchJunitUtil.dummyOraHome + "/inventory/oneoffs/" +
        "3811942";

    try
    {
      p1.createDR(OPatchSession.ROLLBACK, OpatchJunitUtil.dummyOraHome,
                  "3811942_Jul_27_2004_05_43_46",
                  "3811942", oneOffIDLoc);

      String fileLoc = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" +
          "3811942_Jul_27_2004_05_43_46" + "/rac/remove_dirs_" +
          "3811942" + ".txt";
      File f = new File(fileLoc);

      assertTrue("PatchObject::CreateDR() could not create " +
                 ".patch_storage/<id>/rac/remove_dirs_<id>.txt", f.exists());

      FileReader fr = new FileReader(f);
      BufferedReader br = new BufferedReader(fr);
      String oneOffID = br.readLine();

      oneOffID = oneOffID.trim();

      assertTrue("Invalid info written to the DR file by " +
                 "PatchObject::createDR()", oneOffID.equals(oneOffIDLoc));

      br.close();
      fr.close();
      f.delete();
    }
    catch (IOException ioe)
    {
      assertTrue("IOException caught during execution of " +
                 "testCreateDR(),testcase could not be completed", false);
    }
  }

  /**
   * The test expects createAutoDR, called with APPLY and true, to write the autorb variant of the
   * remove_dirs file. The first line is checked against the one-off location.
   */
  public void testCreateAutoDR()
  {
    String oneOffIDLoc = OpatchJunitUtil.dummyOraHome + "/inventory/oneoffs/" +
        "3811942";

    try
    {
      p1.createAutoDR(OPatchSession.APPLY, OpatchJunitUtil.dummyOraHome,
                      "3811942_Jul_27_2004_05_43_46",
                      "3811942", oneOffIDLoc, true);

      String fileLoc = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" +
          "3811942_Jul_27_2004_05_43_46" + "/rac/remove_dirs_autorb_" +
          "3811942" + ".txt";
      File f = new File(fileLoc);

      assertTrue("PatchObject::CreateAutoDR() could not create " +
                 ".patch_storage/<id>/rac/remove_dirs_autorb_<id>.txt", f.exists());

      FileReader fr = new FileReader(f);
      BufferedReader br = new BufferedReader(fr);
      String oneOffID = br.readLine();

      oneOffID = oneOffID.trim();

      assertTrue("Invalid info written to the AUTODR file by " +
                 "PatchObject::createAutoDR()", oneOffID.equals(oneOffIDLoc));

      br.close();
      fr.close();
      f.delete();
    }
    catch (IOException ioe)
    {
      assertTrue("IOException caught during execution of testCreateAutoDR()" +
                 ",testcase could not be completed", false);
    }
  }

  /**
   * The first try only guards the createFP call, so an IOException there fails immediately. The
   * file is then expected to list, in order: the archive target, the two copy-action files, the
   * jar, and the comps.xml location. No line may repeat and nothing may follow.
   */
  public void testCreateFP1()
  {
    // The $ORACLE_HOME prefix is passed unexpanded. The written line is compared with this exact
    // text.
    String compsXML = "$ORACLE_HOME/inventory/ContentsXML/comps.xml";

    try
    {
      p1.createFP(OPatchSession.APPLY, OpatchJunitUtil.dummyOraHome, "3811942_Jul_27_2004_05_43_46",
                  "3811942", compsXML);
    }
    catch (IOException ioe)
    {
      assertTrue("IOException thrown by createFP, createFP failed", false);
    }

    try
    {
      String fileLoc = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" +
          "3811942_Jul_27_2004_05_43_46" + "/rac/copy_files_" +
          "3811942" + ".txt";
      File f = new File(fileLoc);

      assertTrue("PatchObject::createFP() could not create " +
                 ".patch_storage/<id>/rac/copy_files_<id>.txt", f.exists());

      FileReader fr = new FileReader(f);
      BufferedReader br = new BufferedReader(fr);
      String fileName = br.readLine();

      fileName = fileName.trim();

      assertTrue("Invalid fileName written to copy_files by createFP() " +
                 "for ArchiveAction", fileName.equals("$ORACLE_HOME/lib/libserver10.a"));

      fileName = br.readLine();
      fileName = fileName.trim();

      // The fixture names the archive file twice, so a repeat here shows the duplicate was not
      // collapsed.
      if (fileName.equals("$ORACLE_HOME/lib/libserver10.a"))
      {
        assertTrue("If same file name appears twice in actions file it " +
                   "should be written only once to copy_files by createFP", false);
      }

      assertTrue("Invalid fileName written to copy_files by createFP() " +
                 "for CopyAction", fileName.equals("$ORACLE_HOME/rdbms/admin/prvtpexp.plb"));

      fileName = br.readLine();
      fileName = fileName.trim();
      assertTrue("Invalid filename written to copy_files by createFP() " +
                 "for CopyAction", fileName.equals("$ORACLE_HOME/rdbms/lib/sjsex.o"));

      fileName = br.readLine();
      fileName = fileName.trim();
      assertTrue("Invalid filename written to copy_files by createFP() " +
                 "for JarAction", fileName.equals("$ORACLE_HOME/jlib/emca.jar"));

      fileName = br.readLine();
      fileName = fileName.trim();

      // Same duplicate check for the jar, which the fixture names twice for the same action.
      if (fileName.equals("$ORACLE_HOME/jlib/emca.jar"))
      {
        assertTrue("If same file name appears twice in actions file for " +
                   "same action it should be written only once to copy_files by createFP", false);
      }

      assertTrue("Location of comp.xml written by createFP is not correct",
                 fileName.equals(compsXML));

      // End of file: readLine gives null once all expected lines are consumed. Any further line
      // fails the test and is shown in the message.
      fileName = br.readLine();

      if (fileName != null)
      {
        assertTrue("The following extra line is present in copy_files:\n" + fileName, false);
      }

      br.close();
      fr.close();
      f.delete();
    }
    catch (Exception e)
    {
      assertTrue("Exception occured during execution of testCreateFP(), " +
                 "copy_file may not be completely written\n" + e.getMessage(),
                 false);
    }
  }

  /**
   * In a ROLLBACK session the file written by createFP must leave out the files that copy actions
   * introduce. The expected order becomes the archive target, then the jar, then the comps.xml
   * location.
   */
  public void testCreateFP2()
  {
    String compsXML = "$ORACLE_HOME/inventory/ContentsXML/comps.xml";

    try
    {
      p1.createFP(OPatchSession.ROLLBACK, OpatchJunitUtil.dummyOraHome,
                  "3811942_Jul_27_2004_05_43_46", "3811942", compsXML);
    }
    catch (IOException ioe)
    {
      assertTrue("IOException thrown by createFP, createFP failed", false);
    }

    try
    {
      String fileLoc = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" +
          "3811942_Jul_27_2004_05_43_46" + "/rac/copy_files_" +
          "3811942" + ".txt";
      File f = new File(fileLoc);

      assertTrue("PatchObject::createFP() could not create " +
                 ".patch_storage/<id>/rac/copy_files_<id>.txt for rollback session", f.exists());

      FileReader fr = new FileReader(f);
      BufferedReader br = new BufferedReader(fr);
      String fileName = br.readLine();

      fileName = fileName.trim();

      assertTrue("Invalid fileName written to copy_files by createFP() for " +
                 "ArchiveAction in Rollback session", fileName.equals("$ORACLE_HOME/lib/libserver10.a"));

      fileName = br.readLine();
      fileName = fileName.trim();

      if (fileName.equals("$ORACLE_HOME/lib/libserver10.a"))
      {
        assertTrue("If same file name appears twice in actions file it should " +
                   "be written only once to copy_files by createFP(in Rollback session)", false);
      }

      // Both copy-action files are checked by name. This way an unwanted inclusion gets its own
      // failure message before the generic jar mismatch.
      if (fileName.equals("$ORACLE_HOME/rdbms/admin/prvtpexp.plb"))
        assertTrue("New files introduced by copy action should not be written to " +
                   "copy_files in rollback session", false);

      if (fileName.equals("$ORACLE_HOME/rdbms/lib/sjsex.o"))
        assertTrue("New files introduced by copy action should not be written to " +
                   "copy_files in rollback session", false);

      assertTrue("Invalid filename written to copy_files by createFP() for " +
                 "JarAction", fileName.equals("$ORACLE_HOME/jlib/emca.jar"));

      fileName = br.readLine();
      fileName = fileName.trim();

      if (fileName.equals("$ORACLE_HOME/jlib/emca.jar"))
      {
        assertTrue("If same file name appears twice in actions file for same " +
                   "action it should be written only once to copy_files by createFP", false);
      }

      assertTrue("Location of comp.xml written by createFP is not correct",
                 fileName.equals(compsXML));

      fileName = br.readLine();

      if (fileName != null)
      {
        assertTrue("The following extra line is present in copy_files in RB session:\n" +
                   fileName, false);
      }

      br.close();
      fr.close();
      f.delete();
    }
    catch (Exception e)
    {
      assertTrue("Exception occured during execution of testCreateFP(), " +
                 "copy_file may not be completely written" + e.getMessage(),
                 false);
    }
  }

  /**
   * The test calls createAutoFP with the apply patch IDs and with the rolled-back patch's cooked
   * ID as the fifth argument. The file must land under the apply cooked ID and be named after the
   * apply patch ID.
   */
  public void testCreateAutoFP()
  {
    String applyCookedPatchID = "3811943_Jul_28_2004_05_43_46";
    String applyPatchID = "3811943";

    try
    {
      p1.createAutoFP(OPatchSession.APPLY, OpatchJunitUtil.dummyOraHome,
                      applyCookedPatchID, applyPatchID,
                      "3811942_Jul_27_2004_05_43_46", true);
    }
    catch (IOException ioe)
    {
      assertTrue("IOException thrown by createAutoFP, createAutoFP failed", false);
    }

    try
    {
      String fileLoc = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" +
          applyCookedPatchID + "/rac/copy_files_autorb_" +
          applyPatchID + ".txt";
      File f = new File(fileLoc);

      // The expected contents are the archive target, then the jar, then end of file. Unlike
      // createFP there is no comps.xml line, and copy-action files must be left out.
      assertTrue("PatchObject::createAutoFP() could not create " +
                 ".patch_storage/<id>/rac/copy_files_<id>.txt for rollback session", f.exists());

      FileReader fr = new FileReader(f);
      BufferedReader br = new BufferedReader(fr);
      String fileName = br.readLine();

      fileName = fileName.trim();

      assertTrue("Invalid fileName written to copy_files_auto_rb by " +
                 "createAutoFP() for ArchiveAction", fileName.equals("$ORACLE_HOME/lib/libserver10.a"));

      fileName = br.readLine();
      fileName = fileName.trim();

      if (fileName.equals("$ORACLE_HOME/lib/libserver10.a"))
      {
        assertTrue("If same file name appears twice in actions file it should " +
                   "be written only once to copy_files_autorb by createAutoFP", false);
      }

      if (fileName.equals("$ORACLE_HOME/rdbms/admin/prvtpexp.plb"))
        assertTrue("New files introduced by copy action should not be written to " +
                   "copy_files_autorb in createAutoFP()", false);

      if (fileName.equals("$ORACLE_HOME/rdbms/lib/sjsex.o"))
        assertTrue("New files introduced by copy action should not be written to " +
                   "copy_files_autorb in createAutoFP()", false);

      assertTrue("Invalid filename written to copy_files_autorb by " +
                 "createAutoFP() for JarAction", fileName.equals("$ORACLE_HOME/jlib/emca.jar"));

      // readLine is not trimmed here because null is the expected result. Any line after the jar
      // counts as extra.
      fileName = br.readLine();

      if (fileName != null)
      {
        assertTrue("The following extra line is present in copy_file_autorb:\n" +
                   fileName, false);
      }

      br.close();
      fr.close();
      f.delete();
    }
    catch (Exception e)
    {
      assertTrue("Exception occured during execution of testCreateAutoFP()," +
                 "copy_files_autorb may not be completely written:\n" +
                 e.getMessage(), false);
    }
  }

  /**
   * The test expects createFR with ROLLBACK to write remove_files_<patch id>.txt. It must list
   * only the two files introduced by copy actions, in the order the fixture gives them, and
   * nothing else.
   */
  public void testCreateFR()
  {
    try
    {
      p1.createFR(OPatchSession.ROLLBACK, OpatchJunitUtil.dummyOraHome,
                  "3811942_Jul_27_2004_05_43_46", "3811942");
    }
    catch (IOException ioe)
    {
      assertTrue("IOException thrown by createFR, createFR failed", false);
    }

    try
    {
      String fileLoc = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" +
          "3811942_Jul_27_2004_05_43_46" + "/rac/remove_files_" +
          "3811942" + ".txt";
      File f = new File(fileLoc);

      assertTrue("PatchObject::createFR() could not create " +
                 ".patch_storage/<id>/rac/remove_files_<id>.txt", f.exists());

      FileReader fr = new FileReader(f);
      BufferedReader br = new BufferedReader(fr);
      String fileName = br.readLine();

      fileName = fileName.trim();
      assertTrue("Invalid filename written to remove_files by createFR() for " +
                 "CopyAction", fileName.equals("$ORACLE_HOME/rdbms/admin/prvtpexp.plb"));

      fileName = br.readLine();
      fileName = fileName.trim();
      assertTrue("Invalid filename written to remove_files by createFR() for " +
                 "CopyAction", fileName.equals("$ORACLE_HOME/rdbms/lib/sjsex.o"));

      // A third line would mean files not created by copy actions were included, so the test
      // requires end of file here.
      fileName = br.readLine();

      if (fileName != null)
      {
        assertTrue("Only new files introduced by copy action should be " +
                   "written to remove_files", false);
      }

      br.close();
      fr.close();
      f.delete();
    }
    catch (Exception e)
    {
      assertTrue("Exception occured during execution of testCreateFR(), " +
                 "remove_files may not be completely written:\n" +
                 e.getMessage(), false);
    }
  }

  /**
   * The test expects createAutoFR, called with APPLY and true, to write remove_files_autorb under
   * the apply cooked ID. It must hold the same two copy-action files as createFR, in the same
   * order, followed by end of file.
   */
  public void testCreateAutoFR()
  {
    String applyCookedPatchID = "3811943_Jul_28_2004_05_43_46";
    String applyPatchID = "3811943";

    try
    {
      p1.createAutoFR(OPatchSession.APPLY, OpatchJunitUtil.dummyOraHome,
                      applyCookedPatchID, applyPatchID,
                      "3811942_Jul_27_2004_05_43_46", true);
    }
    catch (IOException ioe)
    {
      assertTrue("IOException thrown by createAutoFR, createAutoFR failed", false);
    }

    try
    {
      String fileLoc = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" +
          applyCookedPatchID + "/rac/remove_files_autorb_" +
          applyPatchID + ".txt";
      File f = new File(fileLoc);

      assertTrue("PatchObject::createAtuoFR() could not create " +
                 ".patch_storage/<id>/rac/remove_files_autorb<id>.txt", f.exists());

      FileReader fr = new FileReader(f);
      // Same reading pattern as the other tests. A file shorter than two lines gives a
      // NullPointerException, which the broad catch below reports as a failure.
      BufferedReader br = new BufferedReader(fr);
      String fileName = br.readLine();

      fileName = fileName.trim();
      assertTrue("Invalid filename written to remove_files_autorb by " +
                 "createAutoFR() for CopyAction", fileName.equals("$ORACLE_HOME/rdbms/admin/prvtpexp.plb"));

      fileName = br.readLine();
      fileName = fileName.trim();
      assertTrue("Invalid filename written to remove_files_autorb by " +
                 "createAutoFR() for CopyAction", fileName.equals("$ORACLE_HOME/rdbms/lib/sjsex.o"));

      fileName = br.readLine();

      if (fileName != null)
      {
        assertTrue("Only new files introduced by copy action should be " +
                   "written to remove_files_autorb", false);
      }

      br.close();
      fr.close();
      f.delete();
    }
    catch (Exception e)
    {
      assertTrue("Exception occured during execution of testCreateAutoFR()," +
                 " remove_files_autorb may not be completely written:\n" +
                 e.getMessage(), false);
    }
  }
}
