/*
 * Adapts an AWT list to the form control interface, with the selected item's text as its data. A
 * selection made by the user is kept only when Control.setLastControl accepts this control.
 * Otherwise the earlier choice, held in lastChoice, is restored.
 */
import java.awt.Component;
import java.awt.Event;
import java.awt.List;
import java.util.Hashtable;

public class ExtendedList extends List implements ExtendedAWTComponentInterface {

  String helpText = "";
  ControlInterface myControl;
  /**
   * Text of the last accepted selection, or null when there is none; handleEvent restores it when
   * a new selection is refused.
   */
  String lastChoice;

  public boolean keyDown(Event event, int key) {

    if (myControl.editingShouldEnd(event, true))
       return true; // prevent further processing of the event

    return super.keyDown(event, key);
  }



  public boolean gotFocus(Event event, Object obj) {
    Logger.dlog("ExtendedList.gotFocus");
    Control.setLastControl(myControl);
    return true;
  }

  public void afterInit() {
  }

  public java.awt.Component getAWTComponent() {
    return this;
  }

  public ExtendedList() {
  }

  public ExtendedList(ControlInterface control) {
    myControl = control;
  }

  public ExtendedList(int itemsNum, boolean multiselectable, ControlInterface control) {
    super(itemsNum, multiselectable);
    myControl = control;
  }

  public void beginEditing() {
    myControl.showStatus();
    Control.endPrevMaskEditing();
    Control.setLastEditedMask(null);
  };

  public void appletAddNotify()
  {}

  public boolean checkValidity() {
    return true;
  };

  public String getData() {
    return getSelectedItem();
  };

  public String setData(String s) {
    String prev = getData();
    // If no item equals s, lastChoice stays null and the current selection is left as it was; the
    // previous data is returned either way.
    lastChoice = null;
    int itemsNum = countItems();
    for (int i=0; i<itemsNum; i++) {
      String currItem = getItem(i);
      if (currItem.equals(s)) {
        lastChoice = s;
        select(i);
        return prev;
      }
    }
    return prev;
  };

  public void endEditing(Event event) {
  };

  public int setSelectedIndex(int i) {
    int prev = getSelectedIndex();
    select(i);
    lastChoice = getSelectedItem();
    return prev;
  };

  public void init(PropertiesDB db, int id) {
    Hashtable properties;
    properties = db.get(id);
    myControl = (ControlInterface)properties.get("ControlReference");
    
    String sItem = (String)properties.get("Data");
    // Data must be an integer string; a negative index is stored back as "0" in the property
    // record.
    int iItem = Integer.parseInt(sItem);
    if (iItem < 0) {
      properties.put("Data", "0");
    }
  };

  public void reInit() {};

  public boolean handleEvent(Event e) 
  {
    // The new selection is read before it is undone below. Example: with lastChoice "A" and a
    // click on "B", the list first returns to "A". It then moves to "B" and notifies observers
    // only if setLastControl returns true.
    String newLastChoice = getSelectedItem();
    myControl.showStatus();
    if (e.id == Event.LIST_SELECT) {
      Logger.dlog("ExtendedList.handleEvent ListSelect " + e);
      if (lastChoice != null) {
        setData(lastChoice);     // restore old
      } else {
        select(-1);
      }
      if (Control.setLastControl(myControl)) {
        lastChoice = newLastChoice;
        setData(lastChoice);
        myControl.notifyObservers();
      }
      return true;
    } 
    Logger.dlog("ExtendedList.handleEvent No ListSelect " + e);
    return super.handleEvent(e);
  }


public boolean isParkable() {
  return true;
}

}
