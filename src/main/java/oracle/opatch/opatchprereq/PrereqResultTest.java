/*
 * Checks PrereqResult, which holds an ExecuteStatus and a Vector of detail objects. The tests
 * cover its two constructors, the status setter, and the detail setter and adder. Each test starts
 * from a new instance and reads back through getResult or getResultDetails.
 */
package oracle.opatch.opatchprereq;

import java.util.Vector;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

/**
 * PrereqResult tester class.
 */
public class PrereqResultTest extends OitTestCase
{

    public PrereqResultTest()
    {
    }

    public static Test suite()
    {
        return new TestSuite(PrereqResultTest.class);
    }

    /**
     * Tests PrereqResult constructor.
     *
     */
    public void testConstruction1()
    {
        // A result built with no arguments must start in NOT_EXECUTED before any status is set.
        PrereqResult resObj = new PrereqResult();

        assertTrue(
            "PrereqResult::PrereqResult() failed",
            resObj.getResult() == PrereqResult.ExecuteStatus.NOT_EXECUTED);
    }

    /**
     * Tests PrereqResult(ExecuteStatus, Vector) constructor.
     *
     */
    public void testConstruction2()
    {
        Vector details = new Vector();
        details.add("One entry");
        // Only the status is read back here; the one-item details Vector passed in is not checked.
        PrereqResult resObj = new PrereqResult(PrereqResult.ExecuteStatus.PASSED, details);

        assertTrue(
            "PrereqResult::PrereqResult(ExecuteStatus, Vector) failed",
            resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
    }

    /**
     * Tests setResult(ExecuteStatus) method.
     *
     */
    public void testSetResult()
    {
        PrereqResult resObj = new PrereqResult();
        resObj.setResult(PrereqResult.ExecuteStatus.PASSED);

        assertTrue(
            "PrereqResult::setResult(ExecuteStatus) failed",
            resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
    }

    /**
     * Tests setResultDetails(Vector) and getResultDetails methods.
     *
     */
    public void testSetResultDetails()
    {
        PrereqResult resObj = new PrereqResult();

        // The Vector is raw, so any object type can go in, and a three-item Vector must read back
        // with size 3.
        Vector details = new Vector();
        details.add("One");
        details.add("Two");
        details.add("Three");
        resObj.setResultDetails(details);

        assertTrue(
            "PrereqResult::setResultDetails(Vector) failed",
            resObj.getResultDetails().size() == 3);
    }

    /**
     * Tests addDetail(Object) method.
     *
     */
    public void testAddDetail()
    {
        PrereqResult resObj = new PrereqResult();

        // Details may be of mixed types: a String and then an Integer both count, and the size
        // grows from 1 to 2, so the second call appends rather than replacing the first.
        resObj.addDetail("One");

        assertTrue(
            "PrereqResult::addDetail(Object) failed",
            resObj.getResultDetails().size() == 1);

        resObj.addDetail(new Integer(5));
        
        assertTrue(
            "PrereqResult::addDetail(Object) failed",
            resObj.getResultDetails().size() == 2);
    }
}
