/*
 * Collects every OPatch test class into one suite and runs it from the command line. createOH is
 * called before the suites are gathered and again in setUp, so the dummy home those tests read
 * exists before any of them run.
 */
package oracle.opatch;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.sysman.oit.OitTestCase;

/**
 * Runs all OPatch JUnit tests.
 */
public class OPatchTest extends OitTestCase
{
    public static Test suite()
    {
        TestSuite testsuite = new TestSuite("All OPatch JUnit Tests");
        // Creates the dummy home first, because the suite() methods and the tests they collect use
        // OpatchJunitUtil.dummyOraHome.
        OpatchJunitUtil.createOH();
        testsuite.addTest(BugTest.suite());
        testsuite.addTest(ConflictHandlerTest.suite());
        testsuite.addTest(OneOffEntryTest.suite());
        testsuite.addTest(PlatformTest.suite());
        testsuite.addTest(PatchComponentTest.suite());
        testsuite.addTest(PatchObjectTest.suite());
        testsuite.addTest(PatchObjectUtilTest.suite());
        testsuite.addTest(PatchInventoryTest.suite());
        testsuite.addTest(ArchiveActionTest.suite());
        testsuite.addTest(JarActionTest.suite());
        testsuite.addTest(CopyActionTest.suite());
        testsuite.addTest(MakeActionTest.suite());
        testsuite.addTest(OracleHomeInventoryTest.suite());
        testsuite.addTest(LockerTest.suite());
        testsuite.addTest(RulesTest.suite());
        testsuite.addTest(XMLConverterTest.suite());
        testsuite.addTest(OPatchEnvTest.suite());
        return testsuite;
    }

    public void setUp()
    {
        OpatchJunitUtil.createOH();
    }

    public static void main(String args[])
    {
        // Text-mode runner entry point; the command-line arguments are ignored.
        TestRunner.run(suite());
    }

}
