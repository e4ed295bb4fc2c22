/*
 * Gathers the suites of five oipcc test classes into one TestSuite, run in the order added, so a
 * single call covers the app, builder, control, session context and session tests.
 */
package oracle.sysman.oip.oipc.oipcc;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

public class OipccTest extends OitTestCase
{
    public static Test suite()
    {
        TestSuite suite = new TestSuite();
        
        suite.addTest(OipccPrereqAppTest.suite());
        suite.addTest(OipccPrereqContextBuilderTest.suite());
        suite.addTest(OipccPrereqControlTest.suite());
        suite.addTest(OipccPrereqSessionContextTest.suite());
        suite.addTest(OipccPreReqSessionTest.suite());
        return suite;
    }
}
