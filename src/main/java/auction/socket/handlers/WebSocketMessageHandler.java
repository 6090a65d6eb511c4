/*
 * Turns raw JSON frames from a timed-auction websocket into typed events on the Android Handler
 * thread. Each frame is parsed into an RTMessage subtype, and an instanceof chain picks the
 * matching TimedAuctionEvent to post to the owner's listener, which is treated as a
 * TimedAuctionService. Most branches also store the message in the shared TimedResponseCache
 * singleton after posting. Heartbeats only call onHeartbeat, and any exception inside the
 * parse-and-dispatch block is reported through onMessageError.
 */
package auction.socket.handlers;

import android.os.Handler;
import android.os.Message;

import com.fentazo.auctions.svc.WebSocketHandler;
import com.fentazo.auctions.svc.api.timed.TimedAuctionEvent;
import com.fentazo.auctions.svc.api.timed.TimedAuctionService;
import com.fentazo.auctions.svc.node.RTAuctionEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotGroupEndMessage;
import com.fentazo.auctions.svc.node.RTAuctionLotGroupExtendedEndTime;
import com.fentazo.auctions.svc.node.RTAuctionParticularLotExtendedEndTime;
import com.fentazo.auctions.svc.node.RTHeartbeat;
import com.fentazo.auctions.svc.node.RTMessage;
import com.fentazo.auctions.svc.node.RTOutbid;
import com.fentazo.auctions.svc.node.RTTimedBid;
import com.fentazo.auctions.util.TimedResponseCache;
import com.fentazo.auctions.util.TimedWebsocketJsonParser;

public final class WebSocketMessageHandler implements Handler.Callback {

    /**
     * The listener is read from this owner on every message, so a listener set or cleared later
     * takes effect on the next frame.
     */
    public final WebSocketHandler owner;

    public WebSocketMessageHandler(WebSocketHandler owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // With no listener the frame is dropped without parsing, yet it is still reported as
        // handled.
        if (owner.listener != null) {
            // msg.obj must be the raw JSON string and the listener must be a TimedAuctionService.
            // These casts run outside the try, so their failures propagate; a frame that fails to
            // parse reaches onMessageError.
            final String payload = (String) msg.obj;
            TimedAuctionService service = (TimedAuctionService) owner.listener;
            try {
                // The subtype the parser produces is what selects the branch below.
                RTMessage message = (RTMessage) TimedWebsocketJsonParser.getInstance().fromJson(payload, RTMessage.class);
                if (message instanceof RTHeartbeat) {
                    service.onHeartbeat();
                } else if (message instanceof RTTimedBid) {
                    // The outbid test is nested inside the bid branch and checked first, so an
                    // RTOutbid posts only an Outbid event; testing plain bids first would send it
                    // down the Bid path instead.
                    if (message instanceof RTOutbid) {
                        RTOutbid outbid = (RTOutbid) message;
                        service.postEvent(new TimedAuctionEvent.Outbid(outbid));
                        TimedResponseCache.getInstance().setRTOutbid(outbid);
                    } else {
                        RTTimedBid bid = (RTTimedBid) message;
                        service.postEvent(new TimedAuctionEvent.Bid(bid));
                        TimedResponseCache.getInstance().setRTTimedBid(bid);
                    }
                } else if (message instanceof RTAuctionEnd) {
                    RTAuctionEnd end = (RTAuctionEnd) message;
                    service.postEvent(new TimedAuctionEvent.AuctionEnd(end));
                    TimedResponseCache.getInstance().setRTAuctionEnd(end);
                } else if (message instanceof RTAuctionLotEnd) {
                    RTAuctionLotEnd end = (RTAuctionLotEnd) message;
                    service.postEvent(new TimedAuctionEvent.AuctionLotEnd(end));
                    TimedResponseCache.getInstance().setRTAuctionLotEnd(end);
                } else if (message instanceof RTAuctionLotGroupExtendedEndTime) {
                    RTAuctionLotGroupExtendedEndTime time = (RTAuctionLotGroupExtendedEndTime) message;
                    service.postEvent(new TimedAuctionEvent.AuctionLotGroupExtendedEndTime(time));
                    TimedResponseCache.getInstance().setRTAuctionLotGroupExtendedEndTime(time);
                } else if (message instanceof RTAuctionParticularLotExtendedEndTime) {
                    RTAuctionParticularLotExtendedEndTime time = (RTAuctionParticularLotExtendedEndTime) message;
                    service.postEvent(new TimedAuctionEvent.AuctionParticularLotExtendedEndTime(time));
                } else if (message instanceof RTAuctionLotGroupEndMessage) {
                    RTAuctionLotGroupEndMessage groupEnd = (RTAuctionLotGroupEndMessage) message;
                    service.postEvent(new TimedAuctionEvent.AuctionLotGroupEndMessage(groupEnd));
                    TimedResponseCache.getInstance().setRTGroupLotEnd(groupEnd);
                }
            } catch (Exception e) {
                e.printStackTrace();
                service.onMessageError();
            }
        }
        // Returning true tells the Handler the message is consumed, so the Handler's own
        // handleMessage is not called for it.
        return true;
    }
}
