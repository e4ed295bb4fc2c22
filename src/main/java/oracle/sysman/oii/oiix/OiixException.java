/*
 * The installer's exception: a message with an optional error id in front of it, and an optional
 * cause.
 */
package oracle.sysman.oii.oiix;

/**
 * An installer error with an error id.
 */
public class OiixException extends Exception
{
    private String errorID;

    /**
     * @param sMsg the message
     */
    public OiixException(String sMsg)
    {
        super(sMsg);
    }

    /**
     * @param sErrID the error id, put in front of the message as "id: message"
     * @param sMsg the message
     */
    public OiixException(String sErrID, String sMsg)
    {
        super(sErrID + ": " + sMsg);
        errorID = sErrID;
    }

    /**
     * @param sErrID the error id, put in front of the message as "id: message"
     * @param sMsg the message
     * @param cause what caused this error
     */
    public OiixException(String sErrID, String sMsg, Throwable cause)
    {
        super(sErrID + ": " + sMsg, cause);
        errorID = sErrID;
    }

    /**
     * @param cause what caused this error
     */
    public OiixException(Throwable cause)
    {
        super(cause);
    }

    /**
     * Returns the message, with the error id in front of it where there is one.
     */
    public String getErrorMessage()
    {
        return getMessage();
    }

    /**
     * Returns the error id, or null.
     */
    public String getErrorID()
    {
        return errorID;
    }
}
