/*
 * An action of an action library: work that an installer session does on install and undoes on
 * deinstall.
 */
package oracle.sysman.oii.oiil;

import java.util.Vector;

/**
 * An installer action, loaded by name from an action library.
 */
public interface OiilAction
{
    /**
     * Does the action.
     *
     * @param vInputs the inputs of the action, each an OiilActionInputElement
     * @param vOutLogObjects the log objects of the session
     * @throws OiilActionException when the action fails
     */
    public void installAction(Vector vInputs, Vector vOutLogObjects) throws OiilActionException;

    /**
     * Undoes the action.
     *
     * @param vInputs the inputs the action was done with, each an OiilActionInputElement
     * @param vOutLogObjects the log objects of the session
     * @throws OiilActionException when the action cannot be undone
     */
    public void deinstallAction(Vector vInputs, Vector vOutLogObjects) throws OiilActionException;
}
