import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
Staticka kontrola za elipsu i krug
*/
public class StaticEllipseControl extends StaticControl {

    /**
    * Iscrtava kontrolu u koordinatnom sistemu.
    */
    public void doPaint(Graphics g) {
	doPaint(g, 0, 0);
    }

    /**
    * Iscrtava elipsu sa korisnicki zadatim pozicijama
    *
    * @param g Graficki alatni objekat na kom vrsi iscrtavanje.
    */
    public void doPaint(Graphics g, int xOffset, int yOffset) {
	Rectangle r = getBounds();
	g.drawOval(r.x + xOffset, r.y + yOffset, r.width, r.height);
    }

    /**
    * Pravi kontrolu.
    */
    public StaticEllipseControl() {
    }

    /** Prvi je u koordinatnom sistemu, a drugi je boja
     */
    public StaticEllipseControl(Rectangle r, Color c) {
	super(r, c);
    }

    /**
    * Inicijalizuje kontrolu iz baze svojstava i postavlja njene granice.
    */
    public void init(PropertiesDB propertiesDB, int controlId) {
	super.init(propertiesDB, controlId);
	Hashtable properties = propertiesDB.get(controlId);
	setBounds(getPixelDimensions(properties));
    }
}
