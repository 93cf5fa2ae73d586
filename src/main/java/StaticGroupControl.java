import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Klasa koja definise izgled pravouglog okvira sa nazivom
 * koji se nalazi u gornjem levom delu.
 */
public class StaticGroupControl extends StaticControl {
    // * tekst koji pise u grupi

    String text;

    /**
     * Iscrtava grupu
     *
     * @param g Graficki alatni objekat na kom vrsi iscrtavanje.
     */
    public void doPaint(Graphics g) {
        doPaint(g, 0, 0);
    }

    public void doPaint(Graphics g, int xOffset, int yOffset) {
        Rectangle r = getBounds();
        int x = r.x + xOffset, y = r.y + yOffset, w = r.width, h = r.height;

        Toolkit toolkit = Toolkit.getDefaultToolkit();

        Font f = g.getFont();
        FontMetrics fm = toolkit.getFontMetrics(f);
        int tHeight = fm.getHeight();

        // skracuje tekst sa kraja dok ne stane u okvir grupe
        String tempText = text;
        int tWidth = fm.stringWidth(tempText);
        for (; !tempText.equals("") && tWidth > w - 20; tempText = tempText.substring(0, tempText.length() - 1), tWidth = fm.stringWidth(tempText))
            ;
        g.setColor(getColor());
        g.drawString(tempText, 15 + x, y + tHeight / 2);

        g.setColor(Color.gray);

        // gornja linija se prekida na mestu teksta
        if (tWidth > 1) {
            g.drawLine(x, y, 10 + x, y);
            g.drawLine(x + tWidth + 20, y, x + w - 1, y);
        }

        g.drawLine(x, y, x, y + h - 1);
        g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
        g.drawLine(x + w - 1, y, x + w - 1, y + h);

        g.setColor(Color.white);

        if (tWidth > 1) {
            g.drawLine(1 + x, 1 + y, 10 + x, 1 + y);
            g.drawLine(x + tWidth + 20, 1 + y, x + w - 2, 1 + y);
        } else
            g.drawLine(1 + x, 1 + y, x + w - 2, 1 + y);

        g.drawLine(1 + x, 1 + y, 1 + x, y + h - 2);
        g.drawLine(x, y + h, x + w, y + h); // donja ivica
        g.drawLine(x + w, y, x + w, y + h); // desna ivica
    }

    /**
     * Pravi kontrolu.
     */
    public StaticGroupControl() {
    }

    /**
     * Prvi je u koordinatnom sistemu, a drugi je boja */
    public StaticGroupControl(Rectangle r, Color c) {
        super(r, c);
    }

    /**
     * Inicijalizuje kontrolu iz baze svojstava.
     */
    public void init(PropertiesDB propertiesDB, int controlId) {
	super.init(propertiesDB, controlId);
    }

    public void reInit() {
        text = (String)properties.get("Data");
	super.reInit();
    }
}
