package sampleappli;

import java.net.ServerSocket;

import javax.rmi.PortableRemoteObject;

import org.objectweb.jonas_ejb.container.Server;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

import static org.junit.Assert.assertThrows;

/**
 * Starts the server once in the test JVM, through its own start, and reaches the homes as a
 * client does.
 */
final class Homes
{

  static EnvHome envHome;

  static StockHome stockHome;

  static synchronized void start() throws Exception
  {
    // Later calls return at once: all test classes share one server, and synchronized keeps two
    // callers from starting two.
    if (envHome != null)
      return;
    int port;
    // Port 0 lets the system pick a free port, which is read and then released for the server.
    try (ServerSocket free = new ServerSocket (0))
    {
      port = free.getLocalPort();
    }
    ORB orb = Server.start (port);
    envHome = narrow (orb.string_to_object ("corbaloc::localhost:" + port + "/EnvHome"), EnvHome.class);
    stockHome = narrow (orb.string_to_object ("corbaloc::localhost:" + port + "/StockHome"), StockHome.class);
  }

  static <T> T narrow (Object reference, Class<T> type)
  {
    // narrow makes a stub of the type from the CORBA reference; the cast only adds the static
    // type.
    return type.cast (PortableRemoteObject.narrow (reference, type));
  }

  /**
   * An operation that the object's tie does not know.
   */
  static void assertUnknownOperationRefused (Object reference)
  {
    ObjectImpl object = (ObjectImpl) reference;
    // true asks for a reply; the tie must answer an unknown name with BAD_OPERATION.
    assertThrows (BAD_OPERATION.class, () -> object._invoke (object._request ("noSuchOperation", true)));
  }
}
