package app.emv;

import android.content.Context;

/**
 * The audio link's tuning values and the objects the driver's tasks share, held as statics.
 * EmvSwipeController.refreshDeviceProfile fills the values and its constructor sets the shared
 * objects. The per-phone tables behind the modelFlag fields and the compute methods are not in
 * the code: the flags stay false (no model beyond those the controller names) and each compute
 * method keeps the value already held.
 */
public class CommandRequest {
    public static final Object guard = new Object();

    public static EmvSwipeController controller;
    public static AudioTransport audioTransport;
    public static com.bbpos.bb03z.n_2 packetReader;
    public static Context appContext;

    public static boolean useProfile;
    public static boolean profileFlag;
    public static double sampleRate;
    public static int inputGain;
    public static int volumeOffset;
    public static boolean useRawVolume;
    public static int bufferDelay;
    public static int volumeStep;
    public static int frameSize;
    public static boolean altEncoding;
    public static com.bbpos.bb03z.h_2.a_2 sampleMode = com.bbpos.bb03z.h_2.a_2.NORMAL;
    public static int blockSize;
    public static boolean headerMode;
    public static byte headerByte;

    public static boolean savedProfileFlag;
    public static double savedSampleRate;
    public static int savedInputGain;
    public static int savedVolumeOffset;
    public static int savedBufferDelay;
    public static int savedVolumeStep;
    public static int savedFrameSize;
    public static boolean savedAltEncoding;
    public static com.bbpos.bb03z.h_2.a_2 savedSampleMode = com.bbpos.bb03z.h_2.a_2.NORMAL;
    public static int savedBlockSize;
    public static boolean savedHeaderMode;

    // frame lengths and lead-in (in samples) that SwipeSupport.encodeToAudio reads
    public static int preambleLength;
    public static int postambleLength;
    public static int leadIn;
    // the last configuration handed to the reader; StartAudioTask passes it on to the driver
    public static String lastConfig = "";

    public static boolean modelFlagA0, modelFlagM, modelFlagN, modelFlagP, modelFlagQ, modelFlagR,
            modelFlagS, modelFlagT, modelFlagU, modelFlagV, modelFlagW, modelFlagX;

    public static int computeMode() {
        return volumeOffset;
    }

    public static int computeFrameSize() {
        return frameSize;
    }

    public static boolean computeEncoding() {
        return altEncoding;
    }

    public static int computeBlockSize() {
        return blockSize;
    }

    public static boolean computeHeaderMode() {
        return headerMode;
    }
}
