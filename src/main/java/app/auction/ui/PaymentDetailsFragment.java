package app.auction.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.FragmentRegistrationThirdStepBinding;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.util.BaseFragment;
import com.stripe.android.model.Card;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Third sign-up step: billing address, preferred payment method and card. The shipping address
 * from the second step arrives under "arg_shipping_address" and can serve as billing address.
 */
public class PaymentDetailsFragment extends BaseFragment implements View.OnClickListener {
    public BidderRegistrationCallbacks callbacks;
    public FragmentRegistrationThirdStepBinding binding;
    public AddressEntry shippingAddress;

    @Override
    public String getAnalyticsScreenName() {
        return PaymentDetailsFragment.class.getSimpleName();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BidderRegistrationCallbacks) {
            this.callbacks = (BidderRegistrationCallbacks) activity;
        } else {
            throw new UnsupportedOperationException("Activity must implement BidderRegistrationCallbacks");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_third_step, container, false);
        binding.setColorManager(brandingController.getColorManager());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shippingAddress = getArguments() == null ? null : getArguments().<AddressEntry>getParcelable("arg_shipping_address");
        binding.regBtnNext.setOnClickListener(this);
        binding.registrationUseShippingAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                binding.regAddressView.setVisibility(checked ? View.GONE : View.VISIBLE);
            }
        });
        binding.registrationPrefPaymentMethod.setAdapter(ArrayAdapter.createFromResource(getActivity(), R.array.payment_methods, android.R.layout.simple_spinner_item));
        ((Spinner) findViewById(R.id.spinnerCreditCardExpirationMonth)).setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, Arrays.copyOf(new DateFormatSymbols().getMonths(), 12)));
        // The current year and the 14 after it
        String[] years = new String[15];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + i);
        }
        ((Spinner) findViewById(R.id.spinnerCreditCardExpirationYear)).setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, years));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.regBtnNext) {
            return;
        }
        if (!binding.terms.isChecked()) {
            showToast(R.string.bidder_registration_should_accept_terms);
            return;
        }
        boolean useShipping = binding.registrationUseShippingAddress.isChecked() && shippingAddress != null;
        if (!useShipping && !binding.regAddressView.validateFields()) {
            return;
        }
        AddressEntry billing = useShipping ? shippingAddress : binding.regAddressView.getAddressEntry();
        // Position 0 is credit_card, 1 wire_transfer, 2 cheque, as in R.array.payment_methods
        int method = binding.registrationPrefPaymentMethod.getSelectedItemPosition();
        String paymentMethod = method == 0 ? "credit_card" : (method == 1 ? "wire_transfer" : "cheque");
        Card card = null;
        if (method == 0) {
            Spinner month = (Spinner) findViewById(R.id.spinnerCreditCardExpirationMonth);
            Spinner year = (Spinner) findViewById(R.id.spinnerCreditCardExpirationYear);
            card = new Card(((EditText) findViewById(R.id.txtCreditCardNumber)).getText().toString().replace(" ", ""),
                    month.getSelectedItemPosition() + 1, Integer.valueOf((String) year.getSelectedItem()),
                    ((EditText) findViewById(R.id.txtCreditCardCVV)).getText().toString(),
                    ((EditText) findViewById(R.id.txtCardholderName)).getText().toString(),
                    billing.getAddressLine1(), billing.getAddressLine2(), billing.getLocality(), billing.getState(),
                    billing.getPostalCode(), billing.getCountryCode(), null);
            if (!card.validateNumber()) {
                showToast(R.string.credit_card_registration_wrong_card_number);
                return;
            }
        }
        hideKeyboard();
        callbacks.onPaymentMethodSelected(billing, card, paymentMethod);
    }
}
