import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  Database of properties that created controls will have access to.
 *
 */

public class PropertiesDB {
    Hashtable hash = new Hashtable();// maps control ids to their property tables
    public Hashtable get(int propertyId) {
        return ((Hashtable)hash.get(new Integer(propertyId)));
    }

    public Hashtable put(int propertyId, Hashtable properties) {
        return ((Hashtable)hash.put(new Integer(propertyId), properties));
    }

    public static final String recordSeparator = "#";

    public PropertiesDB(URL url) throws IOException {
        String str = StringFetcher.getString(url);
        EscStringTokenizer st = new EscStringTokenizer(str, recordSeparator);
        String token = null;

        synchronized (hash) {

            while (st.hasMoreTokens()) {
                token = st.nextToken();
                ControlProperties controlProperties = new ControlProperties(token, this);

                Object id = controlProperties.get("ControlID");
                hash.put(id, controlProperties);
            }

        }

    }

    /**
     *  Splits the string at delimiters not escaped by a backslash.  Delimiters are
     *  kept at the end of each token unless removeDelim is set.
     **/
    public static Vector parseEscChar(String string, String delim, boolean removeDelim) {

        // set "return delim's as tokens" to true
        StringTokenizer st = new StringTokenizer(string, delim, true);
        String token = null;
        String nextToken = null;
        Vector vector = new Vector();
        boolean done = false; // loop variable

        // 0 tokens
        if (st.countTokens() == 0) {
            vector.addElement("");
            return vector;
        }

        // 1 token
        if (st.countTokens() == 1) {
            token = st.nextToken();
            if (token.equals(delim)) {
                vector.addElement("");
                vector.addElement("");
            } else {
                vector.addElement(token);
            }
            return vector;
        }

        // if the pattern started with the delimiter "delim", return an empty string
        token = st.nextToken();
        if (token.equals(delim)) {
            vector.addElement("");
            token = null;
        }

        // walk the tokens in pairs, classifying each as a delimiter or text
        while (!done) {
            if (token == null) {
                token = st.nextToken();
            }
            if (nextToken == null && st.hasMoreTokens()) {
                nextToken = st.nextToken();
            } else {
                nextToken = null;
                done = true;        // we're done
            }

            if (token.equals(delim)) {
                if (nextToken == null) {
                    token = "";
                } else if (!nextToken.equals(delim)) {
                    // don't output delim token
                    token = nextToken;
                    nextToken = null; // don't match this token again.
                    continue;
                } else {
                    // parse an empty string.
                    token = "";
                }
            }

            // an escaped delimiter joins this token with the next one
            boolean escaped = token.endsWith("\\") && !token.endsWith("\\\\") && nextToken != null;
            if (escaped) {
                nextToken = st.hasMoreTokens() ? st.nextToken() : "";
                token = (token.substring(0, token.length() - 1)) +
                        delim + (nextToken.equals(delim) ? "" : nextToken);
            }
            if (escaped && !nextToken.equals(delim)) {
                nextToken = null;
            } else {
                if (!removeDelim && !done) {
                    token = token + delim;
                }
                vector.addElement(token);
                // fill token with next string
                token = nextToken;
                nextToken = null;
            }
        }

        return vector;
    }
}
