/*
 * Logs a user in, with a username and password or, when the auth0 login feature is on, with a
 * session key. On success it stores the returned auth info, refreshes user data through the
 * inherited BaseUserJob methods and posts LoginSuccessEvent. onRun reads only the fields for the
 * active mode, so the constructor used must match the feature flag. A server error becomes either
 * an email-verification event or a LoginErrorEvent. A null response or any thrown exception
 * reaches shouldReRunOnThrowable, which clears tokens through loginFailed unless it is an
 * unverified-email case.
 */
package com.fentazo.auctions.svc.job.user;

import android.content.Context;
import android.text.TextUtils;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.LoginEmailVerificationFailureEvent;
import com.fentazo.auctions.event.LoginErrorEvent;
import com.fentazo.auctions.event.LoginSuccessEvent;
import com.fentazo.auctions.svc.err.UnverifiedEmailLoginException;
import com.fentazo.auctions.svc.node.AuthObject;
import com.fentazo.auctions.svc.node.ErrorMessage;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;

import de.greenrobot.event.EventBus;

public class UserLoginJob extends BaseUserJob {
    private static final String TAG = UserLoginJob.class.getSimpleName();
    private String username;
    private String password;
    private String sessionKey;

    public UserLoginJob(String username, String password) {
        super(StringUtil.actionJobParams(1000, "register-to-bid"));
        this.username = username;
        this.password = password;
    }

    /**
     * The context argument is not used. This constructor serves the session-key path and leaves
     * username and password null.
     */
    public UserLoginJob(Context context, String sessionKey) {
        super(StringUtil.actionJobParams(1000, "register-to-bid"));
        this.sessionKey = sessionKey;


    }


    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        LogUtil.LOGD(TAG, "onRun()");
        AuthObject authObject;
        if (DefaultBuildRules.getInstance().isFeatureAuth0Login()) {
            authObject = apiService.loginByAuth0(sessionKey);
        } else {
            authObject = apiService.login(username, password);

        }

        if (authObject != null) {
            if (!authObject.hasError()) {
                // In session-key mode the username and password passed here are null.
                saveUserAuthInfo(authObject, username, password);

                if (DefaultBuildRules.getInstance().isFeatureAuth0Login()) {
                    refreshUserDataWithSync();
                } else {
                    refreshUserData();
                }
                EventBus.getDefault().post(new LoginSuccessEvent());
            } else {
                ErrorMessage errorMessage = authObject.getError();

                // The verification event is chosen only when that feature is enabled and the error
                // carries a non-empty access_token. This branch does not clear tokens, unlike
                // loginFailed.
                if ((DefaultBuildRules.getInstance().isFeatureCustomerEmailVerificationEnabled() && !TextUtils.isEmpty(errorMessage.access_token))) {
                    EventBus.getDefault().post(new LoginEmailVerificationFailureEvent(errorMessage));
                } else {
                    EventBus.getDefault().post(new LoginErrorEvent(new Throwable(errorMessage.message)));
                }
            }
        } else {
            BaseApplication app = BaseApplication.getAppInstance();
            // A null response becomes an exception with a localized message, so it goes through
            // shouldReRunOnThrowable and clears stored tokens.
            throw new Throwable(app.getResources().getString(R.string.error_exception_userauth));
        }
    }


    @Override
    public final void onCancel() {
        ;
    }

    @Override
    public final boolean shouldReRunOnThrowable(Throwable throwable) {
        LogUtil.LOGE(TAG, throwable, "Failed to register for auction");
        // An UnverifiedEmailLoginException from the API call gets the same verification check as a
        // server error in onRun, plus a null check on its error message.
        if (throwable instanceof UnverifiedEmailLoginException) {
            ErrorMessage errorMessage = ((UnverifiedEmailLoginException) throwable).getErrorMessage();
            if ((DefaultBuildRules.getInstance().isFeatureCustomerEmailVerificationEnabled() && (errorMessage != null) && !TextUtils.isEmpty(errorMessage.access_token))) {
                EventBus.getDefault().post(new LoginEmailVerificationFailureEvent(errorMessage));
            } else {
                loginFailed(throwable);
            }
        } else {
            loginFailed(throwable);
        }
        return false;
    }

    /**
     * Clears the AuthController tokens, then posts LoginErrorEvent carrying the original
     * throwable.
     */
    private void loginFailed(Throwable throwable) {
        AuthController.getInstance().clearTokens();
        EventBus.getDefault().post(new LoginErrorEvent(throwable));
    }
}
