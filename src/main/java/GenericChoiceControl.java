/*
 * Wraps a choice-like component, created from a class name, in a panel and moves the selection
 * between the control's properties and that component. init builds and fills the component, then
 * resetData selects the stored index, and checkValidity rejects an unselected must-input field.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Panel;

public class GenericChoiceControl extends Control {
		ExtendedAWTComponentInterface extendedComponent;
		Panel panel;
    boolean mustInput;

    public Component getFocusAWTComponent() {
        return (Component)extendedComponent;
    }

    public Component getAWTComponent() {
        return panel;
    }

    public boolean checkValidity() {
        if ( (extendedComponent.getSelectedIndex() == -1) && mustInput) {
            getFocusAWTComponent().requestFocus();
            new ErrorDialog("GenericChoiceControl.checkValidity():\n A must input field is empty").show();
            beep();

            return false;
        }

        return true;
    }
    /**
     * The Data property holds a selection index, not item text; observers are notified after the
     * change.
     */
    public void resetData() {
        String dataString = (String)properties.get("Data");
        
        extendedComponent.setSelectedIndex( Integer.parseInt(dataString) );
        notifyObservers();
    }
    /**
     * Properties store the index, whereas getData gives the selected item text, or the empty
     * string when there is none.
     */
    public String getPropertyData() {
        return Integer.toString(extendedComponent.getSelectedIndex());
    }
    public String getData() {
        String data = extendedComponent.getSelectedItem();
        if ( data == null )
            data = "";

        return data;
    }

    /**
     * Items are added before resetData selects an index among them, and afterInit runs once the
     * panel holds the component. Only the text after CLASS_SEPARATOR in ClassName names the class.
     * Any failure shows an error dialog and a stack trace and leaves later fields unset; mustInput
     * is read last, so it stays false after a failure.
     */
    public void init(PropertiesDB propertiesDB, int controlID) {
        beforeInit(propertiesDB, controlID);
        String className = null;
        try {
            className = (String)properties.get("ClassName");
            int indexOfColon = className.indexOf(CLASS_SEPARATOR);
            className = className.substring(indexOfColon+1);
            extendedComponent = (ExtendedAWTComponentInterface)Class.forName( className ).newInstance();
            extendedComponent.init( propertiesDB, controlID );

            String [] items = (String[])properties.get("Items");
            if (items != null) {
                			for ( int i = 0; i < items.length; i++ ) {
		    									extendedComponent.addItem(items[i]);
                }
            }

            panel = new ExtendedPanel();
            setComponentDimensions( panel, properties);
            panel.setLayout( new BorderLayout() );
            panel.add( "Center", extendedComponent.getAWTComponent() );

            boolean isEnabled = Boolean.valueOf((String)properties.get("Enable")).booleanValue();
						if ( isEnabled == false )
						    (extendedComponent.getAWTComponent()).disable();
            
						afterInit();

            resetData();

						mustInput = Boolean.valueOf((String) properties.get("MustInput")).booleanValue();
        }
        catch(Exception e) {
            new ErrorDialog("GenericChoiceControl.init: " + className + ";" + e).show();
            e.printStackTrace();
        }
    }
    public void reInit() {
			setComponentProperties( panel, properties);
      super.reInit();
    }
    public ExtendedAWTComponentInterface getExtendedAWTComponent() {
        return extendedComponent;
    }
}
