/*
 * Turns the result of a checkout-creation mutation into EventBus messages, for the stored cart
 * line items, user controller and Shopify client. The public callback posts a
 * LoadCheckoutFailedMessage with error text, or a LoadCheckoutSuccessfulMessage carrying the new
 * checkout's id and web URL. Subscribers learn the outcome only through these posts.
 */
package com.fentazo.auctions.retail.shop.cart.load_checkout_url;

import androidx.annotation.NonNull;

import app.retail.mapping.ProductMapper;

import core.shopify.client.ShopifyClient;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.retail.entities.RetailProductDetails;
import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LoadCheckoutInteractor {

    public final ShopifyClient shopifyClient;
    public final UserController userController;
    public final List<RetailProductDetails> lineItems;
    public final ProductMapper converter;

    public LoadCheckoutInteractor(UserController userController, ShopifyClient shopifyClient, List<RetailProductDetails> lineItems) {
        this.userController = userController;
        this.shopifyClient = shopifyClient;
        this.lineItems = lineItems;

        // Built here rather than passed in; it is used only to format response-level GraphQL
        // errors.
        this.converter = new ProductMapper();
    }

    /**
     * Each path through onResponse or onFailure posts exactly one message, so a subscriber sees
     * one outcome per call.
     */
    public final GraphCall.Callback<Storefront.Mutation> checkoutCallback = new GraphCall.Callback<Storefront.Mutation>() {
        @Override
        public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
            // Response-level errors are checked first, and the return stops the code from reading
            // data() for them.
            if (response.hasErrors()) {
                EventBus.getDefault().post(new LoadCheckoutFailedMessage(converter.formatErrors(response.errors())));
                return;
            }
            List<Storefront.UserError> userErrors = response.data().getCheckoutCreate().getUserErrors();
            if (!userErrors.isEmpty()) {
                // One line per user error
                StringBuilder builder = new StringBuilder();
                // The flag adds a newline only between messages, so user errors "A" and "B" become
                // "A\nB", with no trailing newline.
                boolean first = true;
                for (Storefront.UserError userError : userErrors) {
                    if (first) {
                        first = false;
                    } else {
                        builder.append("\n");
                    }
                    builder.append(String.format("%s", userError.getMessage()));
                }
                String errors = builder.toString();
                EventBus.getDefault().post(new LoadCheckoutFailedMessage(errors));
            } else {
                // Reached only when there are no user errors; the checkout id object is turned
                // into text with toString.
                String checkoutId = response.data().getCheckoutCreate().getCheckout().getId().toString();
                String checkoutWebUrl = response.data().getCheckoutCreate().getCheckout().getWebUrl();
                EventBus.getDefault().post(new LoadCheckoutSuccessfulMessage(checkoutId, checkoutWebUrl));
            }
        }

        @Override
        public void onFailure(@NonNull GraphError error) {
            // Failures of the call itself have no response, so the error's toString is the only
            // text posted.
            String errors = error.toString();
            EventBus.getDefault().post(new LoadCheckoutFailedMessage(errors));
        }
    };

}
