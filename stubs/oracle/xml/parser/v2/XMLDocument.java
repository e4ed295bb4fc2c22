/*
 * Stand-in for an outside XML library class that no package registry serves here. It keeps only
 * the members this project calls and hands the parsing to the JDK's javax.xml: a parsed file
 * becomes a plain DOM document whose elements carry their line in the file as user data "line".
 */
package oracle.xml.parser.v2;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An XML document.
 */
public class XMLDocument
{
    private Document document;

    /**
     * Makes an empty document.
     */
    public XMLDocument()
    {
    }

    /**
     * Reads the given file into this document, replacing what it held.
     *
     * @param file the XML file to read
     * @throws Exception when the file cannot be read or is not well-formed XML
     */
    public void parse(File file) throws Exception
    {
        final Document doc =
            DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        DefaultHandler handler = new DefaultHandler()
        {
            private Locator locator;
            private Node current = doc;

            public void setDocumentLocator(Locator locator)
            {
                this.locator = locator;
            }

            public void startElement(String uri, String localName, String qName, Attributes atts)
            {
                Element e = doc.createElement(qName);
                for (int i = 0; i < atts.getLength(); i++)
                {
                    e.setAttribute(atts.getQName(i), atts.getValue(i));
                }
                e.setUserData("line", Integer.valueOf(locator.getLineNumber()), null);
                current.appendChild(e);
                current = e;
            }

            public void endElement(String uri, String localName, String qName)
            {
                current = current.getParentNode();
            }

            public void characters(char[] ch, int start, int length)
            {
                current.appendChild(doc.createTextNode(new String(ch, start, length)));
            }
        };
        SAXParserFactory.newInstance().newSAXParser().parse(file, handler);
        document = doc;
    }

    /**
     * Returns the root element, or null when nothing was read.
     */
    public Element getDocumentElement()
    {
        return document == null ? null : document.getDocumentElement();
    }
}
