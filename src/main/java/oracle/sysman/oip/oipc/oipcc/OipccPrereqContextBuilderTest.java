/*
 * Each test method here only asserts true, so every one passes whenever it runs and calls no other
 * code. The suite method gathers them by reflection over the public test-prefixed methods, for
 * main or OipccTest to run.
 */
package oracle.sysman.oip.oipc.oipcc;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.sysman.oit.OitTestCase;

public class OipccPrereqContextBuilderTest extends OitTestCase
{

    public static Test suite()
    {
        return new TestSuite(OipccPrereqContextBuilderTest.class);
    }

    public void testGetSessionVarsJarLoc() throws Exception
    {
    	assertTrue(true);
    }

    public void testBuildContext1() throws Exception
    {
    	assertTrue(true);
    }

    public void testBuildContext() throws Exception
    {
    	assertTrue(true);
    }

    public void testGetBuilder1() throws Exception
    {
        assertTrue(true);
    }

    public void testBuild() throws Exception
    {
    	assertTrue(true);
    }

    public void testGetBuilder() throws Exception
    {
    	assertTrue(true);
    }

    public static void main(String[] sArgs)
    {
        TestRunner.run(suite());
    }
}
