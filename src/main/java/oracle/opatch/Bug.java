/*
 * A bug that a patch fixes: its id and description, and whether it is a base bug.
 */
package oracle.opatch;

/**
 * One bug fixed by a patch.
 */
public class Bug
{
    private String bugID;
    private String desc;
    private boolean base;

    /**
     * @param bugID the bug number, may be null
     * @param desc the bug's description
     */
    public Bug(String bugID, String desc)
    {
        this.bugID = bugID;
        this.desc = desc;
    }

    /**
     * Returns the bug number.
     */
    public String getBugID()
    {
        return bugID;
    }

    /**
     * Returns the bug's description.
     */
    public String getDesc()
    {
        return desc;
    }

    /**
     * Marks the bug as a base bug or not.
     */
    public void setBase(boolean base)
    {
        this.base = base;
    }

    /**
     * Tells whether the bug is a base bug.
     */
    public boolean isBase()
    {
        return base;
    }
}
