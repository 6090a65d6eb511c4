// Stand-in for Auth0 Lock (not served at the version the app needs): builds the options of the
// sign-in screen and starts LockActivity, which hands the callback its credentials.
package com.auth0.android.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.auth0.android.Auth0;
import com.auth0.android.lock.internal.configuration.Options;
import com.auth0.android.lock.utils.CustomField;

import java.util.List;

public class Lock {
    static Lock current;

    private final Options options;
    final AuthenticationCallback callback;

    private Lock(Options options, AuthenticationCallback callback) {
        this.options = options;
        this.callback = callback;
    }

    public static Builder newBuilder(Auth0 account, AuthenticationCallback callback) {
        return new Builder(account, callback);
    }

    public Options getOptions() {
        return options;
    }

    /**
     * Unlike the Auth0 library, which puts the options into the intent as an extra, this stub
     * passes itself through the static current field. Only the Lock whose newIntent ran last is
     * seen by LockActivity.
     */
    public Intent newIntent(Activity activity) {
        current = this;
        return new Intent(activity, LockActivity.class);
    }

    public static class Builder {
        private final Options options = new Options();
        private final AuthenticationCallback callback;

        Builder(Auth0 account, AuthenticationCallback callback) {
            options.account = account;
            this.callback = callback;
        }

        public Lock build(Context context) {
            return new Lock(options, callback);
        }

        public Builder withScope(String scope) {
            options.scope = scope;
            return this;
        }

        public Builder withAudience(String audience) {
            options.audience = audience;
            return this;
        }

        /**
         * This and the other builder methods that only return this ignore their argument here,
         * whereas the library's builder records them.
         */
        public Builder withSignUpFields(List<CustomField> fields) {
            return this;
        }

        public Builder withScheme(String scheme) {
            return this;
        }

        public Builder closable(boolean closable) {
            options.closable = closable;
            return this;
        }

        public Builder useLabeledSubmitButton(boolean labeled) {
            return this;
        }

        public Builder loginAfterSignUp(boolean login) {
            return this;
        }

        public Builder withUsernameStyle(int style) {
            return this;
        }

        public Builder allowLogIn(boolean allow) {
            options.allowLogIn = allow;
            return this;
        }

        public Builder allowSignUp(boolean allow) {
            return this;
        }

        public Builder allowForgotPassword(boolean allow) {
            return this;
        }

        public Builder initialScreen(int screen) {
            return this;
        }

        public Builder setShowTerms(boolean show) {
            return this;
        }

        public Builder setTermsURL(String url) {
            options.termsURL = url;
            return this;
        }

        public Builder setPrivacyURL(String url) {
            options.privacyURL = url;
            return this;
        }

        public Builder setMustAcceptTerms(boolean must) {
            options.mustAcceptTerms = must;
            return this;
        }

        public Builder allowedConnections(List<String> connections) {
            return this;
        }

        public Builder setDefaultDatabaseConnection(String connection) {
            options.connection = connection;
            return this;
        }

        public Builder hideMainScreenTitle(boolean hide) {
            return this;
        }
    }
}
