/*
 * Edits a field segment by choosing from the list of strings given as init params: each key is
 * added to the text before the caret, and the segment is filled with the first list entry starting
 * with the result. lookInArray maps text back to its 1-based list position.
 */
import java.awt.TextField;
import java.util.Vector;

public class MaskRange extends Mask {

    String[] range;

    boolean rangeCaseSensetive = true;

    int lastValidStringIndex;

    public int filter(int key, TextField textField){
        return rangeValidateText(key);
    }

    /**
     * Negative keys, digits and letters pass here; other keys go to Mask.validate.
     */
    boolean validate(int key){
        if( key < 0 )
            return true;
        char c = (char)key;
        if( Character.isDigit(c) ||
            Character.isLetter(c) )
            return true;
        else
            return super.validate(key);
    }

    /**
     * Bubble sort of range ascending by compareTo, stopping after a pass with no swaps.
     */
    void sortStrings(){
        for(int i = 0; i < range.length-1; i++){
            boolean swaps = false;
            for(int j = range.length-2; j >= i; j--){
                if( range[j].compareTo(range[j+1]) > 0 ){
                    String temp = range[j];
                    range[j]   = range[j+1];
                    range[j+1] = temp;
                    swaps = true;
                }
            }
            if( swaps == false )
                return;
        }
    }

    public String left(String s, int w){
        return s.substring(0, Math.min(w, s.length()));
    }

    /**
     * Compares the trimmed text, ignoring case, with each entry cut to the segment width; returns
     * the 1-based index or -1, e.g. width 3 finds "Aug" in {"April","August"} as 2.
     */
    public int lookInArray(String str){
        str = str.toLowerCase().trim();
        for(int i = 0; i < range.length; i++)
            if(str.equalsIgnoreCase(left(range[i], getWidth())))
                return i+1;
        return -1;
    }

    public void init(int width, Vector masks,
                     String[] params){
        range = params;
        super.init(width, masks, params);
    }

    /**
     * Returns ACCEPT or REJECT instead of the key. Typing 'u' after "A" builds "Au", which skips
     * "April" and matches "August". The match is written whole and selected from after the typed
     * character to the segment end, so further typing replaces the completion.
     */
    int rangeValidateText(int key){
        int relativePosition = getRelativePosition();
        int globalPosition = getTextField().getSelectionStart();
        String editField = getMaskText(getTextField()).substring(0, relativePosition) +
            (char)key;
        if( !rangeCaseSensetive )
            editField = editField.toLowerCase();
        for(int i = 0; i < range.length; i++ ){
            if( rangeCaseSensetive ){
                if( range[i].startsWith(editField) ){
                    lastValidStringIndex = i;
                    setMaskText(getTextField(), new StringBuffer(range[i]));
                    getTextField().select(globalPosition+1, getEndIndex());
                    return ACCEPT;
                }
            }
            else{
                if( range[i].toLowerCase().startsWith(editField) ){
                    lastValidStringIndex = i;
                    setMaskText(getTextField(), new StringBuffer(range[i]));
                    getTextField().select(globalPosition+1, getEndIndex());
                    return ACCEPT;
                }
            }
        }
        return REJECT; 
    }
}
