/*
 * The patches found under a root folder, as used by the utility commands.
 */
package oracle.opatch.opatchutil;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import oracle.opatch.OracleHomeInventory;
import oracle.opatch.PatchObject;

/**
 * Loads patches from the folders under a root folder.
 */
public class PatchList
{
    private final String rootDir;

    /**
     * Creates the list for a root folder.
     *
     * @throws InstantiationException when the root is not a folder
     */
    public PatchList(String rootDir) throws InstantiationException
    {
        if (rootDir == null || !new File(rootDir).isDirectory())
        {
            throw new InstantiationException(rootDir + " is not a folder.");
        }
        this.rootDir = rootDir;
    }

    /**
     * Loads the patches with the given IDs from the root; one not there is looked for among the
     * home's installed one-offs.
     *
     * @throws InstantiationException when a patch cannot be loaded
     */
    public PatchObject[] initPatchLocations(String oracleHome, String[] patchIds)
        throws InstantiationException
    {
        String[] locs = new String[patchIds.length];
        for (int i = 0; i < patchIds.length; i++)
        {
            locs[i] = rootDir + File.separator + patchIds[i];
            if (!new File(locs[i]).isDirectory())
            {
                locs[i] = OracleHomeInventory.getOneoffsLocation(oracleHome) + "/" + patchIds[i];
            }
        }
        return validatePatchAreas(locs);
    }

    /**
     * Loads every patch under the root, in name order, leaving out the folders that hold none.
     */
    public PatchObject[] initPatchLocations() throws InstantiationException
    {
        String[] names = getDirEntry(rootDir);
        Vector patches = new Vector();
        for (int i = 0; i < names.length; i++)
        {
            try
            {
                patches.add(new PatchObject(rootDir + File.separator + names[i]));
            }
            catch (Exception e)
            {
                // Not a readable patch: it is not listed.
            }
        }
        return (PatchObject[]) patches.toArray(new PatchObject[patches.size()]);
    }

    /**
     * Loads the patch at each location.
     *
     * @throws InstantiationException when a location holds no readable patch
     */
    public PatchObject[] validatePatchAreas(String[] patchPaths) throws InstantiationException
    {
        PatchObject[] patches = new PatchObject[patchPaths.length];
        for (int i = 0; i < patchPaths.length; i++)
        {
            try
            {
                patches[i] = new PatchObject(patchPaths[i]);
            }
            catch (Exception e)
            {
                throw new InstantiationException(patchPaths[i] + " is not a valid patch: "
                                                 + e.getMessage());
            }
        }
        return patches;
    }

    /**
     * Returns the names of the entries of a folder in name order, or none when it is no folder.
     */
    public String[] getDirEntry(String dir)
    {
        String[] names = new File(dir).list();
        if (names == null)
        {
            return new String[0];
        }
        Arrays.sort(names);
        return names;
    }
}
