/*
 * Accepts only digit keys for a two-character day field bounded 1 to 31, and parses the trimmed
 * field text into the date's day.
 */
import java.awt.TextField;

public class MaskDD extends NumericMask
{
    public int filter(int key, TextField textField)
    {
        char c = (char)key;
        if(Character.isDigit(c)) return key;
        return REJECT;
    }

public boolean setDay(String maskText, InternalDate date) throws NumberFormatException
    {
        // Non-numeric text makes parseInt throw, so this never returns false.
        date.setDD(Integer.parseInt(maskText.trim()));
        return true;
    }

public long getNumericMaxValue()
    {
        return 31;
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
