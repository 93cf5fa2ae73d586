/*
 * Base behaviour for one segment of a masked AWT text field. All segments share a Vector that
 * holds one reference per character position of the whole field, so a segment finds its start as
 * the first index holding itself and its end as start plus width. Key presses arrive in keyDown,
 * which sends editing keys through validate. validate reads the segment's slice of the field text,
 * edits a copy, runs the text filter to learn how far the caret must shift, writes the slice back
 * and places the caret. The next and prev links let the caret move between neighbouring segments,
 * and most date, time and numeric hooks here are neutral defaults returning false or 0.
 */
import java.awt.Event;
import java.awt.TextField;
import java.util.Vector;

public class Mask implements MaskInterface
{
    /**
     * Field being edited; it must be set through setTextField before any key or text method runs,
     * and getMaskText and setMaskText also expect an ExtendedTextField.
     */
    TextField    textField;

    /**
     * Neighbouring segments in field order, linked by MaskCreator; endEditing and handleLeftArrow
     * move the caret through them.
     */
    MaskInterface next;
    MaskInterface prev;

    int          index;
    int          width;
    /**
     * Shared per-position table: entry i is the segment owning character i, so a segment of width
     * 3 appears three times in a row.
     */
    Vector       masks;

    // default values for attributes is defined here
    boolean      numericAddCommas         = true;
    boolean      numericNegativeAllowed   = true;

    ConstMask     prefixMask         = null;
    ConstMask     suffixMask         = null;
    String        positivePrefix     = null;
    String        negativePrefix     = null;
    String        positiveSuffix     = null;
    String        negativeSuffix     = null;

    /**
     * Key codes validate treats as delete-forward and delete-backward; every other key reaching
     * validate is inserted as a character.
     */
    public final static int DELETE    = 127;
    public final static int BACKSPACE =   8;

    /**
     * Default text filter accepts the edited text unchanged and reports the caret shift as the
     * change in length, e.g. one character inserted gives +1 and one removed gives -1; validate
     * adds that shift to the caret.
     */
    public StringBuffer filter(StringBuffer newText, StringBuffer oldText, IntContainer shift)
    {
        shift.setInt(newText.length() - oldText.length());
        return newText;
    }

    public int getDataIndex()
    {
        return -1;
    }

    public int filter(int key, TextField textField)
    {
        return key;
    }

    public boolean setHour(String maskText, InternalTime time) throws NumberFormatException
    {
        return false;
    }

    /**
     * Forward delete removes the character under the caret offset.
     */
    void handleDelete(StringBuffer newText, int relativePosition)
    {
       delete(newText, relativePosition);
    }

    /**
     * indexOf returns the first slot owning this segment, so the result is only right once the
     * segment has been added to masks, and it is -1 before that.
     */
    public int getBeginIndex()
    {
        return masks.indexOf(this);
    }

    /**
     * A collapsed selection places the caret at this segment's first position.
     */
    public void beginEditing()
    {
        textField.select(getBeginIndex(), getBeginIndex());
    }

    public String getMaskText(TextField textField)
    {
        String text = null;
        try
        {
            String textData = ((ExtendedTextField)(textField)).getTextData();
            StringBuffer buffer = new StringBuffer(textData);
            // When another segment follows, padding with spaces to the full field length keeps the
            // substring at this segment's full width even if trailing positions are still
            // unfilled; for the last segment the bounds are clipped to the text instead, so the
            // result may be shorter than the width.
            if(getNextMask() != null)
            {
                textData = padToRight(buffer, ' ', masks.size());
            }
            text = textData.substring(Math.min(textData.length(), getBeginIndex()), Math.min(textData.length(), getEndIndex()));
        }
        catch(Exception e)
        {
            // On any failure, including a field that is not an ExtendedTextField, details go to
            // standard output and null is returned.
            System.out.println("Mask.getMaskText(): \""+text+"\"");
            System.out.println("Mask.getMaskText(): e="+e);
            System.out.println("Mask.getMaskText(): getBeginIndex()="+getBeginIndex()+", getEndIndex()="+getEndIndex());
            e.printStackTrace();
        }
        return text;
    }

    public void setMaskText(TextField textField, StringBuffer newText)
    {
        // Rewrites only this segment's slice: newText is padded to the width when a segment
        // follows, cut to the width in every case, and spliced between the untouched text before
        // and after it, and it is modified in place.
        if(getNextMask() != null)
        {
            padToRight(newText, ' ', getWidth());
        }

        if(newText.length() > getWidth())
        {
           newText.setLength(getWidth());
        }
        // The old text is padded to the begin index first, so the prefix substring cannot run past
        // its end.
        String oldText = padToRight(new StringBuffer(((ExtendedTextField)(textField)).getTextData()), ' ', getBeginIndex());
        String textBefore = oldText.substring(0, getBeginIndex());
        String textAfter  = oldText.substring(Math.min(oldText.length(), getEndIndex()));
        textField.setText(textBefore+newText.toString()+textAfter);
    }

    public void beginEditingFromRight()
    {
        textField.select(getEndIndex(), getEndIndex());
    }

    public boolean setWeekDay(String maskText, InternalDate date) throws NumberFormatException
    {
        return false;
    }


    boolean checkNumericRange()
    {
        return true;
    }

    /**
     * Appends c until the buffer reaches desiredLength and returns the result; the buffer itself
     * is changed, and one already that long is left as is.
     */
    public static String padToRight(StringBuffer buffer, char c, int desiredLength)
    {
        for(int i = desiredLength - buffer.length(); i > 0; i--) buffer.append(c);
        return buffer.toString();
    }

    public MaskInterface setNextMask(MaskInterface next)
    {
        MaskInterface old = this.next;
        this.next = next;
        return old;
    }

    public MaskInterface getNextMask()
    {
        return next;
    }

    public boolean setMinute(String maskText, InternalTime time) throws NumberFormatException
    {
        return false;
    }

    public long getLongValue(String maskText)
    {
        return 0;
    }

    /**
     * Applies one editing key to a copy of the segment text, with relativePosition as the caret
     * offset inside the segment; every path returns true, so the key is consumed.
     */
    boolean validate(int key)
    {
        int position = textField.getSelectionStart();
        int relativePosition  = getRelativePosition();
        IntContainer positionShift = new IntContainer();

        String maskTextString = getMaskText(textField);
        StringBuffer maskText = new StringBuffer(maskTextString);
        StringBuffer newText  = new StringBuffer(maskTextString);

        switch(key)
        {
            case BACKSPACE:
               if(handleBackspace(newText, relativePosition)) return true;
               newText = filter(newText, maskText, positionShift);
               setMaskText(textField, newText);
               // A zero shift means nothing was removed, as when the caret sits at the segment
               // start, so the caret still steps one place left into the previous segment;
               // otherwise the negative shift moves it back, e.g. caret 5 with shift -1 gives 4.
               if(position != 0 && positionShift.getInt() == 0)
               {
                  position--;
               }
               position += positionShift.getInt();
               break;
            case DELETE:
                handleDelete(newText, relativePosition);
                newText = filter(newText, maskText, positionShift);
                setMaskText(textField, newText);
                position += positionShift.getInt();
                // Deleting forward leaves the caret in place: the shift of -1 is undone by this
                // increment, so caret 5 stays 5.
                if(positionShift.getInt() != 0)
                {
                    position++;
                }
                break;
            default:
                // A segment already at full width whose last character is not a space has no room,
                // so the key is refused with a beep and the text is untouched.
                if((getWidth() == maskText.length()) &&
                   (maskText.charAt(maskText.length()-1) != ' '))
                {
                    beep();
                    return true;
                }
                insertKey(newText, relativePosition, key);
                newText = filter(newText, maskText, positionShift);
                setMaskText(textField, newText);
                position += positionShift.getInt();
                break;
        }
        textField.select(position, position);
        return true;
    }

    /**
     * Base segments take no prefix or suffix and just report their width.
     */
    public int setFixes(String positivePrefix, String negativePrefix, String positiveSuffix, String negativeSuffix, TextField textField)
    {
        return getWidth();
    }

    public boolean setPM(String maskText, InternalTime time) throws NumberFormatException
    {
        return false;
    }

    /**
     * Shallow copy: the clone shares the field, the neighbour links and the position table.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    public boolean setSecond(String maskText, InternalTime time) throws NumberFormatException
    {
        return false;
    }

    public int getWidth()
    {
        return width;
    }

    public void setTextField(TextField textField)
    {
        this.textField = textField;
    }

    /**
     * Returning false lets the text field apply its own handling, as for HOME and END; returning
     * true consumes the key.
     */
    public boolean keyDown(Event e, int key)
    {
        char c = (char) key;
        switch(key)
        {
            case BACKSPACE:
            case DELETE:
                return validate(key);
            case Event.HOME:
            case Event.END:
                return false;
            case Event.LEFT:
            case Event.UP:
                return handleLeftArrow(e);
            case Event.RIGHT:
            case Event.DOWN:
                return handleRightArrow(e);
            default:
                // Codes of 1000 and above, where AWT numbers its action keys, are swallowed
                // without any edit.
                if(key >= 1000) return true;
                // The character filter sees the event's own key and may replace it or return
                // REJECT; afterwards the caret is handed to the next segment once it reaches this
                // segment's end.
                if(REJECT != (key = filter(e.key, textField)))
                {
                    validate(key);
                }
                else
                {
                    beep();
                }
                if(editingShouldEnd())
               {
                  endEditing();
               }
               break;
        }
        return true;
    }

    public boolean setYear(String maskText, InternalDate date) throws NumberFormatException
    {
        return false;
    }

    /**
     * Full means the text covers the width and ends in a non-space, the same test validate uses to
     * refuse new keys.
     */
    public boolean isFull()
    {
        String maskVal = getMaskText(textField);

        if((maskVal.length() >= getWidth())         &&
           (maskVal.charAt(maskVal.length()-1) != ' '))
        {
            return true;
        }

        return false;
    }

    public TextField getTextField()
    {
        return textField;
    }

/**
 * Caret offset inside this segment; it is negative or past the width when the caret lies outside
 * it.
 */
public int getRelativePosition()
    {
        return textField.getSelectionStart() - getBeginIndex();
    }

    public boolean setDay(String maskText, InternalDate date) throws NumberFormatException
    {
        return false;
    }

    public long getNumericMaxValue()
    {
        return 0;
    }

public long setNumericMaxValue(long maxValue)
    {
        return 0;
    }

public boolean setNumericNegativeAllowed(boolean newNumericNegativeAllowed)
    {
        boolean old = numericNegativeAllowed;
        numericNegativeAllowed = newNumericNegativeAllowed;
        return old;
    }

public boolean getNumericNegativeAllowed()
    {
        return numericNegativeAllowed;
    }


    /**
     * Inserts the typed character at the caret offset; anything pushed beyond the width is cut
     * later by setMaskText.
     */
    void insertKey(StringBuffer stringBuffer, int relativePosition, int key)
    {
        stringBuffer.insert(relativePosition, (char)key);
    }

    public boolean handleLeftArrow(Event e)
    {
        // At the segment start with a previous segment, the caret jumps to that segment's end and
        // the key is consumed; otherwise the field moves the caret itself.
        if((getRelativePosition() == 0) && (prev != null))
        {
            prev.beginEditingFromRight();
            return true;
        }
        return false;
    }

public boolean handleRightArrow(Event e)
    {
        return false;
    }

    public boolean editingShouldEnd()
    {
        // True once the caret is at or past this segment's end, e.g. begin 3, width 2, caret 5.
        if(textField.getSelectionStart() >= getEndIndex())
        {
            return true;
        }
        return false;
    }

    public void beep()
    {
        // Beeps only through an ExtendedTextField's control; with any other field, or none, the
        // refusal is silent.
        if(textField != null && (textField instanceof ExtendedTextField))
        {
            ExtendedTextField extendedTextField = ((ExtendedTextField)(textField));
            extendedTextField.myControl.beep();
        }
    }

    public boolean setMonth(String maskText, InternalDate date) throws NumberFormatException
    {
        return false;
    }

    public void endEditing()
    {
        // Hands the caret to the start of the following segment; the last segment keeps it.
        if(next != null)
        {
            next.beginEditingFromLeft();
        }
    }


/**
 * Default zero test treats blank text as zero; MaskHH overrides it with a numeric test.
 */
public boolean isZero(String compactText) { return compactText.trim().equals(""); }


public boolean setNumericLeftJustify(boolean newNumericLeftJustify) { return false; }

public boolean getNumericLeftJustify() { return false; }

public void beginEditingFromLeft()
    {
        beginEditing();
    }

/**
 * Exclusive end: a segment starting at 3 with width 2 covers positions 3 and 4.
 */
public int getEndIndex() { return getBeginIndex() + getWidth(); }

/**
 * Inserts c at the front until desiredLength is reached, changing the buffer, e.g. "7" padded to 2
 * with '0' gives "07"; a buffer already long enough is unchanged.
 */
public static String padToLeft(StringBuffer stringBuffer, char c, int desiredLength)
    {
        for(int i = desiredLength - stringBuffer.length(); i > 0; i--) stringBuffer.insert(0, c);
        return stringBuffer.toString();
    }

    public boolean isDot(MaskInterface mask)
    {
        // True only for a ConstMask whose string form is a single dot.
        if(mask == null)                      return false;
        if(!(mask instanceof ConstMask))      return false;
        if(!(mask.toString().equals(".")))    return false;
        return true;
    }


    // returning true makes validate() skip the default backspace handling
    boolean handleBackspace(StringBuffer stringBuffer, int position)
    {
        // Removes the character left of the caret offset; at offset 0 nothing is removed, and
        // validate then still moves the caret back one place.
        if(position > 0)
        {
            delete(stringBuffer, position-1);
        }
        return false;
    }

/**
 * Returns the previous setting, so a caller can restore it.
 */
public boolean setNumericAddCommas(boolean newNumericAddCommas)
    {
        boolean old = numericAddCommas;
        numericAddCommas = newNumericAddCommas;
        return old;
    }

public MaskInterface setPrevMask(MaskInterface prev)
    {
        MaskInterface old = this.prev;
        this.prev = prev;
        return old;
    }

public void init(Vector masks)
    {
        this.masks = masks;
    }

/**
 * Stores the width and the shared position table; params is not read by this base version.
 */
public void init(int width, Vector masks, String params[])
    {
        this.width = width;
        this.masks = masks;
    }

public MaskInterface getPrevMask()
    {
        return prev;
    }

public boolean getNumericAddCommas()
    {
        return numericAddCommas;
    }

public long getNumericMinValue()
    {
        return 0;
    }

public long setNumericMinValue(long minValue)
    {
        return 0;
    }

    // data manipulation
    void delete(StringBuffer buffer, int position)
    {
        // Removes the one character at position; when it is the last one or beyond, the buffer is
        // just cut to position, e.g. "abc" at 1 gives "ac" and at 2 gives "ab".
        if((position + 1) >= buffer.length())
        {
            buffer.setLength(position);
            return;
        }
        String rightPart = buffer.toString().substring(position+1);
        buffer.setLength(position);
        buffer.append(rightPart);
    }


}
