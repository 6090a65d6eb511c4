package app.callbacks;

import android.content.IntentSender;
import android.util.Log;

import com.fentazo.auctions.ui.HomeActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.Objects;

/**
 * The two checks are independent, so one update info can both show the snackbar and restart the
 * update flow.
 */
public final class HomeUpdateCheckListener implements OnSuccessListener {
    private final HomeActivity activity;

    @Override
    public final void onSuccess(Object obj) {
        HomeActivity activity = this.activity;
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        Objects.requireNonNull(activity);
        // If the update is downloaded but not installed,
        // notify the user to complete the update.
        if (updateInfo.installStatus() == 11) {
            activity.showUpdateSnackbar();
        }

        if (updateInfo.updateAvailability() == 3) {
            try {
                // Uses request code 13, the same one HomeUpdateSuccessListener passes.
                activity.appUpdateManager.startUpdateFlowForResult(updateInfo, 0, activity, 13);
            } catch (IntentSender.SendIntentException e) {
                Log.e("HomeUpdateCheckListener", "Could not resume the update flow", e);
            }
        }
    }

    public HomeUpdateCheckListener(HomeActivity activity) {
        this.activity = activity;
    }
}
