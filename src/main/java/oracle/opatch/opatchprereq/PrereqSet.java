/*
 * An ordered set of one-off entries, compared by identity, used to sort patches during the
 * prerequisite checks.
 */
package oracle.opatch.opatchprereq;

import java.util.Vector;

import oracle.opatch.OneOffEntry;

/**
 * Ordered collection of one-off entries without duplicates; null is a valid element.
 */
public class PrereqSet
{
    private final Vector elements = new Vector();

    /**
     * Creates an empty set.
     */
    public PrereqSet()
    {
    }

    /**
     * Creates a set holding the given entries in their order.
     */
    public PrereqSet(OneOffEntry[] oneOffs)
    {
        for (int i = 0; oneOffs != null && i < oneOffs.length; i++)
        {
            add(oneOffs[i]);
        }
    }

    /**
     * Adds an entry unless the set already holds it.
     */
    public void add(OneOffEntry oneOff)
    {
        if (!contains(oneOff))
        {
            elements.add(oneOff);
        }
    }

    /**
     * Returns the number of entries.
     */
    public int size()
    {
        return elements.size();
    }

    /**
     * Returns the entry at the given position.
     */
    public OneOffEntry getElement(int index)
    {
        return (OneOffEntry) elements.get(index);
    }

    /**
     * Returns all entries in order.
     */
    public OneOffEntry[] getAllElements()
    {
        return (OneOffEntry[]) elements.toArray(new OneOffEntry[elements.size()]);
    }

    /**
     * Tells whether the set holds the given entry.
     */
    public boolean contains(OneOffEntry oneOff)
    {
        return elements.contains(oneOff);
    }

    /**
     * Removes the entry at the given position.
     */
    public void delete(int index)
    {
        elements.remove(index);
    }

    /**
     * Removes the given entry if present.
     */
    public void delete(OneOffEntry oneOff)
    {
        elements.remove(oneOff);
    }

    /**
     * Removes every entry of the other set from this one and returns this set.
     */
    public PrereqSet delete(PrereqSet other)
    {
        for (int i = 0; i < other.size(); i++)
        {
            delete(other.getElement(i));
        }
        return this;
    }
}
