// Stand-in for the storefront SDK's HttpCachePolicy (com.shopify.buy3), under the shrunk names its callers use:
// a_2 = Policy (a = fetch strategy, then the expiry), b_2 = ExpirePolicy, a = network only, b = cache first.
// A call sends its policy in two request headers that the app's cache interceptor reads and removes.
package com.shopify.buy3;

import java.util.concurrent.TimeUnit;

public final class HttpCachePolicy {
    public static final String FETCH_STRATEGY_HEADER = "X-Cache-Fetch-Strategy";
    public static final String EXPIRE_MILLIS_HEADER = "X-Cache-Expire-Millis";

    public enum FetchStrategy {
        CACHE_ONLY, NETWORK_ONLY, CACHE_FIRST, NETWORK_FIRST
    }

    public static final a_2 a = new a_2(FetchStrategy.NETWORK_ONLY, 0, TimeUnit.MILLISECONDS);
    public static final b_2 b = new b_2(FetchStrategy.CACHE_FIRST);

    public static class a_2 {
        public final FetchStrategy a;
        public final long b;
        public final TimeUnit c;

        public a_2(FetchStrategy fetchStrategy, long expireTimeout, TimeUnit expireTimeUnit) {
            a = fetchStrategy;
            b = expireTimeout;
            c = expireTimeUnit;
        }

        long expireMillis() {
            return c == null ? 0 : c.toMillis(b);
        }
    }

    public static final class b_2 extends a_2 {
        b_2(FetchStrategy fetchStrategy) {
            super(fetchStrategy, 0, TimeUnit.MILLISECONDS);
        }
    }
}
