/*
 * Logs in with an identity token and buyer number, stores the returned access token, and loads the
 * user profile. The API can return a null result; this becomes a thrown Throwable with a localized
 * message, which shouldReRunOnThrowable reports as a LoginErrorEvent. A result that carries an
 * error is posted directly as a LoginErrorEvent with the server's message. On success the token is
 * saved before refreshUserData runs, and the success event follows the refresh.
 */
package com.fentazo.auctions.svc.job.user;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.LoginErrorEvent;
import com.fentazo.auctions.event.LoginSuccessEvent;
import com.fentazo.auctions.svc.node.AuthObject;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.LogUtil;

import de.greenrobot.event.EventBus;

public class AzureUserLoginJob extends BaseUserJob {

    private static final String TAG = AzureUserLoginJob.class.getSimpleName();
    private String mToken;
    private String mBuyerNumber;

    public AzureUserLoginJob(final String idToken, final String buyerNumber) {
        super(StringUtil.createParams(1000, "register-to-bid"));
        mToken = idToken;
        mBuyerNumber = buyerNumber;
    }

    @Override
    public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        LogUtil.LOGD(TAG, "onRun()");

        AuthObject auth = apiService.loginWithAzure(mToken, mBuyerNumber);
        if (auth == null) {
            String error = BaseApplication.getAppInstance().getResources().getString(R.string.error_exception_userauth);
            // Throwing here, instead of posting, sends the failure through shouldReRunOnThrowable,
            // which logs it as well as posting it.
            throw new Throwable(error);
        }
        if (!auth.hasError()) {
            saveAuthInfo(auth);
            refreshUserData();
            EventBus.getDefault().post(new LoginSuccessEvent());
        } else {
            EventBus.getDefault().post(new LoginErrorEvent(new Throwable(auth.getError().message)));
        }
    }

    @Override
    public void onCancel() {


    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        LogUtil.LOGE(TAG, throwable, "Failed to Login with azure token and buyer number.");

        EventBus.getDefault().post(new LoginErrorEvent(throwable));
        return false;
    }

    private void saveAuthInfo(AuthObject auth) {
        // Stores the token with its expiry, then records the Azure auth type on the shared
        // AuthController singleton.
        AuthController.getInstance().setAuthToken(auth.getAccessToken(), auth.getExpiresIn());
        AuthController.getInstance().setAzureAuthType();
    }

}
