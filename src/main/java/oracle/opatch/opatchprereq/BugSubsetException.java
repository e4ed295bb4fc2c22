/*
 * Raised when a bug subset check cannot be carried out.
 */
package oracle.opatch.opatchprereq;

/**
 * Signals that the ConflictHandler could not complete its check.
 */
public class BugSubsetException extends Exception
{
    /**
     * Creates the exception with a message.
     */
    public BugSubsetException(String message)
    {
        super(message);
    }
}
