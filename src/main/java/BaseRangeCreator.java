/*
 * Builds a BaseRangeValidator from a SEPARATOR-delimited list of range strings: each token gets a
 * fresh Range from the subclass's createRange, is parsed, and is added to the validator in order.
 */
import java.util.Hashtable;

abstract public class BaseRangeCreator
    implements CreatorInterface
{
    public Object createObject(String valueString, PropertiesDB propertiesDB, Hashtable controlProperties) throws Exception {
        // An empty value string yields null, not an empty validator.
        if (valueString.equals(""))
            return null;
      
        EscStringTokenizer escStringTokenizer = new EscStringTokenizer(valueString, SEPARATOR, EscStringTokenizer.ESC_CHARS, false);
      
        BaseRangeValidator baseRangeValidator = new BaseRangeValidator();
      
        while (escStringTokenizer.hasMoreTokens()) {
            String rangeString = escStringTokenizer.nextToken();
            Range range = createRange(controlProperties);
            range.parse(rangeString);
            baseRangeValidator.addRange(range);
        }
        return baseRangeValidator;
    }

    abstract Range createRange(Hashtable controlProperties);
}
