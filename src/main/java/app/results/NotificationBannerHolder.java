/*
 * Its constructor takes a notification banner response but stores nothing, so instances carry no
 * data.
 */
package app.results;

import com.fentazo.auctions.svc.node.NotificationBannerResponse;

public class NotificationBannerHolder {

    public NotificationBannerHolder(NotificationBannerResponse notificationBanner) {}
}
