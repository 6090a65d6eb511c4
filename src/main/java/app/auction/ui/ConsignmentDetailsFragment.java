/*
 * Collects a consignment's description, dimensions and contact phone in a sell-process form,
 * checks the required fields, and writes them into the shared consignmentRecord. onCreateView
 * inflates the layout, binds the views, wires the measurement switch and Next button to this
 * fragment, and fills email and phone from a customer detail taken from the arguments or the user
 * controller. validate reports only the first empty required field in an alert. updateRecord
 * parses the dimensions either as three numbers or as one free-text field, depending on which
 * views the layout contains. setCustomerDetail can arrive before or after the view exists; the
 * fields are filled only once a view is present.
 */
package app.auction.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.util.StringUtil;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.FragmentSellprocessDetailsBinding;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.ui.widget.DecimalEditText;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.ConsignmentRecordWrapper;
import com.fentazo.auctions.util.DefaultBuildRules;

public class ConsignmentDetailsFragment extends ConsignmentDetailsBaseFragment {
	/**
	 * View references are bound in onCreateView; optional ones are null when the inflated layout
	 * lacks their id, and the null checks below rely on that.
	 */
	public TextView descriptionView;
	public TextView dimensionsView;
	public DecimalEditText widthInput;
	public DecimalEditText heightInput;
	public DecimalEditText depthInput;
	public Switch measureSwitch;
	public TextView phoneView;
	public TextView emailView;
	/**
	 * Can be set through setCustomerDetail before the view is created; onCreateView takes it from
	 * the arguments only while it is still null.
	 */
	public CustomerDetailRecord customerDetail;
	@Override
	public final String getAnalyticsScreenName() {
		return "ConsignmentDetailsScreen";
	}
	@Override
	public boolean validate() {
		// The checks run in a fixed order (description, dimensions, height, width, depth), so the
		// else-if chain reports just the first gap. Views missing from the layout are skipped, and
		// depth is required only when the depth build rule is enabled.
		String msg = null;
		if (TextUtils.isEmpty(this.descriptionView.getText())) {
			msg = this.getString(R.string.sellprocess_error_missing_description);
		} else if (this.dimensionsView != null && TextUtils.isEmpty(this.dimensionsView.getText())) {
			msg = this.getString(R.string.sellproces_error_missing_dimensions);
		} else if (this.heightInput != null && TextUtils.isEmpty(this.heightInput.getText())) {
			msg = this.getString(R.string.sellproces_error_missing_height);
		} else if (this.widthInput != null && TextUtils.isEmpty(this.widthInput.getText())) {
			msg = this.getString(R.string.sellproces_error_missing_width);
		} else if (this.depthInput != null && DefaultBuildRules.getInstance().isConsignmentDepthEnabled() && TextUtils.isEmpty(this.depthInput.getText())) {
			msg = this.getString(R.string.sellproces_error_missing_depth);
		}

		if (msg != null) {
			// A null listener on the neutral button just dismisses the dialog.
			new AlertDialog.Builder(this.getContext()).setTitle(R.string.error_title_unknown).setMessage(msg).setNeutralButton(R.string.btnOK, null).show();
			return false;
		}

		return true;
	}
	public final void populateFields() {
		// Falls back to the user controller when no detail was injected; emailView and a
		// resolvable detail are needed past this point.
		if (this.customerDetail == null) {
			this.customerDetail = this.getUserController().customerDetails;
		}
		String email = this.customerDetail.getEmail();
		this.emailView.setText(this.getResources().getString(R.string.sellprocess_email_hint, email));
		String phoneNumber = this.customerDetail.getPhoneNumber();
		// The phone is filled only into an empty field, so a number the user already typed
		// survives a later setCustomerDetail call.
		if (this.phoneView != null && this.phoneView.getText().length() == 0 && phoneNumber != null) {
			this.phoneView.setText(phoneNumber);
		}
	}
	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// Only the measurement switch is handled; checked means inches, matching
		// setUsingInches(isChecked) in updateRecord.
		if (compoundButton.getId() == R.id.switchMeasure) {
			if (isChecked) {
				this.widthInput.setHint(R.string.sellprocess_dimension_units_in);
				this.heightInput.setHint(R.string.sellprocess_dimension_units_in);
				this.depthInput.setHint(R.string.sellprocess_dimension_units_in);
			} else {
				this.widthInput.setHint(R.string.sellprocess_dimension_units_cm);
				this.heightInput.setHint(R.string.sellprocess_dimension_units_cm);
				this.depthInput.setHint(R.string.sellprocess_dimension_units_cm);
			}

			// Each input's text is replaced with what it returns for the new switch state, so the
			// shown numbers change along with the unit hints.
			String widthText = this.widthInput.getConvertedDecimalValueAsFormattedText(isChecked);
			String heightText = this.heightInput.getConvertedDecimalValueAsFormattedText(isChecked);
			String depthText = this.depthInput.getConvertedDecimalValueAsFormattedText(isChecked);

			this.widthInput.setText(widthText);
			this.heightInput.setText(heightText);
			this.depthInput.setText(depthText);
		}
	}
	@Override
	public void onClick(View view) {
		// Only Next is acted on; after goToNextPage control falls into default, which does
		// nothing.
		switch (view.getId()) {
			case R.id.btnNext:
			this.goToNextPage();
			default:break;
		}
	}
	@Override
	public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the framework adds the returned root to the container
		// itself.
		FragmentSellprocessDetailsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sellprocess_details, container, false);
		binding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());
		View view = binding.getRoot();

		Bundle args = this.getArguments();
		// Arguments are read only if setCustomerDetail has not already supplied a detail.
		if (args != null && this.customerDetail == null) {
			this.customerDetail = args.getParcelable(USER_DETAILS_KEY);
		}

		this.descriptionView = view.findViewById(R.id.txtDescription);
		this.phoneView = view.findViewById(R.id.txtPhoneNumber);
		this.emailView = view.findViewById(R.id.lblEmail);
		this.widthInput = view.findViewById(R.id.txtDimensionWidth);
		this.heightInput = view.findViewById(R.id.txtDimensionHeight);
		this.depthInput = view.findViewById(R.id.txtDimensionDepth);
		this.dimensionsView = view.findViewById(R.id.txtDimensions);

		// The depth row is shown only when depth is enabled; otherwise it keeps the visibility set
		// in the layout.
		if (DefaultBuildRules.getInstance().isConsignmentDepthEnabled()) {
			View depthGroup = view.findViewById(R.id.containerDepth);
			if (depthGroup != null) {
				depthGroup.setVisibility(View.VISIBLE);
			}
		}

		this.measureSwitch = view.findViewById(R.id.switchMeasure);
		if (this.measureSwitch != null) {
			this.measureSwitch.setOnCheckedChangeListener(this);
		}

		View btnNext = view.findViewById(R.id.btnNext);
		// The layout is expected to contain btnNext, as no null check is made here.
		btnNext.setOnClickListener(this);

		// Fields are filled only when a customer detail is known, from the arguments or the user
		// controller.
		if (this.customerDetail == null) {
			this.customerDetail = this.getUserController().customerDetails;
		}
		if (this.customerDetail != null) {
			this.populateFields();
		}
		return view;
	}
	@Override
	public void updateRecord() {
		this.consignmentRecord.setDescription(this.descriptionView.getText().toString());
		String widthText = this.widthInput != null ? this.widthInput.getText().toString() : "";
		String heightText = this.heightInput != null ? this.heightInput.getText().toString() : "";
		String depthText = this.depthInput != null ? this.depthInput.getText().toString() : "";
		Float width = null;
		// Empty or unparsable text leaves the dimension null instead of failing: "12.5" gives
		// 12.5f, while "12,5" throws NumberFormatException, is logged, and stays null.
		if (widthText.length() > 0) {
			try {
				width = Float.valueOf(Float.parseFloat(this.widthInput.getText().toString()));
			} catch (NumberFormatException nfe) {
				Log.w(ConsignmentDetailsBaseFragment.TAG, StringUtil.newBuilder("Error formatting width dimension: ").append(nfe.toString()).toString());
				width = null;
			}
		}
		Float height = null;
		if (heightText.length() > 0) {
			try {
				height = Float.valueOf(Float.parseFloat(heightText));
			} catch (NumberFormatException nfe) {
				Log.w(ConsignmentDetailsBaseFragment.TAG, StringUtil.newBuilder("Error formatting height dimension: ").append(nfe.toString()).toString());
				height = null;
			}
		}
		Float depth = null;
		if (depthText.length() > 0) {
			try {
				depth = Float.valueOf(Float.parseFloat(depthText));
			} catch (NumberFormatException nfe) {
				Log.w(ConsignmentDetailsBaseFragment.TAG, StringUtil.newBuilder("Error formatting depth dimension: ").append(nfe.toString()).toString());
				depth = null;
			}
		}
		// Without a free-text dimensions view, the three numbers and the unit flag are stored;
		// with one, its text is stored only when non-empty, so an empty field leaves earlier
		// dimensions in the record.
		if (this.dimensionsView == null) {
			this.consignmentRecord.setDimensions(width, height, depth);
			this.consignmentRecord.setUsingInches(this.measureSwitch.isChecked());
		} else {
			String dimensionsText = this.dimensionsView.getText().toString();
			if (dimensionsText.length() > 0) {
				this.consignmentRecord.setDimensions(dimensionsText);
			}
		}

		String phoneNumber = this.phoneView.getText().toString();
		// An empty phone field is stored as null, not as an empty string.
		String correctedPhone = !TextUtils.isEmpty(phoneNumber) ? phoneNumber : null;
		this.consignmentRecord.setPhoneNumber(correctedPhone);
	}
	@Override
	public void updateUI(View rootView, ConsignmentRecordWrapper consignmentRecordWrapper) {
		if (consignmentRecordWrapper != null) {
			// The description is read from this fragment's consignmentRecord; the wrapper only
			// gates whether the update happens.
			this.descriptionView.setText(this.consignmentRecord.getDescription());
		}
	}

	@Override
	public final void setCustomerDetail(CustomerDetailRecord customerDetailRecord) {
		this.customerDetail = customerDetailRecord;
		// getView is null before onCreateView, which then fills the fields itself from the stored
		// detail.
		if (this.getView() != null) {
			this.populateFields();
		}
	}
}
