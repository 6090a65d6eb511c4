package com.fentazo.auctions.svc.node;

/**
 * A timed-auction bid that outbid the current user; read like any timed bid.
 */
public class RTOutbid extends RTTimedBid {
}
