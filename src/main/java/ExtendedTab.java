/*
 * Turns a tabbed panel into a form control whose data is the label of the shown tab. addItem adds
 * each tab and records its label in tabsLabels. The label at a tab's index is what getData returns
 * and what setData looks up. Observers of the control are notified when the panel is added to the
 * applet and on each action.
 */
import java.awt.Component;
import java.awt.Event;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ExtendedTab extends BaseTabbedPanel implements ExtendedAWTComponentInterface {

  ControlInterface myControl;
  /**
   * Parallel to the tabs added through addItem; index i holds the label of tab i.
   */
  Vector tabsLabels = new Vector();

  public boolean keyDown(Event event, int key) {

    if (myControl.editingShouldEnd(event, true))
       return true; // prevent further processing of the event

    return super.keyDown(event, key);
  }



  public boolean gotFocus(Event event, Object obj) {
    Control.setLastControl(myControl);
    return true;
  }

  public void afterInit() {
  }

  public java.awt.Component getAWTComponent() {
    return this;
  }

  public ExtendedTab() {
  }

  public ExtendedTab(ControlInterface control) {
    myControl = control;
  }

  public String getSelectedItem() {
    // -1 from currentTabIndex means no tab is shown, and the data is then empty.
    if (currentTabIndex() == -1) {
      return "";
    }
    else {
      return (String)tabsLabels.elementAt(currentTabIndex());
    }
  };

  public void beginEditing() {
    myControl.showStatus();
    Control.endPrevMaskEditing();
    Control.setLastEditedMask(null);
  };

  public void appletAddNotify()
  {
    myControl.notifyObservers();
  }

  public boolean checkValidity() {
    return true;
  };

  public String getData() {
    return getSelectedItem();
  };

  public String setData(String data) {
    String prev = getData();
    int i=0;
    Enumeration e = tabsLabels.elements();
    while(e.hasMoreElements()) {
      String currItem = (String)e.nextElement();
      // The first tab whose label equals data is shown; with no match the shown tab stays, and the
      // previous label is still returned.
      if (currItem.equals(data)) {
        showTab(i);
        break;
      }
      i++;
    }
    return prev;
  };

  public void addItem(String s) {
    addTab(s, true);
    tabsLabels.addElement(s);
  };

  public void endEditing(Event event) {
  };

  public int getSelectedIndex() {
    return currentTabIndex();
  };

  public int setSelectedIndex(int i) {
    int prev = getSelectedIndex();
    showTab(i);
    return prev;
  };

  public boolean action(Event e, Object w) {

      myControl.notifyObservers();

      return super.action(e, w);
  };

  public void init(PropertiesDB db, int id) {
    Hashtable properties;
    properties = db.get(id);
    myControl = (ControlInterface)properties.get("ControlReference");
    
    System.out.println("contro.getFont()=" + getFont());

    String tabOrientation = (String)properties.get("TabOrientation");
    if (tabOrientation != null) {
      // Only "bottom", in any letter case, changes the position; any other or missing value keeps
      // the panel's default.
      if (tabOrientation.equalsIgnoreCase("bottom")) {
        // 1 places the tabs at the bottom
        setTabsPosition(1);
      }
    }
  };

  public void reInit() {};

  public boolean handleEvent(Event e)
  {
    myControl.showStatus();
    return super.handleEvent(e);
  }

  
public boolean isParkable() {
  return false;
}
}
