package app.emv;

import app.device2.HexUtils;

/**
 * The hex helpers that TlvUtils calls under this name; the work is HexUtils'.
 */
public class ByteUtil {
    public static String bytesToHex(byte[] bytes) {
        return HexUtils.bytesToHex(bytes);
    }

    public static byte[] hexToBytes(String hex) {
        return HexUtils.hexToBytes(hex);
    }
}
