/*
 * Exercises ConflictOutput.update, which takes three or four PrereqSet collections of one-off
 * entries and exposes the outcome as patch lists and an overall ExecuteStatus. Each test loads the
 * same four patch directories, 100100 to 100400 under OpatchJunitUtil.patchSH, into OneOffEntry
 * objects. It spreads them over the sets in its own pattern, calls update once on a new
 * ConflictOutput, and checks list counts or the status. Only list lengths are checked, never which
 * entries land in which list.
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
 * ConflictOutput tester class.
 */
public class ConflictOutputTest extends OitTestCase
{
    /**
     * Home path handed to every toOneOffEntry call; nothing in this class assigns it, so it keeps
     * its default value.
     */
    private String oracleHomePath;

    public ConflictOutputTest()
    {
    }

    public static Test suite()
    {
        // TestSuite(Class) runs each test method on its own instance, so the four tests share no
        // ConflictOutput or PrereqSet objects.
        return new TestSuite(ConflictOutputTest.class);
    }

    /**
     * Tests update(PrereqSet, PrereqSet, PrereqSet, PrereqSet) method.
     *
     */
    public void testUpdate1()
    {
        // Slot i holds the entry for patch directory 100100 + 100*i: slot 0 is 100100 and slot 3
        // is 100400.
        OneOffEntry[] oneOffs = new OneOffEntry[4];
        // Any exception while reading a patch becomes a test failure here, and because
        // assertTrue(false) throws, the sets below are never filled with null entries.
        try
        {
            PatchObject pObj1 =
                new PatchObject(
                    OpatchJunitUtil.patchSH
                        + File.separator
                        + "100100");
            // toOneOffEntry converts the loaded patch into the entry type that PrereqSet.add
            // takes.
            oneOffs[0] = pObj1.toOneOffEntry(oracleHomePath);

            PatchObject pObj2 =
                new PatchObject(
                    OpatchJunitUtil.patchSH
                        + File.separator
                        + "100200");
            oneOffs[1] = pObj2.toOneOffEntry(oracleHomePath);

            PatchObject pObj3 =
                new PatchObject(
                    OpatchJunitUtil.patchSH
                        + File.separator
                        + "100300");
            oneOffs[2] = pObj3.toOneOffEntry(oracleHomePath);

            PatchObject pObj4 =
                new PatchObject(
                    OpatchJunitUtil.patchSH
                        + File.separator
                        + "100400");
            oneOffs[3] = pObj4.toOneOffEntry(oracleHomePath);
        }
        catch (Exception e)
        {
            assertTrue(
                "ConflictOutput::update(PrereqSet, PrereqSet, PrereqSet, PrereqSet) failed because of Exception.",
                false);
        }

        // p4 stays empty in this test, so only the first three sets carry entries.
        PrereqSet p1 = new PrereqSet();
        PrereqSet p2 = new PrereqSet();
        PrereqSet p3 = new PrereqSet();
        PrereqSet p4 = new PrereqSet();

        // Entries 1 and 2 appear in both p1 and p2, entry 0 only in p1, and entry 3 only in p3.
        p1.add(oneOffs[0]);
        p1.add(oneOffs[1]);
        p1.add(oneOffs[2]);

        p2.add(oneOffs[1]);
        p2.add(oneOffs[2]);

        p3.add(oneOffs[3]);

        ConflictOutput resObj = new ConflictOutput();
        // update is the only call made before the getters, so every list and count below comes
        // from this one invocation.
        resObj.update(p1, p2, p3, p4);

        // With this layout, update must yield exactly one patch not needed and three that can go
        // now.
        assertTrue(
            "ConflictOutput::update(PrereqSet, PrereqSet, PrereqSet, PrereqSet) failed",
            resObj.getListOfPatchesNotNeeded().length == 1);
        assertTrue(
            "ConflictOutput::update(PrereqSet, PrereqSet, PrereqSet, PrereqSet) failed",
            resObj.getListOfPatchesThatCanGoNow().length == 3);
    }

    /**
     * Tests update(PrereqSet, PrereqSet, PrereqSet, PrereqSet) method with a patch in the fourth set.
     *
     */
    public void testUpdate2()
    {
        OneOffEntry[] oneOffs = new OneOffEntry[4];
        try
        {
            PatchObject pObj1 =
                new PatchObject(
                    OpatchJunitUtil.patchSH
                        + File.separator
                        + "100100");
            oneOffs[0] = pObj1.toOneOffEntry(oracleHomePath);

            PatchObject pObj2 =
                new PatchObject(
                    OpatchJunitUtil.patchSH
                        + File.separator
                        + "100200");
            oneOffs[1] = pObj2.toOneOffEntry(oracleHomePath);

            PatchObject pObj3 =
                new PatchObject(
                    OpatchJunitUtil.patchSH
                        + File.separator
                        + "100300");
            oneOffs[2] = pObj3.toOneOffEntry(oracleHomePath);

            PatchObject pObj4 =
                new PatchObject(
                    OpatchJunitUtil.patchSH
                        + File.separator
                        + "100400");
            oneOffs[3] = pObj4.toOneOffEntry(oracleHomePath);
        }
        catch (Exception e)
        {
            assertTrue(
                "ConflictOutput::update(PrereqSet, PrereqSet, PrereqSet, PrereqSet) failed because of Exception.",
                false);
        }

        PrereqSet p1 = new PrereqSet();
        PrereqSet p2 = new PrereqSet();
        PrereqSet p3 = new PrereqSet();
        PrereqSet p4 = new PrereqSet();

        // Same p1 as testUpdate1, but p2 and p3 stay empty and entry 3 sits only in the fourth
        // set.
        p1.add(oneOffs[0]);
        p1.add(oneOffs[1]);
        p1.add(oneOffs[2]);

        p4.add(oneOffs[3]);

        ConflictOutput resObj = new ConflictOutput();
        // update takes the sets by position, so which argument holds entry 3 decides the counts
        // checked below.
        resObj.update(p1, p2, p3, p4);

        // With entry 3 in the fourth set instead of p3, and p2 empty, no patch is reported as not
        // needed and one must be rolled back.
        assertTrue(
            "ConflictOutput::update(PrereqSet, PrereqSet, PrereqSet, PrereqSet) failed",
            resObj.getListOfPatchesNotNeeded().length == 0);
        assertTrue(
            "ConflictOutput::update(PrereqSet, PrereqSet, PrereqSet, PrereqSet) failed",
            resObj.getListOfPatchesThatNeedToBeRollback().length == 1);
    }

    /**
     * Tests update(PrereqSet, PrereqSet, PrereqSet, PrereqSet) method for a failed result.
     *
     */
    public void testUpdate3()
    {
        OneOffEntry[] oneOffs = new OneOffEntry[4];
        try
        {
            PatchObject pObj1 =
                new PatchObject(
                    OpatchJunitUtil.patchSH
                        + File.separator
                        + "100100");
            oneOffs[0] = pObj1.toOneOffEntry(oracleHomePath);

            PatchObject pObj2 =
                new PatchObject(
                    OpatchJunitUtil.patchSH
                        + File.separator
                        + "100200");
            oneOffs[1] = pObj2.toOneOffEntry(oracleHomePath);

            PatchObject pObj3 =
                new PatchObject(
                    OpatchJunitUtil.patchSH
                        + File.separator
                        + "100300");
            oneOffs[2] = pObj3.toOneOffEntry(oracleHomePath);

            PatchObject pObj4 =
                new PatchObject(
                    OpatchJunitUtil.patchSH
                        + File.separator
                        + "100400");
            oneOffs[3] = pObj4.toOneOffEntry(oracleHomePath);
        }
        catch (Exception e)
        {
            assertTrue(
                "ConflictOutput::update(PrereqSet, PrereqSet, PrereqSet, PrereqSet) failed because of Exception.",
                false);
        }

        PrereqSet p1 = new PrereqSet();
        PrereqSet p2 = new PrereqSet();
        PrereqSet p3 = new PrereqSet();
        PrereqSet p4 = new PrereqSet();

        // Identical layout to testUpdate1; this test checks the overall status instead of the
        // lists.
        p1.add(oneOffs[0]);
        p1.add(oneOffs[1]);
        p1.add(oneOffs[2]);

        p2.add(oneOffs[1]);
        p2.add(oneOffs[2]);

        p3.add(oneOffs[3]);

        ConflictOutput resObj = new ConflictOutput();
        resObj.update(p1, p2, p3, p4);

        // The same input that yields one not-needed patch and three ready patches must still end
        // with status FAILED.
        assertTrue(
            "ConflictOutput::update(PrereqSet, PrereqSet, PrereqSet, PrereqSet) failed",
            resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
    }

    /**
     * Tests update(PrereqSet, PrereqSet, PrereqSet) method for a failed result.
     *
     */
    public void testUpdate4()
    {
        OneOffEntry[] oneOffs = new OneOffEntry[4];
        try
        {
            PatchObject pObj1 =
                new PatchObject(
                    OpatchJunitUtil.patchSH
                        + File.separator
                        + "100100");
            oneOffs[0] = pObj1.toOneOffEntry(oracleHomePath);

            PatchObject pObj2 =
                new PatchObject(
                    OpatchJunitUtil.patchSH
                        + File.separator
                        + "100200");
            oneOffs[1] = pObj2.toOneOffEntry(oracleHomePath);

            PatchObject pObj3 =
                new PatchObject(
                    OpatchJunitUtil.patchSH
                        + File.separator
                        + "100300");
            oneOffs[2] = pObj3.toOneOffEntry(oracleHomePath);

            PatchObject pObj4 =
                new PatchObject(
                    OpatchJunitUtil.patchSH
                        + File.separator
                        + "100400");
            oneOffs[3] = pObj4.toOneOffEntry(oracleHomePath);
        }
        catch (Exception e)
        {
            assertTrue(
                "ConflictOutput::update(PrereqSet, PrereqSet, PrereqSet) failed because of Exception.",
                false);
        }

        // Only three sets here, because this test drives the three-argument update overload with
        // no fourth set.
        PrereqSet p1 = new PrereqSet();
        PrereqSet p2 = new PrereqSet();
        PrereqSet p3 = new PrereqSet();

        p1.add(oneOffs[0]);
        p1.add(oneOffs[1]);
        p1.add(oneOffs[2]);

        p2.add(oneOffs[1]);
        p2.add(oneOffs[2]);

        p3.add(oneOffs[3]);

        ConflictOutput resObj = new ConflictOutput();
        // With p1, p2 and p3 laid out as in testUpdate3, this overload must reach the same FAILED
        // status as the four-argument call with an empty fourth set.
        resObj.update(p1, p2, p3);

        assertTrue(
            "ConflictOutput::update(PrereqSet, PrereqSet, PrereqSet, PrereqSet) failed",
            resObj.getResult() == PrereqResult.ExecuteStatus.FAILED);
    }
}
