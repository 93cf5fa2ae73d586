/*
 * Two-cell year segment accepting digits only; setYear parses the trimmed text with setYY, and
 * zero checks use NumericMask.isNumericZero.
 */
import java.awt.TextField;

public class MaskYY extends Mask {

    public int filter(int key, TextField textField){
        char c = (char)key;
        return Character.isDigit(c) ? key : REJECT;
    }

    public boolean setYear(String maskText, InternalDate date)
        throws NumberFormatException{
        date.setYY(Integer.parseInt(maskText.trim()));
        return true;
    }

    public int getWidth(){
        return 2;
    }

    public boolean isZero(String text){
        return NumericMask.isNumericZero(text);
    }
}
