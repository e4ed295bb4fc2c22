/*
 * File helpers: renaming, recursive deletion, finding the first missing folder of a path, and
 * collecting delimited variables from text.
 */
package oracle.sysman.oii.oiix;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/**
 * Static file helpers.
 */
public class OiixFileOps
{
    private OiixFileOps()
    {
    }

    /**
     * Renames a file, replacing a file that already has the new name.
     *
     * @param sFrom the current path
     * @param sTo the new path
     * @return true if the file was renamed
     */
    public static boolean rename(String sFrom, String sTo)
    {
        File from = new File(sFrom);
        File to = new File(sTo);
        if (!from.exists())
        {
            return false;
        }
        if (to.isFile())
        {
            to.delete();
        }
        return from.renameTo(to);
    }

    /**
     * Deletes a file, or a folder with everything under it. Links are deleted, not followed.
     * A missing file is not an error.
     *
     * @param file the file or folder
     * @return true if nothing is left at that path
     */
    public static boolean recdelete(File file)
    {
        if (file.isDirectory() && !Files.isSymbolicLink(file.toPath()))
        {
            File[] children = file.listFiles();
            for (int i = 0; children != null && i < children.length; i++)
            {
                recdelete(children[i]);
            }
        }
        file.delete();
        return !file.exists() && !Files.isSymbolicLink(file.toPath());
    }

    /**
     * Returns the topmost folder of a path that does not exist yet, that is, the first folder that
     * must be created to create the path.
     *
     * @param sPath the path
     * @return the first missing folder, or null if the path exists
     */
    public static String getFirstDirToBeCreated(String sPath)
    {
        String sFirst = null;
        for (File file = new File(sPath); file != null && !file.exists(); file = file.getParentFile())
        {
            sFirst = file.getPath();
        }
        return sFirst;
    }

    /**
     * Adds to a map each variable found in a text. A variable is the text from one delimiter to
     * the next, both delimiters included; delimiters pair up from the start of the text, and an
     * unpaired last delimiter starts no variable. Each variable maps to its name without the
     * delimiters.
     *
     * @param sText the text to search
     * @param variables the map the variables are added to
     * @param sDelimiter the delimiter around a variable
     */
    public static void getVariablesFromString(String sText, Map variables, String sDelimiter)
    {
        int iStart = sText.indexOf(sDelimiter);
        while (iStart >= 0)
        {
            int iEnd = sText.indexOf(sDelimiter, iStart + sDelimiter.length());
            if (iEnd < 0)
            {
                return;
            }
            String sName = sText.substring(iStart + sDelimiter.length(), iEnd);
            variables.put(sDelimiter + sName + sDelimiter, sName);
            iStart = sText.indexOf(sDelimiter, iEnd + sDelimiter.length());
        }
    }
}
