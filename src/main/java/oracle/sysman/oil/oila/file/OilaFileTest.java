/*
 * Collects the OUILibTest suite into one TestSuite so a runner can start the file action tests as
 * a group.
 */
package oracle.sysman.oil.oila.file;

import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.sysman.oit.OitTestCase;

public class OilaFileTest extends OitTestCase
{

 public OilaFileTest()
 {
   super();
 }

 public static Test suite()
 {
   TestSuite suite=new TestSuite();

   suite.addTest(OUILibTest.suite());

   return suite;
 }

}
