/*
 * Fills an edit form from a customer record and saves what the user changes. The record and mode
 * come from the arguments or from saved state. On save, it checks the fields the mode needs and
 * hands the result to the host through CustomerActions. onCreateView hides layout sections by
 * mode, and onResume loads the identification references when that feature is on. Choosing the
 * address country goes through SelectCountryActivity, and its result comes back under request code
 * 159.
 */
package app.auction.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.databinding.FragmentEditShippingAddressBinding;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.fentazo.auctions.ui.SelectCountryActivity;
import com.fentazo.auctions.ui.widget.AddressView;
import com.fentazo.auctions.ui.widget.IdentificationReferencesView;
import com.fentazo.auctions.util.BaseActivity;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.SpinnerTitleLanguageUtil;
import com.fentazo.auctions.util.ValidateUtil;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;

import app.adapter.HeaderSpinnerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Edits one customer's details, and the mode decides which part is shown and saved. Mode 2 is the
 * address only, mode 3 is the user info without the address, and mode 4 is the identification
 * references only. The host activity must implement CustomerActions.
 */
public class EditShippingAddressFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The same two keys serve both as arguments and as saved state, so onCreate can read them from
     * either bundle.
     */
    private static final String USER_RECORD = "user_record";
    private static final String FRAGMENT_MODE = "mode";

    /**
     * Set in onCreate and not null-checked after that. Every setup step in onActivityCreated reads
     * it, so the fragment needs either newInstance arguments or saved state.
     */
    public CustomerDetailRecord customerRecord;

    public EditText firstNameField, lastNameField, emailField, phoneField;
    public EditText companyNameField;
    public EditText faxNumberField;
    /**
     * The fax views and the phone picker may be missing from the inflated layout, so setup
     * null-checks them.
     */
    public CountryCodePicker faxCountryPicker;
    public CountryCodePicker phoneCountryPicker;
    public Spinner titleSpinner;
    public AddressView addressView;
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    public CustomerActions listener;
    public IdentificationReferencesView identificationReferences;
    /**
     * Defaults to 0 when no mode is stored. With any value other than 2, 3 or 4, onCreateView
     * changes no section, and save validates the names and address but calls no listener method.
     */
    public int mode = 0;
    public Spinner birthYearSpinner;

    /**
     * Arguments built here are read back in onCreate under the same keys.
     */
    public static EditShippingAddressFragment newInstance(CustomerDetailRecord customerRecord, int mode) {
        Bundle args = new Bundle();
        args.putParcelable(USER_RECORD, customerRecord);
        args.putInt(FRAGMENT_MODE, mode);
        EditShippingAddressFragment fragment = new EditShippingAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getAnalyticsScreenName() {
        return "EditShippingAddressFragment";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        firstNameField = (EditText) findViewById(R.id.edit_shipping_address_name);
        firstNameField.setText(customerRecord.getGivenName());

        lastNameField = (EditText) findViewById(R.id.edit_shipping_address_surname);
        lastNameField.setText(customerRecord.getFamilyName());

        emailField = (EditText) findViewById(R.id.edit_shipping_address_email);
        emailField.setText(customerRecord.getEmail());

        phoneField = (EditText) findViewById(R.id.edit_shipping_address_phone);
        phoneField.setText(customerRecord.getPhoneNumber());

        phoneCountryPicker = (CountryCodePicker) findViewById(R.id.countryPickerPhone);
        faxCountryPicker = (CountryCodePicker) findViewById(R.id.countryPickerFax);
        faxNumberField = (EditText) findViewById(R.id.txtFaxNumber);
        companyNameField = (EditText) findViewById(R.id.txt_company_name);

        // With country codes on, the phone field shows only the local part and replaces the full
        // number set above. Without them, the full number is set again.
        if (DefaultBuildRules.getInstance().isUsingCountryCode()) {

            if (phoneCountryPicker != null) {
                // A stored country name code selects the picker's country. Otherwise the picker
                // detects it from the device locale only.
                if (!TextUtils.isEmpty(customerRecord.getPhoneNumberCountry())) {
                    phoneCountryPicker.setCountryForNameCode(customerRecord.getPhoneNumberCountry());
                } else {
                    phoneCountryPicker.setCountryAutoDetectionPref(CountryCodePicker.AutoDetectionPref.LOCALE_ONLY);
                    phoneCountryPicker.setAutoDetectedCountry(true);
                }
            }

            if (!TextUtils.isEmpty(customerRecord.getPhoneNumberLocalNumber())) {
                phoneField.setText(customerRecord.getPhoneNumberLocalNumber());
            } else {
                phoneField.setText("");
            }

            if (faxCountryPicker != null) {
                if (!TextUtils.isEmpty(customerRecord.getFaxNumberCountry())) {
                    faxCountryPicker.setCountryForNameCode(customerRecord.getFaxNumberCountry());
                } else {
                    faxCountryPicker.setCountryAutoDetectionPref(CountryCodePicker.AutoDetectionPref.LOCALE_ONLY);
                    faxCountryPicker.setAutoDetectedCountry(true);
                }
            }

            if (faxNumberField != null) {
                if (!TextUtils.isEmpty(customerRecord.getFaxNumberLocalNumber())) {
                    faxNumberField.setText(customerRecord.getFaxNumberLocalNumber());
                } else {
                    faxNumberField.setText("");
                }
            }

            // A missing or empty company name clears the field, so no layout text is left in it.
            if (!TextUtils.isEmpty(customerRecord.getCompanyName())) {
                companyNameField.setText(customerRecord.getCompanyName());
            } else {
                companyNameField.setText("");
            }
        } else {
            phoneField.setText(customerRecord.getPhoneNumber());
        }

        // The field is only ever made visible here, never hidden, so without this rule its
        // visibility comes from the layout.
        if (DefaultBuildRules.getInstance().hasCompanyNameEnabled()) {
            companyNameField.setVisibility(View.VISIBLE);
        }


        addressView = (AddressView) findViewById(R.id.edit_shipping_address_address_view);
        // Shows the shipping address, or the home address when there is no shipping address.
        AddressEntry address = customerRecord.getShippingAddress() != null ? customerRecord.getShippingAddress() : customerRecord.getHomeAddress();
        addressView.setAddressEntry(address);

        final AddressEntry shippingAddress = customerRecord.getShippingAddress();
        // The country is set only when there is a shipping address. With the home address
        // fallback, no country is set here.
        if (shippingAddress != null) {
            String nameCode = shippingAddress.getCountryCode();
            shippingAddress.setCountryCode(nameCode);
            addressView.setCountry(shippingAddress.getCountry(), nameCode);
        }
        // Country clicks reach onClick below, whose R.id.txtCountry case opens the country picker.
        addressView.setCountryClickListener(this);

        titleSpinner = (Spinner) findViewById(R.id.edit_shipping_title_spinner);
        String[] itemList = getResources().getStringArray(R.array.title_array);
        // This is a position in title_array. HeaderSpinnerAdapter puts its title row at position
        // 0, so the selection adds 1. For example, a title at array index 2 becomes spinner row 3.
        int selectedItemPosition = getSelectedTitlePosition(itemList, customerRecord.getTitle(), -1);
        ArrayAdapter<String> adapter = null;
        // A build rule picks the app's custom item layout or the platform layouts for both the
        // closed and the dropdown views.
        if (DefaultBuildRules.getInstance().shouldUseCustomItemForSpinner()) {
            adapter = new ArrayAdapter<>(getBaseActivity(), R.layout.spinner_custom_item, itemList);
            adapter.setDropDownViewResource(R.layout.spinner_custom_item);

        } else {
            adapter = new ArrayAdapter<>(getBaseActivity(), android.R.layout.simple_spinner_item, itemList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
        HeaderSpinnerAdapter spinnerAdapter = new HeaderSpinnerAdapter(adapter, getString(R.string.spinner_title) );
        titleSpinner.setAdapter(spinnerAdapter);
        titleSpinner.setSelection(selectedItemPosition + 1);

        LinearLayout birthYearWrapper = (LinearLayout) findViewById(R.id.llBirthYear);
        if (birthYearWrapper != null) {
            birthYearSpinner = (Spinner) findViewById(R.id.spnBirthYear);
            // The wrapper is hidden when the spinner view is missing or a birth year isn't
            // required. In the second case birthYearSpinner stays non-null, which is why later
            // checks test both conditions.
            if (birthYearSpinner == null || !DefaultBuildRules.getInstance().isBirthYearSpinnerRequired()) {
                birthYearWrapper.setVisibility(View.GONE);
            } else {
                birthYearWrapper.setVisibility(View.VISIBLE);

                final List<String> birthYearsList = new ArrayList<String>();
                // Years run newest first. If the current year is Y, index 0 is Y and index 120 is
                // Y-120, giving 121 entries.
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                int minCutoff = currentYear - 120;

                for (int i = currentYear; i >= minCutoff; --i) {
                    birthYearsList.add(Integer.toString(i));
                }

                final ArrayAdapter<String> birthYearAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, birthYearsList);
                birthYearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                HeaderSpinnerAdapter birthYearSpinnerAdapter = new HeaderSpinnerAdapter(birthYearAdapter, getString(R.string.hint_birth_year));

                birthYearSpinner.setAdapter(birthYearSpinnerAdapter);

                // Gson's toString keeps the quotes around a string value, so they are stripped
                // before the empty check and the list lookup.
                if(customerRecord.getCustomFields().has("birth_year") && !TextUtils.isEmpty(customerRecord.getCustomFields().get("birth_year").toString().replace("\"", ""))) {
                    // A year outside the list gives indexOf -1, and the +1 then selects the header
                    // row.
                    int selectedBirthYearPosition = birthYearsList.indexOf(customerRecord.getCustomFields().get("birth_year").toString().replace("\"", ""));
                    birthYearSpinner.setSelection(selectedBirthYearPosition + 1);
                } else { //Show header text
                    birthYearSpinner.setSelection(0);
                }
            }
        }
        // Save clicks come to onClick, as the country clicks do.
        findViewById(R.id.edit_shipping_address_save).setOnClickListener(this);

        // Looked up last, but onActivityCreated always runs before onResume and before any save
        // click, both of which use it.
        identificationReferences = (IdentificationReferencesView) findViewById(R.id.identificationReferencesView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that aren't OK, such as a cancelled country picker, return before data is read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // This is the code onClick uses when it starts SelectCountryActivity.
        if (requestCode == 159) {
            String countryName = data.getStringExtra("key_country_name");
            String countryCode = data.getStringExtra("key_country_code");
            addressView.setCountry(countryName, countryCode);
        }
    }

    /**
     * Fails at attach time with a readable message if the activity does not implement
     * CustomerActions. listener is used on save.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (CustomerActions) activity;
        } catch (ClassCastException e) {
            throw new RuntimeException(activity.getClass().getSimpleName() + " must implement " + CustomerActions.class.getSimpleName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_shipping_address_save: {

                boolean result = false;

                // Modes 2 and 4 hide the user info section in onCreateView, so they skip these
                // checks.
                if (mode == 2 || mode == 4) {
                    result = true;
                } else {
                    // Checks stop at the first failure, so only one field shows an error at a
                    // time. The order is first name, last name, birth year, then phone.
                    if (!ValidateUtil.validateTextFieldNonEmpty(firstNameField)) {
                        ValidateUtil.setError((Activity) getContext(), firstNameField, getString(R.string.bidder_registration_first_name_required));
                    } else if (!ValidateUtil.validateTextFieldNonEmpty(lastNameField)) {
                        ValidateUtil.setError((Activity) getContext(), lastNameField, getString(R.string.bidder_registration_last_name_required));
                    } else if ((birthYearSpinner != null && DefaultBuildRules.getInstance().isBirthYearSpinnerRequired())
                            && birthYearSpinner.getSelectedItem() == null) {
                        ValidateUtil.setError((Activity) getContext(), birthYearSpinner, getString(R.string.bidder_registration_birth_year_required));
                    } else if (!ValidateUtil.validateTextFieldNonEmpty(phoneField)) {
                        ValidateUtil.setError((Activity) getContext(), phoneField, getString(R.string.bidder_registration_phone_required));
                    } else {
                        result = true;
                    }
                }
                if (result) {
                    // The address is validated in mode 2 and in any unlisted mode, but not in
                    // modes 3 and 4.
                    if ((mode == 3 || mode == 4) || addressView.validateFields()) {
                        result = true;
                    } else {
                        result = false;
                    }

                    // Mode 4 also needs valid identification references before anything is sent.
                    if (mode == 4 && !identificationReferences.validate()) {
                        result = false;
                    }
                }

                if (!result) {
                    return;
                } else {
                    // The request is built in every mode, but mode 2 saves only the address and
                    // never sends it.
                    UpdateCustomerRequest request = new UpdateCustomerRequest();
                    String familyName = lastNameField.getText().toString();
                    String givenName = firstNameField.getText().toString();
                    // The trimmed value is used only by the company rule below. The country-code
                    // branch sends the untrimmed text.
                    String companyName = companyNameField.getText().toString().trim();

                    request.given_name = givenName;
                    request.family_name = familyName;
                    if (DefaultBuildRules.getInstance().isUsingCountryCode()) {
                        // The picker returns a country name code, the same form the setup code
                        // passes to setCountryForNameCode.
                        request.phone_number_country = phoneCountryPicker.getSelectedCountryNameCode();
                        request.phone_number_local_number = phoneField.getText().toString();
                        if (faxCountryPicker != null) {
                            request.fax_number_country = faxCountryPicker.getSelectedCountryNameCode();
                        }
                        if (faxNumberField != null) {
                            request.fax_number_local_number = faxNumberField.getText().toString();
                        }
                        request.company_name = companyNameField.getText().toString();
                    } else {
                        request.phone_number = phoneField.getText().toString();
                    }

                    // When both the brand rule and the profile-title rule hold, the selected
                    // string is sent as is. Otherwise the position is mapped through
                    // SpinnerTitleLanguageUtil, and no title is sent when nothing is selected.
                    if(DefaultBuildRules.getInstance().isBonhamsBrand() && DefaultBuildRules.getInstance().isUsingProfileWithTitle()) {
                        request.title = (String)titleSpinner.getSelectedItem();
                    } else if (titleSpinner.getSelectedItem() != null){
                        request.title = SpinnerTitleLanguageUtil.getTitle(titleSpinner.getSelectedItemPosition());
                    }

                    // When this rule is on and the name is not empty, the trimmed name replaces
                    // the untrimmed one set in country-code mode.
                    if (DefaultBuildRules.getInstance().hasCompanyNameEnabled() && !TextUtils.isEmpty(companyName)) {
                        request.company_name = companyName;
                    }

                    // A fresh object holding only birth_year becomes custom_fields. In mode 4, the
                    // identification JSON replaces it below.
                    if (birthYearSpinner != null && DefaultBuildRules.getInstance().isBirthYearSpinnerRequired()) {

                        JsonObject custom_fields = new JsonObject();
                        custom_fields.addProperty("birth_year", String.valueOf(birthYearSpinner.getSelectedItem()));
                        request.custom_fields = custom_fields;
                    }

                    switch (mode) {
                        case 2:
                            // The address is validated again here, and a failure saves nothing.
                            if (addressView.validateFields()) {
                                listener.saveAddress(addressView.getAddressEntry());
                            }

                            break;
                        case 3:
                            listener.updateCustomer(request);
                            break;
                        case 4:
                            // In mode 4, the references' JSON becomes custom_fields in place of
                            // any birth-year object.
                            if (identificationReferences.validate()) {
                                JsonObject json = identificationReferences.getDataAsJson();
                                request.custom_fields = json;
                                listener.updateCustomer(request);
                            }
                            break;
                    }
                }
            }
            break;
            case R.id.txtCountry:
                // Request code 159 is matched in onActivityResult, which passes the chosen country
                // to the address view.
                startActivityForResult(new Intent(getActivity(), SelectCountryActivity.class), 159);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over arguments. onSaveInstanceState writes the same keys, so a
        // recreated fragment gets the record as it was last stored.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        if (savedInstanceState != null) {
            customerRecord = savedInstanceState.getParcelable(USER_RECORD);
            // getInt returns 0 when the key is absent.
            mode = savedInstanceState.getInt(FRAGMENT_MODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ColorManager colorManager = brandingController.getColorManager();
        ConfigurationManager configurationManager = brandingController.getConfigurationManager();
        FragmentEditShippingAddressBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_edit_shipping_address, container, false);
        binding.setColorManager(colorManager);
        binding.setConfigurationManager(configurationManager);

        View rootView = binding.getRoot();
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(DefaultBuildRules.getInstance().editUserActivityToolbarTitle());
        switch (mode) {
            case 2: {
                rootView.findViewById(R.id.edit_shipping_address_address_layout).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.edit_shipping_address_userinfo_layout).setVisibility(View.GONE);
                rootView.findViewById(R.id.edit_identification_references).setVisibility(View.GONE);
            }
            break;
            // Mode 3 leaves the user info section at its layout visibility.
            case 3: {
                rootView.findViewById(R.id.edit_shipping_address_address_layout).setVisibility(View.GONE);
                ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.edit_user_information));
                rootView.findViewById(R.id.edit_identification_references).setVisibility(View.GONE);
            }
            break;
            case 4: {
                rootView.findViewById(R.id.edit_identification_references).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.edit_shipping_address_userinfo_layout).setVisibility(View.GONE);
                rootView.findViewById(R.id.edit_shipping_address_address_layout).setVisibility(View.GONE);
                ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.edit_user_information));
            }
            break;
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps a detached fragment from holding on to the old activity.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, reloading the view from the stored custom fields and switching it
        // to edit mode each time.
        if (DefaultBuildRules.getInstance().isUsingIdentificationReferences()) {
            identificationReferences.loadJson(customerRecord.getCustomFields());
            identificationReferences.setEditMode(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the keys that onCreate reads back when the fragment is recreated.
        outState.putParcelable(USER_RECORD, customerRecord);
        outState.putInt(FRAGMENT_MODE, mode);
        super.onSaveInstanceState(outState);
    }
}
