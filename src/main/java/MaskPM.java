/*
 * Parses an AM/PM mask field by looking it up case-insensitively in a two-entry table and
 * adjusting an InternalTime hour from the result.
 */
import java.util.Vector;

public class MaskPM extends MaskRange{

    static String[] pms = 
        {"AM","PM"};

    public MaskPM(){
        rangeCaseSensetive = false;
    }

    public boolean setPM(String maskText, InternalTime time)
        throws NumberFormatException{
        int index = lookInArray(maskText);
        if( index == -1 )
            throw new NumberFormatException("AM/PM error");
        // Only a lookup result of 2 adds 12 to the hour; other non-negative results leave it
        // unchanged.
        if( index == 2 )
            time.setHour(12 + time.getHour());
        return true;
    }

    public void init(int width, Vector masks,
                     String[] params){
        super.init(width, masks, pms);
    }

    public int getWidth(){
        return 2;
    }
}
