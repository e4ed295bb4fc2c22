/*
 * Builds one JUnit suite for this package tree by nesting the suites of three subpackages, so
 * running it runs every test they collect, in the order added.
 */
package oracle.sysman;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oii.OiiTest;
import oracle.sysman.oil.OilTest;
import oracle.sysman.oip.OipTest;
import oracle.sysman.oit.OitTestCase;

/**
 * Master test class for the oracle.sysman package.
 *
 */
public class SysmanTest extends OitTestCase
{

  /**
   * The test suite for this group of tests.
   */
  public static Test suite()
  {
    TestSuite suite = new TestSuite();

    suite.addTest(OilTest.suite());
    suite.addTest(OipTest.suite());
    suite.addTest(OiiTest.suite());

    return  suite;
  }
}
