/*
 * Raised when a bug superset check cannot be carried out.
 */
package oracle.opatch.opatchprereq;

/**
 * Signals that the ConflictHandler could not complete its check.
 */
public class BugSupersetException extends Exception
{
    /**
     * Creates the exception with a message.
     */
    public BugSupersetException(String message)
    {
        super(message);
    }
}
