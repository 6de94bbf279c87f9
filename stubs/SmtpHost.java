// Stand-in for the SMTP host that the mail goes to: GreenMail's SMTP server on localhost,
// port args[0] or else 2525, printing each message that it receives until it is stopped.
import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

public class SmtpHost
{
	public static void main(String[] args)
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 2525;
		GreenMail smtp = new GreenMail(new ServerSetup(port, "localhost", "smtp"));
		smtp.start();
		System.out.println("SmtpHost listening on localhost:" + port);
		for (int seen = 0; ; ) {
			smtp.waitForIncomingEmail(60000, seen + 1);
			MimeMessage[] msgs = smtp.getReceivedMessages();
			for (; seen < msgs.length; seen++)
				System.out.println(GreenMailUtil.getWholeMessage(msgs[seen]) + "\n");
		}
	}
}
