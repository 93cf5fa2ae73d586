public abstract class BaseRange
    implements Range
{
    private boolean singleValue;

    public void parse(String paramString) {
        EscStringTokenizer escStringTokenizer = new EscStringTokenizer(paramString, RANGE_SEPARATOR);
        int i = escStringTokenizer.countTokens();
        String[] arrayOfString = new String[i];
        for (int j = 0; j < i; ++j) {
            arrayOfString[j] = EscStringTokenizer.removeEsc(escStringTokenizer.nextToken(), EscStringTokenizer.ESC_CHARS);
        }
        if (i == 1) {
            init(arrayOfString[0]);
            setSingleValue(true);
        }
        else if (i == 2) {
            init(arrayOfString[0], arrayOfString[1]);
            setSingleValue(false);
        }
    }

    public void setSingleValue(boolean paramBoolean) { singleValue = paramBoolean; }
    public boolean isSingleValue() { return singleValue; }

    abstract public void init(String low);
    abstract public void init(String low, String high);
    abstract public boolean inRange(Object value);
}
