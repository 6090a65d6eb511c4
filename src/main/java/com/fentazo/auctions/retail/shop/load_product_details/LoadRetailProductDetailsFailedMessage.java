/*
 * Error event for a failed product-details load, pairing the fixed title "Load product details
 * failed" with a detail message.
 */
package com.fentazo.auctions.retail.shop.load_product_details;

import app.retail.mapping.RetailErrorMessage;

public class LoadRetailProductDetailsFailedMessage extends RetailErrorMessage {

	public LoadRetailProductDetailsFailedMessage(String message) {
		super("Load product details failed", message);
	}

}
