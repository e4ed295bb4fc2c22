/*
 * Loads actions from an action library jar. The jar holds the action classes and a descriptor,
 * actions.properties, that maps each action name to its class; a key "<name>.<platform id>" names
 * the class for one platform and wins over the key "<name>".
 */
package oracle.sysman.oii.oiis;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionException;

/**
 * Loader of the actions of one action library jar.
 */
public class OiisActionLibLoader
{
    private static final String DESCRIPTOR = "actions.properties"; //$NON-NLS-1$

    private Properties m_oActions = new Properties();
    private ClassLoader m_oLoader;

    /**
     * Opens an action library jar and reads its descriptor.
     *
     * @param sJarPath the jar
     * @throws IOException when the jar cannot be read or has no descriptor
     */
    public OiisActionLibLoader(String sJarPath) throws IOException
    {
        JarFile jar = new JarFile(sJarPath);
        try
        {
            JarEntry descriptor = null;
            for (Enumeration e = jar.entries(); descriptor == null && e.hasMoreElements();)
            {
                JarEntry entry = (JarEntry)e.nextElement();
                if (entry.getName().equals(DESCRIPTOR) || entry.getName().endsWith("/" + DESCRIPTOR)) //$NON-NLS-1$
                {
                    descriptor = entry;
                }
            }
            if (descriptor == null)
            {
                throw new IOException(sJarPath + " has no " + DESCRIPTOR); //$NON-NLS-1$
            }
            InputStream in = jar.getInputStream(descriptor);
            try
            {
                m_oActions.load(in);
            }
            finally
            {
                in.close();
            }
        }
        finally
        {
            jar.close();
        }
        m_oLoader = new URLClassLoader(new URL[] { new File(sJarPath).toURI().toURL() },
                                       OiisActionLibLoader.class.getClassLoader());
    }

    /**
     * Returns a new instance of an action of the library.
     *
     * @param sActionName the action name
     * @param iPlatformId the platform the action is to run on
     * @throws OiilActionException when the library has no such action or it cannot be made
     */
    public OiilAction getAction(String sActionName, int iPlatformId) throws OiilActionException
    {
        String sClass = m_oActions.getProperty(sActionName + "." + iPlatformId, //$NON-NLS-1$
                                               m_oActions.getProperty(sActionName));
        if (sClass == null)
        {
            throw new OiilActionException("No action " + sActionName + " for platform " + iPlatformId); //$NON-NLS-1$ //$NON-NLS-2$
        }
        try
        {
            return (OiilAction)m_oLoader.loadClass(sClass.trim()).getDeclaredConstructor().newInstance();
        }
        catch (Exception e)
        {
            throw new OiilActionException("Cannot load action " + sActionName + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
