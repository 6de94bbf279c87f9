/*
 * An applet form that collects a sender, one To and one CC name/address pair, a subject, a body
 * and an optional local file path, and hands them to a mail service looked up over RMI. init
 * resolves the remote object from the "url" parameter, optionally replaces the SMTP host, places
 * every control at a fixed position and registers SymAction on the SEND button. A click goes
 * through SymAction to button1_ActionPerformed, which copies the fields into instance state,
 * builds the recipient vectors and reads the attachment if one is named. It then calls sendMailAtt
 * or sendMail, which forward to the remote object and rethrow failures as RemoteException, and the
 * handler turns that into a status line.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.net.URLConnection;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import netscape.security.PrivilegeManager;

public class MailClient extends Applet
{

	/**
	 * Remote mail service set in init; it stays null if the lookup fails, and each send then fails
	 * inside the wrapper and ends as "Mail not sent".
	 */
	MailServer ms;
	public MailClient()
   {	}

	 public void init()
   {
		 // The "url" value goes unchanged to Naming.lookup, so it must be an RMI name the registry
		 // can resolve.
		 String url=getParameter("url");
		 String host=getParameter("smtphost");
		 if (host != null) smtpHost=host;
		 // A lookup failure is only logged, so the form is still built and shown.
		 try {
			 ms=(MailServer)Naming.lookup(url);
	 } catch(Exception e) {
		System.out.println("MailApplet Exception--> "+e);
		e.printStackTrace();
	 }

		 //{{INIT_CONTROLS
		setLayout(null);
		setSize(425,400);
		add(fromname);
		fromname.setBounds(84,36,96,28);
		add(toname);
		toname.setBounds(84,72,96,28);
		add(ccname);
		ccname.setBounds(84,108,96,28);
		add(fromadd);
		fromadd.setBounds(192,36,192,28);
		add(toadd);
		toadd.setBounds(192,72,192,28);
		add(ccadd);
		ccadd.setBounds(192,108,192,28);
		add(subj);
		subj.setBounds(84,180,302,28);
		add(textArea1);
		textArea1.setBounds(84,228,302,71);
		button1.setLabel("SEND");
		add(button1);
		button1.setBackground(Color.lightGray);
		button1.setBounds(192,312,60,24);
		label1.setText("From");
		label1.setAlignment(Label.CENTER);
		add(label1);
		label1.setBounds(25,35,50,30);
		label2.setText("To");
		label2.setAlignment(Label.CENTER);
		add(label2);
		label2.setBounds(25,75,50,30);
		label3.setText("CC");
		label3.setAlignment(Label.CENTER);
		add(label3);
		label3.setBounds(25,110,50,30);
		label4.setText("Subject");
		label4.setAlignment(Label.CENTER);
		add(label4);
		label4.setBounds(24,180,50,30);
		label5.setText("Context");
		label5.setAlignment(Label.CENTER);
		add(label5);
		label5.setBounds(24,228,50,30);
		add(attch);
		attch.setBounds(84,144,302,28);
		label6.setText("Attach");
		label6.setAlignment(Label.CENTER);
		add(label6);
		label6.setBounds(24,144,50,30);
		add(nameLabel);
		nameLabel.setBounds(84,10,96,20);
		nameLabel.setText("Name");
		nameLabel.setAlignment(Label.CENTER);
		add(adrLabel);
		adrLabel.setBounds(192,10,192,20);
		adrLabel.setText("Address");
		adrLabel.setAlignment(Label.CENTER);
		//}}

		//{{REGISTER_LISTENERS
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		//}}
   }

	//{{DECLARE_CONTROLS
	TextField fromname = new TextField();
	TextField toname = new TextField();
	TextField ccname = new TextField();
	TextField fromadd = new TextField();
	TextField toadd = new TextField();
	TextField ccadd = new TextField();
	TextField subj = new TextField();
	TextField attch = new TextField();
	TextArea textArea1 = new TextArea();
	Button button1 = new Button();
	Label label1 = new Label();
	Label label2 = new Label();
	Label label3 = new Label();
	Label label4 = new Label();
	Label label5 = new Label();
	Label label6 = new Label();
	Label nameLabel = new Label();
	Label adrLabel = new Label();
	//}}

	private String fileName;

	private String fType;

	/**
	 * Default SMTP host, replaced in init when the page supplies smtphost; it is passed as the
	 * host argument of every send.
	 */
	private String smtpHost="smtp.mailhost.example";
   private String sender;
   private String senderAdr;
	 private String subject;
	 private String context;
   private String toN;
   private String toA;
   private String ccN;
   private String ccA;

   /**
    * Each message carries one To and one CC entry. Each entry is a hashtable keyed toadr/toname or
    * ccadr/ccname and is wrapped in a one-element vector.
    */
   private Hashtable toRecipient;
   private Hashtable ccRecipient;
   private Vector recipients;
   private Vector cRecipients;

   /**
    * Number of bytes read from the attachment; zero means the message goes out without one.
    */
   private int n;
	 private byte[] bytes;


	 /**
	  * Forwards to the remote plain-text send. Any failure, including a null ms, is logged and
	  * rethrown as RemoteException with the cause attached.
	  */
	 public void sendMail(String host,String sender,
                      String senderAdr,
                      Vector recipients,
                      Vector cRecipients,
					  String subject,
					  String context) throws RemoteException{
		 try {
 ms.sendEMail( host, sender, senderAdr, recipients, cRecipients, subject, context);
		}catch(Exception e1) {
		System.out.println("MailClient Exception--> "+e1);
		e1.printStackTrace();
		throw new RemoteException("Mail not sent", e1);
	 }

	 }

		/**
		 * Like sendMail, but also passes the file bytes, their content type and the file name to
		 * the remote attachment overload.
		 */
		public void sendMailAtt(String host,String sender,
                      String senderAdr,
                      Vector recipients,
                      Vector cRecipients,
					  String subject,
					  String context,
					  byte b[],
					  String ft, String fileName) throws RemoteException{
					  try {
 ms.sendEMail( host, sender, senderAdr, recipients, cRecipients, subject, context, b, ft, fileName);
  }catch(Exception e1) {
		System.out.println("MailClient Exception--> "+e1);
		e1.printStackTrace();
		throw new RemoteException("Mail not sent", e1);
	 }

	 }

	/**
	 * Routes action events from the SEND button to its handler; other sources are ignored.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == button1)
				button1_ActionPerformed(event);
		}
	}

	/**
	 * Copies every field into instance state on each click, overwriting values left from the
	 * previous click before they are used.
	 */
	void button1_ActionPerformed(java.awt.event.ActionEvent event)
	{
		sender=fromname.getText();
		senderAdr=fromadd.getText();
		toN=toname.getText();
		toA=toadd.getText();
		ccN=ccname.getText();
		ccA=ccadd.getText();
		fileName=attch.getText();
		// Empty fields still produce entries with empty-string values; nothing is validated here.
		toRecipient=new Hashtable();
		toRecipient.put("toadr",toA);
		toRecipient.put("toname",toN);
		recipients=new Vector();
		recipients.addElement(toRecipient);
		ccRecipient=new Hashtable();
		ccRecipient.put("ccadr",ccA);
		ccRecipient.put("ccname",ccN);

		cRecipients=new Vector();
		cRecipients.addElement(ccRecipient);

		subject=subj.getText();
		context=textArea1.getText();

		// Clears any earlier error message before this attempt.
		showStatus("");
		// no attachment unless one is read for this message
		n = 0;
		if (fileName.length() != 0 ){
			try{
				// the signed applet needs this privilege to read the local file
				PrivilegeManager.enablePrivilege("UniversalFileRead");
				File           fl = new File(fileName);
				FileInputStream ds = new FileInputStream(fileName);
				// The buffer is sized to the length File reports, so a 2048-byte file gives a
				// 2048-byte array, and n gets the count returned by a single read.
				bytes = new byte[(int) fl.length()];
				n = ds.read(bytes);
				// The content type is guessed from the file name's extension; unknown extensions
				// fall back to generic binary.
				fType = URLConnection.guessContentTypeFromName(fileName);
				if (fType == null) fType = "application/octet-stream";

			}
			catch (Exception e) {
				// On any read error the message is not sent at all, and the status line shows the
				// exception.
				e.printStackTrace();
				showStatus("Attachment not read: "+e);
				return;
			}}


		// An empty file reads zero bytes, so it goes through the plain send rather than as an
		// empty attachment.
		if (n>0)
		{
			try{
		sendMailAtt(smtpHost,sender,senderAdr,recipients,cRecipients,subject,context,bytes,fType, fileName);
			}catch(Exception e21) {
				// Failure details are already printed by sendMailAtt; the user sees only this
				// status line.
				showStatus("Mail not sent");
	                     }

		}else{
			try
			{
		sendMail(smtpHost,sender,senderAdr,recipients,cRecipients,subject,context);
			}
			catch(Exception e22) {
				showStatus("Mail not sent");
		}
	 }
		}

}
