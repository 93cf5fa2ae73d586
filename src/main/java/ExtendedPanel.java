/*
 * Keeps Paintable items and child components in two parallel vectors, newest first at index 0.
 * paint draws each Paintable at its stored point, then does normal component painting. mouseUp
 * offers the click to Paintables newest first. Static controls are also copied into nested
 * ExtendedPanels.
 */
import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.util.Vector;

public class ExtendedPanel extends Panel {

   /**
    * Index i here pairs with index i in coor, so every add inserts into both.
    */
   Vector vector = new Vector();
   Vector coor = new Vector();

   public void paint(Graphics g) {
     int size = vector.size();

     for (int i=0; i< size;i++) {
        Object cell = vector.elementAt(i);
        if (cell == null || !(cell instanceof Paintable)) continue;

        Point p = (Point)coor.elementAt(i);
        Paintable cpi = (Paintable)cell;
        cpi.paint(g, p.x, p.y);
      }
      super.paint(g);
   }

   public void add(Paintable a) { add(a,0,0); }

   /**
    * Example: a StaticControl at (50,40) reaches a nested panel located at (10,10) as (40,30).
    */
   public synchronized void add(Paintable a, int x, int y) {
     vector.insertElementAt(a,0);
     coor.insertElementAt(new Point(x,y),0);

     // static controls are also added to nested panels, relative to their location
     int size = vector.size();
     for (int i=0; i< size;i++) {
       Object cell = vector.elementAt(i);
       if (cell == null || !(cell instanceof ExtendedPanel)) continue;
       if (!(a instanceof StaticControl)) continue;

       ExtendedPanel cpi = (ExtendedPanel)cell;
       Point p = cpi.location();
       cpi.add(a,x-p.x,y-p.y);
     }
   }

   public Component add(Component component) {
     Point p = component.location();
     coor.insertElementAt(p,0);
     vector.insertElementAt(component,0);
     return super.add(component,0);
   }

   /**
    * Stops at the first Paintable returning true; otherwise the default Panel handling runs.
    */
   public boolean mouseUp(Event ev, int x, int y) {
     int size = vector.size();
     for (int i=0; i< size;i++){
       Object a = vector.elementAt(i);
        if (a instanceof Paintable) {
          Paintable cpi = (Paintable)a;
          boolean ret = cpi.mouseUp(ev,x,y);
          if (ret) return true;
        }
     }
     return super.mouseUp(ev,x,y);
   }


}
