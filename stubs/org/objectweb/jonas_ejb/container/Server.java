// Stand-in for the EJB server (see README.md): it starts the ORB, the database and the two homes,
// and serves them; it does nothing more.
package org.objectweb.jonas_ejb.container;

import java.rmi.Remote;
import java.util.Properties;

import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.hsqldb.jdbc.JDBCDataSource;
import org.objectweb.jonas_gen.sampleappli.JOnASEnv848059981Home;
import org.objectweb.jonas_gen.sampleappli.JOnASStock_705992851Home;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POAHelper;

import com.sun.corba.ee.impl.orb.ORBImpl;

public class Server
{

  /**
   * Starts the ORB on localhost at the port, with the homes as the initial references EnvHome and
   * StockHome, so that a client reaches them as corbaloc::localhost:PORT/EnvHome (or StockHome).
   */
  public static ORB start (int port) throws Exception
  {
    // Else the ORB serves what is exported through its own reflective tie, not the project's.
    System.setProperty ("com.sun.corba.ee.ORBUseDynamicStub", "false");
    Properties props = new Properties();
    props.setProperty ("com.sun.corba.ee.ORBServerHost", "localhost");
    props.setProperty ("com.sun.corba.ee.ORBServerPort", Integer.toString (port));
    ORB orb = ORB.init (new String[0], props);
    POAHelper.narrow (orb.resolve_initial_references ("RootPOA")).the_POAManager().activate();
    JDBCDataSource dataSource = new JDBCDataSource();
    dataSource.setUrl ("jdbc:hsqldb:mem:sampleappli");
    dataSource.setUser ("SA");
    register (orb, "EnvHome", new JOnASEnv848059981Home (dataSource));
    register (orb, "StockHome", new JOnASStock_705992851Home (dataSource));
    return orb;
  }

  private static void register (ORB orb, String name, Remote home) throws Exception
  {
    Tie tie = Util.getTie (home);
    tie.orb (orb);
    ((ORBImpl) orb).register_initial_reference (name, tie.thisObject());
  }

  /**
   * The port is the first argument, 1050 when none is given.
   */
  public static void main (String[] args) throws Exception
  {
    int port = (args.length > 0) ? Integer.parseInt (args[0]) : 1050;
    ORB orb = start (port);
    System.out.println ("sampleappli server ready on localhost:" + port);
    orb.run();
  }
}
