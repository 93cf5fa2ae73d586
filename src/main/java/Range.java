/*
 * the Range interface.  Provides functions that any type of text input may
 * need to check for a set range.  Cool thing is that the client does not
 * need to know what type of object to send to inRange() to check for range.
 */

public interface Range {

    static final String RANGE_SEPARATOR = "-";

    public abstract void parse(String string);

    public abstract boolean inRange(Object object);

    public abstract boolean isSingleValue();

    public void init(String min, String max);

    public void init(String value);

}
