/*
 * Success event carrying the shop's payment currency code as a string.
 */
package com.fentazo.auctions.retail.shop.load_shop;

public class LoadShopSuccessfulMessage {

    public final String currencyCode;

    public LoadShopSuccessfulMessage(String currencyCode) {
        this.currencyCode = currencyCode;
    }

	@Override
	public String toString() {
		return "LoadShopSuccessfulMessage{" +
				"currencyCode='" + currencyCode + '\'' +
				'}';
	}
}
