/*
 * Fetches artists for one id on a background job and reports the result over the default EventBus.
 * onRun makes one API call and posts either a response event or an error event. An exception
 * thrown from onRun reaches shouldReRunOnThrowable, which posts the same error event type and
 * declines a retry.
 */
package app.jobs.artist;

import com.fentazo.auctions.event.GetArtistsErrorEvent;
import com.fentazo.auctions.event.GetArtistsResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.ArtistsResponse;
import com.fentazo.auctions.util.BaseApplication;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

public class FetchArtistsJob extends BaseJob {

    public String artistId;

    /**
     * Transient, so it is left out if the job is serialized; the constructor fills it from the
     * application instance.
     */
    public transient AuctionsApiServiceAdapter apiService;

    public FetchArtistsJob(String artistId) {
        super(StringUtil.queryJobParams(1000, "get-Artists"));
        this.artistId = artistId;
        apiService = BaseApplication.getAppInstance().getApiService();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ArtistsResponse artists = apiService.getArtists(artistId, true);

        // A server-reported error is wrapped in a Throwable carrying only its message, so
        // subscribers handle it like a thrown failure.
        if (artists.hasError()) {
            EventBus.getDefault().post(new GetArtistsErrorEvent(new Throwable(artists.getError().message)));
        } else {
            EventBus.getDefault().post(new GetArtistsResponseEvent(artists));
        }
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new GetArtistsErrorEvent(throwable));
        return false;
    }

    @Override
    public void onCancel() {
    }
}
