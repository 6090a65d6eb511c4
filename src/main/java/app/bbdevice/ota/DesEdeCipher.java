/*
 * Encrypts hex-encoded data with triple DES in ECB mode without padding and returns the ciphertext
 * as uppercase hex. encryptDesEde decodes both the data and the key through fromHexString, widens
 * the key to 24 bytes with expandTo24Bytes, runs the cipher, then encodes the result with
 * toHexString. Because no padding is added, the decoded data has to be a whole number of 8-byte
 * blocks. Other lengths end as an IllegalStateException that wraps the cipher's error.
 */
package app.bbdevice.ota;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DesEdeCipher {
    /**
     * Indexed by a 4-bit value 0..15, so 10 maps to 'A' and the output is always uppercase.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String encryptDesEde(String data, String key) {
        byte[] inputBytes = fromHexString(data);
        byte[] keyBytes = fromHexString(key);
        // A 16-hex-digit key (8 bytes) becomes K|K|K and a 32-digit key becomes K1|K2|K1 before
        // the key spec is built.
        SecretKeySpec desKey = new SecretKeySpec(expandTo24Bytes(keyBytes), "DESede");
        byte[] encrypted = null;
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, desKey);
            encrypted = cipher.doFinal(inputBytes);
        } catch (BadPaddingException | IllegalBlockSizeException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new IllegalStateException(e);
        }
        return toHexString(encrypted);
    }

    public static String toHexString(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 turns a negative byte into 0..255 before the shifts, so -1 becomes
            // 255 and encodes as "FF".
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
            // Both characters of the pair must be hex digits and the second must exist, so an odd
            // length or a character such as 'G' throws IllegalArgumentException instead of
            // returning partial output.
            if (i + 1 < length && Character.digit(hexString.charAt(i), 16) != -1 && Character.digit(hexString.charAt(i + 1), 16) != -1) {
                int index = i / 2;
                int next = i + 1;
                // For "A7" this computes (10 << 4) + 7 = 167, which is stored as the byte -89.
                bytes[index] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(next), 16));
                i = next + 1;
            } else {
                throw new IllegalArgumentException();
            }
        }
        return bytes;
    }

    // Builds a 24-byte triple-DES key from an 8-, 16- or 24-byte key; other lengths give all zeros.
    public static byte[] expandTo24Bytes(byte[] key) {
        byte[] fullKey = new byte[24];
        if (key.length == 8) {
            for (int i = 0; i < 8; i++) {
                fullKey[i] = key[i];
                // With an 8-byte key copied into all three slots, the EDE steps cancel to single
                // DES under that key.
                fullKey[i + 8] = key[i];
                fullKey[i + 16] = key[i];
            }
        } else if (key.length == 16) {
            for (int i = 0; i < 8; i++) {
                fullKey[i] = key[i];
                fullKey[i + 8] = key[i + 8];
                // The third slot reuses the first 8 bytes, giving K1|K2|K1.
                fullKey[i + 16] = key[i];
            }
        } else if (key.length == 24) {
            for (int i = 0; i < 24; i++) {
                fullKey[i] = key[i];
            }
        }
        return fullKey;
    }
}
