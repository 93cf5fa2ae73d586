/*
 * Restricts a masked text field section to whole numbers, optionally grouping digits with commas
 * and checking them against an inclusive minimum and maximum. Keystrokes pass through the key
 * filter, which admits digits and, when allowed, turns the minus key into a sign change. The whole
 * text then passes through the text filter, which strips commas, parses, regroups and checks the
 * width. The sign lives in the isNegative flag, is shown through the prefix and suffix masks, and
 * is applied by getLongValue.
 */
import java.awt.TextField;

/**
 *  A class to handle numeric masks.
 *
 */
public class NumericMask extends Mask {

    /**
     * Last value accepted by the text filter; getDataIndex returns it cast to int.
     */
    long lastValue = 0l;
    /**
     * Sign shown by the prefix and suffix masks and applied to the parsed number by getLongValue.
     */
    boolean isNegative = false;

    public StringBuffer filter(StringBuffer text, StringBuffer oldText,
            IntContainer shift) {
        StringBuffer internalText = new StringBuffer(text.toString().trim());
        // shift ends as new trimmed length minus old: going from "999" to "1,000" gives -3 + 5 =
        // 2.
        int shiftCounter = -oldText.toString().trim().length();

        // A blank text or a lone minus cannot be parsed yet but is valid while typing, so it
        // passes through unchanged.
        if (internalText.toString().equals("")
                || internalText.toString().equals("-")) {
            shiftCounter += internalText.toString().trim().length();
            shift.setInt(shiftCounter);
            return internalText;
        }

        if (numericAddCommas) {
            internalText = omitCommas(internalText);
        }

        long value = 0l;

        try {
            // Letters and values beyond the long range both fail here, so the edit is refused,
            // oldText is returned and shift is left unset.
            value = Long.parseLong(internalText.toString().trim());
        } catch (NumberFormatException NFE) {
            return oldText;
        }
        if (numericAddCommas) {
            internalText = addCommas(internalText);
        }

        // Width is checked after commas are added, so the separators count against the field
        // width.
        if (internalText.length() > getWidth()) {
            return oldText;
        }
        lastValue = value;

        shiftCounter += internalText.toString().trim().length();
        shift.setInt(shiftCounter);
        return internalText;
    }

    /**
     *   Validates if char input is numeric.
     *
     */
    public int filter(int key, TextField textField) {
        super.filter(key, textField);
        char c = (char)key;
        if (Character.isDigit(c)) {
            return key;
        } else if (c == '-' && getNumericNegativeAllowed()) {
            setNegative(true);
            return ACCEPT;
        }

        return REJECT;

    }

    void setNegative(boolean isNegative) {
        // Setting the same sign again does nothing, so repeated minus keys don't disturb the
        // caret.
        if (this.isNegative == isNegative) {
            return;
        }

        // The caret position is saved before the prefix and suffix text change and is put back
        // afterwards.
        int position = textField.getSelectionStart();
        this.isNegative = isNegative;

        if (prefixMask != null) {
            if (isNegative) {
                prefixMask.setConstText(negativePrefix);
            } else {
                prefixMask.setConstText(positivePrefix);
            }
        }
        if (suffixMask != null) {
            if (isNegative) {
                suffixMask.setConstText(negativeSuffix);
            } else {
                suffixMask.setConstText(positiveSuffix);
            }
        }

        textField.select(position, position);
    }

    StringBuffer omitCommas(StringBuffer text) {
        int positionShift = 0;
        StringBuffer cleanText = new StringBuffer();
        char c;

        for (int i = 0; i < text.length(); i++) {
            if ((c = text.charAt(i)) == ',') {
                positionShift--;
            } else {
                cleanText.append(c);
            }
        }

        return cleanText;
    }

    boolean checkNumericRange() {
        String text = getMaskText(textField).trim();

        // An empty field counts as in range.
        if (text.equals("")) {
            return true;
        }

        long i = 0l;

        try {
            i = getLongValue(text);
        } catch (NumberFormatException NFE) {
            return false;
        }

        if ((i < getNumericMinValue()) || (i > getNumericMaxValue())) {
            return false;
        }

        return true;
    }

    int getStartingCommaOffset() {
        return 3;
    }

    public long getLongValue(String maskText) {
        StringBuffer internalText = new StringBuffer(maskText.trim());

        if (numericAddCommas) {
            internalText = omitCommas(internalText);
        }

        long ret = Long.parseLong(internalText.toString());

        // The sign comes from the flag, not from the parsed digits.
        if (isNegative) {
            ret = -ret;
        }

        return ret;
    }

    /**
     *  What should be done whenever the user moves outside of the mask
     */
    public void endEditing() {
        // When out of range, this mask's span is selected, the user is warned, and editing stays
        // here instead of passing to the next mask.
        if (!checkNumericRange()) {
            textField.select(getBeginIndex(), getEndIndex());
            beep();
            new ErrorDialog("Not in numeric range").show();
            return;
        }
        if (next != null) {
            next.beginEditingFromLeft();
        }
    }

    public static boolean isNumericZero(String text) {
        text = text.trim();
        // Blank text counts as zero; text that does not parse as a long does not.
        if (text.equals("")) {
            return true;
        }
        try {
            if (Long.parseLong(text) != 0) {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    public int getDataIndex() {
        return (int)lastValue;
    }


    final String COMMA = ",";
    static final int CommasDistance = 3;

    StringBuffer addCommas(StringBuffer text) {
        boolean negative = false;
        String string = text.toString();

        // The minus is removed before grouping so it isn't counted as a digit, and it is put back
        // in front afterwards.
        if (string.startsWith("-")) {
            text = new StringBuffer(string.substring(1));
            negative = true;
        }

        StringBuffer buffer = new StringBuffer(text.toString().trim());

        // Commas go in from the right so earlier insert points stay valid: "1234567" gets inserts
        // at 4 and then 1, giving "1,234,567", and the loop stops once the point reaches 0 or
        // less.
        for (int pointInBuf = buffer.length() - getStartingCommaOffset();
                pointInBuf > 0;
                pointInBuf -= CommasDistance) {
            buffer.insert(pointInBuf, COMMA);
        }

        if (negative) {
            buffer.insert(0, '-');
        }

        return buffer;
    }

    public boolean isZero(String text) {
        return isNumericZero(text);
    }
}
