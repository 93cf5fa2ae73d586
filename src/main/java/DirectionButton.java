/*
 * Draws a button with a filled triangular arrow pointing left, right, up or down: black when
 * enabled, gray when not. The triangle is rebuilt from the current size on each paint. It is inset
 * from the edges by adj plus the per-side amounts given to shrinkTriangle.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;

public class DirectionButton extends ButtonBlank
{
  public static final int LEFT = 0;
  public static final int RIGHT = 1;
  public static final int UP = 2;
  public static final int DOWN = 3;

  private int direction;
  private Polygon poly;
  private int adj; // inset of the arrow from the button edges
  private int l = 0; // amount to shrink the left side of the triangle
  private int r = 0; //                    right side
  private int t = 0; //                    top side
  private int b = 0; //                    bottom side

  public void setDirection( int direction)	{
    this.direction =direction;
  }

  /**
   * Builds a closed triangle by repeating the first point. For a 20x20 LEFT button with adj 3 and
   * no shrink, the points are (17,3), (3,10), (17,17).
   */
  void updatePolygon()	{
    Dimension s =size();
    poly = new Polygon();

    // A larger inset leaves room for the focus indicator.
    if(focusIndicatorEnabled() )
      adj = 5;
    else
      adj =3;

    switch( direction )	{
    case LEFT: /* a left pointing triangle */
      poly.addPoint(s.width-adj - r, adj + t);
      poly.addPoint(adj + l, s.height/2);
      poly.addPoint(s.width-adj - r, s.height-adj - b);
      poly.addPoint(s.width-adj - r, adj + t);
      break;

    case RIGHT: /* a right pointing triangle */
      poly.addPoint(adj + l, adj + t);
      poly.addPoint(adj + l,s.height-adj - b);
      poly.addPoint(s.width-adj - r, s.height/2);
      poly.addPoint(adj + l, adj + t);
      break;

    case UP: /* an up pointing triangle */
      poly.addPoint(s.width/2 , adj + t);
      poly.addPoint(adj + l,s.height-adj - b);
      poly.addPoint(s.width-adj - r, s.height-adj - b);
      poly.addPoint(s.width/2 , adj + t);
      break;

    // Any direction value outside the four constants draws a down arrow.
    case DOWN: default: /* a down pointing triangle */
      poly.addPoint(adj + l, adj + t);
      poly.addPoint(s.width/2,s.height-adj - b);
      poly.addPoint(s.width-adj - r, adj + t);
      poly.addPoint(adj + l, adj + t);
      break;
    }
  }

  public DirectionButton()    {
    // The default button has id -1, is enabled and points left.
    super(-1,true);
    direction = LEFT;
  }

  public DirectionButton( int direction, int buttonId, boolean bEnabled )  {
    super(buttonId, bEnabled);
    this.direction =direction;
  }

  public void paint(Graphics g)  {
    super.paint(g);
    Color c =g.getColor();

    // Rebuilt on every paint so the arrow follows size and shrink changes.
    updatePolygon();

    // draw the arrow
    if(isEnabled()) g.setColor(Color.black);
		else g.setColor(Color.gray);

    g.fillPolygon(poly);
    // restore the original color
    g.setColor(c);
  }

  /**
   * Keeps the current size but never goes below minimumSize in either dimension.
   */
  public Dimension preferredSize()  {
    Dimension s = size();
    Dimension d = minimumSize();

    // find suitable size
    return (new Dimension(Math.max( s.width ,d.width),
                          Math.max( s.height ,d.height) ));
  }

  /**
   * Takes effect on the next paint; no repaint is requested here.
   */
  public void shrinkTriangle(int l, int r, int t, int b ) {
    this.l = l;
    this.r = r;
    this.t = t;
    this.b = b;
  }
}
