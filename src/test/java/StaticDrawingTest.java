/*
 * Paints form panels into images and checks static drawings by the colour of single pixels. It
 * covers shapes in their colours, a line two pixels wide, and a static control that opens a page
 * when clicked. It also checks that a table draws one line in each row.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.image.BufferedImage;
import org.junit.Test;

// Static drawings
public class StaticDrawingTest {

	/**
	 * Paints the panel on the event thread into an image of the panel's size, over a white fill,
	 * so undrawn pixels read as white.
	 */
	static BufferedImage paint(Panel panel) throws Exception {
		BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		Page.run(() -> {
			Graphics g = image.getGraphics();
			g.setColor(Color.white);
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
			panel.paint(g);
			g.dispose();
		});
		return image;
	}

	@Test
	public void drawnInTheirColourAndLineWidth() throws Exception {
		Page page = new Page("example/form.html");
		BufferedImage form = paint(((ContainerControl)page.control(1000)).myPanel);
		assertEquals(Color.red.getRGB(), form.getRGB(530, 290));        // ellipse, left edge
		assertEquals(Color.blue.getRGB(), form.getRGB(480, 265));       // rounded rectangle, top edge
		assertEquals(Color.black.getRGB(), form.getRGB(390, 265));      // rectangle
		assertEquals(Color.black.getRGB(), form.getRGB(300, 249));      // line 2 pixels wide
		assertEquals(Color.black.getRGB(), form.getRGB(300, 250));
		// Two pixels below the line's first row is white again.
		assertEquals(Color.white.getRGB(), form.getRGB(300, 252));
		Page.output();
		Page.click(page.field(1026));                                   // GeneralStaticControl
		assertTrue(Page.output().contains("about.html _self"));
	}

	@Test
	public void lineInATableRow() throws Exception {
		Page page = new Page("src/test/resources/forms.html");
		ExtendedTable table = (ExtendedTable)page.field(202);
		BufferedImage rows = paint(table.tablePanel);
		int black = 0;
		// Counts the black pixels down column x = 200 of the table panel.
		for (int y = 0; y < rows.getHeight(); y++)
			if (rows.getRGB(200, y) == Color.black.getRGB())
				black++;
		assertEquals(3, black);                                          // one a row
	}
}
