/*
 * JUnit tests for PatchInventory's creation-date setters and getters. setUp builds a fresh
 * instance with a formatted creation date, and each test sets a value and reads it back.
 * setCreationTime is checked by reading the fields directly; the other setters are checked through
 * their getters.
 */
package oracle.opatch;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

/**
 * This class is to test all the apis of PatchInventory
 *
 **/
public class PatchInventoryTest extends OitTestCase
{
    
    public static Test suite()
    {
        return new TestSuite(PatchInventoryTest.class);
    }
    
    public void setUp()
    {
        p1 = new PatchInventory();
        p1.setFormatCreationDate("Jan_19_2005_17_01_04");
        
    }
    
    public void testConstruction()
    {
        assertNotNull("Constructor failed", p1);
    } 
    
    public void testSetCreationTime() 
    {
        // Arguments go in the order year, month, day, time, zone, and each is expected to land
        // unchanged in its own field. The fields are readable here because the test shares the
        // package.
        p1.setCreationTime("2005","Jan","19","17:01:04 hrs","US/Pacific");  
        assertTrue("Creation year not set properly",  (p1.creationYear.equals("2005")));
        assertTrue("Creation Month not set properly",  (p1.creationMonth.equals("Jan")));
        assertTrue("Creation Day not set properly",  (p1.creationDay.equals("19")));
        assertTrue("Creation Time not set properly",  (p1.creationTime.equals("17:01:04 hrs")));
        assertTrue("Creation Zone not set properly",  (p1.creationZone.equals("US/Pacific")));
    }
    
    public void testSetFormatCreationDate() 
    {
        // The formatted form joins month, day, year and time with underscores, while the raw form
        // tested below is a free string expected back exactly as given.
        p1.setFormatCreationDate("Jan_19_2005_17_01_04");
        assertTrue("get/setFormatCreationDate failed", p1.getFormatCreationDate().equals("Jan_19_2005_17_01_04"));
    }
    
    public void testSetRawCreationDate() 
    {
        p1.setRawCreationDate("19 Jan 2005 17:01:04 hrs US/Pacific");
        assertTrue("PatchInventory::get/setRawCreationDate failed" , (p1.getRawCreationDate().
        equals("19 Jan 2005 17:01:04 hrs US/Pacific")));
    }


    private PatchInventory p1; 
}
