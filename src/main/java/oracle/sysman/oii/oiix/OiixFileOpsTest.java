/*
 * Tests file helpers: renaming a file, collecting delimiter-wrapped variables from text, and
 * finding the first missing directory on a path. The rename test works under a base directory
 * built from the installer work-directory property, while the directory test works under the test
 * source tree. Each test prepares its own files, and the suite and main let it run alone
 * under the JUnit text runner.
 */
package oracle.sysman.oii.oiix;

import java.io.File;
import java.util.HashMap;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.sysman.oit.OitFileOps;
import oracle.sysman.oit.OitFileOpsException;
import oracle.sysman.oit.OitTestCase;

/**
 * OiixFileOpsTest JUnit Test class for OiixFileOps
 */
public class OiixFileOpsTest extends OitTestCase
{
    /**
     * Each test instance reads the test source location when it is created;
     * testGetFirstDirToBeCreated builds its paths from this value.
     */
    private String m_testsrcloc=getTestSourceLocation();
    private static final String packagePath = "oracle" + File.separator + "sysman" +
                                              File.separator + "oii" +
                                              File.separator + "oiix";
    private static final String testClassName = "OiixFileOpsTest";
    /**
     * Built once when the class loads from the "oracle.installer.workdir" property, the package
     * path and the class name, so a work directory of "/w" with "/" as separator gives
     * "/w/oracle/sysman/oii/oiix/OiixFileOpsTest".
     */
    private static final String s_sBaseDirectory = System.getProperty("oracle.installer.workdir")
                                                    + File.separator + packagePath
                                                    + File.separator + testClassName;

    public static Test suite()
    {
        return new TestSuite(OiixFileOpsTest.class);
    }

    public void setup()
    {
    }

    public void testRename()
    {
        // Create a test directory
        OitFileOps.createDirectory(s_sBaseDirectory);

        // Create a test file
        String fileName = s_sBaseDirectory + File.separator + "file1"; //$NON-NLS-1$
        // Failures from creating and renaming are recorded in these two variables, and the single
        // assertion at the end reports the last recorded message.
        String errMessage = null;
        boolean result = true;

        try
        {
            OitFileOps.createAndPopulateFile(fileName);
        }
        catch (OitFileOpsException fe)
        {
            errMessage = "Could not create file " + fileName;
            result = false;
        }

        // Rename the file
        OiixFileOps.rename(fileName, fileName + ".bak"); //$NON-NLS-1$

        // Check if the file is renamed
        File newFile = new File(fileName + ".bak"); //$NON-NLS-1$
        File oldFile = new File(fileName);
        // The rename counts as done only when the ".bak" file exists and the old name no longer
        // does, so a copy that leaves the source behind still fails.
        if ((!newFile.exists()) || oldFile.exists())
        {
            errMessage = "Could not rename " + fileName + " to " + fileName + ".bak"; //$NON-NLS-1$ //$NON-NLS-2$
            result = false;
        }

        if (result)
        {
            assertTrue(true);
        }
        else
        {
            assertTrue(errMessage, false);
        }
    }

    public void testGetVariablesFromString()
    {
        // One map collects results across all six calls, so the final size counts distinct
        // variables found in any of the strings.
        HashMap oVariables = new HashMap();
        String sDelimiter = "%";
        String sDelimited = "%ADE% in an acronym for Advanced Development Environment.";
        OiixFileOps.getVariablesFromString(sDelimited, oVariables, sDelimiter);
        sDelimited = "ADE in an acronym for Advanced Development Environment.";
        OiixFileOps.getVariablesFromString(sDelimited, oVariables, sDelimiter);
        sDelimited = "ADE in an acronym% for Advanced Development Environment.";
        OiixFileOps.getVariablesFromString(sDelimited, oVariables, sDelimiter);
        sDelimited = "ADE % in an acronym for Advanced Development Environment.";
        OiixFileOps.getVariablesFromString(sDelimited, oVariables, sDelimiter);
        sDelimited = "ADE in %an% acronym for %Advanced% Development Environment.";
        OiixFileOps.getVariablesFromString(sDelimited, oVariables, sDelimiter);
        sDelimited = "ADE in %an% acronym for %Advanced% Development %Environment.";
        OiixFileOps.getVariablesFromString(sDelimited, oVariables, sDelimiter);

        // Only text enclosed by a pair of delimiters counts, and the key keeps its delimiters.
        // Strings with no "%" or a single unpaired "%" add nothing. The last string repeats "%an%"
        // and "%Advanced%", which the map holds only once, and its trailing "%Environment." has no
        // closing delimiter, so the total stays at 3.
        assertTrue(oVariables.size() == 3);
        assertTrue(oVariables.containsKey("%ADE%"));
        assertTrue(oVariables.containsKey("%an%"));
        assertTrue(oVariables.containsKey("%Advanced%"));
    }
    
    public void testGetFirstDirToBeCreated()
    {
        String sOiicDir=OiixPathOps.concatPath(this.m_testsrcloc, "oracle/sysman/oii/oiic/");
        String sInexistentLoc = OiixPathOps.getNativeCanonicalPath( OiixPathOps.concatPath(sOiicDir, "home1" ) );
        String sDeepInexistentLoc = OiixPathOps.getNativeCanonicalPath(OiixPathOps.concatPath(sOiicDir,"home1/home11/homme12"));
        // Removing home1 and everything under it first ensures that neither path exists, whatever
        // an earlier run left behind.
        OiixFileOps.recdelete(new File(sInexistentLoc));
        assertTrue(OiixFileOps.getFirstDirToBeCreated(sInexistentLoc).equals(sInexistentLoc));
        // For a deep missing path, the result is the topmost missing ancestor below the existing
        // oiic directory, which is home1. Both paths are canonicalized so that plain string
        // equality can match them.
        assertTrue(OiixFileOps.getFirstDirToBeCreated(sDeepInexistentLoc).equals(sInexistentLoc));
    }
    

    public static void main(String[] sArgs)
    {
        TestRunner.run(suite());
    }
}
