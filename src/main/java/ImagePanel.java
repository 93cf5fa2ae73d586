/*
 * Shows one image stretched to the panel's current size, and uses the image's own size as
 * preferred and minimum size. Constructors and setImage load through the toolkit, then
 * waitForImage blocks on a MediaTracker, records the size and sets imageLoaded, which paint checks
 * before drawing.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.MalformedURLException;
import java.net.URL;

public class ImagePanel extends ExtendedPanel {
	Image image;
	Dimension imageSize;
	boolean imageLoaded = false;

	public ImagePanel() {
		image = null;
	}
	public ImagePanel(Image image) {
		this.image = image;
        waitForImage(image);
	}
	public ImagePanel(URL url) throws MalformedURLException {
		image = getToolkit().getImage(url);
		waitForImage(image);
	}
	public void paint(Graphics g) {
		if (imageLoaded && image != null)
			g.drawImage(image, 0, 0, size().width, size().height, this);
		super.paint(g);
	}
	/**
	 * Blocks the caller until the image finishes or fails, and an interrupt just ends the wait. On
	 * error it clears the image, the size and the loaded flag and returns false.
	 */
	public boolean waitForImage(Image image) {
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(image, 0);
		try {
	        tracker.waitForID(0);
	    } catch (InterruptedException IE) {
	    }
	    if (tracker.isErrorID(0)) {
			imageLoaded = false;
			this.image = null;
			imageSize = null;
	    	return false;
	    }
	    imageSize = new Dimension(image.getWidth(null), image.getHeight(null));
	    imageLoaded = true;
	    repaint();
	    return true;
	}
    public Dimension minimumSize() {
		return preferredSize();
	}
	public void setImage(URL url) {
		if (url == null) {
			image = null;
			imageLoaded = false;
		} else {
			image = getToolkit().getImage(url);
			if (!waitForImage(image))
				Logger.dlog("ImagePanel.setImage error loading image from "+url);
		}
	}
	public Dimension preferredSize() {
		return imageSize != null ? imageSize : super.preferredSize();
	}
}
