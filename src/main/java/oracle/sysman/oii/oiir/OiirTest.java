/*
 * The oiir package has no tests yet, so its suite is empty.
 */
package oracle.sysman.oii.oiir;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

/**
 * Master test class for the oracle.sysman.oii.oiir package.
 */
public class OiirTest extends OitTestCase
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
