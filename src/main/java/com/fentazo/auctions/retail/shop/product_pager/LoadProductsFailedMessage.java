/*
 * Failure event for product page loads, pairing a fixed title with the error text from
 * LoadPageInteractor.
 */
package com.fentazo.auctions.retail.shop.product_pager;

import app.retail.mapping.RetailErrorMessage;

public class LoadProductsFailedMessage extends RetailErrorMessage {

    public LoadProductsFailedMessage(String error) {
        super("Load products failed", error);
    }
}
