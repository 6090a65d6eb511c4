package com.fentazo.auctions.retail.shop;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.auction.ui.EditShippingAddressFragmentTest;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.retail.ui.RetailActivity;
import com.fentazo.auctions.svc.node.ShopifyEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.google.gson.Gson;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retail.products.list.RetailProductsFragment;
import storefront.StorefrontServer;

/** The shop screen with the tenant's shop on the local storefront: a search; a wrong storefront key. */
@RunWith(RobolectricTestRunner.class)
public class ShopBrowseTest {
    private StorefrontServer server;
    private int port;

    @Before
    public void setUp() throws Exception {
        server = new StorefrontServer(new File(StorefrontServer.DEFAULT_DATA));
        port = server.start(0);
        BaseApplication.getAppInstance().getBrandingController().init();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        EditShippingAddressFragmentTest.freshSingletons();
    }

    private RetailActivity openShop(String storefrontKey) {
        UserController user = BaseApplication.getAppInstance().getUserController();
        user.shopify = new Gson().fromJson(
                "{\"shop_domain\":\"127.0.0.1:" + port + "\",\"storefront_api_key\":\"" + storefrontKey + "\"}", ShopifyEntry.class);
        return Robolectric.buildActivity(RetailActivity.class).setup().get();
    }

    private void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Toolbar toolbar(View view) {
        if (view instanceof Toolbar) return (Toolbar) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Toolbar found = toolbar(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aSearchListsTheMatchingProducts() throws Exception {
        RetailActivity activity = openShop("local-storefront-key");
        Fragment[] shown = new Fragment[1];
        until(() -> (shown[0] = activity.getSupportFragmentManager().findFragmentById(R.id.rootContainer)) instanceof RetailProductsFragment
                && ((RetailProductsFragment) shown[0]).products.size() == 4);
        RetailProductsFragment list = (RetailProductsFragment) shown[0];

        MenuItem search = toolbar(activity.getWindow().getDecorView()).getMenu().findItem(R.id.menu_retail_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("gloves", true);
        until(() -> list.products.size() == 1);
        assertEquals("Art handling gloves", list.products.get(0).getTitle());
    }

    @Test
    public void aWrongStorefrontKeyShowsTheStorefrontsError() throws Exception {
        openShop("wrong-key");
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("401"));
    }
}
