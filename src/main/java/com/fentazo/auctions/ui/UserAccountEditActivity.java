/*
 * Hosts one account-editing screen, chosen by an integer passed in the launch extras, and runs the
 * backend calls that the hosted fragments request through the listener interfaces below. Card
 * registration goes through the processor named by the user controller: Braintree tokenizes into a
 * nonce, CardConnect tokenizes through a callback, and any other processor registers the card
 * directly. Saves, edits and deletes run as queued jobs or controller calls whose results come
 * back as event-bus events. Each request first swaps the fragment container for a progress label,
 * and each result handler swaps it back.
 */
package com.fentazo.auctions.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import app.auction.ui.CustomerActions;
import app.callbacks.DeleteCardDialogListener;
import app.callbacks.UserAccountDismissListener;
import app.callbacks.UserAccountCardCallback;
import app.auction.ui.CreditCardRegFragment;
import app.auction.ui.EditCardFragment;
import app.auction.ui.EditShippingAddressFragment;

import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.AddAddressFailedEvent;
import com.fentazo.auctions.event.AddAddressSuccessEvent;
import com.fentazo.auctions.event.DeleteCreditCardErrorEvent;
import com.fentazo.auctions.event.DeleteCreditCardSuccessEvent;
import com.fentazo.auctions.event.EditCardFailedEvent;
import com.fentazo.auctions.event.EditCardSuccessEvent;
import com.fentazo.auctions.event.RegisterCreditCardFailedEvent;
import com.fentazo.auctions.event.RegisterCreditCardSuccessEvent;
import com.fentazo.auctions.event.UpdateUserFailedEvent;
import com.fentazo.auctions.event.UpdateUserSuccessEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.err.ClientErrorWrapper;
import com.fentazo.auctions.svc.job.user.AddShippingAddressJob;
import com.fentazo.auctions.svc.job.user.UpdateCreditCardJob;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.CreditCardEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.EditCreditCardRequest;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.fentazo.auctions.svc.node.UserRegistrationRequest;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.Utils;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.stripe.android.model.Card;

import javax.net.ssl.SSLHandshakeException;

/**
 * Implements the card, customer and Braintree callback interfaces itself, so the hosted fragments
 * and the Braintree fragment all report back to this instance.
 */
public class UserAccountEditActivity extends ToolbarActivity implements CreditCardRegFragment.CardSubmitListener,
        EditCardFragment.EditCardListener,
        CustomerActions, PaymentMethodNonceCreatedListener, BraintreeErrorListener
{
    /**
     * No case in the onCreate switch matches 0, so a launch without a type commits an empty
     * transaction and leaves the container blank.
     */
    public static final int DEFAULT_FRAGMENT_TYPE = 0;

    /**
     * Read from the launch extras, so it stays null when the intent carries no extras; case 3
     * checks for that before choosing an address.
     */
    public CustomerDetailRecord userRecord;
    /**
     * Only case 1 reads this, to look up the card being edited.
     */
    public String cardId;
    public int fragmentType;

    public FrameLayout fragmentContainer;
    public TextView    progressLabel;
    public LinearLayout loginStatusContainer;

    /**
     * Reads the extras before building the transaction, because the switch and the fragment
     * arguments depend on them; the views are looked up after the commit.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            userRecord = extras.getParcelable("com.fentazo.auctions.ui.UserRecord");
            fragmentType = extras.getInt("fragmentType", DEFAULT_FRAGMENT_TYPE);
            cardId = extras.getString("cardId");
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Cases 4, 5 and 6 open the same shipping-address fragment, passing modes 2, 3 and 4;
        // types 0 and 2 fall to default and show nothing.
        switch (fragmentType)
        {
            case 1:
            {
                CreditCardEntry creditCard = userRecord.getCreditCard(cardId);
                EditCardFragment editCardFragment = new EditCardFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_credit_card", creditCard);
                bundle.putParcelable("key_shipping_address", userRecord.getShippingAddress());
                editCardFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.fragment, editCardFragment, null);
            }
            break;

            case 3:
            {
                AddressEntry addressEntry = null;

                // Prefers the shipping address and falls back to the home address, so for example
                // a record with only a home address pre-fills the new-card form with it; a null
                // record passes a null address.
                if (userRecord != null)
                {
                    if (userRecord.getShippingAddress() == null)
                    {
                        addressEntry = userRecord.getHomeAddress();
                    }
                    else
                    {
                        addressEntry = userRecord.getShippingAddress();
                    }
                }

                fragmentTransaction.replace(R.id.fragment, CreditCardRegFragment.newInstance(null, addressEntry, null), null);
            }
            break;

            case 4:
            {
                fragmentTransaction.replace(R.id.fragment,
                        EditShippingAddressFragment.newInstance(userRecord, 2), null);
            }
            break;

            case 5:
            {
                fragmentTransaction.replace(R.id.fragment,
                        EditShippingAddressFragment.newInstance(userRecord, 3), null);
            }
            break;

            case 6:
            {
                fragmentTransaction.replace(R.id.fragment,
                        EditShippingAddressFragment.newInstance(userRecord, 4), null);
            }
            break;

            default:
        }

        fragmentTransaction.commit();

        setToolbarVisible(true);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // If the token is rejected, the stack trace is printed and the screen still opens.
        try {
            braintreeFragment = BraintreeFragment.newInstance(this, DefaultBuildRules.getInstance().getBraintreeToken());
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }

        fragmentContainer = (FrameLayout) findViewById(R.id.fragment);
        progressLabel = (TextView) findViewById(R.id.lblProgress);
        loginStatusContainer = (LinearLayout) findViewById(R.id.containerLoginStatus);

        colorizeToolbar();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_account_edit;
    }

    /**
     * Treats the toolbar's up arrow as closing this screen rather than going to a parent activity.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        switch (id)
        {
            case android.R.id.home:
            {
                finish();
                return true;
            }

            default:
            {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    //-----------------------------------------------------------------------------------------------------------------

    @Override
    public void onError(Exception e) {
        // Braintree reports tokenization failures here, so the progress view must be hidden before
        // the alert shows, or the form would stay hidden.
        hideProgress();
        // A TLS handshake can fail when the device clock is wrong, so when automatic network time
        // is off (setting 0 or missing) the user is asked to turn it on instead of seeing the raw
        // message.
        if (e instanceof SSLHandshakeException) {
            if (Settings.Global.getInt(getContentResolver(),Settings.Global.AUTO_TIME, 0) == 1) {
                CroutonWrapper.showAlert(this, e.getMessage());
            } else {
                //set network providing date from setting
                CroutonWrapper.showAlert(this, getString(R.string.enable_network_provided_time));
            }
        } else {
            CroutonWrapper.showAlert(this, e.getMessage());
        }
    }

    //-----------------------------------------------------------------------------------------------------------------
    // Event Bus


    @SuppressWarnings("unused")
    public void onEventMainThread(final RegisterCreditCardSuccessEvent event) {
        // Found by the event bus through its name rather than called directly, hence the unused
        // suppression; the cached profile is updated before going back so the previous screen can
        // show the new card.
        getUserProfile().updateCreditCard( event.creditCard);
        hideProgress();
        onBackPressed();
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(final RegisterCreditCardFailedEvent event) {
        // Only restores the form, so the user can correct the card and submit again.
        hideProgress();
        ClientErrorWrapper.showErrorDialog(this, event.getError());
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final EditCardSuccessEvent event) {
        getUserProfile().updateCreditCard( event.creditCard);
        hideProgress();
        onBackPressed();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final EditCardFailedEvent event) {
        hideProgress();
        ClientErrorWrapper.showErrorDialog(this, event.getError());
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final DeleteCreditCardSuccessEvent event) {
        // Removes the card from the cached profile by the id carried in the event, then returns to
        // the previous screen.
        getUserProfile().removeCreditCard( event.cardId);
        hideProgress();
        onBackPressed();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final DeleteCreditCardErrorEvent event) {
        hideProgress();
        ClientErrorWrapper.showErrorDialog(this, event.getError());
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final AddAddressSuccessEvent event) {
        hideProgress();
        // Does not finish here; finishing waits for the profile refresh event, so the next screen
        // sees the saved address.
        getUserController().refreshUserDetails();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final AddAddressFailedEvent event) {
        hideProgress();
        ClientErrorWrapper.showErrorDialog(this, event.getError());
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final UpdateUserSuccessEvent event) {
        hideProgress();
        // Same two-step finish as an address save: refresh first, then close when the refreshed
        // event arrives.
        getUserController().refreshUserDetails();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final UpdateUserFailedEvent event) {
        hideProgress();
        ClientErrorWrapper.showErrorDialog(this, event.error);
    }

    @Override
    public void onEventMainThread(UserProfileRefreshedEvent event) {
        // Closes the screen after any profile refresh, which is the last step of both the
        // address-save and user-update flows.
        finish();
    }

    @Override
    public void updateCustomer(UpdateCustomerRequest request) {
        // The result arrives as an UpdateUserSuccessEvent or UpdateUserFailedEvent, and both of
        // them hide this progress view.
        showProgress(R.string.updating_user_information);
        getUserController().updateUser(request);

    }

    @Override
    public void updateProfileContact(String addressType, String phoneNumber, String emailAddress) {

    }

    @Override
    public void updateEmailAndPhone(String username, String phoneNumber) {

    }

    @Override
    public void changePassword(String currentPassword) {

    }

    @Override
    public void register(UserRegistrationRequest userRegRequest) {

    }

    @Override
    public void deleteCard(String cardId) {
        // Deleting waits for confirmation: Yes hands the id to DeleteCardDialogListener, and
        // Cancel uses the shared dismiss listener, so nothing is sent.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.credit_card_delete_confirmation))
                .setPositiveButton(getString(R.string.btnYes), new DeleteCardDialogListener(this, cardId))
                .setNegativeButton(getString(R.string.btnCancel), UserAccountDismissListener.instance);

        // Create the AlertDialog object and show it
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void saveAddress(AddressEntry addressEntry) {
        // The queued job reports back through the AddAddress success or failure events.
        showProgress(R.string.updating_address);
        final AddShippingAddressJob job = new AddShippingAddressJob(addressEntry);
        BaseApplication.getAppInstance().getJobManager().addJob(job);
    }

    /**
     * Keeps the submitted card between onCardSubmitted and the asynchronous nonce callback, which
     * receives only the nonce.
     */
    public Card card;

    @Override
    public void onCardSubmitted(AddressEntry addressEntry, Card card) {
        this.card = card;
        showProgress(R.string.progress_registering);
        // The processor type is fetched again for each comparison; a value matching neither name
        // registers the card directly with empty token strings.
        if ("braintree".equals(getUserController().getProcessorType(this))) {

            // Client-side validation is switched off, so Braintree only tokenizes the card and any
            // invalid field shows up through onError.
            CardBuilder cardBuilder = new CardBuilder()
                    .cardNumber(card.getNumber())
                    .cvv(card.getCVC())
                    .expirationMonth(card.getExpMonth().toString())
                    .expirationYear(card.getExpYear().toString())
                    .cardholderName(card.getName())
                    .streetAddress(card.getAddressLine1())
                    .locality(card.getAddressCity())
                    .extendedAddress(card.getAddressLine2())
                    .postalCode(card.getAddressZip())
                    .validate(false);

            // Returns at once; the nonce arrives later in onPaymentMethodNonceCreated, and any
            // failure arrives in onError.
            com.braintreepayments.api.Card.tokenize(braintreeFragment, cardBuilder);

        } else if ("cardconnect".equals(getUserController().getProcessorType(this))) {
            // The callback gets this activity and the card so it can finish registration once the
            // token exists.
            Utils.generateCardConnectToken(card,
                    new UserAccountCardCallback(this, card));
        } else {

            getUserController().registerCreditCard(card, "", "");
        }
    }

    @Override
    public void updateCard(EditCreditCardRequest editCreditCardRequest, String cardId) {
        showProgress(R.string.progress_registering);
        // The queued job reports back through EditCardSuccessEvent or EditCardFailedEvent.
        final UpdateCreditCardJob job = new UpdateCreditCardJob(editCreditCardRequest, cardId);
        BaseApplication.getAppInstance().getJobManager().addJob(job);
    }

    public void showProgress(int message)
    {
        // Does nothing while a fragment tagged "dialogs" is attached, so the form stays visible
        // under that dialog.
        if(getSupportFragmentManager()
                .findFragmentByTag("dialogs") == null) {
            fragmentContainer.setVisibility(View.GONE);
            loginStatusContainer.setVisibility(View.VISIBLE);
            progressLabel.setText(message);
        }
    }

    public void hideProgress()
    {
        // Runs whether or not showProgress actually swapped the views, so calling it twice or
        // without a prior show is harmless.
        loginStatusContainer.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
        // Sends the card kept by onCardSubmitted with the Braintree nonce as the second argument;
        // the third stays empty, as it does for direct registration.
        getUserController().registerCreditCard(card, paymentMethodNonce.getNonce(), "");
    }
}
