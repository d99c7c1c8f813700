/*
 * Serves an EJB object's remote interface to CORBA clients over RMI-IIOP. _invoke chooses a
 * handler by operation name. Each handler reads its arguments, calls the JOnASEnv848059981Remote
 * target, and writes the result, an empty reply, or a RemoveException reply. setTarget must be
 * called before any request. Class objects used for marshalling are cached lazily in static
 * fields.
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

public class _JOnASEnv848059981Remote_Tie extends Servant implements Tie
{

  /**
   * Stays null until setTarget runs; every handler calls methods on it.
   */
  private JOnASEnv848059981Remote target = null;

  /**
   * The bean's own interface is listed first, then the generic EJBObject.
   */
  private static final String[] _type_ids = {
    "RMI:sampleappli.Env:0000000000000000",
    "RMI:javax.ejb.EJBObject:0000000000000000"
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
        case 4:
          // sampleappli.Env.init
          if (method.equals ("init")) return init (in, handler);
          break;
        case 5:
          // sampleappli.Env.clean
          if (method.equals ("clean")) return clean (in, handler);
          break;
        case 6:
          // sampleappli.Env.remove
          if (method.equals ("remove")) return remove (in, handler);
          break;
        // _get_handle and isIdentical are both 11 characters long. For example, "isIdentical"
        // fails the first equals and matches the second.
        case 11:
          // sampleappli.Env._get_handle
          if (method.equals ("_get_handle")) return _get_handle (in, handler);
          // sampleappli.Env.isIdentical
          if (method.equals ("isIdentical")) return isIdentical (in, handler);
          break;
        case 12:
          // sampleappli.Env._get_EJBHome
          if (method.equals ("_get_EJBHome")) return _get_EJBHome (in, handler);
          break;
        case 15:
          // sampleappli.Env._get_primaryKey
          if (method.equals ("_get_primaryKey")) return _get_primaryKey (in, handler);
          break;
      }
      // Unknown method.
      throw new BAD_OPERATION();
    }
    catch (SystemException e)
    {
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
    // Throws ClassCastException for any Remote that is not a JOnASEnv848059981Remote.
    target = (JOnASEnv848059981Remote) obj;
  }

  public ORB orb()
  {
    return _orb();
  }

  public void orb (ORB orb)
  {
    // set_delegate exists only on CORBA 2.3 ORBs; any other ORB type is rejected as BAD_PARAM.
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
      // Silently does nothing if the servant is not active or the POA policy does not allow the
      // lookup.
      _poa().deactivate_object (_poa().servant_to_id (this));
    }
    catch (WrongPolicy _ex) {}
    catch (ObjectNotActive _ex) {}
    catch (ServantNotActive _ex) {}
  }

  static Class removeExceptionClass; // cached javax.ejb.RemoveException class

  private OutputStream init (InputStream _in, ResponseHandler handler)
  throws Throwable
  {

    // init and clean read no arguments and send an empty reply. Anything they throw reaches the
    // client as UnknownException.
    target.init();
    return handler.createReply();
  }

  static Class classForName (String className)
  {
    try
    {
      // Missing classes become NoClassDefFoundError, which _invoke wraps in UnknownException.
      return Class.forName (className);
    }
    catch (ClassNotFoundException e) { throw new NoClassDefFoundError (e.getMessage()); }
  }

  private OutputStream _get_handle (InputStream _in, ResponseHandler handler)
  throws Throwable
  {
    javax.ejb.Handle result_value = target.getHandle();
    OutputStream _out = handler.createReply();
    // Handle is an abstract interface, so it is written as a reference or a value depending on its
    // runtime type.
    Util.writeAbstractObject (_out, result_value);
    return _out;
  }

  /**
   * Filled on the first isIdentical call.
   */
  static Class ejbObjectClass; // cached javax.ejb.EJBObject class

  private OutputStream remove (InputStream _in, ResponseHandler handler)
  throws Throwable
  {
    try
    {
      target.remove();
    }
    catch (javax.ejb.RemoveException e)
    {
      // The repository id string goes before the exception value; the client reads them in that
      // order.
      String _id = "IDL:javax/ejb/RemoveEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream _out =
        (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
      _out.write_string (_id);
      _out.write_value (e, (removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = classForName ("javax.ejb.RemoveException")));
      return _out;
    }
    return handler.createReply();
  }

  private OutputStream isIdentical (InputStream _in, ResponseHandler handler)
  throws Throwable
  {
    // The argument arrives as an object reference. Passing the EJBObject class lets the ORB build
    // a stub of that type for the comparison.
    javax.ejb.EJBObject obj = (javax.ejb.EJBObject) _in.read_Object ((ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = classForName ("javax.ejb.EJBObject")));
    boolean result_value = target.isIdentical (obj);
    OutputStream _out = handler.createReply();
    // The boolean is written as a bare primitive with no value header.
    _out.write_boolean (result_value);
    return _out;
  }

  private OutputStream clean (InputStream _in, ResponseHandler handler)
  throws Throwable
  {

    target.clean();
    return handler.createReply();
  }

  private OutputStream _get_primaryKey (InputStream _in, ResponseHandler handler)
  throws Throwable
  {
    Object result_value = target.getPrimaryKey();
    OutputStream _out = handler.createReply();
    // The key's static type is unknown here, so it is sent as an any, carrying its own type
    // information.
    Util.writeAny (_out, result_value);
    return _out;
  }

  private OutputStream _get_EJBHome (InputStream _in, ResponseHandler handler)
  throws Throwable
  {
    javax.ejb.EJBHome result_value = target.getEJBHome();
    OutputStream _out = handler.createReply();
    // The home is returned as a remote reference, not a copy.
    Util.writeRemoteObject (_out, result_value);
    return _out;
  }
}
