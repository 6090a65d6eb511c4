/*
 * For each outgoing request, builds a curl command line from the method, every header as a -H
 * option in order, the body as a -d option when there is one, and the URL last. It logs that line
 * through LogUtil.LOGD and then passes the same request on to the chain.
 */
package com.fentazo.auctions.svc.api.interceptors;

import com.fentazo.auctions.util.LogUtil;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request as the curl command that repeats it.
 */
public class AuctionsApiCurlInterceptor implements Interceptor {

    private static final String TAG = "CurlInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder curl = new StringBuilder("curl -X ").append(request.method());
        Headers headers = request.headers();
        for (int i = 0; i < headers.size(); i++) {
            curl.append(" -H \"").append(headers.name(i)).append(": ").append(headers.value(i)).append('"');
        }
        if (request.body() != null) {
            // The body is written into a separate Buffer and read back as UTF-8 text; the request
            // itself proceeds unchanged.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            curl.append(" -d '").append(buffer.readUtf8()).append('\'');
        }
        curl.append(" \"").append(request.url()).append('"');
        LogUtil.LOGD(TAG, curl.toString());
        return chain.proceed(request);
    }
}
