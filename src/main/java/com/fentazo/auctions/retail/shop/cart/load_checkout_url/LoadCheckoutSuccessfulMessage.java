/*
 * Success event carrying the id and web URL of a checkout that was just created.
 */
package com.fentazo.auctions.retail.shop.cart.load_checkout_url;

public class LoadCheckoutSuccessfulMessage {

    /**
     * Both values come from the created checkout and are stored as received.
     */
    public final String checkoutId;
    public final String checkoutWebUrl;

    public LoadCheckoutSuccessfulMessage(String checkoutId, String checkoutWebUrl) {
        this.checkoutId = checkoutId;
        this.checkoutWebUrl = checkoutWebUrl;
    }

	@Override
	public String toString() {
		return "AddToCartSuccessfulMessage{" +
				"checkoutId='" + checkoutId + '\'' +
				", checkoutWebUrl='" + checkoutWebUrl + '\'' +
				'}';
	}
}
