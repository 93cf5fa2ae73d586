/*
 * Types into two text areas of the forms page through Page.click and Page.press, and reads back
 * each control's data and, for field 117, its validity.
 */
import static org.junit.Assert.*;

import java.awt.TextArea;
import java.awt.event.KeyEvent;
import org.junit.Test;

// Multi-line text
public class TextAreaTest {

	@Test
	public void editableAreasCheckMustInput() throws Exception {
		Page page = new Page("src/test/resources/forms.html");
		TextArea area = (TextArea)page.field(117), multi = (TextArea)page.field(116);
		assertEquals(TextArea.SCROLLBARS_NONE, area.getScrollbarVisibility());
		// While empty, the must-input area fails its check.
		assertFalse(page.control(117).checkValidity());
		Page.click(area);
		Page.press(KeyEvent.VK_A);
		Page.press(KeyEvent.VK_ENTER);
		Page.press(KeyEvent.VK_B);
		// Enter adds a newline instead of leaving the area.
		assertEquals("a\nb", page.control(117).getData());
		assertTrue(page.control(117).checkValidity());
		Page.click(multi);
		Page.press(KeyEvent.VK_C);
		assertEquals("c", page.control(116).getData());
	}
}
