/*
 * The prerequisite application: a command-line application that runs a prerequisite session.
 */
package oracle.sysman.oip.oipc.oipcc;

import oracle.sysman.oii.oiic.OiicBaseApp;

/**
 * The prerequisite application.
 */
public class OipccPrereqApp extends OiicBaseApp
{
    private OipccPreReqSession m_session;

    /**
     * Builds the application of the given name.
     */
    public OipccPrereqApp(String sAppName)
    {
        super(sAppName);
    }

    /**
     * Starts the session over the command-line variables read so far.
     */
    public void initialize()
    {
        m_session = new OipccPreReqSession(getCommandLineArgs());
    }

    /**
     * Returns the session, or null before initialize().
     */
    public OipccPreReqSession getPrereqSession()
    {
        return m_session;
    }
}
