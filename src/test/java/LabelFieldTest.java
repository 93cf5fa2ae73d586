/*
 * Checks the nickname field 1005. It shows as a label, and a mouse press on the label puts its
 * text field in place. Typed keys go before the old text, and Tab removes the text field and shows
 * the new data in the label.
 */
import static org.junit.Assert.*;

import org.junit.Test;

// A label-style field turns into its masked edit field on a click
public class LabelFieldTest {

	@Test
	public void clickEditsAndLeavingShowsTheLabel() throws Exception {
		Page page = new Page("example/form.html");
		Extended2DTextField nickname = (Extended2DTextField)page.field(1005);
		assertEquals("Bob", nickname.label.text);
		Page.run(() -> Control.setLastControl(page.control(1018)));
		Page.mouse(nickname.label, java.awt.Event.MOUSE_DOWN, 2, 2);
		assertSame(nickname, nickname.textField.getParent());
		Page.type(nickname.textField, "Jo");
		Page.key(nickname.textField, '\t');
		assertNull(nickname.textField.getParent());
		assertEquals("JoBob", nickname.label.text);
		assertEquals("JoBob", page.control(1005).getData());
	}
}
