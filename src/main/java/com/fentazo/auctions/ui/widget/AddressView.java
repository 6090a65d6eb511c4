/*
 * Compound address form that inflates a bound layout of text fields, a state spinner and a country
 * label, and converts between those fields and an AddressEntry. The country name and countryCode
 * fields drive everything: they pick the state list, whether the spinner or a free-text state
 * field shows, the postal hint and, when hosted by BidderRegistrationActivity, the postal length
 * filters and the ZipCodeTextWatcher that shapes US and Canadian codes as they are typed. Callers
 * fill the form with setAddressEntry or setCountry, check it with validateFields, and read it back
 * with getAddressEntry, which returns null while required fields are empty. Country matching
 * compares against Locale display names, which are localized to the device's default locale.
 */
package com.fentazo.auctions.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.util.StringUtil;
import app.adapter.HeaderSpinnerAdapter;

import app.ui.listeners.AddressEditorActionListener;

import com.fentazo.auctions.CountryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.ViewAddressFieldsBinding;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.ui.BidderRegistrationActivity;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.StateAbbreviationConverter;
import com.fentazo.auctions.util.ValidateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Registers itself as the state spinner's selection and touch listener in initViews; the inner
 * ZipCodeTextWatcher reads and writes this view's fields directly.
 */
public class AddressView extends LinearLayout implements AdapterView.OnItemSelectedListener
        , View.OnTouchListener {
    /**
     * Letters refused as the first character of a Canadian postal code, on top of the letters the
     * watcher rejects at every position.
     */
    private static final String CHARACTER_Z = "z";
    private static final String CHARACTER_W = "w";

    /**
     * Length caps applied by setPostalCodeFilters; the Canadian cap of 7 leaves room for six
     * characters plus the separating space the watcher inserts.
     */
    private static final int MAX_LIMIT_FOR_US_ZIP_CODE = 5;
    private static final int MAX_LIMIT_FOR_CANADA_ZIP_CODE = 7;
    /**
     * Zero-based indexes in the postal field, used by the watcher's switch to decide whether a
     * letter or a digit is expected at the position just typed.
     */
    private static final int STARTING_CHARACTER_POSITION_FOR_ZIP_CODE = 0;
    private static final int FIRST_CHARACTER_POSITION_FOR_ZIP_CODE = 1;
    private static final int SECOND_CHARACTER_POSITION_FOR_ZIP_CODE = 2;
    private static final int THIRD_CHARACTER_POSITION_FOR_ZIP_CODE = 3;
    private static final int FOURTH_CHARACTER_POSITION_FOR_ZIP_CODE = 4;
    private static final int FIFTH_CHARACTER_POSITION_FOR_ZIP_CODE = 5;
    private static final int SIXTH_CHARACTER_POSITION_FOR_ZIP_CODE = 6;


    private EditText txtAddressLine1;
    private EditText txtAddressLine2;
    private EditText txtAddressCity;
    private Spinner spinnerState;
    private TextView txtCountry;
    private EditText txtAddressState;
    private EditText txtAddressPostalCode;
    private Context context;

    /**
     * Display name of the selected country, compared case-insensitively with the Locale.US and
     * Locale.CANADA display names; several methods fill it from DefaultBuildRules when they find
     * it null, because most code here dereferences it.
     */
    private String country;
    /**
     * Resource id of the state array currently in the spinner; it starts at 0, so the first
     * setProperStatesArray call always builds an adapter.
     */
    private int arrayId;
    private String countryCode;

    /**
     * Last Canadian postal text written or accepted by the watcher; comparing it with the field
     * tells a deletion apart from a new character, and setAddressEntry seeds it so its own setText
     * is not reshaped.
     */
    private String currentInputZipCodeText  = "";

    /**
     * One shared watcher instance, so setPostalCodeFilters can remove it before re-adding it and
     * never attach it twice.
     */
    private final ZipCodeTextWatcher zipCodeFilter = new ZipCodeTextWatcher();

    public AddressView(Context context) {
        this(context, null);
    }

    public AddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the child views are bound and the defaults applied however the
     * view is created.
     */
    public AddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);

    }

    /**
     * Silent counterpart of validateFields: the same required-field checks without error messages
     * and without the postal format check. As a side effect it fills a null country with the build
     * default before shouldUseStateSpinner reads it. For the US or Canada only a selected spinner
     * item counts; otherwise a visible state text field must be non-empty, while a hidden one
     * passes.
     */
    private boolean areFieldsValid() {
        if (!ValidateUtil.validateTextFieldNonEmpty(txtAddressLine1)) {
            return false;
        }
        if (!ValidateUtil.validateTextFieldNonEmpty(txtAddressCity)) {
            return false;
        }
        if (country == null) {
            country = DefaultBuildRules.getInstance().getDefaultCountry();
        }
        if (!ValidateUtil.validateTextFieldNonEmpty(txtAddressPostalCode)) {
            return false;
        }

        if(shouldUseStateSpinner()) {
            return spinnerState.getSelectedItem() != null;
        }

        if (!shouldUseStateSpinner()) {
            return txtAddressState.getVisibility() != VISIBLE || ValidateUtil.validateTextFieldNonEmpty(txtAddressState);
        }
        return true;
    }

    /**
     * Upper-cases one character, e.g. 'k' becomes "K", for appending to the formatted postal code.
     */
    private String getCharacterSequence(char textCharacter) {
        return Character.toString(textCharacter).toUpperCase();
    }

    /**
     * Chooses the Canadian provinces array when country matches Canada's display name; every other
     * country, null included, gets the default states array.
     */
    private int getProperArrayId() {
        if (country != null
                && country.equalsIgnoreCase(Locale.CANADA.getDisplayCountry())) {
            return R.array.states_canada;
        } else {
            return R.array.states; // default
        }
    }

    /**
     * Inflates through data binding so the layout can read the ColorManager, then looks up each
     * child view by id.
     */
    private void initViews(Context context) {
        ColorManager manager = StringUtil.getColorManager();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        ViewAddressFieldsBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_address_fields, this, true);
        binding.setColorManager(manager);

        View view = binding.getRoot();


        txtAddressLine1 = (EditText) view.findViewById(R.id.txtAddressLine1);
        txtAddressLine2 = (EditText) view.findViewById(R.id.txtAddressLine2);
        txtAddressCity = (EditText) view.findViewById(R.id.txtCity);
        txtAddressState = (EditText) view.findViewById(R.id.txtState);
        txtAddressPostalCode = (EditText) view.findViewById(R.id.txtPostalCode);
        txtCountry = (TextView) view.findViewById(R.id.txtCountry);
        spinnerState = (Spinner) view.findViewById(R.id.spinnerState);
        spinnerState.setOnItemSelectedListener(this);
        spinnerState.setOnTouchListener(this);

        this.context = context;

        // Defaults come from the build rules before any of the setup calls below, since they all
        // read country.
        country = DefaultBuildRules.getInstance().getDefaultCountry();

        countryCode = DefaultBuildRules.getInstance().getDefaultCountryCode();

        setCountry();

        setProperPostalCodeHint();

        setProperStatesArray();

        setSpinnerVisible(country);

        // This replaces the postal field's filters with AllCaps alone, dropping any length limit
        // that setCountry just applied, so the next call must come after it.
        setUpperCaseTextFilters();

        // Re-applies the postal length filter and watcher after the upper-case filters overwrote
        // them; swapping these two calls would leave a US or Canadian postal field in bidder
        // registration without a length cap.
        setPostalCodeFilters();

        txtAddressCity.setOnEditorActionListener(new AddressEditorActionListener(this));
    }

    /**
     * Format enforcement, upper-casing and the postal watcher are all gated on the host context
     * being BidderRegistrationActivity.
     */
    private boolean isFromBidderRegistrationScreen() {
        return context instanceof BidderRegistrationActivity;
    }

    /**
     * Does nothing outside bidder registration. The watcher is removed first, so repeated calls
     * after a country change leave at most one attached. The US gets a 5-character limit and
     * Canada 7, both with the watcher; any other country gets only AllCaps when the upper-case
     * feature is on, or no filters at all, which also clears an earlier length limit.
     */
    private void setPostalCodeFilters() {
        if (isFromBidderRegistrationScreen()) {
            txtAddressPostalCode.removeTextChangedListener(zipCodeFilter);
            if (country.equalsIgnoreCase(Locale.US.getDisplayCountry())) {
                txtAddressPostalCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LIMIT_FOR_US_ZIP_CODE)});
                txtAddressPostalCode.addTextChangedListener(zipCodeFilter);
            } else if (country.equalsIgnoreCase(Locale.CANADA.getDisplayCountry())) {
                txtAddressPostalCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LIMIT_FOR_CANADA_ZIP_CODE)});
                txtAddressPostalCode.addTextChangedListener(zipCodeFilter);
            } else {
                InputFilter[] allCapsFilter = (isFromBidderRegistrationScreen()
                        && DefaultBuildRules.getInstance().isFeatureEnableUppercaseAuctionRegistrationFields())
                        ? new InputFilter[]{new InputFilter.AllCaps()} : new InputFilter[]{};
                txtAddressPostalCode.setFilters(allCapsFilter);
            }

        }
    }

    /**
     * Only the US gets the zip code label; every other country, Canada included, gets the postal
     * code label.
     */
    private void setProperPostalCodeHint() {
        if (country.equalsIgnoreCase(Locale.US.getDisplayCountry())) {
            txtAddressPostalCode.setHint(getContext().getString(R.string.registration_address_zip_code));
        } else {
            txtAddressPostalCode.setHint(getContext().getString(R.string.registration_address_postal_code));
        }
    }

    /**
     * Rebuilds the spinner only when the required array differs from the one loaded, so callers
     * can invoke it freely after any country change. Excluded states are dropped by exact,
     * case-sensitive match; e.g. states {A, B, C} with exclusions {B} give the list {A, C}. The
     * list is wrapped in HeaderSpinnerAdapter with a province header for Canada and a state header
     * otherwise.
     */
    private void setProperStatesArray() {
        if (arrayId != getProperArrayId()) {
            arrayId = getProperArrayId();

            ArrayList<String> statesList = new ArrayList<>();
            String[] states = this.context.getResources().getStringArray(arrayId);

            String[] excludedStates = DefaultBuildRules.getInstance().getExcludedStates();
            // A null exclusion array keeps every state.
            if (excludedStates != null) {

                for (String state : states) {
                    boolean stateFound = false;
                    for (String excludedState : excludedStates) {
                        if (state.equals(excludedState)) {
                            stateFound = true;
                        }
                    }
                    if (!stateFound) {
                        statesList.add(state);
                    }
                }
            } else {
                statesList.addAll(Arrays.asList(states));
            }

            final ArrayAdapter<String> spinnerAdapter;
            if (DefaultBuildRules.getInstance().shouldUseCustomItemForSpinner()) {
                spinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_custom_item, statesList);
                spinnerAdapter.setDropDownViewResource(R.layout.spinner_custom_item);
            } else {
                spinnerAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, statesList);
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            }
            String header;
            if (country.equalsIgnoreCase(Locale.CANADA.getDisplayCountry())) {
                header = getContext().getString(R.string.spinner_province);
            } else {
                header = getContext().getString(R.string.spinner_state);
            }
            HeaderSpinnerAdapter stringHeaderSpinnerAdapter = new HeaderSpinnerAdapter(spinnerAdapter, header);
            spinnerState.setAdapter(stringHeaderSpinnerAdapter);

            // Setting this listener replaces the view itself as the spinner's selection listener;
            // from here on a selection only upper-cases the shown item when the
            // bidder-registration upper-case feature is on.
            spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The view argument can be null when no item view is rendered, so it is
                    // checked before the cast.
                    if (view != null && isFromBidderRegistrationScreen() && DefaultBuildRules.getInstance().isFeatureEnableUppercaseAuctionRegistrationFields()) {
                        ((TextView) view).setAllCaps(true);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * The null and empty check uses the argument, while the spinner decision reads the country
     * field; setCountry passes its raw argument, so a null argument skips this method even though
     * the field received a default. With a country given it shows the name and shows at most one
     * of the spinner and the state text field.
     */
    private void setSpinnerVisible(String country) {
        if (country != null && !TextUtils.isEmpty(country)) {
            txtCountry.setText(country);
            if (!shouldUseStateSpinner()) {
                spinnerState.setVisibility(GONE);
                // The state field is hidden for "PL" unless the build rules ask to show it
                boolean showStateTextEdit = (DefaultBuildRules.getInstance().showStateAddress() || !"PL".equals(countryCode));

                txtAddressState.setVisibility(showStateTextEdit ? VISIBLE : GONE);
            } else {
                spinnerState.setVisibility(VISIBLE);
                txtAddressState.setVisibility(GONE);
            }
        }
    }

    /**
     * Forces upper case on every text field and the country label when the bidder-registration
     * upper-case feature is on; these filter arrays replace any filters already set rather than
     * adding to them.
     */
    private void setUpperCaseTextFilters() {
        if (isFromBidderRegistrationScreen() && DefaultBuildRules.getInstance().isFeatureEnableUppercaseAuctionRegistrationFields()) {
            txtAddressLine1.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            txtAddressLine2.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            txtAddressCity.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            txtAddressState.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            txtCountry.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            txtAddressPostalCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            //Spinner gets its inputFilters from its selected item at method above.
        }
    }

    /**
     * Finds the spinner position for a state name, matched case-insensitively. It first makes sure
     * the adapter matches the country, then walks the raw resource array, skipping excluded states
     * and counting from 1, so the first kept state maps to 1. E.g. states {A, B, C} with B
     * excluded: A gives 1, C gives 2, and B or an unknown name gives -1, as does a null or empty
     * input.
     */
    private int stateIndex(String state) {
        if (state != null && !TextUtils.isEmpty(state)) {
            setProperStatesArray();
            String[] states = getResources().getStringArray(arrayId);
            String[] excludedStates = DefaultBuildRules.getInstance().getExcludedStates();
            int position = 0;
            for (int i = 0; i < states.length; i++) {
                if (excludedStates != null && Arrays.asList(excludedStates).contains(states[i])) {
                    continue;
                }
                position++;
                if (states[i].equalsIgnoreCase(state)) {
                    return position;
                }
            }
        }
        return -1;
    }

    /**
     * Returns null when areFieldsValid fails, otherwise a new entry of type home built from the
     * current field text. With the spinner in use the state is the selected name converted to its
     * abbreviation; otherwise it is the raw state text, which may be empty when that field is
     * hidden. A null countryCode falls back to the US code.
     */
    public AddressEntry getAddressEntry() {
        if (!areFieldsValid()) {
            return null;
        }

        AddressEntry addressEntry = new AddressEntry();
        addressEntry.setType("home");
        addressEntry.setAddressLine1(txtAddressLine1.getText().toString());
        addressEntry.setAddressLine2(txtAddressLine2.getText().toString());
        addressEntry.setLocality(txtAddressCity.getText().toString());
        if (country == null) {
            country = DefaultBuildRules.getInstance().getDefaultCountry();
        }
        // The converter is told whether to use Canadian provinces, matching the array loaded into
        // the spinner.
        StateAbbreviationConverter stateAbbreviationConverter = new StateAbbreviationConverter(context,
                country.equalsIgnoreCase(Locale.CANADA.getDisplayCountry()));
        addressEntry.setState(shouldUseStateSpinner() ? stateAbbreviationConverter.getAbbreviation(spinnerState.getSelectedItem().toString()) : txtAddressState.getText().toString());
        addressEntry.setPostalCode(txtAddressPostalCode.getText().toString());
        if (countryCode == null) {
            countryCode = Locale.US.getCountry();
        }
        addressEntry.setCountryCode(countryCode);
        addressEntry.setCountry(txtCountry.getText().toString());

        return addressEntry;
    }

    /**
     * Hides the soft keyboard for this view's window; onTouch calls it when the state spinner is
     * touched.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Copies the selected state name into the state text field, upper-cased in bidder registration
     * with the feature on. It only runs while this view is still the spinner's selection listener,
     * which setProperStatesArray replaces.
     */
    @Override
    public void onItemSelected(final AdapterView<?> adapterView, View view, int position, final long id) {

        Object selectedItem = adapterView.getSelectedItem();


        if (selectedItem != null) {
            String stateName = selectedItem.toString();
            txtAddressState.setText(isFromBidderRegistrationScreen()
                    && DefaultBuildRules.getInstance().isFeatureEnableUppercaseAuctionRegistrationFields() ? stateName.toUpperCase() : stateName);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Fills the form from an entry; a null entry changes nothing. Country and countryCode are
     * taken first and the state array rebuilt, because the state lookup, postal formatting and
     * field visibility below all depend on them.
     */
    public void setAddressEntry(AddressEntry addressEntry) {

        if (addressEntry != null ) {
            // Both lines are copied only when the second line has text; otherwise the first line
            // alone is set, with null becoming empty.
            if(addressEntry.getAddressLine2() != null && !addressEntry.getAddressLine2().isEmpty()) {
                if (addressEntry.getAddressLine1() != null) {
                    txtAddressLine1.setText(addressEntry.getAddressLine1());
                }
                if (addressEntry.getAddressLine2() != null) {
                    txtAddressLine2.setText(addressEntry.getAddressLine2());
                }
            }
            else {
                //composed as a single-line string, the lines joined by a space
                String addressLine1 = "";
                if(addressEntry.getAddressLine1() != null) {
                    addressLine1 = addressEntry.getAddressLine1();
                }
                if(addressEntry.getAddressLine2() != null && !addressEntry.getAddressLine2().isEmpty()) {
                    addressLine1 += " " + addressEntry.getAddressLine2();
                }
                txtAddressLine1.setText(addressLine1);
            }

            txtAddressCity.setText(addressEntry.getLocality());
            country = addressEntry.getCountry();
            countryCode = addressEntry.getCountryCode();

            setCountry();
            setProperStatesArray();
            if (country != null) {
                if (shouldUseStateSpinner()) {
                    StateAbbreviationConverter stateAbbreviationConverter = new StateAbbreviationConverter(context,
                            country.equalsIgnoreCase(Locale.CANADA.getDisplayCountry()));
                    // The stored state may be an abbreviation or a full name: conversion is tried
                    // first and the raw value used if it yields null; a name that stateIndex
                    // cannot find leaves the spinner selection unchanged.
                    String state = stateAbbreviationConverter.getState(addressEntry.getState());
                    if (state == null) {
                        state = addressEntry.getState();
                    }
                    int index = stateIndex(state);
                    if (index != -1) {
                        spinnerState.setSelection(index);
                    }
                }
            }
            // The text field is set in every case, so it holds the stored value even when the
            // spinner is in use.
            txtAddressState.setText(addressEntry.getState());
            if (isFromBidderRegistrationScreen()) {
                // Filters and watcher are set before the text, so the length limit and the watcher
                // apply to the value written.
                setPostalCodeFilters();
                if (country.equalsIgnoreCase(Locale.CANADA.getDisplayCountry())) {
                    // The formatted value is stored in currentInputZipCodeText before setText, so
                    // when the watcher fires it finds the field equal to the stored text and
                    // leaves it as is.
                    currentInputZipCodeText = ValidateUtil.validateAndFormatPostalCodeForCanada(addressEntry.getPostalCode());
                    txtAddressPostalCode.setText(currentInputZipCodeText);
                } else if (country.equalsIgnoreCase(Locale.US.getDisplayCountry())) {
                    String validAddressEntryPostalCode = ValidateUtil.validateAndFormatPostalCodeForUS(addressEntry.getPostalCode());
                    txtAddressPostalCode.setText(validAddressEntryPostalCode);
                } else {
                    txtAddressPostalCode.setText(addressEntry.getPostalCode());
                }
            } else {
                txtAddressPostalCode.setText(addressEntry.getPostalCode());
            }



            // Visibility is settled last, after the state and postal fields are filled.
            setSpinnerVisible(country);
        }
    }

    /**
     * Switches the form to another country: a null name is replaced with the build default, then
     * the label, state array, visibility, hint and postal filters are refreshed in that order.
     * setPostalCodeFilters also runs inside setCountry(), so it is applied twice here.
     */
    public void setCountry(String country, String countryCode) {
        this.country = country;
        if (country == null) {
            this.country = DefaultBuildRules.getInstance().getDefaultCountry();
        }
        this.countryCode = countryCode;

        setCountry();
        setProperStatesArray();
        setSpinnerVisible(country);
        setProperPostalCodeHint();
        setPostalCodeFilters();
    }

    /**
     * Handles Next from the keyboard: with the spinner visible it moves focus to the postal field
     * and opens the spinner's drop-down, so a state is picked before postal entry continues;
     * otherwise focus goes to the state text field. It returns true for every action, so the
     * default editor handling never runs.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            spinnerState.setFocusable(true);
            if (spinnerState.getVisibility() == View.VISIBLE) {
                txtAddressPostalCode.requestFocus();
                spinnerState.performClick();
            } else {
                txtAddressState.requestFocus();
            }
        }
        return true;
    }

    public void setCountryClickListener(OnClickListener onClickListener) {
        txtCountry.setOnClickListener(onClickListener);
    }

    /**
     * True only for the US and Canada, by display name; country must be non-null here, so callers
     * default it first.
     */
    public boolean shouldUseStateSpinner() {
        return country.equalsIgnoreCase(Locale.US.getDisplayCountry()) ||
                country.equalsIgnoreCase(Locale.CANADA.getDisplayCountry());

    }

    public boolean validateFields() {
        if (!ValidateUtil.validateTextFieldNonEmpty(txtAddressLine1)) {
            ValidateUtil.setError((Activity) getContext(), txtAddressLine1, getContext().getString(R.string.address_view_address_required));
            return false;
        }
        if (!ValidateUtil.validateTextFieldNonEmpty(txtAddressCity)) {
            ValidateUtil.setError((Activity) getContext(), txtAddressCity, getContext().getString(R.string.address_view_city_required));
            return false;
        }
        if (country == null) {
            country = DefaultBuildRules.getInstance().getDefaultCountry();
        }
        if (!ValidateUtil.validateTextFieldNonEmpty(txtAddressPostalCode)) {
            ValidateUtil.setError((Activity) getContext(), txtAddressPostalCode, getContext().getString(R.string.address_view_postalcode_required));
            return false;
        }
        if(isFromBidderRegistrationScreen()) {
            final boolean invalidPostalCodeUS = country.equalsIgnoreCase(Locale.US.getDisplayCountry())
                    && TextUtils.isEmpty(ValidateUtil.validateAndFormatPostalCodeForUS(txtAddressPostalCode.getText().toString()));
            final boolean invalidPostalCodeCanada = country.equalsIgnoreCase(Locale.CANADA.getDisplayCountry())
                    && TextUtils.isEmpty(ValidateUtil.validateAndFormatPostalCodeForCanada(txtAddressPostalCode.getText().toString()));

            boolean invalidPostalCodeBidderRegistration = invalidPostalCodeUS || invalidPostalCodeCanada;

            if(invalidPostalCodeBidderRegistration) {
                ValidateUtil.setError((Activity) getContext(), txtAddressPostalCode, getContext().getString(R.string.address_view_valid_postalcode_required));
                return false;
            }
        }
        // A missing state means no spinner selection for the US or Canada, or an empty visible
        // text field elsewhere; a hidden state text field never fails.
        if((shouldUseStateSpinner() && spinnerState.getSelectedItem() == null)
                || (!shouldUseStateSpinner() && txtAddressState.getVisibility() == VISIBLE && !ValidateUtil.validateTextFieldNonEmpty(txtAddressState))) {
            if (shouldUseStateSpinner()) {
                ValidateUtil.setError((Activity) getContext(), spinnerState, getContext().getString(R.string.address_view_select_state_required));
            } else {
                ValidateUtil.setError((Activity) getContext(), txtAddressState, getContext().getString(R.string.address_view_select_state_required));
            }
            return false;
        }

        return true;
    }

    /**
     * Fills a missing country, then shows it and refreshes the postal filters. It acts when
     * country is null, or empty with a known countryCode. For a non-US default code it scans the
     * available locales for the first whose country code matches, uses that display name or an
     * empty name if none matches, and resets countryCode to the default. With a US default it
     * builds the name from countryCode or, if null, the default code, e.g. "CA" gives Canada's
     * display name.
     */
    private void setCountry() {
        if (country == null || (TextUtils.isEmpty(country) && countryCode != null)) {
            String defaultCountryCode = DefaultBuildRules.getInstance().getDefaultCountryCode();
            if (!defaultCountryCode.equals(Locale.US.getCountry())) {
                String currentLocale = CountryFragment.TAG;
                final Locale[] availableLocales = Locale.getAvailableLocales();
                // This local shadows the field; the result is copied to this.country below.
                String country = "";
                String code = defaultCountryCode;
                for (final Locale locale : availableLocales) {
                    if (locale.getCountry().equals(code)) {
                        country = locale.getDisplayCountry();
                        break;
                    }
                }

                this.country = country;
                this.countryCode = code;
            } else {
                country = new Locale("", countryCode != null ? countryCode : defaultCountryCode).getDisplayCountry();
            }
        }

        txtCountry.setText(country);
        setPostalCodeFilters();
    }

    /**
     * Touching the state spinner hides the keyboard; returning false lets the spinner still handle
     * the touch and open.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.spinnerState:
                hideKeyboard();
                break;
        }
        return false;
    }

    /**
     * Shapes postal input as it is typed, for Canada and the US only; other countries pass through
     * untouched. Each branch detaches the watcher before editing the field and reattaches it
     * after, so its own setText calls do not re-enter onTextChanged.
     */
    public class ZipCodeTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For Canada the text is rebuilt from currentInputZipCodeText rather than edited in
            // place. E.g. typing k, 1, a, 0, b, 1 yields K, K1, K1A, K1A 0, K1A 0B, K1A 0B1:
            // letters at indexes 0, 2 and 5, digits at 1, 3 and 6, with a space inserted before
            // the fourth character.
            if(country.equalsIgnoreCase(Locale.CANADA.getDisplayCountry())) {
                txtAddressPostalCode.removeTextChangedListener(this);

                String inputZipCodeValue = txtAddressPostalCode.getText().toString();

                // A field shorter than the stored text that also differs from it is treated as a
                // deletion: the new text is stored, and a trailing space left behind, as when K1A
                // 0 loses its last character, is removed from the field too.
                if (!TextUtils.isEmpty(currentInputZipCodeText) && currentInputZipCodeText.length() > inputZipCodeValue.length()
                        && !currentInputZipCodeText.equalsIgnoreCase(inputZipCodeValue)) {
                    currentInputZipCodeText = txtAddressPostalCode.getText().toString();

                    int spaceBarIndex = inputZipCodeValue.lastIndexOf(" "); // e.g. A1B 2C

                    if (inputZipCodeValue.length() > 0 && spaceBarIndex > 0 && spaceBarIndex == inputZipCodeValue.length() - 1) { // Condition included remove space bar if found
                        txtAddressPostalCode.setText(txtAddressPostalCode.getText().toString().substring(0, txtAddressPostalCode.getText().toString().length() - 1));
                        txtAddressPostalCode.setSelection(txtAddressPostalCode.getText().toString().length()); // Sets pointer cursor to the last position
                    }
                } else if(!TextUtils.isEmpty(s)) {
                    // Text equal to the stored value, such as the text written by setAddressEntry,
                    // is left alone.
                    if (!inputZipCodeValue.equalsIgnoreCase(currentInputZipCodeText)) {
                        // Only the last character is checked, at its index in the field.
                        int position = s.length() - 1;
                        char textCharacter = s.charAt(position);

                        // The letters D, F, I, O, Q and U are rejected at any position by dropping
                        // the last character and storing the shortened text.
                        if ("DFIOQU".contains(Character.toString(textCharacter).toUpperCase())) { // Invalid Character sequence for postal code.
                            txtAddressPostalCode.setText(txtAddressPostalCode.getText().toString().substring(0, txtAddressPostalCode.getText().toString().length() - 1));
                            txtAddressPostalCode.setSelection(txtAddressPostalCode.getText().toString().length()); // Sets pointer cursor to the last position

                            currentInputZipCodeText = txtAddressPostalCode.getText().toString();
                        } else {

                            switch (position) {
                                case STARTING_CHARACTER_POSITION_FOR_ZIP_CODE:
                                    // First character: a letter other than W or Z restarts the
                                    // stored text as that letter upper-cased; anything else keeps
                                    // the stored text, and the field is reset to it below.
                                    currentInputZipCodeText =
                                            (Character.isLetter(textCharacter)) &&
                                                    !Character.toString(textCharacter).equalsIgnoreCase(CHARACTER_W) &&
                                                    !Character.toString(textCharacter).equalsIgnoreCase(CHARACTER_Z) ?
                                                    getCharacterSequence(textCharacter)
                                                    :
                                                                currentInputZipCodeText;
                                    break;
                                case FIRST_CHARACTER_POSITION_FOR_ZIP_CODE:
                                case FOURTH_CHARACTER_POSITION_FOR_ZIP_CODE:
                                case SIXTH_CHARACTER_POSITION_FOR_ZIP_CODE:
                                    // Digit positions append the upper-cased character; a
                                    // character of the wrong kind is discarded because the field
                                    // is reset to the unchanged stored text below.
                                    currentInputZipCodeText =
                                            (Character.isDigit(textCharacter)) ? currentInputZipCodeText + getCharacterSequence(textCharacter)
                                                    : currentInputZipCodeText;

                                    break;
                                case SECOND_CHARACTER_POSITION_FOR_ZIP_CODE:
                                case FIFTH_CHARACTER_POSITION_FOR_ZIP_CODE:
                                    currentInputZipCodeText =
                                            (Character.isLetter(textCharacter)) ? currentInputZipCodeText + getCharacterSequence(textCharacter)
                                                    : currentInputZipCodeText;

                                    break;
                                case THIRD_CHARACTER_POSITION_FOR_ZIP_CODE:
                                    // The fourth character must be a digit and is appended after a
                                    // space, turning K1A into K1A 0.
                                    currentInputZipCodeText =
                                            (Character.isDigit(textCharacter)) ? currentInputZipCodeText + " " + getCharacterSequence(textCharacter)
                                                    : currentInputZipCodeText;

                                    break;
                            }

                            // Writing the stored text back both applies an accepted character and
                            // erases a rejected one; moving the cursor to the end keeps further
                            // typing appending.
                            txtAddressPostalCode.setText(currentInputZipCodeText);
                            txtAddressPostalCode.setSelection(txtAddressPostalCode.getText().toString().length()); // Sets pointer cursor to the last position
                        }

                    }
                }

                txtAddressPostalCode.addTextChangedListener(this);
            } else if (country.equalsIgnoreCase(Locale.US.getDisplayCountry())) { // Drops a trailing non-digit from a US zip code
                txtAddressPostalCode.removeTextChangedListener(this);

                // Only the last character is inspected; length is capped separately by the
                // five-character filter.
                if(!TextUtils.isEmpty(s)) {
                    char inputCharacter = s.charAt(s.length() - 1);
                    if (!Character.isDigit(inputCharacter) && !TextUtils.isEmpty(txtAddressPostalCode.getText().toString())) { // Invalid Character sequence for postal code.
                        txtAddressPostalCode.setText(txtAddressPostalCode.getText().toString().substring(0, txtAddressPostalCode.getText().toString().length() - 1));
                        txtAddressPostalCode.setSelection(txtAddressPostalCode.getText().toString().length()); // Sets pointer cursor to the last position
                    }
                }

                txtAddressPostalCode.addTextChangedListener(this);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
