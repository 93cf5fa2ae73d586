import java.util.Vector;

class InternalZemed {
    private String value;
    private MaskInterface mask;
    private InternalZemed(MaskInterface mask, String txt) {
        value = txt;
        this.mask = mask;
    }

    public static Vector createZemed(String text, Vector masks) {
        text = Mask.padToRight(new StringBuffer(text), ' ', masks.size());
        Vector vec = new Vector();
        int pos = 0;
        while (pos < text.length()) {
            MaskInterface mask = (MaskInterface)masks.elementAt(pos);
            if (!(mask instanceof ConstMask)) vec.addElement(new InternalZemed(mask, text.substring(pos, Math.min(pos + mask.getWidth(), text.length()))));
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
