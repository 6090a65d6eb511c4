package app.bluetooth.ble;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The classic-Bluetooth link of a BtController: its streams and the polling/listening flags. */
public class BtClassicState {
    /** Set once the socket streams are open; commands are written only then. */
    public static boolean writeEnabled;
    public static ReadCallback callback;
    public InputStream inputStream;
    public OutputStream outputStream;
    public ListenerState listenThread;
    public byte[] pendingBuffer;
    public volatile boolean polling;
    public volatile boolean pingRequested;
    public volatile boolean waitingForResponse;
    public volatile boolean waiting;
    public volatile boolean cancelled;

    /** The thread that polls card data from the reader between commands. */
    public class ListenerState extends Thread {
        public volatile boolean stopRequested;

        @Override
        public void run() {
            while (!stopRequested && polling) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /** Drops what is waiting on the input. */
    public void clearInput(InputStream in) {
        try {
            while (in != null && in.available() > 0) in.skip(in.available());
        } catch (IOException ignored) {
        }
    }

    /** Starts polling again, keeping the given buffer for the reply. */
    public void resumeListener(byte[] buffer) {
        pendingBuffer = buffer;
        polling = true;
        listenThread = new ListenerState();
        listenThread.start();
    }
}
