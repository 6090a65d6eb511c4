// Stand-in for the serial-port JNI library (not served): opens the port's device file for reading and writing;
// a stand-in reader can sit at the far end (a pipe or pty at that path).
package android_serialport_api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SerialPort {
    public FileInputStream mFileInputStream;
    public FileOutputStream mFileOutputStream;

    /** Opens device; speed and flags are the line settings a real port would apply. */
    public SerialPort(File device, int baudrate, int flags) {
        if (!device.canRead() || !device.canWrite()) throw new SecurityException("Cannot open " + device);
        try {
            mFileInputStream = new FileInputStream(device);
            mFileOutputStream = new FileOutputStream(device);
        } catch (IOException e) {
            throw new SecurityException(e);
        }
    }

    public void close() {
        try {
            if (mFileInputStream != null) mFileInputStream.close();
            if (mFileOutputStream != null) mFileOutputStream.close();
        } catch (IOException ignored) {
        }
    }
}
