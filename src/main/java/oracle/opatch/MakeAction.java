/*
 * A patch action that runs one make target in a folder of the home.
 */
package oracle.opatch;

import java.io.File;

/**
 * Runs one make target of a makefile in a folder of the home.
 */
public class MakeAction extends PatchAction implements Comparable
{
    private String changeDirectory;
    private String makeFile;
    private String makeTarget;

    /**
     * @param pc the owning component
     * @param changeDirectory the folder to run make in, usually starting with %ORACLE_HOME%
     * @param makeFile the makefile
     * @param makeTarget the target
     * @param lineNumber the action's line in the actions file
     * @throws NullPointerException when the folder, the makefile or the target is null
     */
    public MakeAction(PatchComponent pc, String changeDirectory, String makeFile,
                      String makeTarget, int lineNumber)
    {
        super(pc, lineNumber);
        if (changeDirectory == null || makeFile == null || makeTarget == null)
        {
            throw new NullPointerException("A make action needs a folder, a makefile and a target");
        }
        this.changeDirectory = changeDirectory;
        this.makeFile = makeFile;
        this.makeTarget = makeTarget;
    }

    /**
     * Returns the folder to run make in, as given.
     */
    public String getChangeDirectory()
    {
        return changeDirectory;
    }

    /**
     * Returns the makefile.
     */
    public String getMakeFile()
    {
        return makeFile;
    }

    /**
     * Returns the target.
     */
    public String getMakeTarget()
    {
        return makeTarget;
    }

    /**
     * Orders make actions by line number. Two actions on one line are equal when their folder,
     * makefile and target are the same; otherwise this one comes after.
     */
    public int compareTo(Object o)
    {
        MakeAction other = (MakeAction) o;
        if (lineNumber != other.lineNumber)
        {
            return (lineNumber < other.lineNumber) ? -1 : 1;
        }
        boolean same = changeDirectory.equals(other.changeDirectory) && makeFile.equals(other.makeFile)
                       && makeTarget.equals(other.makeTarget);
        return same ? 0 : 1;
    }

    /**
     * Tells whether make can run: the folder is a readable folder of the home holding a readable
     * makefile.
     */
    public boolean applicable(String oracleHome, String patchLoc)
    {
        File dir = new File(resolvePath(changeDirectory, oracleHome));
        File file = new File(dir, makeFile);
        return dir.isDirectory() && dir.canRead() && file.isFile() && file.canRead();
    }

    /**
     * Describes what applicable checks.
     */
    public String getApplicableDesc(String oracleHome, String s)
    {
        return "Makefile " + resolvePath(changeDirectory, oracleHome) + "/" + makeFile
               + " must be readable to make " + makeTarget;
    }

    /**
     * Returns the make command for the home and, second, the folder to run it in.
     */
    public String[] getLocalMakeCommand(String oracleHome)
    {
        return new String[] {"make -f " + makeFile + " " + makeTarget + " ORACLE_HOME=" + oracleHome,
                             resolvePath(changeDirectory, oracleHome)};
    }

    /**
     * Returns the make command and its folder as written to the manual make file, with the home
     * as $ORACLE_HOME.
     */
    public String[] getLocalMakeCommandEntryForMakeTxt(String oracleHome)
    {
        return getLocalMakeCommand("$ORACLE_HOME");
    }

    /**
     * Returns one shell line that runs make in its folder on another node; with withEcho it then
     * prints make's exit status.
     */
    public String getRemoteMakeCommand(String oracleHome, boolean withEcho)
    {
        String[] command = getLocalMakeCommand(oracleHome);
        return "cd " + command[1] + "; " + command[0] + (withEcho ? "; echo $?" : "");
    }

    /**
     * Returns the shell line that runs make again on rollback, naming the makefile by its path.
     */
    public String getRollbackScriptEntry(String oracleHome, String cookedPatchID)
    {
        return "make -f " + resolvePath(changeDirectory, oracleHome) + "/" + makeFile + " " + makeTarget
               + " ORACLE_HOME=" + oracleHome;
    }

    /**
     * Runs make in its folder and waits for it.
     *
     * @throws RuntimeException when make fails
     */
    public void apply(String oracleHome, String patchLoc)
    {
        String[] command = getLocalMakeCommand(oracleHome);
        int status = SystemCall.runShell(command[0], command[1]);
        if (status != 0)
        {
            throw new RuntimeException(command[0] + " in " + command[1] + " failed with status " + status);
        }
    }
}
