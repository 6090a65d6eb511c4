/*
 * Defines the event objects of a live auction session: room join and leave, join outcomes, bid
 * submission and bid updates, lot state changes, lot lists, and connection and heartbeat signals.
 * Most are plain holders that keep the payload passed to the constructor and expose it through a
 * getter. Three abstract bases share payload handling: ErrorEvent keeps an exception,
 * AbstractBidMessageEvent an RTBid and AbstractStateMessageEvent an RTState. Their bid and state
 * subclasses add nothing but a distinct type, so a receiver tells them apart by class.
 */
package com.fentazo.auctions.svc.api.live;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.JoinRoomResponse;
import com.fentazo.auctions.svc.node.LiveBidResponse;
import com.fentazo.auctions.svc.node.RTBid;
import com.fentazo.auctions.svc.node.RTCurrentAbsenteeBid;
import com.fentazo.auctions.svc.node.RTLotMessage;
import com.fentazo.auctions.svc.node.RTOffIncrementBidding;
import com.fentazo.auctions.svc.node.RTPendingBid;
import com.fentazo.auctions.svc.node.RTState;
import com.fentazo.auctions.svc.node.VideoMetaData;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

public class LiveSales {
    /**
     * Base for failure events that carry an exception. Of the classes here only JoinRoomErrorEvent
     * extends it; BidEventError and ConnectionError hold their exception separately and are not
     * ErrorEvent instances.
     */
    public static abstract class ErrorEvent {
        private Exception exception;

        public ErrorEvent(final Exception exception) {
            this.exception = exception;
        }

        public Exception getException() {
            return exception;
        }
    }

    /**
     * Carries no data, so its type alone is the signal; toString gives a fixed name for logging.
     */
    public static class JoinRoomEvent {

        @Override
        public String toString() {
            return "JoinRoomEvent";
        }
    }

    public static class LeaveRoomEvent {

        @Override
        public String toString() {
            return "LeaveRoomEvent";
        }
    }

    /**
     * Packages a successful join. User details and video metadata are read out of the response
     * once, at construction, and kept alongside the response itself.
     */
    public static class JoinRoomResponseEvent {
        private CustomerDetailRecord currentUserDetails;
        private VideoMetaData videoMetaData;
        private AuctionSummaryEntry auction;
        private JoinRoomResponse joinRoomResponse;

        /**
         * Dereferences joinRoomResponse at once, so a null response throws NullPointerException
         * here. The auction stays null with this constructor.
         */
        public JoinRoomResponseEvent(JoinRoomResponse joinRoomResponse) {
            currentUserDetails = joinRoomResponse.getUserDetails();
            videoMetaData = joinRoomResponse.getVideoMetaData();
            this.joinRoomResponse = joinRoomResponse;
        }

        public JoinRoomResponseEvent(JoinRoomResponse joinRoomResponse, AuctionSummaryEntry auction) {
            currentUserDetails = joinRoomResponse.getUserDetails();
            videoMetaData = joinRoomResponse.getVideoMetaData();
            this.joinRoomResponse = joinRoomResponse;
            this.auction = auction;
        }

        public AuctionSummaryEntry getAuction() {
            return auction;
        }

        public CustomerDetailRecord getCurrentUserDetails() {
            return currentUserDetails;
        }

        public JoinRoomResponse getJoinRoomResponse() {
            return joinRoomResponse;
        }

        public VideoMetaData getVideoMetaData() {
            return videoMetaData;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("JoinRoomResponseEvent{");
            sb.append("currentUserDetails=").append(currentUserDetails);
            sb.append(", videoMetaData=").append(videoMetaData);
            sb.append(", auction=").append(auction);
            sb.append(", joinRoomResponse=").append(joinRoomResponse);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Join failure with an optional auction and an error class string, which the checks below use
     * to classify the failure.
     */
    public static class JoinRoomErrorEvent extends ErrorEvent {
        private AuctionSummaryEntry auction;
        private String errorClass;

        /**
         * errorClass stays null with this constructor and the next one, so both classification
         * checks return false.
         */
        public JoinRoomErrorEvent(Exception exception) {
            super(exception);
        }

        public JoinRoomErrorEvent(Exception exception, AuctionSummaryEntry auction) {
            super(exception);
            this.auction = auction;
        }

        public JoinRoomErrorEvent(Exception exception, String errorClass, AuctionSummaryEntry auction) {
            super(exception);
            this.auction = auction;
            this.errorClass = errorClass;
        }

        public AuctionSummaryEntry getAuction() {
            return auction;
        }

        public String getErrorClass() {
            return errorClass;
        }

        /**
         * Calling equals on the constant keeps this null-safe: a null errorClass gives false
         * rather than an exception.
         */
        public boolean isRegistrationNotFound() {
            return "REGISTRATION-NOT-FOUND".equals(errorClass);
        }

        public boolean isUnathorizedJoinRoomEvent() {
            return "INVALID-ACCESS-TOKEN-ERROR".equals(errorClass);
        }

        /**
         * The only setter among the join events, so the auction can be attached after the error
         * event has been created.
         */
        public void setAuction(AuctionSummaryEntry auction) {
            this.auction = auction;
        }
    }

    /**
     * Wraps a LiveBidResponse, such as the one LiveAuctionsApi.bid returns.
     */
    public static class BidSentEvent {
        private LiveBidResponse mLiveBidResponse;

        public BidSentEvent(final LiveBidResponse liveBidResponse) {
            mLiveBidResponse = liveBidResponse;
        }

        public LiveBidResponse getLiveBidResponse() {
            return mLiveBidResponse;
        }
    }

    /**
     * Holds a bid's id, amount and group flag. Amount and group are final, and id has no setter,
     * so none of them change after construction.
     */
    public static class BidEvent {
        private String id;
        private final BigDecimal amount;
        private final boolean group;

        public BidEvent(final boolean group, final String id, final BigDecimal amount) {
            this.group = group;
            this.id = id;
            this.amount = amount;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public String getId() {
            return id;
        }

        public boolean isGroup() {
            return group;
        }
    }

    public static class BidEventError {
        private Exception exception;

        public BidEventError(final Exception exception) {
            this.exception = exception;
        }

        public Exception getException() {
            return exception;
        }
    }

    public static class PendingBidsEvent {
        private RTPendingBid pendingBids;

        public PendingBidsEvent(RTPendingBid pendingBids) {
            this.pendingBids = pendingBids;
        }

        public RTPendingBid getPendingBid() {
            return pendingBids;
        }
    }

    public static class CurrentAbsenteeBidEvent {
        private RTCurrentAbsenteeBid pendingBid;

        public CurrentAbsenteeBidEvent(RTCurrentAbsenteeBid pendingBid) {
            this.pendingBid = pendingBid;
        }

        public RTCurrentAbsenteeBid getCurrentAbsenteeBid() {
            return pendingBid;
        }
    }

    /**
     * Carries the same RTPendingBid type as PendingBidsEvent, so only the event class separates a
     * pending bid from a rejected one.
     */
    public static class RejectedBidEvent {
        private RTPendingBid pendingBid;

        public RejectedBidEvent(RTPendingBid pendingBid) {
            this.pendingBid = pendingBid;
        }

        public RTPendingBid getPendingBid() {
            return pendingBid;
        }
    }

    public static class CancelledBidEvent extends AbstractBidMessageEvent {

        public CancelledBidEvent(RTBid bid) {
            super(bid);
        }
    }

    public static class NewBidEvent extends AbstractBidMessageEvent {

        public NewBidEvent(RTBid bid) {
            super(bid);
        }
    }

    /**
     * Holds the RTBid for CancelledBidEvent and NewBidEvent, which differ only by class, so code
     * testing against this base type matches both.
     */
    public static abstract class AbstractBidMessageEvent {
        private RTBid bid;

        public AbstractBidMessageEvent(RTBid bid) {
            this.bid = bid;
        }

        public RTBid getBid() {
            return bid;
        }
    }

    /**
     * Shared holder for the RTState carried by lot-state events. Eight subclasses follow, and each
     * adds only its own type.
     */
    public static abstract class AbstractStateMessageEvent {
            private RTState state;

            public AbstractStateMessageEvent(RTState state) {
                this.state = state;
            }

            public RTState getState() {
                return state;
            }
        }

    public static class AskingPriceChangedEvent extends AbstractStateMessageEvent {

        public AskingPriceChangedEvent(RTState state) {
            super(state);
        }
    }

    /**
     * Carries no payload and has no toString override, unlike LotResumedEvent, which holds an
     * RTState.
     */
    public static class LotPausedEvent {
    }

    public static class OffIncrementBiddingEvent {
        private RTOffIncrementBidding offIncrementBidding;

        public OffIncrementBiddingEvent(RTOffIncrementBidding offIncrementBidding) {
            this.offIncrementBidding = offIncrementBidding;
        }

        public RTOffIncrementBidding getOffIncrementBidding() {
            return offIncrementBidding;
        }
    }

    /**
     * Holds an RTState like the state events but does not extend AbstractStateMessageEvent, so it
     * is not an instance of that base type.
     */
    public static class LotResumedEvent {
        private RTState state;

        public LotResumedEvent(RTState state) {
            this.state = state;
        }

        public RTState getState() {
            return state;
        }
    }

    public static class LotClosedEvent extends AbstractStateMessageEvent {

        public LotClosedEvent(RTState state) {
            super(state);
        }
    }

    public static class LotPassedEvent extends AbstractStateMessageEvent {

        public LotPassedEvent(RTState state) {
            super(state);
        }
    }

    public static class WonLotEvent extends AbstractStateMessageEvent {

        public WonLotEvent(RTState state) {
            super(state);
        }
    }

    public static class FairWarningEvent extends AbstractStateMessageEvent {

        public FairWarningEvent(RTState state) {
            super(state);
        }
    }

    public static class LastCallEvent extends AbstractStateMessageEvent {

        public LastCallEvent(RTState state) {
            super(state);
        }
    }

    public static class PlainMessageEvent extends AbstractStateMessageEvent {

        public PlainMessageEvent(RTState state) {
            super(state);
        }
    }

    public static class HighestBidderEvent extends AbstractStateMessageEvent {

        public HighestBidderEvent(RTState state) {
            super(state);
        }
    }

    public static class LotMessageEvent {
        private RTLotMessage lotMessage;

        public LotMessageEvent(RTLotMessage lotMessage) {
            this.lotMessage = lotMessage;
        }

        public RTLotMessage getLotMessage() {
            return lotMessage;
        }
    }

    /**
     * Lot summaries are keyed by string in a LinkedHashMap, so iteration follows the order in
     * which entries were inserted.
     */
    public static class LotsAvailableEvent {

        private LinkedHashMap<String, AuctionLotSummaryEntry> mLots;

        /**
         * The map is stored as passed, not copied, so later changes by its owner show through
         * getLots and toString.
         */
        public LotsAvailableEvent(final LinkedHashMap<String, AuctionLotSummaryEntry> lots) {
            mLots = lots;
        }

        public LinkedHashMap<String, AuctionLotSummaryEntry> getLots() {
            return mLots;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("LotsAvailableEvent{");
            sb.append("mLots=").append(mLots);
            sb.append('}');
            return sb.toString();
        }
    }

    public static class ConnectionSuccess {

        @Override
        public String toString() {
            return "ConnectionSuccess";
        }
    }

    public static class ConnectionError {
        private Exception exception;

        public ConnectionError(final Exception e) {
            this.exception = e;
        }

        public Exception getException() {
            return exception;
        }
    }

    /**
     * Has no fields and no toString override, so it logs in the default Object form.
     */
    public static class RequestWebSocketConnectionEvent {
    }

    /**
     * A data-free marker whose toString returns its own name.
     */
    public static class HeartbeatTick {

        @Override
        public String toString() {
            return "HeartbeatTick";
        }
    }

    /**
     * Shares the data-free pattern of HeartbeatTick; the two differ only by class and by the name
     * their toString returns.
     */
    public static class HeartbeatCheck {

        @Override
        public String toString() {
            return "HeartbeatCheck";
        }
    }
}
