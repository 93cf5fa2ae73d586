import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class StringFetcher {

    public static final int BUFFER_SIZE = 4096;

    public static String getString(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        InputStream in = connection.getInputStream();
        return getString(in);
    }

    public static String getString(InputStream in) throws IOException {
        byte buffer[] = new byte[BUFFER_SIZE];
        StringBuffer buf = new StringBuffer(BUFFER_SIZE);
        int i;

        while ((i = in.read(buffer)) != -1)
            buf.append(new String(buffer, 0, 0, i));

        in.close();
        String returnString = buf.toString();
        return returnString;
    }
}
