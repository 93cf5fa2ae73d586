/*
 * Draws lines and outlined shapes with a stroke of a given pixel width. Each draw method gets a
 * copy of the caller's graphics from withLineWidth, draws once on that copy and then disposes it.
 */
import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 *  Draws shapes with lines of a given width in pixels.
 */
public class GraphicsUtil {

	static Graphics2D withLineWidth(Graphics g, int lineWidth) {
		// create() makes a copy, so the new stroke and the later dispose() calls leave the
		// caller's Graphics unchanged. The cast holds for AWT and Swing graphics.
		Graphics2D g2 = (Graphics2D)g.create();
		g2.setStroke(new BasicStroke(lineWidth));
		return g2;
	}

	public static void drawLine(Graphics g, int x1, int y1, int x2, int y2, int lineWidth) {
		Graphics2D g2 = withLineWidth(g, lineWidth);
		g2.drawLine(x1, y1, x2, y2);
		g2.dispose();
	}

	public static void drawRect(Graphics g, int x, int y, int width, int height, int lineWidth) {
		Graphics2D g2 = withLineWidth(g, lineWidth);
		g2.drawRect(x, y, width, height);
		g2.dispose();
	}

	public static void drawOval(Graphics g, int x, int y, int width, int height, int lineWidth) {
		Graphics2D g2 = withLineWidth(g, lineWidth);
		g2.drawOval(x, y, width, height);
		g2.dispose();
	}

	public static void drawRoundRect(Graphics g, int x, int y, int width, int height, int arcWidth, int arcHeight, int lineWidth) {
		Graphics2D g2 = withLineWidth(g, lineWidth);
		g2.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
		g2.dispose();
	}
}
