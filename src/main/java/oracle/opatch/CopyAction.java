/*
 * A patch action that copies one file from the patch into the home.
 */
package oracle.opatch;

import java.io.File;
import java.io.IOException;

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
     * @throws NullPointerException when the name, the folder or the file is null
     */
    public CopyAction(PatchComponent pc, String copyName, String path, String fileName,
                      int lineNumber)
    {
        super(pc, lineNumber);
        if (copyName == null || path == null || fileName == null)
        {
            throw new NullPointerException("A copy action needs a name, a folder and a file");
        }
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
            return !homeFile(oracleHome).exists();
        }
        return newFileMarker(oracleHome, cookedPatchID).exists();
    }

    /**
     * Returns the file's place in the patch.
     */
    public String getSourceFile(String patchLoc)
    {
        return patchLoc + "/files/" + fileName;
    }

    /**
     * Returns the file's place in the home.
     */
    private File homeFile(String oracleHome)
    {
        return new File(resolvePath(path, oracleHome) + "/" + copyName);
    }

    /**
     * Returns where the home's file is kept for restoring a failed apply.
     */
    private File backupFile(String oracleHome, String cookedPatchID)
    {
        return new File(OPatchEnv.getBackupDirectoryPath(oracleHome, cookedPatchID) + "/"
                        + fileName);
    }

    /**
     * Returns where the home's file is kept for rolling back.
     */
    private File storedFile(String oracleHome, String cookedPatchID)
    {
        return new File(OPatchEnv.getRollbackDirectoryPath(oracleHome, cookedPatchID) + "/"
                        + fileName);
    }

    /**
     * Returns the marker that says the patch brought the file new into the home.
     */
    private File newFileMarker(String oracleHome, String cookedPatchID)
    {
        return new File(storedFile(oracleHome, cookedPatchID).getPath() + "_opatch_"
                        + cookedPatchID);
    }

    /**
     * Tells whether the home's file can be kept for restoring and put back: an existing file must
     * be readable, and its folder and the backup folder writable where they exist.
     */
    public boolean restorable(String oracleHome, String cookedPatchID)
    {
        File home = homeFile(oracleHome);
        if (home.exists() && !home.canRead())
        {
            return false;
        }
        return writableIfPresent(home.getParentFile())
            && writableIfPresent(backupFile(oracleHome, cookedPatchID).getParentFile());
    }

    /**
     * Keeps the home's file, if there is one, in the patch storage's backup folder for restoring
     * a failed apply.
     */
    public void backupForRestore(String oracleHome, String cookedPatchID) throws IOException
    {
        File home = homeFile(oracleHome);
        if (home.exists())
        {
            copyFile(home, backupFile(oracleHome, cookedPatchID));
        }
    }

    /**
     * Puts back the file kept for restoring, if there is one.
     */
    public void restore(String oracleHome, String cookedPatchID) throws IOException
    {
        File backup = backupFile(oracleHome, cookedPatchID);
        if (backup.exists())
        {
            copyFile(backup, homeFile(oracleHome));
        }
    }

    /**
     * Describes the backup for restoring.
     */
    public String getBackupForRestoreDesc(String oracleHome, String cookedPatchID)
    {
        return "Back up " + homeFile(oracleHome) + " to "
            + backupFile(oracleHome, cookedPatchID);
    }

    /**
     * Tells whether the action can be rolled back: the patch storage holds a readable copy of
     * the file or the marker of a new file, and the file's folder in the home is writable where
     * it exists.
     */
    public boolean rollbackable(String oracleHome, String cookedPatchID)
    {
        File stored = storedFile(oracleHome, cookedPatchID);
        boolean kept = (stored.isFile() && stored.canRead())
            || newFileMarker(oracleHome, cookedPatchID).exists();
        return kept && writableIfPresent(homeFile(oracleHome).getParentFile());
    }

    /**
     * Keeps the home's file in the patch storage for rolling back or, when the home lacks it,
     * leaves the marker of a new file there.
     */
    public void backupForRollback(String oracleHome, String cookedPatchID) throws IOException
    {
        File home = homeFile(oracleHome);
        if (home.exists())
        {
            copyFile(home, storedFile(oracleHome, cookedPatchID));
            return;
        }
        File marker = newFileMarker(oracleHome, cookedPatchID);
        marker.getParentFile().mkdirs();
        marker.createNewFile();
    }

    /**
     * Returns the shell line that rolls the action back: a copy of the kept file, a removal of a
     * new file, or "" when nothing is kept.
     */
    public String getRollbackScriptEntry(String oracleHome, String cookedPatchID)
    {
        File stored = storedFile(oracleHome, cookedPatchID);
        if (stored.isFile())
        {
            return "cp -f " + stored + " " + homeFile(oracleHome);
        }
        if (newFileMarker(oracleHome, cookedPatchID).exists())
        {
            return "rm -f " + homeFile(oracleHome);
        }
        return "";
    }

    /**
     * Rolls the action back: copies the kept file back with its time, removes a file the patch
     * brought new, or, when nothing is kept, renames the home's file to
     * &lt;file&gt;_removed_&lt;cooked patch ID&gt;.
     */
    public void rollback(String oracleHome, String cookedPatchID) throws IOException
    {
        File home = homeFile(oracleHome);
        File stored = storedFile(oracleHome, cookedPatchID);
        if (stored.isFile())
        {
            copyFile(stored, home);
        }
        else if (newFileMarker(oracleHome, cookedPatchID).exists())
        {
            if (home.exists() && !home.delete())
            {
                throw new IOException("Could not remove " + home);
            }
        }
        else if (home.exists()
                 && !home.renameTo(new File(home.getPath() + "_removed_" + cookedPatchID)))
        {
            throw new IOException("Could not rename " + home);
        }
    }

    /**
     * Tells whether the action can be applied: the patch's file is a readable file, an existing
     * home file is writable, and the nearest existing folder on the way to it is readable and
     * writable.
     */
    public boolean applicable(String oracleHome, String patchLoc)
    {
        File src = new File(getSourceFile(patchLoc));
        if (!src.isFile() || !src.canRead())
        {
            return false;
        }
        File home = homeFile(oracleHome);
        if (home.exists() && !home.canWrite())
        {
            return false;
        }
        File dir = home.getParentFile();
        while (dir != null && !dir.exists())
        {
            dir = dir.getParentFile();
        }
        return dir != null && dir.canRead() && dir.canWrite();
    }

    /**
     * Applies the action: copies the patch's file into the home with its time, making missing
     * folders.
     */
    public void apply(String oracleHome, String patchLoc) throws IOException
    {
        copyFile(new File(getSourceFile(patchLoc)), homeFile(oracleHome));
    }

    /**
     * Describes what apply does.
     */
    public String getApplicableDesc(String oracleHome, String s)
    {
        return "Copy " + fileName + " of the patch to " + homeFile(oracleHome);
    }

    /**
     * Tells whether conflicts of the action can be detected: the home and the file are named.
     */
    public boolean conflictDetectable(String oracleHome)
    {
        return oracleHome != null && fileName != null && fileName.length() > 0;
    }

    /**
     * Returns the file's name and its place in the home.
     */
    public String[] filesTouched(String oracleHome)
    {
        return new String[] {copyName, homeFile(oracleHome).getPath()};
    }
}
