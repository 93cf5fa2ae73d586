/*
 * Provides scrolling with plain AWT parts. A layout-free panel fills the centre and holds an inner
 * panel, with optional scrollbars to the east and south. resizeInnerPanel sizes the inner panel
 * and sets the scrollbar ranges from how far it overhangs the visible area. Scroll events then
 * read both scrollbar values and move the inner panel to the matching negative offsets.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Scrollbar;

/*
 * A simple replacement for the ScrollPane
 */

public class ScrollablePanel extends Panel
		{
       Scrollbar verticalScrollbar;
    Scrollbar horizontalScrollbar;
    Panel fixedPanel;
    ExtendedPanel innerPanel;
    Dimension innerPanelSize = new Dimension();
    /**
     * Space allowed for a scrollbar when working out how far the inner panel can scroll.
     */
    static final int MAXIMUM_SCROLLBAR_SIZE = 20;

	public Scrollbar getVerticalScrollbar()
	{
	    return verticalScrollbar;
	}

    public ScrollablePanel() {
        this(BOTH);
    }

    public ScrollablePanel(int scrollbars) {
        this(scrollbars, new BorderLayout());
    }

    public ScrollablePanel(int scrollbars, LayoutManager theLayoutManager) {
        // create the panel
        this.setLayout(theLayoutManager);
        fixedPanel = new Panel();
        this.add("Center", fixedPanel);

        // create the scrollable panel
        innerPanel = new ExtendedPanel();

        // scrollbars is a bit mask: BOTH (3) sets both the VERTICAL (1) and HORIZONTAL (2) bits.
        if ((scrollbars & VERTICAL) == VERTICAL) {
            verticalScrollbar = new Scrollbar(Scrollbar.VERTICAL);
            this.add("East", verticalScrollbar);

        }

        if ((scrollbars & HORIZONTAL) == HORIZONTAL) {
            horizontalScrollbar = new Scrollbar(Scrollbar.HORIZONTAL);
            this.add("South", horizontalScrollbar);
        }

        // make this panel fixed
        fixedPanel.setLayout(null);

        // put the inner panel inside the panel
        fixedPanel.add(innerPanel);
    }

	
	public Scrollbar getHorizontalScrollbar()
	{
		return horizontalScrollbar;
	}

    public boolean handleScroll(Event event) {
        int x = 0;
        int y = 0;

        if (horizontalScrollbar != null) {
            x = horizontalScrollbar.getValue();
        }

        if (verticalScrollbar != null) {
            y = verticalScrollbar.getValue();
        }

        // Negative offsets slide the content up and left inside the fixed panel; an axis with no
        // scrollbar stays at 0.
        innerPanel.move(-x, -y);
        return true;
    }

    public boolean handleEvent(Event event) {
        switch (event.id) {
        case Event.SCROLL_LINE_UP:
        case Event.SCROLL_LINE_DOWN:
        case Event.SCROLL_PAGE_UP:
        case Event.SCROLL_PAGE_DOWN:
        case Event.SCROLL_ABSOLUTE:
            return handleScroll(event);
        }

        // Events other than scrolls go to the default handling.
        return super.handleEvent(event);
    }

    public ExtendedPanel getInnerPanel() {
        return innerPanel;
    }

    public void resizeInnerPanel(Dimension dimension) {
        resizeInnerPanel(dimension.width, dimension.height);
    }

    public void resizeInnerPanel(int width, int height) {
        int maxScrollx = width - size().width;

        if (verticalScrollbar != null) {
            // A vertical scrollbar takes up width, so the horizontal range grows by that allowance
            // to let the right edge be reached.
            maxScrollx += MAXIMUM_SCROLLBAR_SIZE;
        }

        // Content smaller than the view gives a range of 0 rather than a negative one.
        if (maxScrollx < 0) {
            maxScrollx = 0;
        }

        int maxScrolly = height - size().height;

        if (horizontalScrollbar != null) {
            maxScrolly += MAXIMUM_SCROLLBAR_SIZE;
        }

        if (maxScrolly < 0) {
            maxScrolly = 0;
        }

        innerPanel.reshape(0, 0, width, height);
        innerPanelSize.width = width;
        innerPanelSize.height = height;

        // set the scroll bars proportionate to the visible region
        if (horizontalScrollbar != null) {
            // An inner width of 500 in a 300-wide panel with a vertical scrollbar gives maxScrollx
            // 220, a visible amount of 22 and a maximum of 242, so the value can reach 242 - 22 =
            // 220.
            horizontalScrollbar.setValues(0, // no init scroll
                    maxScrollx / 10, // visible amount
                    0, maxScrollx + maxScrollx / 10); // so we can scroll to max scroll x
        }

        if (verticalScrollbar != null) {
            verticalScrollbar.setValues(0, maxScrolly / 10, 0, maxScrolly + maxScrolly / 10);
        }
    }

    // constants
    public static final int NONE = 0;
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
    public static final int BOTH = 3;

}
