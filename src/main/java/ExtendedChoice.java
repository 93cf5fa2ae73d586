import java.awt.Choice;
import java.awt.Component;
import java.awt.Event;
import java.util.Hashtable;

/**
 * A dropdown tied to a control that remembers the last accepted choice in lastChoice. When
 * Control.setLastControl returns false, a selection made in the list is undone by re-selecting
 * lastChoice.
 */
public class ExtendedChoice extends Choice implements ExtendedAWTComponentInterface
{
	String internalString, helpText = "";
	ControlInterface myControl;
	String lastChoice;

	public boolean keyDown(Event event, int key)
	{
		if(Control.setLastControl(myControl)) {
			if(myControl.editingShouldEnd(event,true)) return true;
			return super.keyDown(event,key);
		} else return true;
	}

	public boolean gotFocus(Event event, Object what) {
		Control.setLastControl(myControl);
		return true;
	}

	public void afterInit() {}

	public Component getAWTComponent()
	{
		return this;
	}

	public ExtendedChoice() {}

	public ExtendedChoice(ControlInterface c)
	{
		myControl = c;
	}

	public void beginEditing() {
		myControl.showStatus();
		// Ends any editing in progress on a mask field and clears it before this choice is edited.
		Control.endPrevMaskEditing();
		Control.setLastEditedMask(null);
	}

	public void   appletAddNotify()
	{
		// Re-selecting the current index records it as lastChoice.
		setSelectedIndex(getSelectedIndex());
	}

	public boolean checkValidity()
	{
		return true;
	}

	public String getData()
	{
		return getSelectedItem();
	}

	public String setData(String str)
	{
		String prev = getData();
		select(str);
		lastChoice = getSelectedItem();
		return prev;
	}

	public void endEditing(Event e) {}

	public int setSelectedIndex(int index)
	{
		int prev = getSelectedIndex();
		select(index);
		lastChoice = getSelectedItem();
		return prev;
	}

	public boolean action(Event event, Object arg)
	{
		// If another control was last active, the previous choice is restored before trying to
		// take over.
		if (Control.getLastControl() != myControl) {
			if (lastChoice != null) select(lastChoice);
			else select(-1);
		}
		// When setLastControl returns true, the new item is recorded and observers are notified;
		// otherwise the old choice is put back. Both paths consume the event.
		if(Control.setLastControl(myControl)) {
			lastChoice = (String)arg;
			select(lastChoice);
			myControl.notifyObservers();
			return true;
		} else {
			if (lastChoice != null) select(lastChoice);
			else select(-1);
			return true;
		}
 	}

	public void init(PropertiesDB pDB,int controlId)
	{
		Hashtable controlProperties = pDB.get(controlId);
		myControl = (ControlInterface)controlProperties.get("ControlReference");
	}

	public void reInit()
	{
	}

	public boolean handleEvent(Event e)	{
		myControl.showStatus();
		return super.handleEvent(e);
	}

	public boolean isParkable() { return true; }
}
