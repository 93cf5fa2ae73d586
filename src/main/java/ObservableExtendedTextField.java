/*
 * Text field that gives an optional key listener the first look at each key press, passing the
 * event to the base field only when the listener declines it.
 */
import java.awt.Event;

public class ObservableExtendedTextField extends ExtendedTextField {

    KeyListener keyListener;

    /**
     * Returns the listener being replaced so a caller can restore it; passing null removes
     * interception.
     */
    public KeyListener setKeyListener(KeyListener keyListener) {
        KeyListener prev = this.keyListener;
        this.keyListener = keyListener;
        return prev;
    }

    public ObservableExtendedTextField() {
        super();
    }

    public ObservableExtendedTextField(ControlInterface control, int cols) {
        super(control, cols);
    }

    public boolean keyDown(Event event, int key) {
        if (keyListener != null) {
            // A true result means the listener consumed the key, so the base field never sees it.
            if (keyListener.keyPressed(event, key)) {
                return true;
            }
        }
        return super.keyDown(event, key);
    }
}
