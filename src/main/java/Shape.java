/*
 * Hit-testing contract for a shape bounded by a rectangle.
 */
import java.awt.Rectangle;

public interface Shape {

    public boolean inside(int x, int y);

    public Rectangle getBounds();

    public void init(Rectangle rectangle);

    public Rectangle setBounds(Rectangle rectangle);

}
