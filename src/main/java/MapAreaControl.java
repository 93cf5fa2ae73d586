/*
 * A control with no AWT component of its own that responds to the mouse only inside a Shape
 * positioned over a host image control. init reads the host image's id and the shape from this
 * control's properties, borrows the host's applet, and then rebases the shape onto the image's
 * origin. Both mouse handlers test the point with the shape's inside and return true only when it
 * hits.
 */
import java.awt.Component;
import java.awt.Event;
import java.awt.Rectangle;
import java.util.Hashtable;

public class MapAreaControl extends Control {
    ControlInterface myImageControl;
    Shape shape;
    public Component getAWTComponent() { return null; }
    public boolean handleMouseMove(Event e, int x, int y) {
        if (shape.inside(x, y)) {
            showStatus(); setFrameCursor(e); return true; 
        }
        return false; 
    }
    public String getData() { return ""; }
    public Rectangle getBounds() { return shape.getBounds(); }
    public void init(PropertiesDB propertiesDB, int controlID) {
        beforeInit(propertiesDB, controlID);
        afterInit();
        // The image's entry in propertiesDB must already hold a "ControlReference", because its
        // applet is read from it.
        int myHostId = ((Integer)properties.get("ImageID")).intValue();
        shape = (Shape)properties.get("Shape");
        Hashtable imageProperties = propertiesDB.get(myHostId);
        myImageControl = (ControlInterface)imageProperties.get("ControlReference");
        setApplet(myImageControl.getApplet());

        Rectangle rImage = Control.getPixelDimensions(imageProperties);
        Rectangle rShape = Control.getPixelDimensions(properties);

        // The shape's absolute pixel position becomes an offset from the image; a shape at
        // (120,80) over an image at (100,50) gets bounds starting at (20,30) with its size
        // unchanged.
        Rectangle newRect = new Rectangle(rShape.x - rImage.x, rShape.y - rImage.y, rShape.width, rShape.height);
        shape.setBounds(newRect);
    }

    /**
     * Returns the bounds held before the shape is replaced.
     */
    public Rectangle setBounds(Rectangle rectangle) { 
        Rectangle prev = this.getBounds();
        shape.setBounds(rectangle);
        return prev;
    }

    public ExtendedAWTComponentInterface getExtendedAWTComponent() { return null; }
    public boolean handleMouseDown(Event e, int x, int y) {
        if (shape.inside(x, y)) {
            action();
            return true;
        }
        return false;
    }
}
