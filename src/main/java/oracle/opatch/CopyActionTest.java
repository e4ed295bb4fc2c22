/*
 * JUnit 3 tests for CopyAction, the action that copies one patch file into a home directory and
 * can also back it up, restore it and roll it back. Each test builds a CopyAction from a
 * component, a short name, a %ORACLE_HOME%-prefixed path, a home-relative file name and a line
 * number. It then calls one method against fixture trees prepared under
 * OpatchJunitUtil.dummyOraHome and OpatchJunitUtil.dummyPatchLoc. setUp runs before every test and
 * sets static OPatchEnv state that all tests share. tearDown runs after every test and copies
 * saved _bk files back over the four home files that the rollback and apply tests overwrite,
 * rename or delete. Outcomes depend on those prepared directories, their permissions and the
 * .patch_storage layout under the home.
 */
package oracle.opatch;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oit.OitTestCase;

/**
 * Keeps one CopyAction built in setUp for the tests that only need a valid action; the other tests
 * build their own instance aimed at a directory prepared for a single case.
 */
public class CopyActionTest extends OitTestCase {

    /**
     * Component handed to every CopyAction in this class; setUp replaces it before each test, so
     * no test sees an instance another test used.
     */
    private PatchComponent       pc;
    /**
     * Action for foo.c under rdbms/lib, rebuilt before each test; used by the construction,
     * source-file, description and filesTouched checks.
     */
    private CopyAction           copyAction;
    /**
     * Short name of the copied file; testFilesTouched2 matches against this field instead of its
     * own local, which works only because both hold foo.c.
     */
    private String               copyName;
    /**
     * Destination directory with the %ORACLE_HOME% token left unresolved, exactly as the
     * constructor receives it.
     */
    private String               path;
    /**
     * Home-relative path; expected locations below are built by appending it to a home, a patch
     * location or a .patch_storage subdirectory.
     */
    private String               fileName;
    /**
     * Passed unchanged to every constructor call in this class; no test checks what is done with
     * it.
     */
    private int                  lineNumber;

    /**
     * TestSuite collects every public void method whose name starts with test by reflection, so
     * adding a test needs only the name, not a registration step.
     */
    public static Test suite()
    {
        return new TestSuite(CopyActionTest.class);
    }

    /**
     * Runs before each test. The OPatchEnv calls are static and set shared flags plus the cooked
     * patch ID; the same ID string is repeated as a literal in every test that passes a patch ID
     * or builds a .patch_storage path, so the two must be kept identical.
     */
    public void setUp()
    {
        // Component name, version string and flag are fixed here and never varied by any test.
        pc = new PatchComponent("oracle.rdbms", "10.2.0.0.0", true);

        lineNumber = 4;
        copyName = "foo.c";
        fileName = "rdbms/lib/foo.c";
        path = "%ORACLE_HOME%/rdbms/lib";

        OPatchEnv.initCookedPatchID("100100_Jul_27_2004_05_43_46");
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(true);
        OPatchEnv.setReport(false);

        // A constructor failure becomes an assertion failure inside setUp, so every test in the
        // run reports the setUp message instead of failing later on a null copyAction.
        try {
            copyAction = new CopyAction(pc, copyName, path, fileName, lineNumber);
        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, setUp could not initialize",
                       false);
        }
    }

    /**
     * Runs after each test, whether it passed or not. Each pair copies a saved file from
     * OpatchJunitUtil.junitTest/backup, named with a _bk suffix, back over a home file that a test
     * changes: rbd/lib/foo.c is replaced by testRollback1, rbd/nf/foo.c is renamed by
     * testRollback3, rbn/lib/foo.c is deleted by testRollback2 and applcd/lib/foo.c is deleted by
     * testApply1. Restoring all four every time keeps the fixtures the same in whatever order
     * JUnit runs the tests.
     */
    public void tearDown()
    {
        // Destination under the home and source under the backup tree share the same relative
        // path, with _bk added to the source; the next three pairs follow that pattern.
        String dest = OpatchJunitUtil.dummyOraHome + "/rbd/lib/foo.c";

        String src = OpatchJunitUtil.junitTest +
          "/backup/rbd/lib/foo.c_bk";
        OpatchJunitUtil.restore(src,dest);

        dest = OpatchJunitUtil.dummyOraHome + "/rbd/nf/foo.c";
        src = OpatchJunitUtil.junitTest +
          "/backup/rbd/nf/foo.c_bk";
        OpatchJunitUtil.restore(src,dest);

        dest = OpatchJunitUtil.dummyOraHome + "/rbn/lib/foo.c";
        src = OpatchJunitUtil.junitTest +
          "/backup/rbn/lib/foo.c_bk";
        OpatchJunitUtil.restore(src,dest);

        dest = OpatchJunitUtil.dummyOraHome + "/applcd/lib/foo.c";
        src = OpatchJunitUtil.junitTest +
          "/backup/applcd/lib/foo.c_bk";
        OpatchJunitUtil.restore(src,dest);
    }

    /**
     * Only confirms that the constructor call in setUp produced an object; an exception there has
     * already failed the test in setUp.
     */
    public void testConstruction1()
    {
        assertNotNull("CopyAction construction(5 params) failed", copyAction);
    }

    /**
     * Passes null for the short name. The catch accepts only NullPointerException and turns any
     * other exception type into a failure with the message below; no exception at all fails too.
     */
    public void testConstruction2()
    {
        try
        {
            new CopyAction(pc, null, path, fileName, lineNumber);
            assertTrue("Should throw NullPointerException when copy fileName is null", false);
        }
        catch (Exception e)
        {
            if (e instanceof NullPointerException)
            {
                assertTrue(true);
            }
            else
            {
                assertTrue("Should throw NullPointerException when copy fileName is null",
                           false);

            }
        }
    }

    /**
     * Same pattern as testConstruction2, with the path argument null and the other four arguments
     * valid.
     */
    public void testConstruction3()
    {
        try
        {
            new CopyAction(pc, copyName, null, fileName, lineNumber);
            assertTrue("Should throw NullPointerException when copy path is null", false);
        }
        catch (Exception e)
        {
            if (e instanceof NullPointerException)
            {
                assertTrue(true);
            }
            else
            {
                assertTrue("Should throw NullPointerException when copy path is null",
                           false);

            }
        }
    }

    /**
     * Same pattern again, with the home-relative file name null.
     */
    public void testConstruction4()
    {
        try
        {
            new CopyAction(pc, copyName, path, null, lineNumber);
            assertTrue("Should throw NullPointerException when fileName is null", false);
        }
        catch (Exception e)
        {
            if (e instanceof NullPointerException)
            {
                assertTrue(true);
            }
            else
            {
                assertTrue("Should throw NullPointerException when fileName is null",
                           false);

            }
        }
    }

    /**
     * With the flag true, the existing rdbms/lib/foo.c fixture must be reported as not new; the
     * second argument is the cooked patch ID from setUp.
     */
    public void testIsNewFile1()
    {
        boolean result = copyAction.isNewFile(OpatchJunitUtil.dummyOraHome,
                                    "100100_Jul_27_2004_05_43_46", true);
        assertFalse("CopyAction::isNewFile() should return false when file is not new file",
                    result);
    }

    /**
     * fileQuery.c with the flag true must be reported as new, the opposite of foo.c in
     * testIsNewFile1; only the file name and the fixture behind it differ.
     */
    public void testIsNewFile2()
    {
        String copyName1 = "fileQuery.c";
        String path1 = "%ORACLE_HOME%/rdbms/lib";
        String fileName1 = "rdbms/lib/fileQuery.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            // A failed constructor ends the test at this assertion, so the isNewFile call below
            // never runs on a null c1.
            assertTrue("Exception thrown during construction of CopyAction, testNewFile2 could not execute",
                       false);
        }
        boolean result = c1.isNewFile(OpatchJunitUtil.dummyOraHome,
                                      "100100_Jul_27_2004_05_43_46", true);
        assertTrue("CopyAction::isNewFile() should return true when file is a new file",
                   result);
    }

    /**
     * Same foo.c as testIsNewFile1 but with the flag false, and the expected answer flips: foo.c
     * gives false with true and true with false, so the result depends on the flag as well as on
     * the file.
     */
    public void testIsNewFile3()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/rdbms/lib";
        String fileName1 = "rdbms/lib/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testNewFile3 could not execute",
                       false);
        }
        boolean result = c1.isNewFile(OpatchJunitUtil.dummyOraHome,
                                      "100100_Jul_27_2004_05_43_46", false);
        assertTrue("CopyAction::isNewFile() should return true when  file is a new file(beforeApply=false",
                   result);
    }

    /**
     * fileQueries.c with the flag false must be reported as not new, the mirror of testIsNewFile2,
     * so all four combinations of flag and expected result are covered.
     */
    public void testIsNewFile4()
    {
        String copyName1 = "fileQueries.c";
        String path1 = "%ORACLE_HOME%/rdbms/lib";
        String fileName1 = "rdbms/lib/fileQueries.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testNewFile4 could not execute",
                       false);
        }
        boolean result = c1.isNewFile(OpatchJunitUtil.dummyOraHome,
                                      "100100_Jul_27_2004_05_43_46", false);
        assertFalse(
                "CopyAction::isNewFile() should return false when  file is not a new file(beforeApply=false",
                result);
    }

    /**
     * Expects the argument followed by /files/ and the file name, e.g. patchSH +
     * /100100/files/rdbms/lib/foo.c, so getSourceFile must add exactly one separator and must not
     * alter the relative path.
     */
    public void testGetSourceFile1()
    {
        String srcFilePath = copyAction.getSourceFile(OpatchJunitUtil.patchSH +"/100100");
        assertTrue("Error in getSourceFilePath()",
                   srcFilePath.equals(OpatchJunitUtil.patchSH + "/100100/files/" + fileName));
    }

    /**
     * With a null location the prefix is chosen inside CopyAction, so only the suffix
     * files/rdbms/lib/foo.c is checked; the prefix itself is left free.
     */
    public void testGetSourceFile2()
    {
        String srcFilePath = copyAction.getSourceFile( null );
			int index = srcFilePath.indexOf("files/" + fileName );
			if( index == -1 )
				assertTrue("Error in getSourceFile(String) for CopyAction when argument is null", false );

    }

    /**
     * Per its message, foo1.c stands for a copy that adds a new file, and restorable must then be
     * true; like all restorable calls it takes the home and the cooked patch ID.
     */
    public void testRestorable1()
    {
        String copyName1 = "foo1.c";
        String path1 = "%ORACLE_HOME%/rdbms/lib";
        String fileName1 = "rdbms/lib/foo1.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testRestoreable1 could not execute",
                       false);
        }
        boolean result = c1.restorable(OpatchJunitUtil.dummyOraHome,
                                       "100100_Jul_27_2004_05_43_46");
        assertTrue("Restorable for CopyAction should return true during new file copy",
                   result);
    }

    /**
     * bin/libagen10.a is prepared as a source without read permission, which must make restorable
     * false.
     */
    public void testRestorable2()
    {
        String copyName1 = "libagen10.a";
        String path1 = "%ORACLE_HOME%/bin";
        String fileName1 = "bin/libagen10.a";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testRestorable2 could not execute",
                                                   false);
        }
        boolean result = c1.restorable(OpatchJunitUtil.dummyOraHome,
                                       "100100_Jul_27_2004_05_43_46");
        assertFalse("Restorable for CopyAction should return false when source file does not have read permission", result);
    }

    /**
     * samp/foo.c is prepared with a backup directory that exists but is not writable, which must
     * also make restorable false.
     */
    public void testRestorable3()
    {
       String copyName1 = "foo.c";
       String path1 = "%ORACLE_HOME%/samp";
       String fileName1 = "samp/foo.c";
       CopyAction c1 = null;
       try {
           c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);
       }
       catch (Exception e) {
           assertTrue("Exception thrown during construction of CopyAction, testRestorable3 could not execute",false);
       }
       boolean result = c1.restorable(OpatchJunitUtil.dummyOraHome,
                                      "100100_Jul_27_2004_05_43_46");
       assertFalse("Restorable for CopyAction should return false when backup dir existis and  does not have write permission",
                   result);
    }

    /**
     * rdbms/lib/foo.c is the case where the backup directory is writable and the source readable,
     * so restorable must be true.
     */
    public void testRestorable4()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/rdbms/lib";
        String fileName1 = "rdbms/lib/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testRestorable4 could not execute",false);
        }
        boolean result = c1.restorable(OpatchJunitUtil.dummyOraHome,"100100_Jul_27_2004_05_43_46");
        assertTrue("Restorable for CopyAction should return true when backup dir existis and  writeable and source exists and is readable",
                   result);
    }

    /**
     * Expects the saved file at home/.patch_storage/<cooked ID>/backup/rdbms/lib/foo.c, the
     * home-relative name placed under the backup subdirectory. The catch fails only on
     * RuntimeException; a checked exception is swallowed and the existence check decides the
     * outcome.
     */
    public void testBackupForRestore()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/rdbms/lib";
        String fileName1 = "rdbms/lib/foo.c";
        CopyAction c1 = null;
        try {
             c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testBackupForRestore could not execute",
                                                      false);
        }
        try {
            c1.backupForRestore(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
            }
            catch (Exception e) {
                if (e instanceof RuntimeException) {
                    assertTrue("CopyAction::BackupForRestore threw RuntimeException", false);
                }
            }
        File f = new File(OpatchJunitUtil.dummyOraHome + "/" +
            ".patch_storage" + "/" + "100100_Jul_27_2004_05_43_46" +
            "/backup/" + fileName1);
        // The backup is deleted right after the check so the next run starts without it; tearDown
        // does not touch this path.
        assertTrue("Failed to create backup file", f.exists());
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Expects home/samp1/lib/foo.c to exist after restore. The same catch pattern applies, and the
     * restored file is deleted at the end because tearDown does not put this path back.
     */
    public void testRestore()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/samp1/lib";
        String fileName1 = "samp1/lib/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testRestore could not execute",
                                                      false);
        }
        try {
            c1.restore(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
            }
            catch (Exception e) {
                if (e instanceof RuntimeException) {
                assertTrue("CopyAction::restore threw RuntimeException", false);
                }
            }
             File f = new File(OpatchJunitUtil.dummyOraHome + "/" +
                               fileName1);
            assertTrue("Failed to restore", f.exists());
        if (f.exists())
        {
            f.delete();
        }

    }

    /**
     * Only requires a non-null description for backupForRestore; its wording is not checked.
     */
    public void testGetBackupForRestoreDesc()
    {
        assertNotNull("CopyAction::Restorable should have description of what it does during backupForRestore",
                      copyAction.getBackupForRestoreDesc(OpatchJunitUtil.dummyOraHome,
                                                "100100_Jul_27_2004_05_43_46"));
    }

    /**
     * Per its message, the rbkble/ne fixture has no saved file under .patch_storage/<cooked
     * ID>/files, so rollbackable must be false.
     */
    public void testRollbackable1()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/rbkble/ne";
        String fileName1 = "rbkble/ne/foo.c";
        CopyAction c1 = null;
        try {

            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testRollbackable1 could not execute",
                       false);
        }
        boolean result = c1.rollbackable(OpatchJunitUtil.dummyOraHome,
                                         "100100_Jul_27_2004_05_43_46");
        assertFalse("CopyAction::rollbackable() should return false when required file does not exist in .patchstoreage/<id>/files",
                    result);
    }

    /**
     * Here the saved entry rbkble/dir.c exists but is a directory, which must give false; the path
     * keeps a trailing slash and is passed to the constructor as is.
     */
    public void testRollbackable2()
    {
        String copyName1 = "dir.c";
        String path1 = "%ORACLE_HOME%/rbkble/";
        String fileName1 = "rbkble/dir.c";
        CopyAction c1 = null;
        try {
             c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testRollbackable2 could not execute",false);
        }
        boolean result = c1.rollbackable(OpatchJunitUtil.dummyOraHome,"100100_Jul_27_2004_05_43_46");
        assertFalse("CopyAction::rollbackable() should return false when required file itself is a directory in .patchstoreage/<id>/files",
                    result);
    }

    /**
     * A new-file marker named foo.c_opatch_<cooked ID>, the same name testBackupForRollback2
     * expects backupForRollback to create, must count as rollbackable.
     */
    public void testRollbackable3()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/rbkble/new";
        String fileName1 = "rbkble/new/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testRollbackable3 could not execute",false);
        }
        boolean result = c1.rollbackable(OpatchJunitUtil.dummyOraHome,
                                         "100100_Jul_27_2004_05_43_46");
        assertTrue("CopyAction::rollbackable() should return true when required file is a new file and is of the form <filename>_opatch_<cooked patch id> in .patchstoreage/<id>/files",
                   result);
    }

    /**
     * The saved file for rbkble/nr exists but is not readable, which must make rollbackable false.
     */
    public void testRollbackable4()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/rbkble/nr";
        String fileName1 = "rbkble/nr/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testRollbackable4 could not execute",
                       false);
        }
        boolean result = c1.rollbackable(OpatchJunitUtil.dummyOraHome,
                                         "100100_Jul_27_2004_05_43_46");
        assertFalse("CopyAction::rollbackable() should return false when required file itself is not readable in .patchstoreage/<id>/files",result);
    }

    /**
     * Both the saved file and the destination are usable for rbkble/lib, so rollbackable must be
     * true.
     */
    public void testRollbackable6()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/rbkble/lib";
        String fileName1 = "rbkble/lib/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testRollbackable6 could not execute",
                       false);
        }
        boolean result = c1.rollbackable(OpatchJunitUtil.dummyOraHome,
                                         "100100_Jul_27_2004_05_43_46");
        assertTrue("CopyAction::rollbackable() should return true when source file and destination are fine",
                   result);
    }

    /**
     * For a file already present in the home, the saved copy must appear under its plain name at
     * .patch_storage/<cooked ID>/files/bfrd/lib/foo.c. The catch fails only on RuntimeException.
     */
    public void testBackupForRollback1()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/bfrd/lib";
        String fileName1 = "bfrd/lib/foo.c";
        CopyAction c1 = null;
        try {
             c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);
        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testBackupForRollback1 could not execute",false);
        }
        try {
             c1.backupForRollback(OpatchJunitUtil.dummyOraHome,
                      "100100_Jul_27_2004_05_43_46");
        }
        catch (Exception e) {
            if (e instanceof RuntimeException) {
                 assertTrue(
                     "CopyAction::backupForRollback1() threw RuntimeExceptionwhen copy action does not introduce a new  file",false);
            }
        }
        // The files subdirectory used here differs from the backup subdirectory that
        // backupForRestore writes to in testBackupForRestore.
        String backupPath = OpatchJunitUtil.dummyOraHome + "/" +
            ".patch_storage" + "/" + "100100_Jul_27_2004_05_43_46" +
            "/files/" + fileName1;
        File f = new File(backupPath);
        assertTrue("BackupForRollback failed when .o file is not a  new file", f.exists());

        //Clean up
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * For a file the patch introduces, the expected result is a file named after the target plus
     * _opatch_ plus the cooked ID, e.g. files/bfrn/lib/foo.c_opatch_<ID>; the rollbackable and
     * rollback-script tests treat this suffix as the new-file marker.
     */
    public void testBackupForRollback2()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/bfrn/lib";
        String fileName1 = "bfrn/lib/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);
        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testBackupForRollback2 could not execute",false);
        }
        try {
            c1.backupForRollback(OpatchJunitUtil.dummyOraHome,"100100_Jul_27_2004_05_43_46");
        }
        catch (Exception e) {
            if (e instanceof RuntimeException) {
                assertTrue("CopyAction::backupForRollback2() threw RuntimeExceptionwhen copy action introduces a new  file",false);
            }
        }
        String backupPath = OpatchJunitUtil.dummyOraHome + "/" +
            ".patch_storage" + "/" + "100100_Jul_27_2004_05_43_46" +
            "/files/" + fileName1 + "_opatch_" + "100100_Jul_27_2004_05_43_46";
        File f = new File(backupPath);
        assertTrue("BackupForRollback failed when  file is  a  new file", f.exists());

        //Clean up
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * With a plain saved copy under files, the entry must contain cp -f. Together with the next
     * two tests this maps saved copy, _opatch_ marker and nothing saved to cp -f, rm -f and
     * neither; only the substring is checked, not the paths.
     */
    public void testGetRollbackScriptEntry1()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/rbsd/lib";
        String fileName1 = "rbsd/lib/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testGetRollbackScriptEntry1 could not execute",
                       false);
        }
        String result = c1.getRollbackScriptEntry(OpatchJunitUtil.dummyOraHome,
                                                  "100100_Jul_27_2004_05_43_46");
        int index = result.indexOf("cp -f");
        if (index == -1)
            assertTrue("Error in CopyAction::getRollbackScriptEntry when backup file is present in .patch_storage/files",
                       false);
    }

    /**
     * With the _opatch_ marker instead of a saved copy, the entry must contain rm -f, matching
     * rollback deleting a patch-added file in testRollback2.
     */
    public void testGetRollbackScriptEntry2()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/rbsn/lib";
        String fileName1 = "rbsn/lib/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testGetRollbackScriptEntry2 could not execute",
                       false);
        }
        String result = c1.getRollbackScriptEntry(OpatchJunitUtil.dummyOraHome,
                                                  "100100_Jul_27_2004_05_43_46");
        int index = result.indexOf("rm -f");
        if (index == -1)
            assertTrue("Error in CopyAction::getRollbackScriptEntry when file present in .patch_storage/files is of the form filename_opatch_cookedpatchID in .patch_storage/files",
                       false);
    }

    /**
     * With nothing saved for rbsnf/lib/foo.c, neither command may appear anywhere in the returned
     * string; any other text passes.
     */
    public void testGetRollbackScriptEntry3()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/rbsnf/lib";
        String fileName1 = "rbsnf/lib/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testGetRollbackScriptEntry3 could not execute",
                       false);
        }
        String result = c1.getRollbackScriptEntry(OpatchJunitUtil.dummyOraHome,
                                                  "100100_Jul_27_2004_05_43_46");
        int index1 = result.indexOf("rm -f");
        int index2 = result.indexOf("cp -f");
        if (index1 != -1 || index2 != -1)
            assertTrue(
                "cp or rm command should not be returned if file is not found in backup", false);
    }

    /**
     * Reads the saved copy's modification time before rollback and the home file's time after it;
     * equal times are taken to mean the saved copy was copied over the home file with its time
     * kept. tearDown puts the original rbd/lib/foo.c back afterwards.
     */
    public void testRollback1()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/rbd/lib";
        String fileName1 = "rbd/lib/foo.c";
        CopyAction c1 = null;
        String srcPath = OpatchJunitUtil.dummyOraHome + "/" +
            ".patch_storage" + "/" +
            "100100_Jul_27_2004_05_43_46" + "/files/" + fileName1;
        String destPath = OpatchJunitUtil.dummyOraHome + "/" + fileName1;
        File f = new File(srcPath);
        long modifiedTime1 = f.lastModified();
        long modifiedTime2 = 0;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testRollback1 could not execute",
                       false);
        }
        try {
            c1.rollback(OpatchJunitUtil.dummyOraHome,
                        "100100_Jul_27_2004_05_43_46");
        }
        catch (Exception e) {
            if (e instanceof RuntimeException) {
                assertTrue("CopyAction::rollback() threw RuntimeException",
                           false);
            }
        }
        f = new File(destPath);
        modifiedTime2 = f.lastModified();
        assertTrue("File was not replace during CopyAction::rollback",
                   modifiedTime1 == modifiedTime2);
    }

    /**
     * rbn/lib/foo.c is prepared as a file the patch added, so rollback must delete it from the
     * home; tearDown copies it back from its _bk file for later tests.
     */
    public void testRollback2()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/rbn/lib";
        String fileName1 = "rbn/lib/foo.c";
        CopyAction c1 = null;
        String destPath = OpatchJunitUtil.dummyOraHome + "/" +
            fileName1;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testRollback2 could not execute",
                       false);
        }
        try {
            c1.rollback(OpatchJunitUtil.dummyOraHome,"100100_Jul_27_2004_05_43_46");
        }
        catch (Exception e) {
            if (e instanceof RuntimeException) {
                assertTrue("CopyAction::rollback() threw RuntimeException",
                           false);
            }
        }
        File f = new File(destPath);
        assertFalse("New File was not deleted during CopyAction::rollback",
                    f.exists());
    }

    /**
     * When no saved copy is found, rollback is expected to keep the home file under a new name,
     * the file name plus _removed_ plus the cooked ID, e.g. rbd/nf/foo.c_removed_<ID>.
     */
    public void testRollback3()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/rbd/nf";
        String fileName1 = "rbd/nf/foo.c";
        CopyAction c1 = null;
        String destPath = OpatchJunitUtil.dummyOraHome + "/" +
            fileName1 + "_removed_" + "100100_Jul_27_2004_05_43_46";
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);


        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testRollback3 could not execute",
                       false);
        }
        try {
            c1.rollback(OpatchJunitUtil.dummyOraHome,
                        "100100_Jul_27_2004_05_43_46");
        }
        catch (Exception e) {
            if (e instanceof RuntimeException) {
                assertTrue("CopyAction::rollback() threw RuntimeException",
                           false);
            }
        }
        File f = new File(destPath);
        assertTrue("File in oracle home  was not renamed during CopyAction::rollback when backup file was not found",f.exists());

        //clean up
           if( f.exists() ){
             // Cleanup copies the renamed file back to its original name and deletes the renamed
             // one, so the fixture is whole again even before tearDown restores rbd/nf/foo.c from
             // its _bk file.
             File revertBack = new File( OpatchJunitUtil.dummyOraHome + "/"
                           + fileName1 );
             OpatchJunitUtil.copyFile( f, revertBack );
             f.delete();
            }
        }

    /**
     * Unlike the rollback methods, applicable takes the patch location dummyPatchLoc/100100 as its
     * second argument instead of a cooked ID. applcd/lib is the case where source and destination
     * are both usable, so true is expected.
     */
    public void testApplicable1()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/applcd/lib";
        String fileName1 = "applcd/lib/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testApplicable1 could not execute",false);
        }
        boolean result = c1.applicable(OpatchJunitUtil.dummyOraHome,
                                       OpatchJunitUtil.dummyPatchLoc + "/" +
                                       "100100");
        assertTrue("CopyAction::applicable should return true when source and destinationare fine",
                    result);
    }

    /**
     * applcd/new has no foo.c in the home yet; adding a new file must still be applicable.
     */
    public void testApplicable2()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/applcd/new";
        String fileName1 = "applcd/new/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testApplicable2 could not execute",false);
        }
        boolean result = c1.applicable(OpatchJunitUtil.dummyOraHome,
                                       OpatchJunitUtil.dummyPatchLoc + "/" +
                                       "100100");
        assertTrue(
                    "CopyAction::applicable should return true when it introduces a new file in oracle home",
                    result);
    }

    /**
     * applcd/dirne lacks even the parent directory, and that must be applicable too, matching
     * testApply2 where apply creates a missing parent directory.
     */
    public void testApplicable3()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/applcd/dirne";
        String fileName1 = "applcd/dirne/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testApplicable3 could not execute",
                       false);
        }
        boolean result = c1.applicable(OpatchJunitUtil.dummyOraHome,
                                       OpatchJunitUtil.dummyPatchLoc + "/" +
                                       "100100");
        assertTrue("CopyAction::applicable should return true when it introduces a new file as well as parent dir in oracle home",
                   result);
    }

    /**
     * From here each case breaks one condition and expects false: for applcsne the required file
     * is absent from the patch location.
     */
    public void testApplicable4()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/applcsne/lib";
        String fileName1 = "applcsne/lib/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testApplicable4 could not execute",
                       false);
        }
        boolean result = c1.applicable(OpatchJunitUtil.dummyOraHome,
                                       OpatchJunitUtil.dummyPatchLoc + "/" +
                                       "100100");
        assertFalse(
                "CopyAcion::Applicable() should return false when req file is not present in patchlocation",
                result);
    }

    /**
     * For applcsnr the required file exists in the patch location but is not readable.
     */
    public void testApplicable5()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/applcsnr/lib";
        String fileName1 = "applcsnr/lib/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testApplicable5 could not execute",
                       false);
        }
        boolean result = c1.applicable(OpatchJunitUtil.dummyOraHome,
                                       OpatchJunitUtil.dummyPatchLoc + "/" +
                                       "100100");
        assertFalse(
                "CopyAcion::Applicable() should return false when req file is not readable in patchlocation",
                result);
    }

    /**
     * For applcdnw/lib the file already in the home is not writable.
     */
    public void testApplicable6()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/applcdnw/lib";
        String fileName1 = "applcdnw/lib/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testApplicable6 could not execute",
                       false);
        }
        boolean result = c1.applicable(OpatchJunitUtil.dummyOraHome,
                                       OpatchJunitUtil.dummyPatchLoc + "/" +
                                       "100100");
        assertFalse(
                "CopyAcion::Applicable() should return false when file in oraclehome is not writable",
                result);
    }

    /**
     * For applcdnw/dirnr the parent directory in the home is not readable.
     */
    public void testApplicable7()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/applcdnw/dirnr";
        String fileName1 = "applcdnw/dirnr/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testApplicable7 could not execute",
                       false);
        }
        boolean result = c1.applicable(OpatchJunitUtil.dummyOraHome,
                                       OpatchJunitUtil.dummyPatchLoc + "/" +
                                       "100100");
        assertFalse(
                "CopyAcion::Applicable() should return false when parent dir in oracle home is not readable",
                result);
    }

    /**
     * For applcdnw/dirnw the parent directory in the home is not writable, the last of the five
     * false cases.
     */
    public void testApplicable8()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/applcdnw/dirnw";
        String fileName1 = "applcdnw/dirnw/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testApplicable8 could not execute",
                       false);
        }
        boolean result = c1.applicable(OpatchJunitUtil.dummyOraHome,
                                       OpatchJunitUtil.dummyPatchLoc + "/" +
                                       "100100");
        assertFalse(
                "CopyAcion::Applicable() should return false when parent dir in oracle home is not writable ",
                result);
    }

    /**
     * Compares the modification time of the patch file with that of the copy in the home; equal
     * times are taken to mean apply copied it and kept the time. The copy is deleted at the end
     * and tearDown restores applcd/lib/foo.c from its _bk file.
     */
    public void testApply1()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/applcd/lib";
        String fileName1 = "applcd/lib/foo.c";
        CopyAction c1 = null;
        try {

            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);
        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testApply1 could not execute",false);
        }
        // Source path is patch location + /files/ + file name, the same layout testGetSourceFile1
        // expects getSourceFile to build.
        String applyFile = OpatchJunitUtil.dummyPatchLoc + "/" +
            "100100" + "/files/" +
            fileName1;
        File f = new File(applyFile);
        long lastModified1 = f.lastModified();
        try {
            c1.apply(OpatchJunitUtil.dummyOraHome,
                     OpatchJunitUtil.dummyPatchLoc + "/" +
                     "100100");
        }
        catch (Exception e) {
            if (e instanceof RuntimeException) {
                assertTrue("CopyAction::apply() threw RunTimeException",false);
            }
        }
        File f2 = new File(OpatchJunitUtil.dummyOraHome + "/" +
                           fileName1);
        long lastModified2 = f2.lastModified();
        assertTrue("CopyAction::Apply() failed to copy the file",lastModified1 == lastModified2);
        f2.delete(); // cleanup

    }

    /**
     * applcd/newdir does not exist in the home, so apply has to create the parent directory before
     * copying; only RuntimeException fails at the catch.
     */
    public void testApply2()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/applcd/newdir";
        String fileName1 = "applcd/newdir/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testApply1 could not execute",false);
        }
        try {
            c1.apply(OpatchJunitUtil.dummyOraHome,OpatchJunitUtil.dummyPatchLoc + "/" + "100100");
        }
        catch (Exception e) {
            if (e instanceof RuntimeException) {
                assertTrue("CopyAction::apply() threw RunTimeException",false);
            }
        }
        String destPath = OpatchJunitUtil.dummyOraHome + "/" +
            fileName1;
        // When the copy exists, cleanup removes the whole newdir directory with
        // OiixFileOps.recdelete, not just the file, so the next run again finds the parent
        // missing.
        File f = new File(destPath);
        assertTrue("CopyAction::Apply() failed to copy the file when parent dir is not found in oraclehome",f.exists());

        //cleanup
        if( f.exists() )
            OiixFileOps.recdelete(f.getParentFile() );
    }

    /**
     * The patch lacks the file to copy; apply must report the failed copy as an IOException, not
     * a RuntimeException.
     */
    public void testApply3()
    {
        CopyAction c1 = new CopyAction(pc, "nofile.c", "%ORACLE_HOME%/applcd/lib",
                                       "applcd/lib/nofile.c", lineNumber);
        try {
            c1.apply(OpatchJunitUtil.dummyOraHome,OpatchJunitUtil.dummyPatchLoc + "/" + "100100");
            assertTrue("CopyAction::apply() copied a file the patch does not have",false);
        }
        catch (java.io.IOException e) {
            assertTrue(true);
        }
    }

    /**
     * Only requires a non-null description of what apply does; the text itself is not checked.
     */
    public void testgetApplicableDesc()
    {
        assertNotNull("CopyAction::getApplicableDesc() should have description of what apply does ", copyAction.getApplicableDesc(OpatchJunitUtil.dummyOraHome,
                      "100100_Jul_27_2004_05_43_46"));
    }

    /**
     * Per its message, true is expected whenever the home and the file name are non-null; no file
     * permissions or fixtures are involved in this case.
     */
    public void testConflictDetectable1()
    {
        String copyName1 = "foo.c";
        String path1 = "%ORACLE_HOME%/applcd/lib";
        String fileName1 = "applcd/lib/foo.c";
        CopyAction c1 = null;
        try {
            c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

        }
        catch (Exception e) {
            assertTrue("Exception thrown during construction of CopyAction, testConflictDetectable1 could not execute",
                       false);
        }
        boolean result = c1.conflictDetectable(OpatchJunitUtil.dummyOraHome);
        assertTrue("CopyAction::conflictDetectable should return true whenoracleHome and filename are not null",result);
    }

    /**
     * Checks only the first element, and only that it contains foo.c, so a full path or a bare
     * name both pass; an empty array would throw ArrayIndexOutOfBoundsException.
     */
    public void testFilesTouched1()
    {
        String[] result = copyAction.filesTouched(OpatchJunitUtil.dummyOraHome);
        if (result[0].indexOf(copyName) != -1) {
            assertTrue(true);
        }
        else {
            assertTrue("CopyAction::filesTouched() did not return the copy file name",
                       false);
        }
    }

    /**
     * Same check with a null home, so the first element must not depend on the home; it compares
     * with the field copyName, which holds the same foo.c as copyName1.
     */
    public void testFilesTouched2()
        {
            String copyName1 = "foo.c";
            String path1 = "%ORACLE_HOME%/applcd/lib";
            String fileName1 = "applcd/lib/foo.c";
            CopyAction c1 = null;
            try {
                c1 = new CopyAction(pc, copyName1, path1, fileName1, lineNumber);

            }
            catch (Exception e) {
                assertTrue(
                        "Exception thrown during construction of CopyAction, filesTouched2 could not execute",
                        false);
            }
            String[] result = c1.filesTouched(null);
            if (result[0].indexOf(copyName) != -1) {
                assertTrue(true);
            }
            else {
                assertTrue("CopyAction::filesTouched() did not return the copy file name when oracle home is null",
                           false);
            }
        }
}
