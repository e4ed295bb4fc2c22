/*
 * Gathers the tests of the command-line application base.
 */
package oracle.sysman.oii.oiic;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

/**
 * Master test class for the oracle.sysman.oii.oiic package.
 */
public class OiicTest extends OitTestCase
{
  /**
   * The test suite for this group of tests.
   */
  public static Test suite()
  {
    TestSuite suite = new TestSuite();

    suite.addTest(OiicBaseAppTest.suite());

    return suite;
  }
}
