/*
 * Turns a two-byte command into a framed packet: 0xF1, the category and the command, then a
 * ChecksumUtil checksum of those three bytes. The run is wrapped between 0xAA and 0xBB, with
 * marker bytes inside it escaped. The two bytes live in ApduFrame's command and subcommand fields,
 * and copying rebuilds a frame from them alone.
 */
package app.device2;

import app.emv.ChecksumUtil;
import com.bbpos.bbdevice.BBDeviceController;

import java.io.ByteArrayOutputStream;

public class EscapedFrame extends ApduFrame {
    public static final byte[] header = {(byte) 0x27, 0x67, 0x25, 0x3B};

    public EscapedFrame(byte category, byte command) {
        super(category, command);
    }

    @Override
    public ApduFrame copy() {
        return new EscapedFrame(command, subcommand);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return new EscapedFrame(command, subcommand);
    }

    @Override
    public byte[] toBytes() {
        byte category = this.command;
        byte command = this.subcommand;

        ByteArrayOutputStream aos = new ByteArrayOutputStream();
        aos.write(0xF1);
        aos.write(category);
        aos.write(command);

        ByteArrayOutputStream fullPacket = new ByteArrayOutputStream();
        fullPacket.write(0xF1);
        fullPacket.write(category);
        fullPacket.write(command);

        int checksum = ChecksumUtil.checksum(fullPacket.toByteArray());
        // Only the low eight bits of the int checksum are written.
        aos.write(checksum);

        ByteArrayOutputStream payloadStream = new ByteArrayOutputStream();
        byte[] packetBytes = fullPacket.toByteArray();
        payloadStream.write(packetBytes, 0, fullPacket.size());

        byte[] payloadBytes = fullPacket.toByteArray();
        int payloadCrc = ChecksumUtil.checksum(payloadBytes);
        payloadStream.write(payloadCrc);

        byte[] frameBytes = aos.toByteArray();
        // Resetting lets the same stream hold the escaped output; the unescaped bytes were saved
        // in frameBytes just before.
        aos.reset();
        aos.write(0xAA);

        // marker bytes inside the frame are prefixed with the escape byte
        for (int i = 0; i < frameBytes.length; i++) {
            // For category 0xBB the escaped output starts AA F1 CC BB.
            if (frameBytes[i] == (byte) 0xAA || frameBytes[i] == (byte) 0xBB || frameBytes[i] == (byte) 0xCC) {
                aos.write(0xCC);
            }
            aos.write(frameBytes[i]);
        }

        aos.write(0xBB);

        byte[] framePayload = payloadStream.toByteArray();
        String payloadHex = HexUtils.bytesToHex(framePayload);

        BBDeviceController controller = ControllerHolder.deviceController;
        HexUtils.bytesToHex(payloadStream.toByteArray());

        controller.z();

        return aos.toByteArray();
    }
}
