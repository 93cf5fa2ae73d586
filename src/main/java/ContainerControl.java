/*
 * Manages a group of child controls drawn on one panel, which may be wrapped in a scrolling panel
 * or placed in its own frame, and may be laid out as a table of rows. init builds the panel,
 * creates the children from the shared PropertiesDB, adds them, installs a PlacementLayout, reads
 * TableFields and ExtendedTable, and then wires observer links through relateControlers. For
 * tables, tableFields maps each row (index currentRow-1) and column to a control ID. getChildren
 * merges the direct children with the current row's controls and caches the result in
 * childrenClone until changeRow clears it. changeRow then redoes observers, the focus chain,
 * submitted data and layout through reInit.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * @see ControlProperties
 */


public class ContainerControl extends Control 
{
 
  /**
   * Looks the ID up in the shared PropertiesDB and returns the control stored under
   * ControlReference. The lookup must yield a table for the ID, since the result is dereferenced
   * without a check.
   */
  public final ControlInterface getControlFromID(int controlId)
  {
        Hashtable controlProperties = this.propertiesDB.get(controlId);
        return (ControlInterface) controlProperties.get("ControlReference");
  }

  /**
   * Keyed by Integer child ID and filled by createChildren. getChildren layers the current table
   * row's controls over a copy of it.
   */
  Hashtable children = new Hashtable();

  ExtendedImagePanel myPanel; 
  Frame frame = null;

  ControlInterface firstFocus = null;
  /**
   * Read from MaxRows in init; addControlerReference links a non-table dependent to the
   * controler's control in every row from 1 up to this value.
   */
  int maxRows = 0; 
  /**
   * One-based display row; every tableFields lookup uses currentRow-1 as the array index.
   */
  int currentRow = 0; 
  /**
   * When set, index r and column c hold the control ID for display row r+1. Index 0 also serves as
   * the template row that getControlFromCurrentRow matches IDs against.
   */
  int [][] // if null then it is not a table
    tableFields = null; 
  ExtendedTable extendedTable = null; 

  /**
   * Created in init after the children are added; reInit calls it, so reInit needs init to have
   * run first.
   */
  PlacementLayout placementLayout = null;


  /**
   * Stamps each child's properties with this container's ID and adds the children that already
   * have an AWT component to myPanel. The order is forward when isNetscape is true and reverse
   * otherwise. Children whose getAWTComponent returns null are added afterwards, in the order met,
   * and then the panel is validated. A child whose properties lack a ControlReference is reported
   * in an ErrorDialog and skipped.
   */
  void addChildren()
  {
  
    int[] childrenID = (int[])
        this.properties.get("Children");
    if (childrenID == null)
      return;
    ControlProperties controlProperties = null;
    boolean isNetscape = ControlApplet.isNetscape();
    Logger.dlog("ContainerControl.addChildren isNetscape="+isNetscape);
    // For Netscape, go from first to last.
    // For other browsers, go from last to first.
    Vector unaddedChildren = new Vector();
    ControlInterface o;
    for (int j=0;j<childrenID.length;j++) {
            // Example with three children: forward order visits 0, 1, 2; reverse order computes i
            // = 3-0-1 = 2, then 1, then 0.
            int i = j;
            if(isNetscape == false)
                i = childrenID.length - j - 1;
            controlProperties = 
                (ControlProperties)this.propertiesDB.get(childrenID[i]);
                controlProperties.put("ContainerID", new Integer(this.controlID));
            o = (ControlInterface)controlProperties.get("ControlReference");
            if (o != null) {
           o.notifyObservers();
                if (o.getAWTComponent() != null) {
                  o.addYourself(this.myPanel);
                    Logger.dlog("ContainerControl.addChildren normal "+o);
                }else
                  unaddedChildren.addElement(o);
            } else {
         new ErrorDialog("ContainerControl.addChildren(): no reference to controlID="+
             controlProperties.get("ControlID")).show();
            }
    }
      // Children without an AWT component are added after all the others.
      for(Enumeration enu = unaddedChildren.elements(); enu.hasMoreElements(); ){
        o = (ControlInterface)enu.nextElement();
        o.addYourself(this.myPanel);
        Logger.dlog("ContainerControl.addChildren no awt "+o);
      }
          
         // Validating lays out the components that were just added, so they get their sizes before
         // first display.
         myPanel.validate();
  }

  /**
   * Converts the table's zero-based first visible row to the one-based rows used here. Without an
   * ExtendedTable the only row is 1.
   */
  public int getFirstRowOnScreen() 
  {   
    if(extendedTable != null)
      return extendedTable.getFirstRowOnScreen()+1;
    else 
      return 1;
  }

  /**
   * Goes through getChildren, so for a table only the current row's controls and the direct
   * children notify.
   */
  public void notifyObservers(){
    Hashtable children = this.getChildren();
    ControlInterface o;
    for (Enumeration en = children.elements(); en.hasMoreElements(); ){
      o = (ControlInterface)en.nextElement();
      o.notifyObservers();
    }
  }

  /**
   * Starts with a fresh controlers list, so links gathered by earlier calls are dropped. Each
   * child then relates itself. For a table, each column's template control in row index 0 relates
   * first, and only if it returns true do that column's controls in the later rows relate too.
   * Every controler collected during these calls finally notifies its observers.
   */
  public boolean relateControlers(){
        controlers = new Vector();
      ControlInterface o;
        for (Enumeration en = children.elements(); en.hasMoreElements(); ){
      o = (ControlInterface)en.nextElement();
      o.relateControlers();
        } 
         if(tableFields != null){
       // Example: with tableFields {{10,11},{20,21}}, column 0 relates control 10, then control 20
       // only if 10 returned true.
       for (int j=0;j<tableFields[0].length;j++) {
         o = this.getControlFromID(tableFields[0][j]);      // j is col 
         if(o.relateControlers() == false) 
           continue;
         for (int i=1;i<tableFields.length;i++) {
           o = this.getControlFromID(tableFields[i][j]);      // j is col 
           o.relateControlers();
         }
       }
     }
     for (Enumeration en = controlers.elements(); en.hasMoreElements(); ){
         o = (ControlInterface)en.nextElement();
         o.notifyObservers();
     }
      return true;
    
  }

        /**
         * Refuses a row change while any submitted child of the current row is dirty. In that case
         * it shows a status message and an ErrorDialog and beeps. Otherwise it clears the status
         * line and allows the change.
         */
        @SuppressWarnings("unchecked")
  public boolean rowChangeAllowed()
  {
    ControlInterface o;
    Hashtable children = this.getChildren();
    Enumeration en = children.elements();
    while( en.hasMoreElements()){
      o = (ControlInterface)en.nextElement();
      if(Control.isSubmitted(o)) {  // o is submitted
        if (o.isDirty()) {
          this.statusShow.showStatus("Use Submit/Clear before row change",2000);
      new ErrorDialog("ContainerControl.RowChangeAllowed: \nRow change is not allowed\nUse Submit/Clear before row change").show();
          beep();
          return false;
        }
      }
    }
    this.statusShow.showStatus("",1);
    return true;
  }

  /**
   * When init created a scrollable panel, it wraps myPanel, so it is the outermost component to
   * hand to a parent.
   */
  public Component getAWTComponent()
  {
    if( scrollablePanel != null)
      return scrollablePanel;
    else 
      return myPanel;
  }

  /**
   * Resolves FirstFocusID to the matching control of the current row once and caches it in
   * firstFocus, so later calls reuse that control. Editing then starts at the first visible
   * parkable control along the focus chain from there.
   */
  public void beginEditing(){ 
        // Use code below to page into current row at places other than start
        if(firstFocus == null) {
      Object temp = properties.get("FirstFocusID");
      if(temp != null) {
        int id = ((Integer) temp).intValue();
        id = getControlFromCurrentRow(id);
        Hashtable hash = propertiesDB.get(id);
            if(hash != null) {
          temp = hash.get("ControlReference");
        if(temp != null)
          firstFocus = (ControlInterface)temp;
            }
      }
  }
  this.beginEditingFrom(firstFocus);
  }

  /**
   * Logical pixel size of the design, read from LogicalWidth and LogicalHeight in init and used to
   * size the inner panel when scrolling is needed.
   */
  int innerWidth, innerHeight;
  ScrollablePanel scrollablePanel; // when needed
  Panel innerPanel;
  public int getMaxRows(){return maxRows;}
  /**
   * Records the applet and loads a non-empty BackgroundURL, resolved by convertToURL, as myPanel's
   * image. The applet is then passed on to every direct child.
   */
  public void appletAddNotify(Applet applet)
  {
    this.setApplet(applet);
    String urlString = (String)properties.get("BackgroundURL");
    if (urlString != null && !urlString.equals("")) {   
            URL url = null;
    try {
      url = convertToURL(urlString);
    } 
    catch(MalformedURLException me) {
      new ErrorDialog("ContrainerControl.afterInit(): backgroung image specified not found").show();
    }
        myPanel.setImage(url);
    }
    for(Enumeration enu = children.elements() ; enu.hasMoreElements(); )
      ((ControlInterface)enu.nextElement()).appletAddNotify(applet);
  }


  /**
   * Without a frame, puts the outermost component in the Center of the given container. For a
   * FramedForm the component already sits in its own frame, which is shown instead, and the
   * container is left untouched. Either way every direct child receives this control's applet
   * context.
   */
  public void addYourself(Container container)
  {
    if( frame == null){
      Component component = this.getAWTComponent();
      if( component != null)
        container.add("Center",this.getAWTComponent());	
    }
    else{ 
        frame.show();
    }
        ControlInterface control = null;
    for(Enumeration enu = children.elements() ; enu.hasMoreElements(); ) {
          control = (ControlInterface)enu.nextElement();
            control.setAppletContext(this.getAppletContext());
    }
    
  }

  /**
   * Only children accepted by Control.isSubmitted record their data. The set comes from
   * getChildren, so a table saves only the current row.
   */
  public void saveLastSubmittedData()
  {
    Hashtable children = this.getChildren();
    ControlInterface o;
    for (Enumeration en = children.elements(); en.hasMoreElements(); ){
      o = (ControlInterface)en.nextElement();
      if(Control.isSubmitted(o)) {  // o is submitted
          o.saveLastSubmittedData();
      }
    }
  }

  public String getData()
  {
      return "Bla Bla";
  }

  Hashtable childrenClone = null;
  /**
   * Returns the cached set when there is one. Otherwise a non-table caches children itself. A
   * table caches a copy of children plus the current row's controls keyed by ID, so children is
   * not changed. The table case needs currentRow to lie within 1..tableFields.length.
   */
  public Hashtable getChildren() {
    if(childrenClone != null)
      return childrenClone;
      childrenClone = children;
    if(tableFields != null) {
      childrenClone = (Hashtable)children.clone();
      for (int j=0;j<tableFields[currentRow-1].length;j++) {
      int id = tableFields[currentRow-1][j];
      Hashtable hash = propertiesDB.get(id);
      ControlInterface control = (ControlInterface)hash.get("ControlReference");
      childrenClone.put(new Integer(id), control);
    }
    }
    return childrenClone;
  }

  /**
   * Looks only in the direct children, not the row controls that getChildren adds, and the ID must
   * be present there.
   */
  public String getData(int id)
  {
    return ((ControlInterface)children.get(new Integer(id))).getData();
  }

  public int getRowNum()
  { 
    return currentRow;
  }

  /**
   * Without an ExtendedTable, one row fills the page.
   */
  public int getRowsPerPage() 
  {   
    if(extendedTable != null)
            return extendedTable.getRowsPerPage();
    else 
            return 1;
  }

  public int getSelectedIndex()
  {
        return 0;
  }

  /**
   * Maps a template ID from row index 0 to the control in the same column of the current row. IDs
   * not found there, or any ID when there is no table, come back unchanged. Example: with
   * {{10,11},{20,21}} and currentRow 2, 11 becomes 21 and 30 stays 30.
   */
  public int getControlFromCurrentRow(int id)
  {
        if(tableFields == null)
            return id;
        for (int j=0;j<tableFields[0].length;j++) {
      if(tableFields[0][j] == id)
              return tableFields[currentRow-1][j];
        }
        return id;
  }

  /**
   * Returns the control in o's column for the given one-based row, or o itself outside a table.
   * Example: column 1 and row 2 in the table above give control 21.
   */
  public ControlInterface getControlFromNextRow(ControlInterface o, int currentRow)
  {
    if(o.inTable() == false)
        return o;
    int col  = o.getCurrentColumn();
    int id = tableFields[currentRow-1][col]; //-1 to return from displayed row to internal row
    return getControlFromID(id);
  }

  /**
   * Controls with observers registered through addControlerReference; relateControlers recreates
   * the list and notifies each entry.
   */
  Vector controlers;
        @SuppressWarnings("unchecked")
  private void addControler(ControlInterface o)
  {
    if(controlers.contains(o) == false)
      controlers.addElement(o);
  }

  public void beginEditingFrom(ControlInterface control)
  {
    // The counter ends the walk after 1000 steps even if the Prev/Next links form a circle; a null
    // start or a chain with no visible parkable control begins no editing.
    int ii =0;
    // Follow the focus chain, at most 1000 steps, to the first visible parkable control.
    for (; control != null && ii++ < 1000; control = control.getNextControl()) {
      if (control.isVisible() && control.isParkable()) {
        control.beginEditing();
        break;
      }
    }
  }

  /**
   * Relinks the focus neighbours of every control in the current row so that tabbing follows the
   * displayed row. There is nothing to do without a table.
   */
  public void resolveFocusChainForTables(){
    if(tableFields == null )
      return;
    for (int j=0;j<tableFields[currentRow-1].length;j++) {
      this.resolveFocusChain(tableFields[currentRow-1][j]);
    }
  }

  /**
   * Stores the new one-based row and drops the cached children so getChildren rebuilds them for
   * that row. The table then moves to the zero-based row, each control of the new row gets the
   * change, and reInit runs. The cache must be cleared before getChildren is called, or the old
   * row's controls would receive the change.
   */
  @Override
  public void changeRow(Integer row){
    currentRow = row.intValue();
    childrenClone = null; // will calculate them agein
    if(extendedTable != null)
      extendedTable.changeRow(currentRow-1);// display row starts with 1
    Hashtable children = this.getChildren();
    ControlInterface o;
    for (Enumeration en = children.elements(); en.hasMoreElements(); ){
        o = (ControlInterface)en.nextElement();
        o.changeRow(row);
    }
    this.reInit();
  }//changeRow

  /**
   * Order matters: beforeInit runs first, the panel is sized before the children are added, and
   * TableFields and ExtendedTable are read only after addChildren and the layout. relateControlers
   * and afterInit come last.
   */
  public void init(PropertiesDB propertiesDB,int controlID)
  {
    this.beforeInit(propertiesDB,controlID);
    myPanel = new ExtendedImagePanel(this); 
    // Compare the logical size against the target size.
    // If the inner size exceeds the target size then we use a scrollable panel.

    innerWidth = getPixelDimension(this.getControlProperties(), "LogicalWidth");
    innerHeight = getPixelDimension(this.getControlProperties(), "LogicalHeight");

    Rectangle dimensions = Control.getPixelDimensions(this.getControlProperties());
    Dimension logicalSize=new Dimension(innerWidth, innerHeight);
    Dimension containerSize=new Dimension(dimensions.width, dimensions.height);

    // Example: a 400x300 design in a 500x400 area fits, so no scrollbars are needed and the
    // logical size becomes the container size. A 600x300 design in the same area takes the
    // scrolling branch.
    if ((innerWidth <= dimensions.width) && (innerHeight <= dimensions.height)) {
      // We can fit the entire design within the container's display area so we
      // don't need a scrollbar.
  
      // Set the maximum size equal to the container's size so that excess
      // area is filled with the background color of the container.
      logicalSize=containerSize;
      this.setComponentDimensions(this.myPanel, this.properties);
    } else {
      // Try to scroll the design.
      ScrollableBorderLayout layout=
          new ScrollableBorderLayout(logicalSize, containerSize);
  
      // Allocate the scrollable panel.
      scrollablePanel=new ScrollablePanel(ScrollablePanel.BOTH,
                                            layout);
  
      // Allocate internal panel of scrollable panel.  LogicalWidth, and
      // LogicalHeight correspond to the surface area of the internal panel.
      scrollablePanel.resizeInnerPanel(this.innerWidth, this.innerHeight);

      // Fetch the inner panel.
      innerPanel = scrollablePanel.getInnerPanel();

      innerPanel.setLayout(new BorderLayout());
      // Place the custom layout within the inner panel.
      innerPanel.add("Center",this.myPanel);
  
      // Apply positional placement to top level scrollable panel.
      this.setComponentDimensions(this.scrollablePanel, this.properties);

      // Make room in the myPanel for the controls.
      myPanel.reshape(0,0,this.innerWidth, this.innerHeight);
    }

    // Boolean.valueOf gives true only for the text "true" in any case, so a missing FramedForm
    // counts as false.
    if(Boolean.valueOf((String)properties.get("FramedForm")).booleanValue()){
      String name = this.getName();
      if( name == null)
        name = "(ControlName)";
      frame = new ClosableFrame(name);
      frame.setLayout(new BorderLayout());
      frame.add("Center",this.getAWTComponent());
      frame.resize(dimensions.width,
                   dimensions.height);
    }
    setComponentProperties(myPanel,properties);
    // MaxRows and InitialRow must be present as Integer values, since they are cast and unboxed
    // without a check.
    maxRows = ((Integer) properties.get("MaxRows")).intValue();
    currentRow = ((Integer) properties.get("InitialRow")).intValue();
    this.createChildren(propertiesDB,controlID);
    this.addChildren(); 
    placementLayout = 
        new PlacementLayout(propertiesDB,controlID,logicalSize);
    myPanel.setLayout(placementLayout);
    tableFields = (int[][]) this.properties.get("TableFields"); // if NULL, => not table
    extendedTable = (ExtendedTable) this.properties.get("ExtendedTable");
    if(extendedTable != null)
      extendedTable.changeRow(currentRow-1);// display row starts with 1

    this.relateControlers(); 
    this.afterInit();
  }// init

  /**
   * Runs after a row change: base reInit, then observer notification and focus relinking for the
   * current row, then a snapshot of submitted data, and finally a refreshed placement layout and a
   * new layout pass on myPanel.
   */
  @Override
  public void reInit(){
    super.reInit();
    notifyObservers();
    this.resolveFocusChainForTables();
    saveLastSubmittedData();
    placementLayout.reInit();
    myPanel.layout();
  }

  /**
   * Reads the control's PrevID and NextID, maps them into the current row, and links both
   * directions. The previous control's next and the next control's previous both become this
   * control. Both IDs must resolve to controls, since the results are used unchecked.
   */
  public void resolveFocusChain(int controlId)
  {
    Hashtable hash = this.propertiesDB.get(controlId);
    ControlInterface me = (ControlInterface)hash.get("ControlReference");
    int prevID = ((Integer) hash.get("PrevID")).intValue();
    int nextID = ((Integer) hash.get("NextID")).intValue();
    prevID = getControlFromCurrentRow(prevID);
    nextID = getControlFromCurrentRow(nextID);
    ControlInterface o = this.getControlFromID(prevID);
    me.setPrevControl(o);
    o.setNextControl(me);
    o = this.getControlFromID(nextID);
    me.setNextControl(o);
    o.setPrevControl(me);
  }

  /**
   * When UnitsOfMeasurement is set, copies it and Factor into each child's properties so the
   * children measure as this container does. Each child also gets ContainerID. A control is
   * created through Control.createControl when none is registered yet. Created children go into
   * children, and failures are reported and skipped.
   */
  @SuppressWarnings("unchecked")
  void createChildren(PropertiesDB propertiesDB,int controlID)
  {
    Object unitsOfMeasurement = this.properties.get("UnitsOfMeasurement");
    Object factor = this.properties.get("Factor");

    ControlInterface controlReference=null;

    // If children is null then container has no children and so we can bail.
    int[] childrenID=(int[]) this.properties.get("Children");
    if (childrenID == null) return;

    ControlProperties controlProperties = null;

    // Propagate certain attributes of this container to the children.
    for (int i=0,childrenIDLength=childrenID.length;i<childrenIDLength;i++) {
      controlProperties=(ControlProperties)propertiesDB.get(childrenID[i]);
      if (unitsOfMeasurement != null) {
        controlProperties.put("UnitsOfMeasurement", unitsOfMeasurement);
        controlProperties.put("Factor", factor);
        propertiesDB.put(childrenID[i], controlProperties);
      }
      controlProperties.put("ContainerID", new Integer(this.controlID));
      controlReference=(ControlInterface)controlProperties.get("ControlReference");
      if (controlReference == null){
        controlReference = Control.createControl(propertiesDB,childrenID[i]);
      }
      if( controlReference != null){
        children.put(new Integer(childrenID[i]),controlReference);
      } 
      else {  
        new ErrorDialog("ContainerControl.init(): could not create controlID "+childrenID[i]).show();
      }
    } // for
  }
  
  public ExtendedAWTComponentInterface getExtendedAWTComponent() {
        return null;
    }

  
  /**
   * Converts the table's zero-based last visible row to one-based. Without a table, every row up
   * to maxRows counts as on screen.
   */
  public int getLastRowOnScreen() {
      if(extendedTable != null)
        return extendedTable.getLastRowOnScreen() + 1;
    
      return getMaxRows();
  }
  
  
// register dependent as observer of controler (of the matching table rows)
  public void addControlerReference(ControlInterface dependent, ControlInterface controler) {
    
    // A dependent inside a table observes only the controler's control in its own row. A dependent
    // outside a table observes the controler's control in every row from 1 to maxRows when the
    // controler is in a table, or just the controler otherwise. Each observed control is recorded
    // once in controlers.
    if (dependent.inTable()){
        controler = getControlFromNextRow(controler, dependent.getRowNum());
        controler.addObserver(dependent);
        addControler(controler);
    }
    else {
      if (controler.inTable()){
        for (int i = 1; i <= maxRows; i++) {
          controler = getControlFromNextRow(controler, i);
          controler.addObserver(dependent);
          addControler(controler);
        }
      } else {
          controler.addObserver(dependent);
          addControler(controler);
      }
    }
    
  }
  
}
