/*
 * Reads the per-call fetch strategy and expiry from two request headers and strips them. It then
 * passes the request straight on, answers from the disk HttpCache, or fetches and stores a
 * successful body. Cache keys come from the request body plus the URL. When the network fails with
 * an IOException, a stored body of any age is served instead.
 */
package modules.shopify.graph.cache;

import com.shopify.buy3.HttpCachePolicy;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okio.Buffer;

/**
 * Serves and stores storefront answers by the fetch strategy each call sends in its request headers.
 */
public final class HttpCacheInterceptor implements Interceptor {

    public final HttpCache cache;

    public HttpCacheInterceptor(HttpCache cache) {
        this.cache = cache;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String strategy = request.header(HttpCachePolicy.FETCH_STRATEGY_HEADER);
        String expire = request.header(HttpCachePolicy.EXPIRE_MILLIS_HEADER);
        // The control headers are removed before anything goes further, so they are never sent to
        // the server.
        request = request.newBuilder()
                .removeHeader(HttpCachePolicy.FETCH_STRATEGY_HEADER)
                .removeHeader(HttpCachePolicy.EXPIRE_MILLIS_HEADER)
                .build();
        // No strategy header, or NETWORK_ONLY, bypasses the cache entirely: nothing is read and
        // nothing is written.
        if (strategy == null || HttpCachePolicy.FetchStrategy.NETWORK_ONLY.name().equals(strategy)) {
            return chain.proceed(request);
        }
        // The key is the request's URL and GraphQL text, so each distinct query is cached apart.
        Buffer body = new Buffer();
        request.body().writeTo(body);
        // The body bytes and then the URL text go into one buffer, which is hashed with MD5; the
        // hex digest, 32 characters, becomes the file name HttpCache stores under.
        String key = body.writeUtf8(request.url().toString()).md5().hex();
        // A missing or zero expiry means no age limit. For example, a header of 60000 lets a
        // stored body be served only while its file is under one minute old.
        long maxAge = expire == null || Long.parseLong(expire) == 0 ? Long.MAX_VALUE : Long.parseLong(expire);

        // NETWORK_FIRST skips the cache read; the other strategies that reach here look in the
        // cache first, and a fresh hit returns without touching the network.
        if (!HttpCachePolicy.FetchStrategy.NETWORK_FIRST.name().equals(strategy)) {
            byte[] cached = cache.read(key, maxAge);
            if (cached != null) {
                return cachedResponse(request, cached);
            }
            // With CACHE_ONLY, a miss is answered locally with a 504 and an empty body instead of
            // going to the network.
            if (HttpCachePolicy.FetchStrategy.CACHE_ONLY.name().equals(strategy)) {
                return new Response.Builder().request(request).protocol(okhttp3.Protocol.HTTP_1_1)
                        .code(504).message("Not cached").body(ResponseBody.create(null, "")).build();
            }
        }
        try {
            Response response = chain.proceed(request);
            // Unsuccessful responses are returned unchanged and never cached, so a later call
            // still goes to the network.
            if (!response.isSuccessful()) {
                return response;
            }
            // Reading the bytes consumes the body stream, so the response is rebuilt with a new
            // body made from the same bytes after they are written to disk.
            byte[] bytes = response.body().bytes();
            cache.write(key, bytes);
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(), bytes)).build();
        } catch (IOException e) {
            // Any stored body, however old, is served rather than rethrowing; the IOException
            // propagates only when nothing is stored. A failing disk write also lands here.
            byte[] cached = cache.read(key, Long.MAX_VALUE);
            if (cached == null) {
                throw e;
            }
            return cachedResponse(request, cached);
        }
    }

    /**
     * A cached answer is built as a 200 OK JSON response over HTTP/1.1, with none of the headers
     * from the response that was stored.
     */
    private static Response cachedResponse(Request request, byte[] body) {
        return new Response.Builder().request(request).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
    }
}
