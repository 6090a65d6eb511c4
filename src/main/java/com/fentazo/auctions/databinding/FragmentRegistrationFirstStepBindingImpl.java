/*
 * Binds the first registration step. It maps a ten-slot view tree with no included layouts and
 * restyles the next button, the terms checkbox and six text fields from one colour manager.
 * setColorManager sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings copies and clears
 * the bits, and restyles when either one is present.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public class FragmentRegistrationFirstStepBindingImpl extends FragmentRegistrationFirstStepBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so only the id map is needed.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The terms text has no expression and is found by id into slot 9. Slots 1 to 8 hold the
        // views bound by expression.
        sViewsWithIds.put(R.id.regTermsRead, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so every change is reported as unhandled.
        return false;
    }

    public FragmentRegistrationFirstStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root ScrollView and 1 to 9 are the form views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRegistrationFirstStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, the next button is slot 8, the
        // checkbox slot 1 and the email field slot 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the marker tags that mapBindings used to find each view bound by expression.
        this.regBtnNext.setTag(null);
        this.regCheckboxTerms.setTag(null);
        this.regConfirmPassword.setTag(null);
        this.regEmail.setTag(null);
        this.regFirstName.setTag(null);
        this.regLastName.setTag(null);
        this.regPassword.setTag(null);
        this.regPhone.setTag(null);

        setRootTag(root);
        // Starting dirty makes the first pass apply the colour manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, the invalidate-all bit, which replaces any bits already set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no nested bindings, only the local flags decide whether work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted. Other ids return false.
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
            // Bit 0x1 marks the colour manager as changed. It is ORed in so that a pending 0x2
            // survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a concurrent setter's bit is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults to 0, so a null manager sets text colour 0 on the button.
        int btnTextColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // 0x3 covers both bits. Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is non-zero, so
        // the first pass restyles even when the manager is null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colorManager != null) {
                btnTextColor = colorManager.getBtnTextColor();
            }

            this.regBtnNext.setTextColor(btnTextColor);

            // Every adapter below receives the manager as it is, including null.
            ButtonBindingAdapters.setButtonColors(this.regBtnNext, colorManager, null);
            ButtonBindingAdapters.setCheckBoxColors(this.regCheckboxTerms, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.regConfirmPassword, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.regEmail, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.regFirstName, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.regLastName, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.regPassword, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.regPhone, colorManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ColorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
