package app.card.track;

import app.device2.HexUtils;

/**
 * Hex and BER-TLV encoding for the commands the session sends; the hex work is HexUtils'.
 */
public class HexCodec {
    public static String encode(byte[] bytes) {
        return HexUtils.bytesToHex(bytes);
    }

    public static String bytesToHex(byte[] bytes) {
        return HexUtils.bytesToHex(bytes);
    }

    public static byte[] decode(String hex) {
        return HexUtils.hexToBytes(hex);
    }

    public static byte[] hexToBytes(String hex) {
        return HexUtils.hexToBytes(hex);
    }

    public static boolean isHex(String s) {
        return HexUtils.isHexString(s);
    }

    public static boolean isValidHex(String s) {
        return HexUtils.isHexString(s);
    }

    /** BER length of a value of the given byte count: one byte below 128, else 81/82 and the count. */
    public static String encodeLength(int length) {
        String hex = Integer.toHexString(length).toUpperCase();
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        if (length < 0x80) {
            return hex;
        }
        return Integer.toHexString(0x80 + hex.length() / 2).toUpperCase() + hex;
    }

    /**
     * Tag, length and value of an option: a hex string or bytes as they are, a number as one byte
     * (two when above 255). Returns null for a value it cannot encode.
     */
    public static String encodeTlv(Object value, String tag) {
        String hex;
        if (value instanceof byte[]) {
            hex = encode((byte[]) value);
        } else if (value instanceof String && (((String) value).isEmpty() || isHex((String) value))) {
            hex = (String) value;
        } else if (value instanceof Integer) {
            int n = (Integer) value;
            hex = n > 0xFF ? String.format("%04X", n & 0xFFFF) : String.format("%02X", n);
        } else {
            return null;
        }
        return tag + encodeLength(hex.length() / 2) + hex;
    }
}
