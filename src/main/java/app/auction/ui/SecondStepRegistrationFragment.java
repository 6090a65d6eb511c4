/*
 * Second step of bidder registration: collects a shipping first name, last name and address,
 * validates them when Next is tapped, and passes them to the host's onShippingDetailsEntered. An
 * address from the "arg_shipping_address" argument pre-fills the form. Choosing a country launches
 * SelectCountryActivity for a result, and onActivityResult writes the chosen country back into the
 * address view.
 */
package app.auction.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fentazo.auctions.RegistrationSecondStepFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.FragmentRegistrationSecondStepBinding;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.ui.SelectCountryActivity;
import com.fentazo.auctions.ui.widget.AddressView;
import com.fentazo.auctions.util.ValidateUtil;

public class SecondStepRegistrationFragment extends RegistrationSecondStepFragment {

    public EditText firstNameField;
    public EditText lastNameField;
    public AddressView addressView;
    public BidderRegistrationCallbacks callbacks;

    @Override
    public String getAnalyticsScreenName() {
        return SecondStepRegistrationFragment.class.getSimpleName();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These lookups are not null-checked, so the layout must contain regBtnNext and
        // regAddressView.
        findViewById(R.id.regBtnNext).setOnClickListener(this);

        firstNameField = (EditText) findViewById(R.id.regFirstName);
        lastNameField = (EditText) findViewById(R.id.regLastName);

        addressView = (AddressView) findViewById(R.id.regAddressView);
        // Country taps arrive in onClick, where the txtCountry case starts the country picker.
        addressView.setCountryClickListener(this);

        if (getArguments() != null) {
            AddressEntry address = getArguments().getParcelable("arg_shipping_address");
            if (address != null) {
                // The form is pre-filled only when the argument holds an address.
                addressView.setAddressEntry(address);
            }
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Hosts without BidderRegistrationCallbacks cause UnsupportedOperationException, so
        // callbacks is non-null in onClick.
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

                // Checks stop at the first failure: first name, then last name, then the address
                // view's own validation, which runs only when both names pass.
                boolean allOK = true;

                // A name field missing from the layout is skipped rather than failing validation.
                if (firstNameField != null &&
                        !ValidateUtil.validateTextFieldNonEmpty(firstNameField)) {
                    allOK = false;
                    ValidateUtil.setError((Activity) getContext(), firstNameField,
                            getString(R.string.registration_first_name));

                } else if (lastNameField != null
                        && !ValidateUtil.validateTextFieldNonEmpty(lastNameField)) {
                    allOK = false;
                    ValidateUtil.setError((Activity) getContext(), lastNameField,
                            getString(R.string.registration_last_name));
                } else {
                    allOK = addressView.validateFields();
                }

                if (allOK) {
                    // Absent fields yield null names, which the callback receives as they are.
                    String firstName =
                            firstNameField == null ? null : firstNameField.getText().toString();
                    String lastName =
                            lastNameField == null ? null : lastNameField.getText().toString();

                    callbacks.onShippingDetailsEntered(firstName, lastName,
                            addressView.getAddressEntry());
                    // The keyboard is hidden only after a valid handoff.
                    hideKeyboard();
                }
            }
            break;
            case R.id.txtCountry: {
                Intent intent = new Intent(getActivity(), SelectCountryActivity.class);
                // 159 is the request code matched in onActivityResult.
                startActivityForResult(intent, 159);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        ColorManager colorManager = brandingController.getColorManager();
        FragmentRegistrationSecondStepBinding binding = (FragmentRegistrationSecondStepBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
                R.layout.fragment_registration_second_step, container, false);
        binding.setColorManager(colorManager);
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 159 is used, so a cancelled picker leaves the
        // country unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 159) {
            // Name and code are read from the picker's result extras and set together.
            String countryName = data.getStringExtra("key_country_name");
            String countryCode = data.getStringExtra("key_country_code");
            addressView.setCountry(countryName, countryCode);
        }
    }

}
