/*
 * Assembles absolute REST endpoint URLs for the auctions API by joining the server base URL,
 * written below as base, with a version prefix and endpoint paths. Most getters use API_LATEST,
 * registration uses the v2 prefix, and login uses no version segment at all.
 */
package com.fentazo.auctions.svc.api.auctions;

import app.util.StringUtil;

import com.fentazo.auctions.util.RESTServerPrefs;

public class AuctionsApiURLs {

    private static final String API_V1                    = "/v1";
    private static final String API_V2                    = "/v2";
    /**
     * Alias for the version used by every versioned getter except getRegisterURL; pointing it at
     * API_V2 would move all of them at once.
     */
    private static final String API_LATEST                = API_V1;

    /*
     * Endpoints
     */
    private static final String ENDPOINT_AUCTIONS               = "/auction";
    /**
     * Has the same /past value as ENDPOINT_AUCTION_LOT_PAST; getPastLotsURL uses this one under
     * the auction-lot path.
     */
    private static final String ENDPOINT_AUCTIONS_PAST          = "/past";
    private static final String ENDPOINT_AUCTIONS_UPCOMING      = "/upcoming";
    private static final String ENDPOINT_AUCTION_LOT            = "/auction-lot";
    private static final String ENDPOINT_AUCTION_LOTS           = "/lots";
    private static final String ENDPOINT_AUCTION_LOT_PAST       = "/past";
    private static final String ENDPOINT_AUCTION_LOT_UPCOMING   = "/upcoming";
    private static final String ENDPOINT_CATEGORY               = "/categories";
    /**
     * The trailing slash stays in the final URL, giving base/v1/artist/; the consignment, image,
     * register and login endpoints likewise end in a slash.
     */
    private static final String ENDPOINT_ARTIST                 = "/artist/";
    private static final String ENDPOINT_TENANT                 = "/tenant";
    private static final String ENDPOINT_AUTH_REGISTER          = "/customer/";
    private static final String ENDPOINT_AUTH_LOGIN             = "/login/";
    private static final String ENDPOINT_AUTH_LOGINS            = "/logins";

    private static final String ENDPOINT_ME                = "/me";
    private static final String ENDPOINT_CONSIGNMENT        = "/consignment/";
    private static final String ENDPOINT_IMAGES            = "/image/";
    private static final String ENDPOINT_ADDRESSES         = "/addresses";
    private static final String ENDPOINT_PAYMENT_METHODS   = "/payment-methods";
    private static final String ENDPOINT_RESET_PASSWORD    = "/reset";
    private static final String ENDPOINT_CHANGE_PASSWORD   = "/update-secret";

    public static String getArtistsURL() {
        return StringUtil.concatThree(getServerUrl(), API_LATEST, ENDPOINT_ARTIST);
    }

    /**
     * make REST api url to load lots list for the specify
     * auction
     * @param auctionId id of auction, lots of which are requested
     * @return url to load lots list for the specify auction
     */
    public static String getAuctionLotsUrl(String auctionId) {
        // Example: auctionId 42 gives base/v1/auction/42/lots. Unlike getCategoriesURL(String)
        // there is no blank-id check, so an empty id gives base/v1/auction//lots.
        StringBuilder serverUrl = StringUtil.concatBuilder(getServerUrl(), API_LATEST, ENDPOINT_AUCTIONS, "/",auctionId);

        serverUrl.append(ENDPOINT_AUCTION_LOTS);

        return serverUrl.toString();
    }

    public static String getCalendarURL() {
        // The query string is appended verbatim, plus signs included, after
        // base/v1/auction/upcoming.
        return StringUtil.concatFive(getServerUrl(), API_LATEST, ENDPOINT_AUCTIONS, ENDPOINT_AUCTIONS_UPCOMING, "?publication_status=calendar_only+header_only+full");
    }

    /**
     * Helper method to make REST api url to load lots categories list
     * of all lots
     * @return url to load lots categories list of all lots
     */
    public static String getCategoriesURL() {
        // With no auction id this gives base/v1/auction/upcoming/categories, which is also the
        // fallback of getCategoriesURL(String).
        return StringUtil.concatFive(getServerUrl(), API_LATEST, ENDPOINT_AUCTIONS, ENDPOINT_AUCTIONS_UPCOMING, ENDPOINT_CATEGORY);
    }

    public static String getChangePasswordURL() {
        return StringUtil.concatFour(getServerUrl(), API_LATEST, ENDPOINT_AUTH_LOGINS, ENDPOINT_CHANGE_PASSWORD);
    }

    public static String getConsignmentURL() {
        return StringUtil.concatThree(getServerUrl(), API_LATEST, ENDPOINT_CONSIGNMENT);
    }

    public static String getCreateAddressURL() {
        return StringUtil.concatFour(getServerUrl(), API_LATEST, ENDPOINT_ME, ENDPOINT_ADDRESSES);
    }

    public static String getCreateEditCardURL() {
        return StringUtil.concatFour(getServerUrl(), API_LATEST, ENDPOINT_ME, ENDPOINT_PAYMENT_METHODS);
    }

    public static String getCurrentUserURL() {
        return StringUtil.concatThree(getServerUrl(), API_LATEST, ENDPOINT_ME);
    }

    public static String getEditAddressURL(String addressId) {
        // Example: addressId 9 gives base/v1/me/addresses/9; getCreateAddressURL uses the same
        // collection path without an id.
        return StringUtil.concatBuilder(getServerUrl(), API_LATEST, ENDPOINT_ME, ENDPOINT_ADDRESSES, "/")
                .append(addressId)
                .toString();
    }

    /**
     * Hybrid lot lists use the auction-lot path with its own upcoming and past constants, e.g.
     * base/v1/auction-lot/upcoming.
     */
    public static String getHybridLotsUrl() {
        return StringUtil.concatFour(getServerUrl(), API_LATEST, ENDPOINT_AUCTION_LOT, ENDPOINT_AUCTION_LOT_UPCOMING);
    }

    public static String getHybridPastLotsUrl() {
        return StringUtil.concatFour(getServerUrl(), API_LATEST, ENDPOINT_AUCTION_LOT, ENDPOINT_AUCTION_LOT_PAST);
    }

    public static String getImageURL() {
        return StringUtil.concatThree(getServerUrl(), API_LATEST, ENDPOINT_IMAGES);
    }

    public static String getLoginURL() {
        // Only getter without a version prefix: base followed by /login/.
        return StringUtil.concat(getServerUrl(), ENDPOINT_AUTH_LOGIN);
    }

    public static String getLotURL(String lotId) {
        // Example: lotId 7 gives base/v1/auction-lot/7/ with a trailing slash; getLotsURL gives
        // the collection form base/v1/auction-lot/.
        return StringUtil.concatBuilder(getServerUrl(), API_LATEST, ENDPOINT_AUCTION_LOT, "/", lotId).append("/").toString();
    }

    public static String getLotsURL() {
        return StringUtil.concatFour(getServerUrl(), API_LATEST, ENDPOINT_AUCTION_LOT, "/");
    }

    public static String getNotificationBannerUrl() {
        return StringUtil.concatThree(getServerUrl(), API_LATEST, ENDPOINT_TENANT);
    }

    public static String getPastAuctionResults() {
        // Gives base/v1/auction-lot/past, with the path written as a literal here.
        return StringUtil.concatFour(getServerUrl(), API_LATEST, ENDPOINT_AUCTION_LOT, "/past");
    }

    public static String getPastAuctionsURL() {
        return StringUtil.concatFour(getServerUrl(), API_LATEST, ENDPOINT_AUCTIONS, ENDPOINT_AUCTIONS_PAST);
    }

    public static String getPastLotsURL() {
        return StringUtil.concatFour(getServerUrl(), API_LATEST, ENDPOINT_AUCTION_LOT, ENDPOINT_AUCTIONS_PAST);
    }

    public static String getRegisterURL() {
        // Uses API_V2 rather than API_LATEST, giving base/v2/customer/.
        return StringUtil.concatThree(getServerUrl(), API_V2, ENDPOINT_AUTH_REGISTER);
    }

    public static String getResetPasswordURL() {
        return StringUtil.concatFour(getServerUrl(), API_LATEST, ENDPOINT_AUTH_LOGINS, ENDPOINT_RESET_PASSWORD);
    }

    public static String getServerUrl() {
        // Every getter goes through here, so the base URL is looked up from RESTServerPrefs on
        // each call instead of being stored in this class.
        return RESTServerPrefs.getInstance().getServerURL();
    }

    public static String getUpcomingAuctionsURL() {
        return StringUtil.concatFour(getServerUrl(), API_LATEST, ENDPOINT_AUCTIONS, ENDPOINT_AUCTIONS_UPCOMING);
    }

    public static String getUpcomingLotsURL() {
        return StringUtil.concatFour(getServerUrl(), API_LATEST, ENDPOINT_AUCTION_LOT, ENDPOINT_AUCTIONS_UPCOMING);
    }

    /**
     * Helper method to make REST api url to load lots categories list
     * of a specify auction
     * @param auctionId auction id to load categories related to this auction
     * @return url to load lots categories list
     */
    public static String getCategoriesURL(String auctionId) {
        // trim() makes a whitespace-only id count as missing, so a null, empty or blank id falls
        // back to the categories URL for all upcoming auctions; auctionId 42 instead gives
        // base/v1/auction/42/categories.
        if(auctionId == null || auctionId.trim().isEmpty()) {
            return getCategoriesURL();
        } else {
            StringBuilder serverCategoriesURL = StringUtil.concatBuilder(getServerUrl(),
                    API_LATEST, ENDPOINT_AUCTIONS, "/", auctionId);

            serverCategoriesURL.append(ENDPOINT_CATEGORY);
            return serverCategoriesURL.toString();
        }
    }

}
