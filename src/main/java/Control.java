/*
 * Implements the shared behaviour of a form control whose settings live in a per-control property
 * table held in a PropertiesDB, with each concrete subclass supplying the AWT widget wrapper
 * through getExtendedAWTComponent. createControl builds a control by class name and runs init,
 * which reads properties, links the control to its container, sets help text, visibility and data,
 * and wires the previous/next tab chain. Keyboard events flow through editingShouldEnd into row
 * navigation (calculateNewRow, rowEditingShouldEnd) or tab navigation (toggleControl), while the
 * static lastControl and lastEditedMask record which control and mask are currently being edited.
 * Controls act as Observable controllers: they broadcast their selected index so dependent
 * controls listed against them can show or hide themselves, and action buttons can submit, link or
 * clear the whole container's form.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;

public abstract class Control extends Observable implements ControlInterface {
	/**
	 * Single shared status-line helper that showStatus writes help text to.
	 */
	StatusShow statusShow = StatusShow.getInstance();
	ControlInterface nextControl; // used for tabbing across controls
	ControlInterface prevControl;
	ContainerControl containerControl = null;
	/**
	 * Shared by every control: the one currently holding the editing focus, swapped only through
	 * setLastControl after validity and change checks pass.
	 */
	private static ControlInterface lastControl = null;
	/**
	 * Cached copy of the container's child table, refreshed on each getFormData or clearForm call.
	 */
	Hashtable containerChildren = null;
	int controlID;
	/**
	 * This control's own property table from the PropertiesDB; almost every getter and init step
	 * reads or writes keys in it.
	 */
	Hashtable properties;
	PropertiesDB propertiesDB = null;
	Applet applet;
	AppletContext appletContext;
	/**
	 * Indexes of the controller's selection for which this control is shown; stays null when no
	 * controller is configured, which reInit uses to decide whether to reset visibility itself.
	 */
	int[] controlerIndexes;
	String helpText = "";
	boolean defaultVisible = true;
	int _cursor = Cursor.DEFAULT_CURSOR;
	boolean enable = true;
	boolean isMultiple = false;
	boolean inTable = false;
	/**
	 * Index broadcast to observers when this control is hidden, so dependants hide as well.
	 */
	static Integer MINUS1 = new Integer(-1);
	final static String CurrentRowSubmitName = "MGCurrentRow";
	static int nextControlId = 0x00ffffff;
	/**
	 * Shared across all controls; endPrevMaskEditing ends editing on whatever mask was recorded
	 * here last.
	 */
	static MaskInterface lastEditedMask;
	public static final String CURRENT_ROW = "CurrentRow";
	static AudioClip beepClip = null;

  public Control() {}

	public void setComponentProperties(Component c, Hashtable props) {
		// Boolean parsing yields false for a missing or non-"true" string, so the widget is
		// enabled only when both Enable and Modifiable are "true".
		enable = new Boolean( (String) props.get("Enable")).booleanValue();
		if (enable) {
			enable = new Boolean((String) props.get("Modifiable")).booleanValue();
		}
		c.enable(enable);

		// getFont falls back to AlternativeFont and shows an error dialog when neither is set, so
		// the font is left untouched in that case.
		Font f = getFont();
		if (f != null) {
			c.setFont(f);
		}
		c.setForeground((Color)props.get("Color"));
		c.setBackground((Color)props.get("BackgroundColor"));
  }

  /**
   * Raises the widget to index 0 of its parent, which AWT paints last and therefore on top, then
   * revalidates and focuses it; nothing happens if it is already first, and any exception (for
   * example no parent) is swallowed.
   */
  public void moveToFront() {
    Component component = null;
    try {
      component = getExtendedAWTComponent().getAWTComponent();
      Container parent = component.getParent();
      Component zero = parent.getComponent(0);
      if (zero != component) {
        parent.remove(component);
        parent.add(component, 0);
        parent.validate();
        component.requestFocus();
      }
    }
    catch (Exception e) {
    }

  }

	/**
	 * Runs the row/focus checks first; if the control cannot take focus (hidden or not parkable)
	 * it still answers true but ends its own editing and asks the container to begin editing from
	 * here, which moves focus to another control.
	 */
	public boolean controlChangeAllowed(ControlInterface lastControl) {
		if (! controlChangeIsAllowed(lastControl)) {
			return false;
		}
		if (! isVisible() || !isParkable()) {
			System.out.println("Control.controlchangeAllowd not visible " +controlID);
			endEditing();
			if (containerControl != null) {
				containerControl.beginEditingFrom(this);
			}
		}
		return true;
	}


	/***************************************************************************
	**
	*  This routine calculates the new row number (or returns -1 if current
	*  row should not change) for the given row

	***************************************************************************/

	public int calculateNewRow(Event event) {
		// -1 means "stay on the current row"; every key that is not handled below leaves it
		// unchanged.
		int newRow = -1;

		if (event.id == Event.KEY_ACTION ) {
			switch (event.key) {
				case Event.HOME:
					if (event.controlDown()) {
						newRow = 1;
					}
					break;

				case Event.END:
					if (event.controlDown()) {
						newRow = containerControl.getMaxRows();
					}
					break;

				// Without Ctrl, PGUP steps one row outside a table or one page inside; for
				// example, in a table at row 4 with 10 rows per page, max(4-10, 1) gives row 1.
				// With Ctrl it jumps to the first row on screen, but only inside a table.
				case Event.PGUP:
					if (event.controlDown()) {
						if (!inTable()) {
							break;
						}
						newRow = containerControl.getFirstRowOnScreen();
					}
					else {
						if (!inTable()) {
							newRow = Math.max(getRowNum()-1, 1);
						}
						else {
							newRow = Math.max(getRowNum()-containerControl.getRowsPerPage(), 1);
						}
					}
					break;

				// Mirror of PGUP, clamped to getMaxRows; in a table at row 4 with 10 rows per page
				// and 8 rows total, min(14, 8) gives row 8.
				case Event.PGDN:
					if (event.controlDown()) {
						if (!inTable()) {
							break;
						}
						newRow = containerControl.getLastRowOnScreen();
					}
					else {
						if (!inTable()) {
							newRow = Math.min(getRowNum()+1, containerControl.getMaxRows());
						}
						else {
							newRow = Math.min(getRowNum()+containerControl.getRowsPerPage(), containerControl.getMaxRows());
						}
					}
					break;

				// Arrow keys change rows only in a table, clamped to the range 1..max rows.
				case Event.UP:
					if (inTable()) {
						newRow = Math.max(getRowNum()-1, 1);
					}
					break;

				case Event.DOWN:
					if (inTable()) {
						newRow = Math.min(getRowNum()+1, containerControl.getMaxRows());
					}
					break;

				default:
					break;
			}
		}
		return newRow;
	}

	public static MaskInterface getLastEditedMask() {
		return lastEditedMask;
	}

	/**
	 * Returns the previously recorded mask so a caller can end or restore it.
	 */
	public static MaskInterface setLastEditedMask(
																	MaskInterface newMask) {
		MaskInterface oldMask = lastEditedMask;
		lastEditedMask = newMask;
		return oldMask;
	}

	/**
	 * A control without its own CurrentRow property takes the row from its container;
	 * createControl seeds this key from InitialRow before init runs.
	 */
	public int getRowNum() {
		Object crObj = properties.get(CURRENT_ROW);
		if (crObj == null) {
			return containerControl.getRowNum();
		}

		return ((Integer) crObj).intValue();
	}

	public boolean isVisible() {
		Component awtC = getAWTComponent();
		return awtC != null ? awtC.isVisible() : false;
	}

	/**
	 * Only text fields, text areas, choice controls and tab controls count as holding
	 * user-editable values; isSubmitted builds on this test.
	 */
	public static boolean isChangeable(ControlInterface controlIF) {
		ExtendedAWTComponentInterface extended = controlIF.getExtendedAWTComponent();
		if (extended instanceof ExtendedTextField ||
				extended instanceof Extended2DTextField ||
				extended instanceof ExtendedTextArea ||
				controlIF instanceof GenericChoiceControl ||
				controlIF instanceof TabControl) {
			return true;
		}
		return false;
	}

	public void showStatus() {
		String helpText = getHelpText();
		if (helpText != null) {
			statusShow.showStatus(helpText);
		}
	}

	/**
	 * Assumes CurrentColumn is present as an Integer; otherwise the cast or unboxing throws.
	 */
	public int getCurrentColumn() {
		Object crObj = properties.get("CurrentColumn");
		return ((Integer) crObj).intValue();
	}

	public void setFrameCursor(Event event) {
		Frame f = getFrame(event);

		if (f != null) {
			int cursor = getCursor();
			f.setCursor(cursor);
		}
	}

	public  int getCursor() {
		return _cursor;
	}

	/**
	 * Does nothing when no URL is configured; otherwise opens it, resolved against the applet's
	 * document base, in the configured destination frame.
	 */
	public void  followLink() {
		AppletContext appletContext = getAppletContext();
		String strURL = getURLString();
		if (strURL == null || strURL.equals("")) {
			return;
		}
		try {
			appletContext.showDocument(convertToURL(strURL), getDestinationFrame());
		} catch (MalformedURLException e) {
			new ErrorDialog("Malformed URL Exception linking " + e).show();
		}
	}

	public void setCursor(int newCursor) {
		_cursor = newCursor;
	}


	public void setAppletContext(AppletContext newAppletContext) {
		appletContext = newAppletContext;
	}


	/**
	 * Looks up the context lazily from the applet, which itself may be taken from the container,
	 * and caches it; returns null while no applet is known.
	 */
	public AppletContext getAppletContext() {
		if (appletContext == null) {
			Applet my_applet = getApplet();
			if (my_applet == null) {
				return null;
			}
			setAppletContext(my_applet.getAppletContext());
		}
		return appletContext;
	}


	public void setComponentDimensions(Component component, Hashtable props) {
    Rectangle r = getPixelDimensions(props);

    component.reshape(r.x, r.y, r.width, r.height);
  }

	/**
	 * Scales the logical x, y, Width and Height by the unit factor and caches the result under
	 * PixelDimensions so it is computed once. For example, with a factor of 2.5 a logical x of 10
	 * becomes 25; casting to int truncates fractions.
	 */
	public static Rectangle getPixelDimensions(Hashtable props) {
		// calculate this only once, and save it as part of hash

	  Rectangle r = (Rectangle)props.get("PixelDimensions");
	  if (r == null) {
	    double factor = getFactor(props);
	    int x = (int) (((Integer)props.get("x")).intValue()*factor);
	    int y = (int) (((Integer)props.get("y")).intValue()*factor);
	    int width = (int) (((Integer)props.get("Width")).intValue()*factor);
	    int height = (int) (((Integer)props.get("Height")).intValue()*factor);
	    r = new Rectangle(x, y, width, height);
	    props.put("PixelDimensions", r);
	  }

		return r;
	}

	/**
	 * Overwrites the cached rectangle and returns the one that was cached, or freshly computed,
	 * before.
	 */
	public static Rectangle putPixelDimensions(Hashtable props, Rectangle r) {
	  Rectangle r1 = getPixelDimensions(props);
		props.put("PixelDimensions", r);
		return r1;
	}

	/**
	 * Returns true whenever a row-navigation key was pressed, meaning the key is handled, even if
	 * the move is refused by validation or the container. The target control is looked up before
	 * ending editing and changing row so it is resolved against the current row.
	 */
	public boolean rowEditingShouldEnd(Event event) {
		int newRow = calculateNewRow(event);
		if (newRow == -1)  return false;  // keep going as is

		if (newRow == getRowNum()) {
			return true;
		}

    // at this point we really need to check outstanding fields for input
    if (! checkValidity()) {
      return true;
    }

    if (! rowChangeAllowed()) {
      return true;
    }

    ControlInterface c = containerControl.getControlFromNextRow(this, newRow);
		endEditing();
		containerControl.changeRow(new Integer(newRow));
	  containerControl.beginEditingFrom(c);
		return true;
	}

	public static void endPrevMaskEditing() {
		MaskInterface mask = getLastEditedMask();
		if (mask != null) {
			mask.endEditing();
		}
	}

	public void setApplet(Applet my_applet) {
		applet = my_applet;
	}

	/**
	 * Lazily inherits the applet and its context from the container the first time it is asked;
	 * stays null if the container has none yet.
	 */
	public Applet getApplet() {
		if (applet == null && containerControl != null) {
			Applet my_applet = containerControl.getApplet();
			if (my_applet != null) {
				setApplet(my_applet);
				setAppletContext(my_applet.getAppletContext());
			}
		}

		return applet;
	}

	public boolean rowChangeAllowed() {
		return containerControl.rowChangeAllowed();
  }

  public boolean mouseUp(Event event, int x, int y) {
    return false;
  }

  public String toString() {
    return super.toString() + " ,controlid=" + controlID + " , " + getExtendedAWTComponent();
  }

  /**
   * Records the current value as the last-submitted baseline that isDirty compares against;
   * resetData also restores from this same Data key.
   */
  public void saveLastSubmittedData() {
    properties.put("Data", getPropertyData());
  }

  /**
   * Dirty means the current value differs from the stored Data string; this requires Data to be
   * present.
   */
  public boolean isDirty() {
    String data = (String) properties.get("Data");

    if (data.equals(getPropertyData())) {
      return false;
    }
    return true;
  }

  /**
   * Falls back to "_self" when no destination frame is set, so the document replaces the current
   * frame.
   */
  private String getDestinationFrame() {
    String destFrame = (String) properties.get("DestinationFrame");

    if (destFrame == null || destFrame.equals("")) {
      destFrame = "_self";
    }
    System.out.println("Control.getDestinationFrame="+destFrame);
    return destFrame;
  }

  /**
   * Builds the query string for a submit from all submitted children of the container, starting
   * with "?" or "&" depending on whether the URL already has a query. For example, with no '?' in
   * the URL, row 3 and one field "city" with value "Rome", the result is
   * "?MGCurrentRow=3&city=Rome". Throws IllegalArgumentException as soon as a named submitted
   * control fails checkValidity, which submitForm catches to cancel the submit.
   */
  String getFormData(String strURL) {
    containerChildren = getContainerChildren();

    StringBuffer urlText = new StringBuffer();
    Enumeration elements = containerChildren.elements();

    if (strURL.indexOf('?') < 0) {
      urlText.append("?");
    } else {
      urlText.append("&");
    }

    // always append current (visible) row #

    urlText.append(CurrentRowSubmitName);
    urlText.append("=");
    urlText.append(containerControl.getRowNum());
    urlText.append("&");

    while (elements.hasMoreElements()) {
      ControlInterface cntrl = (ControlInterface) elements.nextElement();
      if (isSubmitted(cntrl)) {

        String name = cntrl.getName();
        if (! name.equals("")) {
          if (! cntrl.checkValidity()) {
            throw new IllegalArgumentException();
          }
          urlText.append(URLEncoder.encode(name));
          urlText.append("=");
          urlText.append(URLEncoder.encode(cntrl.getSubmitData()));
          urlText.append("&");
        }
      }
    }

    // Every appended pair ends with "&", and at least the row pair is always present, so one
    // trailing character can always be removed.
    urlText.setLength(urlText.length()-1); // zap last "&"
    System.out.println("Control.getFormData " + urlText);
    return urlText.toString();
  }

  /**
   * Walks up from the event's target component to the nearest enclosing Frame; returns null if
   * there is none.
   */
  public static Frame getFrame(Event event) {
    Component comp;
    comp = (Component) event.target;

    Container container = comp.getParent();
    while (container != null) {
      if ( container instanceof Frame) {
        return (Frame) container;
      }
      container = container.getParent();
    }
    return null;
  }

  public Font getFont() {
    Font newFont = (Font)properties.get("Font");

    if (newFont != null) {
      return newFont;
    }

    newFont = (Font)properties.get("AlternativeFont");
    if (newFont == null) {
      new ErrorDialog("Control.setComponentProperties(): font not found, using default font").show();
    }
    return newFont;
  }

  /**
   * Outside a table, or when this control's row already matches the container's, it only ends the
   * previous control's editing. Otherwise it moves the container to this control's row, but only
   * if the container allows a row change; returning false leaves the previous control editing.
   */
  public boolean controlChangeIsAllowed(ControlInterface lastControl) {
    if (!inTable) {
      if (lastControl!=null) {
        lastControl.endEditing();
      }
      return true;
    }

    int newRow = getRowNum() ;
    if (newRow == containerControl.getRowNum()) {
      if (lastControl!=null) {
        lastControl.endEditing();
      }
      return true;
    }

    if (rowChangeAllowed()) {
      if (lastControl!=null) {
        lastControl.endEditing();
      }
      containerControl.changeRow(new Integer(newRow));
      return true;
    }

    return false;
  }

  /**
   * Computes pixels per logical unit once and caches it under ComputedFactor. The factor is
   * pixels-per-centimetre or pixels-per-inch divided by the Factor property; it stays 1 when the
   * units or Factor are missing or the units are neither CM nor INCHES.
   */
  private static double getFactor(Hashtable props) {
    Double computedFactor = (Double) props.get("ComputedFactor");
    if (computedFactor == null) {
      double factor = 1;
      String uom = (String) props.get("UnitsOfMeasurement");
      if (uom != null) {
        Integer factorValue = (Integer) props.get("Factor");
        if (factorValue != null) {
          if (uom.equalsIgnoreCase("CM")) {
            factor = (double) GraphicMeasurements.getPixelPerCentimeter() / factorValue.intValue();
          } else if (uom.equalsIgnoreCase("INCHES")) {
            factor = (double) GraphicMeasurements.getPixelPerInch() / factorValue.intValue();
          }
        }
      }
      computedFactor = new Double(factor);
			props.put("ComputedFactor", computedFactor);
    }

    return computedFactor.doubleValue();
  }

  /**
   * Dispatches on the ActionType property, matched without regard to case; a missing type is
   * ignored silently, and an unknown type shows an error dialog.
   */
  public void action() {
    String action = (String) properties.get("ActionType");
    if (action == null) {
      return;
    }

    if (action.equalsIgnoreCase("Submit")) {
      submitForm();
    } else if (action.equalsIgnoreCase("Link")) {
      followLink();
    } else if (action.equalsIgnoreCase("Clear")) {
      clearForm();
    } else {

      new ErrorDialog("Control.action(): No action type defined.").show();
    }
  }

  public ControlInterface getNextControl() {
    return nextControl;
  }

  public void setNextControl(ControlInterface newControl) {
    nextControl = newControl;
  }
  /**
   * Table controls ignore this; their row comes from the container. Other controls store the new
   * row and reinitialise, which reloads help text, visibility and data.
   */
  public void changeRow(Integer newRowNum) {
    if (inTable) {
      return;
    }
    properties.put(CURRENT_ROW, newRowNum);
    reInit();
  }

  /**
   * Two-phase setup so subclasses can act between reading properties and applying them.
   */
  public void init(PropertiesDB propertiesDB, int controlID) {
    beforeInit(propertiesDB, controlID);
    afterInit();
  }

  /**
   * Registers this object under ControlReference so other controls can find it by ID. The
   * container is found only if its properties already hold a ControlReference, so containers need
   * to be created before their children.
   */
  public void beforeInit(PropertiesDB propertiesDB, int controlID) {
    this.propertiesDB = propertiesDB;
    this.controlID = controlID;
    properties = propertiesDB.get(controlID);

    isMultiple = new Boolean( (String) properties.get("MultipleValues")).booleanValue();
    inTable = new Boolean( (String) properties.get("InTable")).booleanValue();

    properties.put("ControlReference", this);
    Object containerObject = properties.get("ContainerID");
    if (containerObject != null) {
      int containerID = ((Integer) containerObject).intValue();
      Hashtable containerProperties = propertiesDB.get(containerID);
      containerControl = (ContainerControl) containerProperties.get("ControlReference");
    }
  }

  /**
   * The order here matters: the default visibility is applied before resetData, whose observer
   * notification tells dependants whether this control is shown. Uncontrolled controls then always
   * take their default visibility, while controlled ones keep what their controller's update
   * decided.
   */
  public void reInit() {
    String urlString = getURLString();
    if (urlString != null && !urlString.equals("")) {
      setCursor(Cursor.HAND_CURSOR);
    }

    String helpText = (String) properties.get("Help");
    setHelpText(helpText);

    // When no help text is configured, the URL doubles as the status text.
    if (helpText == null || helpText.equals("")) {
      setHelpText(urlString);
    }

    // if !visible, always overrule (but if visible, just leave things as they are)
    setDefaultVisible( new Boolean ((String) properties.get("Visible")).booleanValue());
    if (!getDefaultVisible() && isVisible()) {
      setVisible(getDefaultVisible());
    }

    // swallowup all our old data
    resetData();

    if (this.controlerIndexes == null) {
      // if the data isn't used by controler, then always reset visibility
      setVisible(getDefaultVisible());
    }
    ExtendedAWTComponentInterface ext = getExtendedAWTComponent();
    if (ext != null) {
      ext.reInit();
    }

  }

  /**
   * Links this control into the tab chain in both directions. If a neighbour has not been created
   * yet, its ControlReference is missing and nothing is linked here; the link is then made when
   * that neighbour resolves its own chain.
   */
  public void resolveFocusChain() {

    // resolve prev-next chain
    Object prevObject = properties.get("PrevID");
    if (prevObject != null) {
      int prevID = ((Integer) prevObject).intValue();

      Hashtable prevProperties = propertiesDB.get(prevID);

      if (prevProperties != null) {
        prevObject = prevProperties.get("ControlReference");
        if (prevObject != null) {
          prevControl = (ControlInterface)prevObject;
          prevControl.setNextControl(this);
        }
      }
    }

    Object nextObject = properties.get("NextID");
    if (nextObject != null) {
      int nextID = ((Integer) nextObject).intValue();
      Hashtable nextProperties = propertiesDB.get(nextID);

      if (nextProperties != null) {
        nextObject = nextProperties.get("ControlReference");
        if (nextObject != null) {
          nextControl = (ControlInterface)nextObject;
          nextControl.setPrevControl(this);
        }
      }
    }
  }

  /*
   * Each particular kind of Control needs to get the abs implemented
   */

  public abstract ExtendedAWTComponentInterface getExtendedAWTComponent();

  /*
   * Find out if this control is included in form submissions
   */
  public static boolean isSubmitted(ControlInterface controlIF) {
    if (isChangeable(controlIF) &&
        !controlIF.getName().equals("")) {
      return true;
    }
    return false;
  }
  /*
   * Returns true if Control represents a multi-select list
   */
  public boolean isMultiple() {
    return isMultiple;
  }

  /**
   * Shift-Tab walks the previous links, Tab walks the next links, skipping controls that are
   * hidden or not parkable. The 1000-hop limit ends the walk if the chain loops without reaching a
   * usable control; reaching a null link or the limit shows an error and returns false.
   */
  public boolean toggleControl(Event event) {
    ControlInterface prevControl = getPrevControl();
    ControlInterface nextControl = getNextControl();
    boolean next = true;
    int detab = 0;
    ControlInterface newControl;

    if ((event.modifiers & Event.SHIFT_MASK) == Event.SHIFT_MASK) {
      next = false;
      newControl =  prevControl;
    }
    else {
      newControl =  nextControl;
    }

    while (newControl != null && detab++ < 1000) {

      if (newControl.isVisible() && newControl.isParkable()) {
        endEditing();
        newControl.beginEditing();
        return true;
      }
      else if (next) {
        newControl = newControl.getNextControl();
      } else {
        newControl = newControl.getPrevControl();
      }

    }
    new ErrorDialog("Control.toggleControl: no where to go to").show();
    return false;
  } // toggleControl

  public ControlInterface getPrevControl() {
    return prevControl;
  }

  public void setPrevControl(ControlInterface newControl) {
    prevControl = newControl;
  }

  /**
   * Must run after beforeInit, since reInit and resolveFocusChain read the properties and the
   * PropertiesDB it stores.
   */
  public void afterInit() {
    reInit();
    resolveFocusChain();
    ExtendedAWTComponentInterface ext = getExtendedAWTComponent();
    if (ext != null) {
      ext.afterInit();
    }
  }

  /**
   * Focus-change gatekeeper shared by all controls. The first control is accepted unconditionally;
   * later ones only if the current control is valid and the new one allows the change. On refusal
   * the new control stops editing, focus returns to the current one, and checkValidity is run
   * again so its status message is shown.
   */
  public static boolean setLastControl(ControlInterface newControl) {

    if (newControl == lastControl) {
      return true;
    }

    if (lastControl == null) {
      newControl.controlChangeAllowed(lastControl);
      lastControl = newControl;
      return true;
    }

    if (lastControl.checkValidity() && newControl.controlChangeAllowed(lastControl)) {
      lastControl = newControl;
      return true;
    }
    else {
      // if lost focus, keep it from destroying the current data
      newControl.endEditing();
      lastControl.requestFocus();
      // force validity check to set status showing
      lastControl.checkValidity();
      return false;
    }
  }
  public static ControlInterface getLastControl() {
    return lastControl;
  }

  /**
   * setChanged is required because Observable only notifies after it; observers receive the
   * selected index while visible, or -1 when hidden.
   */
  public void notifyObservers() {
    setChanged();
    if (isVisible()) {
      super.notifyObservers(new Integer(getSelectedIndex()));
    } else {
      super.notifyObservers(MINUS1);
    }
  }

  public void notifyObservers(Object arg) {
    setChanged();
    super.notifyObservers(arg);
  }

  /**
   * Reads ControlerID and ControlerIndexes and asks the container to register this control with
   * its controller; returns false when no controller is configured.
   */
  public boolean relateControlers() {
    Object controlerObject = properties.get("ControlerID");

    if (controlerObject != null) {
      int controlerID = ((Integer) controlerObject).intValue();
      controlerIndexes = (int[])properties.get("ControlerIndexes");
      ControlProperties controlerProperties = (ControlProperties) propertiesDB.get(controlerID);
      ControlInterface controler = (Control) controlerProperties.get("ControlReference");
      containerControl.addControlerReference(this, controler);
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Focus is requested only when a widget exists, before the widget starts editing.
   */
  public void beginEditing() {
    ExtendedAWTComponentInterface ext = getExtendedAWTComponent();
    if (ext != null) {
      requestFocus();
      ext.beginEditing();
    }
  }

  public String getURLString() {
    return (String) properties.get("URL");
  }
  public void appletAddNotify(Applet applet) {
    setApplet(applet);
    ExtendedAWTComponentInterface ext = getExtendedAWTComponent();
    if (ext != null) {
      ext.appletAddNotify();
    }
  }

  public boolean handleMouseMove(Event event, int x, int y) {
    return false;
  }

  /**
   * Restores every child of the container to its stored Data value.
   */
  public void clearForm() {
    containerChildren = getContainerChildren();
    Enumeration elements = containerChildren.elements();
    while (elements.hasMoreElements()) {
      ControlInterface cntrl = (ControlInterface) elements.nextElement();
      cntrl.resetData();
    }
  }

  /**
   * Submission stops if any control fails validation or the URL is malformed; only after the
   * document is shown does the container record the submitted values as the new clean baseline.
   */
  public void submitForm() {
    AppletContext appletContext = getAppletContext();
    String strURL = getURLString();
    String data = null;

    try {
      data = getFormData(strURL);
    } catch (Exception e) {
      // a control failed validation; nothing is submitted
      return;
    }

    try {
      appletContext.showDocument(convertToURL(strURL + data), getDestinationFrame());
    } catch (MalformedURLException e) {
      new ErrorDialog("Malformed URL Exception submiting " + e).show();
      return;
    }
    containerControl.saveLastSubmittedData();
  }

  /**
   * Relative URLs are resolved against the applet's document base.
   */
  public URL convertToURL(String newURLString) throws MalformedURLException {
    return new URL(applet.getDocumentBase(), newURLString);
  }

  /**
   * Restores the stored Data value and notifies observers so dependent controls update their
   * visibility.
   */
  public void resetData() {
    setData((String)properties.get("Data"));
    notifyObservers();
  }
  public String getData() {
    ExtendedAWTComponentInterface ext = getExtendedAWTComponent();
    return ext != null ? ext.getData() : null;
  }
  public  String getPropertyData() {
    return getData();
  }
  public String  setData(String newData) {
    ExtendedAWTComponentInterface ext = getExtendedAWTComponent();
    return ext != null ? ext.setData(newData) : null;
  }
  /**
   * Reacts to a controller's broadcast only when both are on the same row. Index -1 hides this
   * control; otherwise it is shown only if its default is visible and the index appears in
   * controlerIndexes. For example, with indexes {0, 2}, index 2 shows it and index 1 hides it.
   */
  public void update(Observable outmost, Object arg) {
    ControlInterface controller = (ControlInterface) outmost;
    if (controller.getRowNum() != getRowNum()) {
      return;
    }
    int index = ((Integer)arg).intValue();
    if (index == -1) {
      setVisible(false);
      return;
    }
    if (getDefaultVisible()) {
      for (int i = 0; i < controlerIndexes.length; i++) {
        if (controlerIndexes[i] == index) {
          setVisible(true);
          return;
        }
      }
    }
    setVisible(false);
  }

  /**
   * Resolves the container again from ContainerID rather than using the field, and returns its
   * children table.
   */
  Hashtable getContainerChildren() {
    Object containerObject = properties.get("ContainerID");
    int containerID = ((Integer) containerObject).intValue();
    Hashtable containerProperties = propertiesDB.get(containerID);
    ContainerControl containerControl = (ContainerControl) containerProperties.get("ControlReference");

    return  containerControl.getChildren();
  }

  public String getName() {
    return  (String) properties.get("ControlName");
  }

  public Hashtable getControlProperties() {
    return  properties;
  }

  /**
   * Returns the previous bounds, or null when there is no widget and nothing changes.
   */
  public Rectangle setBounds(Rectangle r) {
    Component c = getAWTComponent();
    if (c == null) return null;
    Rectangle r1 = c.bounds();
    c.reshape(r.x, r.y, r.width, r.height);
    return r1;
  }

  public Rectangle getBounds() {
    Component c = getAWTComponent();
    if (c == null) return null;
    return  c.bounds();
  }

  /**
   * A disabled control is never parkable; otherwise the widget decides, and no widget means not
   * parkable.
   */
  public boolean isParkable() {
    if (!enable) {
      return false;
    }
    ExtendedAWTComponentInterface extended = getExtendedAWTComponent();
    if (extended != null) {
      return extended.isParkable();
    }
    return false;
  }

  public boolean handleMouseDown(Event e, int x, int y) {
    return false;
  }

  public void requestFocus() {
     Component c = getFocusAWTComponent();
     if (c != null) c.requestFocus();
  }

  /**
   * Converts a logical size stored under key into pixels using the same cached factor as
   * getPixelDimensions.
   */
  public static int getPixelDimension(Hashtable props, Object key) {
    return (int)(getFactor(props) * ((Integer) props.get(key)).intValue());
  }

  public static int getPixelDimension(Hashtable props, int constantSize) {
    return (int)(getFactor(props) * constantSize);
  }
  public Component getFocusAWTComponent() {
     return getAWTComponent();
  }

  public Component getAWTComponent() {
    ExtendedAWTComponentInterface extended = getExtendedAWTComponent();
    Component c = null;
    if (extended != null) c = extended.getAWTComponent();
    return c;
  }

  public Color getColor() {
     return (Color) properties.get("Color");
  }

	public void paint(Graphics gc) {
  }

	public void paint(Graphics gc, int x, int y) {
  }

	/**
	 * A control whose default is hidden can never be shown here. Returns the previous visibility,
	 * or true when there is no widget; notifies observers so dependants follow the change.
	 */
	public boolean setVisible (boolean visible) {
		Component c = getAWTComponent();

		if (c != null) {
      if (! getDefaultVisible()) {
        visible = false;
      }
			boolean oldState = getAWTComponent().isVisible();
			if (visible) {
				getAWTComponent().show();
			}
			else {
				getAWTComponent().hide();
			}
			notifyObservers();
			return oldState;
		}
		return true;
	}

	public boolean inTable() {
		return inTable;
	}

	public boolean setDefaultVisible(boolean newDefaultVisible) {
		boolean oldDefaultVisible = defaultVisible;
		defaultVisible = newDefaultVisible;
		return oldDefaultVisible;
	}

  public void addYourself(Container container) {
    Component awtComp = getAWTComponent();
    if (awtComp != null) {
      container.add(getAWTComponent());
    }
    else {
      System.out.println("Control.addYourself(): no AWT component");
    }
  }

	public  boolean getDefaultVisible() {
		return defaultVisible;
	}

	public  boolean checkValidity() {
		return true;
	}

	// static method
	public static ControlInterface createControl(PropertiesDB propertiesDB, int controlID) {
		ControlInterface control;
		
		try {
			Hashtable controlProperties = propertiesDB.get(controlID);
			String className = (String) controlProperties.get("ClassName");
			int p = className.indexOf(CLASS_SEPARATOR);
			if (p != -1) {  // drop anything after ':'
				className = className.substring(0, p);
			}

			Class clas = Class.forName(className);
			control = (ControlInterface) clas.newInstance();
			// CurrentRow is seeded from InitialRow only if not already set, so getRowNum has a
			// value during init.
			if (controlProperties.get(CURRENT_ROW) == null) {
				controlProperties.put(CURRENT_ROW, controlProperties.get("InitialRow"));
			}
			control.init(propertiesDB, controlID);
		} catch (Exception e) {
			new ErrorDialog(
							"Control.createControl(): couldn't create controlId=" + controlID + ", e="+e).show();
			e.printStackTrace();
			control = null;
		}
		return control;
	}

  public static void skipControl(Event event, ControlInterface lastControl) {
    if (lastControl != null) {
       lastControl.beginEditing();
    }
    else {
      new ErrorDialog("ExtendedList.editinShouldEnd(): no where to go").show();
    }
  }

  /**
   * Row-navigation keys take priority over Tab. Tab ends editing only if the control is valid;
   * when change is true it also moves focus along the tab chain.
   */
  public  boolean editingShouldEnd(Event event, boolean change) {
    char keyChar = (char) event.key;

    if (rowEditingShouldEnd(event)) {
      return true;
    }

    else if (keyChar == '\t') {
      if ( checkValidity()) {
        if (change) {
          toggleControl(event);
        }
        return true;
	    }
    }
    return false;
  }

  /**
   * Loads "ding.au" from the document base once and caches it in the shared static clip for all
   * controls.
   */
  public void beep() {

    if (beepClip == null) {
      beepClip = getApplet().getAudioClip(getApplet().getDocumentBase(),"ding.au");
    }

      beepClip.play();
      System.out.println("Control.beep sounded");
  }

	public  void endEditing() {
    ExtendedAWTComponentInterface ext = getExtendedAWTComponent();
    if (ext != null) ext.endEditing(null);
	}


  /**
   * A null value is stored as an empty string; the previous text is returned.
   */
  public String setHelpText(String newHelpText) {
    String oldHelpText = helpText;
    if (newHelpText == null) {
      helpText = "";
    }
    else {
      helpText = newHelpText;
    }

    return oldHelpText;
  }
  public String getHelpText() {
    return  helpText;
  }
	
	/**
	 * Returns 0 when there is no widget.
	 */
	public int getSelectedIndex() {
		ExtendedAWTComponentInterface ext = getExtendedAWTComponent();
		return ext != null ? ext.getSelectedIndex() : 0;
	}

	public String getSubmitData() {
		return getData();
	}

}
