/*
 * Success event carrying fully populated product details built by the product-details interactor.
 */
package com.fentazo.auctions.retail.shop.load_product_details;

import com.fentazo.auctions.retail.entities.RetailProductDetails;

public class LoadRetailProductDetailsSuccessfulMessage {

    /**
     * Already enriched with variant id, image URLs, availability and description before posting.
     */
    public final RetailProductDetails details;

    public LoadRetailProductDetailsSuccessfulMessage(RetailProductDetails details) {
        this.details = details;
    }

    @Override
    public String toString() {
        return "LoadProductDetailsSuccessfulMessage{" +
                "details=" + details +
                '}';
    }
}
