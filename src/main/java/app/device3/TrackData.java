/*
 * Holds a byte buffer together with a separately stored length count.
 */
package app.device3;

public class TrackData {
        public int length;
        public byte[] data;
}
