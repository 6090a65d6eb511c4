/*
 * Second step of auction bidder registration: the user picks a saved card, payment method, pickup
 * location and spending limit, then submits through the host activity. onCreate reads the shipping
 * address, customer update request, auction summary and shipping method from the arguments.
 * onActivityCreated binds the views and shows or hides sections from DefaultBuildRules and the
 * customer details, and onResume rebuilds the card list. The register click checks the inputs in
 * order and passes the chosen values to RegistrationCallbacks.submitRegistration. The spending
 * range comes back from SelectSpendingLimitRangeActivity through onActivityResult, and
 * selectedCardView, spendingRange and pickupLocation hold the user's choices between these
 * callbacks.
 */
package app.auction.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.callbacks.TermsClickableSpan;
import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.Configurations;
import com.fentazo.auctions.databinding.FragmentRegisterToBidSecondStepBinding;
import com.fentazo.auctions.databinding.LayoutCreditCardItemBinding;
import com.fentazo.auctions.svc.SpendingRange;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CreditCardEntry;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.fentazo.auctions.ui.BidderRegistrationActivity;
import com.fentazo.auctions.ui.SelectSpendingLimitRangeActivity;
import com.fentazo.auctions.ui.widget.IdentificationReferencesView;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.CreditCardImageFactory;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.PhoneUtil;
import com.fentazo.auctions.util.TextViewUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RegisterToBidFragment extends BaseFragment implements View.OnClickListener,
														   CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener
{
	/**
	 * Argument keys are prefixed with the simple class name, so they do not clash with other
	 * extras in the same Bundle.
	 */
	public static final String TAG = RegisterToBidFragment.class.getSimpleName();
	public static final String ARG_SHIPPING_ADDRESS = StringUtil.concat(TAG, ".key_shipping_address");
	public static final String ARG_UPDATE_CUSTOMER_REQUEST = StringUtil.concat(TAG, ".upadate_customer_request");
	public static final String ARG_AUCTION_SUMMARY = StringUtil.concat(TAG, ".auction_summary_entry");
	public static final String ARG_SHIPPING_METHOD = StringUtil.concat(TAG, ".key_shipping_method");

	/**
	 * Filled from the arguments in onCreate; the register and add-card handlers pass them on
	 * unchanged, apart from custom_fields on the request.
	 */
	public UpdateCustomerRequest updateCustomerRequest;
	public AddressEntry addressEntry;
	public AuctionSummaryEntry auctionSummaryEntry;
	public LinearLayout pickRangeLayout;
	public TextView biddingLimitView;
	public TextView spendingLimitTextView;
	public TextView pickRangeView;
	public TextView spendingLimitNoteView;
	public TextView spendingLimitStaticNoteView;
	public TextView option2DescView;
	public TextView option2MoreInfoView;

	public RadioGroup paymentRadioGroup;
	public RadioButton option1Radio, option2Radio;

	/**
	 * Starts as an empty range, so submitRegistration gets a non-null range even if the user never
	 * opens the range picker.
	 */
	public SpendingRange spendingRange = new SpendingRange();
	public boolean spendingLimitSetByCustomer;
	public boolean autoApproveRegistrations;

	public CheckBox termsCheckBox;
	public CheckBox ageCheckBox;
	public LinearLayout creditCardsContainer;
	/**
	 * The row view of the checked card; its tag holds the CreditCardEntry, which is how both
	 * refreshCreditCards and the register handler recover the selected card.
	 */
	public View selectedCardView;
	public IdentificationReferencesView identificationReferencesView;
	public TextView identificationReferencesDescView;
	public Spinner paymentMethodSpinner, pickupLocationSpinner;
	public RegistrationCallbacks callbacks;
	/**
	 * Stays null until a spinner item other than the first is chosen, because onItemSelected maps
	 * position 0 to null.
	 */
	public String pickupLocation;
	public String shippingMethod = "";

	public RegisterToBidFragment()
	{
		// Read once at construction; onActivityCreated uses it to show or hide all the
		// spending-limit views.
		spendingLimitSetByCustomer = DefaultBuildRules.getInstance().shouldAllowSpendingLimitToBeSetByCustomer();
	}

	/**
	 * Call upon link click the phone number
	 *
	 * @param text
	 *
	 * @return spannableStringBuilder
	 */
	public final SpannableStringBuilder linkPhoneNumber(String text)
	{
		// Builds the spans on a copy of the text; the caller installs LinkMovementMethod on the
		// target view so the click span receives touches.
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

		// The call span is added only when the build rules give a non-empty client phone number.
		if(!TextUtils.isEmpty(DefaultBuildRules.getInstance().getClientPhoneNumber())) {
			String phoneNumber = "";
			if (!TextUtils.isEmpty(DefaultBuildRules.getInstance().getClientPhoneNumber())) {
				phoneNumber = DefaultBuildRules.getInstance().getClientPhoneNumber();
			}
			ClickableSpan phoneSpan = new ClickableSpan() {
				@Override
				public void onClick(@NotNull View widget) {
					// Flags the registration activity before leaving the app to dial, the reverse
					// of the reset done in onCreateView.
					if (getActivity() != null && getActivity() instanceof BidderRegistrationActivity) {
						((BidderRegistrationActivity) getActivity()).registrationCompleteFlag = true;
					}

					PhoneUtil.callPhone(requireContext(), DefaultBuildRules.getInstance().getClientPhoneNumber(), getString(R.string.call));
				}

				@Override
				public void updateDrawState(@NotNull TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
					// The link color follows autoApproveRegistrations, so that field must be set
					// before this text is drawn; onActivityCreated reads it before any call here.
					if (autoApproveRegistrations) {
						ds.setColor(ContextCompat.getColor(requireContext(), R.color.grey_66));
					} else {
						ds.setColor(ContextCompat.getColor(requireContext(), R.color.text_dark));
					}
				}
			};
			// The span covers the first occurrence of the phone number inside the formatted text.
			spannableStringBuilder.setSpan(phoneSpan, text.indexOf(phoneNumber), text.indexOf(phoneNumber) + phoneNumber.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (autoApproveRegistrations) {
			// In auto-approve mode the first five characters are bolded, which requires the text
			// to be at least five characters long.
			spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		}

		return spannableStringBuilder;
	}

	/**
	 * This symbol describe deprecation of Html.fromHtml(html) method
	 *
	 * @param html Html string
	 *
	 * @return - CharSequence text
	 */
	public final Spanned fromHtml(String html)
	{
		// API 24 and later take the flag argument and use legacy mode; older versions only have
		// the single-argument form.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
		} else {
			return Html.fromHtml(html);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ColorManager colorManager = brandingController.getColorManager();
		// Data binding inflates the layout so it can receive the brand ColorManager; the views are
		// looked up later, in onActivityCreated.
		FragmentRegisterToBidSecondStepBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_to_bid_second_step, container, false);
		binding.setColorManager(colorManager);

		// Resets the host's completion flag each time the view is created; the phone link sets it
		// back to true.
		if(getActivity() != null && getActivity() instanceof BidderRegistrationActivity) {
			((BidderRegistrationActivity) getActivity()).registrationCompleteFlag = false;
		}

		return binding.getRoot();
	}

	/**
	 * Rebuilds all card rows from the customer details and tries to keep the previous selection.
	 */
	public final void refreshCreditCards()
	{
		// Rows are cleared first, and the selected entry is read from the old selectedCardView tag
		// before that view is replaced below.
		creditCardsContainer.removeAllViews();
		CreditCardEntry selectedCard = null;

		if(selectedCardView != null)
		{
			selectedCard = (CreditCardEntry) selectedCardView.getTag();
		}

		List<CreditCardEntry> cardEntries = getUserController().customerDetails.getCreditCards();
		// A null list adds no rows; a non-null list, even an empty one, makes the add-new-card
		// divider visible.
		if(cardEntries != null)
		{
			findViewById(R.id.registration_add_new_card_divider).setVisibility(View.VISIBLE);
			for(int i = 0; i < cardEntries.size(); i++)
			{
				boolean add = false;
				CreditCardEntry entry = cardEntries.get(i);

				// The card equal to the previous selection is checked. With no previous selection,
				// the first card is checked. Example: cards A, B, C with B selected before gives B
				// checked; with nothing selected before, A is checked.
				if(((selectedCard != null) && selectedCard.equals(entry))
				   || ((selectedCard == null) && (i == 0)))
				{
					add = true;
				}

				ColorManager colorManager = brandingController.getColorManager();
				LayoutCreditCardItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_credit_card_item, creditCardsContainer, false);
				binding.setColorManager(colorManager);

				View v = binding.getRoot();
				RadioButton button = v.findViewById(R.id.card_selected);
				TextView title = v.findViewById(R.id.card_title);
				ImageView cardImage = v.findViewById(R.id.card_image);

				// Title and brand image are set only when the entry has card info; the row is
				// still added and tagged either way.
				if(entry != null && entry.getCardInfo() != null)
				{
					title.setText(entry.getCardInfo());
					CreditCardImageFactory.setCreditCardImage(entry, cardImage);
				}

				v.setTag(entry);

				if(add)
				{
					// selectedCardView moves to the new row, so later refreshes and the register
					// click see the rebuilt view.
					selectedCardView = v;
					button.setChecked(true);
				}

				// Each row gets its own select and edit listeners, which are given the fragment,
				// the row's button or view and the entry.
				button.setOnClickListener(new CardSelectClickListener(this, button, v));
				v.findViewById(R.id.card_edit).setOnClickListener(new CreditCardClickListener(this, entry));

				creditCardsContainer.addView(v);
			}
		}
	}

	@Override
	public String getAnalyticsScreenName()
	{
		return "Register to bid second step";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Read before any text is built, because linkPhoneNumber and the visibility rules below
		// depend on it.
		autoApproveRegistrations = getUserController().customerDetails.getAutoApproveAuctionRegistrations();

		creditCardsContainer = (LinearLayout) findViewById(R.id.registration_user_credit_card);
		paymentMethodSpinner = (Spinner) findViewById(R.id.registrationPrefPaymentMethod);

		// The pickup spinner is wired only when this brand rule is false; otherwise
		// pickupLocationSpinner stays null and onItemSelected is never registered.
		if(!DefaultBuildRules.getInstance().isBonhamsBrand())
		{
			pickupLocationSpinner = (Spinner) findViewById(R.id.spinnerPickupLocation);
			pickupLocationSpinner.setOnItemSelectedListener(this);
			LinearLayout pickupSpinnerWrap = (LinearLayout) findViewById(R.id.linearLocationPickup);

			// The wrapper is still hidden unless the pickup-location feature is on.
			pickupSpinnerWrap.setVisibility(DefaultBuildRules.getInstance().isFeaturePickupLocation() ? View.VISIBLE : View.GONE);
		}

		biddingLimitView = (TextView) findViewById(R.id.lblBiddingLimit);
		spendingLimitTextView = (TextView) findViewById(R.id.lblSpendingLimitText);
		spendingLimitNoteView = (TextView) findViewById(R.id.lblSpendingLimitNote);
		pickRangeLayout = (LinearLayout) findViewById(R.id.linearPickRange);

		pickRangeView = (TextView) findViewById(R.id.txtPickRange);
		pickRangeView.setOnClickListener(this);

		spendingLimitStaticNoteView = (TextView) findViewById(R.id.lblSpendingLimitStaticNote);
		spendingLimitStaticNoteView.setText(fromHtml(getString(R.string.lab_credit_card_authorized)));

		if (!autoApproveRegistrations) {
			spendingLimitStaticNoteView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_dark));
		}

		paymentRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		// Radio changes go to a separate listener object, not to this fragment's onCheckedChanged.
		paymentRadioGroup.setOnCheckedChangeListener(new SkipAuthRadioListener(this));

		option1Radio = (RadioButton) paymentRadioGroup.findViewById(R.id.radioOption1);
		option2Radio = (RadioButton) paymentRadioGroup.findViewById(R.id.radioOption2);
		option2DescView = (TextView) findViewById(R.id.txtOption2Desc);
		option2MoreInfoView = (TextView) findViewById(R.id.txtOption2MoreInfo);

		// Preferred payment method section is hidden unless enabled by the build rules.
		if(!DefaultBuildRules.getInstance().isPreferredPaymentMethodEnabled()) {
			findViewById(R.id.layoutPrefPaymentMethod).setVisibility(View.GONE);
		}
		if(!DefaultBuildRules.getInstance().isAddingCreditCardEnabled()) {
			findViewById(R.id.layoutAddCard).setVisibility(View.GONE);
		}
		if(DefaultBuildRules.getInstance().isCreditCardDisclaimerVisible()) {
			findViewById(R.id.lblCreditCardDisclaimer).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.registration_add_new_card).setOnClickListener(this);
		findViewById(R.id.registration_btn_register).setOnClickListener(this);

		// The limit views are visible only when the customer may set the limit. Pick range, option
		// descriptions and radios also need autoApproveRegistrations to be false.
		biddingLimitView.setVisibility(spendingLimitSetByCustomer ? View.VISIBLE : View.GONE);
		spendingLimitTextView.setVisibility(spendingLimitSetByCustomer ? View.VISIBLE : View.GONE);
		// Auto-approve always uses the pre-authorize text; otherwise the standard text appears
		// only when the customer sets the limit, and the text is empty in any other case.
		spendingLimitTextView.setText(autoApproveRegistrations ?
											  fromHtml(getString(R.string.spending_limit_text_for_pre_authorize)) :
					(spendingLimitSetByCustomer ? fromHtml(getString(R.string.spending_limit_text)) : ""));
		spendingLimitNoteView.setVisibility(spendingLimitSetByCustomer ? View.VISIBLE : View.GONE);
		spendingLimitNoteView.setText(fromHtml(getString(R.string.lab_credit_card_not_authorized)));
		spendingLimitStaticNoteView.setVisibility(spendingLimitSetByCustomer ? View.VISIBLE : View.GONE);
		// pick range and option views are shown only when the customer sets the limit and registrations aren't auto-approved
		pickRangeLayout.setVisibility(spendingLimitSetByCustomer && !autoApproveRegistrations ? View.VISIBLE : View.GONE);
		option2DescView.setVisibility(spendingLimitSetByCustomer && !autoApproveRegistrations ? View.VISIBLE : View.GONE);
		option2DescView.setText(fromHtml(getString(R.string.lab_desc_option_2)));
		option1Radio.setVisibility(spendingLimitSetByCustomer && !autoApproveRegistrations ? View.VISIBLE : View.GONE);
		option2Radio.setVisibility(spendingLimitSetByCustomer && !autoApproveRegistrations ? View.VISIBLE : View.GONE);
		option2MoreInfoView.setVisibility(spendingLimitSetByCustomer && !autoApproveRegistrations ? View.VISIBLE : View.GONE);

		// Chooses between format strings with and without a phone number; empty build values are
		// turned into empty strings before formatting.
		boolean isPhone = !TextUtils.isEmpty(DefaultBuildRules.getInstance().getClientPhoneNumber());
		String mailString = "";
		if(!TextUtils.isEmpty(DefaultBuildRules.getInstance().getClientEmail())) {
			mailString = DefaultBuildRules.getInstance().getClientEmail();
		}
		String clientPhoneNumber = "";
		if(!TextUtils.isEmpty(DefaultBuildRules.getInstance().getClientPhoneNumber())) {
			clientPhoneNumber = DefaultBuildRules.getInstance().getClientPhoneNumber();
		}
		// Needed for the ClickableSpan from linkPhoneNumber to respond to taps.
		option2MoreInfoView.setMovementMethod(LinkMovementMethod.getInstance());
		// The more-info strings take the email first and then the phone, while the pre-authorize
		// note below takes the phone first.
		option2MoreInfoView.setText(linkPhoneNumber(isPhone ? getString(R.string.lab_option_2_more_info, mailString, clientPhoneNumber) :
								 getString(R.string.lab_option_2_more_info_without_number, mailString)));

		// In auto-approve mode the static note is replaced by the linked contact note, and the
		// not-authorized note is hidden even if the customer may set the limit.
		if(autoApproveRegistrations) {
			if (isPhone) {
				spendingLimitStaticNoteView.setMovementMethod(LinkMovementMethod.getInstance());
				spendingLimitStaticNoteView.setText(linkPhoneNumber(getString(R.string.spending_limit_text_for_pre_authorize_note,
				clientPhoneNumber, mailString)));
			} else {
				spendingLimitStaticNoteView.setText(linkPhoneNumber(getString(R.string.spending_limit_text_for_pre_authorize_note_without_number,
																			  mailString)));
			}
			spendingLimitNoteView.setVisibility(View.GONE);

		}

		// Looked up every time but only set up and used, here and in onClick, when identification
		// references are enabled.
		identificationReferencesView = (IdentificationReferencesView) findViewById(R.id.identificationReferencesView);
		if (DefaultBuildRules.getInstance().isUsingIdentificationReferences()) {
			identificationReferencesDescView = (TextView) findViewById(R.id.identificationReferencesDesc);
			identificationReferencesDescView.setMovementMethod(LinkMovementMethod.getInstance());
			identificationReferencesDescView.setText(Html.fromHtml(getString(R.string.identification_bidder_reg)));
			identificationReferencesDescView.setVisibility(View.VISIBLE);
			identificationReferencesView.setVisibility(View.VISIBLE);
			identificationReferencesView.setEditMode(true);

			identificationReferencesView.loadJson(BaseApplication
													.getAppInstance()
													.getUserController()
													.customerDetails
													.getCustomFields());
		}

		// The order of R.array.payment_methods must match the position-to-code mapping used when
		// the registration is submitted.
		ArrayAdapter<CharSequence> paymentMethodAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.payment_methods, android.R.layout.simple_spinner_item);
		paymentMethodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		paymentMethodSpinner.setAdapter(paymentMethodAdapter);

		ageCheckBox = (CheckBox) findViewById(R.id.registration_checkbox_age);

		Configurations configurations = BaseApplication.getAppInstance()
				.getBrandingController()
				.getConfigurationManager()
				.getConfigurations();

		// The minimum age comes from the branding configurations when present, with a string
		// resource as the fallback.
		String minimumAge = configurations != null ? configurations.getAuctionRegistrationMinAge() :
				getResources().getString(R.string.min_age_requirement);

		String ageCheckboxText = getResources().getString(R.string.age_checkbox, minimumAge);
		ageCheckBox.setText(ageCheckboxText);

		termsCheckBox = (CheckBox) findViewById(R.id.registration_checkbox_terms);

		TextView textView = (TextView) findViewById(R.id.registration_terms_message);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		Activity activity = getBaseActivity();
		if (activity instanceof BidderRegistrationActivity) {
			BidderRegistrationActivity registrationActivity = (BidderRegistrationActivity) getBaseActivity();
			String message = registrationActivity.getString(R.string.terms_and_conditions_checkbox);
			String messageLink = registrationActivity.getString(R.string.terms_and_conditions);
			// The message and link text are joined with one space. That is why the link span
			// starts at message.length() + 1; for example, a 14-character message and a
			// 5-character link give a span from 15 to 20.
			SpannableStringBuilder builder = new SpannableStringBuilder(String.format("%s %s", message, messageLink));

			boolean isTermsExist = DefaultBuildRules.getInstance().isTermsAvailable();
			// Without available terms, the text is shown with no clickable part.
			if (isTermsExist) {
				final int start = message.length() + 1;
				final int end = start + messageLink.length();
				builder.setSpan(new TermsClickableSpan(registrationActivity), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			textView.setText(builder);
		}

		// Hides the age box when age confirmation is off; the register check then ignores the age
		// box in that case.
		if (ageCheckBox != null && termsCheckBox != null && !DefaultBuildRules.getInstance().hasAuctionRegistrationAgeConfirmation()) {
			ageCheckBox.setVisibility(View.GONE);
		}

		String customTextBlock = DefaultBuildRules.getInstance().getRegistrationCreditCardCustomTextBlock();
		if (!TextUtils.isEmpty(customTextBlock)) {
			TextView tv = (TextView) findViewById(R.id.tvCustomText);
			if (tv != null) {
				tv.setVisibility(View.VISIBLE);
				// The custom HTML block is shown only when the build rule supplies text and the
				// layout has the view.
				TextViewUtils.setTextViewHTMLLinks(tv, customTextBlock, new WebPageFunction(this));
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Rebuilding on every resume makes cards added or edited in CreditCardRegFragment appear
		// once the user comes back.
		refreshCreditCards();
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.registration_add_new_card:
				// With pickup registration enabled and a shipping method set, a card can be added
				// without an address; otherwise an address is required, and an alert is shown when
				// it is missing.
				if (DefaultBuildRules.getInstance().isFeatureAuctionRegistrationPickup() && !TextUtils.isEmpty(shippingMethod)) {
					addFragment(CreditCardRegFragment.newInstance(updateCustomerRequest, addressEntry, shippingMethod), true);
				}
				else if(addressEntry != null) {
					addFragment(CreditCardRegFragment.newInstance(updateCustomerRequest, addressEntry, shippingMethod), true);
				}
				else {
					CroutonWrapper.showAlert(getActivity(), getResources().getString(R.string.credit_card_registration_address_required));
				}

				break;

			case R.id.registration_btn_register:

				boolean hasAuctionRegistrationAgeConfirmation = DefaultBuildRules.getInstance().hasAuctionRegistrationAgeConfirmation();

				// Accepted when both boxes are null, when terms are checked and age confirmation
				// is off, or when terms and age are both checked with age confirmation on.
				Boolean termsAndAccepted = ((termsCheckBox == null && ageCheckBox == null)
						|| (termsCheckBox.isChecked() && !hasAuctionRegistrationAgeConfirmation)
						|| (termsCheckBox.isChecked() && hasAuctionRegistrationAgeConfirmation && ageCheckBox.isChecked()));

				if(termsAndAccepted)
				{
					// A failed identification check returns without submitting and without the
					// toasts below.
					if(DefaultBuildRules.getInstance().isUsingIdentificationReferences()
							&& !identificationReferencesView.validate()) {
						return;
					}
					// Writes the identification data into the request that is passed on to
					// submitRegistration.
					if(DefaultBuildRules.getInstance().isUsingIdentificationReferences()) {
						updateCustomerRequest.custom_fields =
								identificationReferencesView.getDataAsJson();
					}

					CreditCardEntry cardEntry = null;

					if(selectedCardView != null)
					{
						cardEntry = (CreditCardEntry) selectedCardView.getTag();
					}

					// Checks run in order. A card is required only when adding cards is enabled.
					// Next comes the spending range, when option 1 asks for one, then the pickup
					// location.
					if(cardEntry == null && DefaultBuildRules.getInstance().isAddingCreditCardEnabled()) {
						showToast(getString(R.string.credit_card_not_selected));
					}
					else if (!autoApproveRegistrations && DefaultBuildRules.getInstance().shouldAllowSpendingLimitToBeSetByCustomer()
							 && pickRangeView.getText().toString().equals(getString(R.string.pick_range))
							 && option1Radio.isChecked()) {
						showToast(getString(R.string.err_spending_limit_text));
					}
					else if(!DefaultBuildRules.getInstance().isFeaturePickupLocation()
							 || (!TextUtils.isEmpty(pickupLocation) && !pickupLocation.equals(getString(R.string.txt_enter_pickup_location))))
					{
						// The address argument is always null here. The spinner position maps to a
						// payment code: 0 is credit_card, 1 is wire_transfer, 2 is cheque, and any
						// other position gives an empty string.
						callbacks.submitRegistration(cardEntry,
								null,
								paymentMethodSpinner.getSelectedItemPosition() == 0 ? "credit_card" : (paymentMethodSpinner.getSelectedItemPosition() == 1 ? "wire_transfer" : (paymentMethodSpinner.getSelectedItemPosition() == 2 ? "cheque" : "")),
								updateCustomerRequest,
								pickupLocation, spendingRange);
					}
					else
					{
						showToast(getString(R.string.err_select_pickup_location));
					}
				}
				else
				{
					showToast(getString(R.string.fill_all_fields));
				}
				break;

			case R.id.txtPickRange:
				// The auction summary is passed so the range screen can build its options; request
				// code 1001 is matched in onActivityResult.
				Intent intent = new Intent(getActivity(), SelectSpendingLimitRangeActivity.class);
				intent.putExtra("auction_entry", auctionSummaryEntry);
				startActivityForResult(intent, 1001);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if(bundle != null)
		{
			// Any value missing from the arguments comes back null. shippingMethod keeps its empty
			// default only when there are no arguments at all, since a missing key yields null.
			addressEntry = (AddressEntry) bundle.get(ARG_SHIPPING_ADDRESS);
			updateCustomerRequest = (UpdateCustomerRequest) bundle.get(ARG_UPDATE_CUSTOMER_REQUEST);
			auctionSummaryEntry = (AuctionSummaryEntry) bundle.get(ARG_AUCTION_SUMMARY);
			shippingMethod = bundle.getString(ARG_SHIPPING_METHOD, null);
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		try
		{
			// Fails fast with a RuntimeException naming the activity if the host does not
			// implement RegistrationCallbacks.
			callbacks = (RegistrationCallbacks) activity;
		}
		catch(ClassCastException ex)
		{
			throw new RuntimeException(activity.getClass().getSimpleName() + " must implement " + RegistrationCallbacks.class.getSimpleName());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful result for request 1001 is handled, and only when the customer may set
		// the limit.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1001) {
				if (DefaultBuildRules.getInstance().shouldAllowSpendingLimitToBeSetByCustomer()) {
					// The returned range is taken, and the pick-range label redrawn, only while
					// option 1 is checked. In either case, skip-authorization is then cleared on
					// whichever range is held.
					if (option1Radio.isChecked()) {
						spendingRange = data.getParcelableExtra("spending_limit_code");
						pickRangeView.setText(SelectSpendingLimitRangeActivity.buildSpendingRangeText(spendingRange, requireContext(), true), TextView.BufferType.SPANNABLE);
					}
					spendingRange.setSkipAuthorization(false);
				}
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if(parent.getId() == R.id.spinnerPickupLocation)
		{
			// Position 0 is treated as no selection, so pickupLocation becomes null there and the
			// register check rejects it.
			pickupLocation = position != 0 ? pickupLocationSpinner.getSelectedItem().toString() : null;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

	/**
	 * Implemented by the host activity and checked in onAttach; the register handler calls it once
	 * all checks pass.
	 */
	public interface RegistrationCallbacks
	{
		void submitRegistration(CreditCardEntry creditCardEntry, AddressEntry address, String paymentMethod,
		        UpdateCustomerRequest updateCustomerRequest, String pickupLocation,
		        SpendingRange spendingRange);
	}
}
