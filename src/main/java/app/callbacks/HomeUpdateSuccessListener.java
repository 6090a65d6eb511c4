package app.callbacks;

import android.content.IntentSender;

import com.fentazo.auctions.ui.HomeActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.Objects;

/**
 * Registers the install state listener and starts the update flow for the received update info.
 */
public final class HomeUpdateSuccessListener implements OnSuccessListener {
    /**
     * Kept so later callbacks can reach the activity's update manager and its stored install state
     * listener.
     */
    private final HomeActivity activity;

    @Override
    public final void onSuccess(Object obj) {
        HomeActivity activity = this.activity;
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        Objects.requireNonNull(activity);
        // Acts only when an update is available and the immediate type is allowed; otherwise nothing
        // is registered and no update flow starts.
        if (updateInfo.updateAvailability() == 2 &&
                updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
            try {
                // Stored on the activity before registration so later callbacks pass this same
                // instance to unregisterListener.
                activity.installStateListener = new HomeInstallStateListener(activity);
                activity.appUpdateManager.registerListener(activity.installStateListener);
                activity.appUpdateManager.startUpdateFlowForResult(updateInfo, 0, activity, 13);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public HomeUpdateSuccessListener(HomeActivity activity) {
        this.activity = activity;
    }
}
