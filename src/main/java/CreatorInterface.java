/*
 * Contract for building an object from a value string, using a properties DB and control
 * properties.
 */
import java.util.Hashtable;

public interface CreatorInterface
{
	final String SEPARATOR = ",";
	Object createObject(String valueString, PropertiesDB pDB,Hashtable controlProperties) throws Exception;
}
