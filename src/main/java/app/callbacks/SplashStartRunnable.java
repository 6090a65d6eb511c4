/*
 * Runnable that starts the first screen after the splash. It picks the auth screen only for a
 * build that starts with auth and an unregistered user, and the home screen otherwise. It forwards
 * any pending push notification, then finishes the splash.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.fentazo.auctions.svc.node.PushNotification;
import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.ui.HomeActivity;
import com.fentazo.auctions.ui.SplashScreenActivity;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.DefaultBuildRules;

public final class SplashStartRunnable implements Runnable {
    public final SplashScreenActivity activity;

    public SplashStartRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Example: with the auth-first rule on and no registered user, the target is the auth
        // screen; every other combination gives the home screen.
        final Class<? extends Activity> targetActivityClass = DefaultBuildRules.getInstance().isApplicationStartsWithAuthActivity()
                && !AuthController.getInstance().isRegistered() ? AuthActivity.class : HomeActivity.class;
        final Intent intent = new Intent(activity, targetActivityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        final PushNotification pushNotification = activity.pushNotification;
        if (pushNotification != null) {
            intent.putExtra(PushNotification.ARG_NOTIFICATION, pushNotification);
        }

        activity.startActivity(intent);
        activity.finish();
    }
}
