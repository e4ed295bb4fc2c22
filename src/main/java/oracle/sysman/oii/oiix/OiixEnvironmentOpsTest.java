/*
 * Exercises static environment helpers: setting and reading back a variable, reporting the current
 * working directory, and changing directory. The tests share process state through these helpers;
 * setEnv must precede getEnv, and changeDir alters the directory that later working-directory
 * checks would see.
 */
package oracle.sysman.oii.oiix;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

/**
 * OiixEnvironmentOpsTest JUnit Test case for testing OiixEnvironmentOps methods
 * setEnv(String , String )
 * getEnv(String)
 * getCurrentWorkingDir()
 * changeDir(String)
 */
public class OiixEnvironmentOpsTest extends OitTestCase
{
    public static Test suite()
    {
        return new TestSuite(OiixEnvironmentOpsTest.class);
    }

    public static void testsetEnv()
    {
        String arg1 = "TEV";      //$NON-NLS-1$
        String arg2 = "tev";      //$NON-NLS-1$
        // The value written by setEnv must be the one getEnv then returns for the same name, so
        // the round trip proves both calls.
        OiixEnvironmentOps.setEnv(arg1, arg2);
        assertTrue("setEnv(String) Test case failed", arg2.equals(OiixEnvironmentOps.getEnv(arg1))); //$NON-NLS-1$
    }

    public static void testgetCurrentWorkingDir()
    {
        String returnVal = null;
        returnVal = OiixEnvironmentOps.getCurrentWorkingDir();
        assertTrue("getCurrentWorkingDir() Test case failed", returnVal != null);  //$NON-NLS-1$
        try
        {
            // A relative name such as "x" resolves against the working directory, so the parent of
            // its canonical file is that directory. For example, in "/a/b" it gives "/a/b".
            assertTrue("getCurrentWorkingDir() Test case failed", returnVal.equals(new File("x").getCanonicalFile().getParent()));  //$NON-NLS-1$ //$NON-NLS-2$
        }
        catch (Exception e)
        {
        }
    }

    public static void testchangeDir()
    {
        int returnVal = -1;
        String arg1 = "/tmp"; //$NON-NLS-1$
        // A return value of 0 is what the test treats as success, and it depends on "/tmp"
        // existing on the machine running it.
        returnVal = OiixEnvironmentOps.changeDir(arg1);
        assertTrue("changeDir(String) Test case failed", returnVal == 0);  //$NON-NLS-1$
    }
}
