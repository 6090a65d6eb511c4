/*
 * Fetches one page of an auction lot's comments from the API service and posts the result page and
 * query info to the default EventBus, or an error event on failure.
 */
package app.jobs.auction2;

import com.fentazo.auctions.event.LotCommentsErrorEvent;
import com.fentazo.auctions.event.LotCommentsResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.AuctionLotCommentsResponse;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.LogUtil;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

public class LotCommentsJob extends BaseJob {
    public static final String TAG = LotCommentsJob.class.getSimpleName();

    public String auctionId;
    public String lotId;
    public String cursor;

    /**
     * Marked transient so Java serialization of the job skips the service; it is looked up from
     * the application instance whenever a job object is constructed.
     */
    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();

    public LotCommentsJob(String auctionId, String lotId, String cursor) {
        super(StringUtil.createGroupParams(1000, "query-auction-lots-comments"));
        this.auctionId = auctionId;
        this.lotId = lotId;
        this.cursor = cursor;
    }

    @Override
    public void onRun() throws Throwable {
        AuctionLotCommentsResponse lotCommentsResponse = apiService.getAuctionLotComments(auctionId, lotId, cursor);
        LogUtil.LOGD(TAG, "Response: " + lotCommentsResponse);
        // A response with no result page is thrown as an exception rather than posted as a success
        // event.
        if (lotCommentsResponse.result_page == null) {
            throw new Exception("Lot comments response has no result page: " + lotCommentsResponse);
        }
        EventBus.getDefault().post(new LotCommentsResponseEvent(lotCommentsResponse.result_page, lotCommentsResponse.query_info));
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        LogUtil.LOGE(TAG, throwable, "Error querying lot comments.");
        EventBus.getDefault().post(new LotCommentsErrorEvent(throwable));
        // Returns false for any throwable, declining a rerun, after the error has been logged and
        // posted.
        return false;
    }

    @Override
    public void onAdded() {}

    @Override
    public void onCancel() {}
}
