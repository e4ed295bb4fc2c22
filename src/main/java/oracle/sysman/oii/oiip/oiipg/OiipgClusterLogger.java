/*
 * Records what a session would propagate to the remote nodes of a cluster: the files to copy and
 * to remove, and the folders to make and to remove, one path a line in four list files. The list
 * files lie in the scratch folder (system property oracle.installer.scratchPath) and start empty
 * in each JVM.
 */
package oracle.sysman.oii.oiip.oiipg;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The cluster logger of the session, one per JVM.
 */
public class OiipgClusterLogger
{
    private static OiipgClusterLogger s_oLogger = null;

    private String m_sCopyListFile;
    private String m_sRemoveListFile;
    private String m_sDirListFile;
    private String m_sRmdirListFile;

    private OiipgClusterLogger()
    {
        String sDir = System.getProperty("oracle.installer.scratchPath", //$NON-NLS-1$
                                         System.getProperty("java.io.tmpdir")); //$NON-NLS-1$
        m_sCopyListFile = newListFile(sDir, "copy.lst"); //$NON-NLS-1$
        m_sRemoveListFile = newListFile(sDir, "remove.lst"); //$NON-NLS-1$
        m_sDirListFile = newListFile(sDir, "dir.lst"); //$NON-NLS-1$
        m_sRmdirListFile = newListFile(sDir, "rmdir.lst"); //$NON-NLS-1$
    }

    /**
     * Returns the cluster logger, making it on the first call.
     */
    public static synchronized OiipgClusterLogger getClusterLogger()
    {
        if (s_oLogger == null)
        {
            s_oLogger = new OiipgClusterLogger();
        }
        return s_oLogger;
    }

    /**
     * Returns the list file of the files to copy to the nodes.
     */
    public String getCopyListFile()
    {
        return m_sCopyListFile;
    }

    /**
     * Returns the list file of the files to remove from the nodes.
     */
    public String getRemoveListFile()
    {
        return m_sRemoveListFile;
    }

    /**
     * Returns the list file of the folders to make on the nodes.
     */
    public String getDirListFile()
    {
        return m_sDirListFile;
    }

    /**
     * Returns the list file of the folders to remove from the nodes.
     */
    public String getRmdirListFile()
    {
        return m_sRmdirListFile;
    }

    /**
     * Records a file to copy to the nodes.
     *
     * @param sPath the file
     * @param saNodes the remote nodes; with none, nothing is recorded
     * @throws IOException when the list file cannot be written
     */
    public void logCopy(String sPath, String[] saNodes) throws IOException
    {
        append(m_sCopyListFile, sPath, saNodes);
    }

    /**
     * Records a file to remove from the nodes.
     *
     * @param sPath the file
     * @param saNodes the remote nodes; with none, nothing is recorded
     * @throws IOException when the list file cannot be written
     */
    public void logRemove(String sPath, String[] saNodes) throws IOException
    {
        append(m_sRemoveListFile, sPath, saNodes);
    }

    /**
     * Records a folder to make on the nodes.
     *
     * @param sPath the folder
     * @param saNodes the remote nodes; with none, nothing is recorded
     * @throws IOException when the list file cannot be written
     */
    public void logDir(String sPath, String[] saNodes) throws IOException
    {
        append(m_sDirListFile, sPath, saNodes);
    }

    /**
     * Records a folder to remove from the nodes.
     *
     * @param sPath the folder
     * @param saNodes the remote nodes; with none, nothing is recorded
     * @throws IOException when the list file cannot be written
     */
    public void logRmdir(String sPath, String[] saNodes) throws IOException
    {
        append(m_sRmdirListFile, sPath, saNodes);
    }

    private static String newListFile(String sDir, String sName)
    {
        File file = new File(sDir, sName);
        file.delete();
        return file.getPath();
    }

    private static void append(String sListFile, String sPath, String[] saNodes) throws IOException
    {
        if (saNodes == null || saNodes.length == 0)
        {
            return;
        }
        new File(sListFile).getParentFile().mkdirs();
        FileWriter fw = new FileWriter(sListFile, true);
        try
        {
            fw.write(sPath + "\n"); //$NON-NLS-1$
        }
        finally
        {
            fw.close();
        }
    }
}
