/*
 * Combines the four opatchutil test classes into one suite after preparing the fixture Oracle home
 * and inventory; main runs that suite in JUnit's text runner.
 */
package oracle.opatch.opatchutil;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.opatch.OpatchJunitUtil;
import oracle.sysman.oit.OitTestCase;

public class OPatchUtilTest extends OitTestCase
{

    public OPatchUtilTest()
    {
    }

    public static Test suite()
    {
        TestSuite suite = new TestSuite("All OPatch Util JUnit Tests");
        // The oraInst.loc file and the central inventory are written only when createOH() returns
        // true, and always before any member suite is added, whose setUp reads the prereq home
        // paths.
        if (OpatchJunitUtil.createOH())
        {
            OpatchJunitUtil.writeOraInstLoc();
            OpatchJunitUtil.createCentralInventory();
        }
        suite.addTest(UtilEnvTest.suite());
        suite.addTest(PatchListTest.suite());
        suite.addTest(OPatchUtilHelperTest.suite());
        suite.addTest(NApplyTest.suite());
        return suite;
    }

    public void setUp()
    {
    }

    public static void main(String[] sArgs)
    {
        TestRunner.run(suite());
    }
}
