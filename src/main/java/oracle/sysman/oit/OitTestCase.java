/*
 * Base class of the suites: a JUnit 3 TestCase that also tells where the suites' input files lie.
 * They lie under the test-source root that the system property oracle.installer.test_src_loc
 * names; the build fills that folder.
 */
package oracle.sysman.oit;

import java.io.File;

import junit.framework.TestCase;

/**
 * Base class for the JUnit tests of the installer and patching code.
 */
public class OitTestCase extends TestCase
{
    /**
     * Name of the system property that holds the test-source root.
     */
    public static final String TEST_SRC_LOC_PROPERTY = "oracle.installer.test_src_loc";

    public OitTestCase()
    {
        super();
    }

    /**
     * Returns the test-source root, the folder that holds the suites' input files in the layout of
     * their packages, with no trailing separator.
     */
    public static String getTestSourceLocation()
    {
        return System.getProperty(TEST_SRC_LOC_PROPERTY);
    }

    /**
     * Returns the absolute location of a file or folder of the test-source root.
     *
     * @param sRelPath path relative to the test-source root; "" gives the root itself
     */
    public static String getTestSrcAbsLocation(String sRelPath)
    {
        return new File(getTestSourceLocation(), sRelPath).getAbsolutePath();
    }
}
