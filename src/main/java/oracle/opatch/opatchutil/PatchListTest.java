/*
 * Tests PatchList's constructor, its patch-location resolution, its patch-area validation and its
 * directory listing, using the fixture patch area OpatchJunitUtil.patchSH and the prereq Oracle
 * home. setUp stores the home path and sets the inventory pointer property before each test. Every
 * test builds a new PatchList with a root directory and then calls one method on it. The checked
 * InstantiationException from the constructor, and other exceptions, are caught and turned into
 * failing assertions.
 */
package oracle.opatch.opatchutil;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.opatch.OpatchJunitUtil;
import oracle.opatch.PatchObject;
import oracle.sysman.oit.OitTestCase;

public class PatchListTest extends OitTestCase
{

    /**
     * Taken from OpatchJunitUtil.prereqOraHome in setUp; it serves both as a PatchList root and as
     * the home for initPatchLocations.
     */
    private String oracleHomePath;

    public static Test suite()
    {

        return new TestSuite(PatchListTest.class);
    }

    public void setUp()
    {
        oracleHomePath = OpatchJunitUtil.prereqOraHome;
        // This system property is shared across the JVM, so it is set before every test; it points
        // inventory lookups at the prereq home's oraInst.loc.
        System.setProperty("oracle.installer.invPtrLoc", OpatchJunitUtil.prereqOHOraInstLoc);
    }

    public void testConstructor()
    {
        String patchLoc = OpatchJunitUtil.patchSH;
        PatchList pl = null;
        try
        {
            // The constructor declares InstantiationException; when it is thrown, pl stays null
            // and the catch fails the test first.
            pl = new PatchList(patchLoc);
        }
        catch (InstantiationException e)
        {
            assertTrue(
                    "PatchList::PatchList() failed, because of exception.",
                    false);
        }
        assertTrue("PatchList::PatchList() failed.", pl!= null);
    }

    public void testInitPatchLocations1()
    {
        // check with the inventory oneoffs location
        String patchIDs[] = {"3000000", "300600"};
        // The PatchList is rooted at the home's inventory/oneoffs directory, and
        // initPatchLocations(home, ids) is expected to return one PatchObject for each of the two
        // IDs.
        PatchObject pObjs[];
        PatchList pl;
        try
        {
            pl = new PatchList(
                    oracleHomePath + "/inventory/oneoffs");
            pObjs = pl.initPatchLocations(
                    oracleHomePath,
                    patchIDs);
            assertTrue(
                    "PatchList::initPatchLocations() failed.",
                    pObjs.length == 2);
        }
            catch (InstantiationException e)
        {
            assertTrue(
                    "PatchList::initPatchLocations() failed, because of exception.",
                    false);
        }
    }

    public void testInitPatchLocations2()
    {
        // The no-argument initPatchLocations is rooted at patchSH, and only a non-null array is
        // required, not a particular count.
        String patchLoc = OpatchJunitUtil.patchSH;
        try
        {
            PatchList pl = new PatchList(
                    patchLoc);
            PatchObject pObjs[] = pl.initPatchLocations();
            assertTrue(
                    "PatchList::initPatchLocations() failed.",
                    pObjs != null);
        }
        catch (InstantiationException ie)
        {
            assertTrue(
                    "PatchList::initPatchLocations() failed, because of exception.",
                    false);
        }

    }

    public void testValidatePatchAreas()
    {
        // Two full paths, patchSH/300300 and patchSH/300200, built with the platform separator.
        String patchLocs[] = {
                OpatchJunitUtil.patchSH + File.separator + "300300",
                OpatchJunitUtil.patchSH + File.separator + "300200"
        };
        try
        {
            // The PatchList root is the Oracle home, but the patch paths are absolute, and both
            // are expected back as validated PatchObjects.
            PatchList pl = new PatchList(
                    oracleHomePath);
            PatchObject pObjs[] = pl.validatePatchAreas(patchLocs);
            assertTrue("PatchList::validatePatchAreas() failed.",
                    pObjs.length == 2);
        }
            catch (Exception e)
        {
            assertTrue("PatchList::validatePatchAreas() failed, because of exception.",
                    false);
        }
    }

    public void testGetDirEntry()
    {
        try
        {
            PatchList pl = new PatchList(
                    oracleHomePath);
            // Lists the entries of the patchSH directory; the check is only a lower bound, so
            // extra entries in the fixture area still pass.
            String dirEntries[] = pl.getDirEntry(OpatchJunitUtil.patchSH);
            assertTrue("PatchList::getDirEntry() failed",
                    dirEntries.length >= 15);
        }
            catch (Exception e)
        {
            assertTrue("PatchList::getDirEntry() failed, because of exception.",
                    false);
        }
    }

}
