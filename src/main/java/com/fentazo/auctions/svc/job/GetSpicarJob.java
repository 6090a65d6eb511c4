/*
 * Looks up a Spincar URL for the id given at construction, in a job that requires network access,
 * and posts either the returned response or the failure as EventBus events.
 */
package com.fentazo.auctions.svc.job;

import com.fentazo.auctions.event.GetSpicarURLErrorEvent;
import com.fentazo.auctions.event.GetSpicarURLSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.node.SpincarResponse;
import com.fentazo.auctions.util.BaseApplication;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public class GetSpicarJob extends BaseJob {
    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();

    /**
     * Holds the constructor's id argument despite its name; it is passed straight to
     * getSpincarURL.
     */
    private final String url;

    public GetSpicarJob(String uId) {
        super(new Params(1000).requireNetwork());
        url = uId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        SpincarResponse spincarResponse = apiService.getSpincarURL(url);
        EventBus.getDefault().post(new GetSpicarURLSuccessEvent(spincarResponse));
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new GetSpicarURLErrorEvent(throwable));
        // There are no retries, so one failure yields one error event.
        return false;
    }

    @Override
    public void onCancel() {

    }
}
