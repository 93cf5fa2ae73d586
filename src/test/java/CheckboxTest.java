/*
 * Checks on a fresh page that a real click and a posted Enter key each flip checkbox 1007 between
 * "0" and "1".
 */
import static org.junit.Assert.*;

import org.junit.Test;

// A checkbox toggles on a click or Enter
public class CheckboxTest {

	@Test
	public void clickAndEnterToggle() throws Exception {
		Page page = new Page("example/form.html");
		assertEquals("0", page.control(1007).getData());
		Page.click(page.field(1007));
		assertEquals("1", page.control(1007).getData());
		Page.key(page.field(1007), '\n');
		assertEquals("0", page.control(1007).getData());
	}
}
