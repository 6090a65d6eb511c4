/*
 * Binds the retail filters layout to a color manager, so the apply-filters button takes its colors
 * from it. setColorManager or invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then reads and clears those bits and applies the colors; the other views are
 * only exposed, never bound.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class FragmentRetailFiltersBindingImpl extends FragmentRetailFiltersBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.filtersTitle, 2);
        sViewsWithIds.put(R.id.groupFilters, 3);
        sViewsWithIds.put(R.id.filterTitleAsc, 4);
        sViewsWithIds.put(R.id.filterTitleDesc, 5);
        sViewsWithIds.put(R.id.filterPriceDesc, 6);
        sViewsWithIds.put(R.id.filterPriceAsc, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRetailFiltersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers indices 0 to 7: the six ids mapped above, plus the root at 0 and the
        // button at 1, which are found through layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRetailFiltersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            );
        // The tag was needed only to locate the view while mapping, so it is cleared once the
        // reference is held.
        this.btnApplyFilters.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. The assignment drops a pending 0x1, but the 0x3
                // mask in executeBindings still covers that case.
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
        // 7 is the only id accepted; any other id leaves the state untouched and returns false.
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
            // Bit 0x1 marks the color manager as changed.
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
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorTextButton = 0;
        com.fentazo.auctions.automation.ColorManager mColorManager = this.mColorManager;
        // Either the color manager changed or everything was invalidated
        boolean colorManagerDirty = (dirtyFlags & 0x3L) != 0;

        if (colorManagerDirty) {



                    // A null manager yields 0, which as an Android color int is fully transparent.
                    colorTextButton = ((mColorManager) != null) ? mColorManager.getBtnTextColor() : 0;


        }
        // Example: after setColorManager the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // calls below run with the new manager.
        if (colorManagerDirty) {

            this.btnApplyFilters.setTextColor(colorTextButton);
            ButtonBindingAdapters.setButtonColors(this.btnApplyFilters, mColorManager, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
