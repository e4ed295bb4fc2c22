/*
 * Exercises ConflictHandler's prerequisite checks (bug superset, bug subset, bug conflict, file
 * conflict and identical patch) against one-off entries built from the patch directories under
 * OpatchJunitUtil.patchSH. Each test turns PatchObject instances into OneOffEntry objects for the
 * dummy Oracle home. It puts some of them in an array that stands for what is installed, and
 * passes another entry's bugs fixed or patch actions as the incoming patch. The is* methods return
 * a boolean, while the check* methods return the installed entries they report, so those tests
 * assert on the array length. The file conflict tests first copy patches into the home's inventory
 * and delete them afterwards, so they share on-disk state with each other.
 */
package oracle.opatch.opatchprereq;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.opatch.OneOffEntry;
import oracle.opatch.OpatchJunitUtil;
import oracle.opatch.PatchObject;
import oracle.sysman.oit.OitTestCase;

/**
 * JUnit 3 style test case: each public void test* method runs on a fresh instance with setUp
 * called first. A failed assert throws AssertionFailedError, which ends the method at that point.
 */
public class ConflictHandlerTest extends OitTestCase {

    /**
     * Home directory passed to toOneOffEntry and to isFileConflict and checkFileConflict; setUp
     * assigns it before every test.
     */
    private String oracleHomePath;

    /**
     * Builds the suite by reflection from every public void method whose name starts with test, so
     * a new test needs only that naming to be run.
     */
    public static Test suite() {
        return new TestSuite(ConflictHandlerTest.class);
    }

    /**
     * Runs before each test method, so every entry is built against the same dummy home regardless
     * of test order.
     */
    public void setUp() {
        oracleHomePath = OpatchJunitUtil.dummyOraHome;

    }

    /**
     * With the default handler, 100100 and 100300 as installed entries and the bugs fixed by
     * 100200 as the incoming set, isBugSuperset must return true. A second case checks 100300
     * against its own bugs and also expects true.
     */
    public void testIsBugSuperset1() {
        OneOffEntry o1 = null, o2 = null, o3 = null;

        try {
            PatchObject p1 = new PatchObject(OpatchJunitUtil.patchSH + "/100100");
            PatchObject p2 = new PatchObject(OpatchJunitUtil.patchSH + "/100200");
            PatchObject p3 = new PatchObject(OpatchJunitUtil.patchSH + "/100300");

            o1 = p1.toOneOffEntry(oracleHomePath);
            o2 = p2.toOneOffEntry(oracleHomePath);
            o3 = p3.toOneOffEntry(oracleHomePath);
        } catch (Exception e) {
            // Any failure reading a patch directory or converting it fails the test; assertTrue
            // with false throws, so the return below is not reached in practice.
            assertTrue("ConflictHandler::isBugSuperset() failed because of exception", false);
            return;
        }

        // Installed list for the check. conResults is sized to match it, but no test reads it back
        // after a call.
        OneOffEntry[] ohOneOffs = new OneOffEntry[2];
        String[] conResults = new String[2];
        ohOneOffs[0] = o1;
        ohOneOffs[1] = o3;

        // The no-argument constructor is the configuration that reports this superset;
        // testIsBugSuperset2 gives the same inputs a false result once all checks are off.
        ConflictHandler ch = new ConflictHandler();
        boolean result = false;
        try 
		{
            // The incoming patch, 100200, is described only by its bugs fixed; the handler
            // compares that list with each installed entry.
            result = ch.isBugSuperset(ohOneOffs, o2.getBugsFixed(), conResults);
        } catch (BugSupersetException e) {
            assertTrue("ConflictHandler::isBugSuperset() failed because of exception", false);
        }

        assertTrue("Problem with bug superset (Normal case)", result);

        // now check the same patch
        ohOneOffs = new OneOffEntry[1];
        // Same-patch case: an installed entry compared with its own bugs fixed is still a
        // superset. A new handler is built, so the result depends on nothing left by the first
        // call.
        ohOneOffs[0] = o3;

        ch = new ConflictHandler();
        try {
            result = ch.isBugSuperset(ohOneOffs, o3.getBugsFixed(), conResults);
        } catch (BugSupersetException e) {
            assertTrue("ConflictHandler::isBugSuperset() failed because of exception", false);
        }
        assertTrue("Problem with bug superset (Same patch)", result);
    }

    /**
     * Same inputs as the first case of testIsBugSuperset1. Here the handler is built with all four
     * checks switched off, and isBugSuperset must then return false.
     */
    public void testIsBugSuperset2() {
        OneOffEntry o1 = null, o2 = null, o3 = null;

        try {
            PatchObject p1 = new PatchObject(OpatchJunitUtil.patchSH + "/100100");
            PatchObject p2 = new PatchObject(OpatchJunitUtil.patchSH + "/100200");
            PatchObject p3 = new PatchObject(OpatchJunitUtil.patchSH + "/100300");

            o1 = p1.toOneOffEntry(oracleHomePath);
            o2 = p2.toOneOffEntry(oracleHomePath);
            o3 = p3.toOneOffEntry(oracleHomePath);
        } catch (Exception e) {
            assertTrue("ConflictHandler::isBugSuperset() failed because of exception", false);
            return;
        }

        OneOffEntry[] ohOneOffs = new OneOffEntry[2];
        String[] conResults = new String[2];
        ohOneOffs[0] = o1;
        ohOneOffs[1] = o3;

        // Argument order, as the setter tests at the end pin down: bug conflict, file conflict,
        // bug superset, bug subset.
        ConflictHandler ch = new ConflictHandler(false, false, false, false);
        boolean result = false;
        try {
            result = ch.isBugSuperset(ohOneOffs, o2.getBugsFixed(), conResults);
        } catch (BugSupersetException e) {
            assertTrue("ConflictHandler::isBugSuperset() failed because of exception", false);
        }

        // False here, against true for identical inputs in testIsBugSuperset1, shows the result
        // depends on the superset flag and not only on the bug lists.
        assertFalse("Problem with bug superset (Normal case)", result);
    }

    /**
     * checkBugSuperset returns the installed entries it reports instead of a boolean. It throws no
     * checked exception, so no try block is needed.
     */
    public void testCheckBugSuperset() {
        OneOffEntry o1 = null, o2 = null, o3 = null;

        try {
            PatchObject p1 = new PatchObject(OpatchJunitUtil.patchSH + "/100100");
            PatchObject p2 = new PatchObject(OpatchJunitUtil.patchSH + "/100200");
            PatchObject p3 = new PatchObject(OpatchJunitUtil.patchSH + "/100300");

            o1 = p1.toOneOffEntry(oracleHomePath);
            o2 = p2.toOneOffEntry(oracleHomePath);
            o3 = p3.toOneOffEntry(oracleHomePath);
        } catch (Exception e) {
            assertTrue("ConflictHandler::isBugSuperset() failed because of exception", false);
            return;
        }

        OneOffEntry[] ohOneOffs = new OneOffEntry[2];
        String[] conResults = new String[2];
        ohOneOffs[0] = o1;
        ohOneOffs[1] = o3;

        ConflictHandler ch = new ConflictHandler();
        OneOffEntry[] resultOneOffs = null;
        // resultOneOffs is dereferenced directly, so a null return would end the test with a
        // NullPointerException rather than an assertion failure.
        resultOneOffs = ch.checkBugSuperset(ohOneOffs, o2.getBugsFixed(), conResults);
        // Both installed entries, 100100 and 100300, must come back for the bugs of 100200, giving
        // length 2.
        assertTrue("Problem with bug superset (Normal case)", (resultOneOffs.length == 2));

        // now check the same patch
        ohOneOffs = new OneOffEntry[1];
        ohOneOffs[0] = o3;

        ch = new ConflictHandler();
        resultOneOffs = ch.checkBugSuperset(ohOneOffs, o3.getBugsFixed(), conResults);
        // With 100300 alone compared with its own bugs, exactly that one entry is returned.
        assertTrue("Problem with bug superset (Same patch)", (resultOneOffs.length == 1));
    }

    /**
     * Only the disabled-handler case of isBugSubset is tested. With 100100 and 100200 installed,
     * the bugs of 100300 incoming, and all checks off, the result must be false.
     */
    public void testIsBugSuset() {
        OneOffEntry o1 = null, o2 = null, o3 = null;
        try {
            PatchObject p1 = new PatchObject(OpatchJunitUtil.patchSH + "/100100");
            PatchObject p2 = new PatchObject(OpatchJunitUtil.patchSH + "/100200");
            PatchObject p3 = new PatchObject(OpatchJunitUtil.patchSH + "/100300");

            o1 = p1.toOneOffEntry(oracleHomePath);
            o2 = p2.toOneOffEntry(oracleHomePath);
            o3 = p3.toOneOffEntry(oracleHomePath);
        } catch (Exception e) {
            assertTrue("ConflictHandler::isBugSubset() failed because of exception", false);
            return;
        }

        OneOffEntry[] ohOneOffs = new OneOffEntry[2];
        String[] conResults = new String[2];
        ohOneOffs[0] = o1;
        ohOneOffs[1] = o2;

        ConflictHandler ch = new ConflictHandler(false, false, false, false);
        boolean result = false;
        try {
            // isBugSubset throws BugSubsetException rather than the superset exception; the catch
            // turns it into a test failure.
            result = ch.isBugSubset(ohOneOffs, o3.getBugsFixed(), conResults);
        } catch (BugSubsetException e) {
            assertTrue("ConflictHandler::isBugSubset() failed because of exception", false);
        }

        assertFalse("Problem with bug subset (Normal case)", result);
    }

    /**
     * Subset counterpart of testCheckBugSuperset. With 100100 and 100200 installed, the bugs of
     * 100300 must match both entries (length 2). The entry for 100300 compared with its own bugs
     * must come back alone.
     */
    public void testCheckBugSubset() {
        OneOffEntry o1 = null, o2 = null, o3 = null;

        try {
            PatchObject p1 = new PatchObject(OpatchJunitUtil.patchSH + "/100100");
            PatchObject p2 = new PatchObject(OpatchJunitUtil.patchSH + "/100200");
            PatchObject p3 = new PatchObject(OpatchJunitUtil.patchSH + "/100300");

            o1 = p1.toOneOffEntry(oracleHomePath);
            o2 = p2.toOneOffEntry(oracleHomePath);
            o3 = p3.toOneOffEntry(oracleHomePath);
        } catch (Exception e) {
            assertTrue("ConflictHandler::checkBugSubset() failed because of exception", false);
            return;
        }

        OneOffEntry[] ohOneOffs = new OneOffEntry[2];
        String[] conResults = new String[2];
        ohOneOffs[0] = o1;
        ohOneOffs[1] = o2;

        ConflictHandler ch = new ConflictHandler();
        OneOffEntry[] resultOneOffs = null;
        resultOneOffs = ch.checkBugSubset(ohOneOffs, o3.getBugsFixed(), conResults);
        assertTrue("Problem with bug subset (Normal case)", (resultOneOffs.length == 2));

        // now check the same patch
        ohOneOffs = new OneOffEntry[1];
        ohOneOffs[0] = o3;

        ch = new ConflictHandler();
        // Same-patch case again: one installed entry, one returned.
        resultOneOffs = ch.checkBugSubset(ohOneOffs, o3.getBugsFixed(), conResults);
        assertTrue("Problem with bug subset (Same patch)", (resultOneOffs.length == 1));
    }

    /**
     * Uses a different trio: o2 is 100300 and o3 is 100400. The first case passes 100100 and
     * 100400 as installed and the bugs of 100400 as incoming, and expects isBugConflict to be
     * true.
     */
    public void testIsBugConflict1() {
        OneOffEntry o1 = null, o2 = null, o3 = null;

        try {
            PatchObject p1 = new PatchObject(OpatchJunitUtil.patchSH + "/100100");
            PatchObject p2 = new PatchObject(OpatchJunitUtil.patchSH + "/100300");
            PatchObject p3 = new PatchObject(OpatchJunitUtil.patchSH + "/100400");

            o1 = p1.toOneOffEntry(oracleHomePath);
            o2 = p2.toOneOffEntry(oracleHomePath);
            o3 = p3.toOneOffEntry(oracleHomePath);
        } catch (Exception e) {
            assertTrue("ConflictHandler::isBugConflict() failed because of exception", false);
            return;
        }

        OneOffEntry[] ohOneOffs = new OneOffEntry[2];
        String[] conResults = new String[2];
        ohOneOffs[0] = o1;
        ohOneOffs[1] = o3;

        ConflictHandler ch = new ConflictHandler();
        boolean result = false;
        try {
            result = ch.isBugConflict(ohOneOffs, o3.getBugsFixed(), conResults);
        } catch (BugConflictException e) {
            assertTrue("ConflictHandler::isBugConflict() failed because of Exception ", false);
            return;
        }

        assertTrue("Problem with bug conflict (Normal case)", result);

        // now check the no conflict case
        ohOneOffs = new OneOffEntry[1];
        ohOneOffs[0] = o2;

        ch = new ConflictHandler();
        try {
            // Labelled no conflict, this case calls isBugSuperset. With only 100300 installed, the
            // bugs of 100100 are not reported, so the result must be false.
            result = ch.isBugSuperset(ohOneOffs, o1.getBugsFixed(), conResults);
        } catch (BugSupersetException e) {
            assertTrue("ConflictHandler::isBugConflict() failed because of exception", false);
            return;
        }

        assertFalse("Problem with bug conflict (No conflict)", result);

        // now check the same patch case
        ohOneOffs = new OneOffEntry[1];
        ohOneOffs[0] = o2;

        ch = new ConflictHandler();
        try {
            // Labelled same patch, this case again calls isBugSuperset, with 100300 against its
            // own bugs, and expects true as in testIsBugSuperset1.
            result = ch.isBugSuperset(ohOneOffs, o2.getBugsFixed(), conResults);
        } catch (BugSupersetException e) {
            assertTrue("ConflictHandler::isBugConflict() failed becasue of exception ", false);
        }

        assertTrue("Problem with bug conflict (Same patch)", result);

    }

    /**
     * Counterpart of the first case of testIsBugConflict1 with all four checks disabled. The same
     * inputs must give false.
     */
    public void testIsBugConflict2() {
        OneOffEntry o1 = null, o2 = null, o3 = null;

        try {
            PatchObject p1 = new PatchObject(OpatchJunitUtil.patchSH + "/100100");
            PatchObject p2 = new PatchObject(OpatchJunitUtil.patchSH + "/100300");
            PatchObject p3 = new PatchObject(OpatchJunitUtil.patchSH + "/100400");

            o1 = p1.toOneOffEntry(oracleHomePath);
            o2 = p2.toOneOffEntry(oracleHomePath);
            o3 = p3.toOneOffEntry(oracleHomePath);
        } catch (Exception e) {
            assertTrue("ConflictHandler::isBugConflict() failed because of exception", false);
            return;
        }

        OneOffEntry[] ohOneOffs = new OneOffEntry[2];
        String[] conResults = new String[2];
        ohOneOffs[0] = o1;
        ohOneOffs[1] = o3;

        ConflictHandler ch = new ConflictHandler(false, false, false, false);
        boolean result = false;
        try {
            result = ch.isBugConflict(ohOneOffs, o3.getBugsFixed(), conResults);
        } catch (BugConflictException e) {
            assertTrue("ConflictHandler::isBugConflict() failed because of Exception ", false);
            return;
        }

        assertFalse("Problem with bug conflict (Normal case)", result);
    }

    /**
     * check* variant of the bug conflict test. The first call uses checkBugConflict; the two later
     * cases reuse checkBugSuperset.
     */
    public void testCheckBugConflict() {
        OneOffEntry o1 = null, o2 = null, o3 = null;

        try {
            PatchObject p1 = new PatchObject(OpatchJunitUtil.patchSH + "/100100");
            PatchObject p2 = new PatchObject(OpatchJunitUtil.patchSH + "/100300");
            PatchObject p3 = new PatchObject(OpatchJunitUtil.patchSH + "/100400");

            o1 = p1.toOneOffEntry(oracleHomePath);
            o2 = p2.toOneOffEntry(oracleHomePath);
            o3 = p3.toOneOffEntry(oracleHomePath);
        } catch (Exception e) {
            assertTrue("ConflictHandler::checkBugConflict() failed because of exception", false);
            return;
        }

        OneOffEntry[] ohOneOffs = new OneOffEntry[2];
        String[] conResults = new String[2];

        ohOneOffs[0] = o1;
        ohOneOffs[1] = o3;

        ConflictHandler ch = new ConflictHandler();
        // With 100100 and 100400 installed and the bugs of 100400 incoming, both entries are
        // returned: 100100 as well as 100400 itself.
        OneOffEntry[] resultOneOffs = ch.checkBugConflict(ohOneOffs, o3.getBugsFixed(), conResults);
        assertTrue("Problem with bug conflict (Normal case)", (resultOneOffs.length == 2));

        // now check the no conflict case
        ohOneOffs = new OneOffEntry[1];
        ohOneOffs[0] = o2;

        ch = new ConflictHandler();
        resultOneOffs = ch.checkBugSuperset(ohOneOffs, o1.getBugsFixed(), conResults);
        // Asserts only that the length differs from 1, the length a match on the single installed
        // entry 100300 would give for the bugs of 100100.
        assertFalse("Problem with bug conflict (No conflict)", (resultOneOffs.length == 1));

        // now check the same patch case
        ohOneOffs = new OneOffEntry[1];
        ohOneOffs[0] = o2;

        ch = new ConflictHandler();
        // 100300 compared with its own bugs returns its single entry.
        resultOneOffs = ch.checkBugSuperset(ohOneOffs, o2.getBugsFixed(), conResults);
        assertTrue("Problem with bug conflict (Same patch)", (resultOneOffs.length == 1));
    }


    public void testIsFileConflict1() {
        // The file checks need the installed patches present in the home, so 100300 and 100100 are
        // copied there before their entries are compared with the actions of 100400.
        OpatchJunitUtil.copyPatchToOH("100300");
        OpatchJunitUtil.copyPatchToOH("100100");

        OneOffEntry o1 = null, o2 = null, o3 = null;

        try {
            PatchObject p1 = new PatchObject(OpatchJunitUtil.patchSH + "/100100");
            PatchObject p2 = new PatchObject(OpatchJunitUtil.patchSH + "/100300");
            PatchObject p3 = new PatchObject(OpatchJunitUtil.patchSH + "/100400");

            o1 = p1.toOneOffEntry(oracleHomePath);
            o2 = p2.toOneOffEntry(oracleHomePath);
            o3 = p3.toOneOffEntry(oracleHomePath);
        } catch (Exception e) {
            assertTrue("ConflictHandler::isFileConflict() failed becasue of exception", false);
            return;
        }

        OneOffEntry[] ohOneOffs = new OneOffEntry[2];
        String[] conResults = new String[2];

        ohOneOffs[0] = o1;
        ohOneOffs[1] = o2;

        ConflictHandler ch = new ConflictHandler();
        boolean result = false;
        try {
            // Unlike the bug checks, this takes the home path and the incoming patch's actions,
            // since it compares patch actions rather than bug lists.
            result = ch.isFileConflict(oracleHomePath, ohOneOffs, o3.getPatchActions(), conResults);
        } catch (FileConflictException e) {
            assertTrue("conflictHandler::isFileConflict() failed because of Exception ", false);
            return;
        }

        // With the default handler, the actions of 100400 must be reported as conflicting with the
        // installed patches.
        assertTrue("Problem with file conflict (Normal case)", result);

        // Removes the copied patches from OpatchJunitUtil.ohPatchInv so later tests start without
        // them. This runs only if every assertion above passed, since a failed assert throws
        // before reaching it.
        File f1 = new File(OpatchJunitUtil.ohPatchInv + "/100300");
        if (f1.exists()) {
            OpatchJunitUtil.deleteRecurse(f1);
        }
        f1 = new File(OpatchJunitUtil.ohPatchInv + "/100100");
        if (f1.exists()) {
            OpatchJunitUtil.deleteRecurse(f1);
        }
    }

    /**
     * Same set-up as testIsFileConflict1, but with all checks disabled isFileConflict must return
     * false for the actions of 100400.
     */
    public void testIsFileConflict2() {
        OpatchJunitUtil.copyPatchToOH("100300");
        OpatchJunitUtil.copyPatchToOH("100100");
        OneOffEntry o1 = null, o2 = null, o3 = null;

        try {
            PatchObject p1 = new PatchObject(OpatchJunitUtil.patchSH + "/100100");
            PatchObject p2 = new PatchObject(OpatchJunitUtil.patchSH + "/100300");
            PatchObject p3 = new PatchObject(OpatchJunitUtil.patchSH + "/100400");

            o1 = p1.toOneOffEntry(oracleHomePath);
            o2 = p2.toOneOffEntry(oracleHomePath);
            o3 = p3.toOneOffEntry(oracleHomePath);
        } catch (Exception e) {
            assertTrue("ConflictHandler::isFileConflict() failed becasue of exception", false);
            return;
        }

        OneOffEntry[] ohOneOffs = new OneOffEntry[2];
        String[] conResults = new String[2];

        ohOneOffs[0] = o1;
        ohOneOffs[1] = o2;

        ConflictHandler ch = new ConflictHandler(false, false, false, false);
        boolean result = false;
        try {
            result = ch.isFileConflict(oracleHomePath, ohOneOffs, o3.getPatchActions(), conResults);
        } catch (FileConflictException e) {
            assertTrue("conflictHandler::isFileConflict() failed because of Exception ", false);
            return;
        }

        assertFalse("Problem with file conflict (Normal case)", result);

        File f1 = new File(OpatchJunitUtil.ohPatchInv + "/100300");
        if (f1.exists()) {
            OpatchJunitUtil.deleteRecurse(f1);
        }
        f1 = new File(OpatchJunitUtil.ohPatchInv + "/100100");
        if (f1.exists()) {
            OpatchJunitUtil.deleteRecurse(f1);
        }
    }

    /**
     * With 100100 and 100300 copied in and installed, checkFileConflict must return both entries
     * for the actions of 100400.
     */
    public void testCheckFileConflict1() {
        OpatchJunitUtil.copyPatchToOH("100300");
        OpatchJunitUtil.copyPatchToOH("100100");

        OneOffEntry o1 = null, o2 = null, o3 = null;

        try {
            PatchObject p1 = new PatchObject(OpatchJunitUtil.patchSH + "/100100");
            PatchObject p2 = new PatchObject(OpatchJunitUtil.patchSH + "/100300");
            PatchObject p3 = new PatchObject(OpatchJunitUtil.patchSH + "/100400");

            o1 = p1.toOneOffEntry(oracleHomePath);
            o2 = p2.toOneOffEntry(oracleHomePath);
            o3 = p3.toOneOffEntry(oracleHomePath);
        } catch (Exception e) {
            assertTrue("ConflictHandler::checkFileConflict() failed becasue of exception", false);
            return;
        }

        OneOffEntry[] ohOneOffs = new OneOffEntry[2];
        String[] conResults = new String[2];

        ohOneOffs[0] = o1;
        ohOneOffs[1] = o2;

        ConflictHandler ch = new ConflictHandler();
        // The default handler is used here. No disabled-handler variant of checkFileConflict is
        // tested.
        OneOffEntry[] resultOneOffs = ch.checkFileConflict(oracleHomePath, ohOneOffs, o3.getPatchActions(), conResults);
        assertTrue("Problem with file conflict (Normal case)", (resultOneOffs.length == 2));

        File f1 = new File(OpatchJunitUtil.ohPatchInv + "/100300");
        if (f1.exists()) {
            OpatchJunitUtil.deleteRecurse(f1);
        }
        f1 = new File(OpatchJunitUtil.ohPatchInv + "/100100");
        if (f1.exists()) {
            OpatchJunitUtil.deleteRecurse(f1);
        }
    }

    /**
     * Single-entry case labelled Copy on Jar. 100400 is copied in and listed as installed, and
     * 300400, which is not copied, supplies the incoming actions.
     */
    public void testCheckFileConflict2() {
        OpatchJunitUtil.copyPatchToOH("100400");

        OneOffEntry o1 = null, o2 = null;
        try {
            PatchObject p1 = new PatchObject(OpatchJunitUtil.patchSH + "/100400");
            PatchObject p2 = new PatchObject(OpatchJunitUtil.patchSH + "/300400");

            o1 = p1.toOneOffEntry(oracleHomePath);
            o2 = p2.toOneOffEntry(oracleHomePath);
        } catch (Exception e) {
            assertTrue("ConflictHandler::checkFileConflict() failed becasue of exception", false);
            return;
        }

        OneOffEntry[] ohOneOffs = new OneOffEntry[1];
        String[] conResults = new String[1];

        ohOneOffs[0] = o1;

        ConflictHandler ch = new ConflictHandler();
        // Exactly the one installed entry, 100400, must be reported.
        OneOffEntry[] resultOneOffs = ch.checkFileConflict(oracleHomePath, ohOneOffs, o2.getPatchActions(), conResults);
        assertTrue("Problem with file conflict (Copy on Jar)", (resultOneOffs.length == 1));

        File f1 = new File(OpatchJunitUtil.ohPatchInv + "/100400");
        if (f1.exists()) {
            OpatchJunitUtil.deleteRecurse(f1);
        }
        // 300400 was not copied by this test, so the exists check turns this delete into a no-op
        // unless an earlier test left it behind.
        f1 = new File(OpatchJunitUtil.ohPatchInv + "/300400");
        if (f1.exists()) {
            OpatchJunitUtil.deleteRecurse(f1);
        }
    }

    /**
     * Reverse of testCheckFileConflict2, labelled Jar action on Copy. 300400 is installed and
     * 100400 supplies the incoming actions, and the single installed entry must again be reported.
     */
    public void testCheckFileConflict3() {
        OpatchJunitUtil.copyPatchToOH("300400");

        OneOffEntry o1 = null, o2 = null;
        try {
            PatchObject p1 = new PatchObject(OpatchJunitUtil.patchSH + "/300400");
            PatchObject p2 = new PatchObject(OpatchJunitUtil.patchSH + "/100400");

            o1 = p1.toOneOffEntry(oracleHomePath);
            o2 = p2.toOneOffEntry(oracleHomePath);
        } catch (Exception e) {
            assertTrue("ConflictHandler::checkFileConflict() failed becasue of exception", false);
            return;
        }

        OneOffEntry[] ohOneOffs = new OneOffEntry[1];
        String[] conResults = new String[1];

        ohOneOffs[0] = o1;

        ConflictHandler ch = new ConflictHandler();
        OneOffEntry[] resultOneOffs = ch.checkFileConflict(oracleHomePath, ohOneOffs, o2.getPatchActions(), conResults);
        assertTrue("Problem with file conflict (Jar action on Copy)", (resultOneOffs.length == 1));

        File f1 = new File(OpatchJunitUtil.ohPatchInv + "/300400");
        if (f1.exists()) {
            OpatchJunitUtil.deleteRecurse(f1);
        }
        f1 = new File(OpatchJunitUtil.ohPatchInv + "/100400");
        if (f1.exists()) {
            OpatchJunitUtil.deleteRecurse(f1);
        }
    }

    /**
     * checkIdenticalPatch takes no conflict results array. It returns those entries among 100100
     * and 100300 that it matches to the incoming bug list.
     */
    public void testCheckIdenticalPatch() {
        OneOffEntry o1 = null, o2 = null, o3 = null;

        try {
            PatchObject p1 = new PatchObject(OpatchJunitUtil.patchSH + "/100100");
            PatchObject p2 = new PatchObject(OpatchJunitUtil.patchSH + "/100300");
            PatchObject p3 = new PatchObject(OpatchJunitUtil.patchSH + "/100400");

            o1 = p1.toOneOffEntry(oracleHomePath);
            o2 = p2.toOneOffEntry(oracleHomePath);
            o3 = p3.toOneOffEntry(oracleHomePath);
        } catch (Exception e) {
            assertTrue("ConflictHandler::checkIdenticalPatch() failed becasue of exception", false);
            return;
        }

        OneOffEntry[] oneOffs = new OneOffEntry[2];
        oneOffs[0] = o1;
        oneOffs[1] = o2;

        ConflictHandler ch = new ConflictHandler();
        // Against the bugs of 100300, only its own entry is returned, even though 100100 is in the
        // list too.
        OneOffEntry[] resultOneOffs = ch.checkIdenticalPatch(oneOffs, o2.getBugsFixed());
        assertTrue("Problem with Identical Patch", (resultOneOffs.length == 1));

        // The same handler is reused. For the bugs of 100400 neither listed entry is returned,
        // although checkBugConflict reports 100100 for those same bugs in testCheckBugConflict.
        resultOneOffs = ch.checkIdenticalPatch(oneOffs, o3.getBugsFixed());
        assertTrue("Problem with Identical Patch", (resultOneOffs.length == 0));

    }

    public void testSetActiveBugConflict() {
        // Each setter test sets only one constructor flag false, which ties that flag to its
        // position. Here the first argument controls isActiveBugConflict, which reads false and
        // then true after the setter.
        ConflictHandler ch = new ConflictHandler(false, true, true, true);
        assertFalse("ConflictHandler::setActiveBugConflict() failed", ch.isActiveBugConflict());
        ch.setActiveBugConflict(true);
        assertTrue("ConflictHandler::setActiveBugConflict() failed", ch.isActiveBugConflict());
    }

    public void testSetActiveFileConflict() {
        // The second constructor argument controls isActiveFileConflict.
        ConflictHandler ch = new ConflictHandler(true, false, true, true);
        assertFalse("ConflictHandler::setActiveFileConflict() failed", ch.isActiveFileConflict());
        ch.setActiveFileConflict(true);
        assertTrue("ConflictHandler::setActiveFileConflict() failed", ch.isActiveFileConflict());
    }


    public void testSetActiveBugSuperset() {
        // The third constructor argument controls isActiveBugSuperset.
        ConflictHandler ch = new ConflictHandler(true, true, false, true);
        assertFalse("ConflictHandler::setActiveBugSuperset() failed", ch.isActiveBugSuperset());
        ch.setActiveBugSuperset(true);
        assertTrue("ConflictHandler::setActiveBugSuperset() failed", ch.isActiveBugSuperset());
    }

    public void testSetActiveBugSubset() {
        // The fourth constructor argument controls isActiveBugSubset.
        ConflictHandler ch = new ConflictHandler(true, true, true, false);
        assertFalse("ConflictHandler::setActiveBugSubset() failed", ch.isActiveBugSubset());
        ch.setActiveBugSubset(true);
        assertTrue("ConflictHandler::setActiveBugSubset() failed", ch.isActiveBugSubset());
    }


}
