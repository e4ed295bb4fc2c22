/*
 * Gathers the prerequisite-checking test classes into one suite and prepares the shared home and
 * inventory before any of them run; main runs that suite with the text runner.
 */
package oracle.opatch.opatchprereq;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.opatch.OpatchJunitUtil;
import oracle.sysman.oit.OitTestCase;

/**
 * Suite of all OPatch prereq tests.
 */
public class OPatchPrereqTest extends OitTestCase
{

    public void setUp()
    {
    }

    public static Test suite()
    {
        TestSuite suite = new TestSuite("All OPatch Prereq JUnit Tests");

        // Create the Oracle home and the central inventory before the tests run
        if (OpatchJunitUtil.createOH())
        {
            // Runs once, when suite() builds the tree, not before each test; if createOH returns
            // false, both steps are skipped and the tests are still added.
            OpatchJunitUtil.writeOraInstLoc();
            OpatchJunitUtil.createCentralInventory();
        }
        
        suite.addTest(PrereqSetTest.suite());
        suite.addTest(PrereqResultTest.suite());
        suite.addTest(PrereqAPITest.suite());
        suite.addTest(ConflictHandlerTest.suite());
        suite.addTest(ConflictOutputTest.suite());
        suite.addTest(ConflictMatrixOutputTest.suite());
        suite.addTest(SystemCallTest.suite());

        return suite;
    }

    public static void main(String[] sArgs)
    {
        TestRunner.run(OPatchPrereqTest.suite());
    }

}
