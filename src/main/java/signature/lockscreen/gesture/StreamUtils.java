/*
 * Copies all bytes from one stream to another and closes both streams when the copy finishes or
 * fails.
 */
package signature.lockscreen.gesture;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    static void copyStream(InputStream in, OutputStream out)
        throws IOException {
        byte[] buffer = new byte[1024];
        try {
            int count;
            // Copies up to 1024 bytes per pass and stops when read returns -1 at the end of the
            // stream.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } finally {
            // Closing happens even when read or write throws. The input is closed first, then the
            // output.
            in.close();
            out.close();
        }
    }
}
