/*
 * Fetches a page of auction summaries from the auction service in a background job and reports the
 * outcome on the default EventBus. A constructor fixes the base URL and at most one filter,
 * is_registered or has_bids. onRun adds that filter, calls the API adapter and posts a response
 * event with the entries and query info. A failure posts an error event and is not retried, and
 * both events carry the unfiltered base URL.
 */
package com.fentazo.auctions.svc.job.auction;

import app.util.StringUtil;

import com.fentazo.auctions.event.GetAuctionsErrorEvent;
import com.fentazo.auctions.event.GetAuctionsResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.UpcomingAuctionsResponse;
import com.fentazo.auctions.util.BaseApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Handling querying of auctions from the auction service
 */
public class GetAuctionsJob extends BaseJob {

    /**
     * Taken from the application instance when the job is constructed; transient keeps it out of
     * any Java serialization of the job.
     */
    public transient AuctionsApiServiceAdapter apiService =
            BaseApplication.getAppInstance().getApiService();
    private String mUrl;

    public enum IsRegistered {
        ALWAYS, SOMETIMES, NEWER;

        @Override
        public String toString() {
            // NEWER is sent as "never", while the other constants send their lowercase name, so
            // SOMETIMES gives "sometimes".
            return this == NEWER ? "never" : name().toLowerCase();
        }
    }

    /**
     * Null means no is_registered parameter is added to the request URL.
     */
    private IsRegistered mIsRegistered = null;

    public enum HasBids {
        ALWAYS;

        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }

    private HasBids hasBids = null;

    /**
     * @param urlParams url of the auctions endpoint
     */
    public GetAuctionsJob(final String urlParams) {
        super(StringUtil.buildJobParams(1000, "query-bid_auctions"));

        this.mUrl = urlParams;
    }

    /**
     * Query upcoming auctions using the default url
     * without the is_registered parameter
     */
    public GetAuctionsJob() {
        super(StringUtil.buildJobParams(1000, "query-bid_auctions"));
        this.mUrl = AuctionsApiURLs.getUpcomingAuctionsURL();
    }

    /**
     * Query auctions filtered by the is_registered parameter.
     * @param isRegistered value of the is_registered parameter
     */
    public GetAuctionsJob(final String urlParams, final IsRegistered isRegistered) {
        super(StringUtil.buildJobParams(1000, "query-bid_auctions"));

        this.mUrl = urlParams;
        this.mIsRegistered = isRegistered;
    }


    /**
     * Query auctions filtered by the has_bids parameter.
     *
     * @param hasBids   value of the has_bids parameter
     */
    public GetAuctionsJob(final String urlParams, final HasBids hasBids) {
        super(StringUtil.buildJobParams(1000, "query-bid_auctions"));
        this.mUrl = urlParams;
        this.hasBids = hasBids;
    }


    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        final ArrayList<AuctionSummaryEntry> list = new ArrayList<AuctionSummaryEntry>();
        // Each constructor sets at most one of the two filters, so at most one branch below
        // replaces url; with neither set, mUrl is requested unchanged.
        String url = mUrl;
        if (mIsRegistered != null) {
            url =  new AuctionsApiUrlParamBuilder(mUrl).addParameter("is_registered",
                    mIsRegistered.toString()).build();
        }

        if (hasBids != null) {
            url = new AuctionsApiUrlParamBuilder(mUrl).addParameter("has_bids",
                    hasBids.toString()).build();
        }

        UpcomingAuctionsResponse response = apiService.getAuctions(url, true);
        // A null result_page leaves the list empty, so the event always carries a non-null list.
        Collection<AuctionSummaryEntry> result = response.result_page;

        if (result != null) {
            list.addAll(result);
        }

        // mUrl, not the filtered url, is passed so subscribers can match the event to the base URL
        // they asked for.
        final GetAuctionsResponseEvent event = new GetAuctionsResponseEvent(list, response.query_info, mUrl);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        final GetAuctionsErrorEvent event = new GetAuctionsErrorEvent(throwable, mUrl);
        EventBus.getDefault().post(event);
        // Returning false stops the job queue from retrying, so the error event above is the only
        // failure signal.
        return false;
    }

}
