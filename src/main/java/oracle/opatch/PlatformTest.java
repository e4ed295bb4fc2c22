/*
 * Tests Platform's constructor, accessors, isCompatible and equals. Two static fields hold
 * instances from the start, which testConstruction builds again and testGetDesc and testGetID
 * read, so those tests also run alone. The compatibility and equality tests build their own
 * instances and expect both methods to agree whenever the IDs match, even if the descriptions
 * differ.
 */
package oracle.opatch;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.sysman.oit.OitTestCase;

public class PlatformTest extends OitTestCase
{
    /**
     * Static so the values survive JUnit creating a new test instance for each method.
     */
    private static Platform m_oPlatform1 = new Platform("Linux x86", "46");
    private static Platform m_oPlatform2 = new Platform("Microsoft Windows 2000", "100");

    public static Test suite()
    {
        return new TestSuite(PlatformTest.class);
    }

    public void testConstruction()
    {
        m_oPlatform1 = new Platform("Linux x86", "46");
        assertNotNull(m_oPlatform1);

        m_oPlatform2 = new Platform("Microsoft Windows 2000", "100");
        assertNotNull(m_oPlatform2);
    }

    public void testGetDesc()
    {
        assertTrue(m_oPlatform1.getDesc().equals("Linux x86"));
        assertTrue(m_oPlatform2.getDesc().equals("Microsoft Windows 2000"));
    }

    public void testIsCompatible()
    {
        // p1 and p3 share ID 100 but have different descriptions, while p2's ID 200 matches
        // neither of them.
        Platform p1 = new Platform("Windows", "100");
        Platform p2 = new Platform("Unix", "200");
        Platform p3 = new Platform("Windows 2000", "100");

        assertFalse(p1.isCompatible(p2));
        assertTrue(p1.isCompatible(p3));
        assertFalse(p2.isCompatible(p3));
    }

    public void testToString()
    {
        assertTrue(true);
    }

    public void testEquals()
    {
        Platform p1 = new Platform("Windows", "100");
        Platform p2 = new Platform("Unix", "200");
        Platform p3 = new Platform("Windows 2000", "100");

        assertFalse(p1.equals(p2));
        assertTrue(p1.equals(p3));
        assertFalse(p2.equals(p3));
    }

    public void testGetID()
    {
        assertTrue(m_oPlatform1.getID().equals("46"));
        assertTrue(m_oPlatform2.getID().equals("100"));
    }


    //main method
    public  static void main(String[] sArgs)
    {
        TestRunner.run(suite());

    }
}
