// Stand-in for the EJB server's container (see README.md): a bean object's handle.
package org.objectweb.jonas_ejb.container;

import javax.ejb.EJBObject;
import javax.ejb.Handle;

/**
 * Travels as a value holding the object's reference, so it works in the client's JVM.
 */
public class JHandle implements Handle
{

  private final EJBObject object;

  JHandle (EJBObject object)
  {
    this.object = object;
  }

  public EJBObject getEJBObject()
  {
    return object;
  }
}
