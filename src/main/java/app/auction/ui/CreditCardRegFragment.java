/*
 * Collects a payment card and billing address, checks them and passes them to the host activity as
 * a Stripe Card plus an AddressEntry. Arguments from newInstance prefill the address form and
 * cardholder name in onCreateView, and onActivityCreated then decides whether the shipping address
 * stands in for billing and fills the expiry spinners. Card details come either from typing, where
 * a TextWatcher groups digits in fours, or from a card.io scan whose result arrives in
 * onActivityResult and is kept in creditCard. The add-card button runs a chain of checks and calls
 * CardSubmitListener.onCardSubmitted only when every check passes.
 */
package app.auction.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import app.adapter.HeaderSpinnerAdapter;
import app.payment.card.validation.util.ExpiryDateUtils;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.FragmentCreditCardRegBinding;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.fentazo.auctions.ui.SelectCountryActivity;
import com.fentazo.auctions.ui.WebViewActivity;
import com.fentazo.auctions.ui.widget.AddressView;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.ValidateUtil;
import com.stripe.android.model.Card;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

public class CreditCardRegFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Prefix for the argument keys below, so they are unique to this fragment.
     */
    public static final String TAG = CreditCardRegFragment.class.getSimpleName();
    public static final String addressEntryKey = CreditCardRegFragment.TAG + ".addressEntry";
    public static final String updateRequestKey = CreditCardRegFragment.TAG + ".updateCustomerRequest";
    public static final String shippingMethodKey = CreditCardRegFragment.TAG + ".key_shipping_method";
    public AddressView addressView;
    public String countryCode;
    public String countryName;
    public Spinner monthSpinner;
    public Spinner yearSpinner;

    public EditText cardNumberField;
    public TextView cardholderNameView;

    public TextView cvvView;
    public Switch useShippingSwitch;
    public LinearLayout billingAddressLayout;
    public LinearLayout billingShippingLayout;
    /**
     * Empty until onCreateView reads it from the arguments; onActivityCreated runs after that and
     * tests it to choose the billing layout.
     */
    public String shippingMethod = "";

    /**
     * Holds the last scanned card so its full number can be submitted while the field shows only
     * the redacted form; any edit to the number field sets it back to null.
     */
    public CreditCard creditCard;
    public EditText postalCodeField;
    /**
     * Stays null when the host activity does not implement CardSubmitListener, and then a valid
     * submit does nothing.
     */
    public CardSubmitListener listener;

    /**
     * Packs the three values under the TAG-prefixed keys; onCreateView reads them back, and a null
     * address or request just skips the matching prefill.
     */
    public static CreditCardRegFragment newInstance(UpdateCustomerRequest updateRequest, AddressEntry addressEntry, String shippingMethod) {
        CreditCardRegFragment fragment = new CreditCardRegFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(CreditCardRegFragment.addressEntryKey, addressEntry);
        bundle.putParcelable(CreditCardRegFragment.updateRequestKey, updateRequest);
        bundle.putString(CreditCardRegFragment.shippingMethodKey, shippingMethod);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void fillCardFields(CreditCard card) {
        String redactedCardNumber = card.getRedactedCardNumber();
        if (redactedCardNumber != null) {
            cardNumberField.setText(redactedCardNumber);
        }
        if (card.isExpiryValid()) {
            // The month number is used directly as the spinner position, so January (1) lands on
            // position 1.
            monthSpinner.setSelection(card.expiryMonth);
            Calendar nowYear = Calendar.getInstance();
            // Offset from the current year into the year list; the added 1 gives position 1 for
            // the current year, so a card expiring two years ahead selects position 3.
            int yearIndex = card.expiryYear - nowYear.get(Calendar.YEAR);
            yearSpinner.setSelection(yearIndex + 1);
        }
        if (card.cvv != null) {
            // Shows one asterisk per CVV digit, so a three-digit code appears as "***".
            String protectedCVV = "";
            for (int i = 0; i < card.cvv.length(); i++) {
                protectedCVV = protectedCVV + "*";
            }
            cvvView.setText(protectedCVV);
        }
        cardholderNameView.requestFocus();
        // Assigned last because the setText above fires the number field's watcher, and that
        // watcher clears creditCard; assigning earlier would lose the scanned card.
        creditCard = card;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.registration_credit_card);
        useShippingSwitch = (Switch) findViewById(R.id.registrationUseShippingAddress);
        billingShippingLayout = (LinearLayout) findViewById(R.id.llBillingShipping);
        AddressEntry shippingAddress = getUserController().customerDetails.getShippingAddress();

        // Three cases: with a saved shipping address, or with no pickup option, the switch is
        // wired and turned on. With no shipping address, pickup enabled and a shipping method
        // given, the billing-shipping block is hidden and the switch is left unwired.
        if (shippingAddress != null) {
            // The listener is attached before setChecked so that a state change made by setChecked
            // reaches onCheckedChanged and hides the address form.
            useShippingSwitch.setOnCheckedChangeListener(this);
            useShippingSwitch.setChecked(true);
            if (billingShippingLayout != null) {
                billingShippingLayout.setVisibility(View.VISIBLE);
            }
        } else if (billingShippingLayout != null &&
                DefaultBuildRules.getInstance().isFeatureAuctionRegistrationPickup() &&
                !TextUtils.isEmpty(shippingMethod)) {

            billingShippingLayout.setVisibility(View.GONE);
        } else {
            useShippingSwitch.setOnCheckedChangeListener(this);
            useShippingSwitch.setChecked(true);
            if (billingShippingLayout != null) {
                billingShippingLayout.setVisibility(View.VISIBLE);
            }
        }

        DateFormatSymbols symbols = new DateFormatSymbols();
        // DateFormatSymbols.getMonths returns thirteen entries, the last for thirteen-month
        // calendars, so keeping twelve drops it.
        String[] months = Arrays.copyOf(symbols.getMonths(), 12);
        ArrayAdapter<String> monthsAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item,
                months);
        monthsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The month and year adapters are wrapped with a placeholder header, and onClick treats a
        // null selected item as "not chosen".
        monthSpinner.setAdapter(new HeaderSpinnerAdapter(
                monthsAdapter,
                getString(R.string.credit_card_registration_month_placeholder)));

        // Offers fifteen expiry years, starting at the current year and counting up by one.
        CharSequence[] years = new CharSequence[15];
        Calendar nowYear = Calendar.getInstance();
        int currentYear = nowYear.get(Calendar.YEAR);
        for (int i = 0; i < 15; i++) {
            years[i] = String.valueOf(currentYear);
            currentYear += 1;
        }

        ArrayAdapter<CharSequence> yearsAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item,
                years);
        yearsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        yearSpinner.setAdapter(new HeaderSpinnerAdapter(
                yearsAdapter,
                getString(R.string.credit_card_registration_year_placeholder)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Result of the country picker started from txtCountry; the new country goes into the
            // address view.
            if (requestCode == 159) {
                countryName = data.getStringExtra("key_country_name");
                countryCode = data.getStringExtra("key_country_code");
                addressView.setCountry(countryName, countryCode);

                // Cleared so a postal code typed for the previous country is not kept under the
                // new one.
                postalCodeField.setText("");
            }
        } else {
            // Request code 100 is the card.io scan started from lblScanCreditCard; a null intent
            // or one without a scan result is ignored.
            if (requestCode == 100 && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard card = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                fillCardFields(card);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CardSubmitListener) {
            listener = (CardSubmitListener) activity;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When the switch is on the shipping address is used, so the separate address form is
        // hidden; turning it off shows the form again.
        int visibility = isChecked ? View.GONE : View.VISIBLE;
        addressView.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnAddCard: {
                boolean valid = false;
                // Address fields are validated only when the switch is off, because
                // short-circuiting skips validateFields when it is on. After that the checks run
                // in a fixed order and only the first failure is reported.
                if (useShippingSwitch.isChecked() || addressView.validateFields()) {

                    // A blank cardholder name blocks submission only while that field is visible.
                    if (!ValidateUtil.validateTextFieldNonEmpty(cardholderNameView) && cardholderNameView.getVisibility() == View.VISIBLE) {
                        ValidateUtil.setError((Activity) getContext(), cardholderNameView, getString(R.string.credit_card_registration_card_details_required));
                    } else if (!ValidateUtil.validateTextFieldNonEmpty(cvvView)) {
                        ValidateUtil.setError((Activity) getContext(), cvvView, getString(R.string.credit_card_registration_cvv_required));
                    } else if (monthSpinner.getSelectedItem() == null) {
                        ValidateUtil.setError((Activity) getContext(), monthSpinner, getString(R.string.credit_card_registration_month_required));
                    } else if (yearSpinner.getSelectedItem() == null) {
                        ValidateUtil.setError((Activity) getContext(), yearSpinner, getString(R.string.credit_card_registration_year_required));
                    } else {
                        AddressEntry addressEntry = addressView.getAddressEntry();
                        // A null address entry is reported as missing even when the shipping
                        // switch is on.
                        if (addressEntry == null) {
                            ValidateUtil.setError((Activity) getContext(),
                                    addressView,
                                    getString(R.string.credit_card_registration_address_required));
                        } else {
                            String address = addressEntry.getAddressLine1();
                            String address2 = addressEntry.getAddressLine2();
                            String city = addressEntry.getLocality();
                            String state = addressEntry.getState();
                            String postalCode = addressEntry.getPostalCode();
                            String countryCode = addressEntry.getCountryCode();
                            String cardholderName = cardholderNameView.getText().toString();
                            // The scanned full number is used when present, because the field then
                            // holds only the redacted number; typed numbers have their grouping
                            // spaces removed.
                            String cardNumber = (creditCard != null) ? creditCard.cardNumber : cardNumberField.getText().toString().replace(" ", "");
                            String cvv = cvvView.getText().toString();

                            Integer expMonth;
                            Integer expYear;
                            try {
                                // The selected item id plus one gives the month number, so an id
                                // of 0 becomes month 1.
                                expMonth = (int) monthSpinner.getSelectedItemId() + 1;
                                // The year spinner holds year strings, so the selection is parsed
                                // back to an int; a NumberFormatException here leads to the alert
                                // in the catch.
                                expYear = Integer.valueOf((String) yearSpinner.getSelectedItem());

                                Card card = new Card(cardNumber,
                                        expMonth,
                                        expYear,
                                        cvv,
                                        cardholderName,
                                        address,
                                        address2,
                                        city,
                                        state,
                                        postalCode,
                                        countryCode,
                                        null);

                                // Checks the card number before the expiry, so a bad number and an
                                // expired date report only the number error.
                                if (!card.validateNumber()) {
                                    ValidateUtil.setError((Activity) getContext(), cardNumberField, getString(R.string.credit_card_registration_wrong_card_number));
                                } else if (ExpiryDateUtils.hasMonthPassed(expYear, expMonth)) {
                                    ValidateUtil.setError((Activity) getContext(), monthSpinner, getString(R.string.exp_month_invalid));
                                } else {
                                    // All fields are good
                                    valid = true;
                                }
                            } catch (NumberFormatException e) {
                                LogUtil.LOGE(TAG, "Failed to interpret expiration month/year");
                                CroutonWrapper.showAlert(getActivity(), R.string.credit_card_registration_failed_interpret_exp);
                            }
                        }
                    }
                }

                // if the fields are good, then send the values back to the underlying activity
                if (valid) {
                    // Every check above passed, so the address, card number and expiry are read
                    // again and parsed without a try block.
                    AddressEntry addressEntry = addressView.getAddressEntry();
                    String address = addressEntry.getAddressLine1();
                    String address2 = addressEntry.getAddressLine2();
                    String city = addressEntry.getLocality();
                    String state = addressEntry.getState();
                    String postalCode = addressEntry.getPostalCode();
                    String countryCode = addressEntry.getCountryCode();

                    // A fresh AddressEntry is filled with the form values and always tagged with
                    // type "home" before it goes to the listener.
                    AddressEntry finalAddr = new AddressEntry();
                    finalAddr.setAddressName(addressEntry.getAddressName());
                    finalAddr.setAddressLine1(address);
                    finalAddr.setAddressLine2(address2);
                    finalAddr.setLocality(city);
                    finalAddr.setState(state);
                    finalAddr.setPostalCode(postalCode);
                    finalAddr.setCountryCode(countryCode);
                    finalAddr.setType("home");

                    String cardholderName = cardholderNameView.getText().toString();
                    String cardNumber = (creditCard != null) ? creditCard.cardNumber : cardNumberField.getText().toString().replace(" ", "");
                    String cvv = cvvView.getText().toString();
                    Integer expMonth = (int) monthSpinner.getSelectedItemId() + 1;
                    Integer expYear = Integer.valueOf((String) yearSpinner.getSelectedItem());

                    Card card = new Card(cardNumber, expMonth, expYear, cvv, cardholderName,
                            address,
                            address2,
                            city,
                            state,
                            postalCode,
                            countryCode,
                            null);
                    if (listener != null) {
                        listener.onCardSubmitted(finalAddr, card);
                    }
                }
            }
            break;
            case R.id.lblScanCreditCard: {
                Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
                // Manual entry inside the scanner is turned off and only the expiry is demanded;
                // CVV and postal code stay optional and are typed into this form.
                scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
                startActivityForResult(scanIntent, 100);
            }
            break;
            case R.id.txtCountry:
                // Request code 159 is matched in onActivityResult to read the chosen country's
                // name and code.
                startActivityForResult(new Intent(getActivity(), SelectCountryActivity.class), 159);
                break;

            case R.id.lblTerms:
                Intent termsI = new Intent(getActivity(), WebViewActivity.class);
                termsI.putExtra(WebViewActivity.ARG_PAGE, "terms-and-conditions-root");
                startActivity(termsI);
                break;

            default:
                // do nothing
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding gets the branding ColorManager so the layout can take its colours from it.
        ColorManager colorManager = brandingController.getColorManager();
        FragmentCreditCardRegBinding binding = (FragmentCreditCardRegBinding) BindingInflater.inflate(inflater,
                R.layout.fragment_credit_card_reg, container, false);
        binding.setColorManager(colorManager);

        View v = binding.getRoot();

        v.findViewById(R.id.lblScanCreditCard).setOnClickListener(this);
        v.findViewById(R.id.btnAddCard).setOnClickListener(this);

        addressView = (AddressView) v.findViewById(R.id.addressView);
        // The postal code field belongs to the AddressView, and onActivityResult clears it when
        // the country changes.
        postalCodeField = (EditText) addressView.findViewById(R.id.txtPostalCode);
        billingAddressLayout = (LinearLayout) v.findViewById(R.id.llBillingAddress);

        addressView.setCountryClickListener(this);
        Bundle bundle = getArguments();

        UpdateCustomerRequest updateRequest = null;

        if (bundle != null) {
            shippingMethod = bundle.getString(shippingMethodKey, null);
            AddressEntry addressEntry = (AddressEntry) bundle.get(addressEntryKey);
            updateRequest = (UpdateCustomerRequest) bundle.get(updateRequestKey);

            if (addressEntry != null) {
                // The country comes from the argument only when these fields are still null, so a
                // country picked earlier on this instance survives a rebuilt view.
                if (countryName == null) {
                    countryName = addressEntry.getCountry();
                }

                if (countryCode == null) {
                    countryCode = addressEntry.getCountryCode();
                }
                addressView.setCountry(countryName, countryCode);
                addressView.setAddressEntry(addressEntry);
            }
        }

        // The billing address block is shown only when the build rules use the account billing
        // address.
        if (!DefaultBuildRules.getInstance().isUsingAccountBillingAddress()) {
            billingAddressLayout.setVisibility(View.GONE);
        }

        cardholderNameView = (TextView) v.findViewById(R.id.txtCardholderName);
        if (updateRequest != null) {
            // Prefills the name as the given name, a space, then the family name from the request.
            cardholderNameView.setText(String.format("%s %s", updateRequest.given_name, updateRequest.family_name));
        }
        cardNumberField = (EditText) v.findViewById(R.id.txtCreditCardNumber);
        cardNumberField.addTextChangedListener(new TextWatcher() {
            public String previousText;

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself while it edits the text, so its own setText and
                // append calls do not re-enter afterTextChanged; it is added back below.
                cardNumberField.removeTextChangedListener(this);
                String text = cardNumberField.getText().toString();
                LogUtil.LOGD(TAG, "afterTextChanged %d", text.length());
                // Text that did not get shorter is treated as typing, and text that got shorter as
                // deletion.
                if (previousText == null || previousText.length() <= text.length()) {
                    String noSpaceText = text.replace(" ", "");
                    // After each fourth digit a space is appended, so typing "1234" leaves "1234
                    // ".
                    if (noSpaceText.length() % 4 == 0) {
                        LogUtil.LOGD(TAG,"append");
                        cardNumberField.append(" ");
                    } else if (noSpaceText.length() % 4 == 1 && noSpaceText.length()/4 > 0) {
                        String[] segments = text.split(" ");
                        if (segments.length > 1 && noSpaceText.length()/4 == segments.length) {
                            char last = text.charAt(text.length() - 1);
                            String newText = text.substring(0, text.length() - 1);
                            cardNumberField.setText(newText);
                            cardNumberField.append(" ");
                            cardNumberField.append(String.valueOf(last));
                            cardNumberField.setSelection(cardNumberField.getText().length());
                        }
                    }
                } else {
                    // On deletion a trailing space is trimmed, so removing the "5" from "1234 5"
                    // leaves "1234" rather than "1234 ".
                    int index = text.lastIndexOf(" ");
                    if (text.length() > 0 && index == text.length() - 1) {
                        cardNumberField.setText(text.trim());
                        cardNumberField.setSelection(cardNumberField.getText().length());
                    }
                }
                cardNumberField.addTextChangedListener(this);
                // Recorded after re-adding the listener so the next call compares against the text
                // as this pass left it.
                previousText = cardNumberField.getText().toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the number, including the redacted number set by fillCardFields,
                // drops the scanned card, so onClick falls back to the typed digits.
                creditCard = null;
            }
        });
        cvvView = (TextView) v.findViewById(R.id.txtCreditCardCVV);
        monthSpinner = (Spinner) v.findViewById(R.id.spinnerCreditCardExpirationMonth);
        yearSpinner = (Spinner) v.findViewById(R.id.spinnerCreditCardExpirationYear);

        return v;

    }

    @Override
    public String getAnalyticsScreenName() {
        return "Credit Card";
    }

    /**
     * Implemented by the host activity and picked up in onAttach.
     */
    public interface CardSubmitListener {
        /**
         * called when the user has finished filling out the form data on the card details page
         * the data is the users billing address and credit card information. The data coming from
         * the form has been validated
         * @param billingAddress the billing address
         * @param card the card information
         */
        void onCardSubmitted(AddressEntry billingAddress, Card card);
    }
}
