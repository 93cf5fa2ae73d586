import static org.junit.Assert.*;

import java.awt.Cursor;
import java.awt.Event;
import org.junit.Test;

// An image with hot spots
public class ImageMapTest {

	@Test
	public void hoverShowsHelpAndClickFollowsTheArea() throws Exception {
		Page page = new Page("example/form.html");
		ExtendedImagePanel image = (ExtendedImagePanel)page.field(1014);
		// Drops the output from loading so only the hover's status is seen.
		Page.output();
		Page.mouse(image, Event.MOUSE_MOVE, 85, 40);                 // the ellipse
		assertTrue(Page.output().contains("showStatus South"));
		// Over an area the host shows a hand cursor.
		assertEquals(Cursor.HAND_CURSOR, page.viewer.getCursorType());
		Thread.sleep(5);                                              // a status stays at least a millisecond
		Page.mouse(image, Event.MOUSE_MOVE, 100, 5);                 // no area
		// Away from every area, the status falls back to the image's own text.
		assertTrue(Page.output().contains("showStatus Map"));
		Page.click(image, 20, 15);                                    // the rectangle
		assertTrue(Page.output().contains("north.html _self"));
	}
}
