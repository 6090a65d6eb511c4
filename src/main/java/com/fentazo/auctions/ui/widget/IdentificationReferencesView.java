/*
 * Edits nine identification values that live as keys of a JSON object, shown read-only or as
 * editable fields depending on a view model flag. loadJson copies the values from the JSON into
 * the view model for the binding to show. The user edits the EditText widgets, validate checks
 * them, and getDataAsJson reads them back into a new JSON object under the same keys. KEYS,
 * fields() and the value indices in loadJson line up by position, so all three must change
 * together.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.BaseObservable;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.ViewIdentificationReferencesBinding;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.util.StringUtil;

/**
 * The customer's identification references (licences, permit, bank reference, requested bidding
 * limit), kept in the customer's custom fields. Shown read-only, or as fields to fill in when in
 * edit mode.
 */
public class IdentificationReferencesView extends LinearLayout {

    /** Called when the user taps the edit link of the read-only view. */
    public interface EditClickCallback {
        void onEditClick();
    }

    /**
     * Position i names the JSON key of fields()[i] and of values[i] in loadJson.
     */
    private static final String[] KEYS = {"drivers_license_state", "passport_country",
            "dealers_license_state", "resale_permit", "bank_name", "bank_address", "bank_phone",
            "bank_contact_name", "requested_bidding_limit"};

    private final ViewIdentificationReferencesBinding binding;
    private final IdentificationReferencesViewModel viewModel = new IdentificationReferencesViewModel();
    /**
     * Null until set; until then a tap on the edit link does nothing.
     */
    private EditClickCallback editClickCallback;

    public IdentificationReferencesView(Context context) {
        this(context, null);
    }

    public IdentificationReferencesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ViewIdentificationReferencesBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setColorManager(StringUtil.getColorManager());
        binding.setViewModel(viewModel);
        // The callback is read at click time, so setting it after construction still takes effect.
        binding.accountInfoEditIdentificationReferences.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editClickCallback != null) {
                    editClickCallback.onEditClick();
                }
            }
        });
    }

    public void setEditClickCallback(EditClickCallback editClickCallback) {
        this.editClickCallback = editClickCallback;
    }

    public void setEditMode(boolean editMode) {
        viewModel.setEditMode(editMode);
        // Runs the pending binding right away, so the switch between read-only and editable shows
        // without waiting for the next frame.
        binding.executePendingBindings();
    }

    /**
     * Builds a new array on each call, in the same order as KEYS.
     */
    private EditText[] fields() {
        return new EditText[]{binding.txtDriversLicenseState, binding.txtPassportCountry,
                binding.txtDealersLicenseState, binding.txtResalePermit, binding.txtBankName,
                binding.txtBankAddress, binding.txtBankPhone, binding.txtContactName,
                binding.txtRequestedBiddingLimit};
    }

    /** Marks every empty field; true when all are filled in. */
    public boolean validate() {
        // The loop does not stop at the first empty field, so every empty field gets its error at
        // once. Text of only spaces counts as empty.
        boolean valid = true;
        for (EditText field : fields()) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                field.setError(getContext().getString(R.string.identification_references_required));
                valid = false;
            }
        }
        return valid;
    }

    public void loadJson(JsonObject json) {
        String[] values = new String[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            // A null object, a missing key and a JSON null all end as an empty string. For
            // example, a JSON holding only bank_name leaves the other eight values empty.
            JsonElement value = json == null ? null : json.get(KEYS[i]);
            values[i] = value == null || value.isJsonNull() ? "" : value.getAsString();
        }
        // The fields are assigned directly instead of through the setters, so no single property
        // is notified here.
        viewModel.driversLicenseState = values[0];
        viewModel.passportCountry = values[1];
        viewModel.dealersLicenseState = values[2];
        viewModel.resalePermit = values[3];
        viewModel.bankName = values[4];
        viewModel.bankAddress = values[5];
        viewModel.bankPhone = values[6];
        viewModel.bankContactName = values[7];
        viewModel.requestedBiddingLimit = values[8];
        // notifyChange refreshes every bound property at once, and executePendingBindings applies
        // the change now.
        viewModel.notifyChange();
        binding.executePendingBindings();
    }

    /**
     * Reads what the EditText widgets show, not the view model, trims it and writes every key,
     * with empty ones included as empty strings.
     */
    public JsonObject getDataAsJson() {
        JsonObject json = new JsonObject();
        EditText[] fields = fields();
        for (int i = 0; i < KEYS.length; i++) {
            json.addProperty(KEYS[i], fields[i].getText().toString().trim());
        }
        return json;
    }

    /** The values the binding shows; the numbers are the property ids the binding listens for. */
    public static class IdentificationReferencesViewModel extends BaseObservable {
        private boolean editMode;
        private String driversLicenseState, passportCountry, dealersLicenseState, resalePermit,
                bankName, bankAddress, bankPhone, bankContactName, requestedBiddingLimit;

        public boolean isEditMode() { return editMode; }
        /**
         * Each setter stores its value and notifies only its own property id, so only the views
         * bound to that property refresh.
         */
        public void setEditMode(boolean editMode) { this.editMode = editMode; notifyPropertyChanged(11); }
        public String getDriversLicenseState() { return driversLicenseState; }
        public void setDriversLicenseState(String value) { driversLicenseState = value; notifyPropertyChanged(10); }
        public String getPassportCountry() { return passportCountry; }
        public void setPassportCountry(String value) { passportCountry = value; notifyPropertyChanged(14); }
        public String getDealersLicenseState() { return dealersLicenseState; }
        public void setDealersLicenseState(String value) { dealersLicenseState = value; notifyPropertyChanged(9); }
        public String getResalePermit() { return resalePermit; }
        public void setResalePermit(String value) { resalePermit = value; notifyPropertyChanged(17); }
        public String getBankName() { return bankName; }
        public void setBankName(String value) { bankName = value; notifyPropertyChanged(3); }
        public String getBankAddress() { return bankAddress; }
        public void setBankAddress(String value) { bankAddress = value; notifyPropertyChanged(1); }
        public String getBankPhone() { return bankPhone; }
        public void setBankPhone(String value) { bankPhone = value; notifyPropertyChanged(4); }
        public String getBankContactName() { return bankContactName; }
        public void setBankContactName(String value) { bankContactName = value; notifyPropertyChanged(2); }
        public String getRequestedBiddingLimit() { return requestedBiddingLimit; }
        public void setRequestedBiddingLimit(String value) { requestedBiddingLimit = value; notifyPropertyChanged(16); }
    }
}
