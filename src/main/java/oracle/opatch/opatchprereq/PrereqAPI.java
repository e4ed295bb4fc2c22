/*
 * The prerequisite checks run before patches are applied to or rolled back from a home. Each
 * check returns a PrereqResult: PASSED, FAILED with the reasons as details, or NOT_EXECUTED when
 * there was nothing to check.
 */
package oracle.opatch.opatchprereq;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.opatch.ArchiveAction;
import oracle.opatch.CopyAction;
import oracle.opatch.JarAction;
import oracle.opatch.Locker;
import oracle.opatch.MakeAction;
import oracle.opatch.OPatchEnv;
import oracle.opatch.OPatchSession;
import oracle.opatch.OneOffEntry;
import oracle.opatch.OracleHomeInventory;
import oracle.opatch.PatchAction;
import oracle.opatch.PatchComponent;
import oracle.opatch.PatchComponentMissing;
import oracle.opatch.PatchObject;
import oracle.opatch.Platform;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * Static prerequisite checks.
 */
public class PrereqAPI
{
    /** The oldest installer version a home may have. */
    private static final String MIN_OUI_VERSION = "10.1.0.2.0";

    /**
     * Checks that the patches do something in the home: NOT_EXECUTED when none of their
     * components is installed there, FAILED when a required component is missing or an action
     * cannot be applied.
     */
    public static PrereqResult checkApplicable(String oracleHome, PatchObject[] patches)
    {
        PrereqResult res = new PrereqResult();
        try
        {
            OracleHomeInventory inv = loadInventory(oracleHome);
            boolean anyApplies = false;
            for (int i = 0; i < patches.length; i++)
            {
                PatchObject p = patches[i];
                PatchComponent[] req = p.getRequiredPatchComponents();
                PatchComponent[] opt = p.getOptionalPatchComponents();
                PatchComponent[] all = new PatchComponent[req.length + opt.length];
                System.arraycopy(req, 0, all, 0, req.length);
                System.arraycopy(opt, 0, all, req.length, opt.length);
                PatchComponent[] found = inv.haveComponents(all);
                Vector missingReq = new Vector();
                int missing = 0;
                for (int c = 0; c < found.length; c++)
                {
                    if (found[c] instanceof PatchComponentMissing)
                    {
                        missing++;
                        if (c < req.length)
                        {
                            missingReq.add(all[c].getName() + " " + all[c].getVersion());
                        }
                    }
                }
                if (p.isNoOp() || missing == all.length)
                {
                    res.addDetail("Patch " + p.getPatchID() + " changes nothing in this home.");
                    continue;
                }
                for (int c = 0; c < missingReq.size(); c++)
                {
                    res.fail("Patch " + p.getPatchID() + " needs component " + missingReq.get(c)
                             + ", which is not installed.");
                }
                anyApplies = true;
                PatchAction[] actions = p.getPatchActions();
                for (int a = 0; a < actions.length; a++)
                {
                    if (!actions[a].applicable(oracleHome, p.getPatchLocation()))
                    {
                        res.fail("Patch " + p.getPatchID() + ": the action on line "
                                 + actions[a].getLineNumber() + " of "
                                 + actions[a].getOwningComponentDesc() + " cannot be applied.");
                    }
                }
            }
            if (res.getResult() != PrereqResult.ExecuteStatus.FAILED && anyApplies)
            {
                res.setResult(PrereqResult.ExecuteStatus.PASSED);
            }
        }
        catch (Exception e)
        {
            res.fail(e.getMessage());
        }
        return res;
    }

    /**
     * Checks that the central inventory lists the home.
     */
    public static PrereqResult checkCentralInventoryForOH(String oracleHome)
    {
        PrereqResult res = new PrereqResult();
        if (findHome(res, oracleHome) != null)
        {
            res.setResult(PrereqResult.ExecuteStatus.PASSED);
        }
        return res;
    }

    /**
     * Checks that the central inventory lists the home and can be written.
     */
    public static PrereqResult checkCentralInventoryForRWSession(String oracleHome)
    {
        PrereqResult res = new PrereqResult();
        if (findHome(res, oracleHome) != null)
        {
            File contents = new File(centralInventory(), "ContentsXML");
            if (contents.canWrite() && new File(contents, "inventory.xml").canWrite())
            {
                res.setResult(PrereqResult.ExecuteStatus.PASSED);
            }
            else
            {
                res.fail("The central inventory " + contents + " cannot be written.");
            }
        }
        return res;
    }

    /**
     * Checks that the folder is a central inventory: it holds a readable ContentsXML/inventory.xml.
     */
    public static PrereqResult checkCentralInventoryLocation(String centralInvDir)
    {
        PrereqResult res = new PrereqResult();
        File xml = new File(centralInvDir, "ContentsXML/inventory.xml");
        if (xml.isFile() && xml.canRead())
        {
            res.setResult(PrereqResult.ExecuteStatus.PASSED);
        }
        else
        {
            res.fail("No readable central inventory at " + centralInvDir + ".");
        }
        return res;
    }

    /**
     * Checks that the inventory pointer file can be read and names a central inventory.
     */
    public static PrereqResult checkOraInstLocation(String oraInstLocFile)
    {
        PrereqResult res = new PrereqResult();
        File f = new File(oraInstLocFile);
        String centralInvDir = f.isFile() && f.canRead() ? OPatchEnv.getCentralInvLoc(oraInstLocFile) : null;
        if (centralInvDir == null || centralInvDir.length() == 0)
        {
            res.fail("The inventory pointer " + oraInstLocFile + " names no central inventory.");
            return res;
        }
        return checkCentralInventoryLocation(centralInvDir);
    }

    /**
     * Checks that the home is an installed home: it has a home inventory.
     */
    public static PrereqResult checkOracleHome(String oracleHome)
    {
        PrereqResult res = new PrereqResult();
        File comps = new File(OracleHomeInventory.getCompsXMLLocation(oracleHome));
        if (comps.isFile() && comps.canRead())
        {
            res.setResult(PrereqResult.ExecuteStatus.PASSED);
        }
        else
        {
            res.fail(oracleHome + " is not an installed home: " + comps + " is missing.");
        }
        return res;
    }

    /**
     * Checks that the home holds the installer: oui/jlib/OraInstaller.jar.
     */
    public static PrereqResult checkOUILocation(String oracleHome)
    {
        return checkRequiredLibs(oracleHome, new String[] {"OraInstaller.jar"});
    }

    /**
     * Checks that the home's installer, as its oui/oraparam.ini names it, is recent enough.
     */
    public static PrereqResult checkOUIVersionCompatible(String oracleHome)
    {
        PrereqResult res = new PrereqResult();
        Properties param = new Properties();
        String version;
        boolean recent;
        try
        {
            InputStream in = new FileInputStream(ouiLocation(oracleHome) + "/oraparam.ini");
            param.load(in);
            in.close();
            version = param.getProperty("OUI_VERSION");
            recent = version != null
                && OracleHomeInventory.compareVersions(version, MIN_OUI_VERSION) >= 0;
        }
        catch (Exception e)
        {
            res.fail("Cannot read the installer version: " + e.getMessage());
            return res;
        }
        if (recent)
        {
            res.setResult(PrereqResult.ExecuteStatus.PASSED);
        }
        else
        {
            res.fail("Installer version " + version + " is older than " + MIN_OUI_VERSION + ".");
        }
        return res;
    }

    /**
     * Checks that a Java runtime can be run: the home's jdk, or else the one JavaHome names.
     */
    public static PrereqResult checkJDK(String oracleHome)
    {
        PrereqResult res = new PrereqResult();
        String[] homes = {oracleHome + "/jdk", System.getProperty("JavaHome")};
        for (int i = 0; i < homes.length; i++)
        {
            if (homes[i] != null && new File(homes[i], "bin/java").canExecute())
            {
                res.setResult(PrereqResult.ExecuteStatus.PASSED);
                res.addDetail(homes[i]);
                return res;
            }
        }
        res.fail("No Java runtime in " + homes[0] + " or " + homes[1] + ".");
        return res;
    }

    /**
     * Checks that every named library is in the home's oui/jlib.
     */
    public static PrereqResult checkRequiredLibs(String oracleHome, String[] libNames)
    {
        PrereqResult res = new PrereqResult();
        for (int i = 0; i < libNames.length; i++)
        {
            File lib = new File(ouiLocation(oracleHome) + "/jlib", libNames[i]);
            if (!lib.isFile() || !lib.canRead())
            {
                res.fail("Library " + lib + " is missing.");
            }
        }
        if (res.getResult() != PrereqResult.ExecuteStatus.FAILED)
        {
            res.setResult(PrereqResult.ExecuteStatus.PASSED);
        }
        return res;
    }

    /**
     * Checks that no patching session holds the home's lock.
     */
    public static PrereqResult checkIfOHLockedForPatching(String oracleHome)
    {
        PrereqResult res = new PrereqResult();
        try
        {
            if (Locker.isLock(oracleHome))
            {
                res.fail("The home " + oracleHome + " is locked by another patching session.");
            }
            else
            {
                res.setResult(PrereqResult.ExecuteStatus.PASSED);
            }
        }
        catch (Exception e)
        {
            res.fail(e.getMessage());
        }
        return res;
    }

    /**
     * Checks that the user may patch: the user is known and can write temporary files.
     */
    public static PrereqResult checkUserAdminPrivilege()
    {
        PrereqResult res = new PrereqResult();
        String user = System.getProperty("user.name");
        File tmp = new File(System.getProperty("java.io.tmpdir"));
        if (user != null && user.length() > 0 && tmp.canWrite())
        {
            res.setResult(PrereqResult.ExecuteStatus.PASSED);
        }
        else
        {
            res.fail("User " + user + " cannot write to " + tmp + ".");
        }
        return res;
    }

    /**
     * Checks that every node the central inventory lists for the home is known to this machine.
     */
    public static PrereqResult checkRACNodeList(String oracleHome)
    {
        PrereqResult res = new PrereqResult();
        String[] nodes = nodes(res, oracleHome);
        for (int i = 0; nodes != null && i < nodes.length; i++)
        {
            try
            {
                java.net.InetAddress.getByName(nodes[i]);
            }
            catch (Exception e)
            {
                res.fail("Node " + nodes[i] + " is unknown.");
            }
        }
        return passIfNotFailed(res);
    }

    /**
     * Checks that a command can be run on every remote node of the home.
     */
    public static PrereqResult checkRemoteCommandInvocable(String oracleHome)
    {
        PrereqResult res = new PrereqResult();
        String[] nodes = nodes(res, oracleHome);
        for (int i = 0; nodes != null && i < nodes.length; i++)
        {
            runRemote(res, new String[] {"ssh", "-o", "BatchMode=yes", nodes[i], "true"});
        }
        return passIfNotFailed(res);
    }

    /**
     * Checks that a file can be copied to and removed from every remote node of the home.
     */
    public static PrereqResult checkRemoteCopyAndRemove(String oracleHome)
    {
        PrereqResult res = new PrereqResult();
        String[] nodes = nodes(res, oracleHome);
        for (int i = 0; nodes != null && i < nodes.length; i++)
        {
            String target = "/tmp/prereq_copy_check_" + System.getProperty("user.name");
            if (runRemote(res, new String[] {"scp", "-B", OracleHomeInventory.getCompsXMLLocation(oracleHome),
                                          nodes[i] + ":" + target}))
            {
                runRemote(res, new String[] {"ssh", "-o", "BatchMode=yes", nodes[i], "rm", "-f", target});
            }
        }
        return passIfNotFailed(res);
    }

    /**
     * Checks that a clustered home has a cluster software home registered in the central inventory.
     */
    public static PrereqResult checkForCRSHomeIfRAC(String oracleHome)
    {
        PrereqResult res = new PrereqResult();
        String[] nodes = nodes(res, oracleHome);
        if (nodes != null && nodes.length > 0)
        {
            NodeList homes = centralHomes(res);
            boolean crs = false;
            for (int i = 0; homes != null && i < homes.getLength(); i++)
            {
                crs |= "true".equalsIgnoreCase(((Element) homes.item(i)).getAttribute("CRS"));
            }
            if (!crs)
            {
                res.fail("The home is clustered but no cluster software home is registered.");
            }
        }
        return passIfNotFailed(res);
    }

    /**
     * Checks that every location holds a readable patch.
     */
    public static PrereqResult checkPatchShipHome(String[] patchLocs)
    {
        PrereqResult res = new PrereqResult();
        for (int i = 0; i < patchLocs.length; i++)
        {
            try
            {
                new PatchObject(patchLocs[i]);
            }
            catch (Exception e)
            {
                res.fail(patchLocs[i] + " is not a valid patch: " + e.getMessage());
            }
        }
        return passIfNotFailed(res);
    }

    /**
     * Checks that every patch is meant for the platform this runs on.
     */
    public static PrereqResult checkPatchApplicableOnCurrentPlatform(String oracleHome,
                                                                     PatchObject[] patches)
    {
        PrereqResult res = new PrereqResult();
        Platform current = new Platform("current", String.valueOf(OiixPlatform.getCurrentPlatform()));
        for (int i = 0; i < patches.length; i++)
        {
            Platform[] platforms = patches[i].getPlatforms();
            boolean ok = false;
            for (int j = 0; j < platforms.length; j++)
            {
                ok |= platforms[j].isCompatible(current);
            }
            if (!ok)
            {
                res.fail("Patch " + patches[i].getPatchID() + " is not for platform "
                         + current.getID() + ".");
            }
        }
        return passIfNotFailed(res);
    }

    /**
     * Checks that every patch may be rolled back.
     */
    public static PrereqResult checkRollbackable(String oracleHome, PatchObject[] patches)
    {
        PrereqResult res = new PrereqResult();
        for (int i = 0; i < patches.length; i++)
        {
            if (!patches[i].isRollBackable())
            {
                res.fail("Patch " + patches[i].getPatchID() + " cannot be rolled back.");
            }
        }
        return passIfNotFailed(res);
    }

    /**
     * Checks that the system commands the patch's actions run are on the PATH, and that each given
     * executable of the home that exists can be run.
     */
    public static PrereqResult checkSystemCommandAvailable(String oracleHome, OneOffEntry oneOff,
                                                           String[] executables)
    {
        PrereqResult res = new PrereqResult();
        PatchAction[] actions = oneOff.getPatchActions();
        for (int i = 0; actions != null && i < actions.length; i++)
        {
            String cmd = actions[i] instanceof ArchiveAction ? "ar"
                         : actions[i] instanceof MakeAction ? "make"
                         : actions[i] instanceof JarAction ? "jar" : null;
            if (cmd != null && !onPath(cmd))
            {
                res.fail("Command " + cmd + " is not on the PATH.");
            }
        }
        for (int i = 0; executables != null && i < executables.length; i++)
        {
            File f = new File(executables[i]);
            if (f.exists() && !f.canExecute())
            {
                res.fail(executables[i] + " cannot be run.");
            }
        }
        return passIfNotFailed(res);
    }

    /**
     * Checks that no running process of this user runs one of the patch's executables or holds
     * open a home file that the patch's copy, archive or jar actions change.
     */
    public static PrereqResult checkActiveFilesAndExecutables(String oracleHome, PatchObject patch)
    {
        PrereqResult res = new PrereqResult();
        String[] executables = patch.getExecutables(oracleHome);
        Vector homeFiles = new Vector();
        PatchAction[] actions = patch.getPatchActions();
        for (int i = 0; actions != null && i < actions.length; i++)
        {
            String file = actions[i] instanceof CopyAction
                ? ((CopyAction) actions[i]).filesTouched(oracleHome)[1]
                : actions[i] instanceof ArchiveAction
                ? ((ArchiveAction) actions[i]).filesTouched(oracleHome)[0]
                : actions[i] instanceof JarAction
                ? ((JarAction) actions[i]).getParentFilePath(oracleHome) : null;
            try
            {
                homeFiles.add(new File(file).toPath().toRealPath());
            }
            catch (Exception e)
            {
                // No such file: no process holds it.
            }
        }
        File[] procs = new File("/proc").listFiles();
        for (int i = 0; procs != null && i < procs.length; i++)
        {
            Path exe;
            try
            {
                exe = Files.readSymbolicLink(new File(procs[i], "exe").toPath());
            }
            catch (Exception e)
            {
                continue;
            }
            for (int j = 0; j < executables.length; j++)
            {
                if (exe.equals(new File(executables[j]).toPath().toAbsolutePath().normalize()))
                {
                    res.fail(executables[j] + " is running as process " + procs[i].getName() + ".");
                }
            }
            File[] fds = new File(procs[i], "fd").listFiles();
            for (int j = 0; fds != null && j < fds.length; j++)
            {
                try
                {
                    Path open = Files.readSymbolicLink(fds[j].toPath());
                    if (homeFiles.contains(open))
                    {
                        res.fail(open + " is open in process " + procs[i].getName() + " (" + exe
                                 + ").");
                    }
                }
                catch (Exception e)
                {
                    // The descriptor was closed meanwhile.
                }
            }
        }
        return passIfNotFailed(res);
    }

    /**
     * Checks that the home's file system has room for the patches' files and the backups of the
     * home files they replace.
     */
    public static PrereqResult checkSystemSpace(String oracleHome, OneOffEntry[] oneOffs,
                                                String[] patchLocs)
    {
        PrereqResult res = new PrereqResult();
        long needed = 0;
        for (int i = 0; i < patchLocs.length; i++)
        {
            needed += size(new File(patchLocs[i]));
        }
        for (int i = 0; i < oneOffs.length; i++)
        {
            String[][] files = oneOffs[i].getFilesTouched(oracleHome);
            for (int j = 0; files != null && j < files.length; j++)
            {
                needed += size(new File(files[j][1]));
            }
        }
        long free = new File(oracleHome).getUsableSpace();
        res.addDetail("Needed " + needed + " bytes, free " + free + " bytes.");
        if (free < needed)
        {
            res.fail("Not enough space in " + oracleHome + ".");
        }
        return passIfNotFailed(res);
    }

    /**
     * Sorts the patch IDs into those installed in the home and those not; FAILED when any is not.
     */
    public static PrereqResult checkInstalledOneOffs(String oracleHome, String[] patchIds,
                                                     Vector installedOut, Vector notInstalledOut)
    {
        PrereqResult res = new PrereqResult();
        try
        {
            OneOffEntry[] installed = loadInventory(oracleHome).getInstalledPatches();
            for (int i = 0; i < patchIds.length; i++)
            {
                boolean found = false;
                for (int j = 0; j < installed.length; j++)
                {
                    found |= patchIds[i].equals(installed[j].getID());
                }
                if (found)
                {
                    installedOut.add(patchIds[i]);
                }
                else
                {
                    notInstalledOut.add(patchIds[i]);
                    res.fail("Patch " + patchIds[i] + " is not installed.");
                }
            }
        }
        catch (Exception e)
        {
            res.fail(e.getMessage());
        }
        return passIfNotFailed(res);
    }

    /**
     * Checks the patches against the one-offs installed in the home.
     */
    public static PrereqResult checkConflictAgainstOH(String oracleHome, OneOffEntry[] oneOffs)
        throws Exception
    {
        return checkConflictAgainstOHWithDetail(oracleHome, oneOffs);
    }

    /**
     * Checks the patches against the one-offs installed in the home; the matrix has a row per
     * patch and a column per installed one-off.
     */
    public static ConflictMatrixOutput checkConflictAgainstOHWithDetail(String oracleHome,
                                                                         OneOffEntry[] oneOffs)
        throws Exception
    {
        return conflictMatrix(oracleHome, oneOffs, loadInventory(oracleHome).getInstalledPatches());
    }

    /**
     * Checks the patches against each other.
     */
    public static PrereqResult checkConflictAmongPatches(String oracleHome, OneOffEntry[] oneOffs)
        throws Exception
    {
        return checkConflictAmongPatchesWithDetail(oracleHome, oneOffs);
    }

    /**
     * Checks the patches against each other; the matrix has a row and a column per patch, and a
     * patch is not compared with itself.
     */
    public static ConflictMatrixOutput checkConflictAmongPatchesWithDetail(String oracleHome,
                                                                            OneOffEntry[] oneOffs)
        throws Exception
    {
        return conflictMatrix(oracleHome, oneOffs, oneOffs);
    }

    /**
     * Fills a matrix with the relation of each patch (row) to each other entry (column): identical,
     * bug superset, bug subset, bug conflict, file conflict or none. A bug or file conflict fails
     * the result.
     */
    private static ConflictMatrixOutput conflictMatrix(String oracleHome, OneOffEntry[] rows,
                                                       OneOffEntry[] columns)
    {
        ConflictMatrixOutput out = new ConflictMatrixOutput(rows.length, columns.length);
        ConflictHandler ch = new ConflictHandler();
        for (int r = 0; r < rows.length; r++)
        {
            String[] bugs = rows[r].getBugsFixed();
            for (int c = 0; c < columns.length; c++)
            {
                if (rows[r] == columns[c])
                {
                    continue;
                }
                OneOffEntry[] other = {columns[c]};
                ConflictMatrixOutput.ConflictType type;
                if (ch.checkIdenticalPatch(other, bugs).length > 0)
                {
                    type = ConflictMatrixOutput.ConflictType.IDENTICAL;
                }
                else if (ch.checkBugSuperset(other, bugs, null).length > 0)
                {
                    type = ConflictMatrixOutput.ConflictType.BUG_SUPERSET;
                }
                else if (ch.checkBugSubset(other, bugs, null).length > 0)
                {
                    type = ConflictMatrixOutput.ConflictType.BUG_SUBSET;
                }
                else if (ch.checkBugConflict(other, bugs, null).length > 0)
                {
                    type = ConflictMatrixOutput.ConflictType.BUG_CONFLICT;
                }
                else if (ch.checkFileConflict(oracleHome, other, rows[r].getPatchActions(), null).length > 0)
                {
                    type = ConflictMatrixOutput.ConflictType.FILE_CONFLICT;
                }
                else
                {
                    type = ConflictMatrixOutput.ConflictType.NO_CONFLICT;
                }
                out.add(r, c, new String[] {rows[r].getID(), columns[c].getID(), type.toString()}, type);
                if (type == ConflictMatrixOutput.ConflictType.BUG_CONFLICT
                    || type == ConflictMatrixOutput.ConflictType.FILE_CONFLICT)
                {
                    out.fail("Patch " + rows[r].getID() + " has a " + type + " with patch "
                             + columns[c].getID() + ".");
                }
            }
        }
        return (ConflictMatrixOutput) passIfNotFailed(out);
    }

    private static OracleHomeInventory loadInventory(String oracleHome) throws Exception
    {
        OracleHomeInventory inv = OracleHomeInventory.getInstance(oracleHome, "", OPatchSession.LSINVENTORY);
        inv.load();
        return inv;
    }

    private static String ouiLocation(String oracleHome)
    {
        return oracleHome + "/oui";
    }

    private static String centralInventory()
    {
        return OPatchEnv.getCentralInvLoc(OPatchEnv.getInvPtrLoc());
    }

    /**
     * Returns the HOME elements of the central inventory, or null with the result failed.
     */
    private static NodeList centralHomes(PrereqResult res)
    {
        try
        {
            File xml = new File(centralInventory(), "ContentsXML/inventory.xml");
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml)
                .getElementsByTagName("HOME");
        }
        catch (Exception e)
        {
            res.fail("Cannot read the central inventory: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the central inventory's HOME element for the home, or null with the result failed.
     */
    private static Element findHome(PrereqResult res, String oracleHome)
    {
        NodeList homes = centralHomes(res);
        if (homes == null)
        {
            return null;
        }
        if (oracleHome != null && oracleHome.length() > 0)
        {
            File home = new File(oracleHome).getAbsoluteFile();
            for (int i = 0; i < homes.getLength(); i++)
            {
                Element e = (Element) homes.item(i);
                if (home.equals(new File(e.getAttribute("LOC")).getAbsoluteFile()))
                {
                    return e;
                }
            }
        }
        res.fail("The central inventory does not list the home " + oracleHome + ".");
        return null;
    }

    /**
     * Returns the cluster nodes the central inventory lists for the home, or null with the result
     * failed.
     */
    private static String[] nodes(PrereqResult res, String oracleHome)
    {
        Element home = findHome(res, oracleHome);
        if (home == null)
        {
            return null;
        }
        NodeList nodes = home.getElementsByTagName("NODE");
        String[] names = new String[nodes.getLength()];
        for (int i = 0; i < names.length; i++)
        {
            names[i] = ((Element) nodes.item(i)).getAttribute("NAME");
        }
        return names;
    }

    private static boolean runRemote(PrereqResult res, String[] command)
    {
        SystemCall.ExecReturn ret = SystemCall.runtimeExec(command, null, null);
        if (!ret.isOK())
        {
            res.fail("Remote command failed: " + ret.getOutput());
        }
        return ret.isOK();
    }

    private static PrereqResult passIfNotFailed(PrereqResult res)
    {
        if (res.getResult() != PrereqResult.ExecuteStatus.FAILED)
        {
            res.setResult(PrereqResult.ExecuteStatus.PASSED);
        }
        return res;
    }

    private static boolean onPath(String command)
    {
        String[] dirs = System.getenv("PATH") == null ? new String[0]
                        : System.getenv("PATH").split(File.pathSeparator);
        for (int i = 0; i < dirs.length; i++)
        {
            if (new File(dirs[i], command).canExecute())
            {
                return true;
            }
        }
        return false;
    }

    private static long size(File f)
    {
        if (f.isFile())
        {
            return f.length();
        }
        long total = 0;
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++)
        {
            total += size(children[i]);
        }
        return total;
    }
}
