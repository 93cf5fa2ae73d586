/*
 * Tests form layout in four cases. A framed form placed in centimetres must grow with its frame.
 * That frame must close after one of its fields had the focus. A large form must scroll to its
 * end. A form with no background image must still give a preferred size.
 */
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import org.junit.Test;

// Form layout
public class LayoutTest {

	@Test
	public void framedFormInCentimetresFollowsItsPlacement() throws Exception {
		Page page = new Page("src/test/resources/framed.html");
		ContainerControl form = (ContainerControl)page.control(300);
		assertTrue(form.frame.isShowing());
		assertTrue(form.myPanel.imageLoaded);                   // BackgroundURL
		// Field 301 is expected at 10 mm from the left and 40 mm wide, each cast to whole pixels.
		double pixelsPerMm = GraphicMeasurements.getPixelPerCentimeter() / 10.0;
		Rectangle r = page.field(301).getBounds();
		assertEquals((int)(10 * pixelsPerMm), r.x);
		assertEquals((int)(40 * pixelsPerMm), r.width);
		int width = form.myPanel.getWidth();
		// The frame is widened by the panel's own width. The test then expects the placed field's
		// x and width to double, within 2 pixels.
		Page.run(() -> { form.frame.setSize(form.frame.getWidth() + width, form.frame.getHeight()); form.frame.validate(); });
		Page.idle();
		r = page.field(301).getBounds();                          // xPlacement, WidthPlacement 100%
		assertEquals((int)(10 * pixelsPerMm) * 2, r.x, 2);
		assertEquals((int)(40 * pixelsPerMm) * 2, r.width, 2);
	}

	@Test
	public void framedFormClosesAfterItsFieldHadTheFocus() throws Exception {
		Page page = new Page("src/test/resources/framed.html");
		ContainerControl form = (ContainerControl)page.control(300);
		Page.run(() -> page.field(301).requestFocus());
		assertSame(page.field(301), Page.focusOwner());
		// WINDOW_CLOSING is posted on the system event queue, and idle() waits until it has been
		// handled.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(form.frame, WindowEvent.WINDOW_CLOSING));
		Page.idle();
		assertFalse(form.frame.isDisplayable());
	}

	@Test
	public void wholeLargeFormCanBeScrolledIntoView() throws Exception {
		Page page = new Page("example/form.html");
		ScrollablePanel scrolled = (ScrollablePanel)page.control(1000).getAWTComponent();
		Scrollbar bar = scrolled.getVerticalScrollbar();
		Page.run(() -> {
			bar.setValue(bar.getMaximum());
			// After the bar is moved to its maximum, handleScroll(null) is called to move the
			// inner panel. The inner panel's bottom must then lie inside the fixed panel.
			scrolled.handleScroll(null);
		});
		assertTrue(scrolled.innerPanel.getY() + scrolled.innerPanel.getHeight() <= scrolled.fixedPanel.getHeight());
	}

	@Test
	public void formWithoutBackgroundImageHasAPreferredSize() throws Exception {
		Page page = new Page("src/test/resources/forms.html");
		assertNotNull(page.applet("rules").getPreferredSize());   // as a host's layout asks it
	}
}
