/*
 * Contract that every form control fulfils so containers and the applet can drive it without
 * knowing its concrete type. It covers the lifecycle (beforeInit, init, afterInit, reInit),
 * placement on AWT containers, a two-way focus chain, table rows, data entry and submission, and
 * observer links. Extending Observer lets a control watch the controls it depends on. addObserver
 * and notifyObservers let the same control be watched in turn.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Font;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Observer;

/**
 * @see Control
 * @see ContainerControl
 */
public interface ControlInterface extends java.util.Observer, Paintable{
  public final static String CLASS_SEPARATOR=":";
         void moveToFront();
	 boolean controlChangeAllowed(ControlInterface control);
	 public int getRowNum();  
     public boolean isVisible();
     public void    addObserver(Observer observer);
     public void showStatus();
    public  int getCurrentColumn();
    public void setFrameCursor(Event event);
    public int getCursor();
    void followLink();
	void	setAppletContext( AppletContext context );
	AppletContext	getAppletContext();
    void setApplet( Applet applet);
    Applet getApplet();
	boolean	rowChangeAllowed();
	public void	saveLastSubmittedData();
	public boolean isDirty();
	Font getFont();
	public void action();
	public	ControlInterface getNextControl();
	public	void setNextControl(ControlInterface control);
	public void changeRow(Integer rowNumber); // case when containerControl's row is changed
	public void init(PropertiesDB propertiesDB, int controlID);
  public void beforeInit(PropertiesDB propertiesDB, int controlID);
  public void reInit();
  /**
   * Takes no ID and works on the control itself, unlike ContainerControl.resolveFocusChain(int).
   */
  public void resolveFocusChain();
  public ExtendedAWTComponentInterface getExtendedAWTComponent(); 
  public boolean isMultiple();
  public boolean toggleControl(Event event);
	public	ControlInterface getPrevControl();
	public	void setPrevControl(ControlInterface control);
  public void afterInit();
  public void notifyObservers();
  public void notifyObservers(Object arg);
  /**
   * ContainerControl treats false from a table column's template control as a signal to skip that
   * column's other rows.
   */
  boolean relateControlers();
  public void beginEditing();
	public	void	appletAddNotify(Applet applet);
	public	boolean handleMouseMove(Event evt,int x,int y);
	public	void clearForm();
	public	void submitForm();
    public URL convertToURL(String urlName) throws MalformedURLException;
	public	void resetData();
	public String getData();
	public String getPropertyData();
	public	String setData(String dataIn);
	String getName();
	Hashtable getControlProperties();
	public	Rectangle setBounds( Rectangle newBounds );
	public	Rectangle getBounds();
	/**
	 * beginEditingFrom starts editing only on a control that is both visible and parkable.
	 */
	public	boolean isParkable();
	public	boolean handleMouseDown(Event evt,int x,int y);
	public	void requestFocus();
	public	Component getFocusAWTComponent();
	public	Component getAWTComponent();
	public	Color getColor();
	public	boolean	setVisible(boolean	isVisible);
	/**
	 * When true, getCurrentColumn and getRowNum place the control in the container's TableFields
	 * grid.
	 */
	public	boolean	inTable();
	void    addYourself(Container container);
	public	boolean	checkValidity();
	public	boolean	editingShouldEnd(Event event,boolean exiting);
	void    beep();
	public	void endEditing();
	public	String setHelpText(String helpText);
	public	String getHelpText();
  public int getSelectedIndex();
  public String getSubmitData();
}
