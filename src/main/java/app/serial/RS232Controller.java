/*
 * Drives a reader over the serial device /dev/ttyHSL3. openPort opens the port at 115200 baud.
 * writeBytes frames each outgoing command into 64-byte reports. sendCommand writes a command,
 * polls the input stream, rebuilds the reply from the reports it reads and returns it only if the
 * reply's byte 10 matches the command's byte 11. When the port cannot be opened, detectDevice
 * starts a ConnectionMonitor thread that retries until it succeeds and then posts
 * deviceAttachedTask to the main thread, which marks the reader connected. ListenThread reads
 * unsolicited data in passes gated by static ReaderDevice flags and delivers it as CardData
 * through the Rs232Callback. The methods share the stream fields and the sending, receiving and
 * cancelled flags without locking; sending and writing do nothing until openPort has set
 * serialPort.
 */
package app.serial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import android_serialport_api.SerialPort;

import app.device3.CardData;
import app.device3.ReaderDevice;
import audio.comm.SdkLog;
import com.idtechproducts.device.Common;
import com.idtechproducts.device.ReaderInfo;
import reader.usb.UsbReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * \file RS232Controller.java
 * \~Chinese
 *  \ingroup ic
 *  \defgroup RS232Controller RS232Controller
 *  \brief 定义RS232传输协议控制器类
 */

/**
 * \brief 定义RS232传输协议控制器类
 *  \~Chinese
 *  \ingroup  RS232Controller
 */
public final class RS232Controller 
{
    /**
     * Static, so it is shared by every controller. openPort reads it after creating the port: when
     * it is false, the new port is closed at once and openPort reports failure.
     */
    public static boolean portAvailable = true;
    /**
     * Static flag, read and written only inside the block that ConnectionMonitor synchronizes on
     * RS232Controller.class, so only one monitor across all instances runs openPort at a time.
     */
    public static boolean searchingForDevice = false;

	/**
	 * Null means the port is not open. sendData, sendCommand, writeBytes and clearOutput all
	 * return early while it is null.
	 */
	public SerialPort serialPort = null;
	/**
	 * Both streams are taken from the opened SerialPort's public stream fields in openPort and are
	 * used directly for every read and write.
	 */
	public InputStream inputStream = null;
	public OutputStream outputStream = null;
    public byte[] receiveBuffer;
    /**
     * Raw bytes collected by sendCommand before the leading byte of each 64-byte report is
     * dropped. ListenThread also zero-fills it at the start of each read pass.
     */
    public byte[] responseBuffer;
    public int responseTimeout;
    /**
     * Must be a ReaderDevice.Rs232Callback: sendCommand and ListenThread cast it to that type to
     * deliver replies and CardData.
     */
    public SerialListener callbacks = null;
    /**
     * Must be a SerialReader.SerialCallback: detectDevice and deviceAttachedTask cast it to that
     * type to reach the reader and its controller.
     */
    public ReaderListener listener = null;

    /**
     * Set by detectDevice each time the port fails to open; it is a new thread on every failed
     * call.
     */
    public ConnectionMonitor monitorThread;

    /**
     * While true, sendData and sendCommand refuse to run and return null. The code shown only ever
     * sets it to false, for example in stopPolling, reset and at the end of sendCommand.
     */
    public boolean sending = false;
    /**
     * Set to true around each blocking available, read or write call on the streams, and cleared
     * afterwards.
     */
    public boolean receiving = false;

    /**
     * Checked before each read step in sendCommand and ListenThread and before each write in
     * writeBytes and clearOutput. Once set, those calls discard their data or return 0; reset
     * clears it.
     */
    public boolean cancelled = false;
    public boolean registered = false;
    public boolean firstSend = false;
    public int timeoutCount = 0;

    /**
     * ListenThread sets this back to null when its run loop ends.
     */
    public ListenThread listenThread = null;
    public StopablePollThread pollThread;
	
	/**
	 * Bound to the main looper, so tasks posted here, such as deviceAttachedTask, run on the main
	 * thread and not on the monitor thread.
	 */
	public Handler mainHandler = null;

    /**
     * \brief 类构造函数
     * @param  context                          application context
     * @param  callback                        SerialListener object
     * @param  listener                         ReaderListener object
     * @param  ACTION_USB_PERMISSION_DENIED
     * @param  ACTION_USB_ATTACHED
     * @param  interval                        time out interval
     */
    public RS232Controller(Context context,
                           SerialListener callback,
                           ReaderListener listener,
                           String ACTION_USB_PERMISSION_DENIED,
                           String ACTION_USB_ATTACHED,
                           int interval) {
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getAction();
            }
        };
		// No port is opened here; openPort or detectDevice has to be called before any data can be
		// sent.
		this.callbacks = callback;
		this.listener = listener;
        // Both buffers are 4096 bytes, which caps the size of a single raw reply that sendCommand
        // can collect.
        this.receiveBuffer = new byte[4096];
		this.responseBuffer = new byte[4096];
		this.responseTimeout = 200;
        // Needs a non-null context, because its main looper is looked up right away.
        this.mainHandler = new Handler(context.getMainLooper());
    }

    /**
    *  \~Chinese
    *  \ingroup RS232Controller
    *  \brief 向串口发送数据
    *  @param data[] : data to send
    * [return] null.
    */
	public byte[] sendData(final byte data[]) {
        // Refuses when the port is not open or another send is marked as in progress, and clears
        // the in-progress flag as it returns.
        if (this.serialPort == null || sending) {
			SdkLog.logInfo("SDK::RS232 Controller", "Failed to send a command: ");
            this.sending = false;
            return null;
        }
        try {
            // A 10 ms pause is taken before the write and another after it.
            Thread.sleep(10L);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Null data writes nothing. Longer data is framed by writeBytes, which may overwrite its
        // first byte.
        if (data != null) {
            writeBytes(data,data.length);
        }

        byte[] resp = null;

        try {
            Thread.sleep(10L);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        // resp is never assigned, so this method returns null on every path and gives the caller
        // no reply.
        return resp;
    }

    public void stopPolling() {
        SdkLog.logInfo("SDK::RS232 Controller", "SDK stops polling card data from reader.");
        if (pollThread != null) {
            // Only sets the thread's flag; the thread is neither interrupted nor joined here, so
            // it stops only when its own code checks stopRequested.
            pollThread.stopRequested = true;
        }
        this.sending = false;
    }

    /**
     *  \~Chinese
     *  \ingroup RS232Controller
     *  \brief 打开串口设备
     * [return] 操作结果
     */
	public boolean openPort() {
		try {
			// Opens only when no port is held yet; repeated calls on an open controller return
			// true without reopening.
			if (this.serialPort == null) {

					// The device path, the baud rate of 115200 and the flags value 0 are fixed, so
					// this controller can only reach this one device node.
					this.serialPort = new SerialPort(new File("/dev/ttyHSL3"), 115200, 0);
				// Reads the static field through the instance. The port has already been opened at
				// this point, so it is closed again before false is returned.
				if (!this.portAvailable) {
                    this.serialPort.close();
                    this.serialPort = null;
                    return false;
                }
				this.inputStream = this.serialPort.mFileInputStream;
				this.outputStream = this.serialPort.mFileOutputStream;
			}

			return true;
		} catch (SecurityException e) {
			this.serialPort = null;
			return false;
		} catch (IOException e) {
			this.serialPort = null;
			return false;
		}
	}

    /**
     *  \~Chinese
     *  \ingroup RS232Controller
     *  \brief 探测设备是否能工作
     * [return] 操作结果
     */
    public boolean detectDevice() {
        // Success here means only that the port could be opened. No command is exchanged with the
        // reader.
        if (openPort()) {
            SdkLog.logInfo("SDK::RS232 Controller", "RS232 device is found.");
            return true;
        }else{
            SdkLog.logInfo("SDK::RS232 Controller", "RS232 device is not found.");

            // The monitor is started on the controller held by the listener's reader, which is not
            // necessarily this instance. ConnectionMonitor's checks and openPort then work on that
            // controller's port.
            RS232Controller para = ((SerialReader.SerialCallback)listener).reader.controller;

            if (para != null) {
                UsbReader usb = ReaderDevice.usbController;
                SdkLog.logInfo("SDK::RS232 Controller", "SDK starts monitoring if reader is connected.");
                // ConnectionMonitor is an inner class, so it is created on para and its openPort
                // and serialPort refer to para.
                para.monitorThread = para.new ConnectionMonitor();
                // Each failed call starts another monitor thread; the static searchingForDevice
                // flag and the class lock keep their openPort attempts from overlapping.
                para.monitorThread.start();
            }

            return false;
        }
    }

    /**
     *  \ingroup RS232Controller
     *  \~ Chinese
     *  \brief 给串口发送指令
     * [return] 应答数据
     */
	public byte[] sendCommand(final byte data[]) {
        byte[] response = null;
        int responseLength = 0;
        // Holds the rebuilt reply, with the leading byte of each 64-byte report removed; it is
        // copied to a right-sized array at the end.
        byte[] byteResponse = new byte[4096];

        // Same refusal as in sendData: a closed port or a send in progress gives null at once.
        if (this.serialPort == null || sending) {
			SdkLog.logInfo("SDK::RS232 Controller", "Failed to send a command: ");
            this.sending = false;
            return null;
        }
        try {
            Thread.sleep(0L);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (data != null) {
            writeBytes(data,data.length);
        }

        SdkLog.logInfo("**send command**", Common.getHexStringFromBytes(data));

        // The start time of the whole wait, which covers every read attempt. The command is
        // written only once, before this loop.
        long otime = System.currentTimeMillis();
        try {
            Thread.sleep(0L);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }

        // time of the last check; the timeout is counted from otime
        long now = otime;
        double elapsed;
        // Each pass collects one reply. If a pass yields nothing usable, or a reply whose byte 10
        // does not match, the loop waits 50 ms and reads again, until more than
        // Common.commandTimeout seconds (compared in milliseconds) have passed since otime.
        while (true) {
            elapsed = now - otime;
            if (!(elapsed <= Common.commandTimeout * 1000.0)) {
                break;
            }
            // While ReaderDevice.initialized is set, the wait ends at once with null and sending
            // cleared.
            if (ReaderDevice.initialized){
                sending = false;
                return null;
            }
            // With no port or input stream, responseLength stays 0, so the pass just sleeps and
            // retries until the timeout.
            if ((this.serialPort != null) && (this.inputStream != null)) {

                // Zero-filling matters: byte positions never reached by a read then stay 0, which
                // the header parsing and the all-zero report check below rely on.
                Arrays.fill(responseBuffer,(byte)0);
                byte[] readBuffer = new byte[4096];
                int totalRead = 0;
                int size = 0;
                int k = 0;

                // set when the data read so far has to be discarded
                boolean flag = false;
                // Reads until end of stream, cancellation, a read that would overflow the buffer,
                // a quiet period, or until the raw bytes cover the payload length k plus 16.
                while (size != -1) {
                    if (cancelled) {
                        flag = true;
                        break;
                    }

                    receiving = true;
                    int times = 0;
                    int bytesToRead = 0;
                    boolean availableFailed = false;
                    // Checks available() up to six times, sleeping 50 ms after each check, so
                    // about 300 ms without data ends this read as a failure.
                    while (bytesToRead == 0 && times < 6) {
                        try {
                            bytesToRead = this.inputStream.available();
                            SdkLog.logInfo("SDK::RS232 Controller", "availbytes: " + bytesToRead);
                        } catch (IOException e) {
                            availableFailed = true;
                            break;
                        }

                        try {
                            Thread.sleep(50L);
                        } catch (InterruptedException e) {

                        }

                        times += 1;
                    }

                    if (availableFailed) {
                        size = 0;
                        receiving = false;
                        flag = true;
                        break;
                    } else {
                        // A quiet period discards everything read so far in this pass, even a
                        // partial reply, so a reply must arrive without a gap this long before k
                        // plus 16 bytes are in.
                        if (times >= 6) {
                            flag = true;
                            break;
                        }

                        try {
                            Arrays.fill(readBuffer,(byte)0);
                            size = this.inputStream.read(readBuffer);
                            SdkLog.logInfo("SDK::RS232 Controller", "res: " + size);
                            SdkLog.logInfo("SDK::RS232 Controller", "res: " + size);

                        } catch (IOException e) {
                            // A failed read counts as zero bytes and the loop polls again; only -1
                            // from read ends it as end of stream.
                            size = 0;
                        }
                    }

                    receiving = false;

                    if (size > 0) {
                        // A chunk that does not fit in the rest of responseBuffer ends the loop
                        // without being copied, but the pass is not flagged, so the bytes already
                        // collected are still parsed.
                        if (size > responseBuffer.length - totalRead) {
                            break;
                        } else {
                            System.arraycopy(readBuffer, 0, responseBuffer, totalRead, size);
                        }

                        // The payload length is read once, from the first chunk, as a big-endian
                        // value in raw bytes 13 and 14. Example: 0x00, 0x64 gives k = 100, so
                        // reading stops once 116 raw bytes are in. If the first chunk is shorter
                        // than 15 bytes, those positions are still 0, k is 0 and 16 bytes are
                        // enough.
                        if (totalRead == 0) {
                            int len = (responseBuffer[13] & 255) << 8;
                            int ll = responseBuffer[14] & 255;
                            k = len | ll;
                        }

                        totalRead += size;

                        if (k + 16 <= totalRead) {
                            break;
                        }
                    }
                }

                if (!flag) {
                    // Counts only complete 64-byte reports; a trailing partial report is not
                    // copied by either layout below.
                    int blockNum = totalRead / 64;
                    byte lengthBuffer[] = responseBuffer;
                    // Reads the length again from the final buffer, this time as the value used to
                    // size the reply.
                    int i = (lengthBuffer[13] & 255) << 8;
                    int j = lengthBuffer[14] & 255;
                    k = i | j;
                    // Common.h selects between two report layouts. With it set, every report
                    // carries one leading byte followed by 63 data bytes, and the reply is k plus
                    // 14 plus 2 bytes long.
                    if (Common.h) {
                        if (blockNum > 0) {
                            responseLength = k + 14 + 2;
                        } else {
                            responseLength = 0;
                        }
                        if (blockNum >= 1) {
                            for (int receivecount = 0; receivecount < blockNum; receivecount++) {
                                // A single report that is entirely zero is treated as no reply at
                                // all.
                                if (blockNum == 1) {
                                    boolean d = true;
                                    for (int i2 = 0; i2 < 64; i2++) {
                                        if (responseBuffer[i2] != 0) {
                                            d = false;
                                        }
                                    }
                                    if (d) {
                                        flag = true;
                                        break;
                                    }
                                }
                                // The last report supplies only what is left of responseLength.
                                // Example: k = 100 gives 116 bytes; with two reports, report 0
                                // gives 63 bytes from raw 1..63 and report 1 gives 53 bytes from
                                // raw 65. If the last full report lies beyond responseLength, the
                                // remainder is not positive and the reply is dropped.
                                if (receivecount == blockNum - 1) {
                                    // Stops rather than copy past the end of responseBuffer or
                                    // build a reply longer than 4096 bytes.
                                    if (responseLength > 4096
                                            || receivecount * 64 + 1 + (responseLength - receivecount * 63) > responseBuffer.length) {
                                        flag = true;
                                        break;
                                    }
                                    if (responseLength - receivecount * 63 > 0) {
                                        System.arraycopy(responseBuffer, receivecount * 64 + 1, byteResponse, receivecount * 63, responseLength - receivecount * 63);
                                    } else {
                                        responseLength = 0;
                                    }
                                } else {
                                    System.arraycopy(responseBuffer, receivecount * 64 + 1, byteResponse, receivecount * 63, 63);
                                }
                            }
                        }
                    }else{
                        // With Common.h clear, a single report yields a fixed 16-byte reply taken
                        // from raw bytes 1 to 16.
                        if (blockNum == 1) {
                            System.arraycopy(responseBuffer, 1, byteResponse, 0, 16);
                            responseLength = 16;
                        } else if (blockNum > 1) {
                            int lenexp = (responseBuffer[13] & 255) << 8;
                            int llen = responseBuffer[14] & 255;
                            responseLength = lenexp | llen;
                            responseLength += 16;
                            System.arraycopy(responseBuffer, 1, byteResponse, 0, 14);
                            // bytes still to copy after the 14 byte header
                            int remaining = (lenexp | llen) + 2;
                            // Data after the header is copied only when raw byte 74 equals 68.
                            // Otherwise byteResponse holds only the 14 header bytes, while
                            // responseLength still counts the full k plus 16.
                            if (responseBuffer[74] == 68) {
                                if (remaining <= 53) {
                                    System.arraycopy(responseBuffer, 75, byteResponse, 14, remaining);

                                } else {
                                    // Copies the 53 bytes that remain in the second report after
                                    // raw byte 74, then 63 bytes after the leading byte of each
                                    // later report. Example: k = 100 leaves 102; 53 are copied
                                    // from raw 75 and the last 49 from raw 129 into offset 67,
                                    // giving 14 + 53 + 49 = 116 bytes.
                                    System.arraycopy(responseBuffer, 75, byteResponse, 14, 53);
                                    remaining -= 53;
                                    int ll2 = 67;
                                    for (int i4 = 2; i4 < blockNum; i4++) {
                                        if (63 - remaining >= 0) {
                                            System.arraycopy(responseBuffer, i4 * 64 + 1, byteResponse, ll2, remaining);
                                            break;

                                        } else {
                                            System.arraycopy(responseBuffer, i4 * 64 + 1, byteResponse, ll2, 63);
                                            remaining -= 63;
                                            ll2 += 63;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Keeps the final copy inside byteResponse.
                if (responseLength > byteResponse.length) {
                    flag = true;
                }

                if (flag) {
                    responseLength = 0;
                }
            }

            // An empty or rejected pass does not resend the command. It waits 50 ms, updates the
            // clock and listens again.
            if (responseLength <= 0) {
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }

                now = System.currentTimeMillis();
                responseLength = 0;
                continue;
            }

            // byteResponse has lost the raw leading byte, so its byte 10 lines up with the
            // command's byte 11. Replies of 12 bytes or fewer are accepted without this check;
            // longer ones need data to hold at least 12 bytes.
            if (responseLength <= 12 || byteResponse[10] == data[11]) {
                break;
            }
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {

                e.printStackTrace();
            }

            // A reply for another command is thrown away and the loop keeps listening within the
            // same timeout.
            now = System.currentTimeMillis();
            responseLength = 0;
        }

        // A timeout returns a one-byte array holding 0, not null; null comes back from the refusal
        // at the start and from the initialized check.
        if (elapsed > Common.commandTimeout * 1000.0) {
            return new byte[] { 0 };
        }

        if (responseLength > 0) {
            // Trims the reply to its computed length.
            byte[] byteResponseNew = new byte[responseLength];
            System.arraycopy(byteResponse,0,byteResponseNew,0,byteResponseNew.length);
            response = byteResponseNew;
        }else{
            response = null;
        }

		if (response != null) {
            sending = false;
            SdkLog.logInfo("**getResponse**", Common.getHexStringFromBytes(response));
            ((ReaderDevice.Rs232Callback) callbacks).device.receiverListener.dataInOutMonitor(response, true);
            return response;
		} else {
            SdkLog.logInfo("**getResponse**","NULL");
            sending = false;
			return null;
		}
	}

    /**
     * For 64 bytes or fewer, the first byte of b is overwritten with 1 (the caller's array is
     * changed) and all bytes go out in one write. Longer data drops the first byte and sends the
     * rest as 64-byte reports.
     */
    public int writeBytes(byte b[], int bytelength) {
        int byteWritten = 0;
        int newLength = 0;
        if (bytelength <= 0) {
            return 0;
        }
        if (this.serialPort == null || this.outputStream == null) {
            return byteWritten;
        }
        if (bytelength > 64) {
            byteWritten = 0;
            // One marker byte is added per 63 data bytes. Example: bytelength 100 leaves 99 data
            // bytes, so 99 / 63 + 1 = 2 reports and a 101-byte array.
            byte temp_send[] = new byte[bytelength - 1 + (((bytelength - 1) / 63) + 1)];
            int c = (temp_send.length / 64) + 1;
            for (int index = 0; index < c; index++) {
                if (index == c - 1) {
                    // Marker 2 starts the first report, 3 each middle report and 4 the last. Each
                    // report carries up to 63 bytes of b, starting at b[1].
                    temp_send[index * 64] = 4;
                    System.arraycopy(b, index * 63 + 1, temp_send, index * 64 + 1, bytelength - index * 63 - 1);
                } else if (index == 0) {
                    temp_send[0] = 2;
                    System.arraycopy(b, 1, temp_send, 1, 63);
                } else {
                    temp_send[index * 64] = 3;
                    System.arraycopy(b, index * 63 + 1, temp_send, index * 64 + 1, 63);
                }
            }
            int index = 0;
            // Writes the framed array in 64-byte slices; for the 101-byte example that is one
            // write of 64 bytes and one of 37.
            while (index * 64 < temp_send.length) {
                newLength = 0;
                byte[] temp_send1 = new byte[64];
                if ((index + 1) * 64 > temp_send.length) {
                    System.arraycopy(temp_send, index * 64, temp_send1, 0, temp_send.length - index * 64);
                } else {
                    System.arraycopy(temp_send, index * 64, temp_send1, 0, 64);
                }
                // Cancellation is checked before every slice, so a cancel partway through returns
                // 0 after the earlier slices have already been sent.
                if (cancelled){
                    return 0;
                }
                receiving = true;
                try {
                    if ((index + 1) * 64 > temp_send.length) {
                        this.outputStream.write(temp_send1, 0, temp_send.length - index * 64);
                        newLength = temp_send.length - index * 64;
                    }else{
                        this.outputStream.write(temp_send1, 0, 64);
                        newLength = 64;
                    }
                } catch (IOException e) {
                    receiving = false;
                    return 0;
                }
                receiving = false;
                // byteWritten keeps only the size of the last slice. A write that throws stops
                // sending, and 0 is returned.
                byteWritten = newLength;
                SdkLog.logInfo("**RS232 bulkTransfer 1**", "write res=" + newLength);

                index++;
            }
        } else {
            if (cancelled){
                return 0;
            }
            receiving = true;
            try {
                // The first byte is replaced before writing, so whatever the caller put at b[0]
                // never reaches the device.
                b[0] = 1;
                this.outputStream.write(b, 0, bytelength);
                byteWritten = bytelength;
            } catch (IOException e) {
                // A failed single write returns 0, the same value as for empty input or a closed
                // port.
                byteWritten = 0;
            }

            receiving = false;
            SdkLog.logInfo("**USB bulkTransfer 2**", "write res=" + byteWritten);
        }
        SdkLog.logInfo("**RS232 SEND**","write res=" + byteWritten);
        return byteWritten;
    }

    /** Drops whatever the reader sent that nobody read. */
    public void purge() {
        // Keeps skipping while data remains available, which also covers bytes that arrive between
        // checks. Nothing happens when no stream is open, and an IOException ends the purge
        // without any report.
        try {
            while (inputStream != null && inputStream.available() > 0) inputStream.skip(inputStream.available());
        } catch (IOException ignored) {
        }
    }

    /** Clears the send/receive state after an aborted exchange. */
    public void reset() {
        // Only the flags are cleared; the port and its streams stay open.
        sending = false;
        receiving = false;
        cancelled = false;
    }

    public int clearOutput() {
        int byteWritten = 0;
        if (this.serialPort == null || this.outputStream == null) {
            return byteWritten;
        }
        if (cancelled) {
            return 0;
        }
        receiving = true;
        try {
            // Writes a zero-length array. byteWritten is never changed, so this returns 0 on every
            // path, success included.
            this.outputStream.write(new byte[0]);
        } catch (IOException e) {
            byteWritten = 0;
        }
        receiving = false;
        SdkLog.logInfo("**RS232 bulkTransfer**", "write res=" + byteWritten);
        return byteWritten;
    }


    /**
	 * This thread keeps trying to open the serial port until the device is found.
	 */

    public class ConnectionMonitor extends  Thread{
        /**
         * Set once a search by this monitor succeeds, which ends the retry loop.
         */
        public boolean connected = false;

        /**
         * Private, so monitors are created only from inside RS232Controller, as detectDevice does.
         */
        private ConnectionMonitor() {
        }

        /**
         * Runs this operation.
         */
        public void run() {

            try {
                // The first open attempt starts after a 300 ms delay.
                Thread.sleep(300L);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            // Stops as soon as this monitor connects or the controller's port has been opened by
            // any other caller.
            while (!this.connected && (RS232Controller.this.serialPort == null)) {
                boolean connect = false;
                // The class-level lock and the static flag keep monitors of all instances from
                // running openPort at the same time.
                synchronized (RS232Controller.class) {
                if (!RS232Controller.this.searchingForDevice) {
                    RS232Controller.this.searchingForDevice = true;
                    if (RS232Controller.this.openPort()) {
                        SdkLog.logInfo("SDK::RS232 Controller", "RS232 device is found.");
                        SdkLog.logInfo("SDK::RS232 Controller", "Sending attached for device_filter");
                        // Posting runs deviceAttachedTask on the main thread through mainHandler,
                        // rather than on this monitor thread.
                        mainHandler.post(deviceAttachedTask);
                        connect = true;
                        RS232Controller.this.searchingForDevice = false;
                    } else {
                        RS232Controller.this.searchingForDevice = false;
                        connect = false;
                    }
                }
                }

                this.connected = connect;
                try {
                    // Retries every two seconds until the port opens.
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public class StopablePollThread extends Thread {
        public boolean stopRequested;
    }

    /**
     * Runs detectDevice on the reader's controller; its port is already open, so openPort returns
     * true without reopening. Only then are the reader's connected flag, its device type and its
     * onConnected callback handled.
     */
    public Runnable deviceAttachedTask = new Runnable() {
        @Override
        public void run() {

            SdkLog.logInfo("SDK::RS232 Controller", "Sending attached for device_filter");
            if (((SerialReader.SerialCallback)listener).reader.controller.detectDevice()) {
                ((SerialReader.SerialCallback)listener).reader.connected = true;
                if (((SerialReader.SerialCallback)listener).reader.bridge.device.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {
                    ((SerialReader.SerialCallback)listener).reader.bridge.setDeviceType(ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM);
                }
                ((ReaderDevice.Rs232Callback)(((SerialReader.SerialCallback)listener).reader.callback)).onConnected();
            }
        }
    };

    /**
	 * This thread listens to the serial device and sends out notifications if certain events occur.
	 */

        public class ListenThread extends Thread  {
            /**
             * Clearing this ends the loop after the current pass. The thread is not interrupted,
             * so a pass that is sleeping or polling finishes first.
             */
            public boolean running = true;

            public void run() {

                // Holds the data of one pass with the leading byte of every 64-byte report
                // removed; it is 4096 bytes, and a pass that would overflow it is discarded.
                byte[] cardReadBuffer = new byte[4096];

                while (this.running) {
                    // When there is nothing to read, the thread idles in 30 ms steps. If the
                    // reader is present but not connecting, it waits a further 950 ms. If readerBusy is
                    // still clear after that, it reports command 61092.
                    if (!ReaderDevice.connecting || !ReaderDevice.supportsCardRead || ReaderDevice.readerBusy) {
                        try {
                            Thread.sleep(30L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }


                        // This runs whenever connecting is false and card reads are supported,
                        // whether or not readerBusy is set, so each such idle pass lasts about 980
                        // ms.
                        if (!ReaderDevice.connecting && ReaderDevice.supportsCardRead) {
                            try {
                                Thread.sleep(950L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (!ReaderDevice.readerBusy){
                                UsbReader usb = ReaderDevice.usbController;
                                // The CardData carries only resultCode 61092; no reader data is
                                // read for it.
                                CardData cardData = new CardData();
                                cardData.resultCode = 61092;
                                ((ReaderDevice.Rs232Callback)RS232Controller.this.callbacks).onDataReceived(cardData);
                            }

                        }
                    } else {

                        // Stays true for the whole read pass and is cleared at its end, except
                        // when a status reply causes an early continue.
                        ReaderDevice.awaitingReply = true;
                        try {
                            sleep(30L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        int totalRead = 0;


                        if ((RS232Controller.this.serialPort != null) && (RS232Controller.this.inputStream != null)) {
                            // Clears the responseBuffer that sendCommand uses; this pass collects
                            // its data into cardReadBuffer.
                            Arrays.fill(responseBuffer,(byte)0);
                            byte[] dataBuffer = new byte[64];
                            // position inside the current 64-byte report
                            int reportPos = 0;
                            int res = 0;

                            // set when the data read so far has to be discarded
                            boolean flag = false;
                            // set when no more data follows the data already read
                            boolean done = false;
                            // Ends on cancellation, six empty checks before any data, a quiet
                            // check after data has arrived, end of stream, or a read that would
                            // overflow cardReadBuffer.
                            while (true) {
                                if (cancelled) {
                                    flag = true;
                                    break;
                                }

                                receiving = true;
                                int times = 0;
                                int bytesToRead = 0;
                                boolean availableFailed = false;
                                // Unlike sendCommand, once data has been read the first empty
                                // check ends the pass as complete, without waiting the full 300
                                // ms.
                                while (bytesToRead == 0 && times < 6) {
                                    try {
                                        bytesToRead = inputStream.available();
                                        if (bytesToRead > 0){
                                            SdkLog.logInfo("SDK::RS232 Controller", "availbytes > 0");
                                        }
                                        if((bytesToRead == 0) && (totalRead > 0)){
                                            done = true;
                                            break;
                                        }
                                    } catch (IOException e) {
                                        availableFailed = true;
                                        break;
                                    }

                                    try {
                                        Thread.sleep(50L);
                                    } catch (InterruptedException e) {

                                    }

                                    times += 1;
                                }

                                if (done) {
                                    break;
                                }

                                // A failing available() counts as an empty read, and the loop
                                // polls again.
                                if (availableFailed) {
                                    res = 0;
                                } else {
                                    // Six empty checks with nothing read yet (about 300 ms) give
                                    // an empty pass, so the outer loop starts another.
                                    if (times >= 6) {
                                        flag = true;
                                        break;
                                    }

                                    try {
                                        res = inputStream.read(dataBuffer);

                                    } catch (IOException e) {
                                        res = 0;
                                    }
                                }

                                receiving = false;

                                // A full 64-byte read at a report's start adds 63 bytes, because
                                // the leading report-id byte is dropped.
                                if (res == dataBuffer.length && reportPos == 0) {
                                    // Stops and discards the pass rather than write past the end
                                    // of cardReadBuffer.
                                    if (totalRead + 63 > cardReadBuffer.length) {
                                        flag = true;
                                        break;
                                    }
                                    System.arraycopy(dataBuffer, 1, cardReadBuffer, totalRead, 63);
                                    totalRead = totalRead + 63;
                                } else if (res == -1) {
                                    break;
                                } else if (res > 0) {
                                    // A short or misaligned read is copied byte by byte, dropping
                                    // only the report-id byte at each report's start.
                                    if (totalRead + res > cardReadBuffer.length) {
                                        flag = true;
                                        break;
                                    }

                                    // Example: a 10-byte read at report start drops byte 0, keeps
                                    // 9 bytes and leaves reportPos at 10, so the next read
                                    // continues inside the same report without dropping a byte.
                                    for (int i = 0; i < res; i++) {
                                        if (reportPos != 0) {
                                            cardReadBuffer[totalRead++] = dataBuffer[i];
                                        }
                                        reportPos = (reportPos + 1) % 64;
                                    }
                                }
                            }

                            // A flagged pass is discarded. Otherwise trailing zero bytes are
                            // trimmed, which also removes any genuine zero bytes at the end of the
                            // data.
                            if (flag) {
                                totalRead = 0;
                            } else {
                                // drop trailing zero bytes
                                while (totalRead > 0 && cardReadBuffer[totalRead - 1] == 0) {
                                    totalRead--;
                                }
                            }
                        }

                        if (totalRead > 0) {
                            // A pass whose bytes 10 and 11 are 2 and 0xA0 is reported only as
                            // resultCode 61088. Its data is not parsed, and continue skips the
                            // final sleep and the reset of awaitingReply.
                            if((totalRead > 12) && (cardReadBuffer[10] == 2) && (cardReadBuffer[11] == (byte)160)){
                                CardData cardData = new CardData();
                                cardData.resultCode = 61088;
                                ((ReaderDevice.Rs232Callback) RS232Controller.this.callbacks).onDataReceived(cardData);
                                try {
                                    Thread.sleep(30);
                                }catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                continue;//read again
                            }else if((totalRead > 12) && (cardReadBuffer[10] == (byte)238) && (cardReadBuffer[11] == (byte)240)){
                                CardData cardData = new CardData();
                                cardData.resultCode = 61168;
                                ((ReaderDevice.Rs232Callback) RS232Controller.this.callbacks).onDataReceived(cardData);
                                try {
                                    Thread.sleep(30);
                                }catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                continue;//read again
                            }
                            // Copies exactly the bytes collected, after trailing zeros were
                            // trimmed.
                            byte[] replyBuffer = new byte[totalRead];
                            System.arraycopy(cardReadBuffer, 0, replyBuffer, 0, replyBuffer.length);

                            CardData cardData = new CardData();
                            // Any other reply is handed to Common.parseCardData together with a fresh CardData
                            // before it is delivered.
                            Common.parseCardData(replyBuffer, cardData);

                            SdkLog.logInfo("listenForDataOnThread", "got: " + Common.getHexStringWithSpaces(replyBuffer));

                            ((ReaderDevice.Rs232Callback) RS232Controller.this.callbacks).onDataReceived(cardData);

                        }

                        try {
                            sleep(30L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        ReaderDevice.awaitingReply = false;
                    }
                }
                // Clears the controller's reference once running has been cleared and the loop has
                // ended.
                RS232Controller.this.listenThread = null;
            }
        }
}
