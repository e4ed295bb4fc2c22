/*
 * Stand-in for an outside class that no package registry serves here. It keeps only the members
 * this project calls: an unchecked throwable that carries the message of a failed assertion.
 */
package oracle.bali.share;

/**
 * Thrown when an assertion fails.
 */
public class Assert extends RuntimeException
{
    /**
     * Creates the throwable with the message of the failed assertion.
     *
     * @param message the message, returned by getMessage
     */
    public Assert(String message)
    {
        super(message);
    }
}
