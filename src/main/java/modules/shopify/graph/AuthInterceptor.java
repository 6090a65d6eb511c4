/*
 * Adds two headers to each outgoing request before passing it down the OkHttp chain: a User-Agent
 * made from a fixed client prefix plus the application name, and the storefront access-token
 * header, both fixed at construction.
 */
package modules.shopify.graph;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the storefront access token and the calling app's name to every request.
 */
public final class AuthInterceptor implements Interceptor {

    public final String applicationName;
    public final String accessToken;

    public AuthInterceptor(String applicationName, String accessToken) {
        this.applicationName = applicationName;
        this.accessToken = accessToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request is immutable, so newBuilder makes a copy; header() replaces any existing
        // value of that name instead of adding a second one.
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", "Storefront Android/3.2.3/" + applicationName)
                .header("X-Shopify-Storefront-Access-Token", accessToken)
                .build());
    }
}
