/*
 * Dispatches incoming RMI calls to a MailServerImpl. It checks the interface hash and operation
 * number, then reads the arguments in declared order and releases the input stream. It then calls
 * the matching overload and opens a normal result stream with nothing written to it, as both
 * methods are void.
 */
import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

public final class MailServerImpl_Skel
    implements Skeleton
{
    /**
     * The array index of each entry is the operation number the caller sends: 0 is the plain
     * overload, 1 the attachment overload.
     */
    private static final Operation[] operations = {
	new Operation("void sendEMail(java.lang.String, java.lang.String, java.lang.String, java.util.Vector, java.util.Vector, java.lang.String, java.lang.String)"),
	new Operation("void sendEMail(java.lang.String, java.lang.String, java.lang.String, java.util.Vector, java.util.Vector, java.lang.String, java.lang.String, byte[], java.lang.String, java.lang.String)")
    };
    
    /**
     * Must equal the hash sent by the calling stub, or dispatch refuses the call.
     */
    private static final long interfaceHash = -7858960868154665716L;
    
    public Operation[] getOperations() {
	// A copy is returned, so callers cannot change the shared array.
	return operations.clone();
    }
    
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	if (hash != interfaceHash)
	    throw new SkeletonMismatchException("interface hash mismatch");
	if (opnum < 0 || opnum >= operations.length)
	    throw new UnmarshalException("invalid method number");
	
	MailServerImpl server = (MailServerImpl) obj;
	// There are seven arguments for operation 0 and ten for operation 1, read in parameter order.
	Object[] a = new Object[opnum == 0 ? 7 : 10];
	try {
	    ObjectInput in = call.getInputStream();
	    for (int i = 0; i < a.length; i++)
		a[i] = in.readObject();
	}
	catch (IOException | ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	}
	finally {
	    // The stream is released whether or not reading succeeded, and before the method runs.
	    call.releaseInputStream();
	}
	// An exception from sendEMail leaves dispatch before any result stream is opened.
	if (opnum == 0)
	    server.sendEMail((String) a[0], (String) a[1], (String) a[2], (Vector) a[3], (Vector) a[4], (String) a[5], (String) a[6]);
	else
	    server.sendEMail((String) a[0], (String) a[1], (String) a[2], (Vector) a[3], (Vector) a[4], (String) a[5], (String) a[6], (byte[]) a[7], (String) a[8], (String) a[9]);
	try {
	    // Passing true marks a normal return.
	    call.getResultStream(true);
	}
	catch (IOException e) {
	    throw new MarshalException("error marshalling return", e);
	}
    }
}
