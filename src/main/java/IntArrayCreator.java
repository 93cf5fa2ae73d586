import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 *  Factory class for creating an int[] from the string e.g. "0,2,3" gives an
 *  int array with 0 2 3 in .
 */
public class IntArrayCreator implements CreatorInterface {

	public Object createObject(String params, PropertiesDB propertiesDB, Hashtable hash) throws Exception {
		// An empty string gives null, not an empty array.
		if (params.equals(""))
			return null;
		StringTokenizer tokenizer = new StringTokenizer(params, SEPARATOR);
		// Sized from the token count up front.
		int[] array = new int[tokenizer.countTokens()];
		int i = 0;
		while (tokenizer.hasMoreTokens()) {
			try {
				// i advances before parsing, so a bad token leaves 0 in its slot: "1,x,3" gives
				// {1,0,3}. Tokens are not trimmed, so spaces make parsing fail.
				array[i++] = Integer.parseInt(tokenizer.nextToken());
			} catch (Exception e) {
				new ErrorDialog("IntArrayCreator.init(): Couldn't parse int").show();
			}
		}
		return array;
	}

}
