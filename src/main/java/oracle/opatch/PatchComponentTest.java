/*
 * JUnit tests for PatchComponent's accessors. setUp builds two oracle.rdbms 10.2.0.0.0 components
 * that differ only in the boolean flag, and each test checks a getter against the constructor
 * arguments.
 */
package oracle.opatch;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

/**
 * This class is to test all the apis of PatchComponent
 *
 **/
public class PatchComponentTest extends OitTestCase
{
    
    public static Test suite()
    {
        return new TestSuite(PatchComponentTest.class);
    }
    
    public void setUp()
    {
        pc = new PatchComponent("oracle.rdbms", "10.2.0.0.0", true);
        pc1 = new PatchComponent("oracle.rdbms", "10.2.0.0.0", false);
    }
    
    public void testConstruction()
    {
        assertNotNull("Constructor of PatchComponent failed", pc);
        assertNotNull("Constructor of PatchComponent failed", pc1);
    }
    
    public void testGetVersion()
    {
        assertTrue("PatchComponent::getVerison() failed", pc.getVersion().equals("10.2.0.0.0"));
    }
    
    
    public void testGetID()
    {
        assertTrue("PatchComponent::getID() failed", pc.getID().equals("oracle.rdbms"));
    }
    
    /**
     * The boolean flag decides the description: true is expected to give R and false to give O.
     */
    public void testGetRequiredOrOptionalDesc()
    {
        assertTrue("PatchComponent::testgetRequiredOrOptionalDesc() failed", pc.getRequiredOrOptionalDesc().equals("R"));
        assertTrue("PatchComponent::testgetRequiredOrOptionalDesc() failed", pc1.getRequiredOrOptionalDesc().equals("O"));
    }
    
    
    private  PatchComponent pc;
    private  PatchComponent pc1;
}
