// Stand-in for the EJB server's container (see README.md): what session and entity objects share.
package org.objectweb.jonas_ejb.container;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.rmi.PortableRemoteObject;

/**
 * Constructing a bean object exports it, and the ORB serves it through the _<Class>_Tie of its
 * class.
 */
public abstract class JRemote extends PortableRemoteObject implements EJBObject
{

  private final EJBHome home;

  protected JRemote (EJBHome home) throws RemoteException
  {
    this.home = home;
  }

  public EJBHome getEJBHome()
  {
    return home;
  }

  public Handle getHandle()
  {
    return new JHandle (this);
  }

  /**
   * True when obj is a reference to this very object.
   */
  public boolean isIdentical (EJBObject obj) throws RemoteException
  {
    return ((org.omg.CORBA.Object) obj)._is_equivalent ((org.omg.CORBA.Object) toStub (this));
  }
}
