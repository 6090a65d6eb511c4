/*
 * Deduplicates background auction fetches and room joins by remembering which auction ids already
 * have a job in flight. Each request method checks its set and returns early if the id is present.
 * Otherwise it records the id and then queues a job on the shared JobManager. The handlers, which
 * EventBus delivers on the main thread, remove the id again on the matching success or error
 * event, so a later call for the same id starts a fresh job. The sets are plain HashSets used
 * without any locking.
 */
package app.auction.fcm;

import android.content.Context;

import com.fentazo.auctions.event.AuctionRequestErrorEvent;
import com.fentazo.auctions.event.AuctionResponseEvent;
import com.fentazo.auctions.event.GetAuctionsErrorEvent;
import com.fentazo.auctions.event.GetAuctionsResponseEvent;
import com.fentazo.auctions.event.LotsSummaryFailedEvent;
import com.fentazo.auctions.event.LotsSummarySuccessEvent;
import com.fentazo.auctions.svc.api.live.LiveSales;
import com.fentazo.auctions.svc.job.auction.GetAuctionJob;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.LotsSummaryEntry;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.path.android.jobqueue.JobManager;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

import app.jobs.live.JoinRoomJob;

public class AuctionRequestTracker {
    public JobManager jobManager;

    //These are sets of auction ids for rooms being joined
    public Set<String> joinedRooms;
    //These are sets of auction query keys for those requested/in progress
    public Set<String> auctionListRequests;
    //These are sets of auction ids for auctions requested/in progress
    public Set<String> auctionRequests;

    /**
     * Registers with the default EventBus when constructed, so events reach the handlers at once;
     * nothing in this class unregisters it.
     */
    public AuctionRequestTracker(JobManager jobManager) {
        this.jobManager = jobManager;

        auctionListRequests = new HashSet<>();
        auctionRequests = new HashSet<>();
        joinedRooms = new HashSet<>();


        EventBus.getDefault().register(this);
    }

    /**
     * Until an AuctionResponseEvent or AuctionRequestErrorEvent for this id arrives, repeated
     * calls queue nothing. Example: requestAuction("a1") twice queues a single GetAuctionJob.
     */
    public void requestAuction(String id) {
        if (auctionRequests.contains(id)) {
            return;
        }
        auctionRequests.add(id);
        jobManager.addJobInBackground(new GetAuctionJob(id, true));
    }

    /**
     * Uses the same auctionRequests set as requestAuction, so an id pending from either method
     * blocks the other.
     */
    public void requestAuctionFrom(String id, String sourceID) {
        if (auctionRequests.contains(id)) {
            return;
        }
        auctionRequests.add(id);
        jobManager.addJobInBackground(new GetAuctionJob(id, sourceID));
    }

    /**
     * The analytics event is tracked on every call, including duplicates that return before any
     * job is queued.
     */
    public void joinRoom(Context context, AuctionSummaryEntry auction) {
        AnalyticsUtils.getInstance().trackEvent("App", "UserEvent", "Join Room", null);
        if (joinedRooms.contains(auction.getId())) {
            //We have already requested to join this room.
            return;
        }
        joinedRooms.add(auction.getId());
        jobManager.addJobInBackground(new JoinRoomJob(auction, context));
    }

    public void onEventMainThread(LotsSummarySuccessEvent event) {
        LotsSummaryEntry lotsSummary = event.lotsSummary;
        throw null;
    }

    /**
     * The response and error events both clear the key, so a failed list fetch does not block a
     * retry.
     */
    public void onEventMainThread(GetAuctionsResponseEvent event) {
        auctionListRequests.remove(event.auctionsKey);
    }

    public void onEventMainThread(GetAuctionsErrorEvent event) {
        auctionListRequests.remove(event.auctionsKey);
    }

    public void onEventMainThread(AuctionResponseEvent event) {
        auctionRequests.remove(event.auction.getId());
    }

    public void onEventMainThread(AuctionRequestErrorEvent event) {
        auctionRequests.remove(event.requestId);
    }

    /**
     * A join response and a join error both release the auction id, letting joinRoom queue a new
     * JoinRoomJob for it.
     */
    public void onEventMainThread(LiveSales.JoinRoomResponseEvent event) {
        joinedRooms.remove(event.getAuction().getId());
    }

    public void onEventMainThread(LiveSales.JoinRoomErrorEvent event) {
        joinedRooms.remove(event.getAuction().getId());
    }

    public void onEventMainThread(LotsSummaryFailedEvent event) {
        event.getError();
        throw null;
    }
}
