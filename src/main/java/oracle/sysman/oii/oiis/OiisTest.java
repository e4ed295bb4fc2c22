/*
 * Gathers the suites of the three make-config test classes into one named JUnit suite that main
 * runs in order: config, reader, then writer.
 */
package oracle.sysman.oii.oiis;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.sysman.oit.OitTestCase;

public class OiisTest extends OitTestCase
{


	public static Test suite()
	{
		TestSuite suite = new TestSuite("All oiir JUnit Tests");
		suite.addTest(OiisMakeConfigTest.suite());
		suite.addTest(OiisMakeConfigReaderTest.suite());
		suite.addTest(OiisMakeConfigWriterTest.suite());
		return suite;

	}
	public static void main(String[] sArgs)
	{
		TestRunner.run(suite());
	}


}
