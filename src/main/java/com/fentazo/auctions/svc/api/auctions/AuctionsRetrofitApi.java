/*
 * Declares backend calls as Retrofit methods, each returning an unstarted Call that runs once
 * through execute or enqueue and must be cloned to run again. Every method except getBranding
 * sends the AUTH header with the string the caller passes, and Retrofit leaves that header out
 * when the string is null. Annotation paths begin with a slash, so they resolve against the host
 * of the base URL and drop any path the base URL has, while an absolute @Url replaces the base
 * URL. Object and entry bodies pass through the converter the Retrofit instance was built with.
 */
package com.fentazo.auctions.svc.api.auctions;

import android.text.Html;

import app.device.DeviceRegistrationResponse;

import com.fentazo.auctions.automation.BrandingResponse;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.ArtistsResponse;
import com.fentazo.auctions.svc.node.AuctionDetailResponse;
import com.fentazo.auctions.svc.node.AuctionLotCommentsResponse;
import com.fentazo.auctions.svc.node.AuctionLotDetailResponse;
import com.fentazo.auctions.svc.node.AuctionLotsResponse;
import com.fentazo.auctions.svc.node.AuthObject;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.BidResponse;
import com.fentazo.auctions.svc.node.BuyerNumbersServerResponse;
import com.fentazo.auctions.svc.node.CategoriesResponse;
import com.fentazo.auctions.svc.node.ConditionReportResponse;
import com.fentazo.auctions.svc.node.CreditCardEntry;
import com.fentazo.auctions.svc.node.CurrencyResponse;
import com.fentazo.auctions.svc.node.CustomerDetailResponse;
import com.fentazo.auctions.svc.node.DocumentUrlResponse;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.svc.node.GetCurrentTimeUtcEntry;
import com.fentazo.auctions.svc.node.LotCommentResponse;
import com.fentazo.auctions.svc.node.LotsSummaryResponse;
import com.fentazo.auctions.svc.node.NotificationBannerEntry;
import com.fentazo.auctions.svc.node.ResendEmailJobResponse;
import com.fentazo.auctions.svc.node.SavedSearchResponse;
import com.fentazo.auctions.svc.node.SpincarResponse;
import com.fentazo.auctions.svc.node.TenantResponse;
import com.fentazo.auctions.svc.node.TimedAuctionBidResponse;
import com.fentazo.auctions.svc.node.UpcomingAuctionsResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit calls of the auctions REST backend. Calls that take a @Url get an absolute URL from
 * AuctionsApiURLs or from a record; the others are paths on the server URL.
 */
public interface AuctionsRetrofitApi {

    /**
     * Header name shared by the calls; the value goes out verbatim, so any scheme prefix must
     * already be part of the caller's string.
     */
    String AUTH = "Authorization";

    @GET
    Call<TenantResponse> getTenant(@Url String url, @Header(AUTH) String auth);

    /**
     * Sends no AUTH header, unlike every other method here.
     */
    @GET
    Call<BrandingResponse> getBranding(@Url String url);

    @GET("/v1/currency")
    Call<CurrencyResponse> getCurrency(@Header(AUTH) String auth);

    @GET("/v1/time")
    Call<GetCurrentTimeUtcEntry> getCurrentTimeUtc(@Header(AUTH) String auth);

    @GET
    Call<UpcomingAuctionsResponse> getAuctions(@Url String url, @Header(AUTH) String auth);

    @GET("/v1/auction/{id}")
    Call<AuctionDetailResponse> getAuction(@Path("id") String id, @Header(AUTH) String auth);

    @GET
    Call<AuctionDetailResponse> getAuctionDetails(@Url String url, @Header(AUTH) String auth);

    @GET
    Call<AuctionLotsResponse> getAuctionLots(@Url String url, @Header(AUTH) String auth);

    @GET
    Call<AuctionLotDetailResponse> getAuctionLotDetails(@Url String url, @Header(AUTH) String auth);

    @GET("/v1/auction/{id}/lots-summary")
    Call<LotsSummaryResponse> getLotsSummary(@Path("id") String auctionId, @Header(AUTH) String auth);

    @GET
    Call<CategoriesResponse> getCategories(@Url String url, @Header(AUTH) String auth);

    @GET
    Call<NotificationBannerEntry> getNotificationBanner(@Url String url, @Header(AUTH) String auth);

    @GET
    Call<ArtistsResponse> getArtists(@Url String url, @Header(AUTH) String auth);

    @PUT
    Call<GenericServerResponse> watch(@Url String url, @Header(AUTH) String auth);

    @DELETE
    Call<GenericServerResponse> unwatch(@Url String url, @Header(AUTH) String auth);

    /**
     * A null cursor leaves the query out, so the request carries no cursor at all; otherwise it is
     * sent as cursor= with its value URL-encoded.
     */
    @GET("/v1/auction/{auctionId}/lots/{lotId}/comments")
    Call<AuctionLotCommentsResponse> getLotComments(@Path("auctionId") String auctionId, @Path("lotId") String lotId,
                                                   @Query("cursor") String cursor, @Header(AUTH) String auth);

    @POST("/v1/auction/{auctionId}/comments")
    Call<LotCommentResponse> postLotComment(@Path("auctionId") String auctionId, @Body Object comment, @Header(AUTH) String auth);

    @PUT("/v1/auction/{auctionId}/comments/{commentId}")
    Call<LotCommentResponse> editLotComment(@Path("auctionId") String auctionId, @Path("commentId") String commentId,
                                            @Body Object comment, @Header(AUTH) String auth);

    @GET("/v1/condition-report/{id}")
    Call<ConditionReportResponse> getConditionReport(@Path("id") String reportId, @Header(AUTH) String auth);

    @POST("/v1/auction-lot/{lotId}/condition-report")
    Call<GenericServerResponse> requestConditionReport(@Path("lotId") String lotId, @Body Object request, @Header(AUTH) String auth);

    @POST("/v1/auction-lot/{lotId}/nda")
    Call<GenericServerResponse> confirmNda(@Path("lotId") String lotId, @Header(AUTH) String auth);

    @GET
    Call<DocumentUrlResponse> getDocumentUrl(@Url String url, @Header(AUTH) String auth);

    @GET
    Call<SpincarResponse> getSpincarUrl(@Url String url, @Header(AUTH) String auth);

    /**
     * The RequestBody goes out as the caller built it, with its own content type, skipping the
     * converter used for the Object bodies.
     */
    @POST("/v1/auction/{auctionId}/bid")
    Call<TimedAuctionBidResponse> submitBid(@Path("auctionId") String auctionId, @Query("lot_id") String userId,
                                            @Body RequestBody bid, @Header(AUTH) String auth);

    /**
     * The whole array passes through the converter as a single body, one element per bid.
     */
    @POST("/v1/auction/{auctionId}/bids")
    Call<BidResponse> submitBids(@Path("auctionId") String auctionId, @Body BidEntry[] bids, @Header(AUTH) String auth);

    @DELETE("/v1/auction/{auctionId}/bids/{bidId}")
    Call<GenericServerResponse> deleteBid(@Path("auctionId") String auctionId, @Path("bidId") String bidId, @Header(AUTH) String auth);

    @PUT("/v1/either-or/{itemId}")
    Call<GenericServerResponse> setQuantity(@Path("itemId") String itemId, @Body Object entry, @Header(AUTH) String auth);

    @DELETE("/v1/auction/{auctionId}/groups/{group}")
    Call<GenericServerResponse> deleteGroup(@Path("auctionId") String auctionId, @Path("group") String group, @Header(AUTH) String auth);

    @PUT("/v1/auction/{auctionId}/max-spendable")
    Call<GenericServerResponse> updateMaxSpendable(@Path("auctionId") String auctionId, @Body Object entry, @Header(AUTH) String auth);

    @POST("/v1/auction/{auctionId}/registration")
    Call<GenericServerResponse> registerForAuction(@Path("auctionId") String auctionId, @Body Object request, @Header(AUTH) String auth);

    @PUT("/v1/auction/{auctionId}/registration")
    Call<GenericServerResponse> updateRegistration(@Path("auctionId") String auctionId, @Body Object entry, @Header(AUTH) String auth);

    @FormUrlEncoded
    @POST
    Call<AuthObject> login(@Url String url, @Header(AUTH) String auth, @Field("grant_type") String grantType,
                           @Field("session_key") String sessionKey, @Field("id_token") String idToken,
                           @Field("buyer_number") String buyerNumber);

    @GET("/v1/logout/azure")
    Call<Html> logoutFromAzure(@Header(AUTH) String auth);

    /**
     * One-field form; with a null token Retrofit leaves the field out and posts an empty form
     * body.
     */
    @FormUrlEncoded
    @POST("/v1/buyer-numbers")
    Call<BuyerNumbersServerResponse> getBuyerNumbers(@Field("id_token") String token, @Header(AUTH) String auth);

    /**
     * The answer is parsed as AuthObject, the same type login returns.
     */
    @POST
    Call<AuthObject> register(@Url String url, @Body Object request, @Header(AUTH) String auth);

    @POST("/v1/me/resend-verification")
    Call<ResendEmailJobResponse> resendEmail(@Header(AUTH) String auth);

    @POST
    Call<GenericServerResponse> post(@Url String url, @Body Object request, @Header(AUTH) String auth);

    /**
     * A null sync leaves the query out; Boolean.TRUE adds sync=true to the given URL, after a ?
     * or, if the URL already has a query, after a &.
     */
    @GET
    Call<CustomerDetailResponse> getCurrentUser(@Url String url, @Query("sync") Boolean sync, @Header(AUTH) String auth);

    @PUT
    Call<GenericServerResponse> updateCustomer(@Url String url, @Body Object request, @Header(AUTH) String auth);

    /**
     * type rides as a query parameter next to whatever query the URL already holds; the address is
     * the converted body, and the created AddressEntry is the answer.
     */
    @POST
    Call<AddressEntry> createAddress(@Url String url, @Query("type") String type, @Body AddressEntry address, @Header(AUTH) String auth);

    @PUT
    Call<AddressEntry> updateAddress(@Url String url, @Body AddressEntry address, @Header(AUTH) String auth);

    @POST
    Call<CreditCardEntry> createCard(@Url String url, @Body Object card, @Header(AUTH) String auth);

    @PUT
    Call<CreditCardEntry> updateCard(@Url String url, @Body Object card, @Header(AUTH) String auth);

    @HTTP(method = "DELETE")
    Call<GenericServerResponse> delete(@Url String url, @Header(AUTH) String auth);

    @GET("/v1/me/saved-searches")
    Call<SavedSearchResponse> getSavedSearches(@Header(AUTH) String auth);

    @POST("/v1/me/saved-searches")
    Call<GenericServerResponse> saveSearch(@Body Object search, @Header(AUTH) String auth);

    /**
     * Unlike saveSearch, which POSTs to a fixed path, this PUTs to a URL the caller supplies.
     */
    @PUT
    Call<GenericServerResponse> saveExistingSearch(@Url String url, @Body Object search, @Header(AUTH) String auth);

    @POST("/v1/me/devices")
    Call<DeviceRegistrationResponse> registerDevice(@Body Object device, @Header(AUTH) String auth);

    @POST("/v1/me/devices/detach")
    Call<GenericServerResponse> detachDevice(@Body Object device, @Header(AUTH) String auth);
}
