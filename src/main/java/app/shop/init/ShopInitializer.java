/*
 * Prepares shop state and reports whether loading the shop succeeded through the default EventBus.
 * The constructor builds a checkout creator for the user and a product pager over a fresh product
 * filter. The instance must be registered on the bus for its onEventMainThread handlers to run on
 * the main thread. Whichever load result arrives first unregisters it, records the outcome and
 * posts the matching init message.
 */
package app.shop.init;

import shop.cart.ui.PriceFormatter;
import app.checkout.CheckoutCreator;
import app.product.pager.ProductPager;

import core.shopify.client.ShopifyClient;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.retail.shop.InitShopFailedMessage;
import com.fentazo.auctions.retail.shop.InitShopSuccessfulMessage;
import com.fentazo.auctions.retail.shop.load_shop.LoadShopFailedMessage;
import com.fentazo.auctions.retail.shop.load_shop.LoadShopSuccessfulMessage;
import com.fentazo.auctions.retail.shop.product_filter.ProductFilter;
import com.fentazo.auctions.util.Checks;

import de.greenrobot.event.EventBus;

public class ShopInitializer {
    public final CheckoutCreator loader;
    public final ProductFilter productFilter;
    public final ProductPager productModel;
    public ShopifyClient pendingRequest;
    public PriceFormatter shop;
    public boolean initialized = false;

    public ShopInitializer(UserController user) {
        loader = new CheckoutCreator(user);
        productFilter = new ProductFilter();
        productModel = new ProductPager(productFilter);
    }

    public PriceFormatter getShop() {
        // shop is assigned only on a successful load, so it is null before then and after a failed
        // load.
        Checks.checkNonNull(shop, "Must be called after shop initialization");
        return shop;
    }

    public void onEventMainThread(LoadShopSuccessfulMessage result) {
        // Unregistering first means a later load message is not handled, so each instance reports
        // exactly one outcome.
        EventBus.getDefault().unregister(this);
        initialized = true;
        // The formatter is built from the currency code that came with the load result.
        shop = new PriceFormatter(result.currencyCode);
        EventBus.getDefault().post(new InitShopSuccessfulMessage());
    }

    public void onEventMainThread(LoadShopFailedMessage e) {
        EventBus.getDefault().unregister(this);
        initialized = false;
        // The load error is passed on unchanged inside the init failure message.
        EventBus.getDefault().post(new InitShopFailedMessage(e.error));
    }
}
