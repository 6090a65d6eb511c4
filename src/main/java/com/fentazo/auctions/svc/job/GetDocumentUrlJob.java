/*
 * Resolves a document URL through the API service in the background and posts the service's
 * response, unchanged, in a success event. Any failure becomes an error event carrying the
 * throwable.
 */
package com.fentazo.auctions.svc.job;

import app.util.StringUtil;

import com.fentazo.auctions.event.GetDocumentUrlErrorEvent;
import com.fentazo.auctions.event.GetDocumentUrlSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.node.DocumentUrlResponse;
import com.fentazo.auctions.util.BaseApplication;

import de.greenrobot.event.EventBus;

public class GetDocumentUrlJob extends BaseJob {

    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();

    /**
     * The URL given to the constructor is kept in the job because onRun executes later on a queue
     * thread.
     */
    private String mUrl;

    public GetDocumentUrlJob(String url) {
        super(StringUtil.createNamedParams(1000, "get_document_url"));
        mUrl = url;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        DocumentUrlResponse response = apiService.getDocumentUrl(mUrl);
        EventBus.getDefault().post(new GetDocumentUrlSuccessEvent(response));
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false ends the job after the first failure.
        EventBus.getDefault().post(new GetDocumentUrlErrorEvent(throwable));
        return false;
    }

    @Override
    public void onCancel() {
    }
}
