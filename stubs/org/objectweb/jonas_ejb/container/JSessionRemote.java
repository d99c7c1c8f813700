// Stand-in for the EJB server's container (see README.md): the base of the session bean objects.
package org.objectweb.jonas_ejb.container;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.RemoveException;

public abstract class JSessionRemote extends JRemote
{

  protected JSessionRemote (EJBHome home) throws RemoteException
  {
    super (home);
  }

  public Object getPrimaryKey() throws RemoteException
  {
    throw new RemoteException ("a session object has no primary key");
  }

  /**
   * Ends the object: it is unexported, so a later call on it fails.
   */
  public void remove() throws RemoteException, RemoveException
  {
    unexportObject (this);
  }
}
