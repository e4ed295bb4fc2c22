/*
 * Checks the boolean decision methods of Rules by setting flags and asserting the expected answer.
 * Tests for the continue, lock, make and RAC-file rules first set report, invmod, sysmod, force,
 * silent or createRacFile through OPatchEnv's static setters. They then call a Rules method that
 * takes no flag arguments, so the outcome rests on that shared state, and setUp never resets it.
 * The print rules take five booleans instead, so setUp builds five parallel 32-entry tables and
 * each test sweeps every row in one loop. getRacPatchOrder is checked one case per test, with a
 * RacType and five booleans.
 */
package oracle.opatch;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.opatch.Rac.RacType;
import oracle.opatch.Rules.RacPatchOrder;
import oracle.sysman.oit.OitTestCase;

/**
 * Contains Unit tests for {@link Rules} class
 */
public class RulesTest extends OitTestCase {
    /**
     * Five parallel option tables indexed 0 to 31; entry i of all five together forms one argument
     * set for the print rules, and setUp refills them before every test method.
     */
    private boolean[] optAll, optProduct, optMatch, optPatch, optDetail;
    /**
     * Scratch toggle used only while setUp builds optPatch; its value carries no meaning between
     * tests.
     */
    private boolean   flag;

    /**
     * Returns a suite of this class's test methods.
     */
    public static Test suite() {
        // TestSuite(Class) gathers the public void test methods by reflection, so a new test runs
        // as long as its name starts with test.
        return new TestSuite(RulesTest.class);
    }
    /**
     * Rebuilds the tables so that each flag follows a fixed pattern in i. optAll covers the lower
     * half, optMatch alternates in blocks of four, optPatch in blocks of two and optDetail on
     * every entry, so all sixteen combinations of those four flags occur twice. For example, i = 5
     * gives optAll true, optProduct true, optMatch false, optPatch true and optDetail false.
     */
    public void setUp() {
        // Every table must have length 32, because each test loops i from 0 to 31 and indexes all
        // five.
        optAll = new boolean[32];
        optProduct = new boolean[32];
        optMatch = new boolean[32];
        optPatch = new boolean[32];
        optDetail = new boolean[32];

        // flag starts false so that the first flip, at i = 0, makes optPatch[0] true.
        flag = false;
        for (int i = 0; i < 32; i++) {
            // True for i 0..15 and false for 16..31.
            optAll[i] = i < 16;

            // True for i 0..7 and 16..22 and false elsewhere; no assertion below branches on
            // optProduct, so it only varies the argument passed in.
            optProduct[i] = i < 8 || (i > 15 && i < 23);

            // True for i in 0..3, 8..11, 16..19 and 24..27, which gives blocks of four alternating
            // true and false.
            optMatch[i] = i < 4 || (i > 7 && i < 12) || (i > 15 && i < 20) || (i > 23 && i < 28);

            // flag flips on each even i and keeps its value for the odd i that follows, so
            // optPatch runs true, true, false, false and repeats: indices 0 and 1 are true, 2 and
            // 3 false, 4 and 5 true.
            if (i % 2 == 0) {
                flag = !flag;
            }
            // Both members of each even/odd pair read the toggle after the same flip, so they
            // always share a value.
            optPatch[i] = flag;

            // True on even indices, which makes optDetail the fastest-changing of the five tables.
            optDetail[i] = i % 2 == 0;
        }
    }
    
    /**
     * With force set, the rule is expected not to prompt on a conflict; the next test expects the
     * reverse, so the expected result is the negation of force.
     */
    public void testShouldPromptInCaseOfConflict1() {
    	OPatchEnv.setForce(true);
    	assertFalse("Wrong value returned by shouldPromptInCaseOfConflict()  when force flag is set", 
			Rules.shouldPromptInCaseOfConflict());
    } 
    
    public void testShouldPromptInCaseOfConflict2() {
    	// force is cleared explicitly because setUp does not touch OPatchEnv and another test may
    	// have left it set.
    	OPatchEnv.setForce(false);
    	assertTrue("Wrong value returned by shouldPromptInCaseOfConflict() when force flag is not set",
                Rules.shouldPromptInCaseOfConflict());
    } 

    /**
     * Silent mode without force is expected to stop on a pre/post error instead of continuing.
     */
    public void testShouldContinueInCaseOfPrePostError1() {
        OPatchEnv.setForce(false);
        OPatchEnv.setSilent(true);
        assertFalse(
            "shouldContinueInCaseOfPrePostError() should return false when silent flag is set and force flag is not set",
            Rules.shouldContinueInCaseOfPrePostError("test"));
    }

    /**
     * Only force is set here; silent keeps whatever another test stored, so force alone is
     * expected to decide in favour of continuing.
     */
    public void testShouldContinueInCaseOfPrePostError2() {
        OPatchEnv.setForce(true);
        assertTrue("shouldContinueInCaseOfPrePostError() should return true when force flag is set",
            Rules.shouldContinueInCaseOfPrePostError("test"));
    }

    /**
     * The eight OUIRead_continue tests cover every invmod and sysmod pairing, with report set in
     * some and not touched in the first two, and all of them expect true, so no combination of
     * these flags is meant to block inventory reads.
     */
    public void testOUIRead_continue1() {
        // the value of report has no relationship with the return value of OUIRead_continue
        OPatchEnv.setInvmod(false);
        OPatchEnv.setSysmod(false);
        // The assertion messages name each setter by its negated option: setInvmod(false) reads as
        // no_inventory given, and setSysmod(false) as no_sysmod given.
        assertTrue(
            " OUI_Read_continue() should return true when no_inventory ,no_sysmod cmd-line args are specified but " +
                                    "inventory exists in OH, allowing OPatch to read inventory.", Rules.OUIRead_continue());
    }

    public void testOUIRead_continue2() {
        // the value of report has no relationship with the return value of OUIRead_continue
        OPatchEnv.setInvmod(false);
        OPatchEnv.setSysmod(true);
        assertTrue(
            " OUI_Read_continue() should return true when no_inventory cmd-line args is specified but " +
                                    "inventory exists in OH, allowing OPatch to read inventory.", Rules.OUIRead_continue());
    }

    /**
     * From here on report is set explicitly; the first two OUIRead tests leave it as an earlier
     * test stored it.
     */
    public void testOUIRead_continue3() {
        // the value of report has no relationship with the return value of OUIRead_continue
        OPatchEnv.setReport(true);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(false);
        assertTrue(
            "OUI_Read_continue() should return true  when no_inventory is false,report and no_sysmod is true", Rules.OUIRead_continue());
    }

    public void testOUIRead_continue4() {
        // the value of report has no relationship with the return value of OUIRead_continue
        OPatchEnv.setReport(true);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(true);
        assertTrue(
            "OUI_Read_continue() should return true  when no_inventory, and no_sysmod is false report is true " ,
            Rules.OUIRead_continue());
    }

    public void testOUIRead_continue5() {
        // the value of report has no relationship with the return value of OUIRead_continue
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(false);
        OPatchEnv.setSysmod(false);
        assertTrue(
            " OUI_Read_continue() should return true when no_inventory ,no_sysmod cmd-line args are specified but " +
                                    "inventory exists in OH, allowing OPatch to read inventory."+
                                    " Not specifying -report does not affect OUI_Read_continue().", Rules.OUIRead_continue());
    }

    public void testOUIRead_continue6() {
        // the value of report has no relationship with the return value of OUIRead_continue
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(false);
        OPatchEnv.setSysmod(true);
        assertTrue(
            " OUI_Read_continue() should return true when no_inventory cmd-line args is specified but " +
                                    "inventory exists in OH, allowing OPatch to read inventory."+
                                    " Not specifying -report does not affect OUI_Read_continue().", Rules.OUIRead_continue());
    }

    public void testOUIRead_continue7() {
        // the value of report has no relationship with the return value of OUIRead_continue
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(false);
        assertTrue(
            "OUI_Read_continue() should return true  when no_inventory is false,report and no_sysmod is true", Rules.OUIRead_continue());
    }

    public void testOUIRead_continue8() {
        // the value of report has no relationship with the return value of OUIRead_continue
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(true);
        assertTrue(
            "OUI_Read_continue() should return true  when no_inventory, report  no_sysmod is true" ,
            Rules.OUIRead_continue());
    }
    /**
     * The eight OUIWrite_continue tests cover every combination of report, invmod and sysmod. Only
     * continue7 and continue8, where report is false and invmod is true, expect true, so sysmod
     * has no effect on the expected result.
     */
    public void testOUIWrite_continue1() {
        OPatchEnv.setReport(true);
        OPatchEnv.setInvmod(false);
        OPatchEnv.setSysmod(false);
        assertFalse(
            "OUIWrite_continue should return false when report,no_inventory and no_sysmod are true", Rules.OUIWrite_continue());
    }

    public void testOUIWrite_continue2() {
        OPatchEnv.setReport(true);
        OPatchEnv.setInvmod(false);
        OPatchEnv.setSysmod(true);
        assertFalse(
            "OUIWrite_continue should return false when report,no_inventory are true and no_sysmod is false",
            Rules.OUIWrite_continue());
    }

    public void testOUIWrite_continue3() {
        OPatchEnv.setReport(true);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(false);
        assertFalse(
            "OUIWrite_continue should return false when report,no_sysmod are true and no_invmod is false",
            Rules.OUIWrite_continue());
    }

    public void testOUIWrite_continue4() {
        OPatchEnv.setReport(true);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(true);
        assertFalse(
            "OUIWrite_continue should return false when report is true, no_inventory and no_sysmod are false",
            Rules.OUIWrite_continue());

    }

    public void testOUIWrite_continue5() {
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(false);
        OPatchEnv.setSysmod(false);
        assertFalse(
            "OUIWrite_continue should return false when report is false, no_inventory and no_sysmod are true",
            Rules.OUIWrite_continue());
    }

    public void testOUIWrite_continue6() {
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(false);
        OPatchEnv.setSysmod(true);
        assertFalse(
            "OUIWrite_continue should return false when report and no_sysmod are false, no_inventory is true",
            Rules.OUIWrite_continue());
    }

    /**
     * Report false with invmod true is the one pairing expected to allow inventory writes; sysmod
     * is false here and true in the next test, and both expect true.
     */
    public void testOUIWrite_continue7() {
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(false);
        assertTrue(
            "OUIWrite_continue should return true when report and no_invmod are false and no_sysmod is true",
            Rules.OUIWrite_continue());
    }

    public void testOUIWrite_continue8() {
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(true);
        assertTrue(
            "OUIWrite_continue should return true when report, no_inventory and no_sysmod are false",
            Rules.OUIWrite_continue());

    }
    /**
     * Across the eight SystemWrite_continue cases only continue6 and continue8 expect true. Both
     * have report false and sysmod true while invmod differs, so the expected rule is report off
     * and sysmod on.
     */
    public void testSystemWrite_continue1() {
        OPatchEnv.setReport(true);
        OPatchEnv.setInvmod(false);
        OPatchEnv.setSysmod(false);
        assertFalse(
            "SystemWrite_continue should return false when report,no_inventory and no_sysmod are true",
            Rules.SystemWrite_continue());
    }

    public void testSystemWrite_continue2() {
        OPatchEnv.setReport(true);
        OPatchEnv.setInvmod(false);
        OPatchEnv.setSysmod(true);
        assertFalse(
            "SystemWrite_continue should return false when report,no_inventory are true and no_sysmod is false",
            Rules.SystemWrite_continue());
    }

    public void testSystemWrite_continue3() {
        OPatchEnv.setReport(true);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(false);
        assertFalse(
            "SystemWrite_continue should return false when report,no_sysmod are true and no_invmod is false",
            Rules.SystemWrite_continue());
    }

    public void testSystemWrite_continue4() {
        OPatchEnv.setReport(true);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(true);
        assertFalse(
            "SystemWrite_continue should return false when report is true, no_inventory and no_sysmod are false",
            Rules.SystemWrite_continue());
    }

    public void testSystemWrite_continue5() {
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(false);
        OPatchEnv.setSysmod(false);
        assertFalse(
            "SystemWrite_continue should return false when report is false, no_inventory and no_sysmod are true",
            Rules.SystemWrite_continue());
    }

    /**
     * invmod is false here, yet system writes are still expected to go ahead, unlike
     * OUIWrite_continue6 with the same three flags, which expects false.
     */
    public void testSystemWrite_continue6() {
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(false);
        OPatchEnv.setSysmod(true);
        assertTrue(
            "SystemWrite_continue should return true when report and no_sysmod are false, no_inventory is true",
            Rules.SystemWrite_continue());
    }

    /**
     * invmod on its own is not enough: with sysmod false the expected result is false.
     */
    public void testSystemWrite_continue7() {
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(false);
        assertFalse(
            "SystemWrite_continue should return false when report and no_invmod are false and no_sysmod is true",
            Rules.SystemWrite_continue());
    }

    public void testSystemWrite_continue8() {
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(true);
        assertTrue(
            "SystemWrite_continue should return true when report, no_inventory and no_sysmod are false",
            Rules.SystemWrite_continue());

    }

    /**
     * Every SystemRead_continue case expects true whatever report, invmod and sysmod hold.
     */
    public void testSystemRead_continue1() {
        OPatchEnv.setReport(true);
        OPatchEnv.setInvmod(false);
        OPatchEnv.setSysmod(false);
        assertTrue(
            "SystemRead_continue always return true to allow OPatch to do read-only.",
            Rules.SystemRead_continue());
    }

    public void testSystemRead_continue2() {
        OPatchEnv.setReport(true);
        OPatchEnv.setInvmod(false);
        OPatchEnv.setSysmod(true);
        assertTrue(
            "SystemRead_continue always return true to allow OPatch to do read-only.",
            Rules.SystemRead_continue());
    }

    public void testSystemRead_continue3() {
        OPatchEnv.setReport(true);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(false);
    }

    public void testSystemRead_continue4() {
        OPatchEnv.setReport(true);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(true);
        assertTrue(
            "SystemRead_continue always return true to allow OPatch to do read-only.",
            Rules.SystemRead_continue());

    }

    public void testSystemRead_continue5() {
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(false);
        OPatchEnv.setSysmod(false);
        assertTrue(
            "SystemRead_continue always return true to allow OPatch to do read-only.",
            Rules.SystemRead_continue());
    }

    public void testSystemRead_continue6() {
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(false);
        OPatchEnv.setSysmod(true);
        assertTrue(
            "SystemRead_continue always return true to allow OPatch to do read-only.",
            Rules.SystemRead_continue());
    }

    public void testSystemRead_continue7() {
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(false);
        assertTrue(
            "SystemRead_continue always return true to allow OPatch to do read-only.",
            Rules.SystemRead_continue());
    }

    public void testSystemRead_continue8() {
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(true);
        assertTrue(
            "SystemRead_continue always return true to allow OPatch to do read-only.",
            Rules.SystemRead_continue());

    }
    /**
     * For each of the 32 rows the result is expected to equal optAll[i], so rows 0..15 expect true
     * and rows 16..31 false whatever the other four flags hold.
     */
    public void testPrintHomes() {
        boolean b;

        for (int i = 0; i < 32; i++) {
            b =
                Rules.printHomes(
                    optAll[i],
                    optProduct[i],
                    optMatch[i],
                    optPatch[i],
                    optDetail[i]);

            // No expectation here depends on optProduct, optMatch, optPatch or optDetail; optAll
            // alone splits the rows.
            if (optAll[i]) {
                assertTrue("printHomes should always return true when optAll is true", b);
            } else {
                assertFalse("printHomes should always return false when optAll is false", b);
            }
        }
    }

    /**
     * Only optPatch and optDetail decide the expected value: true just when optPatch is false and
     * optDetail is true. For i = 2, optPatch is false and optDetail is true, so true is expected;
     * for i = 3 both are false, so false is expected.
     */
    public void testPrintAllProducts() {
        boolean b;

        for (int i = 0; i < 32; i++) {
            b =
                Rules.printAllProducts(
                    optAll[i],
                    optProduct[i],
                    optMatch[i],
                    optPatch[i],
                    optDetail[i]);

            // The four branches cover every combination of the two flags, so each row reaches
            // exactly one assertion.
            if (optPatch[i] && optDetail[i]) {
                assertFalse(
                    "printAllProducts() should return false when optPatch and optDetail are true",
                    b);

            } else if (optPatch[i] && !optDetail[i]) {
                assertFalse(
                    "printAllProducts() should return false when optPatch is true and optDetail is false",
                    b);

            } else if (!optPatch[i] && optDetail[i]) {
                assertTrue(
                    "printAllProducts() should return true when optPatch is false and optDetail is true",
                    b);

            } else if (!optPatch[i] && !optDetail[i]) {
                assertFalse(
                    "printAllProducts() should return false when optPatch is false and optDetail is false",
                    b);
            }

        }
    }

    /**
     * Expected true exactly when optPatch is false, with optDetail making no difference. Rows 2,
     * 3, 6 and 7 therefore expect true and rows 0, 1, 4 and 5 expect false, and the pattern
     * repeats every four rows.
     */
    public void testPrintTopLevelProducts() {
        boolean b;

        for (int i = 0; i < 32; i++) {
            b =
                Rules.printTopLevelProducts(
                    optAll[i],
                    optProduct[i],
                    optMatch[i],
                    optPatch[i],
                    optDetail[i]);

            if (optPatch[i] && optDetail[i]) {
                assertFalse(
                    "printTopLevelProducts() should return false when optPatch and optDetail are true",
                    b);

            } else if (optPatch[i] && !optDetail[i]) {
                assertFalse(
                    "printTopLevelProducts() should return false when optPatch is true and optDetail is false",
                    b);

            } else if (!optPatch[i] && optDetail[i]) {
                assertTrue(
                    "printTopLevelProducts() should return true when optPatch is false and optDetail is true",
                    b);

            } else if (!optPatch[i] && !optDetail[i]) {
                assertTrue(
                    "printTopLevelProducts() should return true when optPatch is false and optDetail is false",
                    b);
            }

        }
    }

    /**
     * printOneOffs is expected to return true on all 32 rows, so no combination of the five flags
     * is meant to suppress one-off output.
     */
    public void testPrintOneOffs() {
        boolean b;

        for (int i = 0; i < 32; i++) {
            b =
                Rules.printOneOffs(
                    optAll[i],
                    optProduct[i],
                    optMatch[i],
                    optPatch[i],
                    optDetail[i]);

            assertTrue("printOneOffs() should return true always", b);

        }
    }

    /**
     * The expected result equals optDetail[i]: true on even rows and false on odd rows.
     */
    public void testPrintDetails() {
        boolean b;

        for (int i = 0; i < 32; i++) {
            b =
                Rules.printDetails(
                    optAll[i],
                    optProduct[i],
                    optMatch[i],
                    optPatch[i],
                    optDetail[i]);
            if (optDetail[i]) {
                assertTrue("printDetails() should return true when optDetail is set", b);

            } else {
                assertFalse(
                    "printDetails() should return false when optDetail is not set",
                    b);
            }

        }
    }

    /**
     * The expected result equals optMatch[i]: true on rows 0..3, 8..11, 16..19 and 24..27.
     */
    public void testPrintMatchedProducts() {
        boolean b;

        for (int i = 0; i < 32; i++) {
            b =
                Rules.printMatchedProducts(
                    optAll[i],
                    optProduct[i],
                    optMatch[i],
                    optPatch[i],
                    optDetail[i]);
            if (optMatch[i]) {
                assertTrue(
                    "printMatchedProducts() should return true when optMatch is set",
                    b);

            } else {
                assertFalse(
                    "printMatchedProducts() should return false when optMatch is not set",
                    b);
            }

        }
    }

    /**
     * The four shutdown/startup tests cover every argument pair, and only (true, true) expects
     * true, so the rule is expected to act as a logical AND of its two arguments.
     */
    public void testShouldPromptForShutdownStartup1() {
        boolean result;

        result = Rules.shouldPromptForShutdownStartup(true, true);
        assertTrue(
            "shouldPromptForShutdownStartup() should return true when both shutdown and sysmod are true, false otherwise",
            result);

    }
    public void testShouldPromptForShutdownStartup2() {
        boolean result;

        result = Rules.shouldPromptForShutdownStartup(true, false);
        assertFalse(
            "shouldPromptForShutdownStartup() should return true when both shutdown and sysmod are true, false otherwise",
            result);

    }
    public void testShouldPromptForShutdownStartup3() {
        boolean result;

        result = Rules.shouldPromptForShutdownStartup(false, true);
        assertFalse(
            "shouldPromptForShutdownStartup() should return true when both shutdown and sysmod are true, false otherwise",
            result);

    }
    public void testShouldPromptForShutdownStartup4() {
        boolean result;

        result = Rules.shouldPromptForShutdownStartup(false, false);
        assertFalse(
            "shouldPromptForShutdownStartup() should return true when both shutdown and sysmod are true, false otherwise",
            result);

    }

    /**
     * With invmod set, the home is expected to be locked.
     */
    public void testShouldLock1() {
        OPatchEnv.setInvmod(true);
        boolean result = Rules.shouldLock();
        assertTrue("shouldLock() should return true when OPatchEnv::invmod is set ", result);

    }

    /**
     * invmod is cleared but true is still expected; the assertion message ties this outcome to
     * whether the home under test has an inventory, so the result depends on the environment the
     * test runs in.
     */
    public void testShouldLock2() {
        OPatchEnv.setInvmod(false);
        boolean result = Rules.shouldLock();
        assertTrue("Even though no_sys_mod, if OH has inventory, shouldLock() still returns true so that OPatch will lock the OH and does read-only. If OH inventory not exist, it will return false.", result);

    }

    /**
     * These flags match SystemWrite_continue8, and the next test's flags match
     * SystemWrite_continue7, so shouldRunMake is expected to follow SystemWrite_continue.
     */
    public void testShouldRunMake1() {
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(true);
        boolean result = Rules.shouldRunMake();
        assertTrue("shouldRunMake() should return true when SystemWrite_Continue() returns true", result);
    }

    public void testShouldRunMake2() {
        OPatchEnv.setReport(false);
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(false);
        boolean result = Rules.shouldRunMake();
        assertFalse("shouldRunMake() should return false when SystemWrite_Continue() returns false", result);
    }

    /**
     * The four createRacFile tests cover both values of report, and the expected result always
     * equals createRacFile, so report has no effect.
     */
    public void testShouldCreateRacFile1() {
        OPatchEnv.setCreateRacFile(true);
        OPatchEnv.setReport(true);
        assertTrue(
            "shouldCreateRacFile must return true when report and createRacFile are true",
            Rules.shouldCreateRacFile());
    }

    public void testShouldCreateRacFile2() {
        OPatchEnv.setCreateRacFile(false);
        OPatchEnv.setReport(true);
        assertFalse(
            "shouldCreateRacFile must return false when report is true and createRacFile is false",
            Rules.shouldCreateRacFile());
    }

    public void testShouldCreateRacFile3() {
        OPatchEnv.setCreateRacFile(true);
        // With report false and createRacFile true, true is still expected, so the RAC file is
        // wanted outside report mode too.
        OPatchEnv.setReport(false);
        assertTrue(
            "shouldCreateRacFile must return true when report is false and createRacFile is true",
            Rules.shouldCreateRacFile());
    }

    public void testShouldCreateRacFile4() {
        OPatchEnv.setCreateRacFile(false);
        OPatchEnv.setReport(false);
        assertFalse(
            "shouldCreateRacFile must return false when report and createRacFile are false",
            Rules.shouldCreateRacFile());
    }


    /**
     * The first boolean is the -local option, and with it true the first four tests expect LOCAL
     * whatever the other four booleans hold. All four use NO_RAC, so they do not show how local
     * interacts with a multi-node type.
     */
    public void testGetRacPatchOrder1() {
        RacPatchOrder rpo = null;

        rpo = Rules.getRacPatchOrder(RacType.NO_RAC, true, false,
                                     true, true, true);

        assertTrue(
            "getRacPatchOrder should return LOCAL when -local is true",
            rpo == RacPatchOrder.LOCAL);

    }

    public void testGetRacPatchOrder2() {
        RacPatchOrder rpo = null;

        //All other options are irrelevant
        rpo = Rules.getRacPatchOrder(RacType.NO_RAC, true, true,
                                     true, true, true);

        assertTrue(
            "getRacPatchOrder should return LOCAL when -local is true",
            rpo == RacPatchOrder.LOCAL);

    }

    public void testGetRacPatchOrder3() {
        RacPatchOrder rpo = null;

        rpo = Rules.getRacPatchOrder(RacType.NO_RAC, true, true,
                                     false, true, true);

        assertTrue(
            "getRacPatchOrder should return LOCAL when -local is true",
            rpo == RacPatchOrder.LOCAL);

    }

    public void testGetRacPatchOrder4() {
        RacPatchOrder rpo = null;

        rpo = Rules.getRacPatchOrder(RacType.NO_RAC, true, false,
                                     false, true, true);

        assertTrue(
            "getRacPatchOrder should return LOCAL when -local is true",
            rpo == RacPatchOrder.LOCAL);

    }

    /**
     * With NO_RAC and the first boolean false, LOCAL is still expected, here even with every
     * remaining boolean true.
     */
    public void testGetRacPatchOrder5() {
        RacPatchOrder rpo = null;

        rpo = Rules.getRacPatchOrder(RacType.NO_RAC, false, true,
                                     true, true, true);

        assertTrue(
            "getRacPatchOrder should return LOCAL when RacType is NO_RAC and -local is false",
            rpo == RacPatchOrder.LOCAL);

    }

    public void testGetRacPatchOrder6() {
        RacPatchOrder rpo = null;

        rpo = Rules.getRacPatchOrder(RacType.NO_RAC, false, false,
                                     false, false, false);

        assertTrue(
            "getRacPatchOrder should return LOCAL when RacType is NO_RAC and -local is false",
            rpo == RacPatchOrder.LOCAL);

    }

    /**
     * SINGLE_NODE is expected to behave like NO_RAC: LOCAL for both all-false and all-true
     * remaining flags, in this test and the next.
     */
    public void testGetRacPatchOrder7() {
        RacPatchOrder rpo = null;

        rpo = Rules.getRacPatchOrder(RacType.SINGLE_NODE, false, false,
                                     false, false, false);

        assertTrue(
            "getRacPatchOrder should return LOCAL when RacType is SINGLE_NODE and -local is false",
            rpo == RacPatchOrder.LOCAL);

    }

    public void testGetRacPatchOrder8() {
        RacPatchOrder rpo = null;

        rpo = Rules.getRacPatchOrder(RacType.SINGLE_NODE, false, true,
                                     true, true, true);

        assertTrue(
            "getRacPatchOrder should return LOCAL when RacType is SINGLE_NODE and -local is false",
            rpo == RacPatchOrder.LOCAL);

    }

    /**
     * With MULTIPLE_NODE and local false, a true fourth boolean is expected to give ALL_NODES in
     * this test and the next, whatever the second, third and fifth booleans hold.
     */
    public void testGetRacPatchOrder9() {
        RacPatchOrder rpo = null;

        rpo = Rules.getRacPatchOrder(RacType.MULTIPLE_NODE, false, true,
                                     true, true, true);

        assertTrue(
            "getRacPatchOrder should return ALL_NODES when RacType is not SINGLE_NODE/NO_RAC and -local is false",
            rpo == RacPatchOrder.ALL_NODES);

    }

    public void testGetRacPatchOrder10() {
        RacPatchOrder rpo = null;

        rpo = Rules.getRacPatchOrder(RacType.MULTIPLE_NODE, false, false,
                                     false, true, false);

        assertTrue(
            "getRacPatchOrder should return ALL_NODES when RacType is not SINGLE_NODE/NO_RAC and -local is false",
            rpo == RacPatchOrder.ALL_NODES);

    }

    /**
     * With the fourth and fifth booleans false and the second and third true, MIN_DOWN_TIME is
     * expected; the messages call the third boolean mindowntime and the fifth silent.
     */
    public void testGetRacPatchOrder11() {
        RacPatchOrder rpo = null;

        rpo = Rules.getRacPatchOrder(RacType.MULTIPLE_NODE, false, true,
                                     true, false, false);

        assertTrue(
            "getRacPatchOrder should return MIN_DOWN_TIME when RacType is not SINGLE_NODE/NO_RAC , -local is false, allNode is false,silent is false and mindowntime is true",
            rpo == RacPatchOrder.MIN_DOWN_TIME);

    }

    /**
     * Compared with the previous case, the second boolean is false and the fifth is true, and
     * ALL_NODES is expected instead of MIN_DOWN_TIME.
     */
    public void testGetRacPatchOrder12() {
        RacPatchOrder rpo = null;

        rpo = Rules.getRacPatchOrder(RacType.MULTIPLE_NODE, false, false,
                                     true, false, true);

        assertTrue(
            "getRacPatchOrder should return ALL_NODES when RacType is not SINGLE_NODE/NO_RAC , -local is false, allNode is false,silent is true and mindowntime is true",
            rpo == RacPatchOrder.ALL_NODES);

    }

    /**
     * Among the last four booleans only the second is true, and ROLLING is expected; compared with
     * the MIN_DOWN_TIME case, the third boolean is the one that changes.
     */
    public void testGetRacPatchOrder13() {
        RacPatchOrder rpo = null;

        rpo = Rules.getRacPatchOrder(RacType.MULTIPLE_NODE, false, true,
                                     false, false, false);

        assertTrue(
            "getRacPatchOrder should return ROLING when RacType is not SINGLE_NODE/NO_RAC , -local is false, allNode is false,mindowntime is false and rolling is true",
            rpo == RacPatchOrder.ROLLING);

    }

}
