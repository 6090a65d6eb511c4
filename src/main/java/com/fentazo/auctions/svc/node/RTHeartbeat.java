package com.fentazo.auctions.svc.node;

/**
 * A heartbeat; it carries no payload.
 */
public class RTHeartbeat extends RTMessage {
}
