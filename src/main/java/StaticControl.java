import java.awt.Color;
import java.awt.Container;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Rectangle;

/** Osnovna klasa za staticke kontrole. Na primer kontrole za iscrtavanje linija, tekst i sl.
 */
public class StaticControl extends Control implements Cloneable {
    /** Boja
     */
    Color color;
    /** Da li je kontrola vidljiva
     */
    boolean visible = true;
    /** Roditelj ove komponente
     */
    Container myContainer = null;
    /** Putanja u koordinatnom sistemu
     */
    Rectangle rectangle;

    /** Iscrtava staticku kontrolu bez pomeraja.
     */
    public void doPaint(Graphics g) {
	doPaint(g, 0, 0);
    }

    /** Iscrtava staticku kontrolu sa pomakom. Ova funkcija je potrebna kada se radi sa GroupControl-ima
     * jer se koordinate ne nalaze u staticnom polju, vec predstavljaju pomak u odnosu na roditelja.
     */
    public void doPaint(Graphics g, int xOffset, int yOffset) {}

    /** Pravi staticku kontrolu.
     */
    public StaticControl() {
	rectangle = new Rectangle();
	color = Color.black;
    }

    /** Pravi staticku kontrolu u koordinatnom sistemu i sa bojom.
     */
    public StaticControl(Rectangle r, Color  c) {
	rectangle = r;
	color = c;
    }

    /** Iscrtava kontrolu.
     */
    public void paint(Graphics g) {
	if (isVisible()) {
	    g.setColor(color);
	    doPaint(g);
	}
    }

    /** Iscrtava kontrolu sa pomerajem
     */
    public void paint(Graphics g, int xOffset, int yOffset) {
	if (isVisible()) {
	    g.setColor(color);
	    doPaint(g, xOffset, yOffset);
	}
    }

    public boolean mouseUp(Event evt, int x, int y) {
	Rectangle bounds = getBounds();
	if (bounds.inside(x, y))
	    return handleMouseUp(evt, x, y);
	else
	    return false;
    }

    /** Postavlja boju.
     */
    public Color setColor(Color newColor) {
	Color oldColor = getColor();
	color = newColor;
	return oldColor;
    }

    /** Vraca boju.
     */
    public Color getColor() {
	return color;
    }

    /** Postavlja vidljivost.
     */
    public boolean setVisible(boolean vis) {
	boolean oldvis = visible;
	// kontrola koja po default-u nije vidljiva ostaje nevidljiva
	if (!getDefaultVisible())
	    vis = false;
	visible = vis;
	if (myContainer != null)
	    myContainer.repaint();
	notifyObservers();
	return oldvis;
    }

    /**
    * Dodeljuje kontrolu kontejneru
    *
    * @param c roditelj
    */
    public void addYourself(Container c) {
	if (c instanceof ExtendedPanel) {
	    ExtendedPanel a = (ExtendedPanel) c;
	    a.add(this);
	} else
	    new ErrorDialog("StaticControl.addYourself(): container " +
			    c + " is not an extended panel.");
	myContainer = c;
    }

    /**
    * Vraca tekst.
    *
    * @return tekst
    */
    public String getData() {
	return "";
    }

    /**
    * Vraca string koji je rezultat niza tekstova kombinovanih na partikularan nacin.
    * Znacenje varira za razlicite vrste kontrola.
    *
    * @param count Broj delova koji se koristi da formira string.
    * @return Niz tekstova kombinovanih na partikularan nacin.
    */
    public String getData(int count) {
	return "";
    }

    boolean handleMouseUp(Event evt, int x, int y) {
	return true;
    }

    /**
    * Ispituje da li je kontrola vidljiva.
    *
    * @return Vracena vrednost ove metode govori da li je kontrola vidljiva.
    */
    public boolean isVisible() {
	return visible;
    }

    /**
    * Vraca putanju kontrole u koordinatnom sistemu.
    *
    * @return Putanja u koordinatnom sistemu.
    */
    public Rectangle getBounds() {
	return rectangle;
    }

    /** Inicijalizuje kontrolu iz baze svojstava.
    *
    * @param propertiesDB baza svojstava kontrola
    * @param controlId identifikator kontrole
    */
    public void init(PropertiesDB propertiesDB, int controlId) {
	super.init(propertiesDB, controlId);
    }

    public void reInit() {
        setBounds(getPixelDimensions(properties));
        color = (Color) properties.get("Color");
	super.reInit();
    }

    public Rectangle setBounds(Rectangle newRectangle) {
        Rectangle oldRectangle = getBounds();
        rectangle = newRectangle;
        return oldRectangle;
    }

    /**
    * Staticke kontrole nemaju AWT komponentu.
    *
    * @return null
    */
    public ExtendedAWTComponentInterface getExtendedAWTComponent() {
	return null;
    }

    public Object clone() throws CloneNotSupportedException {
	StaticControl newCl = (StaticControl) super.clone();
	Rectangle r = getBounds();
	newCl.setBounds(new Rectangle(r.x, r.y, r.width, r.height));
	return newCl;
    }
}
