// Stand-in for an ID TECH VP3300 card reader on a serial line (the hardware is not here). It plugs
// into android_serialport_api.SerialPort at a device path and answers the framed commands that the
// app's reader stack sends ("ViVOtech2\0", command, sub-command/status, length, data, CRC, carried
// in 64-byte reports behind a report-id byte) from the card data it is given:
//   2C 01 clear status, 03 02 poll settings -> status 00, no data;
//   60 10 activate transaction -> status 63 ("OK and have next command"), then the second
//   response 60 00 with one attribute byte and the TLV data: the card's tags, the terminal tags
//   of the command (9F02, 9C, 9A, 9F21) and DFEE25, the result, chosen here from the card's
//   cryptogram information 9F27: 0x40 (TC) gives 0000 approved, anything else 0001 declined;
//   with the card removed the second response is status 0A (failed), no data.
// Other commands get status 02 (unknown command).
package vp3300;

import android_serialport_api.SerialPort;

import com.idtechproducts.device.Common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class Vp3300Reader implements Runnable {
    private final Line fromHost = new Line();
    private final Line toHost = new Line();
    private volatile Map<String, byte[]> card;
    private volatile boolean running = true;

    /** card: the inserted card's EMV tags, hex tag to value. */
    public Vp3300Reader(Map<String, byte[]> card) {
        this.card = card;
    }

    public void plug(String path) {
        SerialPort.plug(path, toHost.in, fromHost.out);
        Thread t = new Thread(this, "vp3300-standin");
        t.setDaemon(true);
        t.start();
    }

    public void removeCard() {
        card = null;
    }

    public void stop() {
        running = false;
        try {
            fromHost.out.write(0);
        } catch (IOException ignored) {
        }
    }

    @Override
    public void run() {
        try {
            while (running) {
                byte[] frame = readFrame();
                if (running && frame != null) answer(frame);
            }
        } catch (IOException | InterruptedException ignored) {
        }
    }

    /** Reads one command frame out of the host's reports (id 1: whole frame; 2, 3, 4: pieces of 63). */
    private byte[] readFrame() throws IOException {
        int report = fromHost.in.read();
        if (report != 1 && report != 2) return null;
        byte[] head = readN(14);
        if (!new String(head, 0, 9, "ISO-8859-1").equals("ViVOtech2")) return null;
        int total = ((head[12] & 0xFF) << 8 | (head[13] & 0xFF)) + 16;
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(head, 0, 14);
        int inReport = 14;
        while (frame.size() < total) {
            if (report == 2 && inReport == 63) {
                fromHost.in.read();
                inReport = 0;
            }
            int n = report == 2 ? Math.min(63 - inReport, total - frame.size()) : total - frame.size();
            frame.write(readN(n), 0, n);
            inReport += n;
        }
        return frame.toByteArray();
    }

    private byte[] readN(int n) throws IOException {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) fromHost.in.read();
        return b;
    }

    private void answer(byte[] frame) throws InterruptedException {
        int command = frame[10] & 0xFF, sub = frame[11] & 0xFF;
        byte[] data = Arrays.copyOfRange(frame, 14, frame.length - 2);
        if ((command == 0x2C && sub == 0x01) || (command == 0x03 && sub == 0x02)) {
            send(command, 0x00, new byte[0]);
        } else if (command == 0x60 && sub == 0x10) {
            send(0x60, 0x63, new byte[0]);
            Thread.sleep(300L);
            Map<String, byte[]> inserted = card;
            if (inserted == null) {
                send(0x60, 0x0A, new byte[0]);
                return;
            }
            // data: flag, timeout (2 bytes) twice, then the terminal tags
            Map<String, byte[]> tags = new TreeMap<>(inserted);
            Map<String, byte[]> terminal = Common.parseTlv(Arrays.copyOfRange(data, 5, data.length)).get("tags");
            for (String t : new String[] {"9F02", "9C", "9A", "9F21"}) {
                if (terminal.containsKey(t)) tags.put(t, terminal.get(t));
            }
            byte[] cid = inserted.get("9F27");
            boolean approved = cid != null && cid.length == 1 && (cid[0] & 0xC0) == 0x40;
            tags.put("DFEE25", new byte[] {0, (byte) (approved ? 0 : 1)});
            byte[] tlv = Common.getBytesFromHexString(Common.getTlvHexString(tags));
            byte[] body = new byte[tlv.length + 1];
            System.arraycopy(tlv, 0, body, 1, tlv.length);
            send(0x60, 0x00, body);
        } else {
            send(command, 0x02, new byte[0]);
        }
    }

    /** Sends a reply frame in 64-byte reports: report id, then 63 bytes of the frame, zero-padded. */
    private void send(int command, int status, byte[] data) {
        byte[] frame = Common.buildCommandFrame((byte) command, (byte) status, data);
        int blocks = (frame.length + 62) / 63;
        byte[] out = new byte[blocks * 64];
        for (int i = 0; i < blocks; i++) {
            out[i * 64] = 1;
            System.arraycopy(frame, i * 63, out, i * 64 + 1, Math.min(63, frame.length - i * 63));
        }
        try {
            toHost.out.write(out, 0, out.length);
        } catch (IOException ignored) {
        }
    }

    /** One direction of the serial line: bytes written to out wait for in. */
    static final class Line {
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        private int readPos;

        final InputStream in = new InputStream() {
            @Override
            public int read() throws IOException {
                synchronized (Line.this) {
                    while (readPos >= buffer.size()) {
                        try {
                            Line.this.wait();
                        } catch (InterruptedException e) {
                            throw new IOException(e);
                        }
                    }
                    return buffer.toByteArray()[readPos++] & 0xFF;
                }
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                synchronized (Line.this) {
                    if (len == 0) return 0;
                    int first = read();
                    b[off] = (byte) first;
                    int n = Math.min(len - 1, buffer.size() - readPos);
                    System.arraycopy(buffer.toByteArray(), readPos, b, off + 1, n);
                    readPos += n;
                    return n + 1;
                }
            }

            @Override
            public int available() {
                synchronized (Line.this) {
                    return buffer.size() - readPos;
                }
            }
        };

        final OutputStream out = new OutputStream() {
            @Override
            public void write(int b) {
                synchronized (Line.this) {
                    buffer.write(b);
                    Line.this.notifyAll();
                }
            }

            @Override
            public void write(byte[] b, int off, int len) {
                synchronized (Line.this) {
                    buffer.write(b, off, len);
                    Line.this.notifyAll();
                }
            }
        };
    }
}
