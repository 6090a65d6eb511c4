/*
 * Carries one request's parameters to the card reader and sends them by one of two routes when
 * run. Once the controller reports the device ready, a set static usingDevice flag sends the
 * non-null values as a keyed table to the static device driver. Otherwise the session manager is
 * reset and a payload is sent as an APDU command: the header byte, the two-byte data length, then
 * a length-prefixed order ID and random number. Invalid hex input or a refused send is reported
 * through the controller's notifyError.
 */
package app.emv;

import com.bbpos.audio.ReaderController;
import com.bbpos.bbdevice001.DeviceDriver;
import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

/**
 * Sending data to device command class.
 */
public class SendDataCommand implements Runnable {
    /**
     * The current check card mode.
     */
    public final DeviceDriver.CheckCardMode checkCardMode;

    /**
     * The check card mode timeout.
     */
    public final String checkCardTimeout;

    /**
     * The order id.
     */
    public final String orderId;

    /**
     * The Encryption PIN key.
     */
    public final String encPinKey;

    /**
     * The Encryption data key.
     */
    public final String encDataKey;

    /**
     * The Encryption Mac key.
     */
    public final String encMacKey;

    /**
     * The Amount.
     */
    public final String amount;

    /**
     * Any extra parameters.
     */
    public final Hashtable extras;

    /**
     * Sent as a two-byte value after the header byte.
     */
    public final int dataLength;

    /**
     * The Random number.
     */
    public final String randomNumber;
    /**
     * Used for the readiness check, for sending the APDU and for error reports; the driver, flag
     * and session manager are reached statically through its class instead.
     */
    public final EmvSwipeController device;

    /**
     * Only stores the arguments; hex checks happen later in run, and only on the byte path.
     */
    public SendDataCommand(EmvSwipeController controller, DeviceDriver.CheckCardMode mode, String checkCardTmt, String id, String random, String encPin, String encData, String encMac, String amt, Hashtable params, int length) {
        device = controller;
        checkCardMode = mode;
        checkCardTimeout = checkCardTmt;
        orderId = id;
        randomNumber = random;
        encPinKey = encPin;
        encDataKey = encData;
        encMacKey = encMac;
        amount = amt;
        extras = params;
        dataLength = length;
    }

    @Override
    public void run() {
        // Ensure device is ready
        if (!device.ensureDeviceReady()) {
            return;
        }

        // Hand off to real device driver
        if (EmvSwipeController.usingDevice) {
            // Each value is added only when non-null because Hashtable rejects null values; extras
            // must be non-null here since containsKey is called on it directly.
            Hashtable<String, Object> holder = new Hashtable<String, Object>();
            if (checkCardMode != null) {
                holder.put("checkCardMode", checkCardMode);
            }
            if (checkCardTimeout != null) {
                holder.put("checkCardTimeout", checkCardTimeout);
            }
            if (orderId != null) {
                holder.put("orderID", orderId);
            }
            if (randomNumber != null) {
                holder.put("randomNumber", randomNumber);
            }
            if (encPinKey != null) {
                holder.put("encPinKey", encPinKey);
            }
            if (encDataKey != null) {
                holder.put("encDataKey", encDataKey);
            }
            if (encMacKey != null) {
                holder.put("encMacKey", encMacKey);
            }
            if (amount != null) {
                holder.put("amount", amount);
            }
            if (extras.containsKey("qrCodeData")) {
                holder.put("qrCodeData", extras.get("qrCodeData"));
            }

            EmvSwipeController.deviceDriver.sendDataCommand(holder);
            return;
        }

        // The reset comes before validation, so a later input error still leaves the session
        // reset.
        EmvSwipeController.sessionManager.reset();

        ByteArrayOutputStream apduData = new ByteArrayOutputStream();
        apduData.write(CommandRequest.headerByte);

        // Encode value as 2 bytes, high byte first
        apduData.write((byte) (dataLength >> 8));
        // write keeps the low 8 bits, so dataLength 300 (0x012C) is written as 0x01 then 0x2C.
        apduData.write((byte) dataLength);

        // Append optional order ID
        if (orderId != null) {
            // Validate hex input
            if (!ByteUtil.isHexString(orderId)) {
                device.notifyError(ReaderController.ErrorCode.INPUT_INVALID, "Invalid HEX string");
                return;
            }
            // The decoded length goes first as one byte, then the bytes, e.g. a 4-byte result
            // becomes 04 and those four bytes; a missing order ID is a lone 00.
            byte[] orderIdBytes = ByteUtil.hexToBytes(orderId);
            apduData.write(orderIdBytes.length);
            apduData.write(orderIdBytes, 0, orderIdBytes.length);
        } else {
            apduData.write(0);
        }

        // Append random number
        if (randomNumber != null) {
            if (!ByteUtil.isHexString(randomNumber)) {
                device.notifyError(ReaderController.ErrorCode.INPUT_INVALID, "Invalid HEX string");
                return;
            }
            byte[] randomBytes = ByteUtil.hexToBytes(randomNumber);
            apduData.write(randomBytes.length);
            apduData.write(randomBytes, 0, randomBytes.length);
        } else {
            // Same layout as the order ID.
            apduData.write(0);
        }

        // Send request APDU
        DataApduCommand apduCmd = new DataApduCommand((byte) 122, apduData.toByteArray());
        // A refused send is reported as DEVICE_BUSY with an empty message and is not retried.
        if (!device.sendCommand(apduCmd)) {
            device.notifyError(ReaderController.ErrorCode.DEVICE_BUSY, "");
        }
    }
}
