/*
 * Raised by the test file helpers of OitFileOps when a file cannot be made.
 */
package oracle.sysman.oit;

/**
 * A test file helper could not do its work.
 */
public class OitFileOpsException extends Exception
{
    public OitFileOpsException(String sMessage)
    {
        super(sMessage);
    }
}
