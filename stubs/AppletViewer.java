/*
 * Stand-in for the web browser's applet host, since the only applet host Debian
 * serves (IcedTea-Web) does not run on JDK 17. It does the host's part and no
 * more: reads the page's <applet> tags and their <param>s, creates each applet
 * with an AppletStub, shows the applets in one window in page order with a status
 * line, and is the page's AppletContext. showDocument prints
 * "showDocument <url> <target>" where a browser would go there.
 *   java AppletViewer page.html
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer extends Frame implements AppletContext, LayoutManager {
	static final Pattern TAG = Pattern.compile("<\\s*(/?applet|param)\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
	static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");
	URL documentBase;
	Vector stubs = new Vector();
	Hashtable streams = new Hashtable();
	Panel page = new Panel();
	Label status = new Label();

	class Stub implements AppletStub {
		Applet applet;
		Hashtable attributes;
		Hashtable params = new Hashtable();
		Dimension size;
		boolean active = false;

		public boolean isActive() { return active; }
		public URL getDocumentBase() { return documentBase; }
		/**
		 * A browser takes the code base from the applet tag's codebase attribute when the tag has
		 * one; this stub always uses the page's own directory.
		 */
		public URL getCodeBase() {
			try {
				return new URL(documentBase, ".");
			} catch (MalformedURLException e) {
				return documentBase;
			}
		}
		public String getParameter(String name) { return (String)params.get(name.toLowerCase()); }
		public AppletContext getAppletContext() { return AppletViewer.this; }
		public void appletResize(int width, int height) {
			size = new Dimension(width, height);
			pack();
		}
	}

	static Hashtable attributes(String text) {
		Hashtable attributes = new Hashtable();
		Matcher m = ATTRIBUTE.matcher(text);
		while (m.find()) {
			String value = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
			attributes.put(m.group(1).toLowerCase(), value);
		}
		return attributes;
	}

	public AppletViewer(URL url) throws Exception {
		super(url.toString());
		documentBase = url;
		InputStream in = url.openStream();
		String html = new String(in.readAllBytes(), "ISO-8859-1");
		in.close();
		Stub stub = null;
		Matcher m = TAG.matcher(html);
		while (m.find()) {
			String tag = m.group(1).toLowerCase();
			Hashtable attributes = attributes(m.group(2));
			if (tag.equals("applet")) {
				stub = new Stub();
				stub.attributes = attributes;
				// Width and height must be plain integers here. A percentage, which browsers
				// accept, makes parseInt throw and the page fails to load.
				stub.size = new Dimension(Integer.parseInt((String)attributes.get("width")),
						Integer.parseInt((String)attributes.get("height")));
				String code = (String)attributes.get("code");
				if (code.endsWith(".class"))
					code = code.substring(0, code.length() - 6);
				// The class comes from this program's class path through Class.forName, and the
				// archive and codebase attributes are ignored. A browser loads it from the code
				// base URL and the listed archives.
				stub.applet = (Applet)Class.forName(code).getDeclaredConstructor().newInstance();
				stub.applet.setStub(stub);
				stubs.addElement(stub);
				page.add(stub.applet);
			} else if (tag.equals("param") && stub != null) {
				stub.params.put(((String)attributes.get("name")).toLowerCase(), attributes.get("value"));
			} else {
				stub = null;
			}
		}
		page.setLayout(this);
		add("Center", page);
		add("South", status);
	}

	// init()s and start()s the page's applets in page order, in a shown window
	public void open() {
		pack();
		show();
		for (int i = 0; i < stubs.size(); i++)
			((Stub)stubs.elementAt(i)).applet.init();
		validate();
		for (int i = 0; i < stubs.size(); i++) {
			Stub stub = (Stub)stubs.elementAt(i);
			stub.active = true;
			stub.applet.start();
		}
	}

	public boolean handleEvent(Event event) {
		if (event.id == Event.WINDOW_DESTROY) {
			for (int i = 0; i < stubs.size(); i++) {
				Stub stub = (Stub)stubs.elementAt(i);
				stub.active = false;
				stub.applet.stop();
				stub.applet.destroy();
			}
			dispose();
			System.exit(0);
		}
		return super.handleEvent(event);
	}

	// a window listener (the input methods add one) keeps WINDOW_DESTROY from handleEvent
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			handleEvent(new Event(this, Event.WINDOW_DESTROY, null));
		super.processWindowEvent(e);
	}

	// the page: applets one below the other at their size, scaled with the window
	public Dimension preferredLayoutSize(Container parent) {
		Dimension d = new Dimension();
		for (int i = 0; i < stubs.size(); i++) {
			Dimension size = ((Stub)stubs.elementAt(i)).size;
			d.width = Math.max(d.width, size.width);
			d.height += size.height;
		}
		return d;
	}

	public Dimension minimumLayoutSize(Container parent) { return preferredLayoutSize(parent); }

	public void layoutContainer(Container parent) {
		Dimension preferred = preferredLayoutSize(parent), d = parent.size();
		double xFactor = (double)d.width / Math.max(1, preferred.width);
		double yFactor = (double)d.height / Math.max(1, preferred.height);
		int y = 0;
		for (int i = 0; i < stubs.size(); i++) {
			Stub stub = (Stub)stubs.elementAt(i);
			int height = (int)(stub.size.height * yFactor);
			stub.applet.reshape(0, y, (int)(stub.size.width * xFactor), height);
			y += height;
		}
	}

	public void addLayoutComponent(String name, Component component) {}
	public void removeLayoutComponent(Component component) {}

	public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }

	public Applet getApplet(String name) {
		for (int i = 0; i < stubs.size(); i++) {
			Stub stub = (Stub)stubs.elementAt(i);
			if (name.equalsIgnoreCase((String)stub.attributes.get("name")))
				return stub.applet;
		}
		return null;
	}

	public Enumeration getApplets() {
		Vector applets = new Vector();
		for (int i = 0; i < stubs.size(); i++)
			applets.addElement(((Stub)stubs.elementAt(i)).applet);
		return applets.elements();
	}

	public void showDocument(URL url) { showDocument(url, "_self"); }
	public void showDocument(URL url, String target) { System.out.println("showDocument " + url + " " + target); }

	public void showStatus(String text) {
		status.setText(text);
		// Printing the status text goes beyond what a browser does, since a browser only shows the
		// text in its status bar.
		System.out.println("showStatus " + text);
	}

	public void setStream(String key, InputStream stream) {
		if (stream == null)
			streams.remove(key);
		else
			streams.put(key, stream);
	}
	public InputStream getStream(String key) { return (InputStream)streams.get(key); }
	public Iterator getStreamKeys() { return streams.keySet().iterator(); }

	public static void main(String[] args) throws Exception {
		new AppletViewer(new File(args[0]).toURI().toURL()).open();
	}
}
