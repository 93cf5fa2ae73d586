/*
 * Parses newline-separated text of "Type name=value" lines into typed values and serves lookups
 * that can be scoped to a current row and that fall back to a chain of default property sets.
 * Integer, String and Float values are converted directly, and any other type names a class whose
 * cached instance, used as a CreatorInterface, builds the value. get tries the row-suffixed key,
 * then the plain key, each through loopGet. loopGet falls back to the ControlProperties that
 * PropertiesDB holds under this object's DefaultID.
 */
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class ControlProperties extends Hashtable
{
	String commentString = "//";
	String parameterContinuationString = ".";
	PropertiesDB propertiesDB;
	ControlProperties defaults = null;
	/**
	 * Shared by all instances, so each creator class is instantiated once per type name.
	 */
	static Hashtable creatorsHash = new Hashtable(); // name -> instance
	/**
	 * Set after the first DefaultID lookup so it is not repeated, even when that lookup finds
	 * nothing.
	 */
	boolean tried = false;
	/**
	 * Holds "_" plus the row number, for example "_3", and is appended to keys while set.
	 */
	String currentRow = null;

  public Object get(Object key)
  {
		String rowKey = null;
		if(currentRow != null)	{
			rowKey = new StringBuffer().append((String)key).append(currentRow).toString();
		}

   	// These keys ignore row scoping and defaults.
   	if ( key.equals("ControlID") ||
   			key.equals("ControlReference") ||
   			key.equals("CurrentRow") ) { return super.get(key); }
		// PixelDimensions is row-scoped only: with a row set, a missing row value gives null
		// rather than the plain key or a default.
		if ( key.equals("PixelDimensions") )	{
			if(rowKey != null) return super.get(rowKey);
			else return super.get(key);
		}
		Object val = null;
		// A row-specific value wins, for example "Width_3" over "Width".
		if(rowKey != null) val = loopGet(rowKey);
		if(val != null) return val;
		val = loopGet(key);
    return val;
  }

  public Object put(Object key, Object value)
  {
		// Keys that already contain "_", such as continuation names, are stored as given and never
		// get a row suffix. Keys must be Strings.
		if(((String)key).indexOf("_") != -1) return super.put(key, value);

		if ( key.equals("CurrentRow")) {
			// The value must be an Integer: 2 gives currentRow "_2", which scopes every later put
			// and get.
			currentRow = new StringBuffer().append("_").append(((Integer)value).intValue()).toString();
			return super.put(key, value);
		}

		if ( key.equals("ControlID") || key.equals("ControlReference") ) return super.put(key, value);

		String rowKey = (String)key;
		if(currentRow != null) rowKey = new StringBuffer().append(rowKey).append(currentRow).toString();

    return super.put(rowKey, value);
  }

	public ControlProperties(String str, PropertiesDB pDB)
	{
		propertiesDB = pDB;
		StringTokenizer tokenizer = new StringTokenizer(str,"\n");
		String token = null;
		String typeString = "",nameString,valueString,restStr;
		String oldNameString = "",oldTypeString = "";
		Object obj;
		int multipleCounter = 0, cutIndex;
		boolean isMultiple = false;

		while(true) {
			if(!tokenizer.hasMoreTokens()) break;

			try{
				token = tokenizer.nextToken().trim();

				// Comment lines and blank lines are skipped.
				if(token.startsWith(commentString) || token.equals("")) continue;

				if(token.startsWith(parameterContinuationString)) {
					typeString = oldTypeString;
					multipleCounter++;
					// For "String Items=a" then ".b" and ".c", this stores Items="a", Items_1="b",
					// Items_2="c".
					nameString = new StringBuffer().append(oldNameString).append("_").append(multipleCounter).toString();
					valueString = token.substring(1);
					isMultiple = true;
				} else {
					// A line without "=" or without a space before it makes substring throw; the
					// catch below reports it and parsing continues with the next line.
					cutIndex = token.indexOf("=");
					restStr = token.substring(0,cutIndex);
					valueString = token.substring((cutIndex + 1));

					cutIndex = restStr.indexOf(" ");
					typeString = restStr.substring(0,cutIndex);
					nameString = restStr.substring((cutIndex + 1));

					oldTypeString = typeString; oldNameString = nameString; multipleCounter = 0;
				}

				if(typeString.equals("Integer")) {
					obj = new Integer(valueString);
				} else if(typeString.equals("String")) {
					obj = EscStringTokenizer.removeEscSpecials(valueString,EscStringTokenizer.ESC_CHARS);
				} else if(typeString.equals("Float")) {
					obj = new Float(valueString);
				} else {
					// The creator is made once through its no-argument constructor and reused.
					// createObject gets this partly built table, so it can read entries parsed
					// above it.
					obj = creatorsHash.get(typeString);
					if(obj == null) {
						obj = (Class.forName(typeString)).newInstance();
						creatorsHash.put(typeString,obj);
					}
					obj = ((CreatorInterface)obj).createObject(valueString,pDB,this);
				}

				// A null result stores nothing.
				if(obj != null) put(nameString, obj);

			} catch (Exception e) 	{
				new ErrorDialog("ControlProperties(): couldn't parse token "+token+": "+e).show();
			}
		}
		if(isMultiple) this.put("MultipleValues", "true");
	}

	public void debug1()	{
		System.out.println("+++CurrentRow="+currentRow);
		Object obj, obj1;
		Enumeration enumeration = keys();
		while(enumeration.hasMoreElements()) {
			obj = enumeration.nextElement();
			obj1 = super.get(obj);
			System.out.println(""+obj+"="+obj1);
		}
		if(defaults != null) defaults.debug1();
	}

	/**
	 * Looks only at the unsuffixed key passed in, then recurses into defaults; the three keys
	 * below never fall back.
	 */
	public Object loopGet(Object key)
	{
    Object val = super.get(key);
    if(key.equals("ControlID") || key.equals("ControlReference") || key.equals("PixelDimensions")) return val;
    if(val != null) return val;
		if(!tried && defaults == null) {
			tried = true;
			Integer defaultID = (Integer)super.get("DefaultID");
			if(defaultID != null) defaults = (ControlProperties)propertiesDB.get(defaultID);
		}
		if(val == null && defaults != null) val = defaults.loopGet(key);
    return val;
  }
}
