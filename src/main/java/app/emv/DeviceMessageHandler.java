/*
 * Decodes messages from a card-reading device and turns each into a callback on an
 * EmvSwipeController. handleMessage dispatches on the message type byte, checks lengths and
 * checksums, acknowledges each accepted message through sendAck, and hands the parsed values to
 * the listener. Multi-page payloads are gathered by readMultiPartText and readEncryptedMultiPart
 * into the shared pageBuffer, and expectedPage makes pages arrive in order starting at 1. Swipe
 * records are parsed by the inner CardInfo class and FF61 frames by EncryptedCardData, and both
 * flatten into string maps. sendAck records the last acknowledged type and payload, so a resent
 * copy is acknowledged again without a second callback.
 */
package app.emv;

import app.device2.Capk;
import app.tlv.TlvUtils;
import app.util.StringUtil;
import com.bbpos.audio.FrameSync;
import com.bbpos.audio.KeyConstants;
import com.bbpos.audio.PacketHeader;
import com.bbpos.audio.TlvNode;
import com.bbpos.audio.DisplayMessage;
import com.bbpos.audio.ErrorCode;
import com.bbpos.audio.IccPowerStatus;
import com.bbpos.audio.ResultCode;
import com.bbpos.audio.SwipeStatus;
import com.bbpos.audio.TlvStatus;
import com.bbpos.audio.TransactionResult;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Holds the receive state for one listener: the last acknowledged message, used to spot resends,
 * and the page counters for multi-page payloads. Every decoded result goes to the listener passed
 * at construction.
 */
public class DeviceMessageHandler {
    /**
     * Receives every decoded result. It also supplies sendStatusByte, which answers a message that
     * is rejected without an acknowledgement.
     */
    public EmvSwipeController listener;
    /**
     * Type byte of the most recently acknowledged message. Only sendAck sets it and reset clears
     * it; each new message is compared against it to spot a resend.
     */
    public byte lastCommand;
    /**
     * Payload of the most recently acknowledged message, held by reference. It is null after
     * reset, and bytesEqual treats null as matching only a null payload.
     */
    public byte[] lastPayload;

    /**
     * Ascending thresholds for the computed battery level. The device-info handler reports as the
     * percentage the highest index whose entry is below the level, so the result runs from 0 to
     * the table length minus one.
     */
    public static final double[] batteryVoltageTable = new double[]{3.397,3.442,3.475,3.5,3.518,3.534,3.546,3.555,3.565,3.573,3.579,3.584,3.588,3.596,3.601,3.605,3.609,3.613,3.618,3.621,3.626,3.629,3.634,3.637,3.641,3.644,3.648,3.651,3.654,3.657,3.661,3.663,3.665,3.669,3.672,3.675,3.678,3.681,3.684,3.688,3.692,3.695,3.698,3.702,3.706,3.71,3.714,3.717,3.721,3.726,3.73,3.734,3.738,3.743,3.748,3.753,3.758,3.763,3.768,3.773,3.778,3.784,3.787,3.795,3.801,3.806,3.812,3.819,3.823,3.83,3.837,3.843,3.85,3.856,3.862,3.869,3.877,3.884,3.889,3.899,3.907,3.914,3.922,3.932,3.94,3.948,3.955,3.966,3.975,3.982,3.993,4.002,4.011,4.022,4.033,4.043,4.054,4.066,4.077,4.092,4.110};
    /**
     * XORed byte by byte with KeyedApduCommand.KEY_A to form the last four bytes of the key used
     * for format 0x60.
     */
    public static final byte[] xorMask = new byte[]{0x00, 0x00, 0x00, 0x00};
    public static final byte[] fixedKeyBytes = new byte[]{0x5F, 0x4F, 0x40, 0x6E, 0x41, 0x66, 0x11, 0x7D};
    /**
     * Collects page bodies from the first page to the last page of a multi-page payload. It is
     * cleared whenever a page 1 arrives, and both page readers share it.
     */
    public ByteArrayOutputStream pageBuffer = new ByteArrayOutputStream();

    /**
     * Text pages collected by the application-list handler (type 0x07). A new list replaces it
     * when page 1 arrives, and it goes to the listener once the last page is in.
     */
    public ArrayList<String> textPages;
    /**
     * Number of pages accepted so far in the current sequence; the next page is accepted only if
     * its number equals this value plus one. The application-list handler and both page readers
     * share it, so a page 1 of any of these kinds restarts the count for all of them.
     */
    public int expectedPage = 0;

    /**
     * Binds the handler to its listener and prepares no other state, so lastPayload starts as null
     * and the page buffer starts empty.
     */
    public DeviceMessageHandler(EmvSwipeController listener) {
        this.listener = listener;
    }

    /**
     * Decodes one message and reports it. Because the method is synchronized, messages are handled
     * one at a time and the shared page state changes under a single lock. The default branch is
     * the exception: its work runs on a separate thread after this method returns. Most branches
     * acknowledge before calling the listener. A message that fails a length or sequence check
     * gets sendStatusByte instead, and any exception thrown while decoding ends in the catch at
     * the bottom.
     */
    public synchronized void handleMessage(DataApduCommand cmd) {
		// The type byte selects the handler. It is also the byte that sendAck and sendStatusByte
		// send back.
		byte command = cmd.getType();

        // A message with a nonzero subtype that repeats the last acknowledged type and payload
        // exactly is treated as a resend: it is acknowledged again but not reported a second time.
        // A message with subtype 0x00 is never treated this way, so it is always decoded.
        if ((cmd.getSubtype() != (byte)0x00)
                && (command == lastCommand)
                && bytesEqual(cmd.getData(), lastPayload)) {
            sendAck(cmd);
            return;
        }

		// Wraps all decoding, so a short or malformed payload that throws an index or array-size
		// exception lands in the catch below and does not escape to the caller.
		try
		{
            // Type 0x7B reports the outcome of a card check. The first payload byte is the status,
            // and any further bytes form a swipe record for CardInfo. Status values not listed
            // below get no acknowledgement and no callback.
            if (command == 0x7B) {
                // An empty payload throws here, and the catch block answers it with a status byte.
                byte data = cmd.getData()[0];
                if (data == 0x00) {
                    sendAck(cmd);
                    listener.notifyCheckCard(SwipeStatus.NONE);
                } else if (data == 0x01) {
                    sendAck(cmd);
                    listener.notifyCheckCard(SwipeStatus.INSERTED_CARD);
                } else if (data == 0x02) {
                    sendAck(cmd);
                    listener.notifyCheckCard(SwipeStatus.NOT_ICC);
                } else if (data == 0x03) {
                    sendAck(cmd);
                    listener.notifyCheckCard(SwipeStatus.BAD_SWIPE);
                } else if (data == 0x04) {
                    // Statuses 0x04, 0x07 and 0x08 carry a swipe record after the status byte. The
                    // status byte is stripped off so that CardInfo sees its format byte at offset
                    // 0.
                    byte[] transData = cmd.getData();
                    // One byte shorter than the payload because the status byte is dropped. A
                    // one-byte payload gives an empty record, and CardInfo's first read then
                    // throws into the catch below.
                    byte[] msg = new byte[transData.length - 1];
                    System.arraycopy(transData, 1, msg, 0, msg.length);
                    CardInfo transDataInfo = new CardInfo(msg);
                    // The acknowledgement goes out only after CardInfo has parsed the record, so a
                    // record that throws while parsing is never acknowledged.
                    sendAck(cmd);
                    listener.notifyCheckCardResult(SwipeStatus.MCR,
                            DeviceMessageHandler.CardInfo.toHashtable(transDataInfo));
                } else if (data == 0x05) {
                    sendAck(cmd);
                    listener.notifyCheckCard(SwipeStatus.MAG_HEAD_FAIL);
                } else if (data == 0x06) {
                    sendAck(cmd);
                    listener.notifyCheckCard(SwipeStatus.NO_RESPONSE);
                } else if (data == 0x07) {
                    byte[] transData = cmd.getData();
                    byte[] msg = new byte[transData.length - 1];
                    System.arraycopy(transData, 1, msg, 0, msg.length);
                    CardInfo transDataInfo = new CardInfo(msg);
                    sendAck(cmd);
                    listener.notifyCheckCardResult(SwipeStatus.TRACK2_ONLY,
                            DeviceMessageHandler.CardInfo.toHashtable(transDataInfo));
                } else if (data == 0x08) {
                    byte[] transData = cmd.getData();
                    byte[] msg = new byte[transData.length - 1];
                    System.arraycopy(transData, 1, msg, 0, msg.length);
                    CardInfo transDataInfo = new CardInfo(msg);
                    sendAck(cmd);
                    listener.notifyCheckCardResult(SwipeStatus.NFC_TRACK2,
                            DeviceMessageHandler.CardInfo.toHashtable(transDataInfo));
                } else if (data == 0x09) {
                    // Status 0x09 may arrive alone or with a record. The length check sends the
                    // plain notification for a bare status byte and the detailed result when a
                    // record follows.
                    byte[] transData = cmd.getData();
                    if (transData.length > 1) {
                        byte[] msg = new byte[transData.length - 1];
                        System.arraycopy(transData, 1, msg, 0, msg.length);
                        CardInfo transDataInfo = new CardInfo(msg);
                        sendAck(cmd);
                        listener.notifyCheckCardResult(SwipeStatus.USE_ICC_CARD,
                                DeviceMessageHandler.CardInfo.toHashtable(transDataInfo));
                    } else {
                        sendAck(cmd);
                        listener.notifyCheckCard(SwipeStatus.USE_ICC_CARD);
                    }
                } else if (data == 0x0A) {
                    sendAck(cmd);
                    listener.notifyError(ErrorCode.INPUT_INVALID, "");
                }

            } else {

                // Type 0x87 answers an EMV start. A single byte reports success (0x00) or failure,
                // and a ten-byte payload is passed on as hex. Any other length is rejected with a
                // status byte and no acknowledgement.
                if (command == (byte)0x87) {
                    byte[] data = cmd.getData();
                    if (data.length == 1) {
                        if (data[0] == 0x00) {
                            sendAck(cmd);
                            listener.notifyEmvStart(ResultCode.SUCCESS);
                        } else {
                            sendAck(cmd);
                            listener.notifyEmvStart(ResultCode.FAIL);
                        }
                    } else if (data.length == (byte)0x0A) {
                        sendAck(cmd);
                        listener.notifyEmvStartResult(ResultCode.SUCCESS,
                                SwipeSupport.toHexString(data));
                    } else {
                        listener.sendStatusByte(command);
                    }

                } else {

                    // The remaining types are dispatched here. Each case either acknowledges and
                    // reports, or hands off to a page reader that acknowledges on its own.
                    switch (command) {
                        case 0x05: {
                            sendAck(cmd);
                            listener.requestAmount();
                            break;
                        }

                        // Application list, sent as numbered pages. Byte 0 is the page count, byte
                        // 1 is the page number, and the rest is text that ends at the first zero
                        // byte or at the end of the payload.
                        case 0x07: {
                            byte[] response = cmd.getData();
                            int num = response[0] & 0xFF;
                            int index = response[1] & 0xFF;
                            // Page 1 starts a fresh list and counter. Its own text is not added,
                            // so the list holds the text of pages 2 through the count.
                            if (index == 0x01) {
                                textPages = new ArrayList<>();
                                expectedPage = 0;
                            }

                            // An out-of-order page is dropped with no acknowledgement and no
                            // status byte. For example, after pages 1 and 2 are accepted, only
                            // page 3 is taken next.
                            if ((expectedPage + 1) != index)
                                return;

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Copies text bytes up to the first zero, so a zero byte ends the
                            // page's text even if more bytes follow it.
                            for (int i = 2; i < response.length; i++) {
                                if (response[i] == 0x00)
                                    break;

                                baos.write(response[i]);
                            }

                            if (index != 1) {
                                // No charset is given, so the platform default charset converts
                                // the bytes.
                                textPages.add(new String(baos.toByteArray()));
                            }

                            expectedPage += 1;

                            sendAck(cmd);
                            // Only the page whose number equals the count triggers the callback.
                            // With a count of 3 that is the third page, by which time the text of
                            // pages 2 and 3 is in the list.
                            if (index == num) {
                                listener.notifyApplicationList(textPages);

                            }

                            break;
                        }

                        case 0x0B: {
                            sendAck(cmd);
                            listener.notifyCardRemoved();
                            break;
                        }

                        // Device information in a fixed layout: byte 1 track support, bytes 2-3
                        // hardware version, 4-5 bootloader version, 6-7 firmware version, 8 USB
                        // flag, 9 charging flag and 10-11 battery reading. Optional fields follow
                        // only when the payload is long enough.
                        case 0x09: {
                            byte[] response = cmd.getData();
                            String csn = "";
                            String hardwareVersion = "";
                            String bootloaderVersion = "";
                            String firmwareVersion = "";
                            boolean isUsbConnected = false;
                            boolean isCharging = false;
                            String batteryLevel = "";

                            Hashtable<String, String> ht = new Hashtable<>();
                            // Three known values of byte 1 each set default track-support keys.
                            // Any other value leaves these keys unset, and byte 13, when present,
                            // overrides them below.
                            if (response[1] == 0x0C) {
                                ht.put("isSupportedTrack1", "true");
                                ht.put("isSupportedTrack2", "true");
                                ht.put("isSupportedTrack3", "false");
                            } else if (response[1] == 0x17) {
                                ht.put("isSupportedTrack1", "false");
                                ht.put("isSupportedTrack2", "true");
                                ht.put("isSupportedTrack3", "true");
                            } else if (response[1] == 0x7B) {
                                ht.put("isSupportedTrack1", "true");
                                ht.put("isSupportedTrack2", "true");
                                ht.put("isSupportedTrack3", "true");
                            }

                            // A 0xFF in either hardware-version byte leaves the version empty, and
                            // an empty version also suppresses the battery percentage later.
                            if (response[2] != (byte)0xFF && response[3] != (byte)0xFF) {
                                // Each byte is masked so values above 127 print as unsigned; bytes
                                // 0x01 and 0x0A give "1.10".
                                hardwareVersion = (response[2] & 0xFF) + "." + (response[3] & 0xFF);
                            }

                            bootloaderVersion = (response[4] & 0xFF) + "." + (response[5] & 0xFF);

                            firmwareVersion = (response[6] & 0xFF) + "." + (response[7] & 0xFF);

                            isUsbConnected = response[8] == (byte)0x01;
                            isCharging = response[9] == (byte)0x01;

                            byte[] batteryLevelByte = new byte[2];
                            System.arraycopy(response, 10, batteryLevelByte, 0, 2);
                            String batteryLevelString = SwipeSupport.toHexString(batteryLevelByte);

                            // Bytes 10 and 11 are read as one big-endian unsigned number through a
                            // hex round trip; 0x43 0x35 gives 17205.
                            int batteryLevelInt = Integer.parseInt(batteryLevelString, 16);

                            double percentStep = ((double)batteryLevelInt / 47);
                            // Scales the raw reading and rounds it to three decimals. Tracing
                            // 17205: divided by 47 gives about 366.06; times 69, divided by 5,
                            // times 3 and divided by 4.096 gives about 3699.96. That rounds to
                            // 3700 and becomes "3.7".
                            batteryLevel = "" + (Math.round(percentStep * 69 / 5 * 3 / 4.096) / 1000.0);

                            // Byte 12, when present, is a character added to the firmware version.
                            // A dot separates it when the major version is above 8, or is 8 with a
                            // minor version above 2; otherwise it is appended directly. So 9.1
                            // with 'A' gives "9.1.A" and 8.2 with 'A' gives "8.2A".
                            if (response.length >= 13) {
                                if ((response[6] & 0xFF) > 8) {
                                    firmwareVersion += "." + new String(new byte[]{response[12]});
                                } else if ((response[6] & 0xFF) < 8) {
                                    firmwareVersion += new String(new byte[]{response[12]});
                                } else {
                                    if ((response[7] & 0xFF) > 2) {
                                        firmwareVersion += "." + new String(new byte[]{response[12]});
                                    } else {
                                        firmwareVersion += new String(new byte[]{response[12]});
                                    }
                                }
                            }

                            // Starts empty, so a payload without byte 13 reports NFC support as
                            // blank rather than false.
                            ht.put("isSupportedNfc", "");
                            // Byte 13 is a capability bitmask: 0x10 NFC, 0x04 track 3, 0x02 track
                            // 2 and 0x01 track 1. It replaces any track settings taken from byte
                            // 1.
                            if (response.length >= 14) {
                                if ((byte)(response[13] & 0x10) != 0)
                                    ht.put("isSupportedNfc", "true");
                                else
                                    ht.put("isSupportedNfc", "false");

                                if ((byte)(response[13] & 0x04) != 0)
                                    ht.put("isSupportedTrack3", "true");
                                else
                                    ht.put("isSupportedTrack3", "false");

                                if ((byte)(response[13] & 0x02) != 0)
                                    ht.put("isSupportedTrack2", "true");
                                else
                                    ht.put("isSupportedTrack2", "false");

                                if ((byte)(response[13] & 0x01) != 0)
                                    ht.put("isSupportedTrack1", "true");
                                else
                                    ht.put("isSupportedTrack1", "false");
                            }

                            String ksnPinEntry = "";
                            String ksnMsr = "";
                            String ksnEmv = "";
                            String uid = "";
                            // KSNs and UID need at least 56 bytes: PIN KSN at 14-23, track KSN at
                            // 24-33, EMV KSN at 34-43 and a 12-byte UID at 44-55, all reported as
                            // hex. Shorter payloads leave them empty.
                            if (response.length >= 56) {
                                byte[] ksnPinEntryBytes = new byte[10];
                                System.arraycopy(response, 14, ksnPinEntryBytes, 0, 10);
                                ksnPinEntry = SwipeSupport.toHexString(ksnPinEntryBytes);

                                byte[] ksnMsrBytes = new byte[10];
                                System.arraycopy(response, 24, ksnMsrBytes, 0, 10);
                                ksnMsr = SwipeSupport.toHexString(ksnMsrBytes);

                                byte[] ksnEmvBytes = new byte[10];
                                System.arraycopy(response, 34, ksnEmvBytes, 0, 10);
                                ksnEmv = SwipeSupport.toHexString(ksnEmvBytes);

                                byte[] uidBytes = new byte[12];
                                System.arraycopy(response, 44, uidBytes, 0, 12);
                                uid = SwipeSupport.toHexString(uidBytes);

                                // When the PIN KSN starts with 888888 and the track KSN starts
                                // with 8001 through 8008, the PIN KSN is rebuilt: the track KSN's
                                // first four characters, then 01, then the PIN KSN from its
                                // seventh character on, so its length stays the same. For example,
                                // 888888 followed by 14 more characters, with a track KSN starting
                                // 8003, becomes 800301 followed by the same 14 characters.
                                if (ksnPinEntry.startsWith("888888"))
                                {
                                    if (ksnMsr.startsWith("8001") ||
                                            ksnMsr.startsWith("8002") ||
                                            ksnMsr.startsWith("8003") ||
                                            ksnMsr.startsWith("8004") ||
                                            ksnMsr.startsWith("8005") ||
                                            ksnMsr.startsWith("8006") ||
                                            ksnMsr.startsWith("8007") ||
                                            ksnMsr.startsWith("8008")) {
                                        ksnPinEntry = ksnMsr.substring(0, 4) + "01" + ksnPinEntry.substring(6);
                                    }
                                }
                            }

                            // The percentage is looked up only when a hardware version was read.
                            // The table ascends, so the loop stops at the first entry not below
                            // the level. A level of 3.7 passes index 42 (3.698) and stops at index
                            // 43 (3.702), giving 42; a level at or below the first entry gives 0.
                            if (!hardwareVersion.equals("")) {
                                double d = Double.parseDouble(batteryLevel);
                                int percentage = 0;
                                for (int i = 0; i < batteryVoltageTable.length; i++) {
                                    if (d > batteryVoltageTable[i]) {
                                        percentage = i;
                                    } else {
                                        break;
                                    }
                                }
                                ht.put("batteryPercentage", percentage + "");
                            }

                            String formatID = "";
                            // A 10-byte CSN at bytes 64-73 is read when present. The
                            // length-prefixed CSN that follows may replace it.
                            if (response.length >= 74) {
                                byte[] csnBytes = new byte[10];
                                System.arraycopy(response, 64, csnBytes, 0, 10);
                                csn = SwipeSupport.toHexString(csnBytes);

                            }

                            int index;
                            // Byte 74, when present, is the length of a variable CSN that starts
                            // at byte 75. A length of zero keeps the fixed CSN. A length longer
                            // than the data rejects the whole message with a status byte and no
                            // acknowledgement.
                            if (response.length >= 75) {
                                int len = response[74];
                                index = 74;
                                if (len > 0) {
                                    if (response.length >= 75 + response[74]) {
                                        byte[] byteCsn = new byte[len];
                                        System.arraycopy(response, 75, byteCsn, 0, len);
                                        csn = SwipeSupport.toHexString(byteCsn);
                                    } else {
                                        listener.sendStatusByte(command);
                                        return;
                                    }
                                }

                                // Moves past the length byte and the CSN to the format ID. With a
                                // length of 8, the CSN occupies bytes 75-82 and the format ID is
                                // byte 83.
                                index = index + 1 + len;

                                if (response.length >= index + 1) {
                                    formatID = SwipeSupport.toHexByte(response[index]);
                                    // The format ID is also appended to the firmware version as a
                                    // dot and its hex byte.
                                    firmwareVersion += "." + SwipeSupport.toHexByte(response[index]);
                                }
                            }

                            ht.put("bootloaderVersion", bootloaderVersion);
                            ht.put("firmwareVersion", firmwareVersion);
                            ht.put("isUsbConnected", isUsbConnected + "");
                            ht.put("isCharging", isCharging + "");
                            ht.put("batteryLevel", batteryLevel);
                            ht.put("hardwareVersion", hardwareVersion);
                            ht.put("pinKsn", ksnPinEntry);
                            ht.put("trackKsn", ksnMsr);
                            ht.put("emvKsn", ksnEmv);
                            ht.put("uid", uid);
                            ht.put("csn", csn);
                            ht.put("formatID", formatID);

                            // These keys are always present in this reply but always empty.
                            ht.put("terminalSettingVersion", "");
                            ht.put("deviceSettingVersion", "");
                            ht.put("productID", "");
                            ht.put("vendorID", "");

                            // Acknowledged only after every field has been read, so a payload that
                            // throws partway gets a status byte instead.
                            sendAck(cmd);
                            listener.notifyDeviceInfo(ht);
                            break;
                        }

                        case 0x0D: {
                            sendAck(cmd);
                            listener.notifyUiReady();
                            break;
                        }

                        // Online-processing data arrives in pages. readMultiPartText acknowledges
                        // each page and returns the whole payload as hex only on the last one, so
                        // earlier pages stop at this null check.
                        case 0x0F: {
                            String res = readMultiPartText(cmd);
                            if (res == null)
                                break;

                            // Payloads starting with FF61, compared without regard to case, are
                            // framed messages that end in a check byte. Other payloads are passed
                            // on unchanged.
                            if (res.toUpperCase(Locale.ENGLISH).startsWith("FF61")) {
                                byte[] finalMessageBytes = SwipeSupport.fromHexString(res);
                                // Checks bytes 1 through the second-to-last, leaving out the
                                // leading byte and the check byte itself. For a 20-byte message,
                                // that is 18 bytes starting at offset 1.
                                byte[] dataToBeCheckedByte = new byte[finalMessageBytes.length - 2];
                                System.arraycopy(finalMessageBytes, 1, dataToBeCheckedByte, 0, dataToBeCheckedByte.length);
                                if (ChecksumUtil.checksum(dataToBeCheckedByte) != finalMessageBytes[finalMessageBytes.length - 1]) {
                                    listener.notifyError(ErrorCode.CRC_ERROR, "");
                                } else {
                                    // On a match, EncryptedCardData parses the frame, and only its
                                    // final message goes to the listener: the bytes from offset 4
                                    // for the length held in bytes 2-3.
                                    Hashtable<String, String> tlvResult = EncryptedCardData.toHashtable(new EncryptedCardData(SwipeSupport.fromHexString(res)));
                                    listener.notifyOnlineProcess(tlvResult.get("finalMessage"));
                                }

                            } else {
                                listener.notifyOnlineProcess(res);
                            }

                            break;
                        }

                        // Batch data, assembled and checked the same way as type 0x0F but reported
                        // through notifyBatchData.
                        case 0x15: {
                            String response = readMultiPartText(cmd);
                            if (response == null)
                                break;

                            if (response.toUpperCase(Locale.ENGLISH).startsWith("FF61")) {
                                byte[] finalMessageBytes = SwipeSupport.fromHexString(response);
                                byte[] dataToBeCheckedByte = new byte[finalMessageBytes.length - 2];
                                System.arraycopy(finalMessageBytes, 1, dataToBeCheckedByte, 0, dataToBeCheckedByte.length);
                                if (ChecksumUtil.checksum(dataToBeCheckedByte) != finalMessageBytes[finalMessageBytes.length - 1]) {
                                    listener.notifyError(ErrorCode.CRC_ERROR, "");
                                } else {
                                    Hashtable<String, String> ht = EncryptedCardData.toHashtable(new EncryptedCardData(SwipeSupport.fromHexString(response)));
                                    listener.notifyBatchData(ht.get("finalMessage"));
                                }
                            } else {
                                listener.notifyBatchData(response);
                            }
                            break;
                        }

                        // A free-form data string; the reassembled hex is passed on without
                        // further checks.
                        case 0x17: {
                            String response = readMultiPartText(cmd);
                            if (response == null)
                                break;

                            listener.notifyDataString(response);
                            break;
                        }

                        // Reversal data. After the same FF61 check as above, the frame is cut down
                        // to its message body using character offsets.
                        case 0x19: {
                            String response = readMultiPartText(cmd);
                            if (response == null)
                                break;

                            if (response.toUpperCase(Locale.ENGLISH).startsWith("FF61")) {
                                byte[] finalMessageBytes = SwipeSupport.fromHexString(response);
                                byte[] dataToBeCheckedByte = new byte[finalMessageBytes.length - 2];
                                System.arraycopy(finalMessageBytes, 1, dataToBeCheckedByte, 0, dataToBeCheckedByte.length);
                                if (ChecksumUtil.checksum(dataToBeCheckedByte) != finalMessageBytes[finalMessageBytes.length - 1]) {
                                    listener.notifyError(ErrorCode.CRC_ERROR, "");
                                    // A failed check reports a CRC error and sends no reversal
                                    // data.
                                    break;
                                } else {
                                    // Bytes 2-3 give the body length in bytes. The body starts
                                    // after four bytes, which is character offset 8, and takes two
                                    // characters per byte; a length of 0x0010 keeps characters 8
                                    // up to 40.
                                    int len = ((finalMessageBytes[2] & 0xFF) << 8 | (finalMessageBytes[3] & 0xFF));
                                    response = response.substring(8, 8 + len * 2);
                                }
                            }

                            listener.notifyReversalData(response);
                            break;
                        }

                        // Transaction result. Byte 0 is a code mapped to a TransactionResult for
                        // codes 0 through 13 and 20. Code 14 is reported as invalid input instead,
                        // and any other code is rejected with a status byte and no
                        // acknowledgement.
                        case 0x11: {
                            byte[] data = cmd.getData();
                            int result = data[0] & 0xFF;
                            com.bbpos.bb03z.l_2.TransactionResult r;
                            if (result == 0) {
                                r = TransactionResult.APPROVED;
                            } else if (result == 1) {
                                r = TransactionResult.TERMINATED;
                            } else if (result == 2) {
                                r = TransactionResult.DECLINED;
                            } else if (result == 3) {
                                r = TransactionResult.CANCELED_OR_TIMEOUT;
                            } else if (result == 4) {
                                r = TransactionResult.CAPK_FAIL;
                            } else if (result == 5) {
                                r = TransactionResult.NOT_ICC;
                            } else if (result == 6) {
                                r = TransactionResult.CARD_BLOCKED;
                            } else if (result == 7) {
                                r = TransactionResult.DEVICE_ERROR;
                            } else if (result == 8) {
                                r = TransactionResult.CARD_NOT_SUPPORTED;
                            } else if (result == 9) {
                                r = TransactionResult.MISSING_MANDATORY_DATA;
                            } else if (result == 10) {
                                r = TransactionResult.NO_EMV_APPS;
                            } else if (result == 11) {
                                r = TransactionResult.INVALID_ICC_DATA;
                            } else if (result == 12) {
                                r = TransactionResult.CONDITION_NOT_SATISFIED;
                            } else if (result == 13) {
                                r = TransactionResult.APPLICATION_BLOCKED;
                            } else if (result == 14) {
                                sendAck(cmd);
                                listener.notifyError(ErrorCode.INPUT_INVALID, "");
                                break;
                            } else if (result == 20) {
                                r = TransactionResult.ICC_CARD_REMOVED;
                            } else {
                                listener.sendStatusByte(command);
                                break;
                            }
                            // The result is reported together with an empty map.
                            Hashtable<String, String> ht = new Hashtable<>();
                            sendAck(cmd);
                            listener.notifyTransactionResult(r, ht);
                            break;
                        }

                        case 0x1B: {
                            String response = readMultiPartText(cmd);
                            if (response == null)
                                break;

                            listener.notifyConfirmation(response);
                            break;
                        }

                        // The PIN entry status is passed on as the hex of the whole payload.
                        case 0x1D: {
                            String pinStatus = SwipeSupport.toHexString(cmd.getData());
                            sendAck(cmd);
                            listener.notifyPinEntry(pinStatus);
                            break;
                        }

                        case (byte)0x81: {
                            sendAck(cmd);
                            listener.notifyRequestTerminalTime();
                            break;
                        }

                        // Display request: byte 0 selects a DisplayMessage. Codes 0x1C to 0x1E,
                        // and any other code not listed, are acknowledged but show nothing. Byte 0
                        // is read as signed, which does not change the listed codes because all of
                        // them are below 0x80.
                        case 0x21: {
                            int message = cmd.getData()[0];
                            com.bbpos.bb03z.l_2.DisplayText dm;
                            if (message == 0x01) {
                                dm = DisplayMessage.AMOUNT;
                            } else if (message == 0x02) {
                                dm = DisplayMessage.AMOUNT_OK_OR_NOT;
                            } else if (message == 0x03) {
                                dm = DisplayMessage.APPROVED;
                            } else if (message == 0x04) {
                                dm = DisplayMessage.CALL_YOUR_BANK;
                            } else if (message == 0x05) {
                                dm = DisplayMessage.CANCEL_OR_ENTER;
                            } else if (message == 0x06) {
                                dm = DisplayMessage.CARD_ERROR;
                            } else if (message == 0x07) {
                                dm = DisplayMessage.DECLINED;
                            } else if (message == 0x08) {
                                dm = DisplayMessage.ENTER_AMOUNT;
                            } else if (message == 0x09) {
                                dm = DisplayMessage.ENTER_PIN;
                            } else if (message == 0x0A) {
                                dm = DisplayMessage.INCORRECT_PIN;
                            } else if (message == 0x0B) {
                                dm = DisplayMessage.INSERT_CARD;
                            } else if (message == 0x0C) {
                                dm = DisplayMessage.NOT_ACCEPTED;
                            } else if (message == 0x0D) {
                                dm = DisplayMessage.PIN_OK;
                            } else if (message == 0x0E) {
                                dm = DisplayMessage.PLEASE_WAIT;
                            } else if (message == 0x0F) {
                                dm = DisplayMessage.PROCESSING_ERROR;
                            } else if (message == 0x10) {
                                dm = DisplayMessage.REMOVE_CARD;
                            } else if (message == 0x11) {
                                dm = DisplayMessage.USE_CHIP_READER;
                            } else if (message == 0x12) {
                                dm = DisplayMessage.USE_MAG_STRIPE;
                            } else if (message == 0x13) {
                                dm = DisplayMessage.TRY_AGAIN;
                            } else if (message == 0x14) {
                                dm = DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE;
                            } else if (message == 0x15) {
                                dm = DisplayMessage.TRANSACTION_TERMINATED;
                            } else if (message == 0x16) {
                                dm = DisplayMessage.TRY_ANOTHER_INTERFACE;
                            } else if (message == 0x17) {
                                dm = DisplayMessage.ONLINE_REQUIRED;
                            } else if (message == 0x18) {
                                dm = DisplayMessage.PROCESSING;
                            } else if (message == 0x19) {
                                dm = DisplayMessage.WELCOME;
                            } else if (message == 0x1A) {
                                dm = DisplayMessage.PRESENT_ONLY_ONE_CARD;
                            } else if (message == 0x1B) {
                                dm = DisplayMessage.CAPK_LOADING_FAILED;
                            } else if (message == 0x1F) {
                                dm = DisplayMessage.LAST_PIN_TRY;
                            } else {
                                sendAck(cmd);
                                break;
                            }
                            sendAck(cmd);
                            listener.notifyDisplayText(dm);
                            break;
                        }

                        case 0x23: {
                            sendAck(cmd);
                            listener.notifyClearDisplay();
                            break;
                        }

                        case 0x25: {
                            sendAck(cmd);
                            listener.notifyFinalConfirm();
                            break;
                        }

                        // ICC power-on result. An empty payload reports failure. Otherwise the
                        // last byte is a check value over all bytes before it, with the ATR in
                        // bytes 0-9, the ATR length in bytes 10-11, and then data up to the check
                        // byte.
                        case 0x27: {
                            byte[] data = cmd.getData();
                            if (data == null || data.length == 0) {
                                sendAck(cmd);
                                listener.notifyPowerOnIcc(false, "", "", 0);

                            } else {
                                byte[] dataToBeChecked = new byte[data.length - 1];
                                System.arraycopy(data, 0, dataToBeChecked, 0, data.length - 1);
                                if ((int)(data[data.length - 1] & 0xFF) == ChecksumUtil.calculateValue(dataToBeChecked)) {
                                    byte[] atr = new byte[10];
                                    System.arraycopy(data, 0, atr, 0, 10);

                                    // A big-endian length; 0x00 0x0A gives 10.
                                    int atrLen = (int)((data[10] & 0xFF) << 8 | (data[11] & 0xFF));

                                    // Takes every byte from offset 12 up to the check byte; a
                                    // 20-byte payload yields 7 bytes, at offsets 12-18.
                                    byte[] pse = new byte[data.length - 13];
                                    System.arraycopy(data, 12, pse, 0, pse.length);

                                    sendAck(cmd);
                                    listener.notifyPowerOnIcc(true,
                                            SwipeSupport.toHexString(atr),
                                            SwipeSupport.toHexString(pse),
                                            atrLen);
                                } else {
                                    sendAck(cmd);
                                    listener.notifyError(ErrorCode.UNKNOWN, "");
                                }
                            }
                            break;
                        }

                        // ICC power-off: status 0x00 means success and any other value means
                        // failure. The acknowledgement goes out before the callback.
                        case 0x29: {
                            byte status = cmd.getData()[0];
                            sendAck(cmd);
                            if (status == 0x00) {
                                listener.notifyPowerOffIcc(true);
                            } else {
                                listener.notifyPowerOffIcc(false);
                            }
                            break;
                        }

                        // Prompt or response data that ends in a check byte. Byte 0 selects the
                        // receiver (0x21 batch response, 0x1B response), byte 1 is the data
                        // length, and the data starts at byte 2.
                        case 0x77: {
                            byte[] data = cmd.getData();
                            if (data == null || data.length == 0) {
                                sendAck(cmd);
                                listener.notifyPrompt("");
                            } else {
                                byte[] dataToBeChecked = new byte[data.length - 1];
                                System.arraycopy(data, 0, dataToBeChecked, 0, data.length - 1);
                                if ((int)(data[data.length - 1] & 0xFF) == ChecksumUtil.calculateValue(dataToBeChecked)) {
                                    // Copies exactly the declared length starting at byte 2,
                                    // regardless of where the check byte sits.
                                    byte[] promptBytes = new byte[(int)(data[1] & 0xFF)];
                                    System.arraycopy(data, 2, promptBytes, 0, promptBytes.length);
                                    // Acknowledged before the receiver is chosen, so an unknown
                                    // selector still gets an acknowledgement, followed by an
                                    // error.
                                    sendAck(cmd);
                                    if (data[0] == (byte)0x21) {
                                        listener.handleBatchResponse(SwipeSupport.toHexString(promptBytes));
                                    } else if (data[0] == (byte)0x1B) {
                                        listener.handleResponse(SwipeSupport.toHexString(promptBytes));
                                    } else {
                                        listener.notifyError(ErrorCode.UNKNOWN, "");
                                    }
                                } else {
                                    sendAck(cmd);
                                    listener.notifyError(ErrorCode.UNKNOWN, "");
                                }
                            }
                            break;
                        }

                        // ICC data. An empty payload reports failure. Otherwise the paged payload
                        // is reassembled first and then checked as a whole: bytes 0-1 are a
                        // length, the last byte is a check value over all bytes before it, and the
                        // bytes in between are reported as hex.
                        case 0x79: {
                            byte[] data = cmd.getData();
                            if (data == null || data.length == 0) {
                                sendAck(cmd);
                                Object lock = EmvSwipeController.lock;
                                listener.notifyIccData(false, "", 0);

                            } else {
                                String res = readMultiPartText(cmd);
                                // Either this is not the last page yet, or the page was out of
                                // order; readMultiPartText has already answered the device.
                                if (res == null) {
                                    break;
                                }

                                byte[] dataInByte = SwipeSupport.fromHexString(res);

                                byte[] dataToBeChecked = new byte[dataInByte.length - 1];
                                System.arraycopy(dataInByte, 0, dataToBeChecked, 0, dataInByte.length - 1);

                                if ((int)(dataInByte[dataInByte.length - 1] & 0xFF) == ChecksumUtil.calculateValue(dataToBeChecked)) {
                                    int len = (int)((dataInByte[0] & 0xFF) << 8 | (dataInByte[1] & 0xFF));


                                    // Drops the two length bytes and the check byte, so 12
                                    // reassembled bytes yield 9.
                                    byte[] output = new byte[dataInByte.length - 3];
                                    System.arraycopy(dataInByte, 2, output, 0, output.length);
                                    Object lock = EmvSwipeController.lock;
                                    listener.notifyIccData(true, SwipeSupport.toHexString(output), len);
                                } else {
                                    // A failed check is reported without a further
                                    // acknowledgement, because each page was already acknowledged
                                    // when it arrived.
                                    listener.notifyError(ErrorCode.UNKNOWN, "");
                                }
                            }
                            break;
                        }

                        // EMV card data. An empty payload reports failure; otherwise the paged
                        // data is passed on as hex once it is complete.
                        case 0x2D: {
                            byte[] data = cmd.getData();
                            if (data == null || data.length == 0) {
                                sendAck(cmd);
                                listener.notifyEmvCardData(false, "");
                            } else {
                                String emvCardDataString = readMultiPartText(cmd);
                                if (emvCardDataString == null)
                                    break;

                                listener.notifyEmvCardData(true, emvCardDataString);
                            }
                            break;
                        }

                        // NFC status: bytes 0-1 are a length and the rest is passed on as hex. No
                        // check byte is used.
                        case 0x37: {
                            byte[] data = cmd.getData();
                            if (data == null || data.length == 0) {
                                sendAck(cmd);
                                listener.onNfcStatus(false, "", 0);
                            } else {
                                int len = (int)((data[0] & 0xFF) << 8 | (data[1] & 0xFF));
                                byte[] output = new byte[data.length - 2];
                                System.arraycopy(data, 2, output, 0, output.length);
                                sendAck(cmd);
                                listener.onNfcStatus(true, SwipeSupport.toHexString(output), len);
                            }
                            break;
                        }

                        // Audio change: status 0x00 reports true and anything else reports false.
                        case 0x39: {
                            byte status = cmd.getData()[0];
                            if (status == 0x00) {
                                sendAck(cmd);
                                listener.onAudioChanged(true);
                            } else {
                                sendAck(cmd);
                                listener.onAudioChanged(false);
                            }
                            break;
                        }

                        // PIN encryption result: a 10-byte KSN at bytes 0-9 and an 8-byte block at
                        // bytes 10-17, both as hex. A payload under 18 bytes throws into the catch
                        // below.
                        case 0x41: {
                            byte[] output = cmd.getData();
                            byte[] ksn = new byte[10];
                            System.arraycopy(output, 0, ksn, 0, 10);
                            byte[] epb = new byte[8];
                            System.arraycopy(output, 10, epb, 0, 8);
                            sendAck(cmd);
                            Hashtable<String, String> ht = new Hashtable<>();
                            ht.put("epb", SwipeSupport.toHexString(epb));
                            ht.put("ksn", SwipeSupport.toHexString(ksn));
                            listener.notifyEncryptPinResult(true, ht);
                            break;
                        }

                        // Encrypted data in pages, each ending in a check byte over that page. A
                        // one-byte payload is reported as a communication error.
                        case 0x43: {
                            byte[] output = cmd.getData();

                            if (output.length == 1) {
                                sendAck(cmd);
                                listener.notifyError(ErrorCode.COMM_ERROR, "");
                            } else {
                                byte[] dataToBeChecked = new byte[output.length - 1];
                                System.arraycopy(output, 0, dataToBeChecked, 0, output.length - 1);
                                // The page is checked here before it goes to
                                // readEncryptedMultiPart, which acknowledges accepted pages
                                // itself. A failed check is acknowledged here and reported as an
                                // unknown error.
                                if ((int)(output[output.length - 1] & 0xFF) == ChecksumUtil.calculateValue(dataToBeChecked)) {
                                    String res = readEncryptedMultiPart(cmd);
                                    if (res != null) {
                                        // The complete result starts with a 20-character KSN, and
                                        // everything after it is the encrypted data.
                                        String ksn = res.substring(0, 20);
                                        String data = res.substring(20);
                                        Hashtable<String, String> ht = new Hashtable<>();
                                        ht.put("ksn", ksn);
                                        ht.put("encData", data);
                                        listener.notifyEncryptDataResult(true, ht);
                                    } else {
                                        // For any null result, whether an intermediate page or a
                                        // rejected one, a helper thread waits 100 ms and then
                                        // calls sendEmvData(null). The wait runs on that thread,
                                        // so handleMessage returns at once.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Thread.sleep(100);
                                                } catch (InterruptedException e) {
                                                }

                                                listener.sendEmvData(null);
                                            }
                                        }).start();
                                    }
                                } else {
                                    sendAck(cmd);
                                    listener.notifyError(ErrorCode.UNKNOWN, "");
                                }
                            }
                            break;
                        }

                        // A generic message: the payload as hex, or an empty string when there is
                        // no payload.
                        case 0x45: {
                            byte[] data = cmd.getData();
                            String message = "";
                            if (data != null && data.length > 0) {
                                message = SwipeSupport.toHexString(data);
                            }
                            sendAck(cmd);
                            listener.notifyMessage(message);
                            break;
                        }

                        // Terminal-setting update status: values 0x00-0x03 map to TlvStatus
                        // values, and any other value reports an unknown error after the
                        // acknowledgement.
                        case 0x47: {
                            byte status = cmd.getData()[0];
                            sendAck(cmd);
                            if (status == 0x00) {
                                listener.notifyTerminalUpdate(TlvStatus.SUCCESS);
                            } else if (status == 0x01) {
                                listener.notifyTerminalUpdate(TlvStatus.TAG_NOT_FOUND);
                            } else if (status == 0x02) {
                                listener.notifyTerminalUpdate(TlvStatus.LENGTH_INCORRECT);
                            } else if (status == 0x03) {
                                listener.notifyTerminalUpdate(TlvStatus.TLV_INCORRECT);
                            } else {
                                listener.notifyError(ErrorCode.UNKNOWN, "");
                            }
                            break;
                        }

                        // Terminal-setting read: status 0x00 is followed by the value bytes, which
                        // are reported as hex. Unlike type 0x47, status 0x02 here maps to
                        // TLV_INCORRECT.
                        case 0x49: {
                            byte status = cmd.getData()[0];
                            if (status == 0x00) {
                                byte[] data = new byte[cmd.getData().length - 1];
                                System.arraycopy(cmd.getData(), 1, data, 0, data.length);
                                String getterResult = SwipeSupport.toHexString(data);
                                sendAck(cmd);
                                listener.notifyTerminalSetting(TlvStatus.SUCCESS, getterResult);
                            } else if (status == 0x01) {
                                sendAck(cmd);
                                listener.notifyTerminalSetting(TlvStatus.TAG_NOT_FOUND, "");
                            } else if (status == 0x02) {
                                sendAck(cmd);
                                listener.notifyTerminalSetting(TlvStatus.TLV_INCORRECT, "");
                            } else {
                                sendAck(cmd);
                                listener.notifyError(ErrorCode.UNKNOWN, "");
                            }
                            break;
                        }

                        // The payload is compared with AckNotifier.EXPECTED_RESPONSE, and the
                        // outcome goes to AckNotifier. No acknowledgement is sent for this type.
                        case 0x4B: {
                            byte[] data = cmd.getData();
                            if (bytesEqual(data, AckNotifier.EXPECTED_RESPONSE)) {
                                AckNotifier.notifyResult(true);
                            } else {
                                AckNotifier.notifyResult(false);
                            }
                            break;
                        }

                        // Version bytes for storeDeviceInfo. Three bytes are read from offset 0
                        // when the subtype's high bit is clear, or from offset 2 when it is set,
                        // which needs five bytes. No acknowledgement is sent, and a payload that
                        // is too short gets a status byte.
                        case 0x51: {
                            byte[] data = cmd.getData();
                            byte[] versionByte = new byte[3];
                            if ((int)(cmd.getSubtype() & 0x80) == 0) {
                                if (data.length >= 3) {
                                    System.arraycopy(data, 0, versionByte, 0, 3);
                                    listener.storeDeviceInfo(versionByte);
                                } else {
                                    listener.sendStatusByte(command);
                                }
                            } else {
                                if (data.length >= 5) {
                                    System.arraycopy(data, 2, versionByte, 0, 3);
                                    listener.storeDeviceInfo(versionByte);
                                } else {
                                    listener.sendStatusByte(command);
                                }
                            }
                            break;
                        }

                        // NFC data. Fewer than two bytes means no response. Otherwise bytes 0-1
                        // are a length and the rest is data, except that a single data byte 01 or
                        // 02 with a length of 1 is a status code rather than data.
                        case 0x3B: {
                            byte[] data = cmd.getData();
                            if (data == null || data.length == 0 || data.length == 1) {
                                sendAck(cmd);
                                listener.onNfcDataResult(IccPowerStatus.NO_RESPONSE, "", 0);
                            } else {
                                int len = (int)((data[0] & 0xFF) << 8 | (data[1] & 0xFF));
                                byte[] atr = new byte[data.length - 2];
                                System.arraycopy(data, 2, atr, 0, data.length - 2);
                                sendAck(cmd);
                                String atrString = SwipeSupport.toHexString(atr);
                                if (atrString.equals("01") && len == 1) {
                                    listener.onNfcDataResult(IccPowerStatus.NO_RESPONSE, "", 0);
                                } else if (atrString.equals("02") && len == 1) {
                                    listener.onNfcDataResult(IccPowerStatus.NOT_YET_POWER_ON, "", 0);
                                } else {
                                    listener.onNfcDataResult(IccPowerStatus.SUCCESS, SwipeSupport.toHexString(atr), len);
                                }
                            }
                            break;
                        }

                        // Reported through onFelicaDataResult, like type 0x3B but with a trailing
                        // check byte, and no branch sends an acknowledgement. On success the
                        // reported hex includes the two length bytes, because it is built from
                        // everything before the check byte.
                        case 0x3D: {
                            byte[] data = cmd.getData();
                            if (data == null || data.length == 0) {
                                listener.onFelicaDataResult(IccPowerStatus.NO_RESPONSE, "");
                            } else if (data.length == 1) {
                                listener.onFelicaDataResult(IccPowerStatus.NO_RESPONSE, "");
                            } else {
                                byte[] dataToBeChecked = new byte[data.length - 1];
                                System.arraycopy(data, 0, dataToBeChecked, 0, data.length - 1);
                                if ((int)(data[data.length - 1] & 0xFF) == ChecksumUtil.calculateValue(dataToBeChecked)) {
                                    int len = (int)((dataToBeChecked[0] & 0xFF) << 8 | (dataToBeChecked[1] & 0xFF));
                                    byte[] atr = new byte[dataToBeChecked.length - 2];
                                    System.arraycopy(dataToBeChecked, 2, atr, 0, dataToBeChecked.length - 2);

                                    String atrString = SwipeSupport.toHexString(atr);
                                    if (atrString.equals("01") && len == 1) {
                                        listener.onFelicaDataResult(IccPowerStatus.NO_RESPONSE, "");
                                    } else if (atrString.equals("02") && len == 1) {
                                        listener.onFelicaDataResult(IccPowerStatus.NOT_YET_POWER_ON, "");
                                    } else {
                                        listener.onFelicaDataResult(IccPowerStatus.SUCCESS, SwipeSupport.toHexString(dataToBeChecked));
                                    }
                                } else {
                                    listener.notifyError(ErrorCode.UNKNOWN, "");
                                }
                            }
                            break;
                        }

                        // KSN query; an empty payload reports null. Layout: PIN KSN at 0-9, track
                        // KSN at 10-19, EMV KSN at 20-29 and a 12-byte UID at 30-41. A fixed
                        // 10-byte CSN at 42-51 and a length-prefixed CSN from byte 52 follow when
                        // present.
                        case (byte)0x2B: {
                            byte[] responseData = cmd.getData();
                            if (responseData == null || responseData.length == 0) {
                                sendAck(cmd);
                                listener.notifyKsn(null);
                                break;
                            }

                            Hashtable<String, String> ht = new Hashtable<>();

                            byte[] pinKsnByte = new byte[10];
                            byte[] msrKsnByte = new byte[10];
                            byte[] emvKsnByte = new byte[10];
                            byte[] csnByte = new byte[12];
                            System.arraycopy(responseData, 0, pinKsnByte, 0, pinKsnByte.length);
                            System.arraycopy(responseData, 10, msrKsnByte, 0, msrKsnByte.length);
                            System.arraycopy(responseData, 20, emvKsnByte, 0, emvKsnByte.length);
                            System.arraycopy(responseData, 30, csnByte, 0, csnByte.length);
                            String pinKsn = SwipeSupport.toHexString(pinKsnByte);
                            String msrKsn = SwipeSupport.toHexString(msrKsnByte);
                            String emvKsn = SwipeSupport.toHexString(emvKsnByte);

                            // The same PIN KSN rebuild as in the device-info reply. A PIN KSN
                            // starting 888888, with a track KSN starting 8001 to 8008, becomes the
                            // track KSN's first four characters, then 01, then the PIN KSN from
                            // its seventh character.
                            if (pinKsn.startsWith("888888"))
                            {
                                if (msrKsn.startsWith("8001") ||
                                        msrKsn.startsWith("8002") ||
                                        msrKsn.startsWith("8003") ||
                                        msrKsn.startsWith("8004") ||
                                        msrKsn.startsWith("8005") ||
                                        msrKsn.startsWith("8006") ||
                                        msrKsn.startsWith("8007") ||
                                        msrKsn.startsWith("8008")) {
                                    pinKsn = msrKsn.substring(0, 4) + "01" + pinKsn.substring(6);
                                }
                            }

                            String csn = "";
                            if (responseData.length >= 52) {
                                byte[] csnByte1 = new byte[10];
                                System.arraycopy(responseData, 42, csnByte1, 0, csnByte1.length);
                                csn = SwipeSupport.toHexString(csnByte1);
                            }

                            // Byte 52 is the length of the variable CSN. When the data is long
                            // enough, the CSN read from byte 53 replaces the fixed one; otherwise
                            // the fixed one stays.
                            if (responseData.length >= 53) {
                                int csnName = responseData[52];
                                if (responseData.length >= 53 + csnName) {
                                    byte[] csnByte1 = new byte[csnName];
                                    System.arraycopy(responseData, 53, csnByte1, 0, csnByte1.length);
                                    csn = SwipeSupport.toHexString(csnByte1);
                                }
                            }
                            ht.put("pinKsn", pinKsn);
                            ht.put("trackKsn", msrKsn);
                            ht.put("emvKsn", emvKsn);
                            ht.put("uid", SwipeSupport.toHexString(csnByte));
                            ht.put("csn", csn);

                            sendAck(cmd);

                            listener.notifyKsn(ht);
                            break;
                        }

                        // More paged data types with no FF61 check: 0x4D and 0x93 go to
                        // notifyBatchData, and 0x95 and 0x97 go to notifyOnlineProcess.
                        case 0x4D: {
                            String response = readMultiPartText(cmd);
                            if (response == null)
                                break;

                            listener.notifyBatchData(response);
                            break;
                        }

                        case (byte)0x95: {
                            String response = readMultiPartText(cmd);
                            if (response == null)
                                break;

                            listener.notifyOnlineProcess(response);
                            break;
                        }

                        case (byte)0x97: {
                            String response = readMultiPartText(cmd);
                            if (response == null)
                                break;

                            listener.notifyOnlineProcess(response);
                            break;
                        }

                        case (byte)0x93: {
                            String response = readMultiPartText(cmd);
                            if (response == null)
                                break;

                            listener.notifyBatchData(response);
                            break;
                        }

                        // CAPK list: the paged hex is parsed as TLV, and each FF8242 entry,
                        // including those inside FF8241 groups, becomes a Capk.
                        case 0x61: {
                            String response = readMultiPartText(cmd);
                            if (response == null)
                                break;

                            List<TlvNode> tlvList = TlvUtils.findHexTagList(response);
                            List<Capk> result = parseCardInfos(tlvList);
                            listener.notifyCapkList(result);
                            break;
                        }

                        // CAPK detail: parsed like the list, but only the first Capk is reported,
                        // or null when none was found.
                        case 0x65: {
                            String response = readMultiPartText(cmd);
                            if (response == null)
                                break;

                            List<TlvNode> tlvList = TlvUtils.findHexTagList(response);
                            ArrayList<Capk> result = (ArrayList) parseCardInfos(tlvList);
                            if (result.size() > 0) {
                                listener.notifyCapkDetail(result.get(0));
                            } else {
                                listener.notifyCapkDetail(null);
                            }
                            break;
                        }

                        // CAPK location: the payload, which is not paged, is parsed as TLV and the
                        // value of tag DF824A is reported. An empty payload or a null value
                        // reports an empty string.
                        case 0x67: {
                            if (cmd.getData() == null || cmd.getData().length == 0) {
                                sendAck(cmd);
                                listener.notifyCapkLocation("");

                            } else {
                                String hexString = SwipeSupport.toHexString(cmd.getData());
                                List<TlvNode> tlvList = TlvUtils.findHexTagList(hexString);
                                String capkLocation = TlvUtils.findTagBinary(tlvList, "DF824A").value;
                                if (capkLocation == null) {
                                    sendAck(cmd);
                                    listener.notifyCapkLocation("");
                                } else {
                                    sendAck(cmd);
                                    listener.notifyCapkLocation(capkLocation);
                                }
                            }
                            break;
                        }

                        // CAPK update result. The acknowledgement is sent before the status byte
                        // is read, so an empty payload is acknowledged and then handled by the
                        // catch.
                        case 0x69: {
                            sendAck(cmd);
                            byte status = cmd.getData()[0];
                            if (status == 0x00) {
                                listener.notifyUpdateCapkResult(true);
                            } else {
                                listener.notifyUpdateCapkResult(false);
                            }
                            break;
                        }

                        // EMV report list: each FF8240 entry becomes one map entry, keyed by its
                        // DF24 value with its 9F06 value as the value.
                        case 0x6B: {
                            String response = readMultiPartText(cmd);
                            if (response == null)
                                break;

                            List<TlvNode> tlvList = TlvUtils.findHexTagList(response);
                            Hashtable<String, String> result = parseTagTable(tlvList);
                            listener.notifyEmvReportList(result);
                            break;
                        }

                        case 0x6D: {
                            String response = readMultiPartText(cmd);
                            if (response == null)
                                break;

                            listener.notifyEmvReport(response);
                            break;
                        }

                        // Device event, reported with no acknowledgement and no payload.
                        case 0x4E: {
                            listener.notifyDeviceEvent();
                            break;
                        }

                        // Any other type is handled on a new thread, so handleMessage returns and
                        // releases its lock before that work starts, and no acknowledgement is
                        // sent. Only payloads starting with 0x50 0x01 are acted on, and exceptions
                        // in that thread are discarded.
                        default: {
                            byte[] response = cmd.getData();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (response[0] == 0x50 && response[1] == 0x01) {
                                            byte[] dataToBeChecked = new byte[response.length - 1];
                                            System.arraycopy(response, 0, dataToBeChecked, 0, response.length - 1);
                                            // First check: the last byte against the checksum of
                                            // everything before it. On a mismatch a CRC error is
                                            // reported, and the waiter below is still released.
                                            if (ChecksumUtil.checksum(dataToBeChecked) != response[response.length - 1]) {
                                                listener.notifyError(ErrorCode.CRC_ERROR, "");
                                            } else {
                                                if (response.length > 2 && response[0] == 0x50 && response[1] == 0x01 && response.length >= 5) {
                                                    // Bytes 3-4 give the length of a TLV body that
                                                    // starts at byte 5. A second check byte follows the
                                                    // body at offset length plus 5, so the payload needs
                                                    // at least length plus 6 bytes. For a length of 10,
                                                    // the body is bytes 5-14 and the check byte is byte
                                                    // 15.
                                                    int dataInBytesLengthBak = (int) ((response[3] & 0xFF) << 8 | (response[4] & 0xFF));

                                                    if (response.length >= dataInBytesLengthBak + 6) {
                                                        dataToBeChecked = new byte[dataInBytesLengthBak + 5];
                                                        System.arraycopy(response, 0, dataToBeChecked, 0, dataToBeChecked.length);

                                                        if ((byte) (ChecksumUtil.checksum(dataToBeChecked)) == response[dataInBytesLengthBak + 5]) {
                                                            byte[] dataInBytes = new byte[dataInBytesLengthBak];
                                                            System.arraycopy(response, 5, dataInBytes, 0, dataInBytesLengthBak);

                                                            byte[] seed = SwipeSupport.SEED;
                                                            // Tags D7, D3, D4 and DF3A fill the map keys
                                                            // firmwareVersion, productId, packetFormatId and
                                                            // maxSendPacketSize.
                                                            List<TlvNode> tlvList = TlvUtils.findHexTagList(ByteUtil.encode(dataInBytes));
                                                            String firmwareVersion = TlvUtils.findTagBinary(tlvList, "D7").value;
                                                            String deviceModel = TlvUtils.findTagBinary(tlvList, "D3").value;
                                                            String encodingScheme = TlvUtils.findTagBinary(tlvList, "D4").value;
                                                            String limitNumberBytes = TlvUtils.findTagBinary(tlvList, "DF3A").value;
                                                            Hashtable<String, String> ht = new Hashtable<>();
                                                            ht.put("firmwareVersion", firmwareVersion);
                                                            ht.put("productId", deviceModel);
                                                            ht.put("packetFormatId", encodingScheme);
                                                            ht.put("maxSendPacketSize", limitNumberBytes);

                                                            EmvSwipeController controller = listener;
                                                            // With no listener this throws, and the thread ends
                                                            // in the discarded catch before anything is posted
                                                            // or the waiter is released.
                                                            Objects.requireNonNull(controller);
                                                            // The driver reference is cleared before posting, so
                                                            // the wait below ends only after DeviceInfoTask has
                                                            // set a new driver and readyCallback reports ready.
                                                            EmvSwipeController.deviceDriver = null;
                                                            ReadyCallback readyCallback = new ReadyCallback(controller);
                                                            EmvSwipeController.mainHandler.post(new DeviceInfoTask(controller, readyCallback, ht));
                                                            // wait until the posted task has set up the driver and reported readiness
                                                            while (EmvSwipeController.deviceDriver == null || !readyCallback.ready) {
                                                                try {
                                                                    Thread.sleep(10);
                                                                } catch (InterruptedException ie) {
                                                                    ie.printStackTrace();
                                                                }
                                                            }

                                                            // A further fixed 500 ms pause follows readiness
                                                            // before the waiter is released.
                                                            try {
                                                                Thread.sleep(500);
                                                            } catch (InterruptedException ie) {
                                                                ie.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // Releases one thread waiting on
                                            // EmvSwipeController.lock and leaves an empty
                                            // deviceResponse. For a 0x50 0x01 payload this line
                                            // runs whether or not the checks passed, unless an
                                            // exception ends the thread first.
                                            EmvSwipeController.deviceResponse = new byte[0];
                                            Object lock = EmvSwipeController.lock;
                                            synchronized (lock) {
                                                lock.notify();
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }).start();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception thrown on this thread while decoding is printed and answered with a
            // status byte for the message type instead of an acknowledgement. Exceptions in the
            // helper threads never reach this catch.
            e.printStackTrace();
            listener.sendStatusByte(command);
        }
	}

    /**
     * Builds Capk objects from a TLV list. Each FF8242 node becomes one Capk filled from its
     * children. Each FF8241 node is a group whose children are parsed recursively and appended in
     * order. Other top-level tags and unknown child tags are skipped, and an empty list gives an
     * empty result.
     */
    public final List<Capk> parseCardInfos(List<TlvNode> list)
    {
        List<Capk> result = new ArrayList<>();

        for(int i = 0; i < list.size();i++)
        {
            TlvNode tlv = list.get(i);
            if(tlv.tag.equalsIgnoreCase("FF8242"))
            {
                List<TlvNode> childList = tlv.children;
                Capk capk = new Capk();
                for(int j = 0; j < childList.size(); j++)
                {
                    TlvNode childTlv = childList.get(j);
                    if(childTlv.tag.equalsIgnoreCase("DF824A"))
                    {
                        capk.location = childTlv.value;
                    }
                    else if(childTlv.tag.equalsIgnoreCase("DF824B"))
                    {
                        capk.tagDf824b = childTlv.value;
                    }
                    else if(childTlv.tag.equalsIgnoreCase("DF824D"))
                    {
                        capk.tagDf824d = childTlv.value;
                        // Keeps only the first six characters of the DF824D value.
                        if(capk.tagDf824d.length() > 6)
                            capk.tagDf824d = capk.tagDf824d.substring(0, 6);
                    }
                    else if(childTlv.tag.equalsIgnoreCase("DF824E"))
                    {
                        capk.tagDf824e = childTlv.value;
                    }
                    else if(childTlv.tag.equalsIgnoreCase("DF824F"))
                    {
                        capk.tagDf824f = childTlv.value;
                    }
                    else if(childTlv.tag.equalsIgnoreCase("DF8250"))
                    {
                        capk.tagDf8250 = childTlv.value;
                    }
                    else if(childTlv.tag.equalsIgnoreCase("9F22"))
                    {
                        capk.index = childTlv.value;
                        // Keeps only the last two characters of the 9F22 value, so "0092" becomes
                        // "92".
                        if(capk.index.length() > 2)
                            capk.index = capk.index.substring(capk.index.length() - 2, capk.index.length());
                    }
                }

                // Added even if no child matched, which leaves a Capk with default fields.
                result.add(capk);
            }
            else if(tlv.tag.equalsIgnoreCase("FF8241"))
            {
                result.addAll(parseCardInfos(tlv.children));
            }
        }
        return result;
    }

    /**
     * Records this message as the last acknowledged one, which the resend check in handleMessage
     * compares against. It then queues an acknowledgement with the same type and a zero second
     * byte on the shared transport layer. The payload is stored by reference, not copied.
     */
    public final void sendAck(DataApduCommand cmd) {
        byte command = lastCommand = cmd.getType();
        lastPayload = cmd.data;
        // The fields above are updated before this check, so with no listener they change even
        // though nothing is queued.
        Objects.requireNonNull(listener);
        EmvSwipeController.transportLayer.enqueue(new KeyedApduCommand(command, (byte)0x00));
    }

    /**
     * Compares two arrays element by element. Two nulls are equal, a null and a non-null are never
     * equal, arrays of different lengths differ, and two empty arrays are equal.
     */
    public final boolean bytesEqual(byte[] a, byte[] b) {
        if (a == null && b == null) {
            return true;
        } else if (a == null && b != null) {
            return false;
        } else if (a != null && b == null) {
            return false;
        }

        if (a.length != b.length) {
            return false;
        }

        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Collects one page of a paged payload: byte 0 is the page count, byte 1 the 1-based page
     * number, and the page body follows. Page 1 clears the buffer and counter. Accepted pages are
     * acknowledged, and the last one returns the whole buffer as hex, so a count of 3 returns
     * null, null, then the result. A count of 1 finishes on the first page.
     */
    public final String readMultiPartText(DataApduCommand cmd) {
        byte[] data = cmd.data;
        int numPages = data[0] & 0xFF;
        int page = data[1] & 0xFF;

        if (page == 1) {
            pageBuffer.reset();
            expectedPage = 0;
        }

        // A page that is not the next expected one, including a repeat of the previous page, gets
        // a status byte and no acknowledgement, and the buffer keeps what it already holds.
        if ((expectedPage + 1) != page) {
            listener.sendStatusByte(cmd.getType());
            return null;
        }

        // Appends everything after the two header bytes; a two-byte page adds nothing but still
        // counts as a page.
        pageBuffer.write(data, 2, data.length - 2);
        expectedPage += 1;
        sendAck(cmd);
        // Finishes on the page whose number equals the count. The buffer is not cleared here; it
        // is cleared at the next page 1.
        if (page == numPages) {
            byte[] pages = pageBuffer.toByteArray();
            byte[] seed = SwipeSupport.SEED;
            return ByteUtil.encode(pages);
        }
        return null;
    }

    /**
     * Builds a map from FF8240 entries, keyed by the DF24 child's value with the 9F06 child's
     * value as the value. A missing child leaves an empty string in its place, and a repeated key
     * keeps the last entry.
     */
    public final Hashtable<String, String> parseTagTable(List<TlvNode> list)
    {
        Hashtable<String, String> result = new Hashtable<>();
        for(int i = 0; i < list.size(); i++)
        {
            TlvNode tlv = list.get(i);
            if(tlv.tag.equalsIgnoreCase("FF8240"))
            {
                List<TlvNode> childList = tlv.children;
                String tag = "";
                String len = "";
                for(int j = 0; j < childList.size(); j++)
                {
                    TlvNode childTlv = childList.get(j);
                    if(childTlv.tag.equalsIgnoreCase("DF24"))
                    {
                        tag = childTlv.value;
                    }
                    else if(childTlv.tag.equalsIgnoreCase("9F06"))
                    {
                        len = childTlv.value;
                    }
                }

                result.put(tag, len);
            }
        }
        return result;
    }

    /**
     * Pages data the same way as readMultiPartText, except that the last byte of each page is a
     * check byte. It is dropped before the header and body are read, so only the bytes between the
     * header and the check byte are collected. The caller verifies that byte before calling.
     */
    public final String readEncryptedMultiPart(DataApduCommand cmd) {
        byte[] dataInByte = cmd.data;

        // Drops the trailing check byte, so a 10-byte page leaves 8 bytes, of which bytes 2-7 are
        // the body.
        byte[] dataToBeChecked = new byte[dataInByte.length - 1];
        System.arraycopy(dataInByte, 0, dataToBeChecked, 0, dataToBeChecked.length);

        // The header is read from the trimmed copy, so the check byte never reaches the buffer.
        int numPages = dataToBeChecked[0] & 0xFF;
        int page = dataToBeChecked[1] & 0xFF;

        if (page == 1) {
            pageBuffer.reset();
            expectedPage = 0;
        }

        if ((expectedPage + 1) != page) {
            listener.sendStatusByte(cmd.getType());
            return null;
        }

        pageBuffer.write(dataToBeChecked, 2, dataToBeChecked.length - 2);
        expectedPage += 1;
        sendAck(cmd);
        if (page == numPages) {
            byte[] data = pageBuffer.toByteArray();
            byte[] seed = SwipeSupport.SEED;
            return ByteUtil.encode(data);
        }
        return null;
    }

    /**
     * Forgets the last acknowledged message, so the next message counts as a resend only if it has
     * type 0x00 and a null payload. Page state is left as it is.
     */
    public void reset() {
        lastCommand = (byte)0x00;
        lastPayload = null;
    }

    /**
     * Parses a swipe record into string fields, choosing a layout by the format byte at offset 0.
     * Each format has its own fixed or bitmap-driven layout. Fields a format does not carry stay
     * empty, and an unrecognised format byte leaves every field empty. Reading past the end of a
     * short record throws into handleMessage's catch.
     */
    public class CardInfo {
        public String formatId = "";
        public String maskedPan = "";
        public String pan = "";
        public String expiryDate = "";
        public String cardholderName = "";
        public String ksn = "";
        public String serviceCode = "";
        public String track1Length = ""; // integer
        public String track2Length = "";
        public String track3Length = "";
        /**
         * Hex of the combined track block, set by formats 0x16 and 0x36. The other formats fill
         * the per-track fields instead.
         */
        public String encTracks = "";
        public String encTrack1 = "";
        public String encTrack2 = "";
        public String encTrack3 = "";
        public String partialTrack = "";
        public String productType = "";
        /**
         * Set only by format 0x61, from its parsed tag map.
         */
        public String finalMessage = "";
        public String randomNumber = "";
        public String encWorkingKey = "";

        private CardInfo(byte[] transData) {
            // Format 0x16: PAN length at byte 1, leading and trailing PAN digits at bytes 2-3 and
            // 4-5, expiry at 6-7, 26 bytes of partial track at 8-33, KSN at 34-43 and a 64-byte
            // track block at 44-107.
            if (transData[0] == 0x16) {
                // This format ID is the decimal value "22", whereas the other formats use the hex
                // byte.
                formatId = StringUtil.builder("").append(transData[0] & 0xFF).toString();

                int panLength = transData[1] & 0xFF;

                byte[] panBytes = new byte[2];
                System.arraycopy(transData, 2, panBytes, 0, 2);
                byte[] seed = SwipeSupport.SEED;
                String panFirstDigits = ByteUtil.encode(panBytes);

                byte[] panBytes2 = new byte[2];
                System.arraycopy(transData, 4, panBytes2, 0, 2);
                String panLastDigits = ByteUtil.encode(panBytes2);

                maskedPan = panFirstDigits;
                // Fills the middle with X so the masked PAN reaches the declared length. With a
                // length of 16 and four-character ends, 8 X's go in between; when the ends already
                // reach the length, no X is added.
                for (int i = 0; i < panLength - panFirstDigits.length() - panLastDigits.length(); i++) {
                    maskedPan = StringUtil.join(new StringBuilder(), maskedPan, "X");
                }
                maskedPan = StringUtil.join(new StringBuilder(), maskedPan, panLastDigits);

                byte[] expiryDateBytes = new byte[2];
                System.arraycopy(transData, 6, expiryDateBytes, 0, 2);
                expiryDate = ByteUtil.encode(expiryDateBytes);

                byte[] cardholderNameBytes = new byte[26];
                // The name is the partial track up to the first '^', or the whole partial track
                // when there is no '^'.
                partialTrack = StringUtil.copyToString(transData, 8, cardholderNameBytes, 0, 26, cardholderNameBytes);
                int index = partialTrack.indexOf("^");
                if (index > -1) {
                    cardholderName = partialTrack.substring(0, index);
                } else {
                    cardholderName = partialTrack;
                }

                byte[] ksnBytes = new byte[10];
                System.arraycopy(transData, 34, ksnBytes, 0, 10);
                ksn = ByteUtil.encode(ksnBytes);

                byte[] encTracksBytes = new byte[64];
                System.arraycopy(transData, 44, encTracksBytes, 0, 64);
                encTracks = ByteUtil.encode(encTracksBytes);
            } else if (transData[0] == 0x54) {
                formatId = StringUtil.builder("").append(SwipeSupport.toHexByte(transData[0])).toString();

                byte flag = transData[2];
                int index = 3;

                if ((flag & 0x80) != 0) { // 1000 0000
                    // The PAN block is a length byte, three bytes of leading digits and two bytes
                    // of trailing digits: six bytes in all.
                    int panLength = transData[index] & 0xFF;
                    index += 1;

                    byte[] panBytes = new byte[3];
                    System.arraycopy(transData, index, panBytes, 0, 3);
                    String firstDigits = ByteUtil.encode(panBytes);

                    byte[] panBytes2 = new byte[2];
                    System.arraycopy(transData, index + 3, panBytes2, 0, 2);
                    String lastDigits = ByteUtil.encode(panBytes2);

                    maskedPan = firstDigits;
                    for (int i = 0; i < panLength - firstDigits.length() - lastDigits.length(); i++) {
                        maskedPan = StringUtil.join(new StringBuilder(), maskedPan, "X");
                    }
                    maskedPan = StringUtil.join(new StringBuilder(), maskedPan, lastDigits);
                    index += 5;
                }
                if ((flag & 0x40) != 0) { // 0100 0000
                    byte[] expiryDateBytes = new byte[2];
                    System.arraycopy(transData, index, expiryDateBytes, 0, 2);
                    expiryDate = ByteUtil.encode(expiryDateBytes);
                    index += 2;
                }
                if ((flag & 0x20) != 0) { // 0010 0000
                    byte[] cardholderNameBytes = new byte[26];
                    cardholderName = StringUtil.copyToString(transData, index, cardholderNameBytes, 0, 26, cardholderNameBytes);
                    index += 26;
                }
                if ((flag & 0x10) != 0) { // 0001 0000
                    byte[] ksnBytes = new byte[10];
                    System.arraycopy(transData, index, ksnBytes, 0, 10);
                    ksn = ByteUtil.encode(ksnBytes);
                    index += 10;
                }
                if ((flag & 0x08) != 0) { // 0000 1000
                    byte[] serviceCodeBytes = new byte[2];
                    System.arraycopy(transData, index, serviceCodeBytes, 0, 2);
                    // Drops the first character of the encoded two bytes.
                    serviceCode = ByteUtil.encode(serviceCodeBytes).substring(1);
                    index += 2;
                }
                if ((flag & 0x04) != 0) { // 0000 0100
                    byte[] track1Bytes = new byte[64];
                    System.arraycopy(transData, index, track1Bytes, 0, 64);
                    encTrack1 = ByteUtil.encode(track1Bytes);
                    index += 64;
                }
                if ((flag & 0x02) != 0) { // 0000 0010
                    byte[] track2Bytes = new byte[24];
                    System.arraycopy(transData, index, track2Bytes, 0, 24);
                    encTrack2 = ByteUtil.encode(track2Bytes);
                    index += 24;
                }
                if ((flag & 0x01) != 0) { // 0000 0001
                    byte[] track3Bytes = new byte[56];
                    System.arraycopy(transData, index, track3Bytes, 0, 56);
                    encTrack3 = ByteUtil.encode(track3Bytes);
                }
            } else if (transData[0] == 0x36) {
                formatId = StringUtil.builder("").append(SwipeSupport.toHexByte(transData[0])).toString();

                int panLength = transData[1] & 0xFF;

                byte[] panBytes = new byte[3];
                System.arraycopy(transData, 2, panBytes, 0, 3);
                String panFirstDigits = ByteUtil.encode(panBytes);

                byte[] panBytes2 = new byte[2];
                System.arraycopy(transData, 5, panBytes2, 0, 2);
                String panLastDigits = ByteUtil.encode(panBytes2);

                maskedPan = panFirstDigits;
                for (int i = 0; i < panLength - panFirstDigits.length() - panLastDigits.length(); i++) {
                    maskedPan = StringUtil.join(new StringBuilder(), maskedPan, "X");
                }
                maskedPan = StringUtil.join(new StringBuilder(), maskedPan, panLastDigits);

                byte[] expiryDateBytes = new byte[2];
                System.arraycopy(transData, 7, expiryDateBytes, 0, 2);
                expiryDate = ByteUtil.encode(expiryDateBytes);

                byte[] cardholderNameBytes = new byte[26];
                cardholderName = StringUtil.copyToString(transData, 9, cardholderNameBytes, 0, 26, cardholderNameBytes);

                byte[] ksnBytes = new byte[10];
                System.arraycopy(transData, 35, ksnBytes, 0, 10);
                ksn = ByteUtil.encode(ksnBytes);

                // A length byte of 0xFF means no track and is reported as 0.
                int track2EncLength = (transData[45] == (byte)0xFF) ? 0 : (transData[45] & 0xFF);
                int track3EncLength = (transData[46] == (byte)0xFF) ? 0 : (transData[46] & 0xFF);

                track2Length = StringUtil.concat("", track2EncLength);
                track3Length = StringUtil.concat("", track3EncLength);

                byte[] trackDataBytes = new byte[120];
                System.arraycopy(transData, 47, trackDataBytes, 0, 120);
                encTracks = ByteUtil.encode(trackDataBytes);
            } else if (transData[0] == 0x46) {
                formatId = StringUtil.builder("").append(SwipeSupport.toHexByte(transData[0])).toString();

                int panLength = transData[1] & 0xFF;

                byte[] panBytes = new byte[10];
                System.arraycopy(transData, 2, panBytes, 0, 10);
                pan = ByteUtil.encode(panBytes).substring(0, panLength);

                byte[] expiryDateBytes = new byte[2];
                System.arraycopy(transData, 12, expiryDateBytes, 0, 2);
                expiryDate = ByteUtil.encode(expiryDateBytes);

                byte[] ksnBytes = new byte[10];
                System.arraycopy(transData, 14, ksnBytes, 0, 10);
                ksn = ByteUtil.encode(ksnBytes);

                track2Length = StringUtil.builder("").append(transData[24] & 0xFF).toString();
                track3Length = StringUtil.builder("").append(transData[25] & 0xFF).toString();

                byte[] track1Bytes = new byte[40];
                encTrack2 = StringUtil.copyToString(transData, 26, track1Bytes, 0, 40, track1Bytes);
                // Keeps (padding + 1) * 2 characters, where padding is half the track length
                // rounded up. A length of 37 gives 19, so 40 characters are kept.
                int padding = ((transData[24] & 0xFF) + 1) / 2;
                encTrack2 = encTrack2.substring(0, (padding + 1) * 2);

                byte[] track2Bytes = new byte[108];
                encTrack3 = StringUtil.copyToString(transData, 66, track2Bytes, 0, 108, track2Bytes);
                // Works like track 2 but adds two instead of one: a length of 104 gives 52, so 108
                // characters are kept.
                int padding2 = ((transData[25] & 0xFF) + 1) / 2;
                encTrack3 = encTrack3.substring(0, (padding2 + 2) * 2);

                byte[] randomNumBytes = new byte[8];
                System.arraycopy(transData, 174, randomNumBytes, 0, 8);
                randomNumber = ByteUtil.encode(randomNumBytes);

                if (transData.length > 182) {
                    byte[] serviceCodeBytes = new byte[2];
                    System.arraycopy(transData, 182, serviceCodeBytes, 0, 2);
                    // Keeps the first three characters of the encoded service-code bytes.
                    serviceCode = ByteUtil.encode(serviceCodeBytes).substring(0, 3);
                }
            } else if (transData[0] == 0x55) {
                formatId = StringUtil.builder("").append(SwipeSupport.toHexByte(transData[0])).toString();

                int panLength = transData[1] & 0xFF;

                byte[] panBytes = new byte[10];
                System.arraycopy(transData, 2, panBytes, 0, 10);
                pan = ByteUtil.encode(panBytes).substring(0, panLength);

                byte[] expiryDateBytes = new byte[2];
                System.arraycopy(transData, 12, expiryDateBytes, 0, 2);
                expiryDate = ByteUtil.encode(expiryDateBytes);

                byte[] finalMessageBytes = new byte[16];
                System.arraycopy(transData, 14, finalMessageBytes, 0, 16);
                encWorkingKey = ByteUtil.encode(finalMessageBytes);

                byte[] ksnBytes = new byte[16];
                System.arraycopy(transData, 30, ksnBytes, 0, 16);
                ksn = ByteUtil.encode(ksnBytes);

                track2Length = StringUtil.builder("").append(transData[46] & 0xFF).toString();
                track3Length = StringUtil.builder("").append(transData[47] & 0xFF).toString();

                byte[] track1Bytes = new byte[40];
                System.arraycopy(transData, 48, track1Bytes, 0, 40);
                encTrack2 = ByteUtil.encode(track1Bytes);

                byte[] track2Bytes = new byte[104];
                System.arraycopy(transData, 88, track2Bytes, 0, 104);
                encTrack3 = ByteUtil.encode(track2Bytes);

                if (transData.length >= 194) {
                    byte[] serviceCodeBytes = new byte[2];
                    System.arraycopy(transData, 192, serviceCodeBytes, 0, 2);
                    serviceCode = ByteUtil.encode(serviceCodeBytes).substring(0, 3);
                }
            } else if (transData[0] == 0x60) {
                formatId = StringUtil.builder("").append(SwipeSupport.toHexByte(transData[0])).toString();
                productType = StringUtil.concat("", transData[1] & 0xFF);

                // bitmap of the fields present in the decrypted data
                int len = (transData[5] & 0xFF) << 8 | (transData[6] & 0xFF);
                // Length minus 8 takes offsets 7 through the second-to-last byte, so a 40-byte
                // record gives 32 bytes.
                byte[] msg = new byte[transData.length - 8];
                System.arraycopy(transData, 7, msg, 0, msg.length);
                // The 24-byte key is built in six groups of four bytes. Each byte is the XOR of
                // the matching bytes from two constant arrays held in other classes.
                byte[] generatedKeys = new byte[24];
                generatedKeys[0] = (byte)(DataApduCommand.FIXED_KEY_BYTES_HEADER[0] ^ EmvSwipeController.HEADER_BYTES[0]);
                generatedKeys[1] = (byte)(DataApduCommand.FIXED_KEY_BYTES_HEADER[1] ^ EmvSwipeController.HEADER_BYTES[1]);
                generatedKeys[2] = (byte)(DataApduCommand.FIXED_KEY_BYTES_HEADER[2] ^ EmvSwipeController.HEADER_BYTES[2]);
                generatedKeys[3] = (byte)(DataApduCommand.FIXED_KEY_BYTES_HEADER[3] ^ EmvSwipeController.HEADER_BYTES[3]);
                generatedKeys[4] = (byte)(SwipeSupport.SEED[0] ^ BinutilsUtil.bytes[0]);
                generatedKeys[5] = (byte)(SwipeSupport.SEED[1] ^ BinutilsUtil.bytes[1]);
                generatedKeys[6] = (byte)(SwipeSupport.SEED[2] ^ BinutilsUtil.bytes[2]);
                generatedKeys[7] = (byte)(SwipeSupport.SEED[3] ^ BinutilsUtil.bytes[3]);
                generatedKeys[8] = (byte)(ChecksumUtil.KEY_BYTES[0] ^ PacketHeader.header[0]);
                generatedKeys[9] = (byte)(ChecksumUtil.KEY_BYTES[1] ^ PacketHeader.header[1]);
                generatedKeys[10] = (byte)(ChecksumUtil.KEY_BYTES[2] ^ PacketHeader.header[2]);
                generatedKeys[11] = (byte)(ChecksumUtil.KEY_BYTES[3] ^ PacketHeader.header[3]);
                generatedKeys[12] = (byte)(KeyConstants.keyMask[0] ^ KeyMaterial.keyBytes[0]);
                generatedKeys[13] = (byte)(KeyConstants.keyMask[1] ^ KeyMaterial.keyBytes[1]);
                generatedKeys[14] = (byte)(KeyConstants.keyMask[2] ^ KeyMaterial.keyBytes[2]);
                generatedKeys[15] = (byte)(KeyConstants.keyMask[3] ^ KeyMaterial.keyBytes[3]);
                generatedKeys[16] = (byte)(FrameSync.SYNC_PATTERN[0] ^ SeedHolder.seedBytes[0]);
                generatedKeys[17] = (byte)(FrameSync.SYNC_PATTERN[1] ^ SeedHolder.seedBytes[1]);
                generatedKeys[18] = (byte)(FrameSync.SYNC_PATTERN[2] ^ SeedHolder.seedBytes[2]);
                generatedKeys[19] = (byte)(FrameSync.SYNC_PATTERN[3] ^ SeedHolder.seedBytes[3]);
                generatedKeys[20] = (byte)(xorMask[0] ^ KeyedApduCommand.KEY_A[0]);
                generatedKeys[21] = (byte)(xorMask[1] ^ KeyedApduCommand.KEY_A[1]);
                generatedKeys[22] = (byte)(xorMask[2] ^ KeyedApduCommand.KEY_A[2]);
                generatedKeys[23] = (byte)(xorMask[3] ^ KeyedApduCommand.KEY_A[3]);

                // The decrypted block ends in a check byte over everything before it. On a
                // mismatch a CRC error is reported and the record keeps only its format ID and
                // product type, which the caller still reports.
                byte[] output = TripleDesUtil.decryptDes(msg, generatedKeys);
                byte[] dataToBeChecked = new byte[output.length - 1];
                System.arraycopy(output, 0, dataToBeChecked, 0, dataToBeChecked.length);
                if (ChecksumUtil.checksum(dataToBeChecked) != output[output.length - 1]) {
                    listener.notifyError(ErrorCode.CRC_ERROR, "");
                } else {
                    int index = 0;
                    int encryptionMethod = 0;
                    // Bit 0x8000 means two leading bytes whose top three bits give the encryption
                    // method; 0x40 0x00 gives 2. Without this bit the method is 0 and parsing
                    // starts at offset 0.
                    if ((len & 0x8000) != 0) {
                        encryptionMethod = (((output[0] & 0xFF) << 8 | (output[1] & 0xFF))) >>> 13 & 7;
                        index = 2;
                    }
                    if ((len & 0x4000) != 0) {
                        int panLength = output[index] & 0xFF;

                        byte[] panBytes = new byte[3];
                        System.arraycopy(output, index + 1, panBytes, 0, 3);
                        String firstDigits = ByteUtil.encode(panBytes);
                        // Leading digits ending in "ff" are cut to their first four characters, so
                        // "1234ff" becomes "1234" and more X's fill the gap.
                        if (firstDigits.endsWith("ff")) {
                            firstDigits = firstDigits.substring(0, 4);
                        }

                        byte[] panBytes2 = new byte[2];
                        System.arraycopy(output, index + 4, panBytes2, 0, 2);
                        String lastDigits = ByteUtil.encode(panBytes2);

                        maskedPan = firstDigits;
                        for (int i = 0; i < panLength - firstDigits.length() - lastDigits.length(); i++) {
                            maskedPan = StringUtil.join(new StringBuilder(), maskedPan, "X");
                        }
                        maskedPan = StringUtil.join(new StringBuilder(), maskedPan, lastDigits);
                        index += 1 + 3 + 2;
                    }
                    if ((len & 0x2000) != 0) {
                        byte[] expiryDateBytes = new byte[2];
                        System.arraycopy(output, index, expiryDateBytes, 0, 2);
                        expiryDate = ByteUtil.encode(expiryDateBytes);
                        index += 2;
                    }
                    if ((len & 0x1000) != 0) {
                        byte[] cardholderNameBytes = new byte[26];
                        cardholderName = StringUtil.copyToString(output, index, cardholderNameBytes, 0, 26, cardholderNameBytes);
                        index += 26;
                    }
                    if ((len & 0x0800) != 0) {
                        byte[] serviceCodeBytes = new byte[2];
                        System.arraycopy(output, index, serviceCodeBytes, 0, 2);
                        serviceCode = ByteUtil.encode(serviceCodeBytes).substring(0, 3);
                        index += 2;
                    }
                    if ((len & 0x0400) != 0) { // 0100
                        int ksnLength = output[index] & 0xFF;
                        // The KSN length counts digits. The byte count is that length halved and
                        // rounded up, and the encoded text is cut back to the digit count, so 19
                        // digits read 10 bytes and keep 19 characters.
                        int ksnBytesLength = (int)Math.ceil(ksnLength / 2.0);
                        byte[] ksnBytes = new byte[ksnBytesLength];
                        System.arraycopy(output, index + 1, ksnBytes, 0, ksnBytesLength);
                        ksn = ByteUtil.encode(ksnBytes).substring(0, ksnLength);
                        index += 1 + ksnBytesLength;
                    }
                    if ((len & 0x0200) != 0) { // 0010
                        track1Length = StringUtil.builder("").append(output[index] & 0xFF).toString();

                        byte[] track1Bytes = new byte[80];
                        System.arraycopy(output, index + 1, track1Bytes, 0, 80);
                        encTrack1 = ByteUtil.encode(track1Bytes);
                        index += 1 + 80;
                    } else {
                        // An absent track reports a length of "0" rather than an empty string.
                        track1Length = "0";
                    }
                    if ((len & 0x0100) != 0) { // 0001
                        // The field receives the reported length byte. The local of the same name
                        // declared next sets how many bytes are copied: 48 for encryption method 2
                        // and 40 otherwise.
                        track2Length = StringUtil.builder("").append(output[index] & 0xFF).toString();
                        int track2Length;
                        if (encryptionMethod == 2) {
                            track2Length = 48;
                        } else {
                            track2Length = 40;
                        }
                        byte[] track2Bytes = new byte[track2Length];
                        System.arraycopy(output, index + 1, track2Bytes, 0, track2Length);
                        encTrack2 = ByteUtil.encode(track2Bytes);
                        index += 1 + track2Length;
                    } else {
                        track2Length = "0";
                    }
                    if ((len & 0x0080) != 0) {
                        track3Length = StringUtil.builder("").append(output[index] & 0xFF).toString();
                        byte[] track3Bytes = new byte[112];
                        System.arraycopy(output, index + 1, track3Bytes, 0, 112);
                        encTrack3 = ByteUtil.encode(track3Bytes);
                        index += 1 + 112;
                    } else {
                        track3Length = "0";
                    }
                    // Bit 0x0040 adds the full PAN, taken as the first panLength characters of ten
                    // bytes.
                    if ((len & 0x0040) != 0) {
                        int panLength = output[index] & 0xFF;

                        byte[] panBytes = new byte[10];
                        System.arraycopy(output, index + 1, panBytes, 0, 10);
                        pan = ByteUtil.encode(panBytes).substring(0, panLength);
                    }
                }
            } else if (transData[0] == (byte)0x61) {
                formatId = StringUtil.builder("").append(SwipeSupport.toHexByte(transData[0])).toString();

                int panLength = transData[1] & 0xFF;

                byte[] msg = new byte[panLength];
                System.arraycopy(transData, 2, msg, 0, panLength);
                Hashtable<String, String> ht = EmvSwipeController.parseTags(ByteUtil.encode(msg));
                maskedPan = new String(ByteUtil.decode(ht.get("maskedPAN")));
                finalMessage = ht.get("finalMessage");
                serviceCode = ht.get("serviceCode");
            } else if (transData[0] == (byte)0x64) {
                formatId = StringUtil.builder("").append(SwipeSupport.toHexByte(transData[0])).toString();

                int panLength = transData[1] & 0xFF;

                byte[] panBytes = new byte[3];
                System.arraycopy(transData, 2, panBytes, 0, 3);
                String panFirstDigits = ByteUtil.encode(panBytes);

                byte[] panBytes2 = new byte[2];
                System.arraycopy(transData, 5, panBytes2, 0, 2);
                String panLastDigits = ByteUtil.encode(panBytes2);

                maskedPan = panFirstDigits;
                for (int i = 0; i < panLength - panFirstDigits.length() - panLastDigits.length(); i++) {
                    maskedPan = StringUtil.join(new StringBuilder(), maskedPan, "X");
                }
                maskedPan = StringUtil.join(new StringBuilder(), maskedPan, panLastDigits);

                byte[] expiryDateBytes = new byte[2];
                System.arraycopy(transData, 7, expiryDateBytes, 0, 2);
                expiryDate = ByteUtil.encode(expiryDateBytes);

                byte[] randomNumBytes = new byte[8];
                System.arraycopy(transData, 9, randomNumBytes, 0, 8);
                randomNumber = ByteUtil.encode(randomNumBytes);

                byte[] ksnBytes = new byte[16];
                System.arraycopy(transData, 17, ksnBytes, 0, 16);
                ksn = ByteUtil.encode(ksnBytes);

                track2Length = StringUtil.builder("").append(transData[33] & 0xFF).toString();
                track3Length = StringUtil.builder("").append(transData[34] & 0xFF).toString();

                byte[] track1Bytes = new byte[24];
                System.arraycopy(transData, 35, track1Bytes, 0, 24);
                encTrack2 = ByteUtil.encode(track1Bytes);

                byte[] track2Bytes = new byte[56];
                System.arraycopy(transData, 59, track2Bytes, 0, 56);
                encTrack3 = ByteUtil.encode(track2Bytes);

                if (transData.length >= 117) {
                    byte[] serviceCodeBytes = new byte[2];
                    System.arraycopy(transData, 115, serviceCodeBytes, 0, 2);
                    serviceCode = ByteUtil.encode(serviceCodeBytes).substring(0, 3);
                }

                if (transData.length >= 127) {
                    byte[] panBytes3 = new byte[10];
                    System.arraycopy(transData, 117, panBytes3, 0, 10);
                    pan = ByteUtil.encode(panBytes3).substring(0, panLength);
                }
            }
        }

        /**
         * Copies every field into a map under fixed keys, with "mac" always empty. Fields that the
         * format did not fill appear as empty strings.
         */
        public static Hashtable toHashtable(CardInfo ci) {
            Hashtable<String, String> ht = new Hashtable<>();
            ht.put("formatID", ci.formatId);
            ht.put("maskedPAN", ci.maskedPan);
            ht.put("PAN", ci.pan);
            ht.put("expiryDate", ci.expiryDate);
            ht.put("cardholderName", ci.cardholderName);
            ht.put("ksn", ci.ksn);
            ht.put("serviceCode", ci.serviceCode);
            ht.put("track1Length", ci.track1Length);
            ht.put("track2Length", ci.track2Length);
            ht.put("track3Length", ci.track3Length);
            ht.put("encTracks", ci.encTracks);
            ht.put("encTrack1", ci.encTrack1);
            ht.put("encTrack2", ci.encTrack2);
            ht.put("encTrack3", ci.encTrack3);
            ht.put("partialTrack", ci.partialTrack);
            ht.put("productType", ci.productType);
            ht.put("finalMessage", ci.finalMessage);
            ht.put("randomNumber", ci.randomNumber);
            ht.put("encWorkingKey", ci.encWorkingKey);
            ht.put("mac", "");
            String result = StringUtil.join(new StringBuilder().append("").append("formatID: "), ci.formatId, "\n");
            result = StringUtil.join(StringUtil.append(result, "maskedPAN: "), ci.maskedPan, "\n");
            result = StringUtil.join(StringUtil.append(result, "PAN: "), ci.pan, "\n");
            result = StringUtil.join(StringUtil.append(result, "expiryDate: "), ci.expiryDate, "\n");
            result = StringUtil.join(StringUtil.append(result, "cardHolderName: "), ci.cardholderName, "\n");
            result = StringUtil.join(StringUtil.append(result, "ksn: "), ci.ksn, "\n");
            result = StringUtil.join(StringUtil.append(result, "serviceCode: "), ci.serviceCode, "\n");
            result = StringUtil.join(StringUtil.append(result, "track1Length: "), ci.track1Length, "\n");
            result = StringUtil.join(StringUtil.append(result, "track2Length: "), ci.track2Length, "\n");
            result = StringUtil.join(StringUtil.append(result, "track3Length: "), ci.track3Length, "\n");
            result = StringUtil.join(StringUtil.append(result, "encTracks: "), ci.encTracks, "\n");
            result = StringUtil.join(StringUtil.append(result, "encTrack1: "), ci.encTrack1, "\n");
            result = StringUtil.join(StringUtil.append(result, "encTrack2: "), ci.encTrack2, "\n");
            result = StringUtil.join(StringUtil.append(result, "encTrack3: "), ci.encTrack3, "\n");
            result = StringUtil.join(StringUtil.append(result, "partialTrack: "), ci.partialTrack, "\n");
            StringUtil.append(result, "productType: ").append(ci.productType).append("\n").toString();
            return ht;
        }
    }

    /**
     * Parses an FF61 frame: byte 1 is the format, and bytes 2-3 are the length of the final
     * message, which starts at byte 4. Inside that message, bytes 7-12 hold the lengths of the
     * variable fields. Those fields are read back to back from byte 13, followed by the fixed-size
     * sequence number, expiry and MAC fields.
     */
    public class EncryptedCardData {
        public String formatId;
        public String finalMessage;
        public String encCardData;
        public String encCardRandomNumber;
        public String ksn;
        public String encPan;
        public String encPanRandomNumber;
        public String panSequenceNumber;
        public String expiryDate;
        public String macData;
        public String macRandomNumber;

        private EncryptedCardData(byte[] transData) {
            formatId = SwipeSupport.toHexByte(transData[1]);
            // Big-endian; 0x00 0x40 copies 64 bytes starting at byte 4.
            int messageLength = (((transData[2]) & 0xFF) << 8 | (transData[3] & 0xFF));
            byte[] byteFinalMessage = new byte[messageLength];
            System.arraycopy(transData, 4, byteFinalMessage, 0, messageLength);
            finalMessage = ByteUtil.encode(byteFinalMessage);
            // Length bytes by offset: 7-8 card data, 9 card random number, 10 PAN random number,
            // 11 KSN and 12 encrypted PAN. The data itself comes in a different order: card data,
            // card random number, KSN, encrypted PAN, then PAN random number.
            int encCardDataLength = (int)((transData[7] & 0xFF) << 8 | (transData[8] & 0xFF));
            int encCardRandomNumberLength = (int)(transData[9] & 0xFF);
            int ksnLength = (int)(transData[11] & 0xFF);
            int encPanLength = (int)(transData[12] & 0xFF);
            int encPanRandomNumberLength = (int)(transData[10] & 0xFF);

            // With 32 bytes of card data and an 8-byte random number, the card data takes bytes
            // 13-44 and the random number takes bytes 45-52.
            int index = 13;
            byte[] byteEncCardData = new byte[encCardDataLength];
            System.arraycopy(transData, index, byteEncCardData, 0, byteEncCardData.length);
            encCardData = ByteUtil.encode(byteEncCardData);
            index += encCardDataLength;
            byte[] byteEncCardRandomNumber = new byte[encCardRandomNumberLength];
            System.arraycopy(transData, index, byteEncCardRandomNumber, 0, byteEncCardRandomNumber.length);
            encCardRandomNumber = ByteUtil.encode(byteEncCardRandomNumber);
            index += encCardRandomNumberLength;
            byte[] byteKsn = new byte[ksnLength];
            System.arraycopy(transData, index, byteKsn, 0, byteKsn.length);
            ksn = ByteUtil.encode(byteKsn);
            index += ksnLength;
            byte[] byteEncPan = new byte[encPanLength];
            System.arraycopy(transData, index, byteEncPan, 0, byteEncPan.length);
            encPan = ByteUtil.encode(byteEncPan);
            index += encPanLength;
            byte[] byteEncPanRandomNumber = new byte[encPanRandomNumberLength];
            System.arraycopy(transData, index, byteEncPanRandomNumber, 0, byteEncPanRandomNumber.length);
            encPanRandomNumber = ByteUtil.encode(byteEncPanRandomNumber);
            index += encPanRandomNumberLength;
            byte[] bytePanSequenceNumber = new byte[3];
            // The sequence number (3 bytes) and expiry (4 bytes) are read as text through
            // StringUtil.copyToString. The two 4-byte MAC fields after them are encoded with
            // ByteUtil.
            panSequenceNumber = StringUtil.copyToString(transData, index, bytePanSequenceNumber, 0, 3, bytePanSequenceNumber);
            index += 3;
            byte[] byteExpiryDate = new byte[4];
            expiryDate = StringUtil.copyToString(transData, index, byteExpiryDate, 0, 4, byteExpiryDate);
            index += 4;
            byte[] byteMacData = new byte[4];
            System.arraycopy(transData, index, byteMacData, 0, byteMacData.length);
            macData = ByteUtil.encode(byteMacData);
            index += 4;
            byte[] byteMacRandomNumber = new byte[4];
            System.arraycopy(transData, index, byteMacRandomNumber, 0, byteMacRandomNumber.length);
            macRandomNumber = ByteUtil.encode(byteMacRandomNumber);
        }

        /**
         * Copies the parsed fields into a map under fixed keys. The handlers above read only
         * finalMessage from it.
         */
        public static Hashtable toHashtable(EncryptedCardData ci) {
            Hashtable<String, String> ht = new Hashtable<>();
            ht.put("formatID", ci.formatId);
            ht.put("finalMessage", ci.finalMessage);
            ht.put("encCardData", ci.encCardData);
            ht.put("encCardRandomNumber", ci.encCardRandomNumber);
            ht.put("ksn", ci.ksn);
            ht.put("encPan", ci.encPan);
            ht.put("encPanRandomNumber", ci.encPanRandomNumber);
            ht.put("panSequenceNumber", ci.panSequenceNumber);
            ht.put("expiryDate", ci.expiryDate);
            ht.put("macData", ci.macData);
            ht.put("macRandomNumber", ci.macRandomNumber);

            String result = StringUtil.join(new StringBuilder().append("").append("formatID: "), ci.formatId, "\r\n");
            result = StringUtil.join(StringUtil.append(result, "finalMessage: "), ci.finalMessage, "\r\n");
            result = StringUtil.join(StringUtil.append(result, "encCardData: "), ci.encCardData, "\r\n");
            result = StringUtil.join(StringUtil.append(result, "encCardRandomNumber: "), ci.encCardRandomNumber, "\r\n");
            result = StringUtil.join(StringUtil.append(result, "ksn: "), ci.ksn, "\r\n");
            result = StringUtil.join(StringUtil.append(result, "encPan: "), ci.encPan, "\r\n");
            result = StringUtil.join(StringUtil.append(result, "encPanRandomNumber: "), ci.encPanRandomNumber, "\r\n");
            StringUtil.append(result, "panSequenceNumber: ").append(ci.panSequenceNumber).append("\r\n").toString();
            return ht;
        }
    }
}
