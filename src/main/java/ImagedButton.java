import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

/**
   Class ImagedButton:
   A button that can be displayed with both an image and a text label.
   <br>
     <b>Changes from the base class:</b>
     <br>
	 <ol>
	        <li>Has 4 states of pictures.
			<li>Has an alternate set of 4 states.
			<li>Can act as a Toggle button.
			<li>Constructor has options for Picture and location of pic.
	 </ol>
   <p>
*/

public class ImagedButton extends ButtonBlank {
    /** Specifies the image to the ImagedButton or ImagedLabel objects
	 * constructor that positions the image on the left of the text. */
	public final static int LEFT = 0;

	/** Specifies the image to the ImagedButton or ImagedLabel objects
	 * constructor that positions the image on the right of the text. */
	public final static int RIGHT = 1;

	/** Specifies the image to the ImagedButton or ImagedLabel objects
	 * constructor that positions the image on the top of the text. */
	public final static int TOP = 2;

	/** Specifies the image to the ImagedButton or ImagedLabel objects
	 * constructor that positions the image on the bottom of the text. */
	public final static int BOTTOM = 3;

	/** Displays a stock ImagedButton with both an image and word label. */
	public final static int DISPLAY_BOTH = 0;
	/** Displays a stock ImagedButton with only an text (or word) label. */
	public final static int DISPLAY_ONLY_LABEL = 1;
	/** Displays a stock ImagedButton with only an image, without the
	 * label. */
	public final static int DISPLAY_ONLY_IMAGE = 2;

	private String sLabel;
	private Image imageNormal;
	private Image imagePressed;
	private Image imageDisabled;
	private Image imageChecked;
    private Image imageAlternate;
	private Image imageAltPressed;
	private Image imageAltDisabled;
	private Image imageAltChecked;
	private Image currentImage = null;

	private ImageObserver imageObserver;

	private boolean bToggleMode = false;
	private boolean bUseImageAlternate = false;
    private int displayMode = DISPLAY_BOTH;
	private int imageLocation;
	private int osAdjustment = 0;
	// Image size set by the user; non-positive values use the image's own size
	private int userWidth = -1;
	private int userHeight = -1;

    public Image getPressedImage() {
	      return imagePressed;
	}
    public void setPressedImage(Image image) {
			// Each null fallback copies the image current at call time, so set the source image
			// first.
			if (image == null)
				 imagePressed = imageNormal;
			else imagePressed = image;
	}
    public Image getCheckedImage() {
	      return imageChecked;
	}
    public void setCheckedImage(Image image) {
			if (image == null)
				 imageChecked = imagePressed;
			else imageChecked = image;
	}
    public Image getDisabledImage() {
	      return imageDisabled;
	}
    public void setDisabledImage(Image image) {
			if (image == null)
				 imageDisabled = imageNormal;
			else imageDisabled = image;
	}

	/** Set the 3 alternate image states that will be used
	    in toggle mode. The pressed image will also be used
	    for checked.
	*/
	public void setAlternateImages(Image alternate, Image altPressed,
								   Image altDisabled) {
		setAlternateImages(alternate, altPressed, altDisabled, altPressed);
	}
    public int getImageLocation() {
			return imageLocation;
	}
    public void setImageLocation(int imageLocation) {
			this.imageLocation=imageLocation;
	}
    public Image getAlternateImage() {
	      return imageAlternate;
	}
    public void setAlternateImage(Image image) {
			if (image == null)
				 imageAlternate = imageNormal;
			else imageAlternate = image;
	}

	/** Set the 4 alternate image states that will be used
	    in toggle mode.
	*/
	public void setAlternateImages(Image alternate, Image altPressed, Image altDisabled,
								   Image altChecked) {
	   setAlternateImage(alternate);
	   setAltPressedImage(altPressed);
	   setAltDisabledImage(altDisabled);
	   setAltCheckedImage(altChecked);
	}

    /**
     * Picks the image for the current state: disabled beats pressed, pressed beats checked, then
     * normal; the alternate set applies only in toggle mode after an odd number of releases.
     */
    private Dimension readyCurrentImage(boolean bForMinSize) {
        if (displayMode == DISPLAY_ONLY_LABEL) return new Dimension(0,0);
		// For sizing with both user dimensions positive, the image is not looked at and
		// currentImage keeps its last value.
		if (bForMinSize && userWidth > 0 && userHeight > 0) // user-set size
			return new Dimension(userWidth, userHeight);
		Dimension d = new Dimension(0,0);
		currentImage = null;
		if (this.isEnabled()) {
		if (this.isPressed())
			if (bToggleMode && bUseImageAlternate)
				 currentImage = imageAltPressed;
			else currentImage = imagePressed;
		else
        if (this.isChecked()) {
			if (bToggleMode && bUseImageAlternate)
	        	currentImage = imageAltChecked;
			else currentImage = imageChecked;
		} else
        if (bToggleMode && bUseImageAlternate)
	   		currentImage = imageAlternate;
	    else
        	currentImage = imageNormal;
		} else
		/* We are disabled */
        if (bToggleMode && bUseImageAlternate)
	   		currentImage = imageAltDisabled;
	    else
		   currentImage = imageDisabled;
        if (currentImage!=null) {
			// getWidth and getHeight return -1 until the size is known.
			d.width = currentImage.getWidth(null);
			d.height = currentImage.getHeight(null);
		}
		// Positive user values override per axis: user 32 x -1 with a 16x20 image gives 32x20.
		if (userWidth > 0) d.width = userWidth;
		if (userHeight > 0) d.height = userHeight;
		return d;
	}

	/**
	 * An Image's readyState has changed; relayout once it is fully loaded.
	 */
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width,
	                           int height) {
	   // Returning false stops further updates once the image is complete; until then keep
	   // listening.
	   if ((infoflags & ImageObserver.ALLBITS) == ImageObserver.ALLBITS) {
		  invalidate();
          validate();
		  repaint();
		  return false;
	   }
       return true;
	}

    // get the normal image of the button
    public Image getNormalImage() 
    {
        return imageNormal;
    }
    
    // set the normal image of the button
    public void setNormalImage(Image image) 
    {
        if(image != null) // do not allow the normal image of a button to be null
            imageNormal = image;
    }
    
	/** Used for calculating size of object. */
    public Dimension preferredSize() {
	    Dimension s = size();
    	Dimension d = minimumSize();
        // Never smaller than the current size, so a button does not shrink after being resized
        // larger.
        return new Dimension( Math.max(s.width, d.width), Math.max(s.height, d.height));
    }

	
	/** Create an enabled button with no label and no image. */
	public ImagedButton() {
		// An empty label switches the button to image-only display.
		this("", -1, true, null, null, LEFT, -1, -1);
	}
	public ImagedButton(String sLabel, int buttonId, boolean bEnabled, 
						Image image, ImageObserver observer, 
						boolean bOnLeftNotRight) {
		this(sLabel, buttonId, bEnabled, image, observer, 
			bOnLeftNotRight ? LEFT : RIGHT, -1, -1);
	}
	public ImagedButton(String sLabel, int buttonId, boolean bEnabled, 
						Image image, ImageObserver observer, int imageLocation)
	{
		this(sLabel, buttonId, bEnabled, image, observer, 
			imageLocation, -1, -1);
	}

	/** Constructs an ImagedButton object.
		@param sLabel Label of Button.
		@param buttonId Button id.
		@param bEnabled Enabled or Disabled mode.
		@param image Image of Button.  imageNormal, imagePressed,
			 imageDisabled, imageChecked are set to this image also.
		@param observer ImageObserver can be set to have its imageUpdate()
			 method called when image's width or height changes.
		@param imageLocation Specifies where the image will be located
			 related to the text if any. 1=right, 2=top, 3=bottom, else=left.
		@param imageWidth Drawing width of the image, non-positive uses the image's width.
		@param imageHeight Drawing height of the image, non-positive uses the image's height.
	*/
	public ImagedButton(String sLabel, int buttonId, boolean bEnabled, 
						Image image, ImageObserver observer, int imageLocation,
						int imageWidth, int imageHeight) 	{
		super(buttonId, bEnabled);
		this.sLabel = sLabel;
		this.imageNormal = image;
		this.imagePressed = image;
		this.imageDisabled = image;
		this.imageChecked = image;
		this.imageAlternate = image;
		this.imageAltPressed = image;
		this.imageAltDisabled = image;
		this.imageAltChecked = image;
        // Throws on a null label.
        if (sLabel.length() == 0) displayMode = DISPLAY_ONLY_IMAGE;

		if (observer == null) this.imageObserver = this;
		else this.imageObserver = observer;

		// Use this to set image to cause a repaint of image
		if (image != null)
			if (checkImage(image, imageObserver) > 0) // if already ready
        		imageUpdate(image, ImageObserver.ALLBITS, 0, 0, 0, 0);
			else prepareImage(image, imageObserver);

		this.imageLocation = imageLocation;
		userWidth = imageWidth;
		userHeight = imageHeight;

		// Check SunOS - Adjust for a little smaller compared to other OS
		if (System.getProperty("os.name").startsWith("S")) {
			this.setFont( new Font("Dialog", Font.PLAIN, 12) );
			osAdjustment = -3;
		}
	}

	/** Set to either DISPLAY_BOTH, DISPLAY_ONLY_LABEL or DISPLAY_ONLY_IMAGE */
    public void setDisplayMode(int mode) {
        switch (mode) {
           case DISPLAY_ONLY_LABEL:
           case DISPLAY_ONLY_IMAGE: displayMode = mode; break;
           // Any unrecognised mode falls back to DISPLAY_BOTH.
           default: displayMode = DISPLAY_BOTH;
        }
        repaint();
	}
	public int getDisplayMode() {
       return displayMode;
	}

	/** Paints "outside" image if present and then paints "inside" label */
	public void paint(Graphics g) {
		super.paint(g);
		Rectangle r = bounds();
		// Shrinks by one pixel so right and bottom edges stay inside the border.
		r.width--;
		r.height--;

		int x, y;
    	// First put in image, if we have one!
		Dimension imgDim = readyCurrentImage(false);
        // && binds tighter than ||, so a positive width alone is enough to draw.
        if (displayMode != DISPLAY_ONLY_LABEL && (imgDim.width > 0 || 
           imgDim.height > 0 && currentImage != null)) {
			// Centring offsets: bounds 100x40 give r 99x39, and a 16x16 image lands at x 41, y 11.
			x = (r.width - imgDim.width) / 2;
			y = (r.height - imgDim.height) / 2;

		if (displayMode == DISPLAY_ONLY_IMAGE) {
        	// Image-only mode stretches the image to the button, inset 4 pixels each side, and
        	// draws no label.
        	g.drawImage(currentImage, 4, 4, size().width-8, size().height-8,
						imageObserver);
        	return;
		}

		switch (imageLocation) {
			case RIGHT:
				g.drawImage(currentImage, r.width-4-imgDim.width, y,
							imgDim.width, imgDim.height, imageObserver);
				// Each clip keeps the label out of the area the image occupies.
				g.clipRect(0, 0, r.width-4-imgDim.width, r.height-4);
				break;
			case TOP:
				g.drawImage(currentImage, x, 4, imgDim.width, imgDim.height,
							imageObserver);
				g.clipRect(0, imgDim.height+4, r.width-4, r.height-4);
				break;
			case BOTTOM:
				g.drawImage(currentImage, x, r.height-imgDim.height-4,
							imgDim.width, imgDim.height, imageObserver);
				g.clipRect(0, 0, r.width-4, r.height-imgDim.height-4);
				break;
			default:
				g.drawImage(currentImage, 4, y, imgDim.width, imgDim.height,
							imageObserver);
		}

		} // End image drawing

        // Now the label
		if (displayMode != DISPLAY_ONLY_IMAGE) {
    	// Get Label string info
		FontMetrics fm = getFontMetrics(g.getFont());
		// A label-only button is placed as if the image were at the bottom, so text sits near the
		// top and centred.
		int loc = imageLocation; if (displayMode == DISPLAY_ONLY_LABEL) loc = BOTTOM;
		switch (loc) {
			case RIGHT: x = 8;
						y = (r.height + fm.getMaxAscent()) / 2;
						break;
			case TOP:	x = (r.width - fm.stringWidth(sLabel)) / 2;
						if (osAdjustment == 0)
					    	y = r.height - fm.getMaxAscent() + 3;
						else y = r.height - fm.getMaxAscent() + 8;
						break;
			case BOTTOM:x = (r.width - fm.stringWidth(sLabel)) / 2;
						if (osAdjustment == 0)
					    	y = fm.getMaxAscent() + 4;
						else y = fm.getMaxAscent() + 2;
						break;
			// Left image: the text starts 8 pixels past the image width.
			default: 	x = imgDim.width + 8;
						y = (r.height + fm.getMaxAscent()) / 2;
		}
		if (!this.isEnabled()) {
				// Disabled text is drawn as a white copy offset by one pixel under the gray text.
				g.setColor(Color.white);
				g.drawString(sLabel, x + 1, y + 1 + osAdjustment);
				// shadow for disabled label
				g.setColor(Color.gray);
		 	}
		g.drawString(sLabel, x, y + osAdjustment);
		} // End not displaying image test
	}	

	/** Set the image drawing size so it's not calculated from actual image.
    @param imageWidth	Width dimension. Positive is width size,
						otherwise the actual Image width is used.
    @param imageHeight	Height dimension. Positive is height size,
						otherwise the actual Image height is used.
	*/
	public void setImageSize(int imageWidth, int imageHeight) {
		// Neither repaint nor relayout happens here.
		userWidth = imageWidth;
		userHeight = imageHeight;
	}

	/** Used in preferredSize(). */
	public Dimension minimumSize() {
		FontMetrics fm = getFontMetrics(getFont());
		Dimension d = new Dimension(0,0);
		int textAmt = 0;

		Dimension imgDim = readyCurrentImage(true);
		if (displayMode == DISPLAY_ONLY_IMAGE) {
		   // Nine pixels of padding around the content.
		   d.width = imgDim.width + 9;
		   d.height = imgDim.height + 9;
		} else {
		int loc = imageLocation; if (displayMode == DISPLAY_ONLY_LABEL) loc = BOTTOM;
		switch (loc) {
			case TOP:
			case BOTTOM:
				textAmt = fm.getHeight();
				// Stacked layout: label width 40, height 15, image 16x16 gives 49x44 including the
				// 4-pixel gap.
				d.width = Math.max(fm.stringWidth(sLabel), imgDim.width) + 9;
				d.height = textAmt + imgDim.height + 9;
				if (textAmt > 0 && imgDim.height > 0) d.height += 4;
				break;
			default:
				textAmt = fm.stringWidth(sLabel);
				d.height = Math.max(fm.getHeight(), imgDim.height) + 9;
				// Side-by-side layout: the same label and image give 77x25 including the 12-pixel
				// gap.
				d.width = textAmt + imgDim.width + 9;
				if (textAmt > 0 && imgDim.width > 0) d.width += 12;
		}
		}
		return d;
	}

    // get the alternate pressed image of the button
    public Image getAltPressedImage() 
    {
        return imageAltPressed;
    }
    
    // set the alternate pressed image of the button
    public void setAltPressedImage(Image image) 
    {
        if(image == null) 
            imageAltPressed = imageAlternate;
        else imageAltPressed = image;
    }
    
    // get the alternate checked image of the button
    public Image getAltCheckedImage() 
    {
        return imageAltChecked;
    }
    
    // set the alternate checked image of the button
    public void setAltCheckedImage(Image image) 
    {
        if(image == null) 
            imageAltChecked = imageAltPressed;
        else imageAltChecked = image;
    }
    
    // get the alternate disabled image of the button
    public Image getAltDisabledImage() 
    {
        return imageAltDisabled;
    }
    
    // set the alternate disabled image of the button
    public void setAltDisabledImage(Image image) 
    {
        // Falls back to the alternate image current at call time.
        if(image == null) imageAltDisabled = imageAlternate;
        else imageAltDisabled = image;
    }

	/** Get the label of the button */
	public String getLabel()
	{
		return sLabel;
	}

	/** Sets the label of the button. */
	public void setLabel(String sLabel)
	{
		// Setting the label resets the display mode, overriding an earlier setDisplayMode.
		this.sLabel = sLabel;
        if (sLabel.length() == 0)
            displayMode = DISPLAY_ONLY_IMAGE;
            else displayMode = DISPLAY_BOTH;
		repaint();
	}

	/** Get the current  ToggleMode, if set to TRUE, the normal images and
	    the alternate images will be swapped at each click.
	*/
	public boolean getToggleMode()
	{
	   return bToggleMode;
	}

	/** Set ToggleMode, if set to TRUE, the normal images and the
	    alternate images will be swapped at each click.
	*/
	public void setToggleMode(boolean bToggle)
	{
	   // The alternate flag is kept, so re-enabling toggle mode resumes the last image set.
	   bToggleMode = bToggle;
	}

	/** Set the 3 image states that will be used. The pressed
	    image will also be used for checked.
	*/
	public void setImages(Image normal, Image pressed, Image disabled) {
		setImages(normal, pressed, disabled, pressed);
	}

	/** Set the 4 image states that will be used
	*/
	public void setImages(Image normal, Image pressed, Image disabled, Image checked)
	{
	   // Normal must be set first because the other setters fall back to it on null; a null normal
	   // keeps the previous one.
	   setNormalImage(normal);
	   setPressedImage(pressed);
	   setDisabledImage(disabled);
	   setCheckedImage(checked);
	}

	// Overridden Base class events handler
	public boolean handleEvent( Event evt )
	{
		switch (evt.id)
		{
			case Event.MOUSE_UP: // swap image sets on each release in toggle mode
			// Flips on every mouse-up event before the base class handles it.
			if (bToggleMode) bUseImageAlternate = !bUseImageAlternate;
			break;
		}
		return super.handleEvent(evt);
	}
}
