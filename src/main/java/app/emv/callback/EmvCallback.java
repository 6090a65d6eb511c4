package app.emv.callback;

/**
 * Listener a {@link com.bbpos.audio.SignalDecoder} is built with; the decoder only checks whether
 * any is registered.
 */
public interface EmvCallback {
}
