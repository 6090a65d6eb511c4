/*
 * Base for frames sent over AudioTransport: a type byte and a subtype byte, which AudioTransport
 * compares against replies, plus toBytes for the bytes that are played and copyFrame for copies.
 */
package app.emv;

public abstract class Frame {
    public static final byte[] checkBytes = {(byte)0x7A, (byte)0x4F, (byte)0x81, (byte)0xE6, (byte)0xF9, (byte)0x49, (byte)0x88, (byte)0x4D};
    public static final byte[] seedBytes = {0x06, (byte)0xD8, (byte)0x89, (byte)0xBD};
    public byte type;
    public byte subtype;

    public Frame(byte type, byte subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    public byte getType() {
        return type;
    }

    public byte getSubtype() {
        return subtype;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone delegates to copyFrame, so subclasses define copying in one place.
        return copyFrame();
    }

    public abstract byte[] toBytes();

    public abstract Frame copyFrame();
}
