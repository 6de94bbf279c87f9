/*
 * Implements the mail service: each call builds a JavaMail message for the given SMTP host, adds
 * sender and recipients, and sends it. Recipients come from vectors of hashtables. The
 * seven-argument overload delegates with null attachment fields, which gives a plain text body.
 * Otherwise the body is a two-part multipart, text first, then the attachment. Any failure reaches
 * the caller as a RemoteException, and main exports one instance in a registry created inside this
 * JVM.
 */
import java.io.File;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

public class MailServerImpl extends UnicastRemoteObject implements MailServer
{
	public MailServerImpl() throws RemoteException
	{	}

	public void sendEMail(String host, String sender, String senderAdr, Vector recipients, Vector cRecipients, String subject, String context) throws RemoteException
	{
		sendEMail(host, sender, senderAdr, recipients, cRecipients, subject, context, null, null, null);
	}

	public void sendEMail(String host, String sender, String senderAdr, Vector recipients, Vector cRecipients, String subject, String context, byte[] b, String ft, String fileName) throws RemoteException
	{
		try {
			// System properties act as defaults, so settings such as mail.smtp.port set elsewhere
			// still apply, while the host is set for each call.
			Properties props = new Properties(System.getProperties());
			props.put("mail.smtp.host", host);
			MimeMessage msg = new MimeMessage(Session.getInstance(props));
			msg.setFrom(new InternetAddress(senderAdr, sender));
			addRecipients(msg, Message.RecipientType.TO, recipients, "toadr", "toname");
			addRecipients(msg, Message.RecipientType.CC, cRecipients, "ccadr", "ccname");
			msg.setSubject(subject);
			// A null b alone picks the plain-text form, and ft and fileName are then ignored.
			if (b == null)
				msg.setText(context);
			else {
				MimeBodyPart text = new MimeBodyPart();
				text.setText(context);
				MimeBodyPart att = new MimeBodyPart();
				att.setDataHandler(new DataHandler(new ByteArrayDataSource(b, ft)));
				// Directories are stripped, so "/tmp/picture1.gif" becomes "picture1.gif"; a null
				// fileName with non-null bytes throws here and is wrapped below.
				att.setFileName(new File(fileName).getName());
				msg.setContent(new MimeMultipart(text, att));
			}
			Transport.send(msg);
		} catch(Exception e) {
			// Address errors, SMTP failures and unchecked exceptions such as a bad cast are all
			// wrapped with the cause kept.
			throw new RemoteException("sendEMail failed", e);
		}
	}

	/**
	 * Each element must be a Hashtable whose adrKey value is a String. Rows with an empty address
	 * are skipped, so a blank CC line adds no Cc header. A null name gives an address without a
	 * personal part.
	 */
	private void addRecipients(MimeMessage msg, Message.RecipientType type, Vector v, String adrKey, String nameKey) throws Exception
	{
		for (int i = 0; i < v.size(); i++) {
			Hashtable h = (Hashtable)v.elementAt(i);
			String adr = (String)h.get(adrKey);
			if (adr.length() != 0)
				msg.addRecipient(type, new InternetAddress(adr, (String)h.get(nameKey)));
		}
	}

	public static void main(String[] args) throws Exception
	{
		// The registry listens on port 1099 of this JVM, so a second call in the same JVM fails.
		// rebind replaces any earlier "MailServer" binding.
		LocateRegistry.createRegistry(Registry.REGISTRY_PORT).rebind("MailServer", new MailServerImpl());
		System.out.println("MailServer bound in the RMI registry on port " + Registry.REGISTRY_PORT);
	}
}
