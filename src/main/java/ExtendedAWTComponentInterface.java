/*
 * Common contract for controls backed by an AWT Component: string data get and set, index
 * selection, editing begin and end, validity checks, parking, and setup from a PropertiesDB entry
 * by control id.
 */
import java.awt.Component;
import java.awt.Event;

public interface ExtendedAWTComponentInterface 
{
	void requestFocus();
	void afterInit();
	Component getAWTComponent();
	String getSelectedItem();
	void beginEditing();
	void appletAddNotify();
	boolean	checkValidity();
	String getData();
	String setData(String str);
	void addItem(String it);
	void endEditing(Event e);
	int getSelectedIndex();
	int setSelectedIndex(int index);
	void init(PropertiesDB pDB,int controlId);
	void reInit();
	boolean isParkable();
}
