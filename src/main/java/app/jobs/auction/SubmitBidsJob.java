/*
 * Submits auction bids in a background job, either one bid for a given user or a batch of entries,
 * and reports the outcome on the default EventBus. The constructor used decides the path: onRun
 * branches on whether userId is set, calls the matching api service method, and posts either an
 * error event or a response event. User details are refreshed only after a successful response,
 * and a throwable from onRun becomes an error event without a rerun.
 */
package app.jobs.auction;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.BidSubmitErrorEvent;
import com.fentazo.auctions.event.BidSubmitResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.BidResponse;
import com.fentazo.auctions.svc.node.TimedAuctionBidResponse;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.LogUtil;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.Collection;

public class SubmitBidsJob extends BaseJob {

    public static final String LOG_TAG = SubmitBidsJob.class.getSimpleName();

    /**
     * Marked transient so Java serialization of the job leaves it out; each constructor looks it
     * up from the application instance.
     */
    public transient AuctionsApiServiceAdapter apiService;

    public transient UserController userController;

    /**
     * Used only by the batch path; set by the first constructor, which leaves userId null.
     */
    public BidEntry bidEntries[];

    /**
     * Used only by the single-bid path, together with userId.
     */
    public BidEntry bidEntry;

    public String auctionId;

    public String userId;

    public SubmitBidsJob(String auctionId, BidEntry[] body) {
        super(StringUtil.actionJobParams(1000, "create-bids"));
        bidEntries = body;
        this.auctionId = auctionId;
        apiService = BaseApplication.getAppInstance().getApiService();
        userController = BaseApplication.getAppInstance().getUserController();
    }

    public SubmitBidsJob(String auctionId, String userId, BidEntry body) {
        super(StringUtil.actionJobParams(1000, "create-bids"));
        bidEntry = body;
        this.auctionId = auctionId;
        this.userId = userId;
        apiService = BaseApplication.getAppInstance().getApiService();
        userController = BaseApplication.getAppInstance().getUserController();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // A non-null userId, set only by the second constructor, selects the single-bid call;
        // otherwise the batch is sent.
        if (userId != null) {
            BidResponse bidResponse = apiService.submitBid(auctionId, userId, bidEntry);
            BidEntry entry = bidResponse.getBidEntry();

            if (bidResponse.hasError()) {
                EventBus.getDefault().post(new BidSubmitErrorEvent(userId, new BidSubmitException(bidResponse.getError().getMessage())));
                return;
            } else {
                // Timed auction responses carry an extra entry, which is passed to the event
                // alongside the bid entry.
                if (bidResponse instanceof TimedAuctionBidResponse) {
                    EventBus.getDefault().post(new BidSubmitResponseEvent(entry, ((TimedAuctionBidResponse) bidResponse).getTimedAuctionBidEntry()));
                } else {
                    EventBus.getDefault().post(new BidSubmitResponseEvent(entry));
                }
            }
        } else {
            BidResponse response = apiService.submitBids(auctionId, bidEntries);
            Collection<BidEntry> bidEntriesResult = response.result_page;

            if (response.hasError()) {
                // On this path userId is null, so the error event carries no user.
                EventBus.getDefault().post(new BidSubmitErrorEvent(userId, new BidSubmitException(response.getError().message)));
                return;
            } else {
                // Copies the returned result page into an array sized to it, for the array-taking
                // event constructor.
                BidEntry[] bidEntries =
                        bidEntriesResult.toArray(new BidEntry[bidEntriesResult.size()]);
                EventBus.getDefault().post(new BidSubmitResponseEvent(bidEntries));
            }
        }
        // Reached only on success, since both error branches return first.
        userController.refreshUserDetails();
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        LogUtil.LOGD(LOG_TAG, throwable.getMessage());
        EventBus.getDefault().post(new BidSubmitErrorEvent(userId, throwable));
        // Returning false stops the job from being rerun, so the error event posted above is the
        // only report of the failure.
        return false;
    }

    @Override
    public void onCancel() {

    }

    /**
     * Carries the server's error message into BidSubmitErrorEvent.
     */
    public class BidSubmitException extends Throwable {

        public BidSubmitException(String message) {
            super(message);
        }
    }
}
