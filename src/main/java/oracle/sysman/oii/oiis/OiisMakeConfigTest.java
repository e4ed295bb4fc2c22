/*
 * Exercises a make-config object built from a home directory: its stored home, the make XML
 * location derived from it, and a save-then-read round trip of one target entry. Each test builds
 * its own instance, so no state is shared between tests. The suite and main follow the same
 * pattern as the other tests in this package.
 */
package oracle.sysman.oii.oiis;

import java.util.ArrayList;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.sysman.oit.OitTestCase;

public class OiisMakeConfigTest extends OitTestCase {
	
	public void testConstructor()
	{
		OiisMakeConfig oMaker = new OiisMakeConfig("/scratch/testuser/Orahome_6");
		String sTemp=oMaker.getOHome();
		assertEquals("/scratch/testuser/Orahome_6",sTemp);
	}
	
	public void testgetMakeXMLLocation()
	{
		OiisMakeConfig oMaker = new OiisMakeConfig("/scratch/testuser/Orahome_6");
		// The location is derived from the home given to the constructor by appending
		// "/inventory/make/makeorder.xml", so a home of "/h" must yield
		// "/h/inventory/make/makeorder.xml".
		String sLocation= oMaker.getMakeXMLLocation();
		assertEquals("/scratch/testuser/Orahome_6/inventory/make/makeorder.xml",sLocation);
	}

	public void testsaveToFile()
	{
		String sTestsrcLoc=getTestSourceLocation();
		// The home for this test is the testinputs directory under the test source location, so
		// whatever saveToFile touches sits beside the test sources rather than in a real home.
		String sLocation= sTestsrcLoc+"/oracle/sysman/oii/oiis/testinputs";
		OiisTargetStructure oTS = new OiisTargetStructure("dm_off", "rdbms/lib/ins_rdbms.mk",new String[]{"ORACLE_HOME=/scratch/testuser/Orahome_6"});
		ArrayList<OiisTargetStructure> oTarget= new ArrayList<OiisTargetStructure>();
		oTarget.add(oTS);
		OiisMakeConfig oMaker= new OiisMakeConfig(sLocation);
		// After saveToFile, getTargetStructure must return the entry that was passed in, so the
		// checks below confirm that the target, make file name and first argument survive the
		// call; only element 0 is examined.
		oMaker.saveToFile(oTarget);
		oTarget=oMaker.getTargetStructure();
		oTS = oTarget.get(0);
		assertTrue(oTS.getTarget().equals("dm_off"));
		assertTrue(oTS.getFilename().equals("rdbms/lib/ins_rdbms.mk"));
		String [] sArgs = oTS.getArgs();
		assertTrue(sArgs[0].equals("ORACLE_HOME=/scratch/testuser/Orahome_6"));
	}



    public static Test suite()
    {
        return new TestSuite(OiisMakeConfigTest.class);
    }

    public static void main(String[] sArgs)
    {
        TestRunner.run(suite());
    }
}
