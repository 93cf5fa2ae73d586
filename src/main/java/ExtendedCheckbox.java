/*
 * A checkbox control that reports its state as "1" or "0" and keeps lastState so that a click can
 * be rolled back. Enter toggles the box through keyDown. Mouse clicks go through action, which
 * keeps the new state only if Control.setLastControl accepts this control. Each accepted change
 * calls notifyObservers on myControl. myControl must be set by init or by a constructor that takes
 * a ControlInterface before events arrive, since the handlers dereference it.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Event;
import java.util.Hashtable;

public class ExtendedCheckbox extends Checkbox implements ExtendedAWTComponentInterface
{
	String internalString, helpText = "";
	ControlInterface myControl;
	boolean lastState;

	public boolean keyDown(Event event, int key)
	{
		// If the control says editing should end for this key, the event is consumed without
		// toggling.
		if(myControl.editingShouldEnd(event,true)) return true;
		// Enter is toggled by hand, and lastState is updated too, so that a later rollback in
		// action restores this value.
		if( '\n' == ((char)key) ) {
			lastState = !getState();
			setState(lastState);
			myControl.notifyObservers();
			return true;
		}
		return super.keyDown(event,key);
	}

	public boolean gotFocus(Event event, Object what) {
		Control.setLastControl(myControl);
		return true;
	}

	public void afterInit() {
	}

	public Component getAWTComponent()
	{
		return this;
	}

	/**
	 * Leaves myControl null, so init must run before any event handler.
	 */
	public ExtendedCheckbox() {}

	public ExtendedCheckbox(String str,ControlInterface c)
	{
		super(str);
		myControl = c;
	}

	public String getSelectedItem() {
		if(!getState()) return "0";
		else 						return "1";
	}

	public void beginEditing()
	{
		myControl.showStatus();
		Control.endPrevMaskEditing();
		Control.setLastEditedMask(null);
	}

	public ExtendedCheckbox(String str, CheckboxGroup cbg, boolean bool, ControlInterface ctrl) {
		super(str,cbg,bool);
		myControl = ctrl;
	}

	public void   appletAddNotify() {
	}

	public boolean		checkValidity() {
		return true;
	}

	public String getData() {
		if (getState()) return "1";
		else return "0";
	}

	public String	setData(String str)
	{
		String prev = getData();
		// Any string other than "1", including "0", clears the box; a null str throws
		// NullPointerException.
		if (str.equals("1")) {
			lastState = true;
			setState(true);
		} else {
			lastState = false;
			setState(false);
		}
		return prev;
	}

	public void addItem(String string) {}

	public void endEditing(Event e)	{
	}

	public int getSelectedIndex() {
		if(getState()) {
			return 1;
		} else return 0;
	}

	public int setSelectedIndex(int index)
	{
		int prev = getSelectedIndex();
		System.out.println("ExtendedCheckbox.setSelectedIndex(): index="+index);
		lastState = (index == 1);
		setState(lastState);
		return prev;
	}

	public boolean action(Event event, Object object)
	{
		// AWT has already flipped the box, so it is first reset to lastState. Example: lastState
		// false, click makes getState true; if refused the box stays false, if accepted both
		// become true.
		boolean newLastState = getState();
		setState(lastState);
		if(Control.setLastControl(myControl)) {
			lastState = newLastState;
			setState(lastState);
			myControl.notifyObservers();
		}
		return true;
 	}

	public void init(PropertiesDB pDB,int controlId)
	{
		Hashtable controlProperties = pDB.get(controlId);
		// Replaces any control passed to a constructor with the reference from the property table.
		myControl = (ControlInterface)controlProperties.get("ControlReference");
		setLabel((String)controlProperties.get("DisplayText"));
	}

	public void reInit()
	{
	}

	public boolean handleEvent(Event e)	{
		// Status is shown for every event before normal dispatch.
		myControl.showStatus();
		return super.handleEvent(e);
	}

	public boolean isParkable() { return true; }
}
