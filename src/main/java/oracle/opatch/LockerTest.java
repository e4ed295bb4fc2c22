/*
 * Tests file-based locking of a dummy Oracle home by `Locker`: `lock` and `release` switch
 * `.patch_storage` between a `patch_locked` file and a `patch_free` file. `writeOwnerInfo` records
 * the patch ID and session name in the lock file, and `isLock`, `getOwnerPatchID` and the static
 * `isWritable` flag report that state. `setUp` builds the home, its inventory pointer and its
 * inventory, then releases any lock so every test starts free. The lock files live on disk and
 * persist across tests, so each test releases the lock on every path, including failure paths, to
 * keep a locked state from leaking into the next test.
 */
package oracle.opatch;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

public class LockerTest extends OitTestCase {
  /**
   * Line prefixes expected in the lock file; each contains its own colon, so splitting a matching
   * line on ':' yields the label first and the value second.
   */
  private String PATCH_TAG = "Locked for patch  :  ";
  private String SESSION_TAG = "Locked by class   :  ";
  private String oracleHome =  OpatchJunitUtil.dummyOraHome;
  private String patchID = "100100";
  private String sessionName = OPatchSession.APPLY.getSessionName();
  /**
   * Filled by parsing the lock file; they start empty so a missing line makes the final equality
   * check fail.
   */
  private String patchID_obtained = "";
  private String sessionName_obtained = "";
  private Locker locker = new Locker();

  public static Test suite() {
    return new TestSuite(LockerTest.class);
  }

  public void setUp() {
    // The oraInst.loc file must be written before `OPatchEnv` is pointed at it on the next lines.
    OpatchJunitUtil.writeOraInstLoc();

    OPatchEnv.setInvPtrLocSpecified();
    OPatchEnv.setInvPtrLoc(OpatchJunitUtil.dummyOraHome+"/oraInst.loc");
    OPatchEnv.setInvmod(true);
    OPatchEnv.setSysmod(true);
    OPatchEnv.setReport(false);
    OPatchEnv.setSilent(true);

    OpatchJunitUtil.createCentralInventory();
    // Overwrites comps.xml from the backup so each test sees the same inventory contents.
    restoreInventory() ;
    // Clears any lock left by an earlier test or run, since the lock files outlive the JVM.
    Locker.release(oracleHome) ;
  }

  // --------------------TestCases-------------------------------------
  public void testWriteOwnerInfo() {

    try
    {
      // Locking comes first because the owner info is expected inside `patch_locked`, which `lock`
      // creates for an APPLY session.
      Locker.lock(oracleHome,OPatchSession.APPLY);
    }
    catch(Exception e)
    {
      // `assertTrue(msg, false)` is used throughout as an unconditional failure.
      assertTrue("Exception was thrown while locking the inventory , " +
              "testWriteOwnerInfo could not be completed",false);
    }

    try{
      Locker.writeOwnerInfo(oracleHome, patchID,sessionName);
    }
    catch(IOException ioe){
      assertTrue("IOExeption caught during execution of writeOwnerInfo " +
              "testWriteOwnerInfo could not execute", false);
    }

    String lockFilePath = oracleHome + "/" + ".patch_storage" + "/"
            + "patch_locked";
    File f = new File(lockFilePath);
    if (!f.exists())
      assertTrue("Lock file could not be written by writeOwnerInfo()",false);

    try {
      FileReader fr = new FileReader(f);
      BufferedReader br = new BufferedReader(fr);
      String entry = null ;
      while ((entry = br.readLine()) != null) {
        if(entry.startsWith(PATCH_TAG))
        {
          // For example "Locked for patch  :  100100" splits into "Locked for patch  " and "
          // 100100", and trimming the second gives "100100"; a value containing ':' would keep
          // only its part before that colon.
          StringTokenizer st = new StringTokenizer(entry,":");
          if(st.hasMoreTokens())
          {
            st.nextToken();
            if(st.hasMoreTokens())
            {
              patchID_obtained = st.nextToken() ;
              patchID_obtained = patchID_obtained.trim();
            }
          }
        }
        else if(entry.startsWith(SESSION_TAG))
        {
          StringTokenizer st = new StringTokenizer(entry,":");
          if(st.hasMoreTokens())
          {
            st.nextToken();
            if(st.hasMoreTokens())
            {
              sessionName_obtained = st.nextToken() ;
              sessionName_obtained = sessionName_obtained.trim();
            }
          }
        }
      }
      br.close();
      fr.close();
      // The lock is released on both the success and IOException paths so the lock file does not
      // carry into other tests.
      Locker.release(oracleHome);
    }
    catch(IOException ioe){
      Locker.release(oracleHome);
      assertTrue("IOException caught during execution of testWriteOwnerInfo" +
              "testcase could not be completed", false);
    }

    // Both values must round-trip through the file; an absent line leaves its field empty and
    // fails here.
    assertTrue("Owner Information written by writeOwnerInfo() is invalid ",
                  sessionName_obtained.equals(sessionName) && patchID_obtained.equals(patchID));
  }


  public void testGetOwnerPatchID() {
    patchID_obtained = "" ;
    try{
      Locker.lock(oracleHome,OPatchSession.APPLY);
      Locker.writeOwnerInfo(oracleHome, patchID, sessionName);

      String lockFilePath = oracleHome + "/" + ".patch_storage" + "/"
                + "patch_locked";
      File f = new File(lockFilePath);
      if(f.exists()){
        // Read before `release`, while the lock file written just above still exists.
        patchID_obtained = Locker.getOwnerPatchID(oracleHome);
        Locker.release(oracleHome);
        // The file is deleted explicitly after `release`, so no lock file remains whatever
        // `release` does with it.
        f.delete();
      }
      else{
        assertTrue("WriteOwnerInfo could not create locked file " +
                "getOwnerPatchID could not complete",false);
      }
      // A JUnit 3 assertion failure is an `Error`, not an `Exception`, so it passes through the
      // catch below rather than being reported as an unexpected exception.
      assertTrue("Wrong value of PatchID returned by getOwnerPatchID()",
                              patchID_obtained.equals("100100"));
    }
    catch(Exception e){
      Locker.release(oracleHome);
      assertTrue("Exception thrown during execution of testGetOwnerPatchID " +
              "could not execute", false);
    }
  }

  public void testIsLock1() { // when file is present.
    boolean result = false;
    try{
      Locker.lock(oracleHome,OPatchSession.APPLY);
      Locker.writeOwnerInfo(oracleHome, patchID, sessionName);
      try{
         // `isLock` declares the checked `IllegalAccessException`, so it gets its own handler that
         // releases the lock before failing.
         result = Locker.isLock(oracleHome);
      }
      catch(IllegalAccessException iae){
        Locker.release(oracleHome);
        assertTrue("IllegalAccessException was thrown by isLock() ",false);
      }

      String lockFilePath = oracleHome + "/" + ".patch_storage" + "/"
              + "patch_locked";
      File f = new File(lockFilePath);
      // The lock file must exist after `writeOwnerInfo`; it is removed here before `release` to
      // leave the home free.
      if (f.exists())
        f.delete();
      else
      {
        Locker.release(oracleHome);
        assertTrue("writeOwnerInfo could not create lock file" +
                "testIsLock1 could not complete", false);
      }

      Locker.release(oracleHome);

      assertTrue("isLock() should return true when " +
              "lock file is present", result);
    }
    catch(Exception ioe){
      Locker.release(oracleHome);
      assertTrue("Exeption caught during execution of isLock testIsLock " +
              "could not execute", false);
    }
  }

  public void testIsLock2(){ // when lock file is absent

    // Releasing and then deleting any leftover `patch_locked` guarantees the absent-file case
    // regardless of earlier state.
    Locker.release(oracleHome) ;

    String lockFilePath = oracleHome + "/" + ".patch_storage" + "/"
              + "patch_locked";
    File f = new File(lockFilePath);
    if(f.exists())
      f.delete() ;

    boolean result = false;
    try{
      result = Locker.isLock(oracleHome);
      assertFalse("isLock() should return false when " +
              "lock file is absent", result);
    }
    catch(IllegalAccessException e){
      assertTrue("IllegalAccessExeption caught during " +
              "execution of isLock testIsLock could not execute", false);
    }

  }

  public void testRelease(){

    Locker.release(oracleHome) ;

    // `f` is the free marker and `f1` the lock marker; `release` is expected to leave only `f`.
    File f = new File(oracleHome + "/.patch_storage/patch_free");
    File f1 = new File(oracleHome + "/.patch_storage/patch_locked");
    try{
      Locker.lock(oracleHome,OPatchSession.APPLY);
    }
    catch(Exception e){
      e.printStackTrace() ;
      Locker.release(oracleHome) ;
      assertTrue("Locker.lock() threw Exception " +
              "testRelease could not be executed",false) ;
    }
    Locker.release(oracleHome) ;
	// `release` must create `patch_free`, which is then deleted so the test leaves no marker
	// behind.
	if(!f.exists()){
	  assertTrue("Lock free file could not be created by Locker.release()",false) ;
	}
	else
		f.delete();
    if(f1.exists()){
      f1.delete() ;
      assertTrue("Lock file was not deleted by Locker.release()",false) ;
    }

    // `isWritable` takes no home argument, so it reports state held inside `Locker`, which
    // `release` is expected to reset.
    boolean result = Locker.isWritable() ;
    assertFalse("Locker.isWritable returned true when lock is already " +
            "released Locker.release() failed",result) ;

  }

  public void testLock1(){

    File f1= new File(oracleHome + "/.patch_storage/patch_locked");
    File f2 = new File(oracleHome + "/.patch_storage/patch_free");

    if(f1.exists())
      f1.delete();
    // Sets up the free state: no `patch_locked`, with `patch_free` present.
    SystemCall.createNewFile(oracleHome + "/.patch_storage/patch_free");

    try{
      Locker.lock(oracleHome,OPatchSession.APPLY);
    }
    catch(Exception e){
      e.printStackTrace() ;
	  Locker.release(oracleHome) ;
      assertTrue("Locker.lock() threw Exception " ,false) ;
    }

    if(!f1.exists())
      assertTrue("Lock file could not be created by Locker.lock()",false) ;

    if(f2.exists()){
	  Locker.release(oracleHome) ;
      assertTrue("Lock free file was not deleted by Locker.lock()",false) ;
	}

    // An APPLY lock counts as a read-write session, so the writable flag should be set.
    boolean result = Locker.isWritable() ;
    assertTrue("Locker.isWritable returned false when locked by a RW session." +
                    "Locker.lock() failed",result) ;
	Locker.release(oracleHome) ;
  }

  public void testLock2(){

    File f1= new File(oracleHome + "/.patch_storage/patch_locked");
    File f2 = new File(oracleHome + "/.patch_storage/patch_free");

    if(f1.exists())
      f1.delete();
    SystemCall.createNewFile(oracleHome + "/.patch_storage/patch_free");

    try{
      // LSINVENTORY is expected to take a read-only lock that leaves both marker files untouched
      // and the writable flag unset.
      Locker.lock(oracleHome,OPatchSession.LSINVENTORY);
    }
    catch(Exception e){
      e.printStackTrace() ;
	  Locker.release(oracleHome) ;
      assertTrue("Locker.lock() threw Exception " ,false) ;
    }

    if(f1.exists())
	{
	  Locker.release(oracleHome) ;
      assertTrue("Lock file should not be created by Locker.lock() for read only session",false) ;
	}

    if(!f2.exists()){
	  Locker.release(oracleHome) ;
      assertTrue("Lock free file should not be deleted by Locker.lock() for read only session",false) ;
	}

    boolean result = Locker.isWritable() ;
    assertFalse("Locker.isWritable returned true when locked by a RO session." +
                    "Locker.lock() failed",result) ;
	Locker.release(oracleHome) ;
  }

  public void testLock3(){

    File f1= new File(oracleHome + "/.patch_storage/patch_locked");
    File f2 = new File(oracleHome + "/.patch_storage/patch_free");

    if(f2.exists())
      f2.delete();
    // Simulates a lock already held by another session: `patch_locked` is present and `patch_free`
    // is absent.
    if(!f1.exists())
      SystemCall.createNewFile(oracleHome + "/.patch_storage/patch_locked");

    try{
      Locker.lock(oracleHome,OPatchSession.APPLY);
      // Reaching this line means `lock` did not refuse the held lock, so the lock is released and
      // the test fails.
      Locker.release(oracleHome) ;
      assertTrue("Locker.lock() should throw SecurityException when " +
                   "patch_locked file is already present",false);
    }
    catch(Exception e){
      // Cleanup happens before the exception type is checked, so the planted lock file is removed
      // whichever branch fails.
      f1.delete();
      Locker.release(oracleHome) ;
      if( e instanceof SecurityException)
        assertTrue(true);
      else
        assertTrue("Locker.lock() should throw SecurityException " +
                "when patch_locked file is already present",false);
    }

  }

  //------------------TestHelper Method--------------------------------

  private void restoreInventory() {
    // Source is the saved backup under the JUnit test directory; the destination is the dummy
    // home's inventory copy that tests may modify.
    File srcFile = new File(OpatchJunitUtil.junitTest +
            "/backup/comps.xml");
    File dstFile = new File(OpatchJunitUtil.dummyOraHome +
            "/inventory/ContentsXML/comps.xml");
    OpatchJunitUtil.copyFile(srcFile, dstFile);
  }

}
