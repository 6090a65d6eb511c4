/*
 * Binds the reset-password layout: it locates the root, the email field and the submit button. It
 * restyles the button and the field whenever the ColorManager changes or everything is
 * invalidated. setColorManager and invalidateAll set dirty bits under the object lock and request
 * a rebind, and executeBindings then reads and clears them once and runs the styling.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.automation.ColorManager;

public class LayoutResetPasswordBindingImpl extends LayoutResetPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout boundView0;

    public LayoutResetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are used: 0 is the root LinearLayout, 1 the email EditText and 2 the submit
        // Button. With no includes and no id map, mapBindings fills all of them from the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.resetPasswordBtnSubmit.setTag(null);
        this.resetPasswordEmail.setTag(null);
        setRootTag(root);
        // Starts the first bind, and the flags become the invalidate bit 0x2 in place of the
        // all-ones initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 7 sets the manager; other ids return false.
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
            // Bit 0x1 records the change, and OR-ing keeps a pending 0x2.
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
            // Copying and clearing together under the lock means bits set during this pass wait
            // for the next one.
            mDirtyFlags = 0;
        }
        int colorManagerBtnTextColor = 0;
        ColorManager colorManager = mColorManager;

        // Mask 0x3 covers the color manager bit 0x1 and the invalidate bit 0x2, so either one
        // restyles both views.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null manager the button text color stays 0, which is fully transparent.
                if (colorManager != null) {
                    // read colorManager.btnTextColor
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text color is set before the helpers run. Both helpers receive the manager even
            // when it is null, and the button helper gets null as its third argument.
            this.resetPasswordBtnSubmit.setTextColor(colorManagerBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.resetPasswordBtnSubmit, colorManager, null);
            ButtonBindingAdapters.setEditTextColors(this.resetPasswordEmail, colorManager);
        }
    }
    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
