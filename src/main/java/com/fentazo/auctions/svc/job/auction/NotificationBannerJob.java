/*
 * Fetches the notification banner from a url, optionally using the session, and posts it wrapped
 * in a NotificationBannerHolder. Errors reported in the response and thrown failures are both
 * posted as StorageError events.
 */
package com.fentazo.auctions.svc.job.auction;

import app.results.StorageError;
import app.results.NotificationBannerHolder;

import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.NotificationBannerEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.LogUtil;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * Get the notification banner from the server.
 */
public class NotificationBannerJob extends BaseJob {

    private static final String TAG = NotificationBannerJob.class.getSimpleName();
    private String mUrl;
    public transient AuctionsApiServiceAdapter apiService =
            BaseApplication.getAppInstance().getApiService();
    private boolean mUseSession;

    public NotificationBannerJob(final String url, boolean useSession) {
        // Priority 1000 with requireNetwork tells the job queue to hold the job until a network
        // connection is available.
        super(new Params(1000).requireNetwork());
        mUrl = url;
        mUseSession = useSession;
    }

    @Override
    public void onRun() throws Throwable {
        final NotificationBannerEntry entry = apiService.getNotificationBanner(mUrl, mUseSession);
        // An error reported in the body posts a StorageError, but execution continues. A
        // NotificationBannerHolder is therefore posted in both cases, holding whatever getResponse
        // returns.
        if (entry.hasError()) {
            EventBus.getDefault().post(new StorageError(new Throwable(entry.getError().message)));
        }
        EventBus.getDefault().post(new NotificationBannerHolder(entry.getResponse()));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Logged at error level, then posted as a StorageError; returning false stops retries.
        LogUtil.LOGE(TAG, throwable, "Error querying lots");
        final StorageError event = new StorageError(throwable);
        EventBus.getDefault().post(event);
        return false;
    }

    @Override
    public void onAdded() {
    }

}
