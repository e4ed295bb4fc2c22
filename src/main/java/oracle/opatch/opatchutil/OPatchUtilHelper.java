/*
 * Locations in a home's patch storage that the utility commands use.
 */
package oracle.opatch.opatchutil;

import oracle.opatch.OPatchEnv;

/**
 * Static path builders over the patch storage layout of OPatchEnv.
 */
public class OPatchUtilHelper
{
    /**
     * Returns the script that restores a patch's backed-up files.
     */
    public static String getRestoreLoc(String oracleHome, String patchId)
    {
        return OPatchEnv.getRestoreFileLPath(oracleHome, patchId);
    }

    /**
     * Returns the folder that holds a patch's backed-up files.
     */
    public static String getBackupLoc(String oracleHome, String patchId)
    {
        return OPatchEnv.getBackupDirectoryPath(oracleHome, patchId);
    }
}
