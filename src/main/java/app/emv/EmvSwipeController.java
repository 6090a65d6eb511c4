/*
 * Controls a card reader over the headphone audio path, or through deviceDriver when usingDevice
 * is set, and passes the reader's results to a single listener. Almost all state is static: the
 * constructor resets it and hands this instance to CommandRequest and SwipeSupport, and
 * refreshDeviceProfile picks audio parameters from Build.MODEL and the reader's version bytes. The
 * send methods build packets on worker threads and queue them on transportLayer. Before sending,
 * the threaded send methods call ensureDeviceReady, which blocks on lock until storeDeviceInfo
 * supplies the version bytes or a COMM_ERROR wakes it. Results go back through the notify methods,
 * which post listener calls to mainHandler. HeadsetPlugReceiver re-derives the profile and volume
 * when a headset is plugged in, and tears down the driver and audio state when it is unplugged.
 */
package app.emv;

import app.device2.Capk;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import app.card.track.ApduExchangeTask;
import app.card.track.CommandChannel;
import app.tlv.TlvUtils;
import com.bbpos.audio.TlvNode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Nearly every field is static, so building a second controller resets the exchange state and
 * replaces the headset receiver the first one relied on. Only currentMode belongs to each
 * instance, and HeadsetPlugReceiver reads it through the controller it was built with.
 */
public class EmvSwipeController {

    public static final byte[] HEADER_MARKERS = {(byte) -30, (byte) -104, (byte) -30, (byte) 49};
    public static byte[] SEED = {67, 66, 47, 78, 111, 80, 97};

    /**
     * Holds the application context, not the caller's context, so this static reference and the
     * registered receiver do not keep a shorter-lived context alive.
     */
    public static Context appContext;
    /**
     * Receives the callbacks raised in this class. Each call is posted to mainHandler, not made on
     * the worker or audio thread that produced the result.
     */
    public static com.bbpos.bb03z.l_2.h_2 listener;

    /**
     * Monitor shared by three places. ensureDeviceReady waits on it after sending its query.
     * storeDeviceInfo and notifyError with COMM_ERROR call notifyAll on it to release that wait.
     */
    public static final Object lock = new Object();

    public static com.bbpos.bb03z.n_2 audioTransport;
    /**
     * Every framed command goes through this queue via sendCommand. A false result from its
     * enqueue is what makes callers report DEVICE_BUSY.
     */
    public static AudioTransport transportLayer;
    /**
     * Reset just before each data, APDU or OTA packet is queued, so each exchange starts from a
     * fresh handler state.
     */
    public static DeviceMessageHandler sessionManager;

    /**
     * When usingDevice is true, sendEmvData, sendNextCommand, startAudio and stopAudio call into
     * this object instead of framing audio packets. releaseDevice and the unplug handler set it
     * back to null after their teardown calls.
     */
    public static com.bbpos.bbdevice001.f_2 deviceDriver;

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that runs the constructor. That thread must have a Looper, and every posted listener
     * callback runs there.
     */
    public static Handler mainHandler;

    /**
     * Kept static so that a later constructor can unregister the previous receiver before
     * registering a new one. Its headsetPlugged flag gates sendNextCommand, sendNextBatchCommand
     * and requestAmount.
     */
    public static HeadsetPlugReceiver headsetReceiver;
    /**
     * Only while this is true do plug and unplug events post HeadsetPluggedNotifier or
     * HeadsetUnpluggedNotifier, and clear the current transport entry early on unplug.
     */
    public static boolean headsetMode = false;
    /**
     * Set to true by the unplug handler and cleared by every sendCommand, so it reports whether an
     * unplug happened after the last queued command.
     */
    public static boolean headsetUnplugged = false;
    /**
     * Selects the path in every branch point. When true, work goes to deviceDriver. When false,
     * packets are framed here and sent through transportLayer. It is cleared before any driver
     * teardown, so other threads fall back to the audio path.
     */
    public static boolean usingDevice = false;

    /**
     * Per-instance mode. startAudio requires NONE and stopAudio requires AUDIO.
     * HeadsetPlugReceiver ignores events in any other mode.
     */
    public com.bbpos.bb03z.l_2.e_2 currentMode;
    /**
     * While this is false, stopAudio returns the mode to NONE and, if the l_2.c_4 flag is set,
     * makes the OTA controller call first. While it is true, the mode stays AUDIO after stopping.
     */
    public static boolean audioStarted = false;

    /**
     * Music-stream volume read in the constructor, before setVolumeToMax or the unplug handler
     * change it.
     */
    public static int originalVolume = 0;

    // Device response fields
    public static byte[] deviceResponse = null;

    /**
     * Split into 240-byte blocks by sendEmvData and must be set before that method runs. On the
     * driver path with null data, the whole array is passed under the key "data".
     */
    public static byte[] firmwareImage;
    /**
     * Sent in 240-byte blocks by sendOtaChunk, framed the same way as firmwareImage but under
     * command byte 104.
     */
    public static byte[] otaImage;
    /**
     * Zero-based index of the next block to send. It is shared by sendEmvData and sendOtaChunk, so
     * only one of those transfers can be in progress at a time. It advances on the worker thread
     * when the packet is built.
     */
    public static int blockIndex = 0;

    /**
     * Cleared by every sendCommand before the command is queued.
     */
    public static boolean sendingPending = false;

    // Application-level fields
    public static Hashtable<Integer, String[]> commandTable;
    /**
     * Hex APDU strings that sendNextBatchCommand sends one per call, at batchIndex. While this is
     * null, handleResponse forwards each response to notifyPrompt instead of storing it.
     */
    public static String[] apduCommands;
    /**
     * Used only as keys of responseTable. The response to command i is stored under
     * apduLengths[i], so the array needs at least as many entries as hexCommands.
     */
    public static int[] apduLengths;
    /**
     * Hex strings that sendNextCommand sends at commandIndex. Its length decides when
     * handleBatchResponse stops sending and moves on to the batch stage.
     */
    public static String[] hexCommands;
    /**
     * Index into hexCommands and apduLengths. Only handleBatchResponse advances it;
     * sendNextCommand just reads it.
     */
    public static int commandIndex;
    /**
     * Index of the next apduCommands entry. sendNextBatchCommand increments it once the entry has
     * been converted to bytes, before the packet is queued.
     */
    public static int batchIndex;
    /**
     * Collects responses keyed by apduLengths values and is reported whole through
     * notifyBatchExchangeResult. The constructor sets it to null, so it must be assigned before
     * any response arrives.
     */
    public static Hashtable<Integer, String> responseTable;

    public static String lastKsn = "0";
    public static String lastCommand = "0";
    public static String lastResponse = "";
    /**
     * When non-null, requestAmount starts a TransactionRequest thread. When null, the listener is
     * asked to supply an amount instead.
     */
    public static String pendingAmount = null;
    public static String pendingAmountOther;
    public static String pendingCurrencyCode;
    public static com.bbpos.audio.ReaderController.TransactionType pendingTransactionType;

    /**
     * The order here matters. mainHandler must exist before any notify call, and the transports
     * must exist before CommandRequest receives them. The receiver is registered last because
     * HEADSET_PLUG is a sticky broadcast: onReceive runs with the current plug state soon after
     * registration, and it uses the transports and statics set above.
     */
    public EmvSwipeController(Context context, com.bbpos.bb03z.l_2.h_2 eventListener) {
        this.currentMode = com.bbpos.bb03z.l_2.e_2.NONE;

        appContext = context.getApplicationContext();
        listener = eventListener;
        // Runs before the statics below are reset, so it sees the deviceResponse and transports
        // left by any earlier controller. On a first construction they are null: the version
        // comparison yields -1 and no transport is notified.
        refreshDeviceProfile(false);
        // Publishes this instance into the static slots of SwipeSupport and, further down,
        // CommandRequest, along with the transport objects built here.
        SwipeSupport.device = this;
        mainHandler = new Handler();
        transportLayer = new AudioTransport(this, context);
        audioTransport = new com.bbpos.bb03z.n_2(this);
        sessionManager = new DeviceMessageHandler(this);
        // Clearing deviceResponse means the next threaded send goes through ensureDeviceReady's
        // query again. The table and index resets drop any batch a previous controller left half
        // done.
        deviceResponse = null;
        usingDevice = false;
        headsetUnplugged = false;
        headsetMode = false;
        lastKsn = "";
        lastCommand = "";
        lastResponse = "";
        pendingAmount = null;
        firmwareImage = null;
        blockIndex = 0;
        sendingPending = false;
        commandTable = null;
        apduCommands = null;
        apduLengths = null;
        hexCommands = null;
        commandIndex = 0;
        batchIndex = 0;
        responseTable = null;
        CommandRequest.controller = this;
        CommandRequest.audioTransport = transportLayer;
        CommandRequest.packetReader = audioTransport;
        CommandRequest.appContext = context;
        // An earlier controller's receiver is unregistered first, so two receivers never act on
        // the same plug event. The exception Android raises for a receiver that is already
        // unregistered is ignored.
        if (headsetReceiver != null) {
            try {
                appContext.unregisterReceiver(headsetReceiver);
            } catch (Exception e2) {
            }
        }
        // "audio" is Context.AUDIO_SERVICE.
        originalVolume = ((AudioManager) appContext.getSystemService("audio")).getStreamVolume(AudioManager.STREAM_MUSIC);
        DebugLog.log(new StringBuilder().append("[BBDeviceController] [Audio] originalVolume : ").append(originalVolume).toString());
        IntentFilter intentFilter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        headsetReceiver = new HeadsetPlugReceiver(this);
        appContext.registerReceiver(headsetReceiver, intentFilter);
    }

    /**
     * Builds a lookup table from a hex TLV string. Every tag is stored under both its upper-case
     * and lower-case spelling with an upper-case value, and known tags also get a descriptive
     * alias key. A null tag list yields an empty table.
     */
    public static Hashtable<String, String> parseTags(String hex) {
        Hashtable<String, String> hashtable = new Hashtable<>();
        List<TlvNode> tagList = TlvUtils.findHexTagList(hex);
        if (tagList != null) {
            for (int index = 0; index < tagList.size(); index++) {
                TlvNode node = tagList.get(index);
                String tag = node.tag;
                Locale locale = Locale.ENGLISH;
                // Both spellings are written for every tag, so callers can look up "9F02" or
                // "9f02" alike. These entries are written before any trimming below, so they keep
                // the original padding.
                hashtable.put(tag.toUpperCase(locale), node.value.toUpperCase(locale));
                hashtable.put(node.tag.toLowerCase(locale), node.value.toUpperCase(locale));
                String key;
                // Alias chain. Tags that match no branch only keep their two raw entries, because
                // continue skips the alias put.
                if (node.tag.equalsIgnoreCase("C0")) {
                    key = "onlineMessageKsn";
                } else if (node.tag.equalsIgnoreCase("C1")) {
                    key = "onlinePinKsn";
                } else if (node.tag.equalsIgnoreCase("C2")) {
                    key = "encOnlineMessage";
                } else if (node.tag.equalsIgnoreCase("C3")) {
                    // C3 is named by what else is in the whole list, not by its position. If C5 is
                    // present anywhere it becomes batchKsn; otherwise, if C6 is present, it
                    // becomes reversalKsn. With neither, C3 gets no alias.
                    if (TlvUtils.findTagRecursive(tagList, "C5") != null) {
                        key = "batchKsn";
                    } else if (TlvUtils.findTagRecursive(tagList, "C6") != null) {
                        key = "reversalKsn";
                    } else {
                        continue;
                    }
                } else if (node.tag.equalsIgnoreCase("C4")) {
                    // Trailing F padding, in either case, is removed from the value only for the
                    // maskedPAN alias. For example, "123456FFFF" becomes "123456". An all-F value
                    // becomes an empty string.
                    while (node.value.endsWith("f") || node.value.endsWith("F")) {
                        node.value = node.value.substring(0, node.value.length() - 1);
                    }
                    key = "maskedPAN";
                } else if (node.tag.equalsIgnoreCase("DF03")) {
                    while (node.value.endsWith("f") || node.value.endsWith("F")) {
                        node.value = node.value.substring(0, node.value.length() - 1);
                    }
                    key = "maskedPAN";
                } else if (node.tag.equalsIgnoreCase("C5")) {
                    key = "encBatchMessage";
                } else if (node.tag.equalsIgnoreCase("C6")) {
                    key = "encReversalMessage";
                } else if (node.tag.equalsIgnoreCase("C7")) {
                    key = "track2EqKsn";
                } else if (node.tag.equalsIgnoreCase("C8")) {
                    key = "encTrack2Eq";
                } else if (node.tag.equalsIgnoreCase("C9")) {
                    key = "encPAN";
                } else if (node.tag.equalsIgnoreCase("CA")) {
                    key = "encTrack2EqRandomNumber";
                } else if (node.tag.equalsIgnoreCase("CB")) {
                    key = "finalMessage";
                } else if (node.tag.equalsIgnoreCase("DF41")) {
                    key = "finalMessage";
                } else if (node.tag.equalsIgnoreCase("CC")) {
                    // Keeps the first three characters, so "2010000" gives serviceCode "201". A
                    // value shorter than three characters makes substring throw
                    // StringIndexOutOfBoundsException.
                    node.value = node.value.substring(0, 3);
                    key = "serviceCode";
                } else if (node.tag.equalsIgnoreCase("CD")) {
                    key = "mac";
                } else if (node.tag.equalsIgnoreCase("DF0B")) {
                    key = "mac";
                } else if (node.tag.equalsIgnoreCase("CE")) {
                    key = "macKsn";
                } else if (node.tag.equalsIgnoreCase("DF8203")) {
                    key = "encWorkingKey";
                } else if (node.tag.equalsIgnoreCase("DF8204")) {
                    key = "accountSelected";
                } else {
                    continue;
                }
                // Alias values keep the case they arrived with, unlike the raw entries. Several
                // tags share one alias (C4 and DF03, CB and DF41, CD and DF0B), so the tag that
                // appears later in the list overwrites the earlier one.
                hashtable.put(key, node.value);
            }
        }
        return hashtable;
    }

    /**
     * Sets the audio parameters held in CommandRequest, then gates them on the reader's version
     * and sets headerByte. Passing true skips the saved-profile branch and always re-derives the
     * values from Build.MODEL.
     */
    public final void refreshDeviceProfile(boolean resetVolume) {
        // Captures the old frame size and profile flag so that, at the end, the transports are
        // notified only if these values actually changed.
        int previousFrameSize = CommandRequest.frameSize;
        boolean previousProfile = CommandRequest.profileFlag;
        // A saved profile is used only when useProfile is set and the caller did not pass true.
        // Every parameter is then copied from its saved counterpart.
        if (CommandRequest.useProfile && !resetVolume) {
            CommandRequest.profileFlag = CommandRequest.savedProfileFlag;
            CommandRequest.sampleRate = CommandRequest.savedSampleRate;
            CommandRequest.inputGain = CommandRequest.savedInputGain;
            CommandRequest.volumeOffset = CommandRequest.savedVolumeOffset;
            // Unlike the other fields, useRawVolume has no saved counterpart; it is always false
            // in the saved-profile branch.
            CommandRequest.useRawVolume = false;
            CommandRequest.bufferDelay = CommandRequest.savedBufferDelay;
            CommandRequest.volumeStep = CommandRequest.savedVolumeStep;
            CommandRequest.frameSize = CommandRequest.savedFrameSize;
            CommandRequest.altEncoding = CommandRequest.savedAltEncoding;
            CommandRequest.sampleMode = CommandRequest.savedSampleMode;
            CommandRequest.blockSize = CommandRequest.savedBlockSize;
            CommandRequest.headerMode = CommandRequest.savedHeaderMode;
        } else {
            // Model-derived branch. Each parameter comes from a model-name match, a CommandRequest
            // model flag, or a CommandRequest compute method.
            CommandRequest.profileFlag = false;
            String model = Build.MODEL;
            // Listed models, any set CommandRequest model flag, or any model whose upper-cased
            // name contains "SC-01D" get 3000.0; all others get 11025.0. The version check further
            // down can still force 3000.0.
            double sampleRate = (model.equalsIgnoreCase("5860E")
                    || model.equalsIgnoreCase("7260A")
                    || model.equalsIgnoreCase("along82_tb_jb5")
                    || model.equalsIgnoreCase("C6603")
                    || model.equalsIgnoreCase("C771")
                    || model.equalsIgnoreCase("Che1-CL10")
                    || model.equalsIgnoreCase("Che1-CL20")
                    || model.equalsIgnoreCase("Coolpad 7290")
                    || model.equalsIgnoreCase("Coolpad 8017")
                    || model.equalsIgnoreCase("Coolpad 8970L")
                    || model.equalsIgnoreCase("DROID X2")
                    || model.equalsIgnoreCase("E5670")
                    || model.equalsIgnoreCase("F-05E")
                    || model.equalsIgnoreCase("GN151")
                    || model.equalsIgnoreCase("GN800")
                    || model.equalsIgnoreCase("GT-I8160")
                    || model.equalsIgnoreCase("GT-I8250")
                    || model.equalsIgnoreCase("GT-I9208")
                    || model.equalsIgnoreCase("GT-S6102")
                    || model.equalsIgnoreCase("HTC6435LVW")
                    || model.equalsIgnoreCase("HTC 5088")
                    || model.equalsIgnoreCase("HTC 603e")
                    || model.equalsIgnoreCase("HTC 7088")
                    || model.equalsIgnoreCase("HTC M8St")
                    || model.equalsIgnoreCase("HTC One S")
                    || model.equalsIgnoreCase("HTC One X")
                    || model.equalsIgnoreCase("HTC Z560e")
                    || model.equalsIgnoreCase("HUAWEI G6-C00")
                    || model.equalsIgnoreCase("HUAWEI G630-T00")
                    || model.equalsIgnoreCase("HUAWEI MT1-U06")
                    || model.equalsIgnoreCase("HUAWEI T8300")
                    || model.equalsIgnoreCase("HUAWEI U8815")
                    || model.equalsIgnoreCase("HUAWEI U8825D")
                    || model.equalsIgnoreCase("HUAWEI Y320-U151")
                    || model.equalsIgnoreCase("HUAWEI-M835")
                    || model.equalsIgnoreCase("Huawei-U8665")
                    || model.equalsIgnoreCase("K-Touch Tou ch3")
                    || model.equalsIgnoreCase("K-Touch U81t")
                    || model.equalsIgnoreCase("Lenovo A298t")
                    || model.equalsIgnoreCase("Lenovo A320t")
                    || model.equalsIgnoreCase("Lenovo A360")
                    || model.equalsIgnoreCase("Lenovo A65")
                    || model.equalsIgnoreCase("Lenovo A690")
                    || model.equalsIgnoreCase("Lenovo A710e")
                    || model.equalsIgnoreCase("Lenovo A765e")
                    || model.equalsIgnoreCase("Lenovo A788t")
                    || model.equalsIgnoreCase("Lenovo A828t")
                    || model.equalsIgnoreCase("Lenovo K30-T")
                    || model.equalsIgnoreCase("Lenovo K800")
                    || model.equalsIgnoreCase("Lenovo K860")
                    || model.equalsIgnoreCase("Lenovo S850t")
                    || model.equalsIgnoreCase("Lenovo S880i")
                    || model.equalsIgnoreCase("Lenovo S899T")
                    || model.equalsIgnoreCase("Lenovo S930")
                    || model.equalsIgnoreCase("LG-F240L")
                    || model.equalsIgnoreCase("LT18i")
                    || model.equalsIgnoreCase("LT22i")
                    || model.equalsIgnoreCase("MI 2S")
                    || model.equalsIgnoreCase("MI 2SC")
                    || model.equalsIgnoreCase("MOTWX435KT")
                    || model.equalsIgnoreCase("Mswipe")
                    || model.equalsIgnoreCase("MT620")
                    || model.equalsIgnoreCase("MT865")
                    || model.equalsIgnoreCase("MX4 Pro")
                    || model.equalsIgnoreCase("MyPhone Rio Craze 3G")
                    || model.equalsIgnoreCase("PAP3400DUO")
                    || model.equalsIgnoreCase("Prism")
                    || model.equalsIgnoreCase("R819T")
                    || model.equalsIgnoreCase("SGH-T679")
                    || model.equalsIgnoreCase("SM-T111M")
                    || model.equalsIgnoreCase("SM-T331")
                    || model.equalsIgnoreCase("T9200")
                    || model.equalsIgnoreCase("TC55")
                    || model.equalsIgnoreCase("TCLW989")
                    || model.equalsIgnoreCase("T-Mobile myTouch 3G Slide")
                    || model.equalsIgnoreCase("TOOKY T1982")
                    || model.equalsIgnoreCase("U8510")
                    || model.equalsIgnoreCase("U9500")
                    || model.equalsIgnoreCase("vivo S7t")
                    || model.equalsIgnoreCase("vivo X710L")
                    || model.equalsIgnoreCase("vivo Y1")
                    || model.equalsIgnoreCase("vivo Y15T")
                    || model.equalsIgnoreCase("XT882")
                    || model.equalsIgnoreCase("ZTE Grand S")
                    || model.equalsIgnoreCase("ZTE N9120")
                    || model.equalsIgnoreCase("ZTE Q505T")
                    || model.equalsIgnoreCase("ZTE Q705U")
                    || model.equalsIgnoreCase("ZTE U788+")
                    || model.equalsIgnoreCase("ZTE U807")
                    || model.equalsIgnoreCase("ZTE U817")
                    || model.equalsIgnoreCase("ZTE U880F1")
                    || model.equalsIgnoreCase("ZTE U880s")
                    || model.equalsIgnoreCase("ZTE U970")
                    || model.equalsIgnoreCase("ZTE V988")
                    || model.equalsIgnoreCase("ZTE-T U812")
                    || model.equalsIgnoreCase("V.35")
                    || model.equalsIgnoreCase("XT1008")
                    || model.equalsIgnoreCase("HTC 8088")
                    || model.equalsIgnoreCase("HTC M8Sw")
                    || model.equalsIgnoreCase("HTC M9pw")
                    || model.equalsIgnoreCase("HTC D826d")
                    || model.equalsIgnoreCase("YQ601")
                    || model.equalsIgnoreCase("Lenovo Z90-7")
                    || model.equalsIgnoreCase("8681-M02")
                    || model.equalsIgnoreCase("PRO 5")
                    || model.equalsIgnoreCase("ASUS_Z007")
                    || model.equalsIgnoreCase("SAMSUNG-SGH-I547")
                    || model.equalsIgnoreCase("Lenovo A2010-a")
                    || model.equalsIgnoreCase("HUAWEI TAG-AL00")
                    || model.equalsIgnoreCase("LG-H860")
                    || model.equalsIgnoreCase("ZUK Z2131")
                    || model.equalsIgnoreCase("HTC M10u")
                    || model.equalsIgnoreCase("GN8003")
                    || model.equalsIgnoreCase("MX6")
                    || model.equalsIgnoreCase("M1 E")
                    || model.equalsIgnoreCase("LG-F600L")
                    || model.equalsIgnoreCase("Redmi Pro")
                    || model.equalsIgnoreCase("MI MAX")
                    || model.equalsIgnoreCase("Redmi Note 4")
                    || model.equalsIgnoreCase("SM-T713")
                    || model.equalsIgnoreCase("PRO 6s")
                    || model.equalsIgnoreCase("Pixel XL")
                    || model.equalsIgnoreCase("Pixel")
                    || model.equalsIgnoreCase("DX686")
                    || model.equalsIgnoreCase("LF5017")
                    || model.equalsIgnoreCase("LG-SU660")
                    || model.equalsIgnoreCase("IM-100S")
                    || model.equalsIgnoreCase("LG-F240S")
                    || model.equalsIgnoreCase("LG-F650S")
                    || model.equalsIgnoreCase("LG-F200S")
                    || model.equalsIgnoreCase("LGM-K121S")
                    || model.equalsIgnoreCase("SHV-E140S")
                    || model.equalsIgnoreCase("TG-L800S")
                    || model.equalsIgnoreCase("LG-F510S")
                    || model.equalsIgnoreCase("IM-A900S")
                    || model.equalsIgnoreCase("SHV-E120S")
                    || model.equalsIgnoreCase("SM-A710S")
                    || model.equalsIgnoreCase("IM-A760S")
                    || model.equalsIgnoreCase("SM-J500N0")
                    || model.equalsIgnoreCase("LG-H320")
                    || model.equalsIgnoreCase("HTC Desire 826 dual sim")
                    || CommandRequest.modelFlagM
                    || CommandRequest.modelFlagR
                    || CommandRequest.modelFlagS
                    || CommandRequest.modelFlagX
                    || CommandRequest.modelFlagT
                    || CommandRequest.modelFlagU
                    || CommandRequest.modelFlagV
                    || CommandRequest.modelFlagW
                    || model.toUpperCase(Locale.ENGLISH).contains("SC-01D")) ? 3000.0 : 11025.0;
            CommandRequest.sampleRate = sampleRate;
            // Gain is 1 for listed models and the three model flags, otherwise 0. KFFOWI counts
            // only when Build.MANUFACTURER is "amzn".
            int inputGain = (model.equalsIgnoreCase("A500")
                    || model.equalsIgnoreCase("ADR6410LVW")
                    || model.equalsIgnoreCase("Coolpad 5952")
                    || model.equalsIgnoreCase("DROID2")
                    || model.equalsIgnoreCase("F-05D")
                    || model.equalsIgnoreCase("GHONG W100")
                    || model.equalsIgnoreCase("GT-I8250")
                    || model.equalsIgnoreCase("GT-S5360B")
                    || model.equalsIgnoreCase("H30-C00")
                    || model.equalsIgnoreCase("HM 1SW")
                    || model.equalsIgnoreCase("HTC 8060")
                    || model.equalsIgnoreCase("HTC M8t")
                    || model.equalsIgnoreCase("HTC_M8x")
                    || model.equalsIgnoreCase("HTC One")
                    || model.equalsIgnoreCase("HTC X920e")
                    || model.equalsIgnoreCase("Hyundai H6")
                    || model.equalsIgnoreCase("K-Touch Tou ch 1")
                    || model.equalsIgnoreCase("K-Touch U9")
                    || model.equalsIgnoreCase("Lenovo A278t")
                    || model.equalsIgnoreCase("Lenovo A288t")
                    || model.equalsIgnoreCase("Lenovo A360t")
                    || model.equalsIgnoreCase("Lenovo A520")
                    || model.equalsIgnoreCase("Lenovo A590")
                    || model.equalsIgnoreCase("Lenovo A820t")
                    || model.equalsIgnoreCase("Lenovo B6000-H")
                    || model.equalsIgnoreCase("Lenovo K900")
                    || model.equalsIgnoreCase("Lenovo P70")
                    || model.equalsIgnoreCase("Lenovo S720")
                    || model.equalsIgnoreCase("LG-P970")
                    || model.equalsIgnoreCase("LT26i")
                    || model.equalsIgnoreCase("LT28at")
                    || model.equalsIgnoreCase("LT30at")
                    || model.equalsIgnoreCase("M030")
                    || model.equalsIgnoreCase("M031")
                    || model.equalsIgnoreCase("MediaPad 7 Youth")
                    || model.equalsIgnoreCase("MediaPad X1 7.0")
                    || model.equalsIgnoreCase("MI 4LTE")
                    || model.equalsIgnoreCase("Milestone 2")
                    || model.equalsIgnoreCase("MT680")
                    || model.equalsIgnoreCase("R801")
                    || model.equalsIgnoreCase("S36h")
                    || model.equalsIgnoreCase("TOOKY T1982")
                    || model.equalsIgnoreCase("VS840 4G")
                    || model.equalsIgnoreCase("VS930 4G")
                    || model.equalsIgnoreCase("VTAB1008")
                    || model.equalsIgnoreCase("XM50t")
                    || model.equalsIgnoreCase("ZTE U985")
                    || model.equalsIgnoreCase("PMID705GTV")
                    || model.equalsIgnoreCase("X800+")
                    || model.equalsIgnoreCase("Lenovo TAB 2 A10-70F")
                    || CommandRequest.modelFlagN
                    || CommandRequest.modelFlagP
                    || CommandRequest.modelFlagQ
                    || (model.equalsIgnoreCase("KFFOWI") && Build.MANUFACTURER.equalsIgnoreCase("amzn"))) ? 1 : 0;
            CommandRequest.inputGain = inputGain;
            // setVolumeToMax subtracts this from the stream maximum. For example, a maximum of 15
            // with an offset of 2 gives a target of 13.
            int volumeOffset = CommandRequest.computeMode();
            CommandRequest.volumeOffset = volumeOffset;
            // For these six models, setVolumeToMax waits 300 ms before setting the volume, and the
            // unplug handler zeroes the volume on a background thread after a 300 ms sleep.
            CommandRequest.useRawVolume = (model.equalsIgnoreCase("GT-I8250")
                    || model.equalsIgnoreCase("GT-S5820")
                    || model.equalsIgnoreCase("GT-S6102")
                    || model.equalsIgnoreCase("SPH-D600")
                    || model.equalsIgnoreCase("SPH-M830")
                    || model.equalsIgnoreCase("SPH-M950"));
            // Default step; only the three model groups in the if chain below replace it.
            int volumeStep = 25;
            // Tested top to bottom, and the first match wins. Three models get 100, M578C gets 75,
            // the next list and flags T to W get 50, the last list and flag A0 get 25, and any
            // other model gets 16. For example, "Pixel" gets 50.
            CommandRequest.bufferDelay = (model.equalsIgnoreCase("HTC 603e")
                    || model.equalsIgnoreCase("2014817")
                    || model.equalsIgnoreCase("DROID3")) ? 100
                    : model.equalsIgnoreCase("M578C")
                    ? 75
                    : (model.equalsIgnoreCase("C771")
                    || model.equalsIgnoreCase("GT-S6102")
                    || model.equalsIgnoreCase("HTC 9060")
                    || model.equalsIgnoreCase("HTC D610t")
                    || model.equalsIgnoreCase("HTC D816t")
                    || model.equalsIgnoreCase("HTC D820u")
                    || model.equalsIgnoreCase("HTC One")
                    || model.equalsIgnoreCase("HTC X920e")
                    || model.equalsIgnoreCase("Lenovo K900")
                    || model.equalsIgnoreCase("M9")
                    || model.equalsIgnoreCase("MT620")
                    || model.equalsIgnoreCase("vivo X5V")
                    || model.equalsIgnoreCase("ZTE-T U880")
                    || model.equalsIgnoreCase("L823")
                    || model.equalsIgnoreCase("SM-A8000")
                    || model.equalsIgnoreCase("2014011")
                    || model.equalsIgnoreCase("HTC M8d")
                    || model.equalsIgnoreCase("m2")
                    || model.equalsIgnoreCase("SM-A5100")
                    || model.equalsIgnoreCase("m3")
                    || model.equalsIgnoreCase("Pixel XL")
                    || model.equalsIgnoreCase("Pixel")
                    || model.equalsIgnoreCase("SM-N920K")
                    || model.equalsIgnoreCase("LG-H320")
                    || CommandRequest.modelFlagT
                    || CommandRequest.modelFlagU
                    || CommandRequest.modelFlagV
                    || CommandRequest.modelFlagW) ? 50
                    : ((model.equalsIgnoreCase("vivo X1")
                    || model.equalsIgnoreCase("M1")
                    || model.equalsIgnoreCase("R833T")
                    || model.equalsIgnoreCase("SCH-i889")
                    || model.equalsIgnoreCase("SM-A700FD")
                    || model.equalsIgnoreCase("SM-G5108Q")
                    || model.equalsIgnoreCase("XT1032")
                    || model.equalsIgnoreCase("XT1092")
                    || model.equalsIgnoreCase("MotoE2")
                    || model.equalsIgnoreCase("HTC M9pw")
                    || model.equalsIgnoreCase("XT1079")
                    || model.equalsIgnoreCase("MotoE2")
                    || model.equalsIgnoreCase("MediaPad 10 Link+")
                    || model.equalsIgnoreCase("SM-G9300")
                    || model.equalsIgnoreCase("IM-100S")
                    || model.equalsIgnoreCase("LG-F240S")
                    || model.equalsIgnoreCase("LG-F650S")
                    || model.equalsIgnoreCase("LG-F200S")
                    || model.equalsIgnoreCase("LGM-K121S")
                    || model.equalsIgnoreCase("SHV-E140S")
                    || model.equalsIgnoreCase("TG-L800S")
                    || model.equalsIgnoreCase("SM-T350")
                    || CommandRequest.modelFlagA0) ? 25 : 16);
            // R819T gets 100, HTC 603e gets 75, and five models get 50. Every other model keeps
            // the default of 25.
            if (model.equalsIgnoreCase("R819T")) {
                volumeStep = 100;
            } else if (model.equalsIgnoreCase("HTC 603e")) {
                volumeStep = 75;
            } else if (model.equalsIgnoreCase("GT-I9128")
                    || model.equalsIgnoreCase("HTC One X+")
                    || model.equalsIgnoreCase("HTC One S")
                    || model.equalsIgnoreCase("HTC Desire EYE")
                    || model.equalsIgnoreCase("Lenovo TAB 2 A10-70F")) {
                volumeStep = 50;
            } else if (!(model.equalsIgnoreCase("2013023")
                    || model.equalsIgnoreCase("C8800")
                    || model.equalsIgnoreCase("Che1-CL10")
                    || model.equalsIgnoreCase("G630-U20")
                    || model.equalsIgnoreCase("GT-P5210")
                    || model.equalsIgnoreCase("GT-S6810L")
                    || model.equalsIgnoreCase("HTC One X")
                    || model.equalsIgnoreCase("HTC One_M8")
                    || model.equalsIgnoreCase("HTC S720t")
                    || model.equalsIgnoreCase("HTC T329t")
                    || model.equalsIgnoreCase("HTC T528t")
                    || model.equalsIgnoreCase("HTC6435LVW")
                    || model.equalsIgnoreCase("HUAWEI Y320-U151")
                    || model.equalsIgnoreCase("LG-D855")
                    || model.equalsIgnoreCase("LG-E975")
                    || model.equalsIgnoreCase("Lenovo A320t")
                    || model.equalsIgnoreCase("Lenovo A788t")
                    || model.equalsIgnoreCase("MI 3")
                    || model.equalsIgnoreCase("SGH-T679")
                    || model.equalsIgnoreCase("SM-G3502I")
                    || model.equalsIgnoreCase("vivo X5V")
                    || model.equalsIgnoreCase("vivo Y15T")
                    || model.equalsIgnoreCase("SM-E7000")
                    || model.equalsIgnoreCase("V.35")
                    || model.equalsIgnoreCase("XT1008")
                    || model.equalsIgnoreCase("HTC 8088")
                    || model.equalsIgnoreCase("HTC M8Sw")
                    || model.equalsIgnoreCase("HTC M9pw")
                    || model.equalsIgnoreCase("A51")
                    || model.equalsIgnoreCase("Nexus 6P")
                    || ((model.equalsIgnoreCase("KFFOWI") && Build.MANUFACTURER.equalsIgnoreCase("Amazon")))
                    || ((model.equalsIgnoreCase("KFFOWI") && Build.MANUFACTURER.equalsIgnoreCase("amzn")))
                    || model.equalsIgnoreCase("HM NOTE 1S")
                    || model.equalsIgnoreCase("ONEPLUS A3000")
                    || model.equalsIgnoreCase("SM-G530F")
                    || model.equalsIgnoreCase("SM-J110M")
                    || model.equalsIgnoreCase("MI MAX")
                    || model.equalsIgnoreCase("Pixel XL")
                    || model.equalsIgnoreCase("Pixel")
                    || model.equalsIgnoreCase("PRO 6 Plus"))) {
                String manufacturer = Build.MANUFACTURER;
                if (!manufacturer.equalsIgnoreCase("Huawei") && !manufacturer.equalsIgnoreCase("HTC") && !manufacturer.equalsIgnoreCase("Lenovo") && !manufacturer.equalsIgnoreCase("Xiaomi")) {
                    boolean unusedFlag = CommandRequest.modelFlagS;
                }
            }
            CommandRequest.volumeStep = volumeStep;
            // The frame size and encoding computed here later choose headerByte. The version check
            // below may still cap the frame size.
            int frameSize = CommandRequest.computeFrameSize();
            CommandRequest.frameSize = frameSize;
            boolean altEncoding = CommandRequest.computeEncoding();
            CommandRequest.altEncoding = altEncoding;
            // These five models use the DiffNew4K sample mode; all others use NORMAL.
            CommandRequest.sampleMode = (model.equalsIgnoreCase("along82_tb_jb5")
                    || model.equalsIgnoreCase("LT22i")
                    || model.equalsIgnoreCase("MT27i")
                    || model.equalsIgnoreCase("ST25i")
                    || model.equalsIgnoreCase("E2104")) ? com.bbpos.bb03z.h_2.a_2.DiffNew4K : com.bbpos.bb03z.h_2.a_2.NORMAL;
            int blockSize = CommandRequest.computeBlockSize();
            CommandRequest.blockSize = blockSize;
            boolean headerMode = CommandRequest.computeHeaderMode();
            CommandRequest.headerMode = headerMode;
        }
        byte[] version = deviceResponse;
        byte[] minimumVersion = ByteUtil.hexToBytes("070963");
        // Unsigned byte-wise comparison of the device version with the minimum version
        int result = -1;
        if (version != null) {
            int index = 0;
            while (true) {
                if (index >= version.length) {
                    result = 0;
                    break;
                }
                if ((version[index] & 0xff) > (minimumVersion[index] & 0xff)) {
                    result = 1;
                    break;
                }
                if ((version[index] & 0xff) < (minimumVersion[index] & 0xff)) {
                    break;
                }
                index++;
            }
        }
        // This applies after either branch above, including the saved profile. Unless the model is
        // one of the three listed, a reader older than the minimum, or not yet queried, gets a
        // sample rate of 3000.0 and a frame size of at most 4000.
        if (result < 0) {
            String deviceModel = Build.MODEL;
            if (!deviceModel.equalsIgnoreCase("Coolpad8720Q")
                    && !deviceModel.equalsIgnoreCase("8720")
                    && !deviceModel.equalsIgnoreCase("GN9000")) {
                CommandRequest.sampleRate = 3000.0;
                if (CommandRequest.frameSize > 4000) {
                    CommandRequest.frameSize = 4000;
                }
            }
        }
        // Every packet built by the threaded send methods and by ensureDeviceReady starts with
        // this byte. With altEncoding, frame size 2000 gives 3, 4000 gives 1 and any other size
        // gives 17. Without it, the values are 2, 0 and 16.
        if (CommandRequest.altEncoding) {
            int frameSize2 = CommandRequest.frameSize;
            if (frameSize2 == 2000) {
                CommandRequest.headerByte = (byte) 3;
            } else if (frameSize2 == 4000) {
                CommandRequest.headerByte = (byte) 1;
            } else {
                CommandRequest.headerByte = (byte) 17;
            }
        } else {
            int frameSize3 = CommandRequest.frameSize;
            if (frameSize3 == 2000) {
                CommandRequest.headerByte = (byte) 2;
            } else if (frameSize3 == 4000) {
                CommandRequest.headerByte = (byte) 0;
            } else {
                CommandRequest.headerByte = (byte) 16;
            }
        }
        // The transports are told about a change only when the frame size or profile flag differs
        // from the values captured on entry. The null checks cover the first construction, where
        // this runs before the transports exist.
        if (audioTransport != null && previousFrameSize != CommandRequest.frameSize) {
            audioTransport.a();
        }
        if (transportLayer != null && previousProfile != CommandRequest.profileFlag) {
            transportLayer.resetAudioTrack();
        }
    }

    /**
     * Sends the block of firmwareImage at blockIndex, one block per call. For a 500-byte image,
     * the calls send 240, 240 and 20 bytes, and a fourth call finds a negative length and returns.
     * The caller must wait for the worker to advance blockIndex before calling again, or the same
     * block is copied twice.
     */
    public void sendEmvData(final Hashtable<String, Object> data) {
        int length = 240;
        // The last block gets only the remaining bytes: at blockIndex 2 of a 500-byte image, 500 -
        // 480 = 20.
        if ((blockIndex * 240) + 240 > firmwareImage.length) {
            length = firmwareImage.length - (blockIndex * 240);
        }
        if (length <= 0) {
            return;
        }
        // The block is copied on the calling thread with the current blockIndex, before the worker
        // thread starts and increments it.
        final byte[] block = new byte[length];
        System.arraycopy(firmwareImage, blockIndex * 240, block, 0, length);
        final int blockLength = length;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // May block until the reader's version bytes arrive. On false the block is dropped
                // without an error callback from this method.
                if (!ensureDeviceReady()) {
                    return;
                }
                // Driver path: the audio block copied above is not used. Either the caller's table
                // or the whole firmwareImage is passed to deviceDriver.z0.
                if (usingDevice) {
                    if (data != null) {
                        try {
                            // Each enum value is mapped by name onto the driver's matching enum,
                            // replacing the entry in the caller's table in place. A null or
                            // unmatched value leaves the mapped value null; Hashtable rejects null
                            // values, so the put throws and the catch below reports INPUT_INVALID.
                            // A value of the wrong type fails the cast and ends the same way.
                            if (data.containsKey("encryptionMethod")) {
                                com.bbpos.bb03z.l_2.k_2 encryptionMethod = (com.bbpos.bb03z.l_2.k_2) data.get("encryptionMethod");
                                Hashtable<String, Integer> hexLookup = ByteUtil.hexTable;
                                com.bbpos.bbdevice001.f_2.r cipherMethod = null;
                                if (encryptionMethod != null) {
                                    switch (encryptionMethod) {
                                        case ENC_AES_CBC:
                                            cipherMethod = com.bbpos.bbdevice001.f_2.r.AES_CBC;
                                            break;
                                        case ENC_AES_ECB:
                                            cipherMethod = com.bbpos.bbdevice001.f_2.r.AES_ECB;
                                            break;
                                        case ENC_MAC_ANSI_X9_19:
                                            cipherMethod = com.bbpos.bbdevice001.f_2.r.MAC_ANSI_X9_19;
                                            break;
                                        case ENC_MAC_ANSI_X9_9:
                                            cipherMethod = com.bbpos.bbdevice001.f_2.r.MAC_ANSI_X9_9;
                                            break;
                                        case ENC_MAC_METHOD_1:
                                            cipherMethod = com.bbpos.bbdevice001.f_2.r.MAC_METHOD_1;
                                            break;
                                        case ENC_MAC_METHOD_2:
                                            cipherMethod = com.bbpos.bbdevice001.f_2.r.MAC_METHOD_2;
                                            break;
                                        case ENC_TDES_CBC:
                                            cipherMethod = com.bbpos.bbdevice001.f_2.r.TDES_CBC;
                                            break;
                                        case ENC_TDES_ECB:
                                            cipherMethod = com.bbpos.bbdevice001.f_2.r.TDES_ECB;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                data.put("encryptionMethod", cipherMethod);
                            }
                            if (data.containsKey("encryptionKeySource")) {
                                com.bbpos.bb03z.l_2.i_2 keySource = (com.bbpos.bb03z.l_2.i_2) data.get("encryptionKeySource");
                                Hashtable<String, Integer> hexLookup2 = ByteUtil.hexTable;
                                com.bbpos.bbdevice001.f_2.p_2 keySourceType = null;
                                if (keySource != null) {
                                    switch (keySource) {
                                        case KEYSOURCE_BY_DEVICE_16_BYTES:
                                            keySourceType = com.bbpos.bbdevice001.f_2.p_2.BY_DEVICE_16_BYTES_RANDOM_NUMBER;
                                            break;
                                        case KEYSOURCE_BY_DEVICE_8_BYTES:
                                            keySourceType = com.bbpos.bbdevice001.f_2.p_2.BY_DEVICE_8_BYTES_RANDOM_NUMBER;
                                            break;
                                        case KEYSOURCE_BY_DEVICE_AND_SERVER_ENCRYPTED_RANDOM_NUMBERS:
                                            keySourceType = com.bbpos.bbdevice001.f_2.p_2.BOTH;
                                            break;
                                        case KEYSOURCE_BY_SERVER_16_BYTES:
                                            keySourceType = com.bbpos.bbdevice001.f_2.p_2.BY_SERVER_16_BYTES_WORKING_KEY;
                                            break;
                                        case KEYSOURCE_BY_SERVER_8_BYTES:
                                            keySourceType = com.bbpos.bbdevice001.f_2.p_2.BY_SERVER_8_BYTES_WORKING_KEY;
                                            break;
                                        case KEYSOURCE_STORED_IN_DEVICE_16_BYTES:
                                            keySourceType = com.bbpos.bbdevice001.f_2.p_2.STORED_IN_DEVICE_16_BYTES_KEY;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                data.put("encryptionKeySource", keySourceType);
                            }
                            if (data.containsKey("encryptionPaddingMethod")) {
                                com.bbpos.bb03z.l_2.l_3 paddingMethod = (com.bbpos.bb03z.l_2.l_3) data.get("encryptionPaddingMethod");
                                Hashtable<String, Integer> hexLookup3 = ByteUtil.hexTable;
                                com.bbpos.bbdevice001.f_2.s paddingType = null;
                                if (paddingMethod != null) {
                                    switch (paddingMethod) {
                                        case ENC_PKCS7:
                                            paddingType = com.bbpos.bbdevice001.f_2.s.PKCS7;
                                            break;
                                        case ENC_ZERO_PADDING:
                                            paddingType = com.bbpos.bbdevice001.f_2.s.ZERO_PADDING;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                data.put("encryptionPaddingMethod", paddingType);
                            }
                            if (data.containsKey("keyUsage")) {
                                com.bbpos.bb03z.l_2.j_2 keyUsage = (com.bbpos.bb03z.l_2.j_2) data.get("keyUsage");
                                Hashtable<String, Integer> hexLookup4 = ByteUtil.hexTable;
                                com.bbpos.bbdevice001.f_2.q keyUsageType = null;
                                if (keyUsage != null) {
                                    switch (keyUsage) {
                                        case KEYUSAGE_TAK:
                                            keyUsageType = com.bbpos.bbdevice001.f_2.q.TAK;
                                            break;
                                        case KEYUSAGE_TEK:
                                            keyUsageType = com.bbpos.bbdevice001.f_2.q.TEK;
                                            break;
                                        case KEYUSAGE_TPK:
                                            keyUsageType = com.bbpos.bbdevice001.f_2.q.TPK;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                data.put("keyUsage", keyUsageType);
                            }
                            deviceDriver.z0(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            notifyError(com.bbpos.bb03z.l_2.Error.INPUT_INVALID, "");
                        }
                    } else {
                        // With no table from the caller, the whole image goes in a fresh table
                        // under "data".
                        Hashtable<String, Object> hashtable = new Hashtable<>();
                        hashtable.put("data", firmwareImage);
                        deviceDriver.z0(hashtable);
                    }
                    return;
                }
                // The audio packet is headerByte, total block count, one-based block number, then
                // the block bytes. For a 500-byte image, the second call sends headerByte, 3, 2
                // and 240 data bytes. The count and the number are single bytes, so they only fit
                // images of up to 255 blocks.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byteArrayOutputStream.write(CommandRequest.headerByte);
                // Ceiling division: 500 / 240.0 = 2.08, which rounds up to 3 blocks.
                byteArrayOutputStream.write((int) Math.ceil(firmwareImage.length / 240.0d));
                // Pre-increment: blockIndex 0 goes out as block number 1, and it already points at
                // the next block when the next call copies it.
                byteArrayOutputStream.write(++blockIndex);
                byteArrayOutputStream.write(block, 0, blockLength);
                sessionManager.reset();
                // A refused enqueue is reported as DEVICE_BUSY; a successful one returns without
                // waiting for the reader's answer.
                if (!sendCommand(new DataApduCommand((byte) 66, byteArrayOutputStream.toByteArray()))) {
                    notifyError(com.bbpos.bb03z.l_2.Error.DEVICE_BUSY, "");
                }
            }
        }).start();
    }

    /**
     * Stores the reader's version bytes and re-derives the profile, so the minimum-version gate in
     * refreshDeviceProfile now applies to real data. Then it wakes every thread parked in
     * ensureDeviceReady. The field is set before notifyAll, so woken threads see it as non-null.
     */
    public void storeDeviceInfo(byte[] version) {
        deviceResponse = version;
        refreshDeviceProfile(false);
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * Posted rather than called directly, so the listener always runs on mainHandler's thread no
     * matter which thread raises the event. The other notify methods below follow the same
     * pattern.
     */
    public void notifyUiReady() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.H();
            }
        });
    }

    public void notifyCardRemoved() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.z();
            }
        });
    }

    /**
     * Stores the response to hexCommands[commandIndex] and advances. While commands remain, it
     * sends the next one. After the last one, it moves on to the apduCommands batch. With two
     * commands: the first response is stored under apduLengths[0] and the second command is sent.
     * The second response is stored under apduLengths[1], and then the batch starts, or the
     * results are reported at once.
     */
    public void handleBatchResponse(String response) {
        responseTable.put(apduLengths[commandIndex], response);
        if (++commandIndex < hexCommands.length) {
            sendNextCommand();
        }
        // Only after the last command is commandIndex at or beyond the array length. Stepping back
        // one writes the final response again under the same key it was just stored under.
        int index = commandIndex;
        if (index >= hexCommands.length) {
            index--;
            responseTable.put(apduLengths[index], response);
            // A last response that does not end with 9000, the ISO 7816 success status word,
            // reports the table at once instead of starting the batch.
            if (!response.endsWith("9000")) {
                notifyBatchExchangeResult(responseTable);
                return;
            }
            sendNextBatchCommand();
        }
    }

    /**
     * Handles responses from the batch stage. Without apduCommands, the response goes to the
     * listener as a prompt. Otherwise it is stored under apduLengths[commandIndex - 1], so
     * commandIndex must be at least 1. A 9000 ending continues the batch; anything else reports
     * the table.
     */
    public void handleResponse(String response) {
        if (apduCommands == null) {
            notifyPrompt(response);
        } else {
            responseTable.put(apduLengths[commandIndex - 1], response);
            if (!response.endsWith("9000")) {
                notifyBatchExchangeResult(responseTable);
            } else {
                sendNextBatchCommand();
            }
        }
    }

    /**
     * Raised by the send paths when headsetPlugged is false, in place of attempting a send.
     */
    public void notifyNoAudio() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.h();
            }
        });
    }

    /**
     * Guard used before audio-path work. A missing receiver resets the mode to NONE and throws
     * IllegalStateException, so the caller's thread stops there.
     */
    public final void checkSwipeController() {
        if (headsetReceiver == null) {
            this.currentMode = com.bbpos.bb03z.l_2.e_2.NONE;
            throw new IllegalStateException("EmvSwipeController has been deleted already");
        }
    }

    /**
     * The target is the stream maximum minus volumeOffset, for example 15 - 2 = 13. If the first
     * set does not stick, it is retried on mainHandler up to ten times, one second apart, stopping
     * once the stream reports the target.
     */
    public final void setVolumeToMax() {
        final AudioManager audioManager = (AudioManager) appContext.getSystemService("audio");
        String str = Build.MODEL;
        // This model is driven to 0 first, before whichever branch below sets the final volume.
        if (str.equalsIgnoreCase("MI 1SC")) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }
        // Raw-volume models get the same target as the default branch, but only after a 300 ms
        // delay on mainHandler. A set that does not stick hands off to retrySetVolume.
        if (CommandRequest.useRawVolume) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - CommandRequest.volumeOffset;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamMaxVolume, 0);
                    DebugLog.log(new StringBuilder().append("[BBDeviceController] [Audio] setStreamVolume: ").append(streamMaxVolume).append(" (2)").toString());
                    if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != streamMaxVolume) {
                        final int targetVolume = streamMaxVolume;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                retrySetVolume(audioManager, targetVolume, " (3)", 1);
                            }
                        });
                    }
                }
            }, 300L);
        } else if (str.equalsIgnoreCase("vivo S11t")) {
            // For vivo S11t the volume is driven to 0 instead of the maximum, with one posted
            // retry that shows the volume UI if the first set did not stick.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_SHOW_UI);
                    }
                });
            }
        } else {
            // Default branch: sets the target at once. Only if the stream reports a different
            // value does a retry chain start on mainHandler.
            final int streamMaxVolume2 = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - CommandRequest.volumeOffset;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamMaxVolume2, 0);
            DebugLog.log(new StringBuilder().append("[BBDeviceController] [Audio] setStreamVolume: ").append(streamMaxVolume2).append(" (6)").toString());
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != streamMaxVolume2) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        retrySetVolume(audioManager, streamMaxVolume2, " (7)", 1);
                    }
                });
            }
        }
    }

    /**
     * Each call sets the volume with the volume UI shown, then, unless this was attempt 10,
     * re-checks one second later. Calls stop as soon as the stream reports the target. Starting
     * from attempt 1, at most ten sets are made, and the tenth schedules nothing.
     */
    private void retrySetVolume(final AudioManager audioManager, final int targetVolume, final String step, final int attempt) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, AudioManager.FLAG_SHOW_UI);
        DebugLog.log(new StringBuilder().append("[BBDeviceController] [Audio] setStreamVolume: ").append(targetVolume).append(step).toString());
        if (attempt >= 10) {
            return;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != targetVolume) {
                    retrySetVolume(audioManager, targetVolume, step, attempt + 1);
                }
            }
        }, 1000L);
    }

    /**
     * Releases deviceDriver, choosing B1 or D1 by the connection type that u0 reports, then calls
     * v0 and drops the reference. Does nothing if no driver is held.
     */
    public void releaseDevice() {
        if (deviceDriver != null) {
            // Cleared before the teardown calls, so any concurrent send sees the audio path
            // instead of a driver that is being released.
            usingDevice = false;
            if (deviceDriver.u0() == com.bbpos.bbdevice001.f_2.h_2.AUDIO) {
                deviceDriver.B1();
            } else if (deviceDriver.u0() == com.bbpos.bbdevice001.f_2.h_2.USB) {
                deviceDriver.D1();
            }
            deviceDriver.v0();
            deviceDriver = null;
        }
    }

    /**
     * Sends hexCommands[commandIndex] on a worker thread without advancing the index;
     * handleBatchResponse advances it when the response arrives. On the audio path an unplugged
     * headset gets notifyNoAudio and nothing is sent.
     */
    public void sendNextCommand() {
        if (!usingDevice) {
            checkSwipeController();
            // Checked on the calling thread, so an unplugged headset is reported before any thread
            // is started.
            if (!headsetReceiver.headsetPlugged) {
                notifyNoAudio();
                return;
            }
            Object obj = CommandRequest.guard;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!ensureDeviceReady()) {
                    return;
                }
                // Driver path: the whole commandTable goes to an ApduExchangeTask on its own
                // thread over the driver's c_4 channel, unless the branch above reports
                // CMD_NOT_SUPPORT through the driver instead. hexCommands is not used on this
                // path.
                if (usingDevice) {
                    com.bbpos.bbdevice001.f_2 driver = deviceDriver;
                    Hashtable<Integer, String[]> hashtable = commandTable;
                    if (com.bbpos.bbdevice001.f_2.q != null) {
                        driver.v(com.bbpos.bbdevice001.f_2.Error.CMD_NOT_SUPPORT, "");
                    } else {
                        driver.k0();
                        CommandChannel commandChannel = driver.c_4;
                        new Thread(new ApduExchangeTask(commandChannel, hashtable)).start();
                    }
                    return;
                }
                sessionManager.reset();
                // Validated before the packet is built, so a malformed string is reported as
                // INPUT_INVALID and nothing is queued.
                if (!ByteUtil.isHex(hexCommands[commandIndex])) {
                    notifyError(com.bbpos.bb03z.l_2.Error.INPUT_INVALID, "Invalid HEX string");
                    return;
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] bytes = ByteUtil.hexToBytes(hexCommands[commandIndex]);
                // Layout: headerByte, 33, 255, 0, 0, a two-byte big-endian APDU length, then the
                // APDU, under command byte 118. For "00A4040000" (5 bytes), the length bytes are
                // 0x00 and 0x05. APDUs longer than 65535 bytes do not fit the two-byte field.
                byteArrayOutputStream.write(CommandRequest.headerByte);
                byteArrayOutputStream.write(33);
                byteArrayOutputStream.write(255);
                byteArrayOutputStream.write(0);
                byteArrayOutputStream.write(0);
                byteArrayOutputStream.write((bytes.length >> 8) & 255);
                byteArrayOutputStream.write(bytes.length & 255);
                byteArrayOutputStream.write(bytes, 0, bytes.length);
                if (!sendCommand(new DataApduCommand((byte) 118, byteArrayOutputStream.toByteArray()))) {
                    notifyError(com.bbpos.bb03z.l_2.Error.DEVICE_BUSY, "");
                }
            }
        }).start();
    }

    /**
     * Sends the apduCommands entry at batchIndex, one per call. handleResponse calls it again
     * after each 9000 response. Once the tables are missing or batchIndex reaches the end, the
     * collected responseTable is reported instead.
     */
    public void sendNextBatchCommand() {
        if (commandTable == null || apduCommands == null || batchIndex >= apduCommands.length) {
            notifyBatchExchangeResult(responseTable);
            return;
        }
        // Same headset guard as sendNextCommand. This method has no driver branch of its own, so
        // it frames an audio packet even when usingDevice is true.
        if (!usingDevice) {
            checkSwipeController();
            if (!headsetReceiver.headsetPlugged) {
                notifyNoAudio();
                return;
            }
            Object obj = CommandRequest.guard;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!ensureDeviceReady()) {
                    return;
                }
                sessionManager.reset();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                if (!ByteUtil.isHex(apduCommands[batchIndex])) {
                    notifyError(com.bbpos.bb03z.l_2.Error.INPUT_INVALID, "Invalid HEX string");
                    return;
                }
                byte[] bytes = ByteUtil.hexToBytes(apduCommands[batchIndex]);
                // Advanced before the packet is queued, so a busy transport still consumes the
                // entry. An invalid hex string returns before this line, so batchIndex stays on
                // that entry.
                batchIndex++;
                byteArrayOutputStream.write(CommandRequest.headerByte);
                // Same layout as in sendNextCommand, except that the second byte is 27 instead of
                // 33.
                byteArrayOutputStream.write(27);
                byteArrayOutputStream.write(255);
                byteArrayOutputStream.write(0);
                byteArrayOutputStream.write(0);
                byteArrayOutputStream.write((bytes.length >> 8) & 255);
                byteArrayOutputStream.write(bytes.length & 255);
                byteArrayOutputStream.write(bytes, 0, bytes.length);
                if (!sendCommand(new DataApduCommand((byte) 118, byteArrayOutputStream.toByteArray()))) {
                    notifyError(com.bbpos.bb03z.l_2.Error.DEVICE_BUSY, "");
                }
            }
        }).start();
    }

    /**
     * Returns true once the reader's version bytes are known. If they are not yet known, it sends
     * the query whose answer storeDeviceInfo stores, then parks the calling worker thread until
     * woken. It must not run on mainHandler's thread.
     */
    public boolean ensureDeviceReady() {
        if (deviceResponse == null) {
            // The query is sent while holding lock. storeDeviceInfo needs the same lock to notify,
            // so an answer cannot be signalled in the gap between sending and waiting.
            synchronized (lock) {
                // A refused enqueue reports DEVICE_BUSY and returns false without waiting.
                if (!sendCommand(new DataApduCommand((byte) 80, new byte[]{CommandRequest.headerByte, 0, -6}))) {
                    notifyError(com.bbpos.bb03z.l_2.Error.DEVICE_BUSY, "");
                    return false;
                }
                try {
                    // Waits with no timeout, until storeDeviceInfo or a COMM_ERROR calls
                    // notifyAll. An interrupt or a COMM_ERROR wakeup leaves deviceResponse null,
                    // so the method returns false.
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }
        }
        return deviceResponse != null;
    }

    public void notifyDeviceDetected(final boolean flag) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDeviceHere(flag);
            }
        });
    }

    public void notifyPowerDown() {
        Object obj = CommandRequest.guard;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPowerDown();
            }
        });
    }

    public void notifyClearDisplay() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestClearDisplay();
            }
        });
    }

    public void notifyFinalConfirm() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFinalConfirm();
            }
        });
    }

    public void notifyOnlineProcess(final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestOnlineProcess(data);
            }
        });
    }

    public void notifyApplicationList(final ArrayList<String> appList) {
        String message = "[EmvSwipe] [onRequestSelectApplication] appList : " + appList;
        appList.size();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestSelectApplication(appList);
            }
        });
    }

    /**
     * With an amount already pending, a plugged headset starts a TransactionRequest thread and an
     * unplugged one gets notifyNoAudio. Without an amount, the listener is asked to set one. This
     * path reads headsetReceiver without the checkSwipeController guard.
     */
    public void requestAmount() {
        if (pendingAmount != null) {
            if (!headsetReceiver.headsetPlugged) {
                notifyNoAudio();
            } else {
                Object obj = CommandRequest.guard;
                new Thread(new TransactionRequest(this)).start();
            }
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestSetAmount();
                }
            });
        }
    }

    public void notifyRequestTerminalTime() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestTerminalTime();
            }
        });
    }

    public void notifyBatchData(final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnBatchData(data);
            }
        });
    }

    public void notifyCapkList(final List<Capk> capkList) {
        String message = "[EmvSwipe] [onReturnCAPKList] capkList : " + capkList;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnCAPKList(capkList);
            }
        });
    }

    public void notifyCheckCardResult(final com.bbpos.bb03z.l_2.CheckCardResult status, final Hashtable<String, String> map) {
        String message = "[EmvSwipe] [onReturnCheckCardResult] cardStatus : " + status + ", decodeData : " + map;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.E(status, map);
            }
        });
    }

    public void notifyCapkLocation(final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnCAPKLocation(data);
            }
        });
    }

    /**
     * Before the error reaches the listener, a COMM_ERROR clears the transport's current entry and
     * releases any thread blocked in ensureDeviceReady. The OTA controller is then called only
     * while the l_2.c_4 flag is set.
     */
    public void notifyError(final com.bbpos.bb03z.l_2.Error errorState, final String errorMessage) {
        String message = "[EmvSwipe] [onError] errorState : " + errorState + ", errorMessage : " + errorMessage;
        // Clearing comes before the wakeup, so a woken ensureDeviceReady sees deviceResponse still
        // null and returns false instead of waiting forever.
        if (errorState == com.bbpos.bb03z.l_2.Error.COMM_ERROR) {
            transportLayer.clearCurrent();
            synchronized (lock) {
                lock.notifyAll();
            }
        }
        // Five error kinds lead to the OTA call with an empty message. CMD_NOT_AVAILABLE and
        // TIMEOUT lead to it with their own messages. Any throwable from the call is ignored, so
        // the listener still hears of the error.
        if (com.bbpos.bb03z.l_2.c_4 && (errorState == com.bbpos.bb03z.l_2.Error.COMM_ERROR || errorState == com.bbpos.bb03z.l_2.Error.CRC_ERROR || errorState == com.bbpos.bb03z.l_2.Error.DEVICE_BUSY || errorState == com.bbpos.bb03z.l_2.Error.INPUT_INVALID || errorState == com.bbpos.bb03z.l_2.Error.UNKNOWN)) {
            try {
                BBDeviceOTAController.e(null, null).f(true, "");
            } catch (Throwable th) {
            }
        }
        if (errorState == com.bbpos.bb03z.l_2.Error.CMD_NOT_AVAILABLE && com.bbpos.bb03z.l_2.c_4) {
            try {
                BBDeviceOTAController.e(null, null).f(true, "Device cannot support OTA");
            } catch (Throwable th2) {
            }
        }
        if (errorState == com.bbpos.bb03z.l_2.Error.TIMEOUT && com.bbpos.bb03z.l_2.c_4) {
            try {
                BBDeviceOTAController.e(null, null).f(true, "Device timeout");
            } catch (Throwable th3) {
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.w(errorState, errorMessage);
            }
        });
    }

    public void notifyCancelCheckCard(final boolean isSuccess) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnCancelCheckCardResult(isSuccess);
            }
        });
    }

    public void onFelicaDataResult(com.bbpos.bb03z.l_2.n_2 status, String data) {
        String message = "[EmvSwipe] [onReturnFelicaCardDataResult] nfcDataExchangeStatus : " + status + ", result : " + data;
    }

    public void notifyDeviceInfo(final Hashtable<String, String> info) {
        String message = "[EmvSwipe] [onReturnDeviceInfo] deviceInfoTable : " + info;
        Object obj = CommandRequest.guard;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnDeviceInfo(info);
            }
        });
    }

    public void onNfcDataResult(com.bbpos.bb03z.l_2.n_2 status, String data, int len) {
        String message = "[EmvSwipe] [onReturnNfcDataResult] nfcDataExchangeStatus : " + status + ", data : " + data
                + ", dataLength : " + len;
    }

    public void notifyEmvCardData(final boolean isSuccess, final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnEmvCardDataResult(isSuccess, data);
            }
        });
    }

    /**
     * Forwards to notifyEmvStartResult with an empty data string.
     */
    public void notifyEmvStart(com.bbpos.bb03z.l_2.s result) {
        String message = "[EmvSwipe] [onReturnStartEmvResult] result : " + result;
        notifyEmvStartResult(result, "");
    }

    public void notifyEmvReport(final String tlv) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnEmvReport(tlv);
            }
        });
    }

    public void notifyEmvStartResult(final com.bbpos.bb03z.l_2.s result, final String data) {
        String message = "[EmvSwipe] [onReturnStartEmvResult] result : " + result + ", ksn : " + data;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.t(result, data);
            }
        });
    }

    public void notifyEmvReportList(final Hashtable<String, String> data) {
        String message = "[EmvSwipe] [onReturnEmvReportList] data : " + data;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnEmvReportList(data);
            }
        });
    }

    public void notifyTerminalSetting(final com.bbpos.bb03z.l_2.TerminalSettingStatus status, final String data) {
        String message = "[EmvSwipe] [onReturnReadTerminalSettingResult] terminalSettingStatus : " + status + ", value : " + data;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.s(status, data);
            }
        });
    }

    public void notifyEncryptDataResult(final boolean isSuccess, final Hashtable<String, String> data) {
        String message = "[EmvSwipe] [onReturnEncryptDataResult] isSuccess : " + isSuccess + ", data : " + data;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnEncryptDataResult(isSuccess, data);
            }
        });
    }

    public void notifyBatchExchangeResult(final Hashtable<Integer, String> data) {
        String message = "[EmvSwipe] [onReturnViposBatchExchangeApduResult] data : " + data;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.f(data);
            }
        });
    }

    public void notifyEncryptPinResult(final boolean isSuccess, final Hashtable<String, String> data) {
        String message = "[EmvSwipe] [onReturnEncryptPinResult] isSuccess : " + isSuccess + ", data : " + data;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnEncryptPinResult(isSuccess, data);
            }
        });
    }

    public void notifyIccData(final boolean isSuccess, final String iccCardStatus, final int iccAtrLength) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.J(isSuccess, iccCardStatus, iccAtrLength);
            }
        });
    }

    public void notifyPowerOffIcc(final boolean isSuccess) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnPowerOffIccResult(isSuccess);
            }
        });
    }

    /**
     * Zeroes audioTransport.h and clears sendingPending and headsetUnplugged before queueing.
     * Returns the enqueue result, which every caller in this class except sendStatusByte turns
     * into DEVICE_BUSY when it is false.
     */
    public boolean sendCommand(DataApduCommand cmd) {
        audioTransport.h = 0;
        sendingPending = false;
        headsetUnplugged = false;
        return transportLayer.enqueue(cmd);
    }

    public void notifyPowerOnIcc(final boolean isSuccess, final String iccAtr, final String ksn, final int iccAtrLength) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnPowerOnIccResult(isSuccess, iccAtr, ksn, iccAtrLength);
            }
        });
    }

    /**
     * Queues the status byte with -14 directly on the transport. Unlike sendCommand, it leaves the
     * flags untouched and ignores the enqueue result.
     */
    public void sendStatusByte(byte status) {
        transportLayer.enqueue(new KeyedApduCommand(status, (byte) -14));
    }

    public void notifyReversalData(final String tlv) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnReversalData(tlv);
            }
        });
    }

    public void notifyCapkDetail(final Capk capk) {
        String message = "[EmvSwipe] [onReturnCAPKDetail] capk : " + capk;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.u(capk);
            }
        });
    }

    public void notifyUpdateCapkResult(final boolean isSuccess) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnUpdateCAPKResult(isSuccess);
            }
        });
    }

    public void notifyBatteryLow(final com.bbpos.bb03z.l_2.BatteryStatus batteryLevel) {
        String message = "[EmvSwipe] [onBatteryLow] batteryStatus : " + batteryLevel;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.C(batteryLevel);
            }
        });
    }

    /**
     * Allowed only from NONE; any other mode gets INVALID_FUNCTION_IN_CURRENT_MODE. The mode is
     * set to AUDIO before branching, so a failure in the audio branch has to set it back to NONE.
     */
    public void startAudio() {
        if (currentMode == com.bbpos.bb03z.l_2.e_2.NONE) {
            this.currentMode = com.bbpos.bb03z.l_2.e_2.AUDIO;
            if (usingDevice) {
                deviceDriver.A1();
                return;
            }
            // If this guard throws, it sets the mode back to NONE itself before throwing.
            checkSwipeController();
            transportLayer.startSession();
            try {
                // If the audio transport fails to start, the session started just above is
                // stopped, the mode returns to NONE and FAIL_TO_START_AUDIO is reported.
                audioTransport.b();
            } catch (Exception e) {
                transportLayer.stopSession();
                this.currentMode = com.bbpos.bb03z.l_2.e_2.NONE;
                notifyError(com.bbpos.bb03z.l_2.Error.FAIL_TO_START_AUDIO, "");
            }
        } else {
            notifyError(com.bbpos.bb03z.l_2.Error.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }
    }

    public void notifyWaitingForCard(final com.bbpos.bb03z.l_2.CheckCardMode checkCardMode) {
        String message = "[EmvSwipe] [onWaitingForCard] checkCardMode : " + checkCardMode;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.I(checkCardMode);
            }
        });
    }

    /**
     * Allowed only in AUDIO mode. The driver path always returns to NONE. The audio path stops the
     * session and the audio transport, and returns to NONE only while audioStarted is false.
     */
    public void stopAudio() {
        if (currentMode == com.bbpos.bb03z.l_2.e_2.AUDIO) {
            if (!audioStarted && com.bbpos.bb03z.l_2.c_4) {
                try {
                    BBDeviceOTAController.e(null, null).f(true, "");
                } catch (Throwable th) {
                }
            }
            if (usingDevice) {
                deviceDriver.B1();
                this.currentMode = com.bbpos.bb03z.l_2.e_2.NONE;
                return;
            }
            checkSwipeController();
            transportLayer.stopSession();
            audioTransport.c();
            Object obj = CommandRequest.guard;
            if (!audioStarted) {
                this.currentMode = com.bbpos.bb03z.l_2.e_2.NONE;
            }
            return;
        }
        notifyError(com.bbpos.bb03z.l_2.Error.INVALID_FUNCTION_IN_CURRENT_MODE, "");
    }

    public void notifyDisplayText(final com.bbpos.bb03z.l_2.DisplayText text) {
        String message = "[EmvSwipe] [onRequestDisplayText] displayText : " + text;
        // ENTER_AMOUNT and ENTER_PIN are not forwarded; every other text reaches the listener.
        if (text != com.bbpos.bb03z.l_2.DisplayText.ENTER_AMOUNT && text != com.bbpos.bb03z.l_2.DisplayText.ENTER_PIN) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.y(text);
                }
            });
        }
    }

    public void notifyTerminalUpdate(final com.bbpos.bb03z.l_2.TerminalSettingStatus status) {
        String message = "[EmvSwipe] [onReturnUpdateTerminalSettingResult] terminalSettingStatus : " + status;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.B(status);
            }
        });
    }

    public void notifyTransactionResult(final com.bbpos.bb03z.l_2.TransactionResult result, final Hashtable<String, String> data) {
        String message = "[EmvSwipe] [onReturnTransactionResult] transResult : " + result + ", data : " + data;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.A(result, data);
            }
        });
    }

    /**
     * Forwards to notifyCheckCardResult with no decode data, so the listener receives a null map.
     */
    public void notifyCheckCard(com.bbpos.bb03z.l_2.CheckCardResult status) {
        String message = "[EmvSwipe] [onReturnCheckCardResult] cardStatus : " + status;
        notifyCheckCardResult(status, null);
    }

    public void notifyKsn(final Hashtable<String, String> ksnTable) {
        String message = "[EmvSwipe] [onReturnKsn] ksnTable : " + ksnTable;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.q(ksnTable);
            }
        });
    }

    public void notifyPrompt(final String msgEnglish) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.j(msgEnglish);
            }
        });
    }

    public void notifyPinEntry(final String pinHex) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.v(pinHex);
            }
        });
    }

    public void notifyConfirmation(final String responseHex) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.x(responseHex);
            }
        });
    }

    public void notifyMessage(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.m(message);
            }
        });
    }

    /**
     * Sends the block of otaImage at blockIndex, chunked like sendEmvData but under command byte
     * 104. With a driver attached it reports CMD_NOT_AVAILABLE instead of sending.
     */
    public void sendOtaChunk() {
        int length = 240;
        if ((blockIndex * 240) + 240 > otaImage.length) {
            length = otaImage.length - (blockIndex * 240);
        }
        if (length <= 0) {
            return;
        }
        final byte[] block = new byte[length];
        System.arraycopy(otaImage, blockIndex * 240, block, 0, length);
        final int blockLength = length;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!ensureDeviceReady()) {
                    return;
                }
                if (usingDevice) {
                    notifyError(com.bbpos.bb03z.l_2.Error.CMD_NOT_AVAILABLE, "");
                    return;
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byteArrayOutputStream.write(CommandRequest.headerByte);
                // The block count and one-based block number follow the same rules and one-byte
                // limits as in sendEmvData.
                byteArrayOutputStream.write((int) Math.ceil(otaImage.length / 240.0d));
                byteArrayOutputStream.write(++blockIndex);
                byteArrayOutputStream.write(block, 0, blockLength);
                sessionManager.reset();
                if (!sendCommand(new DataApduCommand((byte) 104, byteArrayOutputStream.toByteArray()))) {
                    notifyError(com.bbpos.bb03z.l_2.Error.DEVICE_BUSY, "");
                }
            }
        }).start();
    }

    public void notifyDataString(final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.D(data);
            }
        });
    }

    public void onAudioChanged(boolean enabled) {
    }

    public void onNfcStatus(boolean isSuccess, String data, int length) {
    }

    /**
     * Reacts to HEADSET_PLUG broadcasts for the controller it was built with. On unplug it stops
     * the driver, forgets the version bytes and lowers the volume. On plug it re-derives the
     * profile and raises the volume.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        /**
         * True only when the last broadcast reported both a plugged state and a microphone; the
         * send paths check it before sending.
         */
        public boolean headsetPlugged = false;
        /**
         * Set to true on any HEADSET_PLUG broadcast, whatever the reported state.
         */
        public boolean microphoneAvailable = false;
        public EmvSwipeController controller;

        public HeadsetPlugReceiver(EmvSwipeController controller) {
            this.controller = controller;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            com.bbpos.bb03z.l_2.e_2 mode = controller.currentMode;
            // Plug events arriving in any mode other than AUDIO or NONE are ignored entirely,
            // including the volume changes.
            if (mode != com.bbpos.bb03z.l_2.e_2.AUDIO && mode != com.bbpos.bb03z.l_2.e_2.NONE) {
                return;
            }
            if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                this.microphoneAvailable = true;
                // A headset without a microphone counts as unplugged, just as a state of 0 does.
                if (intent.getExtras().getInt("state") == 0 || intent.getExtras().getInt("microphone") == 0) {
                    this.headsetPlugged = false;
                } else {
                    this.headsetPlugged = true;
                }
                final AudioManager audioManager = (AudioManager) context.getSystemService("audio");
                if (!this.headsetPlugged) {
                    // headsetMode gates the early clearing and the unplug notification. The
                    // teardown below runs either way.
                    if (headsetMode) {
                        if (com.bbpos.bb03z.l_2.c_4) {
                            try {
                                BBDeviceOTAController.e(null, null).f(true, "");
                            } catch (Throwable th) {
                            }
                        }
                        transportLayer.clearCurrent();
                        mainHandler.post(new HeadsetUnpluggedNotifier(controller));
                    }
                    // The driver is released here as in releaseDevice. If it was an audio
                    // connection, the controller goes back through startAudio. Since usingDevice
                    // is now false, startAudio takes the audio transport path.
                    if (usingDevice) {
                        com.bbpos.bbdevice001.f_2.h_2 connectionType = deviceDriver.u0();
                        usingDevice = false;
                        deviceDriver.B1();
                        deviceDriver.v0();
                        deviceDriver = null;
                        if (connectionType == com.bbpos.bbdevice001.f_2.h_2.AUDIO) {
                            controller.currentMode = com.bbpos.bb03z.l_2.e_2.NONE;
                            controller.startAudio();
                        }
                    }
                    // Forgetting the version bytes makes the next threaded send re-query the
                    // reader through ensureDeviceReady. A different reader may be plugged in next.
                    deviceResponse = null;
                    if (!usingDevice) {
                        controller.checkSwipeController();
                    }
                    headsetUnplugged = true;
                    transportLayer.clearCurrent();
                    Object obj = CommandRequest.guard;
                    // Raw-volume models are zeroed on a separate thread after a 300 ms sleep. vivo
                    // S11t is set to its maximum. Every other model is zeroed at once. Each branch
                    // returns, so the plug path below never runs on unplug.
                    if (CommandRequest.useRawVolume) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(300L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                                DebugLog.log("[BBDeviceController] [Audio] setStreamVolume: 0 (1)");
                            }
                        }).start();
                        return;
                    }
                    if (Build.MODEL.equalsIgnoreCase("vivo S11t")) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        return;
                    } else {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                        DebugLog.log("[BBDeviceController] [Audio] setStreamVolume: 0 (3)");
                        return;
                    }
                }
                // Plugged: the profile is re-derived first, so the volume target and the audio
                // parameters match the current version bytes.
                controller.refreshDeviceProfile(false);
                if (headsetMode) {
                    mainHandler.post(new HeadsetPluggedNotifier(controller));
                }
                String model = Build.MODEL;
                // These models need the audio recording restarted after plugging in
                if (model.equalsIgnoreCase("DROID Pro")
                        || model.equalsIgnoreCase("DROID2")
                        || model.equalsIgnoreCase("DROIDX")
                        || model.equalsIgnoreCase("MB612")
                        || model.equalsIgnoreCase("ME525+")) {
                    // The restart happens only when audioTransport.e is set. There is a 200 ms gap
                    // between stopping and starting, and a failure to start again is ignored.
                    if (audioTransport.e) {
                        audioTransport.c();
                        try {
                            Thread.sleep(200L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        try {
                            audioTransport.b();
                        } catch (Exception e2) {
                        }
                    }
                }
                // Runs last, after any restart above, so the volume is raised once the audio path
                // is back up.
                controller.setVolumeToMax();
            }
        }
    }
}
