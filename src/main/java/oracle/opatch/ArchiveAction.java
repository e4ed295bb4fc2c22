/*
 * A patch action that puts one object file into an archive library of the home.
 */
package oracle.opatch;

/**
 * Puts one object file of the patch into an archive of the home.
 */
public class ArchiveAction extends PatchAction
{
    private String archiveName;
    private String archivePath;
    private String objectName;

    /**
     * @param pc the owning component
     * @param archiveName the archive's name
     * @param archivePath the archive's folder in the home, usually starting with %ORACLE_HOME%
     * @param objectName the object's path: the archive's path relative to the home, then the
     *        member
     * @param lineNumber the action's line in the actions file
     */
    public ArchiveAction(PatchComponent pc, String archiveName, String archivePath,
                         String objectName, int lineNumber)
    {
        super(pc, lineNumber);
        this.archiveName = archiveName;
        this.archivePath = archivePath;
        this.objectName = objectName;
    }

    /**
     * Returns the archive's name.
     */
    public String getArchiveName()
    {
        return archiveName;
    }

    /**
     * Returns the archive's folder, as given.
     */
    public String getArchivePath()
    {
        return archivePath;
    }

    /**
     * Returns the object's path, as given.
     */
    public String getObjectName()
    {
        return objectName;
    }

    /**
     * Returns the member's path inside the archive: what follows the archive's name in the
     * object's path, or the whole object path when the archive is not named there.
     */
    public String getChildPath()
    {
        int index = objectName.lastIndexOf(archiveName + "/");
        if (index == -1)
        {
            return objectName;
        }
        return objectName.substring(index + archiveName.length() + 1);
    }

    /**
     * Returns the object's place in the patch.
     */
    public String getSourceFile(String patchLoc)
    {
        return patchLoc + "/files/" + objectName;
    }

    /**
     * Tells whether the home's archive can be kept for restoring.
     */
    public boolean restorable(String oracleHome, String cookedPatchID)
    {
        return false;
    }

    /**
     * Keeps the home's archive for restoring a failed apply.
     */
    public void backupForRestore(String oracleHome, String cookedPatchID)
    {
    }

    /**
     * Puts back the archive kept for restoring.
     */
    public void restore(String oracleHome, String cookedPatchID)
    {
    }

    /**
     * Tells whether the action can be rolled back.
     */
    public boolean rollbackable(String oracleHome, String cookedPatchID)
    {
        return false;
    }

    /**
     * Returns the shell line that rolls the action back.
     */
    public String getRollbackScriptEntry(String oracleHome, String cookedPatchID)
    {
        return "";
    }

    /**
     * Keeps the archive's member for rolling back.
     */
    public void backupForRollback(String oracleHome, String cookedPatchID)
    {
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

    /**
     * Returns the archive command to run in the home.
     */
    public String getLocalArchiveCommand(String oracleHome)
    {
        return "";
    }
}
