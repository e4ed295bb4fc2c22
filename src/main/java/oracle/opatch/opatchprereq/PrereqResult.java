/*
 * The outcome of one prerequisite check: an execution status and a list of details.
 */
package oracle.opatch.opatchprereq;

import java.util.Vector;

/**
 * Holds the status of a prerequisite check and the details it gathered.
 */
public class PrereqResult
{
    /**
     * The status a check can end with.
     */
    public static enum ExecuteStatus
    {
        NOT_EXECUTED, PASSED, FAILED
    }

    private ExecuteStatus result;
    private Vector details;

    /**
     * Creates a result that has not been executed yet, with no details.
     */
    public PrereqResult()
    {
        this(ExecuteStatus.NOT_EXECUTED, new Vector());
    }

    /**
     * Creates a result with the given status and details.
     */
    public PrereqResult(ExecuteStatus result, Vector details)
    {
        this.result = result;
        this.details = details;
    }

    /**
     * Returns the status.
     */
    public ExecuteStatus getResult()
    {
        return result;
    }

    /**
     * Sets the status.
     */
    public void setResult(ExecuteStatus result)
    {
        this.result = result;
    }

    /**
     * Replaces the details.
     */
    public void setResultDetails(Vector details)
    {
        this.details = details;
    }

    /**
     * Returns the details.
     */
    public Vector getResultDetails()
    {
        return details;
    }

    /**
     * Appends one detail.
     */
    public void addDetail(Object detail)
    {
        if (details == null)
        {
            details = new Vector();
        }
        details.add(detail);
    }

    /**
     * Marks the result FAILED and records why.
     */
    void fail(Object detail)
    {
        result = ExecuteStatus.FAILED;
        addDetail(detail);
    }
}
