// Stand-in for the browser page that loads the applet, since no browser here runs applets:
// its name=value arguments are the page's params.
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Hashtable;

public class AppletHost implements AppletStub
{
	private Hashtable params = new Hashtable();

	public boolean isActive() { return true; }
	public URL getDocumentBase() { return null; }
	public URL getCodeBase() { return null; }
	public String getParameter(String name) { return (String)params.get(name); }
	public AppletContext getAppletContext() { return null; }
	public void appletResize(int width, int height) { }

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
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		frame.pack();
		frame.setVisible(true);
	}
}
