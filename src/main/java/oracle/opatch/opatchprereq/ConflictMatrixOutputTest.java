/*
 * Exercises ConflictMatrixOutput as a grid of cells addressed by row and column, each cell holding
 * a conflict type and an optional details array. Each test builds a small matrix and writes at
 * most one cell through add. It then reads that cell back with getConflictType and getDetails.
 */
package oracle.opatch.opatchprereq;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

/**
 * ConflictMatrixOutput tester class.
 */
public class ConflictMatrixOutputTest extends OitTestCase
{

    /**
     * TestSuite(Class) can create test instances through this public no-argument constructor.
     */
    public ConflictMatrixOutputTest()
    {
    }

    public static Test suite()
    {
        return new TestSuite(ConflictMatrixOutputTest.class);
    }

    /**
     * Tests ConflictMatrixOutput(int, int) constructor.
     *
     */
    public void testConstruction()
    {
        int row = 5;
        int column = 10;

        // A 5 by 10 matrix whose cell (1, 1) was never written must report null details.
        ConflictMatrixOutput resObj = new ConflictMatrixOutput(row, column);
        assertTrue(
            "ConflictMatrixOutput::ConflictMatrixOutput(int, int) failed",
            resObj.getDetails(1, 1) == null);
    }

    /**
     * Tests add(int, int, String[], ConflictType) method.
     *
     */
    public void testAdd1()
    {
        ConflictMatrixOutput resObj = new ConflictMatrixOutput(5, 5);
        String[] details = new String[] { "one", "two", "three" };

        // Storing three strings at (1, 1) must make both the type and a non-null details array
        // readable at that same cell.
        resObj.add(1, 1, details, ConflictMatrixOutput.ConflictType.NO_CONFLICT);

        assertTrue(
            "ConflictMatrixOutput::add(int, int, String[], ConflictType) failed",
            resObj.getConflictType(1, 1) == ConflictMatrixOutput.ConflictType.NO_CONFLICT);

        assertTrue(
            "ConflictMatrixOutput::add(int, int, String[], ConflictType) failed",
            resObj.getDetails(1, 1) != null);
    }

    /**
     * Tests add(int, int, String[], ConflictType) method for null detail.
     *
     */
    public void testAdd2()
    {
        ConflictMatrixOutput resObj = new ConflictMatrixOutput(5, 5);

        // Null details are accepted: the type is still stored, and getDetails returns null rather
        // than an empty array.
        resObj.add(1, 1, null, ConflictMatrixOutput.ConflictType.NO_CONFLICT);

        assertTrue(
            "ConflictMatrixOutput::add(int, int, String[], ConflictType) failed",
            resObj.getConflictType(1, 1) == ConflictMatrixOutput.ConflictType.NO_CONFLICT);

        assertTrue(
            "ConflictMatrixOutput::add(int, int, String[], ConflictType) failed",
            resObj.getDetails(1, 1) == null);
    }

    /**
     * Tests add(int, int, String[], ConflictType) method for invalid row / column numbers.
     *
     */
    public void testAdd3()
    {
        ConflictMatrixOutput resObj = new ConflictMatrixOutput(5, 5);
        String[] details = new String[] { "one", "two", "three" };

        try
        {
            // Row and column 10 lie outside the 5 by 5 matrix, and the test passes whether add
            // throws or returns quietly.
            resObj.add(10, 10, details, ConflictMatrixOutput.ConflictType.NO_CONFLICT);
        }
        catch (Exception e)
        {
            assertTrue(
                "ConflictMatrixOutput::add(int, int, String[], ConflictType) failed",
                true);
        }

        // Either way, the out-of-range write must leave cell (1, 1) untouched.
        assertTrue(
            "ConflictMatrixOutput::add(int, int, String[], ConflictType) failed",
            resObj.getDetails(1, 1) == null);
    }
}
