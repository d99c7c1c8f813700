// Stand-in for the EJB server's container (see README.md): the base of the session bean homes.
package org.objectweb.jonas_ejb.container;

import java.rmi.RemoteException;

import javax.ejb.RemoveException;

public abstract class JSessionHome extends JHome
{

  protected JSessionHome (Class homeInterface, Class remoteInterface) throws RemoteException
  {
    super (homeInterface, remoteInterface, null);
  }

  /**
   * A session object has no primary key, so none can name one to remove.
   */
  public void remove (Object primaryKey) throws RemoveException
  {
    throw new RemoveException ("a session object has no primary key");
  }
}
