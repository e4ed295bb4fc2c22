/*
 * A patch action that puts one class into a jar of the home, possibly nested in other archives.
 */
package oracle.opatch;

import java.io.File;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixFileOps;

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
     * The archives of the jar name, outermost first.
     */
    private String[] names;

    /**
     * The class name cut at its archives: [0] the outermost archive's path relative to the home,
     * [i] the path of archive i inside archive i-1, and last the class's path inside the innermost
     * archive. Null when the class name does not name the archives of the jar name in order.
     */
    private String[] parts;

    /**
     * @param pc the owning component
     * @param jarName the archives, outermost first, joined with ':'
     * @param jarPath the outermost archive's folder in the home, usually starting with
     *        %ORACLE_HOME%
     * @param className the class's path: the outermost archive's path relative to the home, then
     *        each inner archive after the folders that hold it, then the class
     * @param lineNumber the action's line in the actions file
     * @throws NullPointerException when the archives, the folder or the class is null
     */
    public JarAction(PatchComponent pc, String jarName, String jarPath, String className,
                     int lineNumber)
    {
        super(pc, lineNumber);
        if (jarName == null || jarPath == null || className == null)
        {
            throw new NullPointerException("A jar action needs archives, a folder and a class");
        }
        this.jarName = jarName;
        this.jarPath = jarPath;
        this.className = className;
        splitClassName();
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
     * Cuts the class name at the archives of the jar name, each found as a whole path segment
     * after the one before.
     */
    private void splitClassName()
    {
        names = jarName.split(":");
        String path = "/" + className;
        String[] cut = new String[names.length + 1];
        int pos = 1;
        for (int i = 0; i < names.length; i++)
        {
            int index = (names[i].length() == 0) ? -1 : path.indexOf("/" + names[i] + "/", pos - 1);
            if (index == -1)
            {
                return;
            }
            int end = index + 1 + names[i].length();
            cut[i] = path.substring(pos, end);
            pos = end + 1;
        }
        cut[names.length] = path.substring(pos);
        parts = cut;
    }

    /**
     * Returns the class's path inside the innermost archive, or the whole class name when it does
     * not name the archives of the jar name.
     */
    public String getChildPath()
    {
        return (parts == null) ? className : parts[names.length];
    }

    /**
     * Returns the outermost archive in the home; a null home counts as "".
     */
    public String getParentFilePath(String oracleHome)
    {
        return resolvePath(jarPath, oracleHome) + "/" + names[0];
    }

    /**
     * Returns the chain of archives in the home: the outermost archive's path, then for each inner
     * archive ':/' and its path inside the one before. Returns "" when the class name does not
     * name every archive in order.
     */
    public String getCompleteFileListPath(String oracleHome)
    {
        if (parts == null)
        {
            return "";
        }
        StringBuffer result = new StringBuffer(getParentFilePath(oracleHome));
        for (int i = 1; i < names.length; i++)
        {
            result.append(":/").append(parts[i]);
        }
        return result.toString();
    }

    /**
     * Returns the files the action touches: the outermost archive in the home, the path of each
     * inner archive inside the one before, and the class's path inside the innermost archive.
     */
    public String[] filesTouched(String oracleHome)
    {
        if (parts == null)
        {
            return new String[] {getParentFilePath(oracleHome)};
        }
        String[] files = new String[names.length + 1];
        files[0] = getParentFilePath(oracleHome);
        for (int i = 1; i <= names.length; i++)
        {
            files[i] = parts[i];
        }
        return files;
    }

    /**
     * Tells whether the class name names the archives of the jar name in order, so that the files
     * of the action can be compared with those of other patches.
     */
    public boolean conflictDetectable(String oracleHome)
    {
        return parts != null;
    }

    /**
     * Tells whether the home's outermost archive can be kept for restoring: it can be read, and
     * its backup folder in the patch storage (made here when missing) can be written.
     */
    public boolean restorable(String oracleHome, String cookedPatchID)
    {
        File archive = new File(getParentFilePath(oracleHome));
        if (!archive.isFile() || !archive.canRead())
        {
            return false;
        }
        File dir = new File(getBackupDir(oracleHome, cookedPatchID));
        dir.mkdirs();
        return dir.isDirectory() && dir.canWrite();
    }

    /**
     * Copies the home's outermost archive into its backup folder in the patch storage.
     *
     * @throws RuntimeException when the archive cannot be read or copied
     */
    public void backupForRestore(String oracleHome, String cookedPatchID)
    {
        File archive = new File(getParentFilePath(oracleHome));
        if (!archive.isFile() || !archive.canRead())
        {
            throw new RuntimeException("Cannot read " + archive);
        }
        copy(archive, new File(getBackupDir(oracleHome, cookedPatchID), names[0]));
    }

    /**
     * Copies the outermost archive kept in the patch storage back into the home.
     *
     * @throws RuntimeException when the copy fails
     */
    public void restore(String oracleHome, String cookedPatchID)
    {
        copy(new File(getBackupDir(oracleHome, cookedPatchID), names[0]),
             new File(getParentFilePath(oracleHome)));
    }

    /**
     * Describes the backup for restoring.
     */
    public String getBackupForRestoreDesc(String oracleHome, String cookedPatchID)
    {
        return "Copy " + getParentFilePath(oracleHome) + " to " + getBackupDir(oracleHome, cookedPatchID);
    }

    /**
     * Tells whether the class kept in the patch storage can be put back: it can be read, and the
     * home's outermost archive can be read and written.
     */
    public boolean rollbackable(String oracleHome, String cookedPatchID)
    {
        return changeable(oracleHome) && readable(getSavedClass(oracleHome, cookedPatchID));
    }

    /**
     * Returns the shell lines that put the class kept in the patch storage back into the home's
     * archives.
     */
    public String getRollbackScriptEntry(String oracleHome, String cookedPatchID)
    {
        Vector lines = getUpdateCommands(oracleHome, cookedPatchID, getSavedClass(oracleHome, cookedPatchID));
        StringBuffer script = new StringBuffer();
        for (int i = 0; i < lines.size(); i++)
        {
            script.append(lines.get(i)).append("\n");
        }
        return script.toString();
    }

    /**
     * Keeps the class as the home's archives hold it now in the patch storage, taking it out
     * archive by archive in the patch's scratch folder.
     *
     * @throws RuntimeException when a command fails
     */
    public void backupForRollback(String oracleHome, String cookedPatchID)
    {
        Vector lines = getExtractCommands(oracleHome, cookedPatchID, names.length);
        String saved = getSavedClass(oracleHome, cookedPatchID);
        lines.add("mkdir -p " + new File(saved).getParent());
        lines.add("cp " + getLevelDir(oracleHome, cookedPatchID, names.length) + "/" + getChildPath() + " " + saved);
        run(oracleHome, cookedPatchID, lines);
    }

    /**
     * Puts the class kept in the patch storage back into the home's archives.
     *
     * @throws RuntimeException when a command fails
     */
    public void rollback(String oracleHome, String cookedPatchID)
    {
        run(oracleHome, cookedPatchID,
            getUpdateCommands(oracleHome, cookedPatchID, getSavedClass(oracleHome, cookedPatchID)));
    }

    /**
     * Tells whether the action can be applied: the patch's class can be read, and the home's
     * outermost archive can be read and written.
     */
    public boolean applicable(String oracleHome, String patchLoc)
    {
        return changeable(oracleHome) && readable(getPatchClass(patchLoc));
    }

    /**
     * Puts the patch's class into the home's archives, working in the scratch folder of the patch
     * being applied (OPatchEnv's cooked patch ID).
     *
     * @throws RuntimeException when a command fails
     */
    public void apply(String oracleHome, String patchLoc)
    {
        String cookedPatchID = OPatchEnv.getCookedPatchID();
        run(oracleHome, cookedPatchID, getUpdateCommands(oracleHome, cookedPatchID, getPatchClass(patchLoc)));
    }

    /**
     * Tells whether the home's outermost archive can be read and written.
     */
    private boolean changeable(String oracleHome)
    {
        File archive = new File(getParentFilePath(oracleHome));
        return archive.isFile() && archive.canRead() && archive.canWrite();
    }

    /**
     * Tells whether a file exists and can be read.
     */
    private static boolean readable(String path)
    {
        File f = new File(path);
        return f.isFile() && f.canRead();
    }

    /**
     * Returns the folder of the patch storage that keeps the outermost archive for restoring.
     */
    private String getBackupDir(String oracleHome, String cookedPatchID)
    {
        return OPatchEnv.getBackupDirectoryPath(oracleHome, cookedPatchID) + resolvePath(jarPath, "");
    }

    /**
     * Returns the copy of the class kept in the patch storage for rolling back.
     */
    private String getSavedClass(String oracleHome, String cookedPatchID)
    {
        return OPatchEnv.getRollbackDirectoryPath(oracleHome, cookedPatchID) + "/" + className;
    }

    /**
     * Returns the patch's copy of the class.
     */
    private String getPatchClass(String patchLoc)
    {
        return patchLoc + "/files/" + className;
    }

    /**
     * Returns the scratch folder where the entry of the archive at a level (1 the outermost) is
     * taken out.
     */
    private String getLevelDir(String oracleHome, String cookedPatchID, int level)
    {
        return OPatchEnv.getPatchScratchDirectoryPath(oracleHome, cookedPatchID) + "/" + level;
    }

    /**
     * Returns the archive at a level: the outermost in the home, any other where the level before
     * took it out.
     */
    private String getArchive(String oracleHome, String cookedPatchID, int level)
    {
        if (level == 1)
        {
            return getParentFilePath(oracleHome);
        }
        return getLevelDir(oracleHome, cookedPatchID, level - 1) + "/" + parts[level - 1];
    }

    /**
     * Returns the jar command: the one of OPatchEnv's JDK folder, else jar from the path.
     */
    private static String getJarCommand()
    {
        String jar = OPatchEnv.getJarCommandLoc();
        return jar.length() == 0 ? "jar" : jar;
    }

    /**
     * Returns the commands that take the entry of each of the first levels out of its archive into
     * the level's scratch folder: the next archive, or the class at the innermost level.
     *
     * @throws RuntimeException when the class name does not name the archives
     */
    private Vector getExtractCommands(String oracleHome, String cookedPatchID, int levels)
    {
        if (parts == null)
        {
            throw new RuntimeException(className + " does not name the archives " + jarName + " in order");
        }
        Vector lines = new Vector();
        for (int i = 1; i <= levels; i++)
        {
            String dir = getLevelDir(oracleHome, cookedPatchID, i);
            lines.add("mkdir -p " + dir);
            lines.add("cd " + dir);
            lines.add(getJarCommand() + " -xf " + getArchive(oracleHome, cookedPatchID, i) + " " + parts[i]);
        }
        return lines;
    }

    /**
     * Returns the commands that put a class file into the home's archives: take the inner
     * archives out, place the class, then update each archive from the innermost out.
     */
    private Vector getUpdateCommands(String oracleHome, String cookedPatchID, String classFile)
    {
        int levels = names.length;
        Vector lines = getExtractCommands(oracleHome, cookedPatchID, levels - 1);
        String dest = getLevelDir(oracleHome, cookedPatchID, levels) + "/" + getChildPath();
        lines.add("mkdir -p " + new File(dest).getParent());
        lines.add("cp " + classFile + " " + dest);
        for (int i = levels; i >= 1; i--)
        {
            lines.add("cd " + getLevelDir(oracleHome, cookedPatchID, i));
            lines.add(getJarCommand() + " -uf " + getArchive(oracleHome, cookedPatchID, i) + " " + parts[i]);
        }
        return lines;
    }

    /**
     * Runs commands one after the other until one fails, then removes the scratch folder.
     *
     * @throws RuntimeException when a command fails
     */
    private void run(String oracleHome, String cookedPatchID, Vector lines)
    {
        StringBuffer line = new StringBuffer();
        for (int i = 0; i < lines.size(); i++)
        {
            line.append((i == 0) ? "" : " && ").append(lines.get(i));
        }
        int status = SystemCall.runShell(line.toString(), oracleHome);
        OiixFileOps.recdelete(new File(OPatchEnv.getPatchScratchDirectoryPath(oracleHome, cookedPatchID)));
        if (status != 0)
        {
            throw new RuntimeException("Jar action on " + getParentFilePath(oracleHome) + " failed with status " + status);
        }
    }
}
