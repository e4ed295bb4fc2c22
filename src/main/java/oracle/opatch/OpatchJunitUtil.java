/*
 * Builds and tears down the on-disk fixture the opatch unit tests run against, with every path
 * rooted in the installer work directory. createOH points the native library location at the OUI
 * install, wipes earlier output through cleantwork, copies the test jar into the work directory,
 * extracts it with the jar tool and runs a permissions script from the extracted scripts folder.
 * The other helpers assume that extracted tree exists. cleantwork runs restorepermissions.sh
 * before it deletes anything, so the tree's permissions are put back before deleteRecurse removes
 * it. writeOraInstLoc and createCentralInventory point both test homes at one shared central
 * inventory.
 */
package oracle.opatch;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oit.OitTestCase;

/**
 * Static helpers only; extending OitTestCase gives them access to assertTrue and
 * getTestSrcAbsLocation.
 */
public class OpatchJunitUtil extends OitTestCase
{

    /**
     * Nearly every path below is built from this property, and string concatenation turns an unset
     * value into the text "null" rather than failing.
     */
    public static final String t_work        = System.getProperty("oracle.installer.workdir");
    public static final String testSrcPath   = OitTestCase.getTestSrcAbsLocation("oracle/opatch");
    public static final String ouiLocation   = System.getProperty("oracle.installer.oui_loc");
    public static final String junitTestJar  = "opatch-junit.jar";
    public static final String junitTestJarPath  = testSrcPath+"/"+junitTestJar;
    public static final String junitTest     = t_work+"/opatch-junit";
    public static final String oracleHome    = t_work+"/opatch-junit/oui";
    public static final String ohInv         = oracleHome +"/inventory";
    public static final String ohPatchInv    = ohInv +"/oneoffs";
    public static final String patchSH       = junitTest +"/patches";
    public static final String javaHome      = System.getProperty("JavaHome");
    public static final String dummyOraHome  = junitTest + "/dummy_orahome";
    public static final String prereqOraHome = junitTest + "/prereq_orahome";
    public static final String timeStamp     = "Jul_27_2004_05_43_46";
    /**
     * Joins a patch ID, an underscore and timeStamp, so this is "100100_" followed by timeStamp,
     * and the next line does the same for "3811942".
     */
    public static final String cookedPatchID = "100100" + "_" + timeStamp;
    public static final String cookedPatchID_2 = "3811942" + "_" + timeStamp;
    public static final String patchStorage  = ".patch_storage";
    public static final String dummyPatchLoc = junitTest+"/dummy_patches";
    public static final String dummyPatchID  = "100100";
    public static final String dummyPatchID2 = "3811942";

    public static final String centralInventory = junitTest+"/oraInventory";
    public static final String unregOracleHome  = junitTest+"/unregOracleHome";

    /**
     * Unlike the other paths, this one is joined with File.separator rather than "/".
     */
    public static final String prereqOHOraInstLoc =  prereqOraHome + File.separator + "oraInst.loc";

    public static boolean createOH()
    {
        // Builds <oui_loc>/lib/<platform directory> in native form; ouiLocation.toString() throws
        // NullPointerException if the property is unset.
        String sLibraryLoc = OiixPathOps.concatPath(ouiLocation.toString(),"lib");

        String dirName = OiixPlatform.getCurrentPlatformDirectoryName();

        sLibraryLoc = OiixPathOps.concatPath(sLibraryLoc,dirName);
        sLibraryLoc = OiixPathOps.getNativeForm(sLibraryLoc);


       System.setProperty("oracle.installer.library_loc", sLibraryLoc);

         File workDir = new File(t_work);
         // If the work directory is missing or read-only, the method returns false without
         // touching anything.
         if (workDir.exists() && workDir.canWrite()) {
             cleantwork();
             File src = new File(junitTestJarPath);
             File dst = new File(t_work+"/"+junitTestJar);
             copyFile(src,dst);
       //unjar the junitTestJar
             String sysCommand = "jar xf "+dst.toString();
             Runtime r = Runtime.getRuntime();
             Process p;
             try{
                   // The jar is extracted with t_work as the working directory, so its contents,
                   // including META-INF, land beside it, which is where cleantwork later looks for
                   // them.
                   p  = r.exec(sysCommand, null,new File(t_work));
                   // Waiting here makes sure the extracted scripts directory exists before the
                   // next command runs; the exit code is not checked.
                   p.waitFor();
               }
               catch(Exception ioe)
               {
                   assertTrue("Unjar did not succeed: ",false);
                 }
             sysCommand = "sh changepermissions.sh";
             try{
                 // The script is resolved relative to junitTest/scripts, which only exists after
                 // the extraction above.
                 p  = r.exec(sysCommand, null,new File(junitTest+"/scripts"));
                 p.waitFor();
               }
              catch(Exception ioe)
              {
                 assertTrue("Change of permissions failed: ",false);
              }
             return true;
         }
         else {
             return false;
         }
     }

     /**
      * Copies patches/<patchID> into the dummy home's inventory/oneoffs/<patchID>, for example
      * patches/100100 into dummy_orahome/inventory/oneoffs/100100. Returns false when the source
      * is missing or the target exists as a plain file.
      */
     public static boolean copyPatchToOH(String patchID)
     {
          File f1 = new File(patchSH + "/" + patchID);
          File f2 = new File(dummyOraHome + "/inventory/oneoffs/" + patchID);

          if(!f1.exists())
          {
              return false;
          }
          else if(f2.exists() && !f2.isDirectory())
          {
              return false;
          }
          else if(f2.exists())
              deleteRecurse(f2);
          f2.mkdirs();
          SystemCall.copyRecurse(f1,f2,false);
          return true;
      }

     /**
      * Deletes depth first: a missing path is a no-op, a file is deleted directly, and a directory
      * has each child deleted before the directory itself. The results of delete are ignored.
      */
     public static void deleteRecurse(File src)
            throws RuntimeException
    {
        if(! src.exists() )
        {
            return;
        }

        if(! src.isDirectory() )
        {
            src.delete();
            return;
        }
        if( src.isDirectory() )
        {
            File[] children = src.listFiles();
            for(int i=0;i<children.length;i++)
            {
                // Each child path is rebuilt from the parent path and the child's name, then
                // passed to the recursive call.
                StringBuffer childPath = new StringBuffer( src.toString() );
                childPath.append( File.separator );
                childPath.append( children[i].getName() );
                File child = new File( childPath.toString() );

                deleteRecurse(child);
            }
            //Directory should be empty now.
            src.delete();
        }
    }
     /**
      * Removes what createOH produces, in order: the extracted opatch-junit tree, the extracted
      * META-INF and the copied jar.
      */
     public static void cleantwork() {
      //Delete the Opatch-junit directory
         File toDelete = new File(junitTest);
         if (toDelete.exists()) {
              // Permissions are restored through the extracted scripts before the recursive
              // delete, because the delete relies on that tree.
              changePermissions();
              deleteRecurse(toDelete);
         }
         //Delete the META-INF directory
         toDelete = new File(t_work+"/META-INF");
         if(toDelete.exists())
             deleteRecurse(toDelete);
        //delete the junit-opatch jar
          toDelete = new File(t_work+"/"+junitTestJar);
          if(toDelete.exists())
              deleteRecurse(toDelete);
     }

               /**
                * If dst does not exist, its parent directories and an empty file are created
                * first, and the method returns silently if that fails. The bytes are then copied
                * in 1024-byte chunks and the source's modification time is carried over. Any
                * failure during the copy is rethrown as a RuntimeException carrying the original
                * message.
                */
               protected static void copyFile(File src, File dst)
            throws RuntimeException
    {
         if(!dst.exists())
        {
            try
            {
                dst.getParentFile().mkdirs();
                dst.createNewFile();
            }
            catch(Exception e)
            {
                return;
            }
        }

        try
        {
                InputStream in = new FileInputStream(src);
                OutputStream out = new FileOutputStream(dst);
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, which ends the loop.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
                // Copying the timestamp keeps dst's modification time equal to src's.
                long time = src.lastModified();
                dst.setLastModified(time);
         }
         catch (Throwable t)
         {
                StringBuffer message = new StringBuffer("OpatchJunitUtil::copyFile() failed, ");
                message.append(t.getMessage());

            throw new RuntimeException(message.toString());
         }
    }

    /**
     * Runs restorepermissions.sh from the extracted scripts directory and waits for it to finish;
     * any exception fails the test through assertTrue with the exception message.
     */
    public static void changePermissions ()
     {
         Runtime r = Runtime.getRuntime();
         Process p ;
         String sysCommand = "sh restorepermissions.sh";
         try {
               p = r.exec(sysCommand, null, new File(junitTest + "/scripts"));
               p.waitFor();
          }
         catch(Exception e){
              assertTrue("Exception occured, while trying to restore permissions:\n" + e.getMessage(),false);
              }
     }

     /**
      * Writes a single line, inventory_loc=<junitTest>/oraInventory, with no trailing newline,
      * into oraInst.loc in both dummy_orahome and prereq_orahome. Any existing file is removed
      * first, and I/O errors are only printed.
      */
     static public void writeOraInstLoc()
     {
         File f = new File(dummyOraHome + "/oraInst.loc");
         if(f.exists())
             f.delete();

         try
         {
             FileWriter fw = new FileWriter(f);
             BufferedWriter bw = new BufferedWriter(fw);
             String s = "inventory_loc=" + junitTest + "/oraInventory";
             bw.write(s, 0, s.length());
             bw.close();
         }
         catch(IOException ioe)
         {
             System.out.println(ioe.getMessage());
         }

         File pf = new File(prereqOraHome + "/oraInst.loc");
         if(pf.exists())
             pf.delete();

         try
         {
             FileWriter fw = new FileWriter(pf);
             BufferedWriter bw = new BufferedWriter(fw);
             String s = "inventory_loc=" + junitTest + "/oraInventory";
             bw.write(s, 0, s.length());
             bw.close();
         }
         catch(IOException ioe)
         {
             System.out.println(ioe.getMessage());
         }
     }

     /**
      * Replaces dest with a fresh copy of src by deleting dest and then calling copyFile, which
      * recreates it along with any missing parent directories.
      */
     static public void restore(String srcString, String destString)
     {
         File dest = new File(destString);
         File src = new File(srcString);

         if(dest.exists())
             dest.delete();

         copyFile(src,dest);
     }

     /**
      * Creates oraInventory/ContentsXML if needed and writes inventory.xml there, overwriting any
      * earlier copy, because FileWriter truncates. An IOException is printed and leaves the file
      * partly written.
      */
     static public void createCentralInventory()
     {
         File f = new File(centralInventory + "/ContentsXML");
         if(!f.exists())
             f.mkdirs();

         f = new File(centralInventory + "/ContentsXML/inventory.xml");

         try
         {
             FileWriter fw = new FileWriter(f);
             BufferedWriter bw = new BufferedWriter(fw);

             String s = "<?xml version=\"1.0\" standalone=\"yes\" ?>\n";
             bw.write(s, 0, s.length());
             s = "<!-- Copyright (c) 2005 Oracle Corporation. All rights Reserved -->\n";
             bw.write(s, 0, s.length());
             s = "<!-- Do not modify the contents of this file by hand. -->\n";
             bw.write(s, 0, s.length());
             s = "<INVENTORY>\n";
             bw.write(s, 0, s.length());
             s = "<VERSION_INFO>\n";
             bw.write(s, 0, s.length());
             s = "<SAVED_WITH>10.2.0.0.0</SAVED_WITH>\n";
             bw.write(s, 0, s.length());
             s = "<MINIMUM_VER>2.1.0.6.0</MINIMUM_VER>\n";
             bw.write(s, 0, s.length());
             s = "</VERSION_INFO>\n";
             bw.write(s, 0, s.length());
             s = "<HOME_LIST>\n";
             bw.write(s, 0, s.length());

             // The two home entries use IDX 1 and 2 and point at dummyOraHome and prereqOraHome,
             // the same homes whose oraInst.loc files writeOraInstLoc directs to this inventory.
             s = "<HOME NAME=\"OraDb10g_home1\" LOC=\"" + dummyOraHome + "\" TYPE=\"O\" IDX=\"1\"/>\n";
             bw.write(s, 0, s.length());

             s = "<HOME NAME=\"OraDb10g_home2\" LOC=\"" + prereqOraHome + "\" TYPE=\"O\" IDX=\"2\"/>\n";
             bw.write(s, 0, s.length());

             s = "</HOME_LIST>\n";
             bw.write(s, 0, s.length());

             s = "</INVENTORY>\n";
             bw.write(s, 0, s.length());

             bw.close();
         }
         catch(IOException ioe)
         {
             System.out.println(ioe.getMessage());
         }
     }

 }
