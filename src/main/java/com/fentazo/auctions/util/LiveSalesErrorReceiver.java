package com.fentazo.auctions.util;

/**
 * Receives the live sale's errors that LiveSalesEventHandler takes off the live-sales bus.
 */
public interface LiveSalesErrorReceiver {

    void onJoinRoomError(Exception e);

    void onConnectionError(Exception e);

    void onBidError(Exception e);
}
