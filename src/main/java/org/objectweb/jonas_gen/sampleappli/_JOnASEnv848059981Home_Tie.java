/*
 * Exposes an EJB home to CORBA clients over RMI-IIOP. The ORB passes each request to _invoke,
 * which picks a private handler by operation name. That handler reads any arguments from the
 * request stream, calls the JOnASEnv848059981Home target, and writes either the result or a
 * declared EJB exception into a reply. setTarget must run before the first request, because every
 * handler uses target. Marshalling Class objects are looked up on first use through classForName
 * and kept in static fields that all instances share.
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

import sampleappli.Env;

public class _JOnASEnv848059981Home_Tie extends Servant implements Tie
{

  /**
   * Every business call goes to this object. It stays null until setTarget runs, so an earlier
   * request fails with a NullPointerException, which _invoke turns into UnknownException.
   */
  private JOnASEnv848059981Home target = null;

  /**
   * Repository IDs this object presents to clients: the specific home first, then the generic
   * EJBHome it extends.
   */
  private static final String[] _type_ids = {
    "RMI:sampleappli.EnvHome:0000000000000000",
    "RMI:javax.ejb.EJBHome:0000000000000000"
  };

  /**
   * Ignores both arguments and hands back the shared array, so every object served by this servant
   * reports the same interfaces.
   */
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
        case 6:
          // sampleappli.EnvHome.create
          if (method.equals ("create")) return create (in, handler);
          break;
        case 15:
          // sampleappli.EnvHome._get_homeHandle
          if (method.equals ("_get_homeHandle")) return _get_homeHandle (in, handler);
          break;
        case 16:
          // sampleappli.EnvHome._get_EJBMetaData
          if (method.equals ("_get_EJBMetaData")) return _get_EJBMetaData (in, handler);
          break;
        // Both remove overloads have 24-character names, so this one case tests each in turn.
        // Overloaded operations carry their parameter types in the name so the two stay apart.
        case 24:
          // sampleappli.EnvHome.remove(Ljava/lang/Object;)V
          if (method.equals ("remove__java_lang_Object")) return remove__java_lang_Object (in, handler);
          // sampleappli.EnvHome.remove(Ljavax/ejb/Handle;)V
          if (method.equals ("remove__javax_ejb_Handle")) return remove__javax_ejb_Handle (in, handler);
          break;
      }
      // Unknown method.
      throw new BAD_OPERATION();
    }
    catch (SystemException e)
    {
      // CORBA system exceptions, including the BAD_OPERATION above, pass through with their own
      // type.
      throw e;
    }
    catch (Throwable e)
    {
      // Any other Throwable becomes UnknownException for the ORB to report. This includes
      // unchecked exceptions from the target and NoClassDefFoundError from classForName.
      throw new UnknownException (e);
    }
  }

  public Remote getTarget()
  {
    return target;
  }

  public void setTarget (Remote obj)
  {
    // Throws ClassCastException for any Remote that is not a JOnASEnv848059981Home.
    target = (JOnASEnv848059981Home) obj;
  }

  public ORB orb()
  {
    return _orb();
  }

  public void orb (ORB orb)
  {
    // Makes this servant use the ORB as its delegate. Only a CORBA 2.3 ORB offers set_delegate, so
    // any other ORB is reported as BAD_PARAM.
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
      // Finds this servant's object id in its POA and deactivates it. Policy and activation errors
      // are swallowed, so calling this on an inactive servant just returns.
      _poa().deactivate_object (_poa().servant_to_id (this));
    }
    catch (WrongPolicy _ex) {}
    catch (ObjectNotActive _ex) {}
    catch (ServantNotActive _ex) {}
  }

  /**
   * These caches are filled lazily by the ternaries below. Two threads racing there both store the
   * same Class.
   */
  static Class handleClass; // cached javax.ejb.Handle class

  static Class removeExceptionClass; // cached javax.ejb.RemoveException class

  static Class ejbMetaDataClass; // cached javax.ejb.EJBMetaData class

  static Class createExceptionClass; // cached javax.ejb.CreateException class

  private OutputStream create (InputStream _in, ResponseHandler handler)
  throws Throwable
  {
    Env result_value = null;

    try
    {
      // create takes no arguments, so nothing is read from _in.
      result_value = target.create();
    }
    catch (javax.ejb.CreateException e)
    {
      // An exception reply holds the repository id string first and then the exception as a value
      // type; the client reads them back in that order.
      String _id = "IDL:javax/ejb/CreateEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream _out =
        (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
      _out.write_string (_id);
      _out.write_value (e, (createExceptionClass != null) ? createExceptionClass : (createExceptionClass = classForName ("javax.ejb.CreateException")));
      return _out;
    }
    OutputStream _out = handler.createReply();
    // The new bean goes out as a remote reference, so the client receives a stub rather than a
    // copy.
    Util.writeRemoteObject (_out, result_value);
    return _out;
  }

  static Class classForName (String className)
  {
    try
    {
      // Turns the checked ClassNotFoundException into an Error. This lets the cache ternaries call
      // it inline; inside _invoke the Error becomes UnknownException.
      return Class.forName (className);
    }
    catch (ClassNotFoundException e) { throw new NoClassDefFoundError (e.getMessage()); }
  }

  private OutputStream _get_homeHandle (InputStream _in, ResponseHandler handler)
  throws Throwable
  {
    javax.ejb.HomeHandle result_value = target.getHomeHandle();
    OutputStream _out = handler.createReply();
    // HomeHandle is an abstract interface, so it is written as a reference or as a value depending
    // on its runtime type.
    Util.writeAbstractObject (_out, result_value);
    return _out;
  }

  private OutputStream remove__javax_ejb_Handle (InputStream _in, ResponseHandler handler)
  throws Throwable
  {
    // The Handle argument is read as an abstract interface, mirroring the way _get_homeHandle
    // writes one.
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

  private OutputStream _get_EJBMetaData (InputStream _in, ResponseHandler handler)
  throws Throwable
  {
    javax.ejb.EJBMetaData result_value = target.getEJBMetaData();
    org.omg.CORBA_2_3.portable.OutputStream _out =
      (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
    // write_value needs a Serializable. A metadata object that is not Serializable fails this
    // cast, and the client sees UnknownException.
    _out.write_value ((java.io.Serializable) result_value, (ejbMetaDataClass != null) ? ejbMetaDataClass : (ejbMetaDataClass = classForName ("javax.ejb.EJBMetaData")));
    return _out;
  }

  /**
   * The key travels as an any.
   */
  private OutputStream remove__java_lang_Object (InputStream _in, ResponseHandler handler)
  throws Throwable
  {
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
    // On success both remove overloads send an empty normal reply.
    return handler.createReply();
  }
}
