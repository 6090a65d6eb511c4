/*
 * Declares five constants naming why a swipe device is not ready for a swipe.
 */
package com.EvbeVan.PaymentGateway;

public enum PGSwipeDevice$ReasonUnreadyForSwipe {
    DISCONNECTED, TIMED_OUT, CANCELED, REFRESHING, SWIPE_DONE
}
