/*
 * JUnit tests for OracleHomeInventory that run against a dummy Oracle home under the test root.
 * setUp restores a baseline comps.xml, writes an oraInst.loc and sets the OPatchEnv flags. Each
 * test then builds a central inventory, releases any leftover lock and opens the inventory with
 * getInstance under a session type. APPLY and ROLLBACK sessions are expected to create
 * .patch_storage/patch_locked and to hand out an update object, while LSINVENTORY sessions are
 * expected not to lock and to be refused one. Tests that change the inventory reopen it as
 * LSINVENTORY and reload it to check what was written, and setUp plus several tests restore the
 * shared dummy-home files before relying on their content.
 */
package oracle.opatch;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

/**
 * This class is to test all the apis of OracleHomeInventory
 *
 **/
public class OracleHomeInventoryTest extends OitTestCase
{

    /**
     * Builds the suite from this class's test methods.
     */
    public static Test suite()
    {
        return new TestSuite(OracleHomeInventoryTest.class);
    }
    
    public void setUp()
    {
        // Puts the baseline comps.xml back first so inventory changes left by an earlier test's
        // apply or rollback do not carry into this one.
        restoreInventory();
        OpatchJunitUtil.writeOraInstLoc();
        // Marks the inventory pointer location as explicitly specified, then sets it to
        // oraInst.loc inside the dummy home.
        OPatchEnv.setInvPtrLocSpecified();
        OPatchEnv.setInvPtrLoc(OpatchJunitUtil.dummyOraHome+ "/oraInst.loc");
        // Sets the session flags every test relies on: invmod and sysmod on, report off and silent
        // on.
        OPatchEnv.setInvmod(true);
        OPatchEnv.setSysmod(true);
        OPatchEnv.setReport(false);
        OPatchEnv.setSilent(true);        
    }

    /**
     * A null Oracle home path must make getInstance throw NullPointerException; reaching the
     * assertion after the call, or any other Throwable, fails the test.
     */
    public  void testGetInstance1()
    {
        String ohPath = null;
        String patchID = "100100";
        OpatchJunitUtil.createCentralInventory();
        try
        {
            OracleHomeInventory ohi = OracleHomeInventory.getInstance(ohPath, patchID, OPatchSession.LSINVENTORY);
            assertTrue("OracleHomeInventory::getInstance should throw NullPointerException when oracleHomePath is null" , false);
        }
        catch(NullPointerException npe)
        {
            assertTrue(true);
        }
        catch(Throwable t)
        {
            assertTrue("getInstance was not successful" , false);
        }
    }
    
    /**
     * An empty home path is expected to be rejected with NullPointerException as well, not
     * IllegalArgumentException.
     */
    public  void testGetInstance2()
    {
        String ohPath = "";

        String patchID = "100100";
        OpatchJunitUtil.createCentralInventory();
        try
        {
            OracleHomeInventory ohi = OracleHomeInventory.getInstance(ohPath, patchID, OPatchSession.LSINVENTORY);
            assertTrue("OracleHomeInventory::getInstance should throw NullPointerException when oracleHomePath is empty string" , false);
        }
        catch(NullPointerException npe)
        {
            assertTrue(true);
        }
        catch(Throwable t)
        {
            assertTrue("getInstance was not successful" , false);
        }
    }    

    /**
     * A path that does not exist on disk (myInventory under the test root) must give
     * IllegalArgumentException; any other Throwable, NullPointerException included, lands in the
     * second catch and fails.
     */
    public  void testGetInstance3()
    {
        String ohPath = OpatchJunitUtil.junitTest + "/myInventory";

        String patchID = "100100";
        OpatchJunitUtil.createCentralInventory();
        try
        {
            OracleHomeInventory ohi = OracleHomeInventory.getInstance(ohPath, patchID, OPatchSession.LSINVENTORY);
            assertTrue("OracleHomeInventory::getInstance should throw IllegalArgumentException when oracleHomePath is non existent" , false);
        }
        catch(IllegalArgumentException iae)
        {
            assertTrue(true);
        }
        catch(Throwable t)
        {
            assertTrue("getInstance was not successful" , false);
        }
    }        

    /**
     * An APPLY session is read-write, so after getInstance the home is expected to hold
     * .patch_storage/patch_locked. The lock is released before, to clear one left by an earlier
     * test, and after, so later tests start unlocked.
     */
    public  void testGetInstance4()
    {
        String ohPath = OpatchJunitUtil.dummyOraHome;
        String patchID = "100100";
        OpatchJunitUtil.createCentralInventory();
        try
        {
            Locker.release(OpatchJunitUtil.dummyOraHome);
            OracleHomeInventory ohi = OracleHomeInventory.getInstance(ohPath, patchID, OPatchSession.APPLY);
            assertNotNull("OracleHomeInventory.getInstance returned null" , ohi);
            File f = new File (OpatchJunitUtil.dummyOraHome + "/.patch_storage/patch_locked");
            assertTrue ("OracleHome was not locked by opatch for R/W session" , f.exists() );
            Locker.release(OpatchJunitUtil.dummyOraHome);
        }
        catch(Exception e)
        {
            assertTrue("Exception was caught during execution of testGetInstance4:" + e.getMessage()  , false);
        }
        catch(Throwable t)
        {
            assertTrue("getInstance was not successful" , false);
        }
    }
    
    /**
     * With an empty patch ID and an LSINVENTORY session an instance is still expected, but no
     * patch_locked file may appear, because this session is read-only.
     */
    public  void testGetInstance5()
    {
        String ohPath = OpatchJunitUtil.dummyOraHome;
        String patchID = "";
        OpatchJunitUtil.createCentralInventory();
        try
        {
            Locker.release(OpatchJunitUtil.dummyOraHome);
            OracleHomeInventory ohi = OracleHomeInventory.getInstance(ohPath, patchID, OPatchSession.LSINVENTORY);
            assertNotNull("OracleHomeInventory.getInstance returned null" , ohi);
            File f = new File (OpatchJunitUtil.dummyOraHome + "/.patch_storage/patch_locked");
            assertTrue ("OracleHome was locked by opatch for RO session" , !f.exists() );
        }
        catch(Exception e)
        {
            assertTrue("Exception was caught during execution of testGetInstance5:" + e.getMessage()  , false);
        }
        catch(Throwable t)
        {
            assertTrue("getInstance was not successful" , false);
        }
    }
    
    /**
     * A read-only LSINVENTORY session asking for the update object must get
     * IllegalAccessException; that exception is the only passing outcome.
     */
    public void testGetInventoryUpdateObject1()
    {
        String ohPath = OpatchJunitUtil.dummyOraHome;
        String patchID = "";
        OpatchJunitUtil.createCentralInventory();
        try
        {
            Locker.release(OpatchJunitUtil.dummyOraHome);
            OracleHomeInventory ohi = OracleHomeInventory.getInstance(ohPath, patchID, OPatchSession.LSINVENTORY);
            ohi.getInventoryUpdateObject();
            assertTrue("getInventoryUpdateObject should throw IllegalAccessException when a RO session tries to lock the OH " , false);
        }
        catch(IllegalAccessException iae)
        {
            assertTrue(true);
        } 
        catch(Throwable t)
        {
            assertTrue("getInstance was not successful" , false);
        }
  
    }

    /**
     * The same request from an APPLY session must succeed, and an IllegalAccessException here
     * fails the test. The lock taken here is not released in this test; later tests call
     * Locker.release before opening the home.
     */
    public void testGetInventoryUpdateObject2()
    {
        String ohPath = OpatchJunitUtil.dummyOraHome;
        String patchID = "100100";
        OpatchJunitUtil.createCentralInventory();
        try
        {
            Locker.release(OpatchJunitUtil.dummyOraHome);
            OracleHomeInventory ohi = OracleHomeInventory.getInstance(ohPath, patchID, OPatchSession.APPLY);
            assertNotNull("getInventoryUpdateObject returned null when a RW session tried to access inventory update object ", ohi.getInventoryUpdateObject() );
        }
        catch(IllegalAccessException iae)
        {
            assertTrue("Should not throw IllegalAccessException when a RW session tries to get a inventoryUpdate object" , false);
        } 
        catch(Throwable t)
        {
            assertTrue("getInstance was not successful" , false);
        }
        
    }
    /**
     * Applies patch 3811942 from the patch source tree, in memory and on disk. It then checks both
     * the copied metadata files and what a fresh read-only load reports.
     */
    public void testSavePatch()
    {
        OpatchJunitUtil.createCentralInventory();
        restoreInventory();
  
        PatchObject p = null;  
        OracleHomeInventory ohi  = null;
        String oracleHomePath  = OpatchJunitUtil.dummyOraHome;
        String patchID  = "3811942";
        OracleHomeInventory.InventoryUpdate invUpdate = null;
        // savePatch is expected to copy the patch's etc/config actions and inventory files under
        // inventory/oneoffs/<ID> in the home; these two paths are checked after the save.
        String actionFilePath = oracleHomePath + "/inventory/oneoffs/"+patchID+"/etc/config/actions";
        String inventoryFilePath = oracleHomePath + "/inventory/oneoffs/"+patchID+"/etc/config/inventory";
        
        try
        {
            Locker.release(OpatchJunitUtil.dummyOraHome);
            p = new PatchObject( OpatchJunitUtil.patchSH + "/3811942");
            ohi = OracleHomeInventory.getInstance(oracleHomePath, patchID, OPatchSession.APPLY);
            // The calls run in the order load, getInventoryUpdateObject, registerPatch, then
            // savePatch, which is the only order this test exercises.
            ohi.load(); 
            invUpdate = ohi.getInventoryUpdateObject();
            invUpdate.registerPatch(p);         
            invUpdate.savePatch(oracleHomePath, p);
            File f = new File(actionFilePath);    
            assertTrue("actions file was not copied to inventory, testSavePatch() failed", (f.exists()));
            f  = new File(inventoryFilePath);
            assertTrue("inventory file was not copied to inventory, testSavePatch() failed" , (f.exists()));
            // The APPLY session is released, and the home is reopened as LSINVENTORY with an empty
            // ID and loaded again, so getInstalledPatches reflects a new load instead of the
            // session that made the change.
            ohi.release(oracleHomePath); 
            ohi = OracleHomeInventory.getInstance(oracleHomePath,"",OPatchSession.LSINVENTORY);
            ohi.load();             
            OneOffEntry[] oneoffs =  ohi.getInstalledPatches();
            String expId = "3811942";
             boolean found = false;
             for(int i=0;i<oneoffs.length;i++)
             {
                 if(oneoffs[i].getID().equals(expId))
                 {
                   found  = true;
                   // Bugs are compared by position, so the inventory must list 3811942 then
                   // 3811943 in that order. A longer list overruns expBugs and ends in the catch
                   // below, which also fails. A shorter list passes the loop and is caught by the
                   // length check.
                   String []expBugs = {"3811942","3811943"};
                   String[] bugsFixed = oneoffs[i].getBugsFixed();
                   for(int j=0; j<bugsFixed.length; j++)
                   {
                       if(!(bugsFixed[j].equals(expBugs[j])))
                         assertTrue("Bugsfixed returned by inventory does not match with expected bugs fixed",false);
                   }
                   if(bugsFixed.length != 2)
                       assertTrue("Number of bugs returned for this oneoff is incorrect",false);
                 }
             }
             assertTrue("Oneoff was not saved in the inventory",found);
             ohi.release(oracleHomePath);
         }
         catch(Throwable e)
         {
            assertTrue("Exception occured during execution of testSavePatch, testSavePatch could not complete" , false);
         }
         // The oneoffs/3811942 directory is deleted afterwards so the dummy home goes back to its
         // prior state. If it is absent at this point, savePatch never created it, which fails the
         // test.
         File oneOffsLoc  = new File  (OpatchJunitUtil.dummyOraHome + "/inventory/oneoffs/3811942");
         if(oneOffsLoc.exists()) 
         	OpatchJunitUtil.deleteRecurse(oneOffsLoc);
         else 
             assertTrue("SavePatch() Failed to create oneoffs directory in the inventory" , false);
       }


    /**
     * inventory/oneoffs is made read-only, so the metadata of patch 3811942 cannot be kept there.
     * savePatch must then fail and leave comps.xml as it was.
     */
    public void testSavePatchUnwritableOneoffs()
    {
        OpatchJunitUtil.createCentralInventory();
        String oracleHomePath  = OpatchJunitUtil.dummyOraHome;
        File comps = new File(OracleHomeInventory.getCompsXMLLocation(oracleHomePath));
        File oneoffs = new File(OracleHomeInventory.getOneoffsLocation(oracleHomePath));
        long length = comps.length();
        oneoffs.setWritable(false);
        try
        {
            Locker.release(oracleHomePath);
            PatchObject p = new PatchObject(OpatchJunitUtil.patchSH + "/3811942");
            OracleHomeInventory ohi = OracleHomeInventory.getInstance(oracleHomePath, "3811942", OPatchSession.APPLY);
            ohi.load();
            OracleHomeInventory.InventoryUpdate invUpdate = ohi.getInventoryUpdateObject();
            invUpdate.registerPatch(p);
            try
            {
                invUpdate.savePatch(oracleHomePath, p);
                assertTrue("savePatch() saved a patch whose metadata could not be kept", false);
            }
            catch (java.io.IOException ioe)
            {
                assertTrue(true);
            }
            ohi.release(oracleHomePath);
            assertEquals("savePatch() changed comps.xml though it failed", length, comps.length());
        }
        catch (Exception e)
        {
            assertTrue("Exception occured during execution of testSavePatchUnwritableOneoffs", false);
        }
        finally
        {
            oneoffs.setWritable(true);
        }
    }

    /**
     * Rolls back patch 300300, which the baseline inventory is expected to list, by removing it
     * from the in-memory inventory and then from disk. It checks both the oneoffs directory and a
     * freshly loaded listing.
     */
    public void testRemovePatchFromDiskAndSaveOUIToDisk()
    {
        OpatchJunitUtil.createCentralInventory();
        restoreInventory();
        
        PatchObject p = null;  
        OracleHomeInventory ohi  = null;
        String oracleHomePath  = OpatchJunitUtil.dummyOraHome;
        OracleHomeInventory.InventoryUpdate invUpdate = null;
        String patchID  = "300300";
        String patchLocPath = oracleHomePath +  "/inventory/oneoffs/" + patchID;
        
        try
        {
            p = new PatchObject(OpatchJunitUtil.patchSH+"/300300");
            Locker.release(OpatchJunitUtil.dummyOraHome);
            ohi =OracleHomeInventory.getInstance(oracleHomePath, patchID, OPatchSession.ROLLBACK);
            ohi.load();                        
            invUpdate = ohi.getInventoryUpdateObject();        
            // The in-memory removal comes before the disk call, and the first argument of the disk
            // call is passed as null. The test expects the two calls together to delete
            // oneoffs/300300 and drop the entry from a reloaded listing.
            invUpdate.removePatchFromOuiInMemory(p);           
            invUpdate.removePatchFromDiskAndSaveOUIToDisk(null,oracleHomePath,p);
            File f = new File(patchLocPath);

            assertTrue("The oneoffs/<ID> directory was not deleted in the inventory",!(f.exists()));
            ohi.release(oracleHomePath);
            ohi = OracleHomeInventory.getInstance(oracleHomePath,"",OPatchSession.LSINVENTORY);
            ohi.load();             
            OneOffEntry[] oneoffs =  ohi.getInstalledPatches();
            String expId = "300300";  
             boolean found = false;
             // Linear search by ID; finding 300300 after the reload means the rollback was not
             // saved.
             for(int i=0;i<oneoffs.length;i++)
             {
                 if(oneoffs[i].getID().equals(expId))
                 {
                   found  = true;
                   break;
                 }
             }
            assertFalse("Oneoff was not deleted from the inventory",found);
       }
       catch(Throwable e)
       {
            assertTrue("Exception occured during execution of testRemovePatchFromDiskAndSaveOUIToDisk().Testcase could not complete", false);
       }
    }
    
    /**
     * haveComponents gets three components and must return results in the same order, with each
     * slot's subtype giving the outcome. oracle.rdbms 10.1.0.2.0 is expected to match (neither
     * missing nor higher). oracle.abcd is expected to come back as PatchComponentMissing.
     * oracle.sysman.console.db 10.1.0.0.0 is expected to come back as
     * PatchComponentHigherVersionFound, since the baseline inventory holds a higher version.
     */
    public void testHaveComponents()
    {
        OpatchJunitUtil.createCentralInventory();
        restoreInventory();
        
        OracleHomeInventory ohi  = null;
        String oracleHomePath  = OpatchJunitUtil.dummyOraHome;
        String patchID  = "300300";
        PatchComponent[] pcArray  = new PatchComponent[3];
        
        pcArray[0] = new PatchComponent("oracle.rdbms","10.1.0.2.0",true);
        pcArray[1] = new PatchComponent ("oracle.abcd","10.1.0.2.0",true);
        pcArray[2] = new PatchComponent ("oracle.sysman.console.db","10.1.0.0.0",true);
        
        try
        {
            Locker.release(OpatchJunitUtil.dummyOraHome);                
            ohi =OracleHomeInventory.getInstance(oracleHomePath, patchID, OPatchSession.ROLLBACK);
            ohi.load();  
            PatchComponent[] result = ohi.haveComponents(pcArray);
            if(result[0] instanceof PatchComponentMissing ||  result[0] instanceof PatchComponentHigherVersionFound )
                assertTrue("Error in method haveComponents", false);
            if(!(result[1] instanceof PatchComponentMissing  ))
                assertTrue("haveComponents() method should return an  instance of PatchComponentMissing when a component is missing", false);
            if(!(result[2] instanceof PatchComponentHigherVersionFound  ))
                assertTrue("haveComponents() method should return an  instance of PatchComponentHigherVersionFound when a higher version of component is found in the inventory ", false);
        }
        catch(Throwable t)
        {
            assertTrue("Exception occured during execution of testHaveComponents(). Testcase could not complete" , false);
        }                 
     } 
    
    /**
     * Expects the baseline inventory to list 300100 first and 300300 second. A result with fewer
     * than two entries throws on indexing and is caught as a failure.
     */
    public void testGetInstalledPatches()
    {
        OpatchJunitUtil.createCentralInventory();
        restoreInventory();
        
        OracleHomeInventory ohi  = null;
        String oracleHomePath  = OpatchJunitUtil.dummyOraHome;
        String patchID  =  "300300";
        try
        {
            Locker.release(OpatchJunitUtil.dummyOraHome);                
            ohi =OracleHomeInventory.getInstance(oracleHomePath, patchID, OPatchSession.ROLLBACK);
            ohi.load();
            OneOffEntry[] result = ohi.getInstalledPatches();
            if(!result[0].getID().equals("300100")  )
                assertTrue("Invalid oneOffPatch returned by getInstalledPatches()",false);
            if(!result[1].getID().equals("300300")  )
                assertTrue("Invalid oneOffPatch returned by getInstalledPatches()",false);
        }
        
        catch(Throwable t)
        {
            assertTrue("Exception occured during execution of testGetInstalledPatches(). Testcase could not complete" , false);
        }
                             
    }


    /**
     * The location getters are static and need no inventory session. Each result must equal the
     * home path plus a fixed suffix, here <home>/inventory/ContentsXML/comps.xml.
     */
    public void testGetCompsXMLLocation()
    {
        String result = OracleHomeInventory.getCompsXMLLocation(OpatchJunitUtil.dummyOraHome);
        assertTrue("Wrong value of comps.xml location returned", result.equals(OpatchJunitUtil.dummyOraHome + "/inventory/"+ "ContentsXML/comps.xml"));
    }
    
    public void testGetContentsXMLLocation()
    {
        String result = OracleHomeInventory.getContentsXMLLocation(OpatchJunitUtil.dummyOraHome);
        assertTrue("Wrong value of ContentsXML location returned",result.equals(OpatchJunitUtil.dummyOraHome + "/inventory/"+ "ContentsXML"));
    }
    
    /**
     * The oneoffs location is expected as <home>/inventory/oneoffs, with no trailing separator.
     */
    public void testGetOneoffsLocation()
    {
        String result = OracleHomeInventory.getOneoffsLocation(OpatchJunitUtil.dummyOraHome);
        assertTrue("Wrong value of Oneoffs location returned",result.equals(OpatchJunitUtil.dummyOraHome + "/inventory/"+ "oneoffs"));
    }
    
    /**
     * Reads patch 300300's metadata straight from its oneoffs directory, which restoreOneoffsDir
     * first refills from the backup copies. The result is expected to be an Object array holding
     * the raw creation date string at index 0 and a PatchAction array at index 1.
     */
    public void testGetPatchCreationDateAndActionsFromMetadata()
    {
        OpatchJunitUtil.createCentralInventory();
        restoreInventory();
        
        restoreOneoffsDir();
 
        OracleHomeInventory ohi  = null;
        String oracleHomePath  = OpatchJunitUtil.dummyOraHome;
        String patchID  =  "300300";
         
        try
        {
            Locker.release(OpatchJunitUtil.dummyOraHome);                
            ohi =OracleHomeInventory.getInstance(oracleHomePath, patchID, OPatchSession.ROLLBACK);
            // No load call is made before this; the home path and patch ID are passed to the
            // method explicitly.
            Object[] result = ohi.getPatchCreationDateAndActionsFromMetadata(OpatchJunitUtil.dummyOraHome, patchID);
            String rawCreationDate = (String)result[0];
            assertTrue("patch creation date read is incorrect ", rawCreationDate.equals("28 Jan 2004, 04:57:14 hrs US/Eastern"));
            // The first action must be a CopyAction and the second a MakeAction, and each must
            // have an owning component description containing oracle.rdbms.
            PatchAction[] patchActions = (PatchAction[])result[1];
            String owningComponent = patchActions[0].getOwningComponentDesc();
            assertTrue("incorrect information about patch actions",owningComponent.indexOf("oracle.rdbms") != -1);
            if(!(patchActions[0]  instanceof CopyAction ))
                assertTrue("incorrect information about patch actions" , false);
            owningComponent = patchActions[1].getOwningComponentDesc();
            assertTrue("incorrect information about patch actions",owningComponent.indexOf("oracle.rdbms") != -1);
            if(!(patchActions[1]  instanceof MakeAction ))
                assertTrue("Not a make action when makeaction was expected" , false);        
         }
         catch(Throwable t)
         {
            assertTrue("Exception occured during execution of testGetPatchCreationDateAndActionsFromMetadata(). Testcase could not complete",false);
         }  
    }

    /**
     * Overwrites the home's comps.xml with the backup copy under the test root, the baseline that
     * the listing and component tests expect.
     */
    private void restoreInventory()
    {
        File srcFile = new File( OpatchJunitUtil.junitTest + "/backup/comps.xml");
        File dstFile = new File (OpatchJunitUtil.dummyOraHome +  "/inventory/ContentsXML/comps.xml");
        OpatchJunitUtil.copyFile(srcFile, dstFile);
    }

    /**
     * Recreates oneoffs/300300/etc/config if it is missing (mkdirs also builds any missing
     * parents) and copies the backup actions and inventory files into it. The rollback test
     * deletes this directory, so it must be restored before metadata is read.
     */
    private void restoreOneoffsDir()
    {
        File oneoffFile = new File(OpatchJunitUtil.dummyOraHome + "/inventory/" + "oneoffs/300300/etc/config");
        if(!oneoffFile.exists())
        {
            oneoffFile.mkdirs();
        }
        
        File srcFile = new File( OpatchJunitUtil.junitTest + "/backup/300300/etc/" + "config/actions");
        File dstFile = new File (OpatchJunitUtil.dummyOraHome +  "/inventory/" + "oneoffs/300300/etc/config/actions");
        OpatchJunitUtil.copyFile(srcFile, dstFile);
        
        srcFile = new File( OpatchJunitUtil.junitTest + "/backup/300300/etc/" + "config/inventory");
        dstFile = new File (OpatchJunitUtil.dummyOraHome +  "/inventory/" + "oneoffs/300300/etc/config/inventory");
        OpatchJunitUtil.copyFile(srcFile, dstFile);
    }
}
