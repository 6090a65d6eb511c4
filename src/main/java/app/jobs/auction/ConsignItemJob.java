/*
 * Sends one consignment record to the API and reports the result over the default EventBus. An
 * error in the response becomes an error event built from its message, and onRun returns early;
 * otherwise a success event with no payload is posted. Exceptions reach shouldReRunOnThrowable,
 * which posts the same error event type and declines a retry.
 */
package app.jobs.auction;

import com.fentazo.auctions.event.ConsignItemErrorEvent;
import com.fentazo.auctions.event.ConsignItemSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.ConsignmentRecord;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.util.BaseApplication;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public class ConsignItemJob extends BaseJob {
    public ConsignmentRecord consignment;
    public transient AuctionsApiServiceAdapter apiService;

    public ConsignItemJob(ConsignmentRecord consignment) {
        // Params are built here rather than through StringUtil: priority 1000, and a group key
        // under which the job queue runs jobs one at a time, held until a network is available.
        super(new Params(1000).groupBy("consign-item-bids").requireNetwork());
        this.consignment = consignment;
        apiService = BaseApplication.getAppInstance().getApiService();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        GenericServerResponse response = apiService.consignItem(consignment);
        if (response.hasError()) {
            EventBus.getDefault().post(new ConsignItemErrorEvent(new Throwable(response.getError().message)));
            return;
        }
        EventBus.getDefault().post(new ConsignItemSuccessEvent());
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new ConsignItemErrorEvent(throwable));
        return false;
    }

    @Override
    public void onCancel() {

    }
}
