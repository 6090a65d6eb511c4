/*
 * Email-and-password sign-in screen. onCreateView inflates one of two data-bound layouts,
 * depending on whether unified registration is on, and hands the color and icon managers to the
 * binding. It also caches the email and password fields. onActivityCreated then wires clicks and
 * applies branding to the background, the forgot-password link and the optional e-mail
 * registration button. onAttach requires the host activity to implement CustomerActions, which
 * login() uses to pass on the typed credentials, and onDetach drops that reference. Clicks lead to
 * login, to sign-up (a web page, a registration fragment or an e-mail) or to password reset (a web
 * page or ResetPasswordFragment).
 */
package com.fentazo.auctions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.util.BindingInflater;

import app.util.StringUtil;

import app.auction.ui.CustomerActions;
import app.auction.ui.SignInEditorActionListener;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.automation.IconManager;
import com.fentazo.auctions.databinding.FragmentSigninBinding;
import com.fentazo.auctions.databinding.FragmentSigninV2Binding;
import com.fentazo.auctions.ui.WebViewActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.EmailUtil;

public class SignInFragmentDefaultImpl extends SignInFragment {
    /**
     * Returned by getAnalyticsScreenName as the analytics name of this screen.
     */
    public final static String SCREEN_NAME = "LoginViaEmailScreen";

    /**
     * Host activity, cast in onAttach and cleared in onDetach; login() calls through it, so it is
     * only usable while the fragment is attached.
     */
    private CustomerActions mAuthCallback;

    /**
     * Both fields are looked up in onCreateView, so they are set only once the view exists;
     * checkEmailHint and signUp read textEmail, and login and the editor listener use
     * textPassword.
     */
    private EditText textEmail;
    private EditText textPassword;

    /**
     * Changes the hint only when branding supplies a login title; with no title, the layout's own
     * hint stays.
     */
    private void checkEmailHint() {
        final ConfigurationManager manager = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager();
        if (manager.hasTitleForLogin()) {
            String titleForLogin = manager.getTitleForLogin();
            // The comparison is exact and case-sensitive: only "Email" maps to the localized
            // signin_email_hint resource, and any other title, such as "Username", is shown
            // verbatim.
            if (titleForLogin.equals("Email")) {
                textEmail.setHint(R.string.signin_email_hint);
            } else {
                textEmail.setHint(manager.getTitleForLogin());
            }
        }
    }

    private void preparePasswordField() {
        // The listener is given this fragment so the keyboard action on the password field is
        // handled against it.
        textPassword.setOnEditorActionListener(new SignInEditorActionListener(this));
    }

    /**
     * Both the container and the color manager are null-checked; if either is missing, the layout
     * keeps its own background.
     */
    private void setupBackgroundColor() {
        final LinearLayout loginScreenContainer = (LinearLayout) findViewById(R.id.loginScreenContainer);

        final ColorManager manager = StringUtil.getColorManager();

        if (loginScreenContainer != null && manager != null) {
            loginScreenContainer.setBackgroundColor(manager.getLoginBackgroundColor());
        }
    }

    /**
     * When underlining is on, the button's current text is wrapped in a SpannableString with one
     * UnderlineSpan from 0 to its length, covering every character. The click listener is set in
     * either case, so taps reach onClick's forgot-password branch.
     */
    private void setupForgotPasswordBtn(){
        final TextView btFPassword = (TextView)findViewById(R.id.btnForgotPassword);
        if(DefaultBuildRules.getInstance().isForgotPasswordUnderLined()){
            SpannableString content = new SpannableString(btFPassword.getText().toString());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            btFPassword.setText(content);
        }
        btFPassword.setOnClickListener(this);
    }

    @Override
    public String getAnalyticsScreenName() {
        return SCREEN_NAME;
    }

    /**
     * Reads the email from the fragment's view and the password from the cached field, then passes
     * both to the host's updateEmailAndPhone unchanged, with no trimming or empty check here.
     */
    public void login() {
        final String email = ((TextView) getView().findViewById(R.id.txtEmail)).getText().toString();
        final String password = textPassword.getText().toString();
        mAuthCallback.updateEmailAndPhone(email, password);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so these views already exist; both buttons
        // route to onClick.
        findViewById(R.id.btnRegister).setOnClickListener(this);
        findViewById(R.id.btnLogin).setOnClickListener(this);

        // registration goes by e-mail: show the alternative register button
        if(DefaultBuildRules.getInstance().getEmailToRegisterUser() != null){
            final ImageView btnRegister = (ImageView) findViewById(R.id.btnImage);
            final View lblCreateAccount = findViewById(R.id.lblCreateAccount);
            final TextView lblRegister = (TextView) findViewById(R.id.lblRegister);
            // The register image, the create-account label and the 13sp register label are changed
            // only when btnImage exists in the inflated layout.
            if(btnRegister != null){

                // MULTIPLY tints the drawable by multiplying its pixels with the grey_55 color.
                btnRegister.getDrawable().setColorFilter(getResources().getColor(R.color.grey_55),
                        PorterDuff.Mode.MULTIPLY);

                btnRegister.setVisibility(View.VISIBLE);
                lblCreateAccount.setVisibility(View.VISIBLE);
                lblRegister.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
        }

        // Branding and the password editor listener are applied after the click wiring; each step
        // only reads views of the already created layout.
        setupBackgroundColor();
        setupForgotPasswordBtn();
        preparePasswordField();
    }

    @Override
    public void onAttach(Activity activity) {
        // Casting here makes a host without CustomerActions fail at attach time, with a message
        // naming the activity class, rather than later at login.
        super.onAttach(activity);

        try {
            mAuthCallback = (CustomerActions) activity;
        } catch (ClassCastException e) {
            throw new RuntimeException(activity.getClass().getSimpleName() +
                    " must implement " + CustomerActions.class.getSimpleName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegister: {

                // TextUtils.isEmpty is true for null or "", so only a configured create-account
                // URL opens WebViewActivity as a non-top-level page; otherwise in-app signUp runs.
                if(!TextUtils.isEmpty(DefaultBuildRules.getInstance().getCreateAccountUrl())){
                    Intent i = new Intent(getActivity(), WebViewActivity.class);
                    i.putExtra(WebViewActivity.ARG_PAGE,
                            DefaultBuildRules.getInstance().getCreateAccountUrl());
                    i.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
                    startActivity(i);
                } else {
                    signUp();
                }

                break;
            }
            case R.id.btnLogin: {
                login();
                break;
            }
            case R.id.btnForgotPassword: {

                // Same rule for reset: a non-empty URL opens in WebViewActivity, otherwise
                // ResetPasswordFragment replaces this one with the same flag as signUp's
                // fragments.
                if(!TextUtils.isEmpty(DefaultBuildRules.getInstance().getResetPasswordUrl())){
                    Intent i = new Intent(getActivity(), WebViewActivity.class);
                    i.putExtra(WebViewActivity.ARG_PAGE,
                            DefaultBuildRules.getInstance().getResetPasswordUrl());
                    i.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
                    startActivity(i);
                } else {
                    replaceFragment(new ResetPasswordFragment(), true);
                }

                break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The toolbar title is set whenever the options menu is created for this fragment.
        getToolbar().setTitle(R.string.screen_signin_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ColorManager colorManager = StringUtil.getColorManager();
        final IconManager iconManager = BaseApplication.getAppInstance().getBrandingController().getIconManager();
        View fmView;

        // Unified registration selects the v2 layout; both bindings get the same color and icon
        // managers, so layout expressions can style views from branding.
        if(DefaultBuildRules.getInstance().useUnifiedRegistration()) {
            final FragmentSigninV2Binding binding = (FragmentSigninV2Binding) BindingInflater.inflate(inflater,
                    R.layout.fragment_signin_v2, container, false);
            binding.setColorManager(colorManager);
            binding.setIconManager(iconManager);
            fmView = binding.getRoot();
        } else {
            final FragmentSigninBinding binding = (FragmentSigninBinding) BindingInflater.inflate(inflater,
                    R.layout.fragment_signin, container, false);
            binding.setColorManager(colorManager);
            binding.setIconManager(iconManager);
            fmView = binding.getRoot();
        }

        // checkEmailHint needs textEmail, so it must come after this lookup.
        textEmail = (EditText) fmView.findViewById(R.id.txtEmail);
        checkEmailHint();

        textPassword = (EditText) fmView.findViewById(R.id.txtPassword);
        return fmView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the reference to the activity once the fragment is detached.
        mAuthCallback = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Chooses the registration route. With unified registration, RegistrationFirstStepFragment is
     * used when adding a credit card is enabled, otherwise GlobalRegistrationFragment. Without it,
     * RegisterFragment prefilled with the typed email is used when no registration address is
     * configured. Otherwise an e-mail to that address is composed with the registration subject
     * and text.
     */
    public void signUp(){
        final String email = textEmail.getText().toString();
        String alternativeEmail = DefaultBuildRules.getInstance().getEmailToRegisterUser();
        BaseFragment newFragment = null;
        final boolean useUnifiedRegistration = DefaultBuildRules.getInstance().useUnifiedRegistration();
        if (useUnifiedRegistration) {
            if (DefaultBuildRules.getInstance().isAddingCreditCardEnabled()) {
                newFragment = RegistrationFirstStepFragment.create();
            } else {
                newFragment = GlobalRegistrationFragment.create();
            }
        } else if(alternativeEmail == null){
            newFragment = RegisterFragment.createInstance(email, null, null, null);
        } else {
            EmailUtil.sendEmail(getActivity(),
                    alternativeEmail,
                    getString(R.string.send_registration_email_subject),
                    "",
                    getString(R.string.send_registration_email));
        }

        // The e-mail route leaves newFragment null, so only the fragment routes end in a
        // replacement that passes true to replaceFragment.
        if(newFragment != null) {
            replaceFragment(newFragment, true);
        }
    }
}
