/*
 * Tests NApply's no-bug-superset check and its message builder against real patch directories.
 * Each test turns patch directories under OpatchJunitUtil.patchSH into OneOffEntry arrays,
 * resolved against the Oracle home that setUp stores, and then calls a static NApply method. Any
 * exception is turned into an assertion failure, so only the boolean or string result decides a
 * pass. setUp must run before every test because it also points the installer's inventory pointer
 * property at the prereq home's oraInst.loc. suite() builds the suite by reflection from this
 * class.
 */
package oracle.opatch.opatchutil;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.opatch.OneOffEntry;
import oracle.opatch.OpatchJunitUtil;
import oracle.opatch.PatchObject;
import oracle.opatch.opatchprereq.ConflictMatrixOutput;
import oracle.opatch.opatchprereq.PrereqAPI;
import oracle.sysman.oit.OitTestCase;

public class NApplyTest extends OitTestCase
{

    /**
     * Reset in setUp from OpatchJunitUtil.prereqOraHome; every test passes it to toOneOffEntry or
     * PrereqAPI as the home that patches are checked against.
     */
    private String oracleHomePath;

    public static Test suite()
    {
        return new TestSuite(NApplyTest.class);
    }

    public void setUp()
    {
        oracleHomePath = OpatchJunitUtil.prereqOraHome;
        // This is JVM-wide state, so it is set again before each test; later inventory reads then
        // use the prereq home's oraInst.loc.
        System.setProperty("oracle.installer.invPtrLoc", OpatchJunitUtil.prereqOHOraInstLoc);
    }

    public void testShouldConsiderNoBugSuperSet1()
    {

        // The path is patchSH, then the platform separator, then the directory "300300".
        String patchLocation = OpatchJunitUtil.patchSH + File.separator + "300300";
        OneOffEntry oneOffEntries1[] = new OneOffEntry[1];
        OneOffEntry oneOffEntries2[] = new OneOffEntry[1];
        boolean result = false;
        try
        {
            PatchObject pObj = new PatchObject(
                    patchLocation);
            // Both arrays get an entry converted from the same PatchObject, so the two lists
            // describe the same single patch, and the test expects true.
            oneOffEntries1[0] = pObj.toOneOffEntry(oracleHomePath);
            oneOffEntries2[0] = pObj.toOneOffEntry(oracleHomePath);
            result = NApply.shouldConsiderNoBugSuperSet(oneOffEntries1,
                    oneOffEntries2);
        }
            catch (Exception e)
        {
            // Asserting false fails the test with this message; the caught exception itself is not
            // reported.
            assertTrue("NApply::shouldConsiderNoBugSuperSet() failed becasue of exception ", false);
        }

        assertTrue("NApply::shouldConsiderNoBugSuperSet() failed.", result);
    }

    public void testShouldConsiderNoBugSuperSet2()
    {

        String patchLocation = OpatchJunitUtil.patchSH + File.separator + "300300";
        // check with an empty first patch list
        OneOffEntry oneOffEntries1[] = new OneOffEntry[0];
        // The first list is empty and the second holds one patch, so the test expects
        // shouldConsiderNoBugSuperSet to return false.
        OneOffEntry oneOffEntries2[] = new OneOffEntry[1];
        boolean result = false;
        try
        {
            PatchObject pObj = new PatchObject(
                    patchLocation);
            oneOffEntries2[0] = pObj.toOneOffEntry(oracleHomePath);
            result = NApply.shouldConsiderNoBugSuperSet(oneOffEntries1,
                    oneOffEntries2);
        }
            catch (Exception e)
        {
            assertTrue("NApply::shouldConsiderNoBugSuperSet() failed becasue of exception ", false);
        }
        assertTrue("NApply::shouldConsiderNoBugSuperSet() failed.",
                !result);
    }

    public void testGetMsgForNoBugSuperSet()
    {
        // Starts as "" so the final check has a value even if the try block is skipped; an
        // exception has already failed the test by then.
        String result = "";
        try
        {
            String patches[] = new String[1];
            patches[0] = OpatchJunitUtil.patchSH + File.separator + "300200";
            // Sized to patches.length, so the loop fills exactly one entry per patch path, in the
            // same order.
            OneOffEntry oneOffEntries[] = new OneOffEntry[patches.length];
            PatchObject pObj;
            OneOffEntry oneOff;
            int i;
            for (i = 0; i < patches.length; i++)
            {
                pObj = new PatchObject(patches[i]);
                oneOff = pObj.toOneOffEntry(oracleHomePath);
                oneOffEntries[i] = oneOff;
            }
            // Conflict details for patch "300200" against the home come first because
            // getMsgForNoBugSuperSet reads that result; the test expects an empty message for this
            // patch.
            ConflictMatrixOutput resObj = PrereqAPI.checkConflictAgainstOHWithDetail(oracleHomePath, oneOffEntries);
            result = NApply.getMsgForNoBugSuperSet(oracleHomePath,
                    resObj);
        }
            catch (Exception e)
        {
            assertTrue("NApply::getMsgForNoBugSuperSet() failed because of exception",
                    false);
        }
        assertTrue("NApply::getMsgForNoBugSuperSet() failed.",
                result.equals(""));
    }
}
