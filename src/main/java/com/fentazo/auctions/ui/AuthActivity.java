/*
 * Hosts the sign-in, registration and profile screens in one container view. onCreate picks the
 * first screen from whether the user is already registered and which login options the build
 * enables. User actions arrive from child fragments through the implemented callback interfaces;
 * most of them show a progress panel and queue a background job, and onEventMainThread handlers
 * react to the results by hiding the panel, showing errors, moving to another screen or finishing.
 * Registration builds up registrationRequest across several screens, keeps it across recreation,
 * and passes it through registerUser, an optional Braintree card tokenization and card
 * registration, and finally completeRegistration. finishWithResult either returns RESULT_OK to the
 * launching activity or opens HomeActivity.
 */
package com.fentazo.auctions.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.auction.ui.AuthFragment;
import app.auction.ui.AccountInfoFragment;
import app.auction.ui.AzureSignInScreen;
import app.auction.ui.BidderRegistrationCallbacks;
import app.auction.ui.BuyerSelectFragment;
import app.auction.ui.ChangePasswordDialogFragment;
import app.auction.ui.CustomerActions;
import app.auction.ui.PaymentDetailsFragment;
import app.auction.ui.RegistrationSuccessFragment;
import app.auction.ui.ResendVerificationFragment;
import app.auction.ui.TextListener;
import app.auction.ui.UserProfileScreenFragment;
import app.auction.ui.UserStateFragment;
import app.auction.fcm.FcmManager;
import app.callbacks.AuthCardTokenCallback;
import app.callbacks.AuthDismissRetryListener;
import app.callbacks.AuthHomeClickListener;
import app.callbacks.AuthRegisterClickListener;
import app.callbacks.AuthRetryClickListener;
import app.callbacks.AuthRetryListener;
import app.callbacks.RegistrationSuccessListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;

import com.fentazo.auctions.RegistrationSecondStepFragment;
import com.fentazo.auctions.SignInFragment;
import com.fentazo.auctions.UserProfileFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.AddAddressFailedEvent;
import com.fentazo.auctions.event.AddAddressSuccessEvent;
import com.fentazo.auctions.event.EditCardFailedEvent;
import com.fentazo.auctions.event.EditCardSuccessEvent;
import com.fentazo.auctions.event.LoginEmailVerificationFailureEvent;
import com.fentazo.auctions.event.LoginErrorEvent;
import com.fentazo.auctions.event.LoginSuccessEvent;
import com.fentazo.auctions.event.RegisterCreditCardFailedEvent;
import com.fentazo.auctions.event.RegisterCreditCardSuccessEvent;
import com.fentazo.auctions.event.ResendEmailFailureEvent;
import com.fentazo.auctions.event.ResendEmailSuccessEvent;
import com.fentazo.auctions.event.UpdateUserFailedEvent;
import com.fentazo.auctions.event.UpdateUserSuccessEvent;
import com.fentazo.auctions.event.UserChangePasswordErrorEvent;
import com.fentazo.auctions.event.UserChangePasswordSuccessEvent;
import com.fentazo.auctions.event.UserProfileRefreshErrorEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.event.UserRegistrationFailedEvent;
import com.fentazo.auctions.event.UserRegistrationSuccessEvent;
import com.fentazo.auctions.event.UserResetPasswordErrorEvent;
import com.fentazo.auctions.event.UserResetPasswordSuccessEvent;
import com.fentazo.auctions.svc.err.ClientErrorWrapper;
import com.fentazo.auctions.svc.job.user.AddShippingAddressJob;
import com.fentazo.auctions.svc.job.user.RefreshUserDetailsJob;
import com.fentazo.auctions.svc.job.user.ResendEmailJob;
import com.fentazo.auctions.svc.job.user.UpdateCreditCardJob;
import com.fentazo.auctions.svc.job.user.UserChangePasswordJob;
import com.fentazo.auctions.svc.job.user.UserLoginJob;
import com.fentazo.auctions.svc.job.user.UserResetPasswordJob;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.AuthObject;
import com.fentazo.auctions.svc.node.BuyerNumbersEntry;
import com.fentazo.auctions.svc.node.CreditCardEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.fentazo.auctions.svc.node.UserRegistrationRequest;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ImageLoaderWrapper;
import com.fentazo.auctions.util.MenuDrawerActivity;
import com.fentazo.auctions.util.ProcessedAppImageCache;
import com.fentazo.auctions.util.RegistrationRequestHelper;
import com.fentazo.auctions.util.Utils;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.stripe.android.model.Card;

import java.io.File;

import javax.net.ssl.SSLHandshakeException;

public class AuthActivity extends MenuDrawerActivity implements CustomerActions, AuthFragment.AuthListener,
        UserProfileScreenFragment.ProfileActionListener, UserStateFragment.UserStateListener,
        BidderRegistrationCallbacks, SignInFragment.SignInCallbacks,
        AccountInfoFragment.AccountCallbacks, AzureSignInScreen.AzureSignInCallbacks,
        PaymentMethodNonceCreatedListener, BraintreeErrorListener, TextListener {
    /**
     * Also serves as the prefix of the extra and saved-state keys below.
     */
    public static final String TAG = AuthActivity.class.getSimpleName();

    /**
     * Intent extra. When true, finishWithResult returns RESULT_OK to the launcher instead of
     * opening HomeActivity, and isTopLevel reports false.
     */
    public static final String ARG_RETURN_TO_CALLER = TAG + ".argReturnToCaller";
    /**
     * Intent extra. When true, onCreate clears the stored tokens and puts the sign-in screen over
     * whichever screen it chose first.
     */
    public static final String ARG_REFRESH_TOKEN = TAG + ".argRefreshToken";
    /**
     * Saved-state key for isBlurred, so the blurred background is applied again after recreation.
     */
    public static final String ARG_IS_BLURRED = TAG + ".isBlurred";

    /**
     * Headless fragment that onCreate adds by tag with no container. It is looked up by tag first,
     * so on recreation the restored instance is reused and no second copy is added.
     */
    public AuthFragment loginFragment;

    /**
     * showProgress hides this and shows loginStatusContainer; hideProgress reverses that.
     */
    public View fragmentContainer;
    public View loginStatusContainer;
    public TextView progressLabel;

    /**
     * Read from ARG_RETURN_TO_CALLER. It stays false when the activity is started without extras.
     */
    public boolean returnToCaller;
    /**
     * Tracks whether the background shows the processed image. setBlurredBackground keeps it in
     * step, but onCreate sets it directly on some login paths and relies on the later isBlurred
     * check to apply the image.
     */
    public boolean isBlurred;
    /**
     * Registration data gathered step by step. onRegistrationDetails creates it, and
     * onShippingDetailsEntered and onPaymentMethodSelected fill in more fields. It is saved in
     * onSaveInstanceState and restored in onCreate.
     */
    public UserRegistrationRequest registrationRequest;
    /**
     * The card being tokenized by Braintree. tokenizeBraintreeCard sets it, and
     * onPaymentMethodNonceCreated reads it when the nonce arrives.
     */
    public Card stripeCard;
    /**
     * The request last handed to registerUser. Whether it carries a card decides whether the
     * Braintree card step runs after the account is created.
     */
    public UserRegistrationRequest pendingRequest;
    /**
     * Stays null if BraintreeFragment.newInstance rejects the configured token.
     */
    public BraintreeFragment braintreeFragment;

    @Override
    public int getContentView() {
        return R.layout.activity_auth;
    }

    @Override
    public boolean isAuthActivity() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(ARG_IS_BLURRED, isBlurred);
        // The key must match the one read in onCreate. Without it, the later registration steps
        // would find registrationRequest null after the activity is recreated.
        outState.putParcelable("arg_user_registration_request", registrationRequest);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to false when the intent has no extras.
        boolean refreshToken = false;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            returnToCaller = extras.getBoolean(ARG_RETURN_TO_CALLER);
            refreshToken = extras.getBoolean(ARG_REFRESH_TOKEN);
        }

        // State is restored only on recreation. On a first launch isBlurred stays false and
        // registrationRequest stays null.
        if (savedInstanceState != null) {
            this.isBlurred = savedInstanceState.getBoolean(ARG_IS_BLURRED);
            this.registrationRequest = savedInstanceState.getParcelable("arg_user_registration_request");
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        fragmentContainer = findViewById(R.id.fragment);
        loginStatusContainer = findViewById(R.id.containerLoginStatus);
        progressLabel = findViewById(R.id.lblProgress);

        // Starts with the content visible and the progress panel hidden.
        hideProgress();

        FragmentManager fragmentManager = getSupportFragmentManager();

        loginFragment = ((AuthFragment) fragmentManager.findFragmentByTag(AuthFragment.TAG));

        if (loginFragment == null) {
            loginFragment = new AuthFragment();
            androidx.fragment.app.FragmentTransaction t = fragmentManager.beginTransaction();
            t.add(loginFragment, AuthFragment.TAG);
            t.commit();
        }
        // After recreation the FragmentManager restores the fragment in R.id.fragment by itself.
        // The first screen is therefore added only on a fresh start; adding it again would stack a
        // second screen.
        if (fragmentManager.findFragmentById(R.id.fragment) == null) {
            Fragment fragment;

            androidx.fragment.app.FragmentTransaction t = fragmentManager.beginTransaction();

            // Registered users go straight to the profile. A headless UserStateFragment is added
            // once, by tag.
            if (AuthController.getInstance().isRegistered()) {
                if (fragmentManager.findFragmentByTag(UserStateFragment.TAG) == null) {
                    timber.log.Timber.d("Instantiating User state fragment");
                    t.add(new UserStateFragment(), UserStateFragment.TAG);
                }

                fragment = UserProfileFragment.createInstance();
                setBlurredBackground(true);
            } else {
                // For unregistered users, Azure login takes priority over Facebook. The Facebook
                // path leaves the background unblurred and the keyboard mode untouched. The other
                // two paths mark the background as blurred and keep the soft keyboard hidden on
                // entry.
                if (DefaultBuildRules.getInstance().isAzureLoginEnabled()) {
                    fragment = (new AzureSignInScreen());
                    // Only the flag is set here; the isBlurred check further down applies the
                    // image.
                    isBlurred = true;
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } else if (DefaultBuildRules.getInstance().isFacebookLoginEnabled()) {
                    fragment = (SignInFragment.createInstance());
                } else {
                    fragment = (SignInFragment.createInstance());
                    isBlurred = true;
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            }
            t.add(R.id.fragment, fragment);
            t.commit();
        }

        // Runs after the first screen is committed. A token refresh therefore always ends on the
        // sign-in screen with the tokens cleared, whatever the registered state was.
        if (refreshToken) {
            AuthController.getInstance().clearTokens();
            onReplaceFragment(SignInFragment.createInstance(), true);
            setBlurredBackground(true);
        }

        // Reapplies a blur restored from saved state or flagged above. Calling
        // setBlurredBackground(true) twice only redisplays the same image.
        if (isBlurred) {
            setBlurredBackground(true);
        }

        showMenuDrawerIndicator();

        // Created with this activity as host, so Braintree results reach
        // onPaymentMethodNonceCreated and onError through the implemented listener interfaces.
        try {
            braintreeFragment = BraintreeFragment.newInstance(this, DefaultBuildRules.getInstance().getBraintreeToken());
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blurred shows the processed image file from ProcessedAppImageCache; unblurred restores the
     * bg_login drawable. If no processed file exists, the view keeps its current image, yet
     * isBlurred still becomes true.
     */
    public final void setBlurredBackground(boolean blurred) {
        ImageView imgBackground = findViewById(R.id.imgBackground);

        if (blurred) {
            File image = ProcessedAppImageCache.getProcessedImageFile(this, 1);
            if (image != null) {
                ImageLoaderWrapper.getImageLoader().displayImage(image, imgBackground, false);
            }
        } else {
            imgBackground.setImageResource(R.drawable.bg_login);
        }

        isBlurred = blurred;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void updateCustomer(UpdateCustomerRequest request) {
        // The panel is hidden again by the update success and failure handlers below.
        showProgress(R.string.updating_user_information);
        getUserController().updateUser(request);
    }

    @Override
    public void saveAddress(AddressEntry entry) {
        // The job is queued with addJob. The AddAddressSuccessEvent and AddAddressFailedEvent
        // handlers hide the progress.
        showProgress(R.string.updating_address);
        AddShippingAddressJob job = new AddShippingAddressJob(entry);
        BaseApplication.getAppInstance().getJobManager().addJob(job);
    }

    @Override
    public void updateEmailAndPhone(String email, String phone) {
        // Shows the sign-in progress text and queues a UserLoginJob built from the two arguments.
        showProgress(R.string.progress_signingin);
        UserLoginJob job = new UserLoginJob(email, phone);
        BaseApplication.getAppInstance().getJobManager().addJobInBackground(job);
    }

    @Override
    public void updateProfileContact(String oldPassword, String newPassword, String verifyPassword) {
        // Builds a change-password request from the three fields. Whether the new and verify
        // values match is not checked here.
        showProgress(R.string.changing_password);
        UserChangePasswordJob.UserChangePasswordRequest request =
                new UserChangePasswordJob.UserChangePasswordRequest(oldPassword, newPassword, verifyPassword);
        UserChangePasswordJob job = new UserChangePasswordJob(request);
        BaseApplication.getAppInstance().getJobManager().addJobInBackground(job);
    }

    @Override
    public void changePassword(String email) {
        // Queues a reset for the given email. On success the handler below shows a toast and goes
        // back one screen.
        showProgress(R.string.reset_password_progress);
        UserResetPasswordJob.UserResetPasswordRequest request =
                new UserResetPasswordJob.UserResetPasswordRequest(email);
        UserResetPasswordJob job = new UserResetPasswordJob(request);
        BaseApplication.getAppInstance().getJobManager().addJobInBackground(job);
    }

    @Override
    public void onText(String accessToken) {
        // Hands the given access token to ResendEmailJob. No progress panel is shown for this job.
        ResendEmailJob job = new ResendEmailJob(accessToken);
        BaseApplication.getAppInstance().getJobManager().addJob(job);
    }

    @Override
    public void openShipping() {
        startActivity(new Intent(this, ShippingPreferencesActivity.class));
    }

    @Override
    public void openSavedSearches() {
        startActivity(new Intent(this, SavedSearchesActivity.class));
    }

    @Override
    public void onError(Exception e) {
        hideProgress();

        // A TLS handshake failure with automatic time turned off gets a hint to enable
        // network-provided time, since a wrong device clock can make certificate checks fail.
        // Otherwise the exception message is shown as it is. AUTO_TIME reads as 0 when the setting
        // is missing, so that case also gets the hint.
        if (e instanceof SSLHandshakeException) {
            boolean time_automatic =
                    (Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1);

            String s;
            if (time_automatic) {
                s = e.getMessage();
            } else {
                s = getString(R.string.enable_network_provided_time);
            }

            CroutonWrapper.showAlert(this, s);
        } else {
            CroutonWrapper.showAlert(this, e.getMessage());
        }
    }

    @Override
    public void onEventMainThread(LoginSuccessEvent event) {
        // Every LoginSuccessEvent is tracked as an email login.
        trackLoginEvent("LoginViaEmail");

        // With anonymous push, the device is registered with the current FCM token whether or not
        // the user is registered. Otherwise push is initialized only for a registered user.
        if (DefaultBuildRules.getInstance().isUsingAnonymousPushNotifications()) {
            FcmManager fcmController = ((BaseApplication) getApplication()).getFcmController();
            fcmController.registerDevice(fcmController.getToken());
        } else {
            if (AuthController.getInstance().isRegistered()) {
                ((BaseApplication) getApplication()).getFcmController().initialize();
            }
        }
        // Finishing comes only after push setup has been started.
        finishWithResult();
    }

    /**
     * The label is set only together with the visibility swap. When a dialog is present, the
     * requested text is dropped rather than kept for later.
     */
    public void showProgress(int textResourceId) {
        // Leave the current screen visible while a dialog fragment is shown
        if (getSupportFragmentManager().findFragmentByTag("dialogs") == null) {
            fragmentContainer.setVisibility(View.GONE);
            loginStatusContainer.setVisibility(View.VISIBLE);
            progressLabel.setText(textResourceId);
        }
    }

    /**
     * Unconditional, so it is safe to call when no progress was shown, as onCreate and
     * onBackPressed do.
     */
    public void hideProgress() {
        fragmentContainer.setVisibility(View.VISIBLE);
        loginStatusContainer.setVisibility(View.GONE);
    }

    public void onEventMainThread(LoginEmailVerificationFailureEvent event) {
        hideProgress();

        // The token from the error payload goes to ResendVerificationFragment under
        // ".access_token"; the fragment must read the same key.
        String accessToken = event.errorMessage.access_token;

        Fragment fragment = new ResendVerificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(".access_token", accessToken);
        fragment.setArguments(bundle);
        onReplaceFragment(fragment, true);
    }

    public void onEventMainThread(final ResendEmailSuccessEvent event) {
        showEmailVerificationDialog(event.resendEmailResponse.getMessage());
    }

    public void onEventMainThread(final ResendEmailFailureEvent event) {
        showEmailVerificationDialog(event.getError().getMessage());
    }

    /**
     * Both outcomes of a resend use this dialog and differ only in the message. The dialog cannot
     * be cancelled; its OK button gets an AuthDismissRetryListener bound to this activity.
     */
    public final void showEmailVerificationDialog(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.email_verification_dialog_title))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.btnOK, new AuthDismissRetryListener(this)).show();

    }

    /**
     * Login failures are shown as a crouton rather than a dialog, after the content is visible
     * again.
     */
    public void onEventMainThread(LoginErrorEvent event) {
        hideProgress();
        ClientErrorWrapper.showErrorCrouton(this, event.getError());
    }

    public void onEventMainThread(RegisterCreditCardSuccessEvent event) {
        // During a Braintree registration that has a card, the card registration is the last step,
        // so its success completes the registration. Any other card registration only updates the
        // card shown in the profile.
        if ("braintree".equals(getUserController().getProcessorType(this)) && pendingRequest.card != null) {
            completeRegistration();
        } else {
            getUserProfile().updateCreditCard(event.creditCard);
        }
    }

    public void onEventMainThread(RegisterCreditCardFailedEvent event) {
        hideProgress();
        ClientErrorWrapper.showErrorDialog(this, event.getError());
    }

    public void onEventMainThread(EditCardSuccessEvent event) {
        // The profile is updated before the progress panel is removed.
        getUserProfile().updateCreditCard(event.creditCard);
        hideProgress();
    }

    public void onEventMainThread(EditCardFailedEvent event) {
        hideProgress();
        ClientErrorWrapper.showErrorDialog(this, event.getError());
    }

    public void onEventMainThread(AddAddressSuccessEvent event) {
        hideProgress();
    }

    public void onEventMainThread(AddAddressFailedEvent event) {
        hideProgress();
        ClientErrorWrapper.showErrorDialog(this, event.getError());
    }

    @Override
    public void onEventMainThread(UserProfileRefreshErrorEvent event) {
        hideProgress();
        ClientErrorWrapper.showErrorCrouton(this, event.getError());
    }

    @Override
    public void onEventMainThread(UserProfileRefreshedEvent event) {
        // Finishes only when the container holds none of the four listed screens. A refresh that
        // happens while the user views or edits the profile keeps them there; with any other
        // screen in the container, the activity finishes.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (fragment instanceof UserProfileScreenFragment
                || fragment instanceof AccountInfoFragment
                || fragment instanceof ChangePasswordDialogFragment
                || fragment instanceof PaymentDetailsFragment) {
            return;
        }
        finishWithResult();
    }

    public void onEventMainThread(UpdateUserSuccessEvent event) {
        hideProgress();
        // After a successful update, a fresh user record is requested; its result is handled by
        // the refresh handlers above.
        getUserController().refreshUserDetails();
    }

    public void onEventMainThread(UpdateUserFailedEvent event) {
        hideProgress();
        ClientErrorWrapper.showErrorDialog(this, event.error);
    }

    public void onEventMainThread(UserResetPasswordSuccessEvent event) {
        hideProgress();
        Toast.makeText(this, R.string.reset_password_success, Toast.LENGTH_LONG).show();
        // Goes back one step, which through onBackPressed also hides the progress and clears the
        // blur.
        onBackPressed();
    }

    public void onEventMainThread(UserResetPasswordErrorEvent event) {
        hideProgress();
        ClientErrorWrapper.showErrorDialog(this, event.getError());
    }

    public void onEventMainThread(UserChangePasswordSuccessEvent event) {
        hideProgress();
        Toast.makeText(this, R.string.change_password_success, Toast.LENGTH_LONG).show();
        onBackPressed();
    }

    public void onEventMainThread(UserChangePasswordErrorEvent event) {
        hideProgress();
        // A title is added only when Auth0 login is enabled.
        ClientErrorWrapper.showErrorDialog(this, DefaultBuildRules.getInstance().isFeatureAuth0Login() ?
                        getString(R.string.change_password) : "",
                event.getError());
    }

    public void onEventMainThread(UserRegistrationFailedEvent event) {
        hideProgress();
        ClientErrorWrapper.showErrorDialog(this, event.getError());
    }

    @Override
    public void finishAuth() {
        finishWithResult();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing HomeActivity in the task
     * instead of stacking a new one. This activity finishes in either case.
     */
    public final void finishWithResult() {
        if (returnToCaller) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onRegistrationDetails(String email_address, String password, UpdateCustomerRequest request) {
        // Reuses an existing or restored request, so earlier answers survive going back and
        // recreation. The helper's result replaces the field, and then the credentials are written
        // onto it.
        if (registrationRequest == null) {
            registrationRequest = new UserRegistrationRequest();
        }
        registrationRequest = RegistrationRequestHelper.adaptRegistrationRequest(registrationRequest, request);
        registrationRequest.password = password;
        registrationRequest.email_address = email_address;
        
        // The next step is prefilled with any shipping address already on the request.
        onReplaceFragment(RegistrationSecondStepFragment.create(registrationRequest.shipping_address), true);
    }

    @Override
    public void onShippingDetailsEntered(String given_name, String family_name,
                                         AddressEntry shipping_address) {
        // Assumes onRegistrationDetails has already created registrationRequest. The names are
        // overwritten only when both are given; a null in either keeps the earlier values.
        registrationRequest.shipping_address = shipping_address;
        if (given_name != null && family_name != null) {
            registrationRequest.given_name = given_name;
            registrationRequest.family_name = family_name;
        }
        Fragment fragment = new PaymentDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_shipping_address", shipping_address);
        fragment.setArguments(bundle);
        onReplaceFragment(fragment, true);
    }

    @Override
    public void onPaymentMethodSelected(AddressEntry billing_address, Card selectedCard,
                                        String selected_payment_method) {
        // Final registration step. It stores the payment choices and shows progress until the
        // registration completes or fails.
        registrationRequest.preferred_payment_method = selected_payment_method;
        registrationRequest.billing_address = billing_address;
        registrationRequest.card = selectedCard;
        showProgress(R.string.progress_registering);
        // CardConnect needs a card token first, so registration continues through
        // AuthCardTokenCallback. Other processors register the user right away.
        if ("cardconnect".equals(getUserController().getProcessorType(this))) {
            Utils.generateCardConnectToken(registrationRequest.card, new AuthCardTokenCallback(this));
        } else {
            registerUser(getUserController(), registrationRequest);
        }
    }

    public void onEventMainThread(UserRegistrationSuccessEvent event) {
        // With email verification enabled, success handling waits until the user confirms a
        // dialog; RegistrationSuccessListener receives the event. Otherwise it runs immediately.
        if (DefaultBuildRules.getInstance().isFeatureCustomerEmailVerificationEnabled()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.email_verification_dialog_title)
                    .setMessage(R.string.email_verification_dialog_message)
                    .setNeutralButton(R.string.btnOK, new RegistrationSuccessListener(this, event))
                    .show();
        } else {
            handleRegistrationSuccess(event);
        }
    }

    public final void handleRegistrationSuccess(UserRegistrationSuccessEvent event) {
        // Push is initialized before any branch, including the ones that stop at a dialog.
        BaseApplication.getAppInstance().getFcmController().initialize();

        // With auto login, the confirm-bidder popup is shown if the build enables it; otherwise
        // the flow goes to the card step. Without auto login, the server's AuthObject chooses
        // between a retry dialog, a message dialog and the card step.
        if (DefaultBuildRules.getInstance().isUsingAutoLoginAfterRegistration()) {
            if (DefaultBuildRules.getInstance().showConfirmBiddersDetailDialog()) {
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.view_registration_popup);
                dialog.setCancelable(false);

                android.view.WindowManager.LayoutParams lp = new android.view.WindowManager
                        .LayoutParams();
                // Starts from the dialog's own window attributes, then makes it full width,
                // centered, and only as tall as its content.
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(lp);

                // Both buttons get listeners that hold this activity and the dialog.
                Button btnRegister = dialog.findViewById(R.id.btnRegister);
                btnRegister.setOnClickListener(new AuthRegisterClickListener(this, dialog));

                TextView btnDismiss = dialog.findViewById(R.id.btnDismiss);
                btnDismiss.setOnClickListener(new AuthHomeClickListener(this, dialog));

                dialog.show();
            } else {
                tokenizeBraintreeCard();
            }
        } else {
            hideProgress();

            AuthObject authObject = event.authObject;

            // Both dialogs cannot be cancelled, so the user must press OK, which hands control to
            // the listener bound to this activity.
            if (authObject.disallowAutoLogin()) {
                new AlertDialog.Builder(this).setMessage(authObject.getMessage()).setCancelable(false)
                        .setPositiveButton(R.string.btnOK, new AuthRetryListener(this)).show();
            } else {
                if (authObject.hasMessage()) {
                    new AlertDialog.Builder(this).setMessage(authObject.getMessage()).setCancelable(false)
                            .setPositiveButton(R.string.btnOK, new AuthRetryClickListener(this)).show();
                } else {
                    tokenizeBraintreeCard();
                }
            }
        }
    }

    @Override
    public void onDetailsUpdated(CustomerDetailRecord customerDetailRecord, String cardId) {
        // The mode numbers 1, 3, 5, 6 and 4 go unchanged into the "fragmentType" extra read by
        // UserAccountEditActivity.
        openUserAccountEditor(customerDetailRecord, 1, cardId);
    }

    @Override
    public void onDetailsSaved(CustomerDetailRecord customerDetailRecord) {
        openUserAccountEditor(customerDetailRecord, 3, null);
    }

    @Override
    public void onDetailsDeleted(CustomerDetailRecord customerDetailRecord) {
        openUserAccountEditor(customerDetailRecord, 5, null);
    }

    @Override
    public void onDetailsShared(CustomerDetailRecord customerDetailRecord) {
        openUserAccountEditor(customerDetailRecord, 6, null);
    }

    @Override
    public void onDetailsViewed(CustomerDetailRecord customerDetailRecord) {
        openUserAccountEditor(customerDetailRecord, 4, null);
    }

    @Override
    public void onCardAdded(CustomerDetailRecord customerDetailRecord, CreditCardEntry addedCard) {
        // Queues the card update in the background; no progress panel is shown.
        UpdateCreditCardJob job = new UpdateCreditCardJob(addedCard);
        BaseApplication.getAppInstance().getJobManager().addJobInBackground(job);
    }

    @Override
    public void onCustomerRefreshed(CustomerDetailRecord updatedCustomer) {
        Log.i(TAG, "Received new user record info");

        // The new record is pushed only into a UserProfileScreenFragment; other screens in the
        // container ignore it.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (fragment instanceof UserProfileScreenFragment) {
            UserProfileScreenFragment customerInfoFragment = (UserProfileScreenFragment) fragment;
            customerInfoFragment.showCustomer(updatedCustomer);
        }
    }

    @Override
    public void onProfileRefreshFailed(Throwable e) {
        // The failure is only logged; no progress is hidden and no message is shown.
        Log.e(TAG, "Failed to get user record info : " + e);
    }

    public final void openUserAccountEditor(CustomerDetailRecord customer, int mode, String cardId) {
        Intent intent = new Intent(this, UserAccountEditActivity.class);
        // cardId is null in every mode except the one used by onDetailsUpdated.
        intent.putExtra("fragmentType", mode);
        intent.putExtra("com.fentazo.auctions.ui.UserRecord", customer);
        intent.putExtra("cardId", cardId);
        startActivity(intent);
    }

    @Override
    public void logoutFromProfile() {
        // logout comes from the base class. With Azure login enabled, no HomeActivity is started
        // afterwards.
        logout();
        if (!DefaultBuildRules.getInstance().isAzureLoginEnabled()) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public boolean isTopLevel() {
        // When launched to return a result, this is never top level, so the Up button goes back
        // (see onOptionsItemSelected).
        return !returnToCaller && super.isTopLevel();
    }

    @Override
    public MenuDrawerOption getSelectedMenuDrawerOption() {
        return MenuDrawerOption.LOGIN;
    }

    public final void trackLoginEvent(String operationDescription) {
        // Every call passes the same first two arguments and no value; only the description
        // varies.
        AnalyticsUtils.getInstance().trackEvent("App", "UserEvent", operationDescription, null);
    }

    //Azure Sign in only callbacks

    @Override
    public void onAuthenticationError(String error) {
        // Authentication errors reuse the buyer-numbers failure dialog.
        onBuyerNumbersFailed(error);
    }

    @Override
    public void onBuyerNumbersFailed(String error) {
        // Only the progress panel is hidden; the content container's visibility is left as it is.
        loginStatusContainer.setVisibility(View.GONE);
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AppTheme_AlertDialog).setTitle(
                R.string.error_title_unknown).setMessage(R.string.azure_login_error).setPositiveButton(
                R.string.btnRetry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface,
                                        int i) {
                        // Retry detaches and reattaches the current sign-in screen, which destroys
                        // and recreates its view so it starts over. If the container is empty, it
                        // goes back instead.
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        AzureSignInScreen fragment = (AzureSignInScreen) fragmentManager.findFragmentById(R.id.fragment);

                        if (fragment != null) {
                            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.detach(fragment);
                            transaction.attach(fragment);
                            transaction.commit();
                        } else {
                            onBackPressed();
                        }
                    }
                })
                .setNegativeButton(R.string.btnCancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancel behaves like a Back press, including hiding progress and clearing
                        // the blur.
                        onBackPressed();
                    }
                })
                .show();
        // The colours can only be set after show(), because getButton returns the buttons only
        // once the dialog has been shown.
        alertDialog.getButton(Dialog.BUTTON_POSITIVE)
                .setTextColor(getResources().getColor(R.color.darker_red));
        alertDialog.getButton(Dialog.BUTTON_NEGATIVE)
                .setTextColor(getResources().getColor(R.color.grey_99));
    }

    @Override
    public void onBuyerNumbersLoaded(BuyerNumbersEntry buyerNumbers, String accessToken, String email) {
        // The buyer numbers, token and email go to the selection screen under keys that fragment
        // must read.
        BuyerSelectFragment fragment = new BuyerSelectFragment();
        Bundle args = new Bundle();
        args.putParcelable("entry", buyerNumbers);
        args.putString("access_token", accessToken);
        args.putString("user_email", email);
        fragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();

        androidx.fragment.app.FragmentTransaction t = fragmentManager.beginTransaction();
        // The replacement is not added to the back stack, so Back does not return to the Azure
        // screen.
        t.replace(R.id.fragment, fragment, null);
        t.commit();
    }

    @Override
    public void onBackPressed() {
        // A fragment tagged "dialogs" is dismissed instead of navigating back.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("dialogs");
        if (dialog != null && dialog instanceof DialogFragment) {
            DialogFragment dialogFragment = (DialogFragment) dialog;
            dialogFragment.dismiss();
        } else {
            super.onBackPressed();
        }

        // Runs after either branch, so every Back clears the progress panel and restores the plain
        // background.
        hideProgress();
        setBlurredBackground(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Navigation is skipped once state is saved, since a fragment transaction at that point
        // would throw. The Home press is consumed in either case.
        if (!getSupportFragmentManager().isStateSaved()) {
            if (isTopLevel()) {
                super.onOptionsItemSelected(item);
            } else {
                onBackPressed();
            }
        }
        return true;
    }

    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
        // Registers stripeCard, which tokenizeBraintreeCard saved, together with the Braintree
        // nonce.
        getUserController().registerCreditCard(stripeCard, paymentMethodNonce.getNonce(), "");
    }

    public final void tokenizeBraintreeCard() {
        // Tokenizes only with a Braintree processor and a card on the pending request; otherwise
        // registration completes at once. Tokenizing runs asynchronously, so the flow continues in
        // onPaymentMethodNonceCreated or onError.
        if ("braintree".equals(getUserController().getProcessorType(this)) && pendingRequest.card != null) {
            stripeCard = pendingRequest.card;
            // Copies the card number, CVC, expiry, holder name and address into the builder.
            // validate(false) turns off Braintree's client-side checks.
            CardBuilder cardbuilder = new CardBuilder().cardNumber(stripeCard.getNumber())
                    .cvv(stripeCard.getCVC())
                    .expirationMonth(stripeCard.getExpMonth().toString())
                    .expirationYear(stripeCard.getExpYear().toString())
                    .cardholderName(stripeCard.getName())
                    .streetAddress(stripeCard.getAddressLine1())
                    .locality(stripeCard.getAddressCity())
                    .extendedAddress(stripeCard.getAddressLine2())
                    .postalCode(stripeCard.getAddressZip())
                    .validate(false);
            com.braintreepayments.api.Card.tokenize(braintreeFragment, cardbuilder);
        } else {
            completeRegistration();
        }
    }

    @Override
    public void register(UserRegistrationRequest request) {
        showProgress(R.string.progress_registering);
        UserController controller = BaseApplication.getAppInstance().getUserController();

        // Copies only selected fields into a fresh request: the title only when non-empty, the
        // addresses only with unified registration, and never a card. As a result, registerUser
        // goes from this path straight to completeRegistration once the account exists.
        UserRegistrationRequest cleanRequest = new UserRegistrationRequest();
        if (!android.text.TextUtils.isEmpty(request.title)) {
            cleanRequest.title = request.title;
        }
        cleanRequest.given_name = request.given_name;
        cleanRequest.family_name = request.family_name;
        cleanRequest.password = request.password;
        cleanRequest.email_address = request.email_address;
        cleanRequest.phone_number = request.phone_number;
        if (DefaultBuildRules.getInstance().useUnifiedRegistration()) {
            cleanRequest.shipping_address = request.shipping_address;
            cleanRequest.billing_address = request.billing_address;
        }
        cleanRequest.opt_in_marketing = request.opt_in_marketing;

        registerUser(controller, cleanRequest);
    }

    public final void registerUser(UserController controller, UserRegistrationRequest request) {
        // Stored first because tokenizeBraintreeCard and the credit-card success handler read it.
        // An already registered user skips account creation and goes straight to the card step.
        pendingRequest = request;
        if (AuthController.getInstance().isRegistered()) {
            tokenizeBraintreeCard();
        } else {
            controller.registerUser(this, request, "");
        }
    }

    public final void completeRegistration() {
        // Hides progress and sets up push the same way a login does.
        hideProgress();
        if (DefaultBuildRules.getInstance().isUsingAnonymousPushNotifications()) {
            FcmManager fcmController = ((BaseApplication) getApplication()).getFcmController();
            fcmController.registerDevice(fcmController.getToken());

        } else {
            if (AuthController.getInstance().isRegistered()) {
                BaseApplication.getAppInstance().getFcmController().initialize();
            }
        }
        // Without unified registration and with a creation message, the back stack is cleared and
        // RegistrationSuccessFragment opens with mode 1. Without unified registration and with no
        // message, the user is treated as logged in. With unified registration, the back stack is
        // cleared, login and registration are tracked, and the same fragment opens with mode 0.
        if (!DefaultBuildRules.getInstance().useUnifiedRegistration()
                && DefaultBuildRules.getInstance().isUsingAccountCreationMessage()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so Back from the success
            // screen cannot return into the registration steps.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // RESULT_OK is set now, so the caller sees success even if the user leaves with Back.
            setResult(Activity.RESULT_OK);
            Fragment fragment = new RegistrationSuccessFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(".mode", 1);
            fragment.setArguments(bundle);
            onReplaceFragment(fragment, false);
        }
        else if (!DefaultBuildRules.getInstance().useUnifiedRegistration()) {
            AnalyticsUtils.getInstance().trackRegistration("email");
            AuthController.getInstance();
            onLoggedIn();
        }
        else
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            setResult(Activity.RESULT_OK);
            trackLoginEvent("LoginViaEmail");
            AnalyticsUtils.getInstance().trackRegistration("email");
            Fragment fragment = new RegistrationSuccessFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(".mode", 0);
            fragment.setArguments(bundle);
            onReplaceFragment(fragment, false);
        }

    }

    /**
     * Does not finish by itself. It queues a user details refresh, and the
     * UserProfileRefreshedEvent handler above is the one that can finish.
     */
    public void onLoggedIn() {
        hideProgress();
        trackLoginEvent("LoginViaEmail");
        getUserController().jobManager.addJobInBackground(new RefreshUserDetailsJob());
    }
}
