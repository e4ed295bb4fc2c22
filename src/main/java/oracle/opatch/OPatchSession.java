/*
 * The kinds of session the patching tool runs, and the tool's version.
 */
package oracle.opatch;

/**
 * A kind of session: apply, rollback or inventory listing.
 */
public class OPatchSession
{
    /**
     * Applies a patch to a home.
     */
    public static final OPatchSession APPLY = new OPatchSession("Apply");

    /**
     * Rolls a patch back from a home.
     */
    public static final OPatchSession ROLLBACK = new OPatchSession("Rollback");

    /**
     * Lists what a home holds; it changes nothing.
     */
    public static final OPatchSession LSINVENTORY = new OPatchSession("LsInventory");

    private static final String VERSION = "10.2.0.0.0";

    private String sessionName;

    private OPatchSession(String sessionName)
    {
        this.sessionName = sessionName;
    }

    /**
     * Returns the session's name.
     */
    public String getSessionName()
    {
        return sessionName;
    }

    /**
     * Returns the version of the tool.
     */
    public static String getVersion()
    {
        return VERSION;
    }
}
