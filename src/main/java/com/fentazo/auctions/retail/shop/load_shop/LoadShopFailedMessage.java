/*
 * Error event for a failed shop-data load, pairing the fixed title "Load shop data failed" with a
 * detail message.
 */
package com.fentazo.auctions.retail.shop.load_shop;

import app.retail.mapping.RetailErrorMessage;

public class LoadShopFailedMessage extends RetailErrorMessage {

	public LoadShopFailedMessage(String message) {
		super("Load shop data failed", message);
	}

}
