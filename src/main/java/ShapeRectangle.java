/**
 *  A Shape that describes a rectangle
 *
 */


class ShapeRectangle extends BaseShape
		{

	public ShapeRectangle()
	{

	}

	public boolean inside(int x, int y)
	{
		return getBounds().inside(x, y);
	}
}
