/*
 * One entry of a make-config file: a make target, the make file that holds it and the arguments
 * passed to make.
 */
package oracle.sysman.oii.oiis;

/**
 * A make target with its make file and arguments.
 */
public class OiisTargetStructure
{
    private String m_sTarget;
    private String m_sFilename;
    private String[] m_saArgs;

    /**
     * Builds an entry from a target name, a make file name and the make arguments.
     */
    public OiisTargetStructure(String sTarget, String sFilename, String[] saArgs)
    {
        m_sTarget = sTarget;
        m_sFilename = sFilename;
        m_saArgs = saArgs;
    }

    /**
     * Returns the make target.
     */
    public String getTarget()
    {
        return m_sTarget;
    }

    /**
     * Returns the make file name.
     */
    public String getFilename()
    {
        return m_sFilename;
    }

    /**
     * Returns the make arguments.
     */
    public String[] getArgs()
    {
        return m_saArgs;
    }
}
