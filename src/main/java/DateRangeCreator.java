/*
 * Builds a DateRange from the control's Mask vector, first setting the InternalDate century year
 * from CenturyYear if InternalDate is not yet initialized.
 */
import java.util.Hashtable;
import java.util.Vector;

public class DateRangeCreator extends BaseRangeCreator
{
	Range createRange(Hashtable controlProperties)	{
		if (!InternalDate.initialized())
			InternalDate.setCenturyYear(((Integer)controlProperties.get("CenturyYear")));

		Vector masks = (Vector)controlProperties.get("Mask");

		return new DateRange(masks);
	}
}
