import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

// borderlayout overrides necessary in this case since viewport needs to be
// set up on certain conditions.

public class ScrollableBorderLayout extends BorderLayout {

    Dimension innerSize;
    Dimension outerSize;

    public ScrollableBorderLayout(Dimension innerSize, Dimension outerSize) {
        super();
        this.innerSize = innerSize;
        this.outerSize = outerSize;
    }

    public void layoutContainer(Container target) {
        super.layoutContainer(target);

        if (!(target instanceof ScrollablePanel)) {
            return;
        }
        Dimension dimension = target.size();
        double xFactor = (double)dimension.width / (double)outerSize.width;
        double yFactor = (double)dimension.height / (double)outerSize.height;

        // if one of them less than one, make the scale factor one.
        if (xFactor < 1) {
            xFactor = 1;
        }
        if (yFactor < 1) {
            yFactor = 1;
        }

        int neww, newh;

        neww = (int)(innerSize.width * xFactor);
        newh = (int)(innerSize.height * yFactor);

        ((ScrollablePanel)target).resizeInnerPanel(neww, newh);
    }

}
