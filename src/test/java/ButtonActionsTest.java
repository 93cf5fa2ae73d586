/*
 * Tests that a form's buttons do three jobs: one submits the named fields, one opens a link, and
 * one resets every control. All three tests share one page, opened once by open(). enter() first
 * makes the field the last control and begins its edit on the event thread, and only then types,
 * so the keys reach a field that is already editing.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

// Buttons submit, link and clear
public class ButtonActionsTest {
	static Page page;

	@BeforeClass
	public static void open() throws Exception {
		page = new Page("example/form.html");
	}

	void enter(int id, String keys) throws Exception {
		Page.run(() -> { Control.setLastControl(page.control(id)); page.control(id).beginEditing(); });
		Page.type(page.field(id), keys);
	}

	@Test
	public void submitSendsTheNamedFields() throws Exception {
		enter(1004, "abc1234");
		enter(1001, "12");
		assertTrue(page.control(1004).isDirty());
		// Calling output() here throws away what was printed earlier, so the next call holds only
		// what this click prints.
		Page.output();
		Page.click(page.field(1016));
		String out = Page.output();
		assertTrue(out, out.contains("showDocument " + new java.io.File("example/submit.html").toURI().toURL() + "?MGCurrentRow=1&"));
		// The code typed as abc1234 is sent in upper case, and the amount 12 is sent with its
		// decimal point.
		assertTrue(out.contains("&code=ABC1234&"));
		assertTrue(out.contains("&amount=12.") && out.contains("&colour=Red&") && out.contains("&item=apple&"));
		assertFalse(page.control(1004).isDirty());                    // what was sent is remembered
	}

	@Test
	public void linkShowsItsPage() throws Exception {
		Page.output();
		Page.click(page.field(1017));
		assertTrue(Page.output().contains("help.html _blank"));
	}

	@Test
	public void clearResetsEveryControl() throws Exception {
		enter(1004, "abc1234");
		Page.click(page.field(1007));
		Page.run(() -> page.field(1008).postEvent(new java.awt.Event(page.field(1008), java.awt.Event.ACTION_EVENT, "Blue")));
		enter(1001, "12-");
		// Clear must undo what was set above: the typed code and amount, the ticked checkbox and
		// the choice changed to Blue. Each goes back to its starting data.
		Page.click(page.field(1018));
		assertEquals("   -", page.control(1004).getData());
		assertEquals(" $       .", ((ExtendedTextField)page.field(1001)).getText());
		assertEquals("0", page.control(1007).getData());
		assertEquals("Red", page.control(1008).getData());
	}
}
