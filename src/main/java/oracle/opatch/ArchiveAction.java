/*
 * A patch action that puts one object file into an archive library of the home.
 */
package oracle.opatch;

import java.io.File;
import java.io.IOException;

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
     * @throws NullPointerException when the archive, its folder or the object is null
     */
    public ArchiveAction(PatchComponent pc, String archiveName, String archivePath,
                         String objectName, int lineNumber)
    {
        super(pc, lineNumber);
        if (archiveName == null || archivePath == null || objectName == null)
        {
            throw new NullPointerException(
                "An archive action needs an archive, a folder and an object");
        }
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
     * Returns the archive's place in the home.
     */
    private File archiveFile(String oracleHome)
    {
        return new File(resolvePath(archivePath, oracleHome) + "/" + archiveName);
    }

    /**
     * Returns where the home's archive is kept for restoring a failed apply.
     */
    private File backupFile(String oracleHome, String cookedPatchID)
    {
        return new File(OPatchEnv.getBackupDirectoryPath(oracleHome, cookedPatchID)
                        + resolvePath(archivePath, "") + "/" + archiveName);
    }

    /**
     * Returns where the archive's member is kept for rolling back.
     */
    private File storedFile(String oracleHome, String cookedPatchID)
    {
        return new File(OPatchEnv.getRollbackDirectoryPath(oracleHome, cookedPatchID) + "/"
                        + objectName);
    }

    /**
     * Returns the marker that says the patch brought the member new into the archive.
     */
    private File newMemberMarker(String oracleHome, String cookedPatchID)
    {
        return new File(storedFile(oracleHome, cookedPatchID).getPath() + "_opatch_"
                        + cookedPatchID);
    }

    /**
     * Tells whether ar can change the home's archive: it is a readable, writable file in a
     * writable folder (ar writes a new archive beside the old one).
     */
    private boolean archiveChangeable(String oracleHome)
    {
        File archive = archiveFile(oracleHome);
        return archive.isFile() && archive.canRead() && archive.canWrite()
            && archive.getParentFile().canWrite();
    }

    /**
     * Runs the archive command on the home's archive with one option and one member, in the
     * given folder, and fails when it does not end well.
     */
    private void runArchiveCommand(String oracleHome, String option, String member, File dir)
    {
        String command = getLocalArchiveCommand(oracleHome) + " " + option + " "
            + archiveFile(oracleHome).getPath() + " " + member;
        int status = SystemCall.runShell(command, dir.getPath());
        if (status != 0)
        {
            throw new RuntimeException(command + " failed with status " + status);
        }
    }

    /**
     * Tells whether the home's archive can be kept for restoring and put back: ar can change it
     * and the backup folder is writable where it exists.
     */
    public boolean restorable(String oracleHome, String cookedPatchID)
    {
        return archiveChangeable(oracleHome)
            && writableIfPresent(backupFile(oracleHome, cookedPatchID).getParentFile());
    }

    /**
     * Keeps the whole home archive in the patch storage's backup folder for restoring a failed
     * apply.
     */
    public void backupForRestore(String oracleHome, String cookedPatchID)
    {
        copy(archiveFile(oracleHome), backupFile(oracleHome, cookedPatchID));
    }

    /**
     * Puts back the archive kept for restoring, if there is one.
     */
    public void restore(String oracleHome, String cookedPatchID)
    {
        File backup = backupFile(oracleHome, cookedPatchID);
        if (backup.exists())
        {
            copy(backup, archiveFile(oracleHome));
        }
    }

    /**
     * Tells whether the action can be rolled back: ar can change the home's archive.
     */
    public boolean rollbackable(String oracleHome, String cookedPatchID)
    {
        return archiveChangeable(oracleHome);
    }

    /**
     * Returns the line that rolls the action back: the archive command with -rc to put the kept
     * member back or with -d to delete a member the patch brought new, then the archive's name
     * and the object's path; with nothing kept only the archive's name and the object's path.
     */
    public String getRollbackScriptEntry(String oracleHome, String cookedPatchID)
    {
        String command = "";
        if (storedFile(oracleHome, cookedPatchID).isFile())
        {
            command = getLocalArchiveCommand(oracleHome) + " -rc ";
        }
        else if (newMemberMarker(oracleHome, cookedPatchID).exists())
        {
            command = getLocalArchiveCommand(oracleHome) + " -d ";
        }
        return command + archiveName + " " + objectName;
    }

    /**
     * Keeps the archive's member, with its time, in the patch storage for rolling back or, when
     * the archive lacks it, leaves the marker of a new member there. The member is taken out in
     * the patch's scratch folder.
     */
    public void backupForRollback(String oracleHome, String cookedPatchID)
    {
        File scratch = new File(OPatchEnv.getPatchScratchDirectoryPath(oracleHome, cookedPatchID));
        scratch.mkdirs();
        File member = new File(scratch, getChildPath());
        member.delete();
        runArchiveCommand(oracleHome, "-xo", getChildPath(), scratch);
        File stored = storedFile(oracleHome, cookedPatchID);
        stored.getParentFile().mkdirs();
        if (member.exists())
        {
            copy(member, stored);
            member.delete();
            return;
        }
        try
        {
            newMemberMarker(oracleHome, cookedPatchID).createNewFile();
        }
        catch (IOException e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Rolls the action back: puts the kept member back into the archive with its time or, when
     * the patch brought the member new, deletes it.
     */
    public void rollback(String oracleHome, String cookedPatchID)
    {
        File stored = storedFile(oracleHome, cookedPatchID);
        File dir = archiveFile(oracleHome).getParentFile();
        if (stored.isFile())
        {
            runArchiveCommand(oracleHome, "-rcU", stored.getPath(), dir);
        }
        else if (newMemberMarker(oracleHome, cookedPatchID).exists())
        {
            runArchiveCommand(oracleHome, "-d", getChildPath(), dir);
        }
    }

    /**
     * Tells whether the action can be applied: the patch's object is a readable file and ar can
     * change the home's archive. Whether ar itself is there is not checked.
     */
    public boolean applicable(String oracleHome, String patchLoc)
    {
        File src = new File(getSourceFile(patchLoc));
        return src.isFile() && src.canRead() && archiveChangeable(oracleHome);
    }

    /**
     * Applies the action: puts the patch's object into the home's archive, keeping its time.
     */
    public void apply(String oracleHome, String patchLoc)
    {
        runArchiveCommand(oracleHome, "-rcU", getSourceFile(patchLoc),
                          archiveFile(oracleHome).getParentFile());
    }

    /**
     * Tells whether conflicts of the action can be detected: the home and the object are named.
     */
    public boolean conflictDetectable(String oracleHome)
    {
        return oracleHome != null && objectName != null && objectName.length() > 0;
    }

    /**
     * Returns the archive's place in the home and the member's path with a leading '/'.
     */
    public String[] filesTouched(String oracleHome)
    {
        return new String[] {archiveFile(oracleHome).getPath(), "/" + getChildPath()};
    }

    /**
     * Returns the archive command to run in the home: the system's ar.
     */
    public String getLocalArchiveCommand(String oracleHome)
    {
        return "ar";
    }
}
