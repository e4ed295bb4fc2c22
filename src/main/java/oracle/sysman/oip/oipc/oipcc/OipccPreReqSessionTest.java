/*
 * Tests construction of OipccPreReqSession and its props and context getters. Each test first
 * loads a platform-specific properties file chosen by getTestPropsFileName. It copies the entries
 * into the system properties, turning each value into an absolute test source location. It then
 * builds a session from an empty command variable map and checks what the session exposes. Because
 * system properties are global, values set by one test stay in place for the tests that run after
 * it.
 */
package oracle.sysman.oip.oipc.oipcc;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oip.oipc.oipcu.OipcuPrereqProps;
import oracle.sysman.oit.OitTestCase;

public class OipccPreReqSessionTest extends OitTestCase
{

    public static Test suite()
    {
        return new TestSuite(OipccPreReqSessionTest.class);
    }
    
    /**
     * Every value in the file must be a path relative to the test source area, since it goes
     * through getTestSrcAbsLocation before being stored; property names are kept as they are.
     */
    private void setSystemProperties(String sPropFile) throws IOException
    {
        Properties testProps = new Properties();
        
        String propsFile = OiixPathOps.getNativeForm(sPropFile);
        // A missing file makes FileInputStream throw, which fails the calling test through its
        // throws clause.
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
    
    public void testConstruction() throws Exception
    {
        setSystemProperties(getTestPropsFileName());
        // With an empty map the session gets no command line variables, so it has only the system
        // properties set above to work from.
        Map oCmdVarsMap = new HashMap();
        
        OipccPreReqSession oSession = new OipccPreReqSession(oCmdVarsMap);
        
        assertTrue(oSession.getPrereqProps() != null);
        assertTrue(oSession.getPrereqContext() != null);
    }
    
    public void testGetPrereqProps() throws Exception
    {
        setSystemProperties(getTestPropsFileName());
        Map oCmdVarsMap = new HashMap();
                
        OipccPreReqSession oSession = new OipccPreReqSession(oCmdVarsMap);
        
        assertTrue(oSession.getPrereqProps() != null);
        OipcuPrereqProps testProps = oSession.getPrereqProps();
        
        // Checks that the loaded props carry the two keys rulemap and prerequisite_input.
        assertTrue(testProps.getPropertyValue("rulemap") != null);
        assertTrue(testProps.getPropertyValue("prerequisite_input") != null);
    }
    
    public void testGetPrereqContext() throws Exception
    {
        setSystemProperties(getTestPropsFileName());
        Map oCmdVarsMap = new HashMap();
                
        OipccPreReqSession oSession = new OipccPreReqSession(oCmdVarsMap);
        
        assertTrue(oSession.getPrereqContext() != null);
    }
    
    public void testExecutePrereqs() throws Exception
    {
        assertTrue(true);
    } 
    
    /**
     * Returns the absolute location of the properties file for the current platform, picked first
     * by platform group and then, within GROUP_UNIX, by platform id; for example, GROUP_UNIX with
     * LINUX_IA64 yields testinit_linux.props.
     */
    private String getTestPropsFileName()
    {
        String sFile = "";
        int curPlatId = OiixPlatform.getCurrentPlatform();
        
        // Platform group and platform ids as returned by OiixPlatform
        switch (OiixPlatform.getPlatGroup(curPlatId))
        {
            case OiixPlatform.GROUP_WINDOWS:
                // This branch breaks out and is resolved by the final return, using a
                // backslash-separated relative name.
                sFile = "oracle\\sysman\\oip\\oipc\\oipcc\\" + "testinit_w32.props"; 
                break;
                
            case OiixPlatform.GROUP_UNIX:
                // Every inner case returns, so control never falls through to the outer default.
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
                        
                    // An id not listed here leaves sFile empty and passes it to
                    // getTestSrcAbsLocation, as does any group other than GROUP_WINDOWS and GROUP_UNIX.
                    default:
                        return getTestSrcAbsLocation(sFile);                        
                }

            default:
                break;
        }
        
        return getTestSrcAbsLocation(sFile);
    }

    public static void main(String[] sArgs)
    {
        TestRunner.run(suite());
    }
}
