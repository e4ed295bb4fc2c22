/*
 * Turns text into a form that can stand in XML content and attribute values.
 */
package oracle.opatch;

/**
 * Static XML text helper.
 */
public class XMLConverter
{
    /**
     * Returns the text with the five XML special characters replaced by their entities.
     */
    public static String getXMLString(String s)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
