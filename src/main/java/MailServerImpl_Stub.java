/*
 * A client-side proxy for MailServer that turns each sendEMail overload into a remote call through
 * the inherited RemoteRef. Each method opens a call with its index in operations and the interface
 * hash, writes its arguments in declared order onto the call's stream, then invokes the call and
 * releases it. The order of the writeObject calls must match the order in which the receiving side
 * reads them.
 */
import java.io.IOException;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

public final class MailServerImpl_Stub
    extends RemoteStub
    implements MailServer, Remote
{
    /**
     * Index 0 is the seven-argument overload and index 1 the ten-argument one with an attachment;
     * the signature strings name the method being called.
     */
    private static final Operation[] operations = {
	new Operation("void sendEMail(java.lang.String, java.lang.String, java.lang.String, java.util.Vector, java.util.Vector, java.lang.String, java.lang.String)"),
	new Operation("void sendEMail(java.lang.String, java.lang.String, java.lang.String, java.util.Vector, java.util.Vector, java.lang.String, java.lang.String, byte[], java.lang.String, java.lang.String)")
    };
    
    /**
     * Passed to newCall with every call, alongside the operation index.
     */
    private static final long interfaceHash = -7858960868154665716L;
    
    public MailServerImpl_Stub() {
	super();
    }
    
    /**
     * Binds the stub to the remote reference that all calls go through.
     */
    public MailServerImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    public void sendEMail(String host, String sender, String senderAdr, Vector recipients, Vector cRecipients, String subject, String context)
	throws RemoteException
    {
	try {
	    RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(host);
		out.writeObject(sender);
		out.writeObject(senderAdr);
		out.writeObject(recipients);
		out.writeObject(cRecipients);
		out.writeObject(subject);
		out.writeObject(context);
	    }
	    catch (IOException e) {
		// Errors while serializing arguments become MarshalException, a RemoteException that
		// callers already declare.
		throw new MarshalException("error marshalling arguments", e);
	    }
	    // done is reached only when invoke returns normally.
	    ref.invoke(call);
	    ref.done(call);
	} catch (RuntimeException e) {
	    // Unchecked and remote exceptions pass through unchanged, so callers see the original
	    // failure type.
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Any other checked exception is not in the throws clause, so it is wrapped.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void sendEMail(String host, String sender, String senderAdr, Vector recipients, Vector cRecipients, String subject, String context, byte[] b, String ft, String fileName)
	throws RemoteException
    {
	try {
	    // Same sequence as the plain overload, but with operation index 1 and three more
	    // arguments.
	    RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(host);
		out.writeObject(sender);
		out.writeObject(senderAdr);
		out.writeObject(recipients);
		out.writeObject(cRecipients);
		out.writeObject(subject);
		out.writeObject(context);
		// The attachment bytes, content type and file name follow the seven shared arguments in
		// this order.
		out.writeObject(b);
		out.writeObject(ft);
		out.writeObject(fileName);
	    }
	    catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    ref.done(call);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
