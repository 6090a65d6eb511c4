package app.emv;

/**
 * Takes the reader's answer to command 0x4B: DeviceMessageHandler compares it with
 * EXPECTED_RESPONSE and reports whether it matched. The expected bytes are not in the code, so
 * none are set and lastResult records each answer for whoever asks.
 */
public class AckNotifier {
    public static byte[] EXPECTED_RESPONSE = new byte[0];
    public static volatile Boolean lastResult;

    public static void notifyResult(boolean matched) {
        lastResult = matched;
    }
}
