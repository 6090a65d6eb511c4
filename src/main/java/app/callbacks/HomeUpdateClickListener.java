package app.callbacks;

import android.view.View;

import com.fentazo.auctions.ui.HomeActivity;

/**
 * Calls the update manager and unregisters the install state listener.
 */
public final class HomeUpdateClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        // completeUpdate() is called before the null check on appUpdateManager, so that field must already be
        // set when the click arrives.
        activity.appUpdateManager.completeUpdate();
        if (activity.appUpdateManager != null && activity.installStateListener != null) {
            activity.appUpdateManager.unregisterListener(activity.installStateListener);
        }
    }

    public HomeUpdateClickListener(HomeActivity activity) {
        this.activity = activity;
    }
}
