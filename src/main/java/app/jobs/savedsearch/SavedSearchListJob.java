/*
 * Fetches the saved searches and posts either GetSavedSearchSuccessEvent with the whole response
 * or a ParseError on the default EventBus. A ParseError is posted both for a response that reports
 * an error and for any exception thrown by the request, and the job is not run again.
 */
package app.jobs.savedsearch;

import app.results.ParseError;

import com.fentazo.auctions.event.GetSavedSearchSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.SavedSearchResponse;
import com.fentazo.auctions.util.BaseApplication;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

public class SavedSearchListJob extends BaseJob {

    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();
    public SavedSearchListJob() {
        // The constructor takes no arguments, so each instance issues the same getSavedSearch
        // call.
        super(StringUtil.createGroupParams(1000, "saved_search_list"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        SavedSearchResponse responce = apiService.getSavedSearch();
        if (responce.hasError()) {
            EventBus.getDefault().post(new ParseError(new Throwable(responce.error.getMessage())));
        } else {
            EventBus.getDefault().post(new GetSavedSearchSuccessEvent(responce));
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new ParseError(throwable));
        return false;
    }
}
