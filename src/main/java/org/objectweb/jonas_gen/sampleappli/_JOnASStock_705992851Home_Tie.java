/*
 * Exposes a stock EJB home to CORBA clients over RMI-IIOP. _invoke dispatches each request by
 * operation name to a private handler. The handler reads arguments in the order the client wrote
 * them, calls the JOnASStock_705992851Home target, and writes a result or an exception reply.
 * There are creation, lookup, enumeration and removal paths. setTarget must run before any
 * request. Class objects for marshalling are looked up once through classForName and cached in
 * static fields shared by all instances.
 */
package org.objectweb.jonas_gen.sampleappli;

import java.rmi.Remote;

import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.Servant;

import sampleappli.Stock;

public class _JOnASStock_705992851Home_Tie extends Servant implements Tie
{

  /**
   * Null until setTarget; a request before then fails and is reported as UnknownException.
   */
  private JOnASStock_705992851Home target = null;

  /**
   * The specific home's ID comes first, then the generic EJBHome it extends.
   */
  private static final String[] _type_ids = {
    "RMI:sampleappli.StockHome:0000000000000000",
    "RMI:javax.ejb.EJBHome:0000000000000000"
  };

  public String[] _all_interfaces (POA poa, byte[] objectId)
  {
    return _type_ids;
  }

  public OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _in,
                               ResponseHandler handler) throws SystemException
  {
    try
    {
      org.omg.CORBA_2_3.portable.InputStream in =
        (org.omg.CORBA_2_3.portable.InputStream) _in;
      // Switch on the name's length to narrow the comparisons.
      switch (method.length())
      {
        // The operation name's length picks the case; for example, "create" has 6 characters and
        // lands here.
        case 6:
          // sampleappli.StockHome.create
          if (method.equals ("create")) return create (in, handler);
          break;
        case 13:
          // sampleappli.StockHome.findAllStocks
          if (method.equals ("findAllStocks")) return findAllStocks (in, handler);
          break;
        case 15:
          // sampleappli.StockHome._get_homeHandle
          if (method.equals ("_get_homeHandle")) return _get_homeHandle (in, handler);
          break;
        // _get_EJBMetaData and findByPrimaryKey both have 16 characters, so each is compared in
        // turn.
        case 16:
          // sampleappli.StockHome._get_EJBMetaData
          if (method.equals ("_get_EJBMetaData")) return _get_EJBMetaData (in, handler);
          // sampleappli.StockHome.findByPrimaryKey
          if (method.equals ("findByPrimaryKey")) return findByPrimaryKey (in, handler);
          break;
        case 24:
          // sampleappli.StockHome.remove(Ljava/lang/Object;)V
          if (method.equals ("remove__java_lang_Object")) return remove__java_lang_Object (in, handler);
          // sampleappli.StockHome.remove(Ljavax/ejb/Handle;)V
          if (method.equals ("remove__javax_ejb_Handle")) return remove__javax_ejb_Handle (in, handler);
          // If neither 24-character remove name matches, control falls through to BAD_OPERATION
          // below.
          break;
      }
      // Unknown method.
      throw new BAD_OPERATION();
    }
    catch (SystemException e)
    {
      // CORBA system exceptions keep their type so the client sees them unchanged.
      throw e;
    }
    catch (Throwable e)
    {
      throw new UnknownException (e);
    }
  }

  public Remote getTarget()
  {
    return target;
  }

  public void setTarget (Remote obj)
  {
    // Any Remote of another type fails here with ClassCastException.
    target = (JOnASStock_705992851Home) obj;
  }

  public ORB orb()
  {
    return _orb();
  }

  public void orb (ORB orb)
  {
    try
    {
      ((org.omg.CORBA_2_3.ORB) orb).set_delegate (this);
    }
    catch (ClassCastException e)
    {
      throw new org.omg.CORBA.BAD_PARAM ("POA Servant needs an org.omg.CORBA_2_3.ORB");
    }
  }

  public org.omg.CORBA.Object thisObject()
  {
    return _this_object();
  }

  public void deactivate()
  {
    try
    {
      // Errors from the POA are swallowed, so deactivating an inactive servant just returns.
      _poa().deactivate_object (_poa().servant_to_id (this));
    }
    catch (WrongPolicy _ex) {}
    catch (ObjectNotActive _ex) {}
    catch (ServantNotActive _ex) {}
  }

  static Class handleClass; // cached javax.ejb.Handle class

  static Class removeExceptionClass; // cached javax.ejb.RemoveException class

  static Class ejbMetaDataClass; // cached javax.ejb.EJBMetaData class

  /**
   * Shared by create and findByPrimaryKey; whichever runs first fills it.
   */
  static Class stringClass; // cached java.lang.String class

  static Class createExceptionClass; // cached javax.ejb.CreateException class

  /**
   * Shared by both finders for their exception replies.
   */
  static Class finderExceptionClass; // cached javax.ejb.FinderException class

  static Class enumerationClass; // cached java.util.Enumeration class

  private OutputStream create (InputStream _in, ResponseHandler handler)
  throws Throwable
  {
    Stock result_value = null;

    // Arguments must be read in the client's order: nom as a String value, then qte as a 32-bit
    // IDL long. Reading them in the other order would misinterpret the stream.
    String nom = (String) _in.read_value ((stringClass != null) ? stringClass : (stringClass = classForName ("java.lang.String")));
    int qte = _in.read_long();
    try
    {
      result_value = target.create (nom, qte);
    }
    catch (javax.ejb.CreateException e)
    {
      // An exception reply carries the repository id string first and then the exception as a
      // value.
      String _id = "IDL:javax/ejb/CreateEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream _out =
        (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
      _out.write_string (_id);
      _out.write_value (e, (createExceptionClass != null) ? createExceptionClass : (createExceptionClass = classForName ("javax.ejb.CreateException")));
      return _out;
    }
    OutputStream _out = handler.createReply();
    // The created bean is sent as a remote reference, so the client gets a stub.
    Util.writeRemoteObject (_out, result_value);
    return _out;
  }

  static Class classForName (String className)
  {
    try
    {
      // A missing class becomes NoClassDefFoundError, which _invoke reports as UnknownException.
      return Class.forName (className);
    }
    catch (ClassNotFoundException e) { throw new NoClassDefFoundError (e.getMessage()); }
  }

  private OutputStream _get_homeHandle (InputStream _in, ResponseHandler handler)
  throws Throwable
  {
    javax.ejb.HomeHandle result_value = target.getHomeHandle();
    OutputStream _out = handler.createReply();
    // HomeHandle is an abstract interface, so it is written as a reference or a value depending on
    // its runtime type.
    Util.writeAbstractObject (_out, result_value);
    return _out;
  }

  private OutputStream remove__javax_ejb_Handle (InputStream _in, ResponseHandler handler)
  throws Throwable
  {
    // Read as an abstract interface to match the way handles are written.
    javax.ejb.Handle H_input = (javax.ejb.Handle) _in.read_abstract_interface ((handleClass != null) ? handleClass : (handleClass = classForName ("javax.ejb.Handle")));
    try
    {
      target.remove (H_input);
    }
    catch (javax.ejb.RemoveException e)
    {
      String _id = "IDL:javax/ejb/RemoveEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream _out =
        (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
      _out.write_string (_id);
      _out.write_value (e, (removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = classForName ("javax.ejb.RemoveException")));
      return _out;
    }
    return handler.createReply();
  }

  private OutputStream findByPrimaryKey (InputStream _in, ResponseHandler handler)
  throws Throwable
  {
    Stock result_value = null;

    String nom = (String) _in.read_value ((stringClass != null) ? stringClass : (stringClass = classForName ("java.lang.String")));
    try
    {
      // A failed lookup raises FinderException, which is returned as a typed exception reply
      // instead of a normal result.
      result_value = target.findByPrimaryKey (nom);
    }
    catch (javax.ejb.FinderException e)
    {
      String _id = "IDL:javax/ejb/FinderEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream _out =
        (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
      _out.write_string (_id);
      _out.write_value (e, (finderExceptionClass != null) ? finderExceptionClass : (finderExceptionClass = classForName ("javax.ejb.FinderException")));
      return _out;
    }
    OutputStream _out = handler.createReply();
    // The found bean is written as a remote reference.
    Util.writeRemoteObject (_out, result_value);
    return _out;
  }

  private OutputStream _get_EJBMetaData (InputStream _in, ResponseHandler handler)
  throws Throwable
  {
    javax.ejb.EJBMetaData result_value = target.getEJBMetaData();
    org.omg.CORBA_2_3.portable.OutputStream _out =
      (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
    // write_value needs a Serializable. Metadata that is not Serializable fails this cast and
    // reaches the client as UnknownException.
    _out.write_value ((java.io.Serializable) result_value, (ejbMetaDataClass != null) ? ejbMetaDataClass : (ejbMetaDataClass = classForName ("javax.ejb.EJBMetaData")));
    return _out;
  }

  private OutputStream findAllStocks (InputStream _in, ResponseHandler handler)
  throws Throwable
  {
    java.util.Enumeration result_value = null;

    try
    {
      result_value = target.findAllStocks();
    }
    catch (javax.ejb.FinderException e)
    {
      String _id = "IDL:javax/ejb/FinderEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream _out =
        (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
      _out.write_string (_id);
      _out.write_value (e, (finderExceptionClass != null) ? finderExceptionClass : (finderExceptionClass = classForName ("javax.ejb.FinderException")));
      return _out;
    }
    org.omg.CORBA_2_3.portable.OutputStream _out =
      (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
    // The whole Enumeration is sent as one value, so it must be Serializable. A result that is not
    // fails this cast, and the client gets UnknownException instead.
    _out.write_value ((java.io.Serializable) result_value, (enumerationClass != null) ? enumerationClass : (enumerationClass = classForName ("java.util.Enumeration")));
    return _out;
  }

  private OutputStream remove__java_lang_Object (InputStream _in, ResponseHandler handler)
  throws Throwable
  {
    // The key arrives as an any, so a primary key of any marshallable type can be decoded.
    Object key = Util.readAny (_in);
    try
    {
      target.remove (key);
    }
    catch (javax.ejb.RemoveException e)
    {
      String _id = "IDL:javax/ejb/RemoveEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream _out =
        (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
      _out.write_string (_id);
      _out.write_value (e, (removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = classForName ("javax.ejb.RemoveException")));
      return _out;
    }
    // A successful removal sends an empty normal reply.
    return handler.createReply();
  }
}
