package app.device3;

import static com.idtechproducts.device.ReaderInfo.DEVICE_TYPE.*;

import com.idtechproducts.device.Common;
import com.idtechproducts.device.OnReceiverListener;
import com.idtechproducts.device.ReaderInfo;
import com.idtechproducts.device.audiojack.tasks.TaskManager;

import app.bluetooth.ble.BtClassicState;
import app.bluetooth.ble.BtController;
import app.bluetooth.ble.BtleController;
import audio.comm.CommManager;
import audio.comm.SdkLog;
import app.serial.SerialReader;
import reader.usb.UsbReader;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

public class ReaderDevice {
    // Static reader controllers/state
    public static UsbReader usbController = null;
    public static boolean serialMode;
    public static boolean enabled2 = true;
    public static int retryCount = 1;
    public static boolean keyInputEnabled = false;
    public static boolean emvTagsEnabled = false;
    public static ReaderInfo.DEVICE_TYPE deviceType = ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG;
    public static boolean busy2;
    public static boolean busyWaitMiniSmart;
    public static boolean awaitingReply;

    public Map<String, String> configMap;
    public DeviceTypeHolder configuration;
    public final CommManager adapter;
    public final TaskManager taskManager;
    public OnReceiverListener receiverListener;
    public ResponseListener callbackHandler;
    public SerialReader rs232Controller = null;
    public BtController btController = null;
    public BtleController bleController = null;
    public UsbCallback2 audioCallback = null;
    public UsbCallback audioTask = null;
    public BluetoothCallback btListener = null;
    public boolean busy3 = false;
    public boolean augustaMode = false;
    public boolean audioAttached = false;
    public boolean allowed = true;
    public int timeoutSeconds2 = 30;
    public boolean abortRequested2 = false;
    public byte statusByte = (byte) 0x00;
    public boolean btMode = false;
    public ReaderInfo.DEVICE_TYPE detectedDeviceType =
            ReaderInfo.DEVICE_TYPE.DEVICE_UNKNOWN;
    public Runnable shortTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Always re-enables before reporting timeout code 24.
            ReaderDevice.enabled2 = true;
            ReaderDevice.this.receiverListener.timeout(24);
        }
    };
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Timeout codes 61088 and 61168 leave enabled2 unchanged. Every other code re-enables
            // before the listener is told.
            int error = retryCount2;
            if ((error != 61088)
                    && (error != 61168)) {
                ReaderDevice.enabled2 = true;
            }
            ReaderDevice.this.receiverListener.timeout(error);
        }
    };
    public final Object lock = new Object();

    public final TaskManager.TaskStartRet sendAndReceive(String command, int timeout, TrackData result) {
        byte[] cmdBytes2 = null;

        // UNIMAG_PRO is never supported here, whatever the command.
        if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG_PRO) {
            return TaskManager.TaskStartRet.NOT_SUPPORTED;
        } else {
            byte[] ret2 = null;

            if (isNotLegacyDevice()) {
                int[] table = Common.a;
                System.currentTimeMillis();
                // On this path a zero timeout becomes 5 seconds. The COM and USB paths below use
                // 3.
                if (timeout == 0) {
                    Common.i = 5.0;
                } else {
                    Common.i = timeout;
                }

                TaskManager.TaskStartRet ret3;
                // UNIMAG and UNIJACK build the command with Common.a. VP3300_AJ and UNIPAY_I_V
                // pass a null command straight through. All other types use Common.w with 200.
                if (DEVICE_UNIMAG != deviceType && deviceType != DEVICE_UNIJACK) {
                    if (deviceType != DEVICE_VP3300_AJ && deviceType != DEVICE_UNIPAY_I_V) {
                        cmdBytes2 = Common.w(command, 200);
                        this.receiverListener.dataInOutMonitor(cmdBytes2, false);
                        ret3 = this.taskManager.d(cmdBytes2, result);
                    } else if (command == null) {
                        this.receiverListener.dataInOutMonitor((byte[]) null, false);
                        ret3 = this.taskManager.d(null, result);
                    } else {
                        cmdBytes2 = Common.k(Common.x(command));
                        this.receiverListener.dataInOutMonitor(cmdBytes2, false);
                        ret3 = this.taskManager.d(cmdBytes2, result);
                    }
                } else {
                    cmdBytes2 = Common.a(command);
                    this.receiverListener.dataInOutMonitor(cmdBytes2, false);
                    ret3 = this.taskManager.d(cmdBytes2, result);
                }

                if (ret3 == TaskManager.TaskStartRet.SDK_BUSY) {
                    return TaskManager.TaskStartRet.SDK_BUSY;
                }

                // A started task still counts as NO_RESPONSE when it left result.data null. The
                // result argument must be non-null.
                if (null != result.data) {
                    return ret3;
                } else {
                    return TaskManager.TaskStartRet.NO_RESPONSE;
                }
            } else if (isBluetoothPay()) {
                cmdBytes2 = Common.v(command);
                this.receiverListener.dataInOutMonitor(cmdBytes2, false);

                if (btController.connected) {
                    BtClassicState state = btController.service;
                    SdkLog.logInfo("SDK::BT Controller", "SDK stops polling card data from reader.");

                    // Polling is stopped before the command is written, and the reply is then read
                    // in this method.
                    if (state.pollTask != null) {
                        state.pollTask.stopRequested = true;
                    }

                    state.polling = false;
                    cmdBytes2 = Common.v(command);
                    SdkLog.logInfo("**sendCommand**", Common.b(cmdBytes2) + " timeout: " + timeout);

                    if (BtClassicState.connected && !state.polling) {
                        try {
                            Thread.sleep(300L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }

                        long startTime = System.currentTimeMillis();
                        int bytesAvailable = 0;
                        byte[] bytesRead = new byte[2048];
                        // Input is cleared before the write so only bytes arriving after it are
                        // read as the reply.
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

                        state.pingRequested = false;

                        // The deadline is (timeout + 3) seconds from startTime. For example,
                        // timeout 5 allows about 8000 ms, checked once per roughly 700 ms pass.
                        while (System.currentTimeMillis() - startTime < (long) ((timeout + 3) * 1000)) {
                            state.waitingForResponse = true;
                            // A ping frame is written only when pingRequested is set while
                            // waiting. The flag is cleared first so each request sends one frame.
                            if (state.pingRequested) {
                                state.pingRequested = false;
                                int tempivar = 5;
                                try {
                                    state.outputStream.write(Common.s((byte) tempivar, (byte) 1, new byte[0]));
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
                            if (Common.j == DEVICE_BTPAY) {
                                if (bytesAvailable > 0 && bytesRead[0] == 2 && (bytesRead[3] == 6 || bytesRead[3] == 21)) {
                                    break;
                                }
                            } else if (bytesAvailable > 0) {
                                break;
                            }

                            try {
                                Thread.sleep(700L);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }

                            // With timeout 0 the start time moves forward every pass, so the loop
                            // has no deadline and ends only when a reply is accepted.
                            if (timeout == 0) {
                                startTime = System.currentTimeMillis();
                            }
                        }

                        state.waitingForResponse = false;
                        state.clearInput(state.inputStream);
                        if (bytesAvailable > 0) {
                            ret2 = new byte[bytesAvailable];
                            System.arraycopy(bytesRead, 0, ret2, 0, bytesAvailable);
                            state.polling = false;
                            SdkLog.logInfo("**getResponse**", Common.b(ret2));
                            ((BluetoothCallback) BtClassicState.callback).device.receiverListener.dataInOutMonitor(ret2, true);
                        } else {
                            state.polling = false;
                        }
                    } else {
                        SdkLog.logInfo("SDK::BT Controller", "Failed to send a command: ");
                        state.polling = false;
                    }
                }

                // ret2 stays null when the controller is not connected, so nothing is written and
                // NO_RESPONSE is returned.
                if (ret2 == null) {
                    return TaskManager.TaskStartRet.NO_RESPONSE;
                }

                result.data = new byte[ret2.length];
                System.arraycopy(ret2, 0, result.data, 0, ret2.length);
                return TaskManager.TaskStartRet.SUCCESS;
            } else if (this.isBluetoothDevice()) {
                cmdBytes2 = Common.v(command);
                // Commands longer than 2048 bytes are rejected before anything is monitored or
                // sent.
                if (cmdBytes2.length > 2048) {
                    return TaskManager.TaskStartRet.BLE_CMD_OVERFLOW;
                }

                this.receiverListener.dataInOutMonitor(cmdBytes2, false);
                if (this.bleController.connected) {
                    SdkLog.logInfo("BTLE_Controller", "disableSwipe SDK stops polling card data from reader.");
                    cmdBytes2 = Common.v(command);
                    SdkLog.logInfo("**sendCommand**", Common.b(cmdBytes2) + " timeout: " + timeout);
                    int plainCount = 0;
                    byte ret8 = 1;

                    // Resend up to three times while the reader answers with status 4
                    while (ret8 != 0) {
                        ++plainCount;
                        SdkLog.logInfo("sendCommand", "counter: " + plainCount);
                        ret2 = this.bleController.service.transceive(cmdBytes2, timeout);
                        // At most three transceive calls are made. The loop repeats only while the
                        // reply is longer than 11 bytes, byte 11 is 4 and fewer than three
                        // attempts were made.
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
                if (deviceType == DEVICE_VP3300_COM) {
                    if (timeout == 0) {
                        Common.i = 3.0;
                        timeout = 3;
                    } else {
                        Common.i = timeout;
                    }
                }

                cmdBytes2 = Common.v(command);
                byte[] cmdBytesRemove0And257 = null;
                // Only VP3300_COM shows the command to the monitor without its first byte. Other
                // COM types pass null to the monitor.
                if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM && null != cmdBytes2 && cmdBytes2.length > 1) {
                    cmdBytesRemove0And257 = new byte[cmdBytes2.length - 1];
                    System.arraycopy(cmdBytes2, 1, cmdBytesRemove0And257, 0, cmdBytesRemove0And257.length);
                }
                this.receiverListener.dataInOutMonitor(cmdBytesRemove0And257, false);
                // A null command only purges and resets the port, and reports SUCCESS with
                // result.data untouched.
                if (cmdBytes2 == null) {
                    this.rs232Controller.port.purge();
                    this.rs232Controller.port.reset();
                    SdkLog.logInfo("**writeNothing:", " ret = " + 0);
                    return TaskManager.TaskStartRet.SUCCESS;
                }

                if (this.rs232Controller.connected) {
                    // When Common.f is set, the wakeup thread is stopped around the send and a
                    // fresh one is started afterwards. Any still-running thread is stopped first,
                    // so only one runs.
                    if (Common.f) {
                        this.rs232Controller.stopWakeup();
                    }

                    this.rs232Controller.port.purge();
                    cmdBytes2 = Common.v(command);
                    SdkLog.logInfo("**sendCommand**", Common.b(cmdBytes2) + " timeout: " + timeout);
                    ret2 = this.rs232Controller.port.sendCommand(cmdBytes2);
                    if (Common.f) {
                        if (this.rs232Controller.running) {
                            this.rs232Controller.stopWakeup();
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
                // Listed USB types map a zero timeout to 3 seconds in both Common.i and the local
                // value. MiniSmart II and Augusta change only the local timeout.
                if (deviceType == DEVICE_VP3300_AJ_USB || deviceType == DEVICE_UNIPAY_I_V_USB
                    || deviceType == DEVICE_KIOSK_III || deviceType == DEVICE_VENDI
                    || deviceType == DEVICE_VP3300_USB || deviceType == DEVICE_VP3300_BT_USB
                    || deviceType == DEVICE_VP2000 || deviceType == DEVICE_NEO2_USB
                    || deviceType == DEVICE_VP8800 || deviceType == DEVICE_VP8800_BT) {
                    if (timeout == 0) {
                        Common.i = 3.0;
                        timeout = 3;
                    } else {
                        Common.i = timeout;
                    }
                } else if ((deviceType == DEVICE_MINISMART_II || deviceType == DEVICE_AUGUSTA) && timeout == 0) {
                    timeout = 3;
                }

                cmdBytes2 = Common.v(command);
                byte[] cmdBytesRemove0 = null;
                // USB types in this list show the monitor the command without its first byte. All
                // others, including VP8800 and VP8800_BT, show a full copy.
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
                    usbController.writeNothing();
                    return TaskManager.TaskStartRet.SUCCESS;
                }

                if (usbController.ready) {
                    if (Common.f) {
                        usbController.stopWakeup();
                    }

                    // The transport purge is skipped when Common.j is a SecureMag type. The check
                    // reads Common.j, not deviceType.
                    if (Common.j != DEVICE_SECUREMAG && Common.j != DEVICE_SECUREMAG_KB) {
                        usbController.transport.purge();
                    }

                    cmdBytes2 = Common.v(command);
                    SdkLog.logInfo("**sendCommand**", Common.b(cmdBytes2) + " timeout: " + timeout);
                    ret2 = usbController.transport.sendCommand(cmdBytes2, timeout);
                    if (Common.f) {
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
     * Waits with no upper bound, polling every 100 ms, and returns only once another thread clears
     * awaitingReply. MiniSmart II waits only when busyWaitMiniSmart is set, and other types only
     * in serialMode.
     */
    public final void waitWhileBusy() {
        if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II) {
            if (busyWaitMiniSmart) {
                while (awaitingReply) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException ex) {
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

    public final TransactionData resetRequest(TransactionData request) {
        // Tags are cleared only when both flags are set. keyInputEnabled is then reset, so this
        // happens once per enabling.
        if (emvTagsEnabled && keyInputEnabled) {
            request.encryptedTags = null;
            request.maskedTags = null;
            request.unencryptedTags = null;
            keyInputEnabled = false;
        }

        return request;
    }

    public final void parseResponse(TrackData dataTrack, int payloadOffset) {
        // Null or empty data is left unchanged. Every early return below also leaves the raw frame
        // in place.
        if (dataTrack.data != null && dataTrack.data.length != 0) {
            byte[] header = new byte[]{86, 105, 86, 79, 116, 101, 99, 104};
            byte[] twoBytes = new byte[8];
            // Frames of 8 bytes or fewer are never compared against the full header.
            if (dataTrack.data.length > 8) {
                System.arraycopy(dataTrack.data, 0, twoBytes, 0, 8);
            }

            byte[] ibuf = new byte[dataTrack.data.length];
            System.arraycopy(dataTrack.data, 0, ibuf, 0, ibuf.length);
            int statusOffset;
            int payloadSize;
            int commandByte;
            int command;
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

                commandByte = ibuf[11] & 255;
                command = ibuf[12] & 255;
                payloadSize = command * 256 + (ibuf[13] & 255);
                // The length field is big-endian in bytes 12 and 13, and the frame must hold at
                // least length + 16 bytes. For example, 0x00 0x05 gives 5, needs at least 21
                // bytes, and with payloadOffset 0 copies ibuf[14..18].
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
                commandByte = ibuf[1] & 255;
                command = ibuf[2] & 255;
                // Here the length is little-endian in bytes 1 and 2, minus one, and the frame must
                // hold at least length + 7 bytes. For example, byte1 = 6 and byte2 = 0 give 5,
                // need 12 bytes, and with payloadOffset 0 copy ibuf[4..8].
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

    public int pollCardData(TrackData result) {
        // Checks run in this order: not allowed or disabled, then unsupported type, then not
        // ready.
        if (!allowed || !enabled2) {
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
            busy2 = true;
            this.waitWhileBusy();
            busy2 = true;
            this.waitWhileBusy();
            TaskManager.TaskStartRet ret = null;

            int i = 0;
            int code = 9;
            byte oneByte = 0;
            // Each attempt polls with timeout 0. The loop stops after retryCount attempts, or once
            // byte 11 is 0 and byte 10 is 3. With the default retryCount of 1, only one attempt is
            // made.
            do {
                String command = Common.b(Common.s((byte) 3, (byte) 2, new byte[0]));
                ret = this.sendAndReceive(command, 0, result);
                i++;
                if (ret == TaskManager.TaskStartRet.SUCCESS) {
                    code = 9;
                    // A successful send with null data returns 21. Every early return clears busy2
                    // first.
                    if (result.data == null) {
                        busy2 = false;
                        return 21;
                    }

                    // A single zero-byte reply ends polling with code 3.
                    if (result.data.length == 1 && result.data[0] == 0) {
                        busy2 = false;
                        return 3;
                    }

                    if (result.data.length > 11) {
                        code = result.data[11];
                        oneByte = result.data[10];
                        // Any nonzero status in byte 11 is folded into 9, so only status 0 can end
                        // the loop early.
                        if (code != 0) {
                            code = 9;
                        }
                    }
                }

                // The loop breaks before the sleep, so the last attempt adds no 100 ms delay.
                if (i >= retryCount || code == 0 && oneByte == 3) {
                    break;
                }

                try {
                    Thread.sleep(100L);
                } catch (InterruptedException ex) {
                }
            } while (i < retryCount && (code != 0 || oneByte != 3));

            // The error code is taken from the raw reply before parseResponse replaces result.data
            // with just the payload, so this order must stay.
            int error = this.toErrorCode(ret, result);
            this.parseResponse(result, 0);
            busy2 = false;
            return error;
        }
    }

    public void shutdown() {
        // Only non-legacy devices are torn down. The IO manager is stopped, then released, then
        // the task manager and adapter follow.
        if (isNotLegacyDevice()) {
            this.adapter.ioManager.stop();
            this.adapter.ioManager.release();
            this.taskManager.f();
            this.adapter.stop();
        }
    }

}
