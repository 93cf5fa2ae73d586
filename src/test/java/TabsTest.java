/*
 * Clicks the tab strips of the two tab controls on the forms page and checks through page.control
 * which tab each reports and whether the second control is visible.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import org.junit.Test;

// Tabs
public class TabsTest {

	@Test
	public void clickSelectsATab() throws Exception {
		Page page = new Page("src/test/resources/forms.html");
		Component top = page.field(118), bottom = page.field(119);
		assertEquals("One", page.control(118).getData());
		Page.click(top, top.getWidth() * 3 / 4, 5);
		assertEquals("Two", page.control(118).getData());
		assertTrue(page.control(119).isVisible());           // shown while tab 1 is selected
		Page.click(bottom, bottom.getWidth() * 3 / 4, 5);     // tabs at the bottom: not here
		assertEquals("One", page.control(119).getData());
		// The bottom strip holds the last TAB_HEIGHT (20) pixels, so y = height - 5 lands on it,
		// while y = 5 above misses and mouseDown returns false.
		Page.click(bottom, bottom.getWidth() * 3 / 4, bottom.getHeight() - 5);
		assertEquals("Two", page.control(119).getData());
		Page.click(top, 5, 5);
		assertFalse(page.control(119).isVisible());
	}
}
