/*
 * The common base of the actions a patch performs on a home: copy, archive, jar and make.
 */
package oracle.opatch;

import java.io.File;
import java.io.IOException;

/**
 * One action of a patch, owned by a component and taken from one line of the patch's actions
 * file.
 */
public abstract class PatchAction
{
    /**
     * The token that stands for the home in the paths of an action.
     */
    static final String ORACLE_HOME_TOKEN = "%ORACLE_HOME%";

    protected PatchComponent pc;
    protected int lineNumber;

    /**
     * @param pc the component that owns the action
     * @param lineNumber the action's line in the actions file
     */
    protected PatchAction(PatchComponent pc, int lineNumber)
    {
        this.pc = pc;
        this.lineNumber = lineNumber;
    }

    /**
     * Returns the action's line in the actions file.
     */
    public int getLineNumber()
    {
        return lineNumber;
    }

    /**
     * Tells whether the action can be applied to the home from the patch in patchLoc.
     */
    public abstract boolean applicable(String oracleHome, String patchLoc);

    /**
     * Returns the owning component's name and version.
     */
    public String getOwningComponentDesc()
    {
        return pc.getName() + " " + pc.getVersion();
    }

    /**
     * Resolves a path of an action against a home: a leading %ORACLE_HOME% becomes the home, a
     * relative path is taken below the home, and trailing slashes are dropped. A null home counts
     * as "".
     *
     * @param path the path as the action holds it
     * @param oracleHome the home
     * @return the resolved path
     */
    static String resolvePath(String path, String oracleHome)
    {
        String home = oracleHome == null ? "" : oracleHome;
        String result;
        if (path.startsWith(ORACLE_HOME_TOKEN))
        {
            result = home + path.substring(ORACLE_HOME_TOKEN.length());
        }
        else if (path.startsWith("/"))
        {
            result = path;
        }
        else
        {
            result = home + "/" + path;
        }
        while (result.length() > 1 && result.endsWith("/"))
        {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Tells whether a file or folder can be written, counting a missing one as writable (it is
     * made when needed).
     */
    static boolean writableIfPresent(File f)
    {
        return !f.exists() || f.canWrite();
    }

    /**
     * Copies a file, keeping its time, or fails with an IOException.
     */
    static void copyFile(File src, File dst) throws IOException
    {
        if (!SystemCall.copyRecurse(src, dst, false))
        {
            throw new IOException("Could not copy " + src + " to " + dst);
        }
    }

    /**
     * Copies a file, keeping its time, or fails with a RuntimeException.
     */
    static void copy(File src, File dst)
    {
        try
        {
            copyFile(src, dst);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }
}
