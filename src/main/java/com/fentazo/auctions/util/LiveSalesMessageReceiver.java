/*
 * Declares one callback per kind of live-sale event, so a single receiver reacts to room joins,
 * connection, lot state changes, bids and lot selection. Most lot-state callbacks carry an RTState
 * snapshot. onLotPassed, onLotPaused and onRejectedBid carry no data at all.
 */
package com.fentazo.auctions.util;

import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.lot_group.review.LotClickedMessage;
import com.fentazo.auctions.lot_group.selection.messages.SelectingLotsFinishedMessage;
import com.fentazo.auctions.lot_group.selection.messages.StartSelectingLotsMessage;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.LiveBidResponse;
import com.fentazo.auctions.svc.node.RTBid;
import com.fentazo.auctions.svc.node.RTCurrentAbsenteeBid;
import com.fentazo.auctions.svc.node.RTLotStatusUpdate;
import com.fentazo.auctions.svc.node.RTOffIncrementBidding;
import com.fentazo.auctions.svc.node.RTPendingBid;
import com.fentazo.auctions.svc.node.RTPreviousLotsUpdate;
import com.fentazo.auctions.svc.node.RTState;
import com.fentazo.auctions.svc.node.VideoMetaData;

/**
 * Receives the live sale's room, lot and bid messages that LiveSalesEventHandler takes off the
 * live-sales bus.
 */
public interface LiveSalesMessageReceiver {

    /**
     * Takes the user's details and the video metadata together in one call.
     */
    void onJoinRoom(CustomerDetailRecord userDetails, VideoMetaData videoMetaData);

    void onConnected();

    void onLotMessage(LotWrapper lotWrapper);

    void onPlainMessage(RTState state);

    void onLotClosed(RTState state);

    void onLotPassed();

    void onLotWon(RTState state);

    void onLotSubjectTo(RTState state);

    void onHighestBidder(RTState state);

    void onFairWarning(RTState state);

    void onLastCall(RTState state);

    void onLotPaused();

    void onLotResumed(RTState state);

    void onNewBid(RTBid bid);

    void onCancelledBid(RTBid bid);

    void onBidSent(LiveBidResponse liveBidResponse);

    /**
     * An implementation must use this exact name, onCurrenAbsenteeBid, to override it.
     */
    void onCurrenAbsenteeBid(RTCurrentAbsenteeBid absenteeBid);

    void onPendingBids(RTPendingBid pendingBid);

    void onOffIncrementBidding(RTOffIncrementBidding entry);

    /**
     * Carries no payload, so no bid or reason arrives with a rejection.
     */
    void onRejectedBid();

    void onLotStatusUpdate(RTLotStatusUpdate lotStatusUpdate);

    void onPreviousLotsUpdate(RTPreviousLotsUpdate entry);

    void onAskingPriceChanged(RTState state);

    /**
     * Gets the lot with both the start and the finished selection messages, so both ends of a
     * selection are handled in one call.
     */
    void openLotSelectionConfirmed(LotWrapper wrapper, StartSelectingLotsMessage startSelectingLotsMessage, SelectingLotsFinishedMessage selectingLotsFinishedMessage);

    /**
     * onMessage is overloaded. Java picks between this and the StartSelectingLotsMessage form by
     * the argument's declared type at compile time.
     */
    void onMessage(LotClickedMessage message);

    void onMessage(StartSelectingLotsMessage message);
}
