/*
 * Wraps an ExtendedTextArea as a Control, building it during init from the properties database and
 * delegating data access to it. init must run before any getter, since textArea stays null until
 * then.
 */
import java.awt.Component;

public class MultiLineEditControl extends Control {

    ExtendedTextArea textArea;

    public Component getAWTComponent(){
        return textArea;
    }

    public String getData(){
        return textArea.getData();
    }

    /**
     * The id is ignored; this returns the same text as getData().
     */
    public String getData(int id){
        return textArea.getData();
    }

    public int getSelectedIndex(){
        // Returns 0 whatever the text area holds.
        return 0;
    }

    public void init(PropertiesDB propertiesDB,
                     int controlID){
        super.init(propertiesDB, controlID);
        // Any failure while building or configuring the text area is shown in an ErrorDialog
        // instead of being thrown, so textArea may end up null or only partly set up.
        try{
            textArea = new ExtendedTextArea(this);
            textArea.init(propertiesDB, controlID);
            textArea.setHelpText((String)properties.get("Help"));
            setComponentProperties(textArea, properties); 
            setComponentDimensions(textArea, properties);
        }
        catch( Exception e ){
            new ErrorDialog("ListControl.init: error edit control "+e).show();
        }

    }

    public ExtendedAWTComponentInterface getExtendedAWTComponent(){
        return textArea;
    }
}
