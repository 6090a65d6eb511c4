/*
 * Holds hex conversion helpers and builds the audio waveform for outgoing bytes. The waveform's
 * preamble, postamble, sample rate and lead-in come from the shared CommandRequest settings.
 */
package app.emv;

import java.util.Hashtable;

public class SwipeSupport {

    public static final byte SEED[] = {0, 0, 0, 0};
    public static EmvSwipeController device;

    static {
        "0123456789ABCDEF".toCharArray();
    }

    public static String toHexByte(byte input) {
        Hashtable<String, Integer> table = ByteUtil.hexTable;
        // Adding 0x100 forces three hex digits and the first is then dropped. For example, 0x0a
        // becomes 266, then "10a", then "0a". The hexTable read is not used.
        return Integer.toString((input & 0xff) + 0x100, 16).substring(1);
    }
    public static String toHexString(byte[] I) {
        return ByteUtil.toHex(I);
    }
    public static byte[] fromHexString(String I) {
        return ByteUtil.fromHex(I);
    }

    public static byte[] encodeToAudio(byte[] input) {
        // The preamble setting is doubled while the postamble is used as is.
        int a = CommandRequest.preambleLength * 2;
        int b = CommandRequest.postambleLength;

        // Lengths are scaled for the 11025 Hz output rate.
        if (CommandRequest.sampleRate == 11025.0) {
            // The lengths are rounded up after scaling. For example, a preamble of 10 becomes 20,
            // then 73.5, then 74.
            a = (int) Math.ceil(a * 3.675);
            b = (int) Math.ceil(b * 3.675);
        }

        double sampleRate = CommandRequest.sampleRate;
        // A sample rate of about 3000 Hz encodes with a lead-in of 0, while other rates use the
        // configured lead-in.
        if (sampleRate > 2999 && sampleRate < 3001) {
            Object lock = CommandRequest.guard;
            return AudioDecoder.encode(input, sampleRate, false, a, b, 0);
        }
        else return AudioDecoder.encode(input, sampleRate, false, a, b, CommandRequest.leadIn);
    }


}
