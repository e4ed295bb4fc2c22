/*
 * Temporary top suite of oracle.opatch while OPatchTest cannot compile whole: builds the fixture
 * once with OpatchJunitUtil.createOH(), as OPatchTest does, and gathers the member suites that are
 * ready. It goes when OPatchTest runs in the build.
 */
package oracle.opatch;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

public class ReadyOPatchTest extends OitTestCase
{
    public static Test suite()
    {
        TestSuite testsuite = new TestSuite("Ready OPatch JUnit Tests");
        assertTrue("createOH() did not build the fixture", OpatchJunitUtil.createOH());
        testsuite.addTest(BugTest.suite());
        testsuite.addTest(ConflictHandlerTest.suite());
        testsuite.addTest(PlatformTest.suite());
        testsuite.addTest(PatchComponentTest.suite());
        testsuite.addTest(PatchInventoryTest.suite());
        testsuite.addTest(XMLConverterTest.suite());
        testsuite.addTest(OneOffEntryTest.suite());
        testsuite.addTest(PatchObjectTest.suite());
        testsuite.addTest(PatchObjectUtilTest.suite());
        testsuite.addTest(ArchiveActionTest.suite());
        testsuite.addTest(CopyActionTest.suite());
        testsuite.addTest(OracleHomeInventoryTest.suite());
        testsuite.addTest(LockerTest.suite());
        testsuite.addTest(RulesTest.suite());
        // OPatchTest runs OracleHomeInventoryTest and LockerTest first, whose setUp writes the
        // oraInst.loc that OPatchEnvTest reads; until they are ready it is written here.
        OpatchJunitUtil.writeOraInstLoc();
        testsuite.addTest(OPatchEnvTest.suite());
        return testsuite;
    }
}
