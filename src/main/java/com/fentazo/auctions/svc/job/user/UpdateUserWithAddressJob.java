/*
 * Pushes a combined registration request to the API in order: customer data, then the shipping
 * address, then an optional billing address. It posts UpdateUserSuccessEvent or
 * UpdateUserFailedEvent. The shipping step reads the cached customer details from the
 * UserController, so customerDetails must be non-null when the job runs. Only the customer-data
 * response is checked, and the address calls run before that check, so they are sent even when the
 * customer update reported an error.
 */
package com.fentazo.auctions.svc.job.user;

import android.text.TextUtils;

import app.util.StringUtil;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.UpdateUserFailedEvent;
import com.fentazo.auctions.event.UpdateUserSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.AuctionRegistrationRequest;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.svc.node.ItemEntry;
import com.fentazo.auctions.util.BaseApplication;

import de.greenrobot.event.EventBus;

public class UpdateUserWithAddressJob extends BaseJob {

    private AuctionRegistrationRequest auctionRegistrationRequest;
    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();
    public transient UserController userController = BaseApplication.getAppInstance().getUserController();

    public UpdateUserWithAddressJob(AuctionRegistrationRequest request) {
        super(StringUtil.actionJobParams(1000, "update-user-job"));
        this.auctionRegistrationRequest = request;

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        GenericServerResponse updateCustomerDataResponse = apiService.updateCustomerData(auctionRegistrationRequest.updateCustomerRequest);
        // The cached customer details decide the branch, not the request. The request's shipping
        // address is always the data sent.
        ItemEntry shippingAddress = userController.customerDetails.getShippingAddress();
        // Update the existing shipping address, or create one if the user has none yet
        if (shippingAddress != null && !TextUtils.isEmpty(shippingAddress.getId())) {
            apiService.updateUserAddress(shippingAddress.getId(), auctionRegistrationRequest.shippingAddress);
        } else {
            // With no usable id, the request's shipping address is sent through both
            // createUserAddress and createShippingAddress.
            apiService.createUserAddress(auctionRegistrationRequest.shippingAddress);
            apiService.createShippingAddress(auctionRegistrationRequest.shippingAddress);
        }
        AddressEntry mBillingAddress = auctionRegistrationRequest.billingAddress;
        // A billing address is only ever created, never updated, and this step is skipped when the
        // request carries none.
        if (mBillingAddress != null) {
            apiService.createBillingAddress(mBillingAddress);
        }

        if (!updateCustomerDataResponse.hasError()) {
            EventBus.getDefault().post(new UpdateUserSuccessEvent());
        } else {
            // Throwing routes to shouldReRunOnThrowable, which posts the failure event; address
            // calls already sent are not undone.
            throw new Throwable(updateCustomerDataResponse.getError().message);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new UpdateUserFailedEvent(throwable));
        return false;
    }
}
