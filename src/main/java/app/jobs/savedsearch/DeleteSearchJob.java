/*
 * Deletes a saved search through the API service and posts an EmptyResult on success or an
 * ImageError otherwise on the default EventBus. Server-reported errors are wrapped in a Throwable
 * carrying the server's message, while thrown exceptions are posted as they are by
 * shouldReRunOnThrowable.
 */
package app.jobs.savedsearch;

import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.svc.node.SavedSearchEntry;
import com.fentazo.auctions.util.BaseApplication;

import app.results.EmptyResult;
import app.results.ImageError;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

public class DeleteSearchJob extends BaseJob {

    public SavedSearchEntry search;
    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();
    public DeleteSearchJob(SavedSearchEntry search) {
        // Shares the save_search group string with SaveSearchJob and SaveExistingSearchJob.
        super(StringUtil.createGroupParams(1000, "save_search"));
        this.search = search;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        GenericServerResponse result = apiService.deleteSearch(search);
        // hasError checks the returned body; a request that throws never reaches this line.
        if (result.hasError()) {
            EventBus.getDefault().post(new ImageError(new Throwable(result.error.getMessage())));
        } else {
            EventBus.getDefault().post(new EmptyResult());
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new ImageError(throwable));
        return false;
    }
}
