/*
 * The make-config file of a home: the list of make targets kept in
 * <home>/inventory/make/makeorder.xml.
 */
package oracle.sysman.oii.oiis;

import java.util.ArrayList;

/**
 * Saves and reads the make targets of a home.
 */
public class OiisMakeConfig
{
    /** Root element of a make-config file. */
    static final String TAG_ROOT = "makeorder";
    /** Element of one target, with the attributes below. */
    static final String TAG_TARGET = "target";
    /** Attribute holding the target name. */
    static final String ATTR_NAME = "name";
    /** Attribute holding the make file name. */
    static final String ATTR_MAKEFILE = "makefile";
    /** Element holding one make argument as its text. */
    static final String TAG_ARG = "arg";

    private String m_sOHome;

    /**
     * Builds the make config of the given home.
     */
    public OiisMakeConfig(String sOHome)
    {
        m_sOHome = sOHome;
    }

    /**
     * Returns the home.
     */
    public String getOHome()
    {
        return m_sOHome;
    }

    /**
     * Returns the location of the make-config file of the home.
     */
    public String getMakeXMLLocation()
    {
        return m_sOHome + "/inventory/make/makeorder.xml";
    }

    /**
     * Writes the given targets to the make-config file of the home.
     */
    public void saveToFile(ArrayList<OiisTargetStructure> targets)
    {
        new OiisMakeConfigWriter(getMakeXMLLocation(), targets).write();
    }

    /**
     * Reads the targets of the make-config file of the home; the list is empty when there is no
     * such file.
     */
    public ArrayList<OiisTargetStructure> getTargetStructure()
    {
        return new OiisMakeConfigReader(getMakeXMLLocation(),
                                        new ArrayList<OiisTargetStructure>()).getTargetStructure();
    }
}
