/*
 * Saves a new search through the API service and reports the result with the same success and
 * error events as SaveExistingSearchJob. Errors in the response body are wrapped with the server's
 * message and posted from onRun. Exceptions are posted once from shouldReRunOnThrowable, and the
 * job is not run again.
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

public class SaveSearchJob extends BaseJob {

    public SavedSearchEntry search;
    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();
    public SaveSearchJob(SavedSearchEntry search) {
        super(StringUtil.createGroupParams(1000, "save_search"));
        this.search = search;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        GenericServerResponse result = apiService.saveSearch(search);
        if (result.hasError()) {
            // This path does not set errorReported, so a later thrown error on the same instance
            // would still be posted.
            EventBus.getDefault().post(new SaveSearchErrorEvent(new Throwable(result.error.getMessage())));
        } else {
            EventBus.getDefault().post(new SaveSearchSuccessEvent());
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * Guards against a second SaveSearchErrorEvent if shouldReRunOnThrowable is called again on
     * the same instance; nothing resets it.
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
