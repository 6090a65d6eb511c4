/*
 * Abstract OutputStream subclass that adds nothing but one public four-byte constant.
 */
package app.device2;

import java.io.OutputStream;

public abstract class StreamConstants extends OutputStream {
    public static final byte[] magicBytes = {0x3C, (byte) 0x89, (byte) 0xC8, (byte) 0xDE};
}
