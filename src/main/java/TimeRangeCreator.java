/*
 * Builds a TimeRange from the Mask vector in properties.
 */
import java.util.Hashtable;
import java.util.Vector;

public class TimeRangeCreator extends BaseRangeCreator {

	Range createRange(Hashtable properties) {
		// Absent Mask passes null.
		Vector masks = (Vector)properties.get("Mask");
		return (new TimeRange(masks));
	}
}
