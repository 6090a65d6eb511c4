// Stand-in for the storefront SDK's RealMutationGraphCall (com.shopify.buy3): a mutation call.
package com.shopify.buy3;

import com.google.gson.JsonObject;

import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.HttpUrl;

public final class RealMutationGraphCall extends RealGraphCall<Storefront.Mutation> {

    public RealMutationGraphCall(Storefront.MutationQuery query, HttpUrl serverUrl, Call.Factory httpCallFactory,
            ExecutorService dispatcher, HttpCachePolicy.Policy cachePolicy, Object httpCache) {
        super(query, serverUrl, httpCallFactory, dispatcher, cachePolicy);
    }

    @Override Storefront.Mutation parse(JsonObject data) {
        return new Storefront.Mutation(data);
    }
}
