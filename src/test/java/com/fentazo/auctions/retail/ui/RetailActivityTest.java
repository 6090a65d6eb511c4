package com.fentazo.auctions.retail.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.retail.checkout.CheckoutWebFragment;
import app.retail.checkout.cart.ShoppingCartFragment;
import app.retail.details.dialogs.GoToCartDialogFragment;
import app.retail.details.images.ProductDetailsFragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.retail.ui.dialogs.DialogEmptyCart;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.ShopifyEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import retail.products.list.RetailProductsFragment;
import shop.filters.ui.FiltersFragment;
import storefront.StorefrontServer;

/** The shop screen as a user drives it, with the tenant's shop on the local storefront. */
@RunWith(RobolectricTestRunner.class)
public class RetailActivityTest {
    private StorefrontServer server;
    private int port;

    @Before
    public void setUp() throws Exception {
        server = new StorefrontServer(new File(StorefrontServer.DEFAULT_DATA));
        port = server.start(0);
        BaseApplication.getAppInstance().getBrandingController().init();
        UserController user = BaseApplication.getAppInstance().getUserController();
        user.shopify = new Gson().fromJson(
                "{\"shop_domain\":\"127.0.0.1:" + port + "\",\"storefront_api_key\":\"local-storefront-key\"}", ShopifyEntry.class);
        // the signed-in buyer's details, as refreshUserDetails leaves them
        user.customerDetails = new Gson().fromJson("{\"preferred_email\":\"buyer@example.com\"}", CustomerDetailRecord.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    private static Fragment shown(RetailActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.rootContainer);
    }

    private RetailProductsFragment productList(RetailActivity activity) throws InterruptedException {
        until(() -> shown(activity) instanceof RetailProductsFragment && ((RetailProductsFragment) shown(activity)).products.size() == 4);
        return (RetailProductsFragment) shown(activity);
    }

    @Test
    public void browsesFiltersAddsToCartAndOpensTheCheckoutPage() throws Exception {
        RetailActivity activity = Robolectric.buildActivity(RetailActivity.class).setup().get();
        productList(activity);

        shadowOf(activity).clickMenuItem(R.id.menu_retail_filters);
        shadowOf(getMainLooper()).idle();
        FiltersFragment filters = (FiltersFragment) shown(activity);
        activity.findViewById(R.id.filterPriceDesc).performClick();
        ((ViewGroup) filters.getView()).getChildAt(0).performClick();
        until(() -> shown(activity) instanceof RetailProductsFragment
                && ((RetailProductsFragment) shown(activity)).products.size() == 4
                && ((RetailProductsFragment) shown(activity)).products.get(0).getTitle().equals("Limited print: Harbour at dusk"));

        RetailProductsFragment list = (RetailProductsFragment) shown(activity);
        list.productList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.productList.layout(0, 0, 480, 4000);
        list.productList.findViewHolderForAdapterPosition(3).itemView.performClick();
        until(() -> shown(activity) instanceof ProductDetailsFragment && ((ProductDetailsFragment) shown(activity)).product != null);
        ProductDetailsFragment details = (ProductDetailsFragment) shown(activity);
        assertEquals("Bidding paddle keyring", details.titleView.getText().toString());
        assertEquals(1, details.imagePager.getAdapter().getCount());

        details.quantitySpinner.setSelection(1);
        details.addToCartButton.performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog added = (AlertDialog) ShadowDialog.getLatestDialog();
        added.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> shown(activity) instanceof ShoppingCartFragment);
        ShoppingCartFragment cart = (ShoppingCartFragment) shown(activity);
        assertEquals("$17", cart.totalView.getText().toString());

        cart.proceedButton.performClick();
        until(() -> shown(activity) instanceof CheckoutWebFragment);
        assertEquals("http://127.0.0.1:" + port + "/checkouts/1",
                shadowOf(((CheckoutWebFragment) shown(activity)).webView).getLastLoadedUrl());
    }

    @Test
    public void theCartButtonOfAnEmptyCartShowsTheEmptyCartDialog() throws Exception {
        RetailActivity activity = Robolectric.buildActivity(RetailActivity.class).setup().get();
        productList(activity).toolbar.cartActionView.performClick();
        shadowOf(getMainLooper()).idle();
        DialogEmptyCart emptyCart = (DialogEmptyCart) activity.getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogEmptyCart).findFirst().get();
        assertTrue(emptyCart.dialog.isShowing());
    }

    /** A thread that runs on its own and may hang, as a slow network does. */
    private static void daemon(Runnable body) {
        Thread thread = new Thread(body);
        thread.setDaemon(true);
        thread.start();
    }

    @Test
    public void theShopOpenedAgainWhileItStillLoadsShowsTheProductList() throws Exception {
        // a slow network: the storefront's answers pass only once the test lets them
        CountDownLatch answer = new CountDownLatch(1);
        ServerSocket slow = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            try {
                while (true) {
                    Socket app = slow.accept();
                    daemon(() -> {
                        try {
                            answer.await();
                            Socket shop = new Socket("127.0.0.1", port);
                            daemon(() -> {
                                try {
                                    shop.getInputStream().transferTo(app.getOutputStream());
                                } catch (IOException ignored) {
                                }
                            });
                            app.getInputStream().transferTo(shop.getOutputStream());
                        } catch (Exception ignored) {
                        }
                    });
                }
            } catch (IOException closed) {
            }
        });
        BaseApplication.getAppInstance().getUserController().shopify = new Gson().fromJson(
                "{\"shop_domain\":\"127.0.0.1:" + slow.getLocalPort() + "\",\"storefront_api_key\":\"local-storefront-key\"}", ShopifyEntry.class);
        // the user opens the shop and goes back before it has loaded, then opens it again
        Robolectric.buildActivity(RetailActivity.class).setup().pause().stop().destroy();
        ActivityController<RetailActivity> again = Robolectric.buildActivity(RetailActivity.class).setup();

        answer.countDown();
        productList(again.get());
        assertEquals(View.GONE, again.get().progressLoader.getVisibility());
        // the screen leaves the event bus, so no later test hears it
        again.pause().stop().destroy();
        slow.close();
    }
}
