package sampleappli;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the Stock entity bean: an id and the quantity held.
 */
public interface Stock extends EJBObject
{
  String getId() throws RemoteException;

  int getQuantity() throws RemoteException;

  void setQuantity (int quantity) throws RemoteException;

  /**
   * Adds the argument; a negative one lowers the quantity, and likewise for decrease.
   */
  void increaseQuantity (int quantity) throws RemoteException;

  void decreaseQuantity (int quantity) throws RemoteException;
}
