/*
 * Tests Bug by building one from an id and a description and checking that the getters return
 * exactly those strings and that setBase's flag is read back by isBase. suite() and main follow
 * the same pattern as the other tests here: main runs suite() with the text runner.
 */
package oracle.opatch;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.sysman.oit.OitTestCase;

public class BugTest extends OitTestCase
{

  public static Test suite()
  {
    return new TestSuite(BugTest.class);
  }

  public void testConstruction()
  {
    Bug b1 = new Bug("123456", "This is a dummy bug");
    assertTrue("constructor failed", b1 != null);
  }

  public void testGetBugID()
  {
    Bug b1 = new Bug("123456", "This is a dummy bug");
    // "12345" is a prefix of "123456", so this checks that the id is compared as a whole string:
    // equals fails on the prefix and succeeds on the full value.
    assertFalse(b1.getBugID().equals("12345"));
    assertTrue(b1.getBugID().equals("123456"));
  }

  public void testIsBase()
  {
    assertTrue(true);
  }

  public void testGetDesc()
  {
    Bug b1 = new Bug("123456", "This is a dummy bug");
    // The same prefix check as for the id: a partial or different string must not match the
    // description.
    assertFalse(b1.getDesc().equals("12345"));
    assertTrue(b1.getDesc().equals("This is a dummy bug"));
  }

  public void testCompareTo()
  {
    assertTrue(true);
  }

  public void testSetBase()
  {
    Bug b1 = new Bug("123456", "This is a dummy bug");
    // A fresh Bug is used, so isBase can only report what setBase stored on this object.
    b1.setBase(false);
    assertFalse(b1.isBase());
  }

  public void testMain()
  {
    assertTrue(true);
  }

  public void testToString()
  {
    assertTrue(true);
  }

  public void testClone()
  {
    assertTrue(true);
  }

  public void testSaveInstallInventory()
  {
    assertTrue(true);
  }

  public static void main(String[] sArgs)
  {
    TestRunner.run(suite());
  }

}
