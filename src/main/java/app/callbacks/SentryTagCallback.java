/*
 * Scope callback for the splash screen that tags the Sentry scope with the app's name. Both the
 * tag key and its value come from string resources.
 */
package app.callbacks;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.ui.SplashScreenActivity;

import io.sentry.Scope;
import io.sentry.ScopeCallback;

public final class SentryTagCallback implements ScopeCallback {
    public final SplashScreenActivity activity;

    public SentryTagCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run(Scope scope) {
        scope.setTag(activity.getString(R.string.sentry_tag_app_name), activity.getString(R.string.app_name));
    }
}
