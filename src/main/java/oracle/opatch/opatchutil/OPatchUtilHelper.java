/*
 * Locations in a home's patch storage that the utility commands use.
 */
package oracle.opatch.opatchutil;

/**
 * Static path builders; paths are joined with "/".
 */
public class OPatchUtilHelper
{
    /**
     * Returns the storage folder of a patch in a home.
     */
    private static String getStorageLoc(String oracleHome, String patchId)
    {
        return oracleHome + "/.patch_storage/" + patchId;
    }

    /**
     * Returns the script that restores a patch's backed-up files.
     */
    public static String getRestoreLoc(String oracleHome, String patchId)
    {
        return getStorageLoc(oracleHome, patchId) + "/restore.sh";
    }

    /**
     * Returns the folder that holds a patch's backed-up files.
     */
    public static String getBackupLoc(String oracleHome, String patchId)
    {
        return getStorageLoc(oracleHome, patchId) + "/backup";
    }
}
