// Stand-in for the EJB server's container (see README.md): a home's handle.
package org.objectweb.jonas_ejb.container;

import javax.ejb.EJBHome;
import javax.ejb.HomeHandle;

/**
 * Travels as a value holding the home's reference, so it works in the client's JVM.
 */
public class JHomeHandle implements HomeHandle
{

  private final EJBHome home;

  JHomeHandle (EJBHome home)
  {
    this.home = home;
  }

  public EJBHome getEJBHome()
  {
    return home;
  }
}
