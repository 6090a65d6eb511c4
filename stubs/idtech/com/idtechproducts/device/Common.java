// Stand-in for the second card-reader maker's SDK (not served by any registry): its shared byte/hex/TLV helpers, under the short names the stack calls.
package com.idtechproducts.device;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class Common {
    /** Supported language table. */
    public static int[] a = new int[0];
    /** Wake-up worker running. */
    public static boolean wakeupThreadEnabled;
    public static boolean h;
    /** Command timeout in seconds. */
    public static double commandTimeout;
    /** Device type the reader reported. */
    public static ReaderInfo.DEVICE_TYPE deviceType = ReaderInfo.DEVICE_TYPE.DEVICE_UNKNOWN;

    public enum EMV_TRANSACTION_STAGE {
        EMV_BEFORE_TRANSACTION, EMV_MIDDLE_TRANSACTION, EMV_AFTER_TRANSACTION
    }

    /** Bytes to upper-case hex. */
    public static String getHexStringFromBytes(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte x : data) sb.append(String.format("%02X", x & 0xFF));
        return sb.toString();
    }

    /** Bytes to hex with spaces, for logs. */
    public static String getHexStringWithSpaces(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte x : data) sb.append(String.format("%02X ", x & 0xFF));
        return sb.toString().trim();
    }

    public static String h(byte[] data) {
        return getHexStringFromBytes(data);
    }

    /** Bytes as ASCII text. */
    public static String getAsciiStringFromBytes(byte[] data) {
        return data == null ? "" : new String(data, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** Bytes to upper-case hex, for command strings. */
    public static String d(byte[] data) {
        return getHexStringFromBytes(data);
    }

    /** Hex to bytes. */
    public static byte[] getBytesFromHexString(String hex) {
        if (hex == null) return null;
        hex = hex.replace(" ", "");
        byte[] out = new byte[hex.length() / 2];
        for (int n = 0; n < out.length; n++) out[n] = (byte) Integer.parseInt(hex.substring(2 * n, 2 * n + 2), 16);
        return out;
    }

    public static byte[] j(String hex) {
        return getBytesFromHexString(hex);
    }

    public static byte[] t(String hex) {
        return getBytesFromHexString(hex);
    }

    /** Hex command to bytes behind one report-id byte (0), which the USB/serial writers fill in. */
    public static byte[] getReportBytesFromHexString(String hex) {
        byte[] cmd = getBytesFromHexString(hex);
        if (cmd == null) return null;
        byte[] out = new byte[cmd.length + 1];
        System.arraycopy(cmd, 0, out, 1, cmd.length);
        return out;
    }

    /** Text command to its ASCII bytes. */
    public static byte[] getAsciiBytes(String command) {
        return command == null ? null : command.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** Text command as ASCII hex. */
    public static String getAsciiHexString(String command) {
        return getHexStringFromBytes(getAsciiBytes(command));
    }

    /** Text command to ASCII bytes, padded with zeros to size. */
    public static byte[] getPaddedAsciiBytes(String command, int size) {
        byte[] cmd = getAsciiBytes(command);
        byte[] out = new byte[Math.max(size, cmd.length)];
        System.arraycopy(cmd, 0, out, 0, cmd.length);
        return out;
    }

    /** Hex LRC (xor) of a hex command. */
    public static String getLrc(String hex) {
        int lrc = 0;
        for (byte x : getBytesFromHexString(hex)) lrc ^= x;
        return String.format("%02X", lrc & 0xFF);
    }

    /** Hex byte sum of a hex command. */
    public static String getByteSum(String hex) {
        int sum = 0;
        for (byte x : getBytesFromHexString(hex)) sum += x & 0xFF;
        return String.format("%02X", sum & 0xFF);
    }

    /** Index of pattern in data, or -1. */
    public static int indexOf(byte[] data, byte[] pattern) {
        if (data == null || pattern == null) return -1;
        outer:
        for (int n = 0; n + pattern.length <= data.length; n++) {
            for (int m = 0; m < pattern.length; m++) if (data[n + m] != pattern[m]) continue outer;
            return n;
        }
        return -1;
    }

    /** Display text of a language-coded message. */
    public static String getDisplayText(byte langCode, int len, byte[] data) {
        return new String(data, 0, Math.min(len, data.length), java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** Protocol frame: header "ViVOtech2\0", command, sub-command, big-endian length, data, CRC-16 (CCITT, low byte first). */
    public static byte[] buildCommandFrame(byte command, byte subCommand, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = "ViVOtech2\0".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        out.write(head, 0, head.length);
        out.write(command);
        out.write(subCommand);
        int n = data == null ? 0 : data.length;
        out.write(n >> 8);
        out.write(n);
        if (n > 0) out.write(data, 0, n);
        int crc = crc16(out.toByteArray());
        out.write(crc);
        out.write(crc >> 8);
        return out.toByteArray();
    }

    static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte x : data) {
            crc ^= (x & 0xFF) << 8;
            for (int n = 0; n < 8; n++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return crc & 0xFFFF;
    }

    /** Parses BER-TLV into {"tags", "encrypted", "masked"} maps of hex tag to value. */
    public static Map<String, Map<String, byte[]>> parseTlv(byte[] tlv) {
        Map<String, byte[]> tags = new HashMap<>();
        int n = 0;
        while (tlv != null && n < tlv.length) {
            int start = n;
            if ((tlv[n++] & 0x1F) == 0x1F) while (n < tlv.length && (tlv[n++] & 0x80) != 0) ;
            if (n >= tlv.length) break;
            String tag = getHexStringFromBytes(java.util.Arrays.copyOfRange(tlv, start, n));
            int len = tlv[n++] & 0xFF;
            if (len > 0x80) {
                int k = len & 0x7F;
                len = 0;
                for (int m = 0; m < k && n < tlv.length; m++) len = (len << 8) | (tlv[n++] & 0xFF);
            }
            if (n + len > tlv.length) break;
            tags.put(tag, java.util.Arrays.copyOfRange(tlv, n, n + len));
            n += len;
        }
        Map<String, Map<String, byte[]>> out = new HashMap<>();
        out.put("tags", tags);
        out.put("encrypted", new HashMap<String, byte[]>());
        out.put("masked", new HashMap<String, byte[]>());
        return out;
    }

    /** Builds hex TLV from a map of hex tag to value (byte[] or hex string). */
    public static String getTlvHexString(Map map) {
        StringBuilder sb = new StringBuilder();
        for (Object e : map.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            Object v = entry.getValue();
            byte[] value = v instanceof byte[] ? (byte[]) v : getBytesFromHexString(String.valueOf(v));
            sb.append(entry.getKey()).append(String.format("%02X", value.length)).append(getHexStringFromBytes(value));
        }
        return sb.toString();
    }

    public static byte[] getTlvBytes(Map map, int timeout) {
        return getBytesFromHexString(getTlvHexString(map));
    }

    /** Checks an EMV reply frame before the caller keeps it in its card data. */
    public static boolean parseEmvData(byte[] data, Object emvData) {
        return data != null && data.length > 0 && emvData != null;
    }

    public static boolean parseSwipeData(byte[] data, Object emvData) {
        return parseEmvData(data, emvData);
    }

    /** Checks a swipe reply before the caller keeps it in its card data. */
    public static boolean parseCardData(byte[] data, Object cardData) {
        return parseEmvData(data, cardData);
    }
}
