/*
 * The inventory of a home: the file inventory/ContentsXML/comps.xml lists the installed
 * components (COMP elements with NAME and VER) and the installed one-off patches (ONEOFF elements
 * with REF_ID, holding a BUG element with ID and DESC per bug fixed), and inventory/oneoffs/<ID>
 * keeps the metadata (etc/config/actions and inventory) of each one-off patch.
 */
package oracle.opatch;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.sysman.oii.oiix.OiixFileOps;

/**
 * Reads the inventory of a home for a session, and updates it for a session that changes
 * the home. A session that changes the home locks it while it holds the inventory.
 */
public class OracleHomeInventory
{
    /**
     * Home this inventory belongs to.
     */
    private String oracleHome;

    /**
     * Session that reads or changes the inventory.
     */
    private OPatchSession session;

    /**
     * comps.xml as last loaded, with the changes made in memory since.
     */
    private Document comps;

    private OracleHomeInventory(String oracleHome, OPatchSession session)
    {
        this.oracleHome = oracleHome;
        this.session = session;
    }

    /**
     * Opens the inventory of a home for a session. A session that changes the home locks it and
     * records the patch it works on as the owner of the lock.
     *
     * @throws NullPointerException when the home is null or empty
     * @throws IllegalArgumentException when the home does not exist
     * @throws SecurityException when the home is locked by another session
     */
    public static OracleHomeInventory getInstance(String oracleHome, String patchID,
                                                  OPatchSession session) throws IOException
    {
        if (oracleHome == null || oracleHome.length() == 0)
        {
            throw new NullPointerException("No home was given");
        }
        if (!new File(oracleHome).isDirectory())
        {
            throw new IllegalArgumentException("The home " + oracleHome + " does not exist");
        }
        Locker.lock(oracleHome, session);
        if (!Locker.isReadOnly(session))
        {
            Locker.writeOwnerInfo(oracleHome, patchID, session.getSessionName());
        }
        return new OracleHomeInventory(oracleHome, session);
    }

    /**
     * Reads comps.xml of the home.
     */
    public void load() throws Exception
    {
        comps = PatchObjectUtil.parseXMLFile(new File(getCompsXMLLocation(oracleHome)))
            .getDocumentElement().getOwnerDocument();
    }

    /**
     * Returns the object that changes this inventory.
     *
     * @throws IllegalAccessException when the session only reads the home
     */
    public InventoryUpdate getInventoryUpdateObject() throws IllegalAccessException
    {
        if (Locker.isReadOnly(session))
        {
            throw new IllegalAccessException("The " + session.getSessionName()
                                             + " session cannot change the inventory");
        }
        return new InventoryUpdate();
    }

    /**
     * Releases the lock this session holds on the home.
     */
    public void release(String oracleHome)
    {
        Locker.release(oracleHome);
    }

    /**
     * Returns the installed one-off patches in the order of the inventory, each with the bugs it
     * fixes and, where its metadata is kept, its creation time and actions.
     */
    public OneOffEntry[] getInstalledPatches()
    {
        NodeList oneoffs = comps.getElementsByTagName("ONEOFF");
        OneOffEntry[] entries = new OneOffEntry[oneoffs.getLength()];
        for (int i = 0; i < entries.length; i++)
        {
            Element oneoff = (Element) oneoffs.item(i);
            String id = oneoff.getAttribute("REF_ID");
            NodeList bugs = oneoff.getElementsByTagName("BUG");
            Vector bugList = new Vector();
            for (int j = 0; j < bugs.getLength(); j++)
            {
                Element bug = (Element) bugs.item(j);
                bugList.add(new Bug(bug.getAttribute("ID"), bug.getAttribute("DESC")));
            }
            Object[] metadata = { null, null };
            try
            {
                metadata = getPatchCreationDateAndActionsFromMetadata(oracleHome, id);
            }
            catch (Exception e)
            {
                // No metadata is kept for this patch: it is listed with its bugs only.
            }
            entries[i] = new OneOffEntry(id, null, bugList, null,
                                         (PatchAction[]) metadata[1], (String) metadata[0], true);
        }
        return entries;
    }

    /**
     * Compares the components a patch names with those installed. Each result is the component
     * itself when the home has it at that version, a PatchComponentHigherVersionFound when the
     * home has a higher version, and a PatchComponentMissing when the home lacks it or has a
     * lower version.
     */
    public PatchComponent[] haveComponents(PatchComponent[] components)
    {
        NodeList installed = comps.getElementsByTagName("COMP");
        PatchComponent[] result = new PatchComponent[components.length];
        for (int i = 0; i < components.length; i++)
        {
            PatchComponent pc = components[i];
            result[i] = new PatchComponentMissing(pc.getName(), pc.getVersion(), pc.isRequired());
            for (int j = 0; j < installed.getLength(); j++)
            {
                Element comp = (Element) installed.item(j);
                if (comp.getAttribute("NAME").equals(pc.getName()))
                {
                    int order = compareVersions(comp.getAttribute("VER"), pc.getVersion());
                    if (order == 0)
                    {
                        result[i] = pc;
                    }
                    else if (order > 0)
                    {
                        result[i] = new PatchComponentHigherVersionFound(pc.getName(),
                            comp.getAttribute("VER"), pc.isRequired());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Reads the metadata kept for an installed one-off patch: its creation time as written in the
     * patch (a String) and its actions (a PatchAction[]).
     */
    public Object[] getPatchCreationDateAndActionsFromMetadata(String oracleHome, String patchID)
        throws Exception
    {
        PatchObject p = new PatchObject(getOneoffsLocation(oracleHome) + "/" + patchID);
        return new Object[] { p.getRawCreationTimeString(), p.getPatchActions() };
    }

    /**
     * Returns the location of comps.xml in a home.
     */
    public static String getCompsXMLLocation(String oracleHome)
    {
        return getContentsXMLLocation(oracleHome) + "/comps.xml";
    }

    /**
     * Returns the folder of a home that holds comps.xml.
     */
    public static String getContentsXMLLocation(String oracleHome)
    {
        return oracleHome + "/inventory/ContentsXML";
    }

    /**
     * Returns the folder of a home that keeps the metadata of the one-off patches.
     */
    public static String getOneoffsLocation(String oracleHome)
    {
        return oracleHome + "/inventory/oneoffs";
    }

    /**
     * Compares two dotted versions number by number; a missing number counts as 0.
     */
    public static int compareVersions(String v1, String v2)
    {
        String[] a = v1.trim().split("\\.");
        String[] b = v2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++)
        {
            int diff = (i < a.length ? Integer.parseInt(a[i]) : 0)
                - (i < b.length ? Integer.parseInt(b[i]) : 0);
            if (diff != 0)
            {
                return diff;
            }
        }
        return 0;
    }

    /**
     * Changes the inventory of the home for a session that changes the home.
     */
    public class InventoryUpdate
    {
        /**
         * Records a patch as installed, in memory.
         */
        public void registerPatch(PatchObject p)
        {
            removePatchFromOuiInMemory(p);
            Element oneoff = comps.createElement("ONEOFF");
            oneoff.setAttribute("REF_ID", p.getPatchID());
            Bug[] bugs = p.getBugsToFix();
            for (int i = 0; i < bugs.length; i++)
            {
                Element bug = comps.createElement("BUG");
                bug.setAttribute("ID", bugs[i].getBugID());
                if (bugs[i].getDesc() != null)
                {
                    bug.setAttribute("DESC", bugs[i].getDesc());
                }
                oneoff.appendChild(bug);
            }
            comps.getDocumentElement().appendChild(oneoff);
        }

        /**
         * Keeps the metadata of a patch in the home and writes the inventory to disk.
         *
         * @throws IOException when the metadata cannot be kept; the inventory is not written then
         */
        public void savePatch(String oracleHome, PatchObject p) throws Exception
        {
            File config = new File(getOneoffsLocation(oracleHome) + "/" + p.getPatchID()
                                   + "/etc/config");
            if (!SystemCall.copyRecurse(new File(p.getPatchLocation(), "etc/config"), config,
                                        false))
            {
                throw new IOException("Cannot keep the metadata of patch " + p.getPatchID()
                                      + " in " + config);
            }
            save(oracleHome);
        }

        /**
         * Removes a patch from the installed ones, in memory.
         */
        public void removePatchFromOuiInMemory(PatchObject p)
        {
            NodeList oneoffs = comps.getElementsByTagName("ONEOFF");
            for (int i = oneoffs.getLength() - 1; i >= 0; i--)
            {
                Element oneoff = (Element) oneoffs.item(i);
                if (oneoff.getAttribute("REF_ID").equals(p.getPatchID()))
                {
                    oneoff.getParentNode().removeChild(oneoff);
                }
            }
        }

        /**
         * Removes the metadata of a patch from the home and writes the inventory to disk.
         *
         * @param backupLoc folder that gets a copy of the metadata first, or null for none
         * @throws IOException when the metadata cannot be backed up or removed; the inventory is
         *         not written then
         */
        public void removePatchFromDiskAndSaveOUIToDisk(String backupLoc, String oracleHome,
                                                        PatchObject p) throws Exception
        {
            File dir = new File(getOneoffsLocation(oracleHome) + "/" + p.getPatchID());
            if (backupLoc != null)
            {
                new File(backupLoc).mkdirs();
                if (!SystemCall.copyRecurse(dir, new File(backupLoc), false))
                {
                    throw new IOException("Cannot back up " + dir + " in " + backupLoc);
                }
            }
            if (!OiixFileOps.recdelete(dir))
            {
                throw new IOException("Cannot remove " + dir);
            }
            save(oracleHome);
        }

        /**
         * Writes comps.xml of the home from memory.
         */
        private void save(String oracleHome) throws Exception
        {
            TransformerFactory.newInstance().newTransformer().transform(
                new DOMSource(comps), new StreamResult(new File(getCompsXMLLocation(oracleHome))));
        }
    }
}
