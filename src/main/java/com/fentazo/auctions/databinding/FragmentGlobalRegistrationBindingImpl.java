/*
 * Applies a ColorManager's colors across the registration form: the register button's text and
 * colors, both checkboxes, the shipping-address switch, and the title spinner plus five text
 * inputs through ButtonBindingAdapters. The private constructor takes fifteen views mapped from
 * the layout and hands them to the superclass in its parameter order. setColorManager records the
 * value and a dirty bit. executeBindings reapplies every color when that bit or the invalidate-all
 * bit is set. With no observable fields, rebinds come only from setColorManager or invalidateAll.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.AddressView;

public class FragmentGlobalRegistrationBindingImpl extends FragmentGlobalRegistrationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The address views and checkbox labels, indices 11 to 14, are found by id. None of them
        // is recolored, and their tags are not cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.regShippingAddressView, 11);
        sViewsWithIds.put(R.id.regBillingAddressView, 12);
        sViewsWithIds.put(R.id.labelCheckboxFirst, 13);
        sViewsWithIds.put(R.id.labelCheckboxSecond, 14);
    }

    public FragmentGlobalRegistrationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, indices 0 to 14. sIncludes is null because this layout has no included
        // bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentGlobalRegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. Array order differs from parameter order;
        // for example, bindings[12] is the billing address view and bindings[11] the shipping one.
        super(bindingComponent, root, 0
            , (Button) bindings[10]
            , (CheckBox) bindings[8]
            , (CheckBox) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (AddressView) bindings[12]
            , (AddressView) bindings[11]
            , (Switch) bindings[7]
            , (NestedScrollView) bindings[0]
            , (Spinner) bindings[1]
            , (EditText) bindings[4]
            , (AppCompatEditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[6]
            , (EditText) bindings[5]
            );
        // Clears the binding tags of the eleven views that mapBindings found by tag.
        this.btnRegister.setTag(null);
        this.checkboxFirst.setTag(null);
        this.checkboxSecond.setTag(null);
        this.registrationUseShippingAddress.setTag(null);
        this.rootScrollView.setTag(null);
        this.spinnerTitle.setTag(null);
        this.txtEmail.setTag(null);
        this.txtFirstName.setTag(null);
        this.txtLastName.setTag(null);
        this.txtPassword.setTag(null);
        this.txtPhoneNumber.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings applies colors even before any color manager
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate-all; together with the colorManager bit 0x1 it forms
                // the 0x3 mask used in executeBindings.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 7 is the id of the colorManager variable
        if (7 == variableId) {
            setColorManager((ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorManager(@Nullable ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            // Bit 0x1 marks the color manager as changed; OR keeps any invalidate-all bit already
            // pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so every field change is ignored and returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock so that changes made during binding are kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        ColorManager colorManager = mColorManager;
        // Stays 0 when colorManager is null. For example, setColorManager(null) sets dirty to 0x1,
        // the button text color becomes 0, which as an ARGB int is fully transparent, and the
        // adapters still run.
        int colorManagerBtnTextColor = 0;

        // The first check only reads the color; the second check applies it to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colorManager != null) {
                    // read colorManager.btnTextColor
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnRegister.setTextColor(colorManagerBtnTextColor);
            // Every adapter receives the same, possibly null, colorManager; setButtonColors gets
            // null as its third argument here.
            ButtonBindingAdapters.setButtonColors(this.btnRegister, colorManager, null);
            ButtonBindingAdapters.setCheckBoxColors(this.checkboxFirst, colorManager);
            ButtonBindingAdapters.setCheckBoxColors(this.checkboxSecond, colorManager);
            ButtonBindingAdapters.setSwitchColors(this.registrationUseShippingAddress, colorManager);
            // The spinner is styled through setEditTextColors, the same adapter used for the five
            // text inputs.
            ButtonBindingAdapters.setEditTextColors(this.spinnerTitle, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtEmail, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtFirstName, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtLastName, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtPassword, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtPhoneNumber, colorManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
