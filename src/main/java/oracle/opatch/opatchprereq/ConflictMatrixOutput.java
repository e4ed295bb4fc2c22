/*
 * A prerequisite result that records, for each pair of patches, the kind of conflict found and
 * its details.
 */
package oracle.opatch.opatchprereq;

/**
 * Matrix of conflict types and details; rows and columns are patch positions.
 */
public class ConflictMatrixOutput extends PrereqResult
{
    /**
     * The kind of relation found between two patches.
     */
    public static enum ConflictType
    {
        NO_CONFLICT, BUG_SUPERSET, BUG_SUBSET, BUG_CONFLICT, FILE_CONFLICT, IDENTICAL
    }

    private final String[][][] details;
    private final ConflictType[][] types;

    /**
     * Creates an empty matrix of the given size.
     */
    public ConflictMatrixOutput(int rows, int columns)
    {
        details = new String[rows][columns][];
        types = new ConflictType[rows][columns];
    }

    /**
     * Records the details and conflict type of one cell; a cell outside the matrix throws
     * ArrayIndexOutOfBoundsException.
     */
    public void add(int row, int column, String[] cellDetails, ConflictType type)
    {
        types[row][column] = type;
        details[row][column] = cellDetails;
    }

    /**
     * Returns the details of one cell, or null.
     */
    public String[] getDetails(int row, int column)
    {
        return details[row][column];
    }

    /**
     * Returns the conflict type of one cell, or null when nothing was recorded.
     */
    public ConflictType getConflictType(int row, int column)
    {
        return types[row][column];
    }

    /**
     * Returns the number of rows.
     */
    public int getRows()
    {
        return types.length;
    }

    /**
     * Returns the number of columns.
     */
    public int getColumns()
    {
        return types.length == 0 ? 0 : types[0].length;
    }
}
