/*
 * The createDir action: makes a folder (input "destination") on install and removes it on
 * deinstall, and records each change for the remote nodes in the cluster logger.
 */
package oracle.sysman.oil.oila.file;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterLogger;

/**
 * Creates a folder.
 */
public class OilaFileCreateDir extends OilaFileAction
{
    /**
     * Makes the folder and its missing parent folders; a folder already there is kept.
     */
    public void installAction(Vector vInputs, Vector vOutLogObjects) throws OiilActionException
    {
        String sPath = getPath(vInputs, "destination"); //$NON-NLS-1$
        File dir = new File(sPath);
        try
        {
            if (!dir.mkdirs() && !dir.isDirectory())
            {
                throw new OiilActionException("Could not create folder " + sPath); //$NON-NLS-1$
            }
            OiipgClusterLogger.getClusterLogger().logDir(sPath, getRemoteNodes(vInputs));
        }
        catch (IOException e)
        {
            throw new OiilActionException("Could not create folder " + sPath + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Removes the folder, which must be empty; a folder already gone is not an error.
     */
    public void deinstallAction(Vector vInputs, Vector vOutLogObjects) throws OiilActionException
    {
        String sPath = getPath(vInputs, "destination"); //$NON-NLS-1$
        File dir = new File(sPath);
        try
        {
            if (!dir.delete() && dir.exists())
            {
                throw new OiilActionException("Could not remove folder " + sPath); //$NON-NLS-1$
            }
            OiipgClusterLogger.getClusterLogger().logRmdir(sPath, getRemoteNodes(vInputs));
        }
        catch (IOException e)
        {
            throw new OiilActionException("Could not remove folder " + sPath + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
