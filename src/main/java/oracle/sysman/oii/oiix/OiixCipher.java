/*
 * Scrambles a string for storage in a file, and turns scrambled text back into the string.
 * The scrambled form is four hex digits a character, each the character mixed with a rolling key.
 */
package oracle.sysman.oii.oiix;

/**
 * Encodes or decodes the text it is built with.
 */
public class OiixCipher
{
    private static final int KEY = 0x5A3C;

    private String text;

    /**
     * @param text the plain text to encode, or the encoded text to decode
     */
    public OiixCipher(String text)
    {
        this.text = text;
    }

    /**
     * Returns the encoded form of the text.
     */
    public String encode()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < text.length(); i++)
        {
            String sHex = Integer.toHexString((text.charAt(i) ^ keyAt(i)) & 0xFFFF);
            for (int j = sHex.length(); j < 4; j++)
                sb.append('0');
            sb.append(sHex);
        }
        return sb.toString();
    }

    /**
     * Returns the plain text of the encoded text.
     */
    public StringBuffer decode()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i + 4 <= text.length(); i += 4)
        {
            int c = Integer.parseInt(text.substring(i, i + 4), 16);
            sb.append((char) ((c ^ keyAt(i / 4)) & 0xFFFF));
        }
        return sb;
    }

    private static int keyAt(int i)
    {
        return (KEY + 7919 * i) & 0xFFFF;
    }
}
