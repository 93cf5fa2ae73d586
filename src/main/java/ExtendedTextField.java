/*
 * An AWT text field whose input is handled position by position by a vector of mask objects, with
 * constant masks covering runs of positions. Keys arrive in keyDown, which gates on the owning
 * control, clears any selection through the masks and then hands the key to the mask at the caret.
 * When the caret reaches the last position and auto-skip is on, a passing checkValidity moves
 * focus on through the owning control. The logical value lives in textData: setText writes it
 * before choosing the display form (echo, zero or pad characters), and the empty, zero, validation
 * and submit logic read it. init fills the masks, properties and display characters the other
 * methods read, and reInit reads the same properties, so init has to run first.
 */
import java.awt.Component;
import java.awt.Event;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;

public class ExtendedTextField extends TextField implements ExtendedAWTComponentInterface {
    /**
     * Element i governs character i of the text; loops that step by getWidth() treat a mask as
     * covering that many positions.
     */
    Vector masks;                               // Vector of mask objects
    String internalString;
    boolean mustInput;                          // if true then input must be given before proceeding
    boolean autoSkip;                           // if true then control is toggled once all input positions are filled
    boolean modifiable;                         // True if control is modifiable by user
    RangeValidator rangeValidator = null;
    ZeroValidator zeroValidator = null;
	ControlInterface myControl;
	Hashtable properties = null;
    /**
     * A space in either one turns off the matching display substitution in setText.
     */
    char zeroChar; // cache of zeroChar,padChar properties.
    char padChar;
    /**
     * The logical value as last passed to setText; the visible text may differ because of pad,
     * zero or echo characters.
     */
    String textData = "";
    boolean isPassword = false;
    String attribute = null;
    MaskHH maskHH = null;
    /**
     * Shared by all instances: whether the most recent KEY_PRESSED seen by the post-processor was
     * consumed.
     */
    static boolean keyPressConsumed = false;

    static { // the key typed after a key press keyDown consumed must not reach the native field either
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(new KeyEventPostProcessor() {
            public boolean postProcessKeyEvent(KeyEvent e) {
                if (e.getID() == KeyEvent.KEY_PRESSED)
                    keyPressConsumed = e.isConsumed();
                else if (e.getID() == KeyEvent.KEY_TYPED && keyPressConsumed && e.getSource() instanceof ExtendedTextField)
                    e.consume();
                // Returning false lets the event continue on its normal path; only the consume
                // flag is ever changed here.
                return false;
            }
        });
    }

       /**
        * Swaps in a new mask vector and returns the old one; the vector is stored as given, not
        * copied.
        */
       public Vector setMasks(Vector masks) {
           Vector prevMasks = this.masks;

                this.masks = masks;

           return prevMasks;
       }

            /**
             * Records the owning control as the last one used whenever the field gets focus;
             * returning true marks the event handled.
             */
            public boolean gotFocus(Event event, Object object) {
                Control.setLastControl(myControl);
                return true;
            }

            public boolean setAutoSkip(boolean skip) {
                boolean prevValue = autoSkip;

                autoSkip = skip;

                return prevValue;
            }

            public boolean getAutoSkip() {
                return autoSkip;
            }

            public void afterInit() {
                // Do nothing
            }

            public String getSelectedItem() {
                return "";
            }

            /**
             * Ends editing of whatever mask was last being edited, then registers the first mask
             * as the last edited one and starts it from the left; a null first element falls back
             * to selecting the whole text, and nothing further happens while masks is null.
             */
            public void beginEditing() {
                MaskInterface maskInterface = null;

                Control.endPrevMaskEditing();
                if ( masks != null ) {
                    maskInterface = (MaskInterface)masks.elementAt( 0 );
                    Control.setLastEditedMask( maskInterface );
                    if ( maskInterface != null )
                        maskInterface.beginEditingFromLeft();
                    else
                        selectAll();
                }
            }

            public void appletAddNotify() {
                // Do nothing
            }

            public String getData() {
                return getTextData();
            }

        // Returns the data before this set operation
        // Assume that data is the incomming proper data
            public synchronized String setData(String data) {
                // Captured before any change so the caller gets the old value back; data must not
                // be null, since equals is called on it.
                String prevData = getData();

                if ( data.equals("") || attribute != null && attribute.equals("Numeric")) {
                    setText( getTextForMasks( masks, ' ' ) ); // fill in spaces based on masks,
                            // if data is empty or is Numeric emeneuate Numeric behaviour.
                }
                else {
                    setText( data ); // original default method
                }

                // Numeric digits are placed by NumericRange over the blank template set above,
                // rather than copied in as raw text.
                if ( attribute != null && attribute.equals("Numeric") ) {
                    NumericRange.setNumericData(data,masks); //do  it in Numeric method(parser)
                }
                return prevData;
            }

            /**
             * Numeric fields report their parsed submit form, so property data holds the number
             * rather than the displayed layout; other fields report the logical text.
             */
            public String getPropertyData() {
                if ( attribute != null  && attribute.equals("Numeric") )
                    return getSubmitData();
                else
                    return getData();
            }

            /**
             * True when every character of the logical text is a blank at an input position or
             * lies under a ConstMask, so an empty text is empty. masks needs at least as many
             * entries as the text has characters. Example: with '/' constant, "  /  " is empty and
             * " 1/  " is not.
             */
            boolean isEmpty() {
                int maskLength;
                String maskText = getTextData();

                maskLength = maskText.length();
                for ( int i = 0; i < maskLength; i++ ) {
                    if ( (maskText.charAt(i) != ' ') && !(masks.elementAt(i) instanceof ConstMask) )
                        return false;
                }

                return true;
            }

            /**
             * Returns a copy of the text with every non-blank input character replaced by '+',
             * keeping blanks and constant-mask characters; for example "12:3 " with ':' constant
             * becomes "++:+ ".
             */
            String hideText( String textData ) {
                StringBuffer hiddenBuffer;
                int maskLength;

                hiddenBuffer = new StringBuffer( textData );
                maskLength = textData.length();
                for ( int i = 0; i < maskLength; i++ ) {
                    if ( (textData.charAt(i) != ' ') && !(masks.elementAt(i) instanceof ConstMask) )
                        hiddenBuffer.setCharAt( i, '+' );
                }
                return hiddenBuffer.toString();
            }

        /**
         * Returns true for every key it deals with itself, so the default TextField handling is
         * skipped; super.keyDown is reached only for LEFT, UP or HOME keys. The order matters:
         * gate on the owning control, clamp and clear any selection, route the key to one mask by
         * caret position, then offer auto-skip.
         */
        public boolean keyDown(Event event, int keyCode) {
            int selectionStart;
            int selectionEnd;
            int maskLength;
            int currentIndex;
            MaskInterface currMaskInterface;
            StringBuffer maskBuffer;
            int savedKeyCode;


            // A '.' first moves the caret one place right through a recursive RIGHT call, and is
            // then processed as an ordinary key at the new position.
            if ( keyCode == '.' )
                keyDown(event, Event.RIGHT );


            // If Control.setLastControl returns false, the key is swallowed with no further
            // action.
            if ( Control.setLastControl( myControl ) ) {
                if ( myControl.editingShouldEnd( event, true ) )
                    return true;

                // Tab, newline, escape and any control-modified key are consumed here without
                // reaching any mask.
                if ( keyCode == KeyEvent.VK_TAB || keyCode == '\n' || keyCode == '\033' || event.controlDown() )
                    return true;

                if ( ! isEditable() ) {
                    return true;
                }

                selectionStart = getSelectionStart();
                selectionEnd = getSelectionEnd();
                maskLength = getTextData().length();

                // This logic takes place when all masks have not been inited , and the user empties a field
                // On popup dialogs vector.size(masks)<getTextData().length(). It fails on selectionEnd .
                // Fix : ensure <= getTextData().length() when retrieving selectionEnd & selectionStart
                selectionStart = Math.min( selectionStart, maskLength );
                selectionEnd = Math.min( selectionEnd, maskLength );

                // Writes the clamped range back so the field's own selection agrees with the
                // values used below.
                select( selectionStart, selectionEnd );

                // A selection under an ordinary key is cleared first, one position at a time from
                // the right end: the caret is placed at each input position and that position's
                // mask gets a DELETE. The action keys of java.awt.Event, such as HOME, LEFT and
                // UP, are 1000 or above, so moving never clears a selection. Example: with 0 to 3
                // selected and a ConstMask at 1, positions 2 and then 0 receive DELETE.
                if ( selectionStart != selectionEnd && keyCode < 1000 ) {
                    maskBuffer = new StringBuffer(getTextData());
                    savedKeyCode = keyCode;
                    for ( int i = selectionEnd-1; i >= selectionStart; i-- ) {
                        if ( ! (masks.elementAt(i) instanceof ConstMask) ) {
                            select( i, i );
                            event.key = KeyEvent.VK_DELETE;
                            ((MaskInterface)masks.elementAt(i)).keyDown( event, KeyEvent.VK_DELETE );
                        }
                    }
                    // The key is restored because event.key was overwritten for the masks. A
                    // BACK_SPACE or DELETE has done its whole job once the selection is gone; any
                    // other key goes on to be typed at the selection start.
                    event.key = savedKeyCode;
                    select( selectionStart, selectionStart );
                    if ( keyCode == KeyEvent.VK_BACK_SPACE || keyCode == KeyEvent.VK_DELETE )
                        return true;
                }

                // masks.size() is the number of input positions; a caret at or past it means the
                // field is full.
                currentIndex = getInputLength();

                boolean retVal;


                // Keys that move or delete leftward act on the position before the caret, never
                // below 0: with the caret at 3, BACK_SPACE goes to the mask at 2.
                if ( keyCode == KeyEvent.VK_BACK_SPACE || keyCode == Event.LEFT || keyCode == Event.UP )
                    selectionStart = Math.max(0,selectionStart-1);


                // Only a position that has a mask gets the key; a false result for LEFT, UP or
                // HOME hands the key to the default handling so the caret can still move.
                if ( (selectionStart < currentIndex) ) {
                    currMaskInterface = (MaskInterface)masks.elementAt(selectionStart);
                    retVal = currMaskInterface.keyDown( event, keyCode );

                    if ( (! retVal)  &&
                        (keyCode == Event.LEFT || keyCode == Event.UP || keyCode == Event.HOME ) ) {
                        return super.keyDown( event, keyCode );
                    }

                    // The caret is read again because the mask may have moved it. Reaching the end
                    // with auto-skip on leaves the field only after checkValidity passes, and
                    // toggleControl gets the event with its modifiers cleared.
                    selectionStart = getSelectionStart();
                    if ( selectionStart == currentIndex && getAutoSkip() ) {
                        event.modifiers = 0;
                        if ( checkValidity() ) {
                            myControl.toggleControl( event );
                        }
                    }

                    return retVal;

                }

                else if ( keyCode == Event.LEFT || keyCode == Event.UP || keyCode == Event.HOME  ) {
                    return super.keyDown( event, keyCode );
                }


                // Any other key at the end of the field is swallowed, and auto-skip is tried as
                // above.
                if ( getAutoSkip() ) {
                    event.modifiers = 0;
                    if ( checkValidity() ) {
                        myControl.toggleControl( event );
                    }
                }
                return true;
            }
            else {
                return true;
            }

        }

        public boolean isParkable() {
            return true;
        }

        public Component getAWTComponent() {
            return this;
        }

        public ExtendedTextField() {
            super();
        } // empty constructor

        public ExtendedTextField( ControlInterface parent ) {
            super();
            myControl = parent;
        }

        public ExtendedTextField( ControlInterface parent, int maskLength ) {
            super( maskLength );
            masks = null;
            myControl = parent;
        }
        public RangeValidator setRangeValidator( RangeValidator rangeValidator) {
            RangeValidator  prevRangeValidator = this.rangeValidator;

            this.rangeValidator = rangeValidator;

            return prevRangeValidator;
        }

        public RangeValidator getRangeValidator() {
            return rangeValidator;
        }

        /**
         * Returns false when a must-input field is empty or the value fails its check; in that
         * case it first focuses the field, selects its positions, shows an error dialog and beeps.
         * An empty optional field is valid without any range, date or time check. A set
         * RangeValidator takes precedence; Date or Time values are checked against the masks only
         * when there is none.
         */
        public boolean checkValidity() {
            RangeValidator rangeValidator = null;
            boolean valid = true;
            if ( isEmpty() ) {
                if ( mustInput == true ) {
                    requestFocus();
                    select( 0, masks.size() );
                    new ErrorDialog( "ExtendedTextField.checkValidity():\n This is a must input field" ).show();
                    myControl.beep();
                    return false;
                }
                else
                    return true;
            }

            // The hour mask's AM/PM state is refreshed before a Time value is checked.
            if (attribute != null && attribute.equalsIgnoreCase("Time") && maskHH != null )
                maskHH.refreshAMPM();

            rangeValidator = getRangeValidator();
            if ( rangeValidator != null )
                valid = rangeValidator.inRange( getData() );
            else if (attribute != null ) {
                if ( attribute.equals("Date") ) {
                    valid = DateRange.checkValidity( getData(), masks );
                } else if ( attribute.equals("Time")) {
                    valid = TimeRange.checkValidity( getData(), masks );
                }
            }

            if ( ! valid ) {
                requestFocus();
                select( 0, masks.size() );
                new ErrorDialog( "ExtendedTextField.checkValidity():\n value out of range, or invalide" ).show();
                myControl.beep();
            }

            return valid;
        }

        /**
         * Only the exact empty string blocks proceeding; a text of blanks from the mask template
         * does not.
         */
        boolean proceedingAllowed() {
            if ( mustInput == true && getTextData().equals("") ) {
                return false;
            }
            else
                return true;
        }

        public void addItem(String item) {
            // Do nothing
        }

        /**
         * Acts only on Numeric fields. A zero value has the negative flag cleared on the first
         * MaskN, found by stepping through masks by each mask's width. Any other value is reparsed
         * by NumericRange and written back through setData, so the display takes the normalized
         * form.
         */
        public void endEditing(Event event) {
            if ( attribute != null && attribute.equalsIgnoreCase("Numeric")) {
                if ( isZero() ) {
                    int maskChars = 0;
                    MaskInterface currMask = null;
                    int size = masks.size();
                    for (int i = 0; i < size; i += maskChars) {
                        currMask = (MaskInterface)masks.elementAt(i);
                        maskChars = currMask.getWidth();
                        if ( currMask instanceof MaskN ) {
                            ((MaskN)currMask).setNegative(false);                           
                            break;
                        }
                    }
                }
                else {
                    setData( NumericRange.parseNum(getData(),masks) );
                }
            }
        }

            public int getInputLength() {
                return masks.size();
            }

            /**
             * Builds the empty layout of a field: each ConstMask adds its own text and skips its
             * width, and each other position gets fillChar. Example: masks N,N,'/',N,N with ' '
             * give "  /  ", trimmed to "  /"; with '0' they give "00/00", which keeps its length
             * because only spaces are trimmed. The trim looks up masks by buffer position, which
             * lines up only when each ConstMask's text is as long as its width.
             */
            String getTextForMasks(Vector masks, char fillChar) {
                StringBuffer textBuffer;
                MaskInterface currMaskInterface;
                int i;
                int maskSize;
                int maskLength;

                textBuffer = new StringBuffer();

                i = 0;
                maskSize = masks.size();
                while (i < maskSize) {
                    currMaskInterface = (MaskInterface)masks.elementAt(i);
                    if ( currMaskInterface instanceof ConstMask ) {
                        textBuffer.append( currMaskInterface.toString() );
                        i = i + currMaskInterface.getWidth();
                    }
                    else {
                        textBuffer.append( fillChar );
                        i++;
                    }
                }

                maskLength = textBuffer.length();
                // drop trailing blanks that are not constant mask text
                for ( i = maskLength; (i > 0) && ( (textBuffer.charAt(i-1) == ' ') && ! ((MaskInterface)masks.elementAt(i-1) instanceof ConstMask) ); i-- ) {

                }

                // i now marks the first trimmed position; a template made only of blank input
                // positions becomes the empty string.
                textBuffer.setLength(i);

                return textBuffer.toString();
            }

        public int getSelectedIndex() {
            return 0;
        }

        public int setSelectedIndex(int n) {
            return -1;
        }

        public String getTextData() {
            return textData;
        }
        /**
         * Numeric fields submit the parsed number, or an empty string when the field is empty or
         * parsing throws NumberFormatException. Alpha fields submit StringRange's parsed form, and
         * any other or missing attribute submits the logical text.
         */
        public String getSubmitData() {
            if (attribute != null) {
                if ( attribute.equals("Numeric" ) ) {
                    if ( isEmpty() ) return "";
                    try {
                        
                        return NumericRange.parseNum( getData(),masks );
                    }
                                        catch ( NumberFormatException nfe ) {
                        return "";
                    }
                }
                else if ( attribute.equals("Alpha") ) {
                    return StringRange.parseString( getData(), masks );
                }
            }
            return getData();
        }

        /**
         * Loads this field's settings from the properties entry with the given id. Numeric flags
         * and the field link go into each mask before the vector is installed. Time fields are
         * connected to their hour mask only after that, since connectMaskHH walks the installed
         * masks.
         */
        public void init(PropertiesDB propertiesDB, int id) {
            Vector maskVector = null;

            properties = propertiesDB.get(id);
            myControl = (ControlInterface)properties.get("ControlReference");

            maskVector = (Vector)properties.get("Mask");

            if ( maskVector != null ) {
                String positivePrefix = (String)properties.get("PositivePrefix");
                String negativePrefix = (String)properties.get("NegativePrefix");
                String positiveSuffix = (String)properties.get("PositiveSuffix");
                String negativeSuffix = (String)properties.get("NegativeSuffix");
                String numericNegativeAllowed = (String)properties.get("NumericNegativeAllowed");
                String numericAddCommas = (String)properties.get("NumericAddCommas");
                String numericLeftJustify = (String)properties.get("NumericLeftJustify");

																int maskChars = 0;
                MaskInterface currMask = null;
                int size = maskVector.size();
                // setFixes returns how many positions to advance to the next mask
                for (int i = 0; i < size; i += maskChars ) {
                    currMask = (MaskInterface)maskVector.elementAt(i);
                    // Boolean.valueOf on a missing property gives false, so absent flags switch
                    // the options off.
                    currMask.setNumericNegativeAllowed( Boolean.valueOf(numericNegativeAllowed) );
                    currMask.setNumericAddCommas( Boolean.valueOf(numericAddCommas) );
                    currMask.setNumericLeftJustify( Boolean.valueOf(numericLeftJustify) );
                    currMask.setTextField(this);
                    maskChars = currMask.setFixes(positivePrefix, negativePrefix, positiveSuffix, negativeSuffix,this);
                    // The size is read again after every setFixes call, so the loop follows the
                    // vector's current length.
                    size = maskVector.size();
                }
                setMasks(maskVector);
            }

            setZeroValidator( (ZeroValidator)properties.get("ZeroValidator") );
            setMustInput(Boolean.valueOf((String)properties.get("MustInput")));
            setAutoSkip(Boolean.valueOf((String)properties.get("AutoSkip")));
            isPassword = Boolean.valueOf((String)properties.get("PasswordField")).booleanValue();
            if (isPassword)
                setEchoCharacter('*');

            // PadChar and ZeroChar must be present; an empty value becomes a space, which setText
            // treats as no substitution.
            String padCharString = (String) properties.get("PadChar");
            String zeroCharString = (String) properties.get("ZeroChar");
            if (padCharString.length() >= 1)
                padChar = padCharString.charAt(0);
            else
                padChar = ' ';
            if (zeroCharString.length() >= 1)
                zeroChar = zeroCharString.charAt(0);
            else
                zeroChar = ' ';

            attribute = (String)properties.get("Attribute");
            // The century year is set once for all date fields: later Date fields skip this when
            // InternalDate reports it is already initialized.
            if ( attribute != null && attribute.equals("Date") &&  ! InternalDate.initialized() )
               InternalDate.setCenturyYear((Integer)properties.get("CenturyYear"));
              
            if ( attribute != null && attribute.equals("Time")) {
                connectMaskHH();
            }
        }

        /**
         * Reads Modifiable and Range from the properties loaded by init; a missing Modifiable
         * makes the field read-only.
         */
        public void reInit() {
            setEditable(Boolean.valueOf((String)properties.get("Modifiable")));
            setRangeValidator( (RangeValidator)properties.get("Range") );
        }

    /**
     * Every event first refreshes the owning control's status display, then follows the normal
     * TextField path.
     */
    public boolean handleEvent ( Event event ) {
			myControl.showStatus();
			return super.handleEvent( event );
    }

    public void setMustInput(boolean mustInput) {
        this.mustInput = mustInput;
    }

        public ZeroValidator setZeroValidator( ZeroValidator zeroValidator) {
            ZeroValidator  prevZeroValidator = this.zeroValidator;

            this.zeroValidator = zeroValidator;

            return prevZeroValidator;
        }

        public ZeroValidator getZeroValidator() {
            return zeroValidator;
        }

            /**
             * Walks the mask chain from position 0 through getNextMask and keeps the first MaskHH;
             * if there is none, maskHH keeps its earlier value.
             */
            void connectMaskHH() {
                MaskInterface maskInterface = (MaskInterface)masks.elementAt(0);
                while ( maskInterface != null ) {
                    if ( maskInterface instanceof MaskHH ) {
                        maskHH = (MaskHH) maskInterface;
                        break;
                   }
                   maskInterface = maskInterface.getNextMask();
                }

            }

        /**
         * Stores the logical text before choosing the display form, because isZero reads textData.
         * Password fields show the text as given, under the echo character. Otherwise a zero value
         * shows the template filled with zeroChar when zeroChar is not a space, and any other
         * value has blanks at MaskN positions replaced by padChar. Example: padChar '0' shows " 7"
         * over two MaskN positions as "07", while textData keeps " 7".
         */
        public void setText( String text ) {
                StringBuffer textBuffer;
                int i;
                int length;

                textData = text;
                if (isPassword) { // all masks should be converted to special char
                    super.setText(text);
                } else if ((zeroChar != ' ') && isZero()) { // should show masks of zeros only.
                    text = getTextForMasks(masks,zeroChar);
                    super.setText(text);
                } else { // the default behaviour
                    String temp = text;

                    if (padChar != ' ') {
                        // fill blanks of N masks with padChar
                        textBuffer = new StringBuffer(text);
                        length = textBuffer.length();
                        for (i = length-1; i >= 0; i--) {
                            if ((masks.elementAt(i) instanceof MaskN) && (textBuffer.charAt(i) == ' '))
                                textBuffer.setCharAt(i, padChar);
                        }
                        temp = textBuffer.toString();
                    }
                    super.setText(temp);
                }
            }
        /**
         * True when every non-constant mask, stepping by each mask's width from position 0,
         * reports its part of the logical text as zero; an empty text counts as zero.
         */
        boolean isZero() {
            int maskLength;
            String maskText = getTextData();

            maskLength = maskText.length();
            MaskInterface currMask = null;
            for ( int i = 0; i < maskLength; i += currMask.getWidth() ) {
                currMask = (MaskInterface)masks.elementAt(i);
                     if ( ! (currMask instanceof ConstMask) && ! currMask.isZero( currMask.getMaskText(this) ) )
                        return false;
            }

            return true;
        }
    }
