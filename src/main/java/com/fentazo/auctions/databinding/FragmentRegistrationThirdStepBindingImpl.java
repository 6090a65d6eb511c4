/*
 * Applies colours from a ColorManager to the third registration step's views: the age checkbox,
 * the next button, the shipping-address switch, the terms checkbox and an included credit-card
 * layout. The constructor maps the inflated view tree into an 11-slot array and hands those views
 * to the superclass. setColorManager sets dirty bit 0x1 and requests a rebind. executeBindings
 * then takes and clears the flags under a lock, applies colours when bit 0x1 or 0x2 is set, and
 * always runs the nested card binding. invalidateAll and hasPendingBindings also cover that nested
 * layout.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

public class FragmentRegistrationThirdStepBindingImpl extends FragmentRegistrationThirdStepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 11 slots match indices 0 to 10 used in the constructor; the card layout fills slot 6
        // and sits inside the LinearLayout in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"layout_add_credit_card"}, new int[]{6}, new int[]{com.fentazo.auctions.abcauctions.R.layout.layout_add_credit_card});
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no expressions; slots 7 to 10 let the superclass receive them
        // as fields.
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.registrationPrefPaymentMethod, 7);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.regAddressView, 8);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.layoutTerms, 9);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.terms_message, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.fentazo.auctions.databinding.LayoutAddCreditCardBinding mboundView11;
    /**
     * All bits start set, but the constructor's call to invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRegistrationThirdStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRegistrationThirdStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (com.fentazo.auctions.ui.widget.AddressView) bindings[8]
            , (android.widget.Button) bindings[5]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Switch) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags of the bound views once mapping has used them.
        this.age.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentazo.auctions.databinding.LayoutAddCreditCardBinding) bindings[6];
        // Registers the included card binding with this one as its container.
        setContainedBinding(this.mboundView11);
        this.regBtnNext.setTag(null);
        this.registrationUseShippingAddress.setTag(null);
        this.terms.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass runs even if no ColorManager
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh, and bit 0x1 for a changed colorManager.
                mDirtyFlags = 0x2L;
        }
        // The nested layout is invalidated too, so it also rebinds in full.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the card layout counts as pending here, even when this binding's own
        // flags are zero.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the only variable handled; any other id returns false and leaves the state
        // unchanged.
        if (7 == variableId) {
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a setter call made during this pass sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorManagerBtnTextColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // Mask 0x3 covers both bits. After setColorManager the flags are 0x1 and 0x1 & 0x3 = 1;
        // after invalidateAll they are 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null manager, the button text colour stays 0.
                if (colorManager != null) {
                    // read ColorManager.btnTextColor
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ButtonBindingAdapters.setCheckBoxColors(this.age, colorManager);
            this.mboundView11.setColorManager(colorManager);
            this.regBtnNext.setTextColor(colorManagerBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.regBtnNext, colorManager, null);
            ButtonBindingAdapters.setSwitchColors(this.registrationUseShippingAddress, colorManager);
            // A null manager is still passed to the adapters, but the terms tint is then left
            // unchanged.
            if (colorManager != null) {
                this.terms.setButtonTintList(android.content.res.ColorStateList.valueOf(colorManager.getCheckboxTintColor()));
            }
        }
        // Runs even when the flags were zero, so the card layout's own pending changes are
        // applied.
        executeBindingsOn(mboundView11);
    }
}
