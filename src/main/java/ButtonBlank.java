/*
 * Draws and drives a light-gray bevelled push button on an AWT Canvas, using the AWT 1.0 event
 * model. handleEvent updates the pressed, tracking, inside, focus and checked flags from keyboard
 * and mouse events, repaints, and posts an ACTION_EVENT carrying buttonId when a press completes.
 * In check mode each completed press toggles the checked state, which paint draws as sunken. When
 * notify-while-pressed is set, a mouse press starts a thread in run(), which posts repeated events
 * to a chosen component until a mouse release or disable interrupts it.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Rectangle;

public class ButtonBlank extends Canvas
    implements Runnable
{
    private boolean bCheckMode = false;
    private boolean bChecked = false;
    private boolean bPressed = false;
    private boolean bFocus = false;
    private boolean bEnabled = true;
    private boolean bTracking = false;
    /**
     * True while the mouse is over the button; MOUSE_DOWN only starts a press, and MOUSE_UP only
     * fires the action, when it is set.
     */
    private boolean bInside = false;

    private boolean bNotifyWhilePressed = false;
    /**
     * Loop condition for run(); cleared on MOUSE_UP and by disable, together with interrupting the
     * thread.
     */
    private boolean bRunning = false;

    /**
     * Stays -1 until set, and run() hands it straight to Thread.sleep, which throws
     * IllegalArgumentException for negative values, so delay and pause must be set before repeat
     * notification starts.
     */
    private long msDelay = -1;
    private long msPause = -1;
    /**
     * Event id for the repeated events that run() posts.
     */
    private int notifyId = -1;
    private Component notifyee = null;
    private Thread thread = null;

    private boolean bShowFocus = true;

    public int buttonId;

    public boolean hasFocus() { return bFocus; }

    public void setDelayValues(long delay, long pause) {
        msDelay = delay;
        msPause = pause;      
    }

    public boolean isEnabled() { return bEnabled; }

    /**
     * Ignored outside check mode, so a standard button cannot be made to show checked; repaints
     * only on a real change.
     */
    public void setChecked(boolean set) {
        if (bCheckMode && bChecked != set) {
            bChecked = set;
            repaint();
        }
    }
    public boolean focusIndicatorEnabled() { return bShowFocus; }

    /**
     * buttonId -1 means no id is assigned; enable(true) resets every state flag.
     */
    public ButtonBlank()
    {
        buttonId = -1;
        enable(true);
    }

    public ButtonBlank(int id, boolean enable)
    {
        buttonId = id;
        enable(enable);
    }

    public boolean isPressed() { return bPressed; }

    public boolean isChecked() { return bChecked; }

    public void paint(Graphics g)
    {
        Color save = g.getColor();      //save old color
        
        Rectangle r = bounds();             //request current bounding rectangle
                                            //fill inner portion of rectangle with grey                                      
        g.setColor(Color.lightGray);
        g.fillRect(0, 0, r.width, r.height);
        r.width--;r.height--;               //adjust rectangle to draw upper edges
        if (bPressed || bChecked) g.setColor(Color.black);  //draw upper and left edge with white
                      else g.setColor(Color.white);         //(black when pressed)
        g.drawLine(0, 0, r.width-1, 0);
        g.drawLine(0, 0, 0, r.height-1);    

        g.setColor(Color.gray);             //draw inner shadow edges with gray
        if (bPressed || bChecked) {		
            g.drawLine(1, 1, r.width-1, 1);
            g.drawLine(1, 1, 1, r.height-1);
        }
        else {
            g.drawLine(1, r.height-1, r.width-1, r.height-1);
            g.drawLine(r.width-1, 1, r.width-1, r.height-1);
        }

    	if (bPressed || bChecked) g.setColor(Color.white);  //draw lower and right edge (outer
                                              else g.setColor(Color.black);  //part) black, white when pressed
        g.drawLine(0, r.height, r.width, r.height);
        g.drawLine(r.width, 0, r.width, r.height);
				
        g.setColor(Color.black);         //draw focus dotted rectangle, if either the mouse
        if ((bTracking || bFocus) && bShowFocus) {                  //is tracking the button or the button
		                                 //has the focus
	    for (int i = 4, z = r.width-2; i < z; i += 2) g.drawLine(i, 2, i, 2);
            // Right edge of the dotted focus rectangle, one pixel every second row; with the top
            // loop above and the two below, all four sides are traced.
            for (int i = 3, z = r.height-2, x = r.width-2; i < z; i += 2) g.drawLine(x, i, x, i);
            for (int i = 4, z = r.height-2; i < z; i += 2) g.drawLine(2, i, 2, i);
            for (int i = 3, z = r.width-2, y = r.height-2; i < z; i += 2) g.drawLine(i, y, i, y);
        }
        // Narrows the clip so later drawing with this Graphics stays inside the bevel and, when
        // shown, the focus rectangle; e.g. a 40x20 button with focus shown clips to 35x15 after
        // the decrement above.
        if (bShowFocus)
            g.clipRect(0, 0, r.width-4, r.height-4);
        else
            g.clipRect(0, 0, r.width-2, r.height-2);
        g.setColor(save);
    }

    public int getButtonId() { return buttonId; }
    public void setButtonId(int id) { buttonId = id; }

    public Dimension minimumSize() { return new Dimension(9, 9); }

    /**
     * Skips the default background clear because paint fills the whole area itself, so repaints do
     * not flicker.
     */
    public void update(Graphics g) { paint(g); }

    public boolean getStandardMode() { return !bCheckMode; }

    /**
     * Standard mode is the inverse of check mode, so equality signals a change; e.g. set=true
     * while bCheckMode is true turns check mode off and repaints.
     */
    public void setStandardMode(boolean set) {
        if (bCheckMode == set) {
            bCheckMode = !set;
            repaint();
        }
    }
    /**
     * Re-enabling clears pressed, checked, focus and tracking, so a check-mode button loses its
     * checked state.
     */
    public void enable() { 
        super.enable();
        bEnabled = true;
        bPressed = bChecked = bFocus = bTracking = false;
        repaint();
    }

    /**
     * The repeat thread is stopped before the flags are cleared so it posts no further events for
     * a disabled button.
     */
    public void disable() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        bRunning = bEnabled = bPressed = bChecked = bFocus = bTracking = false;
        super.disable();
        repaint();
    }

    public synchronized void enable(boolean set){
        if (set) enable();
          else disable();
    }

    /**
     * Current size raised to at least the 9x9 minimum, e.g. a 5x30 component prefers 9x30.
     */
    public Dimension preferredSize() {
        Dimension ds = size();
        Dimension dm = minimumSize();
        return new Dimension(Math.max(ds.width, dm.width),
                             Math.max(ds.height, dm.height));
    }

    /**
     * Waits msDelay before the first event, then posts one event per msPause while bRunning holds;
     * an interrupt during either sleep ends the thread at once.
     */
    public void run() {
        try {
            Thread.sleep(msDelay);
        }
        catch (InterruptedException e) { return; }

        while (bRunning) {
            // With no notifyee set the loop only sleeps until stopped.
            if (notifyee != null)
                notifyee.postEvent(new Event(this, notifyId, new Integer(buttonId)));
            try {
                Thread.sleep(msPause);
            }
            catch (InterruptedException e) { return; }
        }
    }

    /**
     * bNotifyWhilePressed is only read on MOUSE_DOWN, while a running thread rereads notifyee,
     * notifyId and msPause on each pass.
     */
    public synchronized void setNotifyWhilePressed(boolean bNotify, 
                                      Component comp, 
                                      long delay, 
                                      long pause,
									  int id) {
		bNotifyWhilePressed = bNotify;
		notifyee = comp;
		msDelay = delay;
		msPause = pause;
        notifyId = id;
    }

    public synchronized boolean handleEvent(Event e) {
     
        // Disabled buttons, ACTION_EVENTs (including those this button posts to itself) and events
        // aimed at other components go to the default handler untouched, which lets posted actions
        // travel on to containers.
        if (!bEnabled || e.id == Event.ACTION_EVENT || e.target != this)
            return super.handleEvent(e);

        switch (e.id) {

        case Event.KEY_PRESS:
            // Key 32 is the space bar; repeated KEY_PRESS events while it is held do not repaint
            // again.
            if (e.key == 32) {
                if (!bPressed) {
                    bPressed = true;
                    repaint();
                }
                return true;
            }
            break;
        case Event.KEY_RELEASE:
            if (e.key == 32) {
                // Releasing space completes the press: toggle when in check mode, then post the
                // action with buttonId.
                bPressed = false;
                if (bCheckMode)
                    bChecked = !bChecked;
                repaint();
                postEvent(new Event(this, Event.ACTION_EVENT,
                                    new Integer(buttonId)));
                return true;
            }
            break;
        case Event.MOUSE_DOWN:
            // A press only counts when the mouse is known to be inside; otherwise MOUSE_DOWN is
            // consumed with only a repaint.
            if (bInside) {
                bTracking = true;
                bPressed = true;
                // The repeat thread is started at most once per press.
                if (bNotifyWhilePressed && !bRunning) {
                    bRunning = true;
                    thread = new Thread(this);
                    thread.start();
                }
            }
            repaint();
            return true;
        case Event.MOUSE_UP:
            // Repeat notification stops on any release, even one outside the button.
            if (bRunning) {
                thread.interrupt();
                bRunning = false;
            }
            // The action fires only when the press started here and the release is inside; e.g.
            // press, drag out, release outside leaves bPressed false from MOUSE_EXIT and posts
            // nothing.
            if (bInside && bTracking) {
                bPressed = false;
                if (bCheckMode)
                    bChecked = !bChecked;
                repaint();                
                postEvent(new Event(this, Event.ACTION_EVENT,
                                    new Integer(buttonId)));
            }
            bTracking = false;
            return true;
        case Event.MOUSE_ENTER:
            // Dragging back in while still tracking shows the button pressed again.
            if (bTracking) {
                bPressed = true;
                repaint();
            }
            bInside = true;
            return true;
        case Event.MOUSE_EXIT:
            bInside = false;
            // Leaving pops the button up but keeps bTracking, so a later MOUSE_ENTER can press it
            // again.
            if (bPressed) {
                bPressed = false;
                repaint();
            }
            return true;
        case Event.GOT_FOCUS:
            bFocus = true;
            if (bShowFocus) repaint();
            // break rather than return, so focus events also reach the default handler.
            break;
        case Event.LOST_FOCUS:
            bFocus = false;
            if (bShowFocus) repaint();
            break;
        default:
        }

        return super.handleEvent(e);
    }

    public boolean getCheckMode() { return bCheckMode; }

    /**
     * Turning check mode off leaves bChecked unchanged, and paint still draws a checked button
     * sunken.
     */
    public void setCheckMode(boolean set) {
        if (bCheckMode != set) {
            bCheckMode = set;
            repaint();
        }
    }

    /**
     * Repaints only while the button has keyboard focus; when only mouse tracking shows the
     * rectangle, the change appears at the next repaint.
     */
    public void enableFocusIndicator(boolean cond) {
        if (bShowFocus != cond) {
            bShowFocus = cond;
            if (bFocus) repaint();
        }
    }
}
