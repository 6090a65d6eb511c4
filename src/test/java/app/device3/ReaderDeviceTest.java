package app.device3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import android_serialport_api.SerialPort;

import com.idtechproducts.device.Common;
import com.idtechproducts.device.OnReceiverListener;
import com.idtechproducts.device.ReaderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import vp3300.Vp3300Reader;

// The reader stack is a library nothing in the app calls, so it runs on a plain Application. A
// stand-in VP3300 sits on the serial line that RS232Controller opens.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReaderDeviceTest {
    static class Listener extends OnReceiverListener {
        volatile boolean connected;
        final LinkedBlockingQueue<TransactionData> results = new LinkedBlockingQueue<>();
        final LinkedBlockingQueue<Integer> timeouts = new LinkedBlockingQueue<>();

        @Override
        public void deviceConnected() {
            connected = true;
        }

        @Override
        public void emvTransactionData(Object data) {
            results.add((TransactionData) data);
        }

        @Override
        public void timeout(int code) {
            timeouts.add(code);
        }
    }

    @Test
    public void serialReaderRunsEmvTransactionThenReportsRemovedCard() throws Exception {
        Map<String, byte[]> card = new HashMap<>();
        card.put("5A", Common.getBytesFromHexString("4761739001010010"));
        card.put("5F24", Common.getBytesFromHexString("251231"));
        card.put("5F20", "DOE/JOHN".getBytes("ISO-8859-1"));
        card.put("9F26", Common.getBytesFromHexString("1122334455667788"));
        card.put("9F27", Common.getBytesFromHexString("40"));
        card.put("9F36", Common.getBytesFromHexString("0001"));

        Listener listener = new Listener();
        ReaderManager manager = new ReaderManager(listener, RuntimeEnvironment.getApplication());
        ReaderDevice device = ReaderManager.session;
        device.selectDevice(ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM);
        // Nothing on the line yet: the controller starts watching for the reader.
        assertFalse(device.rs232Controller.controller.detectDevice());
        Vp3300Reader reader = new Vp3300Reader(card);
        reader.plug("/dev/vp3300");
        SerialPort line = new SerialPort(new File("/dev/vp3300"), 0, 0);
        // The port reads the reader's line, or whatever the test puts in its place.
        AtomicReference<InputStream> from = new AtomicReference<>(line.mFileInputStream);
        SerialPort.plug("/dev/ttyHSL3", new InputStream() {
            @Override
            public int read() throws IOException {
                return from.get().read();
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return from.get().read(b, off, len);
            }

            @Override
            public int available() throws IOException {
                return from.get().available();
            }
        }, line.mFileOutputStream);
        for (long end = System.currentTimeMillis() + 10000; !listener.connected && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(listener.connected);

        // The reader takes the command and goes on with the card ("0x63: Ok and Have Next Command").
        int started = device.processTransaction(12.34, 0.0, 0, 5, null, false, false);
        System.out.println("transaction started: " + manager.getErrorMessage(started));
        assertEquals(0xEE63, started);
        TransactionData approved = listener.results.poll(15, TimeUnit.SECONDS);
        assertNotNull(approved);
        System.out.println("card number: " + Common.getHexStringFromBytes(approved.tags.get("5A")));
        for (Map.Entry<String, byte[]> tag : new TreeMap<>(approved.tags).entrySet()) {
            System.out.println("  " + tag.getKey() + " = " + Common.getHexStringFromBytes(tag.getValue()));
        }
        System.out.println("result: 0x" + Integer.toHexString(approved.mode));
        assertEquals("4761739001010010", Common.getHexStringFromBytes(approved.tags.get("5A")));
        assertEquals("000000001234", Common.getHexStringFromBytes(approved.tags.get("9F02")));
        assertEquals(0, approved.mode);

        reader.removeCard();
        assertEquals(0xEE63, device.processTransaction(5.00, 0.0, 0, 5, null, false, false));
        TransactionData failed = listener.results.poll(15, TimeUnit.SECONDS);
        assertNotNull(failed);
        System.out.println("card removed: 0x" + Integer.toHexString(failed.mode) + " "
                + manager.getErrorMessage(failed.mode & 0xFF));
        assertEquals(0xEE0A, failed.mode);
        assertTrue(failed.tags.isEmpty());

        // A report the reader sends on its own reaches the listening thread in reads of 8 bytes;
        // only the report-id byte is dropped, so the frame's 02 A0 is still seen.
        byte[] report = new byte[64];
        report[0] = 1;
        byte[] frame = Common.buildCommandFrame((byte) 0x02, (byte) 0xA0, new byte[0]);
        System.arraycopy(frame, 0, report, 1, frame.length);
        from.set(new ByteArrayInputStream(report) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 8));
            }
        });
        ReaderDevice.connecting = true;
        ReaderDevice.supportsCardRead = true;
        Integer code = listener.timeouts.poll(5, TimeUnit.SECONDS);
        ReaderDevice.supportsCardRead = false;
        ReaderDevice.connecting = false;
        ReaderDevice.awaitingReply = false;
        assertEquals(Integer.valueOf(61088), code);
        reader.stop();
    }
}
