package app.emv;

import app.device2.HexUtils;

import java.util.Hashtable;

/**
 * Byte/hex helpers and lookup tables of the EMV controllers; the hex work is HexUtils'.
 */
public class ByteUtil {
    /** Numeric currency code to number of minor-unit digits. */
    public static final Hashtable<String, Integer> currencyExponents = HexUtils.codeCategories;
    public static final Hashtable<String, Integer> hexTable = new Hashtable<>();
    public static final Hashtable<String, Integer> codeTable = new Hashtable<>();

    public static String bytesToHex(byte[] bytes) {
        return HexUtils.bytesToHex(bytes);
    }

    public static String toHex(byte[] bytes) {
        return HexUtils.bytesToHex(bytes);
    }

    public static String toHexString(byte[] bytes) {
        return HexUtils.bytesToHex(bytes);
    }

    public static String encode(byte[] bytes) {
        return HexUtils.bytesToHex(bytes);
    }

    public static byte[] hexToBytes(String hex) {
        return HexUtils.hexToBytes(hex);
    }

    public static byte[] fromHex(String hex) {
        return HexUtils.hexToBytes(hex);
    }

    public static byte[] fromHexString(String hex) {
        return HexUtils.hexToBytes(hex);
    }

    public static byte[] decode(String hex) {
        return HexUtils.hexToBytes(hex);
    }

    public static boolean isHexString(String s) {
        return HexUtils.isHexString(s);
    }

    public static boolean isHex(String s) {
        return HexUtils.isHexString(s);
    }

    public static String toStringValue(Object value) {
        return value == null ? null : value.toString();
    }

    /** An amount given as a number or a string, as the decimal string the reader takes. */
    public static String toAmountString(Object value) {
        return value == null ? null : value.toString();
    }

    /** The library's setting status under the listener's enum of the same name. */
    public static com.bbpos.bb03z.l_2.t toSetting(com.bbpos.fendelio001.f_2.ai status) {
        return status == null ? null : com.bbpos.bb03z.l_2.t.valueOf(status.name());
    }

    /** A copy whose setting-status values are the listener's enum, other values unchanged. */
    public static Hashtable normalizeTable(Hashtable<String, Object> table) {
        Hashtable<String, Object> result = new Hashtable<>();
        for (String key : table.keySet()) {
            Object value = table.get(key);
            result.put(key, value instanceof com.bbpos.fendelio001.f_2.ai ? toSetting((com.bbpos.fendelio001.f_2.ai) value) : value);
        }
        return result;
    }
}
