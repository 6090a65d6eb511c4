/*
 * Wraps a UsbController for a card reader and chooses the number passed as its fifth constructor
 * argument from the static ReaderDevice.deviceType, a few global flags and the prod argument. The
 * inner SwipeListener is the controller's listener: a successful connect sets ready and reports
 * the USB device type, and swipe bytes are copied into a new CardData and handed to the device's
 * receiver listener. enableListen and enableSwipe need ready and an open connection before they
 * start the controller's listen or card-read threads. getResponse polls readBulk until a reply
 * arrives or the time runs out, and shapes the reply by device type. WakeupThread sends a one-byte
 * packet about every four seconds while running is true, stopWakeup ends and joins that thread,
 * and closeDevice unregisters receivers, releases the USB interface and clears ready.
 */
package reader.usb;

import android.content.Context;
import android.util.Log;

import app.device3.CardData;
import app.device3.ReaderDevice;
import app.device3.TrackCallback;
import app.device3.TrackData;
import app.serial.ReaderListener;
import audio.comm.SdkLog;

import com.idtechproducts.device.Common;
import com.idtechproducts.device.ReaderInfo;

import static com.idtechproducts.device.ReaderInfo.DEVICE_TYPE.*;

public class UsbReader {

    /**
     * Cast to ReaderDevice.UsbCallback in onConnected and onSwipeData, so it must be that subtype
     * or those casts throw ClassCastException.
     */
    public final ReaderCallbacks callback;
    /**
     * Receives the device type, mapped to its USB variant where one exists, after each successful
     * connect.
     */
    public ReaderDevice.DeviceTypeHolder typeListener;
    public UsbController controller = null;
    /**
     * Read by WakeupThread on its own thread, hence volatile; the thread's loops exit once it is
     * false, and its finally block sets it false.
     */
    public volatile boolean running = false;
    public WakeupThread wakeupThread = null;
    /**
     * Set only in SwipeListener.onConnected after controller.connect() returns true, and cleared
     * by closeDevice; enableListen and enableSwipe return false while it is false.
     */
    public volatile boolean ready;

    /**
     * prod is used only for DEVICE_NEO2_USB and, for DEVICE_KIOSK_III, only when it is nonzero and
     * alternateProductId is off. Every branch passes 2765 as the fourth argument and a new
     * SwipeListener bound to this reader.
     */
    public UsbReader(ReaderCallbacks callback, Context context, ReaderDevice.DeviceTypeHolder deviceTypeHolder, TrackCallback trackCallback, int prod) {
        this.callback = callback;
        this.ready = false;
        this.typeListener = deviceTypeHolder;

        // The switch reads the static ReaderDevice.deviceType rather than a parameter, so that
        // must be set before construction; types without a case, such as DEVICE_UNIPAY, take the
        // default value 12560.
        switch (ReaderDevice.deviceType) {
            case DEVICE_MINISMART_II:
                controller = new UsbController(context, callback, new SwipeListener(), 2765, 13328, null);
                break;
            case DEVICE_VP3300_AJ_USB:
                controller = new UsbController(context, callback, new SwipeListener(), 2765, 13600, null);
                break;
            case DEVICE_BTPAY_USB:
                controller = new UsbController(context, callback, new SwipeListener(), 2765, 10512, null);
                break;
            case DEVICE_AUGUSTA:
                // The flags are tested in order, so alternateProductId wins over emvTagsEnabled,
                // which wins over cancelled; with none set 14368 is used.
                if (ReaderDevice.alternateProductId) {
                    controller = new UsbController(context, callback, new SwipeListener(), 2765, 14624, null);
                } else if(ReaderDevice.emvTagsEnabled) {
                    controller = new UsbController(context, callback, new SwipeListener(), 2765, 14384, null);
                } else if(ReaderDevice.cancelled) {
                    controller = new UsbController(context, callback, new SwipeListener(), 2765, 17424, null);
                } else{
                    controller = new UsbController(context, callback, new SwipeListener(), 2765, 14368, null);
                }
                break;
            case DEVICE_UNIPAY_I_V_USB:
                if(ReaderDevice.emvTagsEnabled) {
                    controller = new UsbController(context, callback, new SwipeListener(), 2765, 12608, null);

                } else {
                    controller = new UsbController(context, callback, new SwipeListener(), 2765, 12592, null);
                }
                break;
            case DEVICE_KIOSK_III:
                // alternateProductId overrides prod; otherwise prod == 0 selects 14096 and any
                // other prod is passed through unchanged.
                if (ReaderDevice.alternateProductId) {
                    controller = new UsbController(context, callback, new SwipeListener(), 2765, 10288, null);
                } else if (prod == 0) {
                    controller = new UsbController(context, callback, new SwipeListener(), 2765, 14096, null);
                } else {
                    controller = new UsbController(context, callback, new SwipeListener(), 2765, prod, null);
                }
                break;
            case DEVICE_VENDI:
                controller = new UsbController(context, callback, new SwipeListener(), 2765, 13584, null);
                break;
            case DEVICE_VP3300_USB:
                controller = new UsbController(context, callback, new SwipeListener(), 2765, 13616, null);
                break;
            case DEVICE_VP3300_BT_USB:
                controller = new UsbController(context, callback, new SwipeListener(), 2765, 13632, null);
                break;
            case DEVICE_VP2000:
                controller = new UsbController(context, callback, new SwipeListener(), 2765, 0x4434, null);
                break;
            case DEVICE_NEO2_USB:
                // prod is passed as given here, including 0, with no fallback value.
                controller = new UsbController(context, callback, new SwipeListener(), 2765, prod, null);
                break;
            case DEVICE_VP8800:
                controller = new UsbController(context, callback, new SwipeListener(), 2765, 16912, null);
                break;
            case DEVICE_SECUREMAG:
                controller = new UsbController(context, callback, new SwipeListener(), 2765, 8208, null);
                break;
            case DEVICE_SECUREMAG_KB:
                controller = new UsbController(context, callback, new SwipeListener(), 2765, 8240, null);
                break;

            default:
                controller = new UsbController(context, callback, new SwipeListener(), 2765, 12560, null);
                break;
        }
    }
    /**
     * Runs the outer reader's state changes: it writes ready and uses controller, typeListener and
     * callback of the enclosing UsbReader.
     */
    public class SwipeListener implements ReaderListener {
        /**
         * Lets code holding only the listener reach the UsbReader that created it.
         */
        public final UsbReader reader = UsbReader.this;

        @Override
        public void onConnected() {

            // When connect() returns false nothing changes: ready stays false, no type is reported
            // and the callback's onConnected is not called.
            if(controller.connect()) {
                ready = true;
                // DEVICE_UNIPAY, DEVICE_VP3300_AJ, DEVICE_UNIPAY_I_V and DEVICE_BTPAY are reported
                // as their _USB variants, and the other listed types unchanged; a type matching no
                // test is not reported, but the callback's onConnected still fires.
                if (ReaderDevice.deviceType == DEVICE_UNIPAY)
                    typeListener.setDeviceType(DEVICE_UNIPAY_USB);
                else if(ReaderDevice.deviceType == DEVICE_VP3300_AJ)
                    typeListener.setDeviceType(DEVICE_VP3300_AJ_USB);
                else if(ReaderDevice.deviceType == DEVICE_UNIPAY_I_V)
                    typeListener.setDeviceType(DEVICE_UNIPAY_I_V_USB);
                else if(ReaderDevice.deviceType == DEVICE_BTPAY)
                    typeListener.setDeviceType(DEVICE_BTPAY_USB);
                else if(ReaderDevice.deviceType ==ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II)
                    typeListener.setDeviceType(DEVICE_MINISMART_II);
                else if(ReaderDevice.deviceType ==ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA)
                    typeListener.setDeviceType(DEVICE_AUGUSTA);
                else if(ReaderDevice.deviceType ==ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III)
                    typeListener.setDeviceType(DEVICE_KIOSK_III);
                else if(ReaderDevice.deviceType ==ReaderInfo.DEVICE_TYPE.DEVICE_VP2000)
                    typeListener.setDeviceType(DEVICE_VP2000);
                else if(ReaderDevice.deviceType ==DEVICE_VENDI)
                    typeListener.setDeviceType(DEVICE_VENDI);
                else if(ReaderDevice.deviceType ==ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB)
                    typeListener.setDeviceType(DEVICE_VP3300_USB);
                else if(ReaderDevice.deviceType ==ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB)
                    typeListener.setDeviceType(DEVICE_VP3300_BT_USB);
                else if(ReaderDevice.deviceType ==ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB)
                    typeListener.setDeviceType(DEVICE_NEO2_USB);
                else if(ReaderDevice.deviceType ==ReaderInfo.DEVICE_TYPE.DEVICE_VP8800)
                    typeListener.setDeviceType(DEVICE_VP8800);
                else if(ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG)
                    typeListener.setDeviceType(ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG);
                else if(ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG_KB)
                    typeListener.setDeviceType(ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG_KB);

                ((ReaderDevice.UsbCallback) callback).onConnected();
            }
        }

        @Override
        public void onSwipeData(byte[] data) {
            // Logs the bytes in hex before the null check below.
            SdkLog.logInfo("SDK::USB", "Data: " + Common.getHexStringFromBytes(data));
            ReaderDevice.UsbCallback usbCallback = (ReaderDevice.UsbCallback) callback;
            // A null payload skips delivery, yet the flags below are still updated, so waiting
            // code still sees the swipe as finished.
            if (data != null) {
                ReaderDevice device = usbCallback.device;
                // Each swipe replaces device.emvData with a new CardData that owns its own copy of
                // the bytes, not the array the controller passed in.
                device.emvData = new CardData();
                device.emvData.rawData = new byte[data.length];
                System.arraycopy(data, 0, device.emvData.rawData, 0, data.length);
                device.receiverListener.swipeMSRData(device.emvData);
            }
            // Both are static on ReaderDevice, so they are shared by everything using that class;
            // readerBusy is cleared before swipeDataReceived is set.
            ReaderDevice.readerBusy = false;
            ReaderDevice.swipeDataReceived = true;
        }

    }

    /**
     * Polling is stopped and not restarted here; the controller's return value from the
     * zero-length send is only logged.
     */
    public void writeNothing() {
        controller.stopPolling();
        int ret = controller.sendZeroLengthPacket();
        SdkLog.logInfo("**writeNothing:" ," ret = " + ret);
    }

    /**
     * run does anything only if running is already true when the thread starts; otherwise it goes
     * straight to its finally block.
     */
    public class WakeupThread extends Thread {
        public WakeupThread() {
        }

        @Override
        public void run() {

            this.setName("Wakeup PAT-110 Thread Background");

            try {
                // The clock starts when the thread starts, so the first packet goes out only after
                // more than 4000 ms.
                long startTime = System.currentTimeMillis();
                boolean enabled = true;
                try {
                    if (running) {
                        // The outer loop repeats while enabled, which only an interrupt clears;
                        // once running is false the check at its top exits.
                        do {
                            if (!running)
                                break;
                            do {
                                if (!running)
                                    break;

                                try {
                                    long duration = System.currentTimeMillis() - startTime;
                                    // Checks roughly every 300 ms; past 4000 ms the clock
                                    // restarts, polling stops and one zero byte is sent. Example:
                                    // a check at 4100 ms sends, and the next send comes on the
                                    // first check after 8100 ms.
                                    if (duration > 4000) {
                                        startTime = System.currentTimeMillis();
                                        controller.stopPolling();
                                        byte[] sendZeroPkt = {0};
                                        controller.sendCommand(sendZeroPkt);
                                        SdkLog.logInfo("**Wakeup: Zero Packet **" + duration, " Zero Packet  ");
                                    } else {
                                        Thread.sleep(300);
                                    }
                                } catch (InterruptedException e) {
                                    // An interrupt during the sleep clears enabled and breaks the
                                    // inner loop, so the outer loop ends as well.
                                    enabled = false;
                                    break;
                                }
                            } while (running);
                        } while (enabled);
                    }
                } catch (Exception e) {
                    // Any other exception, such as one from the controller, is printed and ends
                    // the thread.
                    e.printStackTrace();
                }
            } finally {
                // Clears running on every exit path, so a later stopWakeup returns at once.
                running = false;
            }
        }
    }

    /**
     * Returns without joining when running is already false, leaving wakeupThread as it is.
     */
    public void stopWakeup() {
        if (false == running)
            return;

        // Clearing the flag lets the thread's loops end after at most one 300 ms sleep; the 200 ms
        // pause gives it time before the join.
        running = false;
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (wakeupThread != null) {
            // Interrupts during join are swallowed and the join retried while the thread is alive,
            // so this blocks until the thread ends.
            while (wakeupThread.isAlive()) {
                try {
                    wakeupThread.join();
                } catch (InterruptedException e) {
                }
            }
            wakeupThread = null;
        }
    }

    /**
     * t_sec is measured from the caller's startTime, so time spent before the call counts against
     * it. Returns true only when a reply was read or a cancel flag below was seen; it returns
     * false on timeout or when there is no connection.
     */
    public boolean getResponse(int t_sec, long startTime, TrackData rdata, boolean isNeo2) {

        boolean success = false;

        if (controller.connection != null) {

            // These types get a one-byte placeholder, the rest a three-byte one starting 0x15,
            // 0x81; the placeholder stays in rdata when no reply arrives.
            if ((Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB) || (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB)
                    || (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III) || (Common.deviceType == DEVICE_VENDI) || (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB)
                    || (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB)|| (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP2000)
                    || (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB)|| (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800))
            {
                    rdata.data = new byte[1];
            }
            else
            {
                rdata.data = new byte[3];
                rdata.data[0] = 0x15;
                rdata.data[1] = (byte) 0x81;
            }

            // One 4096-byte buffer is handed to every readBulk call in the loop.
            byte[] receiveData = new byte[1024 * 4];
            int actual = 0;

            long endTime = System.currentTimeMillis();

            // The limit is computed in int milliseconds; for example t_sec = 3 keeps polling while
            // elapsed time is at most 3000 ms.
            while ((endTime - startTime) <= t_sec * 1000) {

                // The cancel flags are checked only when keyLoaded is set; either one returns true
                // at once without reading and leaves the placeholder in rdata.
                if (ReaderDevice.keyLoaded) {
                    if (ReaderDevice.aborted) {
                        Log.i("SDK::USB Controller", "## Transaction Cancelled ");
                        return true;
                    }
                    if (ReaderDevice.initialized) {
                        Log.i("SDK::USB Controller", "## Transaction Cancelled ");
                        return true;
                    }
                }

                actual = controller.readBulk(receiveData);
                if (actual > 0) {
                    // A NEO2 reply longer than 12 bytes with 0x61, 0x01 at offsets 10 and 11 is
                    // not accepted; the loop sleeps and reads again with the same buffer.
                    if (isNeo2 && (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB) && (actual > 12) && (receiveData[10] == (byte) 0x61) && (receiveData[11] == 0x01)) {
                        // NEO2 half answer: wait and keep reading for the rest
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        endTime = System.currentTimeMillis();
                    } else {
                        success = true;
                        break;
                    }
                } else {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // endTime is refreshed after an empty read and after a NEO2 partial read, so
                    // the timeout clock keeps advancing.
                    endTime = System.currentTimeMillis();
                }
            }

            // endTime is not refreshed after the successful read, so duration stays within the
            // limit only when the loop left through the break; a timed-out exit leaves it past the
            // limit.
            long duration = endTime - startTime;

            if ((duration <= t_sec * 1000) && (actual != 0)) {

                // The placeholder is dropped before the reply is copied in.
                rdata.data = null;

                if ((Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB) || (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB)
                        || (Common.deviceType == DEVICE_KIOSK_III) || (Common.deviceType == DEVICE_VENDI) || (Common.deviceType == DEVICE_VP3300_USB)
                        || (Common.deviceType == DEVICE_VP3300_BT_USB) || (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP2000) || (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB)
                         || (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800))
                {
                    // These types get the whole reply, which is also passed to onDataReceived of
                    // the controller's callback.
                    rdata.data = new byte[actual];
                    System.arraycopy(receiveData, 0, rdata.data, 0, actual);
                    SdkLog.logInfo("**getResponse**", Common.getHexStringFromBytes(rdata.data));
                    ((ReaderDevice.UsbCallback) controller.callback).onDataReceived(rdata.data);
                }
                else
                {
                    // Drops 3 bytes at the front and 3 at the end; a reply shorter than 6 bytes
                    // gives an empty array. Example: actual = 20 gives 14 bytes, taken
                    // from receiveData[3] to receiveData[16].
                    rdata.data = new byte[Math.max(actual - 6, 0)];
                    // The full reply is copied separately for the hex log and dataInOutMonitor,
                    // while rdata keeps only the trimmed middle.
                    byte[] log_data = new byte[actual];
                    System.arraycopy(receiveData, 3, rdata.data, 0, rdata.data.length);
                    System.arraycopy(receiveData, 0, log_data, 0, actual);
                    SdkLog.logInfo("**getResponse**", Common.getHexStringFromBytes(log_data));
                    ((ReaderDevice.UsbCallback) controller.callback).device.receiverListener.dataInOutMonitor(log_data, true);
                }

            }
        }
        else
        {
            // Without a connection nothing is read, rdata keeps its earlier contents and false is
            // returned.
            if(ReaderDevice.usbController == null)
            {
            }else{
            }
        }
        return success;
    }

    /**
     * Returns false until a successful connect has set ready, and also when the controller has no
     * connection.
     */
    public boolean enableListen() {
        SdkLog.logInfo("SDK::USB", "To enable Listen...");

        if (!ready) {
            return false;
        }
        if (controller.connection == null) {
            if (ReaderDevice.usbController == null) {
            } else {
            }
            return false;
        }

        // start to listen reader (detect card data)
        SdkLog.logInfo("SDK::USB Controller", "SDK starts listening card data from reader.");

        // A ListenThread is created only when none exists, so repeated calls keep the existing
        // thread and still return true; its running flag is set before start().
        if (controller.listenThread == null) {
            controller.listenThread = controller.new ListenThread();
            controller.listenThread.running = true;
            controller.listenThread.start();
        }
        return true;
    }

    /**
     * Starts card reading on a new CardReadThread; returns false when not ready, when there is no
     * connection or when the controller is busy.
     */
    public boolean enableSwipe() {
        SdkLog.logInfo("SDK::USB", "To enable Swipe...");

        if (!ready) {
            // Clears readerBusy so a caller waiting on a swipe is not left blocked when the reader
            // never connected.
            ReaderDevice.readerBusy = false;
            return false;
        }

        // Both SecureMag types send the command below through sendAndReceive before starting the
        // card-read thread; other types start the thread directly.
        if ((Common.deviceType == DEVICE_SECUREMAG) || (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG_KB)) {
            if(controller.connection == null)
                return false;

            if(controller.busy)
                return false;
            else {
                SdkLog.logInfo("SDK::USB Controller", "Set Auto Mode...");
                // Sent once per call. A CardReadThread already running is told to finish, but
                // this path does not set busy.
                byte[] cmd = new byte[]{2,0x53,0x1A,1,0x31,3,0x78};

                // The 21 is passed to sendAndReceive as given; its result is not checked before
                // polling starts.
                controller.sendAndReceive(cmd,21);
                SdkLog.logInfo("SDK::USB Controller", "SDK starts polling card data from reader." );
                if(controller.cardReadThread != null)
                    controller.cardReadThread.finished = true;
                controller.cardReadThread = controller.new CardReadThread();
                controller.cardReadThread.start();
            }
        } else {
            if (controller.connection == null) {
                if (ReaderDevice.usbController == null) {
                } else {
                }
                return false;
            }
            else
            {
                // start to poll for card data from reader
                if(controller.busy)
                    return false;
                SdkLog.logInfo("SDK::USB Controller", "SDK starts polling card data from reader." );

                // The old thread is only flagged finished, not joined, before the new one starts.
                if(controller.cardReadThread != null)
                    controller.cardReadThread.finished = true;

                controller.cardReadThread = controller.new CardReadThread();
                // busy is set and timeoutCount reset before start, so another enableSwipe returns
                // false until busy is cleared elsewhere.
                controller.busy = true;
                controller.timeoutCount = 0;
                controller.cardReadThread.start();
            }
        }

        return true;
    }

    /**
     * Teardown runs only when the controller's receivers are registered; ready is cleared in every
     * case.
     */
    public void closeDevice() {

        if (ReaderDevice.usbController == null) {
        } else {
        }

        if (controller.receiverRegistered) {
            SdkLog.logInfo("SDK::USB Controller", "A Broadcast receiver unregistered.");
            // Both receivers are unregistered through the controller's own context before
            // stopping.
            controller.context.unregisterReceiver(controller.detachReceiver);
            controller.context.unregisterReceiver(controller.permissionReceiver);
            // After stopped is set, the loop sleeps in 50 ms steps until transferring is false;
            // being a do-while, it always waits at least once.
            controller.stopped = true;

            do {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (controller.transferring);
            if(controller.inEndpoint != null)
                controller.inEndpoint = null;

            if(controller.connection != null)
            {
                int numOfTries = 0;
                boolean released = false;
                // Release is tried up to three times, 500 ms apart; a success breaks before the
                // increment, so numOfTries stays below 3 only then. Example: success on the second
                // try leaves numOfTries at 1 and the connection is closed.
                while (numOfTries < 3)
                {
                    released = controller.connection.releaseInterface(controller.usbInterface);
                    if(!released)
                    {
                        try
                        {
                            Thread.sleep(500);
                        }
                        catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        break;
                    }
                    numOfTries++;
                }
                // When all three releases fail, the connection and usbInterface are left as they
                // are.
                if(numOfTries < 3)
                {
                    controller.connection.close();
                    controller.usbInterface = null;
                    controller.connection = null;
                    System.gc();
                }
            }else
                System.gc();
            // receiverRegistered is cleared, so a second closeDevice skips the teardown and only
            // clears ready.
            controller.intentFilter = null;
            controller.receiverRegistered = false;
        }
        // After this, enableListen and enableSwipe return false until onConnected succeeds again.
        ready = false;
    }
}
