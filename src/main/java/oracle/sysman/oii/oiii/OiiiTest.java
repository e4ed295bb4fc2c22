/*
 * The oiii package has no tests yet, so its suite is empty.
 */
package oracle.sysman.oii.oiii;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

/**
 * Master test class for the oracle.sysman.oii.oiii package.
 */
public class OiiiTest extends OitTestCase
{
  /**
   * The test suite for this group of tests.
   */
  public static Test suite()
  {
    TestSuite suite = new TestSuite();

    return suite;
  }
}
