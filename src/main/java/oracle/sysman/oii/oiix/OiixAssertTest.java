/*
 * Verifies that OiixAssert.assertion throws the Assert type when its condition is false and
 * returns normally when it is true, with and without a message. Each test wraps the call in
 * try/catch and uses assertTrue(false) on the branch that must not be reached. The suite and main
 * helpers let the class run alone under the JUnit text runner.
 */
package oracle.sysman.oii.oiix;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import oracle.bali.share.Assert;
import oracle.sysman.oit.OitTestCase;

/**
 * OiixAssertTest JUnit Test case for testing OiixAssert methods
 * assertion(Boolean)
 * assertion(Boolean, String)
 */
public class OiixAssertTest extends OitTestCase
{
    public static Test suite()
    {
        return new TestSuite(OiixAssertTest.class);
    }

    public void testAssertion() throws Exception
    {
        try
        {
            // The assertTrue(false) after this call is reached only if no exception was thrown,
            // which makes the test fail when a false condition is silently accepted.
            OiixAssert.assertion(false);
            assertTrue(false);
        }
        catch (Assert assertEx)
        {
            assertTrue(true);
        }
    }

    public void testAssertion1() throws Exception
    {
        String message = "test"; //$NON-NLS-1$
        try
        {
            OiixAssert.assertion(false, message);
            assertTrue(false);
        }
        catch (Assert e)
        {
            // The message passed to assertion must come back unchanged from getMessage on the
            // thrown exception.
            assertTrue(message.equals(e.getMessage()));
        }
    }

    public void testAssertion3() throws Exception
    {
        try
        {
            // A true condition must not throw, so the catch branch fails the test if it is ever
            // entered.
            OiixAssert.assertion(true);
            assertTrue(true);
        }
        catch (Assert assertEx)
        {
            assertTrue(false);
        }
    }

    public void testAssertion4() throws Exception
    {
        String message = "test"; //$NON-NLS-1$
        try
        {
            // Same as the case above, but through the overload that also takes a message, which
            // must also stay silent for a true condition.
            OiixAssert.assertion(true, message);
            assertTrue(true);
        }
        catch (Assert assertEx)
        {
            assertTrue(false);
        }
    }

    public static void main(String[] sArgs)
    {
        TestRunner.run(suite());
    }
}
