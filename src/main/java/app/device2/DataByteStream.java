/*
 * Abstract InputStream subclass that exposes a fixed four-byte public constant, DATA_BYTES.
 */
package app.device2;

import java.io.InputStream;

public abstract class DataByteStream extends InputStream {
    public static final byte[] DATA_BYTES = {-62, -113, 50, 58};
}
