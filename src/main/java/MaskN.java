/*
 * Holds one numeric segment of a masked AWT text field and chains it to the other numeric segments
 * of the same field, so that one value such as "-1,234.56" can span several segments split by a
 * dot. connectToNextMaskN and setNextMaskN link each segment to the next MaskN along the mask
 * chain, while setPrevMaskN links back and passes a comma offset leftwards. setNumericValue and
 * getDoubleValue walk this chain to spread a value over the segments or to rebuild it.
 * getMaskText, setMaskText and validate convert between the right-justified text stored in the
 * field and the left-justified text edited here, sharing the offset in globalShift.
 */
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.Vector;

public class MaskN extends NumericMask {

    /**
     * Bounds read from the first two init params; without params they stay 0 and range checking is
     * off.
     */
    long minValue = 0;

    long maxValue = 0;

    /**
     * Cleared by init when no params are given, making checkNumericRange accept any value.
     */
    boolean doNumericRangeCheck = true;

    /**
     * When false, text is stored right-justified in the field and rotated to the left for editing;
     * setFixes forces it true after the dot and false for integer segments that are not last.
     */
    boolean numericLeftJustify = false; 
    
    /**
     * Cells between the stored and the edited form of the text, rewritten by every moveToLeft and
     * moveToRight call; validate reads it right after each of those calls.
     */
    int globalShift = 0;

    /**
     * Neighbouring numeric segments, skipping non-numeric masks such as the dot.
     */
    MaskN nextMaskN = null;

    MaskN prevMaskN = null;

    /**
     * Set once the search for the next MaskN is done, so connectToNextMaskN walks the chain only
     * once.
     */
    boolean maskNsearched = false;

    //this mask is the first one after '.'
    boolean thisIsAfterDot = false;

    //next mask is the first one after '.'
    //the value is taken from env data and doesn't
    //depend on thisIsAfterDot value
    boolean nextIsAfterDot = false;

    /**
     * Replaced by the value the next segment returns from setPrevMaskN; stays 3 for the last
     * segment.
     */
    int startingCommaOffset = 3;

    static final String DOT_STRING = ".";

    /**
     * Walks to the last segment and sets its sign there, so super.setNegative is called only on
     * the leftmost (from setNegative) and the last segment, the ones setFixes can give a prefix or
     * suffix.
     */
    void setNextNegative(boolean isNegative){
        if( nextMaskN != null )
            nextMaskN.setNextNegative(isNegative);
        else
            super.setNegative(isNegative);
    }

    /**
     * Fills this segment from the front of data and hands the remainder to the next segment, so
     * digits after the dot flow left to right; e.g. width 2 and "567" keeps "56" and passes "7",
     * while short data passes "" so later segments are cleared.
     */
    public void setNumericValueToRight(String data){
        String rest = "";
        StringBuffer internalText;
        if( data.length() > getWidth() ){
            rest = data.substring(getWidth()); 
            internalText =
                new StringBuffer(data.substring(0, getWidth()));
        }
        else
            internalText = new StringBuffer(data);
        setMaskText(textField, internalText);
        if( nextMaskN != null )
            nextMaskN.setNumericValueToRight(rest);
    }

    public long getNumericMaxValue(){
        return maxValue;
    }

    public long setNumericMaxValue(long maxValue){
        long prev = this.maxValue;
        this.maxValue = maxValue;
        return prev;
    }

    /**
     * Returns this segment's cells in edited form: it cuts [beginIndex, endIndex) out of the whole
     * field text and rotates leading spaces to the end with moveToLeft, which also sets
     * globalShift; if the cut throws, it prints the indices and returns null.
     */
    public String getMaskText(TextField textField){
        String text = null;
        try{
            String text1 = 
                ((ExtendedTextField)textField).getTextData();
            StringBuffer buffer = new StringBuffer(text1);
            if( getNextMask() != null )
                text1 = Mask.padToRight(buffer, ' ', masks.size());
            text = 
                text1.substring(getBeginIndex(), 
                                Math.min(text1.length(), getEndIndex()));
            text = moveToLeft(text);
        }
        catch(Exception e){
            System.out.println("Mask.getMaskText(): \""+text+"\"");
            System.out.println("Mask.getMaskText(): e="+e);
            System.out.println
                ("Mask.getMaskText(): getBeginIndex()="+getBeginIndex()+
                 ", getEndIndex()="+getEndIndex());
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Writes edited text back: non-last segments are padded to width, longer text is cut to width,
     * then moveToRight turns trailing spaces into leading ones (setting globalShift) and the
     * result replaces cells [beginIndex, endIndex) of the field text.
     */
    public void setMaskText(TextField textField, StringBuffer newText){
        if( getNextMask() != null )//not last
            Mask.padToRight(newText, ' ', getWidth());
        if( newText.length() > getWidth()){
            newText.setLength(getWidth());
        }
        String newTextStr = newText.toString();
        newTextStr = moveToRight(newTextStr);
        String oldText = 
            ((ExtendedTextField)textField).getTextData();
        String textBefore = 
            oldText.substring(0, getBeginIndex());
        String textAfter = 
            oldText.substring(Math.min(oldText.length(), getEndIndex()));
        textField.setText(textBefore + newTextStr + textAfter);
    }

    /**
     * Called by the previous segment when it links here; it links only the first time and returns
     * 0 on later calls. Linking first runs connectToNextMaskN, so the chain is built recursively
     * to its end and each offset is known before being passed back left. An after-dot segment
     * returns 3; otherwise the loop adds CommasDistance+1 to startingCommaOffset minus width until
     * it is not negative, e.g. offset 3 and width 5 start at -2.
     */
    public int setPrevMaskN(MaskN maskN, boolean thisIsAfterDot){
        if( prevMaskN == null ){
            prevMaskN = maskN;
            this.thisIsAfterDot = thisIsAfterDot;
            connectToNextMaskN();
            int temp;
            if( thisIsAfterDot ){
                return 3;
            }
            else{
                for( temp = startingCommaOffset - getWidth();
                     temp<0;
                     temp += CommasDistance+1 );
                return temp;
            }
        }
        else
            return 0;
    }

    /**
     * Any segment forwards to the leftmost, which sets its own sign and then the last segment's
     * through setNextNegative.
     */
    void setNegative(boolean isNegative){
        if( prevMaskN != null )
            prevMaskN.setNegative(isNegative);
        else{
            super.setNegative(isNegative);
            if( nextMaskN != null )
                nextMaskN.setNextNegative(isNegative);
        }
    }

    /**
     * Mirror of setNumericValueToRight for the integer part: keeps the last width characters and
     * passes the front to the previous segment, e.g. width 3 and "1,234" keeps "234" and passes
     * "1,".
     */
    public void setNumericValueToLeft(String data){
        String rest = "";
        StringBuffer internalText;
        if( data.length() > getWidth() ){
            rest = data.substring(0, data.length() - getWidth()); 
            internalText =
                new StringBuffer(data.substring(data.length() - getWidth()));
        }
        else
            internalText = new StringBuffer(data);
        setMaskText(textField, internalText);
        if( prevMaskN != null )
            prevMaskN.setNumericValueToLeft(rest);
    }

    boolean checkNumericRange(){
        if( doNumericRangeCheck )
            return super.checkNumericRange();
        else
            return true;
    }

    /**
     * Treats masks as one entry per text cell: the entry just before beginIndex becomes the
     * previous neighbour and the entry at endIndex the next, linked both ways; at an edge of the
     * vector that side stays unlinked.
     */
    void linkMask(MaskInterface mask, Vector masks){
        int beginIndex = mask.getBeginIndex();
        int endIndex = mask.getEndIndex();
        if( beginIndex > 0 ){
            MaskInterface prev = 
                (MaskInterface)masks.
                elementAt(beginIndex - 1);
            mask.setPrevMask(prev);
            prev.setNextMask(mask);
        }
        if( endIndex < masks.size() ){
            MaskInterface next = 
                (MaskInterface)masks.
                elementAt(endIndex);
            mask.setNextMask(next);
            next.setPrevMask(mask);
        }
    }

    /**
     * Applies an editing key and moves the caret; it always returns true, so a key answered with a
     * beep is consumed as well.
     */
    boolean validate(int key){
        
        if( key == ACCEPT )
            return true;

        // getMaskText sets globalShift, so relativePosition maps the caret into the left-justified
        // text: stored "  12" with the caret before "2" (relative 3) and shift 2 gives 1 in "12
        // ".
        String string = getMaskText(textField);
        int relativePosition = 
            Math.max(getRelativePosition() - getShift(), 0);
        int position = 
            getBeginIndex() + relativePosition;
        IntContainer positionShift = new IntContainer();
        StringBuffer text = new StringBuffer(string);
        StringBuffer newText = new StringBuffer(string);

        switch( key ){
        case KeyEvent.VK_BACK_SPACE: 
            if( handleBackspace(newText, relativePosition) )
                return true;
            newText = filter(newText, text, positionShift);
            setMaskText(textField, newText);
            // The caret steps back over the removed character unless filter reported a shift of
            // its own.
            if( position != 0 && positionShift.getInt() == 0 )
                position--;
            position += positionShift.getInt();
            break;
        case KeyEvent.VK_DELETE: 
            handleDelete(newText, relativePosition);
            newText = filter(newText, text, positionShift);
            setMaskText(textField, newText);
            position += positionShift.getInt();
            if( positionShift.getInt() != 0 )
                position++;
            break;
        default:
            //for right justfy
            if( getWidth() == text.length() &&
                text.charAt(text.length()-1) != ' ' ){
                // A full segment whose last cell is not a space has no room, e.g. width 4 holding
                // "1234" beeps and ignores the key.
                beep();
                return true;
            }
            //end of for right justify
            insertKey(newText, relativePosition, key);
            newText = filter(newText, text, positionShift);
            setMaskText(textField, newText);
            position += positionShift.getInt();
            break;
        }
        // globalShift now comes from the moveToRight inside setMaskText on the new text, turning
        // the caret back into stored coordinates.
        position += getShift();
        textField.select(position, position);
        return true;
    }

    /**
     * Rebuilds the value from here to the end of the chain: each segment trims its text, drops
     * commas when numericAddCommas is set, and puts a dot before the next part when the two lie on
     * different sides of the dot. The leftmost adds "-" when negative and a leading dot when it is
     * itself after the dot, e.g. "1,234" and "56" split by a dot give "-1234.56".
     */
    public String getDoubleValue(){
        String nextString = "";
        String prefix     = "";
        String dotPrefix      = "";
        if( nextMaskN != null ){
            nextString = nextMaskN.getDoubleValue();
            if( thisIsAfterDot != nextIsAfterDot )
                //this one and next one is not in the same power
                nextString = DOT_STRING+nextString; 
        }
        String text = getMaskText(textField).trim();
        if( prevMaskN == null ){//if leftmost - append '-'
            if( isNegative )
                prefix = "-";
            if( thisIsAfterDot )
                dotPrefix = DOT_STRING;
        }
        if( numericAddCommas ){
            StringBuffer internalText = 
                omitCommas(new StringBuffer(text));
            text = internalText.toString();
        }
        return prefix+dotPrefix+text+nextString;
    }

    int getStartingCommaOffset(){
        return startingCommaOffset;
    }

    public boolean setNumericLeftJustify(boolean numericLeftJustify){
        boolean prev = this.numericLeftJustify;
        this.numericLeftJustify = numericLeftJustify;
        return prev;
    }

    public boolean getNumericLeftJustify(){
        return numericLeftJustify;
    }

    /**
     * Walks the mask chain to the first following MaskN, setting nextIsAfterDot once a dot mask is
     * passed; since it starts from thisIsAfterDot it stays true past the dot. If none is found,
     * maskNsearched stops later walks.
     */
    void connectToNextMaskN(){
        if( maskNsearched )
            return;
        nextIsAfterDot = thisIsAfterDot;
        for(MaskInterface mask = getNextMask();
            mask != null;
            mask = mask.getNextMask()){
            if( isDot(mask) )
                nextIsAfterDot = true;
            if( mask instanceof MaskN ){
                setNextMaskN((MaskN)mask);
                return;
            }
        }
        maskNsearched = true;
    }

    /**
     * Links the chain, sets justification, then inserts prefix cells for the leftmost segment and
     * suffix cells for the last one into masks; returns the cells added plus this segment's width.
     */
    public int setFixes(String positivePrefix, String negativePrefix, 
                         String positiveSuffix, String negativeSuffix,
                         TextField textField){
        connectToNextMaskN();
        if( thisIsAfterDot ){
            //left justify number after '.' without commas
            setNumericAddCommas(false);
            setNumericLeftJustify(true);
        }
        if( nextMaskN != null &&
            !thisIsAfterDot   ){
            //not right justify numbers except latest one
            setNumericLeftJustify(false);
        }            
        int shift = 0;
        int i, len, length;
        if( (positivePrefix.equals("") == false ||
             negativePrefix.equals("") == false ) &&
            prevMaskN == null ){
            // The shorter prefix is padded on the left to the longer one's length because a single
            // prefix mask of positivePrefix's length serves both signs, e.g. "$" and "-$" become "
            // $" and "-$".
            len = Math.max(positivePrefix.length(), negativePrefix.length());
            if( positivePrefix.length() < len )
                positivePrefix = 
                    Mask.padToLeft(new StringBuffer(positivePrefix),
                                   ' ', len);
            if( negativePrefix.length() < len )
                negativePrefix = 
                    Mask.padToLeft(new StringBuffer(negativePrefix),
                                   ' ', len);
            this.positivePrefix = positivePrefix; 
            this.negativePrefix = negativePrefix; 
            
            prefixMask = new NumericPrefixMask(positivePrefix);
            prefixMask.setTextField(textField);
            length = positivePrefix.length();
            prefixMask.init(length, masks, null);
            prefixMask.setTextField(textField);
            int posToInsert =
                getBeginIndex();
            /* do not add unnecessary mask between
             * '.' and MaskN
             */
            if( isDot(getPrevMask()) )
                --posToInsert;
            // The same prefix mask goes in once per character, matching the one-entry-per-cell
            // layout linkMask reads.
            for( i = 0; i < length; i++ )
                masks.insertElementAt(prefixMask, posToInsert);
            linkMask(prefixMask, masks);
            shift += length;
        }
        else{//do not create masks for missing prefix
            this.positivePrefix = null;
            this.negativePrefix = null;
        }
        if( (positiveSuffix.equals("") == false ||
             negativeSuffix.equals("") == false ) &&
            nextMaskN == null ){ 
            // Suffixes are padded on the right instead, so the text keeps touching the number.
            len = Math.max(positiveSuffix.length(), negativeSuffix.length());
            if( positiveSuffix.length() < len )
                positiveSuffix = 
                    Mask.padToRight(new StringBuffer(positiveSuffix),
                                   ' ', len);
            if( negativeSuffix.length() < len )
                negativeSuffix = 
                    Mask.padToRight(new StringBuffer(negativeSuffix),
                                   ' ', len);
            this.positiveSuffix = positiveSuffix; 
            this.negativeSuffix = negativeSuffix; 
            suffixMask = new ConstMask(positiveSuffix);
            suffixMask.setTextField(textField);
            length = positiveSuffix.length();
            suffixMask.init(length, masks, null);
            suffixMask.setTextField(textField);
            for( i = 0; i < length; i++ )
                masks.insertElementAt(suffixMask, getEndIndex()); 
            linkMask(suffixMask, masks);
            shift += length;
        }
        else{//do not create masks for missing suffix
            this.positiveSuffix = null;
            this.negativeSuffix = null;
        }
        return shift + getWidth();
    }

    private void setShift(int i){
        globalShift = i;
    }

    private int getShift(){
        return globalShift;
    }

    /**
     * Rotates the text after the last space to the front and records the moved cells in
     * globalShift, e.g. "  12" gives "12  " with shift 2; empty, left-justified or space-free text
     * is returned with shift 0.
     */
    private String moveToLeft(String str){
        setShift(0);
        if( str.equals("") )
            return str;
        if( numericLeftJustify )
            return str;
        int pos = str.lastIndexOf(' ');
        if( pos == -1 )
            return str;
        setShift(pos+1);
        return 
            str.substring(pos+1)+
            str.substring(0, pos+1);
    }

    /**
     * Inverse of moveToLeft from the first space, e.g. "12  " gives "  12" with shift 4 - 2 = 2.
     */
    private String moveToRight(String str){
        setShift(0);
        if( str.equals("") )
            return str;
        if( numericLeftJustify )
            return str;
        int pos = str.indexOf(' ');
        if( pos == -1 )
            return str;
        setShift(str.length() - pos);
        return 
            str.substring(pos)+
            str.substring(0, pos);
    }

    /**
     * params[0] and params[1] are parsed as min and max, so non-numeric params throw
     * NumberFormatException; null params turn the range check off.
     */
    public void init(int width, Vector masks,
                     String[] params){
        if( params != null ){
            setNumericMinValue(Long.parseLong(params[0]));
            setNumericMaxValue(Long.parseLong(params[1]));
        }
        else
            doNumericRangeCheck = false;
        super.init(width, masks, params);
    }

    /** virtual methods to get/set minimum and maximum numeric values */
    public long getNumericMinValue(){
        return minValue;
    }

    public long setNumericMinValue(long minValue){
        long prev = this.minValue;
        this.minValue = minValue;
        return prev;
    }    

    /**
     * Only the leftmost segment strips a leading "-" and sets the sign; integer segments before
     * the last integer one forward the whole value along the chain.
     */
    public void setNumericValue(String data){
        //only leftmost knows about '-'
        if( prevMaskN == null ){
            if( data.startsWith("-") ){
                setNegative(true);
                data = data.substring(1);
            }
            else
                setNegative(false);
        }
        
        //if thisIsAfterDot ignore any dots
        //else if we have next int mask then
        //pass new value to it
        if( thisIsAfterDot || 
            nextMaskN == null ||
            thisIsAfterDot != nextIsAfterDot ){

            // Here the last integer segment or an after-dot segment splits at the first dot. With
            // integer A, B and after-dot C, "-1234.5" goes: A strips "-" and forwards, B adds
            // commas if enabled and fills itself and A from the right with "1,234", then passes
            // "5" to C. A leftmost after-dot segment gets only text after a dot, so "5" alone
            // clears it.
            String beforeDot;
            String afterDot ;
            int dotPos = data.indexOf(DOT_STRING);
            if( dotPos == -1 ){
                beforeDot = data;
                afterDot = "";
            }
            else{
                beforeDot = data.substring(0, dotPos);
                afterDot  = data.substring(dotPos+1);
            }
                
            if( numericAddCommas ){
                StringBuffer internalText = 
                    addCommas(new StringBuffer(beforeDot));
                beforeDot = internalText.toString();
            }
            if( thisIsAfterDot )
                setNumericValueToRight(afterDot);
            else{
                setNumericValueToLeft(beforeDot);
                if( nextMaskN != null ){
                    nextMaskN.setNumericValueToRight(afterDot);
                }
            }
        }
        else{
            nextMaskN.setNumericValue(data);
        }
    }

    /**
     * The offset the next segment computes becomes this segment's startingCommaOffset, and the
     * search is marked done.
     */
    public void setNextMaskN(MaskN maskN){
        nextMaskN = maskN;
        startingCommaOffset = 
            nextMaskN.setPrevMaskN(this, nextIsAfterDot);
        maskNsearched = true;
    }
}
