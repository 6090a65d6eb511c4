/*
 * Implements the description step binding, in which no view receives bound values. The field sits
 * in slot 1, found by id, and the LinearLayout root sits in slot 0. The dirty flags follow the
 * same pattern as the other bindings: invalidateAll marks 0x2 and schedules a pass, and
 * hasPendingBindings reports any set bit. executeBindings only clears them.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentazo.auctions.abcauctions.R;

public class ViewSellprocessDescriptionBindingImpl extends ViewSellprocessDescriptionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Because txtDescription is found by id rather than by a binding tag, the constructor
        // leaves its tag untouched.
        sViewsWithIds.put(R.id.txtDescription, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // 0x2L: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewSellprocessDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewSellprocessDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Id 7 is still accepted and returns true, though nothing here reads the stored
        // ColorManager.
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
        // No dirty bit, notifyPropertyChanged call or rebind request follows, so a new value
        // changes no view and leaves any queued pass as it is.
        this.mColorManager = ColorManager;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
