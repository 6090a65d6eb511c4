package core.shopify.client;

import android.content.Context;

import com.shopify.buy3.GraphClient;
import com.shopify.buy3.HttpCachePolicy;

import java.io.File;

import modules.shopify.graph.cache.HttpCache;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The storefront GraphQL client the shop shares: endpoint, HTTP client, default cache policy and cache.
 */
public class ShopifyClient extends GraphClient {

    public ShopifyClient(HttpUrl endpointUrl, OkHttpClient httpClient, HttpCachePolicy.Policy cachePolicy,
            HttpCache httpCache) {
        super(endpointUrl, httpClient, cachePolicy, httpCache);
    }

    /**
     * Settings the client is built from; RetailActivity fills them in and builds the client.
     */
    public static final class Builder {
        public static final long DEFAULT_CONNECT_TIMEOUT_MS = 10000;
        public static final long DEFAULT_READ_WRITE_TIMEOUT_MS = 20000;

        public final Context context;
        public final String applicationName;
        public String shopDomain;
        public String accessToken;
        public OkHttpClient httpClient;
        public HttpUrl endpointUrl;
        public File cacheFolder;
        public long cacheMaxSize;
        public HttpCachePolicy.Policy cachePolicy = HttpCachePolicy.NETWORK_ONLY;

        public Builder(Context context) {
            this.context = context;
            this.applicationName = context.getPackageName();
        }
    }
}
