/*
 * Holds the notification banner under the response key and returns it unchanged from getResponse.
 */
package com.fentazo.auctions.svc.node;

/**
 * The notification banner in response.
 */
public class NotificationBannerEntry extends GenericServerResponse {

    private NotificationBannerResponse response;

    public NotificationBannerResponse getResponse() {
        return response;
    }
}
