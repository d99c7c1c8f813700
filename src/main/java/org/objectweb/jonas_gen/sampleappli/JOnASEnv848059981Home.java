package org.objectweb.jonas_gen.sampleappli;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.sql.DataSource;

import org.objectweb.jonas_ejb.container.JSessionHome;

import sampleappli.Env;
import sampleappli.EnvHome;

/**
 * Home of the Env session bean; its objects work on the database that is handed to it.
 */
public class JOnASEnv848059981Home extends JSessionHome implements EnvHome
{

  private final DataSource dataSource;

  public JOnASEnv848059981Home (DataSource dataSource) throws RemoteException
  {
    super (EnvHome.class, Env.class);
    this.dataSource = dataSource;
  }

  /**
   * Every call makes and exports a new object, so two creates are never identical; the home keeps
   * none of them.
   */
  public Env create() throws CreateException, RemoteException
  {
    return new JOnASEnv848059981Remote (this, dataSource);
  }
}
