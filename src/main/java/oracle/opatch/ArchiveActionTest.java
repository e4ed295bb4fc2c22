/*
 * Exercises ArchiveAction, which works on one object member inside a static library archive,
 * against prepared directory trees under OpatchJunitUtil.dummyOraHome and
 * OpatchJunitUtil.dummyPatchLoc. setUp first fixes OPatchEnv state (cooked patch ID plus the
 * invmod, sysmod and report flags), and only then builds an ArchiveAction. Most tests build their
 * own instance, and the directory after %ORACLE_HOME% picks a fixture made for one case: archive
 * missing, unreadable, unwritable, a directory, or healthy. The apply and rollback checks run the
 * system ar tool to pull hosp.o back out of the changed archive into OpatchJunitUtil.t_work and
 * compare modification times. tearDown copies saved archives back so those changes do not carry
 * into later tests.
 */
package oracle.opatch;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oit.OitTestCase;

/**
 * Runs as a JUnit 3 test case through OitTestCase; the TestSuite built in suite() picks up every
 * public void method whose name starts with test.
 */
public class ArchiveActionTest extends OitTestCase
{

    /**
     * Component handed to every ArchiveAction built in this class; the tests never inspect it,
     * they only pass it through.
     */
    private PatchComponent   pc;
    /**
     * Built in setUp from the fields below; only the construction, getChildPath and getSourceFile
     * tests use it, while the other tests build their own instance.
     */
    private ArchiveAction    archiveAction;
    /**
     * Holds the %ORACLE_HOME% placeholder rather than a real directory; each method under test is
     * given the home separately, usually OpatchJunitUtil.dummyOraHome.
     */
    private String           archiveFilePath;
    private String           archiveFileName;
    /**
     * Member path relative to the home: directory, then archive name, then member, so the last
     * segment is the member file and the one before it equals archiveFileName.
     */
    private String           objectName;
    /**
     * Passed unchanged to every constructor in this class; no test reads it back or checks its
     * effect.
     */
    private int              lineNumber;

    public static Test suite()
    {
        return new TestSuite(ArchiveActionTest.class);
    }

    /**
     * setUp() Creates the PatchComponent object, initializes the OPatchEnv
     * settings and constructs the ArchiveAction under test
     */
    public void setUp()
    {
        pc = new PatchComponent("oracle.rdbms", "10.2.0.0.0", true);
        archiveFileName = "libagen10.a";
        archiveFilePath = "%ORACLE_HOME%/rdbms/lib";
        objectName = "rdbms/lib/libagen10.a/hosp.o";
        lineNumber = 4;
        // The cooked ID is set before any ArchiveAction is constructed; the same ID string is
        // later passed to the restore and rollback calls and is part of every .patch_storage path
        // the tests check.
        OPatchEnv.initCookedPatchID("100100_Jul_27_2004_05_43_46");
        // These flags go through static OPatchEnv calls, and setUp reapplies all of them before
        // each test, so every test starts from the same settings.
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(true);
        OPatchEnv.setReport(false);

        try
        {
            // All five arguments are non-null here, which is the baseline that the null-argument
            // construction tests vary one parameter at a time.
            archiveAction = new ArchiveAction(pc, archiveFileName,
                    archiveFilePath, objectName, lineNumber);
        }
        catch (Exception e)
        {
            // A failed construction fails setUp itself, so every test that uses archiveAction can
            // rely on it being non-null.
            assertTrue("Exception thrown during construction of ArchiveAction",
                    false);
        }
    }

    /**
     * tearDown() Restores the archives changed by the rollback and apply tests
     * from their backups
     */
    public void tearDown()
    {
        // Copies the _bk backups kept under OpatchJunitUtil.junitTest over the rbd, rbn and applcd
        // archives, which testRollback1, testRollback2 and testApply rewrite; JUnit runs this
        // after every test, even one that touched none of them.
        String dest = OpatchJunitUtil.dummyOraHome + "/rbd/lib/libagen10.a";
        String src = OpatchJunitUtil.junitTest
                + "/backup/rbd/lib/libagen10.a_bk";
        OpatchJunitUtil.restore(src, dest);
        dest = OpatchJunitUtil.dummyOraHome + "/rbn/lib/libagen10.a";
        src = OpatchJunitUtil.junitTest + "/backup/rbn/lib/libagen10.a_bk";
        OpatchJunitUtil.restore(src, dest);
        dest = OpatchJunitUtil.dummyOraHome + "/applcd/lib/libagen10.a";
        src = OpatchJunitUtil.junitTest + "/backup/applcd/lib/libagen10.a_bk";
        OpatchJunitUtil.restore(src, dest);
    }

    /**
     * testConstruction1() An archiveaction object is successfully constructed
     * with all the params set.
     */
    public void testConstruction1()
    {
        assertNotNull("ArchiveAction construction(5 params) failed",
                archiveAction);
    }

    /**
     * testConstruction2() Construct an archiveAction object with archiveFileName as
     * null NullPointerException is expected
     */
    public void testConstruction2()
    {
        try
        {
            new ArchiveAction(pc, null, archiveFilePath,
                    objectName, lineNumber);
            assertTrue(
                    "Should throw NullPointerException when archiveFileName is null",
                    false);
        }
        catch (Exception e)
        {
            // Only a NullPointerException counts as the expected outcome; any other exception type
            // reaches the failing assertion below, and no exception the one above.
            if (e instanceof NullPointerException)
            {
                assertTrue(true);
            }
            else
            {
                assertTrue(
                        "Should throw NullPointerException when archiveFileName is null",
                        false);
            }
        }
    }

    /**
     * testConstruction3() Construct an archiveAction object with archivePath as
     * null NullPointerException is expected
     */
    public void testConstruction3()
    {
        try
        {
            // Same pattern as testConstruction2, with the archive path as the only null argument.
            new ArchiveAction(pc, archiveFileName, null,
                    objectName, lineNumber);
            assertTrue(
                    "Should throw NullPointerException when archivePath is null",
                    false);
        }
        catch (Exception e)
        {
            if (e instanceof NullPointerException)
            {
                assertTrue(true);
            }
            else
            {
                assertTrue(
                        "Should throw NullPointerException when archivePath is null",
                        false);
            }
        }
    }

    /**
     * testConstruction4() Construct an archiveAction object with objectName as
     * null NullPointerException is expected
     */
    public void testConstruction4()
    {
        try
        {
            // Same pattern again, with the object name as the only null argument.
            new ArchiveAction(pc, archiveFileName,
                    archiveFilePath, null, lineNumber);
            assertTrue(
                    "Should throw NullPointerException when objectName is null",
                    false);
        }
        catch (Exception e)
        {
            if (e instanceof NullPointerException)
            {
                assertTrue(true);
            }
            else
            {
                assertTrue(
                        "Should throw NullPointerException when objectName is null",
                        false);
            }
        }
    }

    /**
     * testGetChildPath() - The child path must contain the .o file name
     */

    public void testGetChildPath()
    {
        String childPath = archiveAction.getChildPath();
        // Checks only that the member name hosp.o appears somewhere in the child path, not the
        // exact form of the path around it.
        int index = childPath.indexOf("hosp.o");
        if (index == -1)
        {
            assertTrue("ArchiveAction::getChildPath() failed", false);

        }

    }

    /**
     * testGetSourceFile() Returns <patch location>/files/<objectName>; with a
     * null argument the result still contains files/<objectName>.
     */
    public void testGetSourceFile()
    {
        // With patch location L = OpatchJunitUtil.patchSH + "/100100", the result must equal
        // exactly L + "/files/rdbms/lib/libagen10.a/hosp.o".
        String srcFilePath = archiveAction.getSourceFile(OpatchJunitUtil.patchSH
                + "/100100");
        assertTrue("Error in getSourceFilePath()", srcFilePath
                .equals(OpatchJunitUtil.patchSH + "/100100/files/"
                        + objectName));
        // With a null location only the suffix files/<objectName> is checked, so whatever prefix
        // the method puts in front is left open.
        srcFilePath = archiveAction.getSourceFile(null);
        int index = srcFilePath.indexOf("files/" + objectName);
        if (index == -1)
        {
            assertTrue(
                    "Error in getSourceFile() for ArchiveAction when argument is null",
                    false);
        }
    }

    /**
     * testRestorable1() Test when archive file is not present in the
     * specified Oracle_home
     */
    public void testRestorable1()
    {
        String archiveFileName1 = "libagen10.a";
        // The olap/lib fixture holds no libagen10.a, so restorable is expected to report false.
        String archiveFilePath1 = "%ORACLE_HOME%/olap/lib";
        String objectName1 = "olap/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        // Starts as true so that a passing false can only come from the restorable call and not
        // from the default.
        boolean result = true;
        try
        {

            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
            // restorable takes the home and the cooked patch ID, the same ID that setUp registered
            // with OPatchEnv.
            result = a1.restorable(OpatchJunitUtil.dummyOraHome,
                    "100100_Jul_27_2004_05_43_46");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            assertTrue("Exception occured when executing resotorable()", false);
        }
        assertFalse(
                "ArchiveAction::restorable should return false when the archive file does not exist",
                result);
    }

    /**
     * testRestorable2() Archive Exists but is not readable
     */
    public void testRestorable2()
    {
        String archiveFileName1 = "libagen10.a";
        // In the bin fixture libagen10.a exists but is made unreadable.
        String archiveFilePath1 = "%ORACLE_HOME%/bin";
        String objectName1 = "bin/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        try
        {

            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);

        }
        catch (Exception e)
        {

        }
        boolean result = a1.restorable(OpatchJunitUtil.dummyOraHome,
                "100100_Jul_27_2004_05_43_46");
        assertFalse(
                "ArchiveAction::restorable should return false when the archive file cannot be read",
                result);
    }

    /**
     * testRestorable3() Destination path is not writable
     *
     */
    public void testRestorable3()
    {
        String archiveFileName1 = "libagen10.a";
        // The samp fixture has an archive in a directory without write permission, so a restore
        // into it is expected to be refused.
        String archiveFilePath1 = "%ORACLE_HOME%/samp";
        String objectName1 = "samp/libagen10.a/hosp.o";
        ArchiveAction a1 = null;

        boolean result = true;
        try
        {

            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);

            result = a1.restorable(OpatchJunitUtil.dummyOraHome,
                    "100100_Jul_27_2004_05_43_46");

        }
        catch (Exception e)
        {
            e.printStackTrace();
            assertTrue(
                    "Exception occured during creating archive action/restorable invocation",
                    false);
        }

        assertFalse(
                "ArchiveAction::restorable should return false when the destination dir does not have write permission",
                result);

    }

    /**
     * testRestorable4() Archive exists and can be restored
     */
    public void testRestorable4()
    {
        String archiveFileName1 = "libagen10.a";
        // rdbms/lib is the healthy fixture; result starts false so only a true return from
        // restorable passes.
        String archiveFilePath1 = "%ORACLE_HOME%/rdbms/lib";
        String objectName1 = "rdbms/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        boolean result = false;
        try
        {

            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);

            result = a1.restorable(OpatchJunitUtil.dummyOraHome,
                    "100100_Jul_27_2004_05_43_46");

        }
        catch (Exception e)
        {

        }
        assertTrue("ArchiveAction::restorable() failed", result);
    }

    /**
     * testBackupForRestore() backupForRestore() creates the backup directory
     * in .patch_storage
     */
    public void testBackupForRestore()
    {
        String archiveFileName1 = "libagen10.a";
        String archiveFilePath1 = "%ORACLE_HOME%/rdbms/lib";
        String objectName1 = "rdbms/lib/libagen10.a/hosp.o";

        ArchiveAction a1 = null;
        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
            a1.backupForRestore(OpatchJunitUtil.dummyOraHome,
                    "100100_Jul_27_2004_05_43_46");
        }
        catch (Exception e)
        {

        }
        // For rdbms/lib/libagen10.a/hosp.o the cut at the last slash drops the member and leaves
        // rdbms/lib/libagen10.a, so the expected backup is <home>/.patch_storage/<cooked
        // ID>/backup/rdbms/lib/libagen10.a.
        int index = objectName1.lastIndexOf("/");
        String path = objectName1.substring(0, index);
        File f = new File(OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage"
                + "/" + "100100_" + "Jul_27_2004_05_43_46" + "/backup" + "/"
                + path);
        assertTrue("Failed to create backup file", f.exists());

        // Delete the backup.
        if (f.exists())
        {
            // Removed so that the next run has to create the backup again for the assertion to
            // pass.
            f.delete();
        }
    }

    /**
     * testBackupForRestore2() The archive's folder is given as an absolute path;
     * the archive is kept below the backup folder and the home's archive stays whole
     */
    public void testBackupForRestore2()
    {
        String archiveFilePath1 = OpatchJunitUtil.dummyOraHome + "/applcd/lib";
        File archive = new File(archiveFilePath1 + "/libagen10.a");
        long length = archive.length();
        ArchiveAction a1 = new ArchiveAction(pc, "libagen10.a",
                archiveFilePath1, "applcd/lib/libagen10.a/hosp.o", lineNumber);
        a1.backupForRestore(OpatchJunitUtil.dummyOraHome,
                "100100_Jul_27_2004_05_43_46");
        File f = new File(OPatchEnv.getBackupDirectoryPath(
                OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46")
                + archive.getPath());
        assertEquals("backupForRestore() truncated the home's archive", length,
                archive.length());
        assertEquals("Failed to create backup file", length, f.length());
        f.delete();
    }

    /**
     * testRestore1() restore() recreates the archive in the Oracle home
     */

    public void testRestore1()
    {
        String archiveFileName1 = "libagen10.a";
        // The assertion only checks that <home>/samp1/lib/libagen10.a exists after restore.
        String archiveFilePath1 = "%ORACLE_HOME%/samp1/lib";
        String objectName1 = "samp1/lib/libagen10.a/hosp.o";

        ArchiveAction a1 = null;
        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
        }
        catch (Exception e)
        {

        }
        a1.restore(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");

        File f = new File(OpatchJunitUtil.dummyOraHome + "/"
                + "samp1/lib/libagen10.a");
        assertTrue("Failed to restore", f.exists());
        if (f.exists())
        {
            // Deleted so the next run starts without the restored archive and has to produce it
            // again.
            f.delete();
        }
    }

    /**
     * testRollbackable1() Test when archive file is not present in the
     * specified Oracle_home
     */
    public void testRollbackable1()
    {
        String archiveFileName1 = "libagen10.a";
        // Reuses the olap/lib fixture from testRestorable1, where the archive is absent.
        String archiveFilePath1 = "%ORACLE_HOME%/olap/lib";
        String objectName1 = "olap/lib/libagen10.a/hosp.o";
        boolean result;
        ArchiveAction a1 = null;
        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
        }
        catch (Exception e)
        {

        }

        result = a1.rollbackable(OpatchJunitUtil.dummyOraHome,
                "100100_Jul_27_2004_05_43_46");
        assertFalse(
                "ArchiveAction::rollbackable() should return false when archive file is not found",
                result);
    }

    /**
     * testRollbackable2() Archive Exists but is not readable
     */
    public void testRollbackable2()
    {
        String archiveFileName1 = "libagen10.a";
        // Reuses the bin fixture in which libagen10.a exists but cannot be read.
        String archiveFilePath1 = "%ORACLE_HOME%/bin";
        String objectName1 = "bin/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        boolean result;
        try
        {

            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);

        }
        catch (Exception e)
        {

        }
        result = a1.rollbackable(OpatchJunitUtil.dummyOraHome,
                "100100_Jul_27_2004_05_43_46");
        assertFalse(
                "ArchiveAction::rollbackable() should return false when the archive file cannot be read",
                result);
    }

    /**
     * testRollbackable3() Archive exists and can be rolled back
     */
    public void testRollbackable3()
    {
        String archiveFileName1 = "libagen10.a";
        // Healthy rdbms/lib fixture, so rollbackable is expected to return true for it.
        String archiveFilePath1 = "%ORACLE_HOME%/rdbms/lib";
        String objectName1 = "rdbms/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        boolean result;
        try
        {

            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);

        }
        catch (Exception e)
        {

        }
        result = a1.rollbackable(OpatchJunitUtil.dummyOraHome,
                "100100_Jul_27_2004_05_43_46");
        assertTrue("ArchiveAction::rollbackable() failed", result);
    }

    /**
     * testRollbackable4() Destination directory is not writable
     */
    public void testRollbackable4()
    {
        String archiveFileName1 = "libagen10.a";
        // Reuses the samp fixture whose directory lacks write permission.
        String archiveFilePath1 = "%ORACLE_HOME%/samp";
        String objectName1 = "samp/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        boolean result;
        try
        {

            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);

        }
        catch (Exception e)
        {

        }
        result = a1.rollbackable(OpatchJunitUtil.dummyOraHome,
                "100100_Jul_27_2004_05_43_46");

        assertFalse(
                "ArchiveAction::rollbackable() should return false when the destination dir does not have write permission",
                result);
    }

    /**
     * testRollbackable5() Archive file is a directory
     */
    public void testRollbackable5()
    {
        // In the bin fixture libserver10.a is a directory, so a check for existence alone would
        // accept it and rollbackable is expected to refuse it.
        String archiveFileName1 = "libserver10.a";
        String archiveFilePath1 = "%ORACLE_HOME%/bin";
        String objectName1 = "bin/libserver10.a/hosp.o";
        ArchiveAction a1 = null;
        boolean result;
        try
        {

            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);

        }
        catch (Exception e)
        {

        }
        result = a1.rollbackable(OpatchJunitUtil.dummyOraHome,
                "100100_Jul_27_2004_05_43_46");
        assertFalse(
                "ArchiveAction::rollbackable() should return false when the archive file is a directory",
                result);
    }

    /**
     * testGetRollbackScriptEntry1() .o file is present in .patchstorage
     */
    public void testGetRollbackScriptEntry1()
    {

        String archiveFileName1 = "libagen10.a";
        // The rbsd fixture keeps a stored hosp.o under .patch_storage/<cooked ID>/files, and the
        // rollback entry for it is expected to carry the -rc option.
        String archiveFilePath1 = "%ORACLE_HOME%/rbsd/lib";
        String objectName1 = "rbsd/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        String result;

        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
        }
        catch (Exception e)
        {

        }
        result = a1.getRollbackScriptEntry(OpatchJunitUtil.dummyOraHome,
                "100100_Jul_27_2004_05_43_46");
        // Only the presence of " -rc " is checked; the spaces on both sides keep it from matching
        // inside a path.
        int index = result.indexOf(" -rc ");
        if (index == -1)
        {
            assertTrue(
                    "Error in ArchiveAction::getRollbackScriptEntry when .o file is present in .patch_storage/files",
                    false);
        }
    }

    /**
     * testGetRollbackScriptEntry2() .o file is present in .patchstorage in the
     * form filename_opatch_cookedpatchID
     */
    public void testGetRollbackScriptEntry2()
    {

        String archiveFileName1 = "libagen10.a";
        // In the rbsn fixture the stored copy is named <member>_opatch_<cooked ID>, and the
        // rollback entry is expected to contain " -d " instead.
        String archiveFilePath1 = "%ORACLE_HOME%/rbsn/lib";
        String objectName1 = "rbsn/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        String result;

        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
        }
        catch (Exception e)
        {

        }
        result = a1.getRollbackScriptEntry(OpatchJunitUtil.dummyOraHome,
                "100100_Jul_27_2004_05_43_46");
        int index = result.indexOf(" -d ");
        if (index == -1)
        {
            assertTrue(
                    "Error in ArchiveAction::getRollbackScriptEntry when .o file"
                            + " is of the form filename_opatch_cookedpatchID in .patch_storage/files",
                    false);
        }
    }

    /**
     * testGetRollbackScriptEntry3() .o file is not found in .patchstorage/files
     * directory
     */
    public void testGetRollbackScriptEntry3()
    {

        String archiveFileName1 = "libagen10.a";
        String archiveFilePath1 = "%ORACLE_HOME%/rbsnf/lib";
        String objectName1 = "rbsnf/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        String result;

        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);

        }
        catch (Exception e)
        {

        }
        result = a1.getRollbackScriptEntry(OpatchJunitUtil.dummyOraHome,
                "100100_Jul_27_2004_05_43_46");
        // With nothing stored, the trimmed entry must be just the archive name, one space and the
        // object name: "libagen10.a rbsnf/lib/libagen10.a/hosp.o".
        boolean res = result.trim().equals(
                archiveFileName1 + " " + objectName1);
        assertTrue(
                "Error in ArchiveAction::getRollbackScriptEntry when .o file isnot found in .patch_storage/files",
                res);

    }

    /**
     * testBackupForRollback1 () - .o file is available in .patch_storage and
     * its not a new file.
     */
    public void testBackupForRollback1()
    {
        String archiveFileName1 = "libagen10.a";
        // In the bfrd fixture the archive already contains hosp.o, so the member is an existing
        // one rather than a new one.
        String archiveFilePath1 = "%ORACLE_HOME%/bfrd/lib";
        String objectName1 = "bfrd/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        try
        {

            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
            a1.backupForRollback(OpatchJunitUtil.dummyOraHome,
                    "100100_Jul_27_2004_05_43_46");
        }
        catch (Exception e)
        {
            assertTrue("Exception occured when calling backupForRollback",
                    false);
        }

        // An existing member is expected at <home>/.patch_storage/<cooked ID>/files/<objectName>,
        // under its plain name.
        String path = OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_"
                + "Jul_27_2004_05_43_46" + "/" + "files/" + objectName1;
        String scratchPath = OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_"
                + "Jul_27_2004_05_43_46" + "/" + "scratch";
        File f = new File(path);
        assertTrue("BackupForRollback failed when .o file is not a  new file",
                f.exists());
        if (f.exists())
        {
            f.delete();
        }
        // The scratch directory under the same storage area is removed recursively with
        // OiixFileOps.recdelete, so no work files from this call are left for later tests.
        File scratchFile = new File(scratchPath);
        OiixFileOps.recdelete(scratchFile);
    }

    /**
     * testBackupForRollback2 () - .o file is not available in .patch_storage
     * and its a new file
     */
    public void testBackupForRollback2()
    {
        String archiveFileName1 = "libagen10.a";
        // In the bfrn fixture the archive has no hosp.o, so the member counts as new and gets the
        // suffixed backup name checked below.
        String archiveFilePath1 = "%ORACLE_HOME%/bfrn/lib";
        String objectName1 = "bfrn/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;

        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
        }
        catch (Exception e)
        {

        }
        a1.backupForRollback(OpatchJunitUtil.dummyOraHome,
                "100100_Jul_27_2004_05_43_46");
        // A new .o file is backed up as <objectName>_opatch_<cookedPatchID>
        String path = OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_"
                + "Jul_27_2004_05_43_46" + "/" + "files/" + objectName1 + "_opatch_" + "100100_"
                + "Jul_27_2004_05_43_46";

        File f = new File(path);
        assertTrue("BackupForRollback failed when .o file is a  new file", f
                .exists());
        if (f.exists())
        {
            f.delete();
        }

        String scratchPath = OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_"
                + "Jul_27_2004_05_43_46" + "/scratch";
        File scratchFile = new File(scratchPath);
        OiixFileOps.recdelete(scratchFile);
    }

    /**
     * testRollback1() .o file is found in .patch_storage; rollback() puts it
     * back into the archive
     */
    public void testRollback1()
    {
        String archiveFileName1 = "libagen10.a";
        String archiveFilePath1 = "%ORACLE_HOME%/rbd/lib";
        String objectName1 = "rbd/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;

        // Modification time of the .o file kept in .patch_storage.
        String path = OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_"
                + "Jul_27_2004_05_43_46" + "/files/"
                + "rbd/lib/libagen10.a/hosp.o";
        File f = new File(path);
        // Read before rollback runs so the comparison uses the stored copy as it was at the start
        // of the test.
        long modifiedTime1 = f.lastModified();
        long modifiedTime2 = 0;

        try
        {

            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
            a1.rollback(OpatchJunitUtil.dummyOraHome,
                    "100100_Jul_27_2004_05_43_46");
            String arFilePath = OpatchJunitUtil.dummyOraHome + "/"
                    + "rbd/lib/libagen10.a";
            // ar -x extracts hosp.o from the rolled-back archive, and -o keeps the member's
            // recorded modification time, so equal times show that the member came from the
            // .patch_storage copy.
            String sysCommand = "ar -xo " + arFilePath + " hosp.o";
            Runtime r = Runtime.getRuntime();
            // A null environment inherits this process's environment, and the working directory
            // t_work is where ar writes the extracted hosp.o.
            Process p = r.exec(sysCommand, null, new File(
                    OpatchJunitUtil.t_work));
            // waitFor blocks until ar finishes, so hosp.o is complete before it is checked; the
            // exit code is not read, so a failed extraction shows up only as a missing file.
            p.waitFor();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            assertTrue(
                    "Exception occured during ArchiveAction::rollback()",
                    false);
        }

        File f1 = new File(OpatchJunitUtil.t_work + "/hosp.o");
        if (f1.exists())
        {
            modifiedTime2 = f1.lastModified();
            assertTrue(
                    "ArchiveAction::rollback()failed to replace the .o file in the .a file",
                    (modifiedTime1 == modifiedTime2));
            // Deleting the extracted file keeps a stale hosp.o in t_work from deciding a later
            // extraction check.
            f1.delete();
        }
        else
        {
            assertTrue(
                    "rollback() failed to replace the .o file in the .a file",
                    false);
        }
    }

    /**
     * testRollback2() - .o file is not found in .patch_storage. Archive is
     * writable.
     */
    public void testRollback2()
    {
        String archiveFileName1 = "libagen10.a";
        // The rbn fixture has no stored hosp.o, so rollback is expected to take the member out of
        // the archive instead of replacing it.
        String archiveFilePath1 = "%ORACLE_HOME%/rbn/lib";
        String objectName1 = "rbn/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;

        try
        {

            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
            a1.rollback(OpatchJunitUtil.dummyOraHome,
                    "100100_Jul_27_2004_05_43_46");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            assertTrue(
                    "Exception occured during ArchiveAction::rollback()",
                    false);
        }
        String arFilePath = OpatchJunitUtil.dummyOraHome + "/" + "rbn/lib/libagen10.a";
        String sysCommand = "ar -xo " + arFilePath + " hosp.o";
        try
        {
            Runtime r = Runtime.getRuntime();
            Process p = r.exec(sysCommand, null, new File(
                    OpatchJunitUtil.t_work));
            p.waitFor();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            assertTrue(
                    "Exception occured during execution of rollback()-Testcase could not be completed",
                    false);

        }

        File f1 = new File(OpatchJunitUtil.t_work + "/hosp.o");
        // The test passes only when no hosp.o appears in t_work after extraction, that is, when
        // the archive no longer holds that member.
        if (!f1.exists())
        {
            assertTrue(true);
        }
        else
        {
            assertTrue(
                    "rollback() failed to delete the .o file in the .a file",
                    false);
        }

    }

    /**
     * testRollback3() - .o file is not found in .patch_storage and the patch
     * did not bring it new; rollback() leaves the member in the archive.
     */
    public void testRollback3()
    {
        String arFilePath = OpatchJunitUtil.dummyOraHome + "/" + "applcd/lib/libagen10.a";
        File f1 = new File(OpatchJunitUtil.t_work + "/hosp.o");
        f1.delete();
        try
        {
            ArchiveAction a1 = new ArchiveAction(pc, "libagen10.a",
                    "%ORACLE_HOME%/applcd/lib", "applcd/lib/libagen10.a/hosp.o",
                    lineNumber);
            a1.rollback(OpatchJunitUtil.dummyOraHome,
                    "100100_Jul_27_2004_05_43_46");
            Process p = Runtime.getRuntime().exec("ar -xo " + arFilePath + " hosp.o",
                    null, new File(OpatchJunitUtil.t_work));
            p.waitFor();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            assertTrue(
                    "Exception occured during ArchiveAction::rollback()",
                    false);
        }
        assertTrue("rollback() deleted a .o file the patch did not bring",
                f1.exists());
        f1.delete();
    }

    /**
     * testApplicable1() Both source and destination are fine, or ar command is
     * not present
     */
    public void testApplicable1()
    {
        String archiveFileName1 = "libagen10.a";
        String archiveFilePath1 = "%ORACLE_HOME%/applcd/lib";
        String objectName1 = "applcd/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        boolean result;
        // Patch location shared by the applicable and apply tests; the source member is expected
        // under its files/<objectName>.
        String patchLoc = OpatchJunitUtil.dummyPatchLoc + "/" + "100100";
        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            assertTrue(
                    "Exception occured during creation of ArchiveAction-Testcase testApplicable1 could not be completed",
                    false);
        }
        // Unlike restorable and rollbackable, applicable takes the patch location instead of the
        // cooked patch ID.
        result = a1.applicable(OpatchJunitUtil.dummyOraHome, patchLoc);
        assertTrue(
                "ArchiveAction::applicable() failed where both source and destination are fine or ar command not present",
                result);
    }

    /**
     * testApplicable2() Destination does not exist
     */
    public void testApplicable2()
    {
        String archiveFileName1 = "libagen10.a";
        // The applcdne fixture has no destination archive.
        String archiveFilePath1 = "%ORACLE_HOME%/applcdne/lib";
        String objectName1 = "applcdne/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        boolean result;
        String patchLoc = OpatchJunitUtil.dummyPatchLoc + "/" + "100100";
        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            assertTrue(
                    "Exception occured during creation of ArchiveAction-Testcase testApplicable2 could not be completed",
                    false);
        }
        result = a1.applicable(OpatchJunitUtil.dummyOraHome, patchLoc);
        assertFalse(
                "ArchiveAction::applicable() failed where destination archive does not exist",
                result);
    }

    /**
     * testApplicable3() Destination (Archive) is not writable
     */
    public void testApplicable3()
    {
        String archiveFileName1 = "libagen10.a";
        // The applcdnw fixture has a destination archive without write permission.
        String archiveFilePath1 = "%ORACLE_HOME%/applcdnw/lib";
        String objectName1 = "applcdnw/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        boolean result;
        String patchLoc = OpatchJunitUtil.dummyPatchLoc + "/" + "100100";

        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            assertTrue(
                    "Exception occured during creation of ArchiveAction-"
                            + "Testcasetest"
                            + "Applicable3 could not be completed", false);
        }

        result = a1.applicable(OpatchJunitUtil.dummyOraHome, patchLoc);
        assertFalse(
                "ArchiveAction::applicable() failed where destination archive is not writable",
                result);

    }

    /**
     * testApplicable4() Source .o in location(files/..) does not exist
     */
    public void testApplicable4()
    {
        String archiveFileName1 = "libagen10.a";
        // The applcsne fixture has no source hosp.o under the patch's files directory.
        String archiveFilePath1 = "%ORACLE_HOME%/applcsne/lib";
        String objectName1 = "applcsne/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        boolean result;
        String patchLoc = OpatchJunitUtil.dummyPatchLoc + "/" + "100100";
        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            assertTrue(
                    "Exception occured during creation of ArchiveAction-Testcase"
                            + "test" + "Applicable4 could not be completed",
                    false);

        }
        result = a1.applicable(OpatchJunitUtil.dummyOraHome, patchLoc);
        assertFalse(
                "ArchiveAction::applicable() failed where .o file is not found in the patch location",
                result);
    }

    /**
     * testApplicable5() Source .o in location(files/..) not readable
     */
    public void testApplicable5()
    {
        String archiveFileName1 = "libagen10.a";
        // In the applcsnr fixture the source hosp.o exists in the patch but cannot be read.
        String archiveFilePath1 = "%ORACLE_HOME%/applcsnr/lib";
        String objectName1 = "applcsnr/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        boolean result;
        String patchLoc = OpatchJunitUtil.dummyPatchLoc + "/" + "100100";
        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            assertTrue("Exception occured during creation of ArchiveAction-Testcase"
                            + "test" + "Applicable5 could not be completed",
                    false);

        }
        result = a1.applicable(OpatchJunitUtil.dummyOraHome, patchLoc);
        assertFalse(
                "ArchiveAction::applicable() failed where .o file in patch location"
                        + " cannot be read ", result);

    }

    /**
     * testApply() Both source and destination are fine ar command is present
     */
    public void testApply()
    {
        String archiveFileName1 = "libagen10.a";
        // Uses the applcd archive, which tearDown restores from its backup after every test.
        String archiveFilePath1 = "%ORACLE_HOME%/applcd/lib";
        String objectName1 = "applcd/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;

        String patchLoc = OpatchJunitUtil.dummyPatchLoc + "/" + "100100";
        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            assertTrue(
                    "Exception occured during creation of ArchiveAction-Testcase"
                            + " testApply() could not be completed", false);

        }
        try
        {
            a1.apply(OpatchJunitUtil.dummyOraHome, patchLoc);
        }
        catch (Exception e)
        {
            assertTrue(
                    "Exception occcured during apply, ArchiveAction::apply()  failed ",
                    false);

        }
        // Source member <dummyPatchLoc>/100100/files/applcd/lib/libagen10.a/hosp.o; a match
        // between its time and the -o extraction time shows that this copy was put into the
        // archive.
        String path = OpatchJunitUtil.dummyPatchLoc + "/" + "100100" + "/"
                + "files/" + "applcd/lib/libagen10.a/hosp.o";
        File f = new File(path);
        long modifiedTime1 = f.lastModified();
        long modifiedTime2 = 0;
        String arFilePath = OpatchJunitUtil.dummyOraHome + "/"
                + "applcd/lib/libagen10.a";
        String sysCommand = "ar -xo " + arFilePath + " hosp.o";
        try
        {
            Runtime r = Runtime.getRuntime();
            Process p = r.exec(sysCommand, null, new File(
                    OpatchJunitUtil.t_work));
            p.waitFor();
        }
        catch (Exception e)
        {
            assertTrue(
                    "Exception occured execution of testApply()-Testcase testApply() could not be completed",
                    false);

        }
        File f1 = new File(OpatchJunitUtil.t_work + "/hosp.o");
        if (f1.exists())
        {
            modifiedTime2 = f1.lastModified();
            assertTrue(
                    "ArchiveAction::apply()failed to place the .o file in the .a file",
                    (modifiedTime1 == modifiedTime2));
            f1.delete();
        }
        else
        {
            assertTrue(
                    "ArchiveAction::apply() failed to replace the .o file in the .a file",
                    false);
        }
    }

    /**
     * testConflictDetectable1() Everything is fine
     */
    public void testConflictDetectable1()
    {
        String archiveFileName1 = "libagen10.a";
        String archiveFilePath1 = "%ORACLE_HOME%/applcd/lib";
        String objectName1 = "applcd/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        boolean result;
        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            assertTrue(
                    "Exception occured during creation of ArchiveAction-Testcase"
                            + "testConflictDetectable1() could not be completed",
                    false);
        }
        // conflictDetectable takes only the home, with neither a cooked ID nor a patch location.
        result = a1.conflictDetectable(OpatchJunitUtil.dummyOraHome);
        assertTrue(
                "ArchiveAction::conflictDetectable() should return true"
                        + "when everything is fine", result);
    }

    /**
     * testConflictDetectable3() objectName is left blank
     */
    public void testConflictDetectable3()
    {
        String archiveFileName1 = "libagen10.a";
        String archiveFilePath1 = "%ORACLE_HOME%/applcd/lib";
        // The constructor is expected to accept an empty object name, since the catch fails the
        // test, while conflictDetectable is expected to reject it.
        String objectName1 = "";
        ArchiveAction a1 = null;
        boolean result;
        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            assertTrue(
                    "Exception occured during creation of ArchiveAction-Testcase"
                            + "testConflictDetectable3() could not be completed",
                    false);
        }
        result = a1.conflictDetectable(OpatchJunitUtil.dummyOraHome);
        assertFalse(
                "ArchiveAction::conflictDetectable() should return false"
                        + "when objectName is blank", result);

    }

    /**
     * testFilesTouched1() Checks to see if the object name is returned
     */
    public void testFilesTouched1()
    {
        String archiveFileName1 = "libagen10.a";
        String archiveFilePath1 = "%ORACLE_HOME%/applcd/lib";
        String objectName1 = "applcd/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;

        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            assertTrue("Exception occured during creation of ArchiveAction-Testcase"
                            + "testFilesTouched1() could not be completed",
                    false);
        }

        try
        {
            String[] result = a1.filesTouched(OpatchJunitUtil.dummyOraHome);
            // substring from lastIndexOf keeps the slash, so "applcd/lib/libagen10.a/hosp.o" gives
            // "/hosp.o" and result[1] must contain "/hosp.o".
            String objFileName = objectName1.substring(objectName1
                    .lastIndexOf("/"));
            // result[0] is expected to name the archive and result[1] the member; an array shorter
            // than two throws and ends in the failing catch below.
            if ((result[0].indexOf(archiveFileName1) != -1)
                    && (result[1].indexOf(objFileName) != -1))
            {
                assertTrue(true);
            }
            else
            {
                assertTrue(
                        "ArchiveAction::filesTouched()."
                                + " Returned value does not contain object name or arcive file name",
                        false);
            }
        }
        catch (Exception e)
        {
            assertTrue("Exception occured during call to ArchiveAction::filesTouched()",
                    false);
        }
    }

    /**
     * testFilesTouched2() Checks for null oracle home
     */
    public void testFilesTouched2()
    {
        String archiveFileName1 = "libagen10.a";
        String archiveFilePath1 = "%ORACLE_HOME%/applcd/lib";
        String objectName1 = "applcd/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            assertTrue(
                    "Exception occured during creation of ArchiveAction-Testcase"
                            + "testFilesTouched2() could not be completed",
                    false);
        }
        try
        {
            // The same two names are expected with a null home as with a real one.
            String[] result = a1.filesTouched(null);
            String objFileName = objectName1.substring(objectName1
                    .lastIndexOf("/"));
            if ((result[0].indexOf(archiveFileName1) != -1)
                    && (result[1].indexOf(objFileName) != -1))
            {
                assertTrue(true);
            }
            else
            {
                assertTrue(
                        "ArchiveAction::filesTouched()."
                                + "Returned value does not contain object name or archive name",
                        false);
            }
        }
        catch (Exception e)
        {
            assertTrue("Exception occured during call to ArchiveAction::filesTouched",
                    false);
        }
    }

    /**
     * Checks only that getLocalArchiveCommand for the dummy home returns a non-null, non-empty
     * command; the messages expect plain ar when nothing else is set.
     */
    public void testGetLocalArchiveCommand()
    {
        String archiveFileName1 = "libagen10.a";
        String archiveFilePath1 = "%ORACLE_HOME%/applcd/lib";
        String objectName1 = "applcd/lib/libagen10.a/hosp.o";
        ArchiveAction a1 = null;
        try
        {
            a1 = new ArchiveAction(pc, archiveFileName1, archiveFilePath1,
                    objectName1, lineNumber);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            assertTrue(
                    "Exception occured during creation of ArchiveAction-Testcase"
                            + "testGetLocalArchiveCommand() could not be completed",
                    false);
        }

        String result = a1.getLocalArchiveCommand(OpatchJunitUtil.dummyOraHome);
        assertNotNull(
                "ArchiveAction::getLocalArchiveCommand must return atleast ar by default(not null)", result);
        assertFalse(
                "ArchiveAction::getLocalArchiveCommand must return atleast ar by default(not blank)", (result
                        .equals("")));
    }
}
