// Stand-in for the serial-port JNI library (not served): opens the port's device file for reading and writing,
// or the line of a stand-in device that was plugged in at that path.
package android_serialport_api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SerialPort {
    /** Lines of stand-in devices by device path: what the device sends, and where it reads. */
    private static final Map<String, Object[]> plugged = new ConcurrentHashMap<>();

    public InputStream mFileInputStream;
    public OutputStream mFileOutputStream;

    /** A device plugs its line in at path: the port reads fromDevice and writes toDevice. */
    public static void plug(String path, InputStream fromDevice, OutputStream toDevice) {
        plugged.put(path, new Object[] {fromDevice, toDevice});
    }

    /** Opens device; speed and flags are the line settings a real port would apply. */
    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        Object[] line = plugged.get(device.getPath());
        if (line != null) {
            mFileInputStream = (InputStream) line[0];
            mFileOutputStream = (OutputStream) line[1];
            return;
        }
        if (!device.canRead() || !device.canWrite()) throw new SecurityException("Cannot open " + device);
        mFileInputStream = new FileInputStream(device);
        mFileOutputStream = new FileOutputStream(device);
    }

    public void close() {
        try {
            if (mFileInputStream != null) mFileInputStream.close();
            if (mFileOutputStream != null) mFileOutputStream.close();
        } catch (IOException ignored) {
        }
    }
}
