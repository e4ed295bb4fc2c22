/*
 * Settings of a utility session: the command to run, the XML input and the time-stamped patch
 * ID. Each is unset until its setter is called.
 */
package oracle.opatch.opatchutil;

/**
 * Static holder of the utility session settings.
 */
public class UtilEnv
{
    private static String command;
    private static String xml;
    private static String timeStampedPatchID;

    /**
     * Tells whether a command was set.
     */
    public static boolean isCommand()
    {
        return command != null;
    }

    /**
     * Sets the command.
     */
    public static void setCommand(String value)
    {
        command = value;
    }

    /**
     * Returns the command, or null.
     */
    public static String getCommand()
    {
        return command;
    }

    /**
     * Tells whether an XML input was set.
     */
    public static boolean isXML()
    {
        return xml != null;
    }

    /**
     * Sets the XML input.
     */
    public static void setXML(String value)
    {
        xml = value;
    }

    /**
     * Returns the XML input, or null.
     */
    public static String getXML()
    {
        return xml;
    }

    /**
     * Tells whether a time-stamped patch ID was set.
     */
    public static boolean isTimeStampedPatchID()
    {
        return timeStampedPatchID != null;
    }

    /**
     * Sets the time-stamped patch ID.
     */
    public static void setTimeStampedPatchID(String value)
    {
        timeStampedPatchID = value;
    }

    /**
     * Returns the time-stamped patch ID, or null.
     */
    public static String getTimeStampedPatchID()
    {
        return timeStampedPatchID;
    }
}
