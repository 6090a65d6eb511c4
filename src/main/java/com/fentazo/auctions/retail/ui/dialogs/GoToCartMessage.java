package com.fentazo.auctions.retail.ui.dialogs;

/**
 * Carries no data; asks the retail screen to open the shopping cart.
 */
public class GoToCartMessage {
}
