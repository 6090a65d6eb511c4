/*
 * Error event for a failed checkout load, pairing the fixed title "Load checkout failed" with a
 * detail message.
 */
package com.fentazo.auctions.retail.shop.cart.load_checkout_url;

import app.retail.mapping.RetailErrorMessage;

public class LoadCheckoutFailedMessage extends RetailErrorMessage {

    public LoadCheckoutFailedMessage(String message) {
        super("Load checkout failed", message);
    }

}
