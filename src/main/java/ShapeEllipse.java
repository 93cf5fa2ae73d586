import java.awt.Rectangle;

/**
 *  A Shape that describes an ellipse.
 *
 */


class ShapeEllipse extends BaseShape
		{

	public ShapeEllipse()
	{

	}

	// a point is inside when (x-x0)^2/a^2 + (y-y0)^2/b^2 < 1
	public boolean inside(int x, int y)
	{
		Rectangle rectangle = getBounds();
		int a = rectangle.width / 2;
		int b = rectangle.height / 2;
		int x0 = rectangle.x + a;
		int y0 = rectangle.y + b;
		double d = Math.pow((x - x0), 2) / Math.pow(a, 2) + Math.pow((y - y0), 2) / Math.pow(b, 2);
		if (d < 1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
