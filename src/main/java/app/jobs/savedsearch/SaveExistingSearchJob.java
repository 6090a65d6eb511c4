/*
 * Saves changes to an existing saved search and posts SaveSearchSuccessEvent or
 * SaveSearchErrorEvent on the default EventBus. Server-reported errors become a Throwable with the
 * server's message. Thrown exceptions go through shouldReRunOnThrowable, which posts at most one
 * error event per job instance.
 */
package app.jobs.savedsearch;

import com.fentazo.auctions.event.SaveSearchErrorEvent;
import com.fentazo.auctions.event.SaveSearchSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.svc.node.SavedSearchEntry;
import com.fentazo.auctions.util.BaseApplication;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

public class SaveExistingSearchJob extends BaseJob {

    public SavedSearchEntry search;
    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();
    public SaveExistingSearchJob(SavedSearchEntry search) {
        super(StringUtil.createGroupParams(1000, "save_search"));
        this.search = search;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Same flow as SaveSearchJob, except that this calls saveExistingSearch.
        GenericServerResponse result = apiService.saveExistingSearch(search);
        if (result.hasError()) {
            EventBus.getDefault().post(new SaveSearchErrorEvent(new Throwable(result.error.getMessage())));
        } else {
            EventBus.getDefault().post(new SaveSearchSuccessEvent());
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * Set after the first error is posted, so later calls on this instance post nothing; it is
     * never reset.
     */
    public boolean errorReported = false;
    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        if(!errorReported) {
            EventBus.getDefault().post(new SaveSearchErrorEvent(throwable));
            errorReported = true;
        }
        return false;
    }
}
