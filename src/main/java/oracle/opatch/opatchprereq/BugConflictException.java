/*
 * Raised when a bug conflict check cannot be carried out.
 */
package oracle.opatch.opatchprereq;

/**
 * Signals that the ConflictHandler could not complete its check.
 */
public class BugConflictException extends Exception
{
    /**
     * Creates the exception with a message.
     */
    public BugConflictException(String message)
    {
        super(message);
    }
}
