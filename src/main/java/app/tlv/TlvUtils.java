/*
 * Parses BER-TLV byte strings into sorted trees of node objects of four kinds, and finds tags in
 * those trees either by binary search over one sorted level or by a depth-first walk through
 * constructed nodes. All four parsers decode the same way: a tag of one or more bytes, then a
 * length field of one or more bytes, then the value, recursing into the value when bit 0x20 of the
 * first tag byte marks it as constructed. The hex-string entry points turn text into bytes and
 * return null if that step throws. The binary lookups depend on the sort each parser applies to
 * its result. The remaining helpers map two status enums through precomputed switch maps, copy CA
 * public key records, pick an auth provider from a shared handler list and build rounded-rectangle
 * drawables.
 */
package app.tlv;

import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device2.Capk;
import app.emv.ByteUtil;
import app.device2.ControllerHolder;
import app.device2.BbposEnumSwitchMaps;
import app.device2.HexUtils;
import app.card.track.EnumSwitchMaps;
import app.device2.Capk;
import app.card.track.HexCodec;
import app.util.StringUtil;

import com.auth0.android.lock.R;
import com.auth0.android.provider.AuthHandler;
import com.auth0.android.provider.AuthProvider;
import com.auth0.android.request.internal.GsonProvider;
import com.bbpos.audio.TlvNode;
import com.bbpos.audio.l_2;
import com.bbpos.bbdevice.BBDeviceController.TerminalSettingStatus;
import com.bbpos.bbdevice.ota.TlvEntry;
import com.bbpos.bbdevice001.am;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class TlvUtils {

    /**
     * Handlers are consulted in list order by getProviderFor, and a null list means no provider
     * can be found. The field is public and static, so every caller shares the same list.
     */
    public static List<AuthHandler> authHandlers;

    /**
     * Returns null only when the hex conversion throws. parseTlvs catches its own errors and
     * returns the nodes it decoded before a failure.
     */
    public static List<TlvNode> findHexTagList(String tagListHex) {
        try {
            byte[] bytes = ByteUtil.hexToBytes(tagListHex);
            return parseTlvs(bytes);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Same contract as findHexTagList, but builds the node tree through parseDeviceTlvs.
     */
    public static List<com.bbpos.bbdevice.t> findHexDeviceTagList(String tagListHex) {
        try {
            // reading the field loads ControllerHolder
            byte[] holderData = ControllerHolder.keyBytes;
            byte[] bytes = HexUtils.hexToBytes(tagListHex);
            return parseDeviceTlvs(bytes);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Same contract for the am node type. parseTagMap relies on the null result to fall back to an
     * empty map.
     */
    public static List<am> findHexAmTagList(String tagListHex) {
        try {
            byte[] bytes = HexCodec.hexToBytes(tagListHex);
            return parseAmTlvs(bytes);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Asks each handler in list order and stops at the first non-null provider, so earlier
     * handlers take priority. Returns null when the list is unset or empty, or when no handler
     * claims the name and URL pair.
     */
    @Nullable
    public static AuthProvider getProviderFor(@Nullable String actFileName, @NonNull String authBaseUrl) {
        AuthProvider authProvider = null;
        List<AuthHandler> list = authHandlers;
        if (list == null) {
            return null;
        }

        Iterator<AuthHandler> iterator = list.iterator();

        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            AuthHandler handler = iterator.next();
            authProvider = handler.providerFor(actFileName, authBaseUrl);
            if (authProvider != null) {
                break;
            }
        }

        return authProvider;
    }

    /**
     * Binary-searches a list that must already be sorted by TlvEntry's natural ordering, as
     * parseTlvEntries leaves it, using a probe that carries only the tag. A miss never returns
     * null: it returns a fresh, empty TlvEntry, so callers have to inspect its fields rather than
     * test the reference.
     */
    public static TlvEntry findOtaTagBinary(List<TlvEntry> list, String tag) {

        TlvEntry entry = new TlvEntry();
        entry.a = tag;
        int index = Collections.binarySearch(list, entry);
        if (index >= 0) {
            entry = list.get(index);
        } else {
            entry = new TlvEntry();
        }

        return entry;
    }

    /**
     * Formats each byte as exactly two lowercase hex digits. Adding 0x100 forces a three-digit
     * result, and substring(1) drops the leading 1: byte -1 becomes 0x1ff, then "1ff", then "ff",
     * and byte 0x0A becomes "10a", then "0a". An empty array gives an empty string.
     */
    public static String toHex(byte[] bytes) {

        String str = "";
        for (int i = 0; i < bytes.length; i++) {
            str = StringUtil.builderOf(str).append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1)).toString();
        }

        return str;
    }

    /**
     * Translates the parser's status enum into the controller's enum through a switch map indexed
     * by ordinal, whose values 1 to 9 select the cases below. Null input gives null, and a map
     * entry outside 1 to 9 also leaves result null.
     */
    public static TerminalSettingStatus toTerminalSettingStatus(l_2.TerminalSettingStatus status) {
        if (status == null) {
            return null;
        }

        TerminalSettingStatus result = null;
        switch (BbposEnumSwitchMaps.tlvStatusMap[status.ordinal()]) {
            case 1: {
                result = TerminalSettingStatus.LENGTH_INCORRECT;
                break;
            }
            case 2: {
                result = TerminalSettingStatus.SUCCESS;
                break;
            }
            case 3: {
                result = TerminalSettingStatus.TAG_NOT_FOUND;
                break;
            }
            case 4: {
                result = TerminalSettingStatus.TLV_INCORRECT;
                break;
            }
            case 5: {
                result = TerminalSettingStatus.BOOTLOADER_NOT_SUPPORT;
                break;
            }
            case 6: {
                result = TerminalSettingStatus.TAG_NOT_ALLOWED_TO_ACCESS;
                break;
            }
            case 7: {
                result = TerminalSettingStatus.USER_DEFINED_DATA_NOT_ENALBLED;
                break;
            }
            case 8: {
                result = TerminalSettingStatus.TAG_NOT_WRITTEN_CORRECTLY;
                break;
            }
            case 9: {
                result = TerminalSettingStatus.INVALID_VALUE;
                break;
            }
        }

        return result;
    }

    /**
     * Builds a new Capk with the same seven key fields. Each field is assigned directly, so any
     * mutable object a field holds is shared with the source rather than duplicated.
     */
    public static Capk toCaPublicKey(Capk capk) {
        if (capk == null) {
            return null;
        }

        Capk caPublicKey = new Capk();
        caPublicKey.modulus = capk.modulus;
        caPublicKey.exponent = capk.exponent;
        caPublicKey.checkSumHash = capk.checkSumHash;
        caPublicKey.capkIndex = capk.capkIndex;
        caPublicKey.rid = capk.rid;
        caPublicKey.hashAlgorithmIndicator = capk.hashAlgorithmIndicator;
        caPublicKey.publicKeyAlgorithmIndicator = capk.publicKeyAlgorithmIndicator;
        return caPublicKey;
    }

    /**
     * Same binary-search contract as findOtaTagBinary for the device node type. The list must be
     * sorted the way parseDeviceTlvs sorts it, and a miss returns a new empty node instead of
     * null.
     */
    public static com.bbpos.bbdevice.t findDeviceTagBinary(List<com.bbpos.bbdevice.t> nodes, String key) {

        com.bbpos.bbdevice.t probe = new com.bbpos.bbdevice.t();
        probe.tag = key;
        int sIndex = Collections.binarySearch(nodes, probe);
        if (sIndex >= 0) {
            probe = nodes.get(sIndex);
        } else {
            probe = new com.bbpos.bbdevice.t();
        }

        return probe;
    }

    /**
     * Walks the tree depth first in list order, comparing tags without regard to case. A node's
     * own tag is checked before descending into its children, which happens only when ddd059 is
     * set. The first match wins, and null means no level holds the tag. Unlike the binary lookups,
     * this needs no sorting and reaches nested tags.
     */
    public static com.bbpos.bbdevice.t findDeviceTagRecursive(List<com.bbpos.bbdevice.t> nodes, String key) {

        int index = 0;
        while (index < nodes.size()) {
            com.bbpos.bbdevice.t node = nodes.get(index);
            if (node.tag.equalsIgnoreCase(key)) {
                return node;
            }
            if (node.ddd059) {
                com.bbpos.bbdevice.t found = findDeviceTagRecursive(node.ddd060, key);
                if (found != null) {
                    return found;
                }
            }

            index = index + 1;
        }

        return null;
    }

    /**
     * Unlike the other binary lookups, a miss returns the probe itself after reset(), not a
     * separately created node.
     */
    public static am findAmTagOrReset(List<am> nodes, String key) {

        am node = new am();
        node.tag = key;
        int sIndex = Collections.binarySearch(nodes, node);
        if (sIndex >= 0) {
            node = nodes.get(sIndex);
        } else {
            node.reset();
        }

        return node;
    }

    /**
     * Same ordinal-to-case scheme as toTerminalSettingStatus, but through a separate switch map
     * and into a second enum. That enum's constant names differ for the length, TLV format and
     * bootloader cases.
     */
    public static com.bbpos.bbdevice001.f_2.TerminalSettingStatus toDevice001Status(l_2.TerminalSettingStatus status) {

        com.bbpos.bbdevice001.f_2.TerminalSettingStatus result = null;
        if (status == null) {
            return null;
        }

        switch (EnumSwitchMaps.tlvStatusMap[status.ordinal()]) {
            case 1: {
                result = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.INVALID_LENGTH;
                break;
            }
            case 2: {
                result = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.SUCCESS;
                break;
            }
            case 3: {
                result = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.TAG_NOT_FOUND;
                break;
            }
            case 4: {
                result = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.INVALID_TLV_FORMAT;
                break;
            }
            case 5: {
                result = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.BOOTLOADER_NOT_SUPPORTED;
                break;
            }
            case 6: {
                result = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.TAG_NOT_ALLOWED_TO_ACCESS;
                break;
            }
            case 7: {
                result = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.USER_DEFINED_DATA_NOT_ENALBLED;
                break;
            }
            case 8: {
                result = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.TAG_NOT_WRITTEN_CORRECTLY;
                break;
            }
            case 9: {
                result = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.INVALID_VALUE;
                break;
            }
        }

        return result;
    }

    /**
     * Same field-by-field copy as toCaPublicKey, with the same shared references for mutable
     * fields.
     */
    public static Capk toCapkData(Capk capk) {
        if (capk == null) {
            return null;
        }

        Capk capkData = new Capk();
        capkData.modulus = capk.modulus;
        capkData.exponent = capk.exponent;
        capkData.checkSumHash = capk.checkSumHash;
        capkData.capkIndex = capk.capkIndex;
        capkData.rid = capk.rid;
        capkData.hashAlgorithmIndicator = capk.hashAlgorithmIndicator;
        capkData.publicKeyAlgorithmIndicator = capk.publicKeyAlgorithmIndicator;
        return capkData;
    }

    /**
     * Keeps only values that are Strings or parser status values, converting the latter with
     * toTerminalSettingStatus, and drops entries of any other type. Keys are cast to String.
     * Hashtable rejects null values, so a status whose mapping yields null makes put throw
     * NullPointerException.
     */
    public static Hashtable<String, Object> sortedCopy(Hashtable<String, Object> hashtable) {

        Hashtable<String, Object> sorted = new Hashtable<>();
        Object[] keys = hashtable.keySet().toArray();
        Arrays.sort(keys);
        int index = 0;
        while (index < keys.length) {
            Object key = keys[index];
            if (hashtable.get(key) instanceof String) {
                sorted.put((String) key, (String) hashtable.get(key));
            } else if (hashtable.get(key) instanceof l_2.TerminalSettingStatus) {
                sorted.put((String) key, TlvUtils.toTerminalSettingStatus((l_2.TerminalSettingStatus) hashtable.get(key)));
            }

            index = index + 1;
        }

        return sorted;
    }

    /**
     * Same depth-first lookup as findDeviceTagRecursive, for the am node type.
     */
    public static am findAmTagRecursive(List<am> nodes, String key) {

        int index = 0;
        while (index < nodes.size()) {
            am node = nodes.get(index);
            if (node.tag.equalsIgnoreCase(key)) {
                return node;
            }
            if (node.ddd059) {
                am found = findAmTagRecursive(node.ddd060, key);
                if (found != null) {
                    return found;
                }
            }

            index = index + 1;
        }

        return null;
    }

    /**
     * Binary lookup over one level of a list sorted as parseTlvs leaves it. Nested tags are not
     * reached, and a miss returns a new empty TlvNode.
     */
    public static TlvNode findTagBinary(List<TlvNode> nodes, String tag) {

        TlvNode probe = new TlvNode();
        probe.tag = tag;
        int sIndex = Collections.binarySearch(nodes, probe);
        if (sIndex >= 0) {
            probe = nodes.get(sIndex);
        } else {
            probe = new TlvNode();
        }

        return probe;
    }

    /**
     * Depth-first search through the children of constructed nodes, comparing tags without regard
     * to case. Returns the first match, or null if none is found.
     */
    public static TlvNode findTagRecursive(List<TlvNode> nodes, String tag) {

        int index = 0;
        while (index < nodes.size()) {
            TlvNode node = nodes.get(index);
            if (node.tag.equalsIgnoreCase(tag)) {
                return node;
            }
            if (node.constructed) {
                TlvNode found = findTagRecursive(node.children, tag);
                if (found != null) {
                    return found;
                }
            }

            index = index + 1;
        }

        return null;

    }

    /**
     * Returns the hex digits of value, padded on the left to an even length. From 0x80 up it adds
     * a prefix byte of 0x80 plus the count of the bytes that follow, the long length form.
     * Example: 500 gives "1f4", padded to "01f4"; that is two bytes, so 2 | 0x80 = 0x82 and the
     * result is "8201f4". 5 gives "05", and 0x80 gives "8180".
     */
    public static String toEvenHexLength(int value) {

        String hex = Integer.toString(value, 16);
        while (hex.length() % 2 != 0) {
            hex = StringUtil.concat("0", hex);
        }

        if (value >= 0x80) {
            hex = Integer.toString(hex.length() / 2 | 0x80, 16) + hex;
        }

        return hex;
    }

    /**
     * Same steps and result as toEvenHexLength.
     */
    public static String toEvenHexLengthPrefixed(int value) {

        String hex = Integer.toString(value, 16);

        while (hex.length() % 2 != 0) {
            hex = StringUtil.concat("0", hex);
        }

        if (value >= 0x80) {
            hex = Integer.toString(hex.length() / 2 | 0x80, 16) + hex;
        }

        return hex;
    }

    /**
     * Decodes consecutive TLV objects from bytes into TlvNodes, recursing into constructed values.
     * Any exception, such as an index past the end of a truncated buffer, is swallowed and parsing
     * stops, keeping the nodes already added. The sort runs after the catch, so even a partial
     * list is ordered for findTagBinary.
     */
    public static List<TlvNode> parseTlvs(byte[] bytes) {
        List<TlvNode> tlvNodes = new ArrayList<>();
        boolean constructed = false;
        int pos = 0;
        try {
            while (pos < bytes.length) {
                // Bit 0x20 of the first tag byte marks a constructed object, whose value is itself
                // a TLV sequence. 0x70 has the bit set; 0x9F does not.
                constructed = ((bytes[pos] & 0x20) == 0x20);
                byte[] tag;
                int length;
                // When the low five bits are all set, the tag continues into the following bytes.
                // Each following byte with its high bit set adds one more, and the first byte
                // without it ends the tag. For 9F 02 the loop stops at 02 at once, end - pos + 1 =
                // 2, and the tag is "9F02".
                if ((bytes[pos] & 0x1f) == 0x1f) {
                    int end = pos + 1;
                    while ((bytes[end] & 0x80) == 0x80) {
                        ++end;
                    }
                    length = (end - pos) + 1;
                    tag = new byte[length];
                    System.arraycopy(bytes, pos, tag, 0, length);
                    pos += length;
                } else {
                    length = 1;
                    tag = new byte[length];
                    tag[0] = bytes[pos];
                    ++pos;
                    // A single zero tag byte ends parsing, so zero padding after the last object
                    // is not read as data. The multi-byte branch has no such check.
                    if (tag[0] == 0) {
                        break;
                    }
                }

                byte[] length_c;

                int valueLength;
                // A length byte with its high bit set is the long form. Its low seven bits count
                // the length bytes that follow, and all of them, including the first byte, are
                // kept in length_c. For 82 01 F4 that is three bytes.
                if ((bytes[pos] & 0x80) == 0x80) {
                    length = (bytes[pos] & 0x7f) + 1;
                    length_c = new byte[length];
                    System.arraycopy(bytes, pos, length_c, 0, length);
                    pos += length;
                } else {
                    length = 1;
                    length_c = new byte[length];
                    length_c[0] = bytes[pos];
                    ++pos;
                }

                // Builds the value length big-endian from the bytes after the first, giving 0x01F4
                // = 500 for 82 01 F4. A short-form byte such as 0x2A is the length itself, 42. A
                // lone 0x80 counts zero following bytes and gives length 0.
                if ((length_c[0] & 0x80) == 0x80) {
                    int lengthByteCount = length_c[0] & 0x7f;
                    valueLength = 0;
                    int j = 1;
                    while (j < lengthByteCount + 1) {
                        valueLength = (valueLength << 8) | (length_c[j] & 0xff);
                        ++j;
                    }
                } else {
                    valueLength = length_c[0] & 0xff;
                }


                // A length that runs past the end of the buffer makes arraycopy throw, which ends
                // parsing through the catch.
                byte[] newArray = new byte[valueLength];
                System.arraycopy(bytes, pos, newArray, 0, valueLength);
                pos = pos + valueLength;
                TlvNode node = new TlvNode();
                node.tag = ByteUtil.bytesToHex(tag);
                // node.path holds the raw length field as hex, not the decoded value length.
                node.path = ByteUtil.bytesToHex(length_c);
                node.value = ByteUtil.bytesToHex(newArray);
                node.constructed = constructed;
                if (constructed) {
                    // Children are parsed from the copied value, and parseTlvs swallows its own
                    // errors. A nested failure therefore only truncates that child list, and the
                    // parent is still added.
                    node.children = parseTlvs(newArray);
                }

                tlvNodes.add(node);
            }
        } catch (Exception ignored) {
        }

        Collections.sort(tlvNodes);

        return tlvNodes;
    }

    /**
     * Same decoding as parseTlvs for the device node type: ddd058 gets the raw length field,
     * ddd059 the constructed flag and ddd060 the children. Here the sort sits inside the try, so
     * it runs only when the loop ends without an exception or an early return.
     */
    public static List<com.bbpos.bbdevice.t> parseDeviceTlvs(byte[] bytes) {

        List<com.bbpos.bbdevice.t> dest = new ArrayList<>();
        boolean constructed = false;
        int i = 0;
        try {
            while (i < bytes.length) {
                constructed = (bytes[i] & 0x20) == 0x20;
                byte[] tagBytes;
                int length;
                if ((bytes[i] & 0x1f) == 0x1f) {
                    int end = i + 1;
                    while ((bytes[end] & 0x80) == 0x80) {
                        ++end;
                    }
                    length = (end - i) + 1;
                    tagBytes = new byte[length];
                    System.arraycopy(bytes, i, tagBytes, 0, length);
                    i += length;
                } else {
                    length = 1;
                    tagBytes = new byte[length];
                    tagBytes[0] = bytes[i];
                    ++i;
                    if (tagBytes[0] == 0) {
                        break;
                    }
                }
                byte[] lengthBytes;
                if ((bytes[i] & 0x80) == 0x80) {
                    length = (bytes[i] & 0x7f) + 1;
                    lengthBytes = new byte[length];
                    System.arraycopy(bytes, i, lengthBytes, 0, length);
                    i += length;
                } else {
                    length = 1;
                    lengthBytes = new byte[length];
                    lengthBytes[0] = bytes[i];
                    ++i;
                }

                if ((lengthBytes[0] & 0x80) == 0x80) {
                    length = lengthBytes[0] & 0x7f;
                    int valueLength = 0;
                    int j;
                    for (j = 1; j < length + 1; ++j) {
                        valueLength = (valueLength << 8 | (lengthBytes[j] & 0xff));
                    }
                    length = valueLength;
                } else {
                    length = (lengthBytes[0] & 0xff);
                }

                // A value length over 100000 stops parsing before the array is allocated and
                // returns the nodes gathered so far.
                if (length > 100000) {
                    return dest;
                }
                byte[] value = new byte[length];
                System.arraycopy(bytes, i, value, 0, length);
                i += length;
                com.bbpos.bbdevice.t node = new com.bbpos.bbdevice.t();
                // reading the field loads ControllerHolder
                byte[] holderData = ControllerHolder.keyBytes;
                node.tag = HexUtils.bytesToHex(tagBytes);
                node.ddd058 = HexUtils.bytesToHex(lengthBytes);
                node.value = HexUtils.bytesToHex(value);
                node.ddd059 = constructed;
                if (constructed) {
                    node.ddd060 = parseDeviceTlvs(value);
                }

                dest.add(node);
            }

            Collections.sort(dest);
        } catch (Exception ignored) {
        }

        return dest;
    }

    /**
     * Same decoding as parseDeviceTlvs for the am node type, with the same field roles, the same
     * length cap and the sort inside the try.
     */
    public static List<am> parseAmTlvs(byte[] bytes) {

        List<am> amTlvList = new ArrayList<>();
        boolean constructed = false;
        int i = 0;
        try {
            while (i < bytes.length) {
                constructed = ((bytes[i] & 0x20) == 0x20);
                byte[] tagBytes;
                int length;
                if ((bytes[i] & 0x1f) == 0x1f) {
                    int end = i + 1;
                    while ((bytes[end] & 0x80) == 0x80) {
                        ++end;
                    }
                    length = (end - i) + 1;
                    tagBytes = new byte[length];
                    System.arraycopy(bytes, i, tagBytes, 0, length);
                    i = i + length;
                } else {
                    length = 1;
                    tagBytes = new byte[length];
                    tagBytes[0] = bytes[i];
                    ++i;
                    if (tagBytes[0] == 0) {
                        break;
                    }
                }
                byte[] length_c;
                if ((bytes[i] & 0x80) == 0x80) {
                    length = (bytes[i] & 0x7f) + 1;
                    length_c = new byte[length];
                    System.arraycopy(bytes, i, length_c, 0, length);
                    i += length;
                } else {
                    length = 1;
                    length_c = new byte[length];
                    length_c[0] = bytes[i];
                    ++i;
                }

                if ((length_c[0] & 0x80) == 0x80) {
                    length = length_c[0] & 0x7f;
                    int valueLength = 0;
                    int j;
                    for (j = 1; j < length + 1; ++j) {
                        valueLength = (valueLength << 8 | (length_c[j] & 0xff));
                    }

                    length = valueLength;
                } else {
                    length = (length_c[0] & 0xff);
                }

                // 0x186A0 is 100000, the same cap as in parseDeviceTlvs.
                if (length > 0x186A0) {
                    return amTlvList;
                }

                byte[] value = new byte[length];
                System.arraycopy(bytes, i, value, 0, length);

                i = i + length;
                am node = new am();
                node.tag = HexCodec.bytesToHex(tagBytes);
                node.ddd058 = HexCodec.bytesToHex(length_c);
                node.value = HexCodec.bytesToHex(value);
                node.ddd059 = constructed;
                if (constructed) {
                    node.ddd060 = parseAmTlvs(value);
                }

                amTlvList.add(node);
            }

            Collections.sort(amTlvList);

        } catch (Exception ignored) {
        }

        return amTlvList;
    }

    /**
     * Maps each top-level tag to its value, both upper-cased with the English locale so the result
     * does not depend on the device locale. Nested tags are not included. A tag repeated at the
     * top level keeps the value of whichever copy comes last in the sorted order. A conversion
     * failure yields an empty map rather than null.
     */
    public static Hashtable<String, String> parseTagMap(String hex) {

        Hashtable<String, String> tagMap = new Hashtable<>();
        List<am> nodes = TlvUtils.findHexAmTagList(hex);
        if (nodes == null) {
            return tagMap;
        }

        int index = 0;
        while (index < nodes.size()) {
            am node = nodes.get(index);
            tagMap.put(node.tag.toUpperCase(Locale.ENGLISH), node.value.toUpperCase(Locale.ENGLISH));
            ++index;
        }

        return tagMap;
    }

    /**
     * Converts hex text two characters at a time into bytes, and treats null as empty, which
     * yields an empty list. An odd trailing character is ignored because each step needs two
     * characters: "9f0" converts only "9f". A non-hex pair, or any exception from parseTlvEntries,
     * which has no catch of its own, makes this return null.
     */
    public static List<TlvEntry> hexToTlvEntries(String hex) {
        try {
            if (hex == null) {
                hex = "";
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int pos = 0;
            while (pos < hex.length() - 1) {
                output.write(Integer.parseInt(hex.substring(pos, pos + 2), 16));
                pos = pos + 2;
            }
            return parseTlvEntries(output.toByteArray());
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Same decoding as parseTlvs, but without exception handling, so truncated or malformed input
     * throws to the caller instead of yielding a partial list. Tag, length field and value are
     * stored as lowercase hex from toHex, and no length cap applies. The result is sorted so
     * findOtaTagBinary can search it.
     */
    public static List<TlvEntry> parseTlvEntries(byte[] input) {
        List<TlvEntry> result = new ArrayList<>();
        boolean constructed = false;
        int i = 0;
        while (i < input.length) {
            constructed = ((input[i] & 0x20) == 0x20);
            byte[] tagBytes;
            byte[] lengthBytes;
            if ((input[i] & 0x1F) == 0x1F) {
                int tagEnd = i + 1;
                while ((input[tagEnd] & 0x80) == 0x80) {
                    tagEnd++;
                }
                int tagLen = (tagEnd - i) + 1;
                tagBytes = new byte[tagLen];
                System.arraycopy(input, i, tagBytes, 0, tagLen);
                i += tagLen;
            } else {
                tagBytes = new byte[]{input[i]};
                i++;
                if (tagBytes[0] == 0) {
                    break;
                }
            }

            if ((input[i] & 0x80) == 0x80) {
                int lenLen = (input[i] & 0x7F) + 1;
                lengthBytes = new byte[lenLen];
                System.arraycopy(input, i, lengthBytes, 0, lenLen);
                i += lenLen;
            } else {
                lengthBytes = new byte[]{input[i]};
                i++;
            }

            int len;
            if ((lengthBytes[0] & 0x80) == 0x80) {
                len = 0;
                int lengthByteCount = (lengthBytes[0] & 0x7f);
                for (int j = 1; j < lengthByteCount + 1; j++) {
                    len = (len << 8) | (lengthBytes[j] & 0xff);
                }
            } else {
                len = lengthBytes[0] & 0xff;
            }

            byte[] valueBytes = new byte[len];
            System.arraycopy(input, i, valueBytes, 0, len);
            i += len;
            TlvEntry entry = new TlvEntry();
            entry.a = TlvUtils.toHex(tagBytes);
            entry.b = TlvUtils.toHex(lengthBytes);
            entry.c = TlvUtils.toHex(valueBytes);
            entry.d = constructed;
            if (constructed) {
                entry.e = parseTlvEntries(valueBytes);
            }

            result.add(entry);
        }

        Collections.sort(result);
        return result;
    }

    /**
     * Returns the Gson instance built by GsonProvider, with whatever configuration that provider
     * applies.
     */
    public static Gson createGson() {
        return GsonProvider.buildGson();
    }

    /**
     * Throws IllegalArgumentException carrying message when condition is false, and does nothing
     * otherwise.
     */
    public static void require(boolean condition, String message) throws RuntimeException {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Builds a solid rounded rectangle in color, using the widget corner radius dimension, with
     * rounded corners chosen by roundedPart: -1 rounds the left side, 1 the right side and 0 all
     * four corners. The radii array holds x and y radius pairs for top-left, top-right,
     * bottom-right and bottom-left, the order RoundRectShape reads them in.
     */
    public static ShapeDrawable createRoundedBackground(@NonNull View view, @ColorInt int color, int roundedPart) {
        final Resources resources = view.getResources();
        final int corner = resources.getDimensionPixelSize(R.dimen.com_auth0_lock_widget_corner_radius);
        float[] radii = new float[0];
        boolean isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        // In right-to-left locales the sign is flipped, so -1 and 1 swap sides and the rounded
        // edge follows the reading direction, while 0 is unchanged. The check uses the default
        // locale, not the view's layout direction.
        if (isRTL) {
            roundedPart = -roundedPart;
        }

        switch (roundedPart) {
            case -1: {
                radii = new float[8];
                radii[0] = ((float) corner);
                radii[1] = ((float) corner);
                radii[2] = 0.0f;
                radii[3] = 0.0f;
                radii[4] = 0;
                radii[5] = 0;
                radii[6] = ((float) corner);
                radii[7] = ((float) corner);
                break;
            }
            case 0: {
                radii = new float[8];
                radii[0] = ((float) corner);
                radii[1] = ((float) corner);
                radii[2] = ((float) corner);
                radii[3] = ((float) corner);
                radii[4] = ((float) corner);
                radii[5] = ((float) corner);
                radii[6] = ((float) corner);
                radii[7] = ((float) corner);
                break;
            }
            case 1: {
                radii = new float[8];
                radii[0] = 0.0f;
                radii[1] = 0.0f;
                radii[2] = ((float) corner);
                radii[3] = ((float) corner);
                radii[4] = ((float) corner);
                radii[5] = ((float) corner);
                radii[6] = 0;
                radii[7] = 0;
                break;
            }
            default: {
                break;
            }
        }

        RoundRectShape shape = new RoundRectShape(radii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(color);
        return drawable;
    }

    /**
     * Draws a rounded outline. The outer shape uses the corner radius, and the RectF sets an inset
     * of strokeWidth on each side with the same inner radii. The fill in color therefore covers
     * only a ring strokeWidth thick, and the middle stays empty.
     */
    public static ShapeDrawable createInputFieldBackground(Resources resources, @ColorInt int color) {

        int corner = resources.getDimensionPixelSize(R.dimen.com_auth0_lock_widget_corner_radius);
        int strokeWidth = resources.getDimensionPixelSize(R.dimen.com_auth0_lock_input_field_stroke_width);
        float[] outerRadii = new float[8];
        outerRadii[0] = corner;
        outerRadii[1] = corner;
        outerRadii[2] = corner;
        outerRadii[3] = corner;
        outerRadii[4] = corner;
        outerRadii[5] = corner;
        outerRadii[6] = corner;
        outerRadii[7] = corner;
        RectF rectF = new RectF(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        float[] innerRadii = new float[8];
        innerRadii[0] = corner;
        innerRadii[1] = corner;
        innerRadii[2] = corner;
        innerRadii[3] = corner;
        innerRadii[4] = corner;
        innerRadii[5] = corner;
        innerRadii[6] = corner;
        innerRadii[7] = corner;
        RoundRectShape shape = new RoundRectShape(outerRadii, rectF, innerRadii);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(color);
        return drawable;
    }

    /**
     * True only when every bit of flag is set in number. hasFlag(6, 2) is true, but hasFlag(6, 3)
     * is false because 6 lacks the bit worth 1. A flag of 0 always gives true.
     */
    public static boolean hasFlag(int number, int flag) {
        return ((number & flag) == flag);
    }
}
