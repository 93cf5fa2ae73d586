/*
 * Checks whether a number equals a single value or falls within an inclusive min/max range,
 * reading the number from the first part built from the stored mask list.
 */
import java.util.Vector;

// handles both single values and min/max ranges
class NumericRange extends BaseRange {
    double min;
    double max;
    Vector masks;

    public NumericRange(Vector masks) {
        this.masks = masks;
    }

    static void setNumericData(String data, Vector masks) {
        // The parts are built from an empty string, and the first part must hold a MaskN.
        Vector vec = InternalMaskPart.createParts("", masks);
        InternalMaskPart part = (InternalMaskPart)vec.elementAt(0);
        MaskN maskN = (MaskN)part.mask();
        maskN.setNumericValue(data);
    }

    public boolean inRange(Object object) {
        double value;

        try {
            // Any exception, such as from a non-String object or text that is not a double, makes
            // the result false.
            value = Double.valueOf(parseNum((String)object, masks)).doubleValue();
        } catch (Exception e) {
            // any parsing failure means the value is out of range
            return false;
        }

        // A single value is compared only against min; max is not used in that case.
        if (isSingleValue()) {
            if (min == value) {
                return true;
            }
        } else {
            if ((value >= min) && (value <= max)) {
                return true;
            }
        }

        return false;
    }

    public void init(String value) {
        min = Double.valueOf(value).doubleValue();
    }

    public void init(String min, String max) {
        this.min = Double.valueOf(min).doubleValue();
        this.max = Double.valueOf(max).doubleValue();
    }

    static String parseNum(String string, Vector masks) throws NumberFormatException {
        Vector vec = InternalMaskPart.createParts("", masks);
        InternalMaskPart part = (InternalMaskPart)vec.elementAt(0);
        return ((MaskN)part.mask()).getDoubleValue();
    }

}
