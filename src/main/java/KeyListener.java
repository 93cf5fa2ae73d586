/*
 * Declares a key-press callback taking an AWT event and key code, returning a boolean.
 */
import java.awt.Event;

public interface KeyListener {
	boolean keyPressed(Event e, int key);
}
