/*
 * Implements the contact step binding over a LinearLayout root with three mapped views, of which
 * only the phone number field receives values. setColorManager and invalidateAll set bits in the
 * lock-guarded mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits,
 * and when either bit is set it passes the current ColorManager, possibly null, to
 * ButtonBindingAdapters.setEditTextColors for that field.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class ViewSellprocessContactBindingImpl extends ViewSellprocessContactBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // lblEmail sits in slot 2 and is found by id because nothing is bound to it; slots 0 and 1
        // hold the root and the phone field.
        sViewsWithIds.put(R.id.lblEmail, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // 0x1L: colorManager changed, 0x2L: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewSellprocessContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewSellprocessContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags of the views that carried binding tags are cleared first; invalidateAll then
        // leaves the first pass scheduled with flags 0x2.
        this.mboundView0.setTag(null);
        this.txtPhoneNumber.setTag(null);
        setRootTag(root);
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
        // Any id other than 7 is reported as unhandled by returning false.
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
        // The 0x3 mask covers both the changed-ColorManager bit and the full-rebind bit, so either
        // one restyles the field. No getter of ColorManager is read here.
        if ((dirtyFlags & 0x3L) != 0) {

            ButtonBindingAdapters.setEditTextColors(this.txtPhoneNumber, colorManager);
        }
    }
}
