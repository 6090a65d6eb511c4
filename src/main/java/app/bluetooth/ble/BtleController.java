/*
 * Wraps one Bluetooth LE reader session for request and response reads. The constructor picks a
 * device-type case through a lazily built ordinal table and creates a BluetoothReaderActivity
 * session with the given callback; both branches build the same session. readResponse clears the
 * session's queued responses, then waits on it for bytes until a deadline counted from startTime,
 * copying them into the caller's TrackData and echoing them to the session's static listener. In
 * multi-frame mode for the NEO2 Bluetooth reader, it first splits off display frames and forwards
 * them to the device before returning the remainder. disconnect unregisters the session's receiver
 * and releases its GATT state once.
 */
package app.bluetooth.ble;

import android.content.Context;

import app.device3.ReaderDevice;
import app.device3.TrackData;

import audio.comm.SdkLog;

import com.idtechproducts.device.Common;
import com.idtechproducts.device.ReaderInfo.DEVICE_TYPE;

import java.util.EventListener;

public class BtleController {
    /**
     * Cache from DEVICE_TYPE ordinal to case number, filled on first use by the accessor below and
     * null until then.
     */
    public static int[] $SWITCH_TABLE$com$idtechproducts$device$ReaderInfo$DEVICE_TYPE;
    public final ReadCallback listener;
    public ReaderDevice.DeviceTypeHolder callback;
    /**
     * Session that does the GATT I/O; readResponse and disconnect dereference it, and the
     * constructor assigns it on every path.
     */
    public BluetoothReaderActivity session = null;
    /**
     * Instance flag that readResponse requires in addition to the session's static connected flag;
     * volatile so that reads from other threads see the latest write.
     */
    public volatile boolean connected;

    public BtleController(ReadCallback readCallback, Context context, ReaderDevice.DeviceTypeHolder deviceTypeHolder) {
        this.listener = readCallback;
        this.connected = false;
        this.callback = deviceTypeHolder;
        // ReaderDevice.deviceType selects the case: DEVICE_UNKNOWN maps to 1, while a type with no
        // table entry reads 0 and falls to default, which builds the same session.
        switch ($SWITCH_TABLE$com$idtechproducts$device$ReaderInfo$DEVICE_TYPE()[ReaderDevice.deviceType.ordinal()]) {
            case 1:
                this.session = new BluetoothReaderActivity(context, this.listener, new EmptyEventListener());
                return;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            default:
                this.session = new BluetoothReaderActivity(context, this.listener, new EmptyEventListener());
                return;
        }
    }

    /**
     * Builds the table once, storing each known constant's case number at its ordinal.
     * NoSuchFieldError is swallowed, so a constant absent from the loaded enum leaves its slot at
     * 0. The method is not synchronized, so concurrent first calls may each build an equal table.
     */
    static int[] $SWITCH_TABLE$com$idtechproducts$device$ReaderInfo$DEVICE_TYPE() {
        if ($SWITCH_TABLE$com$idtechproducts$device$ReaderInfo$DEVICE_TYPE != null) {
            return $SWITCH_TABLE$com$idtechproducts$device$ReaderInfo$DEVICE_TYPE;
        }
        int[] table = new int[DEVICE_TYPE.values().length];
        try {
            table[DEVICE_TYPE.DEVICE_AUGUSTA.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_BTMAG.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_BTPAY.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_BTPAY_USB.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_KIOSK_III.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_MINISMART_II.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_NEO2_BT.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_NEO2_USB.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_SECUREMAG.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_SECUREMAG_KB.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_UNIJACK.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_UNIMAG.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_UNIMAG_PRO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_UNIPAY.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_UNIPAY_I_V.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_UNIPAY_USB.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_VENDI.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_VP2000.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_VP3300_AJ.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_VP3300_AJ_USB.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_VP3300_BT.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_VP3300_BT_USB.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_VP3300_COM.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_VP3300_USB.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_VP8800.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[DEVICE_TYPE.DEVICE_VP8800_BT.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        $SWITCH_TABLE$com$idtechproducts$device$ReaderInfo$DEVICE_TYPE = table;
        return table;
    }

    /**
     * Reports the session class's shared connected flag, not this instance's connected field.
     */
    public boolean isReady() {
        return BluetoothReaderActivity.connected;
    }

    /**
     * Returns true with trackData.data holding the response, or false on timeout, on an empty
     * read, or when either connected flag is false; the timeout is counted from startTime, not
     * from this call.
     */
    public boolean readResponse(int timeoutSeconds, long startTime, TrackData trackData, boolean multiFrame) {
        SdkLog.logInfo("SDK::BTLE", "To read message...");
        if (!this.connected) {
            return false;
        }
        if (!BluetoothReaderActivity.connected) {
            return false;
        }
        // Resetting the arrival flag and clearing queued responses under the session lock means
        // only bytes arriving after this point are returned.
        this.session._packetArrived = false;
        trackData.data = new byte[1];
        byte[] buffer = new byte[4096];
        // The remaining wait is the timeout minus time already spent: a 5 second timeout with 1200
        // ms elapsed leaves 3800 ms.
        long timeoutMillis = timeoutSeconds * 1000;
        long remaining = timeoutMillis - (System.currentTimeMillis() - startTime);
        synchronized (this.session._responseLock) {
            this.session._receivedResponses.clear();
        }
        // Reads once unless multiFrame is set and Common.deviceType is DEVICE_NEO2_BT.
        if (!multiFrame || Common.deviceType != DEVICE_TYPE.DEVICE_NEO2_BT) {
            int received = this.session.waitForResponse(buffer, remaining);
            if (received <= 0) {
                return false;
            }
            trackData.data = null;
            trackData.data = new byte[received];
            System.arraycopy(buffer, 0, trackData.data, 0, received);
            SdkLog.logInfo("**getResponse**", Common.getHexStringFromBytes(trackData.data));
            // Echoes the received bytes to the session's static listener before returning.
            BluetoothReaderActivity.listener.onDataInOut(trackData.data);
            return true;
        }
        while (true) {
            long timeLeft = timeoutMillis - (System.currentTimeMillis() - startTime);
            // Gives up when the deadline passes, or when a key is loaded and the device was
            // aborted or initialized.
            if (timeLeft <= 0 || (ReaderDevice.keyLoaded && (ReaderDevice.aborted || ReaderDevice.initialized))) {
                return false;
            }
            int received = this.session.waitForResponse(buffer, timeLeft);
            if (received > 0) {
                int offset = 0;
                // Frames marked 0x61 0x01 at bytes 10-11 carry a big-endian length at 12-13; pass each one on separately
                while (received - offset > 13 && buffer[offset + 10] == 97 && buffer[offset + 11] == 1) {
                    // The length field, plus the 14 bytes up to and including it, plus 2 trailing
                    // bytes: length bytes 0x00 0x05 give a 21-byte frame.
                    int frameLength = ((((buffer[offset + 12] & 255) << 8) | (buffer[offset + 13] & 255)) + 14) + 2;
                    // A frame longer than the bytes left stops parsing, and the leftover is
                    // returned as the response.
                    if (frameLength > received - offset) {
                        break;
                    }
                    byte[] frame = new byte[frameLength];
                    System.arraycopy(buffer, offset, frame, 0, frameLength);
                    // Expects the static listener to be a ReaderDevice.BluetoothCallback; any
                    // other listener makes this cast throw ClassCastException.
                    ReaderDevice.BluetoothCallback handler = (ReaderDevice.BluetoothCallback) BluetoothReaderActivity.listener;
                    TrackData frameData = new TrackData();
                    frameData.data = new byte[frameLength];
                    System.arraycopy(frame, 0, frameData.data, 0, frameLength);
                    handler.device.showLcdMessage(frameData);
                    offset += frameLength;
                }
                // Every byte belonged to display frames, so pause 100 ms and keep waiting for the
                // real response within the same deadline.
                if (received == offset) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Whatever follows the frames, or the whole read if it began with none,
                    // becomes the response.
                    trackData.data = null;
                    trackData.data = new byte[(received - offset)];
                    System.arraycopy(buffer, offset, trackData.data, 0, received - offset);
                    SdkLog.logInfo("**getResponse**", Common.getHexStringFromBytes(trackData.data));
                    BluetoothReaderActivity.listener.onDataInOut(trackData.data);
                    return true;
                }
            }
        }
    }

    /**
     * Does nothing unless the session's receiver is registered, and clears registered at the end
     * so that a second call does nothing.
     */
    public void disconnect() {
        BluetoothReaderActivity session = this.session;
        if (session.registered) {
            SdkLog.logInfo("BTLE_Controller", "A Broadcast receiver unregistered.");
            session.context.unregisterReceiver(session.receiver);
            if (BluetoothReaderActivity.connected) {
                if (session.gatt != null) {
                    // NEO2 Bluetooth readers get an explicit disconnect and a 60 ms pause before
                    // the GATT client is closed.
                    if (Common.deviceType == DEVICE_TYPE.DEVICE_NEO2_BT) {
                        session.disconnectDevice();
                        try {
                            Thread.sleep(60L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    session.gatt.close();
                    session.gatt = null;
                    BluetoothReaderActivity.connected = false;
                }
                BluetoothReaderActivity.connected = false;
                BluetoothReaderActivity.currentDevice = null;
            }
            System.gc();
            session.registered = false;
        }
    }

    /**
     * No-op listener passed as the third argument to the session constructor.
     */
    public class EmptyEventListener implements EventListener {
        public EmptyEventListener() {
        }
    }
}
