/*
 * Draws a fixed, non-editable decoration on a canvas: any mix of text, a plain or bevelled
 * rectangle, a rounded rectangle and an ellipse. The mix comes from the "StaticTypes" property
 * list. init must run first, because it loads the property table, the owning ControlInterface and
 * the shape flags. reInit then reads the text and line width from that table and repaints. Mouse,
 * focus and other events are passed to the owning control, and the data and selection methods
 * return fixed values.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Hashtable;

public class GeneralStaticControl extends Canvas implements ExtendedAWTComponentInterface {
    Font font;
    FontMetrics fontMetrics;
    String text;
    /**
     * Shape flags are set only by init and are independent, so one control can draw several shapes
     * at once.
     */
    boolean drawText = false;
    boolean drawRectangle = false;
    boolean drawRoundedRectangle = false;
    boolean drawEllipse = false;
    ControlInterface myControl;
    public final static int STYLE_2D = 0;
    public final static int STYLE_3D_RAISED = 1;
    public final static int STYLE_3D_SUNKEN = 2;
    Hashtable properties;
    /**
     * Read from the properties only when a rectangle is drawn; otherwise it stays STYLE_2D.
     */
    int style = STYLE_2D;
    /**
     * Used until reInit loads "LineWidth"; the 3D rectangle styles ignore it and draw one-pixel
     * lines.
     */
    int lineWidth = 1;

            public boolean mouseMove( Event event, int x, int y ) {
					myControl.showStatus();

                return true;
            }

            public void doPaintRectangle(Graphics gr) {
				    Dimension d = size();
				    int x1 = 0;
				    int y1 = 0;
				    // x2 and y2 are the last pixel coordinates, e.g. a 100x40 canvas gives x2=99,
				    // y2=39; since x1 and y1 are 0, x1+x2 is simply x2.
				    int x2 = d.width-1;
				    int y2 = d.height-1;

				    if ( style == STYLE_2D ) {// inset by half the line width so the whole line stays inside the component
				    	// With lineWidth 3 on a 100x40 canvas this passes origin (1,1) and extent
				    	// 96x36.
				    	GraphicsUtil.drawRect( gr, lineWidth/2, lineWidth/2, x2-lineWidth, y2-lineWidth, lineWidth );
					} else if ( style == STYLE_3D_SUNKEN ) {
						// A gray top and left with a white right and bottom make the area look
						// recessed; the raised branch swaps the two colours.
						gr.setColor( Color.gray );
						gr.drawLine( x1,  y1, x1+x2, y1 );      // Top
						gr.drawLine( x1,  y1, x1,    y1+y2 );   // Left
						gr.setColor( Color.white );
						gr.drawLine( x1+x2, y1, x1+x2, y1+y2 ); // Right
						gr.drawLine( x1, y1+y2, x1+x2, y1+y2 ); // Bottom
					} else if ( style == STYLE_3D_RAISED ) {
						gr.setColor( Color.white );
						gr.drawLine( x1,  y1, x1+x2, y1 );      // Top
						gr.drawLine( x1,  y1, x1,    y1+y2 );   // Left
						gr.setColor( Color.gray );
						gr.drawLine( x1+x2, y1, x1+x2, y1+y2 ); // Right
						gr.drawLine( x1, y1+y2, x1+x2, y1+y2 ); // Bottom
					}
            }

            public boolean gotFocus(Event event, Object object) {
                Control.setLastControl( myControl );
                return true;
            }

            public void afterInit() {
                // do nothing
            }

            public Component getAWTComponent() {
                return this;
            }

            /**
             * Shapes are drawn in this fixed order, so the plain rectangle ends up on top of
             * everything drawn before it.
             */
            public void paint(Graphics graphics) {
                if ( drawText == true )
                    doPaintText( graphics );
                if ( drawRoundedRectangle == true )
                    doPaintRoundedRectangle( graphics );
                if ( drawEllipse == true )
                    doPaintEllipse( graphics );
                if ( drawRectangle == true )
                    doPaintRectangle( graphics );
            }

            public String getSelectedItem() {
                return "";
            }

            public void beginEditing() {
                // do nothing
            }

            /**
             * Releasing the mouse anywhere on the canvas triggers the owning control's action.
             */
            public boolean mouseUp(Event evt, int x, int y) {
						myControl.action();
                return true;
            }

    public void appletAddNotify() {
            // do nothing
            }

            public boolean checkValidity() {
                return true;
            }

            public String getData() {
                return "";
            }

            public String setData(String data) {
                return "";
            }

            public void doPaintEllipse( Graphics graphics ) {
						    Dimension d = size();
						    GraphicsUtil.drawOval( graphics, lineWidth/2, lineWidth/2, d.width - 1 - lineWidth, d.height - 1 - lineWidth, lineWidth );
            }

            public void addItem(String item) {
                // Do nothing
            }

            public void endEditing(Event event) {
            }

            public void doPaintRoundedRectangle( Graphics graphics ) {
				// The corner arcs are a quarter of the canvas size, e.g. an 80x40 canvas gives
				// arcs of 20 and 10, so the corners scale with the control.
				Dimension d = size();
				// inset by half the line width so the whole line stays inside the component
				GraphicsUtil.drawRoundRect( graphics, lineWidth / 2, lineWidth / 2, d.width - 1 - lineWidth, d.height - 1 - lineWidth, d.width / 4, d.height / 4, lineWidth );
            }

        /**
         * There is no list to select from, so the selection accessors return fixed values.
         */
        public int getSelectedIndex() {
		    return 0;
		}
        public int setSelectedIndex(int n) {
		    return -1;
		}

            /**
             * Type names are matched without regard to case; unknown names are ignored and repeats
             * change nothing.
             */
            public void init(PropertiesDB propertiesDB, int id) {
            	properties = propertiesDB.get(id);

                myControl = (ControlInterface)properties.get("ControlReference");

                String[] staticTypes = (String[])properties.get("StaticTypes");
                for ( int i = 0; i < staticTypes.length; i++ ) {
                    if ( staticTypes[i].equalsIgnoreCase("Text") )
                        drawText = true;
                    if ( staticTypes[i].equalsIgnoreCase("Rectangle") )
                        drawRectangle = true;
                    if ( staticTypes[i].equalsIgnoreCase("RoundedRectangle") )
                        drawRoundedRectangle = true;
                    if ( staticTypes[i].equalsIgnoreCase("Ellipse") )
                        drawEllipse = true;
                }
                
                // Style may be missing from the properties db
                try {
                    // A missing "Style" entry makes intValue fail on null and a wrong type fails
                    // the cast; either is caught here and STYLE_2D is kept.
                    if ( drawRectangle == true )
                        style = ((Integer)properties.get("Style")).intValue();
                } catch ( Exception e ) {
					System.out.println ( "GeneralStaticControl Rectangle Style is missing" );
                }
            }

            /**
             * Relies on the properties table loaded by init; "LineWidth" must be present as an
             * Integer or the unboxing throws.
             */
            public void reInit() {
                // set onscreen properties
                text = (String)properties.get("Data");
                lineWidth = ((Integer)properties.get("LineWidth")).intValue();

                repaint();
            }

            /**
             * Always returns true after the default handling, so the event counts as handled
             * whatever the superclass did.
             */
            public boolean handleEvent ( Event event ) {
				myControl.setFrameCursor(event);
				myControl.showStatus();
				super.handleEvent( event );
 				return true;
            }

            public void doPaintText( Graphics graphics ) {
                int x;
                int y;
                Dimension size = size();

                font = getFont();
                graphics.setFont(font);
                fontMetrics = graphics.getFontMetrics(font);
                x = 0;
                // The baseline sits half a line height below the middle, e.g. height 30 with font
                // height 14 gives y=22; the text starts at the left edge.
                y = (size.height + fontMetrics.getHeight()) / 2;
				Logger.dlog ( "GeneralStaticControl.doPaintText " + text );
                graphics.drawString( text, x, y );
            }

        /**
         * Always reports false.
         */
        public boolean isParkable() {
            return false;
        }
}
