// Stand-in for the storefront SDK's GraphClient (com.shopify.buy3):
// a = endpoint, b = HTTP call factory, c = default cache policy, d = HTTP cache, e = dispatcher.
package com.shopify.buy3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.HttpUrl;

public class GraphClient {
    public final HttpUrl a;
    public final Call.Factory b;
    public final HttpCachePolicy.a_2 c;
    public final Object d;
    public final ExecutorService e = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "storefront-dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    public GraphClient(HttpUrl endpoint, Call.Factory httpCallFactory, HttpCachePolicy.a_2 cachePolicy, Object httpCache) {
        a = endpoint;
        b = httpCallFactory;
        c = cachePolicy;
        d = httpCache;
    }

    /** queryGraph under its shrunk name. */
    public GraphCall<Storefront.QueryRoot> a(Storefront.QueryRootQuery query) {
        return RealGraphCall.query(query, a, b, e, c);
    }

    public GraphCall<Storefront.QueryRoot> queryGraph(Storefront.QueryRootQuery query) {
        return a(query);
    }
}
