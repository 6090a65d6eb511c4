/*
 * Binds the past-auction row so that its lot-count and bid-count labels take text colors from a
 * ColorManager. Construction maps the inflated views into an 11-slot array, passes them to the
 * superclass in its parameter order, and schedules a first pass. setColorManager and invalidateAll
 * set dirty bits under the instance lock and request a rebind. executeBindings reads and clears
 * those bits, takes the primary and secondary list colors from the ColorManager, and applies both
 * colors in the same pass.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public class RowPastAuctionItemBindingImpl extends RowPastAuctionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Slots 4 to 10 are found by id. Slots 0 to 3 (the root, content, lblLotCount and
        // lblBidCount) are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auctionBadge, 4);
        sViewsWithIds.put(R.id.imgThumbnail, 5);
        sViewsWithIds.put(R.id.lblTitle, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.imgAuctionType, 8);
        sViewsWithIds.put(R.id.lblAuctionType, 9);
        sViewsWithIds.put(R.id.lblDescription, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public RowPastAuctionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: index 0 is the root LinearLayout, 1 is content, 2 is lblLotCount, 3 is
        // lblBidCount, and 4 to 10 are the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RowPastAuctionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, content is second but
        // comes from slot 1, and lblBidCount is seventh but comes from slot 3.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.fentazo.auctions.ui.widget.NetworkImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these three tagged views.
        this.content.setTag(null);
        this.lblBidCount.setTag(null);
        this.lblLotCount.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ensures that both count labels are colored once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the 0x2 full-rebind bit, so afterwards
                // only bits 0x1 and 0x2 are used.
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
        // Id 7 is the only id handled; any other id returns false and changes nothing.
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
            // OR-ed in, so a pending 0x2 bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 7 as setVariable, so observers of the property hear of the new value.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field changes are ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so a setter that runs during the pass
            // queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both colors stay 0 if colorManager is null, and both labels then get the transparent
        // ARGB value 0.
        int lblBidCountTextColor = 0;
        int lblLotCountTextColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // Mask 0x3 tests both bits, so either a ColorManager change (0x1) or a full rebind (0x2)
        // refreshes the colors.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colorManager != null) {
                    // read colorManager.getUpcomingItemListSecondaryColor()
                    lblBidCountTextColor = colorManager.getUpcomingItemListSecondaryColor();
                    // read colorManager.getUpcomingItemListColor()
                    lblLotCountTextColor = colorManager.getUpcomingItemListColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The bid count gets the secondary list color and the lot count gets the primary one.
            // Both are applied together.
            this.lblBidCount.setTextColor(lblBidCountTextColor);
            this.lblLotCount.setTextColor(lblLotCountTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
