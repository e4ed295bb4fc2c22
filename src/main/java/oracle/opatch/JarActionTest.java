/*
 * Unit tests for JarAction, which handles a class file inside a chain of archives given as a
 * colon-separated jar list, such as an ear holding a war holding a jar. setUp sets static
 * OPatchEnv flags and builds a shared three-level action. Most tests then build their own
 * JarAction against a fixture directory under OpatchJunitUtil.dummyOraHome, call one method, and
 * check either the returned value or the files left on disk. The apply and rollback tests check
 * their work by running the external jar tool layer by layer into OpatchJunitUtil.t_work and
 * reading the class file's first ten characters. tearDown puts the archives those tests rewrite
 * back from backup copies, so each test starts from the same fixtures.
 */
package oracle.opatch;

import java.io.File;
import java.io.FileReader;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oit.OitTestCase;

/**
 * @see oracle.opatch.JarAction
 */
public class JarActionTest extends OitTestCase
{
    /**
     * Shared PatchComponent passed to every JarAction built here. setUp builds it fresh before
     * each test, so no test sees another's instance.
     */
    private PatchComponent pc;
    /**
     * Default action built in setUp from the fields below. It has three archive levels (ear, war,
     * jar) under rdbms/jlib and is reused by the tests that do not build their own action.
     */
    private JarAction jarAction;
    /**
     * Colon-separated chain of archive names, outermost first. Each name must appear, in order, as
     * a segment of className for the path-splitting methods to find it.
     */
    private String jarName;
    /**
     * Directory of the outermost archive, starting with the %ORACLE_HOME% token. Tests strip that
     * token with substring(indexOf("/")), so "%ORACLE_HOME%/rdbms/jlib" becomes "/rdbms/jlib".
     */
    private String jarPath;
    /**
     * Full path of the patched class, relative to the home directory, with each archive from
     * jarName written as a directory segment followed by its inner path.
     */
    private String className;
    /**
     * Line number handed to the constructor. Its value is fixed at 4 for every action and no test
     * here asserts on it.
     */
    private int lineNumber;

    public JarActionTest()
    {
    }

    /**
     * JUnit 3 builds the suite by reflection over this class, collecting every public no-argument
     * method whose name starts with "test".
     */
    public static Test suite()
    {
        return new TestSuite(JarActionTest.class);
    }

    public void setUp()
    {
        // A new component per test means no test inherits state that another test left on the
        // shared component object.
        this.pc = new PatchComponent("oracle.rdbms", "10.2.0.0.0", true);
        this.lineNumber = 4;
        this.jarName = "oracle1.ear:oracle2.war:share.jar";
        this.jarPath = "%ORACLE_HOME%/rdbms/jlib";
        this.className = "rdbms/jlib/oracle1.ear/a/b/oracle2.war/c/d/share.jar/oracle/bali/share/thread/Timer.class";
        // OPatchEnv is static state shared by every test. The cooked patch ID set here is the same
        // string the tests later pass as the patch ID and use to build .patch_storage paths, so
        // the two must stay identical.
        OPatchEnv.initCookedPatchID("100100_Jul_27_2004_05_43_46");
        // These flags are set before any JarAction is built, so every constructor call in this
        // class runs with the same OPatchEnv settings.
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(true);
        OPatchEnv.setReport(false);
        try
        {
            // Construction runs inside setUp, so a constructor failure shows up in every test.
            // Catching a generic Exception turns it into an assertion failure with a readable
            // message instead of an error.
            this.jarAction = new JarAction(this.pc, this.jarName, this.jarPath, this.className, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Exception thrown during construction of JarAction", false);
        }
    }

    /**
     * Runs after every test, whether it passed or failed. It copies the _bk originals back over
     * the four archives that the rollback tests (rbd/jar) and apply tests (applcd/jar) rewrite in
     * place. Without it, a second run, or a later test reading the same fixture, would see the
     * already-patched archives.
     */
    public void tearDown()
    {
        // Only the outermost ear and the plain share.jar are restored. The nested war and jar live
        // inside oracle1.ear, so restoring the ear also restores them.
        String dest = OpatchJunitUtil.dummyOraHome + "/rbd/jar/oracle1.ear";
        String src = OpatchJunitUtil.junitTest + "/backup/rbd/jar/oracle1.ear_bk";
        OpatchJunitUtil.restore(src, dest);
        dest = OpatchJunitUtil.dummyOraHome + "/rbd/jar/share.jar";
        src = OpatchJunitUtil.junitTest + "/backup/rbd/jar/share.jar_bk";
        OpatchJunitUtil.restore(src, dest);
        dest = OpatchJunitUtil.dummyOraHome + "/applcd/jar/oracle1.ear";
        src = OpatchJunitUtil.junitTest + "/backup/applcd/jar/oracle1.ear_bk";
        OpatchJunitUtil.restore(src, dest);
        dest = OpatchJunitUtil.dummyOraHome + "/applcd/jar/share.jar";
        src = OpatchJunitUtil.junitTest + "/backup/applcd/jar/share.jar_bk";
        OpatchJunitUtil.restore(src, dest);
    }

    public void testConstruction1()
    {
        // setUp already failed the test if construction threw, so this only checks that the field
        // was assigned.
        assertNotNull("JarAction construction(5 params) failed", this.jarAction);
    }

    /**
     * Each of these three construction tests passes a null for one string argument and accepts
     * only a NullPointerException. Any other exception type, or none, fails with the given message.
     */
    public void testConstruction2()
    {
        try
        {
            new JarAction(this.pc, null, this.jarPath, this.className, this.lineNumber);
            assertTrue("Should throw NullPointerException when Jar fileName is null", false);
        }
        catch (Exception e)
        {
            if (e instanceof NullPointerException)
            {
                // assertTrue(true) marks the expected path explicitly. It cannot fail.
                assertTrue(true);
            }
            else
            {
                assertTrue("Should throw NullPointerException when Jar fileName is null", false);
            }
        }
    }

    public void testConstruction3()
    {
        try
        {
            // Same pattern as testConstruction2, but with a null jar path.
            new JarAction(this.pc, this.jarName, null, this.className, this.lineNumber);
            assertTrue("Should throw NullPointerException when Jar path is null", false);
        }
        catch (Exception e)
        {
            if (e instanceof NullPointerException)
            {
                assertTrue(true);
            }
            else
            {
                assertTrue("Should throw NullPointerException when Jar path is null", false);
            }
        }
    }

    public void testConstruction4()
    {
        try
        {
            // Same pattern again, this time with a null class name.
            new JarAction(this.pc, this.jarName, this.jarPath, null, this.lineNumber);
            assertTrue("Should throw NullPointerException when className is null", false);
        }
        catch (Exception e)
        {
            if (e instanceof NullPointerException)
            {
                assertTrue(true);
            }
            else
            {
                assertTrue("Should throw NullPointerException when className is null", false);
            }
        }
    }

    /**
     * getChildPath returns the part of className after the innermost archive. For the default
     * values, the text after "share.jar/" is "oracle/bali/share/thread/Timer.class". The test uses
     * indexOf rather than equals, so leading separators or prefixes in the result are tolerated.
     */
    public void testGetChildPath1()
    {
        JarAction j1 = null;
        try
        {
            j1 = new JarAction(this.pc, this.jarName, this.jarPath, this.className, this.lineNumber);
        }
        catch (Exception e)
        {
            // If construction fails, j1 stays null. The next line would then throw a
            // NullPointerException, but this assertion has already failed the test first.
            assertTrue("Exception occured during construction of JarAction,testGetChildPath1 could not be executed", false);
        }
        String result = j1.getChildPath();
        assertTrue("JarAction::getChildPath() returned incorrect value", result.indexOf("oracle/bali/share/thread/Timer.class") != -1);
    }

    public void testGetChildPath2()
    {
        JarAction j1 = null;
        // The class path names the archive in upper case (SHARE.JAR) and has no ear or war
        // segments, while jarName is lower case and has three entries. The test requires only that
        // the inner class path still appears in the result.
        String className1 = "SHARE.JAR/oracle/bali/Timer.class";
        try
        {
            j1 = new JarAction(this.pc, this.jarName, this.jarPath, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Exception occured during construction of JarAction,testGetChildPath2 could not be executed", false);
        }
        String result = j1.getChildPath();
        assertTrue("JarAction::getChildPath() returned incorrect value", result.indexOf("oracle/bali/Timer.class") != -1);
    }

    public void testGetChildPath3()
    {
        JarAction j1 = null;
        // Two-level chain with no plain jar. The class sits directly in the war under c/d, so the
        // child path expected after "oracle2.war/" is "c/d/Timer.class".
        String jarName1 = "oracle1.ear:oracle2.war";
        String className1 = "rdbms/jlib/oracle1.ear/a/b/oracle2.war/c/d/Timer.class";
        try
        {
            j1 = new JarAction(this.pc, jarName1, this.jarPath, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Exception occured during construction of JarAction,testGetChildPath3 could not be executed", false);
        }
        String result = j1.getChildPath();
        // Prints the computed child path to the console so it can be seen when this assertion
        // fails.
        System.out.println("Result:" + result);
        assertTrue("JarAction::getChildPath() returned incorrect value", result.indexOf("c/d/Timer.class") != -1);
    }

    public void testGetCompleteFileListPath1()
    {
        JarAction j1 = null;
        // This className skips the oracle2.war segment that jarName requires
        // ("oracle1.ear/a/b/share.jar" instead of ".../oracle2.war/c/d/share.jar"). The expected
        // result is the empty string rather than a partial path.
        String className1 = "rdbms/jlib/oracle1.ear/a/b/share.jar/oracle/bali/Timer.class";
        String result = null;
        try
        {
            j1 = new JarAction(this.pc, this.jarName, this.jarPath, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Exception occured during construction of JarAction,testGetCompleteFileListPath1 could not be executed", false);
        }
        try
        {
            result = j1.getCompleteFileListPath(OpatchJunitUtil.dummyOraHome);
        }
        catch (Exception e)
        {
            // A StringIndexOutOfBoundsException only prints a message. Any other exception is
            // ignored too, leaving result as it was before the call.
            if (e instanceof StringIndexOutOfBoundsException)
            {
                System.out.println("Error in getcompletefileListPath");
            }
        }
        assertTrue("JarAction::getCompleteFileListPath should return error message" + "when classname is incorrect", "".equals(result));
    }

    public void testGetCompleteFileListPath2()
    {
        JarAction j1 = null;
        String result = null;
        // All three strings are empty rather than null, so construction is expected to succeed.
        // The list path is then expected to come back empty.
        String jarName1 = "";
        String jarPath1 = "";
        String className1 = "";
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Exception occured during construction of JarAction,testGetCompleteFileListPath1 could not be executed", false);
        }
        result = j1.getCompleteFileListPath(OpatchJunitUtil.dummyOraHome);
        assertTrue("JarAction::getCompleteFileListPath should return error message" + "when classname is incorrect", result.equals(""));
    }

    public void testGetCompeleteFileListPath3()
    {
        // Worked example: the home directory is joined with "/rdbms/jlib/oracle1.ear". Each
        // further archive then follows a colon, written with its inner path: ":/a/b/oracle2.war"
        // and ":/c/d/share.jar". The class path after the last archive is left out.
        String result = this.jarAction.getCompleteFileListPath(OpatchJunitUtil.dummyOraHome);
        assertTrue("JarAction::getCompleteFileListPath returned incorrect string", result.equals(OpatchJunitUtil.dummyOraHome + "/rdbms/jlib/oracle1.ear:/a/b/oracle2.war:/c/d/share.jar"));
    }

    public void testGetParentFilePath1()
    {
        // The parent file is only the outermost archive: home directory plus
        // "/rdbms/jlib/oracle1.ear". The nested war and jar are not part of it.
        String result = this.jarAction.getParentFilePath(OpatchJunitUtil.dummyOraHome);
        assertTrue("JarAction::getParentFilePath returned incorrect string", result.equals(OpatchJunitUtil.dummyOraHome + "/rdbms/jlib/oracle1.ear"));
    }

    public void testGetParentFilePath2()
    {
        // With a null home directory the expected result has no prefix at all. The returned path
        // then starts at "/rdbms/jlib", so null is treated as an empty home rather than the
        // literal text "null".
        String result = this.jarAction.getParentFilePath(null);
        assertTrue("JarAction::getParentFilePath returned incorrect string", result.equals("/rdbms/jlib/oracle1.ear"));
    }

    public void testRestorable1()
    {
        // restorable is expected to create the backup directory as a side effect, as well as
        // return true. The check below therefore looks for that directory on disk.
        boolean result = this.jarAction.restorable(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        assertTrue("JarAction::restorable() should return true when everything is fine", result);
        // Backup location layout: home, then .patch_storage, then the patch ID, then backup, then
        // the jar path with %ORACLE_HOME% stripped. The directory is deleted after a successful
        // check so later runs begin without it.
        String backupFilePath = OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_Jul_27_2004_05_43_46" + "/backup/" + this.jarPath.substring(this.jarPath.indexOf("/"));
        File f = new File(backupFilePath);
        if (f.exists())
        {
            f.delete();
        }
        else
        {
            assertTrue("JarAction::restorable() did not create backup directory", false);
        }
    }

    public void testRestorable2()
    {
        JarAction j1 = null;
        // A single-level action with no ear or war nesting, in the same rdbms/jlib fixture. This
        // checks that restorable also accepts the simple case.
        String jarName1 = "share.jar";
        String jarPath1 = "%ORACLE_HOME%/rdbms/jlib";
        String className1 = "rdbms/jlib/share.jar/oracle/bali/share/thread/Timer.class";
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testRestorable2", false);
        }
        boolean result = j1.restorable(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        assertTrue("JarAction::restorable() should return true when everything is fine", result);
        // The path is built from the field jarPath, not jarPath1. Both hold
        // "%ORACLE_HOME%/rdbms/jlib", so it names the same backup directory that j1 would create.
        String backupFilePath = OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_Jul_27_2004_05_43_46" + "/backup/" + this.jarPath.substring(this.jarPath.indexOf("/"));
        File f = new File(backupFilePath);
        if (f.exists())
        {
            f.delete();
        }
        else
        {
            assertTrue("JarAction::restorable() not create backup directory", false);
        }
    }

    public void testRestorable3()
    {
        JarAction j1 = null;
        String jarName1 = "share.jar";
        // The bin fixture is the case the assertion below calls an existing but unreadable jar in
        // the home. restorable must report false there instead of throwing.
        String jarPath1 = "%ORACLE_HOME%/bin";
        String className1 = "bin/share.jar/oracle/bali/share/thread/Timer.class";
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testRestorable3", false);
        }
        boolean result = j1.restorable(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        assertFalse("JarAction::restorable() should return false when jar file exists" + " in OH and not readable", result);
    }

    public void testRestorable4()
    {
        JarAction j1 = null;
        String jarName1 = "share.jar";
        // The samp fixture is the case the assertion calls a backup directory that exists but
        // cannot be written. restorable must refuse it.
        String jarPath1 = "%ORACLE_HOME%/samp";
        String className1 = "samp/share.jar/oracle/bali/share/thread/Timer.class";
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testRestorable4", false);
        }
        boolean result = j1.restorable(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        assertFalse("JarAction::restorable() should return false when backup dir" + " exists and is not writable", result);
    }

    public void testBackupForRestore1()
    {
        // Expected copy of the outermost archive only: .patch_storage/<patch
        // ID>/backup/rdbms/jlib/oracle1.ear. Nested archives travel inside it and are not backed
        // up one by one.
        String backupFilePath = OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_Jul_27_2004_05_43_46" + "/backup/" + this.jarPath.substring(this.jarPath.indexOf("/")) + "/oracle1.ear";
        this.jarAction.backupForRestore(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        File f = new File(backupFilePath);
        if (f.exists())
        {
            assertTrue(true);
            // Deletes the whole directory that holds the backup copy, not just the file, so the
            // next restorable or backupForRestore test finds no leftover directory.
            File f2 = f.getParentFile();
            OiixFileOps.recdelete(f2);
        }
        else
        {
            assertTrue("JarAction::backupForRestore() failed to create backup file", false);
        }
    }

    public void testBackupForRestore2()
    {
        JarAction j1 = null;
        // share2.jar has no fixture under rdbms/jlib, so the backup has nothing to copy. Any
        // RuntimeException counts as a pass.
        String jarName1 = "share2.jar";
        String jarPath1 = "%ORACLE_HOME%/rdbms/jlib";
        String className1 = "rdbms/jlib/share2.jar/oracle/bali/share/thread/Timer.class";
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Failed in construction of JarAction,testBackupForRestore2" + "could not execute", false);
        }
        try
        {
            j1.backupForRestore(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
            // This failure is raised inside the try block but is not swallowed by the catch below.
            // JUnit 3 assertion failures are AssertionFailedError, an Error, not an Exception.
            assertTrue("JarAction::backupForRestore() should throw RuntimeException " + "when jar file is not found in OH", false);
        }
        catch (Exception e)
        {
            if (e instanceof RuntimeException)
            {
                assertTrue(true);
            }
            else
            {
                assertTrue("JarAction::backupForRestore() should throw RuntimeException " + "when jar file is not found in OH", false);
            }
        }
    }

    public void testBackupForRestore3()
    {
        JarAction j1 = null;
        String jarName1 = "share.jar";
        // The rdbms/nr fixture stands for a jar that exists but cannot be read, per the assertion
        // message. As with a missing file, a RuntimeException is the only accepted outcome.
        String jarPath1 = "%ORACLE_HOME%/rdbms/nr";
        String className1 = "rdbms/nr/share.jar/oracle/bali/share/thread/Timer.class";
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Failed in construction of JarAction,testBackupForRestore3" + "could not execute", false);
        }
        try
        {
            j1.backupForRestore(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
            assertTrue("JarAction::backupForRestore() should throw RuntimeException " + "when jar file is not readable in OH", false);
        }
        catch (Exception e)
        {
            if (e instanceof RuntimeException)
            {
                assertTrue(true);
            }
            else
            {
                assertTrue("JarAction::backupForRestore() should throw RuntimeException " + "when jar file is not readable in OH", false);
            }
        }
    }

    public void testRestore1()
    {
        String jarName1 = "oracle1.ear:oracle2.war:share.jar";
        // restore reads from the samp1/jlib fixture's backup area under the given patch ID and
        // writes back into the home directory. Only the outermost archive, oracle1.ear, is
        // expected to reappear.
        String jarPath1 = "%ORACLE_HOME%/samp1/jlib";
        String className1 = "samp1/jlib/oracle1.ear/a/b/oracle2.war/c/d/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Failed in construction of JarAction,testRestore1" + "could not execute", false);
        }
        try
        {
            j1.restore(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        }
        catch (RuntimeException e)
        {
            assertTrue("JarAction::restore() could not restore the file", false);
        }
        // Stripping %ORACLE_HOME% gives "/samp1/jlib", so the checked path is home +
        // "/samp1/jlib/oracle1.ear". The restored file is deleted afterwards, which keeps the test
        // repeatable.
        String filePath = OpatchJunitUtil.dummyOraHome + jarPath1.substring(jarPath1.indexOf("/")) + "/" + "oracle1.ear";
        File f = new File(filePath);
        assertTrue("JarAction::restore() could not restore the file in OH", f.exists());
        if (f.exists())
        {
            f.delete();
        }
    }

    public void testRestore2()
    {
        String jarName1 = "share.jar";
        // Single-archive form of testRestore1. Here the restored file is the jar itself, named
        // directly by jarName1.
        String jarPath1 = "%ORACLE_HOME%/samp1/jlib";
        String className1 = "samp1/jlib/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Failed in construction of JarAction,testRestore2" + "could not execute", false);
        }
        try
        {
            j1.restore(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        }
        catch (RuntimeException e)
        {
            assertTrue("JarAction::restore() could not restore the file", false);
        }
        String filePath = OpatchJunitUtil.dummyOraHome + jarPath1.substring(jarPath1.indexOf("/")) + "/" + jarName1;
        File f = new File(filePath);
        assertTrue("JarAction::restore() could not restore the file in OH", f.exists());
        if (f.exists())
        {
            f.delete();
        }
    }

    public void testGetBackupForRestoreDesc1()
    {
        // Only checks that some description comes back for the default action. Its wording is not
        // checked.
        String result = this.jarAction.getBackupForRestoreDesc(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        assertNotNull("JarAction::getBackupForRestoreDesc() failed to return description", result);
    }

    public void testRollbackable1()
    {
        String jarName1 = "oracle1.ear:oracle2.war:share.jar";
        // The rbkble/jlib fixture has both the archive in the home and the saved class in
        // .patch_storage, so rollback should be possible for the three-level chain.
        String jarPath1 = "%ORACLE_HOME%/rbkble/jlib";
        String className1 = "rbkble/jlib/oracle1.ear/a/b/oracle2.war/c/d/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testRollbackable1() test case" + " could not continue", false);
        }
        boolean result = j1.rollbackable(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        assertTrue("JarAction::rollbackable() should return true when source and" + " destination are present for nested jar action", result);
    }

    public void testRollbackable2()
    {
        String jarName1 = "share.jar";
        // Same fixture directory as testRollbackable1, but a single jar instead of the ear/war/jar
        // chain.
        String jarPath1 = "%ORACLE_HOME%/rbkble/jlib";
        String className1 = "rbkble/jlib/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testRollbackable2() test case" + " could not continue", false);
        }
        boolean result = j1.rollbackable(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        assertTrue("JarAction::rollbackable() should return true when source and" + " destination are present", result);
    }

    public void testRollbackable3()
    {
        String jarName1 = "share.jar";
        // The rbkble/jar subdirectories ne, nr, sne and snr are each set up to break one
        // precondition, as their assertion messages describe. Every one of them must make
        // rollbackable return false rather than throw.
        String jarPath1 = "%ORACLE_HOME%/rbkble/jar/ne";
        String className1 = "rbkble/jar/ne/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testRollbackable3() test case" + " could not continue", false);
        }
        boolean result = j1.rollbackable(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        assertFalse("JarAction::rollbackable() should return false when jar file is" + " not present in OH", result);
    }

    public void testRollbackable4()
    {
        String jarName1 = "share.jar";
        // nr: the jar exists in the home but cannot be read.
        String jarPath1 = "%ORACLE_HOME%/rbkble/jar/nr";
        String className1 = "rbkble/jar/nr/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testRollbackable4() test case" + " could not continue", false);
        }
        boolean result = j1.rollbackable(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        assertFalse("JarAction::rollbackable() should return false when jar file present in OH" + " is not readable", result);
    }

    public void testRollbackable5()
    {
        String jarName1 = "share.jar";
        // sne: the saved class under .patch_storage/<patch ID>/files is missing.
        String jarPath1 = "%ORACLE_HOME%/rbkble/jar/sne";
        String className1 = "rbkble/jar/sne/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testRollbackable5() test case" + " could not continue", false);
        }
        boolean result = j1.rollbackable(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        assertFalse("JarAction::rollbackable() should return false when file" + "is missing in .patch_storage/files", result);
    }

    public void testRollbackable6()
    {
        String jarName1 = "share.jar";
        // snr: the saved class under .patch_storage files exists but cannot be read.
        String jarPath1 = "%ORACLE_HOME%/rbkble/jar/snr";
        String className1 = "rbkble/jar/snr/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testRollbackable6() test case" + " could not continue", false);
        }
        boolean result = j1.rollbackable(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        assertFalse("JarAction::rollbackable() should return false when file in " + ".patch_storage/files is not readable", result);
    }

    public void testGetRollbackScriptEntry()
    {
        String jarName1 = "oracle1.ear:oracle2.war:share.jar";
        String jarPath1 = "%ORACLE_HOME%/rbkble/jlib";
        String className1 = "rbkble/jlib/oracle1.ear/a/b/oracle2.war/c/d/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testGetRollbackScriptEntry() test case" + " could not continue", false);
        }
        // getRollbackScriptEntry reads the Oracle home from OPatchEnv as well as from its
        // argument, so it is set before the call. It is reset to "" right after so later tests do
        // not inherit it.
        OPatchEnv.setOracleHome(OpatchJunitUtil.dummyOraHome);
        String result = j1.getRollbackScriptEntry(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        OPatchEnv.setOracleHome("");
        assertNotNull("JarAction::getRollbackScriptEntry() should return valid script", result);
        // The script must unpack and repack each layer. It needs "jar -xf" to extract, "jar -uf"
        // to update, "cd " to move between layers, and must mention all three archive types. Each
        // missing piece fails with its own message.
        if (result.indexOf("jar -xf") == -1)
        {
            assertTrue("The script does not contain command for extraction from a jar", false);
        }
        if (result.indexOf("jar -uf") == -1)
        {
            assertTrue("The script does not contain command for updating a jar", false);
        }
        if (result.indexOf("cd ") == -1)
        {
            assertTrue("The script does not contain the command for changing the dir", false);
        }
        if (result.indexOf(".ear") == -1)
        {
            assertTrue("The script does not extract/update the EAR file", false);
        }
        if (result.indexOf(".war") == -1)
        {
            assertTrue("The script does not extract/update the WAR file", false);
        }
        if (result.indexOf(".jar") == -1)
        {
            assertTrue("The script does not extract/update the JAR file", false);
        }
    }

    public void testBackupForRollback1()
    {
        String jarName1 = "oracle1.ear:oracle2.war:share.jar";
        String jarPath1 = "%ORACLE_HOME%/bfrd/jar";
        String className1 = "bfrd/jar/oracle1.ear/a/b/oracle2.war/c/d/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        // OPatchEnv's Oracle home is set here and not reset by this test. Any test that runs after
        // it sees dummyOraHome until another test overwrites it.
        OPatchEnv.setOracleHome(OpatchJunitUtil.dummyOraHome);
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testBackupForRollback1() test case" + " could not continue", false);
        }
        try
        {
            j1.backupForRollback(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        }
        catch (RuntimeException e)
        {
            assertTrue("JarAction::BackupForRollback threw RuntimeException and failed", false);
        }
        // backupForRollback stores the current class under .patch_storage/<patch ID>/files/
        // followed by the full className. Archive names become plain directory segments, for
        // example files/bfrd/jar/oracle1.ear/a/b/.../Timer.class.
        String path = OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_Jul_27_2004_05_43_46" + "/files/" + className1;
        // The scratch directory under .patch_storage holds the working copies used while taking
        // the class out of the nested archives. It is removed before the backup check so later
        // tests start without it.
        String scratchPath = OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_Jul_27_2004_05_43_46" + "/scratch";
        File f = new File(scratchPath);
        if (f.exists())
        {
            OiixFileOps.recdelete(f);
        }
        f = new File(path);
        assertTrue("JarAction::backupForRollback() failed to backup", f.exists());
        if (f.exists())
        {
            // Deleting the backed-up class lets the test run again against the same fixture.
            f.delete();
        }
    }

    public void testBackupForRollback2()
    {
        String jarName1 = "share.jar";
        // Single-jar form of testBackupForRollback1, using the bfrn/jar fixture. Unlike
        // testBackupForRollback1, this test clears OPatchEnv's Oracle home again at the end.
        String jarPath1 = "%ORACLE_HOME%/bfrn/jar";
        String className1 = "bfrn/jar/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        OPatchEnv.setOracleHome(OpatchJunitUtil.dummyOraHome);
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testBackupForRollback2() test case" + " could not continue", false);
        }
        try
        {
            j1.backupForRollback(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        }
        catch (RuntimeException e)
        {
            assertTrue("JarAction::BackupForRollback threw RuntimeException and failed", false);
        }
        String path = OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_Jul_27_2004_05_43_46" + "/files/" + className1;
        String scratchPath = OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_Jul_27_2004_05_43_46" + "/scratch";
        File f = new File(scratchPath);
        if (f.exists())
        {
            OiixFileOps.recdelete(f);
        }
        f = new File(path);
        assertTrue("JarAction::backupForRollback() failed to backup", f.exists());
        if (f.exists())
        {
            f.delete();
        }
        OPatchEnv.setOracleHome("");
    }

    public void testRollback1()
    {
        String jarName1 = "oracle1.ear:oracle2.war:share.jar";
        String jarPath1 = "%ORACLE_HOME%/rbd/jar";
        String className1 = "rbd/jar/oracle1.ear/a/b/oracle2.war/c/d/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        OPatchEnv.setOracleHome(OpatchJunitUtil.dummyOraHome);
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testBackupForRollback1() test case" + " could not continue", false);
        }
        // This path and f are reassigned below before they are used. The result is checked by
        // pulling the class back out of the rewritten archives.
        String path = OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_Jul_27_2004_05_43_46" + "/files/" + className1;
        File f = new File(path);
        try
        {
            // rollback rewrites rbd/jar/oracle1.ear in place. tearDown copies the original back
            // from the _bk file afterwards.
            j1.rollback(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        }
        catch (RuntimeException e)
        {
            assertTrue("JarAction::rollback() threw RuntimeException and failed", false);
        }
        path = OpatchJunitUtil.dummyOraHome + "/rbd/jar/oracle1.ear";
        // Unpacks one layer at a time because jar -xf only reaches entries of the archive it is
        // given. First a/b/oracle2.war comes out of the ear into t_work.
        String sysCommand = "jar -xf " + path + " " + "a/b/oracle2.war";
        try
        {
            File f1 = new File(OpatchJunitUtil.t_work);
            Runtime r = Runtime.getRuntime();
            Process p1 = r.exec(sysCommand, null, f1);
            // Each waitFor blocks until that extraction finishes, so the next command finds the
            // file the previous one produced.
            p1.waitFor();
            path = OpatchJunitUtil.t_work + "/a/b/oracle2.war";
            // The second step runs in t_work/a/b, so the entry c/d/share.jar lands at
            // t_work/a/b/c/d/share.jar. That is the path the third step opens.
            sysCommand = "jar -xf " + path + " " + "c/d/share.jar";
            Process p2 = r.exec(sysCommand, null, new File(OpatchJunitUtil.t_work + "/a/b"));
            p2.waitFor();
            path = OpatchJunitUtil.t_work + "/a/b/c/d/share.jar";
            sysCommand = "jar -xf " + path + " " + "oracle/bali/share/thread/Timer.class";
            // The third step runs in t_work/a/b/c/d, so the class ends up at
            // t_work/a/b/c/d/oracle/bali/share/thread/Timer.class.
            Process p3 = r.exec(sysCommand, null, new File(OpatchJunitUtil.t_work + "/a/b/c/d"));
            p3.waitFor();
        }
        catch (Exception e)
        {
            assertTrue("IOException was caught while executing jar for "
                    + "testRollback1, testcase could not be executed", false);
        }
        try
        {
            f = new File(OpatchJunitUtil.t_work + "/" + "a/b/c/d/oracle/bali/share/thread/Timer.class");
            FileReader fr = new FileReader(f);
            // Reads up to 12 characters but compares only the first 10 with "Dummy file". This is
            // the marker text expected in the fixture's restored class.
            char[] buffer = new char[12];
            fr.read(buffer, 0, buffer.length);
            StringBuffer sb = new StringBuffer();
            sb.append(buffer, 0, 10);
            boolean result = sb.toString().equals("Dummy file");
            fr.close();
            assertTrue("JarAction::rollback failed to rollback file in case of nested jar" + " path", result);
        }
        catch (Exception e)
        {
            assertTrue("Exception occurred during execution of testRollback1()." + "JarAction::rollback() could not be tested \n" + e.getMessage(), false);
        }
        // Removes the scratch area left by rollback and the whole extracted t_work/a tree, so the
        // next extraction starts from an empty t_work.
        f = new File(OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_Jul_27_2004_05_43_46" + "/scratch");
        if (f.exists())
        {
            OiixFileOps.recdelete(f);
        }
        f = new File(OpatchJunitUtil.t_work + "/" + "a");
        OiixFileOps.recdelete(f);
    }

    public void testRollback2()
    {
        String jarName1 = "share.jar";
        String jarPath1 = "%ORACLE_HOME%/rbd/jar";
        // Single-jar rollback in the same rbd/jar fixture. The restored share.jar is brought back
        // by tearDown.
        String className1 = "rbd/jar/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        OPatchEnv.setOracleHome(OpatchJunitUtil.dummyOraHome);
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testBackupForRollback2() test case" + " could not continue", false);
        }
        String path = OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_Jul_27_2004_05_43_46" + "/files/" + className1;
        File f = new File(path);
        try
        {
            j1.rollback(OpatchJunitUtil.dummyOraHome, "100100_Jul_27_2004_05_43_46");
        }
        catch (RuntimeException e)
        {
            assertTrue("JarAction::rollback() threw RuntimeException and failed", false);
        }
        path = OpatchJunitUtil.dummyOraHome + "/rbd/jar/share.jar";
        // Only one extraction step is needed. The class entry comes straight out of share.jar into
        // t_work/oracle/bali/share/thread.
        String sysCommand = "jar -xf " + path + " " + "oracle/bali/share/thread/Timer.class";
        try
        {
            File f1 = new File(OpatchJunitUtil.t_work);
            Runtime r = Runtime.getRuntime();
            Process p1 = r.exec(sysCommand, null, f1);
            p1.waitFor();
        }
        catch (Exception e)
        {
            assertTrue("IOException was caught while executing jar for "
                    + "testRollback1, testcase could not be executed", false);
        }
        try
        {
            f = new File(OpatchJunitUtil.t_work + "/" + "oracle/bali/share/thread/Timer.class");
            FileReader fr = new FileReader(f);
            char[] buffer = new char[12];
            fr.read(buffer, 0, buffer.length);
            StringBuffer sb = new StringBuffer();
            sb.append(buffer, 0, 10);
            boolean result = sb.toString().equals("Dummy file");
            fr.close();
            // Here cleanup runs before the assertion, so the scratch area and t_work/oracle are
            // removed even when the marker does not match. Cleanup is skipped only if an exception
            // is thrown earlier in this block.
            f = new File(OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_Jul_27_2004_05_43_46" + "/scratch");
            if (f.exists())
            {
                OiixFileOps.recdelete(f);
            }
            f = new File(OpatchJunitUtil.t_work + "/" + "oracle");
            OiixFileOps.recdelete(f);
            assertTrue("JarAction::rollback failed to rollback file in case of nested jar" + " path", result);
        }
        catch (Exception e)
        {
            assertTrue("Exception occurred during execution of testRollback1()." + "JarAction::rollback() could not be tested \n" + e.getMessage(), false);
        }
    }

    public void testApplicable1()
    {
        JarAction j1 = null;
        String jarName1 = "oracle1.ear:oracle2.war:share.jar";
        String jarPath1 = "%ORACLE_HOME%/applcd/jar";
        // This className puts share.jar directly under a/b/oracle2.war, with no c/d segment. The
        // apply tests below use the same layout and extract it to match.
        String className1 = "applcd/jar/oracle1.ear/a/b/oracle2.war/share.jar/oracle/bali/share/thread/Timer.class";
        OPatchEnv.setOracleHome(OpatchJunitUtil.dummyOraHome);
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testApplicable1() test case" + " could not continue", false);
        }
        // The second argument is the patch location: OpatchJunitUtil.dummyPatchLoc + "/100100". It
        // is not the .patch_storage area used by the restore and rollback methods.
        boolean result = j1.applicable(OpatchJunitUtil.dummyOraHome, OpatchJunitUtil.dummyPatchLoc + "/" + "100100");
        assertTrue("JarAction::applicable() failed for nested jar action when all" + " required constraints are present", result);
    }

    public void testApplicable2()
    {
        String jarName1 = "share.jar";
        String jarPath1 = "%ORACLE_HOME%/applcd/jar";
        // Single-jar form in the same applcd fixture. All preconditions hold here, so true is
        // expected.
        String className1 = "applcd/jar/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        OPatchEnv.setOracleHome(OpatchJunitUtil.dummyOraHome);
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testApplicable2() test case" + " could not continue", false);
        }
        boolean result = j1.applicable(OpatchJunitUtil.dummyOraHome, OpatchJunitUtil.dummyPatchLoc + "/" + "100100");
        assertTrue("JarAction::applicable() failed for normal jar action when all" + " required constraints are present", result);
    }

    public void testApplicable3()
    {
        String jarName1 = "share.jar";
        // The applcsne, applcsnr, applcdne and applcdnw fixtures each break one check named in
        // their assertion messages. These are a missing or unreadable class in the patch, and a
        // missing or unwritable jar in the home. Each must make applicable return false.
        String jarPath1 = "%ORACLE_HOME%/applcsne/jar";
        String className1 = "applcsne/jar/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        OPatchEnv.setOracleHome(OpatchJunitUtil.dummyOraHome);
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testApplicable3() test case" + " could not continue", false);
        }
        boolean result = j1.applicable(OpatchJunitUtil.dummyOraHome, OpatchJunitUtil.dummyPatchLoc + "/" + "100100");
        assertFalse("JarAction::applicable() should return false when required .class is" + " not present in patch SH", result);
    }

    public void testApplicable4()
    {
        String jarName1 = "share.jar";
        // applcsnr: the class in the patch exists but cannot be read.
        String jarPath1 = "%ORACLE_HOME%/applcsnr/jar";
        String className1 = "applcsnr/jar/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        OPatchEnv.setOracleHome(OpatchJunitUtil.dummyOraHome);
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testApplicable4() test case" + " could not continue", false);
        }
        boolean result = j1.applicable(OpatchJunitUtil.dummyOraHome, OpatchJunitUtil.dummyPatchLoc + "/" + "100100");
        assertFalse("JarAction::applicable() should return false when required .class is" + " not readable in patch SH", result);
    }

    public void testApplicable5()
    {
        String jarName1 = "share.jar";
        // applcdne: the target jar is missing from the home.
        String jarPath1 = "%ORACLE_HOME%/applcdne/jar";
        String className1 = "applcdne/jar/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        OPatchEnv.setOracleHome(OpatchJunitUtil.dummyOraHome);
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testApplicable5() test case" + " could not continue", false);
        }
        boolean result = j1.applicable(OpatchJunitUtil.dummyOraHome, OpatchJunitUtil.dummyPatchLoc + "/" + "100100");
        assertFalse("JarAction::applicable() should return false when required .jar is" + " not present in OH", result);
    }

    public void testApplicable6()
    {
        String jarName1 = "share.jar";
        // applcdnw: the target jar exists in the home but cannot be written.
        String jarPath1 = "%ORACLE_HOME%/applcdnw/jar";
        String className1 = "applcdnw/jar/share.jar/oracle/bali/share/thread/Timer.class";
        JarAction j1 = null;
        OPatchEnv.setOracleHome(OpatchJunitUtil.dummyOraHome);
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testApplicable6() test case" + " could not continue", false);
        }
        boolean result = j1.applicable(OpatchJunitUtil.dummyOraHome, OpatchJunitUtil.dummyPatchLoc + "/" + "100100");
        assertFalse("JarAction::applicable() should return false when required .jar is" + " not writable in OH", result);
    }

    public void testApply1()
    {
        JarAction j1 = null;
        String jarName1 = "oracle1.ear:oracle2.war:share.jar";
        String jarPath1 = "%ORACLE_HOME%/applcd/jar";
        String className1 = "applcd/jar/oracle1.ear/a/b/oracle2.war/share.jar/oracle/bali/share/thread/Timer.class";
        OPatchEnv.setOracleHome(OpatchJunitUtil.dummyOraHome);
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testApply1() test case" + " could not continue", false);
        }
        try
        {
            // apply rewrites applcd/jar/oracle1.ear in place with the class from
            // dummyPatchLoc/100100. tearDown restores the original from its _bk copy.
            j1.apply(OpatchJunitUtil.dummyOraHome, OpatchJunitUtil.dummyPatchLoc + "/" + "100100");
        }
        catch (RuntimeException e)
        {
            assertTrue("JarAction::apply() threw runtime exception:" + e.getMessage(), false);
        }
        String path = OpatchJunitUtil.dummyOraHome + "/applcd/jar/oracle1.ear";
        String sysCommand = "jar -xf " + path + " " + "a/b/oracle2.war";
        try
        {
            File f1 = new File(OpatchJunitUtil.t_work);
            Runtime r = Runtime.getRuntime();
            Process p1 = r.exec(sysCommand, null, f1);
            p1.waitFor();
            path = OpatchJunitUtil.t_work + "/a/b/oracle2.war";
            // The inner jar sits at the root of a/b/oracle2.war in this layout. Running the
            // extraction in t_work/a/b therefore yields t_work/a/b/share.jar.
            sysCommand = "jar -xf " + path + " " + "share.jar";
            Process p2 = r.exec(sysCommand, null, new File(OpatchJunitUtil.t_work + "/a/b"));
            p2.waitFor();
            path = OpatchJunitUtil.t_work + "/a/b/share.jar";
            sysCommand = "jar -xf " + path + " " + "oracle/bali/share/thread/Timer.class";
            // Running in t_work/a/b puts the class at
            // t_work/a/b/oracle/bali/share/thread/Timer.class, the file read below.
            Process p3 = r.exec(sysCommand, null, new File(OpatchJunitUtil.t_work + "/a/b"));
            p3.waitFor();
        }
        catch (Exception e)
        {
            assertTrue("IOException was caught while executing jar for "
                    + "testApply1, testcase could not be executed", false);
        }
        File f = new File(OpatchJunitUtil.t_work + "/" + "a/b/oracle/bali/share/thread/Timer.class");
        try
        {
            FileReader fr = new FileReader(f);
            char[] buffer = new char[12];
            fr.read(buffer, 0, buffer.length);
            StringBuffer sb = new StringBuffer();
            sb.append(buffer, 0, 10);
            // The class supplied by the patch fixture is expected to start with "Dummy file". A
            // match shows apply carried the new content through all three archive levels.
            boolean result = sb.toString().equals("Dummy file");
            fr.close();
            assertTrue("JarAction::apply action failed to update class file into jar file" + " incase of nested jar path", result);
        }
        catch (Exception e)
        {
            assertTrue("Exception occurred during execution of testApply1()." + "JarAction::apply() could not be tested \n" + e.getMessage(), false);
        }
        // Removes the scratch area left by apply and the extracted t_work/a tree.
        f = new File(OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_Jul_27_2004_05_43_46" + "/scratch");
        if (f.exists())
        {
            OiixFileOps.recdelete(f);
        }
        f = new File(OpatchJunitUtil.t_work + "/" + "a");
        OiixFileOps.recdelete(f);
    }

    public void testApply2()
    {
        JarAction j1 = null;
        String jarName1 = "share.jar";
        String jarPath1 = "%ORACLE_HOME%/applcd/jar";
        // Single-jar apply into applcd/jar/share.jar. tearDown restores that jar too.
        String className1 = "applcd/jar/share.jar/oracle/bali/share/thread/Timer.class";
        OPatchEnv.setOracleHome(OpatchJunitUtil.dummyOraHome);
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Construction of JarAction failed for testApply2() test case" + " could not continue", false);
        }
        try
        {
            j1.apply(OpatchJunitUtil.dummyOraHome, OpatchJunitUtil.dummyPatchLoc + "/" + "100100");
        }
        catch (RuntimeException e)
        {
            assertTrue("JarAction::apply() threw runtime exception:" + e.getMessage(), false);
        }
        String path = OpatchJunitUtil.dummyOraHome + "/applcd/jar/share.jar";
        String sysCommand = "jar -xf " + path + " " + "oracle/bali/share/thread/Timer.class";
        try
        {
            File f1 = new File(OpatchJunitUtil.t_work);
            Runtime r = Runtime.getRuntime();
            Process p1 = r.exec(sysCommand, null, f1);
            p1.waitFor();
        }
        catch (Exception e)
        {
            assertTrue("IOException was caught while executing jar for "
                    + "testApply2, testcase could not be executed", false);
        }
        File f = new File(OpatchJunitUtil.t_work + "/" + "oracle/bali/share/thread/Timer.class");
        try
        {
            FileReader fr = new FileReader(f);
            char[] buffer = new char[12];
            fr.read(buffer, 0, buffer.length);
            StringBuffer sb = new StringBuffer();
            sb.append(buffer, 0, 10);
            boolean result = sb.toString().equals("Dummy file");
            fr.close();
            assertTrue("JarAction::apply action failed to update class file into jar file" + " incase of normal jar path", result);
        }
        catch (Exception e)
        {
            assertTrue("Exception occurred during execution of testApply2()." + "JarAction::apply() could not be tested \n" + e.getMessage(), false);
        }
        f = new File(OpatchJunitUtil.dummyOraHome + "/" + ".patch_storage" + "/" + "100100_Jul_27_2004_05_43_46" + "/scratch");
        if (f.exists())
        {
            OiixFileOps.recdelete(f);
        }
        // Only the extracted oracle tree is removed from t_work. t_work itself is shared by the
        // apply and rollback tests and must stay in place.
        f = new File(OpatchJunitUtil.t_work + "/" + "oracle");
        OiixFileOps.recdelete(f);
    }

    public void testConflictDetectable1()
    {
        JarAction j1 = null;
        String jarName1 = "oracle1.ear:oracle2.war:share.jar";
        String jarPath1 = "%ORACLE_HOME%/rdbms/jlib";
        // "a/b/d/share.jar" leaves out the oracle2.war segment that jarName requires. The chain in
        // jarName cannot be matched against the class path, so conflictDetectable must return
        // false.
        String className1 = "rdbms/jlib/oracle1.ear/a/b/d/share.jar/oracle/bali/share/thread/Timer.class";
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Excepion occured during construction of jarAction for" + "testConflictDetectable1(),testcase could not exectute", false);
        }
        boolean result = j1.conflictDetectable(OpatchJunitUtil.dummyOraHome);
        assertFalse("JarAction::conflictDetectable should return false when the" + "actions entry for this jar action is wrong", result);
    }

    public void testConflictDetectable2()
    {
        JarAction j1 = null;
        String jarName1 = "oracle1.ear:oracle2.war:share.jar";
        String jarPath1 = "%ORACLE_HOME%/rdbms/jlib";
        // Here the class path matches jarName level by level, so conflict detection is expected to
        // succeed.
        String className1 = "rdbms/jlib/oracle1.ear/a/b/oracle2.war/c/d/share.jar/oracle/bali/share/thread/Timer.class";
        try
        {
            j1 = new JarAction(this.pc, jarName1, jarPath1, className1, this.lineNumber);
        }
        catch (Exception e)
        {
            assertTrue("Excepion occured during construction of jarAction for" + "testConflictDetectable1(),testcase could not exectute", false);
        }
        boolean result = j1.conflictDetectable(OpatchJunitUtil.dummyOraHome);
        assertTrue("JarAction::conflictDetectable should return true when the" + "actions entry for this jar action is correct", result);
    }

    public void testFilesTouched1()
    {
        // Worked example for the default action: entry 0 is home + "/rdbms/jlib/oracle1.ear".
        // Entries 1 and 2 are the inner paths "a/b/oracle2.war" and "c/d/share.jar", each relative
        // to the archive before it. Entry 3 is the class path inside the last jar.
        String[] result = this.jarAction.filesTouched(OpatchJunitUtil.dummyOraHome);
        if (result[0].equals(OpatchJunitUtil.dummyOraHome + "/rdbms/jlib/oracle1.ear") && result[1].equals("a/b/oracle2.war") && result[2].equals("c/d/share.jar") && result[3].equals("oracle/bali/share/thread/Timer.class"))
        {
            assertTrue(true);
        }
        else
        {
            assertTrue("JarAction::filesTouched() returned Incorrect entries ", false);
        }
    }
}
