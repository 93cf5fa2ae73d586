/*
 * Filters keys for a two-digit minute field bounded 0 to 59, and parses the trimmed field text
 * into the time's minute.
 */
import java.awt.TextField;

public class MaskMMT extends NumericMask
{
public int filter(int key, TextField textField)
    {
        char c = (char)key;
        // At the mask's first position only 0 through 5 pass, so a leading 6 is rejected while 59
        // can still be typed.
        if(textField.getSelectionStart() == getBeginIndex())
        {
            if(c < '0' || c > '5') return REJECT;
            return key;
        }
        if(Character.isDigit(c)) return key;
        return REJECT;
    }

public long getNumericMaxValue()
    {
        return 59;
    }

public boolean setMinute(String maskText, InternalTime time) throws NumberFormatException
    {
        time.setMinute(Integer.parseInt(maskText.trim()));
        return true;
    }

public long getNumericMinValue()
    {
        return 0;
    }

public int getWidth()
    {
        return 2;
    }
}
