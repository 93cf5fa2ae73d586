/*
 * Builds a group of radio buttons on a Panel, laid out column by column in a GridBagLayout, and
 * exposes it as a form control whose data is the selected label. init must run before addItem,
 * since it creates the layout, the constraints and the CheckboxGroup that addItem uses. vector
 * keeps the checkboxes in insertion order, so indices map to positions. recentCheckbox holds the
 * accepted selection that clicks and keys are checked against.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ExtendedRadio extends Panel implements ExtendedAWTComponentInterface {

  String internalString;
  String helpText = "";
  CheckboxGroup checkboxGroup;
  Vector vector = new Vector();
  /**
   * The accepted selection; action reverts to it when setLastControl refuses this control.
   */
  Checkbox recentCheckbox = null;
  ControlInterface myControl;
  /**
   * Checkboxes per column, read from the Rows property; also the step for the left and right keys.
   */
  int radioRows=0;
  int columns=0;
  GridBagLayout radioLayout = null;
  GridBagConstraints radioConstrains = null;

  public boolean keyDown(Event event, int key) {

    if (myControl.editingShouldEnd(event, true))
       return true; // prevent further processing of the event

    char c = (char) key;
    int current = getSelectedIndex();
    switch (key) {
       case Event.HOME:
       case Event.END:    break;
       // Up and down move one place; left and right move one column of radioRows places. Moves
       // past either end are ignored. Example: with radioRows 3 and item 4 selected, LEFT selects
       // 1, and RIGHT selects 7 only if at least 8 items exist.
       case Event.UP:     if (current - 1 >= 0) setSelectedIndex(current - 1);
                          break;
       case Event.DOWN:   if (current + 1 < vector.size()) setSelectedIndex(current + 1);
                          break;
       case Event.LEFT:   if (current - radioRows >= 0) setSelectedIndex(current - radioRows);
                          break;
       case Event.RIGHT:  if (current + radioRows < vector.size()) setSelectedIndex(current + radioRows);
                          break;
       default:           return super.keyDown(event, key);
    }
    // Focus follows the selection after any key handled above, HOME and END included.
    if (recentCheckbox != null)
      recentCheckbox.requestFocus();
    return true;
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

  public ExtendedRadio() {
  }

  public ExtendedRadio(ControlInterface control) {
    myControl = control;
  }

  public String getSelectedItem() {
    Checkbox selected = getSelectedCheckbox();
    if (selected != null)
      return selected.getLabel();
    else
      return "";
  };

  public void beginEditing() {
    myControl.showStatus();
    Control.endPrevMaskEditing();
    Control.setLastEditedMask(null);

      if (recentCheckbox != null)
      {
     	// change checked
     	checkboxGroup.setCurrent(recentCheckbox);
      
        recentCheckbox.requestFocus();}
      else {
        // With no accepted selection, only focus moves, to the first checkbox, and nothing is
        // checked.
        Checkbox currentListItem = (Checkbox) vector.elementAt(0);
        if (currentListItem != null)
        {
        	currentListItem.requestFocus();
        }
      }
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
	  System.out.println("ExtendedRadio.setData = " + s);
    String prev = getData();
    Enumeration e = vector.elements();
    while(e.hasMoreElements()) {
      Checkbox currItem = (Checkbox)e.nextElement();
      // Labels are compared exactly and the first match wins. No match leaves both the selection
      // and recentCheckbox unchanged, and observers are not notified here.
      if (currItem.getLabel().equals(s)) {
        recentCheckbox = currItem;
        checkboxGroup.setCurrent(currItem);
        break;
      }
    }
    return prev;
  };

  public void addItem(String s) {
    Checkbox currItem = new Checkbox(s, checkboxGroup, false);
    vector.addElement(currItem);
    radioLayout.setConstraints(currItem, radioConstrains);
    add(currItem);
    // UPDATE CONSTRAINS
    radioConstrains.gridy += 1;
    if (radioConstrains.gridy == radioRows) {
      radioConstrains.gridy=0; radioConstrains.gridx += 1;
    }
  };

  public void endEditing(Event event) {
  };

  public void setHelpText(String help) {
    helpText = help;
  };

  public int getSelectedIndex() {
    Checkbox a = getSelectedCheckbox();
    if (a == null) {
      return -1; // there is no selected choice - which is different than the value of the first

    }

    return vector.indexOf(a);
  };

  public int setSelectedIndex(int i) {
    int prev = getSelectedIndex();
    // -1 clears recentCheckbox, and passing null to the group unchecks every box; unlike action,
    // this always notifies observers.
    if (i == -1) {
      recentCheckbox = null;
    } else {
      recentCheckbox =(Checkbox) vector.elementAt(i);
    }

    checkboxGroup.setCurrent(recentCheckbox);
    myControl.notifyObservers();
    return prev;
  };

  public boolean action(Event e, Object w) {

      // The click has already checked the new box. It is saved, the group is reset to the accepted
      // box, and the new box is reapplied and announced only when setLastControl returns true.
      Checkbox selectedCheckbox = checkboxGroup.getCurrent();
      // keep the previous selection unless this control may become the last control
      checkboxGroup.setCurrent(recentCheckbox);

      if (Control.setLastControl(myControl)) {
        recentCheckbox = selectedCheckbox;
        checkboxGroup.setCurrent(recentCheckbox);
        myControl.notifyObservers();
      }
      
      return true;
  };

  public void init(PropertiesDB db, int id) {
    Hashtable properties;
    properties = db.get(id);
    myControl = (ControlInterface)properties.get("ControlReference");
    // Columns and Rows must be present as Integer values.
    columns = ((Integer)properties.get("Columns")).intValue();
    // Get the number of choices per column (row) size.
	radioRows = ((Integer)properties.get("Rows")).intValue();
	// create GridBagLayout manager
	radioLayout = new GridBagLayout();
	// set layout
    setLayout(radioLayout);
	// create constrains object
	radioConstrains = new GridBagConstraints();
    radioConstrains.fill = GridBagConstraints.BOTH;   // in order to use define the equal space
    // set location
    radioConstrains.gridx=0; radioConstrains.gridy=0;
	// create controlGroup
	checkboxGroup = new CheckboxGroup();

  };

  public void reInit() {};

  public boolean handleEvent(Event e)
  {
    myControl.showStatus();
    return super.handleEvent(e);
  }

  Checkbox getSelectedCheckbox() {
    return checkboxGroup.getCurrent();
  }


public boolean isParkable() {
  return true;
}

}
