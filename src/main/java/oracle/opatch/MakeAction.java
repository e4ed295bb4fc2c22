/*
 * A patch action that runs one make target in a folder of the home.
 */
package oracle.opatch;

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
     */
    public MakeAction(PatchComponent pc, String changeDirectory, String makeFile,
                      String makeTarget, int lineNumber)
    {
        super(pc, lineNumber);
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
     * Compares two make actions.
     */
    public int compareTo(Object o)
    {
        return 0;
    }

    /**
     * Tells whether the action can be applied.
     */
    public boolean applicable(String oracleHome, String patchLoc)
    {
        return false;
    }

    /**
     * Describes whether the action can be applied.
     */
    public String getApplicableDesc(String oracleHome, String s)
    {
        return "";
    }

    /**
     * Returns the make command and the folder to run it in.
     */
    public String[] getLocalMakeCommand(String oracleHome)
    {
        return new String[0];
    }

    /**
     * Returns the make command and its folder as written to the manual make file.
     */
    public String[] getLocalMakeCommandEntryForMakeTxt(String oracleHome)
    {
        return new String[0];
    }

    /**
     * Returns the make command to run on another node.
     */
    public String getRemoteMakeCommand(String oracleHome, boolean withEcho)
    {
        return "";
    }

    /**
     * Returns the shell line that rolls the action back.
     */
    public String getRollbackScriptEntry(String oracleHome, String cookedPatchID)
    {
        return "";
    }

    /**
     * Applies the action.
     */
    public void apply(String oracleHome, String patchLoc)
    {
    }
}
