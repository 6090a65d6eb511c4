/*
 * Colors only the login button of the view_signin_v2 layout from the ColorManager: its background
 * through setButtonColors and its text from the manager's button text color. The email and
 * password fields and the forgot-password view are reached by id and get no color binding. Only
 * the root and the login button are found by tag. invalidateAll and setColorManager set bits in
 * mDirtyFlags under the instance lock; executeBindings clears them and runs the two button calls
 * when either bit was set.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public class ViewSigninV2BindingImpl extends ViewSigninV2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views carry ids rather than binding tags, so mapBindings places them in
        // slots 2, 3 and 4, and the constructor clears tags only on btnLogin and the root.
        sViewsWithIds.put(R.id.txtEmail, 2);
        sViewsWithIds.put(R.id.txtPassword, 3);
        sViewsWithIds.put(R.id.btnForgotPassword, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewSigninV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers slots 0 through 4, the highest index read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewSigninV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the login button, 2 and 3 the AppCompatEditText fields and 4 the
        // forgot-password TextView; casts must match the layout's widget types.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            );
        this.btnLogin.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the scheduled first pass can reach btnLogin
        // safely.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the catch-all bit 0x2, dropping any pending 0x1, since a full pass
                // recolors everything anyway.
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
        // Any id other than 7 is rejected with false and leaves the binding unchanged.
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
            // Bit 0x1 is ORed in, so a pending full invalidate (0x2) is kept alongside it.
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
            // Taking and zeroing the flags together under the lock keeps a concurrent
            // setColorManager from being lost; it will set a new bit and trigger another pass.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        // Remains 0 if the manager is null, which as an ARGB text color is fully transparent.
        int colorManagerBtnTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                if (colorManager != null) {
                    // read colorManager.btnTextColor
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        // Only the login button is touched in this pass; the text fields and the forgot-password
        // view are never recolored by this binding.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnLogin.setTextColor(colorManagerBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.btnLogin, colorManager, "TYPE_COLOR_LOGIN_REGISTER_BUTTON");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
