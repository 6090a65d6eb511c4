/*
 * Builds the absolute URLs of the live auction endpoints by concatenating the base URL given at
 * construction, the API version prefix and an endpoint path. For an auction id of 42, the bid URL
 * is the base followed by /v1/auctions/42/bids, and the join URL is the base followed by
 * /v1/auctions/42/users.
 */
package com.fentazo.auctions.svc.api.live;

public class LiveAuctionsApiURLs {
    private final static String API_V1 = "/v1";
    /**
     * Every builder uses this alias, so pointing it at another version moves all endpoints at
     * once.
     */
    private final static String API_LATEST = API_V1;

    private static final String ENDPOINT_AUCTION = "/auctions/";
    private static final String ENDPOINT_AUCTION_JOIN = "/users";
    private static final String ENDPOINT_AUCTION_BID = "/bids";

    private static final String ENDPOINT_TIMESTAMP = "/timestamp";

    private String mBaseUrl;

    public LiveAuctionsApiURLs(final String baseUrl) {
        // The base is joined as is, so a trailing slash on it would produce a doubled slash in
        // every URL.
        mBaseUrl = baseUrl;
    }

    public String getBidURL(final String auctionId) {
        final StringBuilder sb = new StringBuilder();
        sb.append(mBaseUrl).append(API_LATEST).append(ENDPOINT_AUCTION).append(auctionId);
        sb.append(ENDPOINT_AUCTION_BID);

        return sb.toString();
    }

    public String getJoinAuctionRoomURL(final String auctionId) {
        final StringBuilder sb = new StringBuilder();
        sb.append(mBaseUrl).append(API_LATEST).append(ENDPOINT_AUCTION).append(auctionId);
        sb.append(ENDPOINT_AUCTION_JOIN);

        return sb.toString();
    }

    public String getTimestampURL() {
        final StringBuilder sb = new StringBuilder();
        sb.append(mBaseUrl).append(API_LATEST).append(ENDPOINT_TIMESTAMP);

        return sb.toString();
    }
}
