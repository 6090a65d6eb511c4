/*
 * Declares three constants that name the kinds of swipe device this package distinguishes.
 */
package com.EvbeVan.PaymentGateway;

public enum PGSwipeDevice$SwipeDevice {
    UNIMAG, IPS, ENTERPRISE
}
