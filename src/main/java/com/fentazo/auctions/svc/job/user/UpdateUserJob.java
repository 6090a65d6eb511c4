/*
 * Sends an UpdateCustomerRequest to the API and reports success or failure through EventBus
 * events. A server-side error is rethrown as a Throwable carrying the error message. Both server
 * errors and exceptions from the call therefore reach shouldReRunOnThrowable, which posts
 * UpdateUserFailedEvent and declines a retry.
 */
package com.fentazo.auctions.svc.job.user;

import app.util.StringUtil;

import com.fentazo.auctions.event.UpdateUserFailedEvent;
import com.fentazo.auctions.event.UpdateUserSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.fentazo.auctions.util.BaseApplication;

import de.greenrobot.event.EventBus;

public class UpdateUserJob extends BaseJob {

    private UpdateCustomerRequest mRequest;
    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();


    public UpdateUserJob(UpdateCustomerRequest request) {
        super(StringUtil.actionJobParams(1000, "update-user-job"));
        mRequest = request;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        GenericServerResponse res = apiService.updateCustomerData(mRequest);

        if (!res.hasError()) {
            EventBus.getDefault().post(new UpdateUserSuccessEvent());
        } else {
            // Only the message field of the server error is kept; the failure event receives this
            // Throwable, not the error object.
            throw new Throwable(res.getError().message);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new UpdateUserFailedEvent(throwable));
        return false;
    }
}
