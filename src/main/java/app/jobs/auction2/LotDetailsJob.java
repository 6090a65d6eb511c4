package app.jobs.auction2;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.LotDetailsErrorEvent;
import com.fentazo.auctions.event.LotDetailsResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.LogUtil;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public class LotDetailsJob extends BaseJob {

    public static final String TAG = LotDetailsJob.class.getSimpleName();

    public String lotId;
    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();
    public transient UserController userController = BaseApplication.getAppInstance().getUserController();

    public LotDetailsJob(String lotId) {
        // Jobs grouped under "load-lot-details" run one at a time, and each waits until a network
        // connection is available.
        super(new Params(1000).groupBy("load-lot-details").requireNetwork());
        this.lotId = lotId;
    }

    /**
     * Called when this job is first added on a JobManager
     */
    @Override
    public void onAdded() {

    }

    /**
     * Loads the lot details and, for registered users, attaches the user's bid.
     *
     * @throws Throwable if for some reason the job can not finish its work.
     */
    @Override
    public void onRun() throws Throwable {
        LogUtil.LOGD(TAG, "onRun()");

        // A null id ends the job quietly, with neither a response nor an error event posted.
        if (this.lotId == null) {
            return;
        }

        AuctionLotDetailEntry entry = apiService.getAuctionLotDetails(this.lotId).response;

        // The user's bid is looked up only for registered users. Others get the entry without one.
        if (AuthController.getInstance().isRegistered()) {
            // These ids come from the returned entry. The local lotId shadows the field.
            String auctionId = entry.getAuction().getId();
            String lotId = entry.getId();
            entry.setBidEntry(userController.findBid(auctionId,lotId));
        }


        // The event is keyed by the requested id, not by the id in the entry.
        EventBus.getDefault().post(new LotDetailsResponseEvent(this.lotId,entry));

    }

    /**
     * This method is called when {@link #onRun()} throws an exception.
     *
     * @param throwable The exception thrown by {@link #onRun()} method
     * @return always false; the error is posted instead of rerunning the job.
     */
    @Override
    public boolean shouldReRunOnThrowable(final Throwable throwable) {

        EventBus.getDefault().post(new LotDetailsErrorEvent(throwable,lotId));
        return false;
    }

    @Override
    public void onCancel() {

    }
}
