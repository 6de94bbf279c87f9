// Stand-in for the browser page that loads the applet, since no browser here runs applets:
// its name=value arguments are the page's params, and the line under the form is its status bar.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class AppletHost implements AppletStub, AppletContext
{
	private Hashtable params = new Hashtable();
	private Label status = new Label();

	public boolean isActive() { return true; }
	/**
	 * This stub gives null for both bases, whereas a browser gives the URLs of the page and of the
	 * applet's code.
	 */
	public URL getDocumentBase() { return null; }
	public URL getCodeBase() { return null; }
	public String getParameter(String name) { return (String)params.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { }

	public void showStatus(String text) { status.setText(text); }
	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	/**
	 * A browser enumerates the page's applets, including this one; this stub returns null instead.
	 */
	public Enumeration getApplets() { return null; }
	public void showDocument(URL url) { }
	public void showDocument(URL url, String target) { }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator getStreamKeys() { return null; }

	public static void main(String[] args)
	{
		AppletHost host = new AppletHost();
		for (int i = 0; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			host.params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		MailClient applet = new MailClient();
		applet.setStub(host);
		applet.init();
		applet.start();
		applet.setPreferredSize(applet.getSize());
		Frame frame = new Frame("MailClient");
		frame.add(applet);
		frame.add(host.status, BorderLayout.SOUTH);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		frame.pack();
		frame.setVisible(true);
	}
}
