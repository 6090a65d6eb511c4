/*
 * Binds the shipping-address form: through ButtonBindingAdapters, the ConfigurationManager is
 * applied to one TextView, and the ColorManager colours four EditTexts and the title spinner. Each
 * setter sets its own dirty bit (0x1 for configuration, 0x2 for colour) and requests a rebind,
 * while invalidateAll sets the refresh bit 0x4. executeBindings takes and clears the mask under
 * the lock and updates only the group whose bit, or the refresh bit, is set.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class LayoutEditShippingAddressBindingImpl extends LayoutEditShippingAddressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Thirteen views are mapped by id into slots 7 to 19. Slots 1 to 6 hold the spinner, the
        // four text fields and the TextView that carry bindings, and slot 0 holds the root, for 20
        // slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_shipping_address_userinfo_layout, 7);
        sViewsWithIds.put(R.id.llBirthYear, 8);
        sViewsWithIds.put(R.id.spnBirthYear, 9);
        sViewsWithIds.put(R.id.relativeAddFax, 10);
        sViewsWithIds.put(R.id.countryPickerFax, 11);
        sViewsWithIds.put(R.id.txtFaxNumber, 12);
        sViewsWithIds.put(R.id.txt_company_name, 13);
        sViewsWithIds.put(R.id.edit_shipping_address_address_layout, 14);
        sViewsWithIds.put(R.id.edit_shipping_address_address_view, 15);
        sViewsWithIds.put(R.id.edit_identification_references, 16);
        sViewsWithIds.put(R.id.identificationReferencesView, 17);
        sViewsWithIds.put(R.id.relativeAddPhone, 18);
        sViewsWithIds.put(R.id.countryPickerPhone, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;

    public LayoutEditShippingAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 20-slot array that the private constructor distributes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayoutEditShippingAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow parameter order: for example, email is slot 4 and name is
        // slot 2. Any change to the layout's slots has to be matched in these casts.
        super(bindingComponent, root, 0
            , (com.hbb20.CountryCodePicker) bindings[11]
            , (com.hbb20.CountryCodePicker) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (com.fentazo.auctions.ui.widget.AddressView) bindings[15]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Spinner) bindings[1]
            , (com.fentazo.auctions.ui.widget.IdentificationReferencesView) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[12]
            );
        this.editShippingAddressEmail.setTag(null);
        this.editShippingAddressName.setTag(null);
        this.editShippingAddressPhone.setTag(null);
        this.editShippingAddressSurname.setTag(null);
        this.editShippingTitleSpinner.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Queues the first full bind of both groups.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Drops any pending bits and leaves only 0x4, which both masks 0x5 and 0x6
                // include, so every binding runs again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 8 or 7; a value of the wrong type fails at the cast.
        boolean variableSet = true;
            // 8 is the variable id of configurationManager, 7 that of colorManager
            if (8 == variableId) {
                setConfigurationManager((com.fentazo.auctions.automation.ConfigurationManager) variable);
            }
        else if (7 == variableId) {
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfigurationManager(@Nullable com.fentazo.auctions.automation.ConfigurationManager ConfigurationManager) {
        // Bit 0x1 only matches the 0x5 group, so setting the configuration never recolours the
        // fields.
        this.mConfigurationManager = ConfigurationManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        // Bit 0x2 only matches the 0x6 group, so setting the colour leaves the configured TextView
        // alone.
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no field change marks anything
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is copied and cleared together, so changes made during the pass set fresh
            // bits for the next one.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ConfigurationManager configurationManager = mConfigurationManager;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // Example: after setConfigurationManager alone the mask is 0x1. Because 0x1 & 0x5 = 1, the
        // TextView is updated, and because 0x1 & 0x6 = 0, the fields are left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            ButtonBindingAdapters.applyConfiguration(this.mboundView6, configurationManager);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The ColorManager reaches the adapter unchanged, including null.
            ButtonBindingAdapters.setEditTextColors(this.editShippingAddressEmail, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.editShippingAddressName, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.editShippingAddressPhone, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.editShippingAddressSurname, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.editShippingTitleSpinner, colorManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): configurationManager
        flag 1 (0x2L): colorManager
        flag 2 (0x4L): null
    flag mapping end*/
}
