/*
 * Event carrying the products of a freshly loaded page to EventBus subscribers; the list reference
 * is kept exactly as given.
 */
package com.fentazo.auctions.retail.shop.product_pager;

import com.fentazo.auctions.retail.entities.RetailProduct;

import java.util.List;

public class LoadProductsSuccessfulMessage {

    public final List<RetailProduct> products;

    public LoadProductsSuccessfulMessage(List<RetailProduct> products) {
        this.products = products;
    }

    @Override public String toString() {
        return "LoadProductsSuccesfullMessage{" +
            "items=" + products +
            '}';
    }
}
