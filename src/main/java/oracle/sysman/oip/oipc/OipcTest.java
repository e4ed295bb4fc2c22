/*
 * Gathers the tests of the prerequisite checker, through the oipcc suite.
 */
package oracle.sysman.oip.oipc;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oip.oipc.oipcc.OipccTest;
import oracle.sysman.oit.OitTestCase;

/**
 * Master test class for the oracle.sysman.oip.oipc package.
 */
public class OipcTest extends OitTestCase
{
  /**
   * The test suite for this group of tests.
   */
  public static Test suite()
  {
    TestSuite suite = new TestSuite();

    suite.addTest(OipccTest.suite());

    return suite;
  }
}
