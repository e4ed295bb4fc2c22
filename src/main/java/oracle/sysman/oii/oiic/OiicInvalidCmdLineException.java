/*
 * Thrown when a command line cannot be taken: invalid arguments, an option without its value, or
 * no option definitions for the application.
 */
package oracle.sysman.oii.oiic;

/**
 * An invalid command line.
 */
public class OiicInvalidCmdLineException extends Exception
{
  /**
   * Builds the exception with its message.
   */
  public OiicInvalidCmdLineException(String sMsg)
  {
    super(sMsg);
  }
}
