/*
 * The lock of a home. A session that changes the home holds the file
 * <home>/.patch_storage/patch_locked, which also records who holds it; a free home has
 * <home>/.patch_storage/patch_free instead.
 */
package oracle.opatch;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Takes, tests and releases the lock of a home.
 */
public class Locker
{
    /**
     * Name of the file that marks a locked home.
     */
    private static final String LOCKED = "patch_locked";

    /**
     * Name of the file that marks a free home.
     */
    private static final String FREE = "patch_free";

    /**
     * Label of the lock file line that names the patch.
     */
    private static final String PATCH_TAG = "Locked for patch  :  ";

    /**
     * Label of the lock file line that names the session.
     */
    private static final String SESSION_TAG = "Locked by class   :  ";

    /**
     * Whether this process holds the lock of a home for a session that changes it.
     */
    private static boolean writable = false;

    /**
     * Locks the home for a session that changes it; a read-only session needs no lock and leaves
     * the home as it is.
     *
     * @throws SecurityException when the home is locked already
     */
    public static void lock(String oracleHome, OPatchSession session)
    {
        if (isReadOnly(session))
        {
            return;
        }
        File locked = getFile(oracleHome, LOCKED);
        if (locked.exists())
        {
            throw new SecurityException("The home " + oracleHome
                                        + " is locked by another session: " + locked);
        }
        if (!SystemCall.createNewFile(locked.getPath()))
        {
            throw new SecurityException("Cannot create the lock file " + locked);
        }
        getFile(oracleHome, FREE).delete();
        writable = true;
    }

    /**
     * Frees the home: removes the lock file and leaves the free marker.
     */
    public static void release(String oracleHome)
    {
        getFile(oracleHome, LOCKED).delete();
        SystemCall.createNewFile(getFile(oracleHome, FREE).getPath());
        writable = false;
    }

    /**
     * Records in the lock file the patch and the session that hold the lock.
     */
    public static void writeOwnerInfo(String oracleHome, String patchID, String sessionName)
        throws IOException
    {
        FileWriter fw = new FileWriter(getFile(oracleHome, LOCKED));
        fw.write(PATCH_TAG + patchID + "\n" + SESSION_TAG + sessionName + "\n");
        fw.close();
    }

    /**
     * Returns the patch recorded in the lock file, or null when none is recorded.
     */
    public static String getOwnerPatchID(String oracleHome) throws IOException
    {
        BufferedReader br = new BufferedReader(new FileReader(getFile(oracleHome, LOCKED)));
        try
        {
            String line;
            while ((line = br.readLine()) != null)
            {
                if (line.startsWith(PATCH_TAG))
                {
                    return line.substring(PATCH_TAG.length()).trim();
                }
            }
            return null;
        }
        finally
        {
            br.close();
        }
    }

    /**
     * Returns true when the home is locked.
     *
     * @throws IllegalAccessException when the lock folder of the home cannot be read
     */
    public static boolean isLock(String oracleHome) throws IllegalAccessException
    {
        File dir = new File(OPatchEnv.getPatchStorageDirectoryPath(oracleHome));
        if (dir.exists() && !dir.canRead())
        {
            throw new IllegalAccessException("Cannot read " + dir);
        }
        return getFile(oracleHome, LOCKED).exists();
    }

    /**
     * Returns true while this process holds the lock of a home for a session that changes it.
     */
    public static boolean isWritable()
    {
        return writable;
    }

    /**
     * Returns true for a session that does not change the home, that is one other than apply and
     * rollback.
     */
    static boolean isReadOnly(OPatchSession session)
    {
        return session != OPatchSession.APPLY && session != OPatchSession.ROLLBACK;
    }

    /**
     * Returns a marker file in the lock folder of the home.
     */
    private static File getFile(String oracleHome, String name)
    {
        return new File(OPatchEnv.getPatchStorageDirectoryPath(oracleHome), name);
    }
}
