/*
 * Turns a params string holding a font name, style and size into an AWT Font; an empty string, or
 * a name absent from the toolkit's font list, yields null.
 */
import java.awt.Font;
import java.awt.Toolkit;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class FontCreator implements CreatorInterface {
// params is in format Font name,style,size
    public Object createObject ( String params, PropertiesDB propertiesDB, Hashtable properties ) throws Exception {
	String fontName = null;
	int fontType;
	int fontSize;
	StringTokenizer stringTokenizer = null;

	if ( params.equals("") )
	    return null;

        // Missing tokens, or a style or size that is not a number, throw out of createObject to
        // the caller.
        stringTokenizer = new StringTokenizer(params,SEPARATOR);
	fontName = stringTokenizer.nextToken();
	fontType = Integer.parseInt( stringTokenizer.nextToken() );
	fontSize = Integer.parseInt( stringTokenizer.nextToken() );

	// Test if fontName exists
	// If not then Return null
	String[] fontList = Toolkit.getDefaultToolkit().getFontList();
	boolean fontFound = false;
	for ( int i = 0; i < fontList.length; i++ ) {
	    if ( fontList[i].equals(fontName) ) {
		fontFound = true;
		break;
	    }
	}
	if ( ! fontFound ) {
	    return null;
	}
	
	return new Font ( fontName, fontType, fontSize );
    }

}
