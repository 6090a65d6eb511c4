/*
 * Converts between byte arrays and uppercase hexadecimal strings, two characters per byte with the
 * high nibble first.
 */
package app.bbdevice.ota;

public class HexUtil {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 maps signed bytes to 0..255, so -1 becomes 255 and encodes as "FF".
            int value = bytes[i] & 255;
            int pos = i * 2;
            char[] digits = HEX_DIGITS;
            chars[pos] = digits[value >>> 4];
            chars[pos + 1] = digits[value & 15];
        }
        return new String(chars);
    }

    public static byte[] fromHexString(String hexString) {
        int length = hexString.length();
        byte[] bytes = new byte[length / 2];
        int i = 0;
        while (i < length) {
            // Both characters at i and i + 1 must be hex digits, otherwise
            // IllegalArgumentException; the input is read in pairs, so it is expected to have even
            // length.
            if (Character.digit(hexString.charAt(i), 16) != -1 && Character.digit(hexString.charAt(i + 1), 16) != -1) {
                int index = i / 2;
                int next = i + 1;
                // "0a" gives (0 << 4) + 10 = 10; Character.digit accepts lowercase digits as well
                // as uppercase.
                bytes[index] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(next), 16));
                i = next + 1;
            } else {
                throw new IllegalArgumentException();
            }
        }
        return bytes;
    }
}
