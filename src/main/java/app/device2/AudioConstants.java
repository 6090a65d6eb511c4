/*
 * Holds a six-byte constant that TripleDesCrypto copies onto the end of its cipher transformation
 * name.
 */
package app.device2;

public class AudioConstants {
    public static final byte[] promptBytes = new byte[]{100, 100, 105, 110, 103, 0};
}
