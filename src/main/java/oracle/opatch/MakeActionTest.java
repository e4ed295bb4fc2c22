package oracle.opatch;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

/**
 * This class tests makeAction class
 */

public class MakeActionTest extends OitTestCase{
    /**
     * Shared component ("oracle.rdbms", "10.2.0.0.0") passed to every MakeAction built here,
     * including the extra ones inside individual tests.
     */
    private PatchComponent pc;
    /**
     * The next four fields hold the default constructor arguments for makeAction; the command
     * tests build their expected strings from makeFile and makeTarget, so changing these in setUp
     * changes those expectations too.
     */
    String changeDirectory;
    String makeFile;
    String makeTarget;
    int lineNumber;
    /**
     * Rebuilt before each test; if construction throws, setUp fails the test before any test body
     * uses it.
     */
    MakeAction makeAction;

    public static Test suite()
    {
        // Builds a suite from every public test method of this class.
        return new TestSuite(MakeActionTest.class);
    }

    public void setUp() {

        pc = new PatchComponent("oracle.rdbms", "10.2.0.0.0",true);
        // Trailing slash is deliberate input: testGetLocalMakeCommand2 expects the run directory
        // dummyOraHome + "/rdbms/lib" with no slash, so it checks both the %ORACLE_HOME%
        // substitution and the trimming of the slash.
        changeDirectory = "%ORACLE_HOME%/rdbms/lib/";
        makeFile = "ins_rdbms.mk";
        makeTarget = "ioracle";
        lineNumber = 4;
        // Global OPatchEnv state is set before the MakeAction is constructed and reset each time,
        // so one test cannot leave a different cooked patch ID or flag value for the next.
        OPatchEnv.initCookedPatchID("100100_Jul_27_2004_05_43_46");
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(true);
        OPatchEnv.setReport(false);

        try {
                // Any construction failure is turned into an assertion failure with a message,
                // rather than an error with a stack trace.
                makeAction = new MakeAction(pc, changeDirectory, makeFile, makeTarget, lineNumber);
        }catch(Exception e){
            assertTrue("Exception thrown during construction of MakeAction " +
            "setUp() could not complete initialization",false);
        }

    }

    /*
     * In this test the construction of a valid MakeAction object is
     * checked.
     * Result :  The constuction is successful.No Exception will be thrown.
     */
    public void testConstruction1(){
       // Passes as long as setUp produced a non-null object.
       assertNotNull("MakeAction construction(5 params) failed",makeAction);
    }

    /*
     * In this test changeDirectory input to the constructor is set to null
     * Result:An Exception should be thrown
     */

    public void testConstruction2(){
            // Passes when a NullPointerException is caught; any other exception type, or none,
            // fails with the message below.
            try{
                    new MakeAction(pc, null , makeFile, makeTarget, lineNumber);
                    assertTrue("Should throw NullPointerException when changeDirectory is null",false);
            }catch(Exception e){
                    if(e instanceof NullPointerException)
                            assertTrue(true);
                    else
                            assertTrue("Should throw NullPointerException when changeDirectory is null",false);
            }
    }

    /*
     * In this test makeFile input to the constructor is set to null
     * Result:An Exception should be thrown
     */

    public void testConstruction3(){

            try{
                    // Same pattern as testConstruction2, with the null moved to the makeFile
                    // argument.
                    new MakeAction(pc, changeDirectory , null, makeTarget, lineNumber);
                    assertTrue("Should throw NullPointerException when makeFile is null",false);
            }catch(Exception e){
                    if(e instanceof NullPointerException)
                            assertTrue(true);
                    else
                            assertTrue("Should throw NullPointerException when makeFile is null",false);
            }

    }

    /*
     * In this test makeTarget input to the constructor is set to null
     * Result:An Exception should be thrown
     */

    public void testConstruction4(){

            try{
                    // Same pattern again, with the null moved to the makeTarget argument.
                    new MakeAction(pc, changeDirectory , makeFile, null, lineNumber);
                    assertTrue("Should throw NullPointerException when makeTarget is null",false);
            }catch(Exception e){
                    if(e instanceof NullPointerException)
                            assertTrue(true);
                    else
                            assertTrue("Should throw NullPointerException when makeTarget is null",false);
            }

    }

    /*
     * In this test two MakeAction objects are constructed with same
     * linenumber ,changeDirectory,and same makeFile and expects a ZERO
     * when the compareTo method is called
     */

    public void testCompareTo1(){
            int result;
            MakeAction m1=null,m2=null;
            try{
                    // Both objects get identical arguments, so compareTo must report equality
                    // (exactly 0).
                    m1 = new MakeAction(pc, changeDirectory, makeFile, makeTarget, lineNumber);
                    m2 = new MakeAction(pc, changeDirectory, makeFile, makeTarget, lineNumber);
            }catch(Exception e){

                    assertTrue("Exception occurred during construction of MakeAction" +
            "for testCompareTo1,testcase could not execute",false);

            }

            // If construction had thrown, the assertion above has already failed, so m1 and m2 are
            // never null here.
            result = m1.compareTo(m2);

            assertTrue("MakeAction::compareTo() should return 0" +
                "change directory, makefile and make target are same",result == 0);

    }


    /*
     * In this the linenumber of the current object is made less and the same
     * is expected as return value from compareTo()
     */
    public void testCompareTo2(){
            MakeAction m1=null,m2=null;
            int result;
            try{
                    m1 = new MakeAction(pc, changeDirectory + "/jlib", makeFile, makeTarget, lineNumber);
                    m2 = new MakeAction(pc, changeDirectory, makeFile, makeTarget, lineNumber+1);
            } catch(Exception e){
                    assertTrue("Exception occurred during construction of MakeAction" +
            "for testCompareTo2,testcase could not execute",false);

            }
            result = m1.compareTo(m2);

            assertTrue("MakeAction::compareTo() should return -1 when" +
                "linenumber of current object is less",result < 0);
     }

    /*
     * In this the linenumber of the current object is made greater and
     * and the same is expected as return value from compareTo()
     */
     public void testCompareTo3(){
            MakeAction m1=null,m2=null;
            int result;
            try{
                    m1 = new MakeAction(pc, changeDirectory + "/jlib", makeFile, makeTarget, lineNumber);
                    m2 = new MakeAction(pc, changeDirectory, makeFile, makeTarget, lineNumber-1);
            } catch(Exception e){
                    assertTrue("Exception occurred during construction of MakeAction" +
            "for testCompareTo3,testcase could not execute",false);

            }
            result = m1.compareTo(m2);

            assertTrue("MakeAction::compareTo() should return 1 when" +
                "linenumber of current object is greater",result > 0);
     }


    /*
     * In this test the change directories are set differently and the
     * line numbers of objects will be same. The compareTo() is expected
     * to return 1
     */

    public void testCompareTo4(){
            MakeAction m1=null,m2=null;
            int result;
            try{
                    // Same line (4) and file; only the directory differs, with m1 having the
                    // shorter one. The check below demands exactly 1, not just any positive value.
                    m1 = new MakeAction(pc, changeDirectory, makeFile, makeTarget, lineNumber);
                    m2 = new MakeAction(pc, changeDirectory + "/jlib", makeFile, makeTarget, lineNumber);
            } catch(Exception e){
                    assertTrue("Exception occurred during construction of MakeAction" +
            "for testCompareTo4,testcase could not execute",false);

            }
            result = m1.compareTo(m2);

            assertTrue("MakeAction::compareTo() should return 1 when" +
                "change dirs are different and linenumbers of objects are same",result == 1);

    }

    /*
     * This method tests validty of a given makeAction
     */
    public void testApplicable1(){
            MakeAction m1=null;
            boolean result;
            // Expects applicable() to return true for this directory under the dummy home, so the
            // test depends on the layout OpatchJunitUtil prepares there.
            String changeDir1="%ORACLE_HOME%/applcd/make";
            String makeFile1="ins_rdbms.mk";
            String makeTarget1="ioracle";
            try{
                    m1 = new MakeAction(pc, changeDir1, makeFile1, makeTarget1, lineNumber);
            } catch(Exception e){
                    assertTrue("Exception occurred during construction of MakeAction" +
            "for testApplicable1,testcase could not execute",false);

            }

            result = m1.applicable(OpatchJunitUtil.dummyOraHome, OpatchJunitUtil.dummyPatchLoc);

            assertTrue("MakeAction::applicable() should return true, when everything is fine",result);
    }
     /*
      * This tests the applicable method of the class when makefile
      * is absent
      */
     public void testApplicable2(){
            MakeAction m1=null;
            boolean result;
            // Only the change directory differs from testApplicable1; this one is expected to make
            // applicable() return false.
            String changeDir1="%ORACLE_HOME%/applcsne/make";
            String makeFile1="ins_rdbms.mk";
            String makeTarget1="ioracle";
            try{
                    m1 = new MakeAction(pc, changeDir1, makeFile1, makeTarget1, lineNumber);
            } catch(Exception e){
                    assertTrue("Exception occurred during construction of MakeAction" +
            "for testApplicable2,testcase could not execute",false);

            }

            result = m1.applicable(OpatchJunitUtil.dummyOraHome, OpatchJunitUtil.dummyPatchLoc);

            assertFalse("MakeAction::applicable() should return false, when make file  is absent",result);
    }

    /*
     * This tests the applicable method of the class when makefile is present
     * but not readable
     */

     public void testApplicable3(){
            MakeAction m1=null;
            boolean result;
            // Again only the change directory changes; the expected outcome is false.
            String changeDir1="%ORACLE_HOME%/applcsnr/make";
            String makeFile1="ins_rdbms.mk";
            String makeTarget1="ioracle";
            try{
                    m1 = new MakeAction(pc, changeDir1, makeFile1, makeTarget1, lineNumber);
            } catch(Exception e){
                    assertTrue("Exception occurred during construction of MakeAction" +
            "for testApplicable3,testcase could not execute",false);

            }

            result = m1.applicable(OpatchJunitUtil.dummyOraHome, OpatchJunitUtil.dummyPatchLoc);

            assertFalse("MakeAction::applicable() should return false, when make file is present and not readable",result);

    }

    /*
     * This tests the applicable() method when the change directory is present
     * but not a directory
     */
     public void testApplicable4(){
            MakeAction m1=null;
            boolean result;
            // The change directory gains a trailing "1" relative to testApplicable2; applicable()
            // must still return false.
            String changeDir1="%ORACLE_HOME%/applcsne/make1";
            String makeFile1="ins_rdbms.mk";
            String makeTarget1="ioracle";
            try{
                    m1 = new MakeAction(pc, changeDir1, makeFile1, makeTarget1, lineNumber);
            } catch(Exception e){
                    assertTrue("Exception occurred during construction of MakeAction" +
            "for testApplicable4,testcase could not execute",false);

            }

            result = m1.applicable(OpatchJunitUtil.dummyOraHome, OpatchJunitUtil.dummyPatchLoc);

            assertFalse("MakeAction::applicable() should return false, when " +
                    "change directory is present but is not a directory",result);

    }
     /*
     * This tests the applicable() method when the change directory is present
     * but not readable
     */

   public void testApplicable5(){
            MakeAction m1=null;
            boolean result;
            // Same variation applied to the testApplicable3 directory; the expected result is
            // false.
            String changeDir1="%ORACLE_HOME%/applcsnr/make1";
            String makeFile1="ins_rdbms.mk";
            String makeTarget1="ioracle";
            try{
                    m1 = new MakeAction(pc, changeDir1, makeFile1, makeTarget1, lineNumber);
            } catch(Exception e){
                    assertTrue("Exception occurred during construction of MakeAction" +
            "for testApplicable5,testcase could not execute",false);

            }

            result = m1.applicable(OpatchJunitUtil.dummyOraHome, OpatchJunitUtil.dummyPatchLoc);

            assertFalse("MakeAction::applicable() should return false, when " +
                    "change directory is present but is not readable",result);

    }


    public void testGetApplicableDesc(){
        String result = null;
        // Only checks for a non-null description; the content is not inspected.
        result = makeAction.getApplicableDesc(OpatchJunitUtil.dummyOraHome,"oracle.rdbms");
        assertNotNull("MakeAction::getApplicableDesc() returned null",result);
    }

    /*
     * In this test local make command is obtained and is validated
     * whether it contains actual make target and make file name
     */
     public void testGetLocalMakeCommand1(){

            String result[] = null;
            // With the defaults this is "make -f ins_rdbms.mk ioracle ORACLE_HOME=" followed by
            // the real dummy home path. It is matched as a substring of result[0], so extra text
            // around it is allowed.
            String expResult = "make -f " + makeFile + " " + makeTarget + " ORACLE_HOME=" + OpatchJunitUtil.dummyOraHome;
            result = makeAction.getLocalMakeCommand(OpatchJunitUtil.dummyOraHome);
            assertTrue("MakeAction::getLocalMakeCommand() return invalid command",result[0].indexOf(expResult) != -1);
    }

    /*
     * In this case the actual run directory is checked for equality
     */
     public void testGetLocalMakeCommand2(){

            String result[] = null;
            // result[1] is the run directory and must match exactly: "%ORACLE_HOME%/rdbms/lib/"
            // becomes dummyOraHome + "/rdbms/lib".
            String expResult = OpatchJunitUtil.dummyOraHome + "/rdbms/lib";
            result = makeAction.getLocalMakeCommand(OpatchJunitUtil.dummyOraHome);
            assertTrue("MakeAction::getLocalMakeCommand() return invalid run dir",result[1].equals(expResult));
    }

    /*
     * In this test local make command is obtained and is validated
     * whether it contains actual make target and make file name
     */
     public void testGetLocalMakeCommandEntryForMakeTxt1(){

            String result[] = null;
            // Unlike the local command, the make.txt entry is expected to keep the literal
            // "$ORACLE_HOME" even though the real home path is passed in.
            String expResult = "make -f " + makeFile + " " + makeTarget + " ORACLE_HOME=" + "$ORACLE_HOME";
            result = makeAction.getLocalMakeCommandEntryForMakeTxt(OpatchJunitUtil.dummyOraHome);
            assertTrue("MakeAction::getLocalMakeCommandEntryForMakeTxt() return invalid command",result[0].indexOf(expResult) != -1);
    }

    /*
     * In this case the actual run directory is checked for equality
     */
     public void testGetLocalMakeCommandEntryForMakeTxt2(){

            String result[] = null;
            // The run directory in the make.txt entry must also use the literal "$ORACLE_HOME"
            // prefix, compared exactly.
            String expResult = "$ORACLE_HOME" + "/rdbms/lib";
            result = makeAction.getLocalMakeCommandEntryForMakeTxt(OpatchJunitUtil.dummyOraHome);
            assertTrue("MakeAction::getLocalMakeCommandEntryForMakeTxt() return invalid run dir",result[1].equals(expResult));
    }

    /*
     * In this case the remote make command is obtained along with
     * the echo postfix
     */
     public void testGetRemoteMakeCommand1(){
            boolean withEchoPostfix = true;
            String expResult = OpatchJunitUtil.dummyOraHome + "/rdbms/lib";
            // Both "cd <home>/rdbms/lib" and "echo" must appear somewhere in the returned command;
            // if either is missing the test fails.
            String result = makeAction.getRemoteMakeCommand(OpatchJunitUtil.dummyOraHome,withEchoPostfix);
            if ((result.indexOf("cd " + expResult) == -1)|| (result.indexOf("echo") == -1))
                    assertTrue("MakeAction::getRemoteMakeCommand with postfix echo set to true failed",false);

    }

    /*
     * In this case the remote make command is obtained along with
     * the echo postfix
     */

     public void testGetRemoteMakeCommand2(){
            boolean withEchoPostfix = true;
            String expResult = OpatchJunitUtil.dummyOraHome + "/rdbms/lib";
            // Called with the same arguments as testGetRemoteMakeCommand1, so it makes the same
            // two substring checks.
            String result = makeAction.getRemoteMakeCommand(OpatchJunitUtil.dummyOraHome,withEchoPostfix);
            if ((result.indexOf("cd " + expResult) == -1)|| (result.indexOf("echo") == -1))
                    assertTrue("MakeAction::getRemoteMakeCommand with postfix echo set to false failed",false);

    }

    /*
     * In this test case the rollback script entry for the current object
     * is got and is validated whether it contains current change directory
     * and make file
     */
     public void testGetRollbackScriptEntry(){
             String result = "";
             try {
                     // A NullPointerException is only printed and result stays "", so the
                     // substring check below then fails with the assertion message instead of
                     // erroring.
                     result = makeAction.getRollbackScriptEntry(OpatchJunitUtil.dummyOraHome,"100100_Jul_27_2004_05_43_46");
             }catch(NullPointerException e){

                     System.out.println("NullpointerException thrown by getRollbackScriptEntry() :" + e.getMessage());
             }

            // The rollback command must name the makefile by full path, e.g. "make -f
            // <home>/rdbms/lib/ins_rdbms.mk ioracle ORACLE_HOME=<home>", unlike the local command,
            // which uses the bare file name.
            String commandOutput ="make -f "+ OpatchJunitUtil.dummyOraHome + "/" + "rdbms/lib" +"/" + makeFile +" "+
                        makeTarget + " ORACLE_HOME="+OpatchJunitUtil.dummyOraHome ;
            if (result.indexOf(commandOutput) == -1)
                    assertTrue("MakeAction::getRollbackScriptEntry() returned wrong rollback script",false);

    }


    public void testApply(){
            String changeDirectory1 = "%ORACLE_HOME%/rdbms/lib/";
            String makeFile1 = "ins_rdbms.mk";
            String makeTarget1 = "ioracle";
            MakeAction m1 = null;
            try{
                    m1=new MakeAction(pc,changeDirectory1,makeFile1,makeTarget1,lineNumber);
            }catch(Exception e){
                    assertTrue("Exception thrown during construction of MakeAction " +
            "testApply could not execute",false);
            }
    try{
                // An exception from apply fails the test; otherwise success is judged by the files
                // that must exist afterwards.
                m1.apply(OpatchJunitUtil.dummyOraHome," ");
        }catch(Exception e){
                System.out.println("Exception occured during execution of testApply()");
                assertTrue("Exception occured during execution of testApply()",false);
    }

        //validating apply action
            String targetPath = OpatchJunitUtil.dummyOraHome + "/bin/oracle";
            // Second expected output, bin/oracleO next to bin/oracle; both must exist for the test
            // to pass.
            String targetPath1 = OpatchJunitUtil.dummyOraHome + "/bin/oracleO";
            File f = new File(targetPath);
            assertTrue("MakeAction::apply failed as the path does not exist: " + targetPath,f.exists());
            f=new File(targetPath1);
            assertTrue("MakeAction::apply failed as the path does not exist: " + targetPath1,f.exists());
            // Only the oracleO file is removed afterwards; bin/oracle is left in the dummy home.
            if(f.exists()) f.delete();
    }
}
