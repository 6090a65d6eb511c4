/*
 * Drives one USB reader through Android's UsbManager. It finds the device by vendor and product
 * id, claims the interrupt endpoints of its last interface, and moves commands and replies as
 * 64-byte reports whose framing depends on Common.deviceType. Callers send with sendAndReceive or
 * sendCommand, which share the busy flag. Replies are read by readResponse, readRawResponse or
 * readBulk; for two device types they are instead polled as 8-byte HID feature reports by
 * ResponsePollThread. DeviceSearchThread retries findDevice until the reader appears,
 * CardReadThread waits for card data, and ListenThread forwards unsolicited reader messages. The
 * detach receiver stops listening and restarts the search.
 */
package reader.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import app.emv.EmvEncoder;
import app.device3.CardData;
import app.device3.ReaderDevice;
import app.device3.TrackCallback;
import app.device3.TrackData;
import app.serial.ReaderListener;
import audio.comm.SdkLog;

import com.idtechproducts.device.Common;
import com.idtechproducts.device.ReaderInfo;

import java.util.Arrays;

public final class UsbController {

  /**
   * Static, so it is shared by the DeviceSearchThread of every controller; it is set while one of
   * them is inside findDevice, and the others skip that round.
   */
  public static boolean searching;
  /**
   * Poll thread for the two feature-report device types; sendAndReceive refuses a new command
   * while it is alive.
   */
  public ResponsePollThread responseThread;
  public PendingIntent permissionIntent;
  public DeviceSearchThread deviceSearchThread;
  public CardReadThread cardReadThread;
  public UsbManager usbManager = null;
  public UsbDevice device = null;
  public UsbInterface usbInterface = null;
  /**
   * connection, usbInterface and the two endpoints are set by findDevice; the transfer helpers
   * check connection and return 0 or null while it is null.
   */
  public UsbDeviceConnection connection = null;
  public UsbEndpoint inEndpoint = null;
  public UsbEndpoint outEndpoint = null;
  public Context context = null;
  public ReaderCallbacks callback = null;
  public ReaderListener listener = null;
  public PermissionCallback permissionCallback = null;
  public IntentFilter intentFilter = null;
  public TrackCallback readerConfig = null;
  /**
   * Set by the feature-report path of sendAndReceive and cleared by ResponsePollThread,
   * stopPolling, CardReadThread and the other exits of sendAndReceive; while it is set,
   * sendAndReceive returns null at once.
   */
  public boolean busy = false;
  /**
   * True only for the span of one bulk transfer in the read and write helpers and in
   * CardReadThread.
   */
  public boolean transferring = false;
  /**
   * When true, the helpers return before starting another transfer; findDevice sets it back to
   * false after a successful open.
   */
  public boolean stopped = false;
  /**
   * Counts CardReadThread rounds; the thread never resets it, so it must hold the wanted start
   * value, normally zero, before the thread starts.
   */
  public int timeoutCount = 0;
  public ListenThread listenThread = null;
  public Handler handler = null;
  /**
   * Copied from the lane argument on the feature-report path; the value 6 lengthens the wait
   * before polling from 500 to 1000 ms.
   */
  public int commandCode = -1;
  /**
   * pollCount, responseHex, lastResponse and response hold the ResponsePollThread state: polls
   * done, the hex of every new 8-byte report so far, the previous report for comparison, and the
   * decoded reply that sendAndReceive copies out.
   */
  public int pollCount = 0;
  public String responseHex = "";
  public byte[] lastResponse = null;
  public byte[] response = null;

  /**
   * Casts listener to UsbReader.SwipeListener, so it may only run when the listener is of that
   * type.
   */
  public Runnable sendAttachedRunnable = new Runnable() {
    @Override
    public void run()
    {
      SdkLog.logInfo("SDK::USB Controller", "Sending attached for device_filter");
      ((UsbReader.SwipeListener) listener).onConnected();
    }
  };

  public boolean receiverRegistered = false;

  /**
   * This receiver only logs a denial; a granted permission goes to the listener's onConnected
   * inside PermissionReceiver.onReceive.
   */
  public BroadcastReceiver permissionReceiver = new PermissionReceiver(new PermissionCallback()
  {
    @Override
    public void onPermissionDenied(UsbDevice d)
    {
      SdkLog.logInfo("SDK::USB Controller", "Permission denied on " + d.getDeviceId());
    }
  });

  /**
   * On detach of this controller's reader, marks the reader not ready, stops the ListenThread,
   * sets the static ReaderDevice flags to idle and disconnected, tells the listener, and starts a
   * new search for the device.
   */
  public BroadcastReceiver detachReceiver = new BroadcastReceiver()
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      if (intent.getAction().equals("android.hardware.usb.action.USB_DEVICE_DETACHED"))
      {
        UsbDevice detached = (UsbDevice) intent.getParcelableExtra("device");
        // Only the reader with this controller's vendor and product id counts; other devices
        // detaching are ignored, and so is an intent without a device extra.
        if (detached != null && detached.getVendorId() == vendorId
            && detached.getProductId() == productId)
        {
          SdkLog.logInfo("SDK::USB Controller", "USB device detached: " + detached.getVendorId());
          // The casts below assume the listener is a UsbReader.SwipeListener and the reader's
          // callback is a ReaderDevice.UsbCallback.
          if (listener != null && callback != null)
          {
            UsbReader.SwipeListener swipeListener = (UsbReader.SwipeListener) listener;
            swipeListener.reader.ready = false;
            ReaderDevice.UsbCallback usbCallback = (ReaderDevice.UsbCallback) swipeListener.reader.callback;
            SdkLog.logInfo("IDT_Device::USB callback", "Disconnected");
            UsbReader usbReader = ReaderDevice.usbController;
            SdkLog.logInfo("SDK::USB", "To disable Listen...");
            UsbController transport = usbReader.controller;
            SdkLog.logInfo("SDK::USB Controller", "SDK stops listening card data from reader.");
            ListenThread thread = transport.listenThread;
            if (thread != null)
            {
              // Clearing running lets the ListenThread leave its loop after its current sleep or
              // read; the thread then sets listenThread to null itself.
              thread.running = false;
            }
            // The static flags are set before deviceDisconnected runs, so the listener sees the
            // reader as idle and disconnected when it is told.
            ReaderDevice.readerBusy = false;
            ReaderDevice.disconnected = true;
            ReaderDevice readerDevice = usbCallback.device;
            readerDevice.readerConnected = false;
            readerDevice.receiverListener.deviceDisconnected();
            UsbController rc = swipeListener.reader.controller;
            if (rc != null)
            {
              SdkLog.logInfo("SDK::USB Controller", "SDK starts monitoring if reader is connected.");
              // The new DeviceSearchThread looks for the same vendor and product id every 2 s, so
              // plugging the reader back in reopens it without another connect call.
              rc.deviceSearchThread = rc.new DeviceSearchThread();
              rc.deviceSearchThread.start();
            }
          }
        }
      }
    }
  };

  /**
   * Fixed per controller; findDevice, the detach receiver and, through findDevice, the search
   * thread match devices only on these two ids.
   */
  public final int vendorId;
  public final int productId;
  /**
   * readBuffer receives card data in CardReadThread, statusBuffer holds one 8-byte feature report,
   * and cardBuffer stages raw reports in the read helpers; CardReadThread swaps readBuffer and
   * cardBuffer for new arrays.
   */
  public byte[] readBuffer;
  public byte[] statusBuffer;
  public byte[] cardBuffer;
  /**
   * Number of CardReadThread rounds; each round sleeps twice for 100 ms, so the default 200 gives
   * about 40 s plus read time.
   */
  public int timeoutLimit;

  public UsbController(Context _context, ReaderCallbacks _callback, ReaderListener _listener, int _vendorId, int _productId, TrackCallback _readerConfig) {
    readerConfig = _readerConfig;
    context = _context;
    vendorId = _vendorId;
    productId = _productId;
    this.callback = _callback;
    this.listener = _listener;
    readBuffer = new byte[4096];
    statusBuffer = new byte[8];
    cardBuffer = new byte[4096];
    timeoutLimit = 200;
    // "usb" is the name of the USB system service, so this yields the UsbManager; findDevice
    // fetches it again if it is null.
    usbManager = (UsbManager) context.getSystemService("usb");
    handler = new Handler(context.getMainLooper());
  }

  /**
   * Extracts an ACK/NAK prefixed STX ... ETX frame; when the LRC matches, the frame is
   * returned with its LRC byte, otherwise the data without trailing zeros is returned.
   */
  public static byte[] extractFrame(UsbController controller, byte[] data) {
    byte[] ret;
    // Anything not starting with ACK (0x06) or NAK (0x15) gives null, which ResponsePollThread
    // treats as a wrong reply; data must hold at least one byte.
    if (data[0] != 0x06 && data[0] != 0x15) {
      ret = null;
    } else {
      // A lone status byte, or ACK/NAK followed by STX, goes on to frame parsing; any other second
      // byte cuts the reply down to its first byte, further below.
      if (data.length <= 1 || data[1] == 0x02) {
        // strip trailing zeros
        int pos;
        // Worked case: data 06 02 41 42 03 02 00 00 stops at index 5, so dat holds the first six
        // bytes.
        for (pos = data.length - 1; pos >= 0 && data[pos] == 0x00; pos--) {
        }
        byte[] dat = new byte[pos + 1];
        System.arraycopy(data, 0, dat, 0, pos + 1);
        // find the ETX
        for (; pos >= 0 && data[pos] != 0x03; pos--) {
        }
        // If the LRC itself equals 0x03, the backward scan lands on it first; the byte before it
        // is then the real ETX, so pos steps back to that byte.
        if (pos >= 1 && data[pos - 1] == 0x03) {
          --pos;
        }
        // Needs ACK/NAK, then STX, at least two bytes up to the ETX, and one byte after the ETX to
        // hold the LRC.
        if (pos > 2 && pos + 1 < dat.length && (dat[0] == 0x06 || dat[0] == 0x15) && dat[1] == 0x02) {
          // block runs from STX through ETX, and its XOR is compared with the LRC. In the example
          // 02^41^42^03 = 02 equals dat[5], so pos + 2 = 6 bytes are returned.
          byte[] block = new byte[pos];
          System.arraycopy(dat, 1, block, 0, pos);
          byte lrc = block[0];
          for (int i = 1; i < pos; i++) {
            lrc ^= block[i];
          }
          if (lrc == dat[pos + 1]) {
            ret = new byte[pos + 2];
            System.arraycopy(dat, 0, ret, 0, pos + 2);
            return ret;
          }
          // On an LRC mismatch, or when no complete frame is found, the data without trailing
          // zeros is returned rather than null.
          return dat;
        }
        return dat;
      }
      // Example: 15 41 ... returns just {0x15}.
      ret = new byte[] { data[0] };
    }
    return ret;
  }

  /**
   * Writes one command with writeBulk between two 10 ms pauses and returns null on every path; it
   * reads no reply itself.
   */
  public byte[] sendCommand(byte[] command)
  {
    // Refused when there is no connection or a command is busy; this branch also clears busy, so a
    // following call is not refused for the same reason.
    if (connection == null || busy)
    {
      SdkLog.logInfo("SDK::USB Controller", "Failed to send a command: ");
      busy = false;
      return null;
    }
    try
    {
      Thread.sleep(10);
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
    // A null command only pauses.
    if (command != null) {
      this.writeBulk(command, command.length);
    }
    try
    {
      Thread.sleep(10);
    }
    catch (InterruptedException e1)
    {
      e1.printStackTrace();
    }
    return null;
  }

  /**
   * Reads one message into buffer and returns its length, or 0 when nothing arrived, the
   * controller is stopped, or the message would not fit. The first byte of each 64-byte report is
   * a header, so each report gives at most 63 payload bytes.
   */
  public final int readBulk(byte[] buffer)
  {
    UsbDeviceConnection conn = connection;
    int size = 0;
    if (conn == null)
    {
      return 0;
    }
    byte[] bufferIn = new byte[64];
    if (stopped)
    {
      return 0;
    }
    transferring = true;
    // A 300 ms timeout; a result of zero or less leaves size at 0.
    int received = conn.bulkTransfer(inEndpoint, bufferIn, 64, 300);
    transferring = false;
    if (received > 0)
    {
      // Device types outside these nine read a little-endian length from report bytes 2 and 3 plus
      // 6; the nine listed types read a big-endian length from bytes 13 and 14 plus 16.
      if (Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
          && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
          && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III
          && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VENDI
          && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
          && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
          && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP2000
          && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
          && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP8800)
      {
        // Example: bytes 2 and 3 of 0x64 and 0x00 give size 100 + 6 = 106.
        size = ((bufferIn[2] & 0xFF) | ((bufferIn[3] & 0xFF) << 8)) + 6;
        int p;
        // A 0xBF header marks a full 63-byte part with more to follow; any other header means the
        // whole message is in this one report.
        if (bufferIn[0] == (byte) 0xBF)
        {
          // Copy 63 bytes
          System.arraycopy(bufferIn, 1, buffer, 0, 63);
          p = 63;
        }
        else
        {
          p = size;
          // A single-report message longer than 63 bytes, or longer than the caller's buffer, is
          // dropped.
          if (p > bufferIn.length - 1 || p > buffer.length) return 0;
          System.arraycopy(bufferIn, 1, buffer, 0, size);
        }

        // For size 106, the second report either is another full part, making p 126, or carries
        // the last 43 bytes; the loop ends once p reaches size.
        while (p < size)
        {
          if (stopped) return 0;
          transferring = true;
          connection.bulkTransfer(inEndpoint, bufferIn, 64, 300);
          transferring = false;
          if (bufferIn[0] == (byte) 0xBF)
          {
            if (p + 63 > buffer.length) return 0;
            System.arraycopy(bufferIn, 1, buffer, p, 63);
            //Copy all 63 bytes
            p += 63;
            continue;
          }
          if (size > buffer.length || size - p > bufferIn.length - 1) return 0;
          //Copy only the necessary bytes that are left
          System.arraycopy(bufferIn, 1, buffer, p, size - p);
          p = size;
        }
      }
      else
      {
        // Example: bytes 13 and 14 of 0x00 and 0x64 give size 116; 63 bytes come from this report
        // and the other 53 from the next.
        size = (((bufferIn[13] & 0xFF) << 8) | (bufferIn[14] & 0xFF)) + 16;
        if (size > 63)
        {
          // Copy 63 bytes
          System.arraycopy(bufferIn, 1, buffer, 0, 63);
          int p = 63;
          //read the rest of the data
          while (true)
          {
            int remaining = size - p;
            if (remaining <= 63)
            {
              if (stopped) return 0;
              transferring = true;
              connection.bulkTransfer(inEndpoint, bufferIn, 64, 300);
              transferring = false;
              if (size > buffer.length) return 0;
              System.arraycopy(bufferIn, 1, buffer, p, remaining);
              break;
            }
            if (stopped) return 0;
            transferring = true;
            connection.bulkTransfer(inEndpoint, bufferIn, 64, 300);
            transferring = false;
            if (p + 63 > buffer.length) return 0;
            System.arraycopy(bufferIn, 1, buffer, p, 63);
            p += 63;
          }
        }
        else
        {
          System.arraycopy(bufferIn, 1, buffer, 0, size);
        }
      }
    }
    return size;
  }

  /** Reads and drops what the reader sent that nobody read. */
  public void purge()
  {
    byte[] drop = new byte[64];
    // Each read waits at most 10 ms, so the loop ends soon after the reader stops sending; without
    // a connection or an IN endpoint it does nothing.
    while (connection != null && inEndpoint != null && connection.bulkTransfer(inEndpoint, drop, 64, 10) > 0)
    {
    }
  }

  /**
   * Asks a running CardReadThread to end by setting finished; the thread sees it at its next loop
   * check, not at once. busy is cleared right away.
   */
  public void stopPolling()
  {
    SdkLog.logInfo("SDK::USB Controller", "SDK stops polling card data from reader.");
    CardReadThread thread = this.cardReadThread;
    if (thread != null)
    {
      thread.finished = true;
    }
    busy = false;
  }

  /**
   * Finds the first attached device with this controller's vendor and product id, opens it and
   * picks its interrupt endpoints; it returns true only when the device is open and has an IN
   * endpoint.
   */
  public boolean findDevice(PermissionCallback cb)
  {
    if (usbManager == null)
    {
      usbManager = (UsbManager) context.getSystemService("usb");
    }

    // Looks specifically for this vid/pid
    device = null;
    for (UsbDevice d : usbManager.getDeviceList().values())
    {
      if (d.getVendorId() != this.vendorId || d.getProductId() != this.productId)
      {
        continue;
      }
      // Without permission the callback decides what to do next (connect asks the user, the search
      // thread passes a PermissionRequester) and the method fails; no further matching device is
      // tried.
      if (!usbManager.hasPermission(d))
      {
        cb.onPermissionDenied(d);
        return false;
      }
      device = d;
      break;
    }

    if (device == null)
    {
      return false;
    }
    // A connection from an earlier call is released and closed before the new one opens, so the
    // interface is not held twice.
    if (connection != null)
    {
      connection.releaseInterface(usbInterface);
      connection.close();
      connection = null;
    }
    usbInterface = device.getInterface(device.getInterfaceCount() - 1);
    connection = usbManager.openDevice(device);
    if (connection == null)
    {
      return false;
    }
    // force true lets Android detach a kernel driver that holds the interface before claiming it.
    connection.claimInterface(usbInterface, true);
    for (int i = 0; i < usbInterface.getEndpointCount(); i++)
    {
      // interrupt endpoints only
      if (usbInterface.getEndpoint(i).getType() == 3)
      {
        // Direction 128 (0x80) is device-to-host (IN) and 0 is host-to-device (OUT), as in
        // UsbConstants.
        if (usbInterface.getEndpoint(i).getDirection() == 128)
        {
          this.inEndpoint = usbInterface.getEndpoint(i);
        }
        else if (usbInterface.getEndpoint(i).getDirection() == 0)
        {
          this.outEndpoint = usbInterface.getEndpoint(i);
        }
      }
    }
    // Without an IN endpoint nothing can be read, so the method reports failure.
    if (inEndpoint == null)
    {
      return false;
    }
    // Clearing stopped lets the transfer helpers run again after a new open.
    stopped = false;
    return true;
  }

  /**
   * Tries findDevice once. A device without permission triggers a request through
   * permissionIntent, and PermissionReceiver handles the answer. On failure a DeviceSearchThread
   * keeps looking, so the caller does not have to retry.
   */
  public boolean connect()
  {
    if (findDevice(permissionCallback = new PermissionCallback()
    {
      @Override
      public void onPermissionDenied(UsbDevice d)
      {
        SdkLog.logInfo("SDK::USB Controller", "Asking a permission for accessing USB-HID device");
        // Uses the permissionIntent field, so it must be assigned before connect meets a device
        // without permission.
        UsbController.this.usbManager.requestPermission(d, UsbController.this.permissionIntent);
      }
    }))
    {
      SdkLog.logInfo("SDK::USB Controller", "USB-HID device is found.");
      return true;
    }
    SdkLog.logInfo("SDK::USB Controller", "USB-HID device is not found.");
    // The search starts on the controller reached through the listener's reader, which assumes the
    // listener is a UsbReader.SwipeListener.
    UsbController rc = ((UsbReader.SwipeListener) listener).reader.controller;
    if (rc != null)
    {
      SdkLog.logInfo("SDK::USB Controller", "SDK starts monitoring if reader is connected.");
      rc.deviceSearchThread = rc.new DeviceSearchThread();
      rc.deviceSearchThread.start();
    }
    return false;
  }

  /**
   * Collects one reply into data and returns its length, or 0 for no data, a stop, or a size that
   * does not fit. There are three layouts: a report loop for two device types, one large read for
   * the other types outside the nine listed, and a report loop for the nine listed types.
   */
  public final int readResponse(byte[] data)
  {
    if (connection == null)
    {
      return 0;
    }
    int length = 0;
    // cardBuffer is zeroed so bytes from an earlier reply cannot be read as header or length
    // bytes.
    Arrays.fill(cardBuffer, (byte) 0);
    byte[] internalBuffer = new byte[64];
    if (Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
        && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
        && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III
        && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VENDI
        && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
        && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
        && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP2000
        && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
        && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP8800)
    {
      // These two types read 64-byte reports with a 1000 ms timeout each, until the length in the
      // first report shows enough has arrived.
      if (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA
          || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II)
      {
        int s = 0;
        int offset = 0;
        int length2 = 0;
        int packet = 0;
        while (s != -1)
        {
          Arrays.fill(internalBuffer, (byte) 0);
          if (stopped) return 0;
          transferring = true;
          s = connection.bulkTransfer(inEndpoint, internalBuffer, 64, 1000);
          transferring = false;
          SdkLog.logInfo("**USB READ**", "Read res=" + s);
          // Short or failed reads are skipped; the loop ends only on -1, a full cardBuffer, or
          // enough data.
          if (s != 64)
          {
            continue;
          }
          if (offset + 64 > cardBuffer.length)
          {
            break;
          }
          System.arraycopy(internalBuffer, 0, cardBuffer, offset, 64);
          // Figure out size from first packet.
          if (offset == 0 && cardBuffer[1] == 2)
          {
            length2 = (cardBuffer[2] & 0xFF) + (cardBuffer[3] & 0xFF) * 256;
          }
          offset += 64;
          packet++;
          // Each report adds one header byte, hence packet. Example: length2 100 needs 106 +
          // packet bytes; after one report 64 < 107, after two 128 ≥ 108.
          if (length2 + 6 + packet <= offset)
          {
            break;
          }
        }
        if (offset > 0)
        {
          if (cardBuffer[1] == 2)
          {
            // s1 is the first report's header byte; s2 is computed with IntMath.mulAdd from length
            // bytes 3 and 2.
            int s1 = cardBuffer[0] & 0xFF;
            int s2 = IntMath.mulAdd(cardBuffer[3] & 0xFF, 256, cardBuffer[2] & 0xFF, 6);
            if (s1 == s2 && s1 < 64)
            {
              //Data received less than 64 bytes
              for (int i = 0; i < s1 + 1; i++)
              {
                data[i] = cardBuffer[i + 1];
              }
              return s1;
            }
            // A 0xBF header means the reply continues in later reports.
            if (s1 == 191)
            {
              // one seq send spans more than one packet
              int offset_correct = 0;
              // offset_correct grows by one at each 64-byte boundary, skipping the headers at
              // cardBuffer 0, 64, 128 and on: data[0] = cardBuffer[1], data[62] = cardBuffer[63],
              // data[63] = cardBuffer[65].
              for (int i = 0; i + offset_correct < 1024; i++)
              {
                if ((i + offset_correct) % 64 == 0)
                {
                  offset_correct = offset_correct + 1;
                }
                data[i] = cardBuffer[i + offset_correct];
              }
              // The unpack writes up to data[1007] before this check, so data must hold at least
              // 1008 bytes whatever s2 is.
              if (s2 > data.length)
              {
                return 0;
              }
              return s2;
            }
            return 0;
          }
          // Without STX in byte 1, each report is unpacked in turn: a 0xBF header adds 63 bytes
          // and moves 64 on, and any other header is the length of the final part.
          int i = 0;
          int resultOffset = 0;
          // strip the length byte of every 64 byte frame
          while (i < cardBuffer.length)
          {
            // frameLen is read as a signed byte, so a header of 0x80 or more other than 0xBF is
            // negative and rejected below.
            int frameLen = cardBuffer[i];
            if (cardBuffer[i] != (byte) 0xBF)
            {
              if (frameLen < 0 || i + 1 + frameLen > cardBuffer.length || resultOffset + frameLen > data.length)
              {
                return 0;
              }
              System.arraycopy(cardBuffer, i + 1, data, resultOffset, frameLen);
              return resultOffset + frameLen;
            }
            if (resultOffset + 63 > data.length)
            {
              return 0;
            }
            System.arraycopy(cardBuffer, i + 1, data, resultOffset, 63);
            resultOffset += 63;
            i += 64;
          }
        }
        return 0;
      }
      // The other types outside the nine get one read of up to 1024 bytes with a 2300 ms timeout,
      // decoded the same way as above.
      if (stopped) return 0;
      transferring = true;
      int s = connection.bulkTransfer(inEndpoint, cardBuffer, 1024, 2300);
      transferring = false;
      // Only replies with STX in byte 1 are decoded; anything else returns 0.
      if (s > 0 && cardBuffer[1] == 2)
      {
        int s1 = cardBuffer[0] & 0xFF;
        int s2 = IntMath.mulAdd(cardBuffer[3] & 0xFF, 256, cardBuffer[2] & 0xFF, 6);
        if (s1 == s2 && s1 < 64)
        {
          //Data received less than 64 bytes
          for (int i = 0; i < s1 + 1; i++)
          {
            data[i] = cardBuffer[i + 1];
          }
          return s1;
        }
        if (s1 == 191)
        {
          // one seq send spans more than one packet
          int offset_correct = 0;
          for (int i = 0; i + offset_correct < 1024; i++)
          {
            if ((i + offset_correct) % 64 == 0)
            {
              offset_correct = offset_correct + 1;
            }
            data[i] = cardBuffer[i + offset_correct];
          }
          if (s2 > data.length)
          {
            return 0;
          }
          return s2;
        }
      }
      return 0;
    }

    // The nine listed types: 64-byte reports with a 300 ms timeout, and the length comes from
    // big-endian bytes 13 and 14 of the first report.
    int s = 0;
    int offset = 0;
    int messageLength = 0;
    int packet = 0;
    while (s != -1)
    {
      if (stopped) return 0;
      transferring = true;
      s = connection.bulkTransfer(inEndpoint, internalBuffer, 64, 300);
      transferring = false;
      if (s != 64)
      {
        continue;
      }
      // Stops before the 4096-byte cardBuffer would overflow.
      if (offset >= 4096)
      {
        break;
      }
      System.arraycopy(internalBuffer, 0, cardBuffer, offset, 64);
      // Figure out size from first packet.
      if (offset == 0)
      {
        messageLength = (cardBuffer[14] & 0xFF) | ((cardBuffer[13] & 0xFF) << 8);
      }
      offset += 64;
      packet++;
      // Example: messageLength 100 needs 116 + packet bytes, so two reports end the loop (128 ≥
      // 118).
      if (messageLength + 16 + packet <= offset)
      {
        break;
      }
    }
    // When Common.h holds, the reports are joined without their header bytes, n = length + 16
    // bytes in all.
    if (Common.h)
    {
      int l = (cardBuffer[14] & 0xFF) | ((cardBuffer[13] & 0xFF) << 8);
      // Example: l = 100 gives n = 116; with two reports, 63 bytes come from the first and 116 -
      // 63 = 53 from the second.
      int n = packet > 0 ? l + 14 + 2 : 0;
      if (packet >= 1)
      {
        // concatenate the frames without their first byte
        for (int i2 = 0; i2 < packet; i2++)
        {
          if (packet == 1)
          {
            // is data empty? only one packet...
            boolean isZero = true;
            for (int k = 0; k < 64; k++)
            {
              if (cardBuffer[k] != 0)
              {
                isZero = false;
              }
            }
            if (isZero)
            {
              // length is still 0 here, so a single all-zero report returns 0.
              return length;
            }
          }
          if (i2 == packet - 1)
          {
            // extract smaller portion from last packet
            int lastLen = n - i2 * 63;
            if (n > 4096 || lastLen < 0 || i2 * 64 + 1 + lastLen > cardBuffer.length
                || n > data.length) return 0;
            System.arraycopy(cardBuffer, i2 * 64 + 1, data, i2 * 63, lastLen);
          }
          else
          {
            System.arraycopy(cardBuffer, i2 * 64 + 1, data, i2 * 63, 63);
          }
        }
      }
      length = n;
    }
    else if (packet == 1)
    {
      // return what data was received
      System.arraycopy(cardBuffer, 1, data, 0, 16);
      // A single report yields its first 16 payload bytes, whatever its length field says.
      length = 16;
    }
    else if (packet > 1)
    {
      // A multi-report reply keeps the 14 bytes after the header, then continues from cardBuffer
      // 75 in the second report; payload is copied past those 14 bytes only when cardBuffer[74] is
      // 0x44.
      int xLen = (cardBuffer[14] & 0xFF) | ((cardBuffer[13] & 0xFF) << 8);
      length = xLen + 16;
      if (length > data.length)
      {
        return 0;
      }
      System.arraycopy(cardBuffer, 1, data, 0, 14); // copy first 14 bytes
      xLen += 2; // checksum
      if (cardBuffer[74] == 0x44)
      {
        // At most 53 bytes fit between index 75 and the end of the second report.
        if (xLen <= 53)
        {
          // copy remainder of first packet length
          System.arraycopy(cardBuffer, 75, data, 14, xLen);
          return length;
        }
        // copy remainder of first packet
        System.arraycopy(cardBuffer, 75, data, 14, 53);
        xLen -= 53;
        // 67 = 14 + 53. Example: xLen 100 plus 2 is 102; 53 come from the second report and the
        // last 49 from the third, filling data up to 116 = length.
        int resultOffset = 67;
        // copy the rest of the frames
        for (int i5 = 2; i5 < packet; i5++)
        {
          if (63 - xLen >= 0)
          {
            System.arraycopy(cardBuffer, i5 * 64 + 1, data, resultOffset, xLen);
            break;
          }
          System.arraycopy(cardBuffer, i5 * 64 + 1, data, resultOffset, 63);
          xLen -= 63;
          resultOffset += 63;
        }
      }
    }
    return length;
  }

  /**
   * Joins the 63 payload bytes of each 64-byte report until a read returns -1 or data is full,
   * then drops trailing zeros and returns the length. Unless data fills, it returns only after a
   * read gives -1, so each call waits through at least one such read.
   */
  public final int readRawResponse(byte[] data)
  {
    if (connection == null)
    {
      return 0;
    }
    Arrays.fill(cardBuffer, (byte) 0);
    byte[] internalBuffer = new byte[64];
    int s = 0; // USB.bulkTransfer results
    int length = 0;
    while (s != -1)
    {
      if (stopped) return 0;
      transferring = true;
      s = connection.bulkTransfer(inEndpoint, internalBuffer, 64, 300);
      transferring = false;
      if (s == 64)
      {
        if (length + 63 > data.length)
        {
          break;
        }
        System.arraycopy(internalBuffer, 1, data, length, 63);
        length += 63;
      }
      else if (s == -1)
      {
        break;
      }
      else if (s > 0)
      {
        if (length + s > data.length)
        {
          break;
        }
        System.arraycopy(internalBuffer, 1, data, length, s);
        length += s - 1;
      }
    }
    // drop trailing zeros
    while (length - 1 >= 0 && data[length - 1] == 0)
    {
      length--;
    }
    return length;
  }

  /**
   * Sends commandOut and waits for its reply, returning a copy of the reply bytes, or null when
   * busy, not connected, or when nothing usable arrived. lane is used only as commandCode on the
   * feature-report path.
   */
  public byte[] sendAndReceive(byte[] commandOut, int lane)
  {
    byte[] result = null;
    // A busy controller is refused at once, and busy keeps its value.
    if (busy)
    {
      SdkLog.logInfo("SDK::USB Controller", "Failed to send a command: ");
      return null;
    }
    if (connection == null)
    {
      SdkLog.logInfo("SDK::USB Controller", "Failed to send a command: ");
      busy = false;
      return null;
    }
    try
    {
      Thread.sleep(0);
    }
    catch (InterruptedException e1)
    {
      e1.printStackTrace();
    }

    byte[] bufferIn = new byte[4096];

    // The two feature-report types are not written with writeBulk; their command goes out as
    // control transfers below.
    if (commandOut != null && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG
        && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG_KB)
    {
      writeBulk(commandOut, commandOut.length);
    }
    // startTime anchors the Common.commandTimeout window, which is read as seconds and compared in
    // milliseconds.
    long startTime = System.currentTimeMillis();
    int size;
    if (Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
        && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
        && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III
        && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VENDI
        && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
        && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
        && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP2000
        && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
        && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP8800)
    {
      if (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG
          || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG_KB)
      {
        if (connection == null)
        {
          SdkLog.logInfo("SDK::USB Controller", "Failed to send a command: ");
          return null;
        }
        Thread thread = responseThread;
        // Only one poll thread may run; a command sent while it is alive is refused.
        if (thread != null && thread.isAlive())
        {
          SdkLog.logInfo("SDK::USB Controller", "Failed to send a command: ");
          return null;
        }
        commandCode = lane;
        // SecureMag takes commands as 8 byte HID feature reports
        if (commandOut.length > 8)
        {
          // Example: 20 bytes give 20 / 8 = 2 parts plus one for the remainder, sent as 8, 8 and 4
          // bytes; a command of exactly 8 bytes goes in one transfer below.
          int parts = commandOut.length / 8;
          if (commandOut.length % 8 != 0)
          {
            parts++;
          }
          for (int i = 0; i < parts; i++)
          {
            byte[] chunk = new byte[8];
            int chunkLen;
            if (i == parts - 1)
            {
              chunkLen = commandOut.length - i * 8;
            }
            else
            {
              chunkLen = 8;
            }
            System.arraycopy(commandOut, i * 8, chunk, 0, chunkLen);
            // Request type 0x21 and request 0x09 with value 0x0300 form a HID SET_REPORT for
            // feature report 0, sent to interface 0.
            connection.controlTransfer(0x21, 0x09, 0x0300, 0x00, chunk, chunkLen, 0);
          }
        }
        else
        {
          connection.controlTransfer(0x21, 0x09, 0x0300, 0x00, commandOut, commandOut.length, 0);
        }
        // The reader gets 1000 ms for commandCode 6 and 500 ms otherwise before polling starts.
        if (commandCode == 6)
        {
          try
          {
            Thread.sleep(1000);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
        else
        {
          try
          {
            Thread.sleep(500);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
        // busy is set before start, so the thread's final clear cannot come first and be
        // overwritten; the poll state is reset so an earlier reply is not mixed in.
        ResponsePollThread pollThread = responseThread = new ResponsePollThread();
        busy = true;
        responseHex = "";
        pollCount = 0;
        lastResponse = null;
        pollThread.start();
        // the poll thread clears busy when done
        while (busy)
        {
          try
          {
            Thread.sleep(50);
          }
          catch (InterruptedException e)
          {
          }
        }
        // response is null when extractFrame rejected the reply and a single 0x00 when 80 polls
        // passed; only a non-empty response is copied.
        byte[] reply = response;
        if (reply != null && reply.length > 0)
        {
          result = new byte[reply.length];
          System.arraycopy(reply, 0, result, 0, reply.length);
        }
        return result;
      }
      // The other types outside the nine retry readResponse every 100 ms until it gives data or
      // the timeout passes; elapsed is taken before each read, so the last read can run past the
      // limit.
      long currentTime = startTime;
      size = 0;
      double elapsed;
      while (true)
      {
        elapsed = currentTime - startTime;
        if (elapsed > Common.commandTimeout * 1000.0)
        {
          break;
        }
        size = readResponse(bufferIn);
        if (size > 0)
        {
          break;
        }
        try
        {
          Thread.sleep(100);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
        currentTime = System.currentTimeMillis();
      }
      // After a timeout these two types get a fixed three-byte reply that starts with NAK, instead
      // of null.
      if (elapsed > Common.commandTimeout * 1000.0 && (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II
          || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA))
      {
        return new byte[] { 0x15, (byte) 0x81, 0x00 };
      }
    }
    else
    {
      try
      {
        Thread.sleep(0);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }

      // The nine listed types poll every 50 ms until a matching reply arrives or the timeout
      // passes; a timeout returns the single byte 0, not null.
      long currentTime = startTime;
      while (true)
      {
        double elapsed = currentTime - startTime;
        if (elapsed > Common.commandTimeout * 1000.0)
        {
          return new byte[] { 0 };
        }
        // prevent further calls for reply
        if (ReaderDevice.initialized)
        {
          busy = false;
          return null;
        }

        // These two types read raw reports when new framing is on; all other listed types use
        // readResponse.
        if (((Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III) ||
            (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VENDI)) && ReaderDevice.useNewFraming)
        {
          size = readRawResponse(bufferIn);
        }
        else
        {
          size = readResponse(bufferIn);
        }

        if (size <= 0)
        {
          try
          {
            Thread.sleep(50);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
          currentTime = System.currentTimeMillis();
          continue;
        }

        // For this type, a reply whose byte 10 differs from the command's byte 11 belongs to
        // another command and is skipped; commandOut must then hold at least 12 bytes.
        if (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB && size > 12 && bufferIn[10] != commandOut[11]) {
          // not the reply to this command, keep waiting
          try
          {
            Thread.sleep(50);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
          currentTime = System.currentTimeMillis();
          continue;
        }

        break;
      }
    }
    // The reply is cut to size, busy is cleared, and the bytes go to the listener's
    // dataInOutMonitor with true.
    if (size > 0)
    {
      byte[] dataIn = new byte[size];
      System.arraycopy(bufferIn, 0, dataIn, 0, size);
      busy = false;
      SdkLog.logInfo("**getResponse**", Common.getHexStringFromBytes(dataIn));
      ((ReaderDevice.UsbCallback) callback).device.receiverListener.dataInOutMonitor(dataIn, true);
      return dataIn;
    }
    SdkLog.logInfo("**getResponse**", "NULL");
    busy = false;
    return null;
  }

  /**
   * Writes packetSize bytes of data to the OUT endpoint, framed by device type, and returns the
   * last transfer's result; it returns 0 for a size of 0 or less, no connection, or a stop before
   * the first write.
   */
  public int writeBulk(byte[] data, int packetSize)
  {
    int sent = 0;
    if (packetSize <= 0)
    {
      return 0;
    }
    if (connection == null)
    {
      return 0;
    }

    // This type frames every 64-byte report as a type byte plus up to 63 data bytes.
    if (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800)
    {
      byte buf[] = new byte[64];
      if (packetSize > 63)
      {
        // Example: 130 bytes give 2 parts plus one: type 0x02 with bytes 0-62, 0x03 with 63-125,
        // and 0x04 with the last 4.
        int parts = packetSize / 63;
        if ((packetSize % 63) != 0)
          parts++;

        int result = 0;
        int bufO = 0;
        for (int i = 0; i < parts; i++)
        {
          // Zeroing bytes 1-63 keeps the previous part's bytes out of a short last report.
          for (int j = 1; j < 64; j++)
          {
            buf[j] = 0;
          }
          // 0x02 first, 0x03 middle, 0x04 last report
          if (i == 0)
          {
            buf[0] = (byte) 0x02;
          }
          else if (i == (parts - 1))
          {
            buf[0] = (byte) 0x04;
          }
          else
          {
            buf[0] = (byte) 0x03;
          }

          int copyLen = packetSize - bufO;
          if (copyLen > 63)
          {
            copyLen = 63;
          }
          System.arraycopy(data, bufO, buf, 1, copyLen);
          bufO += 63;

          if (stopped) return sent;
          transferring = true;
          result = connection.bulkTransfer(outEndpoint, buf, 64, 2300);
          transferring = false;
          SdkLog.logInfo("**USB bulkTransfer 1**", "write res=" + result);
        }
        // Only the last part's result is returned.
        sent = result;
      }
      else
      {
        // A command of up to 63 bytes goes in one report of type 0x01, retried up to 10 times
        // until a transfer reports bytes written.
        buf[0] = (byte) 0x01;
        System.arraycopy(data, 0, buf, 1, packetSize);
        // Don't copy more than 64
        for (int i = packetSize + 1; i < 64; i++)
        {
          buf[i] = 0;
        }
        int tries = 0;
        while (true)
        {
          tries++;
          if (stopped) return sent;
          transferring = true;
          int result = connection.bulkTransfer(outEndpoint, buf, 64, 2300);
          transferring = false;
          SdkLog.logInfo("**USB bulkTransfer 2**", "write res=" + result);
          if (result > 0 || tries >= 10)
          {
            sent = result;
            break;
          }
        }
      }
      SdkLog.logInfo("**USB SEND**", "write res=" + sent);
      return sent;
    }

    // Other types: 64 bytes or more are split into 64-byte reports, each led by a header byte.
    if (packetSize >= 64)
    {
      // one length byte in front of every 63 data bytes
      int newSize = (packetSize - 1) / 63 + 1 + packetSize;
      // Example: 100 bytes need 99 / 63 + 1 = 2 headers, so newSize is 102; 126 bytes give newSize
      // 128.
      byte[] buf = new byte[newSize];
      int frameOffset = 0;
      for (int i = 0; i < newSize; i++) {
        // Header: 0xBF while more than 64 bytes remain, 0x3F when exactly 64 remain, else
        // packetSize % 63. For 100 bytes that is 0xBF, then 37 before the last 37 data bytes; the
        // 0x3F case covers multiples of 63, where % 63 would give 0.
        if ((i % 64) == 0) {
          frameOffset++;
          int remaining = newSize - i;
          if (remaining > 64) {
            buf[i] = (byte) (0xBF);
          }
          else if (remaining < 64) {
            buf[i] = (byte) (packetSize % 63);
          }
          else
          {
            buf[i] = 0x3F; // 63
          }
        } else {
          // frameOffset counts the headers written so far, mapping buf index i to data index i -
          // frameOffset.
          buf[i] = data[i - frameOffset];
        }
      }

      int j = 0;
      while (j * 64 < newSize)
      {
        byte[] newBuf = new byte[64];
        int start = j * 64;
        j++;
        // The last chunk is shorter than 64 and is padded with zeros by newBuf, so every transfer
        // sends 64 bytes.
        if (j * 64 > newSize)
        {
          System.arraycopy(buf, start, newBuf, 0, newSize - start);
        }
        else
        {
          System.arraycopy(buf, start, newBuf, 0, 64);
        }
        if (stopped) return 0;
        transferring = true;
        // sent keeps only the result of the final report.
        sent = connection.bulkTransfer(outEndpoint, newBuf, 64, 2300);
        transferring = false;
        SdkLog.logInfo("**USB bulkTransfer 1**", "write res=" + sent);
      }
    }
    else if (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
        || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA
        || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II
        || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
        || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III
        || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VENDI
        || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
        || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
        || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP2000
        || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
        || Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800)
    {
      // Shorter commands for these types go in one 64-byte report of length byte, data and zero
      // padding, retried up to 10 times while the transfer returns 0 or less.
      byte buf[] = new byte[64];
      buf[0] = (byte) packetSize;
      System.arraycopy(data, 0, buf, 1, packetSize);
      // Don't copy more than 64
      for (int i = packetSize + 1; i < 64; i++)
      {
        buf[i] = 0;
      }
      int tries = 0;
      do
      {
        tries++;
        if (stopped) return 0;
        transferring = true;
        sent = connection.bulkTransfer(outEndpoint, buf, 64, 2300);
        transferring = false;
        SdkLog.logInfo("**USB bulkTransfer 2**", "write res=" + sent);
      } while (sent <= 0 && tries < 10);
    }
    else
    {
      // Remaining types: one transfer of packetSize + 1 bytes with the length byte in front, sent
      // once.
      byte buf[] = new byte[(packetSize + 1)];
      buf[0] = (byte) packetSize;
      System.arraycopy(data, 0, buf, 1, packetSize);
      if (stopped) return 0;
      transferring = true;
      sent = connection.bulkTransfer(outEndpoint, buf, packetSize + 1, 2300);
      transferring = false;
      SdkLog.logInfo("**USB bulkTransfer 3**", "write res=" + sent);
    }

    SdkLog.logInfo("**USB SEND**", "write res=" + sent);

    return sent;
  }

  /**
   * Sends an empty OUT transfer, retrying up to 10 times until the result is 0, and returns the
   * last result.
   */
  public int sendZeroLengthPacket()
  {
    if (connection == null)
    {
      return 0;
    }
    int tries = 0;
    int sent;
    do
    {
      tries++;
      if (stopped) return 0;
      transferring = true;
      sent = connection.bulkTransfer(outEndpoint, null, 0, 2300);
      transferring = false;
      SdkLog.logInfo("**USB bulkTransfer**", "write res=" + sent);
    } while (sent != 0 && tries < 10);
    return sent;
  }

  /**
   * Retries findDevice every 2 s until the device is found, done is set, or usbManager is null;
   * the static searching flag makes a thread skip a round while another thread is searching.
   */
  public class DeviceSearchThread extends Thread
  {
    public boolean done = false;

    @Override
    public void run()
    {
      try
      {
        Thread.sleep(300);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      while (!done && usbManager != null)
      {
        boolean found = false;
        if (!searching)
        {
          searching = true;
          // The PermissionRequester given here also replaces the permissionCallback field.
          if (findDevice(permissionCallback = new PermissionRequester(UsbController.this)))
          {
            SdkLog.logInfo("SDK::USB Controller", "USB-HID device is found.");
            SdkLog.logInfo("SDK::USB Controller", "Permission Granted");
            searching = false;
            found = true;
          }
          else
            searching = false;
        }
        // done is overwritten with found each round, so a true set from outside ends the loop only
        // if it lands during the sleep.
        done = found;
        try
        {
          Thread.sleep(2000);
        }
        catch (InterruptedException e1)
        {
          e1.printStackTrace();
        }
      }
    }
  }

  /**
   * Polls the feature report up to 80 times, 30 ms apart, collecting each new 8-byte report as hex
   * until reports repeat or stop coming. It then decodes the collection with extractFrame into
   * response and finally clears busy, which releases sendAndReceive.
   */
  public class ResponsePollThread extends Thread {
    @Override
    public void run() {
      while (pollCount < 80) {
        try {
          Thread.sleep(30);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        UsbDeviceConnection conn = connection;
        // Request type 0xA1 and request 0x01 with value 0x0300 form a HID GET_REPORT for feature
        // report 0 into statusBuffer; with no connection the length is 0.
        int stringLen = conn == null ? 0 : conn.controlTransfer(0xA1, 0x01, 0x0300, 0x00, statusBuffer, 8, 0);
        SdkLog.logInfo("SDK::USB Controller", "Command response length received: " + stringLen);
        if (stringLen > 0) {
          boolean sameAsLast;
          // A report equal to the previous one is taken as the end of the reply and is not
          // appended.
          if (lastResponse != null) {
            // compare to see if we have new data
            sameAsLast = true;
            for (int i = 0; i < 8; i++) {
              if (lastResponse[i] != statusBuffer[i]) {
                System.arraycopy(statusBuffer, 0, lastResponse, 0, 8);
                sameAsLast = false;
                break;
              }
            }
          } else {
            lastResponse = new byte[8];
            System.arraycopy(statusBuffer, 0, lastResponse, 0, 8);
            sameAsLast = false;
          }
          // a repeated report ends the transfer
          if (sameAsLast) {
            byte[] dat = extractFrame(UsbController.this, Common.getBytesFromHexString(responseHex));
            if (dat == null) {
              SdkLog.logInfo("SDK::USB Controller", "Wrong command response received: " + responseHex);
              ((ReaderDevice.UsbCallback) callback).device.receiverListener.timeout(102);
              response = null;
              break;
            }
            SdkLog.logInfo("SDK::USB Controller", "Command response received: " + Common.getHexStringFromBytes(dat));
            response = new byte[dat.length];
            System.arraycopy(dat, 0, response, 0, dat.length);
            break;
          }
          // Example: two different reports make responseHex 32 hex characters long; a third equal
          // to the second ends the loop.
          responseHex += Common.getHexStringFromBytes(statusBuffer);
        } else if (responseHex.length() >= 16) {
          byte[] dat = extractFrame(UsbController.this, Common.getBytesFromHexString(responseHex));
          if (dat == null) {
            SdkLog.logInfo("SDK::USB Controller", "Wrong command response received: " + responseHex);
            response = null;
            break;
          }
          SdkLog.logInfo("SDK::USB Controller", "Command response received: " + Common.getHexStringFromBytes(dat));
          response = new byte[dat.length];
          System.arraycopy(dat, 0, response, 0, dat.length);
          break;
        }
        pollCount++;
      }
      // Running out of polls leaves the single byte 0x00 as response.
      if (pollCount >= 80) {
        pollCount = 0;
        response = new byte[1];
        response[0] = 0x00;
      }
      // Cleared last, after response is written, so sendAndReceive reads a finished value.
      busy = false;
    }
  }

  /**
   * Called by findDevice, and by PermissionReceiver on a denial, with the device that lacks
   * permission.
   */
  public interface PermissionCallback {
    void onPermissionDenied(UsbDevice d);
  }

  /**
   * Handles the answer to a permission request: a grant calls the listener's onConnected, and a
   * denial hands the device to the callback given at construction.
   */
  public class PermissionReceiver extends BroadcastReceiver {

    public final PermissionCallback callback;

    public PermissionReceiver(PermissionCallback cb)
    {
      this.callback = cb;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
      if (intent.getAction().equals("com.idtechproducts.usbhid.USB_PERMISSION"))
      {
        synchronized (this)
        {
          SdkLog.logInfo("SDK::USB Controller", "ACTION_USB_PERMISSION received, asking permission to user");
          // "device" and "permission" are the UsbManager extra keys for the device and the granted
          // flag.
          UsbDevice d = (UsbDevice) intent.getParcelableExtra("device");
          if (intent.getBooleanExtra("permission", false))
          {
            SdkLog.logInfo("SDK::USB Controller", "User granted permission");
            ((UsbReader.SwipeListener) listener).onConnected();
          }
          else
          {
            SdkLog.logInfo("SDK::USB Controller", "User denied permission");
            callback.onPermissionDenied(d);
          }
        }
      }
    }
  }

  /**
   * For all but the two feature-report types, polls for up to timeoutLimit rounds and delivers one
   * decoded CardData to the callback. For those two types it reads swipe frames until finished is
   * set and forwards each valid one to the listener.
   */
  public class CardReadThread extends Thread
  {
    public boolean finished = false;

    @Override
    public void run()
    {
      if ((Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG) && (Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG_KB))
      {
        // Each round sleeps 100 ms before and after its read, so a timeoutLimit of 200 is about 40
        // s plus read time.
        while (timeoutCount < timeoutLimit && !finished)
        {
          try
          {
            Thread.sleep(100);
          }
          catch (InterruptedException e1)
          {
            e1.printStackTrace();
          }

          if (Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA
              && Common.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II)
          {
            byte[] data = readBuffer;
            UsbDeviceConnection conn = connection;
            int size = 0;
            if (conn != null)
            {
              // A new 4096-byte cardBuffer each round takes the place of the shared one, so no
              // stale bytes are decoded.
              cardBuffer = new byte[4096];
              if (!stopped)
              {
                transferring = true;
                int s = conn.bulkTransfer(inEndpoint, cardBuffer, 4096, 300);
                transferring = false;
                if (s > 0)
                {
                  boolean done = false;
                  // STX in byte 1, with a header length that matches the computed length and is
                  // under 64, is a complete short message.
                  if (cardBuffer[1] == 2)
                  {
                    size = cardBuffer[0] & 0xFF;
                    if (size == IntMath.mulAdd(cardBuffer[3] & 0xFF, 256, cardBuffer[2] & 0xFF, 6) && size < 64)
                    {
                      // Data received less than 64 bytes
                      for (int i = 0; i < size + 1; i++)
                      {
                        data[i] = cardBuffer[i + 1];
                      }
                      done = true;
                    }
                  }
                  if (!done)
                  {
                    // Otherwise the header byte alone decides: under 0x40 is a short message, 0xBF
                    // starts a multi-report one, and anything else gives no data.
                    size = cardBuffer[0] & 0xFF;
                    byte p1 = cardBuffer[3];
                    byte p2 = cardBuffer[4];
                    if (size < 0x40)
                    {
                      //Data received less than 64 bytes
                      for (int i = 0; i < size + 1; i++)
                      {
                        data[i] = cardBuffer[i + 1];
                      }
                    }
                    else if (size == 191)
                    {
                      // read frame by frame: 0xBF continues, 1..63 is the last frame, 0x00 ends
                      int i = 0;
                      int offset_correct = 0;
                      size = 0;
                      // Example: header 0xBF, then 0x10 at index 64, gives size 63 + 16 = 79, with
                      // data[63..78] taken from cardBuffer[65..80].
                      while (i + offset_correct < 4096)
                      {
                        int pos = i + offset_correct;
                        if (pos % 64 == 0)
                        {
                          int i2 = cardBuffer[pos] & 0xFF;
                          if (i2 == 0xBF) {
                            size += 63;
                          } else if (i2 > 0x00 && i2 < 0x40) {
                            size += i2;
                            for (int j = 0; j < i2; j++) {
                              data[i + j] = cardBuffer[i + offset_correct + 1 + j];
                            }
                            break;
                          } else if (i2 == 0) {
                            break;
                          }
                          // Skipping each header byte keeps data contiguous across reports.
                          offset_correct += 1;
                        }
                        data[i] = cardBuffer[i + offset_correct];
                        i++;
                      }
                    }
                    else
                    {
                      size = 0;
                    }
                  }
                }
              }
            }
            // Any data ends the thread after one delivery.
            if (size > 0)
            {
              finished = true;
              CardData cardData = new CardData();
              byte[] emvBuffer = new byte[size];
              System.arraycopy(readBuffer, 0, emvBuffer, 0, size);
              // The decoder is chosen by where STX sits, byte 0 or byte 1, and by the byte three
              // places after it being one of seven values; anything else is decoded as raw data.
              if (emvBuffer.length > 3 && emvBuffer[0] == (byte) 0x02 && (emvBuffer[3] == (byte) 0x80
                  || emvBuffer[3] == (byte) 0x81 || emvBuffer[3] == (byte) 0x83 || emvBuffer[3] == (byte) 0x84
                  || emvBuffer[3] == (byte) 0x85 || emvBuffer[3] == (byte) 0x86 || emvBuffer[3] == (byte) 0xC0))
              {
                EmvEncoder.decodeStxData(emvBuffer, cardData, 0);
              }
              else if (emvBuffer.length > 4 && emvBuffer[1] == (byte) 0x02 && (emvBuffer[4] == (byte) 0x80
                  || emvBuffer[4] == (byte) 0x81 || emvBuffer[4] == (byte) 0x83 || emvBuffer[4] == (byte) 0x84
                  || emvBuffer[4] == (byte) 0x85 || emvBuffer[4] == (byte) 0x86 || emvBuffer[4] == (byte) 0xC0))
              {
                EmvEncoder.decodeLengthPrefixedData(emvBuffer, cardData);
              }
              else
              {
                EmvEncoder.decodeRawData(emvBuffer, cardData);
              }
              SdkLog.logInfo("SDK::USB Controller", "got: " + Common.getHexStringWithSpaces(readBuffer));
              ((ReaderDevice.UsbCallback) callback).onCardData(cardData);
              break;
            }
          }
          else
          {
            // These two types are polled by sending a fixed command through sendAndReceive each
            // round; a reply whose byte 3 is not NAK (0x15) counts as card data.
            byte[] s2 = {0x02, 0x05, 0x00, 0x73, 0x46, 0x51, 0x01, 0x30, 0x55,
                0x3B, 0x03};
            // While busy is set, sendAndReceive returns null and the round counts as a miss.
            byte[] returnData = sendAndReceive(s2, 1);
            if ((returnData != null) && returnData.length > 3 && returnData[3] != (byte) 0x15)
            {
              finished = true;
              CardData cardData = new CardData();
              EmvEncoder.decodeAugustaData(returnData, cardData);
              SdkLog.logInfo("SDK::USB Controller", "got: " + Common.getHexStringWithSpaces(returnData));
              ((ReaderDevice.UsbCallback) callback).onCardData(cardData);
              break;
            }
          }
          timeoutCount++;
          try
          {
            Thread.sleep(100);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
        // On timeout the listener's timeout callback gets code 24, and two device types are also
        // sent a fixed command through ReaderDevice while readerBusy is held.
        if (timeoutCount >= timeoutLimit)
        {
          finished = true;
          ReaderDevice.UsbCallback finished_cb = (ReaderDevice.UsbCallback) callback;
          SdkLog.logInfo("IDT_Device::USB callback", "Swipe timeout");
          finished_cb.device.receiverListener.timeout(24);
          if (ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY_USB)
          {
            TrackData trackData = new TrackData();
            ReaderDevice.readerBusy = true;
            finished_cb.device.waitWhileBusy();
            finished_cb.device.sendAndReceive("7346E131", 0, trackData);
            ReaderDevice.readerBusy = false;
          }
          else if (ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA)
          {
            TrackData trackData = new TrackData();
            ReaderDevice.readerBusy = true;
            finished_cb.device.waitWhileBusy();
            finished_cb.device.sendAndReceive("7353011A0130", 0, trackData);
            ReaderDevice.readerBusy = false;
          }
        }
        // busy and readerBusy are cleared on both exits of this path, delivery or timeout.
        busy = false;
        ReaderDevice.readerBusy = false;
        return;
      }

      // Swipe path for the two feature-report types: it runs until finished is set, as stopPolling
      // does, and never counts rounds.
      while (!finished)
      {
        try
        {
          readBuffer = new byte[1024];
          UsbDeviceConnection conn = connection;
          // Reads up to 1024 bytes with a 300 ms timeout into a new readBuffer; no connection
          // counts as no data.
          int s = (conn != null) ? conn.bulkTransfer(inEndpoint, readBuffer, 1024, 300) : 0;
          if (s <= 0)
          {
            try
            {
              Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
              e.printStackTrace();
            }
            continue;
          }
          // strip trailing zeros
          byte[] buffer = readBuffer;
          int len = buffer.length;
          // A buffer whose only non-zero byte is the first gives null, and an all-zero buffer
          // gives an empty array; both are skipped.
          while (--len >= 0 && buffer[len] == 0)
          {
          }
          byte[] dat;
          if (len == 0) {
            dat = null;
          } else {
            len++;
            dat = new byte[len];
            System.arraycopy(buffer, 0, dat, 0, len);
          }
          if (dat != null && dat.length > 0) {
            if (dat[0] == 0x02 && dat[dat.length - 1] == 0x03) {
              // LRC followed by checksum of the data after the header
              byte c1 = dat[dat.length - 3];
              byte c2 = 0;
              // Both checks cover bytes 3 to length - 4: their XOR must equal the third-to-last
              // byte and their 8-bit sum the second-to-last.
              for (int i = 3; i < dat.length - 3; ++i) {
                c2 ^= dat[i];
              }
              boolean parityOk = false;
              if (c1 == c2) {
                byte sum1 = dat[dat.length - 2];
                byte sum2 = 0;
                for (int i = 3; i < dat.length - 3; ++i) {
                  sum2 += dat[i];
                }
                parityOk = sum1 == sum2;
              }
              if (parityOk) {
                SdkLog.logInfo("SDK::USB Controller", "Card data received: " + Common.getHexStringFromBytes(dat));
                ((UsbReader.SwipeListener) listener).onSwipeData(dat);
                continue;
              }
              SdkLog.logError("SDK::USB Controller", "Card data error: " + Common.getHexStringFromBytes(dat));
              ((ReaderDevice.UsbCallback) callback).device.receiverListener.timeout(103);
              continue;
            }
            // A frame starting with 0x00 and ending with a carriage return (0x0d) is forwarded
            // without checks.
            if (dat[0] == 0x00 && dat[dat.length - 1] == 0x0d) {
              // may just be clean text.
              SdkLog.logInfo("SDK::USB Controller", "Card data received: clean text cannot shown shown in Log");
              ((UsbReader.SwipeListener) listener).onSwipeData(dat);
              continue;
            }
            SdkLog.logInfo("SDK::USB Controller", "Filtered non-MSR data: " + Common.getHexStringFromBytes(dat));
          }
        }
        catch (Exception e)
        {
          SdkLog.logError("SDK::USB Controller", "Exception caught: " + e.getMessage());
        }
      }
      busy = false;
    }
  }

  /**
   * Runs until running is cleared, forwarding unsolicited reader traffic to the callback: ICC
   * notices for one device type, card data and events while ReaderDevice.connecting is set, and a
   * periodic event for seven types otherwise. It sets listenThread to null when it ends.
   */
  public class ListenThread extends Thread
  {
    public boolean running = true;

    @Override
    public void run()
    {
      int size;
      byte[] inputData = new byte[4096];
      byte[] dataIn;
      while (this.running)
      {
        if (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II)
        {
          // Reads only when no command holds the reader, and sets awaitingReply around the read.
          if (ReaderDevice.busyWaitMiniSmart && !ReaderDevice.readerBusy)
          {
            ReaderDevice.awaitingReply = true;
            try
            {
              Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
              e.printStackTrace();
            }
            size = readBulk(inputData);
            if (size > 0)
            {
              // readBulk's size counts 3 bytes before and 3 after the payload, which are cut off
              // here.
              size -= 6;
              byte[] trimmed = new byte[size];
              System.arraycopy(inputData, 3, trimmed, 0, size);
              SdkLog.logInfo("listenForDataOnThread", "got: " + Common.getHexStringWithSpaces(trimmed));
              ReaderDevice.UsbCallback usbCallback = (ReaderDevice.UsbCallback) callback;
              String iccData;
              // Two 4-byte payloads get a text label; any other payload is passed with an empty
              // string.
              if (size == 4)
              {
                if (trimmed[0] == 0x4E && trimmed[1] == 0x20 && trimmed[2] == 0x00 && trimmed[3] == 0x00)
                {
                  iccData = "ICC card removed";
                }
                else if (trimmed[0] == 0x4E && trimmed[1] == 0x20 && trimmed[2] == 0x00 && trimmed[3] == 0x01)
                {
                  iccData = "ICC card seated";
                }
                else
                {
                  iccData = "";
                }
              }
              else
              {
                iccData = "";
              }
              usbCallback.device.receiverListener.ICCNotifyInfo(trimmed, iccData);
            }

            try
            {
              Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
              e.printStackTrace();
            }
            ReaderDevice.awaitingReply = false;
            continue;
          }
          try
          {
            Thread.sleep(50);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
          continue;
        }

        // With new framing on and no command in progress, raw reports are read and forwarded.
        if (ReaderDevice.connecting && ReaderDevice.useNewFraming && !ReaderDevice.readerBusy)
        {
          ReaderDevice.awaitingReply = true;
          try
          {
            Thread.sleep(30);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
          size = readRawResponse(inputData);
          if (size > 0)
          {
            if (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB)
            {
              if (size > 12 && inputData[10] == 0x61 && inputData[11] == 1)
              {
                try
                {
                  Thread.sleep(30);
                }
                catch (InterruptedException e)
                {
                  e.printStackTrace();
                }
                continue;
              }
            }
            else if (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB)
            {
              // Two patterns in bytes 10 and 11 become CardData carrying only an event code; other
              // messages are parsed in full.
              if (size > 12 && inputData[10] == 0x02 && inputData[11] == (byte) 0xA0)
              {
                // card event notification for the listener
                CardData cardData = new CardData();
                cardData.eventCode = 61088;
                ((ReaderDevice.UsbCallback) callback).onCardData(cardData);
                try
                {
                  Thread.sleep(30);
                }
                catch (InterruptedException e)
                {
                  e.printStackTrace();
                }
                continue;
              }
              if (size > 12 && inputData[10] == (byte) 0xEE && inputData[11] == (byte) 0xF0)
              {
                // card event notification for the listener
                CardData cardData = new CardData();
                cardData.eventCode = 61168;
                ((ReaderDevice.UsbCallback) callback).onCardData(cardData);
                try
                {
                  Thread.sleep(30);
                }
                catch (InterruptedException e)
                {
                  e.printStackTrace();
                }
                continue;
              }
            }

            dataIn = new byte[size];
            System.arraycopy(inputData, 0, dataIn, 0, size);
            CardData cardData = new CardData();
            Common.parseCardData(dataIn, cardData);
            SdkLog.logInfo("listenForDataOnThread", "got: " + Common.getHexStringWithSpaces(dataIn));
            ((ReaderDevice.UsbCallback) callback).onCardData(cardData);
          }

          try
          {
            Thread.sleep(30);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
          ReaderDevice.awaitingReply = false;
          continue;
        }

        try
        {
          Thread.sleep(30);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
        // Outside connecting, these seven types get a CardData with a fixed event code about once
        // a second (950 ms plus the 30 ms sleep) while the reader is idle.
        if (!ReaderDevice.connecting && ReaderDevice.useNewFraming
            && ((Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB) ||
                (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V) ||
                (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB) ||
                (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB) ||
                (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB) ||
                (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB) ||
                (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800)))
        {
          try
          {
            Thread.sleep(950);
          }
          catch (InterruptedException e1)
          {
            e1.printStackTrace();
          }

          if (!ReaderDevice.readerBusy)
          {
            CardData cardData = new CardData();
            cardData.eventCode = 61092;
            ((ReaderDevice.UsbCallback) callback).onCardData(cardData);
          }
        }
      }
      // Once the loop ends, the controller's reference is cleared so a later check of listenThread
      // finds no thread.
      listenThread = null;
    }
  }
}
