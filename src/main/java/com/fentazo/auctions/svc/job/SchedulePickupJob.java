/*
 * Submits a consignment with the given notes and no images, then saves customer details and the
 * pickup address, and posts a success or error event on the default EventBus. The constructor
 * stores its three values in job fields that onRun reads. The API adapter and user controller are
 * transient and come from the application instance. A consignment response with an error stops the
 * run before any customer or address call. A throw from any call ends the run through
 * shouldReRunOnThrowable, which posts an error event and declines a retry.
 */
package com.fentazo.auctions.svc.job;

import android.text.TextUtils;

import app.util.StringUtil;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.ConsignItemErrorEvent;
import com.fentazo.auctions.event.ConsignItemSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.ConsignmentRecord;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.svc.node.ItemEntry;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.fentazo.auctions.util.BaseApplication;

import de.greenrobot.event.EventBus;

public class SchedulePickupJob extends BaseJob {

    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();
    public transient UserController userController = BaseApplication.getAppInstance().getUserController();

    private UpdateCustomerRequest mUpdateCustomerRequest;
    private AddressEntry mAddressEntry;
    private String mNotes;


    public SchedulePickupJob(AddressEntry addressEntry, UpdateCustomerRequest updateCustomer, String notes) {
        super(StringUtil.createNamedParams(1000, "schedule_pickup_job"));
        mUpdateCustomerRequest = updateCustomer;
        mAddressEntry = addressEntry;
        mNotes = notes;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        ConsignmentRecord consignmentRecord = ConsignmentRecord.create();
        consignmentRecord.setDescription(mNotes);
        // An empty array rather than null is sent, so the record carries no images.
        consignmentRecord.setImages(new String[]{});
        GenericServerResponse response = apiService.consignItem(consignmentRecord);
        // Returning here leaves customer data and addresses untouched when the consignment is
        // rejected.
        if (response.hasError()) {
            EventBus.getDefault().post(new ConsignItemErrorEvent(new Throwable(response.getError().message)));
            return;
        }

        apiService.updateCustomerData(mUpdateCustomerRequest);

        // userController.customerDetails must be loaded before the job runs; an existing shipping address
        // id means update, otherwise the address is created as "home" and also registered as the
        // shipping address.
        ItemEntry shippingEntry = userController.customerDetails.getShippingAddress();
        if (shippingEntry != null && !TextUtils.isEmpty(shippingEntry.getId())) {
            apiService.updateUserAddress(shippingEntry.getId(), mAddressEntry);
        } else {
            mAddressEntry.setType("home");
            apiService.createUserAddress(mAddressEntry);
            apiService.createShippingAddress(mAddressEntry);
        }

        // Reached only after every earlier call in onRun has returned without throwing.
        EventBus.getDefault().post(new ConsignItemSuccessEvent());
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new ConsignItemErrorEvent(throwable));
        // Thrown failures are reported through the same error event as a rejected consignment and
        // are not retried.
        return false;
    }

    @Override
    public void onCancel() {

    }
}
