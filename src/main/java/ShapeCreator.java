import java.awt.Rectangle;
import java.util.Hashtable;

/*
 * ShapeCreator creates shapes by class name, so callers need not find the right
 * class themselves.
 */

public class ShapeCreator implements CreatorInterface
		{
	public ShapeCreator()
	{
	}

	public Object createObject(String className,
							   PropertiesDB db,
							   Hashtable controlProperties) throws Exception
						{

		// An empty class name gives null instead of an exception.
		if (className.equals(""))
		{
			return null;
		}

		// The class needs a public no-argument constructor; load and cast failures are passed to
		// the caller.
		Shape shape =
				(Shape)Class.forName(className).newInstance();

		// be sure to send an empty rectangle;
		shape.init(new Rectangle());

		return shape;
	}
}
