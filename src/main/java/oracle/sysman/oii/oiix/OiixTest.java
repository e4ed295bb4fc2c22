/*
 * Gathers the tests of the installer utilities: asserts, cipher, environment, exceptions and files.
 */
package oracle.sysman.oii.oiix;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

/**
 * Master test class for the oracle.sysman.oii.oiix package.
 */
public class OiixTest extends OitTestCase
{
  /**
   * The test suite for this group of tests.
   */
  public static Test suite()
  {
    TestSuite suite = new TestSuite();

    suite.addTest(OiixAssertTest.suite());
    suite.addTest(OiixCipherTest.suite());
    suite.addTest(OiixEnvironmentOpsTest.suite());
    suite.addTest(OiixExceptionTest.suite());
    suite.addTest(OiixFileOpsTest.suite());

    return suite;
  }
}
