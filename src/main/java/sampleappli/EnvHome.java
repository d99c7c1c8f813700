package sampleappli;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the Env session bean.
 */
public interface EnvHome extends EJBHome
{
  /**
   * Each call returns a new Env object, distinct from every earlier one.
   */
  Env create() throws CreateException, RemoteException;
}
