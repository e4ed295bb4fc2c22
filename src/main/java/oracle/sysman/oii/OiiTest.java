/*
 * Builds the JUnit suite for this package by nesting the suites of six subpackages. Each one adds
 * its own collected tests, and they run in the order added.
 */
package oracle.sysman.oii;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oii.oiic.OiicTest;
import oracle.sysman.oii.oiii.OiiiTest;
import oracle.sysman.oii.oiip.OiipTest;
import oracle.sysman.oii.oiir.OiirTest;
import oracle.sysman.oii.oiis.OiisTest;
import oracle.sysman.oii.oiix.OiixTest;
import oracle.sysman.oit.OitTestCase;

/**
 * Master test class for the oracle.sysman.oii package.
 *
 */
public class OiiTest extends OitTestCase
{

  /**
   * The test suite for this group of tests.
   */
  public static Test suite()
  {
    TestSuite suite = new TestSuite();

    // Each call returns a suite, not a single test, so the nested structure is kept when results
    // are reported.
    suite.addTest(OiicTest.suite());
    suite.addTest(OiiiTest.suite());
    suite.addTest(OiipTest.suite());
    suite.addTest(OiirTest.suite());
    suite.addTest(OiisTest.suite());
    suite.addTest(OiixTest.suite());

    return suite;
  }
}
