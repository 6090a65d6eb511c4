/*
 * Implements the reset-password screen binding by wrapping an included reset-password layout
 * inside a linear-layout root and forwarding the color manager to it. setColorManager and
 * invalidateAll mark dirty bits and request a rebind. executeBindings clears the bits under the
 * lock and, when either bit is set, hands the manager to the included binding. It then always runs
 * that binding's own pass. The included binding also receives this binding's lifecycle owner and
 * is invalidated and checked for pending work along with this one.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentResetPasswordBindingImpl extends FragmentResetPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root linear layout at 0 includes layout_reset_password, whose binding is
        // stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"layout_reset_password"}, new int[]{1}, new int[]{com.fentazo.auctions.abcauctions.R.layout.layout_reset_password});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final com.fentazo.auctions.databinding.LayoutResetPasswordBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * All bits stay set until the constructor's invalidateAll narrows the flags to 0x2; bit 0x1
     * marks a new color manager.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentResetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // mboundView0 holds the included binding from slot 1; mboundView01 holds the root layout
        // from slot 0.
        this.mboundView0 = (com.fentazo.auctions.databinding.LayoutResetPasswordBinding) bindings[1];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so its views are also rebound.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here as well.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is accepted; any other id returns false and changes nothing.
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
            // OR-ing keeps a pending 0x2, so both bits can be set at once, giving 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout uses the same lifecycle as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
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

        // Either bit in 0x3 sends the manager, even a null one, to the included binding.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setColorManager(colorManager);
        }
        // Runs after the manager is handed over, so the included pass sees it. It runs even when
        // this binding had nothing dirty.
        executeBindingsOn(mboundView0);
    }
}
