// Stand-in for the EJB server's container (see README.md): a home's metadata.
package org.objectweb.jonas_ejb.container;

import java.io.Serializable;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;

/**
 * Travels as a value; a session bean has no primary key class, and every session bean here is
 * stateless.
 */
public class JMetaData implements EJBMetaData, Serializable
{

  private final EJBHome home;

  private final Class homeInterface;

  private final Class remoteInterface;

  private final Class primaryKeyClass;

  JMetaData (EJBHome home, Class homeInterface, Class remoteInterface, Class primaryKeyClass)
  {
    this.home = home;
    this.homeInterface = homeInterface;
    this.remoteInterface = remoteInterface;
    this.primaryKeyClass = primaryKeyClass;
  }

  public EJBHome getEJBHome()
  {
    return home;
  }

  public Class getHomeInterfaceClass()
  {
    return homeInterface;
  }

  public Class getRemoteInterfaceClass()
  {
    return remoteInterface;
  }

  public Class getPrimaryKeyClass()
  {
    return primaryKeyClass;
  }

  public boolean isSession()
  {
    return primaryKeyClass == null;
  }

  public boolean isStatelessSession()
  {
    return isSession();
  }
}
