/*
 * Collects the first step of bidder registration: it inflates a data-bound layout tinted by the
 * branding colour manager, looks up its input fields and click targets once the activity exists,
 * and on Next checks the input in a fixed order before passing email, password and a
 * customer-details request to the host activity. The host must implement
 * BidderRegistrationCallbacks, which onAttach enforces before any click can reach onClick. The
 * terms link opens a separate web page activity instead of validating anything.
 */
package app.auction.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fentazo.auctions.RegistrationFirstStepFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.FragmentRegistrationFirstStepBinding;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.fentazo.auctions.ui.WebViewActivity;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.MenuDrawerActivity;
import com.fentazo.auctions.util.ValidateUtil;

public class FirstStepRegistrationFragment extends RegistrationFirstStepFragment {

    /**
     * These field references stay null until onActivityCreated looks them up, so onClick depends
     * on that lookup having run first.
     */
    public EditText emailField;
    public EditText lastNameField;
    public EditText firstNameField;
    public EditText passwordField;
    public EditText confirmPasswordField;
    public EditText phoneField;
    public CheckBox termsCheckBox;
    /**
     * Set in onAttach from the host activity; it receives the validated details.
     */
    public BidderRegistrationCallbacks callbacks;

    @Override
    public String getAnalyticsScreenName() {
        // Analytics reports this screen under the simple class name,
        // "FirstStepRegistrationFragment".
        return FirstStepRegistrationFragment.class.getSimpleName();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each click target is null-checked because the layout may omit it; the fragment itself is
        // the listener, and onClick tells the two apart by view id.
        View view = findViewById(R.id.regTermsRead);
        if (view != null) {
            view.setOnClickListener(this);
        }
        view = findViewById(R.id.regBtnNext);
        if (view != null) {
            view.setOnClickListener(this);
        }

        // Of these, only termsCheckBox and lastNameField are null-checked later; the rest are read
        // directly in onClick.
        termsCheckBox = (CheckBox) findViewById(R.id.regCheckboxTerms);
        lastNameField = (EditText) findViewById(R.id.regLastName);
        passwordField = (EditText) findViewById(R.id.regPassword);
        confirmPasswordField = (EditText) findViewById(R.id.regConfirmPassword);
        phoneField = (EditText) findViewById(R.id.regPhone);
        emailField = (EditText) findViewById(R.id.regEmail);
        firstNameField = (EditText) findViewById(R.id.regFirstName);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checking here makes a host that lacks the callbacks fail as soon as it attaches, rather
        // than on the first tap of Next.
        if (activity instanceof BidderRegistrationCallbacks) {
            this.callbacks = (BidderRegistrationCallbacks) activity;
        } else {
            throw new UnsupportedOperationException(
                    "Activity must implement BidderRegistrationFragment.Callbacks");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.regBtnNext: {
                // Stays false unless every check below passes. The chain stops at the first
                // failure, so only one error shows per tap: with both email and password empty,
                // only the email error appears.
                boolean validationOK = false;

                if (!ValidateUtil.validateTextFieldNonEmpty(emailField)) {
                    ValidateUtil.setError((Activity) getContext(), emailField,
                            getString(R.string.bidder_registration_email_required));
                } else if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString())
                        .matches()) {
                    // The format check runs only on a non-empty email and uses Android's
                    // Patterns.EMAIL_ADDRESS; for example, "name@" fails and gets the
                    // correct-email message.
                    ValidateUtil.setError((Activity) getContext(), emailField,
                            getString(R.string.bidder_registration_correct_email_required));
                } else if (!ValidateUtil.validateTextFieldNonEmpty((passwordField))) {
                    ValidateUtil.setError((Activity) getContext(), passwordField,
                            getString(R.string.bidder_registration_password_required));
                } else if (!ValidateUtil.validateTextFieldNonEmpty(firstNameField)) {
                    ValidateUtil.setError((Activity) getContext(), firstNameField,
                            getString(R.string.bidder_registration_first_name_required));
                } else if (!ValidateUtil.validateTextFieldNonEmpty(lastNameField)) {
                    ValidateUtil.setError((Activity) getContext(), lastNameField,
                            getString(R.string.bidder_registration_last_name_required));
                } else if (!ValidateUtil.validateTextFieldNonEmpty((phoneField))) {
                    ValidateUtil.setError((Activity) getContext(), phoneField,
                            getString(R.string.bidder_registration_phone_required));
                } else if (termsCheckBox != null && termsCheckBox.getVisibility() == View.VISIBLE
                        && !termsCheckBox
                        .isChecked()) {
                    showToast(R.string.bidder_registration_should_accept_terms);
                } else if (DefaultBuildRules.getInstance()
                        .hasRegistrationPasswordConfirmation()
                        && !passwordField.getText().toString().equals(confirmPasswordField
                        .getText().toString())) {
                    ValidateUtil.setError((Activity) getContext(), confirmPasswordField,
                            getString(R.string.bidder_registration_password_confirm_must_be_thesame));

                } else {
                    validationOK = true;
                }

                if (validationOK) {
                    // The name and phone go into the request, while email and password are passed
                    // as separate arguments to the callback.
                    final UpdateCustomerRequest updateCustomerRequest =
                            new UpdateCustomerRequest();
                    if (lastNameField != null) {
                        updateCustomerRequest.company_name = lastNameField.getText().toString();
                    }
                    updateCustomerRequest.phone_number = phoneField.getText().toString();
                    updateCustomerRequest.given_name = firstNameField.getText().toString();
                    updateCustomerRequest.family_name = lastNameField.getText().toString();

                    callbacks.onRegistrationDetails(emailField.getText().toString(),
                            passwordField.getText().toString(), updateCustomerRequest);

                    // The keyboard is hidden only after the details have been handed to the host.
                    hideKeyboard();
                }
            }
            break;

            case R.id.regTermsRead: {
                // Opens the terms page as a non-top-level web view, with the LOGIN menu drawer
                // option passed along as its value.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra(WebViewActivity.ARG_PAGE, "terms-and-conditions-root");
                intent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
                intent.putExtra(WebViewActivity.ARG_MENU_DRAWER_OPTION,
                        MenuDrawerActivity.MenuDrawerOption.LOGIN.getValue());
                startActivity(intent);
            }
            break;

            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout takes its colours from the inherited branding controller through the
        // data-binding variable set below.
        ColorManager colorManager = brandingController.getColorManager();
        // attachToParent is false because the fragment system adds the returned root to the
        // container itself.
        FragmentRegistrationFirstStepBinding binding = (FragmentRegistrationFirstStepBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
                R.layout.fragment_registration_first_step, container, false);
        binding.setColorManager(colorManager);
        return binding.getRoot();
    }
}
