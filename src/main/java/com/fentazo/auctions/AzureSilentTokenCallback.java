/*
 * Handles the result of a silent token request made for AzureSignInScreen, reaching back into the
 * screen's handler, callbacks and shared sign-in flag. A valid result is stored on the screen and
 * starts a GetBuyerNumbersJob with its access token. An invalid result or a non-ADAL error sends
 * message 1 to the screen's main handler instead, and ADAL errors are logged in detail and
 * reported through the screen's callbacks.
 */
package com.fentazo.auctions;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AzureSilentTokenCallback implements AuthenticationCallback<AuthenticationResult> {

    public final AzureSignInScreen screen;

    public AzureSilentTokenCallback(AzureSignInScreen azureSignInScreen) {
        this.screen = azureSignInScreen;
    }

    @Override // com.microsoft.aad.adal.AuthenticationCallback
    public void onError(Exception e) {
        // A null exception is ignored: nothing is logged, sent or reported.
        if (e == null) {
            return;
        }
        StringBuilder message = StringUtil.newBuilder("Authentication failed: ");
        message.append(e.toString());
        Log.e("AzureSignInFragment", message.toString());
        if (e instanceof AuthenticationException) {
            AuthenticationException authenticationException = (AuthenticationException) e;
            ADALError code = authenticationException.getCode();
            int serviceStatusCode = authenticationException.getServiceStatusCode();
            StringBuilder statusMessage = StringUtil.newBuilder("HTTP Response code: ");
            statusMessage.append(authenticationException.getServiceStatusCode());
            Log.d("AzureSignInFragment", statusMessage.toString());
            // Headers are logged only for a status outside 200 to 300; for example 401 or 0 logs
            // them, while 200 or 300 does not.
            if (serviceStatusCode < 200 || serviceStatusCode > 300) {
                HashMap<String, List<String>> httpResponseHeaders = authenticationException.getHttpResponseHeaders();
                if (httpResponseHeaders != null) {
                    StringBuilder sb = new StringBuilder();
                    for (Map.Entry<String, List<String>> entry : httpResponseHeaders.entrySet()) {
                        sb.append(entry.getKey());
                        sb.append(":");
                        sb.append(entry.getValue().toString());
                        sb.append("; ");
                    }
                    StringBuilder headersMessage = StringUtil.newBuilder("HTTP Response headers: ");
                    headersMessage.append(sb.toString());
                    Log.e("AzureSignInFragment", headersMessage.toString());
                }
            }
            // Among ADAL errors only a refresh that was not allowed to prompt sends message 1;
            // every ADAL error is then reported by description and the method returns.
            if (code == ADALError.AUTH_REFRESH_FAILED_PROMPT_NOT_ALLOWED) {
                this.screen.mainHandler.sendEmptyMessage(1);
            } else if (code == ADALError.NO_NETWORK_CONNECTION_POWER_OPTIMIZATION) {
                Log.e("AzureSignInFragment", "Device is in doze mode or the app is in standby mode");
            }
            this.screen.callbacks.onAuthenticationError(code.getDescription());
            return;
        }
        // Any other exception sends message 1 without calling the error callback.
        this.screen.mainHandler.sendEmptyMessage(1);
    }

    @Override // com.microsoft.aad.adal.AuthenticationCallback
    public void onSuccess(AuthenticationResult authenticationResult) {
        // A null result, empty token or status other than Succeeded is not reported as an error;
        // it sends message 1, the same handler message used for a refresh that could not prompt.
        if (authenticationResult == null || TextUtils.isEmpty(authenticationResult.getAccessToken()) || authenticationResult.getStatus() != AuthenticationResult.AuthenticationStatus.Succeeded) {
            Log.d("AzureSignInFragment", "Silent acquire token Authentication Result is invalid, retrying with interactive");
            this.screen.mainHandler.sendEmptyMessage(1);
            return;
        }
        Log.d("AzureSignInFragment", "Successfully authenticated");
        this.screen.authResult = authenticationResult;
        String str = authenticationResult.getAccessToken();
        // The job is queued with the access token before signInInProgress is cleared; in this
        // class only this branch clears the flag, and the error paths leave it unchanged.
        BaseApplication.getAppInstance().getJobManager().addJob(new GetBuyerNumbersJob(str));
        AzureSignInScreen.signInInProgress.set(false);
    }
}
