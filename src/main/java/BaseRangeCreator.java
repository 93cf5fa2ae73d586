import java.util.Hashtable;

abstract public class BaseRangeCreator
    implements CreatorInterface
{
    public Object createObject(String paramString, PropertiesDB paramPropertiesDB, Hashtable paramHashtable) throws Exception {
        if (paramString.equals(""))
            return null;
      
        EscStringTokenizer escStringTokenizer = new EscStringTokenizer(paramString, SEPARATOR, EscStringTokenizer.ESC_CHARS, false);
      
        BaseRangeValidator baseRangeValidator = new BaseRangeValidator();
      
        while (escStringTokenizer.hasMoreTokens()) {
            String string = escStringTokenizer.nextToken();
            Range range = createRange(paramHashtable);
            range.parse(string);
            baseRangeValidator.addRange(range);
        }
        return baseRangeValidator;
    }

    abstract Range createRange(Hashtable paramHashtable);
}
