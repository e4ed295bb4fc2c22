/*
 * Exercises the static prerequisite checks of PrereqAPI against a fixture Oracle home and fixture
 * patch directories, asserting the ExecuteStatus of each returned PrereqResult. setUp runs before
 * every test: it stores the fixture home path and points the oracle.installer.invPtrLoc system
 * property at the fixture inventory pointer, so every check sees the same inventory. Patch-based
 * tests build PatchObject instances from directories under OpatchJunitUtil.patchSH or under the
 * home's inventory/oneoffs. Where a check needs it, they convert them to OneOffEntry, call one
 * check and compare its status. Most checks get a passing and a failing test, and suite() gathers
 * the test methods by reflection.
 */
package oracle.opatch.opatchprereq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.Vector;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.opatch.OPatchEnv;
import oracle.opatch.OneOffEntry;
import oracle.opatch.OpatchJunitUtil;
import oracle.opatch.PatchObject;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oit.OitTestCase;

/**
 * Each test method is independent and relies only on the state setUp rebuilds, so tests can run in
 * any order.
 */
public class PrereqAPITest extends OitTestCase
{

   /**
    * Fixture home that every check runs against; refreshed from OpatchJunitUtil.prereqOraHome
    * before each test.
    */
   private String oracleHomePath;

   /**
    * JUnit 3 entry point; TestSuite picks up every public no-argument method whose name starts
    * with "test" on this class.
    */
   public static Test suite () {
      return new TestSuite(PrereqAPITest.class); }

   /**
    * Override setUp.
    */
   public void setUp() {
      // Reset for every test, so a test that changed the field cannot leak a different home into
      // the next one.
      oracleHomePath = OpatchJunitUtil.prereqOraHome;
      // A JVM-wide system property, set before any check runs; testCheckCentralInventoryLocation1
      // and 2 read the pointer back through OPatchEnv.getInvPtrLoc, so they depend on this step
      // having run.
      System.setProperty("oracle.installer.invPtrLoc", OpatchJunitUtil.prereqOHOraInstLoc);
   }

   /**
    * Patch directory 100100 is expected to come back NOT_EXECUTED rather than PASSED or FAILED,
    * the third outcome checkApplicable can report.
    */
   public void testCheckApplicable1() {
      String patchLocation = OpatchJunitUtil.patchSH + File.separator + "100100";
      PatchObject pObj[] = new PatchObject[1];
      try {
         // If construction throws, assertTrue(..., false) below throws AssertionFailedError at
         // once, so checkApplicable is never reached with a null array element.
         pObj[0] = new PatchObject(patchLocation);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkApplicable() failed becasue of exception ", false);
      }

      // checkApplicable takes an array of patches; these tests always pass a one-element array, so
      // the status reflects that single patch.
      PrereqResult resObj = PrereqAPI.checkApplicable(oracleHomePath, pObj);

      assertTrue("PrereqAPI::checkApplicable() failed: Patch is to be a no-op patch",
                 resObj.getResult() == PrereqResult.ExecuteStatus.NOT_EXECUTED);
   }

   /**
    * Patch 300200 is expected to fail applicability against the fixture home, as the assertion
    * message puts it, for missing components.
    */
   public void testCheckApplicable2() {
      String patchLocation = OpatchJunitUtil.patchSH + File.separator + "300200";
      PatchObject pObj[] = new PatchObject[1];
      try {
         pObj[0] = new PatchObject(patchLocation);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkApplicable() failed becasue of exception ", false);
      }

      PrereqResult resObj = PrereqAPI.checkApplicable(oracleHomePath, pObj);

      assertTrue("PrereqAPI::checkApplicable() failed: Patch should have missing comps.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
   }

   /**
    * Patch 300300 is expected to fail for a different reason than 300200, as the assertion message
    * puts it: some of its actions do not apply.
    */
   public void testCheckApplicable3() {
      String patchLocation = OpatchJunitUtil.patchSH + File.separator + "300300";
      PatchObject pObj[] = new PatchObject[1];
      try {
         pObj[0] = new PatchObject(patchLocation);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkApplicable() failed becasue of exception ", false);
      }

      PrereqResult resObj = PrereqAPI.checkApplicable(oracleHomePath, pObj);

      assertTrue("PrereqAPI::checkApplicable() failed: Some actions should not be applicable.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
   }

   /**
    * Patch 3000000 is the fixture that most other tests use as the ordinary patch, and here it is
    * expected to pass.
    */
   public void testCheckApplicable4() {
      String patchLocation = OpatchJunitUtil.patchSH + File.separator + "3000000";
      PatchObject pObj[] = new PatchObject[1];
      try {
         pObj[0] = new PatchObject(patchLocation);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkApplicable() failed becasue of exception ", false);
      }

      PrereqResult resObj = PrereqAPI.checkApplicable(oracleHomePath, pObj);

      assertTrue("PrereqAPI::checkApplicable() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }


   /**
    * An empty string is passed instead of a home path; the check must report FAILED rather than
    * throw.
    */
   public void testCheckCentralInventoryForOH1() {
      PrereqResult resObj = PrereqAPI.checkCentralInventoryForOH("");

      assertTrue("PrereqAPI::checkCentralInventoryForOH() failed:Empty Oracle Home.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
   }

   public void testCheckCentralInventoryForOH2() {
      PrereqResult resObj = PrereqAPI.checkCentralInventoryForOH(oracleHomePath);

      assertTrue("PrereqAPI::checkCentralInventoryForOH() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * Only the status is checked, so any failure detail that PrereqResult may carry goes unexamined
    * here.
    */
   public void testCheckCentralInventoryForRWSession () {
      PrereqResult resObj = PrereqAPI.checkCentralInventoryForRWSession(oracleHomePath);

      assertTrue("PrereqAPI::checkCentralInventoryForOH() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }



   /**
    * The central inventory path is derived in two steps: the pointer file location from OPatchEnv,
    * then the inventory directory named by that file.
    */
   public void testCheckCentralInventoryLocation1() {

      // Returns whatever pointer location is in effect; with setUp having run, that is the fixture
      // pointer.
      String oraInstLocation = OPatchEnv.getInvPtrLoc();
      String centralInventoryLoc = OPatchEnv.getCentralInvLoc(oraInstLocation);

      PrereqResult resObj = PrereqAPI.checkCentralInventoryLocation(centralInventoryLoc);

      assertTrue("PrereqAPI::checkCentralInventoryLocation() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * Same derivation as the previous test, then a suffix is appended to build a path that is
    * expected not to exist.
    */
   public void testCheckCentralInventoryLocation2() {

      String oraInstLocation = OPatchEnv.getInvPtrLoc();
      String centralInventoryLoc = OPatchEnv.getCentralInvLoc(oraInstLocation);

      // Appending "Dummy" yields a sibling name; for instance a derived path ending in
      // oraInventory becomes one ending in oraInventoryDummy, which the check must reject.
      PrereqResult resObj = PrereqAPI.checkCentralInventoryLocation(centralInventoryLoc + "Dummy");

      assertTrue("PrereqAPI::checkCentralInventoryLocation() failed: Error case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
   }

   /**
    * Against the fixture home, patch 3000000 is expected to conflict, while 300200 in the next
    * test is expected not to.
    */
   public void testCheckConflictAgainstOH1() {
      // Initialised to null because it is assigned inside the try; if anything in the try throws,
      // the catch fails the test before the null is dereferenced.
      PrereqResult resObj = null;
      try {
         String patchLocs[] = new String [1];
         patchLocs[0] = OpatchJunitUtil.patchSH + File.separator + "3000000";
         // The OneOffEntry array is sized from patchLocs, so adding a location to patchLocs is
         // enough to include another patch.
         OneOffEntry oneOffEntries[] = new OneOffEntry[patchLocs.length];
         for (int i=0; i<patchLocs.length; i++) {
            PatchObject pObj = new PatchObject(patchLocs[i]);
            // Conversion needs the home path, so the entries describe the patch as it would apply
            // to that particular home.
            OneOffEntry oneOff = pObj.toOneOffEntry(oracleHomePath);
            oneOffEntries[i] = oneOff;
         }
         resObj = PrereqAPI.checkConflictAgainstOH(oracleHomePath, oneOffEntries);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkConflictAgainstOH() failed because of exception", false);
      }

      // The message calls this an error case; the expected FAILED status is what signals the
      // conflict.
      assertTrue("PrereqAPI::checkConflictAgainstOH() failed: Error case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
   }

   public void testCheckConflictAgainstOH2() {
      PrereqResult resObj = null;
      try {
         String patchLocs[] = new String [1];
         patchLocs[0] = OpatchJunitUtil.patchSH + File.separator + "300200";
         OneOffEntry oneOffEntries[] = new OneOffEntry[patchLocs.length];
         for (int i=0; i<patchLocs.length; i++) {
            PatchObject pObj = new PatchObject(patchLocs[i]);
            OneOffEntry oneOff = pObj.toOneOffEntry(oracleHomePath);
            oneOffEntries[i] = oneOff;
         }
         resObj = PrereqAPI.checkConflictAgainstOH(oracleHomePath, oneOffEntries);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkConflictAgainstOH() failed because of exception", false);
      }

      assertTrue("PrereqAPI::checkConflictAgainstOH() failed: Error case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * The detailed conflict check is given patch 300100 and is expected to fail; 300100 is also the
    * patch that makes the among-patches tests below fail when paired with 3000000.
    */
   public void testCheckConflictAgainstOHWithDetail1() {
      PrereqResult resObj = null;
      try {
         String patchLocs[] = new String[1];
         patchLocs[0] = OpatchJunitUtil.patchSH + File.separator + "300100";
         OneOffEntry oneOffEntries[] = new OneOffEntry[patchLocs.length];
         for (int i=0; i<patchLocs.length; i++) {
            PatchObject pObj = new PatchObject(patchLocs[i]);
            OneOffEntry oneOff = pObj.toOneOffEntry(oracleHomePath);
            oneOffEntries[i] = oneOff;
         }
         resObj = PrereqAPI.checkConflictAgainstOHWithDetail(oracleHomePath, oneOffEntries);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkConflictAgainstOHWithDetail() failed because of exception", false);
      }

      assertTrue("PrereqAPI::checkConflictAgainstOHWithDetail() failed: Error case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
   }

   /**
    * Same input as testCheckConflictAgainstOH2, so the detailed and plain checks are expected to
    * agree on PASSED for 300200.
    */
   public void testCheckConflictAgainstOHWithDetail2() {
      PrereqResult resObj = null;
      try {
         String patchLocs[] = new String [1];
         patchLocs[0] = OpatchJunitUtil.patchSH + File.separator + "300200";
         OneOffEntry oneOffEntries[] = new OneOffEntry[patchLocs.length];
         for (int i=0; i<patchLocs.length; i++) {
            PatchObject pObj = new PatchObject(patchLocs[i]);
            OneOffEntry oneOff = pObj.toOneOffEntry(oracleHomePath);
            oneOffEntries[i] = oneOff;
         }
         // Only the status is asserted, so any extra detail this variant reports goes unchecked.
         resObj = PrereqAPI.checkConflictAgainstOHWithDetail(oracleHomePath, oneOffEntries);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkConflictAgainstOHWithDetail() failed because of exception", false);
      }

      assertTrue("PrereqAPI::checkConflictAgainstOHWithDetail() failed: Error case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * Checks the patches against each other: 3000000 paired with 300100 is expected to conflict.
    */
   public void testCheckConflictAmongPatches1() {
      PrereqResult resObj = null;
      try {
         String patchLocs[] = new String[2];
         // The order of the two entries is the same in every among-patches test; only the second
         // patch changes between the failing and passing pairs.
         patchLocs[0] = OpatchJunitUtil.patchSH + File.separator + "3000000";
         patchLocs[1] = OpatchJunitUtil.patchSH + File.separator + "300100";
         OneOffEntry oneOffEntries[] = new OneOffEntry[patchLocs.length];
         for (int i=0; i<patchLocs.length; i++) {
            PatchObject pObj = new PatchObject(patchLocs[i]);
            OneOffEntry oneOff = pObj.toOneOffEntry(oracleHomePath);
            oneOffEntries[i] = oneOff;
         }
         // The home path is still passed even though this check compares the supplied entries with
         // one another.
         resObj = PrereqAPI.checkConflictAmongPatches(oracleHomePath, oneOffEntries);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkConflictAmongPatches() failed because of exception", false);
      }

      assertTrue("PrereqAPI::checkConflictAmongPatches() failed: Conflict case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
   }

   /**
    * Swapping 300100 for 300200 is the only change from the previous test, and the expected result
    * flips to PASSED.
    */
   public void testCheckConflictAmongPatches2() {
      PrereqResult resObj = null;
      try {
         String patchLocs[] = new String[2];
         patchLocs[0] = OpatchJunitUtil.patchSH + File.separator + "3000000";
         patchLocs[1] = OpatchJunitUtil.patchSH + File.separator + "300200";
         OneOffEntry oneOffEntries[] = new OneOffEntry[patchLocs.length];
         for (int i=0; i<patchLocs.length; i++) {
            PatchObject pObj = new PatchObject(patchLocs[i]);
            OneOffEntry oneOff = pObj.toOneOffEntry(oracleHomePath);
            oneOffEntries[i] = oneOff;
         }
         resObj = PrereqAPI.checkConflictAmongPatches(oracleHomePath, oneOffEntries);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkConflictAmongPatches() failed because of exception", false);
      }

      assertTrue("PrereqAPI::checkConflictAmongPatches() failed: Conflict case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * Detailed variant of testCheckConflictAmongPatches1, with the same pair and the same expected
    * FAILED.
    */
   public void testCheckConflictAmongPatchesWithDetail1() {
      PrereqResult resObj = null;
      try {
         String patchLocs[] = new String[2];
         patchLocs[0] = OpatchJunitUtil.patchSH + File.separator + "3000000";
         patchLocs[1] = OpatchJunitUtil.patchSH + File.separator + "300100";
         OneOffEntry oneOffEntries[] = new OneOffEntry[patchLocs.length];
         for (int i=0; i<patchLocs.length; i++) {
            PatchObject pObj = new PatchObject(patchLocs[i]);
            OneOffEntry oneOff = pObj.toOneOffEntry(oracleHomePath);
            oneOffEntries[i] = oneOff;
         }
         resObj = PrereqAPI.checkConflictAmongPatchesWithDetail(oracleHomePath, oneOffEntries);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkConflictAmongPatchesWithDetail() failed because of exception", false);
      }

      assertTrue("PrereqAPI::checkConflictAmongPatchesWithDetail() failed: Conflict case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
   }

   /**
    * Detailed variant of testCheckConflictAmongPatches2; the pair 3000000 and 300200 is expected
    * to pass here too.
    */
   public void testCheckConflictAmongPatchesWithDetail2() {
      PrereqResult resObj = null;
      try {
         String patchLocs[] = new String[2];
         patchLocs[0] = OpatchJunitUtil.patchSH + File.separator + "3000000";
         patchLocs[1] = OpatchJunitUtil.patchSH + File.separator + "300200";
         OneOffEntry oneOffEntries[] = new OneOffEntry[patchLocs.length];
         for (int i=0; i<patchLocs.length; i++) {
            PatchObject pObj = new PatchObject(patchLocs[i]);
            OneOffEntry oneOff = pObj.toOneOffEntry(oracleHomePath);
            oneOffEntries[i] = oneOff;
         }
         resObj = PrereqAPI.checkConflictAmongPatchesWithDetail(oracleHomePath, oneOffEntries);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkConflictAmongPatchesWithDetail() failed because of exception", false);
      }

      assertTrue("PrereqAPI::checkConflictAmongPatchesWithDetail() failed: Conflict case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }


   /**
    * Takes a single PatchObject rather than an array, unlike most patch-based checks in this
    * class.
    */
   public void testCheckActiveFilesAndExecutables() {
      PrereqResult resObj = null;
      try {
         String patchLoc = OpatchJunitUtil.patchSH + File.separator + "3000000";
         PatchObject pObj = new PatchObject(patchLoc);
         resObj = PrereqAPI.checkActiveFilesAndExecutables(oracleHomePath, pObj);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkActiveFilesAndExecutables() failed because of exception", false);
      }

      assertTrue("PrereqAPI::checkActiveFilesAndExecutables() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }



   /**
    * The test itself holds open the home file that patch 3000000 copies over, in a home made for
    * the case, so the check must fail.
    */
   public void testCheckActiveFilesAndExecutables2() {
      String home = OpatchJunitUtil.t_work + File.separator + "activehome";
      File f = new File(home + "/rdbms/lib/prq.c");
      f.getParentFile().mkdirs();
      PrereqResult resObj = null;
      try {
         FileOutputStream open = new FileOutputStream(f);
         try {
            PatchObject pObj = new PatchObject(OpatchJunitUtil.patchSH + File.separator + "3000000");
            resObj = PrereqAPI.checkActiveFilesAndExecutables(home, pObj);
         }
         finally {
            open.close();
         }
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkActiveFilesAndExecutables() failed because of exception", false);
      }
      OiixFileOps.recdelete(new File(home));

      assertTrue("PrereqAPI::checkActiveFilesAndExecutables() failed: File held open.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
   }

   /**
    * Expects the fixture home not to be locked; the test leaves lock state alone, so it depends on
    * nothing else having locked the home.
    */
   public void testCheckIfOHLockedForPatching() {
      PrereqResult resObj = PrereqAPI.checkIfOHLockedForPatching(oracleHomePath);

      assertTrue("PrereqAPI::checkIfOHLockedForPatching() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }



   /**
    * Only the home path is supplied; the outcome depends on what the check finds under that home.
    */
   public void testCheckJDK() {
      PrereqResult resObj = PrereqAPI.checkJDK(oracleHomePath);

      assertTrue("PrereqAPI::checkJDK() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * Valid fixture home, expected to pass; the next test passes a patch directory instead.
    */
   public void testCheckOracleHome1() {
      PrereqResult resObj = PrereqAPI.checkOracleHome(oracleHomePath);

      assertTrue("PrereqAPI::checkOracleHome() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   public void testCheckOracleHome2() {
      // A patch directory is given where a home is expected, so the check must report FAILED for a
      // path that exists but is not a home.
      PrereqResult resObj = PrereqAPI.checkOracleHome(OpatchJunitUtil.patchSH + File.separator + "3000000");

      assertTrue("PrereqAPI::checkOracleHome() failed: Failure case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
   }

   /**
    * Reads the same pointer location that setUp installed as a system property, but passes it
    * explicitly.
    */
   public void testCheckOraInstLocation() {
      PrereqResult resObj = PrereqAPI.checkOraInstLocation(OpatchJunitUtil.prereqOHOraInstLoc);

      assertTrue("PrereqAPI::checkOraInstLocation() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   public void testCheckOUILocation1() {
      PrereqResult resObj = PrereqAPI.checkOUILocation(oracleHomePath);

      assertTrue("PrereqAPI::checkOUILocation() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * OpatchJunitUtil.dummyOraHome is expected to lack what checkOUILocation looks for, giving
    * FAILED.
    */
   public void testCheckOUILocation2() {
      PrereqResult resObj = PrereqAPI.checkOUILocation(OpatchJunitUtil.dummyOraHome);

      assertTrue("PrereqAPI::checkOUILocation() failed: Failure case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
   }


   /**
    * Passes only the home; the result depends on what the check finds in that home.
    */
   public void testCheckOUIVersionCompatible() {
      PrereqResult resObj = PrereqAPI.checkOUIVersionCompatible(oracleHomePath);

      assertTrue("PrereqAPI::checkOUIVersionCompatible() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * A version with a letter in it cannot be compared, so the check must fail with a reason
    * instead of throwing.
    */
   public void testCheckOUIVersionCompatible2() {
      String home = OpatchJunitUtil.t_work + File.separator + "badouihome";
      File ini = new File(home + "/oui/oraparam.ini");
      ini.getParentFile().mkdirs();
      try {
         FileWriter w = new FileWriter(ini);
         w.write("OUI_VERSION=1O.2.0.1.0\n");
         w.close();
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkOUIVersionCompatible() failed because of exception", false);
      }
      PrereqResult resObj = PrereqAPI.checkOUIVersionCompatible(home);
      OiixFileOps.recdelete(new File(home));

      assertTrue("PrereqAPI::checkOUIVersionCompatible() failed: Malformed version.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.FAILED
                 && resObj.getResultDetails().size() > 0);
   }

   /**
    * PatchObject instances are passed directly; no OneOffEntry conversion is needed for the
    * platform check.
    */
   public void testCheckPatchApplicableOnCurrentPlatform1() {
      PrereqResult resObj = null;

      try {
         String patchLocs[] = new String[1];
         patchLocs[0] = OpatchJunitUtil.patchSH + File.separator + "3000000";
         PatchObject pObjs[] = new PatchObject[patchLocs.length];
         for (int i=0; i<patchLocs.length; i++) {
            pObjs[i] = new PatchObject(patchLocs[i]);
         }
         resObj = PrereqAPI.checkPatchApplicableOnCurrentPlatform(oracleHomePath, pObjs);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkPatchApplicableOnCurrentPlatform() failed because of exception", false);
      }

      assertTrue("PrereqAPI::checkPatchApplicableOnCurrentPlatform() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * Patch 300200 is expected to be rejected for the current platform, while 3000000 in the
    * previous test is accepted.
    */
   public void testCheckPatchApplicableOnCurrentPlatform2() {
      PrereqResult resObj = null;

      try {
         String patchLocs[] = new String[1];
         patchLocs[0] = OpatchJunitUtil.patchSH + File.separator + "300200";
         PatchObject pObjs[] = new PatchObject[patchLocs.length];
         for (int i=0; i<patchLocs.length; i++) {
            pObjs[i] = new PatchObject(patchLocs[i]);
         }
         resObj = PrereqAPI.checkPatchApplicableOnCurrentPlatform(oracleHomePath, pObjs);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkPatchApplicableOnCurrentPlatform() failed because of exception", false);
      }

      assertTrue("PrereqAPI::checkPatchApplicableOnCurrentPlatform() failed: Failure case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
   }


   /**
    * Two locations are checked together and the result is FAILED, so one bad entry, presumably
    * 100200_npi, is enough to fail the whole array.
    */
   public void testCheckPatchShipHome1() {
      PrereqResult resObj = null;
      String[] patchLocs = new String[2];
      patchLocs[0] = OpatchJunitUtil.patchSH + File.separator + "300200";
      patchLocs[1] = OpatchJunitUtil.patchSH + File.separator + "100200_npi";

      // Takes plain path strings; no PatchObject is built, so a bad directory shows up as a FAILED
      // status rather than a construction exception.
      resObj = PrereqAPI.checkPatchShipHome(patchLocs);

      assertTrue("PrereqAPI::checkPatchShipHome() failed: Error case",
                 resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
   }


   /**
    * Replacing 100200_npi with 100100 turns the same two-element check into PASSED, so both of
    * these directories are accepted.
    */
   public void testCheckPatchShipHome2() {
      PrereqResult resObj = null;
      String[] patchLocs = new String[2];
      patchLocs[0] = OpatchJunitUtil.patchSH + File.separator + "300200";
      patchLocs[1] = OpatchJunitUtil.patchSH + File.separator + "100100";

      resObj = PrereqAPI.checkPatchShipHome(patchLocs);

      assertTrue("PrereqAPI::checkPatchShipHome() failed: Normal Case",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * Library names are bare file names, not paths; the check resolves them relative to the given
    * home.
    */
   public void testCheckRequiredLibs1() {
      // Normal invocation
      String[] reqdLibs = {"OraInstaller.jar", "share.jar"};

      PrereqResult resObj = PrereqAPI.checkRequiredLibs(oracleHomePath, reqdLibs);
      assertTrue("PrereqAPI::checkRequiredLibs() failed: Normal case",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * A single missing name among the required libraries is expected to fail the whole check.
    */
   public void testCheckRequiredLibs2() {
      // Invocation with dummy library
      String[] reqdLibs = {"srvm.jar", "dummy.jar"};

      PrereqResult resObj = PrereqAPI.checkRequiredLibs(oracleHomePath, reqdLibs);
      assertTrue("PrereqAPI::checkRequiredLibs() failed: Error case",
                 resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
   }



   /**
    * Locations point into the home's inventory/oneoffs directory rather than the patch ship home,
    * since rollback concerns patches recorded as installed in that home.
    */
   public void testCheckRollbackable1() {
      PrereqResult resObj = null;

      try {
         String patchLocs[] = new String[1];
         // Path built as home, inventory, oneoffs, 3000000, joined with the platform separator.
         patchLocs[0] = oracleHomePath + File.separator + "inventory" + File.separator + "oneoffs" + File.separator + "3000000";
         PatchObject pObjs[] = new PatchObject[patchLocs.length];
         for (int i=0; i<patchLocs.length; i++) {
            pObjs[i] = new PatchObject(patchLocs[i]);
         }
         resObj = PrereqAPI.checkRollbackable(oracleHomePath, pObjs);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkRollbackable() failed because of exception", false);
      }

      assertTrue("PrereqAPI::checkRollbackable() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * Adds 300600 to the passing 3000000; the combined result is expected to be FAILED, so one
    * non-rollbackable patch fails the set.
    */
   public void testCheckRollbackable2() {
      PrereqResult resObj = null;

      try {
         String patchLocs[] = new String[2];
         patchLocs[0] = oracleHomePath + File.separator + "inventory" + File.separator + "oneoffs" + File.separator + "3000000";
         // Must exist under inventory/oneoffs, otherwise PatchObject construction throws and the
         // test fails in the catch instead of on the status assertion.
         patchLocs[1] = oracleHomePath + File.separator + "inventory" + File.separator + "oneoffs" + File.separator + "300600";
         PatchObject pObjs[] = new PatchObject[patchLocs.length];
         for (int i=0; i<patchLocs.length; i++) {
            pObjs[i] = new PatchObject(patchLocs[i]);
         }
         resObj = PrereqAPI.checkRollbackable(oracleHomePath, pObjs);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkRollbackable() failed because of exception", false);
      }

      assertTrue("PrereqAPI::checkRollbackable() failed: Failure case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
   }


   /**
    * Builds two inputs from one patch: its OneOffEntry and its executables list, both resolved
    * against the same home.
    */
   public void testCheckSystemCommandAvailable() {
      PrereqResult resObj = null;

      try {
         String patchLoc = OpatchJunitUtil.patchSH + File.separator + "3000000";
         PatchObject pObj = new PatchObject(patchLoc);
         OneOffEntry oneOff = pObj.toOneOffEntry(oracleHomePath);
         // The executables depend on the home path, so they must come from the same home that is
         // passed to the check.
         String executables[] = pObj.getExecutables(oracleHomePath);

         resObj = PrereqAPI.checkSystemCommandAvailable(oracleHomePath, oneOff, executables);
      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkSystemCommandAvailable() failed because of exception", false);
      }

      assertTrue("PrereqAPI::checkSystemCommandAvailable() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * The entry array and location array are parallel: index 0 of each describes the same patch
    * 3000000.
    */
   public void testCheckSystemSpace() {
      PrereqResult resObj = null;

      try {
         String patchLocs[] = new String[1];
         patchLocs[0] = OpatchJunitUtil.patchSH + File.separator + "3000000";
         PatchObject pObj = new PatchObject(patchLocs[0]);
         OneOffEntry oneOffs[] = new OneOffEntry[1];
         oneOffs[0] = pObj.toOneOffEntry(oracleHomePath);
         // Receives both the converted entry and the raw location, so both arrays must keep the
         // same length and order.
         resObj = PrereqAPI.checkSystemSpace(oracleHomePath, oneOffs, patchLocs);


      }
      catch (Exception e) {
         assertTrue("PrereqAPI::checkSystemSpace() failed because of exception", false);
      }

      assertTrue("PrereqAPI::checkSystemSpace() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * Takes no arguments and checks the user running the test, so it passes or fails with the
    * account that runs the suite.
    */
   public void testCheckUserAdminPrivilege() {
      PrereqResult resObj = PrereqAPI.checkUserAdminPrivilege();

      assertTrue("PrereqAPI::checkUserAdminPrivilege() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }


   /**
    * Expects the node-list check to pass for the fixture home; only the status is verified.
    */
   public void testCheckRACNodeList() {
      PrereqResult resObj = PrereqAPI.checkRACNodeList(oracleHomePath);

      assertTrue("PrereqAPI::checkRACNodeList() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * Only the home is supplied; any nodes the check contacts come from what it reads for that
    * home.
    */
   public void testCheckRemoteCommandInvocable() {
      PrereqResult resObj = PrereqAPI.checkRemoteCommandInvocable(oracleHomePath);

      assertTrue("PrereqAPI::checkRemoteCommandInvocable() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * Shares its setup with the other RAC-related checks: only the fixture home path.
    */
   public void testCheckRemoteCopyAndRemove() {
      PrereqResult resObj = PrereqAPI.checkRemoteCopyAndRemove(oracleHomePath);
      assertTrue("PrereqAPI::checkRemoteCopyAndRemove() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }


   /**
    * The assertion message names checkForCRSIfRAC, but the method called is checkForCRSHomeIfRAC.
    */
   public void testCheckForCRSHomeIfRAC() {
      PrereqResult resObj = PrereqAPI.checkForCRSHomeIfRAC(oracleHomePath);

      assertTrue("PrereqAPI::checkForCRSIfRAC() failed: Normal case.",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * Patch ids are passed as bare strings, not paths; both 3000000 and 300600 are expected to be
    * installed in the fixture home.
    */
   public void testCheckInstalledOneOffs1() {
      // Caller-owned output vectors; the check fills them, and they must start empty for the size
      // checks in the next test to hold.
      Vector  installedOneOffs = new Vector();
      Vector  notInstalledOneOffs = new Vector();
      String[] patches = new String[2];
      patches[0] = "3000000";
      patches[1] = "300600";

      PrereqResult resObj = PrereqAPI.checkInstalledOneOffs(oracleHomePath,
                                                            patches,
                                                            installedOneOffs,
                                                            notInstalledOneOffs);

      assertTrue("PrereqAPI::checkInstalledOneOffs failed: Normal case",
                 resObj.getResult() == PrereqResult.ExecuteStatus.PASSED);
   }

   /**
    * One unknown id is mixed with one installed id, so the result is FAILED and each id lands in a
    * different output vector.
    */
   public void testCheckInstalledOneOffs2() {
      Vector  installedOneOffs = new Vector();
      Vector  notInstalledOneOffs = new Vector();
      String[] patches = new String[2];
      patches[0] = "111111";
      patches[1] = "300600";

      // Fills the two vectors as a side effect in addition to returning the status.
      PrereqResult resObj = PrereqAPI.checkInstalledOneOffs(oracleHomePath,
                                                            patches,
                                                            installedOneOffs,
                                                            notInstalledOneOffs);

      assertTrue("PrereqAPI::checkInstalledOneOffs failed: Error case",
                 resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
      // With 300600 passing in the previous test, it is the one expected in installedOneOffs,
      // leaving 111111 as the single not-installed entry.
      assertTrue("InstalledOneOffs vector is not of size 1.", installedOneOffs.size() == 1);
      assertTrue("NotInstalledOneOffs vector is not of size 1.", notInstalledOneOffs.size() == 1);
   }




}
