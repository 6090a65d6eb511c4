package com.EvbeVan.PaymentGateway;

public class PGSwipeDevice {
    /**
     * States in which the swipe device is not ready to take a card swipe.
     */
    public enum ReasonUnreadyForSwipe {
        DISCONNECTED, TIMED_OUT, CANCELED, REFRESHING, SWIPE_DONE
    }

    /**
     * Identifies which model of card swipe reader is in use.
     */
    public enum SwipeDevice {
        UNIMAG, IPS, ENTERPRISE
    }
}
