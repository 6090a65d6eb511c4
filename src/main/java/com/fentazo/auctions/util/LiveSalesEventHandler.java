/*
 * Subscribes to the application's live-sales EventBus; greenrobot EventBus matches each
 * onEventMainThread method by its parameter type and calls it on the main thread. Errors from
 * joining, connecting and bidding go to the error receiver, every other event to the message
 * receiver, mostly as the event's payload. Events arrive only between register and unregister, so
 * callers must pair the two.
 */
package com.fentazo.auctions.util;

import android.content.Context;

import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.lot_group.review.LotClickedMessage;
import com.fentazo.auctions.lot_group.selection.messages.StartSelectingLotsMessage;
import com.fentazo.auctions.svc.api.live.LiveSales;
import com.fentazo.auctions.svc.node.RTLotStatusUpdate;
import com.fentazo.auctions.svc.node.RTPreviousLotsUpdate;

import de.greenrobot.event.EventBus;

/**
 * Takes the live sale's events off the live-sales bus on the main thread and hands each to the
 * matching receiver method.
 */
public class LiveSalesEventHandler {

    /**
     * Both receivers are called from the main thread only, since every handler here runs there.
     */
    private final LiveSalesMessageReceiver messageReceiver;
    private final LiveSalesErrorReceiver errorReceiver;

    public LiveSalesEventHandler(LiveSalesMessageReceiver messageReceiver, LiveSalesErrorReceiver errorReceiver) {
        this.messageReceiver = messageReceiver;
        this.errorReceiver = errorReceiver;
    }

    public void register(Context context) {
        EventBus bus = BaseApplication.get(context).getLiveSalesEventBus();
        // EventBus throws when the same subscriber registers twice, so repeat calls are ignored.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    public void unregister(Context context) {
        // After this no further events reach either receiver.
        BaseApplication.get(context).getLiveSalesEventBus().unregister(this);
    }

    public void onEventMainThread(LiveSales.JoinRoomResponseEvent event) {
        messageReceiver.onJoinRoom(event.getCurrentUserDetails(), event.getVideoMetaData());
    }

    public void onEventMainThread(LiveSales.JoinRoomErrorEvent event) {
        errorReceiver.onJoinRoomError(event.getException());
    }

    public void onEventMainThread(LiveSales.ConnectionSuccess event) {
        messageReceiver.onConnected();
    }

    public void onEventMainThread(LiveSales.ConnectionError event) {
        errorReceiver.onConnectionError(event.getException());
    }

    /**
     * Any LotWrapper posted on this bus is treated as a lot message.
     */
    public void onEventMainThread(LotWrapper lotWrapper) {
        messageReceiver.onLotMessage(lotWrapper);
    }

    public void onEventMainThread(LiveSales.PlainMessageEvent event) {
        messageReceiver.onPlainMessage(event.getState());
    }

    public void onEventMainThread(LiveSales.LotClosedEvent event) {
        messageReceiver.onLotClosed(event.getState());
    }

    /**
     * Like the paused and rejected events, this one reaches the receiver without its payload.
     */
    public void onEventMainThread(LiveSales.LotPassedEvent event) {
        messageReceiver.onLotPassed();
    }

    public void onEventMainThread(LiveSales.WonLotEvent event) {
        messageReceiver.onLotWon(event.getState());
    }

    public void onEventMainThread(LiveSales.HighestBidderEvent event) {
        messageReceiver.onHighestBidder(event.getState());
    }

    public void onEventMainThread(LiveSales.FairWarningEvent event) {
        messageReceiver.onFairWarning(event.getState());
    }

    public void onEventMainThread(LiveSales.LastCallEvent event) {
        messageReceiver.onLastCall(event.getState());
    }

    public void onEventMainThread(LiveSales.LotPausedEvent event) {
        messageReceiver.onLotPaused();
    }

    public void onEventMainThread(LiveSales.LotResumedEvent event) {
        messageReceiver.onLotResumed(event.getState());
    }

    public void onEventMainThread(LiveSales.AskingPriceChangedEvent event) {
        messageReceiver.onAskingPriceChanged(event.getState());
    }

    /**
     * New and cancelled bids hand over the bid itself rather than a state.
     */
    public void onEventMainThread(LiveSales.NewBidEvent event) {
        messageReceiver.onNewBid(event.getBid());
    }

    public void onEventMainThread(LiveSales.CancelledBidEvent event) {
        messageReceiver.onCancelledBid(event.getBid());
    }

    public void onEventMainThread(LiveSales.BidSentEvent event) {
        messageReceiver.onBidSent(event.getLiveBidResponse());
    }

    /**
     * A failed bid goes to the error receiver, while a sent bid goes to the message receiver.
     */
    public void onEventMainThread(LiveSales.BidEventError event) {
        errorReceiver.onBidError(event.getException());
    }

    /**
     * The absentee bid, pending bids and off-increment setting each pass through unchanged.
     */
    public void onEventMainThread(LiveSales.CurrentAbsenteeBidEvent event) {
        messageReceiver.onCurrenAbsenteeBid(event.getCurrentAbsenteeBid());
    }

    public void onEventMainThread(LiveSales.PendingBidsEvent event) {
        messageReceiver.onPendingBids(event.getPendingBid());
    }

    public void onEventMainThread(LiveSales.OffIncrementBiddingEvent event) {
        messageReceiver.onOffIncrementBidding(event.getOffIncrementBidding());
    }

    public void onEventMainThread(LiveSales.RejectedBidEvent event) {
        messageReceiver.onRejectedBid();
    }

    /**
     * Real-time status and previous-lots updates are posted as their own types and passed on
     * whole.
     */
    public void onEventMainThread(RTLotStatusUpdate lotStatusUpdate) {
        messageReceiver.onLotStatusUpdate(lotStatusUpdate);
    }

    public void onEventMainThread(RTPreviousLotsUpdate previousLotsUpdate) {
        messageReceiver.onPreviousLotsUpdate(previousLotsUpdate);
    }

    /**
     * UI messages posted on this same bus reach the message receiver's onMessage with their own
     * type.
     */
    public void onEventMainThread(StartSelectingLotsMessage message) {
        messageReceiver.onMessage(message);
    }

    public void onEventMainThread(LotClickedMessage message) {
        messageReceiver.onMessage(message);
    }
}
