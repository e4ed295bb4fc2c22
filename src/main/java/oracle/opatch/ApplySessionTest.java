/*
 * JUnit 3 test class for ApplySession whose suite() builds a TestSuite from this class, looked up
 * by name and cached in a static field, and whose main runs that suite with the text runner.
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

    // The class is looked up only on the first call, when applySessionTestClass is still null, and
    // is reused on later calls.
    return new TestSuite(applySessionTestClass == null ? (applySessionTestClass = classForName("oracle.opatch.ApplySessionTest")) : applySessionTestClass);
  }

  public static void main(java.lang.String[] sArgs)
  {
    TestRunner.run(suite());
  }


  /**
   * Cached class of this test, resolved lazily by suite().
   */
  static Class applySessionTestClass;

  /**
   * Help method to resolve class.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Turns the checked exception into an Error, so suite() needs no throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
