/*
 * Represents a fixed, non-editable segment of a masked TextField, chained to neighbouring masks
 * through prev and next. It rejects typed characters and passes the caret on: arrows, backspace
 * and typing move editing into the adjacent masks, and when none exists the caret is placed at
 * this segment's edge. setConstText rewrites the shown text, and setFixes links this constant to
 * the following MaskN when isDot holds for it.
 */
import java.awt.Event;
import java.awt.TextField;

public class ConstMask extends Mask
{
    /**
     * Every key is rejected, so no character is ever inserted into this segment.
     */
    public int filter(int key, TextField textField) { return REJECT; }

    void handleDelete(StringBuffer buffer, int caretPos) {}

    
    String constString;
    
    public String toString() { return constString; }
	
    public ConstMask(String s)
    {
        constString = s;
    }
    
    /**
     * Redraws the new text in the text field through setMaskText and returns the previous text.
     */
    public String setConstText(String s) {
	String old = constString;
        constString = s;
        setMaskText(textField, new StringBuffer(constString));
        return old;
    }

    public void beginEditingFromRight()
    {
        if (prev != null)
            prev.beginEditingFromRight();
        else
            textField.select(getBeginIndex(), getBeginIndex());
    }

    public boolean handleRightArrow(Event event) {
        if (next != null)
            next.beginEditingFromLeft();
        return true;
    }

    public boolean handleLeftArrow(Event event) {
        if (prev != null)
            prev.beginEditingFromRight();
        return true;
    }

    public void endEditing()
    {
    }
    
    /**
     * Scans forward to the first MaskN after this mask, skipping any masks in between, and clears
     * its previous-MaskN link, passing dotConnect on.
     */
    void connectToNextMaskN(boolean dotConnect) {
        MaskInterface result;
        for(result = this.getNextMask(); result != null; result = result.getNextMask()) {
            if (result instanceof MaskN) {
                ((MaskN)result).setPrevMaskN(null, dotConnect);
                return;
            }
        }
    }
        
    public void beginEditingFromLeft() {
	// While an unfilled MaskN precedes this constant, the caret stays in it instead of jumping
	// past.
	if (prev != null && prev instanceof MaskN && !prev.isFull()) return;
        if (next != null)
            next.beginEditingFromLeft();
        else
            textField.select(getEndIndex(), getEndIndex());
    }
    
    public int setFixes(String positivePrefix, String negativePrefix, String positiveSuffix, String negativeSuffix, TextField textField) {
	if (isDot(this)) connectToNextMaskN(true);
        return getWidth();
    }

    boolean handleBackspace(StringBuffer buffer, int caretPos) {
        if (prev != null)
            prev.beginEditingFromRight();
        return true;
    }

    /**
     * A constant counts as zero whatever the input.
     */
    public boolean isZero(String s) { return true; }

    public boolean keyDown(Event evt, int key) {
        char c = (char)key;
        switch (key)
        {
        case Event.HOME:
        case Event.END:
            return false;

        // These handlers ignore the buffer and position, so null and 0 are passed.
        case Event.BACK_SPACE:
            handleBackspace(null, 0);
            return true;
        case Event.DELETE:
            handleDelete(null, 0);
            return true;

        case Event.DOWN:
        case Event.RIGHT:
            return handleRightArrow(evt);

        case Event.UP:
        case Event.LEFT:
            return handleLeftArrow(evt);
        }
        
        // Other keys go to a preceding MaskN; otherwise editing moves on to the next mask.
        if (prev instanceof MaskN)
            prev.keyDown(evt, key);
        else
            beginEditingFromLeft();
            
        return true;
    }
}
