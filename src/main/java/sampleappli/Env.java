package sampleappli;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the Env session bean, which sets up and tears down the stock table.
 */
public interface Env extends EJBObject
{
  /**
   * Creates the stock table when it is missing; repeating it changes nothing.
   */
  void init() throws RemoteException;

  void clean() throws RemoteException;
}
