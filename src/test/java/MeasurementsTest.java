/*
 * Checks what GraphicMeasurements.main prints: the dpi, pixels per centimetre as dpi / 2.54 cut to
 * an int, and the screen width in centimetres. System.out is pointed at Page's buffer here, since
 * no Page is built.
 */
import static org.junit.Assert.*;

import java.awt.Toolkit;
import org.junit.Test;

// Screen measurements
public class MeasurementsTest {

	@Test
	public void printsTheScreenInCentimetres() throws Exception {
		Page.output();
		System.setOut(new java.io.PrintStream(Page.out, true));
		GraphicMeasurements.main(new String[0]);
		int dpi = Toolkit.getDefaultToolkit().getScreenResolution();
		String out = Page.output();
		assertTrue(out.contains("pixels per inch " + dpi));
		assertTrue(out.contains("pixels in cm " + (int)(dpi / 2.54)));
		double width = Toolkit.getDefaultToolkit().getScreenSize().width * 2.54 / dpi;
		assertTrue(out.contains("Screen size in centimeter: " + width + "x"));
	}
}
