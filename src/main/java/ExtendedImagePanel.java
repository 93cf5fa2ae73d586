/*
 * Shows an image as a form control whose map areas are child controls that react to the mouse.
 * init reads the property record and the owning control. reInit acts only after appletAddNotify:
 * it loads the ImageURL image and builds one control per id in MapAreas, plus a MapPlacementLayout
 * that reshape reapplies. Mouse moves and releases go to the map area controls in order. When none
 * handles them, the panel falls back to its own status and action.
 */
import java.awt.Component;
import java.awt.Event;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ExtendedImagePanel extends ImagePanel implements ExtendedAWTComponentInterface{

  ControlInterface myControl;

  Hashtable properties;
  // key = "ControlReference", Control
  // key = "ImageURL", String
  // key = "MapAreas", int[]


  PropertiesDB propertiesDB;
  int controlId;

  /**
   * Map area controls built by reInit, in MapAreas order; mouse events try them first to last.
   */
  Vector imageControls = new Vector();
  MapPlacementLayout mapPlacementLayout = null;

  boolean appletAddNotifyCalled = false;


  public void reshape(int x, int y, int w, int h) {
    super.reshape(x, y, w, h);
    // The layout exists only once reInit has seen a MapAreas entry, so resizing places map areas
    // only then.
    if (mapPlacementLayout != null) mapPlacementLayout.layoutContainer(this);
  }

  public boolean mouseMove(Event event, int x, int y) {
    for (Enumeration e = imageControls.elements(); e.hasMoreElements() ;) {
      ControlInterface control = (ControlInterface)e.nextElement();
      // The first map area that handles the move ends the search and skips the image's own status.
      if (control.handleMouseMove(event, x, y)) return true;
    }
    /* IF THE EVENT IS OVER THE IMAGE BUT NOT OVER A MAP AREA THEN
       SIMPLY SHOW THE STATUS OF THE IMAGE ITSELF */
    if (event.target == this) myControl.showStatus();
    myControl.setFrameCursor(event);

    return true;
  }

  public boolean gotFocus(Event event, Object obj) {
    Control.setLastControl(myControl);
    return true;
  }

  public void afterInit() {
  }

  public java.awt.Component getAWTComponent() {
    return this;
  }

  public String getSelectedItem() {
    return "";
  };

  public void beginEditing() {
    myControl.showStatus();
    Control.endPrevMaskEditing();
    Control.setLastEditedMask(null);
  };

  public void appletAddNotify() {
    appletAddNotifyCalled = true;
    reInit();
  }

  public boolean mouseUp(Event event, int x, int y) {
    boolean stopEvent = false;

    for (Enumeration e = imageControls.elements(); e.hasMoreElements() ;)
    {
      ControlInterface control = (ControlInterface)e.nextElement();
      // Each map area is asked through handleMouseDown on release; the first that accepts it keeps
      // the panel's own action from running.
      if (control.handleMouseDown(event, x, y)) {
        stopEvent = true;
        break;
      }
    }
    if (!stopEvent) myControl.action();


    return super.mouseUp(event, x, y);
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

  public ExtendedImagePanel(){
  }

  public ExtendedImagePanel(ControlInterface control){
    myControl = control;
  };

  public ExtendedImagePanel( java.awt.Image image, ControlInterface control ) {
    super(image);
    myControl = control;
  };
  public ExtendedImagePanel( java.net.URL imageURL, ControlInterface control )
  throws MalformedURLException{
    super(imageURL);
    myControl = control;
  };

  public void init(PropertiesDB db, int id) {
    propertiesDB = db;
    controlId = id;
    properties = db.get(id);

    // get reference of myControl
    myControl = (ControlInterface)properties.get("ControlReference");
  };

  public void reInit() {

    if (!appletAddNotifyCalled) return;

    String imageURLS;
    URL imageURL = null;

    imageURLS = (String)properties.get("ImageURL");
    
    // A null or empty ImageURL leaves the image, imageControls and layout from any earlier reInit
    // untouched.
    if ((imageURLS != null) && (!imageURLS.equals(""))) {
      try {
        imageURL = myControl.convertToURL(imageURLS);
        setImage(imageURL);
      } catch (MalformedURLException e) {
        new ErrorDialog("ExtendedImagePanel.init(): Malformed URL "+e);
      }
      
      // obtain mapAreas id
      int[] mapAreaControlIds = (int[])properties.get("MapAreas");
      // Old map area controls and layout are dropped before rebuilding, so a repeated reInit does
      // not add them twice.
      imageControls = new Vector();
      mapPlacementLayout = null;

      if (mapAreaControlIds != null) {

        for(int i=0; i<mapAreaControlIds.length; i++) {
          ControlInterface control = Control.createControl(propertiesDB, mapAreaControlIds[i]);
          // An id that createControl cannot build is reported and skipped; the remaining ids are
          // still added.
          if (control!=null) {
            imageControls.addElement(control);
          }
          else {
            new ErrorDialog("ContainerControl.init(): could not create HotspotControl " + mapAreaControlIds[i]);
          }
        }
        
        mapPlacementLayout  = new MapPlacementLayout(propertiesDB, controlId);
      }
    }
  }


public boolean isParkable() {
  return false;
}

}
