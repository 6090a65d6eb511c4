// Stand-in for Auth0 Lock (not served at the version the app needs): the options the sign-in screen reads.
package com.auth0.android.lock.internal.configuration;

import com.auth0.android.Auth0;

public class Options {
    public Auth0 account;
    public String scope;
    public String audience;
    public String connection;
    public String termsURL;
    public String privacyURL;
    public boolean closable;
    public boolean allowLogIn = true;
    public boolean mustAcceptTerms;
    public Theme theme;

    public void withTheme(Theme theme) {
        this.theme = theme;
    }
}
