/*
 * Receives connection events and card data from the serial reader.
 */
package app.serial;

public interface SerialListener {
    void onConnected();

    void onDataReceived(app.device3.CardData cardData);
}
