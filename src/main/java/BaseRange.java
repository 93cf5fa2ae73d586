/**
 * Splits a range string on RANGE_SEPARATOR into one or two bounds, unescapes each, passes them to
 * the matching init overload of the subclass and records whether the range is a single value;
 * subclasses supply init and inRange.
 */
public abstract class BaseRange
    implements Range
{
    private boolean singleValue;

    public void parse(String rangeString) {
        EscStringTokenizer escStringTokenizer = new EscStringTokenizer(rangeString, RANGE_SEPARATOR);
        int i = escStringTokenizer.countTokens();
        String[] bounds = new String[i];
        for (int j = 0; j < i; ++j) {
            bounds[j] = EscStringTokenizer.removeEsc(escStringTokenizer.nextToken(), EscStringTokenizer.ESC_CHARS);
        }
        // With zero or more than two tokens neither init runs and singleValue keeps its earlier
        // value.
        if (i == 1) {
            init(bounds[0]);
            setSingleValue(true);
        }
        else if (i == 2) {
            init(bounds[0], bounds[1]);
            setSingleValue(false);
        }
    }

    public void setSingleValue(boolean singleValue) { this.singleValue = singleValue; }
    public boolean isSingleValue() { return singleValue; }

    abstract public void init(String low);
    abstract public void init(String low, String high);
    abstract public boolean inRange(Object value);
}
