/*
 * Decrypts a hex configuration payload, checks it, and applies the decoded audio-link settings to
 * the shared static state in AckNotifier. The key is assembled, the payload is decrypted and its
 * padding stripped, and the text is split into eleven comma-separated fields. Each value is stored
 * in both a saved field and a live field. In audio mode the output volume, mode code and channel
 * are then reset. Any decryption, padding or parse failure reports INPUT_INVALID and leaves the
 * stored state unchanged.
 */
package app.emv;

import android.content.Context;
import android.media.AudioManager;

public class ParseResultTask implements Runnable {

    private final String payload;

    /**
     * The controller argument is not kept; errors go through AckNotifier.controller instead.
     */
    public ParseResultTask(EmvSwipeController paramEmvSwipeController, String paramString) {
        this.payload = paramString;
    }

    @Override // Runnable
    public void run() {
        String payload = this.payload;
        Object lock = AckNotifier.lock;
        // The 24-byte 3DES key is assembled from three pairs of XOR-combined fragments.
        byte[] key = new byte[24];
        byte[] keyData = TripleDesUtil.KEY_DATA;
        byte[] keyMask = AckNotifier.keyMask;
        key[0] = (byte) (keyData[0] ^ keyMask[0]);
        key[1] = (byte) (keyData[1] ^ keyMask[1]);
        key[2] = (byte) (keyData[2] ^ keyMask[2]);
        key[3] = (byte) (keyData[3] ^ keyMask[3]);
        key[4] = (byte) (keyData[4] ^ keyMask[4]);
        key[5] = (byte) (keyData[5] ^ keyMask[5]);
        key[6] = (byte) (keyData[6] ^ keyMask[6]);
        key[7] = (byte) (keyData[7] ^ keyMask[7]);
        byte[] keyB = KeyedApduCommand.KEY_B;
        byte[] decoderMask = AudioDecoder.keyMask;
        key[8] = (byte) (keyB[0] ^ decoderMask[0]);
        key[9] = (byte) (keyB[1] ^ decoderMask[1]);
        key[10] = (byte) (keyB[2] ^ decoderMask[2]);
        key[11] = (byte) (keyB[3] ^ decoderMask[3]);
        key[12] = (byte) (keyB[4] ^ decoderMask[4]);
        key[13] = (byte) (keyB[5] ^ decoderMask[5]);
        key[14] = (byte) (keyB[6] ^ decoderMask[6]);
        key[15] = (byte) (keyB[7] ^ decoderMask[7]);
        byte[] checkBytes = Frame.checkBytes;
        byte[] headerMask = DataApduCommand.HEADER_MASK;
        key[16] = (byte) (checkBytes[0] ^ headerMask[0]);
        key[17] = (byte) (checkBytes[1] ^ headerMask[1]);
        key[18] = (byte) (checkBytes[2] ^ headerMask[2]);
        key[19] = (byte) (checkBytes[3] ^ headerMask[3]);
        key[20] = (byte) (checkBytes[4] ^ headerMask[4]);
        key[21] = (byte) (checkBytes[5] ^ headerMask[5]);
        key[22] = (byte) (checkBytes[6] ^ headerMask[6]);
        key[23] = (byte) (checkBytes[7] ^ headerMask[7]);
        String deviceMessage;
        try {
            byte[] seed = SwipeSupport.SEED;
            String hexString = ByteUtil.toHex(key);
            // encryptHex runs decryptDes and returns the result as lowercase hex. On cipher
            // failure it returns null, so the next line throws and the catch below reports
            // INPUT_INVALID.
            String decrypt = TripleDesUtil.encryptHex(payload, hexString);
            // Drops the first 16 hex characters, which is the first 8-byte block of the decrypted
            // output.
            decrypt = decrypt.substring(16);
            // The last two hex characters are parsed as a decimal number giving the count of
            // padding bytes. For example, a tail of "04" removes 8 hex characters. A tail such as
            // "0a" is not decimal, so it throws and is reported as invalid.
            int paddingLength = Integer.parseInt(decrypt.substring(decrypt.length() - 2, decrypt.length()));
            // Padding longer than one 8-byte block is rejected. A value of zero strips nothing.
            if (paddingLength > 8) {
                AckNotifier.controller.notifyError(com.bbpos.bb03z.l_2.Error.INPUT_INVALID, "");
                return;
            }
            decrypt = decrypt.substring(0, decrypt.length() - paddingLength * 2);
            // The remaining hex is converted to bytes and decoded with the platform default
            // charset.
            deviceMessage = new String(ByteUtil.fromHex(decrypt));
        } catch (Exception e) {
            AckNotifier.controller.notifyError(com.bbpos.bb03z.l_2.Error.INPUT_INVALID, "");
            return;
        }
        String[] deviceMessages = deviceMessage.split(",");

        // At least 11 fields are needed. Any extra fields are ignored.
        if (deviceMessages.length < 11) {
            AckNotifier.controller.notifyError(com.bbpos.bb03z.l_2.Error.INPUT_INVALID, "");
        } else {
            boolean invertSignal;
            double sampleRate;
            int volumeOffset, inputGain, preambleLength, postambleLength, leadIn, baudRate, threshold;
            boolean differential;
            com.bbpos.bb03z.h_2.a_2 readMode;
            try {
                // Fields 0 and 2 are flags that accept only 0 or 1. Any other number aborts with
                // INPUT_INVALID.
                if (Integer.parseInt(deviceMessages[0]) == 0) invertSignal = false;
                else if (Integer.parseInt(deviceMessages[0]) == 1) invertSignal = true;
                else {
                    AckNotifier.controller.notifyError(com.bbpos.bb03z.l_2.Error.INPUT_INVALID, "");
                    return;
                }
                volumeOffset = Integer.parseInt(deviceMessages[1]);
                if (Integer.parseInt(deviceMessages[2]) == 0) differential = false;
                else if (Integer.parseInt(deviceMessages[2]) == 1) differential = true;
                else {
                    AckNotifier.controller.notifyError(com.bbpos.bb03z.l_2.Error.INPUT_INVALID, "");
                    return;
                }
                inputGain = Integer.parseInt(deviceMessages[3]);
                preambleLength = Integer.parseInt(deviceMessages[4]);
                postambleLength = Integer.parseInt(deviceMessages[5]);
                sampleRate = Double.parseDouble(deviceMessages[6]);
                leadIn = Integer.parseInt(deviceMessages[7]);
                baudRate = Integer.parseInt(deviceMessages[8]);
                // An unrecognized read-mode name falls back to NORMAL instead of failing.
                if (deviceMessages[9].equals("NORMAL")) readMode = com.bbpos.bb03z.h_2.a_2.NORMAL;
                else if (deviceMessages[9].equals("DiffNew2K")) readMode = com.bbpos.bb03z.h_2.a_2.DiffNew2K;
                else if (deviceMessages[9].equals("DiffNew4K")) readMode = com.bbpos.bb03z.h_2.a_2.DiffNew4K;
                else readMode = com.bbpos.bb03z.h_2.a_2.NORMAL;
                threshold = Integer.parseInt(deviceMessages[10]);
            } catch (Exception e2) {
                AckNotifier.controller.notifyError(com.bbpos.bb03z.l_2.Error.INPUT_INVALID, "");
                return;
            }
            // Each setting is written to a saved copy and a live copy, and volumeAdjusted is
            // cleared. Nothing is written until all eleven fields have parsed.
            AckNotifier.savedInvertSignal = invertSignal;
            AckNotifier.invertSignal = invertSignal;
            AckNotifier.savedSampleRate = sampleRate;
            AckNotifier.sampleRate = sampleRate;
            AckNotifier.savedLeadIn = leadIn;
            AckNotifier.leadIn = leadIn;
            AckNotifier.savedVolumeOffset = volumeOffset;
            AckNotifier.volumeOffset = volumeOffset;
            AckNotifier.volumeAdjusted = false;
            AckNotifier.savedPreambleLength = preambleLength;
            AckNotifier.preambleLength = preambleLength;
            AckNotifier.savedPostambleLength = postambleLength;
            AckNotifier.postambleLength = postambleLength;
            AckNotifier.savedBaudRate = baudRate;
            AckNotifier.baudRate = baudRate;
            AckNotifier.savedDifferential = differential;
            AckNotifier.differential = differential;
            AckNotifier.savedReadMode = readMode;
            AckNotifier.readMode = readMode;
            AckNotifier.savedThreshold = threshold;
            AckNotifier.threshold = threshold;
            AckNotifier.savedInputGain = inputGain;
            AckNotifier.inputGain = inputGain;
            // The audio hardware is reconfigured only when the controller is not in device mode.
            if (!EmvSwipeController.usingDevice) {
                AudioManager audioManager = (AudioManager) AckNotifier.context.getSystemService(Context.AUDIO_SERVICE);
                int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // The music stream is set below its maximum by the offset. For example, a maximum
                // of 15 and an offset of 3 gives a volume of 12.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamMaxVolume - AckNotifier.volumeOffset, 0);
                AckNotifier.output.reset();
                // The mode code depends on differential and baud rate. Differential gives 3 at
                // 2000, 1 at 4000 and 17 otherwise. Non-differential gives 2, 0 and 16 for the
                // same cases.
                if (AckNotifier.differential) {
                    if (AckNotifier.baudRate == 2000) AckNotifier.modeCode = 3;
                    else if (AckNotifier.baudRate == 4000) AckNotifier.modeCode = 1;
                    else AckNotifier.modeCode = 17;
                } else {
                    if (AckNotifier.baudRate == 2000) AckNotifier.modeCode = 2;
                    else if (AckNotifier.baudRate == 4000) AckNotifier.modeCode = 0;
                    else AckNotifier.modeCode = 16;
                }
                // The channel is closed, reopened and started, with a 200 ms pause after each
                // step. Any exception from start is swallowed.
                AckNotifier.channel.close();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e3) {
                    e3.printStackTrace();
                }
                AckNotifier.channel.open();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e4) {
                    e4.printStackTrace();
                }
                Object controllerLock = EmvSwipeController.lock;
                try {
                    AckNotifier.channel.start();
                } catch (Exception ignored) {
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e5) {
                    e5.printStackTrace();
                }
            }

            // The raw encrypted payload, not the decoded text, is kept as the last configuration.
            // The configured flag is set only after a successful parse.
            AckNotifier.lastConfig = payload;
            AckNotifier.configured = true;
        }
    }
}
