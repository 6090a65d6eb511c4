// Stand-in for the storefront SDK's GraphClient (com.shopify.buy3):
// the endpoint, the HTTP call factory, the default cache policy, the HTTP cache and the dispatcher.
package com.shopify.buy3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.HttpUrl;

public class GraphClient {
    public final HttpUrl serverUrl;
    public final Call.Factory httpCallFactory;
    public final HttpCachePolicy.Policy defaultHttpCachePolicy;
    public final Object httpCache;
    public final ExecutorService dispatcher = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "storefront-dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    public GraphClient(HttpUrl endpoint, Call.Factory httpCallFactory, HttpCachePolicy.Policy cachePolicy, Object httpCache) {
        serverUrl = endpoint;
        this.httpCallFactory = httpCallFactory;
        defaultHttpCachePolicy = cachePolicy;
        this.httpCache = httpCache;
    }

    public GraphCall<Storefront.QueryRoot> queryGraph(Storefront.QueryRootQuery query) {
        return RealGraphCall.query(query, serverUrl, httpCallFactory, dispatcher, defaultHttpCachePolicy);
    }
}
