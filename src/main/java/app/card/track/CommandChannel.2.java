package app.card.track;
import app.emv.tlv.codec.TlvParser;
import com.bbpos.bbdevice001.f_2;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class CommandChannel {
    public static f_2 device = null;
    public static DeviceSession activeConnection = null;

    public static int retryCount = 0;
    public static ApduCommand pendingFrame = null;

    public static Object pendingThird = null;
    public static boolean isConnecting = false;

    public void sendRaw(byte[] command, byte requestId) {
        this.sendRawWithPayload(command, requestId, null);
    }

    public void sendRawWithPayload(byte[] command, byte requestId, byte[] payload) {
        ApduCommand apdu_command = new ApduCommand(command, (byte) 0, requestId, payload);
        activeConnection.send(apdu_command);
    }

    public void receiveFrame(byte[] apdu, boolean keepPending) {
        if (apdu.length > 5) {
            // Bytes 3 and 4 hold the payload length, big-endian. A whole frame is 5 header bytes,
            // the payload, then one checksum byte. For example, 0x01 0x02 gives 258, so the frame
            // needs at least 264 bytes and its checksum sits at index 263.
            int payloadLen = (apdu[3] & 0xFF) << 8 | (apdu[4] & 0xFF);

            if (apdu.length >= payloadLen + 6) {
                byte[] rawFrame = new byte[payloadLen + 5];
                System.arraycopy(apdu, 0, rawFrame, 0, rawFrame.length);

                // The checksum covers the header and payload but not the checksum byte itself. A
                // short frame or a bad checksum leads to a retry with status 15.
                if (Checksum.calculate(rawFrame) == apdu[payloadLen + 5]) {
                    ApduCommand resp = new ApduCommand(apdu);
                    // Unsolicited frames, and calls with keepPending, leave pendingFrame set so
                    // that it can still be resent.
                    if (!Arrays.equals(resp.command, ProtocolConstants.UNSOLICITED_COMMAND) && !keepPending) {
                        if (pendingFrame != null) {
                            new ApduCommand(pendingFrame.command, (byte) 0, (byte) 0, null);
                        }
                        pendingFrame = null;
                    }
                    // isConnecting makes sure LOW is reported once. It is cleared only by a frame
                    // whose requestId is neither 1 nor 2.
                    if (resp.requestId == 1) {
                        if (!isConnecting) {
                            device.n(f_2.e_2.LOW);
                            isConnecting = true;
                        }
                    } else if (resp.requestId == 2) {
                        // For requestId 2, any command outside this list reports CRITICALLY_LOW
                        // and skips status handling. Listed commands fall through to the status
                        // checks.
                        if (!Arrays.equals(resp.command, ProtocolConstants.LOW_BATTERY_COMMAND_1)
                            && !Arrays.equals(resp.command, ProtocolConstants.UNSOLICITED_COMMAND)
                            && !Arrays.equals(resp.command, ProtocolConstants.LOW_BATTERY_COMMAND_2)
                            && !Arrays.equals(resp.command, ProtocolConstants.LOW_BATTERY_COMMAND_3)
                            && !Arrays.equals(resp.command, ProtocolConstants.LOW_BATTERY_COMMAND_4)
                            && !Arrays.equals(resp.command, ProtocolConstants.LOW_BATTERY_COMMAND_5)) {
                            device.n(f_2.e_2.CRITICALLY_LOW);
                            return;
                        }
                    } else {
                        isConnecting = false;
                    }
                    byte status = resp.status;
                    // Status values not handled here are ignored without any report.
                    if (status == 0) {
                        this.handleResponse(resp, keepPending);
                    } else if (status == 15) {
                        // Status 15 from the device triggers a resend of the pending frame with
                        // status 0.
                        retryWithStatus((byte) 0);
                    } else if (status == 13) {
                        device.v(f_2.t.CMD_NOT_SUPPORT, "");
                    } else if (status == 12) {
                        device.v(f_2.t.INPUT_INVALID, "");
                    } else if (status == 11) {
                        String waitingFor = "";

                        // When the data is empty or has no DF59 value, DEVICE_BUSY is reported
                        // with an empty message.
                        if (resp.data != null && resp.data.length > 0) {
                            String waitingForStr = TlvParser.findTag(TlvParser.parse(StringUtil.bytesToHex(resp.data)), "DF59").value;

                            if (waitingForStr != null) {
                                byte[] waitingForBytes = StringUtil.hexToBytes(waitingForStr);

                                if (Arrays.equals(waitingForBytes, ProtocolConstants.CHECK_CARD)) {
                                    waitingFor = "checkCard";
                                } else if (Arrays.equals(waitingForBytes, ProtocolConstants.START_PIN_ENTRY)) {
                                    waitingFor = "startPinEntry";
                                } else if (Arrays.equals(waitingForBytes, ProtocolConstants.ENCRYPT_DATA_WITH_SETTINGS)) {
                                    waitingFor = "encryptDataWithSettings";
                                } else if (Arrays.equals(waitingForBytes, ProtocolConstants.DISPLAY_PROMPT)) {
                                    waitingFor = "displayPrompt";
                                } else if (Arrays.equals(waitingForBytes, ProtocolConstants.ENABLE_ACCOUNT_SELECTION)) {
                                    waitingFor = "enableAccountSelection";
                                } else if (Arrays.equals(waitingForBytes, ProtocolConstants.ENABLE_INPUT_AMOUNT)) {
                                    waitingFor = "enableInputAmount";
                                } else if (Arrays.equals(waitingForBytes, ProtocolConstants.SET_AMOUNT)) {
                                    waitingFor = "setAmount";
                                } else if (Arrays.equals(waitingForBytes, ProtocolConstants.START_GET_PHONE_NUMBER)) {
                                    waitingFor = "startGetPhoneNumber";
                                } else if (waitingForStr.equalsIgnoreCase("820E")) {
                                    waitingFor = "onRequestEnablePinEntry";
                                } else if (Arrays.equals(waitingForBytes, ProtocolConstants.REQUEST_SET_AMOUNT)) {
                                    waitingFor = "onRequestSetAmount";
                                } else if (Arrays.equals(waitingForBytes, ProtocolConstants.WAITING_FOR_CARD)) {
                                    waitingFor = "onWaitingForCard";
                                } else if (Arrays.equals(waitingForBytes, ProtocolConstants.REQUEST_SELECT_APPLICATION)) {
                                    waitingFor = "onRequestSelectApplication";
                                } else if (Arrays.equals(waitingForBytes, ProtocolConstants.REQUEST_PIN_ENTRY)) {
                                    waitingFor = "onRequestPinEntry";
                                } else if (Arrays.equals(waitingForBytes, ProtocolConstants.REQUEST_FINAL_CONFIRM)) {
                                    waitingFor = "onRequestFinalConfirm";
                                } else if (Arrays.equals(waitingForBytes, ProtocolConstants.REQUEST_ONLINE_PROCESS)) {
                                    waitingFor = "onRequestOnlineProcess/onReturnBatchData/onReturnReversalData/onReturnTransactionResult";
                                }

                                // An unrecognised DF59 value still gets the prefix, with nothing
                                // after it.
                                waitingFor = "Device busy with command or waiting for callback: " + waitingFor;
                            }
                        }

                        device.v(f_2.t.DEVICE_BUSY, waitingFor);
                    } else if (status == 9) {
                        device.v(f_2.t.HARDWARE_NOT_SUPPORTED, "");
                    }
                } else {
                    retryWithStatus((byte) 15);
                    return;
                }
            } else {
                retryWithStatus((byte) 15);
                return;
            }
        } else {
            retryWithStatus((byte) 15);
            return;
        }
    }

    public void retryWithStatus(byte status) {
        // At most two resends are made per frame, because sendNextCommand and sendNextData reset
        // retryCount. With no pendingFrame, nothing is sent and nothing is reported.
        if (retryCount < 2) {
            if (pendingFrame != null) {
                retryCount++;
                ApduCommand resp = pendingFrame.copy();
                resp.status = status;
                activeConnection.send(resp);
            }
        } else if (status == 0 || status == 15) {
            device.v(f_2.t.CRC_ERROR, "");
        } else {
            device.v(f_2.t.COMM_ERROR, "");
        }
    }

    public void checkLink(int interval) {
        if (activeConnection == null) {
            device.v(f_2.t.COMM_LINK_UNINITIALIZED, "");
            return;
        }

        if (device.i0()) {
            // this path always ends in a NullPointerException
            throw null;
        }
        device.j0();
    }

    public f_2.h_2 getLinkType() {
        // With no connection, this returns NONE rather than null.
        if (activeConnection != null) {
            return activeConnection.connectionType;
        }

        return f_2.h_2.NONE;
    }

    public int pendingOperations = 0;
    public List<CapkData> pendingCommands = null;

    public static int currentIndex = -1;
    public static int commandCounter = 0;
    public static int responseCounter = 0;
    public static boolean criticalWarned = false;
    public static boolean busy = false;
    public static String lastCommand = "";
    public static String lastCommand2 = "";
    public static int lastCode = 0;

    public void sendNextCommand() {
        String command;
        if (activeConnection == null) {
            device.v(f_2.t.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (device.i0()) {
            // lastCode must be a valid index into all three arrays.
            String amount = commandCodes[lastCode];
            String currencyCode = commandNames[lastCode];
            String command2 = dataValues[lastCode];
            String command3 = "";
            // Each field is a TLV: tag, then length in bytes (hex characters divided by 2), then
            // value. For example, the value "0100" gives a length of 2.
            String command4 = command3 + "DF2E" + StringUtil.intToHex(amount.length() / 2) + amount;
            String command5 = command4 + "DF4F" + StringUtil.intToHex(currencyCode.length() / 2) + currencyCode;
            command = (command5 + "DF2B") + StringUtil.intToHex(command2.length() / 2) + command2;
            retryCount = 0;

            // The frame is kept in pendingFrame so that retryWithStatus can resend it.
            pendingFrame = new ApduCommand(ProtocolConstants.DATA_UPDATE_COMMAND, (byte) 0, (byte) 0, StringUtil.hexToBytes(command));

            activeConnection.send(pendingFrame);
            return;
        }
        device.j0();
    }

    public static int dataIndex = 0;
    public static String[] pendingData = null;
    public static String[] commandCodes = null;
    public static String[] commandNames = null;
    public static String[] dataValues = null;
    public static int[] amountValues = null;
    public static Hashtable<Integer, String> errorMessages;

    public void sendNextData() {
        String command;
        // When pendingData is null or fully sent, errorMessages is reported and nothing more is
        // sent.
        if (pendingData == null || dataIndex >= pendingData.length) {
            device.z(errorMessages);
            return;
        }

        if (activeConnection == null) {
            device.v(f_2.t.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (device.i0()) {
            String command2 = pendingData[dataIndex];

            String command3 = "";
            command = (command3 + "DF2B") + StringUtil.intToHex(command2.length() / 2) + command2;
            // dataIndex advances before sending, so a retry resends pendingFrame instead of the
            // next entry.
            dataIndex++;
            retryCount = 0;
            pendingFrame = new ApduCommand(ProtocolConstants.DATA_UPDATE_COMMAND, (byte) 0, (byte) 0, StringUtil.hexToBytes(command));
            activeConnection.send(pendingFrame);
            return;
        }
        device.j0();
    }
}
