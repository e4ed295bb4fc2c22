/*
 * Assertion helpers that throw the shared Assert type when a condition does not hold.
 */
package oracle.sysman.oii.oiix;

import oracle.bali.share.Assert;

/**
 * Static assertion helpers.
 */
public class OiixAssert
{
    private OiixAssert()
    {
    }

    /**
     * Throws Assert when the condition is false.
     *
     * @param bCondition the condition that must hold
     */
    public static void assertion(boolean bCondition)
    {
        assertion(bCondition, "Assertion failed"); //$NON-NLS-1$
    }

    /**
     * Throws Assert carrying the given message when the condition is false.
     *
     * @param bCondition the condition that must hold
     * @param sMessage the message of the thrown Assert
     */
    public static void assertion(boolean bCondition, String sMessage)
    {
        if (!bCondition)
        {
            throw new Assert(sMessage);
        }
    }
}
