/*
 * Asks the server to resend an email for an access token and reports the outcome on the EventBus.
 * The API response is kept in a field. If a response was received before an exception,
 * shouldReRunOnThrowable can then attach its response code to the failure event. A response
 * flagged with an error posts the failure event, with the server's message and response code,
 * without throwing.
 */
package com.fentazo.auctions.svc.job.user;

import app.util.StringUtil;

import com.fentazo.auctions.event.ResendEmailFailureEvent;
import com.fentazo.auctions.event.ResendEmailSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.node.ResendEmailJobResponse;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.LogUtil;

import de.greenrobot.event.EventBus;

public class ResendEmailJob extends BaseUserJob {

    private static final String TAG = ResendEmailJob.class.getSimpleName();

    private ResendEmailJobResponse resendEmailJobResponse;
    private final String accessToken;

    /**
     * Declared again here and transient; inside this class it hides the apiService inherited from
     * BaseUserJob.
     */
    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();

    public ResendEmailJob(final String accessToken) {
        super(StringUtil.createParams(1000, "re-send_email"));
        this.accessToken = accessToken;
    }

    @Override public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        LogUtil.LOGD(TAG, "onRun()");

        resendEmailJobResponse = apiService.resendEmail(accessToken);
        // A null response would throw here, which leaves the field null for
        // shouldReRunOnThrowable.
        if(resendEmailJobResponse.hasError()) {
            EventBus.getDefault().post(new ResendEmailFailureEvent(new Throwable(resendEmailJobResponse.getError().message), resendEmailJobResponse.getResponseCode()));
        } else {
            EventBus.getDefault().post(new ResendEmailSuccessEvent(resendEmailJobResponse.getResendEmailResponse()));
        }
    }

    @Override public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {

        // Null when the API call itself threw; the failure event then goes out without a response
        // code.
        if(resendEmailJobResponse != null) {
            EventBus.getDefault().post(new ResendEmailFailureEvent(throwable, resendEmailJobResponse.getResponseCode()));
        } else {
            EventBus.getDefault().post(new ResendEmailFailureEvent(throwable));
        }
        return false;
    }
}
