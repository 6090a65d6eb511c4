/*
 * Sends a username, current password and new password to the API's change-password call and posts
 * a success or error event. A server-reported error is handled inside onRun by posting
 * UserChangePasswordErrorEvent with an empty Throwable. Exceptions thrown by the call reach
 * shouldReRunOnThrowable, which posts the same event type with the real cause and declines a
 * retry.
 */
package com.fentazo.auctions.svc.job.user;

import app.util.StringUtil;

import com.fentazo.auctions.event.UserChangePasswordErrorEvent;
import com.fentazo.auctions.event.UserChangePasswordSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.util.BaseApplication;

import de.greenrobot.event.EventBus;

public class UserChangePasswordJob extends BaseJob {

    private UserChangePasswordRequest mChangePasswordUserRequest;
    public transient AuctionsApiServiceAdapter mApiServiceAdapter = BaseApplication.getAppInstance().getApiService();

    /**
     * Holds the three values passed to changePassword under the field names uid, secret and
     * new_secret; it exposes no getters.
     */
    public static class UserChangePasswordRequest {

        private String uid;
        private String secret;
        private String new_secret;

        public UserChangePasswordRequest(String username, String password, String newPassword) {
            uid = username;
            secret = password;
            new_secret = newPassword;
        }

    }

    public UserChangePasswordJob(UserChangePasswordRequest request) {
        super(StringUtil.actionJobParams(1000, "user-change-password"));

        mChangePasswordUserRequest = request;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        GenericServerResponse response = mApiServiceAdapter.changePassword(mChangePasswordUserRequest);
        if(response.hasError()) {
            // The server's error details are not forwarded, and the early return stops the success
            // event below from also being posted.
            EventBus.getDefault().post(new UserChangePasswordErrorEvent(new Throwable()));
            return;
        }
        EventBus.getDefault().post(new UserChangePasswordSuccessEvent());
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new UserChangePasswordErrorEvent(throwable));
        return false;
    }
}
