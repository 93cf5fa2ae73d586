/*
 * Checks that a dependent control is shown only while its controller allows it. The e-mail field
 * 1012 appears when checkbox 1007 is ticked and hides after Clear. In a table form, dependent 203
 * follows the checkbox of the current row.
 */
import static org.junit.Assert.*;

import org.junit.Test;

// A control is shown only while its controller has one of its indexes selected
public class DependentTest {

	@Test
	public void followsItsCheckboxAndClear() throws Exception {
		Page page = new Page("example/form.html");
		ControlInterface email = page.control(1012);
		assertFalse(email.isVisible());
		Page.click(page.field(1007));
		assertTrue(email.isVisible());
		Page.click(page.field(1018));            // Clear
		assertFalse(email.isVisible());
	}

	@Test
	public void followsTheControllerOfTheCurrentTableRow() throws Exception {
		Page page = new Page("src/test/resources/forms.html");
		ContainerControl form = (ContainerControl)page.control(200);
		ControlInterface dependent = page.control(203), lastRowBox = form.getControlFromID(form.tableFields[2][0]);
		Page.run(() -> form.changeRow(new Integer(3)));
		assertFalse(dependent.isVisible());
		// The box is made the last control first. Then Enter is posted on the event thread as an
		// old-style KEY_PRESS, which toggles the row's checkbox without a real key.
		Page.run(() -> { Control.setLastControl(lastRowBox); lastRowBox.getFocusAWTComponent().postEvent(new java.awt.Event(lastRowBox.getFocusAWTComponent(), 0, java.awt.Event.KEY_PRESS, 0, 0, '\n', 0)); });
		assertEquals("1", lastRowBox.getData());
		assertTrue(dependent.isVisible());
	}
}
