package app.callbacks;

import com.fentazo.auctions.ui.HomeActivity;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.Objects;

/**
 * Reacts to install state changes of the app update.
 */
public final class HomeInstallStateListener implements InstallStateUpdatedListener {

    private final HomeActivity activity;

    @Override
    public final void onStateUpdate(InstallState installState) {
        HomeActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (installState.installStatus() == 2) {
            return;
        }
        // This is the same value 11 that HomeUpdateCheckListener tests, so the snackbar can come
        // from either path.
        if (installState.installStatus() == 11) {
            activity.showUpdateSnackbar();
        } else if (installState.installStatus() == 4) {
            // Unregisters the instance stored on the activity, the one HomeUpdateSuccessListener
            // registered. Both fields must be non-null.
            if (activity.appUpdateManager != null && activity.installStateListener != null) {
                activity.appUpdateManager.unregisterListener(activity.installStateListener);
            }
        }
    }

    public HomeInstallStateListener(HomeActivity activity) {
        this.activity = activity;
    }
}
