import java.awt.Color;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class ColorCreator
    implements CreatorInterface
{
    public Object createObject(String paramString, PropertiesDB paramPropertiesDB, Hashtable paramHashtable) throws Exception {
        if (paramString.equals(""))
            return null;
        Color color;
        if (paramString.indexOf(SEPARATOR) != -1) {
            StringTokenizer stringTokenizer = new StringTokenizer(paramString, SEPARATOR);
            color = new Color(Integer.parseInt(stringTokenizer.nextToken()), Integer.parseInt(stringTokenizer.nextToken()), Integer.parseInt(stringTokenizer.nextToken()));
        }
        else
            color = ColorHash.get(paramString);
        return color;
    }
}
