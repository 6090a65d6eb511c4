/*
 * Logs the full URL of each outgoing GET request as an analytics event, then passes the request on
 * unchanged; other methods are not tracked.
 */
package com.fentazo.auctions.svc.api.interceptors;

import com.fentazo.auctions.util.AnalyticsUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AnalyticsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // An exception thrown while tracking is discarded, so the request still proceeds.
        try {
            if (request.method().equalsIgnoreCase("GET")) {
                AnalyticsUtils.getInstance().trackEvent("API", "APIEvent", request.url().toString(), null);
            }
        }
        catch (Exception ex) {

        }
        return chain.proceed(request);
    }
}
