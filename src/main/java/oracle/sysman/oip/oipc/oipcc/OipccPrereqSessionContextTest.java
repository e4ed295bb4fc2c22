/*
 * Extends junit's TestCase directly rather than OitTestCase, so it lacks the helpers its sibling
 * tests use; its one test only asserts true.
 */
package oracle.sysman.oip.oipc.oipcc;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class OipccPrereqSessionContextTest extends TestCase
{

    public static Test suite()
    {
        return new TestSuite(OipccPrereqSessionContextTest.class);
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
