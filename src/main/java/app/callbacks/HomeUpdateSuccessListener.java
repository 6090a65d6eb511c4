package app.callbacks;

import android.content.IntentSender;

import com.fentazo.auctions.ui.HomeActivity;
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
        c.l.b.d.a.a.a_2 updateInfo = (c.l.b.d.a.a.a_2) obj;
        Objects.requireNonNull(activity);
        // Acts only when o() is 2 and j(...) returns non-null; otherwise nothing is registered and
        // d is not called.
        if (updateInfo.o() == 2 &&
                updateInfo.j(c.l.b.d.a.a.c_2.c(0)) != null) {
            try {
                // Stored on the activity before registration so later callbacks pass this same
                // instance to e.
                activity.installStateListener = new HomeInstallStateListener(activity);
                activity.appUpdateManager.c(activity.installStateListener);
                activity.appUpdateManager.d(updateInfo, 0, activity, 13);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public HomeUpdateSuccessListener(HomeActivity activity) {
        this.activity = activity;
    }
}
