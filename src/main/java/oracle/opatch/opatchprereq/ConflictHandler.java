/*
 * Compares an incoming patch with the one-off patches installed in a home: by the bugs they fix
 * (superset, subset, conflict, identical) and by the files their actions touch.
 */
package oracle.opatch.opatchprereq;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import oracle.opatch.Bug;
import oracle.opatch.OneOffEntry;
import oracle.opatch.PatchAction;

/**
 * Conflict checks between installed one-offs and an incoming patch. Each of the four checks can
 * be switched off; a check that is off reports nothing. The check* methods return the installed
 * entries concerned, the is* methods tell whether there is any.
 */
public class ConflictHandler
{
    private boolean activeBugConflict;
    private boolean activeFileConflict;
    private boolean activeBugSuperset;
    private boolean activeBugSubset;

    /** The bug and file comparisons of the patching session, done one installed entry at a time. */
    private final oracle.opatch.ConflictHandler relations = new oracle.opatch.ConflictHandler();

    /**
     * Creates a handler with every check on.
     */
    public ConflictHandler()
    {
        this(true, true, true, true);
    }

    /**
     * Creates a handler with the given checks on.
     */
    public ConflictHandler(boolean activeBugConflict, boolean activeFileConflict,
                           boolean activeBugSuperset, boolean activeBugSubset)
    {
        this.activeBugConflict = activeBugConflict;
        this.activeFileConflict = activeFileConflict;
        this.activeBugSuperset = activeBugSuperset;
        this.activeBugSubset = activeBugSubset;
    }

    /**
     * Tells whether the incoming bugs include every bug of some installed entry.
     */
    public boolean isBugSuperset(OneOffEntry[] installed, String[] bugsFixed, String[] conResults)
        throws BugSupersetException
    {
        if (installed == null || bugsFixed == null)
        {
            throw new BugSupersetException("No installed patches or no incoming bugs to compare.");
        }
        return checkBugSuperset(installed, bugsFixed, conResults).length > 0;
    }

    /**
     * Returns the installed entries all of whose bugs the incoming patch fixes too: the incoming
     * patch supersedes them.
     */
    public OneOffEntry[] checkBugSuperset(OneOffEntry[] installed, String[] bugsFixed,
                                          String[] conResults)
    {
        Vector found = new Vector();
        if (activeBugSuperset)
        {
            Bug[] incoming = toBugs(bugsFixed);
            for (int i = 0; i < installed.length; i++)
            {
                if (relations.isBugSuperset(new OneOffEntry[] {installed[i]}, incoming, null))
                {
                    record(found, conResults, i, installed[i], "bug superset");
                }
            }
        }
        return toArray(found);
    }

    /**
     * Tells whether the installed entries together already fix every incoming bug.
     */
    public boolean isBugSubset(OneOffEntry[] installed, String[] bugsFixed, String[] conResults)
        throws BugSubsetException
    {
        if (installed == null || bugsFixed == null)
        {
            throw new BugSubsetException("No installed patches or no incoming bugs to compare.");
        }
        return checkBugSubset(installed, bugsFixed, conResults).length > 0;
    }

    /**
     * When the installed entries together fix every incoming bug, returns those that fix any of
     * them; otherwise returns none.
     */
    public OneOffEntry[] checkBugSubset(OneOffEntry[] installed, String[] bugsFixed,
                                        String[] conResults)
    {
        Vector found = new Vector();
        if (activeBugSubset)
        {
            Set incoming = toSet(bugsFixed);
            Set covered = new HashSet();
            for (int i = 0; i < installed.length; i++)
            {
                covered.addAll(toSet(installed[i].getBugsFixed()));
            }
            if (!incoming.isEmpty() && covered.containsAll(incoming))
            {
                for (int i = 0; i < installed.length; i++)
                {
                    if (relations.isBugConflict(new OneOffEntry[] {installed[i]}, toBugs(bugsFixed), null))
                    {
                        record(found, conResults, i, installed[i], "bug subset");
                    }
                }
            }
        }
        return toArray(found);
    }

    /**
     * Tells whether some installed entry fixes one of the incoming bugs.
     */
    public boolean isBugConflict(OneOffEntry[] installed, String[] bugsFixed, String[] conResults)
        throws BugConflictException
    {
        if (installed == null || bugsFixed == null)
        {
            throw new BugConflictException("No installed patches or no incoming bugs to compare.");
        }
        return checkBugConflict(installed, bugsFixed, conResults).length > 0;
    }

    /**
     * Returns the installed entries that fix at least one of the incoming bugs.
     */
    public OneOffEntry[] checkBugConflict(OneOffEntry[] installed, String[] bugsFixed,
                                          String[] conResults)
    {
        Vector found = new Vector();
        if (activeBugConflict)
        {
            Bug[] incoming = toBugs(bugsFixed);
            for (int i = 0; i < installed.length; i++)
            {
                if (relations.isBugConflict(new OneOffEntry[] {installed[i]}, incoming, null))
                {
                    record(found, conResults, i, installed[i], "bug conflict");
                }
            }
        }
        return toArray(found);
    }

    /**
     * Tells whether an incoming action touches a file that an installed entry touches.
     */
    public boolean isFileConflict(String oracleHome, OneOffEntry[] installed, PatchAction[] actions,
                                  String[] conResults)
        throws FileConflictException
    {
        if (installed == null || actions == null)
        {
            throw new FileConflictException("No installed patches or no incoming actions to compare.");
        }
        return checkFileConflict(oracleHome, installed, actions, conResults).length > 0;
    }

    /**
     * Returns the installed entries whose actions touch a file that an incoming action touches.
     */
    public OneOffEntry[] checkFileConflict(String oracleHome, OneOffEntry[] installed,
                                           PatchAction[] actions, String[] conResults)
    {
        Vector found = new Vector();
        if (activeFileConflict && actions != null)
        {
            for (int i = 0; i < installed.length; i++)
            {
                if (installed[i].getPatchActions() != null
                    && relations.isFileConflict(oracleHome, new OneOffEntry[] {installed[i]},
                                                actions, null))
                {
                    record(found, conResults, i, installed[i], "file conflict");
                }
            }
        }
        return toArray(found);
    }

    /**
     * Returns the entries that fix exactly the given bugs.
     */
    public OneOffEntry[] checkIdenticalPatch(OneOffEntry[] installed, String[] bugsFixed)
    {
        Vector found = new Vector();
        Set incoming = toSet(bugsFixed);
        for (int i = 0; i < installed.length; i++)
        {
            if (incoming.equals(toSet(installed[i].getBugsFixed())))
            {
                found.add(installed[i]);
            }
        }
        return toArray(found);
    }

    /**
     * Tells whether the bug conflict check is on.
     */
    public boolean isActiveBugConflict()
    {
        return activeBugConflict;
    }

    /**
     * Switches the bug conflict check.
     */
    public void setActiveBugConflict(boolean active)
    {
        activeBugConflict = active;
    }

    /**
     * Tells whether the file conflict check is on.
     */
    public boolean isActiveFileConflict()
    {
        return activeFileConflict;
    }

    /**
     * Switches the file conflict check.
     */
    public void setActiveFileConflict(boolean active)
    {
        activeFileConflict = active;
    }

    /**
     * Tells whether the bug superset check is on.
     */
    public boolean isActiveBugSuperset()
    {
        return activeBugSuperset;
    }

    /**
     * Switches the bug superset check.
     */
    public void setActiveBugSuperset(boolean active)
    {
        activeBugSuperset = active;
    }

    /**
     * Tells whether the bug subset check is on.
     */
    public boolean isActiveBugSubset()
    {
        return activeBugSubset;
    }

    /**
     * Switches the bug subset check.
     */
    public void setActiveBugSubset(boolean active)
    {
        activeBugSubset = active;
    }

    private static Set toSet(String[] bugs)
    {
        Set set = new HashSet();
        if (bugs != null)
        {
            set.addAll(Arrays.asList(bugs));
            set.remove(null);
        }
        return set;
    }

    private static Bug[] toBugs(String[] ids)
    {
        Bug[] bugs = new Bug[ids.length];
        for (int i = 0; i < ids.length; i++)
        {
            bugs[i] = new Bug(ids[i], null);
        }
        return bugs;
    }

    private static void record(Vector found, String[] conResults, int index, OneOffEntry entry,
                               String what)
    {
        found.add(entry);
        if (conResults != null && index < conResults.length)
        {
            conResults[index] = entry.getID() + ": " + what;
        }
    }

    private static OneOffEntry[] toArray(Vector entries)
    {
        return (OneOffEntry[]) entries.toArray(new OneOffEntry[entries.size()]);
    }
}
