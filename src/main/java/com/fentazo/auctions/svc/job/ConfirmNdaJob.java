/*
 * Background job that confirms the NDA for one lot through the API service and reports the outcome
 * on the default EventBus. A success event is posted after the call returns, and an error event
 * carrying the throwable is posted if the call fails.
 */
package com.fentazo.auctions.svc.job;

import app.util.StringUtil;

import com.fentazo.auctions.event.ConfirmNdaErrorEvent;
import com.fentazo.auctions.event.ConfirmNdaSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.util.BaseApplication;

import de.greenrobot.event.EventBus;

public class ConfirmNdaJob extends BaseJob {
    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();

    private String mLotId;

    public ConfirmNdaJob(String lotId) {
        super(StringUtil.createParams(1000, "nda-confirmation"));
        mLotId = lotId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        apiService.confirmNda(mLotId);
        EventBus.getDefault().post(new ConfirmNdaSuccessEvent());
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Any throwable from onRun becomes an error event, and returning false means the queue
        // does not run the job again.
        EventBus.getDefault().post(new ConfirmNdaErrorEvent(throwable));
        return false;
    }

    @Override
    public void onCancel() {

    }
}
