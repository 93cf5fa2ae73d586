/*
 * Turns an image button into a form control. init takes the control's property record from the
 * PropertiesDB. reInit applies the Data label and the ImageURL image, but only once
 * appletAddNotify has run. Key, focus and action events go to the owning ControlInterface, which
 * decides when editing ends and what the button does.
 */
import java.awt.Component;
import java.awt.Event;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

public class ExtendedImageButton extends ImagedButton implements ExtendedAWTComponentInterface {

  ControlInterface myControl;

  PropertiesDB propertiesDB;
  // key = "ControlReference", Control
  // key = "Data", String (is also used as button Label)
  // key = "ImageURL", String (may be null)

  Hashtable properties;

  int controlId;

  boolean appletAddNotifyCalled = false;

  public boolean keyDown(Event event, int key) {

    // When the control reports that editing should end, the key is consumed here and never reaches
    // the button.
    if (myControl.editingShouldEnd(event, true))
       return true; // prevent further processing of the event

    // Enter fires the control's action directly, the same call a mouse click makes through action.
    if ('\n' == (char) key) {
       myControl.action();
       return true;
    }
    else
       return super.keyDown(event, key);
  }



  public boolean gotFocus(Event event, Object obj) {
    Control.setLastControl(myControl);
    return true;
  }

  public void afterInit() {
  }

  public Component getAWTComponent() {
    return this;
  }

  public String getSelectedItem() {
    return "";
  };

  public void beginEditing() {
    myControl.showStatus();
  };

  public void appletAddNotify() {
    appletAddNotifyCalled = true;
    reInit();
  }

  public boolean checkValidity() {
    return true;
  };

  public String getData() {
    return "";
  };

  public String setData(String s) {
    return getData();
  };

  public void addItem(String s) {
  };

  public void endEditing(Event event) {

  };

  public int getSelectedIndex() {
    return 0;
  };

  public int setSelectedIndex(int i) {
    return -1;
  };

  public boolean action(Event e, Object w) {
    myControl.action();
    return super.action(e, w);
  }



  public ExtendedImageButton(){
  }

  public void init(PropertiesDB db, int id) {
    propertiesDB = db;
    controlId = id;
    properties = db.get(id);



    // get reference of myControl
    myControl = (ControlInterface)properties.get("ControlReference");
  };

  public void reInit() {

    // Until appletAddNotify has set the flag, reInit does nothing, so init alone never touches the
    // label or image.
    if (!appletAddNotifyCalled) return;

    setLabel((String)properties.get("Data"));

    String imageURLS;

    imageURLS = (String)properties.get("ImageURL");

    URL imageURL = null;

    // Only a null ImageURL skips the image; the label is still set from Data either way.
    if (imageURLS != null){
      try {
        imageURL = myControl.convertToURL(imageURLS);
        Toolkit tk = getToolkit();
        Image image;

        image = tk.getImage(imageURL);

        prepareImage(image, this);
        // One image serves all three button states.
        setImages(image, image, image);
        
      } catch (MalformedURLException e) {
        new ErrorDialog("ExtendedImagePanel.init(): Malformed URL "+e);
      }
    }

  };

  public boolean handleEvent(Event e)
  {
    myControl.setFrameCursor(e);
    myControl.showStatus();
    super.handleEvent(e);
    // Returns true even when the superclass did not handle the event, so the event is not passed
    // further up.
    return true;
  }


public boolean isParkable() {
  return true;
}

}
