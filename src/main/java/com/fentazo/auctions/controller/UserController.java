/*
 * Holds the signed-in customer's state in memory and turns user actions into background jobs whose
 * results come back as events. The constructor registers the instance on the default EventBus. The
 * onEventMainThread handlers store currencies and refreshed customer details, clear the
 * in-progress flags and answer successful time checks by posting dialog events. Lookups walk
 * customerDetails from registration to bid, and findBid first fills that record from the object
 * cache when it is empty. The payment processor type lives in shared preferences under
 * processorType, while NDA flags live in a separate preferences file that clearCustomerData wipes.
 */
package com.fentazo.auctions.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentazo.auctions.event.GetCurrencySuccessEvent;
import com.fentazo.auctions.event.GetCurrentTimeUtcDismissDialogEvent;
import com.fentazo.auctions.event.GetCurrentTimeUtcErrorEvent;
import com.fentazo.auctions.event.GetCurrentTimeUtcShowDialogEvent;
import com.fentazo.auctions.event.GetCurrentTimeUtcSuccessEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.SpendingRange;
import com.fentazo.auctions.svc.job.PaymentProcessorTypeJob;
import com.fentazo.auctions.svc.job.user.RefreshUserDetailsJob;
import com.fentazo.auctions.svc.job.user.RegisterCreditCardJob;
import com.fentazo.auctions.svc.job.user.UpdateUserJob;
import com.fentazo.auctions.svc.job.user.UserRegistrationJob;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.Auth0Entry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.BrandingEntry;
import com.fentazo.auctions.svc.node.CurrencyEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.svc.node.ShopifyEntry;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.fentazo.auctions.svc.node.UserRegistrationRequest;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.ObjectCacheWrapper;
import com.fentazo.auctions.util.Prefs;
import com.google.gson.reflect.TypeToken;
import com.path.android.jobqueue.JobManager;
import com.stripe.android.model.Card;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserController {
    public final Context context;
    public  List<CurrencyEntry> currencies;
    public CustomerDetailRecord customerDetails;
    public ShopifyEntry shopify;
    public Auth0Entry auth0;
    public BrandingEntry branding;

    /**
     * Cleared when either the UTC time success event or the UTC time error event arrives.
     */
    public boolean timeCheckInProgress;

    public String pendingToken;
    public String webmoduleBaseUrl;
    public String pendingProcessorType;
    public boolean pendingFlag;
    /**
     * While true, refreshUserDetails queues nothing; a UserProfileRefreshedEvent sets it back to
     * false.
     */
    public boolean userRefreshInProgress;
    public ObjectCacheWrapper objectCache;
    public JobManager jobManager;

    public UserController(Context context, JobManager jobManager, ObjectCacheWrapper objectCache) {
        this.context = context;
        this.jobManager = jobManager;
        this.objectCache = objectCache;
        // The onEventMainThread handlers below are only called once the instance is registered,
        // and greenrobot EventBus runs them on the main thread.
        EventBus.getDefault().register(this);
    }

    public ArrayList<SpendingRange> spendingRanges;

    /**
     * Linear scan that returns the first registration whose auction id equals the argument. A null
     * id or no loaded customer details gives null, and unlike findBid this method never reads the
     * cache.
     */
    public RegistrationEntry findRegistration(String auctionId) {
        if (auctionId == null || customerDetails == null)
            return null;

        for (RegistrationEntry e : customerDetails.getRegistrations()) {
            if (auctionId.equals(e.getAuctionId()))
                return e;
        }

        return null;
    }

    public BidEntry findBidForLot(AuctionLotSummaryEntry lot) {
        // Reads the application-wide controller rather than this instance, so the answer depends
        // on that controller's customerDetails.
        UserController userController = BaseApplication.getAppInstance().getUserController();

        if(userController.customerDetails == null ){
            return null;
        }

        // The lot must carry an auction, because its id is read without a null check.
        RegistrationEntry registration = userController.findRegistration(lot.getAuction().getId());

        if(registration == null){
            return null;
        }

        for(BidEntry entry: registration.getBids()){
            if(entry.getLotId().equals(lot.getId())){
                return entry;
            }
        }

        return null;
    }

    public BidEntry findBid(String auctionId, String lotId) {
        if (customerDetails == null) {
            // fall back to the cached customer record
            Type type = new TypeToken<CustomerDetailRecord>() {
            }.getType();
            // The cached record is kept in the field, so later lookups here and in
            // findRegistration use it. The TypeToken above passes the full type to the cache along
            // with the class.
            customerDetails = (CustomerDetailRecord) objectCache.get(CustomerDetailRecord.CACHE_TAG, CustomerDetailRecord.class, type);
        }

        if (customerDetails == null)
            return null;

        final RegistrationEntry registrationEntry = findRegistration(auctionId);
        if (registrationEntry == null)
            return null;

        BidEntry[] bids = registrationEntry.getBids();
        for (int i = 0; i < bids.length; i++) {
            // lotId must be non-null because equals is called on it; the first matching bid wins.
            if (lotId.equals(bids[i].getLotId()))
                return bids[i];
        }

        return null;
    }

    public final String getProcessorType(Context context) {
        SharedPreferences sharedPreferences = Prefs.get(context);
        // Null until setProcessorType has stored a value.
        String processorType = sharedPreferences.getString("processorType", null);
        return processorType;
    }

    public boolean hasRegistration(String auctionId) {
        return findRegistration(auctionId) != null;
    }

    public boolean isBraintree(Context context) {
        // With the literal first, a missing processor type compares false instead of throwing.
        return "braintree".equals(getProcessorType(context));
    }

    public boolean isCardConnect(Context context) {
        return "cardconnect".equals(getProcessorType(context));
    }

    public void clearCustomerData() {
        customerDetails = null;
        // Only the NDA preferences file is emptied; the stored processor type stays.
        context.getSharedPreferences("PREFS_NDA_DATA", Context.MODE_PRIVATE).edit().clear().apply();
    }

    public final void setNdaFlag(String infoId) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        context.getSharedPreferences("PREFS_NDA_DATA", Context.MODE_PRIVATE).edit()
                .putBoolean(infoId, true).apply();
    }

    public void refreshUserDetails() {
        // Skips queuing while a refresh is flagged as running, so repeated calls do not stack
        // jobs.
        if (userRefreshInProgress)
            return;
        jobManager.addJobInBackground(new RefreshUserDetailsJob());
    }

    public void registerCreditCard(Card card, String customerId, String paymentProcessorCustomerId) {
        RegisterCreditCardJob job = new RegisterCreditCardJob(card, customerId, paymentProcessorCustomerId);
        // Queued through the application's job manager with addJob, which does the insert on the
        // calling thread, unlike addJobInBackground; the jobManager field is not used here.
        BaseApplication.getAppInstance().getJobManager().addJob(job);
    }

    public void registerUser(Context context, UserRegistrationRequest registrationRequest, String nodeSlug) {
        // The job gets a flag that is true only when the stored processor type is braintree.
        UserRegistrationJob job = new UserRegistrationJob(registrationRequest, "braintree".equals(getProcessorType(context)), nodeSlug);
        BaseApplication.getAppInstance().getJobManager().addJob(job);
    }

    public void setProcessorType(Context appContext, String processorType) {
        SharedPreferences sharedPreferences = Prefs.get(appContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("processorType", processorType);
        editor.apply();
    }

    public void refreshProcessorType(Context context, boolean force) {
        // Fetches the type only when none is stored or the caller forces it.
        if (getProcessorType(context) == null || force) {
            BaseApplication.getAppInstance().getJobManager().addJobInBackground(new PaymentProcessorTypeJob());
        }
    }

    public void updateUser(UpdateCustomerRequest body) {
        UpdateUserJob job = new UpdateUserJob(body);
        BaseApplication.getAppInstance().getJobManager().addJob(job);
    }

    public void onEventMainThread(GetCurrencySuccessEvent eventResult) {
        // Replaces the whole list with the latest results.
        currencies = eventResult.data.getResults();
    }

    public void onEventMainThread(UserProfileRefreshedEvent e) {
        // Cleared first, so a later refresh can run even when the record below is ignored.
        userRefreshInProgress = false;
        // Details are kept only for a registered user; otherwise the previous record stays.
        if (AuthController.getInstance().isRegistered()) {
            customerDetails = e.customerDetailRecord;
        }
    }

    public void onEventMainThread(GetCurrentTimeUtcSuccessEvent event) {
        timeCheckInProgress = false;
        long serverTime = DateUtils.getLocalConvertedUtcTimeMillis(event.data.getResponse().getDateTime());
        // Shows the warning only when the server time is non-zero and fails the device check. A
        // zero time always leads to dismiss.
        if (!DateUtils.isServerDateAndDeviceDateValid(serverTime) && serverTime != 0) {
            EventBus.getDefault().post(new GetCurrentTimeUtcShowDialogEvent());
        } else {
            EventBus.getDefault().post(new GetCurrentTimeUtcDismissDialogEvent());
        }
    }

    public void onEventMainThread(GetCurrentTimeUtcErrorEvent event) {
        timeCheckInProgress = false;
        // Errors are only logged; no dialog event is posted.
        if (event.getError() != null) {
            event.getError().printStackTrace();
        }

    }
}
