/*
 * Base of a command-line application. The options an application accepts are defined in a
 * properties resource on the class path, named by getPropFileName() in dotted form: each line
 * "name=type" or "name=type,key" defines the option -name of the given type, whose value goes to
 * the System property key (by default getSystemPropertyPrefix() + name). A command line holds
 * options ("-name", "-noname" for a switch, "-name value" for a value option) and assignments
 * ("NAME=value", kept in the argument map under the lower-cased name).
 */
package oracle.sysman.oii.oiic;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.ops.mgmt.trace.Trace;

/**
 * Base of a command-line application: reads its command line into System properties and an
 * argument map.
 */
public class OiicBaseApp
{
  /** Type of a switch that is off by default. */
  private static final int TYPE_SWITCH = 1;
  /** Type of a switch that is on by default. */
  private static final int TYPE_SWITCH_ON = 2;
  /** Type of a switch that is off by default, like TYPE_SWITCH. */
  private static final int TYPE_SWITCH_OFF = 3;

  private static final String HELP = "help";
  private static final String DEBUG = "oracle.installer.debug";
  private static final String LOCAL = "oracle.installer.local";
  private static final String CLUSTER_ENABLED = "oracle.installer.clusterEnabled";
  /** Trace level switched on by the debug property. */
  private static final int DEBUG_TRACE_LEVEL = 2;

  private String m_sAppName;
  /** Option name to its Option. */
  private Hashtable m_options;
  private Map m_cmdArgs = new HashMap();
  private Properties m_cmdProps = new Properties();
  private Properties m_defaultsOverriden = new Properties();
  private List m_invalidArgs;

  /**
   * Builds the application of the given name.
   */
  public OiicBaseApp(String sAppName)
  {
    m_sAppName = sAppName;
  }

  /**
   * Returns the application name.
   */
  public String getAppName()
  {
    return m_sAppName;
  }

  /**
   * Returns the dotted name of the option definitions: the application name followed by "_app".
   */
  protected String getPropFileName()
  {
    return m_sAppName + "_app";
  }

  /**
   * Returns the prefix of the System properties of the options: "oracle." + application name +
   * ".".
   */
  protected String getSystemPropertyPrefix()
  {
    return "oracle." + m_sAppName + ".";
  }

  /**
   * Returns the default value of an option type: "false" for TYPE_SWITCH and TYPE_SWITCH_OFF,
   * "true" for TYPE_SWITCH_ON, and "" (no default) for a value option.
   */
  public static String getDefValForType(int iType)
  {
    switch (iType)
    {
      case TYPE_SWITCH:
      case TYPE_SWITCH_OFF:
        return "false";
      case TYPE_SWITCH_ON:
        return "true";
      default:
        return "";
    }
  }

  /**
   * Returns the value that turns a switch of the given type away from its default, and "" for a
   * value option.
   */
  public static String getValForType(int iType)
  {
    switch (iType)
    {
      case TYPE_SWITCH:
      case TYPE_SWITCH_OFF:
        return "true";
      case TYPE_SWITCH_ON:
        return "false";
      default:
        return "";
    }
  }

  /**
   * Returns the map of the command-line assignments, by lower-cased name.
   */
  public Map getCommandLineArgs()
  {
    return m_cmdArgs;
  }

  /**
   * Returns the option values of the last command line read, by System property key.
   */
  public Properties getCmdProps()
  {
    return m_cmdProps;
  }

  /**
   * Returns the defaults that the last setDefaults() applied, by System property key.
   */
  public Properties getDefaultsOverriden()
  {
    return m_defaultsOverriden;
  }

  /**
   * Returns the arguments of the last command line that were not understood, or null if there
   * were none.
   */
  public List getInvalidArgsList()
  {
    return m_invalidArgs;
  }

  /**
   * Tells whether the last command line had arguments that were not understood.
   */
  public boolean anyInvalidArgsFound()
  {
    return m_invalidArgs != null;
  }

  /**
   * Tells whether help was asked for, on the command line or through the System property.
   */
  public boolean isHelpOptionSpecified()
  {
    return Boolean.getBoolean(getSystemPropertyPrefix() + HELP);
  }

  /**
   * Reads the option definitions and returns the option names.
   *
   * @throws OiicInvalidCmdLineException if there are no option definitions
   */
  public List setupAppProperties() throws OiicInvalidCmdLineException
  {
    ResourceBundle defs;
    try
    {
      defs = ResourceBundle.getBundle(getPropFileName());
    }
    catch (MissingResourceException e)
    {
      throw new OiicInvalidCmdLineException("No option definitions " + getPropFileName() + " for " + m_sAppName);
    }
    m_options = new Hashtable();
    for (Enumeration en = defs.getKeys(); en.hasMoreElements();)
    {
      String sName = (String)en.nextElement();
      String[] saDef = defs.getString(sName).split(",");
      String sKey = saDef.length > 1 ? saDef[1].trim() : getSystemPropertyPrefix() + sName;
      m_options.put(sName, new Option(Integer.parseInt(saDef[0].trim()), sKey));
    }
    return new Vector(m_options.keySet());
  }

  private Hashtable getOptions() throws OiicInvalidCmdLineException
  {
    if (m_options == null)
    {
      setupAppProperties();
    }
    return m_options;
  }

  private void addInvalidArg(String sArg)
  {
    if (m_invalidArgs == null)
    {
      m_invalidArgs = new Vector();
    }
    m_invalidArgs.add(sArg);
  }

  /**
   * Reads a command line: assignments into the argument map, options into the returned
   * Properties (also kept as getCmdProps()), and arguments not understood into the invalid list;
   * an unknown option takes the word after it with it.
   *
   * @throws OiicInvalidCmdLineException if there are no option definitions or a value option
   *         lacks its value
   */
  public Properties parseCmdLineEx(String[] saArgs) throws OiicInvalidCmdLineException
  {
    Hashtable options = getOptions();
    m_cmdArgs.clear();
    m_cmdProps = new Properties();
    m_invalidArgs = null;
    for (int i = 0; i < saArgs.length; i++)
    {
      String sArg = saArgs[i];
      if (!sArg.startsWith("-"))
      {
        int iEq = sArg.indexOf('=');
        if (iEq > 0)
        {
          m_cmdArgs.put(sArg.substring(0, iEq).toLowerCase(), sArg.substring(iEq + 1));
        }
        else
        {
          addInvalidArg(sArg);
        }
        continue;
      }
      String sName = sArg.substring(1);
      Option option = (Option)options.get(sName);
      boolean bNegated = false;
      if (option == null && sName.startsWith("no"))
      {
        option = (Option)options.get(sName.substring(2));
        bNegated = option != null && option.isSwitch();
        if (!bNegated)
        {
          option = null;
        }
      }
      boolean bHasNext = i + 1 < saArgs.length;
      if (option == null)
      {
        addInvalidArg(sArg);
        if (bHasNext && !saArgs[i + 1].startsWith("-") && saArgs[i + 1].indexOf('=') < 0)
        {
          addInvalidArg(saArgs[++i]);
        }
      }
      else if (option.isSwitch())
      {
        m_cmdProps.setProperty(option.m_sKey, bNegated ? "false" : "true");
      }
      else if (bHasNext)
      {
        m_cmdProps.setProperty(option.m_sKey, saArgs[++i]);
      }
      else
      {
        throw new OiicInvalidCmdLineException("The option " + sArg + " needs a value.");
      }
    }
    return m_cmdProps;
  }

  /**
   * Reads a command line and applies it: option values and then defaults go to System properties,
   * followed by setAdditionalProperties(); help is shown if asked for.
   *
   * @throws OiicInvalidCmdLineException if the command line has arguments that are not
   *         understood, or parseCmdLineEx() fails
   */
  public void processCommandLine(String[] saArgs) throws OiicInvalidCmdLineException
  {
    parseCmdLineEx(saArgs);
    if (anyInvalidArgsFound())
    {
      throw new OiicInvalidCmdLineException("Invalid command line arguments: " + m_invalidArgs);
    }
    setSystemProperties(m_cmdProps);
    setDefaults();
    setAdditionalProperties();
    if (isHelpOptionSpecified())
    {
      displayHelp();
    }
  }

  /**
   * Like processCommandLine(), but prints an invalid command line's message to standard error
   * instead of throwing.
   */
  public void processCmdLine(String[] saArgs)
  {
    try
    {
      processCommandLine(saArgs);
    }
    catch (OiicInvalidCmdLineException e)
    {
      System.err.println(e.getMessage());
    }
  }

  /**
   * Sets the default of each option whose System property is unset and whose type has a default;
   * getDefaultsOverriden() then returns those defaults. Missing option definitions are reported on
   * standard error.
   */
  public void setDefaults()
  {
    m_defaultsOverriden = new Properties();
    Hashtable options;
    try
    {
      options = getOptions();
    }
    catch (OiicInvalidCmdLineException e)
    {
      System.err.println(e.getMessage());
      return;
    }
    for (Enumeration en = options.elements(); en.hasMoreElements();)
    {
      Option option = (Option)en.nextElement();
      String sDefault = getDefValForType(option.m_iType);
      if (sDefault.length() > 0 && System.getProperty(option.m_sKey) == null)
      {
        m_defaultsOverriden.setProperty(option.m_sKey, sDefault);
      }
    }
    setSystemProperties(m_defaultsOverriden);
  }

  /**
   * Copies each of the given properties into the System properties.
   */
  public void setSystemProperties(Properties props)
  {
    for (Enumeration en = props.propertyNames(); en.hasMoreElements();)
    {
      String sName = (String)en.nextElement();
      System.setProperty(sName, props.getProperty(sName));
    }
  }

  /**
   * Sets the properties that follow from others: the debug property switches tracing on, and a
   * local run and a cluster run exclude each other (local turns cluster off, cluster turned off
   * makes the run local).
   */
  public void setAdditionalProperties()
  {
    if (Boolean.getBoolean(DEBUG))
    {
      Trace.enableTrace(DEBUG_TRACE_LEVEL);
    }
    if (Boolean.getBoolean(LOCAL))
    {
      System.setProperty(CLUSTER_ENABLED, "false");
    }
    else if ("false".equalsIgnoreCase(System.getProperty(CLUSTER_ENABLED)))
    {
      System.setProperty(LOCAL, "true");
    }
  }

  /**
   * Prints the usage of the application to standard output.
   */
  protected void displayHelp()
  {
    System.out.println("Usage: " + m_sAppName + " [options] [NAME=value ...]");
    Vector names = new Vector(m_options.keySet());
    Collections.sort(names);
    for (int i = 0; i < names.size(); i++)
    {
      String sName = (String)names.get(i);
      System.out.println("  -" + sName + (((Option)m_options.get(sName)).isSwitch() ? "" : " <value>"));
    }
  }

  /**
   * An option definition: its type and its System property key.
   */
  private static class Option
  {
    private int m_iType;
    private String m_sKey;

    private Option(int iType, String sKey)
    {
      m_iType = iType;
      m_sKey = sKey;
    }

    private boolean isSwitch()
    {
      return m_iType == TYPE_SWITCH || m_iType == TYPE_SWITCH_ON || m_iType == TYPE_SWITCH_OFF;
    }
  }
}
