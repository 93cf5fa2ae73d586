/*
 * Splits text into parts, one for each non-constant field of a mask layout, each pairing the field
 * mask with the text it covers.
 */
import java.util.Vector;

class InternalMaskPart {
    private String value;
    private MaskInterface mask;
    private InternalMaskPart(MaskInterface mask, String txt) {
        value = txt;
        this.mask = mask;
    }

    public static Vector createParts(String text, Vector masks) {
        text = Mask.padToRight(new StringBuffer(text), ' ', masks.size());
        Vector vec = new Vector();
        int pos = 0;
        // Masks are looked up at each field's start offset, and pos then jumps by that field's
        // width. The last slice is clipped to the text length.
        while (pos < text.length()) {
            MaskInterface mask = (MaskInterface)masks.elementAt(pos);
            if (!(mask instanceof ConstMask)) vec.addElement(new InternalMaskPart(mask, text.substring(pos, Math.min(pos + mask.getWidth(), text.length()))));
            pos += mask.getWidth();
        }
        return vec;
    }

    public String value() { 
        return value;
    }

    public MaskInterface mask() {
        return mask;
    }
}
