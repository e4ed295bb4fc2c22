/*
 * The context of an installer session.
 */
package oracle.sysman.oii.oiic;

/**
 * The context of an installer session.
 */
public class OiicSessionContext
{
}
