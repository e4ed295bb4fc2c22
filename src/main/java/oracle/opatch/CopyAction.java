/*
 * A patch action that copies one file from the patch into the home.
 */
package oracle.opatch;

import java.io.File;

/**
 * Copies one file of the patch into the home.
 */
public class CopyAction extends PatchAction
{
    private String copyName;
    private String path;
    private String fileName;

    /**
     * @param pc the owning component
     * @param copyName the file's name
     * @param path the folder in the home, usually starting with %ORACLE_HOME%
     * @param fileName the file's path relative to the home, also its place below the patch's
     *        files folder
     * @param lineNumber the action's line in the actions file
     */
    public CopyAction(PatchComponent pc, String copyName, String path, String fileName,
                      int lineNumber)
    {
        super(pc, lineNumber);
        this.copyName = copyName;
        this.path = path;
        this.fileName = fileName;
    }

    /**
     * Returns the file's name.
     */
    public String getCopyName()
    {
        return copyName;
    }

    /**
     * Returns the folder in the home, as given.
     */
    public String getPath()
    {
        return path;
    }

    /**
     * Returns the file's path relative to the home.
     */
    public String getFilename()
    {
        return fileName;
    }

    /**
     * Tells whether the file is new to the home. Before apply: the home lacks it. After apply: the
     * patch storage holds the marker that says the home lacked it.
     *
     * @param oracleHome the home
     * @param cookedPatchID the cooked ID of the patch
     * @param beforeApply whether the patch is not applied yet
     */
    public boolean isNewFile(String oracleHome, String cookedPatchID, boolean beforeApply)
    {
        if (beforeApply)
        {
            return !new File(resolvePath(path, oracleHome) + "/" + copyName).exists();
        }
        return new File(OPatchEnv.getRollbackDirectoryPath(oracleHome, cookedPatchID) + "/"
                        + fileName + "_opatch_" + cookedPatchID).exists();
    }

    /**
     * Returns the file's place in the patch.
     */
    public String getSourceFile(String patchLoc)
    {
        return patchLoc + "/files/" + fileName;
    }

    /**
     * Tells whether the home's file can be kept for restoring.
     */
    public boolean restorable(String oracleHome, String cookedPatchID)
    {
        return false;
    }

    /**
     * Keeps the home's file for restoring a failed apply.
     */
    public void backupForRestore(String oracleHome, String cookedPatchID)
    {
    }

    /**
     * Puts back the file kept for restoring.
     */
    public void restore(String oracleHome, String cookedPatchID)
    {
    }

    /**
     * Describes the backup for restoring.
     */
    public String getBackupForRestoreDesc(String oracleHome, String cookedPatchID)
    {
        return "";
    }

    /**
     * Tells whether the action can be rolled back.
     */
    public boolean rollbackable(String oracleHome, String cookedPatchID)
    {
        return false;
    }

    /**
     * Keeps the home's file for rolling back.
     */
    public void backupForRollback(String oracleHome, String cookedPatchID)
    {
    }

    /**
     * Returns the shell line that rolls the action back.
     */
    public String getRollbackScriptEntry(String oracleHome, String cookedPatchID)
    {
        return "";
    }

    /**
     * Rolls the action back.
     */
    public void rollback(String oracleHome, String cookedPatchID)
    {
    }

    /**
     * Tells whether the action can be applied.
     */
    public boolean applicable(String oracleHome, String patchLoc)
    {
        return false;
    }

    /**
     * Applies the action.
     */
    public void apply(String oracleHome, String patchLoc)
    {
    }

    /**
     * Describes whether the action can be applied.
     */
    public String getApplicableDesc(String oracleHome, String s)
    {
        return "";
    }

    /**
     * Tells whether conflicts of the action can be detected.
     */
    public boolean conflictDetectable(String oracleHome)
    {
        return false;
    }

    /**
     * Returns the files the action touches.
     */
    public String[] filesTouched(String oracleHome)
    {
        return new String[0];
    }
}
