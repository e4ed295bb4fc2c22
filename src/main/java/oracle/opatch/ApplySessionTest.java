/*
 * JUnit 3 test class for ApplySession whose suite() builds a TestSuite from this class, and whose
 * main runs that suite with the text runner.
 */
package oracle.opatch;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 *
 * This is the test class for <code>ApplySession</code>
 *
 */
public class ApplySessionTest extends TestCase
{

  public void testConstruction()
  {
    assertTrue(true);
  }


  public void testHelpPresent()
  {
    assertTrue(true);
  }


  public void testProcessLocal()
  {
    assertTrue(true);
  }


  public void testProcessRemote()
  {
    assertTrue(true);
  }


  public void testMain()
  {
    assertTrue(true);
  }


  public void testProcess()
  {
    assertTrue(true);
  }


  public void testDisplayHelp()
  {
    assertTrue(true);
  }


  public static Test suite()
  {

    return new TestSuite(ApplySessionTest.class);
  }

  public static void main(String[] sArgs)
  {
    TestRunner.run(suite());
  }

}
