/*
 * Tests whether a masked string lies in a case-insensitive range. The input is reduced to its mask
 * part values, trimmed and lowercased, then compared with bounds that init lowercased.
 */
import java.util.Vector;

class StringRange extends BaseRange {
	String min;
	String max;
	Vector masks; 

	static String parseString(String string, Vector masks) {
		Vector vec = InternalMaskPart.createParts(string, masks);
		String retStr = "";
		for (int i = 0; i< vec.size(); i++) {
			retStr += ((InternalMaskPart)vec.elementAt(i)).value();
		}
		return retStr;
	}

	public StringRange(Vector masks) {
		this.masks = masks;
	}

	public boolean inRange(Object o) {
		String string = (String) o;
		string = parseString(string, masks).trim();
		string = string.toLowerCase();
		// With a single bound, only exact equality counts. Otherwise compareTo makes both ends
		// inclusive, so "b" lies in "a".."c" and so do "a" and "c".
		if (isSingleValue())
			return string.equals(min);
		else
			if ((string.compareTo(min) >= 0)
				&& (string.compareTo(max) <= 0))
				return true;
			else
				return false;
	}

	public void init(String s1) {
		min = s1.toLowerCase();
	}

	public void init(String s1, String s2) {
		min = s1.toLowerCase();
		max = s2.toLowerCase();
	}
}
