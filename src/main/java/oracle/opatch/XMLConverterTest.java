/*
 * Checks that XMLConverter.getXMLString escapes each of the five XML-special characters, one
 * character per test. Each test passes a string that holds the character twice and compares the
 * output with the expected entity text. Only the static converter call is exercised, and the tests
 * share no state.
 */
package oracle.opatch;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

/**
 * XMLConverter tester class.
 */
public class XMLConverterTest extends OitTestCase
{

    public static Test suite()
    {
        // TestSuite(Class) turns every public no-argument method whose name starts with test into
        // its own test case.
        return new TestSuite(XMLConverterTest.class);
    }

    /**
     * Tests getXMLString(String) method for " to &quot; conversion.
     *
     */
    public void testGetXMLString1()
    {
        // Expected trace: both quote characters become &quot;, so test"String" turns into
        // test&quot;String&quot; and the letters are left as they are.
        String quoteString = "test\"String\"";
        String result = XMLConverter.getXMLString(quoteString);
        assertTrue(
            "XMLConverter::getXMLString() did not replace \" character with &quot;",
            result.equals("test&quot;String&quot;"));
    }

    /**
     * Tests getXMLString(String) method for &amp; to &amp;amp; conversion.
     *
     */
    public void testGetXMLString2()
    {
        String ampString = "test&String&";
        // The expected text has exactly one &amp; per input &, so the converter must not escape
        // again the ampersands of entities it has just produced.
        String result = XMLConverter.getXMLString(ampString);
        assertTrue(
            "XMLConverter::getXMLString() did not replace & character with &amp;",
            result.equals("test&amp;String&amp;"));
    }

    /**
     * Tests getXMLString(String) method for &lt; to &amp;lt; conversion.
     *
     */
    public void testGetXMLString3()
    {
        String ltString = "test<String<";
        String result = XMLConverter.getXMLString(ltString);
        assertTrue(
            "XMLConverter::getXMLString() did not replace < character with &lt;",
            result.equals("test&lt;String&lt;"));
    }

    /**
     * Tests getXMLString(String) method for &gt; to &amp;gt; conversion.
     */
    public void testGetXMLString4()
    {
        String gtString = "test>String>";
        String result = XMLConverter.getXMLString(gtString);
        assertTrue(
            "XMLConverter::getXMLString() did not replace > character with &gt;",
            result.equals("test&gt;String&gt;"));
    }

    /**
     * Tests getXMLString(String) method for ' to &amp;apos; conversion.
     *
     */
    public void testGetXMLString5()
    {
        String aposString = "test'String'";
        String result = XMLConverter.getXMLString(aposString);
        assertTrue(
            "XMLConverter::getXMLString() did not replace  ' character with &apos;",
            result.equals("test&apos;String&apos;"));
    }
}
