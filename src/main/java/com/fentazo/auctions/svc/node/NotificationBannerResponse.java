package com.fentazo.auctions.svc.node;

/**
 * A notification banner.
 */
public class NotificationBannerResponse {
}
