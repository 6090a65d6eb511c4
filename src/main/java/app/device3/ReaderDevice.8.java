package app.device3;

import audio.comm.CommManager;
import audio.comm.SdkLog;
import com.idtechproducts.device.Common;
import com.idtechproducts.device.OnReceiverListener;
import com.idtechproducts.device.ReaderInfo;
import com.idtechproducts.device.audiojack.tasks.TaskManager;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ReaderDevice {

    public final CommManager adapter;
    public ReaderManager configuration;
    public final TaskManager taskManager;
    public static int commandTimeout;
    public TransactionRunner audioTask = null;
    public boolean busy3 = false;
    public static boolean delayBeforeResult;
    public boolean allowed = true;
    public static ReaderInfo.DEVICE_TYPE deviceType = ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG;
    public byte[] pendingBytes = null;
    public OnReceiverListener receiverListener;
    public Map<String, String> configMap;

    public int retryCount2 = 0;


    public void processResponse(TransactionData reader) {
        // With delayBeforeResult off, the only effect is clearing extendedCardInfo.
        if (!delayBeforeResult) {
            if (reader.config != null) {
                reader.config.extendedCardInfo = null;
            }

        } else {
            if (reader.config != null && !reader.config.isFinal) {
                if (reader.config.atr != null && reader.config.atr.length > 0 && reader.mode == 17) {
                    byte[] atb = reader.config.atr;

                    // framed as 0x02, little-endian length, payload, 0x03
                    if (atb.length > 6 && atb[0] == 0x02 && atb[atb.length - 1] == 0x03 && ((atb[2] & 0xFF) << 8 | (atb[1] & 0xFF)) == atb.length - 6)

                    {
                        // A payload already in the 0x02/length/0x03 frame is stored as hex
                        // unchanged. For example, a 10-byte frame must carry 0x04,0x00 in bytes 1
                        // and 2. Both branches return early, so no tag data is collected for mode
                        // 17.
                        reader.config.extendedCardInfo = Common.b(atb);
                        return;
                    } else {
                        // Anything failing the frame check goes through Common.v before it is
                        // stored.
                        atb = Common.v(Common.b(atb));
                        reader.config.extendedCardInfo = Common.b(atb);
                        return;
                    }

                }
            }

            Map<String, Map<String, byte[]>> tlvData = new HashMap<>();
            commandTimeout = 3;

            // A fresh CardData replaces a null config, so the write to extendedCardInfo at the end
            // always has a target. The request list here ends with DFEE23, which the other list
            // omits.
            if (reader.config == null || reader.config.atr == null || reader.config.atr.length <= 0) {
                reader.config = new CardData();
                allowed = true;
                readTagData(Common.j("4F50575A5F205F245F2A5F305F3482848A959A9B9C9F029F039F069F079F099F0D9F0E9F0F9F109F129F1A9F1E9F219F269F279F339F349F359F369F379F399F409F419F539F7CDFEE12DFEE25DFEE26DFEF57DFEF5BDFEF5DDFEE23"), tlvData);
            } else {
                allowed = true;
                readTagData(Common.j("4F50575A5F205F245F2A5F305F3482848A959A9B9C9F029F039F069F079F099F0D9F0E9F0F9F109F129F1A9F1E9F219F269F279F339F349F359F369F379F399F409F419F539F7CDFEE12DFEE25DFEE26DFEF57DFEF5BDFEF5D"), tlvData);

            }

            Map<String, byte[]> data = tlvData.get("tags");
            Map<String, byte[]> tagsTypes = tlvData.get("masked");
            Map<String, byte[]> cardTags = tlvData.get("encrypted");
            Map<String, byte[]> tmpCardTags = new HashMap<>();

            // Missing groups become empty maps so the merges below need no null checks.
            if (data == null) {
                data = new HashMap<>();
            }
            if (tagsTypes == null) {
                tagsTypes = new HashMap<>();
            }
            if (cardTags == null) {
                cardTags = new HashMap<>();
            }


            // Values carried on the reader override those read by readTagData under the same key.
            if (reader.tags != null && !reader.tags.isEmpty()) {
                Set<String> keyset = reader.tags.keySet();
                for (String key : keyset) {
                    if (data.containsKey(key)) {
                        data.remove(key);
                    }
                    data.put(key, reader.tags.get(key));
                }

            }

            if (reader.maskedTags != null && !reader.maskedTags.isEmpty()) {
                Set<String> keyset = reader.maskedTags.keySet();

                for (String key : keyset) {
                    if (tagsTypes.containsKey(key)) {
                        tagsTypes.remove(key);
                    }
                    tagsTypes.put(key, reader.maskedTags.get(key));
                }

            }

            if (reader.encryptedTags != null && !reader.encryptedTags.isEmpty()) {
                Set<String> keyset = reader.encryptedTags.keySet();
                for (String key : keyset) {
                    if (cardTags.containsKey(key)) {
                        cardTags.remove(key);
                    }
                    cardTags.put(key, reader.encryptedTags.get(key));
                }

            }

            // Encrypted values replace plain values under the same tag.
            if (!cardTags.isEmpty()) {
                Set<String> keyset = cardTags.keySet();
                for (String key : keyset) {
                    if (data.containsKey(key)) {
                        data.remove(key);
                    }
                    data.put(key, cardTags.get(key));
                }

            }

            if (!data.isEmpty()) {
                Set<String> keyset = data.keySet();
                for (String key : keyset) {
                    byte[] value = data.get(key);

                    // Null and zero-length values are dropped here, so only non-empty values reach
                    // the renaming loop from this map.
                    if (value != null && value.length > 0) {
                        tmpCardTags.put(key, value);
                    }
                }
            }

            // Tag 57 is copied to DFEF5D only when 57 is listed as masked and DFEF5D is not
            // already present. The value comes from the merged map, so it may be the encrypted
            // one.
            if (tagsTypes.containsKey("57")) {
                byte[] tagValue = data.get("57");

                if (tagValue != null && tagValue.length > 0) {
                    String keyName = "DFEF5D";
                    if (!tmpCardTags.containsKey(keyName)) {
                        tmpCardTags.put(keyName, tagValue);
                    }
                }
            }

            // Tag 5A is copied to DFEF5B under the same rule.
            if (tagsTypes.containsKey("5A")) {
                byte[] tagValue = data.get("5A");

                if (tagValue != null && tagValue.length > 0) {
                    String keyName = "DFEF5B";
                    if (!tmpCardTags.containsKey(keyName)) {
                        tmpCardTags.put(keyName, tagValue);
                    }
                }
            }
            if (reader.config != null) {
                if (reader.config.atr != null && reader.config.atr.length > 0) {
                    String keyName = "DFEE23";
                    if (!tmpCardTags.containsKey(keyName)) {
                        byte[] atb = reader.config.atr;

                        // Because 0x90 and 0xC0 both contain 0x80, this test is true for any first
                        // byte from 0x80 to 0xFF. Only then is the atr passed through Common.v;
                        // otherwise the raw bytes are stored.
                        if ((atb[0] & 0x80) == 0x80 || (atb[0] & 0x90) == 0x90 || (atb[0] & 0xC0) == 0xC0) {

                            tmpCardTags.put(keyName, Common.v(Common.b(atb)));

                        } else {
                            tmpCardTags.put(keyName, atb);
                        }
                    }
                }
            }

            // DFEE25, DFEE26 and DFEE12 always lead the result in this fixed order. Each is
            // written as tag text, a one-byte length in hex, then the value in hex. They are
            // removed afterwards so the bulk block below does not repeat them.
            StringBuilder csn = new StringBuilder();


            if (tmpCardTags.containsKey("DFEE25")) {
                csn.append("DFEE25");
                byte[] tmp = tmpCardTags.get("DFEE25");
                // The length is cast to one byte, so values over 255 bytes wrap. A 300-byte value
                // is written with length 2C.
                csn.append(Common.b(new byte[]{(byte) tmp.length}));
                csn.append(Common.b(tmp));
                tmpCardTags.remove("DFEE25");
            }

            if (tmpCardTags.containsKey("DFEE26")) {
                csn.append("DFEE26");
                byte[] tmp = tmpCardTags.get("DFEE26");
                csn.append(Common.b(new byte[]{(byte) tmp.length}));
                csn.append(Common.b(tmp));
                tmpCardTags.remove("DFEE26");
            }

            if (tmpCardTags.containsKey("DFEE12")) {
                csn.append("DFEE12");
                byte[] tmp = tmpCardTags.get("DFEE12");
                csn.append(Common.b(new byte[]{(byte) tmp.length}));
                csn.append(Common.b(tmp));
                tmpCardTags.remove("DFEE12");
            }

            Map<String, String> newTags = new LinkedHashMap<>();
            // tmpCardTags is a HashMap, so the remaining tags come out in hash order, not in the
            // order they were requested.
            Iterator iter = tmpCardTags.keySet().iterator();
            String keyName;
            while (iter.hasNext()) {

                String key = (String) iter.next();
                byte[] value = tmpCardTags.get(key);

                // old tag name -> new tag name
                Map<String, String> OldNew = new LinkedHashMap<>();
                OldNew.put("DF01", "DFED26");
                OldNew.put("DF02", "DFEE02");

                OldNew.put("DF10", "DFEE10");
                OldNew.put("DF11", "DFEE11");

                OldNew.put("DF13", "DFEE13");
                OldNew.put("DF14", "DFEE14");
                OldNew.put("DF15", "DFEE04");

                OldNew.put("DF17", "DFEE05");
                OldNew.put("DF18", "DFEE06");
                OldNew.put("DF19", "DFEE07");
                OldNew.put("DF1F", "DFEE09");
                OldNew.put("DF21", "DFEE0B");
                OldNew.put("DF22", "DFEE0D");
                OldNew.put("DF25", "DFEE0E");
                OldNew.put("DF26", "DFEE0F");
                OldNew.put("DF27", "DFEE3E");
                OldNew.put("DF28", "DFEE28");
                OldNew.put("DF29", "DFEE29");
                OldNew.put("DF2A", "DFEE2A");
                OldNew.put("DF2B", "DFEE2B");
                OldNew.put("DF2C", "DFEE2C");
                OldNew.put("DF30", "DFEE30");
                OldNew.put("DF31", "DFEE31");
                OldNew.put("DF32", "DFEE32");
                OldNew.put("DF33", "DFEE33");
                OldNew.put("DF40", "DFEE40");
                OldNew.put("DF41", "DFEE41");
                OldNew.put("DF42", "DFEE42");
                OldNew.put("DF43", "DFEE43");
                OldNew.put("DF45", "DFEE45");
                OldNew.put("DF46", "DFEE46");
                OldNew.put("DF47", "DFEE47");
                OldNew.put("DF48", "DFEE48");
                OldNew.put("DF49", "DFEE49");
                OldNew.put("DF4E", "DFEE4E");
                OldNew.put("DF50", "DFEE50");
                OldNew.put("DF52", "DFEE52");
                OldNew.put("DF55", "DFEE55");
                OldNew.put("DF56", "DFEE56");
                OldNew.put("DF57", "DFEE57");
                OldNew.put("DF58", "DFEE58");
                OldNew.put("DF5A", "DFEE5A");
                OldNew.put("DF5B", "DFEE5B");
                OldNew.put("DF5C", "DFEE5C");
                OldNew.put("DF5D", "DFEE5D");
                OldNew.put("DF5E", "DFEE5E");
                OldNew.put("DF5F", "DFEE5F");
                OldNew.put("DF60", "DFEE60");
                OldNew.put("DF61", "DFEE61");
                OldNew.put("DF62", "DFEE62");
                OldNew.put("DF63", "DFEE63");
                OldNew.put("DF64", "DFEE64");
                OldNew.put("DF65", "DFEE65");
                OldNew.put("DF66", "DFEE66");
                OldNew.put("DF68", "DFEE68");
                OldNew.put("DF69", "DFEE69");
                OldNew.put("DF6A", "DFEE6A");
                OldNew.put("DF6C", "DFEE6C");
                OldNew.put("DF6D", "DFEE6D");
                OldNew.put("DF6E", "FFEE09");
                OldNew.put("DF6F", "DFEE6F");
                OldNew.put("DF70", "DFEE70");
                OldNew.put("DF71", "DFEE71");
                OldNew.put("DF72", "DFEE72");
                OldNew.put("DF73", "DFEE73");
                OldNew.put("DF74", "DFEE74");
                OldNew.put("DF75", "DFEE75");
                OldNew.put("DF76", "DFEE76");
                OldNew.put("DF77", "DFEE77");
                OldNew.put("DF78", "DFEE78");
                OldNew.put("DF79", "DFEE79");
                OldNew.put("DF7A", "DFEE7A");
                OldNew.put("DF7B", "DFEE7B");
                OldNew.put("DF7C", "DFEE7C");
                OldNew.put("DF7D", "DFEE7D");
                OldNew.put("DF7F", "DFEE7F");
                OldNew.put("FF69", "FFEE69");
                OldNew.put("FF70", "DFEF09");
                OldNew.put("FF71", "DFEF14");
                OldNew.put("FF74", "DFEF0F");
                OldNew.put("FF75", "DFEF10");
                OldNew.put("FF76", "DFEF11");
                OldNew.put("FF77", "DFEF15");
                OldNew.put("FF78", "DFEF1B");
                OldNew.put("FF79", "DFEF03");
                OldNew.put("FF7A", "DFEF1D");
                OldNew.put("FF7B", "DFEE03");

                OldNew.put("FF7C", "DFEF12");
                OldNew.put("FF7D", "DFEF13");
                OldNew.put("FFE0", "DFEE4A");
                OldNew.put("FFE1", "DFEE4B");
                OldNew.put("FFE2", "DFEE4C");
                OldNew.put("FFE3", "DFEE4D");
                OldNew.put("FFE4", "DFEE2D");
                OldNew.put("FFE5", "DFEE2E");
                OldNew.put("FFE6", "DFEE2F");
                OldNew.put("FFE7", "DFEE4F");
                OldNew.put("FFE8", "DFEE53");
                OldNew.put("FFE9", "DFEE54");
                OldNew.put("FFEA", "DFEE59");
                OldNew.put("FFEE12", "DFEE12");
                OldNew.put("FFEE13", "DFEF17");
                OldNew.put("FFEE14", "DFEF18");
                OldNew.put("FFEE1C", "DFEF19");
                OldNew.put("FFEE1D", "DFEE1D");
                OldNew.put("FFEE1E", "DFEE0A");
                OldNew.put("FFEE1F", "DFEE02");
                OldNew.put("FFEE20", "DFEE5C");
                OldNew.put("FFF0", "DFEE67");
                OldNew.put("FFF1", "DFEE34");
                OldNew.put("FFF2", "DFEE6B");
                OldNew.put("FFF3", "DFEE44");
                OldNew.put("FFF4", "DFEE35");
                OldNew.put("FFF6", "DFEE6E");
                OldNew.put("FFF7", "DFEE7E");
                OldNew.put("FFF8", "DFEE37");
                OldNew.put("FFF9", "DFEE1C");
                OldNew.put("FFFA", "DFEF29");
                OldNew.put("FFFB", "DFEE38");
                OldNew.put("FFFC", "DFEE39");

                // Renaming can merge keys: DF02 and FFEE1F both become DFEE02, and an old name can
                // land on a tag already present under its new name. The entry put later keeps its
                // value in the first entry's position.
                keyName = key;
                if (OldNew.containsKey(key)) {
                    keyName = OldNew.get(key);
                }
                if (value == null || value.length == 0) {
                    newTags.put(keyName, "");
                } else {
                    newTags.put(keyName, Common.b(value));
                }

            }

            if (newTags.size() > 0) {
                byte[] bytes = Common.f(newTags, 0x1E);
                // substring(2) drops the first byte, two hex characters, of the Common.f output
                // before it is appended after the leading tags.
                csn.append(Common.b(bytes).substring(2));

            }

            // A fixed locale keeps the uppercase hex independent of the device locale.
            reader.config.extendedCardInfo = csn.toString().toUpperCase(Locale.US);
        }
    }


    /**
     * Parses an LCD message from track.data and reports it to receiverListener, which must be set.
     */
    public final void showLcdMessage(TrackData track) {
        int index = 5;
        int modeIndex = 5;
        String strtemp = "";
        int i;
        byte mode, aid;
        int bNumberofLanguages;
        byte[] bLanguageCodes = null;

        int dataLength = track.data.length;
        byte[] temp = new byte[dataLength];
        System.arraycopy(track.data, 0, temp, 0, track.data.length);

        // The listed device types place the mode byte at 14 instead of 5.
        if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) modeIndex = 14;

        mode = temp[modeIndex];
        int nTimeOut = 30;

        // The timeout is read only for modes 1 and 8, little-endian; bytes 0x3C,0x00 give 60.
        // Otherwise it stays 30.
        if ((mode == 1 || mode == 8) && temp.length > modeIndex + 4) {
            nTimeOut = ((temp[modeIndex + 3] & 0xFF) | (temp[modeIndex + 4] & 0xFF) << 8);
        }


        // Under 6 bytes, no text is parsed and bLanguageCodes stays null.
        if (temp.length < 6) {
            aid = 0;
        } else {
            byte tempFormatID;
            byte newFormatID;
            byte[] FormatDefine = null;
            byte[] FormatBef = null, Formatb = null;
            byte[] oldFormatHeader = {0x49, 0x72, 0x01};
            byte[] newFormatHeader = {0x61, 0x01};
            byte langCode = 0x4E;
            // This layout choice tests Common.j, while modeIndex above follows deviceType.
            if (Common.j == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ
                    || Common.j == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
                    || Common.j == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V
                    || Common.j == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
                    || Common.j == ReaderInfo.DEVICE_TYPE.DEVICE_VENDI
                    || Common.j == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
                    || Common.j == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT
                    || Common.j == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
                    || Common.j == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
                    || Common.j == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
                    || Common.j == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800
                    || Common.j == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
                    || Common.j == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM
            ) {
                // In this layout the header is at bytes 10-11, the format ids at 12-13, and the
                // body starts at 14. The language byte is 22 when byte 14 is 0x01, else 20.
                FormatBef = new byte[2];
                System.arraycopy(temp, 10, FormatBef, 0, 2);
                tempFormatID = temp[12];
                newFormatID = temp[13];
                index = 14;
                if (temp.length > 22) {
                    if (temp[14] == 0x01) {
                        langCode = temp[22];
                    } else
                        langCode = temp[index + 6];
                }
                FormatDefine = newFormatHeader;
            } else {
                // In this layout the header is at bytes 0-2, the format ids at 3-4, and the body
                // at 5. The language byte is 11 when byte 5 is 0x03, else 13.
                Formatb = new byte[3];
                System.arraycopy(temp, 0, Formatb, 0, 3);
                tempFormatID = temp[3];
                newFormatID = temp[4];
                if (temp.length > 13) {
                    if (temp[5] == 0x03)
                        langCode = temp[11];
                    else
                        langCode = temp[13];
                }
                FormatDefine = oldFormatHeader;
            }


            // Any language code not listed gets the same first byte as 0x53.
            bLanguageCodes = new byte[]{0, langCode};
            if (langCode == 0x52)
                bLanguageCodes[0] = 0x46;
            else if (langCode == 0x53)
                bLanguageCodes[0] = 0x45;
            else if (langCode == 0x48)
                bLanguageCodes[0] = 0x5A;
            else
                bLanguageCodes[0] = 0x45;

            // One of FormatBef and Formatb is always null, and Arrays.equals with null is false.
            // So only the header read for the layout chosen above can match. Type 0x10, or a
            // message under 16 bytes, gives aid 0 with no text.
            if (((Arrays.equals(FormatBef, FormatDefine) || Arrays.equals(Formatb, FormatDefine)) && temp[index] == 0x10) || temp.length < 16) {
                aid = 0;
            } else if ((Arrays.equals(FormatBef, FormatDefine) || Arrays.equals(Formatb, FormatDefine)) && temp[index] == 0x03) {
                // The payload length is little-endian at index+7 and index+8, and the payload
                // starts at index+9. It must hold at least 2 bytes because ddata[1] is read, and
                // it must fit in what remains of temp.
                int dlen = temp.length > index + 8 ? ((temp[index + 7] & 0xFF) | (temp[index + 8] & 0xFF) << 8) : 0;

                if (dlen >= 2 && dlen <= temp.length - (index + 9)) {
                    byte[] ddata = new byte[dlen];
                    System.arraycopy(temp, index + 9, ddata, 0, ddata.length);

                    aid = ddata[1];

                    String strtemp1 = Common.p(langCode, dlen, ddata);
                    strtemp = strtemp + strtemp1;
                } else {
                    aid = 0;
                }
            } else if ((Arrays.equals(FormatBef, FormatDefine) || Arrays.equals(Formatb, FormatDefine)) && temp[index] == 0x01) {
                // For type 0x01 the length sits at index+9 and index+10 and the payload starts at
                // index+11.
                int dlen = temp.length > index + 10 ? ((temp[index + 9] & 0xFF) | (temp[index + 10] & 0xFF) << 8) : 0;
                if (dlen >= 2 && dlen <= temp.length - (index + 11)) {
                    byte fid = temp[index + 3];
                    byte sid = temp[index + 4];
                    byte[] ddata = new byte[dlen];
                    System.arraycopy(temp, index + 11, ddata, 0, ddata.length);

                    aid = ddata[1];

                    String strtem1 = Common.p(langCode, dlen, ddata);
                    strtemp = strtemp + strtem1;
                } else {
                    aid = 0;
                }

            } else {
                aid = 0;
            }
        }

        // An empty strtemp still yields one empty string here.
        String[] strMenuArray = strtemp.split("\r\n");
        int[] nSupportLanguages = Common.a;
        String[] tmpLanguage = null;

        // language selection menu: 4 bytes per entry
        if (mode == 8) {
            bNumberofLanguages = 0;
            if (temp.length > modeIndex + 10) {
                bNumberofLanguages = ((temp[modeIndex + 9] & 0xFF) | (temp[modeIndex + 10] & 0xFF) << 8) / 4;
                int fit = (temp.length - modeIndex - 10) / 4;
                if (bNumberofLanguages > fit) {
                    bNumberofLanguages = fit;
                }
            }

            tmpLanguage = new String[bNumberofLanguages];
            nSupportLanguages = new int[bNumberofLanguages];

            for (i = 0; i < bNumberofLanguages; i++) {
                // The cap on bNumberofLanguages keeps these reads in range. For example, with
                // length 40 and modeIndex 14, fit is (40-24)/4 = 4, and the last byte read is
                // 14+13+12 = 39.
                nSupportLanguages[i] = temp[modeIndex + 11 + i * 4] & 0xFF;
                // Codes other than these four leave tmpLanguage[i] null, and that null is passed
                // on to lcdDisplay.
                if (temp[modeIndex + 13 + i * 4] == 0x4E)
                    tmpLanguage[i] = (i + 1) + ". English";
                else if (temp[modeIndex + 13 + i * 4] == 0x52)
                    tmpLanguage[i] = (i + 1) + ". French";
                else if (temp[modeIndex + 13 + i * 4] == 0x53)
                    tmpLanguage[i] = (i + 1) + ". Spanish";
                else if (temp[modeIndex + 13 + i * 4] == 0x48)
                    tmpLanguage[i] = (i + 1) + ". Chinese";
            }

            // In mode 8 the language list replaces the parsed text as the menu.
            strMenuArray = tmpLanguage;

        }
        SdkLog.logInfo("IDT_Device", "String = " + strtemp);
        SdkLog.logInfo("IDT_Device", "Number of Strings = " + strMenuArray.length);
        if (strMenuArray.length > 0) {
            for (i = 0; i < strMenuArray.length; i++)
                SdkLog.logInfo("IDT_Device", "Strings #" + strMenuArray.length + " = " + strMenuArray[i]);
        }
        // Both overloads are called, so the listener gets two callbacks per message.
        receiverListener.lcdDisplay(mode, strMenuArray, nTimeOut);
        receiverListener.lcdDisplay(mode, strMenuArray, nTimeOut, bLanguageCodes, aid);
    }


}
