/*
 * Writes a list of targets to a make-config file.
 */
package oracle.sysman.oii.oiis;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes the targets of a make-config file.
 */
public class OiisMakeConfigWriter
{
    private String m_sLoc;
    private ArrayList<OiisTargetStructure> m_targets;

    /**
     * Builds a writer of the given targets to the make-config file at the given location.
     */
    public OiisMakeConfigWriter(String sLoc, ArrayList<OiisTargetStructure> targets)
    {
        m_sLoc = sLoc;
        m_targets = targets;
    }

    /**
     * Returns the location of the make-config file.
     */
    public String getLoc()
    {
        return m_sLoc;
    }

    /**
     * Returns the list of targets.
     */
    public ArrayList<OiisTargetStructure> getTargetStructure()
    {
        return m_targets;
    }

    /**
     * Writes the targets to the file, replacing it, and creates its folder if needed.
     */
    public void write()
    {
        try
        {
            Document oDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element oRoot = oDoc.createElement(OiisMakeConfig.TAG_ROOT);
            oDoc.appendChild(oRoot);
            for (OiisTargetStructure oTS : m_targets)
            {
                Element oTarget = oDoc.createElement(OiisMakeConfig.TAG_TARGET);
                oTarget.setAttribute(OiisMakeConfig.ATTR_NAME, oTS.getTarget());
                oTarget.setAttribute(OiisMakeConfig.ATTR_MAKEFILE, oTS.getFilename());
                for (String sArg : oTS.getArgs())
                {
                    Element oArg = oDoc.createElement(OiisMakeConfig.TAG_ARG);
                    oArg.setTextContent(sArg);
                    oTarget.appendChild(oArg);
                }
                oRoot.appendChild(oTarget);
            }
            File oFile = new File(m_sLoc);
            oFile.getAbsoluteFile().getParentFile().mkdirs();
            Transformer oOut = TransformerFactory.newInstance().newTransformer();
            oOut.setOutputProperty(OutputKeys.INDENT, "yes");
            oOut.transform(new DOMSource(oDoc), new StreamResult(oFile));
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Cannot write the make config " + m_sLoc + ": " + e.getMessage(), e);
        }
    }
}
