/*
 * Contract that each segment of a masked field fulfils, letting MaskCreator build segments by
 * reflection and Mask's key handling treat them alike. It covers key and text filtering, caret
 * placement and moves between linked segments, reading and writing the segment's slice of the
 * field, handing parsed values to InternalDate and InternalTime, and numeric settings. Because it
 * extends Cloneable, a segment can be copied through clone.
 */
import java.awt.Event;
import java.awt.TextField;
import java.util.Vector;

public interface MaskInterface extends Cloneable
{
    /**
     * Sentinels for the key filter; both are negative, so neither can be mistaken for a character
     * code.
     */
    public final static int REJECT = -1;
    public final static int ACCEPT = -2;

    /**
     * The text filter takes the edited and previous segment text and puts the caret shift into
     * shift; the key filter returns a key, possibly replaced, or REJECT.
     */
    public StringBuffer filter(StringBuffer newText, StringBuffer oldText, IntContainer shift);
    public int          filter(int key, TextField textField);

    /**
     * Each date and time setter gets the segment's text; in Mask they all ignore it and return
     * false, while a segment that handles the value, such as MaskHH for hours, stores it and
     * returns true.
     */
    public boolean      setHour(String maskText, InternalTime time) throws NumberFormatException;
    public int          getBeginIndex();
    public void         beginEditing();
    public String       getMaskText(TextField textField);
    public void         beginEditingFromRight();
    public boolean      setWeekDay(String maskText, InternalDate date) throws NumberFormatException;
    public MaskInterface setNextMask(MaskInterface next);
    public MaskInterface getNextMask();
    public boolean      setMinute(String maskText, InternalTime time) throws NumberFormatException;
    public long         getLongValue(String maskText);
    public int          setFixes(String positivePrefix, String negativePrefix, String positiveSuffix, String negativeSuffix, TextField textField);
    public boolean      setPM(String maskText, InternalTime time) throws NumberFormatException;
    public Object       clone() throws CloneNotSupportedException;
    public boolean      setSecond(String maskText, InternalTime time) throws NumberFormatException;
    public int          getWidth();
    public void         setTextField(TextField textField);
    public boolean      keyDown(Event e, int key);
    public boolean      setYear(String maskText, InternalDate date) throws NumberFormatException;
    public boolean      isFull();
    public boolean      setDay(String maskText, InternalDate date) throws NumberFormatException;
    public long         getNumericMaxValue();
    public long         setNumericMaxValue(long maxValue);
    public boolean      setNumericNegativeAllowed(boolean numericNegativeAllowed);
    public boolean      getNumericNegativeAllowed();
    public boolean      handleLeftArrow(Event e);
    public boolean      handleRightArrow(Event e);
    public boolean      setMonth(String maskText, InternalDate date) throws NumberFormatException;
    public void         endEditing();
    public boolean      setNumericLeftJustify(boolean newNumericLeftJustify);
    public boolean      getNumericLeftJustify();
    public void         beginEditingFromLeft();
    public int          getEndIndex();
    public int          getDataIndex();
    public boolean      isDot(MaskInterface mask);
    public boolean      setNumericAddCommas(boolean newNumericAddCommas);
    public MaskInterface setPrevMask(MaskInterface prev);
    public void         init(Vector masks);
    /**
     * This form takes the count from the mask string, the shared position table and any parameters
     * written after the name, or null when there are none.
     */
    public void         init(int width, Vector masks, String params[]);
    public MaskInterface getPrevMask();
    public boolean      getNumericAddCommas();
    public long         getNumericMinValue();
    public long         setNumericMinValue(long minValue);
    public boolean      isZero(String maskText);
}
