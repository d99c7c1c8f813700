/*
 * Checks the Stock entity bean through the client-side homes. It covers create with duplicate ids,
 * quantity changes, finders that return the same object per id, and removal by key, by handle and
 * by the object itself. It also covers handles, metadata and the exception each call declares once
 * the table is dropped. The shared database keeps stocks from earlier tests, so each test uses its
 * own ids.
 */
package sampleappli;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

import org.junit.Before;
import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static sampleappli.Homes.narrow;
import static sampleappli.Homes.stockHome;

public class StockTest
{

  private Env env;

  @Before
  public void init() throws Exception
  {
    Homes.start();
    env = Homes.envHome.create();
    // Creates the table if an earlier test dropped it and leaves existing rows alone.
    env.init();
  }

  @Test
  public void createdStockHoldsItsIdAndQuantity() throws Exception
  {
    Stock stock = stockHome.create ("created", 5);
    assertEquals ("created", stock.getId());
    assertEquals ("created", stock.getPrimaryKey());
    assertEquals (5, stock.getQuantity());
    // The same id again is refused, even with a different quantity.
    assertThrows (DuplicateKeyException.class, () -> stockHome.create ("created", 1));
  }

  @Test
  public void quantityIsSetIncreasedAndDecreased() throws Exception
  {
    Stock stock = stockHome.create ("changed", 5);
    stock.setQuantity (10);
    stock.increaseQuantity (3);
    stock.decreaseQuantity (4);
    // 10 + 3 - 4 = 9, read through a found object to show that the changes reached the row.
    assertEquals (9, stockHome.findByPrimaryKey ("changed").getQuantity());
  }

  @Test
  public void findersReturnTheSameObjects() throws Exception
  {
    // Clean followed by init empties the table, so findAllStocks sees only a and b.
    env.clean();
    env.init();
    Stock b = stockHome.create ("b", 2);
    Stock a = stockHome.create ("a", 1);
    // Finding an id yields the very object its create returned.
    assertTrue (a.isIdentical (stockHome.findByPrimaryKey ("a")));
    assertFalse (a.isIdentical (b));
    assertThrows (ObjectNotFoundException.class, () -> stockHome.findByPrimaryKey ("missing"));
    List<String> ids = new ArrayList<>();
    for (Enumeration all = stockHome.findAllStocks(); all.hasMoreElements();)
      ids.add (narrow (all.nextElement(), Stock.class).getId());
    assertEquals (asList ("a", "b"), ids);
  }

  @Test
  public void removedByAnyPathTheStockIsGone() throws Exception
  {
    Stock byKey = stockHome.create ("by key", 1);
    Stock byHandle = stockHome.create ("by handle", 1);
    Stock byItself = stockHome.create ("by itself", 1);
    stockHome.remove ("by key");
    stockHome.remove (byHandle.getHandle());
    byItself.remove();
    for (Stock stock : asList (byKey, byHandle, byItself))
      assertThrows (NoSuchObjectException.class, () -> stock.getQuantity());
    for (String id : asList ("by key", "by handle", "by itself"))
      assertThrows (ObjectNotFoundException.class, () -> stockHome.findByPrimaryKey (id));
    // A second removal by key finds no row to delete.
    assertThrows (RemoveException.class, () -> stockHome.remove ("by key"));
  }

  @Test
  public void handlesAndMetaDataLeadBack() throws Exception
  {
    Stock stock = stockHome.create ("handled", 7);
    assertEquals (7, narrow (stock.getHandle().getEJBObject(), Stock.class).getQuantity());
    narrow (stock.getEJBHome(), StockHome.class).findByPrimaryKey ("handled");
    narrow (stockHome.getHomeHandle().getEJBHome(), StockHome.class).findByPrimaryKey ("handled");
    EJBMetaData metaData = stockHome.getEJBMetaData();
    assertEquals (StockHome.class, metaData.getHomeInterfaceClass());
    assertEquals (Stock.class, metaData.getRemoteInterfaceClass());
    assertEquals (String.class, metaData.getPrimaryKeyClass());
    // The entity metadata carries a key class, so it reports no session.
    assertFalse (metaData.isSession());
    narrow (metaData.getEJBHome(), StockHome.class).findByPrimaryKey ("handled");
  }

  @Test
  public void afterCleanEveryCallFailsWithItsDeclaredException() throws Exception
  {
    Stock stock = stockHome.create ("cleaned", 1);
    // The table is dropped while the object stays exported, so each call fails with the exception
    // type it declares.
    env.clean();
    assertThrows (RemoteException.class, () -> stock.getQuantity());
    assertThrows (RemoteException.class, () -> stock.setQuantity (2));
    // The failure comes from the missing table, not from a key clash, so it is a plain
    // CreateException.
    assertThrows (CreateException.class, () -> stockHome.create ("cleaned", 1));
    assertThrows (FinderException.class, () -> stockHome.findByPrimaryKey ("cleaned"));
    assertThrows (RemoveException.class, () -> stockHome.remove ("cleaned"));
  }

  @Test
  public void unknownOperationIsRefused() throws Exception
  {
    Homes.assertUnknownOperationRefused (stockHome);
    // Both the home's tie and an entity object's tie refuse the unknown operation.
    Homes.assertUnknownOperationRefused (stockHome.create ("asked", 1));
  }
}
