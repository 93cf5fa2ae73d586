/*
 * Turns a property value into a Color: text containing SEPARATOR is read as red, green and blue
 * integers, any other text is looked up in ColorHash, and an empty string gives null.
 */
import java.awt.Color;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class ColorCreator
    implements CreatorInterface
{
    public Object createObject(String valueString, PropertiesDB propertiesDB, Hashtable controlProperties) throws Exception {
        if (valueString.equals(""))
            return null;
        Color color;
        if (valueString.indexOf(SEPARATOR) != -1) {
            StringTokenizer stringTokenizer = new StringTokenizer(valueString, SEPARATOR);
            // Tokens past the third are ignored; fewer than three throw NoSuchElementException and
            // non-numeric ones NumberFormatException.
            color = new Color(Integer.parseInt(stringTokenizer.nextToken()), Integer.parseInt(stringTokenizer.nextToken()), Integer.parseInt(stringTokenizer.nextToken()));
        }
        else
            color = ColorHash.get(valueString);
        return color;
    }
}
