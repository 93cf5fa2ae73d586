/*
 * Builds an AWT control whose real widget is an ExtendedAWTComponentInterface created at run time
 * from the "ClassName" property, then forwards component, validity and data requests to it. init
 * must run first: it calls beforeInit, creates and initialises the widget, sizes its AWT component
 * and calls afterInit, while reInit later reapplies the properties to that same component. Text
 * fields and text areas have their own property and submit data paths, and other widgets answer
 * with getData.
 */
import java.awt.Component;
import java.awt.TextArea;

public class GenericControl extends Control {
	/**
	 * Set only by init; the getters and reInit dereference it, so they need a successful init.
	 */
	ExtendedAWTComponentInterface extendedComponent;

	public Component getAWTComponent() {
		return extendedComponent.getAWTComponent();
	}
	public boolean checkValidity() {
		ExtendedAWTComponentInterface extendedComponent = getExtendedAWTComponent();
		// Returns true when no widget exists, for example after init failed.
		if (extendedComponent != null)
			return extendedComponent.checkValidity();
		return true;
	}
	public String getData() {
		return extendedComponent.getData();
	}
	public String getPropertyData() {
		if (extendedComponent instanceof ExtendedTextField)
			return ((ExtendedTextField)extendedComponent).getPropertyData();
		if (extendedComponent instanceof Extended2DTextField)
			return ((Extended2DTextField)extendedComponent).getPropertyData();
		return extendedComponent.getData();
	}
	public String getData(int id) {
		return getData();
	}
	public String getSubmitData() {
    	if (extendedComponent instanceof ExtendedTextField)
    		return ((ExtendedTextField)extendedComponent).getSubmitData();
    	if (extendedComponent instanceof Extended2DTextField)
    		return ((Extended2DTextField)extendedComponent).getSubmitData();
    	if (extendedComponent instanceof ExtendedTextArea)
    		return ((ExtendedTextArea)extendedComponent).getSubmitData();
        return extendedComponent.getData();
    }

	public void init(PropertiesDB propertiesDB, int controlID) {
		beforeInit(propertiesDB, controlID);
		String className = null;
		try {
			className = (String)properties.get("ClassName");
			// Keeps the text after CLASS_SEPARATOR; with no separator indexOf gives -1 and
			// substring(0) keeps the whole name.
			int colonIndex = className.indexOf(CLASS_SEPARATOR);
			className = className.substring(colonIndex+1);
			if (className.compareTo("ExtendedTextArea")==0 && properties.get("Scrollbars") != null && !ControlApplet.isNetscape()) {
				String scrollbar = (String)properties.get("Scrollbars");
				// Any Scrollbars value other than BOTH, VERT, HORI or NONE keeps 0, which is
				// SCROLLBARS_BOTH in AWT.
				int scrollbarInteger = 0;
				if (scrollbar.compareTo("BOTH")==0) scrollbarInteger = TextArea.SCROLLBARS_BOTH;
				if (scrollbar.compareTo("VERT")==0) scrollbarInteger = TextArea.SCROLLBARS_VERTICAL_ONLY;
				if (scrollbar.compareTo("HORI")==0) scrollbarInteger = TextArea.SCROLLBARS_HORIZONTAL_ONLY;
				if (scrollbar.compareTo("NONE")==0) scrollbarInteger = TextArea.SCROLLBARS_NONE;
				extendedComponent = new ExtendedTextArea("", 0, 0, scrollbarInteger);
			} else {
				// Other classes need a public no-argument constructor and must implement the
				// interface, or an exception is thrown.
				extendedComponent = (ExtendedAWTComponentInterface)((Class.forName(className)).newInstance());
			}
			extendedComponent.init(propertiesDB,controlID);
			Component component = extendedComponent.getAWTComponent();
			setComponentDimensions(component, properties);
			afterInit();
		} catch (Exception e) {
			// Any failure, including a missing ClassName, ends in this dialog and afterInit is
			// skipped.
			new ErrorDialog("GenericControl.init: " + className + ";" + e).show();
			e.printStackTrace();
		}
	}
	public void reInit() {
		Component component = extendedComponent.getAWTComponent();
		setComponentProperties(component, properties);
		super.reInit();
	}
	public ExtendedAWTComponentInterface getExtendedAWTComponent() {
		return extendedComponent;
	}
}
