package app.emv;

/**
 * The frames' check byte: all bytes XORed together.
 */
public class ChecksumUtil {

    // 3DES key fragment (placeholder)
    public static final byte[] KEY_BYTES = new byte[]{0, 0, 0, 0};

    public static byte checksum(byte[] data) {
        byte sum = 0;
        for (byte b : data) {
            sum ^= b;
        }
        return sum;
    }

    /**
     * The check byte as an unsigned value, 0 to 255.
     */
    public static int calculateValue(byte[] data) {
        return checksum(data) & 0xFF;
    }
}
