/*
 * Gathers the tests of the action libraries, through the file action library's suite.
 */
package oracle.sysman.oil;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oil.oila.file.OilaFileTest;
import oracle.sysman.oit.OitTestCase;

/**
 * Master test class for the oracle.sysman.oil package.
 */
public class OilTest extends OitTestCase
{
  /**
   * The test suite for this group of tests.
   */
  public static Test suite()
  {
    TestSuite suite = new TestSuite();

    suite.addTest(OilaFileTest.suite());

    return suite;
  }
}
