import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
Klasa za staticke tekstualne kontrole.
*/
public class StaticTextControl extends StaticControl {
    /** Tekst koji treba prikazati
     */
    String text;
    /** Font u kom se prikazuje tekst
     */
    Font font;
    /** Klasa sa informacijama o fontu u kom se prikazuje tekst
     */
    FontMetrics fontMetrics;
    /** Vertikalna pozicija teksta
     */
    int y1;

    /**
    * Iscrtava kontrolu u koordinatnom sistemu.
    */
    public void doPaint(Graphics g) {
	doPaint(g, 0, 0);
    }

    /**
    * Iscrtava kontrolu u koordinatnom sistemu za slucaj da je sadrzana u nekoj GroupControl.
    *
    * @param g Graficki alatni objekat na kom vrsi iscrtavanje.
    */
    public void doPaint(Graphics g, int xOffset, int yOffset) {
	Rectangle r = getBounds();
	font = getFont();
	g.setFont(font);
	fontMetrics = g.getFontMetrics(font);
	y1 = r.y + (r.height + fontMetrics.getHeight()) / 2;
	g.drawString(text, r.x + xOffset, y1 + yOffset);
    }

    /**
    * Pravi kontrolu.
    */
    public StaticTextControl() {
    }

    /** Prvi je u koordinatnom sistemu, a drugi je boja
     */
    public StaticTextControl(Rectangle r, Color c) {
	super(r, c);
    }

    /**
    * Inicijalizuje kontrolu iz baze svojstava i cita tekst za prikaz.
    */
    public void init(PropertiesDB propertiesDB, int controlId) {
        super.init(propertiesDB, controlId);
        Hashtable properties = propertiesDB.get(controlId);
        text = (String)properties.get("Data");
    }
}
