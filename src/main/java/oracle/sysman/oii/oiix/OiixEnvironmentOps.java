/*
 * Environment helpers. Java can neither set a variable of the process environment nor change the
 * working folder of the process, so the values set here are kept inside the JVM, where the
 * getters read them back.
 */
package oracle.sysman.oii.oiix;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Static helpers for environment variables and the working folder.
 */
public class OiixEnvironmentOps
{
    /** Variables set through setEnv, by name. */
    private static Hashtable s_htEnv = new Hashtable();

    /** Working folder set through changeDir, or null while none was set. */
    private static String s_sCurrentDir = null;

    private OiixEnvironmentOps()
    {
    }

    /**
     * Sets an environment variable for this JVM.
     *
     * @param sName the variable name
     * @param sValue its value
     */
    public static void setEnv(String sName, String sValue)
    {
        s_htEnv.put(sName, sValue);
    }

    /**
     * Returns the value of an environment variable: the one set through setEnv if any, otherwise
     * the one of the process environment.
     *
     * @param sName the variable name
     * @return its value, or null if it is not set
     */
    public static String getEnv(String sName)
    {
        String sValue = (String)s_htEnv.get(sName);
        return (sValue != null) ? sValue : System.getenv(sName);
    }

    /**
     * Returns the working folder: the one set through changeDir if any, otherwise the canonical
     * folder the JVM started in.
     *
     * @return the working folder
     */
    public static String getCurrentWorkingDir()
    {
        if (s_sCurrentDir != null)
        {
            return s_sCurrentDir;
        }
        return canonical(new File(System.getProperty("user.dir"))); //$NON-NLS-1$
    }

    /**
     * Makes the given folder the working folder of this JVM.
     *
     * @param sDir the folder, absolute or relative to the current working folder
     * @return 0 on success, -1 if the folder does not exist
     */
    public static int changeDir(String sDir)
    {
        File dir = new File(sDir);
        if (!dir.isAbsolute())
        {
            dir = new File(getCurrentWorkingDir(), sDir);
        }
        if (!dir.isDirectory())
        {
            return -1;
        }
        s_sCurrentDir = canonical(dir);
        return 0;
    }

    private static String canonical(File file)
    {
        try
        {
            return file.getCanonicalPath();
        }
        catch (IOException e)
        {
            return file.getAbsolutePath();
        }
    }
}
