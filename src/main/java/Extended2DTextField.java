import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Event;
import java.awt.Panel;
import java.util.Hashtable;

/**
 * Shows a control's text as a label and swaps in an editable text field when the control takes
 * focus, then swaps the label back in endEditing. Data calls go to the text field, and the label
 * is refreshed from it. init must run first, because it creates both parts and starts in label
 * mode. The panel listens for keys from the text field and mouse presses on the label.
 */
public class Extended2DTextField extends Panel implements ExtendedAWTComponentInterface, KeyListener, MouseListener
{
	ObservableExtendedTextField	textField;
	ObservableLabel 						label;
	boolean 										editMode;
	ControlInterface						myControl;

	private void useTextField()
	{
		// The guard stops a second call from adding the text field twice.
		if(!editMode) {
			editMode = true;
			remove(label);
			add("Center",textField);
			validate();
			textField.requestFocus();
			// Puts the caret at the start with nothing selected.
			textField.select(0,0);
			checkValidity();
		}
	}

	public void requestFocus() {
		useTextField();
		textField.requestFocus();
		textField.select(0,0);
	}

	public boolean gotFocus(Event event, Object what) {
		Control.setLastControl(myControl);		// sync focus
		return true;
	}

	public void afterInit() {
	}

	public void mousePressed(Event event, int x, int y)
	{
		// Switches to editing only when Control.setLastControl returns true for this control.
		if(Control.setLastControl(myControl)) {
			useTextField();
		}
	}

	public Component getAWTComponent()
	{
		return this;
	}

	public boolean keyPressed(Event event, int key)
	{
		if(Control.setLastControl(myControl)) {
			// When setLastControl returns false, the key is reported as handled.
			if(myControl.editingShouldEnd(event,true)) return true;
			else return false;
		} else return true;

	}

	public Extended2DTextField()	{}

	public String getSelectedItem()
	{
		return textField.getTextData();
	}

	public void beginEditing()	{
		myControl.showStatus();
	}

	public Extended2DTextField(ControlInterface c)	{
		this();
		myControl = c;
	}

	public void   appletAddNotify() {
	}

	public boolean		checkValidity()
	{
		return textField.checkValidity();
	}

	public String getData()
	{
		return textField.getTextData();
	}

	public synchronized String	setData(String str)
	{
		String prev = textField.getTextData();
		textField.setData(str);
		label.setText(textField.getText());
		// Hiding and showing again forces the new label text to display.
		if(isVisible()) { hide(); show(); }
		return prev;
	}

	public String getPropertyData()
	{
		return textField.getPropertyData();
	}

	public void addItem(String string) {}

	public void endEditing(Event e)	{
		if (editMode) {
			label.setText(textField.getText());
			remove(textField);
			add("Center",label);
			validate();
			editMode = false;
		}
	}

	public int getSelectedIndex() {
		return 0;
	}

	public int setSelectedIndex(int index) {
		return -1;
	}

	public String getSubmitData()
	{
		return textField.getSubmitData();
	}

	public void init(PropertiesDB pDB, int controlId)
	{
		// ControlReference holds the control object stored for this id.
		Hashtable controlProperties = pDB.get(controlId);
		myControl = (ControlInterface)controlProperties.get("ControlReference");
		textField = new ObservableExtendedTextField();
		textField.init(pDB,controlId);
		// The label starts with the text field's initial data.
		label = new ObservableLabel(textField.getTextData(),ObservableLabel.LEFT);
		textField.setKeyListener(this);
		label.setMouseListener(this);
		setLayout(new BorderLayout());
		add("Center",label);
		editMode = false;
	}

	public void reInit()
	{
		textField.reInit();
	}

	public boolean handleEvent(Event e)	{
		myControl.showStatus();
		return super.handleEvent(e);
	}

	public boolean isParkable() { return true; }
}
