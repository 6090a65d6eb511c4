// Stand-in for Auth0 Lock (not served at the version the app needs): an error from the sign-in screen.
package com.auth0.android.lock.utils;

public class LockException extends Exception {
    public LockException(String message) {
        super(message);
    }
}
