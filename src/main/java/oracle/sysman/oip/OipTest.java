/*
 * Builds a TestSuite holding only OipcTest's suite, so a runner can start every test it gathers in
 * one call.
 */
package oracle.sysman.oip;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oip.oipc.OipcTest;
import oracle.sysman.oit.OitTestCase;

public class OipTest extends OitTestCase
{
  public static Test suite()
  {
	TestSuite suite = new TestSuite();
	
	suite.addTest(OipcTest.suite());
	
	return suite;
  }
}
