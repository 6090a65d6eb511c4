/*
 * Produces the value for an HTTP Authorization header. It uses a Bearer header built from the user
 * token when AuthController returns one. Otherwise it uses Basic auth, either from the fixed
 * client credentials or from an email and password passed in.
 */
package com.fentazo.auctions.svc.api.auctions;

import android.util.Base64;

import app.util.StringUtil;

import com.fentazo.auctions.util.AuthController;

public class AuctionsApiAuthHeaderBuilder {

    private AuthController mAuthController;

    /**
     * Client credentials used for basic auth when no user token is present.
     */
    private static final String USER_AGENT       = "YOUR_CLIENT_ID";
    private static final String PASSWORD_PRIVATE = "YOUR_CLIENT_SECRET";

    public AuctionsApiAuthHeaderBuilder(AuthController authController) {
        this.mAuthController = authController;
    }

    public String buildBasicAuthHeader() {
        // NO_WRAP keeps the Base64 text on one line, since a line break would split the header
        // value.
        String authHeader = StringUtil
                .builderOf("Basic ")
                .append(Base64.encodeToString((USER_AGENT + ":" + PASSWORD_PRIVATE).getBytes(), Base64.NO_WRAP))
                .toString();
        return authHeader;
    }

    public String getAuthHeader() {
        String token = mAuthController.getAuthToken();
        if(token!=null)
            return StringUtil.concat("Bearer ",token);

        return buildBasicAuthHeader();
    }

    /**
     * Example: email a and password b give the bytes of a:b, which encode to YTpi, so the result
     * is Basic YTpi.
     */
    public String buildBasicAuthHeader(String userEmail, String userPassword) {
        String authHeader = StringUtil
                .builderOf("Basic ")
                .append(Base64.encodeToString(StringUtil.concatThree(userEmail,":",userPassword).getBytes(), Base64.NO_WRAP))
                .toString();
        return authHeader;
    }

}
