/*
 * Runnable that leaves the splash screen for the first real screen. It chooses the auth screen
 * when the build starts with auth and the user is unregistered, and the home screen otherwise. A
 * push notification held by the splash activity is forwarded in the intent before the splash
 * screen finishes.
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

public final class SplashNavigationRunnable implements Runnable {
    public final SplashScreenActivity activity;

    public SplashNavigationRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Example: with the auth-first rule on and a registered user, the target is the home
        // screen; with the rule off, it is home regardless of registration.
        Class<? extends Activity> targetActivityClass = DefaultBuildRules.getInstance().isApplicationStartsWithAuthActivity()
                && !AuthController.getInstance().isRegistered() ? AuthActivity.class : HomeActivity.class;
        Intent intent = new Intent(activity, targetActivityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PushNotification pushNotification = activity.pushNotification;
        if (pushNotification != null) {
            intent.putExtra(PushNotification.ARG_NOTIFICATION, pushNotification);
        }

        activity.startActivity(intent);
        activity.finish();
    }
}
