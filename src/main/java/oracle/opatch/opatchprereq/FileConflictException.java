/*
 * Raised when a file conflict check cannot be carried out.
 */
package oracle.opatch.opatchprereq;

/**
 * Signals that the ConflictHandler could not complete its check.
 */
public class FileConflictException extends Exception
{
    /**
     * Creates the exception with a message.
     */
    public FileConflictException(String message)
    {
        super(message);
    }
}
