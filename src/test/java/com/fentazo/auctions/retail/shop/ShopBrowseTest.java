/*
 * Runs the shop's interactors against a StorefrontServer on a free local port and collects
 * whatever they post to the default EventBus. Each query is built the way the activity and
 * fragment build theirs: a Storefront$QueryRootQuery writes into a StringBuilder that the helper
 * opens with '{' and closes with '}' after adding the selectors. Results arrive on the bus
 * asynchronously, so await polls the collected events for the expected message type. setUp
 * registers on the bus before any query is enqueued, and tearDown unregisters before stopping the
 * server.
 */
package com.fentazo.auctions.retail.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.product.pager.ProductPager;
import app.product.pager.ShopCollectionsSelector;
import app.product.pager.ShopProductsSelector;
import app.retail.shop.query.ProductNodeQuery;
import app.shop.query.ShopPaymentSettingsSelector;

import com.fentazo.auctions.retail.entities.RetailProduct;
import com.fentazo.auctions.retail.entities.RetailProductDetails;
import com.fentazo.auctions.retail.shop.load_product_details.LoadProductDetailsInteractor;
import com.fentazo.auctions.retail.shop.load_product_details.LoadRetailProductDetailsSuccessfulMessage;
import com.fentazo.auctions.retail.shop.load_shop.LoadShopFailedMessage;
import com.fentazo.auctions.retail.shop.load_shop.LoadShopInteractor;
import com.fentazo.auctions.retail.shop.load_shop.LoadShopSuccessfulMessage;
import com.fentazo.auctions.retail.shop.product_filter.ProductFilter;
import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.fentazo.auctions.retail.shop.product_pager.LoadProductsSuccessfulMessage;
import com.shopify.buy3.HttpCachePolicy;
import com.shopify.buy3.Storefront$QueryRootQuery;
import com.shopify.graphql.support.ID;

import core.shopify.client.ShopifyClient;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import modules.shopify.graph.AuthInterceptor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import storefront.StorefrontServer;

/** The shop's interactors against the local storefront: shop currency, a sorted page, a search, a product's details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShopBrowseTest {
    private StorefrontServer server;
    private int port;
    /**
     * Filled by the bus's delivery thread and read and pruned by await on the test thread, so a
     * copy-on-write list lets await iterate while events are still being added.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StorefrontServer(new File(StorefrontServer.DEFAULT_DATA));
        // start(0) lets the server pick a free port and returns it; every client URL below is
        // built from this value.
        port = server.start(0);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * Catch-all subscriber: any event posted to the default bus lands in events, including ones
     * this test never awaits.
     */
    public void onEvent(Object event) {
        events.add(event);
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 seconds, for the first event of the given type. It
     * removes that event so a later await for the same type waits for a new one, and otherwise
     * fails listing what did arrive.
     */
    private <T> T await(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Object e : events) {
                if (type.isInstance(e)) {
                    events.remove(e);
                    return type.cast(e);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + events);
    }

    /** The client as RetailActivity builds it for the tenant's shop domain and storefront key. */
    private ShopifyClient client(String accessToken) {
        // The key given here is the only thing the second test changes to provoke the 401.
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor("test", accessToken)).build();
        // Points the client at the local server's GraphQL endpoint on the port chosen in setUp.
        return new ShopifyClient(HttpUrl.parse("https://127.0.0.1:" + port + "/api/graphql"), http, HttpCachePolicy.a, null);
    }

    /** Loads the shop as RetailActivity does. */
    private void loadShop(ShopifyClient client) {
        // The query object appends its fields to builder, so the braces must be written around the
        // shop selector in this order to form a complete query.
        StringBuilder builder = new StringBuilder("{");
        Storefront$QueryRootQuery query = new Storefront$QueryRootQuery(builder);
        query.shop(ShopPaymentSettingsSelector.instance);
        builder.append('}');
        // The interactor's callback posts the success or failure message that the tests then
        // await.
        client.queryGraph(query).enqueue(new LoadShopInteractor(client).callback);
    }

    /** Loads the pager's next page as RetailProductsFragment.loadNextPage does. */
    private List<RetailProduct> loadPage(ProductPager pager) throws InterruptedException {
        // The pager's listener is copied onto the interactor before the call, as the fragment
        // does, so the pager hears about the page and its currentPage is updated.
        LoadPageInteractor interactor = pager.interactor;
        interactor.listener = pager.listener;
        StringBuilder builder = new StringBuilder("{");
        Storefront$QueryRootQuery query = new Storefront$QueryRootQuery(builder);
        // With a collection id set the query asks for that collection's products; without one it
        // goes through the collections selector, which the first page of the test uses.
        query.shop(interactor.collectionId != null ? new ShopProductsSelector(interactor) : new ShopCollectionsSelector(interactor));
        builder.append('}');
        interactor.call = interactor.storefront.a(query).enqueue(interactor.callback);
        // Only a success message is matched, so a failed page shows up as await's timeout rather
        // than an assertion.
        return await(LoadProductsSuccessfulMessage.class).products;
    }

    @Test
    public void browsesSortedProductsAndOpensOneWithItsVariantAndImages() throws Exception {
        ShopifyClient client = client("local-storefront-key");
        loadShop(client);
        // The shop load must succeed before paging; its currency comes from the payment settings
        // selected in loadShop.
        assertEquals("USD", await(LoadShopSuccessfulMessage.class).currencyCode);

        ProductFilter filter = new ProductFilter();
        filter.type = ProductFilter.Type.PRICE;
        filter.ordering = ProductFilter.Ordering.DESC;
        ProductPager pager = new ProductPager(filter);
        pager.interactor = new LoadPageInteractor(client, filter);
        // Prepares the pager for a first page; it is reset again before the collection query so
        // the second load starts over instead of continuing after the first.
        pager.reset();
        List<RetailProduct> products = loadPage(pager);
        // Sorted by price descending, all four products fit in one page, so the print comes first,
        // the keyring last, and no next page is reported.
        assertEquals(4, products.size());
        assertEquals("Limited print: Harbour at dusk", products.get(0).getTitle());
        assertEquals("Bidding paddle keyring", products.get(3).getTitle());
        assertFalse(pager.currentPage.hasNextPage);

        pager.reset();
        // Set after reset, collectionId switches loadPage to the products selector for that
        // collection.
        pager.interactor.collectionId = "gloves";
        assertEquals("Art handling gloves", loadPage(pager).get(0).getTitle());

        LoadProductDetailsInteractor details = new LoadProductDetailsInteractor(client);
        StringBuilder builder = new StringBuilder("{");
        Storefront$QueryRootQuery query = new Storefront$QueryRootQuery(builder);
        // The second product of the sorted list is fetched by its node ID.
        query.node(new ID(products.get(1).getItemId()), ProductNodeQuery.INSTANCE);
        builder.append('}');
        client.a(query).enqueue(details.callback);
        RetailProductDetails product = await(LoadRetailProductDetailsSuccessfulMessage.class).details;
        assertEquals("Catalogue: Spring Fine Art Sale", product.getTitle());
        assertEquals("gid://storefront/ProductVariant/11", product.getVariantId());
        // Image URLs carry the local server's port, so the expected value is built from the same
        // port.
        assertEquals("http://127.0.0.1:" + port + "/images/catalogue-back.png", product.getImageUrls().get(1));
        assertTrue(product.isAvailable());
        assertEquals("30.00", product.getCompareAtPrice().toPlainString());
    }

    @Test
    public void aWrongStorefrontKeyFailsTheShopLoad() throws Exception {
        loadShop(client("wrong-key"));
        // With a key the server does not accept, the failure message carries the HTTP status in
        // its error text.
        assertTrue(await(LoadShopFailedMessage.class).error.contains("401"));
    }
}
