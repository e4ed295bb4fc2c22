/*
 * Helpers of the session that applies several patches at once: whether the "no bug superset"
 * rule comes into play, and the message that names the patches it stops.
 */
package oracle.opatch.opatchutil;

import oracle.opatch.OneOffEntry;
import oracle.opatch.opatchprereq.ConflictHandler;
import oracle.opatch.opatchprereq.ConflictMatrixOutput;

/**
 * Static helpers for applying several patches.
 */
public class NApply
{
    /**
     * Tells whether some patch to apply fixes every bug of some installed patch, so that the rule
     * against bug supersets has to be considered.
     */
    public static boolean shouldConsiderNoBugSuperSet(OneOffEntry[] patches, OneOffEntry[] installed)
    {
        ConflictHandler ch = new ConflictHandler();
        for (int i = 0; i < patches.length; i++)
        {
            if (ch.checkBugSuperset(installed, patches[i].getBugsFixed(), null).length > 0)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns one line for each patch of the matrix that is a bug superset of an installed patch
     * of the home, or "" when there is none.
     */
    public static String getMsgForNoBugSuperSet(String oracleHome, ConflictMatrixOutput matrix)
    {
        StringBuffer msg = new StringBuffer();
        for (int r = 0; r < matrix.getRows(); r++)
        {
            for (int c = 0; c < matrix.getColumns(); c++)
            {
                if (matrix.getConflictType(r, c) == ConflictMatrixOutput.ConflictType.BUG_SUPERSET)
                {
                    String[] ids = matrix.getDetails(r, c);
                    msg.append("Patch " + ids[0] + " fixes every bug of patch " + ids[1]
                               + " installed in " + oracleHome + ".\n");
                }
            }
        }
        return msg.toString();
    }
}
