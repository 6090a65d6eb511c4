/*
 * Builds and sends an APDU with command code 4 from the amount, other amount, currency code and
 * transaction type that EmvSwipeController holds in static pending fields. Each amount's whole
 * part is padded to 12 minus the currency exponent, and its fraction is padded to the exponent.
 * The digits are then decoded as hex, so each decimal digit becomes one nibble. After the send,
 * the pending fields are reset to "0", "0", null and an empty currency.
 */
package app.emv;

import app.util.StringUtil;
import com.bbpos.audio.ReaderController;
import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

public class TransactionRequest implements Runnable {

    public final EmvSwipeController device;

    public TransactionRequest(EmvSwipeController controller) {
        this.device = controller;
    }

    @Override
    public void run() {
        if (!device.ensureDeviceReady()) {
            return;
        }

        String amount = EmvSwipeController.pendingAmount;
        String amountOther = EmvSwipeController.pendingAmountOther;
        String currencyCode = EmvSwipeController.pendingCurrencyCode;
        ReaderController.TransactionType transactionType = EmvSwipeController.pendingTransactionType;

        // A currency missing from ByteUtil.currencyExponents is treated as having two decimal
        // places.
        int currencyExponent = 2;
        Hashtable<String, Integer> exponents = ByteUtil.currencyExponents;
        if (exponents.containsKey(currencyCode)) {
            currencyExponent = exponents.get(currencyCode);
        }

        // Split decimal part
        String decimalPart = "";
        // The amount must be non-null; with no dot, the whole string is the integer part and the
        // fraction is empty.
        int dotIndex = amount.indexOf(".");
        String removedDecimal = "";
        if (dotIndex != -1) {
            removedDecimal = amount.substring(0, dotIndex);
            decimalPart = amount.substring(dotIndex + 1);
        } else {
            removedDecimal = amount;
        }

        // Pad left with zeros
        int padLength = 12 - currencyExponent;
        // Example with exponent 2: "12.5" gives integer part "0000000012" and fraction "50", so
        // amountHex is "000000001250", or bytes 00 00 00 00 12 50.
        while (removedDecimal.length() < padLength) {
            removedDecimal = StringUtil.concat("0", removedDecimal);
        }
        // Pad right with zeros
        while (decimalPart.length() < currencyExponent) {
            // Padding never truncates, so an integer part longer than padLength or a fraction
            // longer than the exponent is kept whole and the result exceeds 12 digits.
            decimalPart = StringUtil.concat(decimalPart, "0");
        }
        String amountHex = StringUtil.concat(removedDecimal, decimalPart);
        byte[] amountBytes = ByteUtil.hexToBytes(amountHex);

        // --- amountOther ---
        String otherDecimal = "";
        // The other amount is split and padded the same way with the same padLength and exponent;
        // its integer part is written back into amountOther.
        dotIndex = amountOther.indexOf(".");
        if (dotIndex != -1) {
            String tmp = amountOther.substring(0, dotIndex);
            otherDecimal = amountOther.substring(dotIndex + 1);
            amountOther = tmp;
        }
        while (amountOther.length() < padLength) {
            amountOther = StringUtil.concat("0", amountOther);
        }
        while (otherDecimal.length() < currencyExponent) {
            otherDecimal = StringUtil.concat(otherDecimal, "0");
        }
        String otherHex = amountOther + otherDecimal;
        byte[] otherBytes = ByteUtil.hexToBytes(otherHex);

        // Building payload
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        // The currency code is decoded directly as hex, so a four-digit code such as "0840"
        // becomes the two bytes 08 40.
        byte[] currencyBytes = ByteUtil.hexToBytes(currencyCode);

        // Each listed type writes the amount, the other amount and the currency, then one type
        // byte: GOODS 0x04, SERVICES 0x08, CASHBACK 0x02, INQUIRY 0x06, TRANSFER 0x10, PAYMENT
        // 0x12, REFUND 0x14.
        if (transactionType == ReaderController.TransactionType.GOODS) {
            payload.write(amountBytes, 0, amountBytes.length);
            payload.write(otherBytes, 0, otherBytes.length);
            payload.write(currencyBytes, 0, currencyBytes.length);
            payload.write(0x04);
        } else if (transactionType == ReaderController.TransactionType.SERVICES) {
            payload.write(amountBytes, 0, amountBytes.length);
            payload.write(otherBytes, 0, otherBytes.length);
            payload.write(currencyBytes, 0, currencyBytes.length);
            payload.write(0x08);
        } else if (transactionType == ReaderController.TransactionType.CASHBACK) {
            payload.write(amountBytes, 0, amountBytes.length);
            payload.write(otherBytes, 0, otherBytes.length);
            payload.write(currencyBytes, 0, currencyBytes.length);
            payload.write(0x02);
        } else if (transactionType == ReaderController.TransactionType.INQUIRY) {
            // INQUIRY ignores both amounts and writes two 6-byte zero blocks in their place.
            payload.write(new byte[]{0, 0, 0, 0, 0, 0}, 0, 6);
            payload.write(new byte[]{0, 0, 0, 0, 0, 0}, 0, 6);
            payload.write(currencyBytes, 0, currencyBytes.length);
            payload.write(0x06);
        } else if (transactionType == ReaderController.TransactionType.TRANSFER) {
            payload.write(amountBytes, 0, amountBytes.length);
            payload.write(otherBytes, 0, otherBytes.length);
            payload.write(currencyBytes, 0, currencyBytes.length);
            payload.write(0x10);
        } else if (transactionType == ReaderController.TransactionType.PAYMENT) {
            payload.write(amountBytes, 0, amountBytes.length);
            payload.write(otherBytes, 0, otherBytes.length);
            payload.write(currencyBytes, 0, currencyBytes.length);
            payload.write(0x12);
        } else if (transactionType == ReaderController.TransactionType.REFUND) {
            payload.write(amountBytes, 0, amountBytes.length);
            payload.write(otherBytes, 0, otherBytes.length);
            payload.write(currencyBytes, 0, currencyBytes.length);
            payload.write(0x14);
        }

        // A null or unlisted type matches no branch, so the payload stays empty and that empty
        // command is still sent.
        byte[] payloadData = payload.toByteArray();
        DataApduCommand apdu = new DataApduCommand((byte) 4, payloadData);
        // The pending fields below are cleared after this call regardless of what sendCommand
        // returns.
        device.sendCommand(apdu);

        EmvSwipeController.pendingAmount = "0";
        EmvSwipeController.pendingAmountOther = "0";
        EmvSwipeController.pendingTransactionType = null;
        EmvSwipeController.pendingCurrencyCode = "";
    }
}
