package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.retail.shop.query.ProductNodeQuery;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.retail.entities.RetailProductDetails;
import com.fentazo.auctions.retail.shop.cart.load_checkout_url.LoadCheckoutFailedMessage;
import com.fentazo.auctions.retail.shop.cart.load_checkout_url.LoadCheckoutSuccessfulMessage;
import com.fentazo.auctions.retail.shop.load_product_details.LoadProductDetailsInteractor;
import com.fentazo.auctions.retail.shop.load_product_details.LoadRetailProductDetailsSuccessfulMessage;
import com.shopify.buy3.HttpCachePolicy;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import core.shopify.client.ShopifyClient;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import modules.shopify.graph.AuthInterceptor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storefront.StorefrontServer;

/** The cart's checkout against the local storefront, as a guest (no customer record): a web checkout page for the cart, user errors for a sold-out item. */
@RunWith(RobolectricTestRunner.class)
public class ShopCheckoutTest {
    private StorefrontServer server;
    private int port;
    private ShopifyClient client;
    private CheckoutCreator cart;
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StorefrontServer(new File(StorefrontServer.DEFAULT_DATA));
        port = server.start(0);
        EventBus.getDefault().register(this);
        Context context = RuntimeEnvironment.getApplication();
        UserController user = new UserController(context, null, null);
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor("test", "local-storefront-key")).build();
        client = new ShopifyClient(HttpUrl.parse("https://127.0.0.1:" + port + "/api/graphql"), http, HttpCachePolicy.NETWORK_ONLY, null);
        cart = new CheckoutCreator(user);
        cart.shopifyApiClient = client;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    public void onEvent(Object event) {
        events.add(event);
    }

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

    /** Opens a product as ProductDetailsFragment does. */
    private RetailProductDetails details(String productId) throws InterruptedException {
        StringBuilder builder = new StringBuilder("{");
        Storefront.QueryRootQuery query = new Storefront.QueryRootQuery(builder);
        query.node(new ID(productId), ProductNodeQuery.INSTANCE);
        builder.append('}');
        client.queryGraph(query).enqueue(new LoadProductDetailsInteractor(client).callback);
        return await(LoadRetailProductDetailsSuccessfulMessage.class).details;
    }

    @Test
    public void checkoutOfTheCartOpensItsWebPage() throws Exception {
        RetailProductDetails keyring = details("gid://storefront/Product/2");
        keyring.setQuantity(2);
        cart.cartItems.add(keyring);
        assertEquals("17.0", cart.cartTotal().toString());

        cart.submitCheckout();
        String url = await(LoadCheckoutSuccessfulMessage.class).checkoutWebUrl;
        assertEquals("http://127.0.0.1:" + port + "/checkouts/1", url);
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("2 x Bidding paddle keyring") && page.contains("Total: 17.00 USD"));
    }

    @Test
    public void aSoldOutCartItemFailsTheCheckoutWithTheStorefrontsMessage() throws Exception {
        RetailProductDetails print = details("gid://storefront/Product/4");
        cart.cartItems.add(print);
        cart.submitCheckout();
        assertEquals("Variant is not available", await(LoadCheckoutFailedMessage.class).error);
    }
}
