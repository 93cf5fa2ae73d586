/*
 * Loads and shares one PropertiesDB per document base, kept in a static table so that every applet
 * on the same page reads the same data. The ControlManager applet loads it in init through
 * setPropertiesDB. Other applets call getPropertiesDB, which returns the stored database or waits
 * on waitObj for it, and after MsecTimeout loads it themselves. Every access to the table holds
 * waitObj's lock.
 */
import java.applet.Applet;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

public class ControlManager extends Applet {
  private static Hashtable propertiesHash = new Hashtable();
  public static final String PropertiesFileParamName = "PropertiesFile";
  public static final String PropertiesFileDefaultSuffix = "tmp";
  public static final long MsecTimeout = 2500;
  public static Object waitObj = new Object();
    /**
     * Loads from the PropertiesFile parameter, or else from the page's path with its extension
     * replaced by the default suffix, resolved against the document base. On success the result is
     * stored, replacing any earlier one, and all waiters are woken. Load errors show an
     * ErrorDialog and return null without storing anything.
     */
    public static PropertiesDB setPropertiesDB(Applet applet){
      synchronized (waitObj) {
            URL documentBase=applet.getDocumentBase();
            String propertiesFile=applet.getParameter(PropertiesFileParamName);
            if( propertiesFile==null ){
		propertiesFile=documentBase.getFile();
                int lastDot = propertiesFile.lastIndexOf(".");
                // Example: "/forms/a.html" becomes "/forms/a.tmp". A path with no dot gives
                // lastIndexOf -1, so only "tmp" remains.
                propertiesFile=
                    propertiesFile.substring(0,lastDot+1)+
                    PropertiesFileDefaultSuffix;
                System.out.println("ControlManager.setPropertiesDB default properties file used:"+propertiesFile);
	    }
            if( propertiesFile!=null ){
	      PropertiesDB propertiesDB=null;
                try{
	    URL url=new URL(documentBase,propertiesFile);
      	    propertiesDB=new PropertiesDB(url);
      	} catch(MalformedURLException MURLE){
      	    new ErrorDialog("ControlManager.setPropertiesDB(): malformed URL "+propertiesFile).show();
      	    return null;
      	} catch(IOException IOE){
      	    new ErrorDialog("ControlManager.setPropertiesDB(): IOException reading propertiesDB "+propertiesFile).show();
      	    return null;
      	} catch (Exception e) { // handles all other run-time exceptions 
            new ErrorDialog("ControlManager.setPropertiesDB(): Exception reading propertiesDB "+propertiesFile).show();
            return null;
      	}
          if (propertiesHash.get(documentBase) != null)
            System.out.println("ControlManager.setPropertiesDB replacing existing propertiesDB");
            
          propertiesHash.put(documentBase,propertiesDB);
          // Wakes getPropertiesDB callers blocked in waitObj.wait so they find the new entry.
          waitObj.notifyAll();
            return propertiesDB;
            }
            new ErrorDialog("ControlManager.setPropertiesDB(): could not find parameter "+PropertiesFileParamName+" in html tag").show();
            return null;
      }
  }
    /**
     * An applet that names its own PropertiesFile always loads it directly. Otherwise the stored
     * database is returned, or the call waits on waitObj, whose wait releases the lock so
     * setPropertiesDB can run. Each wakeup rechecks the table.
     */
    public static PropertiesDB getPropertiesDB(Applet applet){
        synchronized (waitObj) {
      String propertiesFile=applet.getParameter(PropertiesFileParamName);
      if (propertiesFile==null) {
                URL documentBase=applet.getDocumentBase();
                PropertiesDB propertiesDB=null;
                propertiesDB=
                (PropertiesDB)propertiesHash.get(documentBase);
                if(propertiesDB != null)
                    return propertiesDB;
                long timeTaken = 0;
                for (long waitTime = MsecTimeout, start = System.currentTimeMillis();  ;) {
                    try {
                        waitObj.wait(waitTime);
                    } catch(InterruptedException I) {/*ignored*/}
	    propertiesDB=
	    (PropertiesDB)propertiesHash.get(documentBase);
	    if(propertiesDB != null)
                            return propertiesDB;
              long time = System.currentTimeMillis();
              timeTaken = time - start;
              // Once MsecTimeout has passed in total, the caller loads the file itself. Otherwise
              // it waits only for the remainder; for example, after 1000 ms the next wait is 1500
              // ms.
              if (MsecTimeout <= timeTaken) {
                  return setPropertiesDB(applet);
              }
              // otherwise loop again ...
          waitTime = MsecTimeout-timeTaken;
                }// wait for propertiesDB signal
      } else
      return setPropertiesDB(applet);
    }  
  }
  /**
   * Loading here lets other applets on the page find the database instead of loading it
   * themselves.
   */
  public void init() {
    setPropertiesDB(this);
  }
}
