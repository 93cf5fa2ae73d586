import java.util.Hashtable;

/**
 *  Factory class for creating a String[] from the string e.g. "Red,Green,Blue"
 *  gives a String array with Red Green Blue in; "\," keeps a comma in an item.
 */
public class StringArrayCreator implements CreatorInterface {

	/**
	 * An empty params gives null, not an empty array. Items are split at SEPARATOR, and an escaped
	 * separator stays inside its item.
	 */
	public Object createObject(String params, PropertiesDB propertiesDB, Hashtable hash) throws Exception {
		if (params.equals(""))
			return null;
		EscStringTokenizer tokenizer = new EscStringTokenizer(params, SEPARATOR, EscStringTokenizer.ESC_CHARS, false);
		String[] array = new String[tokenizer.countTokens()];
		for (int i = 0; i < array.length; i++)
			array[i] = tokenizer.nextToken();
		return array;
	}

}
