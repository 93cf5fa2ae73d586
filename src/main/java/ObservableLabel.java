/*
 * Draws one line of text on a canvas with left, centre or right alignment, and forwards mouse
 * presses to one replaceable listener.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class ObservableLabel extends Canvas {
    MouseListener mouseListener;
    String text = "";
    int alignment;

    public ObservableLabel() {
        super();
    }

    public ObservableLabel(String text) {
        this.text = text;
    }

    public ObservableLabel(String text, int alignment) {
        this(text);
        this.alignment = alignment;
    }

    public void paint(Graphics g) {
        int x;
        Dimension dimension = size();
        Font font = getFont();
        FontMetrics fontMetrics = getFontMetrics(font);
        int stringWidth = fontMetrics.stringWidth(text);

        switch (alignment) {
            case CENTER:
                // With a 100-pixel canvas and a 40-pixel string, x = (100 - 40) / 2 - 1 = 29.
                x = (dimension.width - stringWidth) / 2 - 1;
                break;

            case RIGHT:
                x = dimension.width - stringWidth - 1;
                break;

            // LEFT and any unknown alignment value draw from x = 0.
            default:
                x = 0;
                break;
        }

        // drawString takes a baseline, so using the font height keeps the text below the top edge.
        int y = fontMetrics.getHeight();
        g.drawString(text, x, y);
    }

    public boolean mouseDown(Event event, int x, int y) {
        if (mouseListener != null) {
            mouseListener.mousePressed(event, x, y);
        }
        // The press is reported as handled even when no listener is set.
        return true;
    }

    public MouseListener setMouseListener(MouseListener mouseListener) {
        // The previous listener is returned so the caller can restore it.
        MouseListener prev = this.mouseListener;
        this.mouseListener = mouseListener;
        return prev;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

}
