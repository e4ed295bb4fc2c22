/*
 * The createFile action: makes an empty file (input "source") on install and deletes it on
 * deinstall, and records each change for the remote nodes in the cluster logger.
 */
package oracle.sysman.oil.oila.file;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterLogger;

/**
 * Creates a file.
 */
public class OilaFileCreateFile extends OilaFileAction
{
    /**
     * Makes the file and its missing parent folders; a file already there is kept.
     */
    public void installAction(Vector vInputs, Vector vOutLogObjects) throws OiilActionException
    {
        String sPath = getPath(vInputs, "source"); //$NON-NLS-1$
        File file = new File(sPath);
        try
        {
            if (file.getParentFile() != null)
            {
                file.getParentFile().mkdirs();
            }
            if (!file.isFile() && !file.createNewFile())
            {
                throw new OiilActionException("Could not create file " + sPath); //$NON-NLS-1$
            }
            OiipgClusterLogger.getClusterLogger().logCopy(sPath, getRemoteNodes(vInputs));
        }
        catch (IOException e)
        {
            throw new OiilActionException("Could not create file " + sPath + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Deletes the file; a file already gone is not an error.
     */
    public void deinstallAction(Vector vInputs, Vector vOutLogObjects) throws OiilActionException
    {
        String sPath = getPath(vInputs, "source"); //$NON-NLS-1$
        File file = new File(sPath);
        try
        {
            if (!file.delete() && file.exists())
            {
                throw new OiilActionException("Could not delete file " + sPath); //$NON-NLS-1$
            }
            OiipgClusterLogger.getClusterLogger().logRemove(sPath, getRemoteNodes(vInputs));
        }
        catch (IOException e)
        {
            throw new OiilActionException("Could not delete file " + sPath + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
