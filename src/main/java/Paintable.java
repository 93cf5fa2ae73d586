/*
 * Contract for objects drawn at their own or a given position and clicked.
 */
import java.awt.Event;
import java.awt.Graphics;

public interface Paintable {
    public void paint(Graphics g);
    public void paint(Graphics g, int x, int y);
    public boolean mouseUp(Event event, int x, int y);
}
