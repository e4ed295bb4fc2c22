/*
 * Checks that a make-config reader keeps the location and target list it is given and hands them
 * back through its getters. One target entry is built, passed to the constructor with a location
 * string, and then read back out and compared field by field. The static suite() and main() let
 * the class run alone under the JUnit text runner or be added to a larger suite.
 */
package oracle.sysman.oii.oiis;

import java.util.ArrayList;
import java.util.HashSet;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.sysman.oit.OitTestCase;

public class OiisMakeConfigReaderTest extends OitTestCase {

	public void testConstructor()
	{
		ArrayList<OiisTargetStructure> oVec =new ArrayList<OiisTargetStructure>();
		OiisTargetStructure oTS = new OiisTargetStructure("dm_off", "rdbms/lib/ins_rdbms.mk",new String[]{"ORACLE_HOME=/scratch/testuser/Orahome_6"});
		oVec.add(oTS);
		// The reader receives the list holding the single target entry built above, so every
		// getter checked below must reflect exactly that input.
		OiisMakeConfigReader oReader = new OiisMakeConfigReader("/scratch/testuser/Orahome_6/inventory/make/makeorder.xml",oVec);
		assertTrue(oReader!=null);
		// Only non-null results are checked for the hash set and the target structure, not their
		// contents.
		HashSet oHashSet = oReader.getHashSet();
		assertTrue(oHashSet!=null);
		oVec = oReader.getTargetStructure();
		assertTrue(oVec != null);
		String sValue = oReader.getLoc();
		assertEquals("/scratch/testuser/Orahome_6/inventory/make/makeorder.xml",sValue);
		// getArgs on the reader returns the target list, so element 0 is cast back to a target
		// entry and its target name, make file name and first argument are compared with the
		// constructor values.
		oVec  = oReader.getArgs();
		oTS = oVec.get(0);
		assertTrue(oTS.getTarget().equals("dm_off"));
		assertTrue(oTS.getFilename().equals("rdbms/lib/ins_rdbms.mk"));
		String [] sArgs = oTS.getArgs();
		assertTrue(sArgs[0].equals("ORACLE_HOME=/scratch/testuser/Orahome_6"));
	}

    public static Test suite()
    {
        return new TestSuite(OiisMakeConfigReaderTest.class);
    }

    public static void main(String[] sArgs)
    {
        TestRunner.run(suite());
    }
}
