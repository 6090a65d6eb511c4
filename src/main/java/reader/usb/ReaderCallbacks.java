package reader.usb;

import app.device3.CardData;

/**
 * What a USB reader reports to the device that opened it.
 */
public interface ReaderCallbacks {
    void onConnected();

    void onCardData(CardData cardData);

    void onDataReceived(byte[] data);
}
