package app.bluetooth.ble;

import android.content.Context;

import app.device3.ReaderDevice;
import app.device3.TrackData;

/** Classic-Bluetooth reader link (BTPay readers): holds the link state and reads replies from it. */
public class BtController {
    public final ReadCallback listener;
    public final ReaderDevice.DeviceTypeHolder config;
    public final BtClassicState state = new BtClassicState();
    public volatile boolean connected;

    public BtController(ReadCallback listener, Context context, ReaderDevice.DeviceTypeHolder config) {
        this.listener = listener;
        this.config = config;
        BtClassicState.callback = listener;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isReady() {
        return connected && BtClassicState.writeEnabled;
    }

    /** Reads what the reader sent within timeout seconds of startTime into trackData. */
    public boolean readResponse(int timeout, long startTime, TrackData trackData) {
        if (!connected || state.inputStream == null) return false;
        state.waiting = true;
        state.cancelled = false;
        try {
            while (System.currentTimeMillis() - startTime < timeout * 1000L && !state.cancelled) {
                int n = state.inputStream.available();
                if (n > 0) {
                    byte[] data = new byte[n];
                    n = state.inputStream.read(data);
                    trackData.data = java.util.Arrays.copyOf(data, n);
                    listener.onDataInOut(trackData.data);
                    return true;
                }
                Thread.sleep(50L);
            }
        } catch (Exception e) {
            return false;
        } finally {
            state.waiting = false;
        }
        return false;
    }

    public void disconnect() {
        if (state.listenThread != null) state.listenThread.stopRequested = true;
        state.polling = false;
        try {
            if (state.inputStream != null) state.inputStream.close();
            if (state.outputStream != null) state.outputStream.close();
        } catch (java.io.IOException ignored) {
        }
        state.inputStream = null;
        state.outputStream = null;
        connected = false;
        BtClassicState.writeEnabled = false;
        listener.onDisconnected();
    }

    public void release() {
        if (connected) disconnect();
    }
}
