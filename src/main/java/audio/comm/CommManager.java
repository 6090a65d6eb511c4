/*
 * Ties a card reader's state to Android headset broadcasts. The constructor builds the IO manager,
 * the device info and a HeadsetReceiver. That receiver turns plug, unplug and audio-becoming-noisy
 * broadcasts into onHeadsetStateChanged calls, which prepare the reader on attach or run stop() on
 * detach. stop() and the detach path both synchronize on lock. setMediaButtonReceiver registers or
 * unregisters the receiver class for media-button events through reflection.
 */
package audio.comm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;

import app.bluetooth.ble.BtController;
import app.bluetooth.ble.BtleController;
import app.device3.ReaderDevice;
import app.serial.SerialReader;
import audio.comm.device.DeviceInfo;
import reader.usb.UsbReader;

import com.idtechproducts.device.OnReceiverListener;
import com.idtechproducts.device.ReaderInfo;
import com.idtechproducts.device.audiojack.io.IOManager;
import com.idtechproducts.device.audiojack.tasks.TaskManager;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

public class CommManager implements CommHandler {

    public static ReaderDevice reader;
    public final Object lock;
    public final Context context;
    public ReaderDevice.DeviceTypeHolder readerCallback;
    public final IOManager ioManager;
    public final OnReceiverListener listener;
    public volatile boolean active;
    public volatile boolean headsetAttached;
    public volatile boolean paused;
    public final DeviceInfo deviceInfo;
    public ControlThread controlThread = null;
    public final BroadcastReceiver receiver;

    public CommManager(
            final OnReceiverListener listener,
            final Context context,
            final ReaderDevice.DeviceTypeHolder readerCallback) {
        super();
        // A null listener or context makes throw null raise a NullPointerException. readerCallback
        // is stored unchecked, yet stop() and onHeadsetStateChanged read its device.
        if(listener == null || context == null) {
            throw null;
        }
        else {
            this.readerCallback = readerCallback;
            this.active = false;
            this.headsetAttached = false;
            this.paused = false;
            this.listener = listener;
            this.context = context;

            // context must already be assigned here, because the HeadsetReceiver constructor calls
            // getSystemService on it.
            this.receiver = new HeadsetReceiver(null);
            this.ioManager = new IOManager(listener, context, readerCallback);
            this.deviceInfo = new DeviceInfo(listener, context, 4, 0);
            this.lock = new Object();

            SdkLog.logInfo("SDK::CommManager", "initialized");
            SdkLog.logInfo("SDK::CommManager", "IDTech Universal SDK Ver " + "1.00.126");
            SdkLog.logInfo("SDK::CommManager", "Device Manufacturer: " + this.deviceInfo.manufacturer);
            SdkLog.logInfo("SDK::CommManager", "Device Model: " + this.deviceInfo.model);
            SdkLog.logInfo("SDK::CommManager", "Android version: " + Build.VERSION.RELEASE);
        }
    }

    /**
     * Works in two phases. Under lock it clears the control thread's running flag and paused,
     * calls into ioManager and stops the device's task manager. Outside the lock, unless the
     * device type is UNIPAY_USB or MINISMART_II, it sets abortRequested and reports
     * deviceDisconnected to the listener. enabled2 becomes true on every call that gets past the
     * locked part. The detach path calls this while already holding lock; Java monitors are
     * reentrant, so the nested synchronized proceeds and the callback runs inside that lock.
     */
    public void stop() {
        synchronized(this.lock) {
            if(this.controlThread != null) {
                this.controlThread.running = false;
            }

            this.paused = false;
            this.ioManager.player.c(null);
            this.ioManager.g();
            this.readerCallback.device.taskManager.stop();
        }

        Objects.requireNonNull(this.readerCallback);
        if(ReaderDevice.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_USB) {
            Objects.requireNonNull(this.readerCallback);
            if(ReaderDevice.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II) {
                ReaderDevice.abortRequested = true;
                this.listener.deviceDisconnected();
            }
        }

        ReaderDevice.enabled2 = true;
    }

    public final void setMediaButtonReceiver(boolean enabled) {
        // "audio" is the value of Context.AUDIO_SERVICE.
        AudioManager audioManager = (AudioManager)this.context.getSystemService("audio");
        Exception error = null;
        try {
            // The method is looked up by name at run time and given a ComponentName for the
            // HeadsetReceiver class. A missing method, an access failure or an exception thrown
            // inside the call is logged as a warning and not rethrown, so callers get no sign of
            // failure.
            AudioManager.class.getMethod(enabled ? "registerMediaButtonEventReceiver" : "unregisterMediaButtonEventReceiver", ComponentName.class).invoke(audioManager, new ComponentName(this.context, this.receiver.getClass()));
        }
        catch (SecurityException e) {

            error = e;


        } catch (NoSuchMethodException e) {
            error = e;
        } catch (IllegalArgumentException e) {

            error = e;

        } catch (IllegalAccessException e) {

            error = e;

        } catch (InvocationTargetException e) {

            error = e;

        }
        if(error != null) {

            SdkLog.logWarning(
                    "SDK::CommManager",
                    (enabled ? "register" : "unregister") + " media button receiver failed: " + error);
        }
    }

    public IOManager.b_2 transmitData(
            final byte[] data,
            double timeout,
            final boolean encode,
            final boolean raw,
            final boolean expectResponse,
            final IOManager.a_2 callback,
            final IOManager.d_2 observer) {
        long startTime = System.currentTimeMillis();
        Objects.requireNonNull(this.ioManager);
        throw  new IllegalStateException("not configured");
    }

    public IOManager.b_2 transmitSimple(
            final byte[] data,
            final double timeout,
            final IOManager.a_2 callback,
            final IOManager.d_2 observer) {
        Objects.requireNonNull(this.readerCallback);
        ReaderInfo.DEVICE_TYPE deviceType = ReaderDevice.deviceType;
        ReaderInfo.DEVICE_TYPE unimagType = ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG;
        this.transmitData(data, timeout, false, false, true, callback, observer);
        throw null;
    }

    public class HeadsetReceiver extends BroadcastReceiver {
        public HeadsetReceiver(
                final HeadsetReceiver ignored) {
            AudioManager audioManager = (AudioManager)CommManager.this.context.getSystemService("audio");
        }

        public final void onHeadsetStateChanged(final boolean attached) {
            // Acts only when attached differs from the stored flag, so a repeated plug or unplug
            // broadcast is ignored. The attach branch sets the flag before any early return, so a
            // later duplicate attach is ignored even after a return caused by another connected
            // transport.
            if(CommManager.this.headsetAttached != attached) {
                SdkLog.logInfo("SDK::CommManager", "headset " + (attached ? "attached" : "detached"));
                if(attached) {
                    CommManager.this.headsetAttached = true;
                    CommManager.this.ioManager.headsetAttached = true;
                    ReaderDevice device = CommManager.this.readerCallback.device;
                    device.configuration.enabled = false;
                    device.taskManager.adapter = device.adapter;
                    // Non-legacy devices get their volume raised, and a failure is reported
                    // through msgAudioVolumeAjustFailed. Legacy devices stop here if a USB,
                    // serial, classic Bluetooth or BLE link is already up.
                    if(device.isNotLegacyDevice()) {
                        if(!device.maximizeVolume()) {
                            device.receiverListener.msgAudioVolumeAjustFailed();
                        }

                        device.taskManager.e();
                    } else {
                        UsbReader readerController = ReaderDevice.usbController;
                        if (readerController != null && readerController.ready) {
                            return;
                        }
                        SerialReader rs232Controller = device.rs232Controller;
                        if (rs232Controller != null && rs232Controller.connected) {
                            return;
                        }
                        BtController btController = device.btController;
                        if (btController != null && btController.isConnected()) {
                            return;
                        }
                        BtleController bleController = device.bleController;
                        if (bleController != null && bleController.isReady()) {
                            return;
                        }
                    }

                    TaskManager.TaskStartRet tr = TaskManager.TaskStartRet.SUCCESS;
                }
                else {
                    // ioManager's flag is cleared first. The manager's own flag and stop() then
                    // change together under lock, as seen by anything else that holds lock.
                    CommManager.this.ioManager.headsetAttached = false;
                    Object commLock = CommManager.this.lock;
                    synchronized(commLock) {
                        CommManager.this.headsetAttached = false;
                        CommManager.this.stop();
                    }

                    Objects.requireNonNull(CommManager.this);
                }
            }
        }

        @Override  // android.content.BroadcastReceiver
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();

            // keep the headset button press from reaching other receivers
            if(action.equals("android.intent.action.MEDIA_BUTTON")) {
                abortBroadcast();
            }

            if(action.equals("android.intent.action.HEADSET_PLUG")) {
                // getIntExtra returns -999 when an extra is absent. The broadcast is acted on only
                // when it has no false_event extra. A missing state is logged and treated as
                // unplugged, 0 means unplugged, and any other value, such as 1, means plugged.
                int state = intent.getIntExtra("state", -999);
                if(intent.getIntExtra("false_event", -999) == -999) {
                    if(state == -999) {
                        SdkLog.logWarning("SDK::CommManager", "headset plug broadcast: failed to determine plug state");
                        this.onHeadsetStateChanged(false);
                    }
                    else if(state == 0) {
                        this.onHeadsetStateChanged(false);
                    }
                    else {
                        this.onHeadsetStateChanged(true);
                    }
                }
            }

            // Android sends this when audio output is about to leave the headset, so it counts as
            // a detach.
            if(action.equals("android.media.AUDIO_BECOMING_NOISY")) {
                this.onHeadsetStateChanged(false);
            }
        }
    }

    public class ControlThread extends Thread {
        /**
         * stop() clears this while holding lock.
         */
        public boolean running;
    }
}
