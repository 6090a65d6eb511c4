/*
 * Handles the result of an interactive token request for AzureSignInScreen. ADAL errors are
 * reported through the screen's callbacks by description, and a missing-token error also sends
 * message 2 to the screen's main handler. A valid result is stored on the screen, its user id is
 * saved to default shared preferences when an activity is attached, and a GetBuyerNumbersJob is
 * started with the access token.
 */
package com.fentazo.auctions;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import app.util.StringUtil;

import app.auction.ui.AzureSignInScreen;

import com.fentazo.auctions.svc.job.user.GetBuyerNumbersJob;
import com.fentazo.auctions.util.BaseApplication;
import com.microsoft.aad.adal.ADALError;
import com.microsoft.aad.adal.AuthenticationCallback;
import com.microsoft.aad.adal.AuthenticationException;
import com.microsoft.aad.adal.AuthenticationResult;

/**
 * Token request callback for AzureSignInScreen. Errors always clear signInInProgress; success
 * clears it for valid and invalid results.
 */
public class AzureTokenCallback implements AuthenticationCallback<AuthenticationResult> {
    public final AzureSignInScreen screen;

    public AzureTokenCallback(AzureSignInScreen azureSignInScreen) {
        this.screen = azureSignInScreen;
    }

    @Override // com.microsoft.aad.adal.AuthenticationCallback
    public void onError(Exception e) {
        StringBuilder message = StringUtil.newBuilder("Authentication failed: ");
        message.append(e.toString());
        Log.e("AzureSignInFragment", message.toString());
        // Only AuthenticationException reaches the error callback; any other exception is just
        // logged before the flag is cleared.
        if (e instanceof AuthenticationException) {
            AuthenticationException authenticationException = (AuthenticationException) e;
            ADALError code = authenticationException.getCode();
            // Cancellation and doze-mode errors are only logged here, but they still reach the
            // error callback below.
            if (code == ADALError.AUTH_FAILED_CANCELLED) {
                Log.e("AzureSignInFragment", "The user cancelled the authorization request");
            } else if (code == ADALError.AUTH_FAILED_NO_TOKEN) {
                this.screen.mainHandler.sendEmptyMessage(2);
            } else if (code == ADALError.NO_NETWORK_CONNECTION_POWER_OPTIMIZATION) {
                Log.e("AzureSignInFragment", "Device is in doze mode or the app is in standby mode");
            }
            this.screen.callbacks.onAuthenticationError(code.getDescription());
        }
        AzureSignInScreen.signInInProgress.set(false);
    }

    @Override // com.microsoft.aad.adal.AuthenticationCallback
    public void onSuccess(AuthenticationResult authenticationResult) {
        // A null result, empty access token, or non-Succeeded status reports an error, clears
        // signInInProgress and returns without starting the buyer-number job.
        if (authenticationResult == null || TextUtils.isEmpty(authenticationResult.getAccessToken()) || authenticationResult.getStatus() != AuthenticationResult.AuthenticationStatus.Succeeded) {
            Log.e("AzureSignInFragment", "Authentication Result is invalid");
            this.screen.callbacks.onAuthenticationError("Authentication Result is invalid");
            AzureSignInScreen.signInInProgress.set(false);
            return;
        }
        Log.d("AzureSignInFragment", "Successfully authenticated");
        AzureSignInScreen azureSignInScreen = this.screen;
        azureSignInScreen.authResult = authenticationResult;
        // The preference write needs the activity's context, so it is skipped when the screen is
        // detached; the job below is queued either way.
        if (azureSignInScreen.getActivity() != null) {

            // apply writes the user_id preference asynchronously without blocking this callback.
            PreferenceManager.getDefaultSharedPreferences(this.screen.getActivity().getApplicationContext())
                    .edit()
                    .putString(
                            "user_id",
                            authenticationResult.getUserInfo().getUserId())
                    .apply();
        }
        String str = authenticationResult.getAccessToken();
        BaseApplication.getAppInstance().getJobManager().addJob(new GetBuyerNumbersJob(str));
        AzureSignInScreen.signInInProgress.set(false);
    }
}
