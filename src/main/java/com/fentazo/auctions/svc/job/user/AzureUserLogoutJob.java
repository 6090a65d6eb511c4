/*
 * Logs the user out of the Azure session in a background job and reports the result on the default
 * EventBus as a logout success or error event. onRun builds the logout call, refreshes the cached
 * user data synchronously, and only then enqueues the call. The outcome therefore arrives later
 * through the Retrofit callback, not from onRun itself.
 */
package com.fentazo.auctions.svc.job.user;

import android.text.Html;

import app.util.StringUtil;

import com.fentazo.auctions.event.AzureLogoutSuccessEvent;
import com.fentazo.auctions.event.LogoutErrorEvent;
import com.fentazo.auctions.util.LogUtil;
import com.google.gson.stream.MalformedJsonException;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AzureUserLogoutJob extends BaseUserJob {

    private static final String TAG = AzureUserLoginJob.class.getSimpleName();

    public AzureUserLogoutJob() {
        super(StringUtil.createParams(1000, "register-to-bid"));
    }

    @Override
    public void onCancel() {
    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        LogUtil.LOGE(TAG, throwable, "Failed to Logout from azure.");

        EventBus.getDefault().post(new LogoutErrorEvent(throwable));
        // Returning false means a failed run is not retried, including one that failed in the user
        // refresh.
        return false;
    }

    @Override
    public void onRun() throws Throwable {
        LogUtil.LOGD(TAG, "onRun()");
        Call<Html> layoutCall = apiService.logoutFromAzure();
        // This runs before enqueue and may throw IOException, in which case the logout call is
        // never sent and shouldReRunOnThrowable posts the error event.
        refreshUserData();
        layoutCall.enqueue(new Callback<Html>() {
            @Override
            public void onResponse(Call<Html> call, Response<Html> response) {
                // Only a successful HTTP status posts a success event here. Other statuses post
                // an error event.
                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new AzureLogoutSuccessEvent());
                } else {
                    EventBus.getDefault().post(new LogoutErrorEvent(
                            new Throwable("Logout failed with HTTP status " + response.code())));
                }
            }

            @Override
            public void onFailure(Call<Html> call, Throwable t) {
                // A non-JSON logout response still counts as a successful logout
                if (t instanceof MalformedJsonException) {
                    EventBus.getDefault().post(new AzureLogoutSuccessEvent());
                } else {
                    // Only the localized message of the failure is kept, so the original exception
                    // type and stack trace are dropped.
                    EventBus.getDefault().post(new LogoutErrorEvent(new Throwable(t.getLocalizedMessage())));
                }
            }
        });
    }

    @Override
    public void onAdded() {
    }


}
