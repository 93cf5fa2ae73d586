/**
 *  A class to handle prefixes in numeric fields (i.e. negatives).
 *
 */
public class NumericPrefixMask extends ConstMask {
    /**
     * Deleting or backspacing over the sign prefix clears the negative flag on the numeric mask
     * that follows it.
     */
    void handleDelete(StringBuffer text, int position) {
        ((NumericMask)getNextMask()).setNegative(false);
    }

    public NumericPrefixMask(String string) {
        super(string);
    }

    boolean handleBackspace(StringBuffer text, int position) {
        ((NumericMask)getNextMask()).setNegative(false);

        // Backspace also moves editing to the previous mask, entering it from the right.
        if (prev != null) {
            prev.beginEditingFromRight();
        }

        return true;
    }
}
