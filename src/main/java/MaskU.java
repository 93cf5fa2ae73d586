/*
 * Filters typed keys so letters become upper case and other keys pass through unchanged.
 */
import java.awt.TextField;

public class MaskU extends Mask {

    public int filter(int key, TextField textField){
        char c = (char)key;
        return (Character.isLetter(c))?Character.toUpperCase(c):key;
    }
}
