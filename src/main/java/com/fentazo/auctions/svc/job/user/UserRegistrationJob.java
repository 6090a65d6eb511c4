/*
 * Registers a new user through the API. Unless Braintree is in use, it first replaces a raw card
 * in the request with a tokenized credit card. On success it can log the new user in, depending on
 * a build rule, and posts UserRegistrationSuccessEvent with the AuthObject. A server error posts
 * UserRegistrationFailedEvent wrapping a ServerException. Exceptions from onRun post the same
 * failure event with the raw throwable, and the job is not retried.
 */
package com.fentazo.auctions.svc.job.user;

import app.util.StringUtil;

import com.fentazo.auctions.event.UserRegistrationFailedEvent;
import com.fentazo.auctions.event.UserRegistrationSuccessEvent;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.node.AuthObject;
import com.fentazo.auctions.svc.node.UserRegistrationRequest;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.RegistrationRequestHelper;

import de.greenrobot.event.EventBus;

import java.io.IOException;

public class UserRegistrationJob extends BaseUserJob {
    private static final String TAG = UserRegistrationJob.class.getSimpleName();

    private UserRegistrationRequest request;
    private boolean isUsingBrainTree;
    private String cardToken;

    public UserRegistrationJob(UserRegistrationRequest request, boolean isUsingBrainTree, String cardToken) {
        super(StringUtil.actionJobParams(1000, "register-new-user"));
        this.request = request;
        this.isUsingBrainTree = isUsingBrainTree;
        this.cardToken = cardToken;
    }


    @Override
    public void onAdded() {

    }

    private AuthObject registerUser(UserRegistrationRequest request) throws IOException {
        return apiService.registerNewUser(request);
    }

    @Override
    public void onRun() throws Throwable {
        LogUtil.LOGD(TAG, "onRun()");

        // Replace the raw card with a tokenized one unless Braintree handles the card
        if (request.card != null && !isUsingBrainTree) {
            RegistrationRequestHelper helper = new RegistrationRequestHelper();
            request.credit_card = helper.createTokenizedCreditCard(request.card, cardToken, "");
            request.card = null;
        }

        AuthObject authObject = registerUser(request);
        if (!authObject.hasError()) {
            if (DefaultBuildRules.getInstance().isUsingAutoLoginAfterRegistration()) {
                // Auto-login stores the email address and password from the request as
                // credentials, and refreshUserData runs only in this case.
                saveUserAuthInfo(authObject, request.email_address, request.password);
                refreshUserData();
            }
            EventBus.getDefault().post(new UserRegistrationSuccessEvent(authObject));
        } else {
            EventBus.getDefault().post(new UserRegistrationFailedEvent(new ServerException(authObject.getError())));
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        LogUtil.LOGE(TAG, throwable, "Failed to register for auction");
        // This covers exceptions only; server errors returned in the AuthObject are posted from
        // onRun without throwing.
        EventBus.getDefault().post(new UserRegistrationFailedEvent(throwable));
        return false;
    }
}
