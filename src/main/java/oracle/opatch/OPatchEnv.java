/*
 * The settings of one run of the patching tool, held statically, and the paths derived from a
 * home and a cooked patch ID.
 */
package oracle.opatch;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.NoSuchElementException;

/**
 * The settings of one run of the patching tool.
 */
public class OPatchEnv
{
    private static final String CALLER_NAME = "OPatch";
    private static final String INV_PTR_LOC_PROPERTY = "oracle.installer.invPtrLoc";
    private static final String OUI_LOC_PROPERTY = "oracle.installer.oui_loc";
    private static final String STARTUP_LOC_PROPERTY = "oracle.installer.startup_location";
    private static final String PATCH_STORAGE = ".patch_storage";

    private static String envOracleHome = "";
    private static String rspOracleHome = "";
    private static String cmdOracleHome = "";
    private static String oracleHome = "";
    private static boolean userSuppliedCFS;
    private static String userSuppliedLocalNode;
    private static String[] userSuppliedRemoteNodes;
    private static int retry;
    private static int maxLockingWait;
    private static int delay;
    private static boolean local;
    private static String ouiLocation;
    private static boolean invmod;
    private static boolean sysmod;
    private static boolean report;
    private static String sessionType;
    private static String jdkLoc = "";
    private static String jreLoc = "";
    private static boolean invPtrLocSpecified;
    private static boolean verbose;
    private static boolean silent;
    private static boolean force;
    private static String rollbackPatchid;
    private static String patchloc;
    private static String cookedPatchID;
    private static boolean createRacFile;

    /**
     * Drops one trailing separator from a path; null and "" stay as they are.
     */
    private static String trimSeparator(String path)
    {
        if (path != null && path.length() > 0 && path.endsWith(File.separator))
        {
            return path.substring(0, path.length() - File.separator.length());
        }
        return path;
    }

    private static boolean isSet(String s)
    {
        return s != null && s.length() > 0;
    }

    /**
     * Sets the home named by the environment.
     */
    public static void setEnvOracleHome(String home)
    {
        envOracleHome = trimSeparator(home);
    }

    /**
     * Returns the home named by the environment.
     */
    public static String getEnvOracleHome()
    {
        return envOracleHome;
    }

    /**
     * Sets the home named by a response file.
     */
    public static void setRspOracleHome(String home)
    {
        rspOracleHome = trimSeparator(home);
    }

    /**
     * Returns the home named by a response file.
     */
    public static String getRspOracleHome()
    {
        return rspOracleHome;
    }

    /**
     * Sets the home named on the command line.
     */
    public static void setCmdOracleHome(String home)
    {
        cmdOracleHome = trimSeparator(home);
    }

    /**
     * Returns the home named on the command line.
     */
    public static String getCmdOracleHome()
    {
        return cmdOracleHome;
    }

    /**
     * Sets the home to work on; "" unsets it.
     */
    public static void setOracleHome(String home)
    {
        oracleHome = trimSeparator(home);
    }

    /**
     * Returns the home to work on: the one set explicitly, else the command line's, else the
     * environment's.
     *
     * @throws NoSuchElementException when none of them is set
     */
    public static String getOracleHome()
    {
        if (isSet(oracleHome))
        {
            return oracleHome;
        }
        if (isSet(cmdOracleHome))
        {
            return cmdOracleHome;
        }
        if (isSet(envOracleHome))
        {
            return envOracleHome;
        }
        throw new NoSuchElementException("No home is set");
    }

    /**
     * Sets whether the user says the home is on a cluster file system.
     */
    public static void setUserSuppliedCFS(boolean cfs)
    {
        userSuppliedCFS = cfs;
    }

    /**
     * Returns whether the user says the home is on a cluster file system.
     */
    public static boolean isUserSuppliedCFS()
    {
        return userSuppliedCFS;
    }

    /**
     * Sets the local node the user names.
     */
    public static void setUserSuppliedLocalNode(String node)
    {
        userSuppliedLocalNode = node;
    }

    /**
     * Returns the local node the user names.
     */
    public static String getUserSuppliedLocalNode()
    {
        return userSuppliedLocalNode;
    }

    /**
     * Returns whether the user names a local node.
     */
    public static boolean isUserSuppliedLocalNode()
    {
        return isSet(userSuppliedLocalNode);
    }

    /**
     * Sets the remote nodes the user names.
     */
    public static void setUserSuppliedRemoteNodes(String[] nodes)
    {
        userSuppliedRemoteNodes = nodes;
    }

    /**
     * Returns the remote nodes the user names.
     */
    public static String[] getUserSuppliedRemoteNodes()
    {
        return userSuppliedRemoteNodes;
    }

    /**
     * Returns whether the user names at least one remote node, none of them missing.
     */
    public static boolean isUserSuppliedRemoteNodes()
    {
        if (userSuppliedRemoteNodes == null || userSuppliedRemoteNodes.length == 0)
        {
            return false;
        }
        for (int i = 0; i < userSuppliedRemoteNodes.length; i++)
        {
            if (!isSet(userSuppliedRemoteNodes[i]))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets how often to retry taking the lock.
     */
    public static void setRetry(int count)
    {
        retry = count;
    }

    /**
     * Returns how often to retry taking the lock.
     */
    public static int getRetry()
    {
        return retry;
    }

    /**
     * Returns whether the retry count is usable (not negative).
     */
    public static boolean isRetry()
    {
        return retry >= 0;
    }

    /**
     * Sets the longest wait for the lock.
     */
    public static void setMaxLockingWait(int wait)
    {
        maxLockingWait = wait;
    }

    /**
     * Returns the longest wait for the lock.
     */
    public static int getMaxLockingWait()
    {
        return maxLockingWait;
    }

    /**
     * Sets the delay between retries.
     */
    public static void setDelay(int d)
    {
        delay = d;
    }

    /**
     * Returns the delay between retries.
     */
    public static int getDelay()
    {
        return delay;
    }

    /**
     * Returns whether the session only reads: true unless the session type is apply or rollback.
     */
    public static boolean isReadOnlySession()
    {
        return !(OPatchSession.APPLY.getSessionName().equalsIgnoreCase(sessionType)
                 || OPatchSession.ROLLBACK.getSessionName().equalsIgnoreCase(sessionType));
    }

    /**
     * Sets whether to work on the local node only.
     */
    public static void setLocal(boolean l)
    {
        local = l;
    }

    /**
     * Returns whether to work on the local node only.
     */
    public static boolean isLocal()
    {
        return local;
    }

    /**
     * Returns the name the tool gives itself.
     */
    public static String getCallerName()
    {
        return CALLER_NAME;
    }

    /**
     * Returns the version of the tool.
     */
    public static String getCallerVersion()
    {
        return OPatchSession.getVersion();
    }

    /**
     * Returns the log folder below a base folder.
     */
    public static String getLogFileLocation(String baseDir)
    {
        return baseDir + "/" + StringResource.CENTRAL_LOG_DIR;
    }

    /**
     * Returns the file, in the log folder, that takes the inventory listing.
     */
    public static String getLsInvOutputFileLocation(String baseDir)
    {
        return getLogFileLocation(baseDir) + "/lsinventory.txt";
    }

    /**
     * Returns the log file, in the log folder.
     */
    public static String getLogFileNameAndLocation(String baseDir)
    {
        return getLogFileLocation(baseDir) + "/opatch.log";
    }

    /**
     * Sets the installer location to the home's oui folder and publishes it as the installer's
     * start-up location.
     *
     * @param home the home
     * @param baseDir not used
     */
    public static void setOUILocation(String home, String baseDir)
    {
        ouiLocation = home + "/oui";
        System.setProperty(STARTUP_LOC_PROPERTY, ouiLocation);
    }

    /**
     * Returns the installer location: the one set, else the oracle.installer.oui_loc property,
     * else "n/a".
     */
    public static String getOUILocation()
    {
        if (ouiLocation != null)
        {
            return ouiLocation;
        }
        return System.getProperty(OUI_LOC_PROPERTY, "n/a");
    }

    /**
     * Sets whether the inventory may be changed.
     */
    public static void setInvmod(boolean mod)
    {
        invmod = mod;
    }

    /**
     * Returns whether the inventory may be changed.
     */
    public static boolean isInvmod()
    {
        return invmod;
    }

    /**
     * Sets whether the system (the home's files) may be changed.
     */
    public static void setSysmod(boolean mod)
    {
        sysmod = mod;
    }

    /**
     * Returns whether the system (the home's files) may be changed.
     */
    public static boolean isSysmod()
    {
        return sysmod;
    }

    /**
     * Sets whether to only report what would be done.
     */
    public static void setReport(boolean r)
    {
        report = r;
    }

    /**
     * Returns whether to only report what would be done.
     */
    public static boolean isReport()
    {
        return report;
    }

    /**
     * Sets the session type, a session name.
     */
    public static void setSessionType(String type)
    {
        sessionType = type;
    }

    /**
     * Returns the session type.
     */
    public static String getSessionType()
    {
        return sessionType;
    }

    /**
     * Sets the JDK folder; null and "" mean none.
     */
    public static void setJdkLoc(String loc)
    {
        jdkLoc = loc;
    }

    /**
     * Returns the JDK folder.
     */
    public static String getJdkLoc()
    {
        return jdkLoc;
    }

    /**
     * Returns whether a JDK folder is set.
     */
    public static boolean isJdkOptionSpecified()
    {
        return isSet(jdkLoc);
    }

    /**
     * Returns the jar command of the JDK folder, or "" when none is set.
     */
    public static String getJarCommandLoc()
    {
        return isJdkOptionSpecified() ? jdkLoc + "/bin/jar" : "";
    }

    /**
     * Sets the JRE folder.
     */
    public static void setJreLoc(String loc)
    {
        jreLoc = loc;
    }

    /**
     * Returns the JRE folder.
     */
    public static String getJreLoc()
    {
        return jreLoc;
    }

    /**
     * Records that the inventory pointer file was given.
     */
    public static void setInvPtrLocSpecified()
    {
        invPtrLocSpecified = true;
    }

    /**
     * Returns whether the inventory pointer file was given.
     */
    public static boolean isInvPtrLocSpecified()
    {
        return invPtrLocSpecified;
    }

    /**
     * Sets the inventory pointer file, kept in the oracle.installer.invPtrLoc property; null
     * clears it.
     */
    public static void setInvPtrLoc(String loc)
    {
        if (loc == null)
        {
            System.clearProperty(INV_PTR_LOC_PROPERTY);
        }
        else
        {
            System.setProperty(INV_PTR_LOC_PROPERTY, loc);
        }
    }

    /**
     * Returns the inventory pointer file, the oracle.installer.invPtrLoc property.
     */
    public static String getInvPtrLoc()
    {
        return System.getProperty(INV_PTR_LOC_PROPERTY);
    }

    /**
     * Sets whether to tell more.
     */
    public static void setVerbose(boolean v)
    {
        verbose = v;
    }

    /**
     * Returns whether to tell more.
     */
    public static boolean isVerbose()
    {
        return verbose;
    }

    /**
     * Sets whether to run without asking.
     */
    public static void setSilent(boolean s)
    {
        silent = s;
    }

    /**
     * Returns whether to run without asking.
     */
    public static boolean isSilent()
    {
        return silent;
    }

    /**
     * Sets whether to go on in spite of conflicts.
     */
    public static void setForce(boolean f)
    {
        force = f;
    }

    /**
     * Returns whether to go on in spite of conflicts.
     */
    public static boolean isForce()
    {
        return force;
    }

    /**
     * Sets the ID of the patch to roll back.
     */
    public static void setRollbackPatchid(String id)
    {
        rollbackPatchid = id;
    }

    /**
     * Returns the ID of the patch to roll back.
     */
    public static String getRollbackPatchid()
    {
        return rollbackPatchid;
    }

    /**
     * Sets the patch location.
     */
    public static void setPatchloc(String loc)
    {
        patchloc = loc;
    }

    /**
     * Returns the patch location.
     */
    public static String getPatchloc()
    {
        return patchloc;
    }

    /**
     * Sets the cooked ID (patch ID and creation date) of the patch being worked on.
     */
    public static void initCookedPatchID(String id)
    {
        cookedPatchID = id;
    }

    /**
     * Returns the cooked ID of the patch being worked on.
     */
    public static String getCookedPatchID()
    {
        return cookedPatchID;
    }

    /**
     * Sets whether to write the files a cluster run needs.
     */
    public static void setCreateRacFile(boolean create)
    {
        createRacFile = create;
    }

    /**
     * Returns whether to write the files a cluster run needs.
     */
    public static boolean isCreateRacFile()
    {
        return createRacFile;
    }

    /**
     * Returns whether this runs on Linux.
     */
    public static boolean isLinux()
    {
        return System.getProperty("os.name").startsWith("Linux");
    }

    /**
     * Returns whether this runs on Windows.
     */
    public static boolean isWindows()
    {
        return System.getProperty("os.name").startsWith("Windows");
    }

    /**
     * Returns the patch storage folder of a home.
     */
    public static String getPatchStorageDirectoryPath(String home)
    {
        return home + "/" + PATCH_STORAGE;
    }

    /**
     * Returns the storage folder of one patch in a home.
     */
    public static String getPatchStorageDirectoryPath(String home, String cookedID)
    {
        return getPatchStorageDirectoryPath(home) + "/" + cookedID;
    }

    /**
     * Returns the folder where jar actions are verified.
     */
    public static String getPatchStorageVeirifyDirectoryPathForJar(String home)
    {
        return getPatchStorageDirectoryPath(home) + "/verify/jar";
    }

    /**
     * Returns the folder where archive actions are verified.
     */
    public static String getPatchStorageVeirifyDirectoryPathForArchive(String home)
    {
        return getPatchStorageDirectoryPath(home) + "/verify/archive";
    }

    /**
     * Returns the folder of a patch's cluster list files.
     */
    public static String getPatchStorageRacDirectoryPath(String home, String cookedID)
    {
        return getPatchStorageDirectoryPath(home, cookedID) + "/rac";
    }

    /**
     * Returns the file that records a patch's cluster mode.
     */
    public static String getPatchStorageRacModeFile(String home, String cookedID)
    {
        return getPatchStorageRacDirectoryPath(home, cookedID) + "/mode.txt";
    }

    /**
     * Returns the folder of the copies kept for restoring a failed apply.
     */
    public static String getBackupDirectoryPath(String home, String cookedID)
    {
        return getPatchStorageDirectoryPath(home, cookedID) + "/backup";
    }

    /**
     * Returns the folder where the patch itself is kept.
     */
    public static String getPatchBackupDirectoryPath(String home, String cookedID)
    {
        return getPatchStorageDirectoryPath(home, cookedID) + "/original_patch";
    }

    /**
     * Returns a patch's work folder.
     */
    public static String getPatchScratchDirectoryPath(String home, String cookedID)
    {
        return getPatchStorageDirectoryPath(home, cookedID) + "/scratch";
    }

    /**
     * Creates the folder where the patch itself is kept.
     *
     * @return whether the folder exists afterwards
     */
    public static boolean setupPatchBackup(String home, String cookedID)
    {
        File dir = new File(getPatchBackupDirectoryPath(home, cookedID));
        dir.mkdirs();
        return dir.isDirectory();
    }

    /**
     * Creates the folder of the copies kept for restoring a failed apply.
     *
     * @return whether the folder exists afterwards
     */
    public static boolean setupPatchRestore(String home, String cookedID)
    {
        File dir = new File(getBackupDirectoryPath(home, cookedID));
        dir.mkdirs();
        return dir.isDirectory();
    }

    /**
     * Returns the folder of the copies kept for rolling a patch back.
     */
    public static String getRollbackDirectoryPath(String home, String cookedID)
    {
        return getPatchStorageDirectoryPath(home, cookedID) + "/files";
    }

    /**
     * Returns the script that restores a home after a failed apply.
     */
    public static String getRestoreFileLPath(String home, String cookedID)
    {
        return getPatchStorageDirectoryPath(home, cookedID) + "/restore.sh";
    }

    /**
     * Returns the file listing the make commands to run by hand.
     */
    public static String getManualMakeFile(String home, String cookedID)
    {
        return getPatchStorageDirectoryPath(home, cookedID) + "/make.txt";
    }

    /**
     * Returns the file listing the make commands to run by hand for a patch rolled back on the
     * way.
     */
    public static String getManualAutoRollbackMakeFile(String home, String patchID, String cookedID)
    {
        return getPatchStorageDirectoryPath(home, cookedID) + "/make_autorb_" + patchID + ".txt";
    }

    /**
     * Returns the folder of an installed patch in the home's inventory.
     */
    public static String getPatchFilemapInfoLoc(String home, String patchID)
    {
        return home + "/inventory/oneoffs/" + patchID;
    }

    /**
     * Reads the central inventory location from an inventory pointer file.
     *
     * @param oraInstLoc the pointer file, holding an inventory_loc= line
     * @return the location, or "" when no file is named, it cannot be read or has no such line
     */
    public static String getCentralInvLoc(String oraInstLoc)
    {
        String key = "inventory_loc=";
        if (oraInstLoc == null)
        {
            return "";
        }
        try
        {
            BufferedReader br = new BufferedReader(new FileReader(oraInstLoc));
            try
            {
                String line;
                while ((line = br.readLine()) != null)
                {
                    line = line.trim();
                    if (line.startsWith(key))
                    {
                        return line.substring(key.length());
                    }
                }
            }
            finally
            {
                br.close();
            }
        }
        catch (IOException e)
        {
        }
        return "";
    }
}
