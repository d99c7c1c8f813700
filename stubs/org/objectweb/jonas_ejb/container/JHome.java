// Stand-in for the EJB server's container (see README.md): the base of the generated homes.
package org.objectweb.jonas_ejb.container;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.PortableRemoteObject;

/**
 * Constructing a home exports it, and the ORB serves it through the _<Class>_Tie of its class.
 */
public abstract class JHome extends PortableRemoteObject implements EJBHome
{

  private final EJBMetaData metaData;

  /**
   * A session home passes no primary key class.
   */
  protected JHome (Class homeInterface, Class remoteInterface, Class primaryKeyClass)
  throws RemoteException
  {
    metaData = new JMetaData (this, homeInterface, remoteInterface, primaryKeyClass);
  }

  public HomeHandle getHomeHandle()
  {
    return new JHomeHandle (this);
  }

  public EJBMetaData getEJBMetaData()
  {
    return metaData;
  }

  /**
   * Removes the object that the handle designates, through that object's own remove.
   */
  public void remove (Handle handle) throws RemoteException, RemoveException
  {
    handle.getEJBObject().remove();
  }
}
