import java.util.Hashtable;

public class ZeroValidatorCreator implements CreatorInterface {
    
    /**
     * Pravi validator zadate klase; za prazan naziv vraca null.
     */
	public Object createObject(String className, PropertiesDB propertiesDB, Hashtable controlProperties) throws Exception {
	// A null className throws NullPointerException.
	if (className.equals(""))
	    return null;
	// The class needs a public no-argument constructor and must implement ZeroValidator, otherwise
	// the cast fails.
	return (ZeroValidator) Class.forName(className).newInstance();
    }
}
