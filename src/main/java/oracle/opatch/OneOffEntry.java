/*
 * A patch as a home's inventory records it: its ID, dates, bugs and actions.
 */
package oracle.opatch;

import java.util.Date;
import java.util.Vector;

/**
 * A patch as a home's inventory records it.
 */
public class OneOffEntry implements Cloneable
{
    private String id;
    private Date creationDate;
    private Vector bugs;
    private PatchAction[] actions;
    private String rawCreationDate;
    private boolean rollbackable;

    /**
     * @param id the patch ID
     * @param creationDate when the patch was made
     * @param bugs the bugs the patch fixes; elements that are not Bugs are kept as unknown bugs
     * @param filesTouched not used
     * @param actions the patch's actions
     * @param rawCreationDate the creation date as the patch states it
     * @param rollbackable whether the patch can be rolled back
     */
    public OneOffEntry(String id, Date creationDate, Vector bugs, String[][] filesTouched,
                       PatchAction[] actions, String rawCreationDate, boolean rollbackable)
    {
        this.id = id;
        this.creationDate = creationDate;
        this.bugs = bugs;
        this.actions = actions;
        this.rawCreationDate = rawCreationDate;
        this.rollbackable = rollbackable;
    }

    /**
     * The same, with the bugs as an array.
     */
    public OneOffEntry(String id, Date creationDate, Bug[] bugs, String[][] filesTouched,
                       PatchAction[] actions, String rawCreationDate, boolean rollbackable)
    {
        this(id, creationDate, toVector(bugs), filesTouched, actions, rawCreationDate,
             rollbackable);
    }

    private static Vector toVector(Bug[] bugs)
    {
        Vector v = new Vector();
        for (int i = 0; i < bugs.length; i++)
        {
            v.add(bugs[i]);
        }
        return v;
    }

    /**
     * Returns the patch ID.
     */
    public String getID()
    {
        return id;
    }

    /**
     * Returns when the patch was made.
     */
    public Date getCreationDate()
    {
        return creationDate;
    }

    /**
     * Returns the IDs of the bugs the patch fixes, in order; an element that is not a Bug gives
     * null.
     */
    public String[] getBugsFixed()
    {
        String[] result = new String[bugs.size()];
        for (int i = 0; i < result.length; i++)
        {
            Object o = bugs.get(i);
            result[i] = (o instanceof Bug) ? ((Bug) o).getBugID() : null;
        }
        return result;
    }

    /**
     * Returns the patch's actions.
     */
    public PatchAction[] getPatchActions()
    {
        return actions;
    }

    /**
     * Returns, for each action in order, the file it touches and where: for a copy the file's
     * name and path; for an archive or jar the member's path inside its innermost archive (with a
     * leading '/') and the archive, for nested archives the chain that getCompleteFileListPath
     * gives; for a make the makefile and the folder joined with the target. %ORACLE_HOME% becomes
     * the home.
     *
     * @param oracleHome the home
     */
    public String[][] getFilesTouched(String oracleHome)
    {
        String[][] result = new String[actions.length][];
        for (int i = 0; i < actions.length; i++)
        {
            PatchAction a = actions[i];
            if (a instanceof CopyAction)
            {
                CopyAction c = (CopyAction) a;
                result[i] = new String[] {c.getCopyName(),
                    PatchAction.resolvePath(c.getPath(), oracleHome) + "/" + c.getCopyName()};
            }
            else if (a instanceof JarAction)
            {
                JarAction j = (JarAction) a;
                result[i] = new String[] {"/" + j.getChildPath(),
                    j.getCompleteFileListPath(oracleHome)};
            }
            else if (a instanceof ArchiveAction)
            {
                ArchiveAction r = (ArchiveAction) a;
                result[i] = new String[] {"/" + r.getChildPath(),
                    PatchAction.resolvePath(r.getArchivePath(), oracleHome) + "/"
                    + r.getArchiveName()};
            }
            else if (a instanceof MakeAction)
            {
                MakeAction m = (MakeAction) a;
                result[i] = new String[] {m.getMakeFile(),
                    PatchAction.resolvePath(m.getChangeDirectory(), oracleHome) + "/"
                    + m.getMakeTarget()};
            }
        }
        return result;
    }

    /**
     * Returns a copy of this entry that shares its bugs and actions.
     */
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.getMessage());
        }
    }
}
