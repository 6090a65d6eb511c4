/*
 * Applies a ColorManager's colors to a dimension-entry layout's switch and three DecimalEditText
 * fields. The constructor locates the views from the root through mapBindings, then calls
 * invalidateAll, which requests the first rebind. setVariable and setColorManager store the
 * manager and mark it dirty. executeBindings takes and clears the dirty flags under a lock, then
 * styles every bound control through ButtonBindingAdapters. No observable fields are tracked, so
 * only these setters and invalidation schedule work.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public class ViewSellprocessDimensionsBindingImpl extends ViewSellprocessDimensionsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // containerDepth gets a slot so the base class can reference it, but executeBindings never
        // styles it.
        sViewsWithIds.put(R.id.containerDepth, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewSellprocessDimensionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout at 0, the switch at 1, height 2, width 3, depth 4, and
        // containerDepth at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewSellprocessDimensionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in a different order from their slot numbers:
        // container 5, switch 1, then depth 4, height 2, width 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Switch) bindings[1]
            , (com.fentazo.auctions.ui.widget.DecimalEditText) bindings[4]
            , (com.fentazo.auctions.ui.widget.DecimalEditText) bindings[2]
            , (com.fentazo.auctions.ui.widget.DecimalEditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchMeasure.setTag(null);
        this.txtDimensionDepth.setTag(null);
        this.txtDimensionHeight.setTag(null);
        this.txtDimensionWidth.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing drops any pending bits, which is harmless
                // because executeBindings tests both bits together.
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
        // Any other id returns false, telling the caller this layout has no such variable.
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
            // OR keeps a pending invalidation bit intact.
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
            // Copying and zeroing under the lock means a setColorManager call made during binding
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The manager is passed to the adapters as is, so it is null when none was ever set.
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // Right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so colors are applied
        // even before a manager is set. After setColorManager the flags are 0x1, and 0x1 & 0x3 =
        // 1, which triggers the same path.
        if ((dirtyFlags & 0x3L) != 0) {
            ButtonBindingAdapters.setSwitchColors(this.switchMeasure, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtDimensionDepth, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtDimensionHeight, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtDimensionWidth, colorManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
