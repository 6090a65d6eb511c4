/*
 * Asks the API to reset the password for a given username and reports the result with
 * UserResetPasswordSuccessEvent or UserResetPasswordErrorEvent. Server-reported errors are handled
 * in onRun without throwing. Exceptions from the call reach shouldReRunOnThrowable, which posts
 * the error event with that cause and stops the job.
 */
package com.fentazo.auctions.svc.job.user;

import app.util.StringUtil;

import com.fentazo.auctions.event.UserResetPasswordErrorEvent;
import com.fentazo.auctions.event.UserResetPasswordSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.util.BaseApplication;

import de.greenrobot.event.EventBus;

public class UserResetPasswordJob extends BaseJob {

    private UserResetPasswordRequest mUserResetPasswordRequest;
    public transient AuctionsApiServiceAdapter mApiServiceAdapter = BaseApplication.getAppInstance().getApiService();

    /**
     * Carries only the username, stored as uid, for the resetPassword call.
     */
    public static class UserResetPasswordRequest {

        private String uid;

        public UserResetPasswordRequest(String username) {
            uid = username;
        }

    }

    public UserResetPasswordJob(UserResetPasswordRequest request) {
        super(StringUtil.actionJobParams(1000, "user-reset-password"));

        mUserResetPasswordRequest = request;
    }

    @Override
    public void onAdded() {
        ;
    }

    @Override
    public void onRun() throws Throwable {

        GenericServerResponse response = mApiServiceAdapter.resetPassword(mUserResetPasswordRequest);
        if(response.hasError()) {
            // The server's error detail is not passed on, and the early return keeps the success
            // event from being posted after the error event.
            EventBus.getDefault().post(new UserResetPasswordErrorEvent(new Throwable()));
            return;
        }
        EventBus.getDefault().post(new UserResetPasswordSuccessEvent());
    }

    @Override
    public void onCancel() {
        ;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new UserResetPasswordErrorEvent(throwable));
        return false;
    }
}
