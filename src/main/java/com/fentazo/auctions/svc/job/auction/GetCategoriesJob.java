/*
 * Fetches the category list from a url and reports the outcome on the default EventBus, either as
 * a GetCategoriesResponseEvent or as a GetCategoriesErrorEvent.
 */
package com.fentazo.auctions.svc.job.auction;

import app.util.StringUtil;

import com.fentazo.auctions.event.GetCategoriesErrorEvent;
import com.fentazo.auctions.event.GetCategoriesResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.CategoriesResponse;
import com.fentazo.auctions.util.BaseApplication;

import de.greenrobot.event.EventBus;

public class GetCategoriesJob extends BaseJob {

    public transient AuctionsApiServiceAdapter apiService =
            BaseApplication.getAppInstance().getApiService();

    private String mUrl;

    public GetCategoriesJob(final String urlParams) {
        super(StringUtil.buildJobParams(1000, "get-categories"));
        this.mUrl = urlParams;
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        final CategoriesResponse response = apiService.getCategories(mUrl, false);

        // A response that arrives but reports an error is turned into an error event carrying the
        // server's message. Listeners therefore see one event type for both server-reported errors
        // and thrown exceptions.
        if (response.hasError()) {
            final GetCategoriesErrorEvent event =
                    new GetCategoriesErrorEvent(new Throwable(response.getError().message));
            EventBus.getDefault().post(event);
        } else {
            final GetCategoriesResponseEvent event =
                    new GetCategoriesResponseEvent(response);
            EventBus.getDefault().post(event);
        }

    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Thrown failures are posted as the same error event, and returning false stops the queue
        // from retrying.
        EventBus.getDefault().post(new GetCategoriesErrorEvent(throwable));
        return false;
    }


}
