/*
 * One named input of an action, such as a path or a list of nodes.
 */
package oracle.sysman.oii.oiil;

import java.util.Vector;

/**
 * A named input value of an action.
 */
public class OiilActionInputElement
{
    private String m_sName;
    private Object m_oValue;

    /**
     * @param sName the input name the action looks it up by
     * @param oValue the value: a String, or a String[] for a list
     * @param bSecure whether the value must be kept out of messages (no action here shows one)
     * @param sDisplayName the name shown to a user
     */
    public OiilActionInputElement(String sName, Object oValue, boolean bSecure, String sDisplayName)
    {
        m_sName = sName;
        m_oValue = oValue;
    }

    /**
     * Returns the input name.
     */
    public String getName()
    {
        return m_sName;
    }

    /**
     * Returns the value.
     */
    public Object getValue()
    {
        return m_oValue;
    }

    /**
     * Returns the value of the input of that name in a list of inputs.
     *
     * @param vInputs the inputs, each an OiilActionInputElement
     * @param sName the input name
     * @return its value, or null if no input has that name
     */
    public static Object getValue(Vector vInputs, String sName)
    {
        for (int i = 0; i < vInputs.size(); i++)
        {
            OiilActionInputElement el = (OiilActionInputElement)vInputs.elementAt(i);
            if (el.getName().equals(sName))
            {
                return el.getValue();
            }
        }
        return null;
    }
}
