/*
 * Raised when an action cannot be loaded, done or undone.
 */
package oracle.sysman.oii.oiil;

/**
 * An action failed.
 */
public class OiilActionException extends Exception
{
    /**
     * @param sMessage what failed
     */
    public OiilActionException(String sMessage)
    {
        super(sMessage);
    }
}
