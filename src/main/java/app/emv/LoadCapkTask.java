/*
 * Loads one CAPK into the reader. When the device driver is in use, it copies the seven CAPK
 * fields into a fresh Capk and hands that to the driver. Otherwise it checks field lengths and hex
 * format and verifies the SHA-1 checksum. It then encodes the fields as tag-length-value hex and
 * stores the bytes in the controller's static otaImage. Finally it sets blockIndex to 0 and calls
 * sendOtaChunk.
 */
package app.emv;

import app.device2.Capk;
import app.tlv.TlvUtils;
import app.util.StringUtil;
import com.bbpos.audio.ReaderController;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Load CAPK task handler.
 */
public class LoadCapkTask implements Runnable {

    public final Capk capk;
    public final EmvSwipeController device;

    public LoadCapkTask(EmvSwipeController controller, Capk capkData) {
        device = controller;
        capk = capkData;
    }

    @Override
    public void run() {
        // Ensure device is ready
        if (!device.ensureDeviceReady()) {
            return;
        }

        // Hand off to real device driver
        if (EmvSwipeController.usingDevice) {
            Capk deviceCapk;
            // A null capk reaches the driver as null; otherwise the driver receives a new Capk
            // object whose fields are assigned one by one from the input.
            if (capk == null) {
                deviceCapk = null;
            } else {
                deviceCapk = new Capk();
                deviceCapk.checksum = capk.checksum;
                deviceCapk.exponent = capk.exponent;
                deviceCapk.capkIndex = capk.capkIndex;
                deviceCapk.hashAlgorithm = capk.hashAlgorithm;
                deviceCapk.modulus = capk.modulus;
                deviceCapk.rid = capk.rid;
                deviceCapk.expiry = capk.expiry;
            }
            EmvSwipeController.deviceDriver.loadCapk(deviceCapk);
            return;
        }

        // Check field lengths and hex format
        if (capk.hashAlgorithm.length() != 2 || capk.rid.length() != 10
                || capk.exponent.length() != 2 && capk.exponent.length() != 6
                || capk.checksum.length() != 40 || capk.expiry.length() != 4 || capk.capkIndex.length() != 2
                || !ByteUtil.isHexString(capk.hashAlgorithm) || !ByteUtil.isHexString(capk.rid)
                || !ByteUtil.isHexString(capk.exponent) || !ByteUtil.isHexString(capk.checksum)
                || !ByteUtil.isHexString(capk.expiry) || !ByteUtil.isHexString(capk.capkIndex)
                || !ByteUtil.isHexString(capk.modulus)) {
            // Required hex lengths are hash algorithm 2, RID 10, exponent 2 or 6, checksum 40,
            // expiry 4 and index 2; the modulus is checked only for hex format, not length.
            device.notifyError(ReaderController.ErrorCode.INPUT_INVALID, "Invalid input. CAPK format error");
            return;
        }

        // SHA-1 over RID, index, modulus and exponent
        String checksum = capk.rid + capk.capkIndex + capk.modulus + capk.exponent;
        try {
            // The four fields are concatenated as hex, decoded to bytes and hashed; a SHA-1 digest
            // is 20 bytes, which is 40 hex characters, matching the checksum length required
            // above.
            checksum = ByteUtil.bytesToHex(MessageDigest.getInstance("SHA-1").digest(ByteUtil.hexToBytes(checksum)));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The comparison ignores case, so the supplied checksum may use upper- or lower-case hex
        // digits.
        if (!checksum.equalsIgnoreCase(capk.checksum)) {
            device.notifyError(ReaderController.ErrorCode.INPUT_INVALID, "Invalid input. CAPK checksum error");
            return;
        }

        // Construct TLV-encoded string; odd-length values get a leading zero
        String allDataString = "";
        // Fields are appended in a fixed order: hash algorithm, RID, index, exponent, expiry,
        // modulus, checksum, each under its own tag.
        String hashAlgorithm = capk.hashAlgorithm;
        if (hashAlgorithm.length() % 2 != 0) {
            hashAlgorithm = StringUtil.concat("0", hashAlgorithm);
        }
        // Each field is written as tag, then the value's byte count (hex length / 2) passed
        // through TlvUtils.toEvenHexLength, then the value; for example, a 10-character RID has
        // byte count 5 under tag DF824B.
        allDataString = StringUtil.builderOf(allDataString, "DF824A").append(TlvUtils.toEvenHexLength(hashAlgorithm.length() / 2)).append(hashAlgorithm).toString();
        String rid = capk.rid;
        if (rid.length() % 2 != 0) {
            rid = StringUtil.concat("0", rid);
        }
        allDataString = StringUtil.builderOf(allDataString, "DF824B").append(TlvUtils.toEvenHexLength(rid.length() / 2)).append(rid).toString();
        String capkIndex = capk.capkIndex;
        if (capkIndex.length() % 2 != 0) {
            capkIndex = StringUtil.concat("0", capkIndex);
        }
        allDataString = StringUtil.builderOf(allDataString, "9F22").append(TlvUtils.toEvenHexLength(capkIndex.length() / 2)).append(capkIndex).toString();
        String exponent = capk.exponent;
        if (exponent.length() % 2 != 0) {
            exponent = StringUtil.concat("0", exponent);
        }
        allDataString = StringUtil.builderOf(allDataString, "DF824D").append(TlvUtils.toEvenHexLength(exponent.length() / 2)).append(exponent).toString();
        String expiry = capk.expiry;
        if (expiry.length() % 2 != 0) {
            expiry = StringUtil.concat("0", expiry);
        }
        allDataString = StringUtil.builderOf(allDataString, "DF8250").append(TlvUtils.toEvenHexLength(expiry.length() / 2)).append(expiry).toString();
        String modulus = capk.modulus;
        // The fixed lengths checked earlier are all even, so in practice only the modulus can be
        // padded here; for example, "ABC" becomes "0ABC", which is 2 bytes.
        if (modulus.length() % 2 != 0) {
            modulus = StringUtil.concat("0", modulus);
        }
        allDataString = StringUtil.builderOf(allDataString, "DF824E").append(TlvUtils.toEvenHexLength(modulus.length() / 2)).append(modulus).toString();
        String capkChecksum = capk.checksum;
        if (capkChecksum.length() % 2 != 0) {
            capkChecksum = StringUtil.concat("0", capkChecksum);
        }
        allDataString = StringUtil.builderOf(allDataString, "DF824F").append(TlvUtils.toEvenHexLength(capkChecksum.length() / 2)).append(capkChecksum).toString();

        // Ensure string is valid hex
        if (!ByteUtil.isHexString(allDataString)) {
            // The assembled string also holds the tags and the TlvUtils length fields, so it is
            // checked as a whole before decoding.
            device.notifyError(ReaderController.ErrorCode.INPUT_INVALID, "Invalid HEX string");
            return;
        }

        // Store the encoded data and send it from the first block
        EmvSwipeController.otaImage = ByteUtil.hexToBytes(allDataString);
        // Both fields are static on EmvSwipeController and are assigned before sendOtaChunk is
        // called.
        EmvSwipeController.blockIndex = 0;
        device.sendOtaChunk();
    }
}
