/*
 * Runs a command line on this machine through the shell and reports how it ended.
 */
package oracle.opatch.opatchprereq;

/**
 * Static helper that runs shell command lines for the prerequisite checks.
 */
public class SystemCall
{
    /**
     * Exit status of a command run by runtimeExec.
     */
    public static class ExecReturn
    {
        private final int returnCode;
        private final String output;

        /**
         * Creates the status of a finished command.
         */
        public ExecReturn(int returnCode, String output)
        {
            this.returnCode = returnCode;
            this.output = output;
        }

        /**
         * Tells whether the command started and exited with 0.
         */
        public boolean isOK()
        {
            return returnCode == 0;
        }

        /**
         * Returns the exit code; -1 when the command could not be started.
         */
        public int getReturnCode()
        {
            return returnCode;
        }

        /**
         * Returns what the command printed, standard error included.
         */
        public String getOutput()
        {
            return output;
        }
    }

    /**
     * Runs the command line made of the given words through "sh -c", with the given environment
     * (null for this process's) in the given directory, and waits for it.
     */
    public static ExecReturn runtimeExec(String[] command, String[] envp, String runDir)
    {
        StringBuffer line = new StringBuffer();
        for (int i = 0; i < command.length; i++)
        {
            if (i > 0)
            {
                line.append(' ');
            }
            line.append(command[i]);
        }
        StringBuffer output = new StringBuffer();
        int status = oracle.opatch.SystemCall.runShell(line.toString(), envp, runDir, output);
        return new ExecReturn(status, output.toString());
    }
}
