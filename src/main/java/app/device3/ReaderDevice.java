/*
 * Drives card readers of many types through one object. selectDevice fixes the static deviceType
 * and builds the matching transport: CommManager and TaskManager for types that isNotLegacyDevice
 * accepts, otherwise a classic Bluetooth, BLE, serial or USB controller. Every exchange then
 * dispatches on that type to frame, send and read bytes; sendAndReceive is the blocking core, and
 * readInfo, sendCommand, readConfig, clearStatus, pollCardData and readTagData wrap it in retry
 * loops whose outcome toErrorCode turns into an integer. Transactions send a start command, then a
 * background thread runs handleSecondResponse, which polls waitForResponse, shows prompts through
 * showLcdMessage and reports results to the OnReceiverListener. Coordination runs through shared
 * fields: the instance flag allowed and the static enabled2 gate the public calls, readerBusy is
 * set before an exchange and cleared after it, and retryCount bounds every retry loop.
 */
package app.device3;

import com.idtechproducts.device.Common;
import com.idtechproducts.device.OnReceiverListener;
import com.idtechproducts.device.audiojack.tasks.TaskManager;
import app.bluetooth.ble.BluetoothReaderActivity;
import app.bluetooth.ble.BtClassicState;
import app.bluetooth.ble.BtController;
import app.bluetooth.ble.BtleController;
import app.serial.RS232Controller;
import app.serial.SerialReader;
import reader.usb.UsbController;
import reader.usb.UsbReader;
import audio.comm.CommManager;
import audio.comm.SdkLog;
import java.io.IOException;
import java.util.Map;
import static com.idtechproducts.device.ReaderInfo.DEVICE_TYPE.*;
import com.idtechproducts.device.ReaderInfo;
import java.util.Arrays;
import android.content.Context;
import com.idtechproducts.device.ReaderInfo.DEVICE_TYPE;
import com.idtechproducts.device.audiojack.tasks.TaskManager.TaskStartRet;
import java.util.Locale;
import android.annotation.SuppressLint;
import android.os.Handler;
import app.emv.EmvEncoder;
import app.device3.link.DeviceLink;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import android.media.AudioManager;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import app.bluetooth.ble.ReadCallback;
import app.serial.SerialListener;
import android.os.Build;
import reader.usb.ReaderCallbacks;

public class ReaderDevice {
    /**
     * isReady returns this adapter's paused flag for the types isNotLegacyDevice accepts, shutdown
     * stops and releases its ioManager, and each transport callback's onConnected does its setup
     * only while paused is false.
     */
    public final CommManager adapter;
    public Map<String, String> configMap;
    /**
     * Static, so every ReaderDevice and every thread sees one selected type. selectDevice and
     * DeviceTypeHolder.setDeviceType write it, and nearly every method branches on it. The group
     * helpers near the end are tested in the order isNotLegacyDevice, isBluetoothPay,
     * isBluetoothDevice, isComDevice, so a type is routed by the first group that claims it and
     * falls to USB when none does.
     */
    public static ReaderInfo.DEVICE_TYPE deviceType = ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG;
    /**
     * Each branch of selectDevice leaves at most one of the four transport references non-null;
     * the others are closed first and then set to null. The TaskManager branch leaves all four
     * null.
     */
    public SerialReader rs232Controller = null;
    public OnReceiverListener receiverListener;
    public BtController btController = null;
    public BtleController bleController = null;
    /**
     * The three callback objects are built once in the constructor and handed to whichever
     * controller selectDevice constructs. Their constructors ignore the argument they receive, and
     * the constructor passes null.
     */
    public UsbCallback usbCallback = null;
    public Rs232Callback rs232Callback = null;
    public BluetoothCallback btListener = null;
    public boolean busy3 = false;
    
    /**
     * Set by sendPayload for DEVICE_AUGUSTA and cleared again by handleSecondResponse on some
     * DEVICE_AUGUSTA result paths, depending on the mode and flags there.
     */
    public boolean augustaMode = false;
    /**
     * sendPayload on DEVICE_AUGUSTA sleeps in 200 ms steps until this becomes false, so another
     * thread has to clear it before that call can send anything.
     */
    public boolean audioAttached = false;
    public DeviceTypeHolder configuration;
    /**
     * Gate checked first by most public calls, which return 29696 (0x7400) while it is false.
     * performTransaction clears it in the EMV_BEFORE_TRANSACTION stage and sets it again at the
     * end of EMV_AFTER_TRANSACTION; processResponse and the serial and USB onConnected callbacks
     * force it back to true.
     */
    public boolean allowed = true;
    public int timeoutSeconds2 = 30;
    public boolean abortRequested2 = false;
    public byte statusByte = 0;
    public boolean btMode = false;
    public ReaderInfo.DEVICE_TYPE detectedDeviceType = ReaderInfo.DEVICE_TYPE.DEVICE_UNKNOWN;
    /**
     * Like the other timeout runnables in this class, it reopens the static enabled2 gate before
     * reporting, so a listener that reacts to the timeout by starting a new call is not refused
     * with 29696.
     */
    public Runnable timeoutCode24Runnable = new Runnable() {
        @Override
        public void run() {
            ReaderDevice.enabled2 = true;
            ReaderDevice.this.receiverListener.timeout(24);
        }
    };
    public Runnable timeoutCode10Runnable = new Runnable() {
        @Override
        public void run() {
            ReaderDevice.enabled2 = true;
            ReaderDevice.this.receiverListener.timeout(10);
        }
    };
    /**
     * Static, unlike the other transports, so it is shared by all instances. sendCommand and
     * sendAndReceive use it on their USB paths without a null check, so selectDevice must have
     * built it before a USB type sends anything.
     */
    public static UsbReader usbController;
    /**
     * selectDevice fills this from receiverListener for the NEO2 types when it is still null;
     * handleSecondResponse hands mode-5 payloads to it.
     */
    public ResponseListener callbackHandler;
    /**
     * Carries commands for the types isNotLegacyDevice accepts; toErrorCode also reads its
     * runningTask to pick the busy code.
     */
    public final TaskManager taskManager;

    /**
     * Converts a send result plus its reply into the integer code the public methods return. A
     * SUCCESS result is judged from the reply bytes in three device-dependent ways: the older
     * magstripe types look for a leading ACK or NAK, the other older types validate a
     * length-prefixed frame and read status byte 3, and the newer list reports byte 11.
     * Non-SUCCESS results map to fixed codes, and SDK_BUSY further depends on which task
     * TaskManager is running.
     */
    public final int toErrorCode(TaskManager.TaskStartRet result, TrackData trackData) {
        if (result == TaskManager.TaskStartRet.SUCCESS) {
            try {
                byte[] responseData = trackData.data;
                if (responseData == null) {
                    // A SUCCESS with no reply bytes gives 21, the same code a NO_RESPONSE result
                    // gets below.
                    return 21;
                }
                // -127 is the signed byte 0x81, so this matches exactly the three bytes 21, 0x81,
                // 0 on the two listed types; processTransaction treats the same reply as code 3.
                if ((deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) && responseData.length == 3 && responseData[0] == 21 && responseData[1] == -127 && responseData[2] == 0) {
                    return 3;
                }
                // A reply of one zero byte gives 3 for every type.
                if (responseData.length == 1 && responseData[0] == 0) {
                    return 3;
                }
                // Entered for types outside the newer list. Every path inside this block returns,
                // so only the newer types reach the byte-11 check after it.
                if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VENDI && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP2000 && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {
                    if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIJACK || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTMAG || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG_KB) {
                        int ackCheck = -1;
                        boolean useAckCheck = false;
                        // A bare ACK (0x06) / NAK (0x15), or one followed by an STX ... ETX frame
                        if ((responseData.length == 1 && (responseData[0] == 6 || responseData[0] == 21)) || (responseData.length > 4 && (responseData[0] == 6 || responseData[0] == 21) && responseData[1] == 2 && responseData[responseData.length - 2] == 3)) {
                            useAckCheck = true;
                        }
                        if (useAckCheck) {
                            if (responseData[0] == 6) {
                                ackCheck = 1;
                            } else if (responseData[0] == 21) {
                                ackCheck = 0;
                            }
                        }
                        if (ackCheck == 1) {
                            return 0;
                        }
                        if (ackCheck == 0) {
                            if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG) {
                                return 10;
                            }
                            // Bytes 4 and 5 form a 16-bit code: 0x01, 0x02 gives 258. Byte 5 is
                            // read unsigned and the mask drops the sign of byte 4. A
                            // one-byte NAK indexes past the end here and the catch turns it into
                            // 9.
                            return responseData[3] == 21 ? ((responseData[4] * 256) + (responseData[5] & 0xFF)) & 65535 : 2;
                        }
                        // A reply that is neither a bare ACK or NAK nor one of those followed by
                        // an STX ... ETX frame leaves ackCheck at -1 and gives 9.
                        return 9;
                    }
                    // Types that are neither in the newer list nor magstripe types expect a framed
                    // reply whose length bytes agree exactly with the array length; a mismatch
                    // leaves validationCode at -1, which gives 9.
                    boolean validFrame = false;
                    int validationCode = -1;
                    if (responseData.length > 6) {
                        // Bytes 1-2 hold the little-endian payload length; the frame adds 6 bytes around it
                        int frameLength = ((short) (((responseData[2] & 255) << 8) | (responseData[1] & 255))) + 6;
                        if (responseData.length == frameLength) {
                            validFrame = true;
                        }
                    }
                    if (validFrame) {
                        // Byte 3 is the status: 6 leads to 0, 21 to the code path below, and any
                        // other value leaves validationCode at -1.
                        if (responseData[3] == 6) {
                            validationCode = 1;
                        } else if (responseData[3] == 21) {
                            validationCode = 0;
                        }
                    }
                    if (1 == validationCode) {
                        return 0;
                    }
                    if (validationCode == 0) {
                        if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG) {
                            return 10;
                        }
                        // validationCode 0 means byte 3 is 21, so the first arm is the one taken.
                        // Worked: bytes 4 and 5 of 0xF0, 0x10 give -16 * 256 + 16 = -4080, and the
                        // mask turns that into 61456 (0xF010).
                        return responseData[3] == 21 ? ((responseData[4] * 256) + (responseData[5] & 0xFF)) & 65535 : 2;
                    }
                    return 9;
                }
                // Reached only by the newer device list. 60928 is 0xEE00 and the byte is read
                // unsigned: 0x0A gives 60938 and 0x80 gives 61056. Shorter responses, or a zero
                // byte 11, fall through to the result checks and return 0.
                if (responseData.length > 11 && responseData[11] != 0) {
                    return 60928 | (responseData[11] & 0xFF);
                }
            } catch (Exception e) {
                return 9;
            }
        }
        // SDK_BUSY reports 5, 6 or 7 when TASK_MSR, TASK_PIN or TASK_EMVL2 is running, 19 for the
        // connect, command, auto-config, power, firmware and RKI tasks, and 0 for any other task.
        if (result == TaskManager.TaskStartRet.SDK_BUSY) {
            // Busy code depends on the task that is currently running
            switch (taskManager.runningTask) {
                case TASK_MSR:
                    return 5;
                case TASK_PIN:
                    return 6;
                case TASK_EMVL2:
                    return 7;
                case TASK_CONNECT:
                case TASK_COMMAND:
                case TASK_AUTO_CONFIG:
                case TASK_POWER:
                case TASK_FW_UPDATE:
                case TASK_RKI:
                    return 19;
                default:
                    return 0;
            }
        } else if (result == TaskManager.TaskStartRet.NO_READER) {
            return 18;
        } else {
            if (result == TaskManager.TaskStartRet.NO_CONFIG) {
                return 17;
            }
            if (result == TaskManager.TaskStartRet.NOT_CONNECTED) {
                return 1;
            }
            if (result == TaskManager.TaskStartRet.NOT_SUPPORTED) {
                return 20;
            }
            if (result == TaskManager.TaskStartRet.NO_RESPONSE) {
                return 21;
            }
            if (result == TaskManager.TaskStartRet.BLE_CMD_OVERFLOW) {
                return 60941;
            }
            // A SUCCESS that passed the newer-type checks without a code ends here as 0; every
            // result not handled above gives 9.
            return result != TaskManager.TaskStartRet.SUCCESS ? 9 : 0;
        }
    }

    /**
     * Writes a command without waiting for a reply. The command is converted per transport, echoed
     * to receiverListener.dataInOutMonitor and written. Apart from DEVICE_UNIMAG_PRO, the
     * Bluetooth, BLE, serial and USB paths return SUCCESS even when the controller is not
     * connected or the write is skipped, so only the TaskManager path and the BLE size check
     * report failures to the caller.
     */
    public final TaskManager.TaskStartRet sendCommand(String command, int timeout) {
        int i = 0;
        if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG_PRO) {
            return TaskManager.TaskStartRet.NOT_SUPPORTED;
        }
        byte[] data;
        if (isNotLegacyDevice()) {
            // A timeout of 0 leaves Common.commandTimeout at 0 on this path.
            if (timeout != 0) {
                i = timeout;
            }
            // Common.commandTimeout is a shared static; this path overwrites it on every call, and
            // sendAndReceive later overwrites it with its own defaults.
            Common.commandTimeout = (double) i;
            TaskManager.TaskStartRet tr;
            if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIJACK) {
                
                // On this path the command string goes through one of three Common conversions
                // chosen by type; the later transports all use Common.getReportBytesFromHexString
                // instead.
                data = Common.getAsciiBytes(command);
                // dataInOutMonitor gets false for bytes this class sends and true for bytes it
                // receives, as the callbacks at the end of the class show.
                this.receiverListener.dataInOutMonitor(data, false);
                tr = this.taskManager.sendCommand(data);
            } else if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V) {
                // For DEVICE_VP3300_AJ and DEVICE_UNIPAY_I_V a null command is passed to
                // TaskManager as a null array instead of being converted.
                if (command == null) {
                    this.receiverListener.dataInOutMonitor((byte[]) null, false);
                    tr = this.taskManager.sendCommand((byte[]) null);
                } else {
                    
                    data = Common.getBytesFromHexString(Common.getAsciiHexString(command));
                    this.receiverListener.dataInOutMonitor(data, false);
                    tr = this.taskManager.sendCommand(data);
                }
            } else {
                
                data = Common.getPaddedAsciiBytes(command, 200);
                this.receiverListener.dataInOutMonitor(data, false);
                tr = this.taskManager.sendCommand(data);
            }
            if (tr == TaskManager.TaskStartRet.SDK_BUSY) {
                return TaskManager.TaskStartRet.SDK_BUSY;
            }
            return tr;
        } else if (isBluetoothPay()) {
            
            // Classic Bluetooth: the bytes are converted once for the monitor and again for the
            // write, both from the same command string.
            data = Common.getReportBytesFromHexString(command);
            this.receiverListener.dataInOutMonitor(data, false);
            BtController controller = this.btController;
            if (controller.connected) {
                byte[] commandData = Common.getReportBytesFromHexString(command);
                
                // The listener thread is only asked to stop through its flag; this method does not
                // wait for it to finish before writing.
                BtClassicState btState = controller.state;
                SdkLog.logInfo("SDK::BT Controller", "SDK stops polling card data from reader.");
                BtClassicState.ListenerState listenerState = btState.listenThread;
                if (listenerState != null) {
                    listenerState.stopRequested = true;
                }
                btState.polling = false;
                SdkLog.logInfo("**sendCommand**", Common.getHexStringFromBytes(commandData) + " timeout: " + timeout);
                
                BtClassicState btState2 = controller.state;
                // polling was cleared just above, so on this thread the test turns on the static
                // writeEnabled flag.
                if (BtClassicState.writeEnabled && !btState2.polling) {
                    try {
                        // A fixed 300 ms pause precedes resumeListener and the write.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    btState2.resumeListener(btState2.pendingBuffer);
                    try {
                        // A failed write is printed and dropped; the method still returns SUCCESS.
                        btState2.outputStream.write(commandData);
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    btState2.polling = false;
                } else {
                    SdkLog.logInfo("SDK::BT Controller", "Failed to send a command: ");
                    btState2.polling = false;
                }
            }
            return TaskManager.TaskStartRet.SUCCESS;
        } else if (isBluetoothDevice()) {
            data = Common.getReportBytesFromHexString(command);
            // More than 2048 bytes returns BLE_CMD_OVERFLOW before anything is echoed or written;
            // toErrorCode maps that result to 60941.
            if (data.length > 2048) {
                return TaskManager.TaskStartRet.BLE_CMD_OVERFLOW;
            }
            this.receiverListener.dataInOutMonitor(data, false);
            BtleController bleController = this.bleController;
            if (bleController.connected) {
                byte[] commandData2 = Common.getReportBytesFromHexString(command);
                
                SdkLog.logInfo("BTLE_Controller", "disableSwipe SDK stops polling card data from reader.");
                SdkLog.logInfo("**sendCommand**", Common.getHexStringFromBytes(commandData2) + " timeout: " + timeout);
                
                // The session's last-response buffer and received-response list are emptied before
                // writeChunks, so entries from earlier exchanges are gone before this write. The
                // static BluetoothReaderActivity.connected flag is checked separately from
                // bleController.connected.
                BluetoothReaderActivity session = bleController.session;
                if (BluetoothReaderActivity.connected) {
                    session._lastRespBuf.clear();
                    session._receivedResponses.clear();
                    if (!session.writeChunks(commandData2)) {
                        SdkLog.logError("BTLE_Controller", "Failed to write the command.");
                    }
                } else {
                    SdkLog.logInfo("BTLE_Controller", "Failed to send a command: ");
                }
            }
            return TaskManager.TaskStartRet.SUCCESS;
        } else if (isComDevice()) {
            // For DEVICE_VP3300_COM a zero timeout becomes 5 seconds here; sendAndReceive uses 3
            // for the same case.
            if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {
                if (timeout == 0) {
                    timeout = 5;
                    Common.commandTimeout = 5.0;
                } else {
                    Common.commandTimeout = (double) timeout;
                }
            }
            data = Common.getReportBytesFromHexString(command);
            
            byte[] sendData = null;
            // Only the copy shown to the monitor drops the first byte; the write below sends the
            // full converted frame. Worked: a 10-byte frame is echoed as its bytes 1 to 9.
            if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM && data != null && data.length > 1) {
                sendData = new byte[(data.length - 1)];
                System.arraycopy(data, 1, sendData, 0, sendData.length);
            }
            this.receiverListener.dataInOutMonitor(sendData, false);
            // A command that converts to null sends nothing: polling stops, output is cleared, and
            // SUCCESS is returned without checking the connection.
            if (data == null) {
                this.rs232Controller.controller.stopPolling();
                this.rs232Controller.controller.clearOutput();
                SdkLog.logInfo("**writeNothing:", " ret = 0");
                return TaskManager.TaskStartRet.SUCCESS;
            }
            if (this.rs232Controller.connected) {
                // When Common.wakeupThreadEnabled is set, the wakeup worker is stopped before the write and a new
                // one is started afterwards.
                if (Common.wakeupThreadEnabled) {
                    this.rs232Controller.stop();
                }
                // Polling is stopped before the write and is not restarted in this method.
                this.rs232Controller.controller.stopPolling();
                byte[] commandData3 = Common.getReportBytesFromHexString(command);
                SdkLog.logInfo("**sendCommand**", Common.getHexStringFromBytes(commandData3) + " timeout: " + timeout);
                
                RS232Controller serialPort = this.rs232Controller.controller;
                // The write happens only when the port exists and no send is flagged in progress;
                // on both branches sending is left false afterwards.
                if (serialPort.serialPort != null && !serialPort.sending) {
                    try {
                        Thread.sleep(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (commandData3 != null) {
                        serialPort.writeBytes(commandData3, commandData3.length);
                    }
                    serialPort.sending = false;
                } else {
                    SdkLog.logInfo("SDK::RS232 Controller", "Failed to send a command: ");
                    serialPort.sending = false;
                }
                if (Common.wakeupThreadEnabled) {
                    if (this.rs232Controller.running) {
                        this.rs232Controller.stop();
                    }
                    SerialReader rs232Reader = this.rs232Controller;
                    rs232Reader.running = true;
                    rs232Reader.wakeupThread = rs232Reader.new WakeupThread();
                    rs232Reader.wakeupThread.start();
                }
            }
            return TaskManager.TaskStartRet.SUCCESS;
        } else {
            // For this USB list, a timeout of 0 becomes 5 and Common.commandTimeout follows it.
            if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VENDI || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP2000 || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT) {
                if (timeout != 0) {
                    Common.commandTimeout = (double) timeout;
                } else {
                    timeout = 5;
                    Common.commandTimeout = 5.0;
                }
            } else if ((deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) && timeout == 0) {
                timeout = 5;
            }
            data = Common.getReportBytesFromHexString(command);
            byte[] requestData = null;
            // The monitor copy drops the leading byte only for this list; DEVICE_VP8800 and
            // DEVICE_VP8800_BT, though in the timeout list above, are echoed in full.
            if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VENDI || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP2000 || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB) {
                if (!(data == null || data.length <= 1)) {
                    requestData = new byte[(data.length - 1)];
                    System.arraycopy(data, 1, requestData, 0, requestData.length);
                }
            } else if (!(data == null || data.length <= 0)) {
                requestData = new byte[data.length];
                System.arraycopy(data, 0, requestData, 0, requestData.length);
            }
            this.receiverListener.dataInOutMonitor(requestData, false);
            // A null conversion calls writeNothing on the USB reader and returns SUCCESS without
            // checking ready.
            if (data == null) {
                usbController.writeNothing();
                return TaskManager.TaskStartRet.SUCCESS;
            }
            if (usbController.ready) {
                if (Common.wakeupThreadEnabled) {
                    usbController.stopWakeup();
                }
                usbController.controller.stopPolling();
                byte[] commandData4 = Common.getReportBytesFromHexString(command);
                SdkLog.logInfo("**sendCommand**", Common.getHexStringFromBytes(commandData4) + " timeout: " + timeout);
                
                UsbController usbTransport = usbController.controller;
                // The write is skipped when there is no connection or busy is already set; busy
                // ends false on both branches.
                if (usbTransport.connection == null || usbTransport.busy) {
                    SdkLog.logInfo("SDK::USB Controller", "Failed to send a command: ");
                    usbTransport.busy = false;
                } else {
                    try {
                        Thread.sleep(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (commandData4 != null) {
                        usbTransport.writeBulk(commandData4, commandData4.length);
                    }
                    usbTransport.busy = false;
                }
                // The USB path restarts the wakeup thread the same way the serial path does: a
                // running one is stopped and a new WakeupThread is started.
                if (Common.wakeupThreadEnabled) {
                    if (usbController.running) {
                        usbController.stopWakeup();
                    }
                    UsbReader usbReader = usbController;
                    usbReader.running = true;
                    usbReader.wakeupThread = usbReader.new WakeupThread();
                    usbReader.wakeupThread.start();
                }
            }
            return TaskManager.TaskStartRet.SUCCESS;
        }
    }
    /**
     * While set, waitWhileBusy sleeps on awaitingReply for every type other than
     * DEVICE_MINISMART_II.
     */
    public static boolean serialMode;
    /**
     * Static gate that works with allowed: pollCardData, readInfo, the four-argument sendCommand,
     * readTagData, readConfig, clearStatus and processTransaction refuse with 29696 (0x7400) while
     * it is false. The timeout runnables and the card-data callbacks set it back to true.
     */
    public static boolean enabled2 = true;
    /**
     * Number of attempts each retry loop makes. The serial and USB onConnected callbacks set it to
     * 1 and the Bluetooth onConnected sets it to 2.
     */
    public static int retryCount = 1;
    public static boolean keyInputEnabled = false;
    public static boolean emvTagsEnabled = false;
    /**
     * Set before an exchange and cleared after it by each caller. Nothing blocks on it except
     * processTransaction, which polls it every 30 ms; the card-data callbacks skip their automatic
     * work while it is set.
     */
    public static boolean readerBusy;
    /**
     * When set, waitWhileBusy on DEVICE_MINISMART_II sleeps while awaitingReply is set; the USB
     * onConnected sets it for DEVICE_MINISMART_II and DEVICE_AUGUSTA.
     */
    public static boolean busyWaitMiniSmart;
    /**
     * waitWhileBusy sleeps in 100 ms steps while this is set; the card-data callbacks clear it
     * when a frame starting 0x03, 0xA3 arrives.
     */
    public static boolean awaitingReply;
    public Runnable shortTimeoutTask = new Runnable() {
        @Override
        public void run() {
            ReaderDevice.enabled2 = true;
            ReaderDevice.this.receiverListener.timeout(24);
        }
    };
    /**
     * Reads timeoutCode when it runs, not when it is posted. Codes 61088 and 61168 are reported
     * without reopening enabled2, matching the card-data callbacks, which report those two codes
     * without setting it either.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            int error = timeoutCode;
            if ((error != 61088)
                    && (error != 61168)) {
                ReaderDevice.enabled2 = true;
            }
            ReaderDevice.this.receiverListener.timeout(error);
        }
    };
    /**
     * Wait object for maximizeVolume, which waits on it with a one-second limit between volume
     * checks.
     */
    public final Object lock = new Object();

    /**
     * Blocking exchange: sends the command on the selected transport and copies the reply into
     * result.data. Routing follows the same order as sendCommand. A reply that never arrives, or a
     * transport that is not connected, yields NO_RESPONSE, which toErrorCode turns into 21. Zero
     * timeouts default to 5 seconds on the TaskManager path and 3 seconds on the serial and listed
     * USB paths.
     */
    public final TaskManager.TaskStartRet sendAndReceive(String command, int timeout, TrackData result) {
        byte[] cmdBytes2 = null;

        if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG_PRO) {
            return TaskManager.TaskStartRet.NOT_SUPPORTED;
        } else {
            byte[] ret2 = null;

            if (isNotLegacyDevice()) {
                // Unlike sendCommand, a zero timeout here sets Common.commandTimeout to 5 rather
                // than leaving it at 0.
                if (timeout == 0) {
                    Common.commandTimeout = 5.0;
                } else {
                    Common.commandTimeout = timeout;
                }

                TaskManager.TaskStartRet ret3;
                // UNIMAG and UNIJACK build the command with Common.getAsciiBytes. VP3300_AJ and UNIPAY_I_V
                // pass a null command straight through. All other types use Common.getPaddedAsciiBytes with 200.
                if (DEVICE_UNIMAG != deviceType && deviceType != DEVICE_UNIJACK) {
                    if (deviceType != DEVICE_VP3300_AJ && deviceType != DEVICE_UNIPAY_I_V) {
                        cmdBytes2 = Common.getPaddedAsciiBytes(command, 200);
                        this.receiverListener.dataInOutMonitor(cmdBytes2, false);
                        ret3 = this.taskManager.sendAndReceive(cmdBytes2, result);
                    } else if (command == null) {
                        this.receiverListener.dataInOutMonitor((byte[]) null, false);
                        ret3 = this.taskManager.sendAndReceive(null, result);
                    } else {
                        cmdBytes2 = Common.getBytesFromHexString(Common.getAsciiHexString(command));
                        this.receiverListener.dataInOutMonitor(cmdBytes2, false);
                        ret3 = this.taskManager.sendAndReceive(cmdBytes2, result);
                    }
                } else {
                    cmdBytes2 = Common.getAsciiBytes(command);
                    this.receiverListener.dataInOutMonitor(cmdBytes2, false);
                    ret3 = this.taskManager.sendAndReceive(cmdBytes2, result);
                }

                if (ret3 == TaskManager.TaskStartRet.SDK_BUSY) {
                    return TaskManager.TaskStartRet.SDK_BUSY;
                }

                // A non-busy TaskManager result with no data becomes NO_RESPONSE, while a result
                // with data is passed back unchanged even when it is not SUCCESS.
                if (null != result.data) {
                    return ret3;
                } else {
                    return TaskManager.TaskStartRet.NO_RESPONSE;
                }
            } else if (isBluetoothPay()) {
                cmdBytes2 = Common.getReportBytesFromHexString(command);
                this.receiverListener.dataInOutMonitor(cmdBytes2, false);

                // Classic Bluetooth: the method drains the input stream, writes, then polls
                // available() itself until bytes arrive or the deadline passes.
                if (btController.connected) {
                    BtClassicState state = btController.state;
                    SdkLog.logInfo("SDK::BT Controller", "SDK stops polling card data from reader.");

                    if (state.listenThread != null) {
                        state.listenThread.stopRequested = true;
                    }

                    state.polling = false;
                    cmdBytes2 = Common.getReportBytesFromHexString(command);
                    SdkLog.logInfo("**sendCommand**", Common.getHexStringFromBytes(cmdBytes2) + " timeout: " + timeout);

                    if (BtClassicState.writeEnabled && !state.polling) {
                        try {
                            Thread.sleep(300L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }

                        // The deadline clock starts before the write and before the 300 ms pause
                        // that follows it, so both count against the timeout.
                        long startTime = System.currentTimeMillis();
                        int bytesAvailable = 0;
                        // One 2048-byte buffer is reused by every read; only the bytes of the read
                        // that ends the loop are returned, and a longer reply is cut at 2048.
                        byte[] bytesRead = new byte[2048];
                        // Input left from earlier traffic is discarded before the write so it
                        // cannot be taken as this reply.
                        state.clearInput(state.inputStream);

                        try {
                            state.outputStream.write(cmdBytes2);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }

                        try {
                            Thread.sleep(300L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }

                        // While the wait runs, another thread may set pingRequested; each time it
                        // is seen, a frame from Common.buildCommandFrame(5, 1, empty) is written
                        // and the wait continues.
                        state.pingRequested = false;

                        // The deadline is timeout + 3 seconds: a timeout of 5 allows 8000 ms. With
                        // a timeout of 0, startTime is reset after every pass, so the loop ends
                        // only when a reply arrives.
                        while (System.currentTimeMillis() - startTime < (long) ((timeout + 3) * 1000)) {
                            state.waitingForResponse = true;
                            if (state.pingRequested) {
                                state.pingRequested = false;
                                int tempivar = 5;
                                try {
                                    state.outputStream.write(Common.buildCommandFrame((byte) tempivar, (byte) 1, new byte[0]));
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }

                            try {
                                bytesAvailable = state.inputStream.available();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }

                            if (bytesAvailable > 0) {
                                try {
                                    bytesAvailable = state.inputStream.read(bytesRead);
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }

                            // BTPay replies count only when framed with STX and carrying ACK or NAK
                            if (Common.deviceType == DEVICE_BTPAY) {
                                if (bytesAvailable > 0 && bytesRead[0] == 2 && (bytesRead[3] == 6 || bytesRead[3] == 21)) {
                                    break;
                                }
                            } else if (bytesAvailable > 0) {
                                // Other types accept the first non-empty read.
                                break;
                            }

                            try {
                                // Reads are polled every 700 ms.
                                Thread.sleep(700L);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }

                            if (timeout == 0) {
                                startTime = System.currentTimeMillis();
                            }
                        }

                        // After the wait the input is drained again, so bytes that arrive late do
                        // not reach the next exchange.
                        state.waitingForResponse = false;
                        state.clearInput(state.inputStream);
                        if (bytesAvailable > 0) {
                            ret2 = new byte[bytesAvailable];
                            System.arraycopy(bytesRead, 0, ret2, 0, bytesAvailable);
                            state.polling = false;
                            SdkLog.logInfo("**getResponse**", Common.getHexStringFromBytes(ret2));
                            ReaderDevice.this.receiverListener.dataInOutMonitor(ret2, true);
                        } else {
                            state.polling = false;
                        }
                    } else {
                        SdkLog.logInfo("SDK::BT Controller", "Failed to send a command: ");
                        state.polling = false;
                    }
                }

                // No bytes, no connection or a skipped write all end here with NO_RESPONSE and
                // result untouched.
                if (ret2 == null) {
                    return TaskManager.TaskStartRet.NO_RESPONSE;
                }

                result.data = new byte[ret2.length];
                System.arraycopy(ret2, 0, result.data, 0, ret2.length);
                return TaskManager.TaskStartRet.SUCCESS;
            } else if (this.isBluetoothDevice()) {
                cmdBytes2 = Common.getReportBytesFromHexString(command);
                if (cmdBytes2.length > 2048) {
                    return TaskManager.TaskStartRet.BLE_CMD_OVERFLOW;
                }

                this.receiverListener.dataInOutMonitor(cmdBytes2, false);
                if (this.bleController.connected) {
                    SdkLog.logInfo("BTLE_Controller", "disableSwipe SDK stops polling card data from reader.");
                    cmdBytes2 = Common.getReportBytesFromHexString(command);
                    SdkLog.logInfo("**sendCommand**", Common.getHexStringFromBytes(cmdBytes2) + " timeout: " + timeout);
                    int plainCount = 0;
                    byte ret8 = 1;

                    // Resend up to three times while the reader answers with status 4
                    while (ret8 != 0) {
                        ++plainCount;
                        SdkLog.logInfo("sendCommand", "counter: " + plainCount);
                        ret2 = this.bleController.session.sendCommand(cmdBytes2, timeout);
                        // Worked: if sends 1 and 2 get byte 11 = 4, sends 2 and 3 follow; after
                        // send 3 plainCount is 3, so the loop stops whatever byte 11 holds, giving
                        // at most three sends in all. A null or short reply also ends the loop.
                        ret8 = ret2 != null && ret2.length > 11 && ret2[11] == 4 && plainCount < 3 ? (byte) 1 : (byte) 0;
                    }
                }

                if (ret2 == null) {
                    return TaskManager.TaskStartRet.NO_RESPONSE;
                }

                result.data = new byte[ret2.length];
                System.arraycopy(ret2, 0, result.data, 0, ret2.length);
                return TaskManager.TaskStartRet.SUCCESS;
            } else if (this.isComDevice()) {
                // DEVICE_VP3300_COM uses 3 seconds for a zero timeout here, where sendCommand uses
                // 5.
                if (deviceType == DEVICE_VP3300_COM) {
                    if (timeout == 0) {
                        Common.commandTimeout = 3.0;
                        timeout = 3;
                    } else {
                        Common.commandTimeout = timeout;
                    }
                }

                cmdBytes2 = Common.getReportBytesFromHexString(command);
                byte[] cmdBytesRemove0And257 = null;
                // As in sendCommand, only the echoed copy loses its first byte.
                if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM && null != cmdBytes2 && cmdBytes2.length > 1) {
                    cmdBytesRemove0And257 = new byte[cmdBytes2.length - 1];
                    System.arraycopy(cmdBytes2, 1, cmdBytesRemove0And257, 0, cmdBytesRemove0And257.length);
                }
                this.receiverListener.dataInOutMonitor(cmdBytesRemove0And257, false);
                // A null command only purges and resets the serial controller; SUCCESS is returned
                // and result.data is left as it was.
                if (cmdBytes2 == null) {
                    this.rs232Controller.controller.purge();
                    this.rs232Controller.controller.reset();
                    SdkLog.logInfo("**writeNothing:", " ret = " + 0);
                    return TaskManager.TaskStartRet.SUCCESS;
                }

                if (this.rs232Controller.connected) {
                    // When Common.wakeupThreadEnabled is set, the wakeup thread is stopped around the send and a
                    // fresh one is started afterwards. Any still-running thread is stopped first,
                    // so only one runs.
                    if (Common.wakeupThreadEnabled) {
                        this.rs232Controller.stop();
                    }

                    this.rs232Controller.controller.purge();
                    cmdBytes2 = Common.getReportBytesFromHexString(command);
                    SdkLog.logInfo("**sendCommand**", Common.getHexStringFromBytes(cmdBytes2) + " timeout: " + timeout);
                    // The serial controller's sendCommand returns the reply bytes or null, and
                    // null becomes NO_RESPONSE below.
                    ret2 = this.rs232Controller.controller.sendCommand(cmdBytes2);
                    if (Common.wakeupThreadEnabled) {
                        if (this.rs232Controller.running) {
                            this.rs232Controller.stop();
                        }

                        this.rs232Controller.running = true;
                        rs232Controller.wakeupThread = rs232Controller.new WakeupThread();
                        rs232Controller.wakeupThread.start();
                    }
                }

                if (ret2 == null) {
                    return TaskManager.TaskStartRet.NO_RESPONSE;
                }

                result.data = new byte[ret2.length];
                System.arraycopy(ret2, 0, result.data, 0, ret2.length);
                return TaskManager.TaskStartRet.SUCCESS;
            } else {
                // Listed USB types map a zero timeout to 3 seconds in both Common.commandTimeout and the local
                // value. MiniSmart II and Augusta change only the local timeout.
                if (deviceType == DEVICE_VP3300_AJ_USB || deviceType == DEVICE_UNIPAY_I_V_USB
                    || deviceType == DEVICE_KIOSK_III || deviceType == DEVICE_VENDI
                    || deviceType == DEVICE_VP3300_USB || deviceType == DEVICE_VP3300_BT_USB
                    || deviceType == DEVICE_VP2000 || deviceType == DEVICE_NEO2_USB
                    || deviceType == DEVICE_VP8800 || deviceType == DEVICE_VP8800_BT) {
                    if (timeout == 0) {
                        Common.commandTimeout = 3.0;
                        timeout = 3;
                    } else {
                        Common.commandTimeout = timeout;
                    }
                } else if ((deviceType == DEVICE_MINISMART_II || deviceType == DEVICE_AUGUSTA) && timeout == 0) {
                    timeout = 3;
                }

                cmdBytes2 = Common.getReportBytesFromHexString(command);
                byte[] cmdBytesRemove0 = null;
                // The monitor copy keeps every byte for types outside this list and drops the
                // first byte for those in it, so DEVICE_VP8800 and DEVICE_VP8800_BT are echoed
                // whole.
                if (deviceType != DEVICE_VP3300_AJ_USB && deviceType != DEVICE_UNIPAY_I_V_USB
                    && deviceType != DEVICE_KIOSK_III && deviceType != DEVICE_VENDI
                    && deviceType != DEVICE_VP3300_USB && deviceType != DEVICE_VP3300_BT_USB
                    && deviceType != DEVICE_VP2000 && deviceType != DEVICE_NEO2_USB) {
                    if (null != cmdBytes2 && cmdBytes2.length > 0) {
                        cmdBytesRemove0 = new byte[cmdBytes2.length];
                        System.arraycopy(cmdBytes2, 0, cmdBytesRemove0, 0, cmdBytes2.length);
                    }
                } else if (null != cmdBytes2 && cmdBytes2.length > 1) {
                    cmdBytesRemove0 = new byte[cmdBytes2.length - 1];
                    System.arraycopy(cmdBytes2, 1, cmdBytesRemove0, 0, cmdBytesRemove0.length);
                }

                this.receiverListener.dataInOutMonitor(cmdBytesRemove0, false);
                if (cmdBytes2 == null) {
                    // writeNothing is called for a null command, which returns SUCCESS with no
                    // reply.
                    usbController.writeNothing();
                    return TaskManager.TaskStartRet.SUCCESS;
                }

                if (usbController.ready) {
                    if (Common.wakeupThreadEnabled) {
                        usbController.stopWakeup();
                    }

                    // The transport purge is skipped when Common.deviceType is a SecureMag type. The check
                    // reads Common.deviceType, not ReaderDevice.deviceType.
                    if (Common.deviceType != DEVICE_SECUREMAG && Common.deviceType != DEVICE_SECUREMAG_KB) {
                        usbController.controller.purge();
                    }

                    cmdBytes2 = Common.getReportBytesFromHexString(command);
                    SdkLog.logInfo("**sendCommand**", Common.getHexStringFromBytes(cmdBytes2) + " timeout: " + timeout);
                    // Uses the local timeout, which may be the 3-second default from above;
                    // Common.commandTimeout carries the same number only for the listed USB types.
                    ret2 = usbController.controller.sendAndReceive(cmdBytes2, timeout);
                    if (Common.wakeupThreadEnabled) {
                        if (usbController.running) {
                            usbController.stopWakeup();
                        }

                        usbController.running = true;
                        usbController.wakeupThread = usbController.new WakeupThread();
                        usbController.wakeupThread.start();
                    }
                }

                if (ret2 == null) {
                    return TaskManager.TaskStartRet.NO_RESPONSE;
                }

                result.data = new byte[ret2.length];
                System.arraycopy(ret2, 0, result.data, 0, ret2.length);
                return TaskManager.TaskStartRet.SUCCESS;
            }
        }
    }

    /**
     * Blocks the caller in 100 ms sleeps while the static awaitingReply is set, but only for
     * DEVICE_MINISMART_II with busyWaitMiniSmart set, or for other types when serialMode is set;
     * otherwise it returns at once. It does not read readerBusy; callers set that flag themselves
     * before calling it.
     */
    public final void waitWhileBusy() {
        if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II) {
            if (busyWaitMiniSmart) {
                while (awaitingReply) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException ex) {
                        // An interrupt is printed and the loop keeps waiting.
                        ex.printStackTrace();
                    }
                }
            } else {
                return;
            }
        } else if (serialMode) {
            while (awaitingReply) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears the three tag maps of request and resets keyInputEnabled when both emvTagsEnabled and
     * keyInputEnabled are set; otherwise the request comes back unchanged. Most listener reports
     * of a transaction result pass through here first.
     */
    public final TransactionData resetRequest(TransactionData request) {
        if (emvTagsEnabled && keyInputEnabled) {
            request.cardTags = null;
            request.responseTags = null;
            request.tags = null;
            keyInputEnabled = false;
        }

        return request;
    }

    /**
     * Replaces dataTrack.data in place with the payload of a reply frame. DEVICE_BTMAG drops two
     * leading bytes, DEVICE_UNIMAG is left alone, a reply starting with the fixed 8-byte header
     * uses the extended layout, and any other reply uses the short layout. A null or empty reply,
     * or a frame whose stated length does not fit, is left unchanged. payloadOffset shifts the
     * copy window by that many bytes.
     */
    public final void parseResponse(TrackData dataTrack, int payloadOffset) {
        if (dataTrack.data != null && dataTrack.data.length != 0) {
            byte[] header = new byte[]{86, 105, 86, 79, 116, 101, 99, 104};
            byte[] twoBytes = new byte[8];
            if (dataTrack.data.length > 8) {
                System.arraycopy(dataTrack.data, 0, twoBytes, 0, 8);
            }

            byte[] ibuf = new byte[dataTrack.data.length];
            System.arraycopy(dataTrack.data, 0, ibuf, 0, ibuf.length);
            int statusOffset;
            int payloadSize;
            int commandByte;
            int command;
            // Worked: a 10-byte reply becomes its bytes 2 to 9, eight bytes, so any trailing bytes
            // stay in.
            if (deviceType == DEVICE_BTMAG) {
                commandByte = ibuf.length - 2;
                dataTrack.data = new byte[commandByte];
                System.arraycopy(ibuf, 2, dataTrack.data, 0, commandByte);
            } else if (deviceType == DEVICE_UNIMAG) {
                return;
            } else if (Arrays.equals(twoBytes, header)) {
                if (ibuf.length < 15) {
                    return;
                }

                // Extended layout: bytes 12 and 13 hold a big-endian payload length, and the
                // payload starts at byte 14. Worked: 0x00, 0x05 needs a reply of at least 21
                // bytes; offset 0 copies bytes 14 to 18, offset 1 copies 4 bytes from byte 15.
                commandByte = ibuf[11] & 255;
                command = ibuf[12] & 255;
                payloadSize = command * 256 + (ibuf[13] & 255);
                if (payloadSize + 16 > ibuf.length) {
                    return;
                }

                if (payloadSize > 0) {
                    payloadSize -= payloadOffset;
                    dataTrack.data = new byte[payloadSize];
                    System.arraycopy(ibuf, 14 + payloadOffset, dataTrack.data, 0, payloadSize);
                } else {
                    dataTrack.data = new byte[0];
                }
            } else {
                // Short layout: bytes 1 and 2 are a little-endian length that counts one byte
                // ahead of the payload. Worked: 0x06, 0x00 gives 5 and needs at least 12 bytes;
                // offset 0 copies bytes 4 to 8, and offset 1 copies 6 bytes starting at byte 3.
                commandByte = ibuf[1] & 255;
                command = ibuf[2] & 255;
                payloadSize = command * 256 + commandByte - 1;
                if (payloadSize + 7 > ibuf.length) {
                    return;
                }

                statusOffset = payloadSize + payloadOffset;
                if (statusOffset > 0) {
                    dataTrack.data = new byte[statusOffset];
                    System.arraycopy(ibuf, 4 - payloadOffset, dataTrack.data, 0, statusOffset);
                } else {
                    dataTrack.data = new byte[0];
                }
            }
        }
    }

    /**
     * Polls for card data with the fixed frame Common.buildCommandFrame(3, 2, empty), only on the
     * listed newer types, repeating up to retryCount attempts 100 ms apart until a reply has
     * status byte 11 of 0 and byte 10 of 3. The last result goes through toErrorCode on the raw
     * frame, then parseResponse strips result.data to its payload, which the connection callbacks
     * search for hex patterns.
     */
    public int pollCardData(TrackData result) {
        if (!allowed || !enabled2) {
            // The gate check comes before the type check, so a disabled unsupported type reports
            // 29696 rather than 20.
            return 29696;
        } else if (!(deviceType == DEVICE_KIOSK_III ||
                deviceType == DEVICE_VENDI || deviceType == DEVICE_VP3300_AJ ||
                deviceType == DEVICE_VP3300_USB || deviceType == DEVICE_VP3300_AJ_USB
                || deviceType == DEVICE_VP3300_BT || deviceType == DEVICE_VP3300_BT_USB
                || deviceType == DEVICE_VP2000 || deviceType == DEVICE_NEO2_BT
                || deviceType == DEVICE_NEO2_USB || deviceType == DEVICE_VP8800
                || deviceType == DEVICE_VP8800_BT || deviceType == DEVICE_VP3300_COM)) {
            return 20;
        } else if (!this.isReady()) {
            return 1;
        } else {
            readerBusy = true;
            this.waitWhileBusy();
            readerBusy = true;
            this.waitWhileBusy();
            TaskManager.TaskStartRet ret = null;

            int i = 0;
            int code = 9;
            byte oneByte = 0;
            do {
                String command = Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 3, (byte) 2, new byte[0]));
                ret = this.sendAndReceive(command, 0, result);
                i++;
                if (ret == TaskManager.TaskStartRet.SUCCESS) {
                    code = 9;
                    // A successful send with null data returns 21. Every early return clears readerBusy
                    // first.
                    if (result.data == null) {
                        readerBusy = false;
                        return 21;
                    }

                    if (result.data.length == 1 && result.data[0] == 0) {
                        readerBusy = false;
                        return 3;
                    }

                    // code keeps the byte-11 status only as 0 or 9, since any non-zero status is
                    // folded to 9; oneByte keeps byte 10 for the exit test.
                    if (result.data.length > 11) {
                        code = result.data[11];
                        oneByte = result.data[10];
                        if (code != 0) {
                            code = 9;
                        }
                    }
                }

                // Stops early once status 0 arrives with byte 10 equal to 3; otherwise it retries
                // until i reaches retryCount, so with retryCount 1 there is exactly one attempt.
                if (i >= retryCount || code == 0 && oneByte == 3) {
                    break;
                }

                try {
                    Thread.sleep(100L);
                } catch (InterruptedException ex) {
                }
            } while (i < retryCount && (code != 0 || oneByte != 3));

            // toErrorCode reads byte 11 of the raw frame, so it has to run before parseResponse
            // shortens result.data.
            int error = this.toErrorCode(ret, result);
            this.parseResponse(result, 0);
            readerBusy = false;
            return error;
        }
    }

    /**
     * Acts only for types isNotLegacyDevice accepts: the ioManager is stopped and released, then
     * TaskManager and the adapter are stopped. For other types it does nothing.
     */
    public void shutdown() {
        if (isNotLegacyDevice()) {
            this.adapter.ioManager.stop();
            this.adapter.ioManager.release();
            this.taskManager.stop();
            this.adapter.stop();
        }
    }
	/**
	 * Static transaction timeout, separate from Common.commandTimeout: processTransaction sets it
	 * to transactionMode, sendPayload writes 30 into it when it is zero, processResponse sets it
	 * to 3, and readTagData passes it as its command timeout.
	 */
	public static int commandTimeout;
	/**
	 * aborted is cleared by processTransaction; when set, sendPayload refuses with 6144 and
	 * handleSecondResponse ends with mode 18. busy copies processTransaction's isBlocking and
	 * becomes the status byte sendPayload sends.
	 */
	public static boolean aborted;
	public static boolean busy;

	/**
	 * Static, so the context given to the most recently constructed instance is the one every
	 * transport and maximizeVolume use.
	 */
	public static Context appContext;
	public static boolean deviceSelected;
	public boolean hasPendingRead = false;
	/**
	 * selectDevice keeps the same type without reinitialising only while these three flags and
	 * emvTagsEnabled are all false, and clears all four when it switches.
	 */
	public static boolean cancelled = false;
	public static boolean bypassed = false;
	public static boolean finished = false;

	public byte modeByte = 4;

	/**
	 * For types isNotLegacyDevice accepts it returns adapter.paused as is; for the rest a missing
	 * controller reads as not ready.
	 */
	public boolean isReady() {
		// Asks the controller of the selected device type whether it is connected.
		if (isNotLegacyDevice()) {
			return adapter.paused;
		} else if (isBluetoothPay()) {
			if (btController == null)
				return false;
			return btController.isReady();
		} else if (isBluetoothDevice()) {
			if (bleController == null)
				return false;
			return bleController.isReady();
		} else if (isComDevice()) {
			if (rs232Controller == null)
				return false;
			return rs232Controller.connected;
		} else {
			if (usbController == null)
				return false;
			return usbController.ready;
		}
	}

	/**
	 * Read device/card information on the device.
	 * 
	 * @return Error code, 0: Success; Non-zero: Failure, errorCode
	 */
	public int readInfo(StringBuilder outString) {
		// The gate checks return before readerBusy is claimed, so they leave it untouched.
		if (!allowed || !enabled2)
			return 29696;
		if (!isReady())
			return 1;
		if (outString == null)
			return 27392;

		int errorCode;
		String cmd = "";
		TrackData rec = new TrackData();

		// readerBusy is set before waiting, and every return below this point in readInfo clears it.
		readerBusy = true;
		waitWhileBusy();

		if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIJACK
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTMAG) {
			// DEVICE_UNIMAG, DEVICE_UNIJACK and DEVICE_BTMAG only pick their command here and
			// share the generic exchange at the end of the method; the SecureMag types return from
			// their own branch.
			cmd = "0252220371";
		} else if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG_KB) {
			// SecureMag replies are appended whole, decoded with new String(byte[]), which uses
			// the platform default charset, and without parseResponse.
			cmd = "0252220371";
			errorCode = toErrorCode(sendAndReceive(cmd, 3, rec), rec);
			if (errorCode == 0) {
				StringBuilder output = new StringBuilder();
				output.append(new String(rec.data));

				outString.append(output);
			}
			readerBusy = false;
			return errorCode;
		} else if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VENDI
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP2000
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ) {

			// Newer types send a fixed frame and retry until byte 11 is 0 and byte 10 echoes 0x29.
			// Byte 13 gives the length of the text that starts at byte 14. Worked: byte 13 of 5 on
			// a 19-byte reply copies bytes 14 to 18; a length that runs past the end sets cmdEcho
			// to 9, so that attempt counts as failed.
			byte[] rData;
			int retries = 0;
			// These starting values keep the loop test true until a reply says otherwise.
			byte cmdEcho = 9;
			byte cmdRet = 0x29;
			TaskManager.TaskStartRet ret;
			do {
				ret = sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 0x29, (byte) 0x00, new byte[] {})), 0, rec);
				++retries;
				if (ret == TaskManager.TaskStartRet.SUCCESS) {
					rData = rec.data;
					if (rData == null) {
						readerBusy = false;
						return 21;
					} else if (rData.length == 1 && rData[0] == 0x00) {
						readerBusy = false;
						return 3;
					} else if (rData.length > 13) {
						cmdEcho = rData[11];
						cmdRet = rData[10];
						if (cmdEcho == (byte) 0x00 && cmdRet == (byte) 0x29) {
							int aa = rData[13] & 0xff;
							if (aa <= rData.length - 14) {
								byte[] ab = new byte[aa];
								System.arraycopy(rData, 14, ab, 0, aa);
								outString.append(Common.h(ab));
							} else {
								cmdEcho = 9;
							}
						}
					} else {
						cmdEcho = 9;
					}
				}
				// Sleeps only when another attempt will follow, so the final failed attempt
				// returns without a pause.
				if ((retries < retryCount) && ((cmdEcho != 0x00) || (cmdRet != 0x29))) {
					try {
						Thread.sleep(100); // wait before retrying
					} catch (InterruptedException e) {
					}
				}
			} while ((retries < retryCount) && ((cmdEcho != 0x00) || (cmdRet != 0x29)));

			readerBusy = false;
			// The loop ends on the first attempt whose text passes the checks, so the text is
			// appended at most once.
			return toErrorCode(ret, rec);
		} else {
			// Remaining types send this fixed command through the generic exchange below.
			cmd = "784601";
		}

		TaskManager.TaskStartRet ret = sendAndReceive(cmd, 0, rec);

		errorCode = toErrorCode(ret, rec);

		// Generic extraction: magstripe types drop 2 leading and 2 trailing bytes, others 4
		// leading and 3 trailing. Worked on a 12-byte reply: bytes 2 to 9 for the magstripe types,
		// bytes 4 to 8 otherwise. A reply too short for that leaves the output empty.
		if (errorCode == 0) {
			byte[] temp = rec.data;
			int start = 2;
			int i = temp.length - 3;
			String output = new String();

			if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG
                    || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIJACK
                    || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTMAG) {
				i = temp.length - 2;
			} else {
				start = 4;
				i = temp.length - 3;
			}

			if (i >= start) {
				temp = Arrays.copyOfRange(temp, start, i);
				output = Common.getAsciiStringFromBytes(temp);
			}

			outString.append(output);
		}
		readerBusy = false;
		return errorCode;
	}

	/**
	 * Send command to a device.
	 * 
	 * @param command
	 *            the command
	 * @param commandHasLRC
	 *            command has LRC or not
	 * @param commandData
	 *            each byte of the command data takes 2 hex digits in the
	 *            string. For example, if raw data is {'a', 'b', 'c'} It
	 *            is the same to have below entry: commandData = "616263"
	 * @param rec
	 *            receives the response
	 * 
	 * @return Error code, 0: Success; Non-zero: Failure, errorCode.
	 */
	public int sendCommand(String command, boolean commandHasLRC,
			String commandData, TrackData rec) {

		// rec is checked before the gates, so a null rec gives 27392 even while disabled. The
		// 4064-character limits allow 2032 bytes written as two hex digits each.
		if (rec == null)
			return 27392;
		if (!allowed || !enabled2)
			return 29696;
		if (!isReady())
			return 1;
		if (command == null || command.length() > 4064)
			return 27392;
		if (commandData != null && commandData.length() > 4064)
			return 27392;

		int errorCode;

		TaskManager.TaskStartRet ret;
		readerBusy = true;
		waitWhileBusy();

		// commandBytes comes from Common.t; on the newer types its first two bytes are the two
		// leading arguments of Common.buildCommandFrame, and byte 0 is the echo expected in reply
		// byte 10.
		byte[] commandBytes = Common.t(command);

		if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VENDI
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP2000
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {

			// Retries until byte 11 is 0 and byte 10 echoes the command byte, sleeping 100 ms only
			// before a further attempt. Any non-zero byte-11 status is folded to 9 here; the exact
			// status is recovered later by toErrorCode from the last reply.
			byte[] data = new byte[] {};
			if (commandData != null && commandData.length() > 0)
				data = Common.t(commandData);
			byte cmdEcho = 0x09;
			byte cmdRet = 0x00;
			byte[] rData;
			int retries = 0;
			do {
				ret = sendAndReceive(
						Common.getHexStringFromBytes(Common.buildCommandFrame(commandBytes[0],
								commandBytes[1], data)), 0, rec);
				++retries;
				if (ret == TaskManager.TaskStartRet.SUCCESS) {
					rData = rec.data;
					if (rData == null) {
						readerBusy = false;
						return 21;
					} else if (rData.length == 1 && rData[0] == 0x00) {
						readerBusy = false;
						return 3;
					} else if (rData.length > 11) {
						cmdEcho = rData[11];
						cmdRet = rData[10];
						if (cmdEcho != 0x00)
							cmdEcho = 0x09;
					} else
						cmdEcho = 0x09;
				}
				if ((retries < retryCount)
						&& ((cmdEcho != 0x00) || (cmdRet != commandBytes[0]))) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
				}
			} while ((retries < retryCount)
					&& ((cmdEcho != 0x00) || (cmdRet != commandBytes[0])));
		} else if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTMAG) {
			// DEVICE_BTMAG sends the command string as given with timeout 0, which its classic
			// Bluetooth path treats as waiting until a reply arrives.
			ret = sendAndReceive(command, 0, rec);
		} else if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG_KB) {
			// The SecureMag types send the command as given with an 18-second timeout.
			ret = sendAndReceive(command, 18, rec);
		} else if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG) {
			// For DEVICE_UNIMAG, Common.getLrc(command) is appended when commandHasLRC is true.
			if (commandHasLRC) {
				String lrc = Common.getLrc(command);
				command = (new StringBuilder()).append(command).append(lrc)
						.toString();
			}
			ret = sendAndReceive(command, 0, rec);
		} else {
			// Other types send the command unchanged when commandHasLRC is true. Otherwise the
			// bytes must start with 0x02 and end with 0x03 or the call returns 27136, and three
			// bytes are cut from each end. Worked: a 10-byte command leaves its bytes 3 to 6.
			if (commandHasLRC)
				ret = sendAndReceive(command, 0, rec);
			else {
				// Strip the STX/ETX framing before sending.
				if (commandBytes[0] != 0x02
						|| commandBytes[commandBytes.length - 1] != 0x03) {
					readerBusy = false;
					return 27136;
				}

				byte[] temp = new byte[commandBytes.length - 6];
				System.arraycopy(commandBytes, 3, temp, 0,
						commandBytes.length - 6);
				ret = sendAndReceive(Common.getHexStringFromBytes(temp), 0, rec);
			}
		}

		errorCode = toErrorCode(ret, rec);
		// SecureMag replies keep their framing; every other type gets parseResponse with offset 0
		// after the code has been taken from the raw reply.
		if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG
                && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG_KB)
			parseResponse(rec, 0); 

		readerBusy = false;
		return errorCode;
	}

	/**
	 * Select a device to use.
	 * 
	 * @param type
	 *            device type
	 */
	public boolean selectDevice(ReaderInfo.DEVICE_TYPE type) {		
		// deviceSelected is set even when the call returns early without switching.
		deviceSelected = true;

		// The same non-Bluetooth device stays selected unless EMV state is left over.
		if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
                && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
                && deviceType == type && !emvTagsEnabled && !bypassed && !cancelled && !finished) { 
			return true;
		}

		// The readiness test runs against the old type. Any connected reader blocks the switch:
		// the call returns true for the three BLE types and false for the rest, and deviceType is
		// left as it was.
		if (isReady()) {
			// A connected Bluetooth reader stays selected.
			return deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
                    || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT;
		}

		// From here the switch is committed: the type and the four state flags change before any
		// transport is built.
		deviceType = type;
		emvTagsEnabled = false;
		bypassed = false;
		cancelled = false;
		finished = false;

		// For the NEO2 types receiverListener must also implement ResponseListener, or this cast
		// throws ClassCastException; a callbackHandler already set is kept.
		if ((type == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT) && callbackHandler == null)
			callbackHandler = (ResponseListener) receiverListener;

		// Types isNotLegacyDevice accepts close and drop every direct transport and stop the
		// CommManager's ioManager; CommManager.reader is pointed back at this instance.
		if (isNotLegacyDevice()) {
			if (usbController != null)
				usbController.closeDevice();
			if (rs232Controller != null)
				rs232Controller.close(); 
			if (bleController != null) 
				bleController.disconnect();
			if (btController != null)
				btController.release();		

			btController = null;
			bleController = null;
			usbController = null;
			rs232Controller = null;
			adapter.ioManager.stop();
			CommManager.reader = this;
		}
		
		// Switch between devices
		Common.deviceType = type;

		if (type == ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG_PRO) {
			taskManager.f = false;
		}

		if (isNotLegacyDevice()) {
			return true;
		} else if (isBluetoothPay()) {
			if (usbController != null)
				usbController.closeDevice();
			if (rs232Controller != null)
				rs232Controller.close();
			if (bleController != null)
				bleController.disconnect(); 
			usbController = null;
			bleController = null;
			rs232Controller = null;
			// An existing BtController is kept and the call returns false; only building a fresh
			// one returns true.
			if (btController == null) {
				btController = new BtController(btListener, appContext,
						configuration); 
				return true;
			}
			return false;
		} else if (isBluetoothDevice()) {
			if (usbController != null)
				usbController.closeDevice();
			if (rs232Controller != null)
				rs232Controller.close();
			if (btController != null)
				btController.release();
			usbController = null;
			rs232Controller = null;
			btController = null;
			// An existing BLE controller is reused. Before a new one is built, the static
			// BluetoothReaderActivity.mode is set to 1 or 2 by type.
			if (bleController == null) {
				if(deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT){
					BluetoothReaderActivity.mode = 1;
				} else if(deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT){
					BluetoothReaderActivity.mode = 2;
				}
				
				bleController = new BtleController(btListener, appContext,
						configuration);
			}
		} else if (isComDevice()) {
			if (usbController != null)
				usbController.closeDevice();
			if (rs232Controller != null)
				rs232Controller.close(); 
			if (bleController != null)
				bleController.disconnect(); 
			if (btController != null)
				btController.release(); 
			btController = null;
			bleController = null;
			usbController = null;
			// Each switch to the serial type builds a new SerialReader with a fixed preferences
			// name and the string "115200".
			rs232Controller = new SerialReader(rs232Callback,
					appContext,
					configuration, "android_serialport_api.sample_preferences", 
					"115200", 0);
			
		} else {
			// The USB branch closes any previous USB reader and builds a new UsbReader.
			if (usbController != null)
				usbController.closeDevice();
			if (rs232Controller != null)
				rs232Controller.close(); 
			if (bleController != null)
				bleController.disconnect(); 
			if (btController != null)
				btController.release();
			btController = null;
			bleController = null;
			rs232Controller = null;
			if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB 
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III) {
				usbController = new UsbReader(usbCallback,
						appContext, configuration, null, 0);
			} else {
				usbController = new UsbReader(usbCallback,
						appContext, configuration, null, 0);
			}
		}
		return true;
	}

	/**
	 * Send a byte[] payload to a device.
	 * 
	 * @param payload
	 *            the payload
	 * 
	 * @return Error code, 0: Success; Non-zero: Failure, errorCode.
	 */
	public int sendPayload(byte[] payload) {
		// DEVICE_UNIPAY and DEVICE_UNIPAY_USB are refused with 20 even though isPaymentDevice
		// lists them.
		if (!isPaymentDevice() || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_USB) {
			return 20;
		}
		if (!isReady())
			return 1;
		// readerBusy is claimed after the readiness check. The early returns below clear it, but
		// the normal return leaves it set while the background wait runs.
		readerBusy = true;
		waitWhileBusy();

		// A null payload is sent as empty; more than 2032 bytes is refused with 27392.
		if (payload == null) {
			payload = new byte[] {};
		} else if (payload.length > 2032) {
			readerBusy = false;
			return 27392;
		} 

		// With emvTagsEnabled the payload's hex is followed by a fixed tag list and the combined
		// string goes through Common.j; len is taken after that step, so it counts the list too.
		if (emvTagsEnabled) {
			String commandTagString = Common.getHexStringFromBytes(payload)
					+ "DFEE1A485F2857DF4ADF4C849F395F349F279F029F039F349F359F1E9F539F099F41DF4D9F269F10829F369F37959A9C9F339F15DF4FDF4F9F075F255F24DF4BDFEE23DFEE25DFEE265ADF34";
			payload = Common.j(commandTagString); 
		}

		byte cmdEcho = 0x09, cmdRet = 0x00;
		int len = payload.length;

		if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) { 
			augustaMode = true;
		}

		TaskManager.TaskStartRet ret;
		TrackData rec = new TrackData();

		if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {

			// On the newer types a set aborted flag refuses the call with 6144 before anything is
			// sent.
			if (aborted) {
				readerBusy = false;
				return 6144;
			}

			// The default of 30 is written into the static field, so later calls see 30 rather
			// than 0.
			if (commandTimeout == 0) 
				commandTimeout = 30;
			// Timeout is sent big-endian, followed by the payload.
			byte[] tout = new byte[2];
			// Layout: status byte from busy, big-endian timeout, then payload. Worked:
			// commandTimeout 300 with a 4-byte payload gives 7 bytes: the busy byte, 0x01, 0x2C,
			// then the payload.
			tout[0] = (byte) ((commandTimeout >> 8) & 0xff);
			tout[1] = (byte) (commandTimeout & 0xff);
			byte[] data = new byte[len + 3];

			data[0] = busy ? (byte) 0x01 : 0x00;
			System.arraycopy(tout, 0, data, 1, 2);
			if (len > 0) 
				System.arraycopy(payload, 0, data, 3, payload.length);

			int retries = 0;
			do {
				// Retries with 450 ms pauses until status byte 11 is 0x63 and byte 10 echoes 0x60.
				ret = sendAndReceive(
						Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 0x60, (byte) 0x11, data)), 0, rec);
				++retries;
				if (ret == TaskManager.TaskStartRet.SUCCESS) {
					byte[] rData = rec.data;
					if (rData == null) {
						readerBusy = false;
						return 21;
					} else if (rData.length == 1 && rData[0] == 0x00) {
						readerBusy = false;
						return 3;
					} else if (rData.length > 11) {
						cmdEcho = rData[11];
						cmdRet = rData[10];
					} else {
						cmdEcho = 0x09;
					}
				}

				if ((retries < retryCount)
						&& ((cmdEcho != 0x63) || (cmdRet != 0x60))) {
					try {
						Thread.sleep(450);
					} catch (InterruptedException e) {
					}
				}
			} while ((retries < retryCount)
					&& ((cmdEcho != 0x63) || (cmdRet != 0x60)));

			// Any final status other than 0x63 releases readerBusy and returns at once, without
			// starting the background wait.
			if (cmdEcho != 0x63) {
				readerBusy = false;
				return toErrorCode(ret, rec); 
			}
		} else { 
			// Older types send one string: a fixed prefix, the status "01" or "00", then the
			// timeout and payload through Common.d.
			String status = busy ? "01" : "00";
			// Timeout is sent little-endian here.
			byte[] data = new byte[2];

			// Worked: commandTimeout 300 gives 0x2C, 0x01 here, the reverse of the newer-type
			// order above.
			data[0] = (byte) (commandTimeout & 0xFF);
			data[1] = (byte) ((commandTimeout >> 8) & 0xFF);

			if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) {
				while (audioAttached) {
					try {
						Thread.sleep(200);
					} 
					catch (InterruptedException e) {
					}
				}
			}

			ret = sendAndReceive("72460502" + status
					+ Common.d(data) + Common.d(payload), commandTimeout, rec);
		}

		// The wait runs on its own thread, so this method returns right after the send and does
		// not clear readerBusy itself.
		final int timeout = commandTimeout;
		// The timeout is fixed when the thread is made; it waits through handleSecondResponse in
		// mode 2 with no pre-read data.
		Thread bThread = new Thread(new Runnable() {

			@Override
			public void run() {
				handleSecondResponse(timeout, 2, null);
			}

		});
		bThread.start();
		// Returns the code of the immediate reply. On the newer types that reply carries status
		// 0x63, so toErrorCode gives 60928 | 0x63 = 61027 rather than 0.
		return toErrorCode(ret, rec);
	}
	/**
	 * abortRequested is a one-shot request that waitForResponse consumes on the TaskManager path.
	 * keyLoaded is set only while waitForResponse runs a transport readResponse or getResponse
	 * call.
	 */
	public static boolean abortRequested;
	public static boolean keyLoaded;
	/**
	 * stopRequested ends the card-removal wait of the middle stage in performTransaction;
	 * stageRunning is true while performTransaction runs.
	 */
	public boolean stopRequested = false;
	public boolean stageRunning = false;
	public int timeoutSeconds = 30;
	/**
	 * One-shot outgoing buffer: waitForResponse copies it, clears it and sends the copy instead of
	 * reading.
	 */
	public byte[] pendingBytes = null;
	public Runnable timeout10Task = new Runnable() {
		@Override
		public void run() {
			enabled2 = true;
			receiverListener.timeout(10);
		}
	};
	public SessionState sessionState;

	/**
	 * Runs one stage around a transaction using the card status from getCardStatus. The before
	 * stage closes the allowed gate and sends one of two fixed commands, the after stage waits for
	 * the card flag to clear, sends a closing command and reopens the gate, and the middle stage
	 * waits for the flag to clear unless stopRequested is set. It returns true on every path.
	 */
	public final boolean performTransaction(Common.EMV_TRANSACTION_STAGE stage) {
		TrackData trackData = new TrackData();
		CardStatus cardStatus = new CardStatus();
		stageRunning = true;
		// present starts true so the waiting loops below query the reader at least once;
		// getCardStatus sets it false on any error, which also ends those loops.
		cardStatus.present = true;
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
		}
		int status;
		if (stage != Common.EMV_TRANSACTION_STAGE.EMV_MIDDLE_TRANSACTION) {
			status = getCardStatus(cardStatus);
		} else {
			status = 9;
		}
		if (stage == Common.EMV_TRANSACTION_STAGE.EMV_BEFORE_TRANSACTION) {
			allowed = false;
			// A zero status with no card selects the first fixed command; an error or a present
			// card selects the second.
			if ((status == 0) && !cardStatus.present) {
				sendAndReceive("7246200201F4", 5, trackData);
			} else {
				sendAndReceive("724620010000", 5, trackData);
			}
		} else if (stage == Common.EMV_TRANSACTION_STAGE.EMV_AFTER_TRANSACTION) {
			if ((status == 0) && cardStatus.present) {
				sendAndReceive("7246200201F4", 5, trackData);
			}
			// Poll until the status flag clears
			while (cardStatus.present) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				getCardStatus(cardStatus);
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
			// After the wait and a 100 ms pause the closing command is sent and allowed is
			// restored, whether or not the earlier commands succeeded.
			sendAndReceive("7246200001F4", 5, trackData);
			allowed = true;
		} else {
			while (cardStatus.present && !stopRequested) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				getCardStatus(cardStatus);
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
			// When stopRequested ended the wait, the closing command is skipped.
			if (!stopRequested) {
				sendAndReceive("7246200001F4", 5, trackData);
			}
		}
		stageRunning = false;
		return true;
	}

	/**
	 * One polling step for handleSecondResponse: true means trackData should be examined and false
	 * means the wait should end. A trackData already holding more than 10 bytes returns true at
	 * once without any I/O. Otherwise pending outgoing bytes are sent, or the transport is read,
	 * with the route chosen by type as in sendAndReceive.
	 */
	public boolean waitForResponse(int timeout, long timestamp,
									  TrackData trackData) {
		if ((trackData != null) && (trackData.data != null)
				&& (trackData.data.length > 10)) {
			return true;
		}
		boolean bRet;
		TaskStartRet taskReturn = TaskStartRet.NO_RESPONSE;
		byte[] msgBuff = null;

		// pendingBytes is copied and cleared before any other check, so it is consumed even when
		// the timeout or abort check below returns false.
		if (pendingBytes != null) {
			msgBuff = new byte[pendingBytes.length];
			System.arraycopy(pendingBytes, 0, msgBuff, 0, pendingBytes.length);
			pendingBytes = null;
		}
		// For the BTPAY types the timestamp passed on is the time of this call, not the start of
		// handleSecondResponse.
		if ((deviceType == DEVICE_TYPE.DEVICE_BTPAY)
				|| (deviceType == DEVICE_TYPE.DEVICE_BTPAY_USB)) {
			timestamp = System.currentTimeMillis();
		}

		if (isNotLegacyDevice()) {
			// Elapsed time is truncated to whole seconds before the comparison. Worked: 5999 ms
			// with timeout 5 gives 5, which is not greater than 5, so polling continues.
			if ((int) ((System.currentTimeMillis() - timestamp) / 1000) > timeout) {
				return false;
			} else {
				// A pending abort request is consumed and ends the wait.
				if (abortRequested) {
					abortRequested = false;
					return false;
				}
				if (msgBuff == null) {
					taskReturn = sendAndReceive(null, 5, trackData);
				} else {
					if ((deviceType == DEVICE_TYPE.DEVICE_VP3300_AJ)
							|| (deviceType == DEVICE_TYPE.DEVICE_UNIPAY_I_V)) {
						// Pending bytes go out as frame 97, 1 for DEVICE_VP3300_AJ and
						// DEVICE_UNIPAY_I_V, and behind a fixed hex prefix for the other types on
						// this path.
						taskReturn = sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 97,
								(byte) 1, msgBuff)), 5, trackData);
					} else {
						taskReturn = sendAndReceive(
								"724901" + Common.getHexStringFromBytes(msgBuff), 0,
								trackData);
					}
				}
				if ((taskReturn == TaskStartRet.SUCCESS)
						&& (trackData != null) && (trackData.data != null)) {
					return true;
				}
				// Without a reply the static aborted flag decides: handleSecondResponse keeps
				// looping only while it is set, and on the newer types its first check then
				// reports mode 18.
				return aborted;
			}
		} else if (isBluetoothPay()) {
			if (msgBuff == null) {
				keyLoaded = true;
				// The BT controller receives timeout and timestamp; keyLoaded is true only while
				// that call runs.
				bRet = btController.readResponse(timeout, timestamp, trackData);

				keyLoaded = false;
				return bRet;
			} else {
				taskReturn = sendAndReceive(
						"724901" + Common.getHexStringFromBytes(msgBuff), 0, trackData);
				if ((taskReturn == TaskStartRet.SUCCESS) && (trackData != null)
						&& (trackData.data != null)) {
					return true;
				}
				return false;
			}
		} else if (isBluetoothDevice()) {
			if (msgBuff == null) {
				// The BLE path passes the current time as the timestamp on every call.
				timestamp = System.currentTimeMillis();
				keyLoaded = true;
				bRet = bleController.readResponse(timeout, timestamp, trackData, false);
				keyLoaded = false;
				return bRet;
			} else {
				if ((deviceType == DEVICE_TYPE.DEVICE_VP3300_BT)
						|| (deviceType == DEVICE_TYPE.DEVICE_VP8800_BT)
						|| (deviceType == DEVICE_TYPE.DEVICE_NEO2_BT)) {
					// Pending bytes are written with sendCommand and the method returns true
					// without reading, leaving trackData as it was.
					taskReturn = sendCommand(
							Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 'a', (byte) 1, msgBuff)), 5);
					return true;

				} else {
					if ((taskReturn == TaskStartRet.SUCCESS) && (trackData != null)
							&& (trackData.data != null)) {
						return true;
					}
					return false;
				}
			}
		} else if (isComDevice()) {
			if (msgBuff == null) {
				keyLoaded = true;
				bRet = rs232Controller.getResponse(timeout, timestamp, trackData, false);
				keyLoaded = false;
				return bRet;
			} else {
				if (deviceType == DEVICE_TYPE.DEVICE_VP3300_COM) {
					taskReturn = sendCommand(
							Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 97,
									(byte) 1, msgBuff)), 5);
					return true;
				} else {
					if ((taskReturn == TaskStartRet.SUCCESS) && (trackData != null)
							&& (trackData.data != null)) {
						return true;
					}
					return false;
				}
			}
		} else {
			if (msgBuff == null) {
				keyLoaded = true;

				bRet = usbController.getResponse(timeout, timestamp,
						trackData, false);
				keyLoaded = false;
				return bRet;
			} else {

				// The listed USB types write pending bytes without waiting; other USB types wrap
				// them and wait for a reply.
				if ((deviceType == DEVICE_TYPE.DEVICE_VP3300_AJ_USB)
						|| (deviceType == DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB)
						|| (deviceType == DEVICE_TYPE.DEVICE_VENDI)
						|| (deviceType == DEVICE_TYPE.DEVICE_VP3300_USB)
						|| (deviceType == DEVICE_TYPE.DEVICE_VP3300_BT_USB)
						|| (deviceType == DEVICE_TYPE.DEVICE_NEO2_USB)
						|| (deviceType == DEVICE_TYPE.DEVICE_VP8800)
						|| (deviceType == DEVICE_TYPE.DEVICE_VP8800_BT)) {

					taskReturn = sendCommand(
							Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 97,
									(byte) 1, msgBuff)), 5);
					return true;

				} else {
					// Prefix: total length, then the payload length in little-endian order
					byte[] wrapped = new byte[msgBuff.length + 3];
					// Worked: a 5-byte buffer becomes 0x07, 0x05, 0x00 followed by the 5 bytes.
					// Byte 0 keeps only the low 8 bits, so a 300-byte buffer writes 0x2E there.
					wrapped[0] = (byte) (msgBuff.length + 2);
					wrapped[1] = (byte) (msgBuff.length & 0xFF);
					wrapped[2] = (byte) ((msgBuff.length >> 8) & 0xFF);
					System.arraycopy(msgBuff, 0, wrapped, 3, msgBuff.length);
					taskReturn = sendAndReceive(
							"724901" + Common.getHexStringFromBytes(wrapped), 5, trackData);

					// Offset 1 skips one payload byte in the extended layout and starts one byte
					// earlier in the short layout.
					parseResponse(trackData, 1);
					if ((taskReturn == TaskStartRet.SUCCESS)
							&& (trackData.data != null)) {
						return true;
					}
					return false;
				}
			}
		}
	}

	/**
	 * Reads EMV tags from the reader and merges the parsed TLV into TlvMap. The tag list in
	 * commands goes in frame 96, 19 on the newer types, retried until status byte 11 is 0 and byte
	 * 10 echoes 96; DEVICE_AUGUSTA uses one fixed-prefix command instead. It returns 29696 when
	 * disabled, 20 for other types, 1 when not ready and 27392 for an empty or over-long request.
	 */
	public int readTagData(byte[] commands,
						   Map<String, Map<String, byte[]>> TlvMap) {

		int errorCode = 29696;
		TaskStartRet taskReturn = TaskStartRet.NO_RESPONSE;

		if (allowed && enabled2) {
			if ((deviceType == DEVICE_TYPE.DEVICE_VP3300_AJ)
					|| (deviceType == DEVICE_TYPE.DEVICE_VP3300_AJ_USB)
					|| (deviceType == DEVICE_TYPE.DEVICE_UNIPAY_I_V)
					|| (deviceType == DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB)
					|| (deviceType == DEVICE_TYPE.DEVICE_AUGUSTA)
					|| (deviceType == DEVICE_TYPE.DEVICE_VP3300_USB)
					|| (deviceType == DEVICE_TYPE.DEVICE_VP3300_BT)
					|| (deviceType == DEVICE_TYPE.DEVICE_VP3300_BT_USB)
					|| (deviceType == DEVICE_TYPE.DEVICE_NEO2_USB)
					|| (deviceType == DEVICE_TYPE.DEVICE_NEO2_BT)
					|| (deviceType == DEVICE_TYPE.DEVICE_VP8800)
					|| (deviceType == DEVICE_TYPE.DEVICE_VP8800_BT)
					|| (deviceType == DEVICE_TYPE.DEVICE_VP3300_COM)) {
				if (!isReady()) {
					errorCode = 1;
				} else if ((commands.length == 0) || (commands.length > 2032)) {
					errorCode = 27392;
				} else {
					TrackData trackData = new TrackData();
					// Every return after this point clears readerBusy.
					readerBusy = true;
					waitWhileBusy();
					if (deviceType != DEVICE_TYPE.DEVICE_AUGUSTA) {
						byte byteLsb = 0;
						byte byteHsb = 9;
						int i = 0;

						do {

							// The static commandTimeout, last set by processTransaction,
							// sendPayload or processResponse, is the timeout here.
							taskReturn = sendAndReceive(
									Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 96, (byte) 19, commands)),
									commandTimeout, trackData);

							i++;
							if (taskReturn == TaskStartRet.SUCCESS) {
								if (trackData.data == null) {
									errorCode = 21;
									readerBusy = false;
									return errorCode;
								} else if ((trackData.data.length == 1)
										&& (trackData.data[0] == 0)) {
									errorCode = 3;
									readerBusy = false;
									return errorCode;
								} else {
									if(trackData.data.length > 11) {
										byteHsb = trackData.data[11];
										byteLsb = trackData.data[10];
									}else{
										byteHsb = 9;
									}
								}
							}
							if ((i < retryCount) && (byteHsb != 0 || byteLsb != 96)) {
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
								}
							}
						} while ((i < retryCount) && (byteHsb != 0 || byteLsb != 96));
						// A non-zero final status returns its toErrorCode value without merging
						// anything.
						if (byteHsb != 0) {
							errorCode = toErrorCode(taskReturn, trackData);
							readerBusy = false;
							return errorCode;
						} else {
							int len = 0;
							if(trackData.data.length > 13){
								// Bytes 12 and 13 give a big-endian length that counts byte 14
								// plus the TLV. Worked: 0x00, 0x0A needs a reply of at least 24
								// bytes and parses the 9 bytes 15 to 23.
								len = ((trackData.data[12] & 0xFF) << 8 | (trackData.data[13] & 0xFF));
							}


							if ((len > 1) && (len - 1 <= trackData.data.length - 15)) {
								byte cmd = trackData.data[14];

								byte[] tlv = new byte[len - 1];
								System.arraycopy(trackData.data, 15, tlv, 0, tlv.length);
								Map<String, Map<String, byte[]>> map = Common.parseTlv(tlv);
								// putAll merges into the caller's map, replacing any group already
								// held under the same key.
								TlvMap.putAll(map);
							}
						}
					} else {
						// Augusta reader
						String data = "72460701" + String.format(Locale.US, "%02X%02X", commands.length & 0xFF, (commands.length >> 8) & 0xFF)
								+ Common.getHexStringFromBytes(commands);
						// The DEVICE_AUGUSTA request writes the list length little-endian: 3 tag
						// bytes give "0300". The TLV is taken from byte 4 with 4 leading and 3
						// trailing bytes dropped, and only when byte 3 is 6.
						taskReturn = sendAndReceive(data,
								0, trackData);
						if ((trackData.data != null) && (trackData.data.length > 7)
								&& (trackData.data[3] == 0x06)) {
							byte[] tlv = new byte[trackData.data.length - 7];
							System.arraycopy(trackData.data, 4, tlv, 0,
									tlv.length);
							Map<String, Map<String, byte[]>> map = Common.parseTlv(tlv);
							TlvMap.putAll(map);
						}
					}

					// Both paths end here: the code comes from the raw last reply before
					// parseResponse strips it.
					errorCode = toErrorCode(taskReturn, trackData);
					parseResponse(trackData, 0);
					readerBusy = false;
				}
			} else {
				errorCode = 20;
			}
		}
		return errorCode;
	}
	/**
	 * Cleared at the start of each processTransaction; when handleSecondResponse finds it set with
	 * emvTagsEnabled, it drops the result's tag maps and clears it.
	 */
	public static boolean cancelRequested;
	/**
	 * Copies processTransaction's processImmediate. When set, handleSecondResponse calls
	 * processResponse before reporting most results, and a mode-16 result takes the sendPayload
	 * branch.
	 */
	public static boolean delayBeforeResult;
	/**
	 * Starts true; the DEVICE_VP8800 path clears it when the reply status is 89. While it is true,
	 * a mode-16 result in handleSecondResponse takes the sendPayload branch.
	 */
	public static boolean autoReconnect = true;
	public static boolean secureMode = false;
	/**
	 * The most recent CardData built from a result; swipeTask reports it.
	 */
	public CardData emvData;
	public byte[] pendingBytes2 = null;
	/**
	 * Read by timeoutTask and responseTimeoutTask when they run.
	 */
	public int timeoutCode = 0;
	/**
	 * new Handler() with no arguments binds to the Looper of the thread running the constructor,
	 * so a ReaderDevice must be created on a thread that has one.
	 */
	public Handler handler = new Handler();
	// Marks the timeout and reports error 24 to the listener
	public Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
			ReaderDevice.timedOut = true;
			ReaderDevice.this.receiverListener.timeout(24);
		}
	};
	
	/**
	 * Waits for and processes the second response frame of an EMV transaction, parses it
	 * and notifies the listener.
	 * @param timeout response timeout; values below 1 are replaced by 32
	 * @param mode the transaction mode
	 * @param data a pre-read response data buffer
	 */
	public void handleSecondResponse(int timeout, int mode, TrackData data) {
		final String METHOD = "emv_secondResponse";
		if (timeout < 1) {
			timeout = 32;
		}
		SdkLog.logInfo(METHOD, "timeout: " + timeout);
		// One start time serves every poll, so the timeout bounds the whole wait rather than each
		// read.
		long startTime = System.currentTimeMillis();
		TransactionData res = new TransactionData();
		TrackData resData = data;
		// wasIFrame stays false unless a final frame or a 0x49, 0x72, 0x03 frame is seen, or mode
		// 4 or a supplied buffer starts it true. When false, resData.length is set to 3, which the
		// branches below report as mode 8.
		boolean wasIFrame = false;
		// Mode 4, or a caller-supplied buffer, counts as already holding the reply; mode 4 also
		// skips the waiting loop.
		if (mode != 4 && resData == null) {
			resData = new TrackData();
			resData.length = 0;
		} else {
			wasIFrame = true;
		}
		// Each pass examines one reply. Passes that neither break nor return start the next with a
		// new TrackData, since waitForResponse returns true at once for a buffer that already
		// holds over 10 bytes.
		while (mode != 4 && waitForResponse(timeout, startTime, resData)) {
			if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {
				// An abort seen on the newer types reports mode 18 directly, without resetRequest,
				// and releases readerBusy.
				if (aborted) {
					res.mode = 18;
					receiverListener.emvTransactionData(res);
					readerBusy = false;
					return;
				}
				if (resData.data == null || (resData.data.length == 1 && resData.data[0] == 0x00)) {
					SdkLog.logInfo("IDT_Device", "resData.resData == null || resData.resData[0] == 0x00");
					// keep waiting with the same buffer
					continue;
				}
				// Final reply on the newer types: byte 10 of 0x60, 0x02 or 0x62 with byte 11 not
				// 0x63. 0x62 switches to mode 5, which callbackHandler handles below.
				if (resData.data.length > 12 && (resData.data[10] == (byte)0x60 || resData.data[10] == (byte)0x02 || resData.data[10] == (byte)0x62) && (resData.data[11] != (byte)0x63)) {
					if (resData.data[10] == (byte)0x62) {
						mode = 5;
					}
					SdkLog.logInfo("IDT_Device", "Got the second response");
					wasIFrame = true;
					break;
				} else if (resData.data.length > 12 && resData.data[10] == (byte)0x61 && resData.data[11] == (byte)0x01) {
					boolean needsReset = false;
					if (resData.data.length > 14) {
						needsReset = resData.data[14] == (byte)0x01 || resData.data[14] == (byte)0x02 || resData.data[14] == (byte)0x08;
						if (resData.data.length > 24 && resData.data[24] == (byte)0x13) {
							timeout = 260;
						}
					}
					showLcdMessage(resData);
					if (needsReset) {
						return;
					}
				} else if (resData.data.length > 12 && resData.data[10] == (byte)0x61 && resData.data[11] == (byte)0x02) {
					// Display request 0x61, 0x02 is shown and the wait continues.
					showLcdMessage(resData);
				} else if (resData.data.length > 12 && resData.data[0] != (byte)0x56 && resData.data[1] != (byte)0x69 && resData.data[2] != (byte)0x56) {
					break;
				}
			} else {
				// Older types: a reply of two or more bytes starting 0x06 is the final one.
				if (resData.data.length > 1 && resData.data[0] == (byte)0x06) {
					wasIFrame = true;
					break;
				}
				// 0x49, 0x72, 0x01 frames are display requests; byte 5 of 1, 2 or 8 ends the
				// method after the prompt is shown.
				if (resData.data.length > 3 && resData.data[0] == (byte)0x49 && resData.data[1] == (byte)0x72 && resData.data[2] == (byte)0x01) {
					boolean needsReset = false;
					if (resData.data.length > 5 && (resData.data[5] == (byte)0x01 || resData.data[5] == (byte)0x02 || resData.data[5] == (byte)0x08)) {
						needsReset = true;
					}
					showLcdMessage(resData);
					if (needsReset) {
						// A reset frame leaves readerBusy set on MiniSmart II but clears it for every
						// other type in this branch.
						if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II) {
							readerBusy = false;
						}
						return;
					}
				} else if (resData.data.length > 3 && resData.data[0] == (byte)0x49 && resData.data[1] == (byte)0x72 && resData.data[2] == (byte)0x03) {
					// A 0x49, 0x72, 0x03 frame sets wasIFrame but does not end the loop.
					byte[] firmwareBytes = new byte[2];
					int tagOffset = 9;
					if (resData.data.length >= tagOffset + 2) {
						System.arraycopy(resData.data, 7, firmwareBytes, 0, 2);
						int outerLen2 = (resData.data[tagOffset] & 0xff) | (((resData.data[tagOffset+1] & 0xff) << 8));
						if (outerLen2 > 0 && outerLen2 <= resData.data.length - (tagOffset + 2)) {
							byte[] outerContent = new byte[outerLen2];
							System.arraycopy(resData.data, tagOffset+2, outerContent, 0, outerLen2);
						}
					}
					wasIFrame = true;
				}
			}
			resData = new TrackData();
		}
		SdkLog.logInfo(METHOD, "resData.resData: " + Common.getHexStringFromBytes(resData.data));
		if (!wasIFrame) {
			resData.length = 3;
		}
		// For the BTPAY types a reply whose status bytes are 0, 0x0D, 0 also counts as no result.
		// The check starts at byte 0 when byte 0 is zero, else at byte 1: 00 0D 00 matches from
		// byte 0, and 06 00 0D 00 matches from byte 1.
		if ((deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY_USB) && resData.data != null) {
			int sw12Offset = (resData.data[0] == 0 ? 0 : 1);
			if (resData.data[sw12Offset] == 0 && resData.data[sw12Offset+1] == 0x0D && resData.data[sw12Offset+2] == 0) {
				resData.length = 3;
			}
		}
		// Mode 5 hands the stripped payload to callbackHandler and returns without an
		// emvTransactionData report.
		if (mode == 5) {
			parseResponse(resData, 0);
			readerBusy = false;
			callbackHandler.receive(resData.data);
			return;
		}
		// Modes 1 to 4 build a TransactionData; any other mode only sets resData.length to 9 at
		// the end and reports nothing.
		if (mode == 1 || mode == 2 || mode == 3 || mode == 4) {
			// descriptorLen marks where the TLV starts for older types; the newer types recompute
			// it from the DF EE 25 tag.
			int descriptorLen = 4;
			if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II 
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) {
				// DEVICE_MINISMART_II and DEVICE_AUGUSTA: no result reports mode 8 with whatever
				// card data parses, and DEVICE_AUGUSTA then runs the after stage.
				if (resData.length == 3) {
					res.mode = 8;
					emvData = new CardData();
					Common.parseEmvData(resData.data, emvData);
					res.config = emvData;
					resetRequest(res);
					receiverListener.emvTransactionData(res);
					if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA && mode == 3) {
						augustaMode = false;
					}
					if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) {
						performTransaction(Common.EMV_TRANSACTION_STAGE.EMV_AFTER_TRANSACTION);
					}
					readerBusy = false;
					return;
				}
				int firstMaybe = (resData.data[0] & 0xff);
				if (firstMaybe == 2) {
					boolean flag1 = resData.data[1] == 0x02;
					if (flag1) {
						res.mode = 0;
					}
					boolean tmp = (resData.data[1] & 0x02)== 0x02;
					boolean flag3 = (resData.data[1] & 0x01) == 0x01;
				}
				// Mode from bytes 1 and 2 with the low two bits of byte 1 masked off. Worked:
				// 0x03, 0x10 gives 16; 0x04, 0x01 gives 1025. This overwrites the 0 set just
				// above.
				res.mode = (resData.data[1] & 0xfc)*256+(resData.data[2] & 0xFF)  ;
				// The test holds only for mode 17, which drops the first two bytes.
				if (res.mode != 7 && res.mode == 17) {
					byte[] trimmed = new byte[resData.data.length - 2];
					System.arraycopy(resData.data, 2, trimmed, 0, trimmed.length);
					resData.data = trimmed;
				}
			} else if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {
				if (resData.length == 3) {
					res.mode = 8;
					emvData = new CardData();
					if (resData.data != null) {
						Common.parseEmvData(resData.data, emvData);
					}
					res.config = emvData;
					resetRequest(res);
					receiverListener.emvTransactionData(res);
					readerBusy = false;
					return;
				}
				// firstByte is 3 plus the value Common.indexOf returns for tag DF EE 25.
				int firstByte = 3;
				// Worked: DF EE 25 found at index 20 gives firstByte 23; a length byte of 2 there
				// with value 0x00, 0x04 gives mode 4 and descriptorLen 23 + 1 + 2 = 26.
				int v1 = Common.indexOf(resData.data, new byte[] {(byte)0xDF, (byte)0xEE, 0x25});
				firstByte += v1;
				int firstMaybe = resData.data[firstByte] & 0xff;
				if (firstMaybe == 2) {
					boolean flag1 = resData.data[firstByte+1] == 0x02;
					if (flag1) {
						res.mode = 0;
					}
					boolean tmp = (resData.data[firstByte+1] & 0x02)== 0x02;
					boolean flag3 = (resData.data[firstByte+1] & 0x01) == 0x01;
				}
				res.mode = (resData.data[firstByte+1] & 0xfc)*256+(resData.data[firstByte+2] & 0xFF)  ;
				// tag DF EE 25 not found
				if (firstByte == 2) {
					// Same form as toErrorCode's newer-type code: byte 11 of 0x0A gives 60938.
					res.mode = 0xee00 | (resData.data[11] & 0xFF);
				}
				descriptorLen=firstByte+1+firstMaybe;
			} else {
				// Other types report mode 8 without card data when nothing final arrived.
				if (resData.length == 3) {
					res.mode = 8;
					resetRequest(res);
					receiverListener.emvTransactionData(res);
					readerBusy = false;
					return;
				}
				// Here byte 1 is used whole: 0x03, 0x10 gives 784.
				res.mode = (resData.data[1] & 0xFF)*256+(resData.data[2] & 0xFF);
			}
			byte[] second = null;
			if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {
				// Newer types take a TLV only when status byte 11 is 0: bytes 12 and 13 are a
				// big-endian length that counts byte 14. Worked: 0x00, 0x21 copies 32 bytes from
				// byte 15 when the reply has at least 47 bytes.
				if (resData.data.length >= 15 && resData.data[11] == 0 && resData.data.length > descriptorLen) {
					int c1 = resData.data[12] & 0xff;
					int c2 = resData.data[13] & 0xff;
					int headLen = (c1 * 256 +  c2 - 1);
					if (headLen >= 0 && headLen <= resData.data.length - 15) {
						second = new byte[headLen];
						System.arraycopy(resData.data, 15, second, 0, headLen);
					}
				}
			} else if (res.mode != 7 && res.mode != 17 && resData.data[0] != 0x15 && resData.data.length > descriptorLen) {
				// Older types take everything from descriptorLen on, except for modes 7 and 17 or
				// a reply starting 0x15.
				second = new byte[resData.data.length - descriptorLen];
				System.arraycopy(resData.data, descriptorLen, second, 0, resData.data.length - descriptorLen);
			}
			// Mode 16 reaches the else branch only while autoReconnect or delayBeforeResult is
			// set; every other mode is reported here.
			if ((!autoReconnect && !delayBeforeResult) || res.mode != 16) {
				byte lcdFlag = 0;
				if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {
					if (resData.data.length > 14) {
						lcdFlag = resData.data[14];
					}
				} else {
					if (resData.data.length > 3) {
						lcdFlag = resData.data[3];
					}
				}
				// A null result from Common.parseTlv leaves all three tag maps of res unset.
				Map tagMap = Common.parseTlv(second);
				if (tagMap != null) {
					res.tags = (Map) tagMap.get("tags");
					res.cardTags = (Map) tagMap.get("encrypted");
					res.responseTags = (Map) tagMap.get("masked");
				}
				emvData = new CardData();
				// resultCode starts as the mode; the branches below may overwrite it around
				// Common.parseEmvData.
				emvData.resultCode = res.mode;
				// Modes 7, 17 and 9 go to the rebuild branch below; for the rest, emvTagsEnabled
				// with cancelRequested set drops the tag maps instead of parsing.
				if (res.mode != 7 && res.mode != 17 && res.mode != 9) {
					if (emvTagsEnabled) {
						if (cancelRequested) {
							res.cardTags = null;
							res.responseTags = null;
							res.tags = null;
							cancelRequested = false;
						} else if (res.mode == 17) {
							Common.parseEmvData(resData.data, emvData);
						} else {
							// resultCode is set before Common.parseEmvData and reset to 0 afterwards. The
							// reset must stay after the call.
							emvData.resultCode = -2147483641;
							Common.parseEmvData(resData.data, emvData);
							emvData.resultCode = 0;
						}
					} else {
						Common.parseEmvData(resData.data, emvData);
					}
				} else {
					if (resData.data.length > 3) {
						if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II 
								&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) {
							if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ 
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP8800
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {
								// Older types other than the two handled below rebuild a frame of
								// 0x02 plus little-endian length. Worked: a 20-byte reply becomes
								// 23 bytes starting 0x02, 0x14, 0x00.
								int length = resData.data.length+3;
								byte[] newData = new byte[length];
								int length2 = resData.data.length;
								newData[0] = 2;
								newData[1] = (byte)(length2 & 0xFF);
								newData[2] = (byte)((length2 >> 8)& 0xFF);
								System.arraycopy(resData.data, 0, newData, 3, newData.length-3);
								emvData.resultCode = 7;
								Common.parseEmvData(newData, emvData);
							} else if (emvTagsEnabled) { 
								// Newer types pass a copy of the reply unchanged, with resultCode
								// 7 during the parse and 0 after it.
								byte[] bs = new byte[resData.data.length];
								System.arraycopy(resData.data, 0, bs, 0, bs.length);
								emvData.resultCode = 7;
								Common.parseEmvData(bs, emvData);
								emvData.resultCode = 0;
							} else {
								byte[] bs = new byte[resData.data.length];
								System.arraycopy(resData.data, 0, bs, 0, bs.length);
								emvData.resultCode = 7;
								Common.parseEmvData(bs, emvData);
								emvData.resultCode = 0;
							}
						} else if (emvTagsEnabled) {
							// DEVICE_MINISMART_II and DEVICE_AUGUSTA with tags enabled use the
							// same 0x02-plus-length rebuild.
							int length = resData.data.length+3;
							byte[] newData = new byte[length];
							int length2 = resData.data.length;
							newData[0] = 2;
							newData[1] = (byte)(length2 & 0xFF);
							newData[2] = (byte)((length2 >> 8)& 0xFF);
							System.arraycopy(resData.data, 0, newData, 3, newData.length-3);
							emvData.resultCode = 7;
							Common.parseEmvData(newData, emvData);
						} else {
							// Without tags the frame is rebuilt around bytes 3 on. Worked: a
							// 20-byte reply gives 23 bytes: 0x02, 0x11, 0x00, reply bytes 3 to 19,
							// then the Common.getLrc byte, the Common.getByteSum byte and 0x03;
							// rawData keeps the 17 reply bytes.
							int length = resData.data.length+3;
							byte[] newData = new byte[length];
							int length2 = resData.data.length-3;
							newData[0] = 2;
							newData[1] = (byte)(length2 & 0xFF);
							newData[2] = (byte)((length2 >> 8)& 0xFF);
							System.arraycopy(resData.data, 3, newData, 3, newData.length-6);
						
							String sT = Common.getHexStringFromBytes(resData.data);
							String sT3 = sT.substring(6);
							String follow = Common.getByteSum(sT3);
							byte[] front = Common.getBytesFromHexString(Common.getLrc(sT3));
							// A conversion that yields null writes 0 in that position.
							newData[newData.length-3] = (front == null ? 0x00 : front[0]);
							front = Common.getBytesFromHexString(follow);
							newData[newData.length-2] =  (front == null ? 0x00 : front[0]);
							newData[newData.length-1] = 3;
							EmvEncoder.parseInto(newData, emvData);
							emvData.rawData = new byte[newData.length-6];
							System.arraycopy(newData, 3, emvData.rawData, 0, newData.length-6);
							emvData.resultCode = 0;
						}
					}
				}

				res.config = emvData;
				// With delayBeforeResult, results other than modes 4 and 16 wait 100 ms and go
				// through processResponse before the report.
				if (delayBeforeResult && (res.mode != 4 && res.mode != 16)) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException ex) {
					}
					processResponse(res);
				}
				resetRequest(res);
				receiverListener.emvTransactionData(res);
				// readerBusy is cleared after the listener call and before any Augusta follow-up stage.
				readerBusy = false;
				// DEVICE_AUGUSTA then runs another stage on this thread: modes 4 and 16 the middle
				// stage, every other mode the after stage.
				if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) {
					if (res.mode == 4 || res.mode == 16) {
						if (!secureMode && !delayBeforeResult && res.mode == 4 && mode == 2 && wasIFrame) {
							augustaMode = false;
						}
						performTransaction(Common.EMV_TRANSACTION_STAGE.EMV_MIDDLE_TRANSACTION);
					} else {
						if (mode == 3) {
							augustaMode = false;
						}
						performTransaction(Common.EMV_TRANSACTION_STAGE.EMV_AFTER_TRANSACTION);
					}
				}
			} else {
				// Mode 16 here sends an empty payload and stores sendPayload's code in
				// resData.length. On the newer types a 0x63 reply gives 61027 (0xEE63), whose low
				// byte is 99, so the card data is parsed; sendPayload also starts its own
				// background wait.
				byte[] payload = null;
				resData.length = sendPayload(payload);
				int firstByte = resData.length & 0xff;
				if (firstByte == 99) {
					emvData = new CardData();
					Common.parseEmvData(resData.data, emvData);
					res.config = emvData;
				} else if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
						|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {
					// Other codes on the newer types report mode 20517.
					res.mode = 20517;
				}
				resetRequest(res);
				receiverListener.emvTransactionData(res);
			}
		} else {
			resData.length = 9;
		}
	}


	/**
	 * Starts a transaction through processTransaction with its last flag set to false.
	 */
	@SuppressLint("SimpleDateFormat")
	public int processFrame(double v1, double v2, int type, int mode, byte[] data, boolean print) {
		// The callbacks pass errorCount as type, which processTransaction range-checks as
		// timeoutSeconds (0 to 255), and the timeoutSeconds field, 30 by default, as mode, which
		// becomes transactionMode.
		return processTransaction(v1, v2, type, mode, data, print, false);
	}
    /**
     * Filled by processTransaction's tag query when emvTagsEnabled is set; null when that query
     * produced no tags.
     */
    public static byte[] lastEmvData;
    public DeviceLink deviceLink = null;
    public ConnectionHandler connectionHandler = null;
    public LinkListener linkListener = null;
    public Worker worker;
    /**
     * Chooses the "01" or "00" flag placed at the front of the transaction start commands.
     */
    public static boolean enabled = true;

    /**
     * Same behaviour as timeoutTask.
     */
    public Runnable responseTimeoutTask = new Runnable() {
        @Override
        public void run() {
            ReaderDevice device = ReaderDevice.this;
            int code = device.timeoutCode;
            if (code != 61088 && code != 61168) {
                ReaderDevice.enabled2 = true;
            }
            device.receiverListener.timeout(code);
        }
    };

    @SuppressLint("SimpleDateFormat")
    public int processTransaction(double amount, double cashBackAmount, int timeoutSeconds, int transactionMode, byte[] transactionData, boolean isBlocking, boolean processImmediate) {
        TrackData trackData;

        // Checks run in this order: allowed and enabled2 (29696), a payment type other than
        // DEVICE_UNIPAY and DEVICE_UNIPAY_USB (20), timeoutSeconds 0 to 255, transactionMode 0 to
        // 65535 and both amounts 0 to 9,999,999,999.99 (27392), then readiness (1).
        if (!allowed) {
            return 29696;
        } else {
            if (enabled2) {
                if (isPaymentDevice() && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_USB) {
                    if (timeoutSeconds >= 0 && timeoutSeconds <= 255) {
                        if (transactionMode < 0 || transactionMode > 65535) {
                            return 27392;
                        }

                        if (amount > 9.99999999999E9D || amount < 0.0) {
                            return 27392;
                        }

                        if (cashBackAmount > 9.99999999999E9D || cashBackAmount < 0.0) {
                            return 27392;
                        }

                        // These statics are written before the readiness check, so a call that
                        // returns 1 still changes them: aborted is cleared, and busy,
                        // commandTimeout and delayBeforeResult take the arguments.
                        aborted = false;
                        trackData = new TrackData();
                        busy = isBlocking;
                        commandTimeout = transactionMode;
                        delayBeforeResult = processImmediate;

                        if (!isReady()) {
                            return 1;
                        } else {
                            byte[] existingTag = null;
                            // With emvTagsEnabled a tag query runs first under its own readerBusy
                            // claim, and its result replaces lastEmvData.
                            if (emvTagsEnabled) {
                                byte[] emvTagsEn = null;
                                if (this.allowed && enabled2 && isReady()) {
                                    TrackData trackData7 = new TrackData();
                                    // readerBusy is claimed for the query. Every branch below clears
                                    // it, including the early breaks in the retry loop.
                                    readerBusy = true;
                                    waitWhileBusy();
                                    TaskManager.TaskStartRet returnCode_ATA;
                                    if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIJACK || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTMAG) {
                                        // Magstripe types keep bytes 2 through length - 3. Worked:
                                        // 10 bytes give bytes 2 to 7.
                                        returnCode_ATA = this.sendAndReceive("0252220371", 0, trackData7);
                                        if (this.toErrorCode(returnCode_ATA, trackData7) == 0) {
                                            byte[] response = trackData7.data;
                                            int count = response.length - 2;
                                            emvTagsEn = Arrays.copyOfRange(response, 2, count);
                                        }

                                        readerBusy = false;
                                    } else if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VENDI && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP2000 && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {
                                        // Other older types keep bytes 4 through length - 4.
                                        // Worked: 12 bytes give bytes 4 to 8.
                                        returnCode_ATA = this.sendAndReceive("7831", 0, trackData7);
                                        if (this.toErrorCode(returnCode_ATA, trackData7) == 0) {
                                            byte[] response = trackData7.data;
                                            int count = response.length - 3;
                                            emvTagsEn = Arrays.copyOfRange(response, 4, count);
                                        }

                                        readerBusy = false;
                                    } else {
                                        // Newer types retry frame 41, 0 every 100 ms until byte 11
                                        // is 0 and byte 10 is 41 or the attempts run out. Tag
                                        // bytes are copied only from a reply whose byte 10 is 9,
                                        // with byte 16 as the length and the data from byte 17.
                                        boolean isVp3300Aj = deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V;
                                        int count = 0;
                                        byte sw1 = 41;
                                        byte sw2 = 9;

                                        do {
                                            returnCode_ATA = this.sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 41, (byte) 0, new byte[0])), 0, trackData7);
                                            ++count;
                                            if (returnCode_ATA == TaskManager.TaskStartRet.SUCCESS) {
                                                if (trackData7.data == null) {
                                                    readerBusy = false;
                                                    emvTagsEn = null;
                                                    break;
                                                }

                                                if (trackData7.data.length == 1 && trackData7.data[0] == 0) {
                                                    readerBusy = false;
                                                    emvTagsEn = null;
                                                    break;
                                                }

                                                if (trackData7.data.length > 13) {
                                                    sw2 = trackData7.data[11];
                                                    sw1 = trackData7.data[10];
                                                    if (sw2 == 0 && sw1 == 9 && trackData7.data.length > 16) {
                                                        int tagLength = (trackData7.data[16] & 255);
                                                        if (tagLength <= trackData7.data.length - 17) {
                                                            emvTagsEn = new byte[tagLength];
                                                            System.arraycopy(trackData7.data, 17, emvTagsEn, 0, tagLength);
                                                        }
                                                    }
                                                } else {
                                                    sw2 = 9;
                                                }
                                            }

                                            if (count < retryCount && (sw2 != 0 || sw1 != 41)) {
                                                try {
                                                    Thread.sleep(100L);
                                                } catch (InterruptedException ignored) {
                                                }
                                            }
                                        } while (count < retryCount && (sw2 != 0 || sw1 != 41));

                                        readerBusy = false;
                                    }
                                }

                                lastEmvData = emvTagsEn;
                            }

                            cancelRequested = false;

                            // Polls every 30 ms until no other exchange holds readerBusy, then claims
                            // it. Every early return below clears it first. The paths that hand
                            // off to waitForResponse, here and in the Augusta thread, return with
                            // it still set.
                            while (true) {
                                if (!readerBusy) {
                                    readerBusy = true;
                                    waitWhileBusy();
                                    // Worked: transactionMode 300 gives 0x01, 0x2C.
                                    byte[] cmdData = new byte[]{(byte) ((transactionMode >> 8) & 255), (byte) (transactionMode & 255)};
                                    byte[] tlvData;
                                    if (transactionData == null) {
                                        tlvData = new byte[0];
                                    } else {
                                        // Transaction data longer than 2032 bytes is rejected.
                                        // readerBusy is released first so the next call does not wait
                                        // on it forever.
                                        if (transactionData.length > 2032) {
                                            readerBusy = false;
                                            return 27392;
                                        }

                                        tlvData = transactionData;
                                    }

                                    // Caller TLV may supply 9F02 and 9C; they are kept only with
                                    // lengths 6 and 1, otherwise rebuilt from the arguments.
                                    Map amount1 = Common.parseTlv(tlvData);
                                    Map cmdStr1;
                                    if (amount1 != null) {
                                        cmdStr1 = (Map) amount1.get("tags");
                                    } else {
                                        cmdStr1 = null;
                                    }

                                    byte[] trackParsedData;
                                    byte[] trackParsedStatus;
                                    if (cmdStr1 != null) {
                                        trackParsedData = (byte[]) cmdStr1.get("9F02");
                                        trackParsedStatus = (byte[]) cmdStr1.get("9C");
                                        if (trackParsedData != null && trackParsedData.length != 6) {
                                            trackParsedData = null;
                                        }

                                        if (trackParsedStatus != null && trackParsedStatus.length != 1) {
                                            trackParsedStatus = null;
                                        }
                                    } else {
                                        trackParsedStatus = trackParsedData = null;
                                    }

                                    if (trackParsedData == null) {
                                        // Amount as 6-byte packed BCD in cents
                                        trackParsedData = new byte[6];
                                        // Worked: 12.34 formats to "12.34", giving 1200 + 34 =
                                        // 1234 cents; the loop then writes 0x34 into byte 5, 0x12
                                        // into byte 4, and zeros into bytes 0 to 3.
                                        String[] calTimeout = String.format(Locale.US, "%.2f", amount).split("\\.");
                                        long amountValue = Long.valueOf(calTimeout[0]) * 100L;
                                        if (calTimeout.length > 1 && calTimeout[1] != null) {
                                            if (calTimeout[1].length() == 1) {
                                                amountValue += Long.valueOf(calTimeout[1]) * 10L;
                                            } else if (calTimeout[1].length() == 2) {
                                                amountValue += Long.valueOf(calTimeout[1]);
                                            } else {
                                                amountValue += Long.valueOf(calTimeout[1].substring(0, 2));
                                            }
                                        }

                                        for (int count = 5; count >= 0; --count) {
                                            int twoDigits = (int) (amountValue % 100L);
                                            trackParsedData[count] = (byte) (twoDigits % 10 | twoDigits / 10 << 4);
                                            amountValue /= 100L;
                                        }

                                        cmdStr1.put("9F02", trackParsedData);
                                    }

                                    if (trackParsedStatus == null) {
                                        // A missing 9C takes timeoutSeconds cast to a byte: 30
                                        // gives 0x1E.
                                        cmdStr1.put("9C", new byte[]{(byte) timeoutSeconds});
                                    }

                                    TaskManager.TaskStartRet returnCode_ATA;
                                    // Non-BTPAY types split three ways: DEVICE_MINISMART_II with
                                    // DEVICE_AUGUSTA, the DEVICE_VP8800 pair, and all the rest;
                                    // the BTPAY types take the final else.
                                    if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY_USB) {
                                        if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) {
                                            final String cmdStr = enabled ? "01" : "00";

                                            // A supplied 9F03 of 6 bytes is kept; when absent or
                                            // of another length, cash back is encoded from
                                            // cashBackAmount.
                                            if (cmdStr1 != null) {
                                                byte[] presetCashBack = (byte[]) cmdStr1.get("9F03");
                                                if (presetCashBack == null || presetCashBack.length == 6) {
                                                    existingTag = presetCashBack;
                                                }
                                            }

                                            if (existingTag == null) {
                                                byte[] cashBackBcd = new byte[6];
                                                // Cash back uses the same BCD steps as the amount.
                                                // Worked: 5.5 formats to "5.50", 550 cents, bytes 00
                                                // 00 00 00 05 50.
                                                String[] calTimeout = String.format(Locale.US, "%.2f", cashBackAmount).split("\\.");
                                                long amountValue = Long.valueOf(calTimeout[0]) * 100L;
                                                if (calTimeout.length > 1 && calTimeout[1] != null) {
                                                    if (calTimeout[1].length() == 1) {
                                                        amountValue += Long.valueOf(calTimeout[1]) * 10L;
                                                    } else if (calTimeout[1].length() == 2) {
                                                        amountValue += Long.valueOf(calTimeout[1]);
                                                    } else {
                                                        amountValue += Long.valueOf(calTimeout[1].substring(0, 2));
                                                    }
                                                }

                                                for (int count = 5; count >= 0; --count) {
                                                    int twoDigits = (int) (amountValue % 100L);
                                                    cashBackBcd[count] = (byte) (twoDigits / 10 << 4 | twoDigits % 10);
                                                    amountValue /= 100L;
                                                }

                                                cmdStr1.put("9F03", cashBackBcd);
                                            }

                                            final String tagString = Common.getTlvHexString(cmdStr1);
                                            // DEVICE_AUGUSTA returns 0 at once and does the rest
                                            // on a new thread, which runs the before stage, sends,
                                            // and then either reports a result and runs the after
                                            // stage or passes to handleSecondResponse.
                                            if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) {
                                                // The Augusta transaction runs in the background and reports through the listener
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ReaderDevice device = ReaderDevice.this;
                                                        TrackData response = new TrackData();
                                                        TransactionData result = new TransactionData();
                                                        device.performTransaction(Common.EMV_TRANSACTION_STAGE.EMV_BEFORE_TRANSACTION);
                                                        String tagList = !ReaderDevice.emvTagsEnabled ? ""
                                                                : "DFEE1A485F2857DF4ADF4C849F395F349F279F029F039F349F359F1E9F539F099F41DF4D9F269F10829F369F37959A9C9F339F15DF4FDF4F9F075F255F24DF4BDFEE23DFEE25DFEE265ADF34";
                                                        TaskManager.TaskStartRet startRet = device.sendAndReceive("72460501" + cmdStr
                                                                + Common.d(cmdData) + Common.d(cmdData) + tagString + tagList, transactionMode, response);
                                                        byte[] data = response.data;
                                                        // An empty reply, the three short error shapes or a
                                                        // failed send all report mode 20517. A reply
                                                        // starting 21, 0x81, 0 reports mode 8. Any other
                                                        // reply goes to waitForResponse and returns before
                                                        // the listener call, leaving readerBusy set.
                                                        if (data != null && data.length != 0) {
                                                            if ((data.length == 9 && data[3] == 21)
                                                                    || (data.length == 3 && data[0] == 21)
                                                                    || data.length == 2
                                                                    || startRet != TaskManager.TaskStartRet.SUCCESS) {
                                                                result.mode = 20517;
                                                            } else if (data[0] == 21 && (data[1] & 0xff) == 129 && data[2] == 0) {
                                                                result.mode = 8;
                                                            } else {
                                                                device.handleSecondResponse(transactionMode, 1, null);
                                                                return;
                                                            }
                                                        } else {
                                                            result.mode = 20517;
                                                        }

                                                        OnReceiverListener listener = device.receiverListener;
                                                        device.resetRequest(result);
                                                        listener.emvTransactionData(result);
                                                        device.performTransaction(Common.EMV_TRANSACTION_STAGE.EMV_AFTER_TRANSACTION);
                                                        ReaderDevice.readerBusy = false;
                                                    }
                                                }).start();
                                                return 0;
                                            }

                                            // DEVICE_MINISMART_II waits for the start reply on
                                            // this thread.
                                            returnCode_ATA = this.sendAndReceive("72460501" + cmdStr + Common.d(cmdData) + Common.d(cmdData) + tagString, transactionMode, trackData);
                                            byte[] response = trackData.data;
                                            if (response == null || response.length == 0) {
                                                readerBusy = false;
                                                return 9;
                                            }

                                            // Short error replies are decoded into their code.
                                            // Worked: a 9-byte reply with byte 3 = 21 and bytes 4,
                                            // 5 = 0x00, 0x0C returns 12; a 2-byte reply 0x01, 0x02
                                            // returns 258.
                                            if (response.length == 9 && response[3] == 21) {
                                                readerBusy = false;
                                                return (response[4] & 0xFF) * 256 + (response[5] & 0xFF);
                                            }

                                            if (response.length == 3 && response[0] == 21) {
                                                readerBusy = false;
                                                return (response[1] & 0xFF) * 256 + (response[2] & 0xFF);
                                            }

                                            if (response.length == 2) {
                                                readerBusy = false;
                                                return (response[0] & 0xFF) * 256 + (response[1] & 0xFF);
                                            }

                                            // A failed send whose reply matched none of the shapes
                                            // above still returns bytes 1 and 2, when present, as the code.
                                            if (returnCode_ATA != TaskManager.TaskStartRet.SUCCESS) {
                                                readerBusy = false;
                                                return response.length > 2 ? (response[1] & 0xFF) * 256 + (response[2] & 0xFF) : toErrorCode(returnCode_ATA, trackData);
                                            }

                                            // The reply 21, 0x81, 0 returns 3; any other
                                            // successful reply falls to the background wait at the
                                            // end.
                                            if (response[0] == 21 && (response[1] & 0xff) == 129 && response[2] == 0) {
                                                readerBusy = false;
                                                return 3;
                                            }
                                        } else if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT) {
                                            if (cmdStr1 != null) {
                                                byte[] presetCashBack = (byte[]) cmdStr1.get("9F03");
                                                if (presetCashBack == null || presetCashBack.length == 6) {
                                                    existingTag = presetCashBack;
                                                }
                                            }

                                            if (existingTag == null) {
                                                byte[] cashBackBcd = new byte[6];
                                                String[] calTimeout = String.format(Locale.US, "%.2f", cashBackAmount).split("\\.");
                                                long amountValue = Long.valueOf(calTimeout[0]) * 100L;
                                                if (calTimeout.length > 1 && calTimeout[1] != null) {
                                                    if (calTimeout[1].length() == 1) {
                                                        amountValue += Long.valueOf(calTimeout[1]) * 10L;
                                                    } else if (calTimeout[1].length() == 2) {
                                                        amountValue += Long.valueOf(calTimeout[1]);
                                                    } else {
                                                        amountValue += Long.valueOf(calTimeout[1].substring(0, 2));
                                                    }
                                                }

                                                for (int count = 5; count >= 0; --count) {
                                                    int twoDigits = (int) (amountValue % 100L);
                                                    cashBackBcd[count] = (byte) (twoDigits % 10 | twoDigits / 10 << 4);
                                                    amountValue /= 100L;
                                                }

                                                cmdStr1.put("9F03", cashBackBcd);
                                            }

                                            String date = new SimpleDateFormat("yyMMdd", Locale.US).format(Calendar.getInstance().getTime());
                                            String time = new SimpleDateFormat("HHmmss", Locale.US).format(Calendar.getInstance().getTime());

                                            String cmdStr2 = Common.getTlvHexString(cmdStr1);
                                            // The DEVICE_VP8800 request is cmdData, a fixed 4-byte
                                            // field and the TLV, converted through Common.t and
                                            // framed as 2, 5.
                                            byte[] cmdData1 = Common.t(Common.d(cmdData) + "06000000" + cmdStr2);
                                            byte sw1 = 0;
                                            byte sw2 = 9;
                                            int count = 0;
                                            // Resends without a pause until byte 10 is 2 or the
                                            // attempts run out; status byte 11 does not end the
                                            // loop.
                                            do {
                                                returnCode_ATA = this.sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 2, (byte) 5, cmdData1)), transactionMode, trackData);
                                                ++count;
                                                if (returnCode_ATA == TaskManager.TaskStartRet.SUCCESS) {
                                                    if (trackData.data == null) {
                                                        readerBusy = false;
                                                        return 21;
                                                    }

                                                    if (trackData.data.length == 1 && trackData.data[0] == 0) {
                                                        readerBusy = false;
                                                        return 3;
                                                    }

                                                    if (trackData.data.length > 11) {
                                                        sw2 = trackData.data[11];
                                                        sw1 = trackData.data[10];
                                                    } else {
                                                        sw2 = 9;
                                                    }
                                                }
                                            } while (count < retryCount && sw1 != 2);

                                            // Only statuses 0, 48 and 89 are results; anything
                                            // else returns its toErrorCode value.
                                            if (sw2 != 0 && sw2 != 48 && sw2 != 89) {
                                                readerBusy = false;
                                                return this.toErrorCode(returnCode_ATA, trackData);
                                            }

                                            TransactionData trackResultData = new TransactionData();
                                            // Status maps to mode: 0 to 2, 48 to 4, 89 to 16. Byte
                                            // 11 is rewritten first, so toErrorCode at the end
                                            // returns 61027 (0xEE63) for status 48 and 0 for the
                                            // other two.
                                            if (sw2 == 0) {
                                                trackResultData.mode = 2;
                                                trackData.data[11] = 0;
                                            } else if (sw2 == 48) {
                                                trackResultData.mode = 4;
                                                trackData.data[11] = 99;
                                            } else {
                                                autoReconnect = false;
                                                trackResultData.mode = 16;
                                                trackData.data[11] = 0;
                                            }
                                            byte[] response = trackData.data;
                                            if (response.length > 18) {
                                                // Tags are taken only from replies over 18 bytes:
                                                // bytes 12 and 13 give a length that counts byte 14,
                                                // and the TLV starts at byte 15.
                                                int tagLength = (response[12] & 0xff) * 256 + (response[13] & 0xff) - 1;
                                                byte tagFormat = response[14];
                                                if (tagLength >= 0 && tagLength <= response.length - 15) {
                                                    byte[] trackParsedDataBytes = new byte[tagLength];
                                                    System.arraycopy(response, 15, trackParsedDataBytes, 0, tagLength);
                                                    Map parsed = Common.parseTlv(trackParsedDataBytes);
                                                    if (parsed != null) {
                                                        trackResultData.tags = (Map) parsed.get("tags");
                                                        trackResultData.cardTags = (Map) parsed.get("encrypted");
                                                        trackResultData.responseTags = (Map) parsed.get("masked");
                                                    }
                                                }

                                                emvData = new CardData();
                                                emvData.resultCode = trackResultData.mode;
                                            }

                                            // readerBusy is released before the listener runs. A
                                            // listener that called processTransaction again on
                                            // this thread would otherwise spin forever in the wait
                                            // loop.
                                            readerBusy = false;
                                            OnReceiverListener listener = receiverListener;
                                            resetRequest(trackResultData);
                                            listener.emvTransactionData(trackResultData);
                                            // The DEVICE_VP8800 types finish on this thread and
                                            // start no background wait.
                                            return this.toErrorCode(returnCode_ATA, trackData);
                                        } else {
                                            String cmdStr = enabled ? "01" : "00";
                                            byte[] presetCashBack;
                                            if (cmdStr1 != null) {
                                                presetCashBack = (byte[]) cmdStr1.get("9F03");
                                                if (presetCashBack != null && presetCashBack.length != 6) {
                                                    presetCashBack = null;
                                                }
                                            } else {
                                                presetCashBack = null;
                                            }

                                            if (presetCashBack == null) {
                                                byte[] cashBackBcd = new byte[6];
                                                String[] calTimeout = String.format(Locale.US, "%.2f", cashBackAmount).split("\\.");
                                                long amountValue = Long.valueOf(calTimeout[0]) * 100L;
                                                if (calTimeout.length > 1 && calTimeout[1] != null) {
                                                    if (calTimeout[1].length() == 1) {
                                                        amountValue += Long.valueOf(calTimeout[1]) * 10L;
                                                    } else if (calTimeout[1].length() == 2) {
                                                        amountValue += Long.valueOf(calTimeout[1]);
                                                    } else {
                                                        amountValue += Long.valueOf(calTimeout[1].substring(0, 2));
                                                    }
                                                }

                                                for (int count = 5; count >= 0; --count) {
                                                    int twoDigits = (int) (amountValue % 100L);
                                                    cashBackBcd[count] = (byte) (twoDigits % 10 | twoDigits / 10 << 4);
                                                    amountValue /= 100L;
                                                }

                                                cmdStr1.put("9F03", cashBackBcd);
                                            }

                                            String date = new SimpleDateFormat("yyMMdd", Locale.US).format(Calendar.getInstance().getTime());
                                            String time = new SimpleDateFormat("HHmmss", Locale.US).format(Calendar.getInstance().getTime());
                                            // Every type here except the NEO2 pair gets 9A and
                                            // 9F21 from the device clock unless 3-byte values were
                                            // supplied; each six-digit string goes through
                                            // Common.getBytesFromHexString.
                                            if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT) {
                                                byte[] presetTime;
                                                if (cmdStr1 != null) {
                                                    existingTag = (byte[]) cmdStr1.get("9A");
                                                    presetTime = (byte[]) cmdStr1.get("9F21");
                                                    if (existingTag != null && existingTag.length != 3) {
                                                        existingTag = null;
                                                    }

                                                    if (presetTime != null && presetTime.length != 3) {
                                                        presetTime = null;
                                                    }
                                                } else {
                                                    presetTime = null;
                                                }

                                                if (existingTag == null) {
                                                    cmdStr1.put("9A", Common.getBytesFromHexString(date));
                                                }

                                                if (presetTime == null) {
                                                    cmdStr1.put("9F21", Common.getBytesFromHexString(time));
                                                }
                                            }

                                            String cmdStr2 = Common.getTlvHexString(cmdStr1);
                                            String tagList = !emvTagsEnabled ? ""
                                                    : "DFEE1A485F2857DF4ADF4C849F395F349F279F029F039F349F359F1E9F539F099F41DF4D9F269F10829F369F37959A9C9F339F15DF4FDF4F9F075F255F24DF4BDFEE23DFEE25DFEE265ADF34";
                                            // Request: flag, cmdData twice, TLV and the optional
                                            // tag list, converted through Common.t.
                                            byte[] cmdData1 = Common.t(cmdStr + Common.d(cmdData) + Common.d(cmdData) + cmdStr2 + tagList);
                                            boolean isVp3300Aj = deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V;

                                            int count = 0;
                                            byte sw1 = 0;
                                            byte sw2 = 9;

                                            do {
                                                // Sends frame 96, 16 with transactionMode + 2 as its
                                                // timeout, 450 ms between attempts, until byte 11 is
                                                // 99 and byte 10 is 96.
                                                returnCode_ATA = this.sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 96, (byte) 16, cmdData1)), transactionMode + 2, trackData);
                                                ++count;
                                                if (returnCode_ATA == TaskManager.TaskStartRet.SUCCESS) {
                                                    if (trackData.data == null) {
                                                        readerBusy = false;
                                                        return 21;
                                                    }

                                                    if (trackData.data.length == 1 && trackData.data[0] == 0) {
                                                        readerBusy = false;
                                                        return 3;
                                                    }

                                                    if (trackData.data.length > 11) {
                                                        sw2 = trackData.data[11];
                                                        sw1 = trackData.data[10];
                                                    } else {
                                                        sw2 = 9;
                                                    }
                                                }

                                                if (count < retryCount && (sw2 != 99 || sw1 != 96)) {
                                                    try {
                                                        Thread.sleep(450L);
                                                    } catch (InterruptedException ignored) {
                                                    }
                                                }
                                            } while (count < retryCount && (sw2 != 99 || sw1 != 96));

                                            // Continues when sw2 is 99, or when sw1 is 97 with sw2
                                            // 1. Anything else releases readerBusy and returns through
                                            // toErrorCode.
                                            if (sw2 != 99 && (sw1 != 97 || sw2 != 1)) {
                                                readerBusy = false;
                                                return this.toErrorCode(returnCode_ATA, trackData);
                                            }
                                        }
                                    } else {
                                        // BTPAY types: same cash-back rule, then a single
                                        // fixed-prefix command answered on this thread.
                                        if (cmdStr1 != null) {
                                            byte[] presetCashBack = (byte[]) cmdStr1.get("9F03");
                                            if (presetCashBack == null || presetCashBack.length == 6) {
                                                existingTag = presetCashBack;
                                            }
                                        }

                                        if (existingTag == null) {
                                            byte[] cashBackBcd = new byte[6];
                                            String[] calTimeout = String.format(Locale.US, "%.2f", cashBackAmount).split("\\.");
                                            long amountValue = Long.valueOf(calTimeout[0]) * 100L;
                                            if (calTimeout.length > 1 && calTimeout[1] != null) {
                                                if (calTimeout[1].length() == 1) {
                                                    amountValue += Long.valueOf(calTimeout[1]) * 10L;
                                                } else if (calTimeout[1].length() == 2) {
                                                    amountValue += Long.valueOf(calTimeout[1]);
                                                } else {
                                                    amountValue += Long.valueOf(calTimeout[1].substring(0, 2));
                                                }
                                            }

                                            for (int count = 5; count >= 0; --count) {
                                                int twoDigits = (int) (amountValue % 100L);
                                                cashBackBcd[count] = (byte) (twoDigits % 10 | twoDigits / 10 << 4);
                                                amountValue /= 100L;
                                            }

                                            cmdStr1.put("9F03", cashBackBcd);
                                        }

                                        String tagString = Common.getTlvHexString(cmdStr1);
                                        returnCode_ATA = this.sendAndReceive("724601" + Common.d(cmdData) + Common.d(cmdData) + tagString, transactionMode, trackData);
                                        byte[] response = trackData.data;
                                        if (response == null || response.length == 0) {
                                            readerBusy = false;
                                            return 9;
                                        }

                                        if (response.length == 9 && response[3] == 21) {
                                            readerBusy = false;
                                            return (response[4] & 0xFF) * 256 + (response[5] & 0xFF);
                                        }

                                        if (response.length == 3 && response[0] == 21) {
                                            readerBusy = false;
                                            return (response[1] & 0xFF) * 256 + (response[2] & 0xFF);
                                        }

                                        if (response.length == 2) {
                                            readerBusy = false;
                                            return (response[0] & 0xFF) * 256 + (response[1] & 0xFF);
                                        }

                                        if (returnCode_ATA != TaskManager.TaskStartRet.SUCCESS) {
                                            readerBusy = false;
                                            return response.length > 2 ? (response[1] & 0xFF) * 256 + (response[2] & 0xFF) : toErrorCode(returnCode_ATA, trackData);
                                        }

                                        // A reply starting 0, 13 returns 3.
                                        if (response[0] == 0 && response[1] == 13) {
                                            readerBusy = false;
                                            return 3;
                                        }
                                    }

                                    // The transaction result arrives later
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The background wait uses transactionMode + 2 as its
                                            // timeout in mode 1. The code returned after starting
                                            // it comes from the start reply; on the newer types a
                                            // 99 status there converts to 61027.
                                            ReaderDevice.this.handleSecondResponse(transactionMode + 2, 1, null);
                                        }
                                    }).start();
                                    // The value returned reflects only the immediate reply. The
                                    // transaction result is delivered through waitForResponse in
                                    // the background, with readerBusy still set.
                                    return this.toErrorCode(returnCode_ATA, trackData);
                                }

                                try {
                                    // The readerBusy claim is retried every 30 ms.
                                    Thread.sleep(30L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        return 27392;
                    }
                } else {
                    return 20;
                }
            } else {
                return 29696;
            }
        }
    }
    /**
     * Cleared when clearStatus succeeds.
     */
    public static boolean paused = false;
    public boolean readerAttached = false;
    public boolean readerConnected = false;
    public boolean commandRunning = false;
    public ReaderInfo.DEVICE_TYPE detectedDevice = ReaderInfo.DEVICE_TYPE.DEVICE_UNKNOWN;
    public int param4=0;

    /**
     * Returns 0 on success, or a code: 0x6B00 null buffer, 0x7400 disabled, 0x0014 unsupported
     * type, 0x0001 not ready, 0x15 no data, 0x03 single zero byte, 0x09 unexpected reply. Each
     * return after readerBusy is set clears it first.
     */
    public int readConfig(ResponseBuffer respBuffer) {
        if (respBuffer == null)
            return 0x6B00;
        if (!allowed || !enabled2)
            return 0x7400;
        if (!isPaymentDevice() || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT)
            return 0x0014;
        if (!isReady())
            return 0x0001;
        int result;
        TrackData track_data = new TrackData();
        readerBusy = true;
        waitWhileBusy();
        // Newer types retry frame 0x60, 0x14 with data byte 32 until byte 11 is 0, byte 10 is 0x60
        // and byte 13 is non-zero. Waits add up to 300 ms per attempt: 200 ms whenever byte 13 is
        // still 0, then 100 ms before another attempt.
        if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V ||
        deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT ||
        deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT ||
        deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {
            byte safetyVal=0x09;
            byte cmd=0x00;
            byte mc=0x00;
            int cnt=0;
            TaskManager.TaskStartRet retVal;
            // retry until the reader answers the 0x60 command with status 0 and a set flag
            do
            {
                retVal = sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte)0x60, (byte)0x14,new byte[]{(byte)32})),0x00,track_data);
                cnt++;
                if (retVal== TaskManager.TaskStartRet.SUCCESS)
                {
                    if (track_data.data==null)
                    {
                        readerBusy = false;
                        return 0x15;
                    }
                    if(track_data.data.length==1 && track_data.data[0]==0x00)
                    {
                        readerBusy = false;
                        return 0x03;
                    }
                    else
                    {
                        if (track_data.data.length > 13) {
                            safetyVal = (byte) (track_data.data[11] & 0xFF);
                            cmd = (byte) (track_data.data[10] & 0xFF);
                            mc = (byte) (track_data.data[13] & 0xFF);
                        } else {
                            safetyVal = 0x09;
                        }
                    }
                }
                if(mc==0)
                {
                    try
                    {
                        Thread.sleep(200);
                    }catch(InterruptedException ignored)
                    {
                    }
                }
                if((cnt<retryCount)&&((safetyVal!=0) || (cmd!=0x60) || (mc==0)))
                {
                    try
                    {
                        Thread.sleep(100);
                    }catch (InterruptedException ignored)
                    {
                    }
                }
            }while((cnt<retryCount)&&((safetyVal!=0) || (cmd!=0x60) || (mc==0)));
            result=toErrorCode(retVal,track_data);
            if(result==0) {
                byte[] data = track_data.data;
                // Only byte 13 equal to exactly 1 is accepted; valid is bit 1 of byte 14. Worked:
                // byte 14 of 0x03 sets valid, 0x01 clears it. respBuffer.data is not filled on
                // this path.
                if (data.length > 14 && data[10] == 0x60 && data[11] == 0x00 && data[13] == 0x01) {
                    Boolean config_support = ((data[14] & 0x01) == 0x01); // DS config support
                    respBuffer.valid = ((data[14] & 0x02) == 0x02);       //DS config value
                } else {
                    readerBusy = false;
                    return 0x09;
                }
            }
        }
        else
        {
            // Other types send a fixed command; data gets bytes 4 through length - 4 and valid is
            // bit 1 of byte 4. Worked: a 10-byte reply gives bytes 4 to 6.
            TaskManager.TaskStartRet retVal = sendAndReceive("724624",0x00,track_data);
            result=toErrorCode(retVal,track_data);
            if(result==0) {
                byte[] data = track_data.data;

                if (data.length > 7) {
                    respBuffer.data = new byte[data.length - 7];
                    System.arraycopy(data, 4, respBuffer.data, 0, data.length - 7);
                }

                Boolean ac_power = ((data[4] & 0x01) == 0x01);
                Boolean ds_config = ((data[4] & 0x02) == 0x02);

                if (ds_config==true)
                    respBuffer.valid=true;
                else
                    respBuffer.valid=false;
            }
        }

        readerBusy = false;
        return result;
    }



    /**
     * Sends the fixed older-type command on any payment type, with no gate or null checks, and
     * decodes the reply like the older branch of readConfig.
     */
    public int readConfigSimple(ResponseBuffer respBuffer){
        if (!isPaymentDevice())
            return 0x0014;
        if (!isReady())
            return 0x0001;
        readerBusy = true;
        waitWhileBusy();
        int result;
        TrackData track_data = new TrackData();
        TaskManager.TaskStartRet retVal = sendAndReceive("724624",0x00,track_data);
        result=toErrorCode(retVal,track_data);
        if(result==0) {
            byte[] data = track_data.data;

            if (data.length > 7) {
                respBuffer.data= new byte[data.length - 7];
                System.arraycopy(data, 4, respBuffer.data, 0, data.length - 7);
            }

            boolean ac_power = ((data[4] & 0x01) == 0x01);
            boolean ds_config = ((data[4] & 0x02) == 0x02);
            if (ds_config)
                respBuffer.valid=true;
            else
                respBuffer.valid=false;
        }
        readerBusy = false;
        return result;
    }


    /**
     * Resends frame 0x2C, 0x01 with one zero byte until byte 11 is 0 and byte 10 echoes 0x2C, with
     * no special case for a missing reply. readerBusy is released before the code is computed, and
     * a zero code clears the static paused flag. The onConnected callbacks compare its result with
     * 60939.
     */
    public int clearStatus() {
        if (!allowed || !enabled2)
            return 0x7400;
        if (!(deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VENDI ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP2000 ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM))
            return 0x0014;
        if (!isReady())
            return 0x0001;
        readerBusy = true;
        waitWhileBusy();
        byte mc=0x00;
        byte mp=0x09;
        int cnt=0;
        TrackData track_data = new TrackData();
        TaskManager.TaskStartRet retVal;
        do {

            retVal = sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte)0x2C, (byte)0x01,new byte[]{(byte)0})),0x00,track_data);
            cnt++;
            int count=0;
            if (track_data.data==null)
            {
                count=0;
            }else {
                count = track_data.data.length;
            }
            if(count>11)
            {
                mc=(byte)(track_data.data[10] & 0xFF);
                mp=(byte)(track_data.data[11] & 0xFF);
            }
            if((cnt<retryCount)&&((mp!=0)||(mc!=0x2C)))
            {
                try
                {
                    Thread.sleep(100);
                }catch (InterruptedException ignored)
                {
                }
            }
        }while((cnt<retryCount)&&((mp!=0)||(mc!=0x2C)));
        // readerBusy is released before the reply is converted to an error code.
        readerBusy = false;
        int err=toErrorCode(retVal,track_data);
        if (err==0)
            paused=false;
        return err;
    }

    /**
     * True for types outside this list, which are driven through CommManager and TaskManager;
     * DEVICE_UNIMAG, DEVICE_UNIJACK, DEVICE_VP3300_AJ, DEVICE_UNIPAY_I_V and DEVICE_UNIMAG_PRO are
     * among them. The dispatchers test this first, so a type must be in the list to reach the
     * direct transports.
     */
    public final boolean isNotLegacyDevice() {
        return !(deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTMAG ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III  || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP2000 ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VENDI || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG_KB);
    }

    /**
     * Classic Bluetooth types; DEVICE_BTPAY_USB is not here, so it takes the USB path.
     */
    public final boolean isBluetoothPay() {
        return (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTMAG);
    }

    /**
     * The BLE types; the same three are the ones selectDevice keeps selected while connected.
     */
    public final boolean isBluetoothDevice() {
        return (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT);
    }

    public final boolean isPaymentDevice() {
        return (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB ||
                deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT);
    }

    /**
     * DEVICE_VP3300_COM is the only serial type.
     */
    public final boolean isComDevice(){
        return (deviceType== ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM);
    }

    /**
     * Pushes the music stream to its maximum and, once a read-back confirms it, restores the
     * starting volume and returns true. Up to five attempts are made, each after the first waiting
     * up to one second on lock after setting the volume; if the stream is still not at maximum
     * after five, it returns false without restoring the volume.
     */
    public final boolean maximizeVolume() {
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        int startVal = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int endVal = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int count = 0;
        do {
            if (count >= 5)
                return false;
            count++;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, endVal, 0);
            if (count > 1) {
                long startTime = System.currentTimeMillis();
                double timeout = 1000.0;
                try {
                    synchronized (lock) {
                        lock.wait((long) timeout);
                    }
                } catch (InterruptedException ignored) {
                }
                timeout = (double) (System.currentTimeMillis() - startTime);
            }
        } while (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != endVal);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, startVal, 0);
        return true;
    }


    /**
     * Fills reader.config.extendedCardInfo for handleSecondResponse. Without delayBeforeResult it
     * only clears that field. With it, a non-final mode-17 result with an ATR stores the ATR as
     * hex; otherwise the reader's tags are read with readTagData, merged with the result's own tag
     * maps, renamed through a fixed table and serialised as one uppercase hex TLV string.
     */
    public void processResponse(TransactionData reader) {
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
                        // Worked: a 10-byte ATR 02 04 00 ... 03 passes, since the length 4 equals
                        // 10 - 6.
                        reader.config.extendedCardInfo = Common.getHexStringFromBytes(atb);
                        return;
                    } else {
                        // Anything failing the frame check goes through Common.getReportBytesFromHexString before it is
                        // stored.
                        atb = Common.getReportBytesFromHexString(Common.getHexStringFromBytes(atb));
                        reader.config.extendedCardInfo = Common.getHexStringFromBytes(atb);
                        return;
                    }

                }
            }

            Map<String, Map<String, byte[]>> tlvData = new HashMap<>();
            // The static commandTimeout becomes 3 here and stays 3 for later calls; readTagData
            // uses it as its timeout.
            commandTimeout = 3;

            // The second tag list is the first without DFEE23, which is filled from the ATR
            // further down instead. allowed is forced true so readTagData is not refused.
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

            if (data == null) {
                data = new HashMap<>();
            }
            if (tagsTypes == null) {
                tagsTypes = new HashMap<>();
            }
            if (cardTags == null) {
                cardTags = new HashMap<>();
            }


            // Precedence: the result's own tags override the reader's, and encrypted tags then
            // override plain ones in data.
            if (reader.tags != null && !reader.tags.isEmpty()) {
                Set<String> keyset = reader.tags.keySet();
                for (String key : keyset) {
                    if (data.containsKey(key)) {
                        data.remove(key);
                    }
                    data.put(key, reader.tags.get(key));
                }

            }

            if (reader.responseTags != null && !reader.responseTags.isEmpty()) {
                Set<String> keyset = reader.responseTags.keySet();

                for (String key : keyset) {
                    if (tagsTypes.containsKey(key)) {
                        tagsTypes.remove(key);
                    }
                    tagsTypes.put(key, reader.responseTags.get(key));
                }

            }

            if (reader.cardTags != null && !reader.cardTags.isEmpty()) {
                Set<String> keyset = reader.cardTags.keySet();
                for (String key : keyset) {
                    if (cardTags.containsKey(key)) {
                        cardTags.remove(key);
                    }
                    cardTags.put(key, reader.cardTags.get(key));
                }

            }

            if (!cardTags.isEmpty()) {
                Set<String> keyset = cardTags.keySet();
                for (String key : keyset) {
                    if (data.containsKey(key)) {
                        data.remove(key);
                    }
                    data.put(key, cardTags.get(key));
                }

            }

            // Only non-empty values go forward.
            if (!data.isEmpty()) {
                Set<String> keyset = data.keySet();
                for (String key : keyset) {
                    byte[] value = data.get(key);

                    if (value != null && value.length > 0) {
                        tmpCardTags.put(key, value);
                    }
                }
            }

            // Tag 57 listed among the masked tags has its value copied to DFEF5D unless that tag
            // already exists; 5A goes to DFEF5B the same way.
            if (tagsTypes.containsKey("57")) {
                byte[] tagValue = data.get("57");

                if (tagValue != null && tagValue.length > 0) {
                    String keyName = "DFEF5D";
                    if (!tmpCardTags.containsKey(keyName)) {
                        tmpCardTags.put(keyName, tagValue);
                    }
                }
            }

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
                        // byte from 0x80 to 0xFF. Only then is the atr passed through Common.getReportBytesFromHexString;
                        // otherwise the raw bytes are stored.
                        if ((atb[0] & 0x80) == 0x80 || (atb[0] & 0x90) == 0x90 || (atb[0] & 0xC0) == 0xC0) {

                            tmpCardTags.put(keyName, Common.getReportBytesFromHexString(Common.getHexStringFromBytes(atb)));

                        } else {
                            tmpCardTags.put(keyName, atb);
                        }
                    }
                }
            }

            StringBuilder csn = new StringBuilder();


            // DFEE25, DFEE26 and DFEE12 lead the string in that order, each with a one-byte
            // length, and are removed from the map. Worked: DFEE25 = 01 02 appends "DFEE25020102".
            if (tmpCardTags.containsKey("DFEE25")) {
                csn.append("DFEE25");
                byte[] tmp = tmpCardTags.get("DFEE25");
                csn.append(Common.getHexStringFromBytes(new byte[]{(byte) tmp.length}));
                csn.append(Common.getHexStringFromBytes(tmp));
                tmpCardTags.remove("DFEE25");
            }

            if (tmpCardTags.containsKey("DFEE26")) {
                csn.append("DFEE26");
                byte[] tmp = tmpCardTags.get("DFEE26");
                csn.append(Common.getHexStringFromBytes(new byte[]{(byte) tmp.length}));
                csn.append(Common.getHexStringFromBytes(tmp));
                tmpCardTags.remove("DFEE26");
            }

            if (tmpCardTags.containsKey("DFEE12")) {
                csn.append("DFEE12");
                byte[] tmp = tmpCardTags.get("DFEE12");
                csn.append(Common.getHexStringFromBytes(new byte[]{(byte) tmp.length}));
                csn.append(Common.getHexStringFromBytes(tmp));
                tmpCardTags.remove("DFEE12");
            }

            Map<String, String> newTags = new LinkedHashMap<>();
            Iterator iter = tmpCardTags.keySet().iterator();
            String keyName;
            while (iter.hasNext()) {

                String key = (String) iter.next();
                byte[] value = tmpCardTags.get(key);

                // old tag name -> new tag name
                Map<String, String> OldNew = new LinkedHashMap<>();
                // The rename table is rebuilt for every tag. DF02 and FFEE1F both map to DFEE02,
                // and DF5C and FFEE20 both map to DFEE5C; when both of a pair are present, the one
                // iterated later replaces the other's value, in HashMap order.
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

                keyName = key;
                if (OldNew.containsKey(key)) {
                    keyName = OldNew.get(key);
                }
                // Empty values become empty strings; others are stored as hex.
                if (value == null || value.length == 0) {
                    newTags.put(keyName, "");
                } else {
                    newTags.put(keyName, Common.getHexStringFromBytes(value));
                }

            }

            if (newTags.size() > 0) {
                byte[] bytes = Common.getTlvBytes(newTags, 0x1E);
                // substring(2) drops the first byte, two hex characters, of the Common.getTlvBytes output
                // before it is appended after the leading tags.
                csn.append(Common.getHexStringFromBytes(bytes).substring(2));

            }

            reader.config.extendedCardInfo = csn.toString().toUpperCase(Locale.US);
        }
    }


    /**
     * Decodes a display-request frame and passes its mode, text lines, timeout, language code pair
     * and one id byte to receiverListener.lcdDisplay. Field positions depend on type: the newer
     * types put the mode at byte 14, older ones at byte 5.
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

        if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) modeIndex = 14;

        mode = temp[modeIndex];
        int nTimeOut = 30;

        // Modes 1 and 8 carry a little-endian timeout three and four bytes after the mode. Worked:
        // 0x3C, 0x00 gives 60; other modes keep 30.
        if ((mode == 1 || mode == 8) && temp.length > modeIndex + 4) {
            nTimeOut = ((temp[modeIndex + 3] & 0xFF) | (temp[modeIndex + 4] & 0xFF) << 8);
        }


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
            // This layout choice tests Common.deviceType, while modeIndex above follows deviceType.
            if (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ
                    || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
                    || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V
                    || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
                    || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VENDI
                    || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
                    || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT
                    || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
                    || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
                    || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
                    || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800
                    || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
                    || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM
            ) {
                // Newer layout: bytes 10 and 11 are compared with 0x61, 0x01 and the display type
                // sits at byte 14; the language code is byte 22 when byte 14 is 1, else byte 20.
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


            bLanguageCodes = new byte[]{0, langCode};
            if (langCode == 0x52)
                bLanguageCodes[0] = 0x46;
            else if (langCode == 0x53)
                bLanguageCodes[0] = 0x45;
            else if (langCode == 0x48)
                bLanguageCodes[0] = 0x5A;
            else
                bLanguageCodes[0] = 0x45;

            if (((Arrays.equals(FormatBef, FormatDefine) || Arrays.equals(Formatb, FormatDefine)) && temp[index] == 0x10) || temp.length < 16) {
                aid = 0;
            } else if ((Arrays.equals(FormatBef, FormatDefine) || Arrays.equals(Formatb, FormatDefine)) && temp[index] == 0x03) {
                int dlen = temp.length > index + 8 ? ((temp[index + 7] & 0xFF) | (temp[index + 8] & 0xFF) << 8) : 0;

                if (dlen >= 2 && dlen <= temp.length - (index + 9)) {
                    byte[] ddata = new byte[dlen];
                    System.arraycopy(temp, index + 9, ddata, 0, ddata.length);

                    aid = ddata[1];

                    String strtemp1 = Common.getDisplayText(langCode, dlen, ddata);
                    strtemp = strtemp + strtemp1;
                } else {
                    aid = 0;
                }
            } else if ((Arrays.equals(FormatBef, FormatDefine) || Arrays.equals(Formatb, FormatDefine)) && temp[index] == 0x01) {
                int dlen = temp.length > index + 10 ? ((temp[index + 9] & 0xFF) | (temp[index + 10] & 0xFF) << 8) : 0;
                if (dlen >= 2 && dlen <= temp.length - (index + 11)) {
                    byte fid = temp[index + 3];
                    byte sid = temp[index + 4];
                    byte[] ddata = new byte[dlen];
                    System.arraycopy(temp, index + 11, ddata, 0, ddata.length);

                    aid = ddata[1];

                    String strtem1 = Common.getDisplayText(langCode, dlen, ddata);
                    strtemp = strtemp + strtem1;
                } else {
                    aid = 0;
                }

            } else {
                aid = 0;
            }
        }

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
                nSupportLanguages[i] = temp[modeIndex + 11 + i * 4] & 0xFF;
                if (temp[modeIndex + 13 + i * 4] == 0x4E)
                    tmpLanguage[i] = (i + 1) + ". English";
                else if (temp[modeIndex + 13 + i * 4] == 0x52)
                    tmpLanguage[i] = (i + 1) + ". French";
                else if (temp[modeIndex + 13 + i * 4] == 0x53)
                    tmpLanguage[i] = (i + 1) + ". Spanish";
                else if (temp[modeIndex + 13 + i * 4] == 0x48)
                    tmpLanguage[i] = (i + 1) + ". Chinese";
            }

            strMenuArray = tmpLanguage;

        }
        SdkLog.logInfo("IDT_Device", "String = " + strtemp);
        SdkLog.logInfo("IDT_Device", "Number of Strings = " + strMenuArray.length);
        if (strMenuArray.length > 0) {
            for (i = 0; i < strMenuArray.length; i++)
                SdkLog.logInfo("IDT_Device", "Strings #" + strMenuArray.length + " = " + strMenuArray[i]);
        }
        receiverListener.lcdDisplay(mode, strMenuArray, nTimeOut);
        receiverListener.lcdDisplay(mode, strMenuArray, nTimeOut, bLanguageCodes, aid);
    }
    public static boolean pendingConnectNotify = false;
    public static boolean connecting;
    public static boolean supportsCardRead;
    public static double amount = 1.0;
    public static int errorCount;
    public static byte[] commandBuffer;
    public static boolean debugEnabled;
    public boolean isVp3300Family = false;
    public boolean bluetoothReady = false;
    // Flags that the transports and runners read and set.
    public static boolean initialized;
    public static boolean emvEnabled;
    public static boolean alternateProductId;
    public static boolean autoPowerdownTags;
    public static boolean powerdownTagFound;
    public static boolean storeTransactionResult;
    public static boolean swipeDataReceived;
    public static boolean timedOut;
    public static boolean useNewFraming;
    public static boolean disconnected;
    public static double elapsedTime;
    public boolean augustaBusy;
    public byte protocolVersion;
    /** The last transaction result, kept when storeTransactionResult is set. */
    public TransactionData savedTransactionResult;

    public void saveTransactionResult(TransactionData result) {
        savedTransactionResult = result;
    }
    /** Reports the card data that a transaction runner decoded into emvData. */
    public Runnable swipeTask = new Runnable() {
        @Override
        public void run() {
            enabled2 = true;
            receiverListener.swipeMSRData(emvData);
        }
    };

    public ReaderDevice(OnReceiverListener listener, Context context) {
        receiverListener = listener;
        appContext = context;
        configuration = new DeviceTypeHolder(null);
        usbCallback = new UsbCallback(null);
        rs232Callback = new Rs232Callback(null);
        btListener = new BluetoothCallback(null);
        taskManager = new TaskManager();
        adapter = new CommManager(listener, context, configuration);
        CommManager.reader = this;
    }

    /**
     * Asks the reader whether a card sits in the slot and returns the error code. "724603" is a
     * chosen code (nothing in the tree names the slot query); bit 0 of reply byte 3 is the flag.
     */
    public int getCardStatus(CardStatus status) {
        TrackData reply = new TrackData();
        int error = toErrorCode(sendAndReceive("724603", 5, reply), reply);
        status.present = error == 0 && reply.data != null && reply.data.length > 3 && (reply.data[3] & 1) != 0;
        return error;
    }


    /**
     * USB / RS232 callback
     */
    public class Rs232Callback implements SerialListener {
        public final ReaderDevice device = ReaderDevice.this;

        public Rs232Callback(Rs232Callback other) {
        }

        @Override
        public void onConnected() {
            SdkLog.logInfo("IDT_Device::RS232 callback", "Connected");
            if (!adapter.paused) {
                shutdown();
                retryCount = 1;
                receiverListener.deviceConnected();
                allowed = true;

                if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {
                    if (clearStatus() == 60939) {
                        TrackData trackData = new TrackData();
                        String cmdToSend = Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 5, (byte) 1, new byte[0]));
                        sendAndReceive(cmdToSend, 0, trackData);
                    }
                    String cardType;
                    TrackData trackData = new TrackData();
                    if (pollCardData(trackData) == 0 && trackData.data != null && trackData.data.length > 0) {
                        cardType = Common.getHexStringFromBytes(trackData.data);
                        if (cardType.contains("DFEE7E0101") || cardType.contains("FFF70101")) {
                            connecting = true;
                        } else {
                            connecting = false;
                        }
                        if (cardType.contains("DFED180100") || cardType.contains("DF891B0100")) {
                            supportsCardRead = true;
                        } else {
                            supportsCardRead = false;
                        }
                    } else if (pollCardData(trackData) == 0) {
                        if (trackData.data != null && trackData.data.length > 0) {
                            cardType = Common.getHexStringFromBytes(trackData.data);
                            if (cardType.contains("DFEE7E0101") || cardType.contains("FFF70101")) {
                                connecting = true;
                            } else {
                                connecting = false;
                            }
                            if (cardType.contains("DFED180100") || cardType.contains("DF891B0100")) {
                                supportsCardRead = true;
                            } else {
                                supportsCardRead = false;
                            }
                        }
                    }
                    debugEnabled = false;
                    readerBusy = false;

                    SerialReader serialReader = rs232Controller;
                    SdkLog.logInfo("SDK::RS232", "To enable Listen...");
                    if (serialReader.connected) {
                        RS232Controller controller = serialReader.controller;
                        if (controller.serialPort != null) {
                            SdkLog.logInfo("SDK::RS232 Controller", "SDK starts listening card data from reader.");
                            // start the listening thread only once
                            if (controller.listenThread == null) {
                                RS232Controller.ListenThread listenThread = controller.new ListenThread();
                                controller.listenThread = listenThread;
                                listenThread.running = true;
                                listenThread.start();
                            }
                        }
                    }
                }

            }

        }

        @Override
        public void onDataReceived(CardData cardData) {
            SdkLog.logInfo("IDT_Device::USB callback", "Card Data Received");

            if (cardData.rawData != null && cardData.rawData.length > 3 && cardData.rawData[0] == 0x02 && cardData.rawData[1] == 0x01 && cardData.rawData[2] == 0x6B && cardData.rawData[3] == 0x4C) {
                cardData.resultCode = 58880;
            } else if (!connecting && supportsCardRead) {
                if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM && !readerBusy) {
                    enabled2 = true;
                    ResponseBuffer confResponse = new ResponseBuffer();
                    if (readConfig(confResponse) == 0) {
                        if (confResponse.valid) {
                            if (!debugEnabled) {
                                debugEnabled = true;
                                processFrame(amount, 0.0, errorCount, timeoutSeconds, commandBuffer, false);
                                debugEnabled = true;
                            } else {
                                debugEnabled = true;
                            }
                        } else {
                            debugEnabled = false;
                        }
                    }
                }
                return;
            } else if (cardData.rawData != null && cardData.rawData.length > 2 && cardData.rawData[0] == 0x03 && cardData.rawData[1] == (byte) 0xA3) {
                enabled2 = true;
                awaitingReply = false;
                processFrame(amount, 0.0, errorCount, timeoutSeconds, commandBuffer, false);
                return;
            }
            switch (cardData.resultCode) {
                case 61088:
                    receiverListener.timeout(61088);
                    return;
                case 61092:
                    break;
                case 61168:
                    receiverListener.timeout(61168);
                    return;
                default:
                    receiverListener.swipeMSRData(cardData);
                    break;
            }
            enabled2 = true;
        }
    }

    /**
     * Bluetooth callback
     */
    public class BluetoothCallback implements ReadCallback {
        public final ReaderDevice device = ReaderDevice.this;

        public BluetoothCallback(BluetoothCallback other) {
        }

        @Override
        public void onDataInOut(byte[] data) {
            receiverListener.dataInOutMonitor(data, true);
        }

        @Override
        public void onDisconnected() {
            SdkLog.logInfo("IDT_Device::Bluetooth callback", "Disconnected");
            SdkLog.logInfo("SDK::BTLE", "To disable Listen...");
            BluetoothReaderActivity.FrameListener listenThread = bleController.session.frameListenerThread;
            if (listenThread != null) {
                listenThread.running = false;
            }
            readerBusy = false;
            enabled2 = true;
            bluetoothReady = false;
            isVp3300Family = false;
            receiverListener.deviceDisconnected();
        }

        @Override
        public void onConnected() {
            SdkLog.logInfo("IDT_Device::Bluetooth callback", "Connected");
            if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT) {
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
            if (pendingConnectNotify) {
                retryCount = 2;
                receiverListener.deviceConnected();
                pendingConnectNotify = false;
                return;
            }
            if (!adapter.paused) {
                shutdown();


                if ((deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT ||
                        deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
                        || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT) && !bluetoothReady) {
                    try {
                        Thread.sleep(700L);
                    } catch (InterruptedException ex) {
                    }

                    if (clearStatus() == 60939) {
                        TrackData trackData = new TrackData();
                        String cmdToSend = Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 5, (byte) 1, deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
                                ? new byte[]{0x01}
                                : new byte[0]));
                        sendAndReceive(cmdToSend, 0, trackData);
                    }
                    if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT) {
                        StringBuilder readInfo = new StringBuilder();
                        if (readInfo(readInfo) == 0) {
                            if (readInfo.toString().contains("VP3310") || readInfo.toString().contains("VP3320")) {
                                isVp3300Family = true;
                            }
                        } else if (readInfo(readInfo) == 0) {
                            if (readInfo.toString().contains("VP3310") || readInfo.toString().contains("VP3320")) {
                                isVp3300Family = true;
                            }
                        }
                    }
                    String cardType2;
                    TrackData trackData = new TrackData();
                    if (pollCardData(trackData) == 0 && trackData.data != null && trackData.data.length > 0) {
                        cardType2 = Common.getHexStringFromBytes(trackData.data);
                        if (cardType2.contains("DFEE7E0101") || cardType2.contains("FFF70101")) {
                            connecting = true;
                        } else {
                            connecting = false;
                        }
                        if (cardType2.contains("DFED180100") || cardType2.contains("DF891B0100")) {
                            supportsCardRead = true;
                        } else {
                            supportsCardRead = false;
                        }
                    } else {

                        if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT) {
                            sendCommand("0409", true, "", trackData);
                        }
                        int num3 = pollCardData(trackData);
                        if ((num3 == 0) && (trackData.data != null && trackData.data.length > 0)) {
                            cardType2 = Common.getHexStringFromBytes(trackData.data);
                            if (cardType2.contains("DFEE7E0101") || cardType2.contains("FFF70101")) {
                                connecting = true;
                            } else {
                                connecting = false;
                            }
                            if (cardType2.contains("DFED180100") || cardType2.contains("DF891B0100")) {
                                supportsCardRead = true;
                            } else {
                                supportsCardRead = false;
                            }
                        } else {
                            if ((deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT) || (num3 == 60936)) {
                                readerBusy = false;
                                enabled2 = true;
                                bluetoothReady = false;
                                BluetoothReaderActivity.listenEnabled = false;
                                return;
                            }
                            connecting = false;
                            supportsCardRead = false;
                        }
                    }
                    readerBusy = false;

                    BtleController btle = bleController;
                    SdkLog.logInfo("SDK::BTLE", "To enable Listen...");
                    if (btle.connected) {
                        BluetoothReaderActivity link = btle.session;
                        // A new listen thread is created on every completed setup, but only while
                        // BluetoothReaderActivity.listenEnabled is set. The abort path above clears that flag.
                        if (BluetoothReaderActivity.listenEnabled) {
                            SdkLog.logInfo("BTLE_Controller", "SDK starts listening card data from reader.");
                            BluetoothReaderActivity.FrameListener listenThread = link.new FrameListener();
                            link.frameListenerThread = listenThread;
                            listenThread.running = true;
                            listenThread.start();
                        }
                    }
                    bluetoothReady = true;
                }

                debugEnabled = false;
                retryCount = 2;
                receiverListener.deviceConnected();
            }
        }

        @Override
        public void onDataReceived(CardData cardData) {
            SdkLog.logInfo("IDT_Device::Bluetooth callback", "Card Data Received");
            if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY) {
                emvData = new CardData();
                emvData.rawData = new byte[cardData.rawData.length];
                System.arraycopy(cardData.rawData, 0, emvData.rawData, 0, cardData.rawData.length);
                byte[] rawBytes = cardData.rawData;
                // prefix: 0x02 followed by the length, low byte first
                byte[] changeRawData = new byte[(rawBytes.length + 3)];
                changeRawData[0] = 0x02;
                changeRawData[1] = (byte) (rawBytes.length & 255);
                changeRawData[2] = (byte) ((rawBytes.length >> 8) & 255);
                System.arraycopy(rawBytes, 0, changeRawData, 3, rawBytes.length);
                Common.parseSwipeData(changeRawData, emvData);
                receiverListener.swipeMSRData(emvData);
                TrackData trackData = new TrackData();
                String sendResponseCommandOnly = "7346E131";
                // readerBusy stays true until the reply command returns. While it is set, the config
                // read in the branch below is skipped.
                readerBusy = true;
                waitWhileBusy();
                sendAndReceive(sendResponseCommandOnly, 0, trackData);
                readerBusy = false;
                return;
            }

            if (cardData.rawData != null && cardData.rawData.length > 3 && cardData.rawData[0] == 0x02 && cardData.rawData[1] == 0x01 && cardData.rawData[2] == 0x6B && cardData.rawData[3] == 0x4C) {
                cardData.resultCode = 58880;
            } else if (!connecting && supportsCardRead) {
                if ((deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT) && !readerBusy) {
                    enabled2 = true;
                    ResponseBuffer confResponse = new ResponseBuffer();
                    if (readConfig(confResponse) == 0) {
                        if (confResponse.valid) {
                            if (!debugEnabled) {
                                debugEnabled = true;
                                processFrame(amount, 0.0, errorCount, timeoutSeconds, commandBuffer, false);
                                debugEnabled = true;
                            } else {
                                debugEnabled = true;
                            }
                        } else {
                            debugEnabled = false;
                        }
                    }
                }
                return;
            } else if (cardData.rawData != null && cardData.rawData.length > 2 && cardData.rawData[0] == 0x03 && cardData.rawData[1] == (byte) 0xA3) {
                enabled2 = true;
                awaitingReply = false;
                processFrame(amount, 0.0, errorCount, timeoutSeconds, commandBuffer, false);
                return;
            }
            switch (cardData.resultCode) {
                case 61088:
                    receiverListener.timeout(61088);
                    return;
                case 61092:
                    break;
                case 61168:
                    receiverListener.timeout(61168);
                    return;
                default:
                    receiverListener.swipeMSRData(cardData);
                    break;
            }
            enabled2 = true;
        }

    }


    /**
     * Sets the current device type while enabled.
     */
    public class DeviceTypeHolder {
        public final ReaderDevice device = ReaderDevice.this;
        public boolean enabled = true;

        public DeviceTypeHolder(DeviceTypeHolder other) {
        }

        /**
         * The type is dropped silently while enabled is false. When it is accepted, it is written
         * to both the static deviceType and Common.deviceType, so the two stay equal.
         */
        public void setDeviceType(ReaderInfo.DEVICE_TYPE type) {
            if (enabled) {
                deviceType = type;
                Common.deviceType = type;
            }
        }
    }
	public static boolean legacyTag = false;


	public class UsbCallback implements ReaderCallbacks {
		public final ReaderDevice device = ReaderDevice.this;

		public UsbCallback(UsbCallback unused) {
		}

		@Override
		public void onConnected() {
			UsbReader deviceController = usbController;
			SdkLog.logInfo("IDT_Device::USB callback", "Connected");
			if (!adapter.paused) {
				shutdown();
				retryCount = 1;
				receiverListener.deviceConnected();
				allowed = true;
				if (deviceType == DEVICE_TYPE.DEVICE_AUGUSTA || deviceType == DEVICE_TYPE.DEVICE_MINISMART_II) {
					readerBusy = true;
					String manufacturer = Build.MANUFACTURER;
					String model = Build.MODEL;
					String version = Build.VERSION.RELEASE;
					if (manufacturer.equalsIgnoreCase("Partner") && model.equalsIgnoreCase("PAT-110") && version.equalsIgnoreCase("4.4.4")) {
						Common.wakeupThreadEnabled = true;
					} else {
						Common.wakeupThreadEnabled = false;
					}
					waitWhileBusy();
					TrackData trackData = new TrackData();
					sendAndReceive("7253012F0142", 0, trackData);
					boolean a = allowed;
					boolean b = enabled2;
					if (a && b && (deviceType == DEVICE_TYPE.DEVICE_AUGUSTA || deviceType == DEVICE_TYPE.DEVICE_MINISMART_II) && isReady()) {
						readerBusy = true;
						waitWhileBusy();
						trackData = new TrackData();
						TaskManager.TaskStartRet task = sendAndReceive("725301110132", 0, trackData);
						busyWaitMiniSmart = true;
						readerBusy = false;
						toErrorCode(task, trackData);
					}
					busyWaitMiniSmart = true;
					readerBusy = false;

					if (deviceType == DEVICE_TYPE.DEVICE_MINISMART_II) {
						usbController.enableListen();
					}
				} else if (deviceType == DEVICE_TYPE.DEVICE_KIOSK_III
						|| deviceType == DEVICE_TYPE.DEVICE_VENDI
						|| deviceType == DEVICE_TYPE.DEVICE_VP3300_AJ_USB
						|| deviceType == DEVICE_TYPE.DEVICE_VP3300_USB
						|| deviceType == DEVICE_TYPE.DEVICE_VP3300_BT_USB
						|| deviceType == DEVICE_TYPE.DEVICE_NEO2_USB) {
					if (clearStatus() == 60939) {
						TrackData trackData = new TrackData();
						byte[] statusCmd;
						if (deviceType == DEVICE_TYPE.DEVICE_NEO2_USB) {
							byte[] modeByte = new byte[1];
							modeByte[0] = 1;
							statusCmd = Common.buildCommandFrame((byte) 5, (byte) 1, modeByte);
						} else {
							statusCmd = Common.buildCommandFrame((byte) 5, (byte) 1, new byte[0]);
						}
						sendAndReceive(Common.getHexStringFromBytes(statusCmd), 0, trackData);
					}
					if (deviceType == DEVICE_TYPE.DEVICE_NEO2_USB) {
						StringBuilder sb = new StringBuilder();
						if (readInfo(sb) == 0) {
							if (sb.toString().contains("VP3310") || sb.toString().contains("VP3320")) {
								isVp3300Family = true;
							}
						}
					}
					TrackData trackData = new TrackData();
					if (pollCardData(trackData) == 0
							&& trackData.data != null &&
							trackData.data.length > 0) {
						String responseData = Common.getHexStringFromBytes(trackData.data);
						if (responseData.contains("DFEE7E0101") || responseData.contains("FFF70101")) {
							connecting = true;
						} else {
							connecting = false;
						}
						if (responseData.contains("DFED180100") || responseData.contains("DF891B0100")) {
							legacyTag = true;
						} else {
							legacyTag = false;
						}
					} else {
						if (deviceType != DEVICE_TYPE.DEVICE_NEO2_USB) {
							sendCommand("0409", true, "", trackData);
						}
						if (pollCardData(trackData) == 0) {
							if (trackData.data != null && trackData.data.length > 0) {
								String responseData = Common.getHexStringFromBytes(trackData.data);
								if (responseData.contains("DFEE7E0101") || responseData.contains("FFF70101")) {
									connecting = true;
								} else {
									connecting = false;
								}
								if (responseData.contains("DFED180100") || responseData.contains("DF891B0100")) {
									legacyTag = true;
								} else {
									legacyTag = false;
								}
							}
						}
					}
					// Every path through this branch ends with debugEnabled and readerBusy cleared and
					// listening re-enabled.
					debugEnabled = false;
					readerBusy = false;
					usbController.enableListen();
				} else if (deviceType == DEVICE_TYPE.DEVICE_SECUREMAG
						|| deviceType == DEVICE_TYPE.DEVICE_SECUREMAG_KB) {
					usbController.enableSwipe();
				}
			}
		}

		@Override
		public void onCardData(CardData cardData) {
			SdkLog.logInfo("IDT_Device::USB callback", "Card Data Received");
			if (deviceType == DEVICE_TYPE.DEVICE_BTPAY_USB) {
				emvData = new CardData();
				byte raw[] = cardData.rawData;
				emvData.rawData = new byte[raw.length];
				System.arraycopy(raw, 0, emvData.rawData, 0, raw.length);
				Common.parseSwipeData(cardData.rawData, emvData);
				receiverListener.swipeMSRData(emvData);
				TrackData trackData = new TrackData();
				readerBusy = true;
				waitWhileBusy();
				sendAndReceive("7346E131", 0, trackData);
				readerBusy = false;
				enabled2 = true;
			} else if (deviceType == DEVICE_TYPE.DEVICE_AUGUSTA) {
				receiverListener.swipeMSRData(cardData);
				TrackData trackData = new TrackData();
				readerBusy = true;
				waitWhileBusy();
				sendAndReceive("7353011A0130", 0, trackData);
				readerBusy = false;
				enabled2 = true;
			} else {
				if (cardData.rawData != null && cardData.rawData.length > 3
						&& cardData.rawData[0] == (byte) 0x02 && cardData.rawData[1] == (byte) 0x01
						&& cardData.rawData[2] == (byte) 0x6B && cardData.rawData[3] == (byte) 0x4C) {
					cardData.resultCode = 58880;
				} else {
					if (!connecting && legacyTag) {
						if (deviceType == DEVICE_TYPE.DEVICE_VP3300_AJ_USB
								|| deviceType == DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
								|| deviceType == DEVICE_TYPE.DEVICE_VP3300_USB
								|| deviceType == DEVICE_TYPE.DEVICE_VP3300_BT_USB
								|| deviceType == DEVICE_TYPE.DEVICE_NEO2_USB) {
							if (deviceType == DEVICE_TYPE.DEVICE_VP3300_AJ_USB
									|| deviceType == DEVICE_TYPE.DEVICE_VP3300_USB
									|| deviceType == DEVICE_TYPE.DEVICE_VP3300_BT_USB) {
								UsbReader deviceController = usbController;
							}
							if (!readerBusy) {
								UsbReader deviceController = usbController;
								enabled2 = true;
								ResponseBuffer buffer = new ResponseBuffer();
								if (readConfig(buffer) == 0) {
									if (buffer.valid) {
										if (!debugEnabled) {
											debugEnabled = true;
											processFrame(amount, 0, errorCount, timeoutSeconds, commandBuffer, false);
										}
										debugEnabled = true;
									} else {
										debugEnabled = false;
									}
								}
							}
						}
						return;
					}
					if (cardData.rawData != null && cardData.rawData.length > 2
							&& cardData.rawData[0] == (byte) 0x03 && cardData.rawData[1] == (byte) 0xA3) {
						enabled2 = true;
						awaitingReply = false;
						processFrame(amount, 0, errorCount, timeoutSeconds, commandBuffer, false);
						return;
					}
				}
				if (cardData.resultCode != 61092) {
					if (cardData.resultCode == 61088) {
						receiverListener.timeout(61088);
						return;
					} else if (cardData.resultCode == 61168) {
						receiverListener.timeout(61168);
						return;
					}
					receiverListener.swipeMSRData(cardData);
				}
				enabled2 = true;
			}
		}

		@Override
		public void onDataReceived(byte[] data) {
			receiverListener.dataInOutMonitor(data, true);
		}
	}
}
