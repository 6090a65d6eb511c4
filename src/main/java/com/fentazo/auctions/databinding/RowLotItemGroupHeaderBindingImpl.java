/*
 * Concrete group-header binding that paints lblGroupTimer with the ColorManager's join-auction
 * color. mapBindings gathers five views, the private constructor passes them to the base class in
 * its parameter order, and invalidateAll schedules the first pass. A new manager, set through
 * setColorManager or setVariable with id 7, sets dirty bit 0x1 and requests a rebind.
 * executeBindings drains the bits under the object lock and applies the color.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentazo.auctions.abcauctions.R;

public class RowLotItemGroupHeaderBindingImpl extends RowLotItemGroupHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 to 4 come from ids. Slot 0 is the FrameLayout root and slot 1 is lblGroupTimer,
        // both reached by their layout tags.
        sViewsWithIds.put(R.id.lotRow, 2);
        sViewsWithIds.put(R.id.lblGroupCount, 3);
        sViewsWithIds.put(R.id.fakeRow, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public RowLotItemGroupHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowLotItemGroupHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. fakeRow is slot 4 but goes first, and
        // lblGroupTimer is slot 1 but goes third.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.lblGroupTimer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Turns the all-ones start value of mDirtyFlags into 0x2, so the timer label gets its
        // color on the first pass even without a manager.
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
        // 7 must match the id passed to notifyPropertyChanged in setColorManager. Any other id
        // reports false to the caller.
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
        // Copying and then zeroing under the lock means bits set by another thread after this
        // point survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorManagerGetJoinAuctionColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // With a null manager the color stays 0, which setTextColor takes as transparent ARGB.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colorManager != null) {
                    // read colorManager.joinAuctionColor
                    colorManagerGetJoinAuctionColor = colorManager.getJoinAuctionColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.lblGroupTimer.setTextColor(colorManagerGetJoinAuctionColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
