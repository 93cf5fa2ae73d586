/*
 * Callback interface that receives an AWT Event with its x and y coordinates when the mouse is
 * pressed.
 */
import java.awt.Event;

public interface MouseListener {

    void mousePressed(Event e, int x, int y);
}
