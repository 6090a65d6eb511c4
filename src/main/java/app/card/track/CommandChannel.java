/*
 * Manages a single device session and the framed command traffic over it. connect creates a
 * DeviceSession once, disconnect tears it down for the matching transport, and the send methods
 * wrap bytes into ApduCommand frames. receiveFrame checks each incoming frame's length and
 * checksum, then acts on its cmdType and status byte, resending the pending frame when data
 * arrives corrupted. Almost all state is static, so every instance shares the same session,
 * pending frame, retry counter and data queue. sendNextCommand and sendNextData build TLV payloads
 * from static arrays and keep the frame in pendingFrame so that retryWithStatus can resend it.
 */
package app.card.track;

import app.emv.ChecksumUtil;
import app.device2.Capk;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import com.bbpos.bbdevice001.DeviceDriver;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Hashtable;
import java.util.List;
import app.tlv.TlvUtils;
import com.bbpos.bbdevice001.f_2;
import java.util.Arrays;
import app.util.StringUtil;
import app.device2.HexUtils;

public class CommandChannel {

    public static Object pendingFirst;
    public static Object pendingSecond;
    public static Object pendingThird;
	public static DeviceDriver device;
	public static DeviceSession activeConnection;
    /**
     * Last frame built by sendNextCommand or sendNextData, kept so retryWithStatus can resend a
     * copy; cleared when a non-unsolicited response arrives without keepPending.
     */
    public static ApduCommand pendingFrame;
    /**
     * Index into the parallel arrays commandCodes, commandNames and dataValues; it must be in
     * range for all three before sendNextCommand runs.
     */
    public static int lastCode;
    public static int[] codeTable;
    public static String[] commandCodes;
    public static String[] commandNames;
    public static String[] dataValues;
    /**
     * Queue of hex strings drained one entry per sendNextData call, with dataIndex as the cursor.
     */
    public static String[] pendingData;
    public static int dataIndex;
    /**
     * Resends already made for the current pendingFrame; reset to 0 whenever a new frame is built,
     * and capped by the check in retryWithStatus.
     */
    public static int retryCount;
    public static Hashtable<Integer,String> errorMessages;

    // battery voltage curve, lowest to highest
    public static final double[] batteryVoltageLevels = {3.397, 3.442, 3.475, 3.5, 3.518, 3.534, 3.546, 3.555, 3.565, 3.573, 3.579,
            3.584, 3.588, 3.596, 3.601, 3.605, 3.609, 3.613, 3.618, 3.621, 3.626, 3.629, 3.634, 3.637, 3.641, 3.644,
            3.648, 3.651, 3.654, 3.657, 3.661, 3.663, 3.665, 3.669, 3.672, 3.675, 3.678, 3.681, 3.684, 3.688, 3.692,
            3.695, 3.698, 3.702, 3.706, 3.71, 3.714, 3.717, 3.721, 3.726, 3.73, 3.734, 3.738, 3.743, 3.748, 3.753,
            3.758, 3.763, 3.768, 3.773, 3.778, 3.784, 3.787, 3.795, 3.801, 3.806, 3.812, 3.819, 3.823, 3.83, 3.837,
            3.843, 3.85, 3.856, 3.862, 3.869, 3.877, 3.884, 3.889, 3.899, 3.907, 3.914, 3.922, 3.932, 3.94, 3.948,
            3.955, 3.966, 3.975, 3.982, 3.993, 4.002, 4.011, 4.022, 4.033, 4.043, 4.054, 4.066, 4.077, 4.092, 4.11};

    public static String lastCommand = "", lastCommand2 = "";
    public static int currentIndex = -1;
    public static int commandCounter = 0;
    public static int responseCounter = 0;

    /**
     * Set when a cmdType 1 frame arrives so LOW is passed to device.n only once; any frame whose
     * cmdType is neither 1 nor 2 resets it.
     */
    public static boolean isConnecting = false;
    public static boolean busy = false;
	public static boolean isReady = false;
	public static boolean criticalWarned = false;
    public static String lastMessage = "";
    public static boolean  isReading= false;

	public int pendingOperations = 0;
	public List<Capk> pendingCommands = null;

	/**
	 * device is static, so building another CommandChannel replaces the driver seen by every
	 * instance.
	 */
	public CommandChannel(DeviceDriver driver) {
        device = driver;
	}

    // closes the active session if it uses the given connection type
    public void disconnect(DeviceDriver.ConnectionType type) {
        if (activeConnection == null) {
            return;
        }
        if (type == activeConnection.connectionType) {

            if (activeConnection != null) {
                activeConnection.release();
                if (activeConnection.receiveThread != null) {
                    // Only flags are set here, so the send and receive threads stop on their own
                    // schedule rather than being joined.
                    activeConnection.receiveThread.stopRequested = true;
                }
                if (activeConnection.sendThread != null) {
                    activeConnection.sendThread.stopRequested = true;
                }

                // The response handler is cancelled and the queue emptied before the transport is
                // closed.
                activeConnection.responseHandler.cancel();
                activeConnection.commandQueue.clear();

                if (activeConnection.connectionType == DeviceDriver.ConnectionType.BLUETOOTH_2) {
		        	try {
		        		// Input stream, output stream and socket each close in their own try
		        		// block, so a failure in one still lets the others be attempted.
		        		activeConnection.bluetoothSocket.getInputStream().close();
		        	} catch (Exception e) {
		        		e.printStackTrace();    
		        	}


		        	try {
		        		activeConnection.bluetoothSocket.getOutputStream().close();
		        	} catch (Exception e) {
		        		e.printStackTrace();    
		        	}

		        	try {
		        		activeConnection.bluetoothSocket.close();
		        	} catch (Exception e) {
		        		e.printStackTrace();    
		        	}
		        } else if (activeConnection.connectionType == DeviceDriver.ConnectionType.BLUETOOTH_4) {
		        	// The GATT connection is only disconnected, not closed.
		        	if (activeConnection.bluetoothGatt != null) {
		        		activeConnection.bluetoothGatt.disconnect();
		        	}
		        }

                // Clearing the session lets a later connect call create a new one.
                activeConnection = null;
            }
        } else {
			device.reportError(DeviceDriver.DeviceCommandType.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }
    }

    public void connect(DeviceDriver.ConnectionType type, BluetoothSocket bluetoothSocket, BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, PipedInputStream inputStream, boolean isEncryptionRequired,Object key, Hashtable<String, String> KSNs, InputStream exSonInputStream, OutputStream exSonOutputStream, PipedInputStream exSonInput, PipedOutputStream exSonPipedOutputStream) {
	    // A call made while a session exists is ignored, so switching transports needs disconnect
	    // first.
	    if (activeConnection == null) {
            activeConnection = new DeviceSession(device,this,type,bluetoothSocket, bluetoothGatt, bluetoothGattCharacteristic, inputStream, isEncryptionRequired, key, KSNs, exSonInputStream, exSonOutputStream, exSonInput, exSonPipedOutputStream);
        }
    }

    public void sendRaw(byte[] command, byte requestId) {
        this.sendRawWithPayload(command, requestId, null);
    }

    public void sendRawWithPayload(byte[] command, byte requestId, byte[] payload) {
        // Raw sends don't set pendingFrame or reset retryCount, so a frame sent here can't be
        // resent by retryWithStatus.
        ApduCommand apdu_command = new ApduCommand(command, (byte) 0, requestId, payload);
        activeConnection.send(apdu_command);
    }

    public void receiveFrame(byte[] apdu, boolean keepPending) {
        // Frame layout: bytes 3 and 4 hold the payload length big-endian, and the checksum byte
        // follows the header plus payload. For example, length bytes 0x00 0x05 give payloadLen 5,
        // so at least 11 bytes are needed and the checksum of bytes 0 to 9 must equal byte 10.
        if (apdu.length > 5) {
            int payloadLen = (apdu[3] & 0xFF) << 8 | (apdu[4] & 0xFF);

            if (apdu.length >= payloadLen + 6) {
                byte[] rawFrame = new byte[payloadLen + 5];
                System.arraycopy(apdu, 0, rawFrame, 0, rawFrame.length);

                if (ChecksumUtil.checksum(rawFrame) == apdu[payloadLen + 5]) {
                    ApduCommand resp = new ApduCommand(apdu);
                    // Unsolicited frames leave pendingFrame in place, because they don't answer
                    // the outstanding command.
                    if (!Arrays.equals(resp.header, ProtocolConstants.UNSOLICITED_COMMAND) && !keepPending) {
                        if (pendingFrame != null) {
                            new ApduCommand(pendingFrame.header, (byte) 0, (byte) 0, null);
                        }
                        pendingFrame = null;
                    }
                    if (resp.cmdType == 1) {
                        if (!isConnecting) {
                            device.n(f_2.BatteryStatus.LOW);
                            isConnecting = true;
                        }
                    } else if (resp.cmdType == 2) {
                        if (!Arrays.equals(resp.header, ProtocolConstants.LOW_BATTERY_COMMAND_1)
                            && !Arrays.equals(resp.header, ProtocolConstants.UNSOLICITED_COMMAND)
                            && !Arrays.equals(resp.header, ProtocolConstants.LOW_BATTERY_COMMAND_2)
                            && !Arrays.equals(resp.header, ProtocolConstants.LOW_BATTERY_COMMAND_3)
                            && !Arrays.equals(resp.header, ProtocolConstants.LOW_BATTERY_COMMAND_4)
                            && !Arrays.equals(resp.header, ProtocolConstants.LOW_BATTERY_COMMAND_5)) {
                            device.n(f_2.BatteryStatus.CRITICALLY_LOW);
                            return;
                        }
                    } else {
                        isConnecting = false;
                    }
                    // cmdSub is the status byte: 0 passes the frame to handleResponse, 15 means
                    // the device asks for a resend, and 13, 12, 11 and 9 map to errors passed to
                    // device.v. Any other value is dropped without action.
                    byte status = resp.cmdSub;
                    if (status == 0) {
                        this.handleResponse(resp, keepPending);
                    } else if (status == 15) {
                        // The pending frame is resent with status 0, the value this side sends
                        // when the device reported a bad frame.
                        retryWithStatus((byte) 0);
                    } else if (status == 13) {
                        device.v(f_2.Error.CMD_NOT_SUPPORT, "");
                    } else if (status == 12) {
                        device.v(f_2.Error.INPUT_INVALID, "");
                    } else if (status == 11) {
                        String waitingFor = "";

                        if (resp.payload != null && resp.payload.length > 0) {
                            // Tag DF59 in the payload TLVs holds the command or callback the
                            // device is waiting on, and it is matched against known byte sequences
                            // to build a readable label.
                            String waitingForStr = TlvUtils.findTagRecursive(TlvUtils.parseTlvs(resp.payload), "DF59").value;

                            if (waitingForStr != null) {
                                byte[] waitingForBytes = HexUtils.hexToBytes(waitingForStr);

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

                                // If no known sequence matches, the message still gets this
                                // prefix, followed by an empty label; with no payload the message
                                // stays empty.
                                waitingFor = "Device busy with command or waiting for callback: " + waitingFor;
                            }
                        }

                        device.v(f_2.Error.DEVICE_BUSY, waitingFor);
                    } else if (status == 9) {
                        device.v(f_2.Error.HARDWARE_NOT_SUPPORTED, "");
                    }
                } else {
                    // A checksum mismatch asks the device to resend by sending the pending frame
                    // with status 15; the two branches below handle frames too short for their
                    // declared length or header.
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
        // At most two resends are made per pendingFrame, and if none is pending nothing is sent.
        // Once the limit is hit, status 0 or 15 is reported as CRC_ERROR and any other status as
        // COMM_ERROR.
        if (retryCount < 2) {
            if (pendingFrame != null) {
                retryCount++;
                // A copy is sent so that pendingFrame keeps its original status byte for later
                // retries.
                ApduCommand resp = pendingFrame.copy();
                resp.cmdSub = status;
                activeConnection.send(resp);
            }
        } else if (status == 0 || status == 15) {
            device.v(f_2.Error.CRC_ERROR, "");
        } else {
            device.v(f_2.Error.COMM_ERROR, "");
        }
    }

    /**
     * With no session it reports COMM_LINK_UNINITIALIZED; otherwise, when device.i0() is false,
     * control passes to device.j0().
     */
    public void checkLink(int interval) {
        if (activeConnection == null) {
            device.v(f_2.Error.COMM_LINK_UNINITIALIZED, "");
            return;
        }

        if (device.i0()) {
            // this path always ends in a NullPointerException
            throw null;
        }
        device.j0();
    }

    /**
     * Returns NONE instead of null when no session exists.
     */
    public DeviceDriver.ConnectionType getLinkType() {
        if (activeConnection != null) {
            return activeConnection.connectionType;
        }

        return DeviceDriver.ConnectionType.NONE;
    }

    public void sendNextCommand() {
        String command;
        if (activeConnection == null) {
            device.v(f_2.Error.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        // Only when device.i0() is true is a frame built; otherwise control passes to device.j0().
        if (device.i0()) {
            String amount = commandCodes[lastCode];
            String currencyCode = commandNames[lastCode];
            String command2 = dataValues[lastCode];
            String command3 = "";
            // Each TLV is tag, value length in bytes, then value; a hex string's byte length is
            // half its character count. For example, a 12-character value gives
            // StringUtil.intToHex(6) as the length.
            String command4 = command3 + "DF2E" + StringUtil.intToHex(amount.length() / 2) + amount;
            String command5 = command4 + "DF4F" + StringUtil.intToHex(currencyCode.length() / 2) + currencyCode;
            command = (command5 + "DF2B") + StringUtil.intToHex(command2.length() / 2) + command2;
            retryCount = 0;

            // Storing the frame in pendingFrame with retryCount at 0 lets receiveFrame resend it
            // up to twice if the reply is corrupt.
            pendingFrame = new ApduCommand(ProtocolConstants.DATA_UPDATE_COMMAND, (byte) 0, (byte) 0, HexUtils.hexToBytes(command));

            activeConnection.send(pendingFrame);
            return;
        }
        device.j0();
    }
    public static int[] amountValues = null;

    public void sendNextData() {
        String command;
        // Once the queue is null or fully sent, errorMessages is passed to device.z and nothing
        // more is sent.
        if (pendingData == null || dataIndex >= pendingData.length) {
            device.z(errorMessages);
            return;
        }

        if (activeConnection == null) {
            device.v(f_2.Error.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (device.i0()) {
            String command2 = pendingData[dataIndex];

            String command3 = "";
            command = (command3 + "DF2B") + StringUtil.intToHex(command2.length() / 2) + command2;
            // The cursor advances before the send, so a resend after a corrupt reply goes through
            // retryWithStatus and pendingFrame, not through this method.
            dataIndex++;
            retryCount = 0;
            pendingFrame = new ApduCommand(ProtocolConstants.DATA_UPDATE_COMMAND, (byte) 0, (byte) 0, HexUtils.hexToBytes(command));
            activeConnection.send(pendingFrame);
            return;
        }
        device.j0();
    }
}
