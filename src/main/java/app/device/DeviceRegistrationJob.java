/*
 * Registers a device with the auctions API from a background job and reports the result on the
 * default EventBus, either as DeviceRegistered or as DeviceRegistrationFailed. An error in the
 * response is turned into a ServerException, so it takes the same failure path as a server
 * exception thrown by the call.
 */
package app.device;

import com.fentazo.auctions.fcm.DeviceRegistered;
import com.fentazo.auctions.fcm.DeviceRegistrationFailed;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.DeviceEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public final class DeviceRegistrationJob extends BaseJob {

    /**
     * Marked transient so the API adapter is left out of any Java serialization of the job. It is
     * read from the application instance when the job is constructed.
     */
    public final transient AuctionsApiServiceAdapter apiService =
            BaseApplication.getAppInstance().getApiService();

    public final DeviceEntry deviceEntry;

    public DeviceRegistrationJob(DeviceEntry deviceEntry) {
        // Priority 1000. Jobs that share this group id run one at a time, so two registrations
        // never run at the same time.
        super(new Params(1000).setGroupId("gcm-post-registration-job"));

        this.deviceEntry = deviceEntry;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        try {
            // A ServerException, or an error in the response, is reported here and ends the job
            // without a retry. Other throwables reach shouldReRunOnThrowable.
            DeviceRegistrationResponse registrationResponse = apiService.registerDevice(deviceEntry);
            if (registrationResponse.hasError()) {
                throw new ServerException(registrationResponse.getError());
            }
            EventBus.getDefault().post(new DeviceRegistered());
        } catch (ServerException e) {
            EventBus.getDefault().post(new DeviceRegistrationFailed(e));
        }
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // A failure event is posted for every throwable, so a listener can get several failures
        // for one job before the retries run out.
        EventBus.getDefault().post(new DeviceRegistrationFailed(throwable));

        // Keep retrying the registration until it succeeds or the retry limit is reached.
        return true;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public int getRetryLimit() {
        return 5;
    }
}
