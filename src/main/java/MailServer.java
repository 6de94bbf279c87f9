/*
 * Remote interface for sending one email through a given SMTP host over RMI, with or without one
 * attachment.
 */
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface MailServer extends Remote
{
	void sendEMail(String host, String sender, String senderAdr, Vector recipients, Vector cRecipients, String subject, String context) throws RemoteException;

	/**
	 * Here b holds the attachment bytes, ft their MIME type and fileName the path whose last part
	 * names the attachment.
	 */
	void sendEMail(String host, String sender, String senderAdr, Vector recipients, Vector cRecipients, String subject, String context, byte[] b, String ft, String fileName) throws RemoteException;
}
