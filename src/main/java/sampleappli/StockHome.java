package sampleappli;

import java.rmi.RemoteException;
import java.util.Enumeration;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Home interface of the Stock entity bean, whose primary key is its id.
 */
public interface StockHome extends EJBHome
{
  /**
   * Fails with DuplicateKeyException when the id exists; finders later return the same object for
   * that id.
   */
  Stock create (String id, int quantity) throws CreateException, RemoteException;

  Stock findByPrimaryKey (String id) throws FinderException, RemoteException;

  /**
   * Every stock, as an Enumeration of Stock references.
   */
  Enumeration findAllStocks() throws FinderException, RemoteException;
}
