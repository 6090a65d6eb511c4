package com.fentazo.auctions.svc.api.timed;

import com.fentazo.auctions.svc.node.RTAuctionLotGroupEndMessage;
import com.fentazo.auctions.svc.node.RTAuctionLotGroupExtendedEndTime;
import com.fentazo.auctions.svc.node.RTAuctionEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotEnd;
import com.fentazo.auctions.svc.node.RTAuctionParticularLotExtendedEndTime;
import com.fentazo.auctions.svc.node.RTOutbid;
import com.fentazo.auctions.svc.node.RTTimedBid;

/**
 * Events of the timed-auction socket; each carries the realtime message it came from in payload.
 */
public class TimedAuctionEvent<T>
{
    public final T payload;

    TimedAuctionEvent(T payload) {
        this.payload = payload;
    }

    public static class Bid extends TimedAuctionEvent<RTTimedBid> {
        public Bid(RTTimedBid payload) {
            super(payload);
        }
    }

    public static class Outbid extends TimedAuctionEvent<RTOutbid> {
        public Outbid(RTOutbid payload) {
            super(payload);
        }
    }

    public static class AuctionEnd extends TimedAuctionEvent<RTAuctionEnd> {
        public AuctionEnd(RTAuctionEnd payload) {
            super(payload);
        }
    }

    public static class AuctionLotEnd extends TimedAuctionEvent<RTAuctionLotEnd> {
        public AuctionLotEnd(RTAuctionLotEnd payload) {
            super(payload);
        }
    }

    public static class AuctionLotGroupExtendedEndTime extends TimedAuctionEvent<RTAuctionLotGroupExtendedEndTime> {
        public AuctionLotGroupExtendedEndTime(RTAuctionLotGroupExtendedEndTime payload) {
            super(payload);
        }
    }

    public static class AuctionParticularLotExtendedEndTime extends TimedAuctionEvent<RTAuctionParticularLotExtendedEndTime> {
        public AuctionParticularLotExtendedEndTime(RTAuctionParticularLotExtendedEndTime payload) {
            super(payload);
        }
    }

    public static class AuctionLotGroupEndMessage extends TimedAuctionEvent<RTAuctionLotGroupEndMessage> {
        public AuctionLotGroupEndMessage(RTAuctionLotGroupEndMessage payload) {
            super(payload);
        }
    }

    /** The socket connected. */
    public static class Connect {
    }

    /** The socket disconnected. */
    public static class Disconnect {
    }
}
