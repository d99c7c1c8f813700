/*
 * Backs one Stock entity object, whose primary key is the id of its row in the stock table. Every
 * read and write goes to the database on a fresh connection, selected by that id. The object keeps
 * no quantity of its own, so it sees changes made through any other path.
 */
package org.objectweb.jonas_gen.sampleappli;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.ejb.EJBHome;
import javax.sql.DataSource;

import org.objectweb.jonas_ejb.container.JEntityRemote;

import sampleappli.Stock;

/**
 * Stock object: reads and updates its own row of the stock table.
 */
public class JOnASStock_705992851Remote extends JEntityRemote implements Stock
{

  private final DataSource dataSource;

  public JOnASStock_705992851Remote (EJBHome home, String id, DataSource dataSource)
  throws RemoteException
  {
    super (home, id);
    this.dataSource = dataSource;
  }

  public String getId()
  {
    return (String) getPrimaryKey();
  }

  public int getQuantity() throws RemoteException
  {
    try (Connection connection = dataSource.getConnection();
         PreparedStatement query =
           connection.prepareStatement ("SELECT quantity FROM stock WHERE id = ?"))
    {
      query.setString (1, getId());
      try (ResultSet rows = query.executeQuery())
      {
        // No row means the stock was deleted while this object stayed exported, for example by a
        // table drop.
        if (!rows.next())
          throw new RemoteException ("no stock " + getId());
        return rows.getInt (1);
      }
    }
    catch (SQLException e)
    {
      throw new RemoteException (e.getMessage());
    }
  }

  public void setQuantity (int quantity) throws RemoteException
  {
    update ("UPDATE stock SET quantity = ? WHERE id = ?", quantity);
  }

  public void increaseQuantity (int quantity) throws RemoteException
  {
    // The database does the arithmetic in one statement, so for a row at 10, increaseQuantity(3)
    // and then decreaseQuantity(4) leave 9 without a read in between.
    update ("UPDATE stock SET quantity = quantity + ? WHERE id = ?", quantity);
  }

  public void decreaseQuantity (int quantity) throws RemoteException
  {
    update ("UPDATE stock SET quantity = quantity - ? WHERE id = ?", quantity);
  }

  private void update (String sql, int quantity) throws RemoteException
  {
    try (Connection connection = dataSource.getConnection();
         PreparedStatement update = connection.prepareStatement (sql))
    {
      // Every statement passed to update must take the quantity as its first parameter and the id
      // as its second.
      update.setInt (1, quantity);
      update.setString (2, getId());
      // Zero updated rows means the row is gone, which is reported the same way as in getQuantity.
      if (update.executeUpdate() == 0)
        throw new RemoteException ("no stock " + getId());
    }
    catch (SQLException e)
    {
      throw new RemoteException (e.getMessage());
    }
  }
}
