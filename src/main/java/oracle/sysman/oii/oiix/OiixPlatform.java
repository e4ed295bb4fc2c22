/*
 * Identifies the platform the installer runs on: a platform id, the group of platforms it belongs
 * to, and the name of its folder in the installer's native library tree.
 */
package oracle.sysman.oii.oiix;

/**
 * Static platform queries.
 */
public class OiixPlatform
{
    /** Linux on 32-bit x86. */
    public static final int LINUX_X86 = 46;
    /** Linux on Itanium. */
    public static final int LINUX_IA64 = 110;
    /** Linux on any other processor, 64-bit x86 among them. */
    public static final int LINUX_64 = 211;
    /** Solaris. */
    public static final int SOLARIS = 453;
    /** Windows. */
    public static final int WINDOWS = 912;
    /** A platform the installer does not know. */
    public static final int UNKNOWN = 0;

    /** Group of the Unix platforms. */
    public static final int GROUP_UNIX = -1;
    /** Group of the Windows platforms. */
    public static final int GROUP_WINDOWS = -3;

    /**
     * Returns the id of the platform this JVM runs on.
     */
    public static int getCurrentPlatform()
    {
        String sOs = System.getProperty("os.name").toLowerCase();
        String sArch = System.getProperty("os.arch").toLowerCase();
        if (sOs.startsWith("linux"))
        {
            if (sArch.equals("x86") || sArch.matches("i[3-6]86"))
                return LINUX_X86;
            if (sArch.equals("ia64"))
                return LINUX_IA64;
            return LINUX_64;
        }
        if (sOs.startsWith("sunos") || sOs.startsWith("solaris"))
            return SOLARIS;
        if (sOs.startsWith("windows"))
            return WINDOWS;
        return UNKNOWN;
    }

    /**
     * Returns the group of a platform id: GROUP_UNIX, GROUP_WINDOWS, or 0 when unknown.
     */
    public static int getPlatGroup(int iPlatId)
    {
        switch (iPlatId)
        {
            case LINUX_X86:
            case LINUX_IA64:
            case LINUX_64:
            case SOLARIS:
                return GROUP_UNIX;
            case WINDOWS:
                return GROUP_WINDOWS;
            default:
                return 0;
        }
    }

    /**
     * Returns the name of the current platform's folder in the native library tree.
     */
    public static String getCurrentPlatformDirectoryName()
    {
        switch (getCurrentPlatform())
        {
            case LINUX_X86:
                return "linux";
            case LINUX_IA64:
                return "linuxia64";
            case LINUX_64:
                return "linux64";
            case SOLARIS:
                return "solaris";
            case WINDOWS:
                return "win32";
            default:
                return "unknown";
        }
    }
}
