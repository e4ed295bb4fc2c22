/*
 * Tests OneOffEntry, built from four patch actions and a bug list. setUp creates two entries with
 * the same ID, date and actions: e1 from a Vector of bugs that also holds a non-Bug element and a
 * Bug with a null ID, and e2 from a plain three-Bug array. The real tests check getFilesTouched
 * path resolution for each action type, getID, getBugsFixed and clone. Several other methods only
 * assert true.
 */
package oracle.opatch;

import java.util.Date;
import java.util.Vector;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.sysman.oit.OitTestCase;

/**
 * This class is included for testing purposes only and is not intended
 * to have any business value. Users should therefore not worry about
 * javadocs of this class.
 */

public class OneOffEntryTest extends OitTestCase
{

    private OneOffEntry e1;
    private OneOffEntry e2;
    /**
     * Home path passed to getFilesTouched; the expected paths below are built from the same value.
     */
    private String oracleHomePath = OpatchJunitUtil.dummyOraHome;

    public void setUp()
    {
        // The Vector mixes three valid Bugs, a String and a Bug with a null ID, so e1 must cope
        // with mixed content. bugArray holds only the three valid Bugs.
        Vector bugs = new Vector();
        Bug[] bugArray = new Bug[3];
        for(int i = 0; i < 3; i++)
        {
            Bug b = new Bug("12345" + i, "This is dummy bug"+i);
            bugArray[i] = b;
            bugs.add(b);
        }

        bugs.add("This is not a bug");
        Bug b = new Bug(null,"This IS DUMMY BUG");
        bugs.add(b);

        PatchComponent pc = new PatchComponent("oracle.rdbms","10.2.0.0.0",true);

        // Array order is Copy, Jar, Archive, Make; testGetFilesTouched reads the results by this
        // same index.
        PatchAction[] patchActions = new PatchAction[4];
        int lineNumber = 0;
        try {
            String copyName = "foo.c";
            String path = "%ORACLE_HOME%/rdbms/lib";
            String fileName = "rdbms/lib/foo.c";
            CopyAction c = new CopyAction(pc,copyName,path,fileName,lineNumber);

            String arName = "libknlopt.a";
            String arPath = "%ORACLE_HOME%/rdbms/lib";
            String objName = "rdbms/lib/libknlopt.a/ktd.o";
            ArchiveAction a = new ArchiveAction(pc,arName,arPath,objName,lineNumber);

            // Colon-separated nested containers; className below repeats each container name
            // followed by inner directories, then the class path.
            String jarName = "oracle1.ear:oracle2.war:xsu12.jar";
            String jarPath = "%ORACLE_HOME%/rdbms/jlib";

            String className = "rdbms/jlib/oracle1.ear/a/b/oracle2.war/c/d/xsu12.jar/oracle/xml/oraclexml.class";

            JarAction j = new JarAction(pc,jarName,jarPath,className,lineNumber);
            String changeDir = "%ORACLE_HOME%/rdbms/lib";
            String makeFile = "ins_rdbms.mk";
            String makeTarget = "ioracle";

            MakeAction m = new MakeAction(pc,changeDir,makeFile,makeTarget,lineNumber);
            patchActions[0] = c;
            patchActions[1] = j;
            patchActions[2] = a;
            patchActions[3] = m;
        } catch (Exception e) {
          // A construction failure is only printed, so later array slots stay null and the entries
          // are still built.
          e.printStackTrace();
        }
        // e1 and e2 differ only in how the bugs are supplied (Vector versus array), so clone
        // results from e2 can be compared against e1.
        e1 = new OneOffEntry("3000000",new Date(2005,3,15),bugs,null,patchActions,"24 Feb 2004, 08:05:32 US/Eastern",true);
        e2 = new OneOffEntry("3000000",new Date(2005,3,15),bugArray,null,patchActions,"24 Feb 2004, 08:05:32 US/Eastern",true);
    }
    public static Test suite() {
        return new TestSuite(OneOffEntryTest.class);
    }

    public void testConstruction() {
        assertTrue("Construction failed", e1 != null);
        assertTrue("Construction failed", e2 != null);
    }

    /*
     * This test case tests the proper working of
     * getFilesTouched. Furthermore it checks the
     * translation of ORACLE_HOME variable also works properly
     */
    public void testGetFilesTouched(){
        String[][] filesTouched = e1.getFilesTouched(oracleHomePath);
        assertTrue("Error in getFilesTouched for Copy action",filesTouched[0][0].equals("foo.c"));
        assertTrue("Error in getFilesTouched for Copy action",filesTouched[0][1].equals(OpatchJunitUtil.dummyOraHome+"/rdbms/lib/foo.c"));

        // Worked example: the Jar className resolves to file "/oracle/xml/oraclexml.class" inside
        // "<home>/rdbms/jlib/oracle1.ear:/a/b/oracle2.war:/c/d/xsu12.jar", with each inner
        // directory moved onto the container it follows.
        assertTrue("Error in getFilesTouched for Jar action",filesTouched[1][0].equals("/oracle/xml/oraclexml.class"));
        assertTrue("Error in getFilesTouched for Jar action",filesTouched[1][1].equals(OpatchJunitUtil.dummyOraHome+"/rdbms/jlib/oracle1.ear:/a/b/oracle2.war:/c/d/xsu12.jar"));
        // Archive object "rdbms/lib/libknlopt.a/ktd.o" splits into "/ktd.o" and the archive
        // "<home>/rdbms/lib/libknlopt.a".
        assertTrue("Error in getFilesTouched for Archive action",filesTouched[2][0].equals("/ktd.o"));
        assertTrue("Error in getFilesTouched for Archive action",filesTouched[2][1].equals(OpatchJunitUtil.dummyOraHome+"/rdbms/lib/libknlopt.a"));

        // For the Make action the pair is the makefile name and the change directory joined with
        // the target, "<home>/rdbms/lib/ioracle".
        assertTrue("Error in getFilesTouched for Make action",filesTouched[3][0].equals("ins_rdbms.mk"));
        assertTrue("Error in getFIlesTouched for Make action",filesTouched[3][1].equals(OpatchJunitUtil.dummyOraHome+"/rdbms/lib/ioracle"));
    }


    /*
     * Test the compareTo method. TBD
     */
    public void testCompareTo() {
        assertTrue(true);
    }

    /*
     * Check whether OneOffEntry::getID() works fine or not
     */
    public void testGetID() {
        assertTrue("OneOffEntry::getID() failed", e1.getID().equals("3000000"));
    }

    public void testGetBugsFixed() {
        String[] bugsFixed = e1.getBugsFixed();
        boolean error = false;
        // The first three entries must contain "12345" followed by their index, matching the IDs
        // built in setUp.
        for(int i = 0; i < 3; i++)
        {
           if(bugsFixed[i].indexOf("12345"+i) == -1)
            {
              error = true;
            }
        }
        // The fourth slot is expected to be null; in e1's Vector the fourth element is the plain
        // String.
        if(bugsFixed[3] != null)
        {
           error = true;
        }

        assertTrue("Error in OneOffEntry::getBugsFixed", !error);

    }

    /*
     * Test the hashCode method. TBD
     */

    public void testHashCode() {
        assertTrue(true);
    }
    /*
     * Test the toString method. TBD
     */
    public void testToString() {
        assertTrue(true);
    }

    /*
     * Test the equals method. TBD
     */
    public void testEquals() {
        assertTrue(true);
    }

    public void testGetCreationDate() {
        assertTrue(true);
    }

    public void testClone(){
        // Clones e2 but compares against e1; this works because both share the ID "3000000" and
        // the same creation date.
        Object e3 = e2.clone();
        if(e3 instanceof OneOffEntry){
           OneOffEntry e = (OneOffEntry)e3;
           assertTrue("Cloning of OneOff entry failed",
                           e1.getID().equals(e.getID()) &&
                           e1.getCreationDate().equals(e.getCreationDate()));
        }
        else{
             assertTrue("Clone method does not return an object of OneOffEntry",false);
        }
    }

    public void testGetAppliedDate() {
        assertTrue(true);
    }

    public static void main(String args[])
    {
        TestRunner.run(suite());
    }
}
