/*
 * Stand-in for an outside tracing class that no package registry serves here. It keeps only the
 * members this project calls: a static trace switch with a level.
 */
package oracle.ops.mgmt.trace;

/**
 * A static trace switch with a level.
 */
public class Trace
{
  private static boolean s_bEnabled = false;
  private static int s_iLevel = 0;

  /**
   * Switches tracing on at the given level.
   */
  public static void enableTrace(int iLevel)
  {
    s_bEnabled = true;
    s_iLevel = iLevel;
  }

  /**
   * Tells whether tracing is switched on.
   */
  public static boolean isTraceEnabled()
  {
    return s_bEnabled;
  }

  /**
   * Tells whether tracing is switched on at the given level or a higher one.
   */
  public static boolean isLevelEnabled(int iLevel)
  {
    return s_bEnabled && iLevel <= s_iLevel;
  }
}
