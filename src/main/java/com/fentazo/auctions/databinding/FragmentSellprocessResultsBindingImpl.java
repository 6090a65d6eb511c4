/*
 * Binds the sell process summary layout. Only the finish button is driven by data, taking its text
 * and button colours from a ColorManager. The grid and two text views are located by id and handed
 * to the base class untouched. Construction maps five slots, clears mapping tags and invalidates.
 * setColorManager or setVariable raises a dirty bit and requests a rebind, and executeBindings
 * consumes the bits under the instance lock and restyles the button.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

/**
 * Binds the sell process summary; the ColorManager styles the finish button.
 */
public class FragmentSellprocessResultsBindingImpl extends FragmentSellprocessResultsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without binding expressions need an id entry. Slots 2 to 4 are fixed here,
        // while slots 0 and 1, the root and the finish button, are found through their binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.txtDimension, 2);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.txtDescription, 3);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.gridImages, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSellprocessResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, button 1, and the three id-mapped views 2, 3 and 4. The size must be
        // the highest index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSellprocessResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: the grid is slot 4 but the second view argument,
        // and txtDimension is slot 2 but the last. The base constructor's parameter order decides
        // the sequence.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.GridView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnFinish.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the invalidate bit alone, which still
                // passes the 0x3 check in executeBindings.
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
        // Id 7 matches the id notified by setColorManager; other ids are rejected with false.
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
            // Clearing inside the lock means a setColorManager that runs after this point
            // re-raises its bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null ColorManager skips the text colour, yet the adapter call below still runs
            // with null.
            if (colorManager != null) {
                this.btnFinish.setTextColor(colorManager.getBtnTextColor());
            }
            ButtonBindingAdapters.setButtonColors(this.btnFinish, colorManager, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
