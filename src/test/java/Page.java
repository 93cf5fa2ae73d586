import java.awt.Component;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Enumeration;

/**
 *  A page opened in the applet host stand-in, as the README starts it, and input
 *  given to its controls on the event thread the way AWT delivers it.
 */
public class Page {
	/**
	 * One buffer for all pages. System.out is sent into it, and output() drains it.
	 */
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	AppletViewer viewer;

	Page(String path) throws Exception {
		// Redirected before the host opens, so nothing it prints is lost.
		System.setOut(new PrintStream(out, true));
		viewer = new AppletViewer(new File(path).toURI().toURL());
		viewer.open();
		// Waits for the event queue to go idle, so the forms are built before tests look at them.
		idle();
	}

	static void idle() throws Exception {
		new Robot().waitForIdle();
	}

	static void run(Runnable r) throws Exception {
		// Runs on the event thread and waits for it. Everything touching the controls goes through
		// here.
		EventQueue.invokeAndWait(r);
	}

	ControlApplet applet(String name) {
		return (ControlApplet)viewer.getApplet(name);
	}

	// the control of a record, from the page's properties
	ControlInterface control(int id) {
		// Only the first ControlApplet is asked, as all applets of a page share one PropertiesDB.
		for (Enumeration e = viewer.getApplets(); e.hasMoreElements(); ) {
			Object applet = e.nextElement();
			if (applet instanceof ControlApplet)
				return (ControlInterface)((ControlApplet)applet).propertiesDB.get(id).get("ControlReference");
		}
		return null;
	}

	Component field(int id) {
		return control(id).getFocusAWTComponent();
	}

	// a masked field entered afresh, and keys typed in it
	ExtendedTextField enter(int id, String keys) throws Exception {
		ExtendedTextField field = (ExtendedTextField)field(id);
		run(() -> {
			if (Control.getLastControl() != null)
				Control.getLastControl().resetData();   // an invalid field would keep the focus
			control(id).resetData();
			control(id).beginEditing();
		});
		type(field, keys);
		return field;
	}

	static void key(Component c, int key, int modifiers) throws Exception {
		// AWT 1.0 key codes of 1000 and up are action keys such as arrows, Home and PgDn, and go
		// as KEY_ACTION. All others go as KEY_PRESS.
		run(() -> c.postEvent(new Event(c, 0, key >= 1000 ? Event.KEY_ACTION : Event.KEY_PRESS, 0, 0, key, modifiers)));
	}

	static void key(Component c, int key) throws Exception {
		key(c, key, 0);
	}

	static void type(Component c, String keys) throws Exception {
		// One key event per character, each posted and handled before the next.
		for (int i = 0; i < keys.length(); i++)
			key(c, keys.charAt(i));
	}

	static void mouse(Component c, int id, int x, int y) throws Exception {
		run(() -> c.postEvent(new Event(c, 0, id, x, y, 0, 0)));
	}

	// a real click in the middle of the component (or at x, y in it)
	static void click(Component c, int x, int y) throws Exception {
		// Robot input goes through the system, so the component must be showing on screen.
		Robot robot = new Robot();
		Point p = c.getLocationOnScreen();
		robot.mouseMove(p.x + x, p.y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		idle();
	}

	static void click(Component c) throws Exception {
		click(c, c.getWidth() / 2, c.getHeight() / 2);
	}

	// real key presses, to the focused component
	static void press(int... keyCodes) throws Exception {
		Robot robot = new Robot();
		// Pressed in order and released in reverse, so a modifier such as Shift is held while the
		// last key goes.
		for (int i = 0; i < keyCodes.length; i++)
			robot.keyPress(keyCodes[i]);
		for (int i = keyCodes.length - 1; i >= 0; i--)
			robot.keyRelease(keyCodes[i]);
		idle();
	}

	// the focus owner, once the focus has arrived
	static Component focusOwner() throws Exception {
		// Waits up to 40 × 50 ms = 2 s for a focus owner, and can still return null.
		for (int i = 0; i < 40 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == null; i++)
			Thread.sleep(50);
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
	}

	// what the host printed (showStatus, showDocument, the log) since the last call
	static String output() {
		String s = out.toString();
		// Reset so that the next call returns only newer output.
		out.reset();
		return s;
	}
}
