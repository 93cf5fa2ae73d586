/*
 * Two-digit seconds segment that accepts only 0 to 5 in its first cell and any digit in the
 * second, with range 0 to 59; setSecond parses the trimmed text into the time and lets
 * NumberFormatException through.
 */
import java.awt.TextField;

public class MaskSS extends NumericMask {

    public int filter(int key, TextField textField){
        char c = (char)key;
        if( textField.getSelectionStart() == getBeginIndex() )
            if( c >= '0' && c <= '5' )
                return key;
            else
                return REJECT;
        else
            return Character.isDigit(c) ? key : REJECT;
    }

    public long getNumericMaxValue(){
        return 59;
    }

    public long getNumericMinValue(){
        return 0;
    }

    public boolean setSecond(String maskText, InternalTime time)
        throws NumberFormatException{
        time.setSecond(Integer.parseInt(maskText.trim()));
        return true;
    }

    public int getWidth(){
        return 2;
    }
}
