/*
 * Registers for an auction, first sending customer data and addresses unless the request only
 * validates the account, then posts a success or failure event. onRun copies fields from the
 * AuctionRegistrationRequest into a RegisterToBidRequest payload. It makes the profile and address
 * calls in order before the single registration call. The user controller's customer details must
 * be loaded beforehand, since the stored shipping address decides between creating and updating. A
 * server error is thrown, so shouldReRunOnThrowable logs it, posts the failure event and declines
 * a retry.
 */
package app.jobs.auction;

import android.text.TextUtils;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.AuctionRegistrationFailedEvent;
import com.fentazo.auctions.event.AuctionRegistrationSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.AuctionRegistrationRequest;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.svc.node.ItemEntry;
import com.fentazo.auctions.svc.node.RegisterToBidRequest;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

public class RegisterToBidJob extends BaseJob {
    /**
     * Tag for the debug log in onRun and the error log in shouldReRunOnThrowable.
     */
    public static final String LOG_TAG = RegisterToBidJob.class.getSimpleName();
    public AuctionRegistrationRequest registrationRequest;
    public transient AuctionsApiServiceAdapter apiService;
    public transient UserController userController;

    public RegisterToBidJob(AuctionRegistrationRequest request){
        super(StringUtil.actionJobParams(1000, "register-to-bid"));
        registrationRequest = request;
        apiService = BaseApplication.getAppInstance().getApiService();
        userController = BaseApplication.getAppInstance().getUserController();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        LogUtil.LOGD(LOG_TAG, "onRun()");

        RegisterToBidRequest registrationRequestPayload = new RegisterToBidRequest();

        // Validation-only requests skip every profile and address call and send a payload with
        // card service and spending limit set to null. In the other branch the results of the
        // update and create calls are not inspected, so only a thrown exception stops the job.
        if (!registrationRequest.isAccountValidateRequest) {
            //Update user info
            apiService.updateCustomerData(registrationRequest.updateCustomerRequest);

            //Update/create user address
            ItemEntry shippingAddress = userController.customerDetails.getShippingAddress();
            // With no shipping method given, the stored shipping address is synced and the
            // payload's method is left null. Otherwise the method is copied and no address call is
            // made.
            if (TextUtils.isEmpty(registrationRequest.shipping_method)) {
                // A missing address, or one without an id, counts as absent. Both a user address
                // and a shipping address are then created from the same request data; otherwise
                // the existing address is updated by its id.
                if (shippingAddress == null || TextUtils.isEmpty(shippingAddress.getId())) {
                    //Address does not exists, creating...
                    apiService.createUserAddress(registrationRequest.shippingAddress);
                    apiService.createShippingAddress(registrationRequest.shippingAddress);
                } else {
                    //Update address
                    apiService.updateUserAddress(shippingAddress.getId(), registrationRequest.shippingAddress);

                }
                registrationRequestPayload.shipping_method = null;
            } else {
                registrationRequestPayload.shipping_method = registrationRequest.shipping_method;
            }

            //Adding billing address
            if (registrationRequest.billingAddress != null) {
                // Only sent when the request carries a billing address; a null one skips the call.
                apiService.createBillingAddress(registrationRequest.billingAddress);
            }

            registrationRequestPayload.credit_card_id = registrationRequest.creditCardId;  //CC
            // Default limit, replaced below when the build rules let the customer set the limit.
            registrationRequestPayload.max_spendable = registrationRequest.spendingLimit;

            registrationRequestPayload.pickup_location = registrationRequest.pickup_location;
            registrationRequestPayload.request_shipping_quote = registrationRequest.request_shipping_quote;

            // When allowed, max_spendable is taken from the request's own max_spendable field
            // instead of spendingLimit, and the requested limit and pre-auth skip flag are copied
            // too.
            if (DefaultBuildRules.getInstance().shouldAllowSpendingLimitToBeSetByCustomer()) {
                registrationRequestPayload.max_spendable = registrationRequest.max_spendable;
                registrationRequestPayload.requested_max_spendable = registrationRequest.requested_max_spendable;
                registrationRequestPayload.is_pre_auth_skipped_by_user = registrationRequest.is_pre_auth_skipped_by_user;
            }
        } else{
            registrationRequestPayload.card_service = null;
            registrationRequestPayload.max_spendable = null;
        }

        // Made after the profile and address calls, so those have already been sent if
        // registration fails here.
        GenericServerResponse response = apiService.registerForAuction(registrationRequest.auctionId, registrationRequestPayload);

        // A null response falls through to the success event. An error response is thrown, so it
        // reaches shouldReRunOnThrowable like a transport failure.
        if (response != null && response.hasError()) {
            throw new Throwable(response.getError().toString());
        }

        EventBus.getDefault().post(new AuctionRegistrationSuccessEvent(registrationRequest.auctionId));

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {

        LogUtil.LOGE(LOG_TAG, throwable, "Failed to register for auction");

        EventBus.getDefault().post(new AuctionRegistrationFailedEvent(throwable, registrationRequest.auctionId));
        return false;
    }

    @Override
    public void onCancel() {

    }
}
