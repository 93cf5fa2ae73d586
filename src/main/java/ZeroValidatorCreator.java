import java.util.Hashtable;

public class ZeroValidatorCreator implements CreatorInterface {
    
    /**
     * Pravi validator zadate klase; za prazan naziv vraca null.
     */
	public Object createObject(String ExecuteName, PropertiesDB propertiesDB, Hashtable fields) throws Exception {
	if (ExecuteName.equals(""))
	    return null;
	return (ZeroValidator) Class.forName(ExecuteName).newInstance();
    }
}
