/*
 * Checks on the example form that leaving an invalid field by Tab, by moving to another control or
 * by Submit is refused, with messages and a beep printed and Control keeping the field as its last
 * control.
 */
import static org.junit.Assert.*;

import org.junit.Test;

// A field is checked when it is left and on Submit
public class ValidationTest {

	@Test
	public void invalidFieldKeepsTheFocus() throws Exception {
		Page page = new Page("example/form.html");
		ControlInterface code = page.control(1004);
		Page.run(() -> { Control.setLastControl(code); code.beginEditing(); });
		// Drains earlier output so the next read holds only what Tab produced.
		Page.output();
		Page.key(page.field(1004), '\t');
		String out = Page.output();
		assertTrue(out.contains("This is a must input field"));
		assertTrue(out.contains("showStatus Code, must be given"));
		assertTrue(out.contains("Control.beep sounded"));
		// A one-element array lets the lambda hand back setLastControl's result.
		boolean[] left = new boolean[1];
		Page.run(() -> left[0] = Control.setLastControl(page.control(1005)));
		assertFalse(left[0]);
		assertSame(code, Control.getLastControl());
		Page.run(() -> page.control(1016).action());  // Submit refuses too
		assertFalse(Page.output().contains("showDocument"));

		Page.type(page.field(1004), "abc1234");
		ControlInterface date = page.control(1002);
		Page.run(() -> { Control.setLastControl(date); date.beginEditing(); });
		Page.type(page.field(1002), "31022000");
		Page.key(page.field(1002), '\t');
		assertTrue(Page.output().contains("value out of range, or invalide"));
		assertSame(date, Control.getLastControl());
	}
}
