/*
 * Sentry options hook reached through one shared instance. It sets the DSN from the build rules'
 * API key. The options are cast to the Android options type, so any other options object would
 * throw a ClassCastException.
 */
package app.callbacks;

import com.fentazo.auctions.ui.SplashScreenActivity;
import com.fentazo.auctions.util.DefaultBuildRules;

import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;

public final class SentryConfigurator implements Sentry.OptionsConfiguration {
    public static final SentryConfigurator instance = new SentryConfigurator();

    @Override
    public final void configure(SentryOptions options) {
        String tag = SplashScreenActivity.TAG;
        ((SentryAndroidOptions) options).setDsn(DefaultBuildRules.getInstance().getApiSentryKey());
    }
}
