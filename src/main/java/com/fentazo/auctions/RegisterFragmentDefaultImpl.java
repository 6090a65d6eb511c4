/*
 * Drives the registration form: onCreate reads optional prefill values from the fragment
 * arguments, onCreateView inflates the data-bound layout, fills it and wires listeners, and
 * onActivityCreated sets the title and builds the terms checkbox message. The register button and
 * the password field's editor action both call register. register checks fields in screen order
 * and stops at the first failure, then checks the terms and age checkboxes before handing a
 * UserRegistrationRequest to the host activity. The host must implement CustomerActions, because
 * onAttach casts it.
 */
package com.fentazo.auctions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;

import app.auction.ui.CustomerActions;
import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.IconManager;
import com.fentazo.auctions.databinding.FragmentRegisterBinding;
import com.fentazo.auctions.svc.node.UserRegistrationRequest;
import com.fentazo.auctions.ui.WebViewActivity;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.MenuDrawerActivity;

import java.util.regex.Pattern;

public class RegisterFragmentDefaultImpl extends RegisterFragment implements TextView.OnEditorActionListener {

    /**
     * Set in prepareCheckboxes from R.id.terms; it stays null when the layout lacks that view, and
     * getCheckBoxesResult then skips the terms check.
     */
    public CheckBox checkboxTerms;
    /**
     * Read only by getCheckBoxesResult, which skips the age check while this is null.
     */
    public CheckBox checkboxAge;
    /**
     * Host activity, cast in onAttach; doRegistration sends the finished request through it.
     */
    public CustomerActions authListener;
    /**
     * Prefill values from the arguments; each stays null when its key is absent, and the matching
     * field then keeps its layout text.
     */
    private String mPrefilledFirstName;
    private String mPrefilledLastName;
    private String mPrefilledPhoneNum;
    private String mPrefilledEmail;
    /**
     * Looked up in onCreateView and read by register to build the marketing opt-in value.
     */
    private AppCompatCheckBox mMarketingOptInCheckBox;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.activity_title_register);
        // Runs here rather than in onCreate because it looks up views of the layout inflated in
        // onCreateView.
        prepareCheckboxes();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement CustomerActions.
        this.authListener = (CustomerActions) activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnRegister) {
            register();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mPrefilledEmail = args.getString(RegisterFragment.ARG_PREFILL_EMAIL);
            mPrefilledFirstName = args.getString(RegisterFragment.ARG_PREFILL_FIRST_NAME);
            mPrefilledLastName = args.getString(RegisterFragment.ARG_PREFILL_LAST_NAME);
            mPrefilledPhoneNum = args.getString(RegisterFragment.ARG_PREFILL_PHONENUM);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // A brand check in DefaultBuildRules picks the toolbar and the full title; other builds
        // put the short register label on the support action bar.
        if (DefaultBuildRules.getInstance().isPhillipsBrand()) {
            getToolbar().setTitle(R.string.activity_title_register);
        } else {
            //noinspection ConstantConditions
            getSupportActionBar().setTitle(R.string.register_short);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        ColorManager colorManager = brandingController.getColorManager();
        IconManager iconManager = brandingController.getIconManager();

        // The color and icon managers are bound into the layout so its binding expressions can
        // style the views.
        FragmentRegisterBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_register, container, false);
        binding.setColorManager(colorManager);
        binding.setIconManager(iconManager);

        final View rootView = binding.getRoot();
        setupBackgroundColor(rootView);

        TextView firstNameView = rootView.findViewById(R.id.txtFirstName);
        firstNameView.addTextChangedListener(new ErrorClearingWatcher(firstNameView));
        firstNameView.requestFocus();
        // The prefill is set after the watcher is attached, so setting the text also passes
        // through that watcher.
        if (mPrefilledFirstName != null) {
            firstNameView.setText(mPrefilledFirstName);
        }

        TextView lastNameView = rootView.findViewById(R.id.txtLastName);
        if (mPrefilledLastName != null) {
            lastNameView.setText(mPrefilledLastName);
        }

        TextView phoneNumView = rootView.findViewById(R.id.txtPhoneNumber);
        if (mPrefilledPhoneNum != null) {
            phoneNumView.setText(mPrefilledPhoneNum);
        }

        TextView emailView = rootView.findViewById(R.id.txtEmail);
        emailView.addTextChangedListener(new ErrorClearingWatcher(emailView));
        if (mPrefilledEmail != null) {
            emailView.setText(mPrefilledEmail);
        }

        TextView txtPassword = rootView.findViewById(R.id.txtPassword);
        txtPassword.addTextChangedListener(new ErrorClearingWatcher(txtPassword));
        // The keyboard shows a done action labelled with the short register text and a custom
        // action id; onEditorAction accepts either id.
        txtPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        txtPassword.setImeActionLabel(getString(R.string.register_short), getResources().getInteger(R.integer.action_register));
        txtPassword.setOnEditorActionListener(this);

        mMarketingOptInCheckBox = rootView.findViewById(R.id.cb_email_opt_in);


        // The terms link text is optional in the layout, and initTerms runs only when it exists.
        TextView tv_terms = rootView.findViewById(R.id.tv_terms);
        if (tv_terms != null) {
            initTerms(tv_terms);
        }

        View registerButton = rootView.findViewById(R.id.btnRegister);
        registerButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the action; any other action falls through to default handling.
        if (actionId == getResources().getInteger(R.integer.action_register) ||
                actionId == EditorInfo.IME_ACTION_DONE) {
            register();
            return true;
        }
        return false;
    }

    @Override
    public void register() {

        hideKeyboard();

        EditText titleEditText = null;
        String title = null;
        // Checks return at the first failure, so only one field is flagged at a time. The title
        // spinner is optional; when present, an empty selection only moves focus to it and shows
        // no error text.
        Spinner titleSpinner = (Spinner) getView().findViewById(R.id.spinnerTitle);
        if (titleSpinner != null) {
            title = (String) titleSpinner.getSelectedItem();
            if (TextUtils.isEmpty(title)) {
                titleSpinner.requestFocus();
                return;
            }
        }

        titleEditText = getView().findViewById(R.id.txtFirstName);
        String firstName = titleEditText.getText().toString();
        // TextUtils.isEmpty only tests length, so a name of only spaces passes.
        if (TextUtils.isEmpty(firstName)) {
            titleEditText.setError(getString(R.string.registration_validate_name_error));
            titleEditText.requestFocus();
            return;
        }

        titleEditText = (EditText) getView().findViewById(R.id.txtLastName);
        String lastName = titleEditText.getText().toString();
        if (TextUtils.isEmpty(lastName)) {
            titleEditText.setError(getString(R.string.registration_validate_name_error));
            titleEditText.requestFocus();
            return;
        }

        // Phone is optional: a missing field and empty text both leave it null in the request.
        String phone = null;
        titleEditText = getView().findViewById(R.id.txtPhoneNumber);
        if (titleEditText != null) {
            phone = titleEditText.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                phone = null;
            }
        }

        String email;
        final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        titleEditText = (EditText) getView().findViewById(R.id.txtEmail);
        email = titleEditText.getText().toString();
        if (TextUtils.isEmpty(email) || !emailPattern.matcher(email).matches()) {
            titleEditText.setError(getString(R.string.registration_validate_email_error));
            titleEditText.requestFocus();
            return;
        }

        titleEditText = (EditText) getView().findViewById(R.id.txtPassword);
        String password = titleEditText.getText().toString();

        // A build flag decides whether length is enforced; when it is, 5 characters fail and 6
        // pass. No other password rule applies, so with the flag off an empty password is
        // accepted.
        if (password.length() < 6 && DefaultBuildRules.getInstance().isValidatingPasswordLength()) {
            titleEditText.setError(
                    getString(R.string.registration_validate_password_error));
            titleEditText.requestFocus();
            return;
        }


        // Checkbox problems are shown in a dialog rather than inline, and nothing is sent until
        // they are resolved.
        final int resId = getCheckBoxesResult();
        if (resId != 0) {
            showCheckboxesDialog(resId);
        } else {
            hideKeyboard();

            // A checked box gives true; an unchecked one gives null rather than false.
            final Boolean marketingOptIn = mMarketingOptInCheckBox.isChecked() ? true : null;
            doRegistration(title, firstName, lastName, phone, email, password, marketingOptIn);
        }
    }

    /**
     * Returns 0 when every required checkbox is satisfied, otherwise the message resource for the
     * unmet one. A layout without the terms and age checkboxes always returns 0.
     */
    public int getCheckBoxesResult() {
        final boolean needToCheckAge = DefaultBuildRules.getInstance().hasUserRegistrationAgeConfirmation();

        int resId = 0;

        // Terms come first: when both boxes are unchecked only the terms message is returned. The
        // age check also needs the build flag to be on.
        if (checkboxTerms != null && !checkboxTerms.isChecked()) {
            resId = R.string.registration_confirm_terms_and_services;
        } else if (needToCheckAge && checkboxAge != null && !checkboxAge.isChecked()) {
            resId = R.string.registration_confirm_age;
        }
        return resId;
    }

    /**
     * Makes two parts of the view's existing text clickable. It expects the text to be the terms
     * prefix, one separator character and the terms string, and to end with the privacy string.
     * For example, a prefix of 10 characters and terms of 5 give a terms span over 11 to 16; a
     * total length of 40 with privacy text of 7 gives a privacy span over 33 to 40.
     */
    public void initTerms(final TextView tv) {
        final String tvText = tv.getText().toString();
        final String termsPrefixString = getString(R.string.terms_prefix_string);
        final String termsString = getString(R.string.terms_string);
        final String privacyString = getString(R.string.privacy_String);
        final Spannable terms = new SpannableString(tvText);
        final PrivacySpan privacySpan = new PrivacySpan(this);
        final TermsSpan termsSpan = new TermsSpan(this);
        final int termsStart = termsPrefixString.length() + 1;
        final int termsEnd = termsPrefixString.length() + 1 + termsString.length();
        final int privacyStart = terms.length() - privacyString.length();
        final int privacyEnd = terms.length();
        // LinkMovementMethod lets taps reach the clickable spans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Empty text is left as it is, with no spans.
        if (!TextUtils.isEmpty(tvText)) {
            terms.setSpan(termsSpan, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            terms.setSpan(privacySpan, privacyStart, privacyEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(terms);
        }
    }

    /**
     * Copies the checked values into a UserRegistrationRequest and passes it to the host. The
     * email arrives as userName. The title is set only when it is non-empty; otherwise that field
     * keeps its default.
     */
    private void doRegistration(final @Nullable String title, final String firstName,
                                final String lastName, final @Nullable String phone,
                                final String userName, final String password,
                                final @Nullable Boolean marketingOptIn) {

        final UserRegistrationRequest request = new UserRegistrationRequest();

        if (TextUtils.isEmpty(title) == false) {
            request.title = title;
        }
        request.given_name = firstName;
        request.family_name = lastName;
        request.password = password;
        request.email_address = userName;
        request.phone_number = phone;
        request.opt_in_marketing = marketingOptIn;

        authListener.register(request);
    }

    /**
     * Builds the checkbox text, a space and the terms text. When terms are available, the terms
     * part becomes a light-blue link without underline that opens the terms page. For example,
     * checkbox text of 12 characters starts the link at 13 and ends it at 13 plus the terms
     * length.
     */
    private SpannableStringBuilder getTermsMessage() {
        String checkbox = getString(R.string.terms_and_conditions_checkbox);
        String termsAndConditions = getString(R.string.terms_and_conditions);
        SpannableStringBuilder result =
                new SpannableStringBuilder(String.format("%s %s", checkbox, termsAndConditions));
        if (DefaultBuildRules.getInstance().isTermsAvailable()) {
            int termsStart = checkbox.length() + 1; // include whitespace character
            int termsEnd = termsStart + termsAndConditions.length();
            PlainLinkSpan span = new PlainLinkSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the terms page in WebViewActivity as a screen that is not top level,
                    // with the login drawer option selected.
                    Intent startIntent = new Intent(getActivity(), WebViewActivity.class);
                    startIntent.putExtra(WebViewActivity.ARG_PAGE, "terms-and-conditions-root");
                    startIntent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
                    startIntent.putExtra(
                            WebViewActivity.ARG_MENU_DRAWER_OPTION,
                            MenuDrawerActivity.MenuDrawerOption.LOGIN.getValue());
                    startActivity(startIntent);
                }
            };
            result.setSpan(span, termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_light)),
                    termsStart, termsEnd, 0);
        }

        return result;
    }

    /**
     * Only the terms checkbox is looked up here; without it the message setup is skipped. When it
     * exists, the layout is expected to contain terms_message as well.
     */
    private void prepareCheckboxes() {
        checkboxTerms = (CheckBox) findViewById(R.id.terms);
        if (checkboxTerms == null) {
            return;
        }
        TextView termsMessageView = (TextView) findViewById(R.id.terms_message);
        termsMessageView.setMovementMethod(LinkMovementMethod.getInstance());
        termsMessageView.setText(getTermsMessage());
    }

    /**
     * Uses the ColorManager from StringUtil rather than the branding controller's. Nothing changes
     * when either that manager or the container is missing.
     */
    private void setupBackgroundColor(View rootView) {
        LinearLayout backgroundView = (LinearLayout) rootView.findViewById(R.id.screenContainer);
        ColorManager colorManager = StringUtil.getColorManagerInstance();
        if (colorManager != null && backgroundView != null) {
            backgroundView.setBackgroundColor(colorManager.getLoginBackgroundColor());
        }
    }

    /**
     * The single OK button has no listener, so tapping it only closes the dialog and the form
     * keeps its values.
     */
    public void showCheckboxesDialog(@StringRes int resId) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.error_title_unknown)
                .setMessage(resId)
                .setNeutralButton(R.string.btnOK, null)
                .show();
    }

    /**
     * Static, so it needs no fragment. Overriding without calling super skips ClickableSpan's
     * default link color and underline, so the text keeps its own color.
     */
    public static abstract class PlainLinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * An inner class because it reads the fragment's resources; it draws links in grey with an
     * underline.
     */
    public abstract class GreyLinkSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.grey_66));
            ds.setUnderlineText(true);
        }
    }
}
