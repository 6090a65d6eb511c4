/*
 * Prevents duplicate lot requests by tracking the ids in flight. fetchLots and loadLotDetails add
 * an id to a set and queue a job, and the matching response or error event removes it so the id
 * can be requested again. Watch and unwatch share one pending flag: only one such job runs at a
 * time, and the success or failure event clears it. The constructor registers with the default
 * EventBus so these events arrive.
 */
package app.auction.fcm;

import com.fentazo.auctions.event.LotDetailsErrorEvent;
import com.fentazo.auctions.event.LotDetailsResponseEvent;
import com.fentazo.auctions.event.LotQueryErrorEvent;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.event.WatchItemFailedEvent;
import com.fentazo.auctions.event.WatchItemSuccessEvent;
import com.fentazo.auctions.svc.job.auction.GetAuctionLotsJob;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.util.LogUtil;
import com.path.android.jobqueue.JobManager;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

import app.jobs.auction2.LotDetailsJob;
import app.jobs.auction2.WatchItemJob;
import app.ui.cancel.Cancelable;
import app.ui.cancel.NoOpCanceller;

public class LotManager {
    public static final String TAG = "h";

    public JobManager jobManager;

    //These are sets of lot ids for those requested/in progress
    public Set<String> detailsRequests;

    //These are sets of lot ids for those requested/in progress
    public Set<String>  lotQueryRequests;

    /**
     * True from the moment a watch or unwatch job is queued until its success or failure event;
     * calls made in between are dropped, not queued.
     */
    public boolean watchPending;

    public LotManager(JobManager jobManager) {
        this.jobManager = jobManager;
        detailsRequests = new HashSet<>();
        lotQueryRequests = new HashSet<>();
        EventBus.getDefault().register(this);
    }



    /**
     * A null id or one already in flight gets a NoOpCanceller; otherwise the handle is bound to
     * this manager, the id and the job. Example: calling fetchLots("42", true) twice before a
     * response returns a no-op handle the second time and queues only one job.
     */
    public final Cancelable fetchLots(String id, boolean shouldCache) {
        if (lotQueryRequests.contains(id) || id == null) {
            //There is already an existing request, or there is no id
            return new NoOpCanceller();
        }
        GetAuctionLotsJob job = new GetAuctionLotsJob(id, shouldCache);
        lotQueryRequests.add(id);
        jobManager.addJobInBackground(job);

        return new AuctionLotsCancelHandle(this, id, job);
    }


    /**
     * Synchronized because the onEvent handlers that remove entries from this set are declared
     * synchronized too, and run on the posting thread, not the main thread.
     */
    public synchronized void loadLotDetails(String lotId) {
        LogUtil.LOGD(TAG,"loadLotDetails()");
        if (detailsRequests.contains(lotId)) {
            //There is already an existing request
            return;
        }
        detailsRequests.add(lotId);
        jobManager.addJobInBackground(new LotDetailsJob(lotId));
    }

    /**
     * A null summary returns early without setting the pending flag; maxBid is passed to the job
     * unchanged.
     */
    public void watchItem(AuctionLotSummaryEntry lotSummary, int maxBid) {
        if(lotSummary==null){
            return;
        }

        if (watchPending) {
            //throttle requests sent
            return;
        }
        watchPending = true;
        // watchItem passes true and unwatchItem passes false as the first argument; otherwise the
        // two methods are identical.
        jobManager.addJobInBackground(new WatchItemJob(true, lotSummary, maxBid));
    }

    public void unwatchItem(AuctionLotSummaryEntry lotSummary, int maxBid) {
        if(lotSummary==null){
            return;
        }

        if (watchPending) {
            //throttle requests sent
            return;
        }
        watchPending = true;
        jobManager.addJobInBackground(new WatchItemJob(false, lotSummary, maxBid));
    }



    public synchronized void onEvent(LotDetailsResponseEvent event) {
        LogUtil.LOGD(TAG,"(%s) DetailsResponse", event.url);
        // The entry is removed by event.url, so it is cleared only when that value equals the
        // lotId added in loadLotDetails.
        detailsRequests.remove(event.url);
    }



    public final void onEventMainThread(LotQueryResponseEvent event) {
        LogUtil.LOGD(TAG,"(%s) LotsResponse", event.lotQueryId);
        // lotQueryId must equal the id passed to fetchLots, or that id stays blocked from further
        // fetches.
        lotQueryRequests.remove(event.lotQueryId);
    }


    public synchronized void onEvent(LotDetailsErrorEvent event) {
        LogUtil.LOGD(TAG, "(%s) ErrorResponse", event.lotId);
        // Errors also clear the entry, so a failed lot can be requested again.
        detailsRequests.remove(event.lotId);
    }

    public final void onEventMainThread(LotQueryErrorEvent event) {
        LogUtil.LOGD(TAG,"(%s) ErrorResponse", event.lotQueryId);
        lotQueryRequests.remove(event.lotQueryId);
    }



    public void onEventMainThread(WatchItemSuccessEvent event) {
        LogUtil.LOGD(TAG,"(%s) WatchItemSuccessResponse", event.lotId);
        // Clearing the flag on success as well as failure means a lost result event leaves every
        // later watch or unwatch call ignored.
        watchPending = false;
    }

    public void onEventMainThread(WatchItemFailedEvent event) {
        LogUtil.LOGD(TAG,"(%s) WatchItemErrorResponse", event.lotId);
        watchPending = false;
    }
}
