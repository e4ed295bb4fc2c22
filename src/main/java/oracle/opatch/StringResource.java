/*
 * Fixed strings of the patching tool.
 */
package oracle.opatch;

/**
 * Fixed strings of the patching tool.
 */
public class StringResource
{
    /**
     * The log folder below a base folder.
     */
    public static final String CENTRAL_LOG_DIR = "cfgtoollogs/opatch";
}
