/*
 * Sends a device detach request through the inherited API service when the job queue runs it, at
 * priority 1000, then reports the outcome on the default EventBus. A response without an error
 * posts a success event. An error response becomes a Throwable carrying the server's message and
 * is posted as an error event.
 */
package app.device;

import com.fentazo.auctions.fcm.DeviceDetachErrorEvent;
import com.fentazo.auctions.fcm.DeviceDetachSuccessEvent;
import com.fentazo.auctions.svc.job.user.BaseUserJob;
import com.fentazo.auctions.svc.node.DeviceDetachEntry;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.util.LogUtil;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * Sends a detach device request.
 */
public class DeviceDetachJob extends BaseUserJob {

    public static final String TAG = DeviceDetachJob.class.getSimpleName();

    public DeviceDetachEntry detachEntry;

    public DeviceDetachJob(DeviceDetachEntry detachEntry) {
        super(new Params(1000));
        this.detachEntry = detachEntry;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        LogUtil.LOGD(TAG, "onRun()");

        GenericServerResponse response = apiService.detachDevice(detachEntry);

        if (!response.hasError()) {
            EventBus.getDefault().post(new DeviceDetachSuccessEvent());
        } else {
            EventBus.getDefault().post(new DeviceDetachErrorEvent(new Throwable(response.getError().message)));
        }
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means the queue does not rerun the job, so this error event is the only
        // notice subscribers get of a thrown failure.
        EventBus.getDefault().post(new DeviceDetachErrorEvent(throwable));
        return false;
    }

    @Override
    public void onCancel() {
    }
}
