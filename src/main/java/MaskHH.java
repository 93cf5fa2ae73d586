/*
 * Two-digit hour segment that works with the first MaskPM segment found in the same field.
 * connectMaskHHtoMaskPM walks the chain from the field's first segment once and caches the result,
 * found or not. With a MaskPM present, setHour stores 12 as 0, and refreshAMPM folds a 24-hour
 * entry into 12-hour form and fills in the AM/PM segment.
 */
import java.awt.TextField;

    public class MaskHH extends NumericMask
    {
        /**
         * Cached result of the MaskPM search; maskPMsearched stops a repeat walk even when none
         * was found.
         */
        MaskPM maskPM           = null;
        boolean maskPMsearched  = false;

        public int filter(int key, TextField textField)
        {
            char c = (char)key;
            if(Character.isDigit(c))
            {
                return key;
            }
            return REJECT;
        }

        public boolean setHour(String maskText, InternalTime time) throws NumberFormatException
        {
            int hourValue = Integer.parseInt(maskText.trim());
            connectMaskHHtoMaskPM();

            if(maskPM != null)
            {
                // Only with an AM/PM segment is 12 stored as hour 0; without one the value passes
                // through as typed.
                if(hourValue == 12)
                {
                    hourValue = 0;
                }
            }
            time.setHour(hourValue);
            return true;
        }

        public void refreshAMPM()
        {
            connectMaskHHtoMaskPM();
            if(maskPM == null)
            {
                return;
            }
            String maskText = getMaskText(textField).trim();
            if(maskText.equals(""))
            {
                return ;
            }
            long value = 0;
            try
            {
                value = getLongValue(maskText);
            }
            catch(NumberFormatException NFE)
            {
                return;
            }
            // Hour 0 is shown as 12; since 0 is not above 12, the else branch then fills AM if the
            // AM/PM text is blank.
            if(value == 0)
            {
                setMaskText(textField, new StringBuffer("12"));
            }

            if(value > 12)
            {
                // Folds the hour into 1–12: 13 gives 1, shown as "01", 23 gives 11 and 24 gives
                // 12, and every such value marks PM.
                value = ((value - 1) % 12) + 1;
                StringBuffer reminderBuffer = new StringBuffer(String.valueOf(value));
                padToLeft(reminderBuffer, '0', 2);
                maskPM.setMaskText(textField, new StringBuffer("PM"));
                setMaskText(textField, reminderBuffer);
            }
            else
            {
                // An existing AM or PM choice is kept; only a blank one defaults to AM.
                maskText = maskPM.getMaskText(textField).trim();
                if(maskText.equals(""))
                {
                    maskPM.setMaskText(textField, new StringBuffer("AM"));
                }
            }
        }

        public long getNumericMaxValue()
        {
            return 99;
        }

        public void setMaskPM(MaskPM maskPM)
        {
            this.maskPM = maskPM;
            maskPMsearched = true;
        }

        void connectMaskHHtoMaskPM()
        {
            if(maskPMsearched)
            {
                return;
            }
            MaskInterface currentMask = (MaskInterface) masks.elementAt(0);

            while(currentMask != null)
            {
                if(currentMask instanceof MaskPM)
                {
                    setMaskPM((MaskPM)currentMask);
                    return;
                }
                currentMask = currentMask.getNextMask();
            }
            maskPMsearched = true;
        }


public long getNumericMinValue()
    {
        return 0;
    }

public int getWidth()
    {
        return 2;
    }

public boolean isZero(String maskText) { return NumericMask.isNumericZero(maskText); }
}
