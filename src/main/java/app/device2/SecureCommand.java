/*
 * Builds command frames from a class byte, a subcommand byte and an optional payload, and
 * serializes them into the delimited, byte-stuffed form that toBytes returns. When the static
 * encryptionEnabled flag is set, the two-argument constructor may replace the payload with a 3DES
 * ciphertext of the payload plus its checksum, keyed by the static sessionKey. Every constructor
 * also updates the static chainingActive flag from the class byte, so that state is shared by all
 * instances and set by the most recent construction. clone and copy rebuild through the
 * three-argument constructor, which keeps the already processed payload as it is.
 */
package app.device2;

import app.emv.ChecksumUtil;
import com.bbpos.bbdevice.BBDeviceController;

import java.io.ByteArrayOutputStream;

public class SecureCommand extends ApduFrame {

    public static final byte[] signature = new byte[] {(byte)0x35, (byte)0x13, (byte)0x83, (byte)0xAF};

    /**
     * Shared by all instances. The two-argument constructor reads it only at construction, so
     * changing it later does not alter frames already built.
     */
    public static boolean encryptionEnabled = false;
    /**
     * Serves as the 3DES key for the two-argument constructor's encryption and must be set before
     * any frame is encrypted.
     */
    public static byte[] sessionKey = null;

    /**
     * Written by every constructor: true after class byte 0x90, left as it was for 0x91, and
     * cleared for any other class byte.
     */
    public static boolean chainingActive = false;

    public byte[] payload;

    /**
     * Stores the payload exactly as given, with no encryption or subcommand changes. clone and
     * copy use this constructor.
     */
    public SecureCommand(byte cla, byte ins, byte[] payload) {
        super(cla,ins);
        this.payload = payload;

        if(cla == (byte)0x90) {
            chainingActive = true;
        } else if(cla == (byte)0x91) {
            // do nothing; keep current state.
        } else {
            chainingActive = false;
        }
    }

    /**
     * The subcommand starts at 0x00 and is changed only by the 0x50 rule and the encryption bit
     * below.
     */
    public SecureCommand(byte cla, byte[] payload) {
        super(cla,(byte)0x00);
        // Class byte 0x50 sets subcommand 0x80 and is also excluded from encryption by the check
        // below.
        if(cla == (byte)0x50)
            super.subcommand = (byte) 0x80;

        this.payload = payload;

        if(encryptionEnabled == true && cla != (byte)0x50) {
            // Bit 0x40 is set even when payload is null. In that case only the flag changes and
            // the payload stays null.
            super.subcommand |= (byte) 0x40;

            if(payload != null) {

                // checksum
                byte bCheckSum = ChecksumUtil.checksum(payload);

                // The checksum byte is appended after the payload, so a 5-byte payload becomes 6
                // bytes before padding.
                byte[] dataToBeEnc = new byte[payload.length+1];
                System.arraycopy(payload, 0, dataToBeEnc, 0, payload.length);
                dataToBeEnc[payload.length] = bCheckSum;

                byte[] encKey = SecureCommand.sessionKey;

                // padding

                int cLen = dataToBeEnc.length;
                // Padding always adds between 1 and 8 bytes, each holding the pad length. For
                // example, 6 bytes give lenM8=2 and end in 02 02, giving 8 bytes, and 8 bytes give
                // lenM8=8 and add eight bytes of value 8.
                int lenM8 = 8-(cLen%8);

                int endRealIndex = cLen + lenM8;
                byte[] dataToBeEncTemp = new byte[endRealIndex];
                System.arraycopy(dataToBeEnc, 0, dataToBeEncTemp, 0, cLen);

                for(int i=0;i<lenM8;i++) {
                    dataToBeEncTemp[endRealIndex-1-i] = (byte) (lenM8);
                }

                // The ciphertext replaces the payload field, so toBytes later frames and checksums
                // the encrypted bytes.
                byte[] output = TripleDesCrypto.encrypt3Des(dataToBeEncTemp, encKey);
                this.payload = output;

            }

        }

        // The chaining rule is applied after encryption, using the original class byte.
        if(cla == (byte)0x90) {
            chainingActive = true;
        } else if(cla == (byte)0x91) {
            // do nothing; keep current state.
        } else {
            chainingActive = false;
        }

    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        // The new object shares the same payload array and re-runs the chaining rule, which can
        // change the static chainingActive flag.
        return new SecureCommand(this.command, this.subcommand, payload);
    }

    public byte[] getPayload() {

        return payload;
    }

    /**
     * Matches on command and payload bytes only. Frames that differ only in subcommand count as
     * equal.
     */
    @Override
    public boolean equals(Object obj) {

        boolean ret = false;
        try {
            if(obj instanceof SecureCommand) {
                SecureCommand op = ((SecureCommand)obj);
                if(op.command == this.command) {
                    // If only one payload is null, reading its length throws and the catch makes
                    // the result false.
                    if(op.payload == null && this.payload == null) {
                        //pass
                    } else {
                        if(op.payload.length == this.payload.length) {
                            for(int i=0;i<this.payload.length; i++) {
                                if(op.payload[i] != this.payload[i]) {
                                    return false;
                                }
                            }
                        } else {
                            return false;
                        }
                    }

                    return true;

                }
            }

        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public ApduFrame copy() {

        // Like clone, this shares the payload array and updates chainingActive through the
        // three-argument constructor.
        return new SecureCommand(this.command, this.subcommand, payload);
    }

    // Frame layout: 0xAA, byte-stuffed header/payload/checksum, 0xBB.
    @Override
    public byte[] toBytes() {

        byte cla = this.command;
        byte ins = this.subcommand;
        byte[] payload = this.payload;
        byte lc1;
        byte lc2;
        byte crc;
        byte stf;

        byte[] signature = ControllerHolder.keyBytes;

        ByteArrayOutputStream temp = new ByteArrayOutputStream();
        temp.write(cla);
        temp.write(ins);
        // The length is split big-endian into two bytes. A 300-byte payload (0x012C) gives
        // lc1=0x01 and lc2=0x2C, and a null payload gives 0 and 0.
        lc1 = (byte) (payload == null ? 0 : (payload.length>>8) & 0xff);
        temp.write(lc1);
        lc2 = (byte) (payload == null ? 0 : payload.length&0xff);
        temp.write(lc2);

        if(payload != null) {
            temp.write(payload, 0, payload.length);
        }


        ByteArrayOutputStream THH = new ByteArrayOutputStream();
        THH.write(cla);
        THH.write(ins);
        THH.write(lc1);
        THH.write(lc2);

        if(payload != null) {
            THH.write(payload, 0, payload.length);
        }

        // The checksum covers class, subcommand, both length bytes and the payload, but not the
        // 0xAA and 0xBB delimiters or any stuffing bytes.
        crc = ChecksumUtil.checksum(THH.toByteArray());
        temp.write(crc);

        ByteArrayOutputStream dataToBeEnc = new ByteArrayOutputStream();

        byte[] temp3 = THH.toByteArray();
        dataToBeEnc.write(temp3, 0, THH.size());
        dataToBeEnc.write(ChecksumUtil.checksum(THH.toByteArray()));

        byte[] temp2 = temp.toByteArray();
        temp.reset();
        temp.write((byte)0xAA);
        // Each 0xAA, 0xBB or 0xCC inside the body is preceded by 0xCC, so body bytes 12 AA 34 go
        // out as AA 12 CC AA 34 … BB, and only the real delimiters stay unescaped.
        for (int i=0;i<temp2.length;i++) {
            if(temp2[i] == (byte)0xAA || temp2[i] == (byte)0xBB || temp2[i] == (byte)0xCC) {
                stf = (byte) 0xCC;
                temp.write(stf);
            }
            temp.write(temp2[i]);
        }

        temp.write((byte)0xBB);

        String encData = HexUtils.bytesToHex(dataToBeEnc.toByteArray());

        BBDeviceController controller = ControllerHolder.deviceController;
        HexUtils.currentTimeString();
        HexUtils.bytesToHex(dataToBeEnc.toByteArray());
        controller.z();

        return temp.toByteArray();
    }
}
