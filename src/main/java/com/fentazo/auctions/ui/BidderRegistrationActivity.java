/*
 * Runs the bidder registration flow for the one auction passed in the intent. The first-step
 * fragment collects customer and shipping details. Next comes either a card-selection step or
 * direct submission, with every step writing into one shared registration request that is saved
 * across recreation. Submission queues a RegisterToBidJob, at most one per auction id. The result
 * arrives as main-thread events that refresh the user profile and usually finish the activity.
 * Cards are added, edited or deleted through the processor named by the user controller, and each
 * success event updates the cached profile and returns to the card list.
 */
package com.fentazo.auctions.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import app.auction.ui.BidderRegistrationFragment;
import app.auction.ui.CreditCardRegFragment;
import app.auction.ui.EditCardFragment;
import app.auction.ui.RegisterToBidFragment;
import app.auction.ui.BidderRegistrationFragmentDefaultImpl;
import app.callbacks.BidderCardCallback;
import app.callbacks.BidderDeleteCardListener;
import app.callbacks.BidderDismissListener;
import app.auction.fcm.BidRequestTracker;
import app.jobs.auction.RegisterToBidJob;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.AuctionRegistrationFailedEvent;
import com.fentazo.auctions.event.AuctionRegistrationSuccessEvent;
import com.fentazo.auctions.event.DeleteCreditCardErrorEvent;
import com.fentazo.auctions.event.DeleteCreditCardSuccessEvent;
import com.fentazo.auctions.event.EditCardFailedEvent;
import com.fentazo.auctions.event.EditCardSuccessEvent;
import com.fentazo.auctions.event.RegisterCreditCardFailedEvent;
import com.fentazo.auctions.event.RegisterCreditCardSuccessEvent;
import com.fentazo.auctions.event.UserProfileRefreshErrorEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.SpendingRange;
import com.fentazo.auctions.svc.api.live.LiveAuctionService;
import com.fentazo.auctions.svc.err.ClientErrorWrapper;
import com.fentazo.auctions.svc.job.user.RefreshUserDetailsJob;
import com.fentazo.auctions.svc.job.user.UpdateCreditCardJob;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.AuctionRegistrationRequest;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CreditCardEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.EditCreditCardRequest;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.fentazo.auctions.ui.widget.KycModeChangeListener;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ImageProvider;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.Utils;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.stripe.android.model.Card;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.Objects;

import javax.net.ssl.SSLHandshakeException;

/**
 * Acts as the callback target for each step fragment, for the KYC toggle and for Braintree
 * tokenization results, so all flow decisions stay in this activity.
 */
public class BidderRegistrationActivity extends ToolbarActivity implements BidderRegistrationFragment.Callbacks,
        CreditCardRegFragment.CardSubmitListener,
        RegisterToBidFragment.RegistrationCallbacks,
        EditCardFragment.EditCardListener,
        KycModeChangeListener,
        PaymentMethodNonceCreatedListener,
        BraintreeErrorListener {

    public static final int REQUEST_CODE_SCAN = 0;

    public View fragmentContainer;
    public View progressContainer;
    public TextView progressMessage;

    public AuctionSummaryEntry auctionSummary;
    /**
     * Filled piece by piece: shipping data in onRegistrationSubmitted, then card, auction and
     * spending fields in submitRegistration; kept in the saved instance state so first-step data
     * survives recreation.
     */
    public AuctionRegistrationRequest registrationRequest;
    /**
     * Held so onPaymentMethodNonceCreated, which Braintree calls later, can register the same card
     * together with its nonce.
     */
    public Card scannedCard;

    /**
     * Set through setKycMode; on registration success it triggers deletion of temporary images,
     * and while true a profile refresh does not close the activity.
     */
    public boolean kycMode = false;

    /**
     * Reset to false on each submission; while true, a UserProfileRefreshedEvent does not finish
     * the activity.
     */
    public boolean registrationCompleteFlag = false;

    // registration flow type passed in by the caller
    public int registrationType = 1;

    public RegisterToBidFragment.RegistrationCallbacks stepListener;

    /**
     * Set whenever this activity adds or replaces a step; onActivityResult uses it to route
     * card-scan results.
     */
    public Fragment currentFragment;

    @Override
    public int getContentView() {
        return R.layout.activity_bidder_registration;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A restored request keeps the fields earlier steps wrote; a fresh one starts empty.
        if (savedInstanceState != null) {
            registrationRequest = savedInstanceState.getParcelable("registration_request");
        } else {
            registrationRequest = new AuctionRegistrationRequest();
        }

        try {
            // newInstance checks the authorization token; on failure the exception is only printed
            // and onCreate continues.
            braintreeFragment = BraintreeFragment.newInstance(this, DefaultBuildRules.getInstance().getBraintreeToken());
        } catch (InvalidArgumentException exception) {
            // There was an issue with your authorization string.
            exception.printStackTrace();
        }

        fragmentContainer = findViewById(R.id.fragment);
        progressContainer = findViewById(R.id.registration_progress_container);
        progressMessage = (TextView) findViewById(R.id.registration_progress_message);

        auctionSummary = getIntent().getParcelableExtra(LiveAuctionService.AUCTION_KEY);
        // Defaults to 1 when the extra is missing. Value 2 opens live sales after success when the
        // auction has a realtime server URL, and value 3 sends back or up navigation to
        // HomeActivity and keeps the activity open after a profile refresh.
        registrationType = getIntent().getIntExtra("registrationType", 1);
        // The card-less path in onRegistrationSubmitted goes through this reference to reach
        // submitRegistration.
        stepListener = this;

        // Without a profile the first step cannot be built, so a spinner shows until
        // onUserProfileAvailable calls showRegistrationFragment.
        if (getUserProfile() == null) {
            showProgress(R.string.registration_progress_hint);
        } else {
            showRegistrationFragment();
        }

        setTitle(DefaultBuildRules.getInstance().bidderRegistrationActivityToolbarTitle(registrationType));

        colorizeToolbar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("registration_request", registrationRequest);
    }

    @Override
    public void onUserProfileAvailable(CustomerDetailRecord profile) {
        super.onUserProfileAvailable(profile);
        showRegistrationFragment();
    }

    /**
     * Adds the first step only when the container is empty, so a fragment restored after
     * recreation is reused rather than stacked twice.
     */
    public final void showRegistrationFragment() {
        hideProgress();
        final FragmentManager fm = getSupportFragmentManager();
        currentFragment = fm.findFragmentById(R.id.fragment);
        if (currentFragment == null) {
            CustomerDetailRecord profile = getUserProfile();
            AuctionSummaryEntry auction = auctionSummary;
            // a brand specific first step is used when it is bundled, else the standard one
            BidderRegistrationFragment fragment = null;
            try {
                // Loaded by name so a build that bundles the brand class gets it. A missing class,
                // or one that can't be instantiated, leaves fragment null and the finally block
                // substitutes the default implementation.
                fragment = (BidderRegistrationFragment) Class.forName("com.fentazo.auctions.branding.RegisterToBidFirstStepFragmentBrandImpl")
                        .newInstance();
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                // brand implementation not available
            } finally {
                if (fragment == null) {
                    LogUtil.LOGD(BidderRegistrationFragment.TAG, "Using standard impl");
                    fragment = new BidderRegistrationFragmentDefaultImpl();
                }
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable(BidderRegistrationFragment.PROFILE_KEY, profile);
            bundle.putParcelable(BidderRegistrationFragment.AUCTION_KEY, auction);
            fragment.setArguments(bundle);
            currentFragment = fragment;
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragment, currentFragment);
            transaction.commit();
        }
    }

    @Override
    public void setKycMode(boolean kycMode) {
        this.kycMode = kycMode;
    }

    /**
     * Stores the first-step answers, then continues to card selection or submits at once,
     * depending on the build flag.
     */
    @Override
    public void onRegistrationSubmitted(UpdateCustomerRequest updateCustomerRequest, AddressEntry shippingAddress,
                                        String shipping_method) {
        registrationRequest.updateCustomerRequest = updateCustomerRequest;
        registrationRequest.shippingAddress = shippingAddress;
        registrationRequest.shipping_method = shipping_method;


        if (DefaultBuildRules.getInstance().isAddingCreditCardEnabled()) {

            AuctionSummaryEntry auction = auctionSummary;
            Fragment fragment = new RegisterToBidFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(RegisterToBidFragment.ARG_SHIPPING_ADDRESS, shippingAddress);
            bundle.putParcelable(RegisterToBidFragment.ARG_UPDATE_CUSTOMER_REQUEST, updateCustomerRequest);
            bundle.putParcelable(RegisterToBidFragment.ARG_AUCTION_SUMMARY, auction);
            bundle.putString(RegisterToBidFragment.ARG_SHIPPING_METHOD, shipping_method);
            fragment.setArguments(bundle);
            currentFragment = fragment;

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Replace plus addToBackStack lets back navigation return to the first step with its
            // state.
            transaction.replace(R.id.fragment, currentFragment, null);
            transaction.addToBackStack(null);

            transaction.commit();

        } else {
            //if the credit card flag is not enabled  , fallback to the case where we have no credit card id, billing and payment method
            stepListener.submitRegistration(null, null, null, updateCustomerRequest, null, null);

        }


    }

    /**
     * Finishes the request and queues it. Progress stays visible until a registration success or
     * failure event hides it.
     */
    @Override
    public void submitRegistration(CreditCardEntry creditcard, AddressEntry billingAddress, String paymentMethod,
                                    UpdateCustomerRequest updateCustomerRequest, String pickupLocation, SpendingRange spendingRange) {

        showProgress(R.string.registration_progress_hint);
        registrationCompleteFlag = false;

        // A null card, as in the card-less path, leaves creditCardId null.
        registrationRequest.creditCardId = creditcard != null ? creditcard.getCreditCardId() : null;
        registrationRequest.billingAddress = null;
        registrationRequest.auctionId = auctionSummary.getId();
        registrationRequest.updateCustomerRequest = updateCustomerRequest;

        // In the card-less path paymentMethod is null, so the preferred payment method is written
        // as null.
        registrationRequest.updateCustomerRequest.preferred_payment_method = paymentMethod;
        registrationRequest.pickup_location = pickupLocation;

        // Spending fields are sent only when the build allows customer limits, the customer is not
        // auto-approved and a range was chosen.
        if (DefaultBuildRules.getInstance().shouldAllowSpendingLimitToBeSetByCustomer()) {
            //check if Auto Approve is set to get customer not changeable setting
            if (!getUserController().customerDetails.getAutoApproveAuctionRegistrations() && spendingRange != null) {

                registrationRequest.requested_max_spendable = true;
                // Skipping authorization sends null. Otherwise a limit whose string form is
                // exactly "0" becomes "max", and any other value is sent as its string, e.g. 5000
                // becomes "5000".
                registrationRequest.max_spendable = spendingRange.isSkipAuthorization() ? null : (String.valueOf(spendingRange.getMaxSpendable()).equals("0") ? "max" : String.valueOf(spendingRange.getMaxSpendable()));
                registrationRequest.is_pre_auth_skipped_by_user = spendingRange.isSkipAuthorization();
            }
        }

        // only one registration request per auction at a time
        BidRequestTracker bidController = getBidController();
        AuctionRegistrationRequest request = registrationRequest;
        // The auction id is claimed before the job is queued. A repeat submission for that auction
        // queues nothing and leaves the spinner showing.
        if (!bidController.registrationRequests.contains(request.auctionId)) {
            bidController.registrationRequests.add(request.auctionId);
            RegisterToBidJob job = new RegisterToBidJob(request);
            bidController.jobManager.addJobInBackground(job);
        }
    }

    /**
     * Only shows a Yes/No confirmation; Yes hands the card id to BidderDeleteCardListener, and the
     * outcome returns as a DeleteCreditCard success or error event.
     */
    @Override
    public void deleteCard(String creditCardId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.credit_card_delete_confirmation))
                .setPositiveButton(getString(R.string.btnYes), new BidderDeleteCardListener(this, creditCardId))
                .setNegativeButton(getString(R.string.btnNo), BidderDismissListener.instance);
        builder.create().show();
    }

    /**
     * When a fragment tagged "dialogs" is present the spinner is not shown and the form stays
     * visible.
     */
    public void showProgress(int resId) {
        Fragment temp = getSupportFragmentManager().findFragmentByTag("dialogs");
        if (temp == null) {
            fragmentContainer.setVisibility(View.GONE);
            progressContainer.setVisibility(View.VISIBLE);
            progressMessage.setText(resId);
        }

    }

    public void hideProgress() {
        progressContainer.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * getCurrentFocus returns null when no view has focus; the catch absorbs the resulting
     * exception so the call is harmless then.
     */
    public void hideKeyboard() {
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Second half of the Braintree path started in onCardSubmitted; the nonce is registered
     * against scannedCard, with an empty third argument.
     */
    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
        getUserController().registerCreditCard(scannedCard, paymentMethodNonce.getNonce(), "");
    }

    /**
     * Braintree errors land here. An SSL handshake failure while automatic network time is off
     * shows a hint to enable it, since a wrong device clock can make certificate checks fail; any
     * other error shows its own message.
     */
    @Override
    public void onError(Exception error) {
        hideProgress();
        if (error instanceof SSLHandshakeException) {
            int nwTimeEnabled = android.provider.Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME, 0);
            if (nwTimeEnabled == 1) {
                CroutonWrapper.showAlert(this, error.getMessage());
            } else {
                CroutonWrapper.showAlert(this, getString(R.string.enable_network_provided_time));
            }
        } else {
            CroutonWrapper.showAlert(this, error.getMessage());
        }
    }

    /**
     * Shows progress, then picks a path by processor type. "braintree" tokenizes on the client and
     * continues in onPaymentMethodNonceCreated or onError. "cardconnect" requests a token and
     * continues in BidderCardCallback. Any other type registers the card with empty tokens. The
     * register outcome arrives as RegisterCreditCard events.
     */
    @Override
    public void onCardSubmitted(AddressEntry billingAddress, Card s_card) {
        this.scannedCard = s_card;
        hideKeyboard();
        showProgress(R.string.registration_progress_hint);
        if ("braintree".equals(getUserController().getProcessorType(this))) {
            CardBuilder model = new CardBuilder()
                    .cardNumber(s_card.getNumber())
                    .cvv(s_card.getCVC())
                    .expirationMonth(s_card.getExpMonth().toString())
                    .expirationYear(s_card.getExpYear().toString())
                    .cardholderName(s_card.getName())
                    .streetAddress(s_card.getAddressLine1())
                    .locality(s_card.getAddressCity())
                    .extendedAddress(s_card.getAddressLine2())
                    .postalCode(s_card.getAddressZip())
                    .validate(false);
            com.braintreepayments.api.Card.tokenize(braintreeFragment, model);
        } else if ("cardconnect".equals(getUserController().getProcessorType(this))) {
            BidderCardCallback callback = new BidderCardCallback(this, s_card);
            Utils.generateCardConnectToken(s_card, callback);
        } else {
            getUserController().registerCreditCard(s_card, "", "");
        }
    }

    /**
     * Reloads cards only when the container holds a visible RegisterToBidFragment; any other step
     * is left alone.
     */
    public final void refreshCardFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);

        if (fragment instanceof RegisterToBidFragment) {
            RegisterToBidFragment registerToBidFragment = (RegisterToBidFragment) fragment;
            if (registerToBidFragment.isVisible()) {
                registerToBidFragment.refreshCreditCards();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                hideKeyboard();
                // Type 3 goes to HomeActivity with CLEAR_TOP instead of popping a step.
                if (registrationType == 3) {
                    Intent mainActivityIntent = new Intent(this, HomeActivity.class);
                    mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainActivityIntent);
                    finish();
                } else {
                    onBackPressed();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Handles successful registration: type 2 with a realtime URL opens live sales and finishes.
     * Every case then deletes KYC temp images if needed and refreshes the profile, whose event
     * decides whether to finish.
     */
    public void onEventMainThread(final AuctionRegistrationSuccessEvent event) {

        if (auctionSummary.getRealtimeServerUrl() != null && registrationType == 2) {
            Intent liveSalesIntent = new Intent(this, LiveSalesActivity.class);
            liveSalesIntent.putExtra(LiveAuctionService.AUCTION_KEY, auctionSummary);
            startActivity(liveSalesIntent);
            setResult(RESULT_OK);
            finish();
        }

        if (kycMode) {
            ImageProvider.deleteTempImageFiles(this);
        }
        kycMode = false;
        // With Auth0 login a refresh job is queued only if none is running; otherwise the
        // controller refreshes directly.
        if (DefaultBuildRules.getInstance().isFeatureAuth0Login()) {
            UserController ctrl = getUserController();
            if (!ctrl.userRefreshInProgress) {
                ctrl.jobManager.addJobInBackground(new RefreshUserDetailsJob(true));
            }
        } else {
            getUserController().refreshUserDetails();
        }


    }

    /**
     * RESULT_OK is set in every case. The activity then finishes unless completion is flagged, KYC
     * mode is on or the type is 3.
     */
    @Override
    public void onEventMainThread(final UserProfileRefreshedEvent event) {
        hideProgress();
        setResult(RESULT_OK);
        if (!registrationCompleteFlag && !kycMode && registrationType != 3) {
            finish();
        }
    }

    @Override
    public void onEventMainThread(UserProfileRefreshErrorEvent event) {
        hideProgress();
        if (event != null && event.getError() != null) {
            CroutonWrapper.showAlert(this, event.getError().getMessage());
        }
        // A failed profile refresh ends the flow even though registration itself may have
        // succeeded.
        finish();
    }

    public void onEventMainThread(final AuctionRegistrationFailedEvent event) {
        hideProgress();
        // The activity stays open here so the user can submit again. The auction id claimed in
        // submitRegistration is not released in this method.
        if (event != null && event.getError() != null) {
            CroutonWrapper.showAlert(this, event.getError().getMessage());
        }
    }


    /**
     * Updates the cached card, then onBackPressed leaves the edit screen; for type 3 that override
     * goes to HomeActivity instead.
     */
    public void onEventMainThread(final EditCardSuccessEvent event) {
        getUserProfile().updateCreditCard(event.creditCard);
        hideProgress();
        onBackPressed();
        refreshCardFragment();
    }

    public void onEventMainThread(final EditCardFailedEvent event) {
        hideProgress();
        ClientErrorWrapper.showErrorDialog(this, event.getError());
    }

    /**
     * Same sequence as an edit success: cache, hide progress, go back, reload the card list.
     */
    public void onEventMainThread(RegisterCreditCardSuccessEvent event) {
        getUserProfile().updateCreditCard(event.creditCard);
        hideProgress();
        onBackPressed();
        refreshCardFragment();
    }

    public void onEventMainThread(RegisterCreditCardFailedEvent event) {
        hideProgress();
        ClientErrorWrapper.showErrorDialog(this, event.getError());
    }

    /**
     * Removes the card from the cached profile before going back, so the reloaded list no longer
     * shows it.
     */
    public void onEventMainThread(DeleteCreditCardSuccessEvent event) {
        getUserProfile().removeCreditCard(event.cardId);
        hideProgress();
        onBackPressed();
        refreshCardFragment();
    }

    public void onEventMainThread(DeleteCreditCardErrorEvent event) {
        hideProgress();
        ClientErrorWrapper.showErrorDialog(this, event.getError());
    }

    /**
     * Queued on the application job manager; the result comes back as an EditCard success or
     * failure event. requireNonNull throws at once if there is no user controller.
     */
    @Override
    public void updateCard(EditCreditCardRequest request, String creditCardId) {
        showProgress(R.string.registration_progress_hint);
        Objects.requireNonNull(getUserController());
        UpdateCreditCardJob job = new UpdateCreditCardJob(request, creditCardId);
        BaseApplication.getAppInstance().getJobManager().addJob(job);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked; any result carrying a card.io scan is forwarded, but only
        // when the current step is CreditCardRegFragment.
        if (data != null && (data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT))) {
            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            if (currentFragment instanceof CreditCardRegFragment) {
                ((CreditCardRegFragment) currentFragment).fillCardFields(scanResult);
            }
        }
    }

    /**
     * Type 3 always returns to HomeActivity. Other types reset the toolbar title to the one for
     * the flow type, then pop a step or finish.
     */
    @Override
    public void onBackPressed() {
        if (registrationType == 3) {
            Intent mainActivityIntent = new Intent(this, HomeActivity.class);
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainActivityIntent);
            finish();
        } else {
            String title = DefaultBuildRules.getInstance().bidderRegistrationActivityToolbarTitle(registrationType);
            setTitle(title);
            super.onBackPressed();
        }
    }
}
