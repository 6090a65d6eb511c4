package com.fentazo.auctions.svc.api.auctions;

import android.text.Html;

import app.device.DeviceRegistrationResponse;

import com.fentazo.auctions.automation.BrandingResponse;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.job.lot.SendRequestConditionReportJob.RequestConditionReportRequest;
import com.fentazo.auctions.svc.job.user.UserChangePasswordJob.UserChangePasswordRequest;
import com.fentazo.auctions.svc.job.user.UserResetPasswordJob.UserResetPasswordRequest;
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
import com.fentazo.auctions.svc.node.CommentEntry;
import com.fentazo.auctions.svc.node.ConditionReportResponse;
import com.fentazo.auctions.svc.node.ConsignmentRecord;
import com.fentazo.auctions.svc.node.CreditCardEntry;
import com.fentazo.auctions.svc.node.CurrencyResponse;
import com.fentazo.auctions.svc.node.CustomerDetailResponse;
import com.fentazo.auctions.svc.node.DeviceDetachEntry;
import com.fentazo.auctions.svc.node.DeviceEntry;
import com.fentazo.auctions.svc.node.DocumentUrlResponse;
import com.fentazo.auctions.svc.node.EditCreditCardRequest;
import com.fentazo.auctions.svc.node.EitherOrEntry;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.svc.node.GetCurrentTimeUtcEntry;
import com.fentazo.auctions.svc.node.LotCommentResponse;
import com.fentazo.auctions.svc.node.LotsSummaryResponse;
import com.fentazo.auctions.svc.node.MaxSpendableEntry;
import com.fentazo.auctions.svc.node.NotificationBannerEntry;
import com.fentazo.auctions.svc.node.RegisterToBidRequest;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.svc.node.ResendEmailJobResponse;
import com.fentazo.auctions.svc.node.SavedSearchEntry;
import com.fentazo.auctions.svc.node.SavedSearchResponse;
import com.fentazo.auctions.svc.node.SpincarResponse;
import com.fentazo.auctions.svc.node.TenantEntry;
import com.fentazo.auctions.svc.node.TenantResponse;
import com.fentazo.auctions.svc.node.UpcomingAuctionsResponse;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.fentazo.auctions.svc.node.UserRegistrationRequest;
import com.fentazo.auctions.util.AuthController;
import com.stripe.android.model.Card;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The jobs' entry to the auctions REST backend. Error bodies are turned into ServerExceptions by
 * ErrorInterceptor; a failed response that gets past it fails here with the HTTP status.
 */
public class AuctionsApiServiceAdapter {

    private final OkHttpClient mClient;
    private final AuctionsRetrofitApi mApi;
    private final AuctionsRetrofitApi mKycApi;
    private final AuctionsApiAuthHeaderBuilder mAuthHeaderBuilder;

    public AuctionsApiServiceAdapter(OkHttpClient client, AuctionsRetrofitApi api, AuctionsRetrofitApi kycApi,
                                     AuthController authController) {
        mClient = client;
        mApi = api;
        mKycApi = kycApi;
        mAuthHeaderBuilder = new AuctionsApiAuthHeaderBuilder(authController);
    }

    private String auth() {
        return mAuthHeaderBuilder.getAuthHeader();
    }

    /** Without the session, requests go out with the client credentials only. */
    private String auth(boolean useSession) {
        return useSession ? auth() : mAuthHeaderBuilder.buildBasicAuthHeader();
    }

    private static <T> T execute(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        if (!response.isSuccessful()) {
            throw new ServerException(response.code() + " " + response.message());
        }
        return response.body();
    }

    public TenantResponse getPaymentProcessorType() throws IOException {
        return execute(mApi.getTenant(AuctionsApiURLs.getNotificationBannerUrl(), auth(false)));
    }

    public BrandingResponse getBranding(TenantEntry tenantEntry) throws IOException {
        return execute(mApi.getBranding(tenantEntry.getBrandConfigUrl()));
    }

    public CurrencyResponse getCurrency() throws IOException {
        return execute(mApi.getCurrency(auth()));
    }

    public GetCurrentTimeUtcEntry getCurrentTimeUtcRequest() throws IOException {
        return execute(mApi.getCurrentTimeUtc(auth()));
    }

    public UpcomingAuctionsResponse getAuctions(String url, boolean useSession) throws IOException {
        return execute(mApi.getAuctions(url, auth(useSession)));
    }

    public AuctionDetailResponse getAuction(String auctionId) throws IOException {
        return execute(mApi.getAuction(auctionId, auth()));
    }

    public AuctionDetailResponse getAuctionDetails(String url) throws IOException {
        return execute(mApi.getAuctionDetails(url, auth()));
    }

    public AuctionLotsResponse getAuctionLots(String url, boolean useSession) throws IOException {
        return execute(mApi.getAuctionLots(url, auth(useSession)));
    }

    public AuctionLotDetailResponse getAuctionLotDetails(String url) throws IOException {
        return execute(mApi.getAuctionLotDetails(url, auth()));
    }

    public LotsSummaryResponse getLotsSummary(String auctionId) throws IOException {
        return execute(mApi.getLotsSummary(auctionId, auth()));
    }

    public CategoriesResponse getCategories(String url, boolean useSession) throws IOException {
        return execute(mApi.getCategories(url, auth(useSession)));
    }

    public NotificationBannerEntry getNotificationBanner(String url, boolean useSession) throws IOException {
        return execute(mApi.getNotificationBanner(url, auth(useSession)));
    }

    /** The artists query URL (the artists endpoint with its parameters), as ArtistQueryFragment builds it. */
    public ArtistsResponse getArtists(String url, boolean useSession) throws IOException {
        return execute(mApi.getArtists(url, auth(useSession)));
    }

    public GenericServerResponse watchItem(String watchUrl) throws IOException {
        return execute(mApi.watch(watchUrl, auth()));
    }

    public GenericServerResponse unwatchItem(String watchUrl) throws IOException {
        return execute(mApi.unwatch(watchUrl, auth()));
    }

    public AuctionLotCommentsResponse getAuctionLotComments(String auctionId, String lotId, String cursor) throws IOException {
        return execute(mApi.getLotComments(auctionId, lotId, cursor, auth()));
    }

    public LotCommentResponse postLotComment(String auctionId, CommentEntry comment) throws IOException {
        return execute(mApi.postLotComment(auctionId, comment, auth()));
    }

    public LotCommentResponse editLotComment(String auctionId, String commentId, CommentEntry comment) throws IOException {
        return execute(mApi.editLotComment(auctionId, commentId, comment, auth()));
    }

    public ConditionReportResponse conditionReportRequest(String reportId) throws IOException {
        return execute(mApi.getConditionReport(reportId, auth()));
    }

    public GenericServerResponse sendConditionReportRequest(RequestConditionReportRequest request, String lotId) throws IOException {
        return execute(mApi.requestConditionReport(lotId, request, auth()));
    }

    public GenericServerResponse confirmNda(String lotId) throws IOException {
        return execute(mApi.confirmNda(lotId, auth()));
    }

    public DocumentUrlResponse getDocumentUrl(String url) throws IOException {
        return execute(mApi.getDocumentUrl(url, auth()));
    }

    public SpincarResponse getSpincarURL(String url) throws IOException {
        return execute(mApi.getSpincarUrl(url, auth()));
    }

    public BidResponse submitBid(String auctionId, String userId, BidEntry bid) throws IOException {
        return execute(mApi.submitBid(auctionId, userId, bid.getAsTypedInput(), auth()));
    }

    public BidResponse submitBids(String auctionId, BidEntry[] bids) throws IOException {
        return execute(mApi.submitBids(auctionId, bids, auth()));
    }

    public GenericServerResponse deleteBid(String auctionId, String bidId) throws IOException {
        return execute(mApi.deleteBid(auctionId, bidId, auth()));
    }

    public GenericServerResponse setQuantity(String itemId, EitherOrEntry entry) throws IOException {
        return execute(mApi.setQuantity(itemId, entry, auth()));
    }

    public GenericServerResponse deleteGroup(String auctionId, String groupName) throws IOException {
        return execute(mApi.deleteGroup(auctionId, groupName, auth()));
    }

    public GenericServerResponse updateMaxSpendable(String auctionId, MaxSpendableEntry entry) throws IOException {
        return execute(mApi.updateMaxSpendable(auctionId, entry, auth()));
    }

    public GenericServerResponse registerForAuction(String auctionId, RegisterToBidRequest request) throws IOException {
        return execute(mApi.registerForAuction(auctionId, request, auth()));
    }

    public GenericServerResponse updateRegistrationEntry(String auctionId, RegistrationEntry entry) throws IOException {
        return execute(mApi.updateRegistration(auctionId, entry, auth()));
    }

    /** The user's credentials go in the Basic header of the login call. */
    public AuthObject login(String user, String password) throws IOException {
        return execute(mApi.login(AuctionsApiURLs.getLoginURL(), mAuthHeaderBuilder.buildBasicAuthHeader(user, password),
                "password", null, null, null));
    }

    public AuthObject loginByAuth0(String sessionKey) throws IOException {
        return execute(mApi.login(AuctionsApiURLs.getLoginURL(), mAuthHeaderBuilder.buildBasicAuthHeader(),
                "auth0", sessionKey, null, null));
    }

    public AuthObject loginWithAzure(String idToken, String buyerNumber) throws IOException {
        return execute(mApi.login(AuctionsApiURLs.getLoginURL(), mAuthHeaderBuilder.buildBasicAuthHeader(),
                "azure", null, idToken, buyerNumber));
    }

    public Call<Html> logoutFromAzure() {
        return mApi.logoutFromAzure(auth());
    }

    public BuyerNumbersServerResponse getBuyerNumbers(String token) throws IOException {
        return execute(mApi.getBuyerNumbers(token, mAuthHeaderBuilder.buildBasicAuthHeader()));
    }

    public AuthObject registerNewUser(UserRegistrationRequest request) throws IOException {
        return execute(mApi.register(AuctionsApiURLs.getRegisterURL(), request, mAuthHeaderBuilder.buildBasicAuthHeader()));
    }

    /** The home banner passes no token: the signed-in user's session is used. */
    public ResendEmailJobResponse resendEmail(String accessToken) throws IOException {
        return execute(mApi.resendEmail(accessToken != null ? "Bearer " + accessToken : auth()));
    }

    public GenericServerResponse resetPassword(UserResetPasswordRequest request) throws IOException {
        return execute(mApi.post(AuctionsApiURLs.getResetPasswordURL(), request, mAuthHeaderBuilder.buildBasicAuthHeader()));
    }

    public GenericServerResponse changePassword(UserChangePasswordRequest request) throws IOException {
        return execute(mApi.post(AuctionsApiURLs.getChangePasswordURL(), request, auth()));
    }

    public CustomerDetailResponse getCurrentUserInfo() throws IOException {
        return execute(mApi.getCurrentUser(AuctionsApiURLs.getCurrentUserURL(), null, auth()));
    }

    public CustomerDetailResponse getCurrentUserInfoWithSync() throws IOException {
        return execute(mApi.getCurrentUser(AuctionsApiURLs.getCurrentUserURL(), true, auth()));
    }

    /** Profile data may carry identity documents, so it goes through the KYC upload server. */
    public GenericServerResponse updateCustomerData(UpdateCustomerRequest request) throws IOException {
        return execute(mKycApi.updateCustomer(AuctionsApiURLs.getCurrentUserURL(), request, auth()));
    }

    public AddressEntry createUserAddress(AddressEntry address) throws IOException {
        return execute(mApi.createAddress(AuctionsApiURLs.getCreateAddressURL(), null, address, auth()));
    }

    public AddressEntry updateUserAddress(String addressId, AddressEntry address) throws IOException {
        return execute(mApi.updateAddress(AuctionsApiURLs.getEditAddressURL(addressId), address, auth()));
    }

    public AddressEntry createShippingAddress(AddressEntry address) throws IOException {
        return execute(mApi.createAddress(AuctionsApiURLs.getCreateAddressURL(), "shipping", address, auth()));
    }

    public AddressEntry createBillingAddress(AddressEntry address) throws IOException {
        return execute(mApi.createAddress(AuctionsApiURLs.getCreateAddressURL(), "billing", address, auth()));
    }

    /** The card itself stays with the payment gateway; the server keeps its token or nonce. */
    public CreditCardEntry createCreditCard(Card card, String braintreeNonce, String cardToken) throws IOException {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("token", cardToken);
        body.put("nonce", braintreeNonce);
        body.put("name", card.getName());
        body.put("last4", card.getLast4());
        body.put("exp_month", card.getExpMonth());
        body.put("exp_year", card.getExpYear());
        body.put("brand", card.getType());
        body.put("address_line_one", card.getAddressLine1());
        body.put("address_line_two", card.getAddressLine2());
        body.put("address_city", card.getAddressCity());
        body.put("address_state", card.getAddressState());
        body.put("address_postal_code", card.getAddressZip());
        body.put("address_country", card.getAddressCountry());
        return execute(mApi.createCard(AuctionsApiURLs.getCreateEditCardURL(), body, auth()));
    }

    public CreditCardEntry updateCreditCard(EditCreditCardRequest request, String cardId) throws IOException {
        return execute(mApi.updateCard(AuctionsApiURLs.getCreateEditCardURL() + "/" + cardId, request, auth()));
    }

    public CreditCardEntry setPreferredCreditCard(String cardId) throws IOException {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("is_preferred", true);
        return execute(mApi.updateCard(AuctionsApiURLs.getCreateEditCardURL() + "/" + cardId, body, auth()));
    }

    public GenericServerResponse deleteCreditCard(String cardId) throws IOException {
        return execute(mApi.delete(AuctionsApiURLs.getCreateEditCardURL() + "/" + cardId, auth()));
    }

    public SavedSearchResponse getSavedSearch() throws IOException {
        return execute(mApi.getSavedSearches(auth()));
    }

    public GenericServerResponse saveSearch(SavedSearchEntry search) throws IOException {
        return execute(mApi.saveSearch(search, auth()));
    }

    public GenericServerResponse saveExistingSearch(SavedSearchEntry search) throws IOException {
        return execute(mApi.saveExistingSearch("/v1/me/saved-searches/" + search.getId(), search, auth()));
    }

    public GenericServerResponse deleteSearch(SavedSearchEntry search) throws IOException {
        return execute(mApi.delete("/v1/me/saved-searches/" + search.getId(), auth()));
    }

    public GenericServerResponse consignItem(ConsignmentRecord consignment) throws IOException {
        return execute(mApi.post(AuctionsApiURLs.getConsignmentURL(), consignment, auth()));
    }

    public DeviceRegistrationResponse registerDevice(DeviceEntry device) throws IOException {
        return execute(mApi.registerDevice(device, auth()));
    }

    public GenericServerResponse detachDevice(DeviceDetachEntry device) throws IOException {
        return execute(mApi.detachDevice(device, auth()));
    }
}
