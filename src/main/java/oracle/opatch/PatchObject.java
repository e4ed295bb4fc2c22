/*
 * A patch as shipped: a folder holding etc/config/inventory and etc/config/actions, the files to
 * apply under files/, and optional pre and post scripts under custom/scripts.
 */
package oracle.opatch;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.TimeZone;
import java.util.Vector;

/**
 * A patch, read from its folder.
 */
public class PatchObject
{
    /**
     * The token that stands for the home in the list files that cluster runs read.
     */
    private static final String HOME_VARIABLE = "$ORACLE_HOME";

    private PatchInventory inventory;
    private String patchDir;
    private LinkedList components;

    /**
     * Reads the patch in a folder.
     *
     * @param patchDir the patch's folder
     * @throws IllegalAccessException when the inventory or the actions file is missing, cannot
     *         be read or cannot be understood
     */
    public PatchObject(String patchDir) throws IllegalAccessException
    {
        this.patchDir = patchDir;
        File inventoryFile = new File(patchDir + "/etc/config/inventory");
        File actionsFile = new File(patchDir + "/etc/config/actions");
        if (!inventoryFile.isFile() || !inventoryFile.canRead())
        {
            throw new IllegalAccessException("Cannot read the inventory file " + inventoryFile);
        }
        if (!actionsFile.isFile() || !actionsFile.canRead())
        {
            throw new IllegalAccessException("Cannot read the actions file " + actionsFile);
        }
        try
        {
            inventory = PatchObjectUtil.getContentInventory(
                PatchObjectUtil.parseXMLFile(inventoryFile));
            components = PatchObjectUtil.getContentActions(
                PatchObjectUtil.parseXMLFile(actionsFile));
        }
        catch (Exception e)
        {
            throw new IllegalAccessException("Cannot understand the patch in " + patchDir + ": "
                                             + e.getMessage());
        }
    }

    /**
     * Returns the folder the patch was read from.
     */
    public String getPatchLocation()
    {
        return patchDir;
    }

    /**
     * Returns the patch ID.
     */
    public String getPatchID()
    {
        return inventory.patchID;
    }

    /**
     * Returns the patch ID joined by '_' with the formatted creation date.
     */
    public String getCookedPatchID()
    {
        return inventory.patchID + "_" + inventory.getFormatCreationDate();
    }

    /**
     * Returns the creation date as the inventory file states it.
     */
    public String getRawCreationTimeString()
    {
        return inventory.getRawCreationDate();
    }

    /**
     * Returns whether the patch can be rolled back.
     */
    public boolean isRollBackable()
    {
        return inventory.rollbackable;
    }

    /**
     * Returns the bugs the patch fixes.
     */
    public Bug[] getBugsToFix()
    {
        return (Bug[]) inventory.bugsToFix.toArray(new Bug[0]);
    }

    /**
     * Returns the platforms the patch supports, in file order.
     */
    public Platform[] getPlatforms()
    {
        return (Platform[]) inventory.supportedPlatforms.toArray(new Platform[0]);
    }

    /**
     * Returns the executables the patch touches, in the given home.
     */
    public String[] getExecutables(String oracleHome)
    {
        String[] result = new String[inventory.executablesList.size()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = oracleHome + File.separator + inventory.executablesList.get(i);
        }
        return result;
    }

    private PatchComponent[] getPatchComponents(boolean required)
    {
        Vector v = new Vector();
        for (int i = 0; i < components.size(); i++)
        {
            PatchComponent pc = (PatchComponent) components.get(i);
            if (pc.isRequired() == required)
            {
                v.add(pc);
            }
        }
        return (PatchComponent[]) v.toArray(new PatchComponent[0]);
    }

    /**
     * Returns the components the patch requires.
     */
    public PatchComponent[] getRequiredPatchComponents()
    {
        return getPatchComponents(true);
    }

    /**
     * Returns the components the patch touches only when present.
     */
    public PatchComponent[] getOptionalPatchComponents()
    {
        return getPatchComponents(false);
    }

    /**
     * Returns the name of the patch's first component.
     */
    public String getTopLevelComponentName()
    {
        return ((PatchComponent) components.getFirst()).getName();
    }

    /**
     * Returns the version of the patch's first component.
     */
    public String getTopLevelComponentVersion()
    {
        return ((PatchComponent) components.getFirst()).getVersion();
    }

    /**
     * Returns all actions of the patch in actions-file order.
     */
    public PatchAction[] getPatchActions()
    {
        Vector v = new Vector();
        for (int i = 0; i < components.size(); i++)
        {
            PatchComponent pc = (PatchComponent) components.get(i);
            v.addAll(pc.getCopyList());
            v.addAll(pc.getJarList());
            v.addAll(pc.getArchiveList());
            v.addAll(pc.getMakeList());
        }
        Collections.sort(v, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                return ((PatchAction) a).getLineNumber() - ((PatchAction) b).getLineNumber();
            }
        });
        return (PatchAction[]) v.toArray(new PatchAction[0]);
    }

    /**
     * Returns the action on a line of the actions file.
     *
     * @throws NoSuchElementException when no action is on that line
     */
    public PatchAction getPatchAction(int lineNumber)
    {
        PatchAction[] actions = getPatchActions();
        for (int i = 0; i < actions.length; i++)
        {
            if (actions[i].getLineNumber() == lineNumber)
            {
                return actions[i];
            }
        }
        throw new NoSuchElementException("No action on line " + lineNumber);
    }

    /**
     * Returns whether the patch has no actions.
     */
    public boolean isNoOp()
    {
        return getPatchActions().length == 0;
    }

    /**
     * Returns whether the patch has archive actions but no make actions.
     */
    public boolean hasArchiveButNoMakeActions()
    {
        boolean archive = false;
        boolean make = false;
        for (int i = 0; i < components.size(); i++)
        {
            PatchComponent pc = (PatchComponent) components.get(i);
            archive = archive || pc.getArchiveList().size() > 0;
            make = make || pc.getMakeList().size() > 0;
        }
        return archive && !make;
    }

    /**
     * Returns whether a patch folder has a script to run before applying.
     */
    public static boolean isTherePreScript(String patchDir)
    {
        return new File(patchDir + "/custom/scripts/pre").isFile();
    }

    /**
     * Returns whether a patch folder has a script to run after applying.
     */
    public static boolean isTherePostScript(String patchDir)
    {
        return new File(patchDir + "/custom/scripts/post").isFile();
    }

    /**
     * Returns the patch as a home's inventory records it, with the creation date taken in the
     * zone the patch states (the machine's zone when it states none).
     *
     * @param oracleHome the home; not used, and may be null
     */
    public OneOffEntry toOneOffEntry(String oracleHome)
    {
        Date created = null;
        try
        {
            SimpleDateFormat format = new SimpleDateFormat("MMM_dd_yyyy_HH_mm_ss", Locale.US);
            TimeZone zone = TimeZone.getTimeZone(inventory.creationZone);
            if (zone.getID().equals(inventory.creationZone))
            {
                format.setTimeZone(zone);
            }
            created = format.parse(inventory.getFormatCreationDate());
        }
        catch (ParseException e)
        {
        }
        return new OneOffEntry(inventory.patchID, created, new Vector(inventory.bugsToFix),
                               null, getPatchActions(),
                               inventory.getRawCreationDate(), inventory.rollbackable);
    }

    /**
     * Writes lines to a list file in the cluster folder of a patch's storage, creating the
     * folder, and replacing the file.
     */
    private static void writeRacFile(String oracleHome, String cookedID, String name, Vector lines)
        throws IOException
    {
        File dir = new File(OPatchEnv.getPatchStorageRacDirectoryPath(oracleHome, cookedID));
        dir.mkdirs();
        PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, name)));
        try
        {
            for (int i = 0; i < lines.size(); i++)
            {
                pw.println(lines.get(i));
            }
        }
        finally
        {
            pw.close();
        }
        if (pw.checkError())
        {
            throw new IOException("Cannot write " + name + " in " + dir);
        }
    }

    /**
     * Returns the home files, written with $ORACLE_HOME, that the patch's actions change, each
     * once, in actions-file order. Make actions change none.
     *
     * @param oracleHome the home
     * @param cookedID the cooked ID the patch was applied with
     * @param withNewFiles whether to list the files that copy actions add to the home
     * @param onlyNewFiles whether to list only those
     */
    private Vector getTouchedFiles(String oracleHome, String cookedID, boolean withNewFiles,
                                   boolean onlyNewFiles)
    {
        Vector files = new Vector();
        PatchAction[] actions = getPatchActions();
        for (int i = 0; i < actions.length; i++)
        {
            String file = null;
            if (actions[i] instanceof CopyAction)
            {
                CopyAction c = (CopyAction) actions[i];
                boolean isNew = c.isNewFile(oracleHome, cookedID, false);
                if (onlyNewFiles ? isNew : (withNewFiles || !isNew))
                {
                    file = PatchAction.resolvePath(c.getPath(), HOME_VARIABLE) + "/"
                        + c.getCopyName();
                }
            }
            else if (onlyNewFiles)
            {
                continue;
            }
            else if (actions[i] instanceof ArchiveAction)
            {
                ArchiveAction a = (ArchiveAction) actions[i];
                file = PatchAction.resolvePath(a.getArchivePath(), HOME_VARIABLE) + "/"
                    + a.getArchiveName();
            }
            else if (actions[i] instanceof JarAction)
            {
                file = ((JarAction) actions[i]).getParentFilePath(HOME_VARIABLE);
            }
            if (file != null && !files.contains(file))
            {
                files.add(file);
            }
        }
        return files;
    }

    /**
     * Writes copy_dirs_&lt;patchID&gt;.txt: the patch's folder in the inventory, then its storage
     * folder, the folders a cluster run copies to the other nodes.
     *
     * @param session the session
     * @param oracleHome the home
     * @param cookedID the cooked ID whose storage takes the file
     * @param patchID the patch ID
     * @param oneOffLoc the patch's folder in the home's inventory
     * @param storageLoc the patch's storage folder
     * @throws IOException when the file cannot be written
     */
    public void createDP(OPatchSession session, String oracleHome, String cookedID,
                         String patchID, String oneOffLoc, String storageLoc)
        throws IOException
    {
        Vector lines = new Vector();
        lines.add(oneOffLoc);
        lines.add(storageLoc);
        writeRacFile(oracleHome, cookedID, "copy_dirs_" + patchID + ".txt", lines);
    }

    /**
     * Writes remove_dirs_&lt;patchID&gt;.txt: the patch's folder in the inventory, which a
     * cluster run removes from the other nodes.
     *
     * @param session the session
     * @param oracleHome the home
     * @param cookedID the cooked ID whose storage takes the file
     * @param patchID the patch ID
     * @param oneOffLoc the patch's folder in the home's inventory
     * @throws IOException when the file cannot be written
     */
    public void createDR(OPatchSession session, String oracleHome, String cookedID,
                         String patchID, String oneOffLoc)
        throws IOException
    {
        Vector lines = new Vector();
        lines.add(oneOffLoc);
        writeRacFile(oracleHome, cookedID, "remove_dirs_" + patchID + ".txt", lines);
    }

    /**
     * Writes remove_dirs_autorb_&lt;patchID&gt;.txt, the same as createDR for a patch rolled back
     * on the way.
     *
     * @param session the session
     * @param oracleHome the home
     * @param cookedID the cooked ID whose storage takes the file
     * @param patchID the patch ID
     * @param oneOffLoc the patch's folder in the home's inventory
     * @param flag not used
     * @throws IOException when the file cannot be written
     */
    public void createAutoDR(OPatchSession session, String oracleHome, String cookedID,
                             String patchID, String oneOffLoc, boolean flag)
        throws IOException
    {
        Vector lines = new Vector();
        lines.add(oneOffLoc);
        writeRacFile(oracleHome, cookedID, "remove_dirs_autorb_" + patchID + ".txt", lines);
    }

    /**
     * Writes copy_files_&lt;patchID&gt;.txt: the home files a cluster run copies to the other
     * nodes, then the component list file. On rollback the files the patch added are left out.
     *
     * @param session the session
     * @param oracleHome the home
     * @param cookedID the cooked ID of the patch
     * @param patchID the patch ID
     * @param compsXmlLoc the home's component list file
     * @throws IOException when the file cannot be written
     */
    public void createFP(OPatchSession session, String oracleHome, String cookedID,
                         String patchID, String compsXmlLoc)
        throws IOException
    {
        Vector lines = getTouchedFiles(oracleHome, cookedID, session != OPatchSession.ROLLBACK,
                                       false);
        lines.add(compsXmlLoc);
        writeRacFile(oracleHome, cookedID, "copy_files_" + patchID + ".txt", lines);
    }

    /**
     * Writes copy_files_autorb_&lt;applyPatchID&gt;.txt into the storage of the patch being
     * applied: the home files a cluster run copies to the other nodes when this patch is rolled
     * back on the way, leaving out the files this patch added.
     *
     * @param session the session
     * @param oracleHome the home
     * @param applyCookedID the cooked ID of the patch being applied
     * @param applyPatchID the ID of the patch being applied
     * @param rbCookedID the cooked ID this patch was applied with
     * @param flag not used
     * @throws IOException when the file cannot be written
     */
    public void createAutoFP(OPatchSession session, String oracleHome, String applyCookedID,
                             String applyPatchID, String rbCookedID, boolean flag)
        throws IOException
    {
        writeRacFile(oracleHome, applyCookedID, "copy_files_autorb_" + applyPatchID + ".txt",
                     getTouchedFiles(oracleHome, rbCookedID, false, false));
    }

    /**
     * Writes remove_files_&lt;patchID&gt;.txt: the files the patch added, which a cluster run
     * removes from the other nodes on rollback.
     *
     * @param session the session
     * @param oracleHome the home
     * @param cookedID the cooked ID of the patch
     * @param patchID the patch ID
     * @throws IOException when the file cannot be written
     */
    public void createFR(OPatchSession session, String oracleHome, String cookedID,
                         String patchID)
        throws IOException
    {
        writeRacFile(oracleHome, cookedID, "remove_files_" + patchID + ".txt",
                     getTouchedFiles(oracleHome, cookedID, true, true));
    }

    /**
     * Writes remove_files_autorb_&lt;applyPatchID&gt;.txt into the storage of the patch being
     * applied: the files this patch added, removed when it is rolled back on the way.
     *
     * @param session the session
     * @param oracleHome the home
     * @param applyCookedID the cooked ID of the patch being applied
     * @param applyPatchID the ID of the patch being applied
     * @param rbCookedID the cooked ID this patch was applied with
     * @param flag not used
     * @throws IOException when the file cannot be written
     */
    public void createAutoFR(OPatchSession session, String oracleHome, String applyCookedID,
                             String applyPatchID, String rbCookedID, boolean flag)
        throws IOException
    {
        writeRacFile(oracleHome, applyCookedID, "remove_files_autorb_" + applyPatchID + ".txt",
                     getTouchedFiles(oracleHome, rbCookedID, true, true));
    }
}
