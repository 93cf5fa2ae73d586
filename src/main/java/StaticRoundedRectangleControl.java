import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Staticka kontrola za pravougaonik sa zaobljenim ivicama.
 */
public class StaticRoundedRectangleControl extends StaticControl {

    String text;

    /**
     * Iscrtava kontrolu.
     *
     * @param g Graficki alatni objekat na kom vrsi iscrtavanje.
     */
    public void doPaint(Graphics g) {
        doPaint(g, 0, 0);
    }

    public void doPaint(Graphics g, int xOffset, int yOffset) {
        Rectangle r = getBounds();
        // The corner arcs are a quarter of the box size, so the rounding scales with the control.
        // An 80x40 box gets 20x10 arcs.
        g.drawRoundRect(r.x + xOffset, r.y + yOffset, r.width, r.height, r.width / 4, r.height / 4);
    }

    /**
     * Pravi kontrolu.
     */
    public StaticRoundedRectangleControl() {
    }

    /**
     * Prvi je u koordinatnom sistemu, a drugi je boja */
    public StaticRoundedRectangleControl(Rectangle r, Color c) {
        super(r, c);
    }

    /**
     * Inicijalizuje kontrolu iz baze svojstava.
     */
    public void init(PropertiesDB propertiesDB, int controlId) {
	super.init(propertiesDB, controlId);
    }
}
