/*
 * Reads an entire URL or input stream into memory and decodes the bytes as UTF-8 text. The URL
 * form opens a connection and passes its stream to the stream form.
 */
import java.io.ByteArrayOutputStream;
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
        ByteArrayOutputStream buf = new ByteArrayOutputStream(BUFFER_SIZE);
        int i;

        try {
            while ((i = in.read(buffer)) != -1)
                buf.write(buffer, 0, i);
        } finally {
            // The stream is closed even when a read throws, so callers never need to close it
            // themselves.
            in.close();
        }
        // Decoding runs once over all collected bytes, so a multi-byte character split across two
        // reads still decodes correctly.
        return buf.toString("UTF-8");
    }
}
