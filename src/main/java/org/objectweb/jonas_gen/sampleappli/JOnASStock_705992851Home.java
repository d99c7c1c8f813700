/*
 * Serves the Stock entity home: create inserts a row, the finders query ids, and remove deletes a
 * row. Each path that returns a Stock maps its id to one exported object through the private stock
 * method, the only place such objects are made. So a create and every later find of the same id
 * hand back the same object until remove drops it from the map and unexports it. SQL errors become
 * the EJB exception that each method declares.
 */
package org.objectweb.jonas_gen.sampleappli;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.sql.DataSource;

import org.objectweb.jonas_ejb.container.JHome;

import sampleappli.Stock;
import sampleappli.StockHome;

/**
 * Home of the Stock entity bean. A stock is a row of the stock table, its id the primary key; one
 * exported Stock object stands for each id, from its create or first find until its removal.
 */
public class JOnASStock_705992851Home extends JHome implements StockHome
{

  private final DataSource dataSource;

  /**
   * Maps each id to its exported object; it is read and changed only inside synchronized (stocks)
   * blocks, in stock and in remove.
   */
  private final Map<String, JOnASStock_705992851Remote> stocks = new HashMap<>();

  public JOnASStock_705992851Home (DataSource dataSource) throws RemoteException
  {
    super (StockHome.class, Stock.class, String.class);
    this.dataSource = dataSource;
  }

  public Stock create (String id, int quantity) throws CreateException, RemoteException
  {
    try (Connection connection = dataSource.getConnection();
         PreparedStatement insert =
           connection.prepareStatement ("INSERT INTO stock (id, quantity) VALUES (?, ?)"))
    {
      insert.setString (1, id);
      insert.setInt (2, quantity);
      insert.executeUpdate();
    }
    catch (SQLIntegrityConstraintViolationException e)
    {
      // This catch must come before the SQLException one, because the integrity violation is a
      // subclass of it. A second create of an existing id, such as create("created", 1) after
      // create("created", 5), hits the primary key and is reported as DuplicateKeyException.
      throw new DuplicateKeyException ("stock " + id + " exists already");
    }
    catch (SQLException e)
    {
      throw new CreateException (e.getMessage());
    }
    // The object is looked up only after the insert succeeded, so a failed create adds nothing to
    // the map.
    return stock (id);
  }

  public Stock findByPrimaryKey (String id) throws FinderException, RemoteException
  {
    // Existence is checked in the database, not in the map, so a row deleted without going through
    // remove is not found even while its object stays mapped.
    if (ids ("SELECT id FROM stock WHERE id = ?", id).isEmpty())
      throw new ObjectNotFoundException ("no stock " + id);
    return stock (id);
  }

  public Enumeration findAllStocks() throws FinderException, RemoteException
  {
    List<Stock> all = new ArrayList<>();
    // ORDER BY id fixes the enumeration's order: stocks created as b and then a come back as a, b.
    for (String id : ids ("SELECT id FROM stock ORDER BY id"))
      all.add (stock (id));
    // The list is copied into an array, which Stocks then walks with its own cursor.
    return new Stocks (all.toArray (new Stock[0]));
  }

  /**
   * Deletes the stock's row and unexports its object.
   */
  public void remove (Object primaryKey) throws RemoteException, RemoveException
  {
    try (Connection connection = dataSource.getConnection();
         PreparedStatement delete = connection.prepareStatement ("DELETE FROM stock WHERE id = ?"))
    {
      // setObject is used because the key arrives as an Object; this home declares String as its
      // key class.
      delete.setObject (1, primaryKey);
      // Zero deleted rows means there is no such id. The RemoveException is thrown inside the try
      // and is not an SQLException, so it passes the catch and leaves the map untouched.
      if (delete.executeUpdate() == 0)
        throw new RemoveException ("no stock " + primaryKey);
    }
    catch (SQLException e)
    {
      throw new RemoveException (e.getMessage());
    }
    // The entry is dropped only after the row is gone, so a failed delete keeps the object served;
    // once unexported, old references to it fail with NoSuchObjectException.
    synchronized (stocks)
    {
      JOnASStock_705992851Remote removed = stocks.remove (primaryKey);
      if (removed != null)
        unexportObject (removed);
    }
  }

  /**
   * The ids that the query selects, with the values as its parameters.
   */
  private List<String> ids (String sql, String... values) throws FinderException
  {
    try (Connection connection = dataSource.getConnection();
         PreparedStatement query = connection.prepareStatement (sql))
    {
      // JDBC parameters are numbered from 1, so values[0] fills the first ?.
      for (int i = 0; i < values.length; i++)
        query.setString (i + 1, values[i]);
      List<String> ids = new ArrayList<>();
      try (ResultSet rows = query.executeQuery())
      {
        while (rows.next())
          ids.add (rows.getString (1));
      }
      return ids;
    }
    catch (SQLException e)
    {
      throw new FinderException (e.getMessage());
    }
  }

  private Stock stock (String id) throws RemoteException
  {
    synchronized (stocks)
    {
      JOnASStock_705992851Remote stock = stocks.get (id);
      // The first request for an id creates and exports its object, and later requests reuse it;
      // this is why isIdentical holds between a create and a later find.
      if (stock == null)
        stocks.put (id, stock = new JOnASStock_705992851Remote (this, id, dataSource));
      return stock;
    }
  }

  /**
   * The result of findAllStocks; the tie writes it as a value, so it is Serializable.
   */
  static class Stocks implements Enumeration, Serializable
  {

    private final Stock[] stocks;

    /**
     * Cursor into stocks: the index of the element that nextElement returns next.
     */
    private int next = 0;

    Stocks (Stock[] stocks)
    {
      this.stocks = stocks;
    }

    public boolean hasMoreElements()
    {
      return next < stocks.length;
    }

    public Object nextElement()
    {
      if (!hasMoreElements())
        throw new NoSuchElementException();
      // Returns the current element, then advances; after the last one the next call throws
      // NoSuchElementException.
      return stocks[next++];
    }
  }
}
