/*
 * Checks that a make-config writer stores the location and target list passed to its constructor.
 * One target entry is built and handed in, then read back through getLoc and getTargetStructure
 * and compared field by field. Only the getters are exercised here, not any writing step.
 */
package oracle.sysman.oii.oiis;

import java.util.ArrayList;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.sysman.oit.OitTestCase;

public class OiisMakeConfigWriterTest extends OitTestCase{

	public void testConstructor()
	{
		ArrayList<OiisTargetStructure> oVec = new ArrayList<OiisTargetStructure>();
		OiisTargetStructure oTS = new OiisTargetStructure("dm_off", "rdbms/lib/ins_rdbms.mk",new String[]{"ORACLE_HOME=/scratch/testuser/Orahome_6"});
		oVec.add(oTS);
		// The location string given here is the value getLoc must return unchanged.
		OiisMakeConfigWriter oWriter = new OiisMakeConfigWriter("/scratch/testuser/Orahome_6/inventory/make/makeorder.xml",oVec);
		assertTrue(oWriter!=null);

		String sValue = oWriter.getLoc();
		assertEquals("/scratch/testuser/Orahome_6/inventory/make/makeorder.xml",sValue);
		// The list returned must still hold the original entry at index 0, whose three fields are
		// compared with the values used to build it.
		oVec = oWriter.getTargetStructure();
		oTS = oVec.get(0);
		assertTrue(oTS.getTarget().equals("dm_off"));
		assertTrue(oTS.getFilename().equals("rdbms/lib/ins_rdbms.mk"));
		String [] sArgs = oTS.getArgs();
		assertTrue(sArgs[0].equals("ORACLE_HOME=/scratch/testuser/Orahome_6"));
	}


    public static Test suite()
    {
        return new TestSuite(OiisMakeConfigWriterTest.class);
    }

    public static void main(String[] sArgs)
    {
        TestRunner.run(suite());
    }
}
