/*
 * Applet that hosts one top-level control. init detects the browser kind, sets up logging and
 * status output, and reads the ControlID parameter. It then obtains the shared PropertiesDB
 * through ControlManager, creates the control and adds it to itself under a BorderLayout. start
 * validates the layout and begins editing in the control. netscapeFlag is static, so isNetscape
 * gives the same answer to every caller in the JVM, including ContainerControl.addChildren.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.KeyboardFocusManager;
import java.util.Collections;
import java.util.Hashtable;

public class ControlApplet extends Applet{
  int controlID;
  PropertiesDB propertiesDB;
  Hashtable controlProperties;
  ControlInterface control;
  int onceFlag = 0;

  private static boolean netscapeFlag = true;

  /**
   * Parameter descriptions in name, type, description order, returned by getParameterInfo.
   */
  private static final String[][] pinfo =
  {
    {"ControlID","int","The Main Control ID"},
    {"PropertiesFile","String","The properties file"},
    {"cabbase","String","the cabbase file(for explorer 3)"}
  };

  @Override
  public String[][] getParameterInfo() {
    return pinfo;
  }

    
        public
    static boolean isNetscape(){
            return netscapeFlag;
  }

  public String getData() {
    return control.getData();
  }

  @Override
  public void start() {
    validate();
    if (control != null)
      control.beginEditing();
    else
      System.out.println(System.currentTimeMillis()+"\tControlApplet.start\tError:no control");
  }

  public String getAppletInfo() {
    return "Written by Example Author\n Copyright\t(c)\t1997, Example Company,\tAll\tRights Reserved.";
  }

        @SuppressWarnings("deprecation")
  public void init() {
   // has to be first since the logging setup below depends on it
   netscapeFlag = this.getAppletContext().getClass().getName().indexOf("etscape") >= 0;
   // This first logging choice is made before the Debug property is known and is revisited once it
   // has been read below.
   if(ErrorDialog.debug) {
    if(this.isNetscape())
      Logger.getDefaultLogger().setLogModeStream(System.out);
    else
      Logger.getDefaultLogger().setLogModeList();
   } else
      Logger.getDefaultLogger().setLogModeStream(System.out);

  StatusShow statusShow = StatusShow.getInstance();
  statusShow.setAppletContext(this.getAppletContext());
  // Tab and Shift-Tab go to the controls, which follow the form's PrevID/NextID chain
  setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);
  setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);

    String controlIDString = this.getParameter("ControlID");
    if(controlIDString == null){
      // Without a ControlID parameter, a fixed default ID is used.
      controlIDString = "1000"; 
      System.out.println("ControlApplet.init using default controlid");
    }
    if( controlIDString == null){
      new ErrorDialog("init: could not find parameter\tControlID in html tag").show();
    }   
    else {
      // If parsing fails, controlID keeps its field default of 0 and init continues with that
      // value.
      try{
      controlID = Integer.parseInt(controlIDString);
      }
      catch(NumberFormatException NFE){
            new ErrorDialog("init: could not parse ControlID string\tto Integer:\t"+controlIDString).show();
      }
    } 

    // get the propetiesDB
    int attempts = 0;
    // Asks ControlManager at most twice, sleeping 1000 ms in between; an exception counts as a
    // failed try. After the second failure an ErrorDialog is shown and init returns with no
    // control created.
    while( propertiesDB == null) {
      ++attempts;
      try {
        propertiesDB = ControlManager.getPropertiesDB(this);
      } catch (Exception e) {}/*ignored exception - we test if propertiesDB null below*/
      if (propertiesDB != null)
        break;
      if (attempts > 1) {
        new ErrorDialog("ControlApplet.init(): could not find ControlManager applet").show();
        return;
      }
      try { Thread.sleep(1000); } catch(InterruptedException I) {}
    }

    Hashtable hash = propertiesDB.get(controlID);
    // Debug is stored as text, so only "true" in any case turns debugging on; a missing entry for
    // controlID turns it off.
    ErrorDialog.debug = hash != null && Boolean.valueOf((String) hash.get("Debug")).booleanValue();
    if(ErrorDialog.debug)
      {if(this.isNetscape())
        Logger.getDefaultLogger().setLogModeStream(null);
        Logger.getDefaultLogger().setLogModeList();
      }

      // Exceptions while creating or attaching the control are reported rather than thrown,
      // leaving control null, which start then logs.
      try {
        control = Control.createControl(propertiesDB,controlID); 
        this.setLayout(new BorderLayout());
        control.addYourself(this);
        control.appletAddNotify(this);
      } catch(Exception e) {
        new ErrorDialog("init: couldn't\tcreate requested control "+controlIDString+",e="+e).show();
      }
  }

        @Override
  public boolean handleEvent(Event evt) {
    // note that this will catch evry event that occurs -- even if it is consumed by others
    // call super.handleEvent to enable the execution of events of subobjects ...
    return super.handleEvent(evt);
  }


}
