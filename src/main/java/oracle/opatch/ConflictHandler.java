/*
 * Relations between a patch that is to be applied and the one-off patches installed in a home:
 * the incoming patch can fix every bug of an installed one (superset), share bugs with it
 * (conflict), or change the same files (file conflict).
 */
package oracle.opatch;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Finds the installed one-off patches that an incoming patch relates to. Each check returns true
 * when at least one installed patch relates, and writes the ID of every installed patch that does
 * into the slot of the results array with the same index (null for the others), where the array
 * has such a slot.
 */
public class ConflictHandler
{
    /**
     * Returns true when the incoming bugs include every bug of some installed patch, so that the
     * incoming patch supersedes it.
     */
    public boolean isBugSuperset(OneOffEntry[] installed, Bug[] incomingBugs, String[] conResults)
    {
        List incoming = Arrays.asList(getBugIDs(incomingBugs));
        boolean found = false;
        for (int i = 0; i < installed.length; i++)
        {
            found |= record(conResults, i, installed[i],
                            incoming.containsAll(Arrays.asList(installed[i].getBugsFixed())));
        }
        return found;
    }

    /**
     * Returns true when the incoming bugs share at least one bug with some installed patch.
     */
    public boolean isBugConflict(OneOffEntry[] installed, Bug[] incomingBugs, String[] conResults)
    {
        List incoming = Arrays.asList(getBugIDs(incomingBugs));
        boolean found = false;
        for (int i = 0; i < installed.length; i++)
        {
            Vector common = new Vector(Arrays.asList(installed[i].getBugsFixed()));
            common.retainAll(incoming);
            found |= record(conResults, i, installed[i], !common.isEmpty());
        }
        return found;
    }

    /**
     * Returns true when the incoming actions change a file that some installed patch changes too,
     * in the home of the session.
     */
    public boolean isFileConflict(OneOffEntry[] installed, PatchAction[] incomingActions,
                                  String[] conResults)
    {
        return isFileConflict(OPatchEnv.getOracleHome(), installed, incomingActions, conResults);
    }

    /**
     * Returns true when the incoming actions change a file of the home that some installed
     * patch changes too. A copy replaces a whole file, so it meets any change to that file;
     * changes to members of an archive or a jar meet only on the same member. make changes no
     * patched file, and an installed patch whose actions are not known changes none.
     */
    public boolean isFileConflict(String oracleHome, OneOffEntry[] installed,
                                  PatchAction[] incomingActions, String[] conResults)
    {
        OneOffEntry incoming = new OneOffEntry(null, null, new Vector(), null,
                                               incomingActions, null, false);
        String[][] incomingFiles = incoming.getFilesTouched(oracleHome);
        boolean found = false;
        for (int i = 0; i < installed.length; i++)
        {
            PatchAction[] actions = installed[i].getPatchActions();
            String[][] files = actions == null ? new String[0][]
                : installed[i].getFilesTouched(oracleHome);
            boolean clash = false;
            for (int j = 0; j < files.length && !clash; j++)
            {
                for (int k = 0; k < incomingFiles.length && !clash; k++)
                {
                    clash = !(actions[j] instanceof MakeAction)
                        && !(incomingActions[k] instanceof MakeAction)
                        && files[j][1].equals(incomingFiles[k][1])
                        && (actions[j] instanceof CopyAction
                            || incomingActions[k] instanceof CopyAction
                            || files[j][0].equals(incomingFiles[k][0]));
                }
            }
            found |= record(conResults, i, installed[i], clash);
        }
        return found;
    }

    /**
     * Writes the result of one installed patch into its slot and returns the result.
     */
    private static boolean record(String[] conResults, int i, OneOffEntry entry, boolean related)
    {
        if (conResults != null && i < conResults.length)
        {
            conResults[i] = related ? entry.getID() : null;
        }
        return related;
    }

    /**
     * Returns the IDs of the bugs.
     */
    private static String[] getBugIDs(Bug[] bugs)
    {
        String[] ids = new String[bugs.length];
        for (int i = 0; i < bugs.length; i++)
        {
            ids[i] = bugs[i].getBugID();
        }
        return ids;
    }
}
