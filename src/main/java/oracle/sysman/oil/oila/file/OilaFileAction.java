/*
 * Common part of the file actions: reading the path and the remote nodes from the inputs.
 */
package oracle.sysman.oil.oila.file;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;

/**
 * Base of the file actions. Their inputs are a path and, under "remoteNodes", the remote nodes
 * the change is propagated to.
 */
public abstract class OilaFileAction implements OiilAction
{
    /**
     * Returns the path given under an input name.
     *
     * @throws OiilActionException when the input is missing
     */
    protected static String getPath(Vector vInputs, String sName) throws OiilActionException
    {
        String sPath = (String)OiilActionInputElement.getValue(vInputs, sName);
        if (sPath == null)
        {
            throw new OiilActionException("Missing input " + sName); //$NON-NLS-1$
        }
        return sPath;
    }

    /**
     * Returns the remote nodes, or null when none are given.
     */
    protected static String[] getRemoteNodes(Vector vInputs)
    {
        return (String[])OiilActionInputElement.getValue(vInputs, "remoteNodes"); //$NON-NLS-1$
    }
}
