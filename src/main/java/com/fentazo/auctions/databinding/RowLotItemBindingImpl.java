/*
 * Concrete binding for the lot row that colors two labels, lblCommodityType and lblTimeLeft, with
 * the ColorManager's join-auction color. The public constructor lets mapBindings fill a 21-slot
 * array from the view tree. The private constructor casts those slots into the base-class fields
 * in parameter order, then forces a full invalidate. setColorManager and setVariable(7, …) set
 * dirty bit 0x1 and request a rebind. executeBindings later reads and clears mDirtyFlags under the
 * object lock and writes both colors.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentazo.auctions.abcauctions.R;

public class RowLotItemBindingImpl extends RowLotItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 3 to 20 belong to views located by id. Slots 0, 1 and 2 are left out here and hold
        // the root, lblTimeLeft and lblCommodityType, found by their layout tags.
        sViewsWithIds.put(R.id.lotRow, 3);
        sViewsWithIds.put(R.id.dividerLeft, 4);
        sViewsWithIds.put(com.auth0.android.lock.R.id.content, 5);
        sViewsWithIds.put(R.id.title_container, 6);
        sViewsWithIds.put(R.id.imgWatchIndicator, 7);
        sViewsWithIds.put(R.id.lblTitle, 8);
        sViewsWithIds.put(R.id.lblOtherLine, 9);
        sViewsWithIds.put(R.id.imgThumbnail, 10);
        sViewsWithIds.put(R.id.overlayThumbnail, 11);
        sViewsWithIds.put(R.id.lblLotNumber, 12);
        sViewsWithIds.put(R.id.lblArtist, 13);
        sViewsWithIds.put(R.id.lblDescription, 14);
        sViewsWithIds.put(R.id.lblEstimate, 15);
        sViewsWithIds.put(R.id.lblStartingPrice, 16);
        sViewsWithIds.put(R.id.lblBid, 17);
        sViewsWithIds.put(R.id.itemSeparator, 18);
        sViewsWithIds.put(R.id.dividerRight, 19);
        sViewsWithIds.put(R.id.fakeRow, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RowLotItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one slot per captured view, indices 0 through 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private RowLotItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, and each slot must land on the
        // matching base parameter. A wrong index binds the wrong view or throws ClassCastException
        // at construction.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.fentazo.auctions.ui.widget.NetworkImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (com.fentazo.auctions.ui.widget.OverlayView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // The three views found by tag (the two colored labels and the root) have those tags
        // cleared once captured.
        this.lblCommodityType.setTag(null);
        this.lblTimeLeft.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so mDirtyFlags goes from all ones to 0x2. That
        // guarantees one pass that sets both label colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced. The outcome is the
                // same, since executeBindings tests 0x1 and 0x2 together under mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any dirty bit is set, including the all-ones value held before the
        // constructor's invalidateAll.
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
        // Sharing the lock with executeBindings means a manager set while bindings run leaves a
        // fresh bit for a later pass instead of being wiped.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the colorManager property, under the same id 7 that setVariable
        // accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero local fields, so nothing is observed here and no field change
        // ever marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorManagerGetJoinAuctionColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // Example: after only setColorManager, dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so the color
        // is read. With no manager the color stays 0, and both labels get a fully transparent
        // color.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colorManager != null) {
                    // read colorManager.joinAuctionColor
                    colorManagerGetJoinAuctionColor = colorManager.getJoinAuctionColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.lblCommodityType.setTextColor(colorManagerGetJoinAuctionColor);
            this.lblTimeLeft.setTextColor(colorManagerGetJoinAuctionColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
