/*
 * Gives the Env session object its two operations on the shared database: init creates the stock
 * table and clean drops it. Both go through one private helper that runs a single statement on a
 * fresh connection.
 */
package org.objectweb.jonas_gen.sampleappli;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.ejb.EJBHome;
import javax.sql.DataSource;

import org.objectweb.jonas_ejb.container.JSessionRemote;

import sampleappli.Env;

/**
 * Env object: creates and drops the stock table that the Stock beans are kept in.
 */
public class JOnASEnv848059981Remote extends JSessionRemote implements Env
{

  private final DataSource dataSource;

  public JOnASEnv848059981Remote (EJBHome home, DataSource dataSource) throws RemoteException
  {
    super (home);
    this.dataSource = dataSource;
  }

  public void init() throws RemoteException
  {
    // IF NOT EXISTS lets init run again on a table that is already there without failing, so setup
    // code can call it every time.
    execute ("CREATE TABLE IF NOT EXISTS stock (id VARCHAR(255) PRIMARY KEY, quantity INTEGER)");
  }

  public void clean() throws RemoteException
  {
    // Dropping the table deletes every stock row with it; Stock objects that are still exported
    // then fail on their next call.
    execute ("DROP TABLE stock IF EXISTS");
  }

  private void execute (String sql) throws RemoteException
  {
    try (Connection connection = dataSource.getConnection();
         Statement statement = connection.createStatement())
    {
      statement.execute (sql);
    }
    catch (SQLException e)
    {
      // Any SQL failure, including a failure to get a connection, reaches the caller as a
      // RemoteException carrying the driver's message.
      throw new RemoteException (e.getMessage());
    }
  }
}
