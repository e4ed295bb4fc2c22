/*
 * The settings of a prerequisite session, taken from the System properties under the prefix
 * "oracle.prereq." (the prefix of the prerequisite application), such as rulemap and
 * prerequisite_input.
 */
package oracle.sysman.oip.oipc.oipcu;

import java.util.Enumeration;
import java.util.Properties;

/**
 * The settings of a prerequisite session.
 */
public class OipcuPrereqProps
{
    /** Prefix of the System properties that hold the settings. */
    public static final String PREFIX = "oracle.prereq.";

    private Properties m_props = new Properties();

    /**
     * Takes the settings from the System properties under PREFIX, named without it.
     */
    public OipcuPrereqProps()
    {
        Properties sysProps = System.getProperties();
        for (Enumeration en = sysProps.propertyNames(); en.hasMoreElements();)
        {
            String sName = (String)en.nextElement();
            if (sName.startsWith(PREFIX))
            {
                m_props.setProperty(sName.substring(PREFIX.length()), sysProps.getProperty(sName));
            }
        }
    }

    /**
     * Returns the value of the named setting, or null if it is not set.
     */
    public String getPropertyValue(String sKey)
    {
        return m_props.getProperty(sKey);
    }
}
