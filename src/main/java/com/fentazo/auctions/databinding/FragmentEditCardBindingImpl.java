/*
 * Applies a ColorManager's styling to the views of a card-editing screen: its buttons, owner-name
 * field, month and year spinners, and shipping-address switch. The constructor gets the views from
 * an array indexed by slot, passes them typed to the base class, clears their tags, and calls
 * invalidateAll so a first binding pass is scheduled. Setting the color manager marks bit 0x1
 * dirty and requests a rebind. executeBindings then takes and clears the dirty bits and, if either
 * bit is set, pushes the manager's colors onto the views. Every read or write of mDirtyFlags is
 * done inside synchronized(this).
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

public class FragmentEditCardBindingImpl extends FragmentEditCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have no binding expression to their array slots, 7 through 11. Slots 0
        // through 6 hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.card_image, 7);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.edit_card_name, 8);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.llBillingAddress, 9);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.llBillingShipping, 10);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.addressView, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen under one lock, so a bit set by a concurrent setter lands in the
        // fresh field and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        int colorManagerBtnTextColor = 0;

        // 0x3 covers both the colorManager bit and the invalidate-all bit, so a full invalidation
        // repaints too. With a null manager the text color stays 0 and the delete button's
        // background is set to null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (colorManager != null) {
                    // read colorManager.btnTextColor
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.editCardBtnDelete.setBackground(colorManager != null ? colorManager.getThemedWhiteButtonBackground(com.fentazo.auctions.abcauctions.R.drawable.shape_button) : null);
            this.editCardBtnSubmit.setTextColor(colorManagerBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.editCardBtnSubmit, colorManager, null);
            ButtonBindingAdapters.setEditTextColors(this.editCardOwnerName, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.editCardSpinnerMonth, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.editCardSpinnerYear, colorManager);
            ButtonBindingAdapters.setSwitchColors(this.registrationUseShippingAddress, colorManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEditCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size and matches slots 0 through 11 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentEditCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fentazo.auctions.ui.widget.AddressView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Spinner) bindings[1]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Switch) bindings[4]
            );
        this.editCardBtnDelete.setTag(null);
        this.editCardBtnSubmit.setTag(null);
        this.editCardOwnerName.setTag(null);
        this.editCardSpinnerMonth.setTag(null);
        this.editCardSpinnerYear.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.registrationUseShippingAddress.setTag(null);
        setRootTag(root);
        // Without this, the views keep their layout defaults until setColorManager is first
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is replaced. The 0x2 bit
                // alone still passes the 0x3 test, so the current manager is reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the same id passed to notifyPropertyChanged below. Any other id returns false,
        // telling the caller this binding has no such variable.
        if (7 == variableId) {
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager colorManager) {
        // The field is written before the flag is set, so the next executeBindings, which reads
        // mColorManager after taking the flags, sees the new value.
        this.mColorManager = colorManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark anything dirty.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
