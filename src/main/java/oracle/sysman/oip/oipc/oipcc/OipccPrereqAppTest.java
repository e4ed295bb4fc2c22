/*
 * Tests OipccPrereqApp in three ways: that it keeps the application name it is built with, that a
 * session is available after initialize once the platform properties are loaded, and that command
 * line parsing accepts a help request. Property loading and file selection work as in the session
 * test beside it. Both set global system properties that later tests also see.
 */
package oracle.sysman.oip.oipc.oipcc;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.sysman.oii.oiic.OiicInvalidCmdLineException;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oit.OitTestCase;

public class OipccPrereqAppTest extends OitTestCase
{

    public static Test suite()
    {
        return new TestSuite(OipccPrereqAppTest.class);
    }

    public void testConstruction() throws Exception
    {
        // The prereq location property is set before construction so the app is built with it
        // present; the value stays set for later tests in the same JVM.
        System.setProperty("oracle.prereq.prereqlocation", "/");
        OipccPrereqApp app = new OipccPrereqApp("prereq");
        
        assertTrue(app.getAppName().equals("prereq"));
    }
    
    public void testGetPrereqSession() throws Exception
    {
        // Properties are loaded before the app is built and initialized, so both steps run with
        // them set; getPrereqSession is read only after initialize.
        setSystemProperties(getTestPropsFileName());
        OipccPrereqApp app = new OipccPrereqApp("prereq");
        assertTrue(app.getAppName().equals("prereq"));

        app.initialize();

        assertTrue(app.getPrereqSession() != null);
    }
    
    public void testDisplayHelp() throws Exception
    {
        OipccPrereqApp app = new OipccPrereqApp("prereq");
        assertTrue(app.getAppName().equals("prereq"));

        // Mixes flags with NAME=value pairs and ends with -help. The test passes if parsing raises
        // no OiicInvalidCmdLineException; any other exception leaves through the throws clause and
        // errors the test.
        String[] testargs = {"-silent",
                             "ORACLE_HOME=/private/testuser/test",
                             "ORACLE_HOME_NAME=testhome",
                             "-help"};
        try
        {
        	app.processCommandLine(testargs);
        }
        catch(OiicInvalidCmdLineException e)
        {
        	assertTrue(false);
        }
    }

    public void testMain()
    {
    }

    public void testExecutePrereqs1() throws Exception
    {
    }
    
    public static void main(String[] sArgs)
    {
        TestRunner.run(suite());
    }
    
    /**
     * Loads the named properties file and stores every entry as a system property whose value is
     * the absolute test source location of the file's value.
     */
    private void setSystemProperties(String sPropFile) throws IOException
    {
        Properties testProps = new Properties();
        
        String propsFile = OiixPathOps.getNativeForm(sPropFile);
        FileInputStream in = new FileInputStream(propsFile);
        try
        {
            testProps.load(in);
        }
        finally
        {
            in.close();
        }

        for (Enumeration en = testProps.propertyNames(); en.hasMoreElements();)
        {
            String propName = (String)en.nextElement();
            System.setProperty(propName,
                               getTestSrcAbsLocation(testProps.getProperty(propName)));
        }

    }
    
    /**
     * Chooses the properties file by platform group, then by platform id inside GROUP_UNIX.
     * LINUX_X86, LINUX_IA64 and LINUX_64 share testinit_linux.props, SOLARIS gets
     * testinit_solaris.props, and GROUP_WINDOWS gets a backslash-separated testinit_w32.props name.
     */
    private String getTestPropsFileName()
    {
        String sFile = "";
        int curPlatId = OiixPlatform.getCurrentPlatform();
        
        // Platform group and platform ids as returned by OiixPlatform
        switch (OiixPlatform.getPlatGroup(curPlatId))
        {
            case OiixPlatform.GROUP_WINDOWS:
                sFile = "oracle\\sysman\\oip\\oipc\\oipcc\\" + "testinit_w32.props"; 
                break;
                
            case OiixPlatform.GROUP_UNIX:
                switch(curPlatId)
                {
                    case OiixPlatform.LINUX_X86:
                    case OiixPlatform.LINUX_IA64:
                    case OiixPlatform.LINUX_64:
                        sFile = "oracle/sysman/oip/oipc/oipcc/" + "testinit_linux.props";
                        return getTestSrcAbsLocation(sFile);
                  
                    case OiixPlatform.SOLARIS:
                        sFile = "oracle/sysman/oip/oipc/oipcc/" + "testinit_solaris.props";
                        return getTestSrcAbsLocation(sFile);
                        
                    default:
                        return getTestSrcAbsLocation(sFile);                        
                }

            default:
                break;
        }
        
        return getTestSrcAbsLocation(sFile);
    }    
}
