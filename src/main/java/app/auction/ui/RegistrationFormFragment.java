/*
 * Builds a registration screen from a data-binding layout, wires listeners to its fields, and
 * turns a register tap into a UserRegistrationRequest passed to the host activity's
 * CustomerActions.register. onCreateView must run before onActivityCreated, which uses the view
 * references the binding assigns, and onAttach supplies the listener used at submit time. Choosing
 * a country is a round trip: onClick records which AddressView owns the tapped country field,
 * launches SelectCountryActivity, and onActivityResult writes the chosen name and code back into
 * that same view.
 */
package app.auction.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import app.adapter.HeaderSpinnerAdapter;

import com.fentazo.auctions.GlobalRegistrationFragment;
import com.fentazo.auctions.RegisterFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.Configurations;
import com.fentazo.auctions.databinding.FragmentGlobalRegistrationBinding;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.UserRegistrationRequest;
import com.fentazo.auctions.ui.SelectCountryActivity;
import com.fentazo.auctions.ui.widget.AddressView;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ValidateUtil;

import java.util.regex.Pattern;

/**
 * Registration form. Validation runs in order: title, first name, last name, phone, email,
 * password, shipping address, checkboxes. The first failure stops submission, and success hands
 * the request to the host's register.
 */
public class RegistrationFormFragment extends GlobalRegistrationFragment implements CompoundButton.OnCheckedChangeListener {

  /**
   * View references assigned from the binding in onCreateView; the spinner, switch, billing view
   * and checkboxes are null-checked before some of their uses.
   */
  public NestedScrollView scrollView;
  public Spinner titleSpinner;
  public TextView termsLabel;
  public TextView ageLabel;
  public EditText firstNameField;
  public EditText lastNameField;
  public EditText emailField;
  public EditText phoneField;
  public EditText passwordField;

  public AddressView shippingAddressView;
  public Switch useShippingAddressSwitch;
  public AddressView billingAddressView;
  public CheckBox firstCheckbox;
  /**
   * Set in onAttach by casting the host activity, so a host that does not implement
   * CustomerActions throws ClassCastException at attach time.
   */
  public CustomerActions listener;
  public Button registerButton;
  /**
   * The AddressView whose country field was tapped last; onActivityResult writes the picked
   * country into it.
   */
  public AddressView countryAddressView;
  public CheckBox secondCheckbox;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final ColorManager colorManager = brandingController.getColorManager();
    final FragmentGlobalRegistrationBinding binding = DataBindingUtil.inflate(inflater,
        R.layout.fragment_global_registration, container, false);
    binding.setColorManager(colorManager);
    this.scrollView = binding.rootScrollView;
    this.titleSpinner = binding.spinnerTitle;
    this.firstNameField = binding.txtFirstName;
    this.lastNameField = binding.txtLastName;
    this.emailField = binding.txtEmail;
    this.phoneField = binding.txtPhoneNumber;
    this.passwordField = binding.txtPassword;
    this.shippingAddressView = binding.regShippingAddressView;
    this.useShippingAddressSwitch = binding.registrationUseShippingAddress;
    this.billingAddressView = binding.regBillingAddressView;
    this.firstCheckbox = binding.checkboxFirst;
    this.termsLabel = binding.labelCheckboxFirst;
    this.secondCheckbox = binding.checkboxSecond;
    this.ageLabel = binding.labelCheckboxSecond;
    this.registerButton = binding.btnRegister;
    getSupportActionBar().setTitle(R.string.send_registration_email_subject);
    return binding.getRoot();
  }

  @Override
  public String getAnalyticsScreenName() {
    // Reports the simple name of FirstStepRegistrationFragment rather than this class, so
    // analytics records this screen under that name.
    return FirstStepRegistrationFragment.class.getSimpleName();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The titles are wrapped in HeaderSpinnerAdapter together with a header string; onClick treats
    // an empty selected title as missing.
    if (titleSpinner != null) {
      String[] titles = getResources().getStringArray(R.array.title_array);
      ArrayAdapter<String> arrayAdapter =
          new ArrayAdapter<String>(getBaseActivity(), android.R.layout.simple_spinner_item,
              titles);
      arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      titleSpinner
          .setAdapter(new HeaderSpinnerAdapter(arrayAdapter, getString(R.string.registration_spinner_title)));
    }

    firstNameField.addTextChangedListener(new GlobalRegistrationFragment.ErrorClearingWatcher(firstNameField));
    firstNameField.requestFocus();

    lastNameField.addTextChangedListener(new GlobalRegistrationFragment.ErrorClearingWatcher(lastNameField));

    emailField.addTextChangedListener(new RegisterFragment.ErrorClearingWatcher(emailField));

    phoneField.addTextChangedListener(new RegisterFragment.ErrorClearingWatcher(phoneField));

    passwordField.addTextChangedListener(new RegisterFragment.ErrorClearingWatcher(passwordField));
    // Resets the font to the default and then masks the typed characters with
    // PasswordTransformationMethod.
    passwordField.setTypeface(Typeface.DEFAULT);
    passwordField.setTransformationMethod(new PasswordTransformationMethod());

    // This fragment is the country click listener for both address views, and the txtCountry
    // branch of onClick handles the taps.
    shippingAddressView.setCountryClickListener(this);

    if (useShippingAddressSwitch != null) {
      useShippingAddressSwitch.setOnCheckedChangeListener(this);
    }
    if (billingAddressView != null) {
      billingAddressView.setCountryClickListener(this);
    }

    if (firstCheckbox != null && secondCheckbox != null) {
      termsLabel.setMovementMethod(LinkMovementMethod.getInstance());
      String checkbox_term = getString(R.string.terms_and_conditions_checkbox);
      String terms_and_conditions = getString(R.string.terms_and_conditions);
      String finalTermsCondition = String.format("%s %s", checkbox_term, terms_and_conditions);
      SpannableStringBuilder builder = new SpannableStringBuilder(finalTermsCondition);

      if (DefaultBuildRules.getInstance().isTermsAvailable()) {
        int start = finalTermsCondition.indexOf(terms_and_conditions);
        int end = finalTermsCondition.length();
        builder.setSpan(new TermsClickableSpan(this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int fontcolor = getResources().getColor(R.color.blue_light);
        builder.setSpan(new ForegroundColorSpan(fontcolor), start, end, 0);
      }
      termsLabel.setText(builder);
      // The minimum age comes from the branding configurations when they exist and from a string
      // resource otherwise, and is then formatted into the age checkbox label.
      String ageRequirement = null;
      Configurations configurations = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager().getConfigurations();
      if (configurations != null) {
        ageRequirement = configurations.getAuctionRegistrationMinAge();
      } else {
        ageRequirement = getResources().getString(R.string.min_age_requirement);
      }
      String binTitle = getResources().getString(R.string.age_checkbox, ageRequirement);

      ageLabel.setText(binTitle);

      if (!DefaultBuildRules.getInstance().hasUserRegistrationAgeConfirmation()) {
        secondCheckbox.setVisibility(View.GONE);
        ageLabel.setVisibility(View.GONE);
      }
    }

    registerButton.setOnClickListener(this);

    scrollView.setOnTouchListener(new ClearErrorOnTouchListener(this));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any result other than OK, such as a cancelled picker, leaves the address view unchanged.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }

    switch (requestCode) {
      // Matches the request code passed to startActivityForResult in onClick. The picker returns
      // the name and code as extras, and countryAddressView must still hold the view that was set
      // when the picker was launched.
      case 159:
        String countryName = data.getStringExtra("key_country_name");
        String countryCode = data.getStringExtra("key_country_code");
        countryAddressView.setCountry(countryName, countryCode);
        break;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    listener = (CustomerActions) activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // inverse state
    final int visibility = isChecked ? View.GONE : View.VISIBLE;
    // A checked switch means billing reuses shipping, so the billing form is hidden, and onClick
    // then uses the shipping entry as billing.
    billingAddressView.setVisibility(visibility);
  }

  @Override
  public void onClick(View view) {
    // Each local stays null until its step passes. A failed step leaves the switch, so later steps
    // never run and no request is sent.
    String title = null;
    String firstName = null;
    String lastName = null;
    String password = null;
    String phone = null;
    String email = null;

    switch (view.getId()) {
      case R.id.btnRegister:
        hideKeyboard();

        // An empty title shows an alert and scrolls to the top only when the title is mandatory.
        // When it is optional, an empty title passes and is left off the request.
        if (titleSpinner != null) {
          title = (String) titleSpinner.getSelectedItem();
          if (TextUtils.isEmpty(title)) {
            if (!DefaultBuildRules.getInstance().isTitleOptionalDuringRegistration()) {
              this.scrollView.scrollTo(0, 0);
              CroutonWrapper.showAlert(getActivity(), R.string.registration_validate_title_error);
              title = null;
            }
          }

          // Repeats the mandatory check so that the alert path above also stops here.
          if (!DefaultBuildRules.getInstance().isTitleOptionalDuringRegistration() && TextUtils.isEmpty(title)) {
            break;
          }
        }

        // An empty return means the field was flagged. Text made only of spaces passes, because
        // only zero length is tested.
        firstName = validateRequiredField(firstNameField, R.string.registration_validate_name_error);
        if (TextUtils.isEmpty(firstName)) {
          break;
        }

        lastName = validateRequiredField(lastNameField, R.string.registration_validate_name_error);
        if (TextUtils.isEmpty(lastName)) {
          break;
        }

        // Phone is checked only when the layout has the field; otherwise phone stays null in the
        // request.
        if (phoneField != null) {
          phone = validateRequiredField(phoneField, R.string.registration_validate_phone_error);
          if (TextUtils.isEmpty(phone)) {
            break;
          }
        }

        final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        final String emailStr = emailField.getText().toString();
        if (TextUtils.isEmpty(emailStr) || !emailPattern.matcher(emailStr).matches()) {
          emailField.setError(getString(R.string.registration_validate_email_error));
          emailField.requestFocus();
          email = null;
        }
        else {
          email = emailStr;
        }
        if (TextUtils.isEmpty(email)) {
          break;
        }

        String passwordStr = passwordField.getText().toString();
        // The password must be non-empty, and must have at least 6 characters only when the build
        // rules turn on length checks. For example, "abc12" fails with the check on and passes
        // with it off.
        final boolean isPasswordValid = !passwordStr.isEmpty() && (!DefaultBuildRules.getInstance().isValidatingPasswordLength() || passwordStr.length() >= 6);
        if (!isPasswordValid) {
          passwordField.setError(getString(R.string.registration_validate_password_error));
          passwordField.requestFocus();
          password = null;
        }
        else {
          password = passwordStr;
        }
        if (TextUtils.isEmpty(password)) {
          break;
        }

        // Using return here has the same effect as break, because nothing follows the switch.
        if (!shippingAddressView.validateFields()) {
          // shipping address is incorrect
          return;
        }

        // With the switch checked, billing is the same AddressEntry object as shipping, not a
        // separate one.
        final AddressEntry shipping = shippingAddressView.getAddressEntry();
        final AddressEntry billing;
        if (useShippingAddressSwitch.isChecked()) {
          billing = shipping;
        }
        else {
          billing = billingAddressView.getAddressEntry();
        }

        // A non-zero result is used directly as the dialog's message resource id; only zero lets
        // submission go on.
        int checkboxError = ValidateUtil.validateCheckboxes(firstCheckbox, secondCheckbox);
        if (checkboxError != 0) {
          new AlertDialog.Builder(getActivity())
              .setTitle(R.string.error_title_unknown)
              .setMessage(checkboxError)
              .setNeutralButton(R.string.btnOK, null)
              .show();

          // exit from onClick(...)
          return;
        }

        hideKeyboard();

        UserRegistrationRequest request = new UserRegistrationRequest();
        // Title is set only when it is non-empty, leaving the request's default otherwise;
        // opt_in_marketing is always sent as null.
        if (!TextUtils.isEmpty(title)) {
          request.title = title;
        }
        request.given_name = firstName;
        request.family_name = lastName;
        request.password = password;
        request.email_address = email;
        request.phone_number = phone;
        request.shipping_address = shipping;
        request.billing_address = billing;
        request.opt_in_marketing = null;

        // The only point where a finished request leaves this fragment, through the listener set
        // in onAttach.
        listener.register(request);
        break;
      case R.id.txtCountry:
        // Walks up the parent chain from the tapped country field to the nearest AddressView. If
        // none is found, countryAddressView becomes null.
        AddressView foundAddressView = null;
        View vg = view;
        while (vg.getParent() != null) {
          vg = (ViewGroup) vg.getParent();
          if (vg instanceof AddressView) {
            foundAddressView = (AddressView) vg;
            break;
          }
        }
        countryAddressView = foundAddressView;
        startActivityForResult(new Intent(getActivity(), SelectCountryActivity.class), 159);
        break;
    }
  }

  @Nullable
  public String validateRequiredField(EditText fld, @StringRes int errorStringRes) {
    final String fldStr = fld.getText().toString();
    if (TextUtils.isEmpty(fldStr)) {
      fld.setError(getString(errorStringRes));
      fld.requestFocus();
      return null;
    }
    return fldStr;
  }

}
