/*
 * Sends a new spending limit for one auction and posts a response or error event keyed by the
 * auction id. onRun normalises the string, then wraps it in a MaxSpendableEntry for one API call.
 * Server errors post the error event with just the id. Thrown exceptions reach
 * shouldReRunOnThrowable, which posts the event with the throwable too and declines a retry.
 */
package app.jobs.auction;

import android.text.TextUtils;

import com.fentazo.auctions.event.UpdateMaxSpendableErrorEvent;
import com.fentazo.auctions.event.UpdateMaxSpendableResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.MaxSpendableEntry;
import com.fentazo.auctions.util.BaseApplication;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

public class UpdateMaxSpendableJob extends BaseJob {
    public String maxSpendable;
    public String auctionId;
    public transient AuctionsApiServiceAdapter apiService;

    public UpdateMaxSpendableJob(String auctionId, String maxSpendable) {
        super(StringUtil.actionJobParams(1000, "update-max-spendable"));
        this.maxSpendable = maxSpendable;
        this.auctionId = auctionId;
        apiService = BaseApplication.getAppInstance().getApiService();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        //An empty or zero max_spendable is sent as null
        if (maxSpendable == null || TextUtils.isEmpty(maxSpendable) || Float.valueOf(maxSpendable) == 0.0f) {
            // For example, "" and "0.00" both become null, while "250" is sent unchanged. Text
            // that is not a number makes Float.valueOf throw NumberFormatException, which ends the
            // run through shouldReRunOnThrowable. The field itself is overwritten, not a local
            // copy.
            maxSpendable = null;
        }
        MaxSpendableEntry entry = new MaxSpendableEntry(maxSpendable);
        // Only the error flag decides which event is posted; the response body is not used.
        if (apiService.updateMaxSpendable(auctionId, entry).hasError()) {
            EventBus.getDefault().post(new UpdateMaxSpendableErrorEvent(auctionId));
        } else {
            EventBus.getDefault().post(new UpdateMaxSpendableResponseEvent(auctionId));
        }
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new UpdateMaxSpendableErrorEvent(throwable, auctionId));
        return false;
    }

    @Override
    public void onCancel() {

    }

}
