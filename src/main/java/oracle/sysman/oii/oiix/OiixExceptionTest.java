/*
 * Checks how OiixException builds its error message, error ID and cause from each constructor
 * form. Each test constructs one exception and compares its getters against the arguments, showing
 * how code and message are combined. The suite method matches the other tests in this package.
 */
package oracle.sysman.oii.oiix;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

/**
 * OiixExceptionTest JUnit Test case for testing OiixException constructors and methods
 * OiixException(Throwable err)
 * OiixException(String ErrorMessage)
 * OiixException(String ErrorCode, String ErrorMessage)
 * OiixException(String ErrorCode, String ErrorMessage, Throwable err)
 * testOiixException1()
 * testOiixException2()
 * testOiixException3()
 * testOiixException4()
 */
public class OiixExceptionTest extends OitTestCase
{
    public static Test suite()
    {
        return new TestSuite(OiixExceptionTest.class);
    }

    public static void testOiixException1()
    {
        OiixException OE = new OiixException("Exception 1"); //$NON-NLS-1$
        // With only a message, getErrorMessage returns it exactly as given, with no code prefix.
        assertTrue("OiixException::OiixException(String) failed", OE.getErrorMessage().equals("Exception 1")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static void testOiixException2()
    {
        OiixException OE = new OiixException("OE2", "Exception 2"); //$NON-NLS-1$ //$NON-NLS-2$
        // With a code and a message, the message is built as code, colon, space, message: "OE2"
        // and "Exception 2" give "OE2: Exception 2", while getErrorID returns the bare code.
        assertTrue("OiixException::OiixException(String, String) failed", OE.getErrorMessage().equals("OE2: Exception 2")); //$NON-NLS-1$ //$NON-NLS-2$
        assertTrue("OiixException::OiixException(String, String) failed", OE.getErrorID().equals("OE2")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static void testOiixException3()
    {
        OiixException OE = new OiixException("OE3", "Exception 3", new Throwable("E"));   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        assertTrue("OiixException::OiixException(String, String, Throwable) failed", OE.getErrorMessage().equals("OE3: Exception 3")); //$NON-NLS-1$ //$NON-NLS-2$
        // The three-argument form combines code and message the same way and must also keep the
        // Throwable as the cause.
        assertTrue("oiixException::OiixException(String, String, Throwable) failed", OE.getCause() != null); //$NON-NLS-1$
    }

    public static void testOiixException4()
    {
        OiixException OE = new OiixException(new Throwable("E"));   //$NON-NLS-1$
        // With only a Throwable, just the presence of a cause is checked; the message is left
        // unchecked.
        assertTrue("oiixException::OiixException(Throwable) failed", OE.getCause() != null); //$NON-NLS-1$
    }
}
