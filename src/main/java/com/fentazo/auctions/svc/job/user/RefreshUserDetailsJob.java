/*
 * Reloads the current user's profile through one of the BaseUserJob refresh helpers and publishes
 * it as a sticky event. Those helpers return null when the user is not registered or no response
 * came back. That null is turned into a thrown Throwable, so the failure goes through
 * shouldReRunOnThrowable and its error event.
 */
package com.fentazo.auctions.svc.job.user;

import com.fentazo.auctions.event.UserProfileRefreshErrorEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.util.LogUtil;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public class RefreshUserDetailsJob extends BaseUserJob {

    private static final String TAG = RefreshUserDetailsJob.class.getSimpleName();
    private boolean isUsingMeSyncApi;

    public RefreshUserDetailsJob() {
        // Priority 100, grouped under one key so refresh jobs run one at a time, and held until a
        // network is available.
        super(new Params(100).groupBy("refresh-user-details").requireNetwork());
    }

    public RefreshUserDetailsJob(boolean isUsingMeSyncApi) {
        super(new Params(100).groupBy("refresh-user-details").requireNetwork());
        this.isUsingMeSyncApi = isUsingMeSyncApi;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRun() throws Throwable {
        LogUtil.LOGD(TAG, "onRun()");

        CustomerDetailRecord customerDetails;
        // The no-argument constructor leaves this false, so the regular endpoint is used.
        if (isUsingMeSyncApi) {
            customerDetails = refreshUserDataWithSync();
        } else {
            customerDetails = refreshUserData();
        }

        if (customerDetails == null) {
            throw new Throwable("User data update failed");
        }

        // Sticky, so subscribers that register after the refresh still receive the latest profile.
        EventBus.getDefault().postSticky(new UserProfileRefreshedEvent(customerDetails));
    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new UserProfileRefreshErrorEvent(throwable));
        return false;
    }

}
