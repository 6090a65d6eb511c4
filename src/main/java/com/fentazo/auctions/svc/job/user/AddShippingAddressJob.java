/*
 * Saves the user's shipping address, refreshes the user profile, and then announces the saved
 * address on the EventBus. onRun reads the customer details held by the UserController. If they
 * contain a home address, the new entry updates that address by its id; otherwise a new address is
 * created. The entry the server returns replaces the field, so the success event carries what the
 * server stored. Failures from the API or the refresh go to shouldReRunOnThrowable, which posts a
 * failure event and declines a retry.
 */
package com.fentazo.auctions.svc.job.user;

import app.util.StringUtil;
import app.jobs.auction.RegisterToBidJob;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.AddAddressFailedEvent;
import com.fentazo.auctions.event.AddAddressSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.ItemEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;

import de.greenrobot.event.EventBus;

public class AddShippingAddressJob extends BaseUserJob {
    private static final String TAG = RegisterToBidJob.class.getSimpleName();
    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();
    public transient UserController userController = BaseApplication.getAppInstance().getUserController();

    private AddressEntry mAddressEntry;

    public AddShippingAddressJob(AddressEntry addressEntry) {
        super(StringUtil.createParams(1000, "add-shipping_address"));
        mAddressEntry = addressEntry;
    }

    @Override
    public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        LogUtil.LOGD(TAG, "onRun()");

        CustomerDetailRecord customerDetails = userController.customerDetails;
        // Null customer details, for example before any profile has been loaded, count the same as
        // having no home address, so the create path is taken.
        ItemEntry homeAddress = customerDetails != null ? customerDetails.getHomeAddress() : null;
        if (homeAddress != null) {
            mAddressEntry = apiService.updateUserAddress(homeAddress.getId(), mAddressEntry);
        } else {
            mAddressEntry = apiService.createUserAddress(mAddressEntry);
        }

        // The feature flag picks which user-info endpoint the refresh uses.
        if (DefaultBuildRules.getInstance().isFeatureAuth0Login()) {
            refreshUserDataWithSync();
        } else {
            refreshUserData();
        }

        // Posted only after both the save and the refresh return without throwing.
        EventBus.getDefault().post(new AddAddressSuccessEvent(mAddressEntry));
    }

    @Override
    public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        LogUtil.LOGE(TAG, throwable, "Failed to register for creditCard");

        EventBus.getDefault().post(new AddAddressFailedEvent(throwable));
        return false;
    }
}
