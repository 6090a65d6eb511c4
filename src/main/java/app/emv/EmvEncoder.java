package app.emv;

import app.device3.CardData;

/**
 * Unpacks the card-data frames that the reader sends (STX, two length bytes low first, payload,
 * LRC, checksum, ETX) into CardData.rawData; the card-present hub (ReaderDevice, UsbController)
 * calls it.
 */
public class EmvEncoder {
    /** Frame starts at offset: 0x02, length low, length high, payload... */
    public static void decodeStxData(byte[] frame, CardData cardData, int offset) {
        int len = (frame[offset + 1] & 0xFF) | (frame[offset + 2] & 0xFF) << 8;
        len = Math.max(0, Math.min(len, frame.length - offset - 3));
        cardData.rawData = new byte[len];
        System.arraycopy(frame, offset + 3, cardData.rawData, 0, len);
        cardData.resultCode = 0;
    }

    /** The same frame behind one leading byte. */
    public static void decodeLengthPrefixedData(byte[] frame, CardData cardData) {
        decodeStxData(frame, cardData, 1);
    }

    /** Bytes that carry no frame are kept as they came. */
    public static void decodeRawData(byte[] data, CardData cardData) {
        cardData.rawData = data.clone();
        cardData.resultCode = 0;
    }

    /** Augusta replies start with ACK (0x06) before the STX frame. */
    public static void decodeAugustaData(byte[] reply, CardData cardData) {
        if (reply.length > 3 && reply[0] == 6 && reply[1] == 2) {
            decodeStxData(reply, cardData, 1);
        } else {
            decodeRawData(reply, cardData);
        }
    }

    /** A frame that ReaderDevice rebuilt as STX frame. */
    public static void parseInto(byte[] frame, CardData cardData) {
        decodeStxData(frame, cardData, 0);
    }
}
