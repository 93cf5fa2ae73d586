/*
 * Keeps a shape's bounding rectangle while subclasses supply the point test; bounds stay null
 * until init or setBounds runs.
 */
import java.awt.Rectangle;

abstract public class BaseShape
    implements Shape
{
    Rectangle bounds;

    public abstract boolean inside(int x, int y);

    public Rectangle getBounds() { return bounds; }
    public void init(Rectangle b) { bounds = b; }
    public Rectangle setBounds(Rectangle r) {
        Rectangle old = bounds;
        bounds = r;
        return old;
    }
}
