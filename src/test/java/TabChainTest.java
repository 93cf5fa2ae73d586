import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import org.junit.Test;

// Tab and Shift-Tab follow the form's PrevID/NextID chain and show the help
public class TabChainTest {

	@Test
	public void realTabKeysFollowTheChain() throws Exception {
		Page page = new Page("example/form.html");
		assertSame(page.field(1001), Page.focusOwner());              // FirstFocusID
		// Real keys, so traversal goes through the form's own Tab handling.
		Page.press(KeyEvent.VK_TAB);
		assertSame(page.field(1002), Page.focusOwner());
		// A field's help shows in the status when the focus arrives.
		assertTrue(Page.output().contains("showStatus Date DD/MM/YYYY"));
		Page.press(KeyEvent.VK_SHIFT, KeyEvent.VK_TAB);
		assertSame(page.field(1001), Page.focusOwner());
		Page.click(page.field(1007));                                  // the checkbox: shows the e-mail field
		Page.press(KeyEvent.VK_TAB);
		assertSame(page.field(1012), Page.focusOwner());
		Page.click(page.field(1007));                                  // hides it again: skipped
		Page.press(KeyEvent.VK_TAB);
		assertSame(page.field(1006), Page.focusOwner());
		Page.press(KeyEvent.VK_TAB);                                  // out of the text area
		assertSame(page.field(1008), Page.focusOwner());
		Page.click(page.field(1112));                                  // the table's last column...
		Page.press(KeyEvent.VK_TAB);
		assertSame(page.field(1015), Page.focusOwner());               // ...goes on to NextID, not to the next row
		// Leaving the table by Tab keeps the current row at 1.
		assertEquals(1, ((ContainerControl)page.control(1000)).getRowNum());
	}
}
