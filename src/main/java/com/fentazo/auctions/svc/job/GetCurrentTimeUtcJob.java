/*
 * Fetches the server's current UTC time in a job-queue worker and reports the result on the
 * default EventBus: a success event carrying the entry, or an error event when the response holds
 * an error or the request throws.
 */
package com.fentazo.auctions.svc.job;

import com.fentazo.auctions.event.GetCurrentTimeUtcErrorEvent;
import com.fentazo.auctions.event.GetCurrentTimeUtcSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.node.GetCurrentTimeUtcEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public class GetCurrentTimeUtcJob extends BaseJob {

    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();

    public GetCurrentTimeUtcJob() {
        // Priority 1000; requireNetwork keeps the job queued until a network connection is
        // available.
        super(new Params(1000).requireNetwork());
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        GetCurrentTimeUtcEntry entry = apiService.getCurrentTimeUtcRequest();

        // A returned error becomes a Throwable built from its message, so listeners get the same
        // error event type as for thrown failures.
        if (entry.getError() != null) {
            EventBus.getDefault().post(new GetCurrentTimeUtcErrorEvent(new Throwable(entry.getError().getMessage())));
            return;
        }
        EventBus.getDefault().post(new GetCurrentTimeUtcSuccessEvent(entry));
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new GetCurrentTimeUtcErrorEvent(throwable));
        // Returning false means a thrown failure is not retried.
        return false;
    }

    @Override
    public void onCancel() {
    }
}
