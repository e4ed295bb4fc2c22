/*
 * Unit tests for OiicBaseApp, run through two subclasses declared at the bottom: OiicTestApp pins
 * the property file name and OiicTestApp2 pins the System property prefix, while everything else
 * comes from the base class. Most tests feed a fixed argument array through one of the command
 * line entry points. They then check the resulting System properties, the returned Properties or
 * the argument map. System properties are JVM-wide and persist between tests, so each such test
 * first calls cleanUpSystemProps; otherwise values left by an earlier test could satisfy or break
 * its assertions.
 */
package oracle.sysman.oii.oiic;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.ops.mgmt.trace.Trace;
import oracle.sysman.oit.OitTestCase;

/**
 * This class contains the test cases for OiicBaseApp class.
 */
public class OiicBaseAppTest extends OitTestCase
{
  /**
   * JUnit main method for this test
   */
  public static void main(String[] sArgs)
  {
    // Runs the suite in the text runner, so these tests can be started on their own.
    TestRunner.run(suite());
  }

  /**
   * JUnit test suite for this test
   */
  public static Test suite()
  {
    // A TestSuite built from a class gathers each public no-argument method whose name starts
    // with test.
    return new TestSuite(OiicBaseAppTest.class);
  }

  /**
   * test of the object construction.
   */
  public void testConstruction()
  {
    OiicBaseApp testApp = new OiicTestApp("testapp");
    assertTrue(testApp != null);
    // Tested minimally here just to make sure that the
    // base class is properly initialized.
    String sAppName = testApp.getAppName();
    // The comparison ignores case, so the test passes whatever case the base class keeps the name
    // in.
    assertTrue(sAppName.equalsIgnoreCase("testapp"));
  }

  /**
   * test of method getAppName
   */
  public void testGetAppName()
  {
    OiicBaseApp testApp = new OiicTestApp("testapp");
    assertTrue(testApp != null);
    assertTrue(testApp.getAppName().equalsIgnoreCase("testapp"));
  }

  /**
   * test of method getPropFileName using app name testapp
   */
  public void testGetPropFileName1()
  {
    OiicTestApp testApp = new OiicTestApp("testapp");
    assertTrue(testApp != null);
    String sTestPropFile = "test.oracle.sysman.oii.oiic.testapp";
    // OiicTestApp overrides getPropFileName, so this checks that the call reaches the override
    // rather than a name derived from the app name.
    assertTrue(testApp.getPropFileName().equalsIgnoreCase(sTestPropFile));
  }

  /**
   * test of method getPropFileName using app name testapp2
   */
  public void testGetPropFileName2()
  {
    // OiicTestApp2 keeps the base getPropFileName; the expectation shows the base deriving it from
    // the app name, so "testapp2" gives "testapp2_app".
    OiicTestApp2 testApp = new OiicTestApp2("testapp2");
    assertTrue(testApp != null);
    String sTestPropFile = "testapp2_app";
    assertTrue(testApp.getPropFileName().equalsIgnoreCase(sTestPropFile));
  }

  /**
   * test of method getSystemPropertyPrefix.
   */
  public void testGetSystemPropertyPrefix1()
  {
    OiicTestApp testApp = new OiicTestApp("myapp");
    // Without an override the prefix is built from the app name: "myapp" gives "oracle.myapp.",
    // with the trailing dot that later keys such as "oracle.testapp.silent" follow.
    String sExpectedPrefix = "oracle.myapp.";

    assertTrue(testApp.getSystemPropertyPrefix().equalsIgnoreCase(sExpectedPrefix));
  }

  /**
   * Checks that OiicTestApp2's override replaces the derived prefix; the expected value is the
   * overriding literal as it stands, with no trailing dot.
   */
  public void testGetSystemPropertyPrefix2()
  {
    OiicTestApp2 testApp = new OiicTestApp2("myapp");
    String sExpectedPrefix = "oracle.test.OiicBaseApp";

    assertTrue(testApp.getSystemPropertyPrefix().equalsIgnoreCase(sExpectedPrefix));
  }

  /**
   * test of method getDefValForType
   */
  public void testGetDefValForType()
  {
    // Default values by type code: 1 and 3 give "false", 2 gives "true", and any other code, such
    // as 4 or 0, gives an empty string.
    String sVal = OiicBaseApp.getDefValForType(1);
    assertTrue(sVal == "false");

    sVal = OiicBaseApp.getDefValForType(2);
    assertTrue(sVal == "true");

    sVal = OiicBaseApp.getDefValForType(3);
    assertTrue(sVal == "false");

    sVal = OiicBaseApp.getDefValForType(4);
    assertTrue(sVal == "");

    sVal = OiicBaseApp.getDefValForType(0);
    assertTrue(sVal == "");

  }

  /**
   * test of method getValForType
   */
  public void testGetValForType()
  {
    // getValForType gives the opposite of getDefValForType for codes 1 to 3; for example, code 2
    // gives "false" where its default is "true". Other codes give the same empty string.
    String sVal = OiicBaseApp.getValForType(1);
    assertTrue(sVal == "true");

    sVal = OiicBaseApp.getValForType(2);
    assertTrue(sVal == "false");

    sVal = OiicBaseApp.getValForType(3);
    assertTrue(sVal == "true");

    sVal = OiicBaseApp.getValForType(4);
    assertTrue(sVal == "");

    sVal = OiicBaseApp.getValForType(0);
    assertTrue(sVal == "");
  }

  /**
   * test of method getCommandLineArgs
   */
  public void testGetCommandLineArgs()
  {
    // Clears leftovers from earlier tests before the app reads any properties.
    cleanUpSystemProps();
    OiicTestApp testApp = new OiicTestApp("testapp");
    // The map is fetched before parsing and checked afterwards, so the test relies on
    // getCommandLineArgs returning the same map object that processCommandLine fills.
    Map cmdArgsMap = testApp.getCommandLineArgs();

    assertTrue(cmdArgsMap != null);

    String[] testargs = new String[ ]{
          "-silent",
          "ORACLE_HOME=/private/alice/test",
          "-scratchPath",
          "/tmp/OraInstall",
          "ORACLE_HOME_NAME=testhome",
          "-nowelcome"
        };

    try
    {
      // Any OiicInvalidCmdLineException fails the test, since every argument here is expected to
      // be accepted.
      testApp.processCommandLine(testargs);
    }
    catch (OiicInvalidCmdLineException e)
    {
      assertTrue(false);
    }

    // Only the two NAME=value assignments go into the map; the dash options (-silent, -scratchPath
    // with its value, -nowelcome) are handled as properties instead.
    assertTrue(cmdArgsMap.size() == 2);

    // Make sure ORACLE_HOME and ORACLE_HOME_NAME are in the Map
    // even though the calls will be using lower case.
    final String sOracleHome = "ORACLE_HOME";
    final String sOraHomeName = "ORACLE_HOME_NAME";

    // Keys are looked up in lower case, so the map is expected to store assignment names
    // lower-cased.
    assertTrue(cmdArgsMap.get(sOracleHome.toLowerCase()) != null);
    assertTrue(cmdArgsMap.get(sOraHomeName.toLowerCase()) != null);
  }

  /**
   * test of method getCmdProps
   */
  public void testGetCmdProps()
  {
    cleanUpSystemProps();
    OiicTestApp testApp = new OiicTestApp("testapp");
    String[] testargs = new String[ ]{
          "-silent",
          "ORACLE_HOME=/private/alice/test",
          "-scratchPath",
          "/tmp/OraInstall",
          "ORACLE_HOME_NAME=testhome",
          "-nowelcome"
        };

    // processCmdLine declares no checked exception, unlike processCommandLine, so no try block is
    // needed here.
    testApp.processCmdLine(testargs);
    Properties props = testApp.getCmdProps();
    // The three entries come from the dash options -silent, -scratchPath and -nowelcome; the
    // assignments are not among them.
    assertTrue(props.size() == 3);

    // A bare flag sets its property to true, and a "-no" form such as -nowelcome sets it to false.
    // An option that takes a value, such as -scratchPath, uses the following argument as its
    // value.
    assertTrue(Boolean.getBoolean("oracle.testapp.silent"));
    assertTrue(!Boolean.getBoolean("oracle.testapp.welcome"));
    assertTrue(System.getProperty("oracle.testapp.scratchPath").equalsIgnoreCase("/tmp/OraInstall"));
  }

  /**
   * test of method getDefaultsOverriden
   */
  public void testGetDefaultsOverriden()
  {
    cleanUpSystemProps();
    OiicTestApp testApp = new OiicTestApp("testapp");

    // These three are set as System properties before setDefaults, so the test can show that
    // defaults do not overwrite them.
    System.setProperty("oracle.testapp.summary_expand_nodes", "Global");
    System.setProperty("oracle.testapp.welcome", "false");
    System.setProperty("oracle.testapp.silent", "true");
    testApp.setDefaults();

    Properties props = testApp.getDefaultsOverriden();
    // The returned set holds the defaults actually applied. The three keys already present as
    // System properties are absent from it, and their System values ("Global", false, true)
    // survive.
    assertTrue(props.size() == 8);
    assertTrue(props.getProperty("oracle.testapp.summary_expand_nodes") == null);
    assertTrue(props.getProperty("oracle.testapp.welcome") == null);
    assertTrue(props.getProperty("oracle.testapp.silent") == null);
    // Defaults for the untouched options follow the type codes: help and printmemory default to
    // false, repeat and splash to true.
    assertTrue(props.getProperty("oracle.testapp.help").equalsIgnoreCase("false"));
    assertTrue(props.getProperty("oracle.testapp.printmemory").equalsIgnoreCase("false"));
    assertTrue(props.getProperty("oracle.testapp.repeat").equalsIgnoreCase("true"));
    assertTrue(props.getProperty("oracle.testapp.splash").equalsIgnoreCase("true"));
    assertTrue(System.getProperty("oracle.testapp.summary_expand_nodes").equalsIgnoreCase("Global"));
    assertTrue(!Boolean.getBoolean("oracle.testapp.welcome"));
    assertTrue(Boolean.getBoolean("oracle.testapp.silent"));
  }

  /**
   * test of method anyInvalidArgsFound.
   * Test case for valid command line args.
   */
  public void testAnyInvalidArgsFound()
  {
    cleanUpSystemProps();
    OiicTestApp testApp = new OiicTestApp("testapp");
    assertTrue(testApp != null);

    String[] testargs = new String[ ]{
          "-silent",
          "ORACLE_HOME=/scratch/test",
          "ORACLE_HOME_NAME=testhome",
          "-help"
        };

    Properties props = new Properties();
    try
    {
      // parseCmdLineEx returns the parsed values as Properties; here only the invalid-argument
      // tracking that it records on the app is asserted.
      props = testApp.parseCmdLineEx(testargs);
    }
    catch (OiicInvalidCmdLineException e)
    {
      assertTrue(false);
    }
    // With every argument recognised, the invalid list stays null rather than empty, and
    // anyInvalidArgsFound reports false.
    assertTrue(testApp.getInvalidArgsList() == null);
    assertTrue(!testApp.anyInvalidArgsFound());
  }

  /**
   * test of method anyInvalidArgsFound. Test case for invalid command line args.
   */
  public void testAnyInvalidArgsFound2()
  {
    cleanUpSystemProps();
    OiicTestApp testApp = new OiicTestApp("testapp");
    assertTrue(testApp != null);

    String[] testargs = new String[ ]{
          "-silent",
          "ORACLE_HOME=/scratch/test",
          "ORACLE_HOME_NAME=testhome",
          "-help",
          "-myarg1",
          "myval"
    };

    Properties props = new Properties();
    try
    {
      // Unknown options do not throw; they are collected on the app for later checks.
      props = testApp.parseCmdLineEx(testargs);
    }
    catch (OiicInvalidCmdLineException e)
    {
      assertTrue(false);
    }

    assertTrue(testApp.getInvalidArgsList() != null);
    assertTrue(testApp.anyInvalidArgsFound());
    // The unrecognised option and the word after it are both recorded, giving size 2.
    assertTrue(testApp.getInvalidArgsList().size() == 2);
    assertTrue(testApp.getInvalidArgsList().contains("-myarg1"));
  }

  /**
   * test of method isHelpOptionSpecified
   */
  public void testIsHelpOptionSpecified()
  {
    cleanUpSystemProps();
    OiicTestApp testApp = new OiicTestApp("testapp");
    String[] testargs = new String[ ] {
          "-silent",
          "ORACLE_HOME=/scratch/bob/test",
          "ORACLE_HOME_NAME=testhome",
          "-help"
    };

    try
    {
      testApp.processCommandLine(testargs);
    }
    catch (OiicInvalidCmdLineException e)
    {
      assertTrue(false);
    }

    // -help on the command line is enough to make isHelpOptionSpecified return true.
    assertTrue(testApp.isHelpOptionSpecified());
  }

  public void testIsHelpOptionSpecified1()
  {
    cleanUpSystemProps();
    OiicTestApp testApp = new OiicTestApp("testapp");
    // Here help is supplied only as a System property, not as an argument, and the test expects
    // isHelpOptionSpecified to pick it up as well.
    System.setProperty("oracle.testapp.help", "true");
    String[] testargs = new String[ ] {
          "-silent","ORACLE_HOME=/scratch/bob/test", "ORACLE_HOME_NAME=testhome"
    };

    try
    {
      testApp.processCommandLine(testargs);
    }
    catch (OiicInvalidCmdLineException e)
    {
      assertTrue(false);
    }

    assertTrue(testApp.isHelpOptionSpecified());
  }

  /**
   * test for method setupAppProperties
   */
  public void testSetupAppProperties()
  {
    cleanUpSystemProps();
    OiicTestApp testApp = new OiicTestApp("testapp");
    List validCmdOptions = null;

    try
    {
      // setupAppProperties returns the list of command line options the app accepts; for
      // OiicTestApp, with the derived "oracle.testapp." prefix and the fixed property file name,
      // that list has 15 entries.
      validCmdOptions = testApp.setupAppProperties();
    }
    catch (OiicInvalidCmdLineException e)
    {
      assertTrue(false);
    }

    assertTrue(validCmdOptions != null);
    assertTrue(validCmdOptions.size() == 15);
  }


  /**
   * test for method setupAppProperties
   */
  public void testSetupAppProperties2()
  {
    cleanUpSystemProps();
    OiicTestApp2 testApp = new OiicTestApp2("testapp2");
    List validCmdOptions = null;

    try
    {
      // Runs setupAppProperties with OiicTestApp2's overridden prefix; reaching the catch block
      // does not fail the test.
      validCmdOptions = testApp.setupAppProperties();
    }
    catch (OiicInvalidCmdLineException e)
    {
      assertTrue(true);
    }
  }

  /**
   * testProcessCommandLine.
   */
  public void testProcessCommandLine()
  {
    cleanUpSystemProps();
    OiicTestApp testApp = new OiicTestApp("testapp");

    String[] testargs= new String[ ]{
          "-silent",
          "ORACLE_HOME=/private/alice/test",
          "ORACLE_HOME_NAME=testhome",
          "-noclusterEnabled",
          "-remotecp",
          "/bin/rsh"
        };

    try
    {
      testApp.processCommandLine(testargs);
    }
    catch (OiicInvalidCmdLineException e)
    {
      assertTrue(false);
    }

    assertTrue(Boolean.getBoolean("oracle.testapp.silent"));
    assertTrue(!Boolean.getBoolean("oracle.testapp.clusterEnabled"));
    // The value of -remotecp lands under oracle.srvm.remotecp, not oracle.testapp.remotecp, so
    // this option's key does not follow the app prefix.
    assertTrue(System.getProperty("oracle.srvm.remotecp").equalsIgnoreCase("/bin/rsh"));
    // The dash options, -remotecp included, add nothing to the map; only the two assignments are
    // counted.
    assertTrue(testApp.getCommandLineArgs().size() == 2);

    // Make sure ORACLE_HOME and ORACLE_HOME_NAME are in the Map
    // even though the calls will be using lower case.
    final String sOracleHome = "ORACLE_HOME";
    final String sOraHomeName = "ORACLE_HOME_NAME";

    assertTrue(testApp.getCommandLineArgs().get(sOracleHome.toLowerCase()) != null);
    assertTrue(testApp.getCommandLineArgs().get(sOraHomeName.toLowerCase()) != null);
  }

  /**
   * test for method parseCmdLineEx.
   */
  public void testParseCmdLineEx()
  {
    cleanUpSystemProps();
    OiicTestApp testApp = new OiicTestApp("testapp");

    String[] testargs= new String[ ]{
          "-silent",
          "ORACLE_HOME=/private/alice/test",
          "ORACLE_HOME_NAME=testhome",
          "-noclusterEnabled",
          "-remotecp",
          "/bin/rcp"
        };

    Properties props = new Properties();
    try
    {
      // The argument map is filled here just as with processCommandLine, as the size and key
      // checks below show.
      props = testApp.parseCmdLineEx(testargs);
    }
    catch (OiicInvalidCmdLineException e)
    {
      assertTrue(false);
    }

    // Boolean.valueOf reads a null value as false, so silent must be present with the text "true"
    // for this to pass.
    assertTrue(Boolean.valueOf(props.getProperty("oracle.testapp.silent")).booleanValue());
    assertTrue(!Boolean.valueOf(props.getProperty("oracle.testapp.clusterEnabled")).booleanValue());
    assertTrue(props.getProperty("oracle.srvm.remotecp").equalsIgnoreCase("/bin/rcp"));
    assertTrue(testApp.getCommandLineArgs().size() == 2);

    // Make sure ORACLE_HOME and ORACLE_HOME_NAME are in the Map
    // even though the calls will be using lower case.
    final String sOracleHome = "ORACLE_HOME";
    final String sOraHomeName = "ORACLE_HOME_NAME";

    assertTrue(testApp.getCommandLineArgs().get(sOracleHome.toLowerCase()) != null);
    assertTrue(testApp.getCommandLineArgs().get(sOraHomeName.toLowerCase()) != null);
  }

  /**
   * test for processCmdLine method.
   */
  public void testProcessCmdLine()
  {
    cleanUpSystemProps();
    OiicTestApp testApp = new OiicTestApp("testapp");
    // Preset System values mix with arguments: silent is set both ways, welcome only as a
    // property, and splash only through -nosplash.
    System.setProperty("oracle.testapp.summary_expand_nodes", "Global");
    System.setProperty("oracle.testapp.welcome", "false");
    System.setProperty("oracle.testapp.silent", "true");

    String[] testargs = new String[ ] {
         "-silent",
         "ORACLE_HOME=/scratch/test",
         "-scratchPath",
         "/tmp/OraInstall",
         "ORACLE_HOME_NAME=testhome",
         "-nosplash"
    };

    testApp.processCmdLine(testargs);

    // record appears neither in the arguments nor in the preset properties, so it is expected to
    // end up false.
    assertTrue(!Boolean.getBoolean("oracle.testapp.record"));
    assertTrue(!Boolean.getBoolean("oracle.testapp.welcome"));
    assertTrue(Boolean.getBoolean("oracle.testapp.silent"));
    assertTrue(!Boolean.getBoolean("oracle.testapp.splash"));
    assertTrue(System.getProperty("oracle.testapp.scratchPath").equalsIgnoreCase("/tmp/OraInstall"));
  }

  /**
   * test for method setSystemProperties
   */
  public void testSetSystemProperties()
  {
    cleanUpSystemProps();
    OiicTestApp testApp = new OiicTestApp("testapp");

    Properties props = new Properties();
    props.setProperty("oracle.testapp.prop1", "val1");
    props.setProperty("oracle.testapp.prop2", "false");
    props.setProperty("oracle.testapp.prop3", "");

    // setSystemProperties copies each entry into System properties as given, including the empty
    // string for prop3 and the text "false" for prop2.
    testApp.setSystemProperties(props);
    assertTrue(System.getProperty("oracle.testapp.prop1").equalsIgnoreCase("val1"));
    assertTrue(System.getProperty("oracle.testapp.prop2").equalsIgnoreCase("false"));
    assertTrue(System.getProperty("oracle.testapp.prop3").equalsIgnoreCase(""));
  }

  /**
   * Test case for mutually exclusive properties set in
   * setAdditionalProperties method.
   */
  public void test1SetAdditionalProperties()
  {
    cleanUpSystemProps();
    OiicTestApp baseApp = new OiicTestApp("test1SetAdditionalProperties");

    // Saves the current debug value so it can be put back at the end, since these installer keys
    // are shared JVM state.
    String debugFlag = System.getProperty("oracle.installer.debug");
    System.setProperty("oracle.installer.debug", "true");
    System.setProperty("oracle.installer.local","true");
    System.setProperty("oracle.installer.nlsEnabled", "false");

    Properties props = System.getProperties();
    String ouiLoc = System.getProperty("oracle.installer.oui_loc");

    if (ouiLoc != null)
    {
      // Removes oui_loc from the live System properties, after its value was saved above, so
      // setAdditionalProperties runs without it.
      props.remove("oracle.installer.oui_loc");
    }

    System.setProperties(props);
    // With debug and local both true, this call is expected to turn on Trace at level 2 and force
    // clusterEnabled to false.
    baseApp.setAdditionalProperties();

    assertTrue("Debug flag does not set SRVM tracing. ",
                Trace.isTraceEnabled() &&
                Trace.isLevelEnabled(2));

    assertTrue("Setting local does not set noClusterEnabled. ",
                !Boolean.getBoolean("oracle.installer.clusterEnabled"));

    // Second pass: local is now false while clusterEnabled is still false from the first pass, and
    // the expected result is that local is set back to true.
    System.setProperty("oracle.installer.local","false");
    baseApp.setAdditionalProperties();

    // Restoring happens before the last assertion, so a failure there still leaves oui_loc and
    // debug as they were.
    if (ouiLoc != null)
    {
      System.setProperty("oracle.installer.oui_loc", ouiLoc);
    }

    if (debugFlag != null)
    {
      System.setProperty("oracle.installer.debug", debugFlag);
    }
    else
    {
      System.clearProperty("oracle.installer.debug");
    }

    assertTrue("Setting noClusterEnabled does not set local. ",
                Boolean.getBoolean("oracle.installer.local"));
  }

  /*
   * cleanup system properties for the app used in unit test case.
   */
  private void cleanUpSystemProps()
  {
    // Removes from the live System properties every key the tests set or read under the testapp
    // prefix, plus three installer keys, so each test starts from the same state.
    Properties sysProps = System.getProperties();

    sysProps.remove("oracle.testapp.sourceLoc");
    sysProps.remove("oracle.testapp.responseFile");
    sysProps.remove("oracle.testapp.invPtrLoc");
    sysProps.remove("oracle.testapp.scratchPath");
    sysProps.remove("oracle.testapp.silent");
    sysProps.remove("oracle.testapp.help");
    sysProps.remove("oracle.testapp.printmemory");
    sysProps.remove("oracle.testapp.record");
    sysProps.remove("oracle.installer.local");
    sysProps.remove("oracle.installer.clusterEnabled");
    sysProps.remove("oracle.installer.nlsEnabled");
    sysProps.remove("oracle.testapp.printdiskusage");
    sysProps.remove("oracle.testapp.debug");
    sysProps.remove("oracle.testapp.repeat");
    sysProps.remove("oracle.testapp.welcome");
    sysProps.remove("oracle.testapp.splash");
    sysProps.remove("oracle.testapp.clusterEnabled");
    sysProps.remove("oracle.testapp.remotecp");
    sysProps.remove("oracle.testapp.summary_expand_nodes");
  }

  /**
   * Test subclass that keeps the base prefix derivation from the app name but returns a fixed
   * property file name.
   */
  static class OiicTestApp extends OiicBaseApp
  {
    public OiicTestApp(String sAppName)
    {
      super(sAppName);
    }

    protected String getPropFileName()
    {
      return "test.oracle.sysman.oii.oiic.testapp";
    }

  }

  /**
   * Test subclass that keeps the base property file name derivation but fixes the System property
   * prefix, the reverse of OiicTestApp.
   */
  static class OiicTestApp2 extends OiicBaseApp
  {
    public OiicTestApp2(String sAppName)
    {
      super(sAppName);
    }

    /**
     * Overrides the system property prefix derived from the app name.
     */
    protected String getSystemPropertyPrefix()
    {
      return "oracle.test.OiicBaseApp";
    }
  }
}
