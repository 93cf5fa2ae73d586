/*
 * Lays out a container's child controls by scaling each child's starting bounds as the container
 * grows. The constructor reads the child ids from the container's properties and caches, per
 * child, its control, pixel rectangle and four placement percentages in parallel arrays.
 * layoutContainer then turns the container's current size into scale factors and pushes every
 * child's new rectangle through its control's setBounds. reInit refreshes the cached starting
 * bounds for controls that report isMultiple. Each child's properties need a ControlReference and
 * all four placement entries, or construction fails.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Hashtable;

public class PlacementLayout implements LayoutManager {
    PropertiesDB propertiesDB;
    int containerControlId;
    int[] children;
    int[] initialWidth;
    int[] initialHeight;
    int[] initialX;
    int[] initialY;
    // placement values are percentages of how much the container resize affects each value
    int[] xPlacement;
    int[] yPlacement;
    int[] dxPlacement;
    int[] dyPlacement;

    Component[] component;
    ControlInterface[] controls;
    int containerInitialWidth, containerInitialHeight;

    /**
     * Reports an empty size; placement comes only from the scaling in layoutContainer.
     */
    public Dimension minimumLayoutSize(Container parent) {
        return new Dimension();
    }

    public PlacementLayout() {}

    public PlacementLayout(PropertiesDB propertiesDB, int containerControlId,
                           Dimension defaultDim) {
        this.propertiesDB = propertiesDB;
        this.containerControlId = containerControlId;

        Hashtable properties = propertiesDB.get(containerControlId);

        children = (int[])properties.get("Children");
        if (children == null)
            children = new int[0];

        Rectangle rectangle = Control.getPixelDimensions(properties);

        // Scale factors in layoutContainer divide by these, so a zero width or height yields
        // infinite or NaN factors.
        containerInitialWidth = defaultDim.width;
        containerInitialHeight = defaultDim.height;

        // create arrays
        controls = new ControlInterface[children.length];
        component = new Component[children.length];
        initialX = new int[children.length];
        initialY = new int[children.length];
        initialWidth = new int[children.length];
        initialHeight = new int[children.length];
        xPlacement = new int[children.length];
        yPlacement = new int[children.length];
        dxPlacement = new int[children.length];
        dyPlacement = new int[children.length];

        // place values in them.
        for (int i = 0; i < children.length; ++i) {
            properties = propertiesDB.get(children[i]);
            ControlInterface control = (ControlInterface)properties.get("ControlReference");
            controls[i] = control;
            component[i] = control.getAWTComponent();
            rectangle = Control.getPixelDimensions(properties);
            initialX[i] = rectangle.x;
            initialY[i] = rectangle.y;
            initialWidth[i] = rectangle.width;
            initialHeight[i] = rectangle.height;
            // Each placement entry must be an Integer; a missing one makes intValue throw
            // NullPointerException.
            xPlacement[i] = ((Integer)properties.get("xPlacement")).intValue();
            yPlacement[i] = ((Integer)properties.get("yPlacement")).intValue();
            dxPlacement[i] = ((Integer)properties.get("WidthPlacement")).intValue();
            dyPlacement[i] = ((Integer)properties.get("HeightPlacement")).intValue();
        }
    }

    public void removeLayoutComponent(Component comp) {}

    public Dimension preferredLayoutSize(Container parent) {
        return new Dimension();
    }



    public void layoutContainer(Container parent) {
        Dimension dimension = parent.size();
        // For example, a default width of 400 and a current width of 800 give an xFactor of 2.0.
        double xFactor = (double)dimension.width / (double)containerInitialWidth;
        double yFactor = (double)dimension.height / (double)containerInitialHeight;

        for (int i = 0; i < children.length; ++i) {

            // With initialX 100, xFactor 2 and xPlacement 50, the value is 100*(1+1*0.5)=150;
            // placement 0 keeps 100 and 100 gives 200. Math.max stops shrinking: xFactor 0.5 with
            // placement 100 gives 50, which is raised back to 100.
            int x = Math.max(initialX[i],
                             (int)(initialX[i] * (1 - (1 - xFactor) * (xPlacement[i] / 100.0))));
            int y = Math.max(initialY[i],
                             (int)(initialY[i] * (1 - (1 - yFactor) * (yPlacement[i] / 100.0))));
            // Width and height use the same formula, driven by the WidthPlacement and
            // HeightPlacement percentages.
            int width = Math.max(initialWidth[i],
                                 (int)(initialWidth[i] * (1 - (1 - xFactor) * (dxPlacement[i] / 100.0))));
            int height = Math.max(initialHeight[i],
                                  (int)(initialHeight[i] * (1 - (1 - yFactor) * (dyPlacement[i] / 100.0))));
            // Bounds are applied through the control interface rather than the cached AWT
            // component.
            controls[i].setBounds(new Rectangle(x, y,
                                                width, height));
        }
    }

    public void addLayoutComponent(String name, Component comp) {}

    /**
     * Only starting bounds change here; the container's default size used for the scale factors
     * stays as set at construction.
     */
    public void reInit() {
        for (int i = 0; i < children.length; ++i) {
            Hashtable properties = propertiesDB.get(children[i]);
            ControlInterface control = (ControlInterface)properties.get("ControlReference");

            // only multiple controls are re-measured
            if (!control.isMultiple()) {
                continue;
            }

            // Controls are looked up again from the database instead of reusing the cached
            // controls array.
            Rectangle rectangle = Control.getPixelDimensions(properties);

            initialX[i] = rectangle.x;
            initialY[i] = rectangle.y;
            initialWidth[i] = rectangle.width;
            initialHeight[i] = rectangle.height;
        }

    }

}
