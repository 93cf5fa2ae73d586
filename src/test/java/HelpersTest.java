/*
 * Tests helpers that are used apart from any form: buttons that post actions, the escape-aware
 * tokenizer and splitter, right trimming and timed status messages. The buttons get old-style
 * events passed straight to handleEvent. A Listener panel holding a button collects the actions
 * that button posts.
 */
import static org.junit.Assert.*;

import java.awt.Event;
import java.awt.Panel;
import java.util.Vector;
import org.junit.Test;

// Stand-alone helpers and widgets
public class HelpersTest {

	/**
	 * Records the argument of every action event that reaches this panel, so a test can read what
	 * a child button posted.
	 */
	static class Listener extends Panel {
		Vector actions = new Vector();

		public boolean action(Event e, Object arg) {
			actions.addElement(arg);
			return true;
		}
	}

	/**
	 * Sends a mouse event of the given id, at (1, 1), straight to the button's handleEvent.
	 */
	static void mouse(ButtonBlank button, int id) {
		button.handleEvent(new Event(button, 0, id, 1, 1, 0, 0));
	}

	@Test
	public void buttonsPostActions() throws Exception {
		Listener listener = new Listener();
		DirectionButton button = new DirectionButton(DirectionButton.UP, 7, true);
		listener.add(button);
		mouse(button, Event.MOUSE_ENTER);
		mouse(button, Event.MOUSE_DOWN);
		assertTrue(button.isPressed());
		mouse(button, Event.MOUSE_UP);
		assertFalse(button.isPressed());
		// The release posts the button's number, 7, as the argument of its action.
		assertEquals(new Integer(7), listener.actions.elementAt(0));

		button.setCheckMode(true);
		mouse(button, Event.MOUSE_DOWN);
		mouse(button, Event.MOUSE_UP);
		assertTrue(button.isChecked());

		ImagedButton repeat = new ImagedButton("Go", 9, true, null, null, ImagedButton.LEFT);
		Listener notified = new Listener();
		// The button is held down for 200 ms and must notify more than three times. After it is
		// released outside itself (exit, then up), no more notifications may arrive within the
		// next 100 ms.
		repeat.setNotifyWhilePressed(true, notified, 10, 10, Event.ACTION_EVENT);
		mouse(repeat, Event.MOUSE_ENTER);
		mouse(repeat, Event.MOUSE_DOWN);
		Thread.sleep(200);
		mouse(repeat, Event.MOUSE_UP);
		assertTrue(notified.actions.size() > 3);
		mouse(repeat, Event.MOUSE_DOWN);
		mouse(repeat, Event.MOUSE_EXIT);
		mouse(repeat, Event.MOUSE_UP);                 // released outside
		int repeats = notified.actions.size();
		Thread.sleep(100);
		assertEquals(repeats, notified.actions.size());
	}

	@Test
	public void escapedTokens() {
		EscStringTokenizer tokens = new EscStringTokenizer("a\\,b,,c\\d", ",");
		assertEquals(2, tokens.countTokens());
		assertEquals("a,b", tokens.nextToken());
		assertEquals("c\\d", tokens.nextToken());
		// removeEscSpecials turns \n into a newline and drops the backslash before other escaped
		// characters, such as #.
		assertEquals("a\nb#c", EscStringTokenizer.removeEscSpecials("a\\nb\\#c", EscStringTokenizer.ESC_CHARS));
	}

	@Test
	public void parseEscCharSplitsAtUnescapedDelimiters() {
		// With true, an escaped comma stays inside its item and loses its backslash, and empty
		// items between two delimiters are kept.
		assertEquals("[a,b, c]", PropertiesDB.parseEscChar("a\\,b,c", ",", true).toString());
		assertEquals("[a, , , b]", PropertiesDB.parseEscChar("a,,,b", ",", true).toString());
		assertEquals("[, a,, b]", PropertiesDB.parseEscChar(",a,b", ",", false).toString());
		assertEquals("[a,, b]", PropertiesDB.parseEscChar("a\\,,b", ",", true).toString());
	}

	@Test
	public void trimRight() {
		assertEquals("  a b", StringTrimmer.trimRight("  a b  "));
		assertEquals("", StringTrimmer.trimRight("   "));
	}

	@Test
	public void statusStaysForItsTime() throws Exception {
		Page page = new Page("example/test.html");
		StatusShow status = StatusShow.getInstance();
		status.setAppletContext(page.viewer);
		status.showStatus("first", 5000);
		// A message with no time does not replace one shown for 5000 ms while that time is still
		// running.
		status.showStatus("second");
		assertEquals("first", page.viewer.status.getText());
		status.showStatus("third", 1);
		assertEquals("third", page.viewer.status.getText());
		// Sleeping 2 ms lets the 1 ms time of "third" run out, so the plain messages that follow
		// may replace it.
		Thread.sleep(2);
		status.showStatus("plain");
		status.showStatus("next plain");               // in the same millisecond
		assertEquals("next plain", page.viewer.status.getText());
	}
}
