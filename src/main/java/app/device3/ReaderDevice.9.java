package app.device3;

import app.bluetooth.ble.BtController;
import app.bluetooth.ble.BtleController;
import app.reader.device.bluetooth.BtleLink;
import app.bluetooth.ble.ReadCallback;
import audio.comm.CommManager;
import audio.comm.SdkLog;
import app.serial.RS232Controller;
import app.serial.SerialListener;
import app.serial.SerialReader;
import reader.usb.UsbReader;
import com.idtechproducts.device.Common;
import com.idtechproducts.device.OnReceiverListener;
import com.idtechproducts.device.ReaderInfo;
import com.idtechproducts.device.audiojack.tasks.TaskManager;
import java.util.Map;

/**
 * Most state is static, so it is shared by every instance and read and written by both the USB and
 * Bluetooth callbacks.
 */
public class ReaderDevice {
    public static boolean pendingConnectNotify = false;
    public static int retryCount = 1;
    public static UsbReader usbController;
    public static boolean connecting;
    public static boolean supportsCardRead;
    public static boolean busy2;
    public static boolean awaitingReply;
    public static boolean enabled2 = true;
    public static double amount = 1.0;
    public static int errorCount;
    public static int timeoutSeconds = 30;
    public static byte[] commandBuffer;
    public static boolean debugEnabled;
    public static ReaderInfo.DEVICE_TYPE deviceType = ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG;
    public final CommManager adapter;
    public final TaskManager taskManager;
    public OnReceiverListener receiverListener;
    public SerialReader rs232Controller = null;
    public ResponseListener callbackHandler;
    public BtController btController = null;
    public BtleController bleController = null;
    public UsbCallback audioTask = null;
    public CardData emvData;
    public Map<String, String> configMap;
    public boolean hasPendingRead = false;

    public boolean busy3 = false;

    public boolean augustaMode = false;
    public boolean audioAttached = false;
    public boolean allowed = true;
    public int retryCount2 = 0;


    /**
     * This resets enabled2 and reports the fixed code 24, whatever retryCount2 holds.
     */
    public Runnable shortTimeoutTask = new Runnable() {

        @Override
        public void run() {
            enabled2 = true;
            receiverListener.timeout(24);
        }
    };

    /**
     * This resets enabled2 and reports the fixed code 10.
     */
    public Runnable timeout10Task = new Runnable() {

        @Override
        public void run() {
            enabled2 = true;
            receiverListener.timeout(10);

        }
    };


    /**
     * The reported code comes from retryCount2 at the moment the task runs.
     */
    public Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            // The two codes that onDataReceived reports straight to timeout() also leave enabled2
            // unchanged here; every other code resets it before the listener is told.
            if ((retryCount2 != 61088) && (retryCount2 != 61168))
                enabled2 = true;
            receiverListener.timeout(retryCount2);

        }
    };

    public final Object lock = new Object();
    public boolean isVp3300Family = false;
    public boolean bluetoothReady = false;


    /**
     * USB / RS232 callback
     */
    public class UsbCallback implements SerialListener {
        public UsbCallback(UsbCallback other) {
        }

        @Override
        public void onConnected() {
            SdkLog.logInfo("IDT_Device::RS232 callback", "Connected");
            // While the adapter is paused, a connect is ignored entirely and no deviceConnected is
            // sent.
            if (!adapter.paused) {
                shutdown();
                retryCount = 1;
                receiverListener.deviceConnected();
                allowed = true;

                if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {
                    // When clearStatus returns 60939, a command built from (5, 1, empty payload)
                    // is sent before the card data is polled.
                    if (clearStatus() == 60939) {
                        TrackData trackData = new TrackData();
                        String cmdToSend = Common.b(Common.s((byte) 5, (byte) 1, new byte[0]));
                        sendAndReceive(cmdToSend, 0, trackData);
                    }
                    String cardType;
                    TrackData trackData = new TrackData();
                    // A second poll runs only when the first one fails or returns no data. If both
                    // give nothing, connecting and supportsCardRead keep their previous values.
                    if (pollCardData(trackData) == 0 && trackData.responseData != null && trackData.responseData.length > 0) {
                        cardType = Common.b(trackData.responseData);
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
                        if (trackData.responseData != null && trackData.responseData.length > 0) {
                            cardType = Common.b(trackData.responseData);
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
                    busy2 = false;

                    SerialReader serialReader = rs232Controller;
                    SdkLog.logInfo("SDK::RS232", "To enable Listen...");
                    if (serialReader.connected) {
                        RS232Controller controller = serialReader.controller;
                        if (controller.port != null) {
                            SdkLog.logInfo("SDK::RS232 Controller", "SDK starts listening card data from reader.");
                            // start the listening thread only once
                            if (controller.listenThread == null) {
                                RS232Controller.ListenThread listenThread = controller.new ListenThread(null);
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

            // Reading index 3 requires at least four bytes. A frame starting 02 01 6B 4C gets
            // result code 58880 and then falls through to the switch.
            if (cardData.rawData != null && cardData.rawData.length > 3 && cardData.rawData[0] == 0x02 && cardData.rawData[1] == 0x01 && cardData.rawData[2] == 0x6B && cardData.rawData[3] == 0x4C) {
                cardData.resultCode = 58880;
            } else if (!connecting && supportsCardRead) {
                if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM && !busy2) {
                    enabled2 = true;
                    ResponseBuffer confResponse = new ResponseBuffer();
                    if (readConfig(confResponse) == 0) {
                        if (confResponse.valid) {
                            // debugEnabled is set before processFrame, so it reads true for the
                            // whole call. It is set again afterwards, so it ends true whatever the
                            // call leaves behind.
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
            // The codes 61088 and 61168 go to timeout() and return before enabled2 is reset. 61092
            // reaches no listener but still resets enabled2. Any other code, including 58880 set
            // above, is passed on as swipe data.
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
            // Stopping is done by clearing the running flag. The thread object stays assigned to
            // the link.
            BtleLink.ListenThread listenThread = bleController.controller.listenThread;
            if (listenThread != null) {
                listenThread.running = false;
            }
            // Resetting bluetoothReady and isVp3300Family forces the next onConnected to redo
            // setup and model detection.
            busy2 = false;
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
                    // NEO2_BT waits 2 s before any connect handling, including the pending-notify
                    // path.
                    Thread.sleep(2000L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
            // This is a one-shot path. It reports the connection and skips pause handling and
            // setup entirely, then clears the flag so later connects take the normal path.
            if (pendingConnectNotify) {
                retryCount = 2;
                receiverListener.deviceConnected();
                pendingConnectNotify = false;
                return;
            }
            if (!adapter.paused) {
                shutdown();


                // Full setup runs once per link. bluetoothReady is cleared on disconnect and on
                // the abort path below, so the next onConnected repeats it.
                if ((deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT ||
                        deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
                        || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT) && !bluetoothReady) {
                    try {
                        // This 700 ms pause comes before the first command on these Bluetooth
                        // types.
                        Thread.sleep(700L);
                    } catch (InterruptedException ex) {
                    }

                    if (clearStatus() == 60939) {
                        TrackData trackData = new TrackData();
                        // NEO2_BT sends the same command with a one-byte payload of 0x01. Other
                        // types send it empty.
                        String cmdToSend = Common.b(Common.s((byte) 5, (byte) 1, deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
                                ? new byte[]{0x01}
                                : new byte[0]));
                        sendAndReceive(cmdToSend, 0, trackData);
                    }
                    if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT) {
                        StringBuilder readInfo = new StringBuilder();
                        // On failure, the retry writes into the same builder as the first attempt.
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
                    if (pollCardData(trackData) == 0 && trackData.responseData != null && trackData.responseData.length > 0) {
                        cardType2 = Common.b(trackData.responseData);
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
                            // Only non-NEO2_BT types send "0409" before the second poll.
                            sendCommand("0409", true, "", trackData);
                        }
                        int num3 = pollCardData(trackData);
                        if ((num3 == 0) && (trackData.responseData != null && trackData.responseData.length > 0)) {
                            cardType2 = Common.b(trackData.responseData);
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
                            // Setup aborts, without deviceConnected and with bluetoothReady still
                            // false, on any failed poll for types other than NEO2_BT, or on 60936
                            // for NEO2_BT. A NEO2_BT poll that fails with any other code carries
                            // on with both capability flags cleared.
                            if ((deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT) || (num3 == 60936)) {
                                busy2 = false;
                                enabled2 = true;
                                bluetoothReady = false;
                                BtleLink.listenEnabled = false;
                                return;
                            }
                            connecting = false;
                            supportsCardRead = false;
                        }
                    }
                    busy2 = false;

                    BtleController btle = bleController;
                    SdkLog.logInfo("SDK::BTLE", "To enable Listen...");
                    if (btle.connected) {
                        BtleLink link = btle.controller;
                        // A new listen thread is created on every completed setup, but only while
                        // BtleLink.listenEnabled is set. The abort path above clears that flag.
                        if (BtleLink.listenEnabled) {
                            SdkLog.logInfo("BTLE_Controller", "SDK starts listening card data from reader.");
                            BtleLink.ListenThread listenThread = link.new ListenThread(null);
                            link.listenThread = listenThread;
                            listenThread.running = true;
                            listenThread.start();
                        }
                    }
                    // This is set only when setup runs to the end without the abort return.
                    bluetoothReady = true;
                }

                debugEnabled = false;
                // Bluetooth connects leave retryCount at 2, while the RS232 path sets it to 1.
                retryCount = 2;
                receiverListener.deviceConnected();
            }
        }

        @Override
        public void onDataReceived(CardData cardData) {
            SdkLog.logInfo("IDT_Device::Bluetooth callback", "Card Data Received");
            if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY) {
                emvData = new CardData();
                // rawData must be non-null here, because its length is read before any check.
                emvData.rawData = new byte[cardData.rawData.length];
                System.arraycopy(cardData.rawData, 0, emvData.rawData, 0, cardData.rawData.length);
                byte[] rawBytes = cardData.rawData;
                // prefix: 0x02 followed by the length, low byte first
                byte[] changeRawData = new byte[(rawBytes.length + 3)];
                changeRawData[0] = 0x02;
                changeRawData[1] = (byte) (rawBytes.length & 255);
                changeRawData[2] = (byte) ((rawBytes.length >> 8) & 255);
                System.arraycopy(rawBytes, 0, changeRawData, 3, rawBytes.length);
                Common.z(changeRawData, emvData);
                receiverListener.swipeMSRData(emvData);
                TrackData trackData = new TrackData();
                String sendResponseCommandOnly = "7346E131";
                // busy2 stays true until the reply command returns. While it is set, the config
                // read in the branch below is skipped.
                busy2 = true;
                waitWhileBusy();
                sendAndReceive(sendResponseCommandOnly, 0, trackData);
                busy2 = false;
                return;
            }

            if (cardData.rawData != null && cardData.rawData.length > 3 && cardData.rawData[0] == 0x02 && cardData.rawData[1] == 0x01 && cardData.rawData[2] == 0x6B && cardData.rawData[3] == 0x4C) {
                cardData.resultCode = 58880;
            } else if (!connecting && supportsCardRead) {
                if ((deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT) && !busy2) {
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
            // Same routing as the USB callback: 61088 and 61168 return early without resetting
            // enabled2, 61092 only resets it, and everything else goes to swipeMSRData.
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
        public boolean enabled = true;

        public DeviceTypeHolder(DeviceTypeHolder other) {
        }

        /**
         * The type is dropped silently while enabled is false. When it is accepted, it is written
         * to both the static deviceType and Common.j, so the two stay equal.
         */
        public void setDeviceType(ReaderInfo.DEVICE_TYPE type) {
            if (enabled) {
                deviceType = type;
                Common.j = type;
            }
        }
    }


}
