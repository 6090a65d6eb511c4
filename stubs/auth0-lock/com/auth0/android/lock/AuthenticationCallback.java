// Stand-in for Auth0 Lock (com.auth0.android:lock at the version the app needs is not served):
// receives the result of the Lock sign-in screen.
package com.auth0.android.lock;

import com.auth0.android.lock.utils.LockException;
import com.auth0.android.result.Credentials;

public abstract class AuthenticationCallback {
    public abstract void onAuthentication(Credentials credentials);

    public abstract void onCanceled();

    public abstract void onError(LockException error);
}
