/*
 * Tests PatchObjectUtil's XML reading against one patch directory under OpatchJunitUtil.patchSH.
 * setUp builds File handles for that patch's actions and inventory files; each test then parses
 * one file with parseXMLFile and checks the objects returned by getContentActions or
 * getContentInventory. The actions test walks the component list in order and passes each
 * component's copy, jar, archive and make lists to a verify helper, together with the component's
 * 1-based position, so the helper knows which expectations apply. The inventory test checks
 * PatchInventory fields directly and passes its bug, platform and executable lists to further
 * helpers, which return false instead of failing on their own.
 */
package oracle.opatch;

import java.io.File;
import java.util.LinkedList;
import java.util.ListIterator;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;
import oracle.xml.parser.v2.XMLDocument;

public class PatchObjectUtilTest extends OitTestCase
{
    /**
     * The directory name is the patch ID that testGetContentInventory expects in patchID, so the
     * two must change together.
     */
    private String patchLocation = OpatchJunitUtil.patchSH+"/3811942";
    private String actionFilePath;
    private String inventoryFilePath;
    private File actionFile;
    private File inventoryFile;
    private XMLDocument document;

    public static Test suite() {
         return  new TestSuite(PatchObjectUtilTest.class);
    }

    /**
     * JUnit calls this before every test method, so both File fields are rebuilt each time;
     * constructing a File does not touch the disk, so a missing path is not detected here.
     */
    public void setUp()
    {
        actionFilePath = patchLocation+"/etc/config/actions";
        inventoryFilePath = patchLocation+"/etc/config/inventory";
        actionFile = new File(actionFilePath);
        inventoryFile = new File(inventoryFilePath);
    }

    /**
     * Expects exactly two PatchComponent entries in file order: the first required with six
     * actions, the second optional with two; list entries of any other type are skipped and not
     * counted.
     */
    public void testGetContentActions()
    {
        XMLDocument document = new XMLDocument();
        LinkedList componentList = null;
        LinkedList aList = null;
        LinkedList jList = null;
        LinkedList cList = null;
        LinkedList mList = null;
        PatchComponent pc = null;
        // Any exception from parsing or extraction fails the test at once, since componentList
        // would otherwise still be null when the iterator is taken below.
        try
        {
            document = PatchObjectUtil.parseXMLFile(actionFile);
            componentList = PatchObjectUtil.getContentActions(document);
        }
        catch(Exception e)
        {
            assertTrue("Exception thrown during parsing of XML file"+
                       "testGetContentActions could not complete",
                       false);
        }

        ListIterator iter = componentList.listIterator();
        // count is the 1-based position of the current PatchComponent; the per-component checks
        // and every verify helper key their expectations on it.
        int size = 0;
        int count = 0;
        while(iter.hasNext())
        {
            Object obj = iter.next();
            if(obj instanceof PatchComponent)
            {
                count++;
                pc = (PatchComponent)obj;

                String resultName = pc.getName();
                String resultVersion = pc.getVersion();
                boolean required = pc.isRequired();
                // All four lists are fetched before any is checked, so a NullPointerException from
                // any of the getters ends the test with a single message.
                try
                {
                    cList = pc.getCopyList();
                    jList = pc.getJarList();
                    aList = pc.getArchiveList();
                    mList = pc.getMakeList();
                }
                catch(NullPointerException npe)
                {
                    assertTrue("Caught NullPointerException while " +
                           "getting archive list or make list",false);
                }
                // The totals checked below agree with the helpers: for the first component two
                // copy, two archive and two make actions make six; for the second, its two jar
                // actions make two.
                size = pc.actionsSize();

                if(count == 1)
                {
                    assertTrue("Error in component name read from " +
                           "actions file in method PatchObjectUtil::" +
                           "getContentActions()", resultName.equals("oracle.rdbms"));

                    assertTrue("Error in component version read from " +
                            "actions file in method PatchObjectUtil::" +
                                       "getContentActions()", resultVersion.equals("10.1.0.2.0"));
                    assertTrue("Error in component Req/Opt read from " +
                            "actions file in method PatchObjectUtil::" +
                                       "getContentActions()", required);
                    if(size != 6)
                      {
                        assertTrue("Error in PatchObjectUtil::getContentActions " +
                        "The number of actions for component read from " +
                            "actions file is incorrect.",false);
                      }
                }
                if(count == 2)
                {
                    assertTrue("Error in component name read from actions file " +
                            "in method PatchObjectUtil::getContentActions()",
                            resultName.equals("oracle.sysman.console.db"));
                    assertTrue("Error in component version read from actions " +
                            "file in method PatchObjectUtil::getContentActions()",
                            resultVersion.equals("10.1.0.2.0"));
                    assertFalse("Error in component Req/Opt read from actions " +
                            "file in method PatchObjectUtil::getContentActions()",
                            required);

                    if(size != 2)
                    {
                        assertTrue("Error in PatchObjectUtil::getContentActions" +
                        " The number of actions for component read from actions " +
                                "file is incorrect.",false);
                    }
                }

                // Each helper gets count so it applies only this component's expectations; for the
                // component it does not inspect it returns true without looking at the list's
                // contents.
                boolean cResult = verifyCopyActions(cList, count);
                boolean jResult = verifyJarActions(jList, count);
                boolean aResult = verifyArchiveActions(aList, count);
                boolean mResult = verifyMakeActions(mList, count);

                assertTrue("Error in reading copy actions in method " +
                       "PatchObjectUtil::getContentActions()",cResult);

                assertTrue("Error in reading jar actions in method " +
                                              "PatchObjectUtil::getContentActions()",jResult);

                assertTrue("Error in reading archive actions in method " +
                       "PatchObjectUtil::getContentActions()",aResult);

                assertTrue("Error in reading make actions in method " +
                       "PatchObjectUtil::getContentActions()",mResult);
            }
        }

        /* Verify that count is 2, since there are 2 components in the actions*/
        if(count != 2)
        {
            // An empty component list never enters the loop, so count stays 0 and the test fails
            // here.
            assertTrue("All components were not read from the actions file in " +
                                "method PatchObjectUtil::getContentActions()",false);
        }

    }

    /**
     * Parses the inventory file and compares each PatchInventory field with a fixed string,
     * including the creation time with its hrs suffix and the time zone name, then the three lists
     * and three boolean flags.
     */
    public void testGetContentInventory()
    {
        XMLDocument document = new XMLDocument();
        PatchInventory pi = null;

        // A parse or extraction failure fails the test here; otherwise pi would be null at the
        // first field access.
        try
        {
            document = PatchObjectUtil.parseXMLFile(inventoryFile);
            pi = PatchObjectUtil.getContentInventory(document);
        }
        catch(Exception e)
        {
            assertTrue("Exception thrown during parsing of XML file"+
                           "testGetContentInventory could not complete",
                           false);
        }
        assertTrue("Error while reading patch id in getContentInventory()",
               pi.patchID.equals("3811942"));
        assertTrue("Error while reading year of creation in getContentInventory()",
               pi.creationYear.equals("2004"));
        assertTrue("Error while reading month of creation in getContentInventory()",
                   pi.creationMonth.equals("Aug"));
        assertTrue("Error while reading day of creation in getContentInventory()",
               pi.creationDay.equals("31"));
        assertTrue("Error while reading time of creation in getContentInventory()",
               pi.creationTime.equals("12:06:28 hrs"));
        assertTrue("Error while reading time zone of creation in getContentInventory()",
               pi.creationZone.equals("US/Pacific"));
        // The expected formatted value is the month, day, year, hour, minute and second already
        // asserted above, joined by underscores, with the colons and the hrs suffix removed.
        assertTrue("Error in formatCreationDate, getContentInventory failed",
                   pi.getFormatCreationDate().equals("Aug_31_2004_12_06_28"));
        boolean bugResult = verifyBugList(pi.bugsToFix);
        assertTrue("Error in reading bugList from inventory file in " +
                   "method getContentInventory",bugResult);
        boolean platformResult = verifyPlatformList(pi.supportedPlatforms);
        assertTrue("Error in reading PlatformList from inventory file in " +
                   "method getContentInventory",platformResult);
        boolean execResult = verifyExecutablesList(pi.executablesList);
        assertTrue("Error in reading Executables List from inventory file in " +
               "method getContentInventory",execResult);
        // instanceShutdown and rollbackable must be true and rollingPatch false.
        assertTrue("Error in reading instanceShutdown from inventory file in " +
               "method getContentInventory",pi.instanceShutdown);
        assertTrue("Error in reading online RAC installable from inventory file in " +
               "method getContentInventory",!pi.rollingPatch);
        assertTrue("Error in reading deinstallable from inventory file in "+
               "method getContentInventory",pi.rollbackable);

    }

    /**
     * Checks String entries in order against expResult and requires exactly three of them; entries
     * of other types are skipped.
     */
    private boolean verifyExecutablesList(LinkedList execList)
{
    String expResult[] = {"bin/oracle","bin/extjob","bin/extjobo"};
    ListIterator iter = execList.listIterator();
    int counter = 0;
    while(iter.hasNext())
    {
        Object obj = iter.next();
        if(obj instanceof String)
        {
            String s = (String)obj;
            // Each entry is compared before counter is incremented, so the i-th String entry is
            // checked against expResult[i].
            if(!s.equals(expResult[counter]))
            {
                return false;
            }
            counter++;
        }
    }
    if(counter == 3)
        return true;
    else
        return false;
}

    /**
     * The first Platform entry must match expPlatform1 and the second expPlatform2, by both ID and
     * description, and there must be exactly two; a third entry passes the per-item checks but
     * fails the final count.
     */
    private boolean verifyPlatformList(LinkedList platformList)
{
    // The constructor takes the description first and the ID second, and getDesc and getID return
    // them, so these objects only hold the expected values.
    Platform expPlatform1 = new Platform("Linux Intel","46");
    Platform expPlatform2 = new Platform("Windows 2000","43");
    ListIterator iter = platformList.listIterator();
    int counter = 0;
    while(iter.hasNext())
    {
        Object obj = iter.next();
        if(obj instanceof Platform)
        {
            counter++;
            Platform p = (Platform)obj;
            String id = p.getID();
            String desc = p.getDesc();
            if(counter == 1)
            {
                if(!(id.equals(expPlatform1.getID())))
                    return false;
                if(!(desc.equals(expPlatform1.getDesc())))
                    return false;
            }
            else if(counter == 2)
            {
                if(!(id.equals(expPlatform2.getID())))
                    return false;
                if(!(desc.equals(expPlatform2.getDesc())))
                    return false;
            }
        }
    }
    if(counter == 2)
        return true;
    else
        return false;
}

    /**
     * Follows the same pattern as verifyPlatformList: the first two Bug entries must match expBug1
     * and expBug2 by ID and description, and the list must hold exactly two Bug entries.
     */
    private boolean verifyBugList(LinkedList bugList)
{
    Bug expBug1 = new Bug("3811942","MERGE LABEL REQUEST ON TOP OF 10.1.0.2");
    Bug expBug2 = new Bug("3811943","dummy bug");
    ListIterator iter = bugList.listIterator();
    int counter = 0;
    while(iter.hasNext())
    {
        Object obj = iter.next();
        if(obj instanceof Bug)
        {
            counter++;
            Bug b = (Bug)obj;
            String id = b.getBugID();
            String desc = b.getDesc();
            if(counter == 1)
            {
                if(!(id.equals(expBug1.getBugID())))
                    return false;
                if(!(desc.equals(expBug1.getDesc())))
                    return false;
            }
            else if(counter == 2)
            {
                if(!(id.equals(expBug2.getBugID())))
                    return false;
                if(!(desc.equals(expBug2.getDesc())))
                    return false;
            }
        }
    }
    if(counter == 2)
        return true;
    else
        return false;
}

    /**
     * Copy actions are checked only for the first component, which must have exactly two
     * CopyAction entries with the listed name, path, filename and line numbers 5 and 6. For the
     * second component the list is walked but nothing is compared.
     */
    private boolean verifyCopyActions(LinkedList list, int count)
{
    int counter = 0;
    try
    {
        // A null list throws NullPointerException here, and the catch below turns it into a test
        // failure rather than a false result.
        ListIterator iter = list.listIterator();
        while(iter.hasNext())
        {
            Object obj = iter.next();
            if(obj instanceof CopyAction)
            {
                counter++;
                CopyAction caction = (CopyAction)obj;
                String cname = caction.getCopyName();
                String cpath = caction.getPath();
                String cfilename = caction.getFilename();
                int lineNumber = caction.getLineNumber();

                if(counter == 1 && count == 1)
                {
                    if(!(cname.equals("prvtpexp.plb")))
                        return false;
                    if(!(cpath.equals("rdbms/admin")))
                        return false;
                    // The expected filename is the path and the name joined by a slash, e.g.
                    // rdbms/admin plus prvtpexp.plb.
                    if(!(cfilename.equals("rdbms/admin/prvtpexp.plb")))
                        return false;
                    if(!(lineNumber == 5))
                        return false;

                }
                else if(counter == 2 && count == 1)
                {
                    if(!(cname.equals("sjsex.o")))
                        return false;

                    if(!(cpath.equals("rdbms/lib")))
                        return false;

                    if(!(cfilename.equals("rdbms/lib/sjsex.o")))
                        return false;
                    if(!(lineNumber == 6))
                        return false;

                }
            }
        }
        // The second component returns true before the count check, so any copy list passes for
        // it, including an empty one.
        if(count == 2)
        return true;
    }
    catch(NullPointerException e)
    {
        assertTrue("Caught NullPointerException while verifying copy list,"+
                   "testgetContentActions() failed",false);
        return false;
    }
    if(counter != 2)
        return false;
    else
        return true;

}

    /**
     * The reverse of the copy check: jar actions are compared only for the second component, which
     * needs exactly two JarAction entries with line numbers 11 and 12. Jar actions of both
     * components are printed to standard output.
     */
    private boolean verifyJarActions(LinkedList list, int count)
{
    int counter = 0;
    try
    {
        ListIterator iter = list.listIterator();
        while(iter.hasNext())
        {
            Object obj = iter.next();
            if(obj instanceof JarAction)
            {
                counter++;
                JarAction jaction = (JarAction)obj;
                String jname = jaction.getJarName();
                String jpath = jaction.getJarPath();
                String className = jaction.getClassName();
                int lineNumber = jaction.getLineNumber();
                System.out.println("LineNumber:"+lineNumber);
                System.out.println("Jname:"+jname);
                System.out.println("Jpath:"+jpath);
                System.out.println("classname:"+className);
                if(counter == 1 && count == 2)
                {
                    if(!(jname.equals("emca.jar")))
                        return false;
                    if(!(jpath.equals("jlib")))
                        return false;
                    // className only has to contain this path somewhere, through indexOf, so extra
                    // leading or trailing text still passes.
                    if(!(className.indexOf("jlib/emca.jar/oracle/sysman/emcp/EMConfig.class") != -1))
                        return false;
                    if(!(lineNumber == 11))
                        return false;

                }
                else if(counter == 2 && count == 2)
                {
                    if(!(jname.equals("emca.jar")))
                        return false;
                    if(!(jpath.equals("jlib")))
                        return false;
                    if(!(className.indexOf("jlib/emca.jar/oracle/sysman/emcp/IEMCAConstants.class") != -1))
                        return false;
                    if(!(lineNumber == 12))
                        return false;

                }
            }
        }
        // For the first component the jar list is accepted whatever it holds.
        if(count == 1)
        return true;
    }
    catch(NullPointerException e)
    {
        assertTrue("Caught NullPointerException while verifying Jar list,"+
                   "testgetContentActions() failed",false);
        return false;
    }
    if(counter != 2)
        return false;
    else
        return true;

}

    /**
     * Archive actions are checked only for the first component: exactly two ArchiveAction entries
     * from the same archive and path, with line numbers 3 and 4.
     */
    private boolean verifyArchiveActions(LinkedList list, int count)
{
    int counter = 0;
    try
    {
        ListIterator iter = list.listIterator();
        while(iter.hasNext())
        {
            Object obj = iter.next();
            if(obj instanceof ArchiveAction)
            {
                counter++;
                ArchiveAction aaction = (ArchiveAction)obj;
                String archiveFileName = aaction.getArchiveName();
                String archivePath = aaction.getArchivePath();
                String objectName = aaction.getObjectName();
                int lineNumber = aaction.getLineNumber();

                if(counter == 1 && count == 1)
                {
                    if(!(archiveFileName.equals("libserver10.a")))
                        return false;
                    if(!(archivePath.equals("lib")))
                        return false;
                    // objectName is expected as archive path, archive name and object file joined
                    // by slashes, e.g. lib, libserver10.a and hosp.o.
                    if(!(objectName.equals("lib/libserver10.a/hosp.o")))
                        return false;
                    if(lineNumber != 3)
                        return false;

                }
                else if(counter == 2 && count == 1)
                {
                    if(!(archiveFileName.equals("libserver10.a")))
                        return false;

                    if(!(archivePath.equals("lib")))
                        return false;

                    if(!(objectName.equals("lib/libserver10.a/prse.o")))
                        return false;

                    if(lineNumber != 4)
                        return false;
                }
            }
        }
        // For the second component the archive list is accepted without checking.
        if(count == 2)
        return true;
    }
    catch(NullPointerException e)
    {
        assertTrue("Caught NullPointerException while verifying Archive list,"+
                   "testgetContentActions() failed",false);
        return false;
    }
    if(counter != 2)
        return false;
    else
        return true;

}

    private boolean verifyMakeActions(LinkedList list, int count)
{
    int counter = 0;
    try
    {
        ListIterator iter = list.listIterator();
        while(iter.hasNext())
        {
            Object obj = iter.next();
            if(obj instanceof MakeAction)
            {
                counter++;
                MakeAction maction = (MakeAction)obj;
                String changeDir = maction.getChangeDirectory();
                String makeFile = maction.getMakeFile();
                String makeTarget = maction.getMakeTarget();
                int lineNumber = maction.getLineNumber();

                if(counter == 1 && count == 1)
                {
                    if(!(changeDir.equals("rdbms/lib")))
                        return false;
                    if(!(makeFile.equals("ins_rdbms.mk")))
                        return false;
                    if(!(makeTarget.equals("iextjob")))
                        return false;
                    if(lineNumber != 7)
                        return false;

                }
                else if(counter == 2 && count == 1)
                {
                    if(!(changeDir.equals("rdbms/lib")))
                        return false;

                    if(!(makeFile.equals("ins_rdbms.mk")))
                        return false;

                    if(!(makeTarget.equals("iextjobo")))
                        return false;

                    if(lineNumber != 8)
                        return false;
                }
            }
        }
        // For the second component the make list is accepted without checking, as with copy and
        // archive actions.
        if(count == 2)
        return true;
    }
    catch(NullPointerException e)
    {
        assertTrue("Caught NullPointerException while verifying Make list,"+
                   "testgetContentActions() failed",false);
        return false;
    }
    if(counter != 2)
        return false;
    else
        return true;
}

}
