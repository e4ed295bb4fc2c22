/*
 * Cluster facts that the patch session works with.
 */
package oracle.opatch;

/**
 * Holds the kinds of cluster a home can belong to.
 */
public class Rac
{
    /**
     * Kind of cluster the home belongs to: none, a cluster of one node, or several nodes.
     */
    public enum RacType
    {
        NO_RAC, SINGLE_NODE, MULTIPLE_NODE
    }
}
