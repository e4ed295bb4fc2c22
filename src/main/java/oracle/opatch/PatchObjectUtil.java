/*
 * Reads a patch's metadata files: the actions file and the inventory file of etc/config.
 *
 * The actions file has a root element holding one element per component,
 *   <component name="..." version="..." required="true|false">,
 * each holding one element per action, one per line:
 *   <copy name="..." path="..." file="..."/>
 *   <archive name="..." path="..." object="..."/>
 *   <jar name="..." path="..." class="..."/>
 *   <make dir="..." file="..." target="..."/>
 * with the attributes the action classes' constructors take, in that order. An action's line
 * number is the line of its element.
 *
 * The inventory file has a root element holding
 *   <patch id="..." created="31 Aug 2004, 12:06:28 hrs US/Pacific" instance_shutdown="true|false"
 *          rolling="true|false" rollbackable="true|false"/>
 * and any number of <bug id="..." desc="..."/>, <platform id="..." desc="..."/> and
 * <executable path="..."/>, kept in file order.
 */
package oracle.opatch;

import java.io.File;
import java.util.LinkedList;
import java.util.StringTokenizer;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a patch's metadata files.
 */
public class PatchObjectUtil
{
    /**
     * Reads an XML file.
     *
     * @param file the file
     * @return the document
     * @throws Exception when the file cannot be read or is not well-formed XML
     */
    public static XMLDocument parseXMLFile(File file) throws Exception
    {
        XMLDocument document = new XMLDocument();
        document.parse(file);
        return document;
    }

    /**
     * Returns the child elements of an element, in order.
     */
    private static LinkedList getChildElements(Element parent)
    {
        LinkedList result = new LinkedList();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element)
            {
                result.add(n);
            }
        }
        return result;
    }

    /**
     * Returns the components of an actions file, each holding its actions.
     *
     * @param document the parsed actions file
     * @return the PatchComponents, in file order
     * @throws Exception when an element is not one the format knows
     */
    public static LinkedList getContentActions(XMLDocument document) throws Exception
    {
        LinkedList components = new LinkedList();
        LinkedList compElements = getChildElements(document.getDocumentElement());
        for (int i = 0; i < compElements.size(); i++)
        {
            Element c = (Element) compElements.get(i);
            PatchComponent pc = new PatchComponent(c.getAttribute("name"),
                c.getAttribute("version"), "true".equals(c.getAttribute("required")));
            LinkedList actionElements = getChildElements(c);
            for (int j = 0; j < actionElements.size(); j++)
            {
                Element a = (Element) actionElements.get(j);
                int line = ((Integer) a.getUserData("line")).intValue();
                String kind = a.getTagName();
                if (kind.equals("copy"))
                {
                    pc.getCopyList().add(new CopyAction(pc, a.getAttribute("name"),
                        a.getAttribute("path"), a.getAttribute("file"), line));
                }
                else if (kind.equals("archive"))
                {
                    pc.getArchiveList().add(new ArchiveAction(pc, a.getAttribute("name"),
                        a.getAttribute("path"), a.getAttribute("object"), line));
                }
                else if (kind.equals("jar"))
                {
                    pc.getJarList().add(new JarAction(pc, a.getAttribute("name"),
                        a.getAttribute("path"), a.getAttribute("class"), line));
                }
                else if (kind.equals("make"))
                {
                    pc.getMakeList().add(new MakeAction(pc, a.getAttribute("dir"),
                        a.getAttribute("file"), a.getAttribute("target"), line));
                }
                else
                {
                    throw new Exception("Unknown action " + kind + " on line " + line);
                }
            }
            components.add(pc);
        }
        return components;
    }

    /**
     * Returns what an inventory file says of its patch.
     *
     * @param document the parsed inventory file
     * @return the patch's inventory
     * @throws Exception when the file has no patch element
     */
    public static PatchInventory getContentInventory(XMLDocument document) throws Exception
    {
        PatchInventory pi = new PatchInventory();
        LinkedList elements = getChildElements(document.getDocumentElement());
        boolean found = false;
        for (int i = 0; i < elements.size(); i++)
        {
            Element e = (Element) elements.get(i);
            String kind = e.getTagName();
            if (kind.equals("patch"))
            {
                found = true;
                pi.patchID = e.getAttribute("id");
                setCreationDate(pi, e.getAttribute("created"));
                pi.instanceShutdown = "true".equals(e.getAttribute("instance_shutdown"));
                pi.rollingPatch = "true".equals(e.getAttribute("rolling"));
                pi.rollbackable = "true".equals(e.getAttribute("rollbackable"));
            }
            else if (kind.equals("bug"))
            {
                pi.bugsToFix.add(new Bug(e.getAttribute("id"), e.getAttribute("desc")));
            }
            else if (kind.equals("platform"))
            {
                pi.supportedPlatforms.add(new Platform(e.getAttribute("desc"),
                                                       e.getAttribute("id")));
            }
            else if (kind.equals("executable"))
            {
                pi.executablesList.add(e.getAttribute("path"));
            }
        }
        if (!found)
        {
            throw new Exception("The inventory names no patch");
        }
        return pi;
    }

    /**
     * Splits a creation date such as "31 Aug 2004, 12:06:28 hrs US/Pacific" into day, month,
     * year, time ("12:06:28 hrs") and zone, and formats it as "Aug_31_2004_12_06_28".
     */
    private static void setCreationDate(PatchInventory pi, String raw)
    {
        StringTokenizer st = new StringTokenizer(raw, " ,");
        String day = st.nextToken();
        String month = st.nextToken();
        String year = st.nextToken();
        String clock = st.nextToken();
        StringBuffer time = new StringBuffer(clock);
        String zone = "";
        while (st.hasMoreTokens())
        {
            String t = st.nextToken();
            if (st.hasMoreTokens())
            {
                time.append(" ").append(t);
            }
            else
            {
                zone = t;
            }
        }
        pi.setRawCreationDate(raw);
        pi.setCreationTime(year, month, day, time.toString(), zone);
        pi.setFormatCreationDate(month + "_" + day + "_" + year + "_" + clock.replace(':', '_'));
    }
}
