/*
 * Serves a remote stock object over RMI-IIOP as a CORBA servant. The ORB hands each request to
 * _invoke, which picks a private handler by operation name. Each handler reads its arguments from
 * the request stream, calls the target, and writes the result or an exception into a reply it gets
 * from the ResponseHandler. setTarget must be called before requests arrive, because every handler
 * calls target. The static Class fields are filled lazily through classForName and are shared by
 * all instances.
 */
package org.objectweb.jonas_gen.sampleappli;

import java.rmi.Remote;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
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

public class _JOnASStock_705992851Remote_Tie extends Servant implements Tie
{
    /**
     * The delegate that every handler calls; it stays null until setTarget is called.
     */
    private JOnASStock_705992851Remote target = null;
    /**
     * Repository IDs returned by _all_interfaces, so the ORB reports this servant as supporting
     * both the stock interface and EJBObject.
     */
    private static final String _type_ids [] = {
        "RMI:sampleappli.Stock:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    public String[] _all_interfaces(POA poa, byte [] objectId) {
        return _type_ids;
    }

    private OutputStream _get_EJBHome(InputStream in, ResponseHandler rh) throws Throwable {
        EJBHome result = target.getEJBHome();
        OutputStream out = rh.createReply();
        // The home is marshalled as a remote object reference, not copied by value.
        Util.writeRemoteObject(out,result);
        return out;
    }

    private OutputStream _get_handle(InputStream in, ResponseHandler rh) throws Throwable {
        Handle result = target.getHandle();
        OutputStream out = rh.createReply();
        // The handle goes out as an abstract interface, so it can travel as either an object
        // reference or a value.
        Util.writeAbstractObject(out,result);
        return out;
    }

    private OutputStream _get_id(InputStream in, ResponseHandler rh) throws Throwable {
        String result = target.getId();
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) rh.createReply();
        // The String is sent as a valuetype; its Class is looked up once and kept in stringClass
        // so later calls skip Class.forName.
        out.write_value(result, (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
        return out;
    }

    private OutputStream _get_primaryKey(InputStream in, ResponseHandler rh) throws Throwable {
        Object result = target.getPrimaryKey();
        OutputStream out = rh.createReply();
        // The key's static type is Object, so writeAny wraps it in a CORBA any that carries its
        // own type.
        Util.writeAny(out,result);
        return out;
    }

    private OutputStream _get_quantity(InputStream in, ResponseHandler rh) throws Throwable {
        int result = target.getQuantity();
        OutputStream out = rh.createReply();
        // A Java int is written as an IDL long, which is 32 bits wide.
        out.write_long(result);
        return out;
    }

    public OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream in, ResponseHandler rh) throws SystemException {

        try {
            InputStream inp = (InputStream) in;
            // Switching on length first narrows each name to at most two candidates before equals
            // runs. For example, "_get_quantity" has 13 characters, reaches case 13, fails the
            // "_set_quantity" test and matches the second check.
            switch (opName.length()) {
                case 6: 
                    // remove
                    if (opName.equals("remove")) {
                        return remove(inp,rh);
                    } 
                    break;
                case 7: 
                    // _get_id
                    if (opName.equals("_get_id")) {
                        return _get_id(inp,rh);
                    } 
                    break;
                case 11: 
                    // isIdentical, _get_handle
                    if (opName.equals("isIdentical")) {
                        return isIdentical(inp,rh);
                    } 
                    if (opName.equals("_get_handle")) {
                        return _get_handle(inp,rh);
                    } 
                    break;
                case 12: 
                    // _get_EJBHome
                    if (opName.equals("_get_EJBHome")) {
                        return _get_EJBHome(inp,rh);
                    } 
                    break;
                case 13: 
                    // _set_quantity, _get_quantity
                    if (opName.equals("_set_quantity")) {
                        return _set_quantity(inp,rh);
                    } 
                    if (opName.equals("_get_quantity")) {
                        return _get_quantity(inp,rh);
                    } 
                    break;
                case 15: 
                    // _get_primaryKey
                    if (opName.equals("_get_primaryKey")) {
                        return _get_primaryKey(inp,rh);
                    } 
                    break;
                case 16: 
                    // decreaseQuantity, increaseQuantity
                    if (opName.equals("decreaseQuantity")) {
                        return decreaseQuantity(inp,rh);
                    } 
                    if (opName.equals("increaseQuantity")) {
                        return increaseQuantity(inp,rh);
                    } 
                    break;
            } 
        } catch ( SystemException ex ) {
            // CORBA system exceptions pass through unchanged so the client sees the original
            // exception.
            throw ex;
        } catch ( Throwable ex ) {
            // Any other failure from a handler, including an Error such as NoClassDefFoundError
            // from classForName, reaches the client as an UnknownException.
            throw new UnknownException( ex );
        } 
        // Reached when no case matched. For example, "getId" has 5 characters, has no case, and
        // gets BAD_OPERATION.
        throw new BAD_OPERATION();
    } 

    private OutputStream _set_quantity(InputStream in, ResponseHandler rh) throws Throwable {
        // Reads the 32-bit IDL long that carries the new quantity.
        int arg0 = in.read_long();
        target.setQuantity(arg0);
        // A void operation returns an empty normal reply.
        return rh.createReply();
    } 

    // Loads a class by name, used to fill the cached class fields
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) { 
            // Turning the checked exception into an Error lets the lazy field initialisers call
            // this without a try block.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    public void deactivate() {
        try {
            // Finds this servant's object id in its POA and deactivates it; the three POA
            // exceptions are swallowed, so calling this on an inactive servant has no effect.
            _poa().deactivate_object(_poa().servant_to_id(this));
        } catch (WrongPolicy ex) {
        } catch (ObjectNotActive ex) {
        } catch (ServantNotActive ex) {
        } 
    } 

    private OutputStream decreaseQuantity(InputStream in, ResponseHandler rh) throws Throwable {
        int arg0 = in.read_long();
        target.decreaseQuantity(arg0);
        return rh.createReply();
    } 

    //Default constructor
    public  _JOnASStock_705992851Remote_Tie() {
    } 

    public Remote getTarget() {
        return target;
    } 

    private OutputStream increaseQuantity(InputStream in, ResponseHandler rh) throws Throwable {
        int arg0 = in.read_long();
        target.increaseQuantity(arg0);
        return rh.createReply();
    } 

    private OutputStream isIdentical(InputStream in, ResponseHandler rh) throws Throwable {
        // The argument arrives as an object reference and is narrowed to EJBObject; its Class is
        // cached in ejbObjectClass.
        EJBObject arg0 = (EJBObject) in.read_Object((ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
        boolean result = target.isIdentical(arg0);
        OutputStream out = rh.createReply();
        out.write_boolean(result);
        return out;
    } 

    public ORB orb() {
        return _orb();
    } 
    // Method to allow the setting of the ORB through the
    // org.omg.CORBA.portable.ObjectImpl.
    public void orb(ORB orb) {
        // The ORB must be a CORBA_2_3 ORB, because only that type offers set_delegate to attach
        // this servant.
        try {
            ( (org.omg.CORBA_2_3.ORB) orb).set_delegate(this);
        } catch (ClassCastException e) {
            // Passing a plain ORB surfaces as BAD_PARAM rather than a ClassCastException.
            throw new BAD_PARAM("POA Servant needs an org.omg.CORBA_2_3.ORB");
        } 
    } 

    private OutputStream remove(InputStream in, ResponseHandler rh) throws Throwable {
        try {
            target.remove();
        } catch ( RemoveException ex ) {
            // A RemoveException becomes a user-exception reply.
            String _exName = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) rh.createExceptionReply();
            // The repository ID string is written before the exception value, the order in which
            // the reader identifies and then unmarshals the exception.
            out.write_string(_exName);
            out.write_value(ex, (removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
            return out;
        } 
        // Only a successful remove gets the normal empty reply.
        return rh.createReply();
    } 

    public void setTarget(Remote target) {
        // The cast throws ClassCastException if the object does not implement the remote stock
        // interface.
        this.target = (JOnASStock_705992851Remote) target;
    } 

    // for clients order to get a typed reference to the CORBA Impl
    public org.omg.CORBA.Object thisObject() {
        // Returns the CORBA object reference that the POA associates with this servant.
        return _this_object();
    } 
    /**
     * Class caches read in the conditional expressions above; each is null until its first use.
     */
    static Class removeExceptionClass;
    static Class ejbObjectClass;
    static Class stringClass;

}
