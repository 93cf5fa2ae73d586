/*
 * Builds a NumericRange from the Vector stored under a table's Mask key.
 */
import java.util.Hashtable;
import java.util.Vector;

public class NumericRangeCreator extends BaseRangeCreator {
    Range createRange(Hashtable hash) {
        Vector masks = (Vector)hash.get("Mask");
        return new NumericRange(masks);
    }
}
