/*
 * Parses masked time strings into InternalTime values and tests whether a value lies between
 * bounds set by init. A parse failure makes a value out of range or invalid.
 */
import java.util.Vector;

class TimeRange extends BaseRange {

	public static String TIME_SEPARATOR=":";

	InternalTime minTime;
	InternalTime maxTime;
	Vector masks;

	public TimeRange(Vector masks) {
		this.masks = masks;
	}

	public boolean inRange(Object value) {
		InternalTime time = null;
		try {
			// Any exception during parsing, not only NumberFormatException, makes the value count
			// as out of range.
			time = parseTime((String)value, masks);
		} catch (Exception e) {
			return false;
		}
		// A single bound requires equality. Otherwise both bounds are inclusive, checked as time
		// >= min and max >= time.
		if (isSingleValue()) {
			if (time.isEqual(minTime))
				return true;
		} else
			if (time.isGreaterEqual(minTime)
				&& maxTime.isGreaterEqual(time))
				return true;
		return false;
	}

	// Provera ispravnosti upisanog stringa
	static boolean checkValidity(String str, Vector masks) {
		try {
			InternalTime time = parseTime(str, masks);
			System.out.print("TimeRange.checkValidity time=");
			time.print();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public void init(String s1) {
		minTime = parseTime(s1, masks);
	}
	public void init(String s1, String s2) {
		minTime = parseTime(s1, masks);
		maxTime = parseTime(s2, masks);
	}

	static InternalTime parseTime(String string, Vector masks)  throws NumberFormatException {
		boolean found;
		Vector vec = InternalMaskPart.createParts(string, masks);
		InternalTime time = new InternalTime();
		InternalMaskPart part;
		// redom trazi sat, AM/PM, minute i sekunde
		for (int j = 0; j < 4; j++) {
			found = false;
			// The inner loop stops at the first part whose mask accepts the current field, so
			// later parts cannot overwrite it. A field that no part accepts is left unset by this
			// loop.
			for (int i=0; (i < vec.size()) && (!found); i++) {
				part = (InternalMaskPart)vec.elementAt(i);
				switch (j) {
					case 0:
						found = part.mask().setHour( part.value(), time);
						break;
					case 1:
						found = part.mask().setPM( part.value(), time);
						break;
					case 2:
						found = part.mask().setMinute( part.value(), time);
						break;
					case 3:
						found = part.mask().setSecond( part.value(), time);
						break;
				} // switch
			} // for vec
		}
		System.out.print("TimeRange.parseTime=");
		time.print();
		return time;
	}
}
