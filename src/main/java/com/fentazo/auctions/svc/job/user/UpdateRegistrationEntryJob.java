/*
 * Sends an updated registration entry for one auction to the API, then refreshes the user's
 * details and reports the outcome on the default EventBus. The job queue calls onRun. A server
 * response with an error is turned into a thrown Throwable, so shouldReRunOnThrowable posts a
 * ServerError and stops the job without a retry. The user refresh runs before the response is
 * checked, so it happens whether or not the update succeeded.
 */
package com.fentazo.auctions.svc.job.user;

import app.util.StringUtil;

import app.jobs.auction.RegisterToBidJob;
import app.results.ServerError;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.UpdateAuctionRegistrationSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;

import de.greenrobot.event.EventBus;

public class UpdateRegistrationEntryJob extends BaseJob {
    private static final String TAG = RegisterToBidJob.class.getSimpleName();
    private String mAuctionId;
    private RegistrationEntry mRequest;

    /**
     * These references are transient, so they are not part of the job's serialized state; the
     * application instance supplies them when the object is constructed.
     */
    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();
    public transient UserController userController = BaseApplication.getAppInstance().getUserController();

    public UpdateRegistrationEntryJob(String auctionId, RegistrationEntry request) {
        super(StringUtil.actionJobParams(1000, "register-to-bid"));

        mRequest = request;
        mAuctionId = auctionId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        LogUtil.LOGD(TAG, "onRun()");
        GenericServerResponse result = apiService.updateRegistrationEntry(mAuctionId, mRequest);
        // This RefreshUserDetailsJob is not queued here; onRun calls one of its refresh methods
        // directly, and the auth0 login flag picks the synchronous variant.
        BaseUserJob job  = new RefreshUserDetailsJob();
        if (DefaultBuildRules.getInstance().isFeatureAuth0Login()) {
            job.refreshUserDataWithSync();
        } else {
            job.refreshUserData();
        }
        if (!result.hasError()) {
            EventBus.getDefault().post(new UpdateAuctionRegistrationSuccessEvent());
        } else {
            // The error's toString becomes the message, and throwing hands control to
            // shouldReRunOnThrowable.
            throw new Throwable(result.getError().toString());
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        LogUtil.LOGE(TAG, throwable, "Failed to register for auction");
        EventBus.getDefault().post(new ServerError(throwable));
        // Returning false means no failure is retried, whether it is a server error rethrown above
        // or an exception from the API call.
        return false;
    }
}
