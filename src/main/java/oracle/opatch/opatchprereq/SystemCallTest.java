/*
 * Runs SystemCall.runtimeExec three ways and checks the ExecReturn it gives back: a plain ls, an
 * echo that refers to the T_WORK variable supplied through envp, and a command name expected not
 * to exist. Each test builds a one-element command array, an environment array holding only T_WORK
 * taken from OpatchJunitUtil.t_work, and the current directory as the run directory. suite()
 * passes the class to a TestSuite.
 */
package oracle.opatch.opatchprereq;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.opatch.OpatchJunitUtil;
import oracle.sysman.oit.OitTestCase;

/*
 * This is test class for testing SystemCall.runtimeExec functionality.
*/

public class SystemCallTest extends OitTestCase
{

    private String oracleHomePath;

    //This function will set up the JUnit Framework
    public static Test suite()
    {
        return new TestSuite(SystemCallTest.class);
    }

    public void testRuntimeExec1()
    {
        String[] command = new String[1];
        command[0] = "ls";
        String[] envp = new String[1];
        // The environment array holds only T_WORK, written in NAME=value form.
        envp[0] = "T_WORK=" + OpatchJunitUtil.t_work;
        String runDir = "." ;
        SystemCall.ExecReturn er;
        // The ls case checks only isOK(); it does not check the return code.
        er = SystemCall.runtimeExec(command,envp,runDir);
        assertTrue("SystemCall::runtimeExec() failed for 'ls' case", er.isOK());
    }
    
    public void testRuntimeExec2()
    {
        String[] command = new String[1];
        // The whole string, including the variable reference, is a single array element; the test
        // expects runtimeExec to succeed and to report exit code 0.
        command[0] = "echo $T_WORK";
        String[] envp = new String[1];
        envp[0] = "T_WORK=" + OpatchJunitUtil.t_work;
        String runDir = "." ;
        SystemCall.ExecReturn er;
        er = SystemCall.runtimeExec(command,envp,runDir);
        assertTrue("SystemCall::runtimeExec() failed for 'echo' case", er.isOK());
        assertTrue("SystemCall::runtimeExec() failed for 'echo' case", er.getReturnCode()==0);
    }
    
    public void testRuntimeExec3()
    {
        String[] command = new String[1];
        // A command name expected to be unknown: the test requires isOK() to be false and the
        // return code to be non-zero.
        command[0] = "eeerr $T_WORK";
        String[] envp = new String[1];
        envp[0] = "T_WORK=" + OpatchJunitUtil.t_work;
        String runDir = "." ;
        SystemCall.ExecReturn er;
        er = SystemCall.runtimeExec(command,envp,runDir); 
        assertFalse("SystemCall::runtimeExec() failed for non-existent command case", er.isOK());
        assertTrue("SystemCall::runtimeExec() failed for non-existent command case", er.getReturnCode()!=0);
    }
    
}
