/*
 * Lets the user edit or delete a stored credit card. onCreate reads the card and shipping address
 * from saved state or arguments, and onCreateView inflates a branded layout. onActivityCreated
 * finds the views, fills the month and year spinners and pre-fills them from the card. On submit,
 * onClick builds an EditCreditCardRequest from either the shipping address or the address form,
 * validates the fields and passes the request to the host activity's EditCardListener. Country
 * choice goes through a separate activity whose result returns in onActivityResult.
 */
package app.auction.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.FragmentEditCardBinding;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.CreditCardEntry;
import com.fentazo.auctions.svc.node.EditCreditCardRequest;
import com.fentazo.auctions.ui.SelectCountryActivity;
import com.fentazo.auctions.ui.widget.AddressView;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.CreditCardImageFactory;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.Utils;
import com.fentazo.auctions.util.ValidateUtil;

import androidx.databinding.DataBindingUtil;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Serves as the click listener for the delete button, the submit button and the country view, and
 * as the change listener for the shipping switch.
 */
public class EditCardFragment extends BaseFragment
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	public Spinner monthSpinner;
	public Spinner yearSpinner;
	public AddressView addressView;
	public EditText ownerName;
	/**
	 * Card being edited: restored in onCreate, saved in onSaveInstanceState, and its id is passed
	 * to both listener calls.
	 */
	public CreditCardEntry card;
	/**
	 * Address used in the request while the switch is on; when it is null, no address fields are
	 * copied onto the request.
	 */
	public AddressEntry shippingAddress;
	public EditCardListener listener;
	public ImageView cardImage;
	public TextView cardName;
	public Switch useShippingSwitch;
	public LinearLayout billingAddressLayout;
	public LinearLayout billingShippingLayout;

	/**
	 * @return current year
	 */
	public final int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(R.string.edit_card);

		cardImage = (ImageView) findViewById(R.id.card_image);

		useShippingSwitch = (Switch) findViewById(R.id.registrationUseShippingAddress);
		addressView = (AddressView) findViewById(R.id.addressView);
		addressView.setCountryClickListener(this);

		useShippingSwitch.setOnCheckedChangeListener(this);
		// The listener is registered first, so checking the switch here hides the address form by
		// default; the card branch below may uncheck it again.
		useShippingSwitch.setChecked(true);

		ownerName = (EditText) findViewById(R.id.edit_card_owner_name);
		cardName = (TextView) findViewById(R.id.edit_card_name);
		billingAddressLayout = (LinearLayout) findViewById(R.id.llBillingAddress);
		billingShippingLayout = (LinearLayout) findViewById(R.id.llBillingShipping);

		// The billing address block is shown only when the build rules enable the account billing
		// address.
		if (!DefaultBuildRules.getInstance().isUsingAccountBillingAddress()) {
			billingAddressLayout.setVisibility(View.GONE);
		}

		View btnDeleteCard = findViewById(R.id.edit_card_btn_delete);
		((TextView) btnDeleteCard).setText(((TextView) btnDeleteCard).getText().toString().toUpperCase());
		btnDeleteCard.setOnClickListener(this);
		View btnEditCard = findViewById(R.id.edit_card_btn_submit);
		((TextView) btnEditCard).setText(((TextView) btnEditCard).getText().toString().toUpperCase());
		btnEditCard.setOnClickListener(this);

		monthSpinner = (Spinner) findViewById(R.id.edit_card_spinner_month);
		DateFormatSymbols dfs = new DateFormatSymbols();
		// getMonths returns thirteen entries, the last one empty, so only twelve are kept, and
		// spinner positions 0 to 11 map to months 1 to 12.
		String[] months = Arrays.copyOf(dfs.getMonths(), 12);
		ArrayAdapter<String> monthsAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, months);
		monthsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		monthSpinner.setAdapter(monthsAdapter);
		yearSpinner = (Spinner) findViewById(R.id.edit_card_spinner_year);
		ArrayList<String> years = new ArrayList<String>();
		// If the current year is Y, the list holds Y through Y+14, so a year's index is year minus
		// Y.
		for (int i = getCurrentYear(), end = getCurrentYear() + 15; i < end; i++) {
			years.add(String.valueOf(i));
		}
		ArrayAdapter<String> yearsAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, years);
		yearsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(yearsAdapter);
		if (card != null) {
			CreditCardImageFactory.setCreditCardImage(card, cardImage);
			// Example: an expiry year of Y+3 selects index 3; a year outside the list leaves the
			// spinner on its first entry.
			int minYear = getCurrentYear();
			int maxYear = getCurrentYear() + 15;
			// the year list holds minYear up to, but not including, maxYear
			if ((card.getExpYear() >= minYear) && (card.getExpYear() < maxYear))
				yearSpinner.setSelection(card.getExpYear() - minYear);
			ownerName.setText(card.getOwnerName());
			// Expiry months are 1-based, so month 3 selects position 2.
			monthSpinner.setSelection(card.getExpMonth() - 1);
			cardName.setText(card.getCardInfo());

			// Rebuilds the card's flat address fields into an AddressEntry, so it can be compared
			// with the customer's shipping address and shown in the form.
			AddressEntry addressEntry = new AddressEntry();
			addressEntry.setAddressLine1(card.getAddress());
			addressEntry.setAddressLine2(card.getAddressLineTwo());
			addressEntry.setState(card.getAddressState());
			addressEntry.setPostalCode(card.getAddressZip());
			addressEntry.setCountry(card.getAddressCountry());
			addressEntry.setLocality(card.getAddressCity());
			AddressEntry userAddress = getUserController().customerDetails.getShippingAddress();

			// The switch stays on only when the card's address equals the shipping address;
			// turning it off makes onCheckedChanged show the form.
			useShippingSwitch.setChecked(addressEntry.equals(userAddress));
			// Hides the use-shipping option when the customer has no shipping address.
			billingShippingLayout.setVisibility(userAddress != null ? View.VISIBLE : View.GONE);
			addressView.setAddressEntry(addressEntry);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// 159 is the request code that onClick uses to launch SelectCountryActivity.
			if (requestCode == 159) {
				String name = data.getStringExtra("key_country_name");
				String code = data.getStringExtra("key_country_code");
				addressView.setCountry(name, code);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Fails fast if the host activity cannot receive the update and delete callbacks.
			this.listener = (EditCardListener) activity;
		} catch (ClassCastException e) {
			throw new RuntimeException(activity.getClass().getSimpleName() + " must implement" + " " +
					EditCardListener.class.getSimpleName());
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A checked switch means the shipping address is used, so the form is hidden.
		int address = isChecked ? View.GONE : View.VISIBLE;
		addressView.setVisibility(address);
	}

	@Override
	public void onClick(View view) {
		// The keyboard is hidden before any action, including the one that launches another
		// activity.
		Utils.hideSoftKeyboard(getActivity(), view);

		switch (view.getId()) {
			case R.id.edit_card_btn_delete:
				listener.deleteCard(card.getId());
				break;
			case R.id.edit_card_btn_submit:
				EditCreditCardRequest request = new EditCreditCardRequest(card);

				// The switch decides where the request's address comes from: the stored shipping
				// address or the form.
				AddressEntry address = useShippingSwitch.isChecked()
					? shippingAddress
					: addressView.getAddressEntry();

				if (address != null) {
					request.address_line1 = address.getAddressLine1();
					request.address_line2 = address.getAddressLine2();
					request.address_city = address.getLocality();
					request.address_zip = address.getPostalCode();
					request.address_state = address.getState();
					request.address_country = address.getCountry();
				}

				// Converts the zero-based month position back to a 1-based month and parses the
				// selected year string.
				request.expiration_month = monthSpinner.getSelectedItemPosition() + 1;
				request.expiration_year = Integer.parseInt((String) yearSpinner.getSelectedItem());
				request.cardholder_name = ownerName.getText().toString();

				boolean isValid = false;

				// Form fields are validated only when the switch is off; the remaining checks run
				// in a fixed order, and only the first failure gets an error.
				if (useShippingSwitch.isChecked() || addressView.validateFields()) {
					isValid = true;
					// An empty owner name counts as an error only while its field is visible.
					if (!ValidateUtil.validateTextFieldNonEmpty(ownerName) && ownerName.getVisibility() == View.VISIBLE) {
						ValidateUtil.setError((Activity) getContext(), ownerName,
								getString(R.string.credit_card_registration_card_details_required));
						isValid = false;
					} else if (monthSpinner.getSelectedItem() == null) {
						ValidateUtil.setError((Activity) getContext(), monthSpinner,
								getString(R.string.credit_card_registration_month_required));
						isValid = false;
					} else if (yearSpinner.getSelectedItem() == null) {
						ValidateUtil.setError((Activity) getContext(), yearSpinner,
								getString(R.string.credit_card_registration_year_required));
						isValid = false;
					} else if (addressView.getAddressEntry() == null) {
						ValidateUtil.setError((Activity) getContext(), addressView,
								getString(R.string.credit_card_registration_address_required));
						isValid = false;
					}
				}

				// The listener is called only when every check passed.
				if (isValid)
					listener.updateCard(request, card.getId());
				break;
			case R.id.txtCountry:
				// The result is handled in onActivityResult under the same request code.
				startActivityForResult(new Intent(getActivity(), SelectCountryActivity.class),
					159);
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first creation the fragment arguments use the same keys as the saved state, so one
		// read path covers both cases.
		if (savedInstanceState == null) savedInstanceState = getArguments();
		if (savedInstanceState != null) {
			card = savedInstanceState.getParcelable("key_credit_card");
			shippingAddress = savedInstanceState.getParcelable("key_shipping_address");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		ColorManager colorManager = brandingController.getColorManager();
        // Binds the branding ColorManager into the layout so its colours come from the data
        // binding.
        FragmentEditCardBinding fragmentEditCardBinding = (FragmentEditCardBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_edit_card, root, false);
		fragmentEditCardBinding.setColorManager(colorManager);
		return fragmentEditCardBinding.getRoot();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putParcelable("key_credit_card", card);
		outState.putParcelable("key_shipping_address", shippingAddress);
		// Both values are put before the superclass call, which stores them together with the
		// fragment state.
		super.onSaveInstanceState(outState);
	}

	@Override
	public String getAnalyticsScreenName() {
		// Fixed analytics name for this screen.
		return "EditCardScreen";
	}

	/**
	 * Listener for fragment
	 */
	public interface EditCardListener {

		void updateCard(final EditCreditCardRequest request, final String cardId);

		void deleteCard(final String cardId);
	}
}
