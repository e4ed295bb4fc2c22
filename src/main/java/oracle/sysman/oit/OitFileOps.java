/*
 * File helpers for the suites: making folders and small files to work on, and searching the list
 * files that the cluster logger writes.
 */
package oracle.sysman.oit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Static file helpers for tests.
 */
public class OitFileOps
{
    /**
     * Creates a folder and any missing parent folders.
     */
    public static void createDirectory(String sDir)
    {
        new File(sDir).mkdirs();
    }

    /**
     * Creates a file, with any missing parent folders, and writes a line of text into it.
     *
     * @throws OitFileOpsException when the file cannot be written
     */
    public static void createAndPopulateFile(String sFile) throws OitFileOpsException
    {
        File file = new File(sFile);
        if (file.getParentFile() != null)
            file.getParentFile().mkdirs();
        try
        {
            FileWriter fw = new FileWriter(file);
            fw.write("Test file " + file.getName() + "\n");
            fw.close();
        }
        catch (IOException ioe)
        {
            throw new OitFileOpsException("Could not create " + sFile + ": " + ioe.getMessage());
        }
    }

    /**
     * Tells whether a list file holds a line that is the given path.
     *
     * @param sListFile the list file, one path a line
     * @param sPath the path to look for
     */
    public static boolean searchFileInListedFile(String sListFile, String sPath) throws IOException
    {
        BufferedReader br = new BufferedReader(new FileReader(sListFile));
        try
        {
            String sLine;
            while ((sLine = br.readLine()) != null)
            {
                if (sLine.trim().equals(sPath))
                    return true;
            }
            return false;
        }
        finally
        {
            br.close();
        }
    }
}
