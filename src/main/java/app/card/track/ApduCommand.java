package app.card.track;

/**
 * Holds a command header, type, subtype and payload. The parity flag is set when the second header
 * byte is odd.
 */
public class ApduCommand {
    public byte[] header;
    public byte cmdType;
    public byte cmdSub;
    public byte[] payload;
    public boolean parity;

    public ApduCommand(byte[] header, byte cmdType, byte cmdSub, byte[] payload) {
        this.header = header;
        this.cmdType = cmdType;
        this.cmdSub = cmdSub;
        this.payload = payload;
        // Needs a header of at least two bytes, or this throws ArrayIndexOutOfBoundsException.
        if ((0xFF & header[1]) % 2 == 1)
            this.parity = true;
    }

    public byte[] getHeader() {
        return this.header;
    }

    public ApduCommand copy() {
        byte[] source = this.header;
        byte[] headerCopy = new byte[source.length];
        System.arraycopy(source, 0, headerCopy, 0, source.length);
        byte[] payload = this.payload;
        // A null payload stays null in the copy. Otherwise header and payload get new arrays.
        payload = payload != null ? new byte[payload.length] : null;
        if (payload != null)
            System.arraycopy(this.payload, 0, payload, 0, payload.length);
        return new ApduCommand(headerCopy, this.cmdType, this.cmdSub, payload);
    }

    public byte[] getPayload() {
        return this.payload;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public ApduCommand(byte[] frame) {
        this.header = new byte[2];
        System.arraycopy(frame, 0, this.header, 0, Math.min(this.header.length, frame.length));
        // Type is the top two bits of byte 2 and subtype the low four; bits 4-5 are dropped. For
        // example, 0xC5 gives type 3, subtype 5.
        this.cmdType = frame.length > 2 ? (byte)(frame[2] >> 6 & 0x3) : 0;
        this.cmdSub = frame.length > 2 ? (byte)(frame[2] & 0xF) : 0;
        // payload length is big-endian in bytes 3 and 4, limited to the bytes present in the frame
        int declaredLength = frame.length >= 5 ? ((0xFF & frame[3]) << 8 | 0xFF & frame[4]) : 0;
        // For example, a 7-byte frame declaring 10 yields a 2-byte payload.
        this.payload = new byte[Math.min(declaredLength, Math.max(0, frame.length - 5))];
        if (this.payload.length > 0)
            System.arraycopy(frame, 5, this.payload, 0, this.payload.length);
        if ((0xFF & this.header[1]) % 2 == 1)
            this.parity = true;
    }
}
