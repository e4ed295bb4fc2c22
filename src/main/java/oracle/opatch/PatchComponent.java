/*
 * A component that a patch touches, with its version and whether the patch requires it.
 */
package oracle.opatch;

import java.util.LinkedList;

/**
 * A component of a patch.
 */
public class PatchComponent
{
    private String name;
    private String version;
    private boolean required;
    private LinkedList copyList = new LinkedList();
    private LinkedList jarList = new LinkedList();
    private LinkedList archiveList = new LinkedList();
    private LinkedList makeList = new LinkedList();

    /**
     * @param name the component's name, also its id
     * @param version the component's version
     * @param required true when the component is required, false when optional
     */
    public PatchComponent(String name, String version, boolean required)
    {
        this.name = name;
        this.version = version;
        this.required = required;
    }

    /**
     * Returns the component's id, its name.
     */
    public String getID()
    {
        return name;
    }

    /**
     * Returns the component's name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Returns the component's version.
     */
    public String getVersion()
    {
        return version;
    }

    /**
     * Tells whether the component is required.
     */
    public boolean isRequired()
    {
        return required;
    }

    /**
     * Returns "R" for a required component and "O" for an optional one.
     */
    public String getRequiredOrOptionalDesc()
    {
        return required ? "R" : "O";
    }

    /**
     * Returns the component's copy actions, in actions-file order.
     */
    public LinkedList getCopyList()
    {
        return copyList;
    }

    /**
     * Returns the component's jar actions, in actions-file order.
     */
    public LinkedList getJarList()
    {
        return jarList;
    }

    /**
     * Returns the component's archive actions, in actions-file order.
     */
    public LinkedList getArchiveList()
    {
        return archiveList;
    }

    /**
     * Returns the component's make actions, in actions-file order.
     */
    public LinkedList getMakeList()
    {
        return makeList;
    }

    /**
     * Returns the number of the component's actions of all kinds.
     */
    public int actionsSize()
    {
        return copyList.size() + jarList.size() + archiveList.size() + makeList.size();
    }
}
