/*
 * A platform a patch supports: its description and its id. Two platforms are the same, and
 * compatible, when their ids are equal.
 */
package oracle.opatch;

/**
 * A supported platform.
 */
public class Platform
{
    private String desc;
    private String id;

    /**
     * @param desc the platform's description
     * @param id the platform's id
     */
    public Platform(String desc, String id)
    {
        this.desc = desc;
        this.id = id;
    }

    /**
     * Returns the platform's description.
     */
    public String getDesc()
    {
        return desc;
    }

    /**
     * Returns the platform's id.
     */
    public String getID()
    {
        return id;
    }

    /**
     * Tells whether a patch for the other platform can be applied on this one: their ids match.
     */
    public boolean isCompatible(Platform other)
    {
        return other != null && id.equals(other.id);
    }

    /**
     * Platforms are equal when their ids are.
     */
    public boolean equals(Object o)
    {
        return (o instanceof Platform) && isCompatible((Platform) o);
    }

    public int hashCode()
    {
        return id.hashCode();
    }
}
