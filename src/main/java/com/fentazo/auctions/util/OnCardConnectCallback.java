package com.fentazo.auctions.util;

/**
 * Receives the card token made by {@link Utils#generateCardConnectToken}.
 */
public interface OnCardConnectCallback {

    void onCardConnectTokenReceived(String token, boolean error);
}
