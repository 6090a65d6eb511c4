/*
 * Reads the shop's payment currency code from a Storefront query and posts it on the default
 * EventBus. Errors in the response and transport failures both go through the error helper, which
 * posts a LoadShopFailedMessage.
 */
package com.fentazo.auctions.retail.shop.load_shop;

import androidx.annotation.NonNull;

import app.retail.mapping.ProductMapper;

import core.shopify.client.ShopifyClient;

import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;

import de.greenrobot.event.EventBus;

public class LoadShopInteractor {

    public final ShopifyClient shopifyClient;
    public final ProductMapper converter;

    public LoadShopInteractor(ShopifyClient shopifyClient) {
        this.shopifyClient = shopifyClient;

        this.converter = new ProductMapper();
    }

    public final GraphCall.Callback<Storefront.QueryRoot> callback = new GraphCall.Callback<Storefront.QueryRoot>() {

        @Override
        public final void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
            // Response-level errors are checked before the data is read, so the currency path runs
            // only on a clean response.
            if (response.hasErrors()) {
                String message = converter.formatErrors(response.errors());
                error(message);
            } else {
                // The currency code is converted with toString so the success event carries a
                // plain string.
                String currencyCode = response.data().getShop().getPaymentSettings().getCurrencyCode().toString();
                EventBus.getDefault().post(new LoadShopSuccessfulMessage(currencyCode));
            }
        }

        @Override
        public final void onFailure(@NonNull GraphError graphError) {
            String errorMessage = graphError.toString();
            error(errorMessage);
        }

        private void error(String message) {
            EventBus.getDefault().post(new LoadShopFailedMessage(message));
        }
    };
}
