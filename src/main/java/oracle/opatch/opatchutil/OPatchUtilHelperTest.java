/*
 * Checks the two path builders in OPatchUtilHelper with the fixed inputs "/tmp" and "DummyID".
 * Neither test touches the Oracle home or the inventory, so no setUp is needed.
 */
package oracle.opatch.opatchutil;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

public class OPatchUtilHelperTest
        extends OitTestCase
{

    public static Test suite()
    {

        return new TestSuite(OPatchUtilHelperTest.class);
    }

    public void testGetRestoreLoc()
    {
        // Only the suffix "restore.sh" is checked, so any directory layout in front of it passes.
        String result = OPatchUtilHelper.getRestoreLoc("/tmp",
                "DummyID");
        assertTrue(
                "OPatchUtilHelper::getRestoreLoc() failed because the location is bad.",
                result.endsWith("restore.sh"));
    }

    public void testGetBackupLoc()
    {
        String result = OPatchUtilHelper.getBackupLoc("/tmp",
                "DummyID");
        // This is an exact match with a literal joined by "/", so both the ".patch_storage" layout
        // and the separator must stay as written.
        assertTrue(
                "OPatchUtilHelper::getBackupLoc() failed because the location is bad.",
                result.equals("/tmp/.patch_storage/DummyID/backup"));
    }
}
