import java.awt.Button;
import java.awt.Component;
import java.awt.Event;
import java.util.Hashtable;

public class LinkButton extends Button implements ExtendedAWTComponentInterface {
    ControlInterface myControl;
    PropertiesDB propertiesDB;
    Hashtable properties;
    int controlId;
    Hashtable containerChildren = null;
    public boolean keyDown(Event e, int key) {
        if (myControl.editingShouldEnd(e, true)) return true;
       if ('\n' == ((char)key)) {	// ENTER
            myControl.action();
            return true;
       }
       return super.keyDown(e, key);
    }
    public void afterInit() {;}
    /**
     * returns the underlying AWT component
     */
    public Component getAWTComponent() { 
        return this;
    }

    public LinkButton() { super(); }
    public LinkButton(String initialData) { super(initialData); }
    public String getSelectedItem() { return ""; }
    /**
     * called every time the user enters the control. this means every time the 
     * user switches control as well as entering an applet displaying the same application
     * again. it is uncertain that this call should be implemented
     */
    public void beginEditing() {
        myControl.showStatus();
        Control.endPrevMaskEditing();
        Control.setLastEditedMask(null);
    }
    /**
     * called in init after the control had added itself to the frame. not to be confused with
     * the Java addNotify
     */
    public void appletAddNotify() {;}
    /**
     * if the control has a notion of validity (except mask validation which Java handles) and the control detects that it's not valid, this
     * call can bring it to front. a proper behavior may me to return false to stay in the control.
     * @return returns true is the control is valid, otherwise false
     */
    public boolean checkValidity() { return true; }
    public String getData() { return ""; }
    public String setData(String s) { return getData(); }
    public void endEditing(Event e) {;}
    public void addItem(String s) {;}
    public int getSelectedIndex() { return 0; }
    public int setSelectedIndex(int index) { return -1; }
    public boolean action(Event e, Object arg) {
        myControl.action();
        return true;
    }

    /**
     * the entire control should initialize itself
     */
    public void init(PropertiesDB propertiesDB, int controlId) {
        this.propertiesDB = propertiesDB;
        this.controlId = controlId;
        properties = propertiesDB.get(controlId);
        myControl = (ControlInterface)properties.get("ControlReference");
    }
    public void reInit() {
        setLabel((String)properties.get("Data"));
    }
    public boolean handleEvent(Event e) {
        myControl.setFrameCursor(e);
        myControl.showStatus();
        return super.handleEvent(e);
    }
    public boolean isParkable() { return true; }
}
