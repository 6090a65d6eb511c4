/*
 * Error event for a failed shop initialization, pairing the fixed title "Init shop failed" with a
 * caller-supplied detail.
 */
package com.fentazo.auctions.retail.shop;

import app.retail.mapping.RetailErrorMessage;

public class InitShopFailedMessage extends RetailErrorMessage {

	public InitShopFailedMessage(String message) {
		super("Init shop failed", message);
	}


}
