/*
 * End-to-end tests that run a GreenMail SMTP server, the RMI mail server and a MailClient in one
 * JVM. The client's parameters and status line come from an anonymous subclass. Each test fills
 * the client's fields, fires the send button and inspects what GreenMail received. Mailboxes are
 * purged before each test, but messages pile up within a test. An unchanged count therefore means
 * a send delivered nothing.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

class MailClientTest
{
	/**
	 * A single server shared by all tests, listening on GreenMail's test SMTP port.
	 */
	static GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
	static MailClient applet;
	/**
	 * This holds the last text passed to showStatus, for checks after a send.
	 */
	static String status;

	@BeforeAll
	static void startServers() throws Exception
	{
		smtp.start();
		// Sessions built by MailServerImpl take defaults from system properties, so mail goes to
		// GreenMail's port instead of the SMTP default.
		System.setProperty("mail.smtp.port", "" + ServerSetupTest.SMTP.getPort());
		// The exported remote object then advertises localhost to the client.
		System.setProperty("java.rmi.server.hostname", "localhost");
		// This creates the registry on port 1099, so it runs once for all tests and needs that
		// port free.
		MailServerImpl.main(new String[0]);
		applet = new MailClient() {
			public String getParameter(String name) {
				// "url" gets the RMI address of the bound server, and every other parameter name
				// gets "localhost".
				return name.equals("url") ? "rmi://localhost/MailServer" : "localhost";
			}
			public void showStatus(String text) {
				status = text;
			}
		};
		applet.init();
	}

	@BeforeEach
	void purge() throws Exception
	{
		smtp.purgeEmailFromAllMailboxes();
	}

	/**
	 * The result holds every message received since the last purge, not only this send's.
	 */
	MimeMessage[] send(String to, String cc, String attach, String subject)
	{
		applet.fromname.setText("Ann");
		applet.fromadd.setText("ann@example.com");
		applet.toname.setText(to.length() == 0 ? "" : "Bob");
		applet.toadd.setText(to);
		applet.ccname.setText(cc.length() == 0 ? "" : "Cy");
		applet.ccadd.setText(cc);
		applet.attch.setText(attach);
		applet.subj.setText(subject);
		applet.textArea1.setText("Hello there");
		// dispatchEvent runs the button's listeners on this thread, so the send finishes before
		// the received messages are read.
		applet.button1.dispatchEvent(new ActionEvent(applet.button1, ActionEvent.ACTION_PERFORMED, "SEND"));
		return smtp.getReceivedMessages();
	}

	@Test
	void sendsMail() throws Exception
	{
		MimeMessage[] msgs = send("bob@example.com", "cy@example.com", "", "Greetings");
		// GreenMail keeps one copy for each recipient
		assertEquals(2, msgs.length);
		assertEquals("Ann <ann@example.com>", msgs[0].getFrom()[0].toString());
		assertEquals("Bob <bob@example.com>", msgs[0].getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals("Cy <cy@example.com>", msgs[0].getRecipients(Message.RecipientType.CC)[0].toString());
		assertEquals("Greetings", msgs[0].getSubject());
		assertEquals("Hello there", msgs[0].getContent());
	}

	@Test
	void sendsAttachment() throws Exception
	{
		File file = File.createTempFile("picture", ".gif");
		// A GIF header followed by the bytes 0, 1 and 255 checks that binary content arrives
		// unchanged.
		byte[] bytes = {'G', 'I', 'F', '8', '9', 'a', 0, 1, (byte)255};
		Files.write(file.toPath(), bytes);
		MimeMessage[] msgs = send("bob@example.com", "", file.getPath(), "Picture");
		assertEquals(1, msgs.length);
		MimeMultipart mp = (MimeMultipart)msgs[0].getContent();
		assertEquals("Hello there", mp.getBodyPart(0).getContent());
		BodyPart att = mp.getBodyPart(1);
		assertEquals(file.getName(), att.getFileName());
		assertTrue(att.getContentType().startsWith("image/gif"));
		assertArrayEquals(bytes, att.getInputStream().readAllBytes());
		file = File.createTempFile("notes", ".txt");
		Files.write(file.toPath(), "Some notes".getBytes());
		// This message is at index 1 because the picture mail from this test is still at index 0.
		mp = (MimeMultipart)send("bob@example.com", "", file.getPath(), "Notes")[1].getContent();
		assertTrue(mp.getBodyPart(1).getContentType().startsWith("text/plain"));
	}

	@Test
	void mistakes() throws Exception
	{
		MimeMessage[] msgs = send("bob@example.com", "", "", "No CC");
		assertEquals(1, msgs.length);
		// The blank CC address was skipped, so there is no Cc header.
		assertNull(msgs[0].getHeader("Cc"));
		// The count stays at 1: an unreadable attachment stops the send.
		assertEquals(1, send("bob@example.com", "", "no/such/file.gif", "Bad attach").length);
		assertTrue(status.startsWith("Attachment not read"));
		// With no addresses at all, nothing is sent.
		assertEquals(1, send("", "", "", "Nobody").length);
		assertEquals("Mail not sent", status);
		msgs = send("", "cy@example.com", "", "Only CC");
		assertEquals(2, msgs.length);
		assertEquals("Only CC", msgs[1].getSubject());
		// A CC-only mail is delivered and the status is cleared.
		assertEquals("", status);
	}
}
