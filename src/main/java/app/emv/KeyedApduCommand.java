/*
 * Frame without a payload, serialized as the fixed lead byte 0xF1, the type, the subtype and a
 * checksum over those three bytes. The result is converted to audio samples through
 * SwipeSupport.encodeToAudio. Both clone and copyFrame build a new instance from type and subtype
 * alone.
 */
package app.emv;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

public class KeyedApduCommand extends Frame {

    public static final byte[] KEY_A = new byte[]{0, 0, 0, 0};
    // 3DES key fragment (placeholder)
    public static final byte KEY_B[] = {0, 0, 0, 0, 0, 0, 0, 0};
    public KeyedApduCommand(byte paramByte1, byte paramByte2) {
        super(paramByte1, paramByte2);
    }

    @Override // Frame
    public byte[] toBytes() {
        byte t = this.type;
        byte s = this.subtype;
        byte[] seed = SwipeSupport.SEED;

        ByteArrayOutputStream localByteArrayOutputStream1 = new ByteArrayOutputStream();
        // -15 is 0xF1 as an unsigned byte; ByteArrayOutputStream.write keeps only the low eight
        // bits of its argument.
        localByteArrayOutputStream1.write(-15);
        localByteArrayOutputStream1.write(t);
        localByteArrayOutputStream1.write(s);

        // The second stream holds the same three bytes so the checksum excludes itself, which
        // makes every frame four bytes long before audio encoding.
        ByteArrayOutputStream localByteArrayOutputStream2 = new ByteArrayOutputStream();
        localByteArrayOutputStream2.write(-15);
        localByteArrayOutputStream2.write(t);
        localByteArrayOutputStream2.write(s);
        localByteArrayOutputStream1.write(ChecksumUtil.checksum(localByteArrayOutputStream2.toByteArray()));

        ByteArrayOutputStream localByteArrayOutputStream3 = new ByteArrayOutputStream();
        localByteArrayOutputStream3.write(localByteArrayOutputStream2.toByteArray(), 0, localByteArrayOutputStream2.size());
        localByteArrayOutputStream3.write(ChecksumUtil.checksum(localByteArrayOutputStream2.toByteArray()));


        ByteUtil.toHex(localByteArrayOutputStream3.toByteArray());


        EmvSwipeController device = SwipeSupport.device;
        ByteUtil.toHex(localByteArrayOutputStream3.toByteArray());
        Objects.requireNonNull(device);

        // Only the first stream, lead byte through checksum, is passed to the audio encoder.
        return SwipeSupport.encodeToAudio(localByteArrayOutputStream1.toByteArray());
    }

    @Override // Frame
    public Object clone() throws CloneNotSupportedException {
        return new KeyedApduCommand(this.type, this.subtype);
    }

    @Override // Frame
    public Frame copyFrame() {
        return new KeyedApduCommand(this.type, this.subtype);
    }
}
