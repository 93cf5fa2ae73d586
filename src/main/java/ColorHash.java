import java.awt.Color;
import java.lang.reflect.Field;
import java.util.Hashtable;

/**
 *  Table of the standard colour names (the names of Color's constants, e.g.
 *  "red" or "LIGHT_GRAY") and their colours.
 */
public class ColorHash {
	static Hashtable colors = new Hashtable();

	static {
		Field[] fields = Color.class.getFields();
		for (int i = 0; i < fields.length; i++) {
			try {
				if (fields[i].getType() == Color.class)
					colors.put(fields[i].getName(), fields[i].get(null));
			} catch (IllegalAccessException e) {
			}
		}
	}

	/**
	 *  Returns the colour of the given name, or null for an unknown name.
	 */
	public static Color get(String name) {
		return (Color)colors.get(name);
	}
}
