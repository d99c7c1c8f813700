/*
 * Checks the Env session bean through the homes that a client reaches over CORBA. It covers table
 * setup and teardown, removal through the object and through the home, handles and metadata, the
 * tie that serves an exported home, and the refusal of unknown operations. Each test starts the
 * shared server at most once through Homes.start and works on a fresh Env object.
 */
package sampleappli;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Util;

import org.objectweb.jonas_gen.sampleappli.JOnASEnv848059981Home;
import org.objectweb.jonas_gen.sampleappli._JOnASEnv848059981Home_Tie;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static sampleappli.Homes.envHome;
import static sampleappli.Homes.narrow;

public class EnvTest
{

  private Env env;

  @Before
  public void create() throws Exception
  {
    Homes.start();
    env = envHome.create();
  }

  @Test
  public void initCreatesTheStockTableAndCleanDropsIt() throws Exception
  {
    env.init();
    // Creating and removing a stock proves that the table exists after init.
    Homes.stockHome.create ("env-init", 1).remove();
    env.clean();
    // With the table dropped, the finder's query fails, and that surfaces as FinderException.
    assertThrows (FinderException.class, () -> Homes.stockHome.findAllStocks());
    // The table is created again because the database is shared by the other tests in the same
    // JVM.
    env.init();
  }

  @Test
  public void removedObjectAnswersNoMore() throws Exception
  {
    env.remove();
    assertThrows (NoSuchObjectException.class, () -> env.init());
  }

  @Test
  public void homeRemovesByHandleButNotByKey() throws Exception
  {
    // A session home has no keys, so removal by key is refused, while removal by handle ends the
    // object.
    assertThrows (RemoveException.class, () -> envHome.remove ("no key"));
    envHome.remove (env.getHandle());
    assertThrows (NoSuchObjectException.class, () -> env.init());
  }

  @Test
  public void homeHandleAndMetaDataLeadBackToTheHome() throws Exception
  {
    narrow (envHome.getHomeHandle().getEJBHome(), EnvHome.class).create().init();
    EJBMetaData metaData = envHome.getEJBMetaData();
    assertEquals (EnvHome.class, metaData.getHomeInterfaceClass());
    assertEquals (Env.class, metaData.getRemoteInterfaceClass());
    assertTrue (metaData.isSession());
    assertTrue (metaData.isStatelessSession());
    narrow (metaData.getEJBHome(), EnvHome.class).create();
  }

  @Test
  public void objectKnowsItsHomeAndHandleButHasNoKey() throws Exception
  {
    narrow (env.getEJBHome(), EnvHome.class).create();
    Env same = narrow (env.getHandle().getEJBObject(), Env.class);
    assertTrue (env.isIdentical (same));
    assertFalse (env.isIdentical (envHome.create()));
    // A session object has no primary key, so asking for one fails.
    assertThrows (RemoteException.class, () -> env.getPrimaryKey());
  }

  @Test
  public void anExportedHomeIsServedByTheProjectsTie() throws Exception
  {
    // A null data source is enough here, since only the tie lookup for the home's class is
    // checked.
    assertTrue (Util.getTie (new JOnASEnv848059981Home (null)) instanceof _JOnASEnv848059981Home_Tie);
  }

  @Test
  public void unknownOperationIsRefused()
  {
    Homes.assertUnknownOperationRefused (envHome);
    Homes.assertUnknownOperationRefused (env);
  }
}
