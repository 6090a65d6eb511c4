/*
 * Fetches a single auction on the job queue and broadcasts the result on the default EventBus.
 * onRun first branches on a brand check from DefaultBuildRules. Under that brand the url is always
 * rebuilt with the auction fieldsets, and the auction is fetched by that url, or by id when the
 * builder yields null. Otherwise the auction id must be non-empty, and the detail url is used only
 * when the pickup-only feature is on, detail fieldsets exist and the job came from bid
 * registration. Any thrown failure becomes an AuctionRequestErrorEvent carrying the auction id.
 */
package com.fentazo.auctions.svc.job.auction;

import android.text.TextUtils;

import app.util.StringUtil;

import com.fentazo.auctions.event.AuctionRequestErrorEvent;
import com.fentazo.auctions.event.AuctionResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.AuctionDetailResponse;
import com.fentazo.auctions.svc.node.Fieldset;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

public class GetAuctionJob extends BaseJob {

    private final String mAuctionId;
    /**
     * Only the three-argument constructor sets this. The other constructors leave it false, so
     * their jobs never take the detail-url fieldset path.
     */
    private boolean isFromRegisterBid;
    private String mUrl;
    /**
     * Passed to AuctionResponseEvent only on the fetch-by-id paths outside the brand branch. Only
     * the url-only constructor can set it true.
     */
    private boolean isDetails;

    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();

    public GetAuctionJob(String auctionId) {
        super(StringUtil.buildJobParams(1000, "query-get-auction"));
        mAuctionId = auctionId;
        mUrl = null;
        isDetails = false;
    }

    public GetAuctionJob(String auctionId, String url, boolean isRegistered) {
        super(StringUtil.buildJobParams(1000, "query-get-auction"));
        mAuctionId = auctionId;
        mUrl = url;
        isFromRegisterBid = isRegistered;
    }

    public GetAuctionJob(String auctionId, String url) {
        super(StringUtil.buildJobParams(1000, "query-get-auction"));
        mAuctionId = auctionId;
        mUrl = url;
    }

    /**
     * No auction id is set here, so outside the brand branch onRun skips all work for a job built
     * this way, because it requires a non-empty id.
     */
    public GetAuctionJob(String url, boolean isDetails) {
        super(StringUtil.buildJobParams(1000, "query-get-auction"));
        this.mAuctionId = null;
        this.mUrl = url;
        this.isDetails = isDetails;
    }
    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        AuctionDetailResponse auction;
        if (DefaultBuildRules.getInstance().isPhillipsBrand()) {
            AuctionsApiUrlParamBuilder urlBuilder = new AuctionsApiUrlParamBuilder(mUrl);
            Fieldset[] set = DefaultBuildRules.getInstance().getAuctionFieldsets();
            if (set != null) {
                urlBuilder.setFieldset(Arrays.asList(set));
            }
            // mUrl is replaced by the built url, so the fetch below uses the fieldset-decorated
            // address. A null result falls back to fetching by id.
            mUrl = urlBuilder.build();
            if (mUrl == null) {
                auction = apiService.getAuction(mAuctionId);
            } else {
                auction = apiService.getAuctionDetails(mUrl);
            }
            EventBus.getDefault().post(new AuctionResponseEvent(auction.response));
        } else {
            if (!TextUtils.isEmpty(mAuctionId)) {
                if (mUrl != null) {
                    AuctionsApiUrlParamBuilder urlBuilder = new AuctionsApiUrlParamBuilder(mUrl);
                    Fieldset[] set = DefaultBuildRules.getInstance().getAuctionDetailFieldsets();
                    // All three conditions must hold to fetch by url; if any fails, the url is
                    // ignored and the auction is fetched by id. For example, a registered-bid job
                    // with pickup-only off still fetches by id.
                    if (DefaultBuildRules.getInstance().hasFeaturePickupOnly() && set != null && isFromRegisterBid) {
                        urlBuilder.setFieldset(Arrays.asList(set));
                        mUrl = urlBuilder.build();
                        auction = apiService.getAuctionDetails(mUrl);
                        EventBus.getDefault().post(new AuctionResponseEvent(auction.response));
                    } else {
                        AuctionDetailResponse response = apiService.getAuction(mAuctionId);
                        EventBus.getDefault().post(new AuctionResponseEvent(response.response, isDetails));
                    }
                } else {
                    AuctionDetailResponse response = apiService.getAuction(mAuctionId);
                    EventBus.getDefault().post(new AuctionResponseEvent(response.response,
                            isDetails));
                }
            }
        }

    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false asks the queue not to retry, so this event is the only failure signal.
        // For url-only jobs the id it carries is null.
        EventBus.getDefault().post(new AuctionRequestErrorEvent(throwable, mAuctionId));
        return false;
    }
}
