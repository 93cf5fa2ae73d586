import java.applet.Applet;
import java.awt.Component;
import java.awt.Event;

/** Kontrola koja prikazuje tab. Mogu se videti kako zaglavlja tako i kartice.
 */
public class TabControl extends Control {

    ExtendedTab extendedTab;
    /** flag da li mora uneti
     */
    boolean mustInput;

    public void appletAddNotify(Applet applet) {
	// The tab is first forced to index 1 with an action event. resetData then applies the
	// selection stored in "Data". Layout is refreshed after each step.
	extendedTab.setActiveTab(1);
	extendedTab.postEvent(new Event(this, Event.ACTION_EVENT, new Integer(1)));
	extendedTab.invalidate();
	extendedTab.validate();
	extendedTab.repaint();
	resetData();
	extendedTab.invalidate();
	extendedTab.validate();
	extendedTab.repaint();
    }

    /** Ako je AllowTabModify true, kontrola se nikad ne smatra izmenjenom.
    */
    public boolean isDirty() {
	// A missing "AllowTabModify" parses as false, so the normal dirty check applies.
	boolean allowTabModify = Boolean.valueOf((String)properties.get("AllowTabModify")).booleanValue();
	if (allowTabModify) {
	    return false;
	} else
	    return super.isDirty();
    }

    public boolean checkValidity() {
	// Fails only when no tab is selected and MustInput is set. Focus moves to the control before
	// the dialog appears.
	if ((extendedTab.getSelectedIndex() == -1) && mustInput) {
	    getFocusAWTComponent().requestFocus();
	    new ErrorDialog("TabControl.checkValidity(): empty").show();
	    beep();
	    return false;
	} else
	    return true;
    }

    public void resetData() {
	String dataString = (String)properties.get("Data");
	// "Data" must be an integer string; null or text throws NumberFormatException. getPropertyData
	// writes the same form, including -1.
	extendedTab.setSelectedIndex(Integer.parseInt(dataString));
	notifyObservers();
    }

    /**
     * Vraca indeks selektovanog taba
     *
     * @return propertyData
     */
    public String getPropertyData() {
	return Integer.toString(extendedTab.getSelectedIndex());
    }

    /**
     * Vraca naziv selektovanog taba
     *
     * @return data
     */
    public String getData() {
	return extendedTab.getSelectedItem();
	
    }

    /**
     * Inicijalizuje kontrolu iz baze svojstava.
     *
     * @param propertiesDB baza svojstava kontrola
     * @param controlID identifikator kontrole
     */
    public void init(PropertiesDB propertiesDB, int controlID) {
	beforeInit(propertiesDB, controlID);
	String className = null;
	try {
	    extendedTab = new ExtendedTab();

            extendedTab.init(propertiesDB, controlID);

	    // "Items" is optional; null adds no tabs.
	    String[] items = (String[])properties.get("Items");

	    if (items != null)
		for (int i=0; i<items.length; i++)
		    extendedTab.addItem(items[i]);

	    Component component = extendedTab.getAWTComponent();
	    setComponentDimensions(component, properties);

	    afterInit();

	    mustInput = Boolean.valueOf((String)properties.get("MustInput")).booleanValue();
	} catch (Exception e) {
	    // Any failure above is reported and swallowed, leaving the control partly initialised.
	    new ErrorDialog("TabControl.init: " + className + ";" + e).show();
	    e.printStackTrace();
	}
    }

    public void reInit() {
        Component component = extendedTab.getAWTComponent();
        setComponentProperties(component, properties);
	super.reInit();
    }

    public ExtendedAWTComponentInterface getExtendedAWTComponent() {
        return extendedTab;
    }
}
