/*
 * One-cell week-day segment that accepts only keys 0 to 7 and parses its trimmed text into the
 * date with setW.
 */
import java.awt.TextField;

public class MaskW extends Mask {

    public int filter(int key, TextField textField){
        char c = (char)key;
        if( c >= '0' && c <= '7' )
            return key;
        else
            return REJECT;
    }

    public boolean setWeekDay(String maskText, InternalDate date) 
        throws NumberFormatException{
        date.setW(Integer.parseInt(maskText.trim()));
        return true;
    }

    public int getWidth(){
        return 1;
    }
}
