/*
 * Converts between screen pixels and centimeters using the screen resolution (dots per inch) and
 * screen size, both read once when the class loads; main prints sample results.
 */
import java.awt.Dimension;
import java.awt.Toolkit;

/**
 *  Conversions between screen pixels and centimeters.
 */
public class GraphicMeasurements {
	public final static double CENTIMETER_PER_INCH = 2.54;
	static Toolkit toolkit;
	static int screenResolution;
	static Dimension screenSize;

	static {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		screenResolution = toolkit.getScreenResolution();
		screenSize = toolkit.getScreenSize();
	}

	public static double screenWidthCentimeter() {
		// Converts pixels to inches, then to centimeters; for example, 1920 pixels at 96 dpi gives
		// 1920 × 2.54 / 96 = 50.8 cm.
		return (double) (screenSize.width) * CENTIMETER_PER_INCH / (double) (screenResolution);
	}

	public static double screenHeightCentimeter() {
		return (double) (screenSize.height) * CENTIMETER_PER_INCH / (double) (screenResolution);
	}

	public static int getPixelPerCentimeter() {
		// The cast truncates, so 96 dpi gives 96 / 2.54 ≈ 37.8, which becomes 37.
		return (int) ((double) screenResolution / CENTIMETER_PER_INCH);
	}

	public static int getPixelPerInch() {
		return screenResolution;
	}

	/**
	 *  Number of screen pixels covering the given length.
	 *
	 * @param  centimeter  length in centimeters
	 * @return             length in pixels
	 */
	public static int getPixels(float centimeter) {
		// The pixel count is truncated toward zero, so 1 cm at 96 dpi gives ≈ 37.8, which becomes
		// 37.
		return (int) ((double) (centimeter) / CENTIMETER_PER_INCH * screenResolution);
	}

	public static void main(String args[]) throws Exception {
		System.out.println("Screen size in centimeter: " + screenWidthCentimeter() + "x" + screenHeightCentimeter() + "cm");
		System.out.println("pixels in cm " + getPixels(1.0f));
		System.out.println("pixels per inch " + getPixelPerInch());
	}

}
