package app.device3;

import com.idtechproducts.device.Common;
import com.idtechproducts.device.OnReceiverListener;
import com.idtechproducts.device.ReaderInfo$DEVICE_TYPE;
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

public class ReaderDevice {
    public final CommManager adapter;
    public Map<String, String> configMap;
    /**
     * Static, so every instance shares one device type, and toErrorCode and sendCommand branch on
     * it.
     */
    public static ReaderInfo$DEVICE_TYPE deviceType = ReaderInfo$DEVICE_TYPE.DEVICE_UNIMAG;
    public SerialReader rs232Controller = null;
    public OnReceiverListener receiverListener;
    public BtController btController = null;
    public BtleController bleController = null;
    public UsbCallback2 audioCallback = null;
    public UsbCallback audioTask = null;
    public BluetoothCallback btListener = null;
    public boolean busy3 = false;
    
    public boolean augustaMode = false;
    public boolean audioAttached = false;
    public ReaderManager configuration;
    public boolean allowed = true;
    public int timeoutSeconds2 = 30;
    public boolean abortRequested2 = false;
    public byte statusByte = 0;
    public boolean btMode = false;
    public ReaderInfo$DEVICE_TYPE detectedDeviceType = ReaderInfo$DEVICE_TYPE.DEVICE_UNKNOWN;
    public Runnable timeoutCode24Runnable = new Runnable() {
        @Override
        public void run() {
            // enabled2 is static and is set before the listener sees the timeout. Code 24 comes
            // from this runnable and code 10 from the one below.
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
    public static UsbReader usbController;
    public ResponseListener callbackHandler;
    public final TaskManager taskManager;

    /**
     * Maps a task start result, and on SUCCESS the response bytes, to a numeric error code. The
     * code depends on the static deviceType, and 0 means success. A null response returns 21 and a
     * single zero byte returns 3.
     */
    public final int toErrorCode(TaskManager.TaskStartRet result, TrackData trackData) {
        if (result == TaskManager.TaskStartRet.SUCCESS) {
            try {
                byte[] responseData = trackData.data;
                if (responseData == null) {
                    return 21;
                }
                // This exact three-byte response maps to 3 for these two readers only.
                if ((deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_MINISMART_II || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_AUGUSTA) && responseData.length == 3 && responseData[0] == 21 && responseData[1] == -127 && responseData[2] == 0) {
                    return 3;
                }
                if (responseData.length == 1 && responseData[0] == 0) {
                    return 3;
                }
                if (deviceType != ReaderInfo$DEVICE_TYPE.DEVICE_VP3300_AJ && deviceType != ReaderInfo$DEVICE_TYPE.DEVICE_VP3300_AJ_USB && deviceType != ReaderInfo$DEVICE_TYPE.DEVICE_UNIPAY_I_V && deviceType != ReaderInfo$DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB && deviceType != ReaderInfo$DEVICE_TYPE.DEVICE_KIOSK_III && deviceType != ReaderInfo$DEVICE_TYPE.DEVICE_VENDI && deviceType != ReaderInfo$DEVICE_TYPE.DEVICE_VP3300_USB && deviceType != ReaderInfo$DEVICE_TYPE.DEVICE_VP3300_BT && deviceType != ReaderInfo$DEVICE_TYPE.DEVICE_VP3300_BT_USB && deviceType != ReaderInfo$DEVICE_TYPE.DEVICE_VP2000 && deviceType != ReaderInfo$DEVICE_TYPE.DEVICE_NEO2_USB && deviceType != ReaderInfo$DEVICE_TYPE.DEVICE_NEO2_BT && deviceType != ReaderInfo$DEVICE_TYPE.DEVICE_VP8800 && deviceType != ReaderInfo$DEVICE_TYPE.DEVICE_VP8800_BT && deviceType != ReaderInfo$DEVICE_TYPE.DEVICE_VP3300_COM) {
                    if (deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_UNIMAG || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_UNIJACK || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_BTMAG || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_SECUREMAG || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_SECUREMAG_KB) {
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
                            if (deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_UNIMAG) {
                                return 10;
                            }
                            // Bytes 4 and 5 form a 16-bit code: 0x01, 0x02 gives 258. Bytes are
                            // signed, so a set high bit changes the sum before the mask. A
                            // one-byte NAK indexes past the end here and the catch turns it into
                            // 9.
                            return responseData[3] == 21 ? ((responseData[4] * 256) + responseData[5]) & 65535 : 2;
                        }
                        return 9;
                    }
                    boolean validFrame = false;
                    int validationCode = -1;
                    // More than 6 bytes are needed so that bytes 1 to 5 can be read.
                    if (responseData.length > 6) {
                        // Bytes 1-2 hold the little-endian payload length; the frame adds 6 bytes around it
                        int frameLength = ((short) (((responseData[2] & 255) << 8) | (responseData[1] & 255))) + 6;
                        if (responseData.length == frameLength) {
                            validFrame = true;
                        }
                    }
                    if (validFrame) {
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
                        if (deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_UNIMAG) {
                            return 10;
                        }
                        // validationCode is 0 only when byte 3 is 21, so the 16-bit code is always
                        // used. The length check above guarantees bytes 4 and 5 exist.
                        return responseData[3] == 21 ? ((responseData[4] * 256) + responseData[5]) & 65535 : 2;
                    }
                    return 9;
                }
                // Reached only by the newer device list. 60928 is 0xEE00 and the byte is signed:
                // 0x0A gives 60938, but 0x80 or above sign-extends and the result is that negative
                // value. Shorter responses, or a zero byte 11, fall through to the result checks
                // and return 0.
                if (responseData.length > 11 && responseData[11] != 0) {
                    return 60928 | responseData[11];
                }
            } catch (Exception e) {
                // Any exception from a short or malformed response, including an index past the
                // end, becomes 9.
                return 9;
            }
        }
        // With default, a busy state under an unlisted task reports 0.
        if (result == TaskManager.TaskStartRet.SDK_BUSY) {
            // Busy code depends on the task that is currently running
            switch (taskManager.i) {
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
            // Only SUCCESS reaches 0 here, after a newer-device response that set no error byte.
            return result != TaskManager.TaskStartRet.SUCCESS ? 9 : 0;
        }
    }

    /**
     * UNIMAG_PRO is refused outright. Only the non-legacy path returns the task manager's result.
     * The Bluetooth, BLE, COM and USB paths return SUCCESS even when nothing could be written.
     */
    public final TaskManager.TaskStartRet sendCommand(String command, int timeout) {
        int i = 0;
        if (deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_UNIMAG_PRO) {
            return TaskManager.TaskStartRet.NOT_SUPPORTED;
        }
        byte[] data;
        if (isNotLegacyDevice()) {
            // A timeout of 0 leaves Common.i at 0 on this path.
            if (timeout != 0) {
                i = timeout;
            }
            Common.i = (double) i;
            TaskManager.TaskStartRet tr;
            if (deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_UNIMAG || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_UNIJACK) {
                
                data = Common.a(command);
                this.receiverListener.dataInOutMonitor(data, false);
                tr = this.taskManager.c(data);
            } else if (deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_VP3300_AJ || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_UNIPAY_I_V) {
                // A null command is passed on as null to both the monitor and the task manager.
                if (command == null) {
                    this.receiverListener.dataInOutMonitor((byte[]) null, false);
                    tr = this.taskManager.c((byte[]) null);
                } else {
                    
                    data = Common.k(Common.x(command));
                    this.receiverListener.dataInOutMonitor(data, false);
                    tr = this.taskManager.c(data);
                }
            } else {
                
                data = Common.w(command, 200);
                this.receiverListener.dataInOutMonitor(data, false);
                tr = this.taskManager.c(data);
            }
            if (tr == TaskManager.TaskStartRet.SDK_BUSY) {
                return TaskManager.TaskStartRet.SDK_BUSY;
            }
            return tr;
        } else if (isBluetoothPay()) {
            
            data = Common.v(command);
            this.receiverListener.dataInOutMonitor(data, false);
            BtController controller = this.btController;
            // When not connected, nothing is written but SUCCESS is still returned.
            if (controller.connected) {
                byte[] commandData = Common.v(command);
                
                BtClassicState btState = controller.state;
                SdkLog.logInfo("SDK::BT Controller", "SDK stops polling card data from reader.");
                BtClassicState.ListenerState listenerState = btState.listenThread;
                if (listenerState != null) {
                    listenerState.stopRequested = true;
                }
                btState.polling = false;
                SdkLog.logInfo("**sendCommand**", Common.b(commandData) + " timeout: " + timeout);
                
                BtClassicState btState2 = controller.state;
                // polling was just set false, so only writeEnabled decides whether the write
                // happens.
                if (BtClassicState.writeEnabled && !btState2.polling) {
                    try {
                        // The pause comes after polling is switched off and before the listener
                        // resumes and the command is written.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    btState2.resumeListener(btState2.pendingBuffer);
                    try {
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
            data = Common.v(command);
            // The 2048-byte limit is checked before monitoring or sending; toErrorCode reports
            // this result as 60941.
            if (data.length > 2048) {
                return TaskManager.TaskStartRet.BLE_CMD_OVERFLOW;
            }
            this.receiverListener.dataInOutMonitor(data, false);
            BtleController bleController = this.bleController;
            if (bleController.connected) {
                byte[] commandData2 = Common.v(command);
                
                SdkLog.logInfo("BTLE_Controller", "disableSwipe SDK stops polling card data from reader.");
                SdkLog.logInfo("**sendCommand**", Common.b(commandData2) + " timeout: " + timeout);
                
                BluetoothReaderActivity session = bleController.session;
                if (BluetoothReaderActivity.connected) {
                    // Leftover chunks and completed frames are discarded before the new command is
                    // written.
                    session.pendingChunks.clear();
                    session.completeFrames.clear();
                    if (!session.writeChunks(commandData2)) {
                        SdkLog.logError("BTLE_Controller", "Failed to write the command.");
                    }
                } else {
                    SdkLog.logInfo("BTLE_Controller", "Failed to send a command: ");
                }
            }
            return TaskManager.TaskStartRet.SUCCESS;
        } else if (isComDevice()) {
            if (deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_VP3300_COM) {
                // A timeout of 0 becomes 5 seconds for VP3300_COM only.
                if (timeout == 0) {
                    timeout = 5;
                    Common.i = 5.0;
                } else {
                    Common.i = (double) timeout;
                }
            }
            data = Common.v(command);
            
            byte[] sendData = null;
            // The monitor gets the command without its first byte. For any other COM device
            // sendData stays null, so the monitor sees null.
            if (deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_VP3300_COM && data != null && data.length > 1) {
                sendData = new byte[(data.length - 1)];
                System.arraycopy(data, 1, sendData, 0, sendData.length);
            }
            this.receiverListener.dataInOutMonitor(sendData, false);
            // A null command stops polling and writes nothing, and it still counts as SUCCESS.
            if (data == null) {
                this.rs232Controller.controller.stopPolling();
                this.rs232Controller.controller.writeNothing();
                SdkLog.logInfo("**writeNothing:", " ret = 0");
                return TaskManager.TaskStartRet.SUCCESS;
            }
            if (this.rs232Controller.connected) {
                // When Common.f is set, the wakeup worker is stopped before the write and a new
                // one is started afterwards.
                if (Common.f) {
                    this.rs232Controller.stop();
                }
                this.rs232Controller.controller.stopPolling();
                byte[] commandData3 = Common.v(command);
                SdkLog.logInfo("**sendCommand**", Common.b(commandData3) + " timeout: " + timeout);
                
                RS232Controller serialPort = this.rs232Controller.controller;
                // busy is cleared afterwards whether or not the write took place.
                if (serialPort.port != null && !serialPort.busy) {
                    try {
                        Thread.sleep(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (commandData3 != null) {
                        serialPort.write(commandData3, commandData3.length);
                    }
                    serialPort.busy = false;
                } else {
                    SdkLog.logInfo("SDK::RS232 Controller", "Failed to send a command: ");
                    serialPort.busy = false;
                }
                if (Common.f) {
                    if (this.rs232Controller.running) {
                        this.rs232Controller.stop();
                    }
                    SerialReader rs232Reader = this.rs232Controller;
                    rs232Reader.running = true;
                    rs232Reader.wakeupThread = rs232Reader.new SerialWakeupWorker();
                    rs232Reader.wakeupThread.start();
                }
            }
            return TaskManager.TaskStartRet.SUCCESS;
        } else {
            // For this USB list, a timeout of 0 becomes 5 and Common.i follows it.
            if (deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_VP3300_AJ_USB || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_KIOSK_III || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_VENDI || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_VP3300_USB || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_VP3300_BT_USB || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_VP2000 || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_NEO2_USB || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_VP8800 || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_VP8800_BT) {
                if (timeout != 0) {
                    Common.i = (double) timeout;
                } else {
                    timeout = 5;
                    Common.i = 5.0;
                }
            } else if ((deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_MINISMART_II || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_AUGUSTA) && timeout == 0) {
                timeout = 5;
            }
            data = Common.v(command);
            byte[] requestData = null;
            // For these devices the monitored copy drops the first byte; other devices are
            // monitored with the whole command.
            if (deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_VP3300_AJ_USB || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_KIOSK_III || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_VENDI || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_VP3300_USB || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_VP3300_BT_USB || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_VP2000 || deviceType == ReaderInfo$DEVICE_TYPE.DEVICE_NEO2_USB) {
                if (!(data == null || data.length <= 1)) {
                    requestData = new byte[(data.length - 1)];
                    System.arraycopy(data, 1, requestData, 0, requestData.length);
                }
            } else if (!(data == null || data.length <= 0)) {
                requestData = new byte[data.length];
                System.arraycopy(data, 0, requestData, 0, requestData.length);
            }
            this.receiverListener.dataInOutMonitor(requestData, false);
            if (data == null) {
                usbController.writeNothing();
                return TaskManager.TaskStartRet.SUCCESS;
            }
            if (usbController.ready) {
                if (Common.f) {
                    usbController.stopWakeup();
                }
                usbController.transport.stopPolling();
                byte[] commandData4 = Common.v(command);
                SdkLog.logInfo("**sendCommand**", Common.b(commandData4) + " timeout: " + timeout);
                
                UsbController usbTransport = usbController.transport;
                // busy is reset on both branches, so a failed send leaves the transport marked
                // free.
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
                        usbTransport.write(commandData4, commandData4.length);
                    }
                    usbTransport.busy = false;
                }
                // A running worker is stopped first so that only one wakeup thread is live after
                // the restart.
                if (Common.f) {
                    if (usbController.running) {
                        usbController.stopWakeup();
                    }
                    UsbReader usbReader = usbController;
                    usbReader.running = true;
                    usbReader.wakeupThread = usbReader.new UsbWakeupWorker();
                    usbReader.wakeupThread.start();
                }
            }
            return TaskManager.TaskStartRet.SUCCESS;
        }
    }
}
