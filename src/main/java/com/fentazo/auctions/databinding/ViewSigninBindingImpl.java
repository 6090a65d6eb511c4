/*
 * Implements the sign-in binding: it gathers the root LinearLayout, two EditTexts, the login
 * Button and the forgot-password TextView, then colors the button and both text fields from the
 * ColorManager. invalidateAll and setColorManager set bits in mDirtyFlags under the instance lock
 * and request a rebind. executeBindings consumes those bits, reads the button text color first,
 * then applies it together with the ButtonBindingAdapters calls. The forgot-password view gets no
 * color binding.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public class ViewSigninBindingImpl extends ViewSigninBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // btnForgotPassword is found by id into slot 4 rather than by tag, so the constructor
        // leaves its tag alone.
        sViewsWithIds.put(R.id.btnForgotPassword, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewSigninBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewSigninBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are the email and password fields, 3 the login button and 4 the
        // forgot-password view; a cast that disagrees with the layout throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        this.btnLogin.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtEmail.setTag(null);
        this.txtPassword.setTag(null);
        setRootTag(root);
        // Scheduling the first pass only after all fields and tags are set means executeBindings
        // never meets an unassigned view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone forces every color to be reapplied on the next pass, even if no
                // manager has been set.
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
        // The value is cast without a check, so passing a non-ColorManager object with id 7 throws
        // ClassCastException.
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
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        // Stays 0 when there is no manager, so a null ColorManager gives the login button text
        // color 0, which as an ARGB value is fully transparent.
        int colorManagerBtnTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // The null check guards only the getter; a null manager still reaches the adapter
                // calls below.
                if (colorManager != null) {
                    // read colorManager.btnTextColor
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        // Example: after invalidateAll the local flags are 0x2, and 0x3 & 0x2 is nonzero, so the
        // text color is set before setButtonColors receives the manager and the fixed key
        // TYPE_COLOR_LOGIN_REGISTER_BUTTON.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnLogin.setTextColor(colorManagerBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.btnLogin, colorManager, "TYPE_COLOR_LOGIN_REGISTER_BUTTON");
            ButtonBindingAdapters.setEditTextColors(this.txtEmail, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtPassword, colorManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
