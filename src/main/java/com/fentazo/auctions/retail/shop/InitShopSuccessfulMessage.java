/*
 * Field-less marker event for a successful shop initialization; its toString is a constant string.
 */
package com.fentazo.auctions.retail.shop;

public class InitShopSuccessfulMessage {

    @Override
    public String toString() {
        return "InitShopSuccessfulMessage{}";
    }
}
