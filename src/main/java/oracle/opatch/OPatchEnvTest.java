/*
 * Checks the static OPatchEnv settings holder with JUnit 3 tests. Each test sets values through
 * OPatchEnv setters and reads them back through the matching getters or is-methods. It also checks
 * derived paths against strings built from OpatchJunitUtil fixtures, and those comparisons are
 * exact. OPatchEnv's state is static, so every test leaves its values behind for the next one.
 * Tests that combine several settings reset each of them first. Tests that may create directories
 * on disk remove them afterwards.
 */
package oracle.opatch;

import java.io.File;
import java.util.NoSuchElementException;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

/**
 * JUnit 3 builds a fresh instance for each test method, so the two fields below are recomputed for
 * every test, while OPatchEnv's static values carry over between tests.
 */
public class OPatchEnvTest extends OitTestCase
{
  /**
   * The JVM working directory is a path that exists on any machine running the tests, so it serves
   * as the Oracle home value in the round-trip tests.
   */
  private String testDirString = System.getProperty("user.dir");
  /**
   * The same path with one trailing separator, for example "/work" becomes "/work/". The tests
   * ending in 2 set this form and expect the form without the separator back, so they pass only if
   * the setters drop that trailing separator.
   */
  private String testDirStrWithSep = testDirString + File.separator;

  /**
   * Built from the class, the TestSuite collects every public no-argument method whose name starts
   * with "test", so a new test is picked up without editing this method.
   */
  public static Test suite()
  {
    return new TestSuite(OPatchEnvTest.class);
  }

  /**
   * Plain round trip: the getter must return exactly the string given to the setter, compared with
   * equals.
   */
  public void testSetEnvOracleHome1()
  {
    OPatchEnv.setEnvOracleHome(this.testDirString);
    String envOraHome = OPatchEnv.getEnvOracleHome();
    assertTrue("OPatchEnv::get/setEnvOracleHome() failed", envOraHome.equals(this.testDirString));
  }

  /**
   * Sets "/work/" and expects "/work". Because the comparison is exact, a getter that returns the
   * raw input fails, and so does one that strips more than the separator.
   */
  public void testSetEnvOracleHome2()
  {
    OPatchEnv.setEnvOracleHome(this.testDirStrWithSep);
    String envOraHome = OPatchEnv.getEnvOracleHome();
    assertTrue("OPatchEnv::get/setEnvOracleHOme() failed", envOraHome.equals(this.testDirString));
  }

  /**
   * Same plain-path round trip as the Env test, through the Rsp home pair of methods.
   */
  public void testSetRspOracleHome1()
  {
    OPatchEnv.setRspOracleHome(this.testDirString);
    String rspOraHome = OPatchEnv.getRspOracleHome();
    assertTrue("OPatchEnv::get/setRspOracleHome() failed", rspOraHome.equals(this.testDirString));
  }

  /**
   * Trailing-separator case for the Rsp home: the stored value must come back without the final
   * separator.
   */
  public void testSetRspOracleHome2()
  {
    OPatchEnv.setRspOracleHome(this.testDirStrWithSep);
    String rspOraHome = OPatchEnv.getRspOracleHome();
    assertTrue("OPatchEnv::get/setRspOracleHOme() failed", rspOraHome.equals(this.testDirString));
  }

  /**
   * Plain-path round trip through the Cmd home pair of methods.
   */
  public void testSetCmdOracleHome1()
  {
    OPatchEnv.setCmdOracleHome(this.testDirString);
    String cmdOraHome = OPatchEnv.getCmdOracleHome();
    assertTrue("OPatchEnv::get/setCmdOracleHome() failed", cmdOraHome.equals(this.testDirString));
  }

  /**
   * Trailing-separator case for the Cmd home.
   */
  public void testSetCmdOracleHome2()
  {
    OPatchEnv.setCmdOracleHome(this.testDirStrWithSep);
    String cmdOraHome = OPatchEnv.getCmdOracleHome();
    assertTrue("OPatchEnv::get/setCmdOracleHOme() failed", cmdOraHome.equals(this.testDirString));
  }

  /**
   * The explicitly set home read back through getOracleHome, which the precedence tests below also
   * use.
   */
  public void testSetOracleHome1()
  {
    OPatchEnv.setOracleHome(this.testDirString);
    String effOraHome = OPatchEnv.getOracleHome();
    assertTrue("OPatchEnv::get/setOracleHome() failed", effOraHome.equals(this.testDirString));
  }

  /**
   * Trailing-separator case for the explicit home, read back through getOracleHome.
   */
  public void testSetOracleHome2()
  {
    OPatchEnv.setOracleHome(this.testDirStrWithSep);
    String effOraHome = OPatchEnv.getOracleHome();
    assertTrue("OPatchEnv::get/setOracleHome() failed", effOraHome.equals(this.testDirString));
  }

  /**
   * The precedence tests together fix how getOracleHome chooses among three sources. An explicitly
   * set home wins over both others (cases 1 and 2). With it empty, the Cmd home wins over the Env
   * home (4). Either of those alone is used (3 and 5). All three empty must throw
   * NoSuchElementException (6). An empty string is how a source is cleared.
   */
  public void testGetOracleHome1()
  {
    // Both other sources are cleared first because earlier tests leave values in the static state
    // that would otherwise take part in the choice.
    OPatchEnv.setEnvOracleHome("");
    OPatchEnv.setCmdOracleHome("");
    OPatchEnv.setOracleHome(this.testDirString);
    try
    {
      assertTrue("OPatchEnv::getOracleHome() failed", this.testDirString.equals(OPatchEnv.getOracleHome()));
    }
    catch (NoSuchElementException nsee)
    {
      assertTrue("OPatchEnv::get/setOracleHome() failed", false);
    }
  }

  public void testGetOracleHome2()
  {
    // The Env and Cmd homes point at different subdirectories, db_1 and db_2, while the explicit
    // home is the plain directory. Getting the plain directory back shows the explicit setting
    // wins even when both others are non-empty.
    OPatchEnv.setEnvOracleHome(this.testDirStrWithSep + "db_1");
    OPatchEnv.setCmdOracleHome(this.testDirStrWithSep + "db_2");
    OPatchEnv.setOracleHome(this.testDirString);
    try
    {
      assertTrue("OPatchEnv::getOracleHome() failed", this.testDirString.equals(OPatchEnv.getOracleHome()));
    }
    catch (NoSuchElementException nsee)
    {
      assertTrue("OPatchEnv::get/setOracleHome() failed", false);
    }
  }

  /**
   * Here the explicit home is cleared before the others are set, unlike case 2. The Env home is
   * then the only non-empty source and must be returned.
   */
  public void testGetOracleHome3()
  {
    OPatchEnv.setOracleHome("");
    OPatchEnv.setEnvOracleHome(this.testDirString);
    OPatchEnv.setCmdOracleHome("");
    try
    {
      assertTrue("OPatchEnv::getOracleHome() failed", this.testDirString.equals(OPatchEnv.getOracleHome()));
    }
    catch (NoSuchElementException nsee)
    {
      assertTrue("OPatchEnv::getOracleHome()/setEnvOracleHome() failed", false);
    }
  }

  public void testGetOracleHome4()
  {
    // The Cmd home equals testDirString and the Env home ends in db_2. Expecting testDirString
    // means the Cmd home outranks the Env home.
    OPatchEnv.setOracleHome("");
    OPatchEnv.setCmdOracleHome(this.testDirString);
    OPatchEnv.setEnvOracleHome(this.testDirStrWithSep + "db_2");
    try
    {
      assertTrue("OPatchEnv::getOracleHome() failed", this.testDirString.equals(OPatchEnv.getOracleHome()));
    }
    catch (NoSuchElementException nsee)
    {
      assertTrue("OPatchEnv::getOracleHome()/setCmdOracleHome() failed", false);
    }
  }

  public void testGetOracleHome5()
  {
    // Only the Cmd home is non-empty, so it must be returned on its own.
    OPatchEnv.setOracleHome("");
    OPatchEnv.setCmdOracleHome(this.testDirString);
    OPatchEnv.setEnvOracleHome("");
    try
    {
      assertTrue("OPatchEnv::getOracleHome() failed", this.testDirString.equals(OPatchEnv.getOracleHome()));
    }
    catch (NoSuchElementException nsee)
    {
      assertTrue("OPatchEnv::getOracleHome()/setCmdOracleHome() failed", false);
    }
  }

  public void testGetOracleHome6()
  {
    // Every source is empty. If getOracleHome returns at all, the forced assertion fails, so the
    // catch block is the passing path.
    OPatchEnv.setOracleHome("");
    OPatchEnv.setCmdOracleHome("");
    OPatchEnv.setEnvOracleHome("");
    try
    {
      OPatchEnv.getOracleHome();
      assertTrue("OPatchEnv::getOracleHome()/setCmdOracleHome() failed", false);
    }
    catch (NoSuchElementException nsee)
    {
      // expected: no Oracle home is set anywhere
    }
  }

  /**
   * The flag is toggled both ways, so a setter that ignores false or an is-method that always
   * returns true is caught. The test leaves the flag false for later tests.
   */
  public void testSetUserSuppliedCFS()
  {
    OPatchEnv.setUserSuppliedCFS(true);
    assertTrue("OPatchEnv::setUserSuppliedCFS()/isUserSuppliedCFS() failed", OPatchEnv.isUserSuppliedCFS());
    OPatchEnv.setUserSuppliedCFS(false);
    assertFalse("OPatchEnv::setUserSuppliedCFS()//isUserSuppliedCFS() failed", OPatchEnv.isUserSuppliedCFS());
  }

  /**
   * Round trip of a node name through the local-node setter and getter.
   */
  public void testGetUserSuppliedLocalNode()
  {
    OPatchEnv.setUserSuppliedLocalNode("nodea");
    assertTrue("OPatchEnv::get/setUserSuppliedLocalNode() failed", OPatchEnv.getUserSuppliedLocalNode().equals("nodea"));
  }

  /**
   * Null and the empty string must both count as "not supplied"; only a non-empty name makes the
   * check true. The test leaves "nodea" set.
   */
  public void testIsUserSuppliedLocalNode()
  {
    OPatchEnv.setUserSuppliedLocalNode(null);
    assertFalse("OPatchEnv::isUserSuppliedLocalNode() failed", OPatchEnv.isUserSuppliedLocalNode());
    OPatchEnv.setUserSuppliedLocalNode("");
    assertFalse("OPatchEnv::isUserSuppliedLocalNode() failed", OPatchEnv.isUserSuppliedLocalNode());
    OPatchEnv.setUserSuppliedLocalNode("nodea");
    assertTrue("OPatchEnv::isUserSuppliedLocalNode() failed", OPatchEnv.isUserSuppliedLocalNode());
  }

  /**
   * Only the first two elements are compared, one by one. If the getter returned a shorter array,
   * the indexing would throw ArrayIndexOutOfBoundsException and JUnit would report an error rather
   * than a failure.
   */
  public void testGetUserSuppliedRemoteNodes()
  {
    String[] nodes = new String[2];
    nodes[0] = "nodea";
    nodes[1] = "nodeb";

    OPatchEnv.setUserSuppliedRemoteNodes(nodes);
    String[] returnedNodes = OPatchEnv.getUserSuppliedRemoteNodes();

    if ((!(nodes[0].equals(returnedNodes[0]))) || (!(nodes[1].equals(returnedNodes[1]))))
    {
      assertTrue("OPatchEnv::get/setUserSuppliedRemoteNodes() failed", false);
    }
  }

  /**
   * A null array and an array whose only element is null must both count as no remote nodes. An
   * array of two real names counts as supplied.
   */
  public void testIsUserSuppliedRemoteNodes()
  {
    OPatchEnv.setUserSuppliedRemoteNodes(null);
    assertFalse("OPatchEnv::isUserSuppliedRemoteNodes() failed", OPatchEnv.isUserSuppliedRemoteNodes());

    String[] dummy_nodes = new String[1];
    dummy_nodes[0] = null;
    OPatchEnv.setUserSuppliedRemoteNodes(dummy_nodes);
    assertFalse("OPatchEnv::isUserSuppliedRemoteNodes() failed", OPatchEnv.isUserSuppliedRemoteNodes());

    String[] nodes = new String[2];
    nodes[0] = "nodea";
    nodes[1] = "nodeb";
    OPatchEnv.setUserSuppliedRemoteNodes(nodes);
    assertTrue("OPatchEnv::isUserSuppliedRemoteNodes() failed", OPatchEnv.isUserSuppliedRemoteNodes());
  }

  /**
   * Plain integer round trip; no range check shows here, and the value stays set afterwards.
   */
  public void testSetRetry()
  {
    OPatchEnv.setRetry(100);
    assertTrue("OPatchEnv::get/setRetry() failed", OPatchEnv.getRetry() == 100);
  }

  /**
   * Plain integer round trip for the maximum locking wait.
   */
  public void testSetMaxLockingWait()
  {
    OPatchEnv.setMaxLockingWait(20);
    assertTrue("OPatchEnv::get/setMaxLockingWait() failed", OPatchEnv.getMaxLockingWait() == 20);
  }

  /**
   * Plain integer round trip for the delay value.
   */
  public void testSetDelay()
  {
    OPatchEnv.setDelay(50);
    assertTrue("OPatchEnv::get/setDelay() failed", OPatchEnv.getDelay() == 50);
  }

  /**
   * The three cases fix the split: -30 turns retry off, while 1 and 0 both turn it on, so zero
   * counts as enabled. The test leaves the retry count at 0.
   */
  public void testIsRetry()
  {
    OPatchEnv.setRetry(-30);
    assertFalse("OPatchEnv::isRetry() failed", OPatchEnv.isRetry());

    OPatchEnv.setRetry(1);
    assertTrue("OPatchEnv::isRetry() failed", OPatchEnv.isRetry());

    OPatchEnv.setRetry(0);
    assertTrue("OPatchEnv::isRetry() failed", OPatchEnv.isRetry());
  }

  /**
   * There is no setup, so this passes only if whatever default or earlier test state is in effect
   * makes the session read-only.
   */
  public void testIsReadOnlySession()
  {
    assertTrue("OPatchEnv::isReadOnlySession() failed", OPatchEnv.isReadOnlySession());
  }

  /**
   * The local flag is toggled on and then off; the test ends with it false.
   */
  public void testIsLocal()
  {
    OPatchEnv.setLocal(true);
    assertTrue("OPatchEnv::set/isLocal() failed", OPatchEnv.isLocal());

    OPatchEnv.setLocal(false);
    assertFalse("OPatchEnv::set/isLocal() failed", OPatchEnv.isLocal());
  }

  /**
   * The caller name must be the literal "OPatch".
   */
  public void testGetCallerName()
  {
    assertTrue("OPatchEnv::getCallerName() failed", OPatchEnv.getCallerName().equals("OPatch"));
  }

  /**
   * The caller version must equal OPatchSession.getVersion() exactly.
   */
  public void testGetCallerVersion()
  {
    assertTrue("OPatchEnv::getCallerVersion() failed", OPatchEnv.getCallerVersion().equals(OPatchSession.getVersion()));
  }

  /**
   * The base directory is the work fixture plus "/db_1". The indexOf checks only require that
   * baseDir and CENTRAL_LOG_DIR both appear somewhere in the result, not their order. The cleanup
   * uses File.delete, which removes only a file or an empty directory.
   */
  public void testGetLogFileLocation()
  {
    String baseDir = OpatchJunitUtil.t_work + "/db_1";

    String logFileLoc = OPatchEnv.getLogFileLocation(baseDir);

    int index1 = logFileLoc.indexOf(baseDir);
    int index2 = logFileLoc.indexOf(StringResource.CENTRAL_LOG_DIR);

    assertTrue("OpatchEnv::getLogFileLocation() failed", (index1 != -1) && (index2 != -1));

    File f = new File(logFileLoc);
    if (f.exists()) f.delete();
  }

  /**
   * The returned location must contain both baseDir and "lsinv".
   */
  public void testGetLsInvOutputFileLocation()
  {
    String baseDir = OpatchJunitUtil.t_work + "/db_1";
    String fileLoc = OPatchEnv.getLsInvOutputFileLocation(baseDir);

    int index1 = fileLoc.indexOf(baseDir);
    int index2 = fileLoc.indexOf("lsinv");

    assertTrue("OPatchEnv::getLsInvOutputFileLocation() failed", (index1 != -1) && (index2 != -1));
    // Cleanup targets the log directory for the same base directory rather than fileLoc, and
    // removes it recursively in case the call created it with contents.
    File f = new File(OPatchEnv.getLogFileLocation(baseDir));
    if (f.exists()) OpatchJunitUtil.deleteRecurse(f);
  }

  /**
   * The returned name must contain baseDir and end up mentioning ".log" somewhere; cleanup mirrors
   * the lsinv test.
   */
  public void testGetLogFileNameAndLocation()
  {
    String baseDir = OpatchJunitUtil.t_work + "/db_1";
    String logFileLoc = OPatchEnv.getLogFileNameAndLocation(baseDir);

    int index1 = logFileLoc.indexOf(baseDir);
    int index2 = logFileLoc.indexOf(".log");

    assertTrue("OPatchEnv::getLogFileNameAndLocation() failed", (index1 != -1) && (index2 != -1));
    File f = new File(OPatchEnv.getLogFileLocation(baseDir));
    if (f.exists()) OpatchJunitUtil.deleteRecurse(f);
  }

  /**
   * With the oracle.installer.oui_loc system property unset, getOUILocation must return the
   * literal "n/a"; with it set, it must return the property value.
   */
  public void testGetOUILocation()
  {
    String ouiLoc = System.getProperty("oracle.installer.oui_loc");

    if (ouiLoc == null)
    {
      assertTrue("OPatchEnv::getOUILocation() failed", OPatchEnv.getOUILocation().equals("n/a"));
    }
    else
    {
      assertTrue("OPatchEnv::getOUILocation() failed to set oracle.installer.oui_loc ", OPatchEnv.getOUILocation().equals(ouiLoc));
    }
  }

  /**
   * For the dummy home, setOUILocation must make getOUILocation return home plus "/oui" and must
   * set the oracle.installer.startup_location system property to the same string. That property is
   * JVM-wide and stays set after this test.
   */
  public void testSetOUILocation()
  {
    OPatchEnv.setOUILocation(OpatchJunitUtil.dummyOraHome, OpatchJunitUtil.junitTest);
    String result1 = OPatchEnv.getOUILocation();
    String result2 = System.getProperty("oracle.installer.startup_location");

    assertTrue("OPatchEnv::get/setOUILocation()failed", result1.equals(OpatchJunitUtil.dummyOraHome + "/oui"));
    assertTrue("OPatchEnv::setOUILocation()failed to set oracle.installer.startup_location", result2.equals(OpatchJunitUtil.dummyOraHome + "/oui"));
  }

  /**
   * Toggle test; ends with the flag false.
   */
  public void testIsInvmod()
  {
    OPatchEnv.setInvmod(true);
    assertTrue("OPatchEnv::set/isInvmod() failed", OPatchEnv.isInvmod());

    OPatchEnv.setInvmod(false);
    assertFalse("OPatchEnv::set/isInvmod() failed", OPatchEnv.isInvmod());
  }

  /**
   * Toggle test; ends with the flag false.
   */
  public void testIsSysmod()
  {
    OPatchEnv.setSysmod(true);
    assertTrue("OPatchEnv::set/isSysmod() failed", OPatchEnv.isSysmod());

    OPatchEnv.setSysmod(false);
    assertFalse("OPatchEnv::set/isSysmod() failed", OPatchEnv.isSysmod());
  }

  /**
   * Round trip of the session type string "Apply".
   */
  public void testSetSessionType()
  {
    OPatchEnv.setSessionType("Apply");
    assertTrue("OPatchEnv::get/setSessionType() failed", OPatchEnv.getSessionType().equals("Apply"));
  }

  /**
   * Round trip of a JDK path under the dummy home; the stored value is compared exactly.
   */
  public void testSetJdkLoc()
  {
    OPatchEnv.setJdkLoc(OpatchJunitUtil.dummyOraHome + "/java141");
    assertTrue("OPatchEnv::get/setJdkLoc() failed", OPatchEnv.getJdkLoc().equals(OpatchJunitUtil.dummyOraHome + "/java141"));
  }

  /**
   * An empty JDK location must count as not specified, and a non-empty path as specified. The test
   * leaves the java141 path set.
   */
  public void testIsJdkOptionSpecified()
  {
    OPatchEnv.setJdkLoc("");
    assertFalse("OPatchEnv::isJdkOptionSpecified() failed", OPatchEnv.isJdkOptionSpecified());

    OPatchEnv.setJdkLoc(OpatchJunitUtil.dummyOraHome + "/java141");
    assertTrue("OPatchEnv::isJdkOptionSpecified() failed", OPatchEnv.isJdkOptionSpecified());
  }

  /**
   * Both an empty and a null JDK location must yield an empty jar command location. The equals
   * call would throw NullPointerException if null came back.
   */
  public void testGetJarCommandLoc()
  {
    OPatchEnv.setJdkLoc("");

    String result = OPatchEnv.getJarCommandLoc();
    assertTrue("OPatchEnv::getJarCommand() failed()", result.equals(""));

    OPatchEnv.setJdkLoc(null);
    result = OPatchEnv.getJarCommandLoc();
    assertTrue("OPatchEnv::getJarCommand() failed()", result.equals(""));
  }

  /**
   * This path is built with File.separator, unlike the "/"-joined paths elsewhere, and must come
   * back unchanged.
   */
  public void testSetJreLoc()
  {
    String jreLoc = OpatchJunitUtil.dummyOraHome + File.separator + "jdk141" + File.separator + "jre";

    OPatchEnv.setJreLoc(jreLoc);
    assertTrue("OPatchEnv::set/getJreLoc() failed", OPatchEnv.getJreLoc().equals(jreLoc));
  }

  /**
   * Only the set direction is exercised; nothing here clears the flag, so it stays true for later
   * tests.
   */
  public void testIsInvPtrLocSpecified()
  {
    OPatchEnv.setInvPtrLocSpecified();
    assertTrue("InvPtrLocSpecified not set", OPatchEnv.isInvPtrLocSpecified());
  }

  /**
   * After null the getter may return null or "", so the null check comes first to keep equals from
   * throwing. After "" it must return "". A real oraInst.loc path must come back unchanged and
   * also be copied into the oracle.installer.invPtrLoc system property.
   */
  public void testSetInvPtrLoc()
  {
    OPatchEnv.setInvPtrLoc(null);
    assertTrue("InvPtrLoc should be empty", (OPatchEnv.getInvPtrLoc() == null) || (OPatchEnv.getInvPtrLoc().equals("")));

    OPatchEnv.setInvPtrLoc("");
    assertTrue("InvPtrLoc should be blank", OPatchEnv.getInvPtrLoc().equals(""));

    String invPtrLoc = OpatchJunitUtil.dummyOraHome + File.separator + "oraInst.loc";
    OPatchEnv.setInvPtrLoc(invPtrLoc);
    assertTrue("InvPtrLoc not set properly", OPatchEnv.getInvPtrLoc().equals(invPtrLoc));

    String result = System.getProperty("oracle.installer.invPtrLoc");
    assertTrue("OPatchEnv::setInvPtrLoc() failed to set oracle.installer.invPtrLoc", result.equals(invPtrLoc));
  }

  /**
   * Toggle test; ends with verbose off.
   */
  public void testIsVerbose()
  {
    OPatchEnv.setVerbose(true);
    assertTrue("OPatchEnv::set/isVerbose() failed when set to true", OPatchEnv.isVerbose());

    OPatchEnv.setVerbose(false);
    assertFalse("OPatchEnv::set/isVerbose() failed when set to false", OPatchEnv.isVerbose());
  }

  /**
   * Toggle test; ends with silent off.
   */
  public void testIsSilent()
  {
    OPatchEnv.setSilent(true);
    assertTrue("OPatchEnv::set/isSilent() failed when set to true", OPatchEnv.isSilent());

    OPatchEnv.setSilent(false);
    assertFalse("OPatchEnv::set/isSilent() failed when set to false", OPatchEnv.isSilent());
  }

  /**
   * Toggle test; ends with force off.
   */
  public void testIsForce()
  {
    OPatchEnv.setForce(true);
    assertTrue("OPatchEnv::set/isForce() failed when set to true", OPatchEnv.isForce());

    OPatchEnv.setForce(false);
    assertFalse("OPatchEnv::set/isForce() failed when set to false", OPatchEnv.isForce());
  }

  /**
   * A null rollback id must come back as null rather than an empty string, hence the == null
   * check.
   */
  public void testSetRollbackPatchid()
  {
    OPatchEnv.setRollbackPatchid("3000000");
    assertTrue("OPatchEnv::set/getRollbackPatchid() failed when a non null value is set", OPatchEnv.getRollbackPatchid().equals("3000000"));
    OPatchEnv.setRollbackPatchid(null);
    assertTrue("OPatchEnv::set/getRollbackPatchid() failed when null value is set", OPatchEnv.getRollbackPatchid() == null);
  }

  public void testSetPatchLoc()
  {
    // The patch location is the cooked patch directory under .patch_storage in the dummy home;
    // building the string and calling the setter share one line.
    String patchLoc = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" + "100100_Jul_27_2004_05_43_46"; OPatchEnv.setPatchloc(patchLoc);
    assertTrue("OPatchEnv::set/getPatchLoc failed , returned incorrect location", OPatchEnv.getPatchloc().equals(patchLoc));
  }

  /**
   * The value passed to initCookedPatchID must be returned unchanged by getCookedPatchID.
   */
  public void testInitCookedPatchID()
  {
    OPatchEnv.initCookedPatchID("100100_Jul_27_2004_05_43_46");
    assertTrue("OPatchEnv::initCookedPatchID/getCookedPatchID failed, returned incorrect value", OPatchEnv.getCookedPatchID().equals("100100_Jul_27_2004_05_43_46"));
  }

  /**
   * Platform-dependent: this passes only on a machine where isLinux is true.
   */
  public void testIsLinux()
  {
    assertTrue("OPatchEnv::isLinux() returned false when platform is linux", OPatchEnv.isLinux());
  }

  /**
   * Companion to the Linux test; it expects isWindows to be false on the same machine.
   */
  public void testIsWindows()
  {
    assertFalse("OPatchEnv::isWindows() returned true when platform is linux", OPatchEnv.isWindows());
  }

  /**
   * The layout tests build expected paths with "/" regardless of File.separator, so they fix the
   * separator the getters use. The storage root is the home plus "/.patch_storage".
   */
  public void testGetPatchStorageDirectoryPath()
  {
    String expResult = OpatchJunitUtil.dummyOraHome + "/.patch_storage";
    String result = OPatchEnv.getPatchStorageDirectoryPath(OpatchJunitUtil.dummyOraHome);
    assertTrue("OPatchEnv::getPatchStorageDirectoryPath(oracleHome) returned wrong patchStorageDirectoryPath", result.equals(expResult));
  }

  /**
   * The per-patch directory is the storage root, "/", then the cooked patch id.
   */
  public void testGetPatchStorageDirectoryPath2()
  {
    String expResult = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" + "100100_Jul_27_2004_05_43_46";
    String result = OPatchEnv.getPatchStorageDirectoryPath(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
    assertTrue("OPatchEnv::getPatchStorageDirectoryPath(oracleHome,cookedPatchID) returned wrong patchStorageDirectoryPath", result.equals(expResult));
  }

  /**
   * verify/jar sits directly under the storage root, not inside a per-patch directory.
   */
  public void testGetPatchStorageVerifyDirectoryPathForJar()
  {
    String expResult = OpatchJunitUtil.dummyOraHome + "/.patch_storage/verify/jar";
    String result = OPatchEnv.getPatchStorageVeirifyDirectoryPathForJar(OpatchJunitUtil.dummyOraHome);
    assertTrue("OPatchEnv:getPatchStorageVerifyDirectoryPathForJar(oracleHome) returned wrong pathStorageVerifyJarPath", result.equals(expResult));
  }

  /**
   * verify/archive sits beside verify/jar under the storage root.
   */
  public void testGetPatchStorageVerifyDirectoryPathForArchive()
  {
    String expResult = OpatchJunitUtil.dummyOraHome + "/.patch_storage/verify/archive";
    String result = OPatchEnv.getPatchStorageVeirifyDirectoryPathForArchive(OpatchJunitUtil.dummyOraHome);
    assertTrue("OPatchEnv:getPatchStorageVerifyDirectoryPathForArchive(oracleHome) returned wrong pathStorageVerifyArchivePath", result.equals(expResult));
  }

  /**
   * rac is a subdirectory of the per-patch directory.
   */
  public void testGetPatchStorageRacDirectoryPath()
  {
    String expResult = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" + "100100_Jul_27_2004_05_43_46" + "/rac";
    String result = OPatchEnv.getPatchStorageRacDirectoryPath(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
    assertTrue("OPatchEnv::getPatchStorageRacDirectoryPath(oracleHome,cookedPatchID) returned wrong patchStorageRacDirectoryPath", result.equals(expResult));
  }

  /**
   * mode.txt sits inside that rac directory, giving .patch_storage/<id>/rac/mode.txt.
   */
  public void testGetPatchStorageRacModeFile()
  {
    String expResult = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" + "100100_Jul_27_2004_05_43_46" + "/rac/mode.txt";
    String result = OPatchEnv.getPatchStorageRacModeFile(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
    assertTrue("OPatchEnv::getPatchStorageRacModeFile(oracleHome,cookedPatchID) returned wrong patchStorageRacModeFile", result.equals(expResult));
  }

  /**
   * Toggle test; ends with the flag false.
   */
  public void testIsCreateRacFile()
  {
    OPatchEnv.setCreateRacFile(true);
    assertTrue("OPatchEnv::isCreateRacFile returned false when createRacFile is set", OPatchEnv.isCreateRacFile());
    OPatchEnv.setCreateRacFile(false);
    assertFalse("OPatchEnv::isCreateRacFile returned true when createRacFile is not set", OPatchEnv.isCreateRacFile());
  }

  /**
   * backup is a subdirectory of the per-patch directory.
   */
  public void testGetBackupDirectoryPath()
  {
    String expResult = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" + "100100_Jul_27_2004_05_43_46" + "/backup";
    String result = OPatchEnv.getBackupDirectoryPath(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
    assertTrue("OPatchEnv::getBackupDirectoryPath(oracleHome,cookedPatchID) returned wrong backup directory path", result.equals(expResult));
  }

  /**
   * original_patch is a separate subdirectory from backup.
   */
  public void testGetPatchBackupDirectoryPath()
  {
    String expResult = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" + "100100_Jul_27_2004_05_43_46" + "/original_patch";
    String result = OPatchEnv.getPatchBackupDirectoryPath(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
    assertTrue("OPatchEnv::getPatchBackupDirectoryPath(oracleHome,cookedPatchID) returned wrong patch backup directory path", result.equals(expResult));
  }

  /**
   * scratch is another per-patch subdirectory. The delete runs only if the directory exists and
   * removes it only when empty.
   */
  public void testGetPatchScratchDirectoryPath()
  {
    String expResult = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" + "100100_Jul_27_2004_05_43_46" + "/scratch";
    String result = OPatchEnv.getPatchScratchDirectoryPath(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
    File f = new File(result);
    assertTrue("OPatchEnv::getPatchScratchDirectoryPath(oracleHome,cookedPatchID) returned wrong patch scratch directory path", result.equals(expResult));
    if (f.exists()) f.delete();
  }

  /**
   * setupPatchBackup must create the original_patch directory and return true. The delete runs
   * before the result assertion, so the directory is removed even when the result is false. Only
   * the leaf directory is removed; .patch_storage/<id> stays on disk.
   */
  public void testSetupPatchBackup()
  {
    String cookedPatchID = "101701_Jul_27_2004_05_43_46";
    boolean result = OPatchEnv.setupPatchBackup(OpatchJunitUtil.dummyOraHome, cookedPatchID);
    String patchBackupDir = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" + cookedPatchID + "/original_patch";
    File f = new File(patchBackupDir);
    assertTrue("OPatchEnv::setupPatchBackup() did not create patch backup directory:" + patchBackupDir, f.exists());
    f.delete();
    assertTrue("OPatchEnv::setupPatchBackup() returned false when everything is fine", result);
  }

  /**
   * setupPatchRestore must create the backup directory, not original_patch, and return true;
   * cleanup follows the same order as the backup test.
   */
  public void testSetupPatchRestore()
  {
    String cookedPatchID = "101701_Jul_27_2004_05_43_46";
    boolean result = OPatchEnv.setupPatchRestore(OpatchJunitUtil.dummyOraHome, cookedPatchID);
    String patchRestoreDir = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" + cookedPatchID + "/backup";
    File f = new File(patchRestoreDir);
    assertTrue("OPatchEnv::setupPatchBackup() did not create backup directory:" + patchRestoreDir, f.exists());
    f.delete();
    assertTrue("OPatchEnv::setupPatchRestore() returned false when everything is fine", result);
  }

  /**
   * The rollback directory is the files subdirectory of the per-patch directory.
   */
  public void testGetRollbackDirectoryPath()
  {
    String cookedPatchID = "101701_Jul_27_2004_05_43_46";
    String rollbackDir = OPatchEnv.getRollbackDirectoryPath(OpatchJunitUtil.dummyOraHome, cookedPatchID);
    String expRollbackDir = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" + cookedPatchID + "/files";
    assertTrue("OPatchEnv::getRollbackDirectoryPath() was expected to return:" + expRollbackDir + "Obtained directory is:" + rollbackDir, rollbackDir.equals(expRollbackDir));
  }

  /**
   * restore.sh sits directly in the per-patch directory.
   */
  public void testGetRestoreFileLPath()
  {
    String cookedPatchID = "101701_Jul_27_2004_05_43_46";
    String expResult = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" + cookedPatchID + "/restore.sh";
    String result = OPatchEnv.getRestoreFileLPath(OpatchJunitUtil.dummyOraHome, cookedPatchID);
    assertTrue("OPatchEnv::getRestoreFileLPath() returned :" + result + "\n " + "Expected result :" + expResult, result.equals(expResult));
  }

  /**
   * make.txt sits directly in the per-patch directory.
   */
  public void testGetManualMakeFile()
  {
    String cookedPatchID = "101701_Jul_27_2004_05_43_46";
    String expResult = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" + cookedPatchID + "/make.txt";
    String result = OPatchEnv.getManualMakeFile(OpatchJunitUtil.dummyOraHome, cookedPatchID);
    assertTrue("OPatchEnv::getManualMakeFile() returned :" + result + "\n " + "Expected result :" + expResult, result.equals(expResult));
  }

  /**
   * Arguments are home, auto-rollback id, then cooked id. The file goes in the cooked id's
   * directory and is named from the other id, for example make_autorb_100100.txt.
   */
  public void testGetManualAutoRollbackMakeFile()
  {
    String cookedPatchID = "101701_Jul_27_2004_05_43_46";
    String autorbPatchID = "100100";
    String expResult = OpatchJunitUtil.dummyOraHome + "/.patch_storage/" + cookedPatchID + "/make_autorb_" + autorbPatchID + ".txt";
    String result = OPatchEnv.getManualAutoRollbackMakeFile(OpatchJunitUtil.dummyOraHome, autorbPatchID, cookedPatchID);
    assertTrue("OPatchEnv::getManualAutoRollbackMakeFile() returned :" + result + "\n " + "Expected result :" + expResult, result.equals(expResult));
  }

  /**
   * The filemap location is under inventory/oneoffs in the home itself, not under .patch_storage.
   */
  public void testGetPatchFilemapInfoLoc()
  {
    String patchID = "100100";
    String expResult = OpatchJunitUtil.dummyOraHome + "/inventory/oneoffs/" + patchID;
    String result = OPatchEnv.getPatchFilemapInfoLoc(OpatchJunitUtil.dummyOraHome, patchID);
    assertTrue("OPatchEnv::getPatchFilemapInfoLoc() returned :" + result + "\n " + "Expected result :" + expResult, result.equals(expResult));
  }

  /**
   * getCentralInvLoc takes the path of an oraInst.loc file in the dummy home and must return the
   * fixture's centralInventory value exactly.
   */
  public void testGetCentralInvLoc()
  {
    String oraInstString = OpatchJunitUtil.dummyOraHome + "/oraInst.loc";
    String expResult = OpatchJunitUtil.centralInventory;
    String result = OPatchEnv.getCentralInvLoc(oraInstString);
    assertTrue("OPatchEnv::getCentralInvLoc returned :" + result + "\n" + "Expected Result:" + expResult, result.equals(expResult));
  }

  /**
   * With no inventory pointer named, getCentralInvLoc must return "" as for one it cannot read.
   */
  public void testGetCentralInvLoc2()
  {
    assertEquals("OPatchEnv::getCentralInvLoc(null) returned a location", "", OPatchEnv.getCentralInvLoc(null));
  }
}
