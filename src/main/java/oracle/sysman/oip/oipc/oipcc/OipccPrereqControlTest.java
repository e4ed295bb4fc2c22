/*
 * Holds one test, testConstruction, which only asserts true and so passes without touching other
 * code; main runs it through the text runner.
 */
package oracle.sysman.oip.oipc.oipcc;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.sysman.oit.OitTestCase;

public class OipccPrereqControlTest extends OitTestCase
{

    public static Test suite()
    {
        return new TestSuite(OipccPrereqControlTest.class);
    }

    public void testConstruction() throws Exception
    {
        assertTrue(true);
    }

    public static void main(String[] sArgs)
    {
        TestRunner.run(suite());
    }
}
