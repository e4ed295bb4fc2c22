/*
 * A patch action that puts one class into a jar of the home, possibly nested in other archives.
 */
package oracle.opatch;

/**
 * Puts one class of the patch into a jar of the home. The jar may sit inside other archives
 * (an ear holding a war holding the jar): the jar name then lists them outermost first, joined
 * with ':', and the class name names each of them in turn, each followed by the folders inside it.
 */
public class JarAction extends PatchAction
{
    private String jarName;
    private String jarPath;
    private String className;

    /**
     * @param pc the owning component
     * @param jarName the archives, outermost first, joined with ':'
     * @param jarPath the outermost archive's folder in the home, usually starting with
     *        %ORACLE_HOME%
     * @param className the class's path: the outermost archive's path relative to the home, then
     *        each inner archive after the folders that hold it, then the class
     * @param lineNumber the action's line in the actions file
     */
    public JarAction(PatchComponent pc, String jarName, String jarPath, String className,
                     int lineNumber)
    {
        super(pc, lineNumber);
        this.jarName = jarName;
        this.jarPath = jarPath;
        this.className = className;
    }

    /**
     * Returns the archives, as given.
     */
    public String getJarName()
    {
        return jarName;
    }

    /**
     * Returns the outermost archive's folder, as given.
     */
    public String getJarPath()
    {
        return jarPath;
    }

    /**
     * Returns the class's path, as given.
     */
    public String getClassName()
    {
        return className;
    }

    /**
     * Returns the class's path inside the innermost archive: what follows that archive's name
     * (in any letter case) in the class path, or the whole class path when it is not named there.
     */
    public String getChildPath()
    {
        String[] names = jarName.split(":");
        String last = names[names.length - 1].toLowerCase() + "/";
        int index = className.toLowerCase().lastIndexOf(last);
        if (index == -1)
        {
            return className;
        }
        return className.substring(index + last.length());
    }

    /**
     * Returns the outermost archive in the home.
     */
    public String getParentFilePath(String oracleHome)
    {
        return resolvePath(jarPath, oracleHome) + "/" + jarName.split(":")[0];
    }

    /**
     * Returns the chain of archives in the home: the outermost archive's path, then for each inner
     * archive ':/' and its path inside the one before. Returns "" when the class path does not
     * name every archive in order.
     */
    public String getCompleteFileListPath(String oracleHome)
    {
        String[] names = jarName.split(":");
        StringBuffer result = new StringBuffer(getParentFilePath(oracleHome));
        int pos = 0;
        for (int i = 0; i < names.length; i++)
        {
            int index = className.indexOf(names[i] + "/", pos);
            if (index == -1)
            {
                return "";
            }
            if (i > 0)
            {
                result.append(":/").append(className.substring(pos, index)).append(names[i]);
            }
            pos = index + names[i].length() + 1;
        }
        return result.toString();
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
     * Returns the shell lines that roll the action back.
     */
    public String getRollbackScriptEntry(String oracleHome, String cookedPatchID)
    {
        return "";
    }

    /**
     * Keeps the class for rolling back.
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
}
