/*
 * Wraps the live-auction HTTP endpoints for server timestamps, bid submission, auction lot
 * listings and joining an auction room. Each call builds a RawHttpRequest on the shared
 * OkHttpClient and adds a JSON accept header, authorization and an Accept-Language header. It then
 * reads the response stream and parses it with the JsonParser singleton into a typed response
 * object. getServerTimeOffset estimates how far the server clock runs ahead of the local one, and
 * bid takes that value as lastServerTimeOffset so the bid time it sends is expressed in server
 * time. IOExceptions are logged and rethrown, while malformed URLs are logged and produce a null
 * result.
 */
package com.fentazo.auctions.svc.api.live;

import com.fentazo.auctions.svc.RawHttpRequest;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.node.AuctionLotsResponse;
import com.fentazo.auctions.svc.node.BidRequest;
import com.fentazo.auctions.svc.node.JoinRoomResponse;
import com.fentazo.auctions.svc.node.LiveBidResponse;
import com.fentazo.auctions.svc.node.TimestampResponse;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.JsonParser;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.ServerDateFormat;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.OkHttpClient;

public class LiveAuctionsApi {
    private static final String TAG = "LiveAuctionsApi";

    /**
     * Shared HTTP client handed to every RawHttpRequest built by this class.
     */
    private OkHttpClient mClient;
    /**
     * Supplies the timestamp, bid and join-room URLs; getAuctionLots is the only call that takes
     * its URL from the caller instead.
     */
    private LiveAuctionsApiURLs mApiUrls;
    /**
     * Used only by bid, to turn the offset-adjusted bid time into a string that keeps
     * milliseconds.
     */
    private ServerDateFormat mServerDateFormat;

    public LiveAuctionsApi(final OkHttpClient client, final LiveAuctionsApiURLs apiUrls) {
        mClient = client;
        mApiUrls = apiUrls;
        mServerDateFormat = new ServerDateFormat();
    }

    /**
     * Synchronous call to the timestamp endpoint to get the server local time.
     *
     * @return a TimestampResponse object
     */
    private TimestampResponse getServerTimestamp() throws IOException {
        // Returns null rather than throwing when the URL is malformed, because that catch only
        // logs; getServerTimeOffset skips null results.
        String timestampURL = mApiUrls.getTimestampURL();

        TimestampResponse response = null;
        try {
            // get the current auth token
            final String authToken = AuthController.getInstance().getAuthToken();

            final RawHttpRequest getTimestamp = new RawHttpRequest(mClient, timestampURL);
            getTimestamp.get();
            getTimestamp.acceptsJson();
            getTimestamp.bearerToken(authToken);
            // add the current locale
            getTimestamp.header("Accept-Language", Locale.getDefault().toString().replace('_','-'));

            // The wall-clock start is stored as localTime and compared with the server timestamp,
            // while the separate millisecond counter brackets code() and stream() to measure the
            // round trip as queryTime.
            final Date requestStartTime = new Date();
            final long startTimeMillis = System.currentTimeMillis();

            getTimestamp.code();

            // get the returned response stream into an IStream
            final InputStream responseStream = getTimestamp.stream();
            final long endTimeMillis = System.currentTimeMillis();
            final long queryTime = endTimeMillis - startTimeMillis;

            response = (TimestampResponse) JsonParser.getInstance().fromJson(responseStream, TimestampResponse.class);
            // Local time and query time are attached before the error check, so any returned
            // response carries what getServerTimeOffset needs.
            response.setLocalTime(requestStartTime);
            response.setQueryTime(queryTime);
            if (response.hasError()) {
                throw ServerException.createInstance(response.getError());
            }
        } catch (MalformedURLException e) {
            // MalformedURLException is a subclass of IOException, so it must be caught first; here
            // it is logged and swallowed, leaving response null.
            LogUtil.LOGE(TAG, e, "Malformed URL");
        } catch (IOException e) {
            LogUtil.LOGE(TAG, e, "IO");
            // Other I/O failures are rethrown after logging so the caller decides how to react.
            throw e;
        }
        return response;
    }

    /**
     * Submit a bid for live auction lot.
     * @param lotId
     * @param auctionId
     * @param bidAmount
     * @param lastServerTimeOffset
     * @param group
     * @param absentee
     * @return the result of the bid call
     * @throws IOException
     * @throws JsonParser.JsonParsingException
     */
    public LiveBidResponse bid(final String lotId,
                               final String auctionId,
                               final BigDecimal bidAmount,
                               final long lastServerTimeOffset, boolean group, boolean absentee) throws IOException, JsonParser.JsonParsingException {
        // The URL is built from auctionId alone; the lot is identified in the JSON body instead.
        final String liveAuctionBidURL = mApiUrls.getBidURL(auctionId);
        final String authToken = AuthController.getInstance().getAuthToken();

        LiveBidResponse response = null;
        try {
            final RawHttpRequest bidRequest = new RawHttpRequest(mClient, liveAuctionBidURL);
            // Add the time offset to the normally generated bid time
            // compensates for the clients clock not being synced precisely with the servers
            final Date bidTime = new Date();
            // Example: with a local clock of 5000 ms and lastServerTimeOffset 1040, the bid is
            // stamped 6040 ms, the estimated server time. A -1 returned by getServerTimeOffset
            // would shift it back by one millisecond.
            bidTime.setTime(bidTime.getTime() + lastServerTimeOffset);
            final String bidTimeString = mServerDateFormat.formatWithMilliseconds(bidTime);
            final BidRequest bidRequestJson = new BidRequest(lotId, bidAmount, bidTimeString, group, absentee);
            // The body is serialized before the request is configured and written later by send.
            final String requestData = JsonParser.getInstance().toJson(bidRequestJson);

            bidRequest.post();
            bidRequest.acceptsJson();
            bidRequest.bearerToken(authToken);
            bidRequest.contentType("application/json", "UTF-8");
            // add the current locale
            bidRequest.header("Accept-Language", Locale.getDefault().toString().replace('_','-'));
            bidRequest.send(requestData);

            bidRequest.code();
            final InputStream responseStream = bidRequest.stream();

            response = (LiveBidResponse) JsonParser.getInstance().fromJson(responseStream, LiveBidResponse.class);
            // A parsed response that reports an error is turned into a ServerException instead of
            // being returned.
            if (response.hasError()) {
                throw ServerException.createInstance(response.getError());
            }
        } catch (MalformedURLException e) {
            LogUtil.LOGE(TAG, e, "Malformed URL");
        } catch (IOException e) {
            LogUtil.LOGE(TAG, e, "IO");
            throw e;
        }
        return response;
    }

    /**
     * Get the auction lot summaries of an auction.
     *
     * @param url url of the request to perform.
     *
     * @return the AuctionLotsResponse
     * @throws IOException
     * @throws JsonParser.JsonParsingException
     */
    public AuctionLotsResponse getAuctionLots(String url) throws IOException, JsonParser.JsonParsingException {

        // The url is used exactly as given; unlike bid and joinRoom, nothing here is built from
        // mApiUrls.
        final String authToken = AuthController.getInstance().getAuthToken();

        AuctionLotsResponse response = null;
        try {
            final RawHttpRequest auctionLotRequest = new RawHttpRequest(mClient, url);
            auctionLotRequest.get();
            auctionLotRequest.acceptsJson();
            auctionLotRequest.bearerToken(authToken);
            // add the current locale
            auctionLotRequest.header("Accept-Language", Locale.getDefault().toString().replace('_','-'));

            auctionLotRequest.code();
            final InputStream responseStream = auctionLotRequest.stream();

            response = (AuctionLotsResponse) JsonParser.getInstance().fromJson(responseStream, AuctionLotsResponse.class);
            // Same error handling as bid: a server-reported error becomes a ServerException thrown
            // to the caller.
            if (response.hasError()) {
                throw ServerException.createInstance(response.getError());
            }

        } catch (MalformedURLException e) {
            LogUtil.LOGE(TAG, e, "Malformed URL");
        } catch (IOException e) {
            LogUtil.LOGE(TAG, e, "IO");
            throw e;
        }
        return response;
    }

    /**
     * Make 'num' queries to the timestamp endpoint and returns the average server time offset.
     * 
     * @param num the number of timestamp requests to perform.
     * 
     * @return average server time offset or -1 if unable to compute
     */
    public long getServerTimeOffset(int num) {
        // A num of zero runs no requests and the method returns -1; a negative num makes the
        // ArrayList constructor throw IllegalArgumentException.
        ArrayList<TimestampResponse> timestampResponses = new ArrayList<TimestampResponse>(num);

        for (int retries = 0; retries < num; retries++) {
            try {
                TimestampResponse timestampResponse = getServerTimestamp();
                if (timestampResponse != null) {
                    timestampResponses.add(timestampResponse);
                }
            } catch (Exception e) {
                // Any failure, including a ServerException, only skips that attempt, so the
                // average uses whichever calls succeeded.
                LogUtil.LOGE(TAG, e, "Error attempting to getServerTimeOffset (attempt %d)", retries + 1); // enumerate attempts from 1
            }
        }

        int timestampResponseSize = timestampResponses.size();

        long lastServerTimeOffset = -1L;

        if (timestampResponseSize > 0) {
            long queryTimeSum = 0, offsetSum = 0;

            for (TimestampResponse timestampResponse : timestampResponses) {
                queryTimeSum += timestampResponse.getQueryTime();
                // Each raw offset is the server timestamp minus the local request start, so it
                // also contains the time the request took to reach the server.
                offsetSum += timestampResponse.getTimestamp().getTime() - timestampResponse.getLocalTime().getTime();
            }

            long queryTimeAverage = queryTimeSum / timestampResponseSize;

            long serverTimeOffset = offsetSum / timestampResponseSize;
            // Half the average round trip is removed, treating the server stamp as taken midway.
            // Example: raw offsets of 1000 and 1200 ms with query times of 100 and 140 ms give
            // 1100 minus 60, so 1040 ms; integer division truncates toward zero.
            serverTimeOffset -= (queryTimeAverage / 2);

            lastServerTimeOffset = serverTimeOffset;
        }

        return lastServerTimeOffset;
    }

    /**
     * Attempts to join the live auction.
     *
     * @param auctionId
     * @return http response
     * @throws IOException
     * @throws JsonParser.JsonParsingException
     */
    public JoinRoomResponse joinRoom(final String auctionId) throws IOException, JsonParser.JsonParsingException {
        String joinAuctionRoomURL = mApiUrls.getJoinAuctionRoomURL(auctionId);
        // Unlike the other calls, a missing auth token is allowed here, and the request then falls
        // back to HTTP basic authentication with client credentials.
        final String accessToken = AuthController.getInstance().getAuthToken();

        JoinRoomResponse response = null;
        try {
            final RawHttpRequest joinRoomRequest = new RawHttpRequest(mClient, joinAuctionRoomURL);

            if (accessToken != null) {
                joinRoomRequest.post();
                joinRoomRequest.acceptsJson();
                joinRoomRequest.bearerToken(accessToken);
                // add the current locale
                joinRoomRequest.header("Accept-Language", Locale.getDefault().toString().replace('_', '-'));
            } else {
                joinRoomRequest.post();
                joinRoomRequest.acceptsJson();
                joinRoomRequest.basicAuth("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
                // add the current locale
                joinRoomRequest.header("Accept-Language", Locale.getDefault().toString().replace('_', '-'));
            }

            joinRoomRequest.code();
            final InputStream responseStream = joinRoomRequest.stream();

            // The parsed response is returned without a hasError check, so any server error it
            // reports is left for the caller to inspect.
            response = (JoinRoomResponse) JsonParser.getInstance().fromJson(responseStream, JoinRoomResponse.class);
        } catch (MalformedURLException e) {
            LogUtil.LOGE(TAG, e, "Malformed URL");
        } catch (IOException e) {
            LogUtil.LOGE(TAG, e, "IO");
            throw e;
        }
        return response;
    }
}
