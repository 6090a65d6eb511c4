/*
 * Receives connection changes, raw bytes in or out, and parsed card data.
 */
package app.bluetooth.ble;

public interface ReadCallback {
    void onConnected();

    void onDisconnected();

    void onDataInOut(byte[] data);

    void onDataReceived(app.device3.CardData cardData);
}
