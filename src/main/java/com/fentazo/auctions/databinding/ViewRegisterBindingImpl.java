/*
 * Implements the register form binding over a ScrollView root with twelve mapped views, of which
 * only the button, the terms check box and the five text fields receive values. mDirtyFlags is
 * guarded by the instance lock. setColorManager and invalidateAll set bits in it and request a
 * rebind. executeBindings later snapshots and clears the bits, and if either bit is set it pushes
 * ColorManager colors into those seven views through ButtonBindingAdapters.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class ViewRegisterBindingImpl extends ViewRegisterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 11 are located by view id; these views get no bound values, so the
        // constructor leaves their tags alone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTerms, 8);
        sViewsWithIds.put(R.id.terms_message, 9);
        sViewsWithIds.put(R.id.cb_email_opt_in, 10);
        sViewsWithIds.put(R.id.tv_terms, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // 0x1L: colorManager changed, 0x2L: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            );
        // The views found through their binding tags have those tags cleared, since the tags only
        // served to find them. setRootTag then records this binding on the root, and invalidateAll
        // schedules the first pass.
        this.btnRegister.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.terms.setTag(null);
        this.txtEmail.setTag(null);
        this.txtFirstName.setTag(null);
        this.txtLastName.setTag(null);
        this.txtPassword.setTag(null);
        this.txtPhoneNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so any pending 0x1 is replaced. Nothing
                // is lost, because executeBindings treats either bit the same.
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
        // Only variable id 7 is routed, to setColorManager; any other id returns false and changes
        // nothing. A value of another type fails the cast with ClassCastException.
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
        // The field is written before the flag is set, so the pass triggered by requestRebind
        // reads the new value. notifyPropertyChanged(7) informs any registered property callbacks.
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setColorManager call made during this
            // pass sets a fresh bit and triggers another pass, instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorManagerBtnTextColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null ColorManager the text color stays 0, which as an ARGB int is fully
                // transparent; the adapters below still receive the null.
                if (colorManager != null) {
                    // read colorManager.btnTextColor
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        // Example: after setColorManager the flags are 0x1, and 0x1 & 0x3 = 1, so all seven views
        // are restyled. A pass with flags 0 does nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnRegister.setTextColor(colorManagerBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.btnRegister, colorManager, "TYPE_COLOR_LOGIN_REGISTER_BUTTON");
            ButtonBindingAdapters.setCheckBoxColors(this.terms, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtEmail, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtFirstName, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtLastName, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtPassword, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtPhoneNumber, colorManager);
        }
    }
}
