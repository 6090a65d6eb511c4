/*
 * Fetches one page of auction lots from a url, attaches the current user's cached bids to each lot
 * when the user is registered, and posts the result as a LotQueryResponseEvent. Cancellation is
 * cooperative: cancel() sets a shared atomic flag. onRun checks that flag before and after the
 * network call, for each lot, and before posting, throwing JobCancelledException to abandon the
 * run. shouldReRunOnThrowable then separates a cancellation from a real failure and posts an error
 * event only for the latter.
 */
package com.fentazo.auctions.svc.job.auction;

import app.util.StringUtil;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.LotQueryErrorEvent;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.job.JobCancelledException;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionLotsResponse;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Job to query the lots from the auction. This job can be cancelled.
 */
public final class GetAuctionLotsJob extends BaseJob {

    private static final String TAG = GetAuctionLotsJob.class.getSimpleName();
    private static final boolean DEBUG_PERF = false;

    private final transient AuctionsApiServiceAdapter apiService =
            BaseApplication.getAppInstance().getApiService();
    private final transient  UserController userController =
            BaseApplication.getAppInstance().getUserController();

    /**
     * Atomic because cancel() may be called from a thread other than the one running onRun.
     * Nothing here clears it once set, so a cancelled job stays cancelled.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    private final String url;
    private final boolean useSession;

    public GetAuctionLotsJob(String url, boolean useSession) {
        super(StringUtil.buildJobParams(1000, "query-auction-lots"));
        LogUtil.LOGD(TAG, "Created");
        this.url = url;
        this.useSession = useSession;
    }

    private void checkCancelled() throws JobCancelledException {
        boolean b = this.cancelled.get();
        LogUtil.LOGD(TAG, "Is cancelled: " + b);
        if (b) {
            throw new JobCancelledException();
        }
    }

    public final void cancel() {
        LogUtil.LOGD(TAG, "Requested cancel job");
        this.cancelled.set(true);
    }

    @Override
    public final void onAdded() {
        LogUtil.LOGD(TAG, "Added");
    }

    @Override
    public final void onRun() throws Throwable {
        LogUtil.LOGD(TAG, "Running");
        checkCancelled();
        AuctionLotsResponse res = this.apiService.getAuctionLots(this.url, this.useSession);
        // Checked again right after the request returns, so a response that arrives after
        // cancellation is dropped rather than posted.
        checkCancelled();

        Collection<AuctionLotSummaryEntry> lots = res.result_page;

        if (AuthController.getInstance().isRegistered()) {
            // Each bid is looked up by auction id and lot id in the user controller. Lots with no
            // matching bid are left untouched.
            for (AuctionLotSummaryEntry lot : lots) {
                checkCancelled();
                // get the auction id
                String auctionId = lot.getAuction().getId();
                // get a bid entry if the user has an existing bid for this auction
                BidEntry bid = this.userController.findBid(auctionId, lot.getId());

                // Set the bid entry on the lot summary to this cached bid
                if (bid != null) {
                    lot.setBidEntry(bid);
                }
            }
        }

        checkCancelled();
        final LotQueryResponseEvent event = new LotQueryResponseEvent(
                this.url, lots, res.query_info);
        EventBus.getDefault().post(event);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final boolean shouldReRunOnThrowable(Throwable throwable) {
        // A cancellation is only logged, so listeners hear nothing from a cancelled job. In both
        // cases false is returned and the job is not retried.
        if (throwable instanceof JobCancelledException) {
            LogUtil.LOGD(TAG, throwable, "ReRun: Job cancelled");
        } else {
            LogUtil.LOGD(TAG, throwable, "ReRun: Error querying lots");
            final LotQueryErrorEvent event = new LotQueryErrorEvent(throwable, this.url);
            EventBus.getDefault().post(event);
        }
        return false;
    }

}
