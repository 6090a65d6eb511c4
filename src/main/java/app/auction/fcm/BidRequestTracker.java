/*
 * Tracks pending bid-related server requests by id, so a duplicate submission is dropped while one
 * is still in flight. placeBid is the entry point that sends work. It records the bid id in
 * bidSubmitRequests and then queues a SubmitBidsJob on the shared JobManager. The main-thread
 * event handlers remove ids from the set that matches each response or error event, which lets a
 * new request for that id go through. Each set is a HashSet used without locking, and the
 * constructor registers the instance with the default EventBus.
 */
package app.auction.fcm;

import com.fentazo.auctions.event.AuctionRegistrationFailedEvent;
import com.fentazo.auctions.event.AuctionRegistrationSuccessEvent;
import com.fentazo.auctions.event.BidSubmitErrorEvent;
import com.fentazo.auctions.event.BidSubmitResponseEvent;
import com.fentazo.auctions.event.ConsignItemErrorEvent;
import com.fentazo.auctions.event.ConsignItemSuccessEvent;
import com.fentazo.auctions.event.DeleteBidErrorEvent;
import com.fentazo.auctions.event.DeleteBidResponseEvent;
import com.fentazo.auctions.event.DeleteGroupErrorEvent;
import com.fentazo.auctions.event.DeleteGroupResponseEvent;
import com.fentazo.auctions.event.SetQuantityErrorEvent;
import com.fentazo.auctions.event.SetQuantityResponseEvent;
import com.fentazo.auctions.event.UpdateMaxSpendableErrorEvent;
import com.fentazo.auctions.event.UpdateMaxSpendableResponseEvent;
import com.fentazo.auctions.svc.node.BidEntry;
import com.path.android.jobqueue.JobManager;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

import app.jobs.auction.SubmitBidsJob;

public class BidRequestTracker {
    public JobManager jobManager;

    //These are sets of bid ids for bids submitted/in progress
    public Set<String> bidSubmitRequests;
    //These are sets of bid ids for those changing quantity/in progress
    public Set<String> quantityRequests;
    public Set<String> registrationRequests;
    public Set<String> deleteGroupRequests;
    public Set<String> maxSpendableRequests;
    public Set<String> deleteBidRequests;

    /**
     * Registering in the constructor means the handlers receive events as soon as the tracker
     * exists; this class never unregisters it.
     */
    public BidRequestTracker(JobManager jobManager) {
        this.jobManager = jobManager;

        bidSubmitRequests = new HashSet<>();
        quantityRequests = new HashSet<>();
        registrationRequests = new HashSet<>();
        deleteGroupRequests = new HashSet<>();
        maxSpendableRequests = new HashSet<>();
        deleteBidRequests = new HashSet<>();

        EventBus.getDefault().register(this);
    }

    /**
     * Only bidId is used as the dedup key; auctionId and bid are just passed to the job. Two calls
     * with the same bidId but different bids therefore queue only the first.
     */
    public void placeBid(String auctionId, String bidId, BidEntry bid) {
        if (bidSubmitRequests.contains(bidId)) {
            return;
        }
        bidSubmitRequests.add(bidId);
        jobManager.addJobInBackground(new SubmitBidsJob(auctionId, bidId, bid));
    }

    /**
     * Because of the null checks, an error event without a bidId leaves the id in the set, and
     * later placeBid calls for that id keep returning early.
     */
    public void onEventMainThread(BidSubmitErrorEvent event) {
        if (event != null && event.bidId != null) {
            bidSubmitRequests.remove(event.bidId);
        }
    }

    public void onEventMainThread(ConsignItemErrorEvent event) {

    }

    public void onEventMainThread(ConsignItemSuccessEvent event) {

    }

    /**
     * The set changes only when the event carries a non-null quantity; otherwise the event is
     * ignored.
     */
    public void onEventMainThread(SetQuantityErrorEvent event) {
        if (event != null && event.quantity != null) {
            quantityRequests.remove(event.quantity);
        }

    }

    /**
     * A response can carry a single bidEntry, a timed-auction entry, or an array of entries. The
     * first two are exclusive through else-if, while the array branch runs independently and uses
     * only the first element. Example: an event with bidEntry lot "L1" and bidEntries[0] auction
     * "A9" removes both "L1" and "A9".
     */
    public void onEventMainThread(BidSubmitResponseEvent event) {
        if (event != null) {
            if (event.bidEntry != null) {
                bidSubmitRequests.remove(event.bidEntry.getLotId());
            } else if (event.timedAuctionBidEntry != null) {
                bidSubmitRequests.remove(event.timedAuctionBidEntry.getAuctionLotId());
            }
            // The length check keeps an empty array from failing on index 0.
            if (event.bidEntries != null && event.bidEntries.length > 0) {
                bidSubmitRequests.remove(event.bidEntries[0].getAuctionId());
            }
        }
    }

    public void onEventMainThread(SetQuantityResponseEvent event) {
        if (event != null) {
            quantityRequests.remove(event.itemId);
        }
    }

    /**
     * Registration success and failure both release the auction id, so the pending state ends
     * either way.
     */
    public void onEventMainThread(AuctionRegistrationSuccessEvent event) {
        if (event != null) {
            registrationRequests.remove(event.auctionId);
        }
    }

    public void onEventMainThread(AuctionRegistrationFailedEvent event) {
        if (event != null) {
            registrationRequests.remove(event.auctionId);
        }
    }

    /**
     * Group deletion is cleared the same way on response and error, keyed by the group id.
     */
    public void onEventMainThread(DeleteGroupResponseEvent event) {
        if (event != null) {
            deleteGroupRequests.remove(event.groupId);
        }
    }

    public void onEventMainThread(DeleteGroupErrorEvent event) {
        if (event != null) {
            deleteGroupRequests.remove(event.groupId);
        }
    }

    /**
     * Both max-spendable handlers clear the pending entry, whichever outcome the server reports.
     */
    public void onEventMainThread(UpdateMaxSpendableResponseEvent event) {
        if (event != null) {
            maxSpendableRequests.remove(event.auctionId);
        }
    }

    public void onEventMainThread(UpdateMaxSpendableErrorEvent event) {
        if (event != null) {
            maxSpendableRequests.remove(event.maxSpendable);
        }
    }

    /**
     * Bid deletion releases the bid id on response and on error alike.
     */
    public void onEventMainThread(DeleteBidResponseEvent event) {
        if (event != null) {
            deleteBidRequests.remove(event.bidId);
        }
    }

    public void onEventMainThread(DeleteBidErrorEvent event) {
        if (event != null) {
            deleteBidRequests.remove(event.bidId);
        }
    }
}
