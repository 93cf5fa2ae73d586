import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Staticka kontrola za pravougaonik i kvadrat.
 */
public class StaticRectangleControl extends StaticControl {

    /**
     * Iscrtava kontrolu na <x,y> poziciji koja je gornji levi ugao pravougaonika.
     *
     * @param g Graficki alatni objekat na kom vrsi iscrtavanje.
     */
    public void doPaint(Graphics g) {
	doPaint(g, 0, 0);
    }

    /**
     * Iscrtava kontrolu u koordinatnom sistemu za slucaj da je sadrzana u nekoj GroupControl.
     */
    public void doPaint(Graphics g, int xOffset, int yOffset) {
	Rectangle r = getBounds();
	g.drawRect(r.x + xOffset, r.y + yOffset, r.width, r.height);
    }

    /**
     * Pravi kontrolu.
     */
    public StaticRectangleControl() {
    }

    /**
     * Prvi je u koordinatnom sistemu, a drugi je boja
     */
    public StaticRectangleControl(Rectangle r, Color c) {
	super(r, c);
    }
}
