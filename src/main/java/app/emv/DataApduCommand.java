/*
 * Frame with a type byte, a subtype byte and an optional payload. It is serialized as type,
 * subtype, a two-byte big-endian length, the payload and a checksum, then turned into audio
 * samples by SwipeSupport.encodeToAudio. Equality compares type and payload bytes only, and copies
 * hold the same payload array reference as the original.
 */
package app.emv;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

public class DataApduCommand extends Frame {

    public static final byte HEADER_KEY[] = new byte[]{0, 0, 0, 0};
    // 3DES key fragment (placeholder)
    public static final byte HEADER_MASK[] = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * A null payload is written as length 0 with no payload bytes.
     */
    public byte data[];

    public DataApduCommand(byte t, byte[] data) {
        super(t, (byte) 0);
        // Only this two-argument constructor forces subtype 0x80 for type 0x50; the three-argument
        // constructor keeps whatever subtype it is given.
        if (t == 0x50) {
            this.subtype = (byte) 0x80;
        }
        this.data = data;
    }

    @Override // Frame
    public byte[] toBytes() {
        byte t = this.type;
        byte s = this.subtype;
        byte[] data = this.data;
        byte[] seed = SwipeSupport.SEED;
        ByteArrayOutputStream Stream1 = new ByteArrayOutputStream();
        Stream1.write(t);
        Stream1.write(s);
        // The length is written high byte then low byte, so a 300-byte payload gives 0x01, 0x2C;
        // lengths above 65535 lose their upper bits.
        Stream1.write((data == null) ? 0 : (byte) (data.length >> 8 & 0xFF));
        Stream1.write((data == null) ? 0 : (byte) (data.length & 0xFF));
        if (data != null) {
            Stream1.write(data, 0, data.length);
        }
        // A second stream repeats the header and payload so the checksum covers exactly the bytes
        // already in Stream1 and never itself.
        ByteArrayOutputStream Stream2 = new ByteArrayOutputStream();
        Stream2.write(t);
        Stream2.write(s);
        Stream2.write((data == null) ? 0 : (byte) (data.length >> 8 & 0xFF));
        Stream2.write((data == null) ? 0 : (byte) (data.length & 0xFF));
        if (data != null) {
            Stream2.write(data, 0, data.length);
        }
        Stream1.write(ChecksumUtil.checksum(Stream2.toByteArray()));

        ByteArrayOutputStream Stream3 = new ByteArrayOutputStream();
        Stream3.write(Stream2.toByteArray(), 0, Stream2.size());
        Stream3.write(ChecksumUtil.checksum(Stream2.toByteArray()));

        ByteUtil.toHex(Stream3.toByteArray());


        EmvSwipeController device = SwipeSupport.device;

        ByteUtil.toHex(Stream3.toByteArray());
        Objects.requireNonNull(device);

        // Only Stream1 (header, payload, checksum) reaches the audio encoder, whose timing comes
        // from the AckNotifier settings.
        return SwipeSupport.encodeToAudio(Stream1.toByteArray());
    }

    @Override // Frame
    public Object clone() throws CloneNotSupportedException {
        return copyFrame();
    }

    @Override // Frame
    public Frame copyFrame() {
        // The copy keeps the stored subtype as is and passes the same data array, so changing the
        // payload bytes of one frame affects both.
        return new DataApduCommand(this.type, this.subtype, this.data);
    }

    public byte[] getData() {
        return data;
    }

    @Override // Frame
    public boolean equals(Object paramObject) {
        if (!(paramObject instanceof DataApduCommand)) {
            return false;
        }
        DataApduCommand localDataApduCommand = (DataApduCommand) paramObject;
        // Subtype is not compared, so two frames that differ only in subtype are equal.
        if (localDataApduCommand.type == this.type) {
            byte[] byteArray = localDataApduCommand.data;
            if (byteArray == null && this.data == null) {
                return true;
            } else {
                // If exactly one payload is null, the length access throws and the catch returns
                // false.
                try {
                    if (byteArray.length == this.data.length) {
                        int i = 0;
                        while (i < this.data.length) {
                            byte b1 = localDataApduCommand.data[i];
                            byte b2 = this.data[i];
                            if (b1 != b2) {
                                return false;
                            }
                            i++;
                        }
                        return true;
                    }
                } catch (Exception ignored) {
                    return false;
                }
            }
        }
        return false;
    }

    public DataApduCommand(byte type, byte subtype, byte[] data) {
        super(type, subtype);
        this.data = data;
    }
}
