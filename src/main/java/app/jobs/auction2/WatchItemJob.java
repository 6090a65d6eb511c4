/*
 * Watches or unwatches a lot summary entry through its watch URL and posts a success or failure
 * event on the default EventBus. Both events carry the watch flag, the URL, the entry and its
 * position, so a subscriber can match the outcome to the request that started it.
 */
package app.jobs.auction2;

import com.fentazo.auctions.event.WatchItemFailedEvent;
import com.fentazo.auctions.event.WatchItemSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

public class WatchItemJob extends BaseJob {


    public boolean watch;
    public AuctionLotSummaryEntry item;
    /**
     * Not used by the request; it is only echoed back in the events.
     */
    public int position;
    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();

    public WatchItemJob(boolean watch, AuctionLotSummaryEntry item, int position) {
        super(StringUtil.createParams(1000, "watch-item"));
        this.watch = watch;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if(watch){
            apiService.watchItem(item.getWatchUrl());
        }else{
            apiService.unwatchItem(item.getWatchUrl());
        }
        // Reached only when the chosen call returns without throwing.
        EventBus.getDefault().post(new WatchItemSuccessEvent(watch, item.getWatchUrl(),item,position));

    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new WatchItemFailedEvent(throwable, watch, item.getWatchUrl(), item, position));
        return false;
    }
}
