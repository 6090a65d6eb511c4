package app.emv;

/**
 * The frames' check byte: all bytes XORed together.
 */
public class ChecksumUtil {

    public static byte checksum(byte[] data) {
        byte sum = 0;
        for (byte b : data) {
            sum ^= b;
        }
        return sum;
    }
}
