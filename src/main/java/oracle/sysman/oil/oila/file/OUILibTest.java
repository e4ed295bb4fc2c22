/*
 * Exercises the createFile and createDir actions of an action library jar on a cluster setup. For
 * each action it checks that install and deinstall record the target path in the matching list
 * file of the cluster logger. A one-time setup, guarded by a static flag, sets the scratch path
 * property, runs the inherited RAC and session setup, and loads the jar into a shared loader that
 * both tests read. Each test builds an input vector holding the path plus the inherited remote
 * node list. It calls installAction and then deinstallAction with the same inputs, searching a
 * list file after each call.
 */
package oracle.sysman.oil.oila.file;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterLogger;
import oracle.sysman.oii.oiis.OiisActionLibLoader;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oit.OitClusterTestCase;
import oracle.sysman.oit.OitFileOps;

public class OUILibTest extends OitClusterTestCase
{
  /**
   * Shared by every test instance and null until libSetup loads the jar, so a test run without
   * setUp would fail at getAction.
   */
  private static OiisActionLibLoader loader=null;
  private static final String packagePath="oracle" + File.separator + "sysman" + File.separator + "oil" + File.separator + "oila" + File.separator + "file";
  /**
   * Built once at class load from the oracle.installer.workdir property; if that property is
   * unset, the concatenation starts with the text null.
   */
  private static final String s_sBaseDirectory = System.getProperty("oracle.installer.workdir") + File.separator + packagePath;
  private static String s_sJarLoc = "";
  /**
   * Lets libSetup do its work only once per JVM, even though JUnit calls setUp before every test.
   */
  private static boolean s_bLibSetup=false;
  private static OiicSessionContext s_oContext = null;

public OUILibTest()
{
  super();
}

public static Test suite()
{
  return new TestSuite(OUILibTest.class);
}

public void test1CreateFile()
{
  String msgStr="";
  boolean testPass=true;

  try
    {
      OiilAction action =loader.getAction("createFile", OiixPlatform.getCurrentPlatform());

      Vector inputs = new Vector();
      Vector outLogObjects = new Vector();


      String sourceLoc= s_sBaseDirectory + File.separator + "createFile1";

      OiilActionInputElement el = new OiilActionInputElement("source", sourceLoc, false, "source");
      inputs.addElement(el);
      el = new OiilActionInputElement("remoteNodes", s_saRemoteNodeList, false, "remoteNodes");
      inputs.addElement(el);

      // Install comes first and deinstall last because each check below looks for the path written
      // by the call just before it.
      action.installAction(inputs, outLogObjects);


      OiipgClusterLogger clusterLogger=OiipgClusterLogger.getClusterLogger();

      if (!(OitFileOps.searchFileInListedFile(clusterLogger.getCopyListFile(), sourceLoc)))
          {
             testPass=false;

            msgStr=clusterLogger.getCopyListFile() + " does not contain listed file " + sourceLoc;

            // assertTrue raises a JUnit failure that is an Error, so it passes by the Exception
            // catches below and the deinstall step never runs.
            assertTrue(msgStr,testPass);
          }

      action.deinstallAction(inputs, outLogObjects);

      if (!(OitFileOps.searchFileInListedFile(clusterLogger.getRemoveListFile(), sourceLoc)))
          {
            testPass=false;

            msgStr=clusterLogger.getRemoveListFile() + " does not contain listed file " + sourceLoc;

            assertTrue(msgStr,testPass);
          }

      assertTrue(true);
    }
  catch(OiilActionException e)
    {
      msgStr="Exception during OUILib installAction : " + e.getMessage();
      e.printStackTrace();
      assertTrue(msgStr,false);
    }
  catch(Exception e)
    {
      msgStr="Exception during OUILib installAction : " + e.getMessage();
      e.printStackTrace();
      assertTrue(msgStr,false);
    }
}

 public void test2CreateDir()
 {
   String msgStr="";
   boolean testPass=true;

   try
     {
       OiilAction action =loader.getAction("createDir", OiixPlatform.getCurrentPlatform());

       Vector inputs = new Vector();
       Vector outLogObjects = new Vector();


      String destinationLoc= s_sBaseDirectory + File.separator +  "createDir1";

       // createDir takes its path under the destination key, whereas createFile uses source.
       OiilActionInputElement el = new OiilActionInputElement("destination", destinationLoc, false, "destination");
       inputs.addElement(el);
       el = new OiilActionInputElement("remoteNodes", s_saRemoteNodeList, false, "remoteNodes");
       inputs.addElement(el);


       action.installAction(inputs, outLogObjects);


       OiipgClusterLogger clusterLogger=OiipgClusterLogger.getClusterLogger();

       // Directory actions are checked against the dir and rmdir list files rather than the copy
       // and remove lists.
       if (!(OitFileOps.searchFileInListedFile(clusterLogger.getDirListFile(), destinationLoc)))
           {
             testPass=false;

             msgStr=clusterLogger.getDirListFile() + " does not contain listed file " + destinationLoc;

            assertTrue(msgStr,testPass);
           }


       action.deinstallAction(inputs, outLogObjects);

       if (!(OitFileOps.searchFileInListedFile(clusterLogger.getRmdirListFile(), destinationLoc)))
           {
             testPass=false;

            msgStr=clusterLogger.getRmdirListFile() + " does not contain listed file " + destinationLoc;

            assertTrue(msgStr,testPass);
           }

       assertTrue(true);
     }
   catch(OiilActionException e)
     {
       msgStr="Exception during OUILib installAction : " + e.getMessage();
       e.printStackTrace();
       assertTrue(msgStr,false);
     }
   catch(Exception e)
     {
       msgStr="Exception during OUILib installAction : " + e.getMessage();
       e.printStackTrace();
       assertTrue(msgStr,false);
     }
 }


public void setUp()
{
    libSetup();

}

public void libSetup()
{
  // A setup that failed earlier leaves the flag false, because the assertion failure exits before
  // the last line, so the next setUp tries again.
  if (s_bLibSetup) return;

  // Set first, so the scratch path is in place for all the remaining setup steps.
  System.setProperty("oracle.installer.scratchPath",s_sBaseDirectory);

  s_sJarLoc = System.getProperty("oracle.installer.oui_loc") + File.separator + "jlib" + File.separator + "Libraries" + File.separator  +"fileActionLib.jar";
   //Initialize RAC session
    super.racSetup("OUILib", false, packagePath);

    s_oContext = sessionSetup();

    //Load library
    try
      {
        loader=new OiisActionLibLoader(s_sJarLoc);
      }
    catch (IOException e)
      {
        // Fails the current test with the loader's message, leaving loader null and the flag
        // unset.
        assertTrue("IOException: " + e.getMessage(), false);
      }
  s_bLibSetup = true;

}
/**
 * Nothing is reset here, so the loader and the other static fields carry over to later tests.
 */
public void tearDown()
{

}

  public static void main(String[] sArgs)
    {
        TestRunner.run(suite());
    }
}
