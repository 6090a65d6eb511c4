/*
 * Collects a bidder's name, title, phone and address, checks them, and passes them to the host
 * activity through its callbacks. It applies a 000-000-0000 phone mask through a text watcher, but
 * only while the address view uses a state spinner and local pickup is off. That watcher is
 * re-attached whenever the country changes. onCreateView pre-fills the form from the profile
 * passed in the arguments and sets up the optional consent checkboxes. For pickup-only builds it
 * queues an auction fetch, and the EventBus handlers then reveal the shipping section once the
 * response or error event arrives, which is why the fragment registers on the bus only between
 * onStart and onStop.
 */
package app.auction.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.adapter.HeaderSpinnerAdapter;
import app.auction.fcm.AuctionRequestTracker;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.automation.Configurations;
import com.fentazo.auctions.databinding.FragmentBidderRegistrationBinding;
import com.fentazo.auctions.event.AuctionRequestErrorEvent;
import com.fentazo.auctions.event.AuctionResponseEvent;
import com.fentazo.auctions.svc.job.auction.GetAuctionJob;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.AuctionRegistrationRequest;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.fentazo.auctions.ui.SelectCountryActivity;
import com.fentazo.auctions.ui.widget.AddressView;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.SpinnerTitleLanguageUtil;
import com.fentazo.auctions.util.TextViewUtils;
import com.fentazo.auctions.util.ValidateUtil;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles clicks from two views: the Next button, which is wired in onCreateView, and the country
 * field inside the address view, which is registered through setCountryClickListener.
 */
public class BidderRegistrationFragmentDefaultImpl extends BidderRegistrationFragment implements View.OnClickListener {

    public EditText firstNameField;
    public EditText lastNameField;
    public EditText companyNameField;
    public EditText phoneField;
    public AddressView addressView;
    public Spinner titleSpinner;
    public EditText postalCodeField;
    public TextView pickupAddressView;
    public TextView shippingHeaderView;
    public LinearLayout pickupLayout;
    public LinearLayout shippingAddressLayout;
    public LinearLayout pickupOnlyLayout;

    public CheckBox ageCheckBox;
    public CheckBox termsCheckBox;

    public TextView termsMessageView;

    /**
     * Read from the fragment arguments and used only to pre-fill the form. It may be null when no
     * arguments or no profile are supplied.
     */
    public CustomerDetailRecord customerRecord;
    public AuctionSummaryEntry auctionSummary;
    public Callbacks callbacks2;
    /**
     * Both defaults start from the build rules and are replaced by the country picked in
     * SelectCountryActivity. They are also used to fill in the country of a submitted address that
     * has none.
     */
    public String defaultCountryCode = DefaultBuildRules.getInstance().getDefaultCountryCode();
    public String defaultCountryName = DefaultBuildRules.getInstance().getDefaultCountry();

    public Switch pickupSwitch;

    /**
     * Holds the last character of the phone text as it was before the current edit. onTextChanged
     * uses it to avoid re-adding a dash that the user has just deleted.
     */
    public String lastTypedChar = "";
    /**
     * Passed unchanged as the third argument of onRegistrationSubmitted.
     */
    public String extraInfo = "";

    public final InputFilter digitsFilter = DigitsOnlyFilter.instance;

    /**
     * Kept so that applyInputFilters can detach the previous watcher before attaching a new one,
     * which stops two masks from editing the same field.
     */
    private PhoneNumberWatcher phoneWatcher;

    /**
     * The mask applies only when both conditions hold. Turning on the pickup switch or picking a
     * country without a state spinner disables the formatting in every watcher callback.
     */
    public final boolean shouldFormatPhone() {
        return addressView.shouldUseStateSpinner() && !pickupSwitch.isChecked();
    }

    //phone number mask -> 000-000-0000
    public class PhoneNumberWatcher implements TextWatcher{

        /**
         * The text after the last completed edit. afterTextChanged compares it with the new text
         * to detect a deletion. A new watcher starts with null here, so the first edit after
         * re-attachment is never treated as a deletion.
         */
        public String previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The snapshot is only taken for texts longer than one character. Otherwise
            // lastTypedChar keeps its previous value.
            if(shouldFormatPhone()) {
                if (phoneField.getText().toString().length() > 1) {
                    lastTypedChar = phoneField.getText().toString().substring(phoneField.getText().toString().length() - 1);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(shouldFormatPhone()) {
                final int length = phoneField.getText().toString().length();
                // Adds the dash automatically after the third and sixth digits. For example,
                // typing "555" gives length 3 and becomes "555-". When backspacing from "555-" to
                // "555", lastTypedChar was "-", so no dash is added back and the deletion sticks.
                if ((length == 3 || length == 7) && !lastTypedChar.equals("-")) {
                    phoneField.append("-");
                }

                final Pattern p = Pattern.compile("-");
                final Matcher m = p.matcher(phoneField.getText().toString());
                int dashCount = 0;
                while (m.find()) {
                    dashCount++;
                }

                // Catches a fourth digit with no dash yet, or an eighth character with only one
                // dash, for example from pasting or editing. The last typed digit is then moved
                // behind a new dash, so "5556" becomes "555" plus "-6", giving "555-6", and
                // "555-1234" becomes "555-123-4".
                if (((phoneField.getText().toString().length() == 4) && (dashCount == 0)) || ((phoneField.getText().toString().length() == 8) && (dashCount == 1))) {
                    // The listener is detached around setText so that the rewrite does not call
                    // this watcher again recursively. It is then re-attached after the cursor has
                    // been moved to the end.
                    phoneField.removeTextChangedListener(this);
                    final String text = phoneField.getText().toString();
                    // length is the one measured before any dash was appended above
                    String newText = text.substring(0, length - 1);
                    // The character that is moved is the last one of the text being reported,
                    // which is the digit that pushed the length past the dash position.
                    final StringBuilder b = StringUtil.newBuilder("-").append(s.charAt(s.length() - 1) );
                    final String dashedDigit = b.toString();
                    newText = newText.concat(dashedDigit);
                    phoneField.setText(newText);
                    phoneField.setSelection(phoneField.getText().toString().length());
                    phoneField.addTextChangedListener(this);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            if(shouldFormatPhone()) {
                // Detached for the same reason as in onTextChanged, because setText below would
                // otherwise start a new round of callbacks.
                phoneField.removeTextChangedListener(this);
                String text = phoneField.getText().toString();

                if (!TextUtils.isEmpty(previousText)) {
                    // When the text has just become shorter and now ends in a dash, the dash is
                    // removed as well. For example, backspacing "555-1" to "555-" leaves "555", so
                    // one backspace clears both the digit and its separator.
                    if ((previousText.length() > text.length()) && (text.lastIndexOf("-") == text.length() - 1) && text.length() > 0) {
                        text = text.substring(0, phoneField.getText().toString().length() - 1);

                        phoneField.setText(text);
                        phoneField.setSelection(phoneField.getText().toString().length());
                    }
                }
                phoneField.addTextChangedListener(this);
                // Recorded after any trimming, so the next comparison is made against what the
                // field actually shows.
                previousText = phoneField.getText().toString();
            }
        }
    }

    /**
     * Must run after the pickup switch and address view are set up, because shouldFormatPhone
     * reads both. It runs again after each country change, since the state-spinner mode can differ
     * between countries.
     */
    public final void applyInputFilters() {
        if (phoneWatcher != null) {
            phoneField.removeTextChangedListener(phoneWatcher);
        }
        // A new watcher is created even when the mask is off. It is simply never attached in that
        // case, so the field has no phone watcher.
        phoneWatcher = new PhoneNumberWatcher();
        if(shouldFormatPhone()) {
            // The length cap of 12 fits ten digits plus the two inserted dashes, for example
            // "555-123-4567".
            phoneField.setFilters(new InputFilter[] {digitsFilter, new InputFilter.LengthFilter(12)});
            phoneField.addTextChangedListener(phoneWatcher);
        } else {
            // Removes every filter, so numbers for other countries can contain any characters and
            // have any length.
            phoneField.setFilters(new InputFilter[]{});
        }

        // These assignments replace any filters already on the name fields rather than adding to
        // them.
        if (DefaultBuildRules.getInstance().isFeatureEnableUppercaseAuctionRegistrationFields()){
            firstNameField.setFilters(new InputFilter[]{
                    new InputFilter.AllCaps()
            });
            lastNameField.setFilters(new InputFilter[]{
                    new InputFilter.AllCaps()
            });
            companyNameField.setFilters(new InputFilter[]{
                    new InputFilter.AllCaps()
            });
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code 159 matches the one passed to startActivityForResult for the country picker.
        // Cancelled or unrelated results change nothing.
        if (requestCode == 159 && resultCode == Activity.RESULT_OK) {
            defaultCountryName = data.getStringExtra("key_country_name");
            defaultCountryCode = data.getStringExtra("key_country_code");
            addressView.setCountry(defaultCountryName, defaultCountryCode);
            // Re-applied because the new country may switch the address view into or out of
            // state-spinner mode, which changes whether the phone mask and its filters apply.
            applyInputFilters();
            // The phone and postal code are cleared because a value entered for the previous
            // country may not fit the new country's format or mask.
            phoneField.setText("");
            if (postalCodeField != null){
                postalCodeField.setText("");
            }
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Fails as soon as the fragment attaches if the host activity cannot receive the
        // callbacks, instead of failing later on submit.
        if (!(activity instanceof Callbacks)) {
            throw new UnsupportedOperationException("Activity must implement BidderRegistrationFragment.Callbacks");
        }
        this.callbacks2 = (BidderRegistrationFragment.Callbacks) activity;
    }

    /**
     * For Next, the checks stop at the first failure. The first name, last name and phone must be
     * non-empty, then the address is validated, then the checkboxes are checked, and only then is
     * the data passed to the host.
     */
    @Override public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                boolean isValidForm = false;
                AddressEntry shippingAddress;
                if (!ValidateUtil.validateTextFieldNonEmpty(firstNameField)) {
                    ValidateUtil.setError((Activity) getContext(), firstNameField, getString(R.string.bidder_registration_first_name_required));
                } else if (!ValidateUtil.validateTextFieldNonEmpty(lastNameField)) {
                    ValidateUtil.setError((Activity) getContext(), lastNameField, getString(R.string.bidder_registration_last_name_required));
                } else if (!ValidateUtil.validateTextFieldNonEmpty(phoneField)) {
                    ValidateUtil.setError((Activity) getContext(), phoneField, getString(R.string.bidder_registration_phone_required));
                } else if(addressView.shouldUseStateSpinner() && (phoneField.getText().toString().replace("-","")).length() < 10){
                    ValidateUtil.setError((Activity) getContext(), phoneField, getString(R.string.bidder_registration_valid_phone_required));
                }
                else if (!DefaultBuildRules.getInstance().isFeatureAuctionRegistrationPickup() || !pickupSwitch.isChecked()) {
                    isValidForm = addressView.validateFields();
                } else {
                    //pickup switch checked, the address is not validated
                    isValidForm = true;
                }

                // The checkbox rule applies only when credit card entry is disabled, which matches
                // onCreateView, where the checkboxes are looked up only in that case.
                if (isValidForm && !DefaultBuildRules.getInstance().isAddingCreditCardEnabled()) {

                    final boolean ageConfirmation = DefaultBuildRules.getInstance().hasAuctionRegistrationAgeConfirmation();

                    // Three cases pass: neither checkbox exists, terms are checked and no age
                    // confirmation is required, or terms are checked and the required age box is
                    // also checked.
                    if (  (this.termsCheckBox == null && this.ageCheckBox == null) ||
                            (this.termsCheckBox.isChecked() && !ageConfirmation) ||
                            (this.termsCheckBox.isChecked() && ageConfirmation && this.ageCheckBox.isChecked())
                            ) {
                        isValidForm = true;
                    } else {
                        isValidForm = false;
                        showToast(this.getString(R.string.fill_all_fields));
                    }
                }

                if (isValidForm) {
                    AuctionRegistrationRequest request = new AuctionRegistrationRequest();
                    UpdateCustomerRequest updateRequest = new UpdateCustomerRequest();
                    updateRequest.given_name = firstNameField.getText().toString();
                    updateRequest.family_name = lastNameField.getText().toString();
                    updateRequest.company_name = companyNameField.getText().toString();
                    // The dashes added by the mask are removed so that only the entered characters
                    // are sent, for example "555-123-4567" becomes "5551234567".
                    updateRequest.phone_number = phoneField.getText().toString().replace("-","");
                    // The title comes from the spinner position rather than the displayed text.
                    // That position includes the header entry described in onCreateView.
                    if (titleSpinner.getSelectedItem() != null ) {
                        updateRequest.title = SpinnerTitleLanguageUtil.getTitle(titleSpinner.getSelectedItemPosition());
                    }

                    shippingAddress = addressView.getAddressEntry();
                    if (shippingAddress != null) {
                        shippingAddress.setAddressName(firstNameField.getText().toString());
                        // The missing-country check is done once, before either setter runs, so
                        // the country name and the country code are filled in together from the
                        // defaults.
                        final boolean countryMissing = shippingAddress.getCountry() == null;
                        if (countryMissing) {
                            shippingAddress.setCountry(defaultCountryName);
                        }
                        if (countryMissing){
                            shippingAddress.setCountryCode(defaultCountryCode);
                        }
                    }

                    request.updateCustomerRequest = updateRequest;
                    request.shippingAddress = shippingAddress;

                    if (callbacks2 != null) {
                        callbacks2.onRegistrationSubmitted(updateRequest, shippingAddress, extraInfo);
                    }
                }

                break;
            // The country picker opens only while the fragment is attached, which is when
            // callbacks2 is set.
            case R.id.txtCountry:
                if (callbacks2 != null) {
                    Intent intent = new Intent(getActivity(), SelectCountryActivity.class);
                    startActivityForResult(intent, 159);
                }
                break;
        }
    }

    /**
     * The order of the steps matters. The fields are looked up first, then pre-filled from the
     * profile, then the phone is reformatted, then the title spinner and pickup switch are set up,
     * and only then are the input filters applied, so that the mask does not rewrite the
     * pre-filled text as it is being set.
     */
    @NonNull @Override public View onCreateView(final LayoutInflater inflater,
                                                final ViewGroup container,
                                                final Bundle savedInstanceState) {
        final ColorManager colorManager = StringUtil.getColorManager();
        final ConfigurationManager configurationManager = brandingController.getConfigurationManager();
        final FragmentBidderRegistrationBinding binding = (FragmentBidderRegistrationBinding) DataBindingUtil.inflate(inflater,
                                                                                              R.layout.fragment_bidder_registration,
                                                                                              container,
                                                                                              false);
        binding.setColorManager(colorManager);
        binding.setConfigurationManager(configurationManager);
        View view = binding.getRoot();

        view.findViewById(R.id.btnNext).setOnClickListener(this);
        // Both arguments are optional. Without them, the form opens empty with the default
        // country.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            customerRecord = (CustomerDetailRecord) bundle.get(BidderRegistrationFragment.PROFILE_KEY);
            auctionSummary = (AuctionSummaryEntry) bundle.get(BidderRegistrationFragment.AUCTION_KEY);
        }
        firstNameField = (EditText) view.findViewById(R.id.txtFirstName);
        lastNameField = (EditText) view.findViewById(R.id.txtLastName);
        companyNameField = (EditText) view.findViewById(R.id.txt_company_name);
        phoneField = (EditText) view.findViewById(R.id.txtPhoneNumber);
        addressView = (AddressView) view.findViewById(R.id.addressView);
        titleSpinner = (Spinner) view.findViewById(R.id.spinnerTitle);

        addressView.setCountryClickListener(this);
        // The country is set before the profile address is applied below, so a saved address can
        // override the build default.
        addressView.setCountry(defaultCountryName, defaultCountryCode);

        pickupSwitch = (Switch) view.findViewById(R.id.regSwitchPickMyPurchase);
        pickupLayout = (LinearLayout) view.findViewById(R.id.regLinearPickupMyPurchase);
        shippingHeaderView = (TextView)view.findViewById(R.id.lblShippingAddressHeader);
        pickupAddressView = (TextView)view.findViewById(R.id.pickupAddressText);
        pickupOnlyLayout = (LinearLayout)view.findViewById(R.id.linearPickupOnly);
        shippingAddressLayout = (LinearLayout)view.findViewById(R.id.linearShippingAddress);

        if (addressView != null){
            postalCodeField = (EditText) addressView.findViewById(R.id.txtPostalCode);
        }

        // With the uppercase feature on, the names are uppercased here as well, because the
        // AllCaps filters are attached only later and would not change text that is already set.
        if (customerRecord != null) {
            String firstName = customerRecord.getGivenName();
            String lastName = customerRecord.getFamilyName();
            String companyName = customerRecord.getCompanyName();
            if (DefaultBuildRules.getInstance().isFeatureEnableUppercaseAuctionRegistrationFields()) {
                firstNameField.setText(!TextUtils.isEmpty(firstName) ? firstName.toUpperCase() : "");
                lastNameField.setText(!TextUtils.isEmpty(lastName) ? lastName.toUpperCase() : "");
                companyNameField.setText(!TextUtils.isEmpty(companyName) ? companyName.toUpperCase() : "");
            } else {
                firstNameField.setText(firstName);
                lastNameField.setText(lastName);
                companyNameField.setText(companyName);
            }
            phoneField.setText(customerRecord.getPhoneNumber());
            // The shipping address is preferred, and the home address is used only when there is
            // no shipping address.
            AddressEntry address = customerRecord.getShippingAddress() != null ? customerRecord.getShippingAddress() : customerRecord.getHomeAddress();
            if (address != null) {
                addressView.setAddressEntry(address);
            }
        }
        if (addressView != null) {
            // In state-spinner mode, only a bare 10-character number without "+" is converted to
            // the mask, for example "5551234567" becomes "555-123-4567". Any other stored number,
            // including an empty one, is cleared so that the user re-enters it in the masked form.
            if (addressView.shouldUseStateSpinner()) {
                String phoneNumber = phoneField.getText().toString();
                if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 10 && !phoneNumber.contains("+")) {
                    String firstThreeDigit = phoneField.getText().toString().substring(0, 3);
                    String secondThreeDigit = phoneField.getText().toString().substring(3, 6);
                    String lastThreeDigit = phoneField.getText().toString().substring(6, 10);
                    phoneField.setText(String.format("%s-%s-%s", firstThreeDigit, secondThreeDigit, lastThreeDigit));
                } else {
                    phoneField.setText("");
                }
            }
        }

        // When card entry is enabled, the consent checkboxes are hidden and left null, and the
        // checkbox rule in onClick does not run.
        if (DefaultBuildRules.getInstance().isAddingCreditCardEnabled()) {
            View checkBoxLayout = view.findViewById(R.id.registration_checkbox_layout);
            if (checkBoxLayout != null)
                checkBoxLayout.setVisibility(View.GONE);
        } else {
            this.termsCheckBox = (CheckBox) view.findViewById(R.id.registration_checkbox_terms);
            this.ageCheckBox = (CheckBox) view.findViewById(R.id.registration_checkbox_age);

            final Configurations configurations = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager()
                    .getConfigurations();

            // The configured minimum age is preferred, and the string resource is used when no
            // configurations are loaded.
            final String minAge;
            if (configurations != null) {
                minAge = configurations.getAuctionRegistrationMinAge();
            } else {
                minAge = getResources().getString(R.string.min_age_requirement);
            }
            final String ageCheckBoxText = getResources().getString(R.string.age_checkbox, minAge);
            if (this.ageCheckBox != null) {
                this.ageCheckBox.setText(ageCheckBoxText);
            }

            final LinearLayout termsLayout = (LinearLayout) view.findViewById(R.id.registration_layout_terms);
            this.termsMessageView = (TextView) termsLayout.findViewById(R.id.registration_terms_message);

            this.termsMessageView.setMovementMethod(LinkMovementMethod.getInstance());

            String checkTermsCheckbox = getString(R.string.terms_and_conditions_checkbox);
            String termsAndConditionsTxt = getString(R.string.terms_and_conditions);

            SpannableStringBuilder builder = new SpannableStringBuilder(String.format("%s %s", checkTermsCheckbox, termsAndConditionsTxt));
            // The plus one skips the space placed between the two strings by the format. For
            // example, a 10-character prompt puts the link start at 11 and its end at 11 plus the
            // length of the terms text.
            int start = checkTermsCheckbox.length() + 1;
            int end = start + termsAndConditionsTxt.length();
            // The terms text is always shown, but it becomes a clickable span only when terms are
            // available. LinkMovementMethod, set above, is what makes the span respond to taps.
            if (DefaultBuildRules.getInstance().isTermsAvailable()) {
                builder.setSpan(new TermsLinkSpan(this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            this.termsMessageView.setText(builder);
            ((Button) view.findViewById(R.id.btnNext)).setText(R.string.registration_btn_register);

            // The age checkbox stays visible only when the build requires age confirmation, which
            // matches the check in onClick.
            if (ageCheckBox != null && termsCheckBox != null) {
                if (!DefaultBuildRules.getInstance().hasAuctionRegistrationAgeConfirmation())
                    ageCheckBox.setVisibility(View.GONE);
            }
        }

        String[] list = getResources().getStringArray(R.array.title_array);
        String selectedTitle = customerRecord != null ? customerRecord.getTitle() : null;
        // Stays at -1 when there is no profile title or no case-insensitive match in the title
        // array.
        int index = -1;
        if (selectedTitle != null) {
            for (int i = 0; i < list.length; i++) {
                if (list[i].equalsIgnoreCase(selectedTitle)) {
                    index = i;
                    break;
                }
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getBaseActivity(),
                                                                android.R.layout.simple_spinner_item,
                                                                list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        titleSpinner.setAdapter(new HeaderSpinnerAdapter(adapter, getString(R.string.spinner_title)));
        // The plus one accounts for the header item placed ahead of the titles. A match at index i
        // selects position i + 1, and -1 selects position 0, the header.
        titleSpinner.setSelection(index + 1);

        // Without the pickup feature the switch gets no listener and stays hidden, so
        // shouldFormatPhone only sees its initial checked state.
        if (DefaultBuildRules.getInstance().isFeatureAuctionRegistrationPickup()) {
            if (pickupLayout != null) {
                pickupLayout.setVisibility(View.VISIBLE);
            }
            if (pickupSwitch != null) {
                pickupSwitch.setOnCheckedChangeListener(new LocalPickupCheckListener(this));
            }
        } else {
            if (pickupLayout != null) {
                pickupLayout.setVisibility(View.GONE);
            }
        }
        applyInputFilters();

        // Non-pickup-only builds show the shipping section at once. Pickup-only builds wait for
        // the auction response or error handlers below to show it.
        if (!DefaultBuildRules.getInstance().hasFeaturePickupOnly()) {
            if (shippingAddressLayout != null)
                shippingAddressLayout.setVisibility(View.VISIBLE);
        } else {
            AuctionSummaryEntry auction = auctionSummary;

            // The detail URL is used when present, and the self URL otherwise. The URL is added to
            // the tracker's pending requests before the background job is queued.
            if (getBaseApplication() != null && auction != null) {
                String url;

                if (!TextUtils.isEmpty(auction.getDetailUrl())) {
                    url = auction.getDetailUrl();
                } else {
                    url = auction.getSelfUrl();
                }

                AuctionRequestTracker auctionController = getBaseApplication().getAuctionController();
                String auctionId = auction.getId();
                auctionController.auctionRequests.add(url);
                final GetAuctionJob job = new GetAuctionJob(auctionId, url, true);
                auctionController.jobManager.addJobInBackground(job);
            }
        }
        return view;
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that clicks arriving after detach do not reach the old activity, which is why
        // onClick checks it for null.
        this.callbacks2 = null;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AuctionResponseEvent event) {
        AuctionSummaryEntry auction = event.auction;
        if (auction != null) {
            String pickupDetails = auction.getPickupDetails();

            if (auction.isPickupOnly() && !TextUtils.isEmpty(pickupDetails)) {
                if (pickupOnlyLayout != null) {
                    pickupOnlyLayout.setVisibility(View.VISIBLE);
                    if (pickupAddressView != null) {
                        TextViewUtils.setTextViewHTMLLinksWithoutLineBreak(pickupAddressView, pickupDetails, new WebPageOpener(this));
                    }
                    if (shippingHeaderView != null) {
                        shippingHeaderView.setText(getString(R.string.registration_header_primary_address));
                    }
                }
            }
        }
        // Shows the shipping section whatever the outcome, including a null auction, so the
        // address form is always revealed once a response arrives.
        if (shippingAddressLayout != null)
            shippingAddressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the fragment is started. A response that arrives while it is
        // stopped is not delivered here, and the shipping section then stays in its initial state.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fixed screen name reported for analytics.
     */
    @Override
    public String getAnalyticsScreenName() {
        return "Register to bid first step";
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AuctionRequestErrorEvent auctionRequestErrorEvent) {
        if (shippingAddressLayout != null)
            shippingAddressLayout.setVisibility(View.VISIBLE);
    }
}
