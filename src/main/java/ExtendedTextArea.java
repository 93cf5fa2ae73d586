/*
 * Wraps an AWT TextArea as a form control, passing key and focus events through the shared Control
 * state first. init loads the properties and must run before reInit, which applies the Modifiable
 * flag. Validation only enforces MustInput.
 */
import java.awt.Component;
import java.awt.Event;
import java.awt.TextArea;
import java.util.Hashtable;

public class ExtendedTextArea extends TextArea implements ExtendedAWTComponentInterface
{
  String helpText = "";
  ControlInterface myControl;
  boolean mustInput;
  Hashtable properties;

  public boolean handleEvent(Event e)
  {
    // Every event refreshes the status display before default handling.
    myControl.showStatus();
    return super.handleEvent(e);
  }

  public boolean keyDown(Event e, int keyVal)
  {
      // Keys are handled only if this control can become the last control; otherwise they are
      // swallowed.
      if (Control.setLastControl(myControl))
      {
        if(myControl.editingShouldEnd(e, true))
          return true;
        // Tab and Control-modified keys are consumed without reaching the text, while other keys
        // get default handling.
        if (keyVal != '\t' && !e.controlDown())
          return super.keyDown(e, keyVal);
        else return true;
      }
      else
  return true;
  }

  public boolean gotFocus(Event e, Object message)
  {
    Control.setLastControl(myControl);
    return true;
  }

  public void afterInit()
  {
  }

  public Component getAWTComponent()
  {
    return this;
  }

    public ExtendedTextArea()
    {
    }

    public ExtendedTextArea(ControlInterface control)
    {
  myControl = control;
    }

    public String getSelectedItem()
    {
  return "";
    }

    public void beginEditing()
    {
  myControl.showStatus();
  // Starting to edit here ends any mask editing in another control and clears the last edited
  // mask.
  Control.endPrevMaskEditing();
  Control.setLastEditedMask(null);
    }

    public ExtendedTextArea(int rows, int cols, ControlInterface control)
    {
  super(rows, cols);
  myControl = control;
    }

    public void appletAddNotify()
    {
    }

    public ExtendedTextArea(String text, ControlInterface control)
    {
  super(text);
  myControl = control;
    }

    public ExtendedTextArea(String text, int rows, int cols, ControlInterface control)
    {
  super(text, rows, cols);
  myControl = control;
    }

    /**
     * This constructor leaves myControl unset until init reads it from the properties.
     */
    public ExtendedTextArea(String text, int rows, int cols, int scrollbars)
    {
  super(text, rows, cols, scrollbars);
    }

    public boolean checkValidity()
    {
  // Text that is empty or only whitespace fails when MustInput is set. The field then takes focus
  // with the caret at the start, an error dialog is shown and a beep sounds.
  if(getText().trim().equals(""))
      if(mustInput)
      {
    requestFocus();
    select(0,0);
    new ErrorDialog(
      "ExtendedTextArea.checkValidity():\n This is a must input field").show();
    myControl.beep();
    return false;
      }
      else
    return true;

  return true;
    }

  public String getData()
  {
    return getText();
  }

  public String setData(String data)
  {
    // Returns the text that was replaced, so a caller can restore it.
    String prev = getData();
    setText(data);
    return prev;
  }

    public void addItem(String item)
    {
    }

    public void endEditing(Event e)
    {
    }

  public void setHelpText(String s)
  {
    helpText = s;
  }

  public int getSelectedIndex()
  {
    return 0;
  }

  public int setSelectedIndex(int index)
  {
    return -1;
  }

  public String getSubmitData()
  {
    return getData();
  }

  public void init(PropertiesDB propertiesDB, int controlID)
  {
    properties = propertiesDB.get(controlID);
    myControl = (ControlInterface)properties.get("ControlReference");
    // Boolean.valueOf yields false for a missing MustInput entry.
    mustInput = Boolean.valueOf((String)properties.get("MustInput")).booleanValue();
  }

  public void reInit()
  {
    // Needs init first, since properties is read here.
    setEditable( Boolean.valueOf((String)properties.get("Modifiable")).booleanValue());
  }
  
  public boolean isParkable()
  {
    return true;
  }
}
