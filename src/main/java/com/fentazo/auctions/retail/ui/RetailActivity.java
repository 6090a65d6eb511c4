/*
 * Hosts the retail shop screen and swaps its fragments. On first creation it either shows the
 * product list at once, or builds a storefront GraphQL client from the current user's shop
 * settings, hands it to the shared shop controller and starts the shop query. Results come back as
 * EventBus messages: the shop load result, checkout URL results, cart navigation and browse
 * requests. The activity is registered for these only between onStart and onStop. The screen
 * methods from CheckoutView and the messages all open content through replaceFragment on the same
 * container, so Back unwinds them in order.
 */
package com.fentazo.auctions.retail.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.shop.init.ShopInitializer;
import app.product.pager.ProductPager;
import app.shop.query.ShopPaymentSettingsSelector;
import app.retail.checkout.CheckoutView;
import app.retail.checkout.CheckoutWebFragment;
import app.retail.checkout.cart.ShoppingCartFragment;
import app.retail.details.images.ProductDetailsFragment;
import retail.cart.checkout.CartCheckoutDialog;
import shop.cart.ui.BooleanCallbackList;
import retail.products.list.RetailProductsFragment;
import shop.filters.ui.FiltersFragment;

import modules.shopify.graph.AuthInterceptor;
import modules.shopify.graph.Preconditions;
import modules.shopify.graph.cache.HttpCache;
import modules.shopify.graph.cache.HttpCacheInterceptor;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.retail.shop.InitShopFailedMessage;
import com.fentazo.auctions.retail.shop.InitShopSuccessfulMessage;
import com.fentazo.auctions.retail.shop.cart.load_checkout_url.LoadCheckoutFailedMessage;
import com.fentazo.auctions.retail.shop.cart.load_checkout_url.LoadCheckoutSuccessfulMessage;
import com.fentazo.auctions.retail.shop.load_shop.LoadShopInteractor;
import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.fentazo.auctions.retail.ui.dialogs.DialogEmptyCart;
import com.fentazo.auctions.retail.ui.dialogs.GoToCartMessage;
import com.fentazo.auctions.svc.node.ShopifyEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.Checks;
import com.fentazo.auctions.util.MenuDrawerActivity;
import com.fentazo.auctions.util.Utils;
import com.shopify.buy3.HttpCachePolicy;
import com.shopify.buy3.Storefront;

import core.shopify.client.ShopifyClient;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;


import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.ByteString;

/**
 * Receives EventBus messages through the onEventMainThread methods, which run on the main thread.
 */
public class RetailActivity extends MenuDrawerActivity implements CheckoutView {

    /**
     * Application-wide shop state taken from BaseApplication; it outlives this activity, so a load
     * started here can finish after the activity is gone.
     */
    public ShopInitializer shopController;
    public ProgressBar progressLoader;
    /**
     * Shared list of back-press conditions; onBackPressed asks them before the default handling.
     */
    public BooleanCallbackList backPressedNotifier;

    @Override public int getContentView() {
        return R.layout.activity_retail;
    }

    @Override public MenuDrawerOption getSelectedMenuDrawerOption() {
        return MenuDrawerOption.RETAIL;
    }

    /**
     * Whether the shop is ready decides between showing products now and starting the shop load. A
     * second load is never started while the controller is still registered on the bus.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopController = getBaseApplication().getShop();
        backPressedNotifier = getBaseApplication().getBackPressedNotifier();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressLoader = (ProgressBar) findViewById(R.id.loader);

        if (shopController.initialized) {
            showProductList();
        } else {
            // Registered before the load starts so the InitShop result messages are not missed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            progressLoader.setVisibility(View.VISIBLE);
            // A registered controller means a shop load is still in flight; its result reaches
            // this activity too, so no second load starts.
            if (EventBus.getDefault().isRegistered(shopController)) {
                return;
            }

            // set up the storefront client for the shop configured for the current user
            Context applicationContext = getApplicationContext();
            ShopifyEntry shopifyEntry = BaseApplication.getAppInstance().getUserController().shopify;
            // A user without a shop entry stops here rather than building a client with no domain
            // or key.
            Checks.checkNonNull(shopifyEntry);

            // Requests are logged at BASIC level, and each of the connect, read and write timeouts
            // is 60 seconds.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.addInterceptor(loggingInterceptor);
            httpClientBuilder.readTimeout(60L, TimeUnit.SECONDS);
            httpClientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
            httpClientBuilder.connectTimeout(60L, TimeUnit.SECONDS);

            // Stays null unless a cache folder is set, and then the client is built without a
            // cache interceptor.
            HttpCache httpCache = null;
            ShopifyClient.Builder clientBuilder = new ShopifyClient.Builder(applicationContext);
            OkHttpClient httpClient = httpClientBuilder.build();
            Preconditions.checkNotNull(httpClient, "httpClient == null");
            clientBuilder.httpClient = httpClient;
            String shopDomain = shopifyEntry.getShopDomain();
            Preconditions.checkNotBlank(shopDomain, "shopDomain == null");
            clientBuilder.shopDomain = shopDomain;
            String storefrontApiKey = shopifyEntry.getStorefrontApiKey();
            Preconditions.checkNotBlank(storefrontApiKey, "accessToken == null");
            clientBuilder.accessToken = storefrontApiKey;
            // Responses are cached under the app's cache directory in an "http" subfolder.
            File cacheFolder = new File(applicationContext.getCacheDir(), "/http");
            Preconditions.checkNotNull(cacheFolder, "folder == null");
            clientBuilder.cacheFolder = cacheFolder;
            // Cache size limit in bytes: 10485760, that is 10 × 1024 × 1024.
            clientBuilder.cacheMaxSize = 10485760L;

            // cached responses expire after five minutes
            HttpCachePolicy.ExpirePolicy defaultPolicy = HttpCachePolicy.CACHE_FIRST;
            TimeUnit expireTimeUnit = TimeUnit.MINUTES;
            HttpCachePolicy.FetchStrategy fetchStrategy = defaultPolicy.fetchStrategy;
            Preconditions.checkNotNull(expireTimeUnit, "expireTimeUnit == null");
            // This keeps the fetch strategy of HttpCachePolicy.CACHE_FIRST and changes only the expiry.
            HttpCachePolicy.Policy cachePolicy = new HttpCachePolicy.Policy(fetchStrategy, 5L, expireTimeUnit);
            Preconditions.checkNotNull(cachePolicy, "cachePolicy == null");
            clientBuilder.cachePolicy = cachePolicy;

            if (clientBuilder.endpointUrl == null) {
                Preconditions.checkNotBlank(clientBuilder.shopDomain, "shopDomain == null");
                String endpoint = "https://" + clientBuilder.shopDomain + "/api/graphql";
                HttpUrl endpointUrl = null;
                try {
                    endpointUrl = HttpUrl.parse(endpoint);
                } catch (IllegalArgumentException e) {
                    // an invalid address leaves the endpoint unset
                }
                clientBuilder.endpointUrl = endpointUrl;
            }
            Preconditions.checkNotBlank(clientBuilder.accessToken, "apiKey == null");
            if (clientBuilder.cacheFolder != null) {
                // one cache folder per endpoint, client version and access token
                String cacheKey = clientBuilder.endpointUrl + "/" + "3.2.3" + "/" + clientBuilder.accessToken;
                byte[] bytes = cacheKey.getBytes(Charset.forName("UTF-8"));
                // The folder name is the MD5 hex of the key, 32 characters. A changed endpoint or
                // token therefore reads a separate cache and never reuses old responses.
                File cacheFile = new File(clientBuilder.cacheFolder, ByteString.of(bytes).md5().hex());
                httpCache = new HttpCache(cacheFile, clientBuilder.cacheMaxSize);
            }
            // Falls back to a client with the builder's default timeouts when no HTTP client was
            // supplied.
            OkHttpClient baseClient = clientBuilder.httpClient;
            if (baseClient == null) {
                OkHttpClient.Builder defaultBuilder = new OkHttpClient.Builder();
                defaultBuilder.connectTimeout(ShopifyClient.Builder.DEFAULT_CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                defaultBuilder.readTimeout(ShopifyClient.Builder.DEFAULT_READ_WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                defaultBuilder.writeTimeout(ShopifyClient.Builder.DEFAULT_READ_WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                baseClient = defaultBuilder.build();
            }
            // Each newBuilder keeps the earlier interceptors and appends, so requests pass
            // logging, then the auth interceptor, then the cache interceptor.
            OkHttpClient.Builder authBuilder = baseClient.newBuilder();
            authBuilder.addInterceptor(new AuthInterceptor(clientBuilder.applicationName, clientBuilder.accessToken));
            OkHttpClient client = authBuilder.build();
            if (httpCache != null) {
                OkHttpClient.Builder cacheBuilder = client.newBuilder();
                cacheBuilder.addInterceptor(new HttpCacheInterceptor(httpCache));
                client = cacheBuilder.build();
            }
            ShopifyClient shopifyClient = new ShopifyClient(clientBuilder.endpointUrl, client,
                clientBuilder.cachePolicy, httpCache);
            // The same client serves the pending request, the loader and the product pager, so
            // every request shares one cache and one token.
            shopController.pendingRequest = shopifyClient;
            shopController.loader.shopifyApiClient = shopifyClient;
            ProductPager productPager = shopController.productModel;
            // The pager's current filter is passed to its page interactor here, when the client is
            // built.
            productPager.interactor = new LoadPageInteractor(shopifyClient, productPager.filter);
            // This registration is the "load in flight" marker that onCreate and onStart check. It
            // happens before the query is enqueued so the controller can receive the result.
            EventBus.getDefault().register(shopController);

            LoadShopInteractor interactor = new LoadShopInteractor(shopController.pendingRequest);
            // The query object writes the shop selection into queryBuilder, and the closing brace
            // is appended after it to finish the GraphQL document.
            StringBuilder queryBuilder = new StringBuilder("{");
            Storefront.QueryRootQuery query = new Storefront.QueryRootQuery(queryBuilder);
            query.shop(ShopPaymentSettingsSelector.instance);
            queryBuilder.append('}');
            // Enqueued asynchronously; completion arrives through the interactor's callback, not
            // as a return value.
            interactor.shopifyClient.queryGraph(query).enqueue(interactor.callback);
        }
    }

    /**
     * Re-registers because onStop unregistered. If the load succeeded while the activity was
     * stopped, the list is shown here, since the success message was not received.
     */
    @Override public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (shopController.initialized) {
            // showProductList adds nothing when fragments already exist, so calling it from both
            // here and the success message does not stack lists.
            progressLoader.setVisibility(View.GONE);
            showProductList();
        } else if (!EventBus.getDefault().isRegistered(shopController)) {
            // the load failed while this activity was stopped
            progressLoader.setVisibility(View.GONE);
        }
    }

    /**
     * After this, messages posted while the activity is stopped are not delivered to it; onStart
     * catches up from the controller's state.
     */
    @Override public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Adds the first list only into an empty fragment manager, for example after a restored state
     * or a repeated call. It is not put on the back stack, so Back from it leaves the activity.
     */
    public final void showProductList() {
        if (!getSupportFragmentManager().getFragments().isEmpty()) return;
        RetailProductsFragment first = new RetailProductsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left,
            R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
        fragmentTransaction.add(R.id.rootContainer, first);
        fragmentTransaction.commit();
    }

    /**
     * The custom animations are set before replace because they apply only to operations added
     * after them; the last two are the pop animations used when Back reverses the entry.
     */
    public void replaceFragment(Fragment fragment, @IdRes int resId, boolean backstack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (backstack) {
            fragmentTransaction.addToBackStack(null);
        }

        fragmentTransaction.setCustomAnimations(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left,
            R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);

        fragmentTransaction.replace(resId, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Opens the product details screen and passes the given string as the item id argument.
     */
    @Override public final void showError(String error) {
        Fragment fragment = new ProductDetailsFragment();
        Bundle args = new Bundle();
        args.putString("key_retail_item_id", error);

        fragment.setArguments(args);
        replaceFragment(fragment, R.id.rootContainer, true);
    }

    /**
     * Opens the filters screen on the back stack.
     */
    @Override public final void showLoading() {
        Fragment fragment = new FiltersFragment();
        replaceFragment(fragment, R.id.rootContainer, true);
    }

    /**
     * Picks the dialog from the loader's cart: an empty cart shows DialogEmptyCart, otherwise
     * CartCheckoutDialog. Both use the framework fragment manager.
     */
    @Override public void hideLoading() {
        if (shopController.loader.cartItems.isEmpty()) {
            new DialogEmptyCart().show(getFragmentManager(), null);
        } else {
            new CartCheckoutDialog().show(getFragmentManager(), null);
        }
    }

    /**
     * Leaves the checkout screen the same way as the Back key, so back-press conditions still get
     * their turn.
     */
    @Override public final void onCheckoutFinished() {
        onBackPressed();
    }

    /**
     * Stops at the first condition that returns true, and later conditions are not asked. An empty
     * list goes straight to the default behaviour.
     */
    @Override public void onBackPressed() {
        // a registered callback may consume the back press
        Iterator<BooleanCallbackList.BooleanCondition> iterator = backPressedNotifier.listeners.iterator();
        boolean handled = false;
        while (iterator.hasNext()) {
            if (iterator.next().isSatisfied()) {
                handled = true;
                break;
            }
        }
        if (handled) return;
        super.onBackPressed();
    }

    @Override public final void loadImage(ImageView imageView, List<String> images, int position) {
        Utils.openImageViewer(this, imageView, images, position);
    }

    /**
     * The checkout page opens on the back stack, so Back returns to the previous screen.
     */
    public void onEventMainThread(LoadCheckoutSuccessfulMessage message) {
        String checkoutUrl = message.checkoutWebUrl;
        Bundle args = new Bundle();
        args.putString("key_url", checkoutUrl);
        Fragment fragment = new CheckoutWebFragment();
        fragment.setArguments(args);
        replaceFragment(fragment, R.id.rootContainer, true);
    }

    public void onEventMainThread(LoadCheckoutFailedMessage message) {
        showInfoDialog(message.error);
    }

    public void onEventMainThread(GoToCartMessage message) {
        replaceFragment(new ShoppingCartFragment(), R.id.rootContainer, true);
    }

    /**
     * Avoids pushing a second product list when one is already in the container.
     */
    public void onEventMainThread(DialogEmptyCart.BrowseRetailMessage message) {
        boolean isProducts = getSupportFragmentManager().findFragmentById(
            R.id.rootContainer) instanceof RetailProductsFragment;
        if (!isProducts) {
            replaceFragment(new RetailProductsFragment(), R.id.rootContainer, true);
        }
    }

    public void onEventMainThread(InitShopFailedMessage message) {
        // The loader is hidden on failure too; the user stays on an empty screen with the error
        // toast.
        progressLoader.setVisibility(View.GONE);
        Toast.makeText(this, message.error, Toast.LENGTH_SHORT).show();
    }

    public void onEventMainThread(InitShopSuccessfulMessage message) {
        progressLoader.setVisibility(View.GONE);
        showProductList();
    }

    /**
     * Up acts as Back only when the fragment back stack has entries. For example, with a count of
     * 0, returnValue stays false and the item goes to the superclass.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                boolean isTopFragment =
                    getSupportFragmentManager().getBackStackEntryCount() == 0;
                returnValue = !isTopFragment;
                if (returnValue) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        return returnValue || super.onOptionsItemSelected(item);
    }
}
