package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the bid list of one auction; the sale total takes the theme colour.
 */
public class FragmentUserAuctionBidsBindingImpl extends FragmentUserAuctionBidsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.auction_bids_auction_info_container, 1);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.auction_bids_auction_time, 2);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.auction_bids_auction_title, 3);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.bid_list_empty_msg, 4);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.bid_list_progress, 5);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.fastscroll, 6);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.recyclerView, 8);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.viewAuctionDeclined, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentUserAuctionBidsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentUserAuctionBidsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.fentazo.auctions.ui.widget.EmptyViewLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.fentazo.auctions.ui.widget.fastscroller.VerticalFastScroller) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.lblSaleTotal.setTag(null);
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

        if ((dirtyFlags & 0x3L) != 0) {
            if (colorManager != null) {
                this.lblSaleTotal.setTextColor(colorManager.getThemeColor());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
