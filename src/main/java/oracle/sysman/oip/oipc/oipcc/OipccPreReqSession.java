/*
 * A prerequisite session: its settings and the context its checks run in.
 */
package oracle.sysman.oip.oipc.oipcc;

import java.util.Map;

import oracle.sysman.oip.oipc.oipcu.OipcuPrereqProps;

/**
 * A prerequisite session.
 */
public class OipccPreReqSession
{
    private OipcuPrereqProps m_props;
    private Map m_context;

    /**
     * Builds a session whose context is the given command-line variables and whose settings come
     * from the System properties.
     */
    public OipccPreReqSession(Map cmdVars)
    {
        m_context = cmdVars;
        m_props = new OipcuPrereqProps();
    }

    /**
     * Returns the settings of the session.
     */
    public OipcuPrereqProps getPrereqProps()
    {
        return m_props;
    }

    /**
     * Returns the context of the session: the command-line variables, by lower-cased name.
     */
    public Map getPrereqContext()
    {
        return m_context;
    }
}
