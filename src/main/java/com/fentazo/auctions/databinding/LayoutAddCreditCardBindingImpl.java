/*
 * Concrete binding for the card entry layout that tints its five inputs from a ColorManager.
 * setColorManager stores the manager, ors dirty bit 0x1, notifies property 7 and requests a
 * rebind; invalidateAll assigns bit 0x2. executeBindings takes and clears the flags under the lock
 * and, when either bit is set, hands each of the five views with the current manager to
 * ButtonBindingAdapters.setEditTextColors, the spinners included.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

/**
 * Binds the card entry fields; the ColorManager tints them.
 */
public class LayoutAddCreditCardBindingImpl extends LayoutAddCreditCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutAddCreditCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout at index 0 and the five inputs at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutAddCreditCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow the layout, not the parameter order: 1 is the cardholder name, 2 the card
        // number, 3 the CVV, 4 and 5 the month and year spinners.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tags removes the binding markers the library left on the views during
        // inflation.
        this.spinnerCreditCardExpirationMonth.setTag(null);
        this.spinnerCreditCardExpirationYear.setTag(null);
        this.txtCardholderName.setTag(null);
        this.txtCreditCardCVV.setTag(null);
        this.txtCreditCardNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind; it is assigned, so it replaces any earlier
                // bits, and the 0x3 test in executeBindings still matches it.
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
        // 7 is the id of the colorManager variable, the same id that notifyPropertyChanged uses
        // below; any other id is refused with false.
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
            // Or-ed so that a pending full-rebind bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local so all five adapter calls below get the same value.
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // Example: after construction the flags are 0x2, and after setColorManager they are 0x3;
        // either value masked with 0x3 is non-zero, so every view is retinted, while flags of 0
        // leave all views untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            ButtonBindingAdapters.setEditTextColors(this.txtCardholderName, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtCreditCardNumber, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtCreditCardCVV, colorManager);
            // The spinners go through the same adapter as the edit texts, and a null manager is
            // passed on as it is.
            ButtonBindingAdapters.setEditTextColors(this.spinnerCreditCardExpirationMonth, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.spinnerCreditCardExpirationYear, colorManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
