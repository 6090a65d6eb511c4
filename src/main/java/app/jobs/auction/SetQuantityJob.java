/*
 * Sends a quantity choice for one item to the API and posts a response or error event. A
 * server-reported error posts the error event with just the item id. A thrown exception reaches
 * shouldReRunOnThrowable, which posts an error event carrying the throwable but not the item id,
 * and declines a retry.
 */
package app.jobs.auction;

import com.fentazo.auctions.event.SetQuantityErrorEvent;
import com.fentazo.auctions.event.SetQuantityResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.EitherOrEntry;
import com.fentazo.auctions.util.BaseApplication;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

public class SetQuantityJob extends BaseJob {
    public String itemId;
    public EitherOrEntry quantityEntry;
    public transient AuctionsApiServiceAdapter apiService;

    public SetQuantityJob(String itemId, EitherOrEntry quantityEntry) {
        super(StringUtil.actionJobParams(1000, "set-quantity"));
        this.quantityEntry = quantityEntry;
        this.itemId = itemId;
        apiService = BaseApplication.getAppInstance().getApiService();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // Only the response's error flag is checked; its content is not forwarded to subscribers.
        if (apiService.setQuantity(itemId, quantityEntry).hasError()) {
            EventBus.getDefault().post(new SetQuantityErrorEvent(itemId));
        } else {
            EventBus.getDefault().post(new SetQuantityResponseEvent(itemId));
        }
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new SetQuantityErrorEvent(throwable));
        return false;
    }

    @Override
    public void onCancel() {

    }

}
