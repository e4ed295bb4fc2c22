/*
 * Tests the static set/get/is trios in UtilEnv for the command, XML and time-stamped patch ID
 * values. Each test reads the is-flag before setting, sets a value, reads the flag and the getter
 * again, and expects the flag to go from false to true with the value returned unchanged. Because
 * UtilEnv keeps this state statically, the "before" check holds only if nothing earlier in the
 * same JVM has set that value; running a test twice in one run would fail it. The tests share no
 * values with each other, since each one touches a different setting.
 */
package oracle.opatch.opatchutil;

import java.util.Date;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

public class UtilEnvTest
        extends OitTestCase
{

    public static Test suite()
    {

        // Builds the TestSuite from this class by reflection.
        return new TestSuite(UtilEnvTest.class);
    }

    public void testCommand()
    {
        String command = "ls";
        // Captured before setCommand, so that the second assertion can show the flag changed
        // because of this call.
        boolean beforeCmdSet = UtilEnv.isCommand();

        UtilEnv.setCommand(command);

        boolean afterCmdSet = UtilEnv.isCommand();

        String expCommand = UtilEnv.getCommand();

        // Collects the before and after flags and both strings into the failure messages, so a
        // failing run shows all four values.
        StringBuffer buff = new StringBuffer();

        buff.append("beforeCmdSet=");
        buff.append(beforeCmdSet);
        buff.append(", afterCmdSet=");
        buff.append(afterCmdSet);
        buff.append("command=");
        buff.append(command);
        buff.append(", expCommand=");
        buff.append(expCommand);

        // Checks the round trip first: getCommand must return exactly the string that was set.
        assertTrue(
                "UtilEnv::setCommand()/getCommand() failed: " + buff.toString(),
                command.equals(expCommand));

        assertTrue(
                "UtilEnv::setCommand()/isCommand() failed: " + buff.toString(),
                !beforeCmdSet && afterCmdSet);
    }


    public void testXML()
    {
        // Any non-empty marker would do here; only equality with getXML() and the flag change are
        // asserted.
        String xml = "n/a";
        boolean beforeXMLSet = UtilEnv.isXML();

        UtilEnv.setXML(xml);

        boolean afterXMLSet = UtilEnv.isXML();

        String expXML = UtilEnv.getXML();

        assertTrue("UtilEnv::setXML()/getXML() failed.", xml.equals(expXML));

        assertTrue("UtilEnv::setXML()/isXML() failed.", !beforeXMLSet && afterXMLSet);
    }

    public void testTimeStampedPatchID()
    {
        // Date.toString() of the current time is only a value to round-trip; nothing parses it,
        // and only string equality is checked.
        Date d = new Date();
        String timeStamp = d.toString();
        boolean beforeSet = UtilEnv.isTimeStampedPatchID();
        UtilEnv.setTimeStampedPatchID(timeStamp);
        boolean afterSet = UtilEnv.isTimeStampedPatchID();
        String expTimeStamp = UtilEnv.getTimeStampedPatchID();

        StringBuffer buff = new StringBuffer("timeStamp=");
        buff.append(timeStamp);
        buff.append(", expTimeStamp=");
        buff.append(expTimeStamp);
        buff.append(", beforeSet=");
        buff.append(beforeSet);
        buff.append(", afterSet=");
        buff.append(afterSet);

        assertTrue(
                "UtilEnv::setTimeStampedPatchID()/getTimeStampedPatchID() failed: " + buff.toString(),
                timeStamp.equals(expTimeStamp));

        // Requires isTimeStampedPatchID to be false before the set and true after it, which
        // depends on no earlier set in this JVM.
        assertTrue(
                "UtilEnv::setTimeStampedPatchID()/isTimeStampedPatchID() failed: " + buff.toString(),
                !beforeSet && afterSet);
    }
}
