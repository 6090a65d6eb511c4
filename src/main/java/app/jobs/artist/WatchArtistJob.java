/*
 * Watches or unwatches one artist through the API, choosing by the watch flag. On return it posts
 * a success event with the flag and the artist's watch URL. An exception from the call reaches
 * shouldReRunOnThrowable, which posts a failure event with the same flag and URL and declines a
 * retry.
 */
package app.jobs.artist;

import com.fentazo.auctions.event.WatchArtistFailedEvent;
import com.fentazo.auctions.event.WatchArtistSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.ArtistSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

public class WatchArtistJob extends BaseJob {
    public transient AuctionsApiServiceAdapter apiService;
    public boolean watch;
    public ArtistSummaryEntry artist;

    public WatchArtistJob(boolean watch, ArtistSummaryEntry entry) {
        super(StringUtil.actionJobParams(1000, "watch-artist"));
        this.watch = watch;
        this.artist = entry;
        apiService = BaseApplication.getAppInstance().getApiService();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        if (watch) {
            apiService.watchItem(artist.getWatchUrl());
        } else {
            apiService.unwatchItem(artist.getWatchUrl());
        }

        // Reached once the chosen call returns without throwing; its return value is not
        // inspected, so success here only means no exception.
        EventBus.getDefault().post(new WatchArtistSuccessEvent(watch, artist.getWatchUrl()));
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new WatchArtistFailedEvent(throwable, watch, artist.getWatchUrl()));
        return false;
    }

    @Override
    public void onCancel() {
    }
}
