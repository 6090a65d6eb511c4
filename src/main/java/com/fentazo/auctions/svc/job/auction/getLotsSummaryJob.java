/*
 * Fetches the lot summary for one auction by id and posts a success or failure event, chosen by
 * the status code in the response.
 */
package com.fentazo.auctions.svc.job.auction;

import com.fentazo.auctions.event.AuctionRequestErrorEvent;
import com.fentazo.auctions.event.LotsSummaryFailedEvent;
import com.fentazo.auctions.event.LotsSummarySuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.LotsSummaryResponse;
import com.fentazo.auctions.util.BaseApplication;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public class getLotsSummaryJob extends BaseJob {

    private final String auctionId;

    public transient AuctionsApiServiceAdapter apiService =
            BaseApplication.getAppInstance().getApiService();

    public getLotsSummaryJob(String auctionId) {
        // Requires a network connection before the queue runs it.
        super(new Params(1000).requireNetwork());
        this.auctionId = auctionId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        LotsSummaryResponse summaryResponse = apiService.getLotsSummary(auctionId);
        // Only status 200 counts as success. Any other status, for example 404, becomes a
        // LotsSummaryFailedEvent whose message is that number as text, "404".
        if (summaryResponse.response.getStatus() == 200) {
            EventBus.getDefault().post(new LotsSummarySuccessEvent(summaryResponse.response));
        } else {
            EventBus.getDefault().post(new LotsSummaryFailedEvent(new Throwable(String.valueOf(summaryResponse.response.getStatus()))));
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Thrown failures use a different event type from status failures: an
        // AuctionRequestErrorEvent keyed by the auction id. The job is not retried.
        EventBus.getDefault().post(new AuctionRequestErrorEvent(throwable, auctionId));
        return false;
    }

}
