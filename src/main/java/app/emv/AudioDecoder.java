package app.emv;

/**
 * Turns a frame into the 8-bit stereo PCM at 44100 Hz that AudioTransport plays. The reader's own
 * line code is not in the code; this writes each bit, most significant first, as a level held
 * for 44100 / bitRate samples: leadIn samples of silence, then preamble 1 bits, the data, and
 * postamble 1 bits. invert swaps the two levels.
 */
public class AudioDecoder {
    public static byte[] encode(byte[] data, double bitRate, boolean invert, int preamble, int postamble, int leadIn) {
        int bits = preamble + data.length * 8 + postamble;
        double samplesPerBit = 44100.0 / bitRate;
        int samples = leadIn + (int) Math.ceil(bits * samplesPerBit);
        byte[] out = new byte[samples * 2];
        java.util.Arrays.fill(out, (byte) 0x80);
        for (int s = leadIn; s < samples; s++) {
            int bit = (int) ((s - leadIn) / samplesPerBit);
            boolean one = bit < preamble || bit >= preamble + data.length * 8
                    || ((data[(bit - preamble) / 8] >> (7 - (bit - preamble) % 8)) & 1) == 1;
            byte level = (byte) ((one != invert) ? 0xE0 : 0x20);
            out[2 * s] = level;
            out[2 * s + 1] = level;
        }
        return out;
    }
}
