package signature.lockscreen.gesture;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    public StreamUtils() {
    }

    /**
     * Copies until read returns 0 or -1, then closes both streams, even when an IOException is
     * thrown partway.
     */
    static void copyStream(InputStream inputstream, OutputStream outputstream)
        throws IOException {
        // The buffer size only sets the chunk size; any stream length copies fully.
        byte abyte0[] = new byte[1024];
        try {
            int i;
            do {
                i = inputstream.read(abyte0);
                if (i <= 0)
                    break;
                outputstream.write(abyte0, 0, i);
            } while (true);
        } finally {
            inputstream.close();
            outputstream.close();
        }
    }
}
