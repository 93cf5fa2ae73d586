/*
 * Checks whether a date string lies on a given date or within an inclusive date range. Strings
 * become InternalDate values through a list of masks. init must set minDate, and maxDate for a
 * span, before inRange is used.
 */
import java.util.Vector;

class DateRange extends BaseRange
{
	public static String DATE_SEPARATOR = "/";
	InternalDate minDate, maxDate;
	Vector masks;

	static InternalDate parseDate(String string, Vector masks)	throws NumberFormatException
	{
		Vector vec = InternalMaskPart.createParts(string, masks);
		InternalDate date = new InternalDate();
		boolean found;
		InternalMaskPart part;

		// Fills year, month, day and weekday in that order. For each field, the first mask part
		// that accepts its value sets it, and the inner loop stops there.
		for (int j = 0; j < 4; j++)	{
		found = false;
			for (int i = 0; i < vec.size() && !found; i++) {
				part = (InternalMaskPart)vec.elementAt(i);
				switch (j) {
				case 0:
					found = part.mask().setYear(part.value(), date);
					break;
				case 1:
					found = part.mask().setMonth(part.value(), date);
					break;
				case 2:
					found = part.mask().setDay(part.value(), date);
					break;
				case 3:
					found = part.mask().setWeekDay(part.value(), date);
				}
			}
		}
		System.out.print("DateRange.parseDate=");
		date.print();

		return date;
	}

	public DateRange(Vector masks)
	{
		this.masks = masks;
	}

	public boolean	inRange(Object object)
	{
		InternalDate value = null;
		try{
			// A non-String object or any parse failure counts as out of range.
			value = parseDate(((String)object).trim(), masks);
		}catch(Exception e){
			return false;
		}
		if (isSingleValue())		{
			if(minDate.isEqual(value)) return true;
		}		else {
			// Both bounds are inclusive.
			if(value.isGreaterEqual(minDate) && maxDate.isGreaterEqual(value)) return true;
		}
		return false;
	}

	static boolean checkValidity(String str, Vector masks)
	{
		System.out.println("DateRange.checkValidity "+str);
		try{
			InternalDate date = parseDate(str,masks);
			System.out.print("DateRange.checkValidity date=");
			date.print();
		}catch(Exception e){
			return false;
		}
		return true;
	}

	public void init(String string)	{
		minDate = parseDate(string,masks);
	}
	public void init(String min, String max) {
		minDate = parseDate(min,masks);
		maxDate = parseDate(max,masks);
	}
}
