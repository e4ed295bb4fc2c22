/*
 * Reads a make-config file and adds its targets to a list, skipping those already in it.
 */
package oracle.sysman.oii.oiis;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the targets of a make-config file.
 */
public class OiisMakeConfigReader
{
    private String m_sLoc;
    private ArrayList<OiisTargetStructure> m_targets;
    private HashSet m_keys = new HashSet();

    /**
     * Adds to the given list the targets of the make-config file at the given location that it
     * does not hold yet. A missing file adds nothing.
     */
    public OiisMakeConfigReader(String sLoc, ArrayList<OiisTargetStructure> targets)
    {
        m_sLoc = sLoc;
        m_targets = targets;
        for (OiisTargetStructure oTS : targets)
        {
            m_keys.add(getKey(oTS));
        }
        File oFile = new File(sLoc);
        if (oFile.isFile())
        {
            read(oFile);
        }
    }

    private void read(File oFile)
    {
        NodeList targets;
        try
        {
            targets = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(oFile)
                .getElementsByTagName(OiisMakeConfig.TAG_TARGET);
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Cannot read the make config " + m_sLoc + ": " + e.getMessage(), e);
        }
        for (int i = 0; i < targets.getLength(); i++)
        {
            Element oTarget = (Element)targets.item(i);
            NodeList args = oTarget.getElementsByTagName(OiisMakeConfig.TAG_ARG);
            String[] saArgs = new String[args.getLength()];
            for (int j = 0; j < saArgs.length; j++)
            {
                saArgs[j] = args.item(j).getTextContent();
            }
            OiisTargetStructure oTS = new OiisTargetStructure(oTarget.getAttribute(OiisMakeConfig.ATTR_NAME),
                                                              oTarget.getAttribute(OiisMakeConfig.ATTR_MAKEFILE),
                                                              saArgs);
            if (m_keys.add(getKey(oTS)))
            {
                m_targets.add(oTS);
            }
        }
    }

    private static String getKey(OiisTargetStructure oTS)
    {
        return oTS.getFilename() + ":" + oTS.getTarget();
    }

    /**
     * Returns the keys ("makefile:target") of the targets in the list.
     */
    public HashSet getHashSet()
    {
        return m_keys;
    }

    /**
     * Returns the list of targets.
     */
    public ArrayList<OiisTargetStructure> getTargetStructure()
    {
        return m_targets;
    }

    /**
     * Returns the location of the make-config file.
     */
    public String getLoc()
    {
        return m_sLoc;
    }

    /**
     * Returns the list of targets, each with its make arguments.
     */
    public ArrayList<OiisTargetStructure> getArgs()
    {
        return m_targets;
    }
}
