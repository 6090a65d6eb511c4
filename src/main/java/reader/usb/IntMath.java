package reader.usb;

/** Frame length arithmetic for the reader's little-endian length fields. */
public class IntMath {
    /** a * b + c + d; for example (hi, 256, lo, 6) gives a frame's payload length plus its 6 framing bytes. */
    public static int mulAdd(int a, int b, int c, int d) {
        return a * b + c + d;
    }
}
