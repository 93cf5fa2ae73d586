import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Klasa kontrole za iscrtavanje linije
 */
public class StaticLineControl extends StaticControl {

    /**
     * Kada se linija iscrtava u dvodimenzionalnom stilu.
     */
    public static final int STYLE_2D = 0;

    /**
     * Kada se linija iscrtava u izdignutom stilu.
     */
    public static final int STYLE_3D_RAISED = 1;

    /**
     * Kada se linija iscrtava u udubljenom stilu.
     */
    public static final int STYLE_3D_SUNKEN = 2;

    int style = STYLE_2D;

    int lineWidth = 1;

    /**
     * Iscrtava liniju.
     *
     * @param g Graficki alatni objekat na kom vrsi iscrtavanje.
     */
    public void doPaint(Graphics g) {
        doPaint(g, 0, 0);
    }

    static final Integer zeroInteger = new Integer(0);

    /**
     * Iscrtava liniju sa pomerajem. Ako je kontrola u tabeli, koordinate uzima iz svojstava.
     *
     * @param g Graficki alatni objekat na kom vrsi iscrtavanje.
     */
    public void doPaint(Graphics g, int xOffset, int yOffset) {
        Rectangle r = getBounds();
        int x1, y1, x2, y2;
        // kad je u tabeli
        if (inTable()) {
            Object x = properties.get("x");
            Object y = properties.get("y");
            Object width = properties.get("Width");
            Object height = properties.get("Height");

            // In a table the stored coordinates are used instead of the bounds and the offsets are
            // ignored. "Width" and "Height" hold the end point copied from x2 and y2 in reInit,
            // not a size. Only the x values pass through getPixelDimension and are moved 1 pixel
            // left.
            x1 = getPixelDimension(properties, ((Integer) x).intValue()) - 1;
            y1 = (Integer) y + r.y;
            x2 = getPixelDimension(properties, ((Integer) width).intValue()) - 1;
            y2 = (Integer) height + r.y;
        } else {
            x1 = r.x + xOffset;
            y1 = r.y + yOffset;
            // Outside a table, width and height of the bounds are treated as end coordinates and
            // get the same offset as the start point.
            x2 = r.width + xOffset;
            y2 = r.height + yOffset;
        }

        // za potrebe separatorskog stila u 3D
        int dx = x1 == x2 ? 1 : 0;
        // A vertical line (x1 == x2) gets its second stroke 1 pixel to the right, and a horizontal
        // one gets it 1 pixel lower. A diagonal line gets no shift, so its second stroke covers
        // the first.
        int dy = y1 == y2 ? 1 : 0;

        if (style == STYLE_2D) {
            GraphicsUtil.drawLine(g, x1, y1, x2, y2, lineWidth);
        } else if (style == STYLE_3D_SUNKEN) {
            // Sunken draws gray, then white below or right of it. For a horizontal line at y=10
            // that is gray at 10 and white at 11. Raised is the reverse. lineWidth applies only to
            // the 2D style.
            g.setColor(Color.gray);
            g.drawLine(x1, y1, x2, y2);
            x1 += dx;
            x2 += dx;
            y1 += dy;
            y2 += dy;
            g.setColor(Color.white);
            g.drawLine(x1, y1, x2, y2);
        } else if (style == STYLE_3D_RAISED) {
            g.setColor(Color.white);
            g.drawLine(x1, y1, x2, y2);
            x1 += dx;
            x2 += dx;
            y1 += dy;
            y2 += dy;
            g.setColor(Color.gray);
            g.drawLine(x1, y1, x2, y2);
        }

    }

    /**
     * Pravi kontrolu.
     */
    public StaticLineControl() {
    }

    /**
     * Prvi je u koordinatnom sistemu, a drugi je boja
     */
    public StaticLineControl(Rectangle r, Color c) {
        super(r, c);
    }

    /**
     * Inicijalizuje kontrolu iz baze svojstava i cita stil linije.
     */
    public void init(PropertiesDB propertiesDB, int controlId) {
	super.init(propertiesDB, controlId);
	// "Style" must be an Integer; if it is absent, unboxing throws NullPointerException.
	style = (Integer) properties.get("Style");
    }

    public void reInit() {
        Object x1 = properties.get("x1");
        Object y1 = properties.get("y1");
        Object x2 = properties.get("x2");
        Object y2 = properties.get("y2");
        // These copies must happen before super.reInit so the table branch of doPaint reads the
        // current end points. "LineWidth" must also be present.
        properties.put("x", x1);
        properties.put("y", y1);
        properties.put("Width", x2);
        properties.put("Height", y2);
        lineWidth = (Integer)properties.get("LineWidth");
	super.reInit();
    }
}
