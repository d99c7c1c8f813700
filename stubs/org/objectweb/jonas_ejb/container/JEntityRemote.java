// Stand-in for the EJB server's container (see README.md): the base of the entity bean objects.
package org.objectweb.jonas_ejb.container;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.RemoveException;

public abstract class JEntityRemote extends JRemote
{

  private final Object primaryKey;

  protected JEntityRemote (EJBHome home, Object primaryKey) throws RemoteException
  {
    super (home);
    this.primaryKey = primaryKey;
  }

  public Object getPrimaryKey()
  {
    return primaryKey;
  }

  /**
   * The home removes the entity by its key, which also unexports this object.
   */
  public void remove() throws RemoteException, RemoveException
  {
    getEJBHome().remove (primaryKey);
  }
}
