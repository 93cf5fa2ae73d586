/*
 * Matches weekday names case-insensitively for a date mask and stores the lookup result as the
 * date's weekday.
 */
import java.util.Vector;

public class MaskWWW extends MaskRange {

    static String[] days = 
        {"Sunday",
         "Monday",
         "Tuesday",
         "Wednesday",
         "Thursday",
         "Friday",
         "Saturday"};

    public MaskWWW(){
        rangeCaseSensetive = false;
    }

    public boolean setWeekDay(String maskText, InternalDate date)
        throws NumberFormatException{
        date.setW(lookInArray(maskText));
        return true;
    }

    public void init(int width, Vector masks,
                     String[] params){
        // Any width below 3 is raised to 3 before the weekday table is passed on.
        if( width < 3 ) width = 3;
        super.init(width, masks, days);
    }
}
