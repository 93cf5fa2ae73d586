/*
 * Builds a scrolling table of form controls from one properties-database entry. init reads the
 * table's pixel geometry and builds a bordered background with a fixed title strip above a
 * vertically scrolling body. It then draws the divider lines and creates the title controls and
 * MaxRows rows of column controls. Row 0 reuses the configured column controls, and each later row
 * gets newly numbered clones that refer back to them through DefaultID and are shifted down by
 * rowHeight. The resulting ID grid goes into the container's properties. appletAddNotify, which
 * needs init first, sizes the scrollbar and notifies every cell, and changeRow moves a highlight
 * and scrolls that row into view.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.util.Hashtable;
import java.util.Vector;

public class ExtendedTable extends ExtendedPanel implements ExtendedAWTComponentInterface
{
  /**
   * Control whose properties describe this table; it supplies the line colour and the applet, and
   * is recorded as the last control on focus.
   */
  ControlInterface myControl;
                            // Hold the size of the table and its rows
  int titleHeight;
  /**
   * Pixel height of one row; every row/pixel conversion divides or multiplies by it, so it must be
   * nonzero.
   */
  int rowHeight;
  int innerHeight;          // Height of the inner panel: (# rows) * rowHeight, at least totalHeight
  int innerWidth;
  int totalWidth;           // This is the total width & height with scroller bars
  int totalHeight;
  int rowsNum;              // Number of rows
  /**
   * Absolute pixel origin of the table; it is subtracted from child control coordinates to make
   * them relative to the table's panels.
   */
  int x0, y0;

  int pageHeight;           // Visible height of the table body in pixels: the total
                            // height minus the title and the borders. Also used as
                            // the scrollbar's page increment.
  int[][] fields;           // Control ID's of the controls in the table
  int lastColumn;           // x pixel value at the end of the last column in the table
  boolean addLineDividers;  // Should the table create the line dividers between columns.  
  ExtendedPanel backgroundPanel, titlePanel;
  ScrollablePanel scrollablePanel;
  Scrollbar scrollbar;
  ExtendedPanel tablePanel;
  PropertiesDB propertiesDB;
                            // Control ID's of the title controls
                            // and of the table's column controls.
  int[] titleControls, tableControls;
  String[] tableControlsData;

  /**
   * Both map an Integer control ID to the ControlInterface created for it; IDs whose creation
   * returned null are absent.
   */
  Hashtable titleControlsHash = new Hashtable();
  Hashtable tableControlsHash = new Hashtable();
  int[] columnsOffset;      // An integer array of pixel value offsets 
                            // between the table's columns

  StaticRectangleControl rowRectangle;

  public void afterInit()
  {
  }

  /**
   * The end point is passed in the width and height slots of the Rectangle, so StaticLineControl
   * receives the two end points as given.
   */
  private void addLineDivider(int x1, int y1, int x2, int y2, ExtendedPanel panel)
  {
    Rectangle rectangle = new Rectangle(x1, y1, x2, y2);
    Color color = myControl.getColor();
    StaticLineControl line = new StaticLineControl(rectangle, color);
    line.addYourself(panel);
  }

  public boolean gotFocus(Event e, Object message)
  {
    Control.setLastControl(myControl);
    return true;
  }

  /**
   * Converts a control's absolute position into one relative to the title panel by subtracting the
   * table origin, writing the result back into the same properties. Example: table at (100,50),
   * control at (130,55) gives (30,5).
   */
  public void adjustToTitlePosition(Hashtable properties, int x0, int y0)
  {
    Rectangle rectangle = Control.getPixelDimensions(properties);
    int x = rectangle.x - x0;
    int y = rectangle.y - y0;
    rectangle.reshape(x, y, rectangle.width, rectangle.height);
    Control.putPixelDimensions(properties, rectangle);
  }

  /**
   * Rounds the scroll offset up to whole rows, giving the first fully visible row (zero-based).
   * Example: rowHeight 20, offset 30 gives 49/20 = 2, because row 1 (pixels 20 to 40) is partly
   * hidden.
   */
  public int getFirstRowOnScreen( )
  {
    int val = scrollbar.getValue( );
    return (val + rowHeight - 1) / rowHeight;
  }

  public Component getAWTComponent()
  {
    return this;
  }

  public String getSelectedItem()
  {
    return "";
  }

  public void beginEditing()
  {
  }

  public void appletAddNotify()
  {
    // Scroll range is 0 to innerHeight with a visible amount of pageHeight; the current value is
    // kept so a re-add does not jump back to the top.
    scrollbar.setValues(scrollbar.getValue(), pageHeight, 0, innerHeight);
    scrollbar.setLineIncrement(rowHeight);
    scrollbar.setPageIncrement(pageHeight);

    Applet myApplet = myControl.getApplet();
    // Walks every cell in the ID grid built by createTableControls, so fields must already exist.
    for (int i = 0; i < fields.length; i++)
    {
      for (int j = 0; j < fields[i].length; j++)
      {
        Hashtable hash = propertiesDB.get(fields[i][j]);
        ControlInterface control = (ControlInterface)hash.get("ControlReference");
        control.appletAddNotify(myApplet);
      }
    }
  }

  public boolean checkValidity()
  {
    return true;
  }

  public String getData()
  {
    return "";
  }

  public String setData(String data)
  {
    return getData();
  }

  public int getRowsPerPage()
  {
    // Whole rows that fit in the body; with pageHeight 178 and rowHeight 20 this is 8.
    return pageHeight / rowHeight;
  }

  public void addItem(String item)
  {
  }
  public void endEditing(Event e)
  {
  }

  private void createTitleControls(Hashtable properties, PropertiesDB propertiesDB)
  {
    // A table with no TitleControls entry simply has no title controls.
    titleControls = (int[])properties.get("TitleControls");
    if (titleControls == null)
      return;

    for (int i = 0; i < titleControls.length; i++)
    {
      Hashtable hashtable = propertiesDB.get(titleControls[i]);
      // Title controls count as row 1 and are positioned against the title panel. Their stored
      // properties are changed in place before the control is created from them.
      hashtable.put("CurrentRow", new Integer(1));
      adjustToTitlePosition(hashtable, x0, y0);

      ControlInterface control = Control.createControl(propertiesDB, titleControls[i]);
      // A control that cannot be created is skipped and left out of titleControlsHash.
      if (control == null)
        continue;
      titleControlsHash.put(new Integer(titleControls[i]), control);
      control.addYourself(titlePanel);
    }
  }

  public int getSelectedIndex()
  {
    return 0;
  }

  public int setSelectedIndex(int i)
  {
    return -1;
  }

  /**
   * Like adjustToTitlePosition, but the body panel starts below the title strip, so titleHeight is
   * also subtracted. Example: origin (100,50), title 20, control at (130,75) gives (30,5).
   */
  public void adjustToTablePosition(Hashtable properties, int x, int y)
  {
    Rectangle rectangle = Control.getPixelDimensions(properties);
    int x0 = rectangle.x - x;
    int y0 = rectangle.y - y - titleHeight;
    rectangle.reshape(x0, y0, rectangle.width, rectangle.height);
    Control.putPixelDimensions(properties, rectangle);
  }

  private int adjustCreateControl(int rowNum, int defaultControl)
  {
    // Takes the next value of the shared static ID counter, so every generated cell gets an ID
    // distinct from the others handed out through that counter.
    int controlID = Control.nextControlId++;
    // DefaultID links the new cell to its row-0 column control, and CurrentRow is one-based, so
    // rowNum 3 is stored as 4.
    String initStr = "Integer ControlID=" + String.valueOf(controlID) + "\n" +
          "Integer DefaultID=" + String.valueOf(defaultControl) + "\n" +
          "Integer CurrentRow=" + (rowNum + 1);
    ControlProperties controlProperties = new ControlProperties(initStr,propertiesDB);
    String s = (String)controlProperties.get("MaskString");
    // If the properties carry a MaskString, a Mask object is built from it. A failure is only
    // printed, and the cell is still created without a Mask.
    if (s != null)
    {
      try
      {
        Vector vector = (Vector)(new MaskCreator()).createObject(s,propertiesDB,controlProperties);
        controlProperties.put("Mask", vector);
      }
      catch (Exception exception)
      {
        System.out.println("ExtendedTable.createTableControls(): " + exception);
      }
    }
    adjustToTablePosition(controlProperties, x0, y0);
    Rectangle rectangle = Control.getPixelDimensions(controlProperties);
    // Shifts the cell down by whole rows. With rowHeight 20, rowNum 3 moves it 60 pixels below the
    // row-0 position.
    int i = rectangle.y + rowNum * rowHeight;
    rectangle.reshape(rectangle.x, i, rectangle.width, rectangle.height);
    Control.putPixelDimensions(controlProperties, rectangle);
    propertiesDB.put(controlID, controlProperties);
    return controlID;
  }

  private void setComponents(Hashtable properties)
  {
    // Null layouts everywhere, because every child is placed by explicit pixel bounds.
    setLayout(null);

    backgroundPanel = new ExtendedPanel();
    backgroundPanel.setLayout(null);
    // The background sits one pixel inside the black border rectangle drawn on the table itself.
    backgroundPanel.reshape(1, 1, totalWidth - 2, totalHeight - 2);
    add(backgroundPanel);

    StaticRectangleControl rectangle = new StaticRectangleControl(new Rectangle(0, 0, totalWidth - 1, totalHeight - 1), Color.black);
    rectangle.addYourself(this);

    titlePanel = new ExtendedPanel();
    titlePanel.setLayout(null);
    titlePanel.reshape(0, 0, totalWidth - 2, titleHeight);

    scrollablePanel = new ScrollablePanel(ScrollablePanel.VERTICAL);
    // Body height is the total minus the title and the two border pixels. Example: totalHeight 200
    // and titleHeight 20 give 178.
    pageHeight = totalHeight - titleHeight - 2;

    scrollablePanel.reshape(0, titleHeight, totalWidth - 2, pageHeight);
    scrollablePanel.resizeInnerPanel(innerWidth, innerHeight);
    tablePanel = scrollablePanel.getInnerPanel();
    tablePanel.setLayout(null);
    backgroundPanel.add(titlePanel);
    backgroundPanel.add(scrollablePanel);
    scrollbar = scrollablePanel.getVerticalScrollbar();

    // Highlight for the selected row. It is built before addLineDividers sets lastColumn, and
    // changeRow recomputes its bounds from the final lastColumn.
    rowRectangle = new StaticRectangleControl(new Rectangle(0, 0, lastColumn - 1, rowHeight - 2), 
      myControl.getColor());
    rowRectangle.addYourself(tablePanel);
  }

  public void changeRow(int rowNum)
  {
    // rowNum is zero-based here: row 2 with rowHeight 20 is drawn at y = 40.
    rowRectangle.setBounds(new Rectangle(0, rowNum * rowHeight, lastColumn - 1, rowHeight - 2));
    rowRectangle.setVisible(true);
    // Scrolls only when the row is not fully visible. It then puts the row's top at the top of the
    // body, and handleScroll makes the panel follow the new scrollbar value.
    if (!(getFirstRowOnScreen() <= rowNum && getLastRowOnScreen() >= rowNum))
    { // row not seen on screen, scroll to display the selected line
      scrollbar.setValue(rowNum * rowHeight);
      scrollablePanel.handleScroll(null);
    }
  }

  public void init(PropertiesDB propertiesDB, int controlID)
  {
    this.propertiesDB = propertiesDB;
    Hashtable properties = propertiesDB.get(controlID);
    myControl = (ControlInterface)properties.get("ControlReference");
    x0 = Control.getPixelDimension(properties, "x");
    y0 = Control.getPixelDimension(properties, "y");
    totalWidth = Control.getPixelDimension(properties, "Width");
    totalHeight = Control.getPixelDimension(properties, "Height");
    titleHeight = Control.getPixelDimension(properties, "TitleHeight");
    rowHeight = Control.getPixelDimension(properties, "RowHeight");
    rowsNum = ((Integer)properties.get("MaxRows")).intValue( );
    columnsOffset = (int[])properties.get("ColumnsOffset");
    innerWidth = totalWidth;
    // Body height covers all rows but never less than the whole table, so a short table still
    // fills its area.
    innerHeight = rowsNum * rowHeight;

    if (innerWidth < totalWidth)
      innerWidth =  totalWidth;
    if (innerHeight < totalHeight)
      innerHeight = totalHeight;

    // Order matters: the panels must exist before dividers and controls are added to them, and
    // addLineDividers sets lastColumn, which changeRow uses.
    setComponents(properties);
    addLineDividers(properties, propertiesDB);

    createTitleControls(properties, propertiesDB);
    createTableControls(properties, propertiesDB);

    // Publishes the cell ID grid and this table in the container's properties so the container can
    // reach the table's rows.
    int containerId = ((Integer)properties.get("ContainerID")).intValue();
    Hashtable hashtable = propertiesDB.get(containerId);
    hashtable.put("TableFields", fields);
    hashtable.put("ExtendedTable", this);
  }

  public void reInit()
  {
  }

  /**
   * Links two controls in the focus order by setting NextID on the first and PrevID on the second,
   * then stores both back.
   */
  void resolveFocusChain(int prevControlId, int currentControlId, PropertiesDB propertiesDB)
  {
    Hashtable prevProperties = propertiesDB.get(prevControlId);
    Hashtable currentProperties = propertiesDB.get(currentControlId);
    prevProperties.put("NextID", new Integer(currentControlId));
    currentProperties.put("PrevID", new Integer(prevControlId));
    propertiesDB.put(prevControlId, prevProperties);
    propertiesDB.put(currentControlId, currentProperties);
  }

  public int getLastRowOnScreen( )
  {
    int val = scrollbar.getValue( );
    // Last fully visible row, capped at the final row. Example: offset 30, pageHeight 100,
    // rowHeight 20 gives 110/20 = 5; row 5 spans 100 to 120, inside the visible 30 to 130.
    return Math.min((val+pageHeight-rowHeight) / rowHeight, rowsNum - 1);
  }

  private void   addLineDividers(Hashtable properties, PropertiesDB propertiesDB)
  {
    // A missing or non-"true" AddLineDividers value turns row lines off.
    boolean addLineDividers = Boolean.valueOf((String)properties.get("AddLineDividers")).booleanValue();
    int x, y;
    x = y = 0;
    int incHeight = rowHeight;
    y -= 1;
    // Row lines fall at rowHeight-1, 2*rowHeight-1 and so on. The bound is tested before the
    // increment, so the last line can lie at or beyond innerHeight.
    if (addLineDividers)
      while (y < innerHeight)
      {
        y += incHeight;
        addLineDivider(0, y, innerWidth - 1, y, tablePanel);
      }

    // The line under the title is drawn whether or not row dividers are on.
    Rectangle rectangle = new Rectangle(0, titleHeight - 1, totalWidth - 2, titleHeight - 1);
    Color color = myControl.getColor();
    StaticLineControl line = new StaticLineControl(rectangle, color);
    line.addYourself(titlePanel);

    // Offsets are cumulative widths. Offsets converting to 50 and 80 pixels give dividers at x =
    // 50 and 130, and lastColumn becomes 130; with no offsets, lastColumn stays 0.
    for (int i = 0; i < columnsOffset.length; i++)
    {
      x += Control.getPixelDimension(properties, columnsOffset[i]);
      addLineDivider(x, 0, x, titleHeight - 1, titlePanel);
      addLineDivider(x, 0, x, innerHeight - 1, tablePanel);
    }
    lastColumn = x;
  }

  private void createTableControls(Hashtable properties, PropertiesDB propertiesDB)
  {
    // No TableControls entry means zero columns, and then every row in fields is empty.
    tableControls = (int[])properties.get("TableControls");
    if (tableControls == null)
      tableControls = new int[0];
    fields = new int[rowsNum][tableControls.length];
    int prevControl = -1;
    int firstControl = 0;
    // The first pass fills fields with IDs only. Row 0 reuses the configured controls, marked as
    // in-table with their column and row 1, while later rows get clones from adjustCreateControl.
    // The template properties are cast to ControlProperties, so the database must hold that type
    // for them.
    for (int i = 0; i < rowsNum; i++)
    {
      for (int j = 0; j < tableControls.length; j++)
      {
        int k;
        if (i == 0)
        {
          k = tableControls[j];
          ControlProperties controlprop = (ControlProperties)propertiesDB.get(k);
          controlprop.put("MultipleValues", "false");
          controlprop.put("InTable", "true");
          controlprop.put("CurrentColumn", new Integer(j));
          controlprop.put("CurrentRow", new Integer(1));
          adjustToTablePosition(controlprop, x0, y0);
          if (j == 0)
            firstControl = k;
        }
        else
          k = adjustCreateControl(i, tableControls[j]);
        fields[i][j] = k;
        prevControl = k;
      }
    }
    // The second pass starts only after every cell ID has its properties in propertiesDB. It
    // creates the controls, skips nulls and adds the rest to the scrolling body.
    for (int i = 0; i < rowsNum; i++)
    {
      for (int j = 0; j < tableControls.length; j++)
      {
        int k = fields[i][j];
        ControlInterface control = Control.createControl(propertiesDB, k);
        if (control == null)
          continue;
        tableControlsHash.put(new Integer(k), control);
        control.setVisible(true);
        
        control.addYourself(tablePanel);
      }
    }
  }

  public boolean isParkable()
  {
    return false;
  }
}
