/*
 * Repositions and resizes a container's map-area controls as the container grows. The constructor
 * reads the container's "MapAreas" id list and initial pixel size, then stores each child's
 * control, current bounds and four placement percentages in parallel arrays indexed by child
 * position. It can run only after each child's properties hold a "ControlReference".
 * layoutContainer later scales every child from those stored initial values, not from its current
 * bounds.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;

public class MapPlacementLayout {
    PropertiesDB propertiesDB;
    int containerControlId;
    /**
     * Property ids of the map areas; every other array is indexed the same way.
     */
    int[] children;
    int[] initialWidth;
    int[] initialHeight;
    int[] initialX;
    int[] initialY;
    /**
     * Percentages controlling how far each value follows the container's growth: 0 keeps the
     * initial value, 100 scales it fully.
     */
    int[] xPlacement;
    int[] yPlacement;
    int[] dxPlacement;
    int[] dyPlacement;
    ControlInterface[] controls;
    int containerInitialWidth;
    int containerInitialHeight;

    public MapPlacementLayout() { }
    public MapPlacementLayout(PropertiesDB propertiesDB, int containerControlId) {
        this.propertiesDB = propertiesDB;
        this.containerControlId = containerControlId;
        Hashtable properties = propertiesDB.get(containerControlId);
        children = (int[])properties.get("MapAreas");
        // With no "MapAreas" entry, all arrays are empty and layout does nothing.
        if (children == null) children = new int[0];
        Rectangle rectangle = Control.getPixelDimensions(properties);
        
        containerInitialWidth = rectangle.width;
        containerInitialHeight = rectangle.height;
        
        controls = new ControlInterface[children.length];

        initialX = new int[children.length];
        initialY = new int[children.length];
        initialWidth = new int[children.length];
        initialHeight = new int[children.length];

        xPlacement = new int[children.length];
        yPlacement = new int[children.length];
        dxPlacement = new int[children.length];
        dyPlacement = new int[children.length];

        for (int i = 0; i < children.length; i ++) {
            properties = propertiesDB.get(children[i]);
            ControlInterface control = (ControlInterface)properties.get("ControlReference");
            controls[i] = control;

            rectangle = control.getBounds();

            initialX[i] = rectangle.x;
            initialY[i] = rectangle.y;

            initialWidth[i] = rectangle.width;
            initialHeight[i] = rectangle.height;

            xPlacement[i] = ((Integer)properties.get("xPlacement")).intValue();
            yPlacement[i] = ((Integer)properties.get("yPlacement")).intValue();

            dxPlacement[i] = ((Integer)properties.get("WidthPlacement")).intValue();
            dyPlacement[i] = ((Integer)properties.get("HeightPlacement")).intValue();
        }
    }
    public void layoutContainer(Container parent) {
        Dimension dimension = parent.size();
        double xFactor = (double)dimension.width / (double)containerInitialWidth;
        double yFactor = (double)dimension.height / (double)containerInitialHeight;
        for (int i = 0; i < children.length; i ++) {
            // Example: initialX 200, xFactor 1.5, xPlacement 50 gives 200*(1+0.5*0.5)=250.
            // Math.max means a shrinking container never pulls a child below its initial position,
            // so factor 0.5 keeps it at 200.
            int x = Math.max(initialX[i], (int)(initialX[i] * (1.0 - (1.0 - xFactor) * ((double)xPlacement[i] / 100.0))));
            int y = Math.max(initialY[i], (int)(initialY[i] * (1.0 - (1.0 - yFactor) * ((double)yPlacement[i] / 100.0))));

            // Width and height use the same formula with their own percentages and likewise never
            // drop below their initial size.
            int width = Math.max(initialWidth[i], (int)(initialWidth[i] * (1.0 - (1.0 - xFactor) * ((double)dxPlacement[i] / 100.0))));
            int height = Math.max(initialHeight[i], (int)(initialHeight[i] * (1.0 - (1.0 - yFactor) * ((double)dyPlacement[i] / 100.0))));

            controls[i].setBounds(new Rectangle(x, y, width, height));
        }
    }
}
