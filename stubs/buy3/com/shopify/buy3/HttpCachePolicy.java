// Stand-in for the storefront SDK's HttpCachePolicy (com.shopify.buy3): Policy (a fetch strategy, then the expiry),
// ExpirePolicy, and the NETWORK_ONLY and CACHE_FIRST policies.
// A call sends its policy in two request headers that the app's cache interceptor reads and removes.
package com.shopify.buy3;

import java.util.concurrent.TimeUnit;

public final class HttpCachePolicy {
    public static final String FETCH_STRATEGY_HEADER = "X-Cache-Fetch-Strategy";
    public static final String EXPIRE_MILLIS_HEADER = "X-Cache-Expire-Millis";

    public enum FetchStrategy {
        CACHE_ONLY, NETWORK_ONLY, CACHE_FIRST, NETWORK_FIRST
    }

    public static final Policy NETWORK_ONLY = new Policy(FetchStrategy.NETWORK_ONLY, 0, TimeUnit.MILLISECONDS);
    public static final ExpirePolicy CACHE_FIRST = new ExpirePolicy(FetchStrategy.CACHE_FIRST);

    public static class Policy {
        public final FetchStrategy fetchStrategy;
        public final long expireTimeout;
        public final TimeUnit expireTimeUnit;

        public Policy(FetchStrategy fetchStrategy, long expireTimeout, TimeUnit expireTimeUnit) {
            this.fetchStrategy = fetchStrategy;
            this.expireTimeout = expireTimeout;
            this.expireTimeUnit = expireTimeUnit;
        }

        long expireMillis() {
            return expireTimeUnit == null ? 0 : expireTimeUnit.toMillis(expireTimeout);
        }
    }

    public static final class ExpirePolicy extends Policy {
        ExpirePolicy(FetchStrategy fetchStrategy) {
            super(fetchStrategy, 0, TimeUnit.MILLISECONDS);
        }
    }
}
