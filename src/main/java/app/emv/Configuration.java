package app.emv;

/**
 * How AudioTransport plays frames: streamingMode keeps one streaming AudioTrack open instead of a
 * static track per frame; initialVolumeOffset is taken off the stream's maximum volume.
 */
public class Configuration {
    public static boolean streamingMode;
    public static int initialVolumeOffset;
}
