/*
 * Filters keys for a two-digit month field bounded 1 to 12, and parses the trimmed field text into
 * the date's month.
 */
import java.awt.TextField;

public class MaskMMD extends NumericMask
{
public int filter(int key, TextField textField)
    {
        char c = (char)key;
        // When the caret sits at the mask's first position, only 0 or 1 pass as the tens digit, so
        // typing 2 there is rejected; later positions take any digit.
        if(textField.getSelectionStart() == getBeginIndex())
        {
            if(c != '0' && c != '1') return REJECT;
            return key;
        }
        if(Character.isDigit(c)) return key;
        return REJECT;
    }

public long getNumericMaxValue()
    {
        return 12;
    }

public boolean setMonth(String maskText, InternalDate date) throws NumberFormatException
    {
        date.setMM(Integer.parseInt(maskText.trim()));
        return true;
    }

public long getNumericMinValue()
    {
        return 1;
    }

public int getWidth()
    {
        return 2;
    }
}
