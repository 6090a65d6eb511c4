/*
 * Wraps an authentication response: an access token, its expiry as a string, an error code, a
 * message and an auto-login flag, with checks that read them. It has no setters, so fields stay
 * null or false unless filled by whatever builds the instance.
 */
package com.fentazo.auctions.svc.node;

import android.text.TextUtils;

public class AuthObject {
    private boolean disallow_auto_login;
    private String access_token;
    private String expires_in;
    private String error;
    private String message;

    public boolean disallowAutoLogin() {
        return disallow_auto_login;
    }

    public String getAccessToken() {
        return access_token;
    }

    /**
     * Builds a new ErrorMessage on every call with the error code as its message, even when error
     * is null.
     */
    public ErrorMessage getError() {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.message = error;
        return errorMessage;
    }

    public String getExpiresIn() {
        return expires_in;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Any non-null error counts, including an empty string, unlike hasMessage, which treats empty
     * as absent.
     */
    public boolean hasError() {
        return error != null;
    }

    public boolean hasMessage(){
        return !TextUtils.isEmpty(message);
    }

    /**
     * Exact, case-sensitive match on the error code.
     */
    public boolean isInvalidGrant() {
        return error != null && error.equals("invalid_grant");
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AuthObject{");
        sb.append("access_token='").append(access_token).append('\'');
        sb.append(", expires_in='").append(expires_in).append('\'');
        sb.append(", error='").append(error).append('\'');
        sb.append(", disallow_auto_login=").append(disallow_auto_login);
        sb.append(", message='").append(message).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
