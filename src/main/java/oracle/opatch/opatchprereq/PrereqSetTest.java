/*
 * Exercises PrereqSet's add, size, getElement, getAllElements, contains and its three delete
 * forms, using OneOffEntry values built from patch directories under OpatchJunitUtil.patchSH. Each
 * test first turns one or more PatchObject directories into OneOffEntry objects for the dummy
 * Oracle home that setUp stores. It then builds a PrereqSet, either empty or from an array,
 * changes it, and checks the size or membership. Any exception while the patches load fails the
 * test at once through assertTrue with false. suite() hands the class to a TestSuite that runs every
 * test method.
 */
package oracle.opatch.opatchprereq;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.opatch.OneOffEntry;
import oracle.opatch.OpatchJunitUtil;
import oracle.opatch.PatchObject;
import oracle.sysman.oit.OitTestCase;

/*
 * The PrereqSetTest class verifies the basic functionality provided by the 
 * PrereqSet class including:
 *   add, delete, contains etc.
*/

public class PrereqSetTest extends OitTestCase
{
    /**
     * Oracle home path passed to every toOneOffEntry call; setUp reassigns it before each test, so
     * no test depends on the state another test left behind.
     */
    private  String oracleHomePath;

    //This function will set up the JUnitTestFramework
    public static Test suite()
    {
        // TestSuite builds one test for each public test method of this class.
        return new TestSuite(PrereqSetTest.class);
    }


    //This function will reset all required test data
    public void  setUp()
    {
        // JUnit calls setUp before each test method, so every test sees the dummy home path here
        // even if an earlier test changed the field.
        oracleHomePath  = OpatchJunitUtil.dummyOraHome;
    }

    //This function will test the add(OneOffEntry added) function.
    public void testAdd1()
    {

        // Set to null so the variable is definitely assigned after the try block; if loading
        // throws, the assertion in the catch block stops the test before null can reach add.
        OneOffEntry oneOff = null; 

        try
        {
            // The directory path is the shared patch root joined to the patch directory name with
            // the platform separator, for example patchSH + "/" + "100200" on Unix.
            PatchObject pObj = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100200");
            oneOff = pObj.toOneOffEntry(oracleHomePath);
        }
        catch (Exception e)
        {
            // assertTrue with a constant false always throws, so any loading exception becomes a
            // test failure that carries this message.
            assertTrue("PrereqSet::add(OneOffEntry) failed "+
                        "becasue of an exception" , 
                        false);
        }

        PrereqSet pSet = new PrereqSet();
        pSet.add(oneOff);

        // A set made with the no-argument constructor starts at size 0, as testSize checks, so a
        // single add must give exactly 1.
        assertTrue("PrereqSet::add(OneOffEntry) failed" , 
                    pSet.size() == 1 );

    }

    //This function checks whether add function takes care of the duplicates
    //correctly.
    public void testAdd2()
    {

        OneOffEntry oneOff = null;

        try
        {
            PatchObject pObj = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100200");
            oneOff = pObj.toOneOffEntry(oracleHomePath);
        }
        catch (Exception e)
        {
            assertTrue("PrereqSet::add(OneOffEntry) failed"+
                         " because of exception", 
                        false);
        }

        PrereqSet pSet = new PrereqSet();
        pSet.add(oneOff);
        // The same object is added twice to check that PrereqSet rejects duplicates: the size must
        // stay 1, not grow to 2.
        pSet.add(oneOff);

        assertTrue("PrereqSet::add(OneOffEntry) failed" , 
                         pSet.size() == 1);

    }

    //This function checks whether add funtion accepts null inserts 
    public void testAdd3()
    {
        PrereqSet pSet = new PrereqSet();
        // The cast gives the null literal the type OneOffEntry, matching the add(OneOffEntry) form
        // named in the assertion message.
        pSet.add((OneOffEntry)null);

        // Null is treated as a real element: the test requires the set to keep it, which gives
        // size 1.
        assertTrue("PrereqSet::add(OneOffEntry) failed" , 
                    pSet.size() == 1);
    }

    //This function verifies getElement(int) funtion of PrereqSet class.
    public void testGetElement()
    {
        // Three entries are loaded in a fixed order, so index 1 holds the entry built from
        // directory "100400".
        OneOffEntry[] oneOffs = new OneOffEntry[3];
        try
        {
           PatchObject pObj1 = new PatchObject(OpatchJunitUtil.patchSH +
                                                  File.separator + "100200");
           oneOffs[0] =  pObj1.toOneOffEntry(oracleHomePath);

           PatchObject pObj2 = new PatchObject(OpatchJunitUtil.patchSH +
                                                  File.separator + "100400");
           oneOffs[1] = pObj2.toOneOffEntry(oracleHomePath);

           PatchObject pObj3 = new PatchObject(OpatchJunitUtil.patchSH +
                                                  File.separator + "100100");
           oneOffs[2] = pObj3.toOneOffEntry(oracleHomePath);

        }
        catch(Exception e)
        {
          assertTrue("PrereqSet::getElement(int) failed "+
                      "because of Exception ", false);
        }

        PrereqSet pSet = new PrereqSet(oneOffs);

        // The comparison is by position, so it relies on the array constructor keeping the input
        // order: element 1 must equal oneOffs[1].
        OneOffEntry oneOff = pSet.getElement(1);

        assertTrue("PrereqSet::getElement(int) failed", 
                    oneOff.equals(oneOffs[1]));
    }

    //This function verfies the functionality of getAllElements() function
    public void testGetAllElements()
    {
        OneOffEntry[] oneOffs = new OneOffEntry[3];
        try
        {
           PatchObject pObj1 = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100200");
           oneOffs[0] =  pObj1.toOneOffEntry(oracleHomePath);

           PatchObject pObj2 = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100400");
           oneOffs[1] = pObj2.toOneOffEntry(oracleHomePath);

           PatchObject pObj3 = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100100");
           oneOffs[2] = pObj3.toOneOffEntry(oracleHomePath);

        }
        catch(Exception e)
        {
          assertTrue("PrereqSet::getAllElements() failed"+
                       " because of Exception ", false);
        }

        PrereqSet pSet = new PrereqSet(oneOffs);

        // The returned array is checked against the input both by position and by length, so
        // getAllElements must return every element in the order given to the constructor.
        OneOffEntry[] returnedOneOffs = pSet.getAllElements();

        assertTrue("PrereqSet::getAllElements() failed",
                    returnedOneOffs[1].equals(oneOffs[1]));

        // Three distinct entries went in, so all three must come back; a shorter array would mean
        // an element was dropped as a duplicate or lost.
        assertTrue("PrereqSet::getAllElements() failed", 
                    returnedOneOffs.length == 3); 
    }

    //This function verfies the functionality of the contains function. 
    public void testContains1()
    {
        OneOffEntry[] oneOffs = new OneOffEntry[3];
        try
        {
           PatchObject pObj1 = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100200");
           oneOffs[0] =  pObj1.toOneOffEntry(oracleHomePath);

           PatchObject pObj2 = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100400");
           oneOffs[1] = pObj2.toOneOffEntry(oracleHomePath);

           PatchObject pObj3 = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100100");
           oneOffs[2] = pObj3.toOneOffEntry(oracleHomePath);

        }
        catch(Exception e)
        {
          assertTrue("PrereqSet::contains(OneOffEntry) failed "+
                      "because of Exception ", 
                      false);
        }

        PrereqSet pSet = new PrereqSet(oneOffs);

        // contains must find the last of the three entries passed to the constructor, not only the
        // first.
        assertTrue("PrereqSet::contains(OneOffEntry) failed",
                    pSet.contains(oneOffs[2]));

    }

    //This function verfies the functionality of the contains function. 
    public void testContains2()
    {
        // Only two entries go into the set; the third, from directory "100100", is loaded
        // separately into oneOff so that contains can be tested on an element that is absent.
        OneOffEntry[] oneOffs = new OneOffEntry[2];
        OneOffEntry oneOff = null;
        try
        {
           PatchObject pObj1 = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100200");
           oneOffs[0] =  pObj1.toOneOffEntry(oracleHomePath);

           PatchObject pObj2 = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100400");
           oneOffs[1] = pObj2.toOneOffEntry(oracleHomePath);

           PatchObject pObj = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100100");
            oneOff = pObj.toOneOffEntry(oracleHomePath);

        }
        catch(Exception e)
        {
          assertTrue("PrereqSet::contains(OneOffEntry) failed "+
                       "because of Exception ", 
                       false);
        }

        PrereqSet pSet = new PrereqSet(oneOffs);

        // assertFalse inverts the check: the test passes only when contains reports the entry from
        // "100100" as missing from a set built from the other two.
        assertFalse("PrereqSet::contains(OneOffEntry) failed",
                    pSet.contains(oneOff));

    }

    //This function verfies the functionality of the delete(int index) function. 
    public void testDelete1()
    {
        OneOffEntry[] oneOffs = new OneOffEntry[3];
        try
        {
           PatchObject pObj1 = new PatchObject(OpatchJunitUtil.patchSH +
                                                  File.separator + "100200");
           oneOffs[0] =  pObj1.toOneOffEntry(oracleHomePath);

           PatchObject pObj2 = new PatchObject(OpatchJunitUtil.patchSH +
                                                  File.separator + "100400");
           oneOffs[1] = pObj2.toOneOffEntry(oracleHomePath);

           PatchObject pObj3 = new PatchObject(OpatchJunitUtil.patchSH +
                                                  File.separator + "100100");
           oneOffs[2] = pObj3.toOneOffEntry(oracleHomePath);
        }
        catch(Exception e)
        {
          assertTrue("PrereqSet::delete(int) failed "+
                     "because of Exception ", 
                     false);
        }

        PrereqSet pSet = new PrereqSet(oneOffs);
        // Removes by position: index 0 holds the entry from "100200", so the three elements drop
        // to two.
        pSet.delete(0);

        assertTrue("PrereqSet::delete(int) failed.",
                   pSet.size() == 2);
        // Checking contains after the delete confirms that the element at index 0 was the one
        // removed, and not some other element.
        assertFalse("PrereqSet::delete(int) failed.",
                    pSet.contains(oneOffs[0]));
    }

    //This function verfies the functionality of the delete(OneOffEntry) 
    //function. 
    public void testDelete2()
    {
        OneOffEntry[] oneOffs = new OneOffEntry[3];
        try
        {
           PatchObject pObj1 = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100200");
           oneOffs[0] =  pObj1.toOneOffEntry(oracleHomePath);

           PatchObject pObj2 = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100400");
           oneOffs[1] = pObj2.toOneOffEntry(oracleHomePath);

           PatchObject pObj3 = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100100");
           oneOffs[2] = pObj3.toOneOffEntry(oracleHomePath);
        }
        catch(Exception e)
        {
          assertTrue("PrereqSet::delete(OneOffEntry) failed" +
                     " because of Exception ", 
                     false);
        }

        PrereqSet pSet = new PrereqSet(oneOffs);
        // Removes by value rather than by index; the middle entry must disappear while the other
        // two stay, which leaves size 2.
        pSet.delete(oneOffs[1]);

        assertTrue("PrereqSet::delete(OneOffEntry) failed.",
                           pSet.size() == 2);
        assertFalse("PrereqSet::delete(OneOffEntry) failed.",
                    pSet.contains(oneOffs[1]));
    }

    //This function verifies whether the delete(PrereqSet) function is 
    //is working successfully
    public void testDelete3()
    {
        OneOffEntry[] oneOffs = new OneOffEntry[3];
        try
        {
           PatchObject pObj1 = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100200");
           oneOffs[0] =  pObj1.toOneOffEntry(oracleHomePath);

           PatchObject pObj2 = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100400");
           oneOffs[1] = pObj2.toOneOffEntry(oracleHomePath);

           PatchObject pObj3 = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100100");
           oneOffs[2] = pObj3.toOneOffEntry(oracleHomePath);
        }
        catch(Exception e)
        {
          assertTrue("PrereqSet::delete(PrereqSet) failed "+
                     "because of Exception ", 
                     false);
        }

        // pSet1 holds all three entries and pSet2 holds the first two, so subtracting pSet2 should
        // leave only the entry from "100100".
        PrereqSet pSet1 = new PrereqSet(oneOffs);
        PrereqSet pSet2 = new PrereqSet();
        pSet2.add(oneOffs[0]);
        pSet2.add(oneOffs[1]);

        // delete(PrereqSet) returns a set, and only that returned set is checked; whether pSet1
        // itself changed is not tested.
        PrereqSet resultSet = pSet1.delete(pSet2);

        // Three elements minus the two shared with pSet2 gives 1.
        assertTrue("PrereqSet::delete(PrereqSet) failed.", 
                    resultSet.size() == 1);
    }

    //This function verify the functionality of the size() method
    public void testSize()
    {

        OneOffEntry oneOff = null;

        try
        {
           PatchObject pObj1 = new PatchObject(OpatchJunitUtil.patchSH +
                                                 File.separator + "100200");
           oneOff = pObj1.toOneOffEntry(oracleHomePath);
        }
        catch (Exception e)
        {
            assertTrue("PrereqSet::size() failed "+
                       "because of exception", false);
        }

        PrereqSet pSet = new PrereqSet();

        // A new set must be empty before any add.
        assertTrue("PrereqSet::size() failed", pSet.size() == 0);

        pSet.add(oneOff);

        // After one add, the size goes from 0 to 1.
        assertTrue("PrereqSet::size() failed", pSet.size() == 1);
    }

}
