/*
 * Stand-in for BaseTabbedPanel, the base class of the tab panel in Symantec
 * Visual Cafe's AWT widget set, which no package registry serves. It holds only
 * what ExtendedTab and TabControl call: a panel with a strip of tab labels (at the
 * top, or at the bottom after setTabsPosition(1)) with the current tab marked; a
 * click on a tab shows it and posts an ACTION_EVENT to the panel.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Panel;
import java.util.Vector;

public class BaseTabbedPanel extends Panel {
	static final int TAB_HEIGHT = 20;
	Vector labels = new Vector();
	Vector enabled = new Vector();
	int current = -1;
	int tabsPosition = 0;

	public BaseTabbedPanel() {
	}

	public void setTabsPosition(int position) {
		tabsPosition = position;
		repaint();
	}

	public void addTab(String label, boolean enable) {
		labels.addElement(label);
		enabled.addElement(Boolean.valueOf(enable));
		repaint();
	}

	// 0-based; -1 shows no tab
	public void showTab(int index) {
		if (index >= -1 && index < labels.size()) {
			current = index;
			repaint();
		}
	}

	public int currentTabIndex() {
		return current;
	}

	public void setActiveTab(int index) {
		if (index >= 0 && index < labels.size())
			showTab(index);
	}

	int tabWidth() {
		return labels.size() == 0 ? 0 : size().width / labels.size();
	}

	int stripY() {
		return tabsPosition == 1 ? size().height - TAB_HEIGHT : 0;
	}

	public void paint(Graphics g) {
		Dimension d = size();
		int w = tabWidth(), y = stripY();
		g.drawRect(0, 0, d.width - 1, d.height - 1);
		for (int i = 0; i < labels.size(); i++) {
			if (i == current) {
				g.setColor(Color.white);
				g.fillRect(i * w, y, w, TAB_HEIGHT);
			}
			g.setColor(getForeground());
			g.drawRect(i * w, y, w - 1, TAB_HEIGHT - 1);
			g.drawString((String)labels.elementAt(i), i * w + 4, y + TAB_HEIGHT - 6);
		}
	}

	public boolean mouseDown(Event event, int x, int y) {
		int w = tabWidth();
		if (w == 0 || y < stripY() || y >= stripY() + TAB_HEIGHT || x / w >= labels.size()
				|| !((Boolean)enabled.elementAt(x / w)).booleanValue())
			return false;
		showTab(x / w);
		postEvent(new Event(this, Event.ACTION_EVENT, labels.elementAt(x / w)));
		return true;
	}
}
