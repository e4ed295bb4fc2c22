/*
 * Checks a string cipher: encoding must change its input text, and encoding followed by decoding
 * through a second instance must give the original text back. Each cipher instance holds one
 * string given at construction, so the round trip needs one object to encode and another to
 * decode.
 */
package oracle.sysman.oii.oiix;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

/**
 * OiixCipherTest JUnit Test case for testing OiixCipher class constructors and methods
 * OiixCipher(String)
 * encode()
 * decode()
 */
public class OiixCipherTest extends OitTestCase
{
    public static Test suite()
    {
        return new TestSuite(OiixCipherTest.class);
    }

    public static void testencode()
    {
        OiixCipher CO = new OiixCipher("JUnit for Encode");    //$NON-NLS-1$
        String returnVal = null;
        returnVal = CO.encode();
        // Only the inequality of the encoded text with the input is checked, not any particular
        // encoded form.
        assertTrue("OiixCipher.encode() failed", !returnVal.equals("JUnit for Encode")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static void testdecode()
    {
        OiixCipher CO = new OiixCipher("CipherCipher");  //$NON-NLS-1$
        StringBuffer returnVal = null;
        String encode = CO.encode();
        // The encoded text becomes the input of a fresh instance because each instance works on
        // the string it was built with.
        OiixCipher DCO = new OiixCipher(encode);
        returnVal = DCO.decode();
        // decode returns a StringBuffer, so toString is needed before comparing it with the
        // original string.
        assertTrue("OiixCipher.decode() failed", returnVal.toString().equals("CipherCipher"));  //$NON-NLS-1$ //$NON-NLS-2$
    }
}
