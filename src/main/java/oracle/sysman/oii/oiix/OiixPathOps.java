/*
 * Path helpers of the installer: joining path parts and turning a path into the form of the
 * platform it runs on.
 */
package oracle.sysman.oii.oiix;

import java.io.File;
import java.io.IOException;

/**
 * Static path helpers.
 */
public class OiixPathOps
{
    /**
     * Joins two path parts with one separator of this platform between them.
     */
    public static String concatPath(String sPath1, String sPath2)
    {
        if (sPath1 == null || sPath1.length() == 0)
            return sPath2;
        if (sPath2 == null || sPath2.length() == 0)
            return sPath1;
        StringBuffer sb = new StringBuffer(sPath1);
        char last = sPath1.charAt(sPath1.length() - 1);
        char first = sPath2.charAt(0);
        boolean bEndSep = (last == '/' || last == '\\');
        boolean bStartSep = (first == '/' || first == '\\');
        if (bEndSep && bStartSep)
            sb.append(sPath2.substring(1));
        else if (bEndSep || bStartSep)
            sb.append(sPath2);
        else
            sb.append(File.separatorChar).append(sPath2);
        return sb.toString();
    }

    /**
     * Returns the path with each separator, forward or backward, turned into this platform's.
     */
    public static String getNativeForm(String sPath)
    {
        return sPath.replace('/', File.separatorChar).replace('\\', File.separatorChar);
    }

    /**
     * Returns the canonical form of a path in this platform's form; a path that cannot be made
     * canonical is made absolute.
     */
    public static String getNativeCanonicalPath(String sPath)
    {
        File file = new File(getNativeForm(sPath));
        try
        {
            return file.getCanonicalPath();
        }
        catch (IOException ioe)
        {
            return file.getAbsolutePath();
        }
    }
}
