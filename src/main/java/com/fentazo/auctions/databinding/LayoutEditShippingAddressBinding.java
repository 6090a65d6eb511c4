/*
 * Declares the views of the shipping-address editing form, from text fields and spinners to
 * country pickers and the custom address and identification widgets, plus two bindable managers,
 * ConfigurationManager and ColorManager. Their setters are abstract so that a subclass can record
 * what changed and rebind; the getters only return the stored fields. Static factories either
 * inflate the form layout or bind an existing view. Each of these paths ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.ui.widget.AddressView;
import com.fentazo.auctions.ui.widget.IdentificationReferencesView;
import com.hbb20.CountryCodePicker;

public abstract class LayoutEditShippingAddressBinding extends ViewDataBinding {
    @NonNull
    public final CountryCodePicker countryPickerFax;
    @NonNull
    public final CountryCodePicker countryPickerPhone;
    @NonNull
    public final LinearLayout editIdentificationReferences;
    @NonNull
    public final LinearLayout editShippingAddressAddressLayout;
    @NonNull
    public final AddressView editShippingAddressAddressView;
    @NonNull
    public final EditText editShippingAddressEmail;
    @NonNull
    public final EditText editShippingAddressName;
    @NonNull
    public final EditText editShippingAddressPhone;
    @NonNull
    public final EditText editShippingAddressSurname;
    @NonNull
    public final LinearLayout editShippingAddressUserinfoLayout;
    @NonNull
    public final Spinner editShippingTitleSpinner;
    @NonNull
    public final IdentificationReferencesView identificationReferencesView;
    @NonNull
    public final LinearLayout llBirthYear;
    @NonNull
    public final RelativeLayout relativeAddFax;
    @NonNull
    public final RelativeLayout relativeAddPhone;
    @NonNull
    public final Spinner spnBirthYear;
    @NonNull
    public final EditText txtCompanyName;
    @NonNull
    public final EditText txtFaxNumber;
    /**
     * The subclass passes this value to ButtonBindingAdapters.applyConfiguration for one text
     * view; it is null until setConfigurationManager is called.
     */
    @Bindable
    public ConfigurationManager mConfigurationManager;
    /**
     * The subclass uses this value to colour the editable fields and the title spinner; it is null
     * until setColorManager is called.
     */
    @Bindable
    public ColorManager mColorManager;

    /**
     * Parameters follow field order, which is alphabetical by name. Several views share a type, so
     * a subclass that passes them out of order still compiles but wires the wrong views to the
     * wrong fields.
     */
    public LayoutEditShippingAddressBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount,
                                               CountryCodePicker countryPickerFax, CountryCodePicker countryPickerPhone,
                                               LinearLayout editIdentificationReferences,
                                               LinearLayout editShippingAddressAddressLayout,
                                               AddressView editShippingAddressAddressView,
                                               EditText editShippingAddressEmail, EditText editShippingAddressName,
                                               EditText editShippingAddressPhone,
                                               EditText editShippingAddressSurname,
                                               LinearLayout editShippingAddressUserinfoLayout,
                                               Spinner editShippingTitleSpinner,
                                               IdentificationReferencesView identificationReferencesView,
                                               LinearLayout llBirthYear, RelativeLayout relativeAddFax,
                                               RelativeLayout relativeAddPhone, Spinner spnBirthYear,
                                               EditText txtCompanyName, EditText txtFaxNumber) {
        // _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.countryPickerFax = countryPickerFax;
        this.countryPickerPhone = countryPickerPhone;
        this.editIdentificationReferences = editIdentificationReferences;
        this.editShippingAddressAddressLayout = editShippingAddressAddressLayout;
        this.editShippingAddressAddressView = editShippingAddressAddressView;
        this.editShippingAddressEmail = editShippingAddressEmail;
        this.editShippingAddressName = editShippingAddressName;
        this.editShippingAddressPhone = editShippingAddressPhone;
        this.editShippingAddressSurname = editShippingAddressSurname;
        this.editShippingAddressUserinfoLayout = editShippingAddressUserinfoLayout;
        this.editShippingTitleSpinner = editShippingTitleSpinner;
        this.identificationReferencesView = identificationReferencesView;
        this.llBirthYear = llBirthYear;
        this.relativeAddFax = relativeAddFax;
        this.relativeAddPhone = relativeAddPhone;
        this.spnBirthYear = spnBirthYear;
        this.txtCompanyName = txtCompanyName;
        this.txtFaxNumber = txtFaxNumber;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind.
     */
    public abstract void setConfigurationManager(@Nullable ConfigurationManager configurationManager);

    @Nullable
    public ConfigurationManager getConfigurationManager() {
        return mConfigurationManager;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind.
     */
    public abstract void setColorManager(@Nullable ColorManager colorManager);

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    @NonNull
    public static LayoutEditShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Passes a null component to the four-argument form.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static LayoutEditShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Calls the component overload, which inflates with no parent and attachToRoot set to
        // false.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LayoutEditShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        return inflate(inflater, null, false, component);
    }

    @Deprecated
    @NonNull
    public static LayoutEditShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot,
                                                           @Nullable Object component) {
        // Inflates the form layout and returns its binding; with a non-null root and attachToRoot
        // false, LayoutInflater uses root only to supply layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_edit_shipping_address, root,
                attachToRoot, component);
    }

    public static LayoutEditShippingAddressBinding bind(@NonNull View view) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Goes through the component overload with a null component.
        return bind(view, null);
    }

    @Deprecated
    public static LayoutEditShippingAddressBinding bind(@NonNull View view,
                                                        @Nullable Object component) {
        // Returns the binding for an already inflated view; the cast assumes the view comes from
        // the shipping-address layout.
        return (LayoutEditShippingAddressBinding) bind(component, view,
                R.layout.layout_edit_shipping_address);
    }
}
