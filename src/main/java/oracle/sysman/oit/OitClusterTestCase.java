/*
 * Base class of the suites that run an installer session on a cluster. The remote nodes are named
 * by the system property oracle.installer.remote_nodes (comma-separated); when it is unset, the
 * host name of this machine stands in for the one node. No node is reached: what a session would
 * propagate to them is recorded by the cluster logger.
 */
package oracle.sysman.oit;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiix.OiixFileOps;

/**
 * Base class for the JUnit tests that run on a cluster.
 */
public class OitClusterTestCase extends OitTestCase
{
    /**
     * Name of the system property that lists the remote nodes.
     */
    public static final String REMOTE_NODES_PROPERTY = "oracle.installer.remote_nodes"; //$NON-NLS-1$

    /**
     * The remote nodes of the cluster, set by racSetup.
     */
    protected static String[] s_saRemoteNodeList = null;

    public OitClusterTestCase()
    {
        super();
    }

    /**
     * Sets up the cluster for a test: reads the remote nodes and makes the test's work folder,
     * <oracle.installer.workdir>/<sPackagePath>.
     *
     * @param sTestName the name of the test, for messages
     * @param bCleanUp whether to delete first what an earlier run left in the work folder
     * @param sPackagePath the work folder, relative to the work directory
     */
    public void racSetup(String sTestName, boolean bCleanUp, String sPackagePath)
    {
        String sNodes = System.getProperty(REMOTE_NODES_PROPERTY);
        if (sNodes == null || sNodes.trim().length() == 0)
        {
            try
            {
                sNodes = InetAddress.getLocalHost().getHostName();
            }
            catch (UnknownHostException e)
            {
                sNodes = "localhost"; //$NON-NLS-1$
            }
        }
        s_saRemoteNodeList = sNodes.trim().split("\\s*,\\s*"); //$NON-NLS-1$

        File workDir = new File(System.getProperty("oracle.installer.workdir"), sPackagePath); //$NON-NLS-1$
        if (bCleanUp)
        {
            OiixFileOps.recdelete(workDir);
        }
        workDir.mkdirs();
        assertTrue(sTestName + ": could not create " + workDir, workDir.isDirectory()); //$NON-NLS-1$
    }

    /**
     * Starts the installer session of a test and returns its context.
     */
    public OiicSessionContext sessionSetup()
    {
        return new OiicSessionContext();
    }
}
