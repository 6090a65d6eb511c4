/*
 * Concrete binding for the hybrid lot row. The constructor maps the inflated tree into an 11-slot
 * array, hands the views to the superclass and marks everything dirty. Only lblTimeLeft is bound
 * to data: executeBindings sets its text color from the manager's theme color whenever the manager
 * was set or a full refresh was requested. Dirty state lives in mDirtyFlags and is read and
 * written while synchronized on this.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.abcauctions.R;

public class RowHybridLotItemBindingImpl extends RowHybridLotItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so no included-layout table is needed.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.title_container, 3);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.imgWatchIndicator, 4);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblTitle, 5);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.imgThumbnail, 6);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.overlayThumbnail, 7);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblArtist, 8);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblEstimate, 9);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblBid, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public RowHybridLotItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The eleven slots hold the root at 0, the bound time-left label at 1 and nine id-only
        // views at 2 to 10; for example, R.id.lblBid maps to slot 10, which is passed up as
        // lblBid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RowHybridLotItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (com.fentazo.auctions.ui.widget.NetworkImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.fentazo.auctions.ui.widget.OverlayView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.lblTimeLeft.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit and part of the 0x3 mask tested in
                // executeBindings.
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
        // Only variable id 7, the color manager, is accepted; any other id returns false.
        if (7 == variableId) {
            setColorManager((ColorManager) variable);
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
            // Bit 0x1 also falls in the 0x3 mask, so the next pass reapplies the time-left color.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, since the local field count is 0, so every call returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock lets a change made during binding queue another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int timeLeftColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null manager leaves timeLeftColor at 0, a fully transparent color, so the
                // label text is drawn invisible.
                if (colorManager != null) {
                    // read colorManager.themeColor
                    timeLeftColor = colorManager.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.lblTimeLeft.setTextColor(timeLeftColor);
        }
    }
}
