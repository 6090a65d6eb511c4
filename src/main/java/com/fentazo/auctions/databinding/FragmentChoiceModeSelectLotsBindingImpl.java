/*
 * Implements the choice-mode lot-selection binding. It maps 19 views, including two included
 * container bindings under the view at index 1, and watches both containers as local fields 0 and
 * 1. On a full rebind it sets textSelectLots to the you_won_subtitle string passed through
 * BrandingController.transformToHybridText. Every pass then executes the two containers' pending
 * bindings. Invalidation, the pending check and the lifecycle owner are forwarded to both
 * containers.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentazo.auctions.abcauctions.R;

public class FragmentChoiceModeSelectLotsBindingImpl extends FragmentChoiceModeSelectLotsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 19 slots match the count given to mapBindings. The bid-and-timer and total-price
        // layouts are included under index 1 and land at indexes 3 and 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"view_choice_mode_selection_bid_and_timer_container", "view_choice_mode_selection_total_price_container"},
            new int[] {3, 4},
            new int[] {com.fentazo.auctions.abcauctions.R.layout.view_choice_mode_selection_bid_and_timer_container,
                com.fentazo.auctions.abcauctions.R.layout.view_choice_mode_selection_total_price_container});
        // The views found by id fill indexes 5 to 18. Indexes 0 to 2 are the tagged root, inner
        // layout and textSelectLots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.layoutYouWon, 5);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.textYouWon, 6);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.layoutSelectAll, 7);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.textLotCount, 8);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.cardBtnSelectAll, 9);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.btnSelectAll, 10);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.cardBtnUnselectAll, 11);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.btnUnselectAll, 12);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.listLots, 13);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.layoutListOverlay, 14);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.divider_below_list, 15);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.btnNotInterested, 16);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.btnAction, 17);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.loader, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    // dirty flags: 0x1 containerBidAndTimer, 0x2 containerTotalPrice, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public FragmentChoiceModeSelectLotsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentChoiceModeSelectLotsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared because both container bindings are observed, matching ids
        // 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (com.fentazo.auctions.databinding.ViewChoiceModeSelectionBidAndTimerContainerBinding) bindings[3]
            , (com.fentazo.auctions.databinding.ViewChoiceModeSelectionTotalPriceContainerBinding) bindings[4]
            , (android.view.View) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Registers both containers as children before invalidateAll calls into them.
        setContainedBinding(this.containerBidAndTimer);
        setContainedBinding(this.containerTotalPrice);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // textSelectLots is index 2, the only view here with a text assignment, so its lookup tag
        // is cleared.
        this.textSelectLots.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x4, which is the bit executeBindings tests before
                // setting the text.
                mDirtyFlags = 0x4L;
        }
        // The containers are invalidated as well, so their own bindings rerun along with this one.
        containerBidAndTimer.invalidateAll();
        containerTotalPrice.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then each container in turn.
        if (containerBidAndTimer.hasPendingBindings()) {
            return true;
        }
        if (containerTotalPrice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        containerBidAndTimer.setLifecycleOwner(lifecycleOwner);
        containerTotalPrice.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id: 0 goes to the bid-and-timer container and 1 to the total-price
        // container. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeContainerBidAndTimer((com.fentazo.auctions.databinding.ViewChoiceModeSelectionBidAndTimerContainerBinding) object, fieldId);
            case 1 :
                return onChangeContainerTotalPrice((com.fentazo.auctions.databinding.ViewChoiceModeSelectionTotalPriceContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainerBidAndTimer(com.fentazo.auctions.databinding.ViewChoiceModeSelectionBidAndTimerContainerBinding ContainerBidAndTimer, int fieldId) {
        // Only field id 0 sets the bit. Other field ids return false, meaning this binding ignores
        // them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the caller that this change affects this binding.
            return true;
        }
        return false;
    }
    private boolean onChangeContainerTotalPrice(com.fentazo.auctions.databinding.ViewChoiceModeSelectionTotalPriceContainerBinding ContainerTotalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so bits set during binding wait
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The text is set only when the full bit 0x4 is present. For example, flags 0x1 from a
        // container change give 0x1 & 0x4 = 0, so the text is left alone.
        if ((dirtyFlags & 0x4L) != 0) {
            // The string is read from the text view's own resources, then transformed before it is
            // set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSelectLots, com.fentazo.auctions.automation.BrandingController.transformToHybridText( this.textSelectLots.getResources().getString(R.string.you_won_subtitle) ));
        }
        // The containers run their pending bindings on every pass, whether or not this binding
        // changed any text.
        executeBindingsOn(containerBidAndTimer);
        executeBindingsOn(containerTotalPrice);
    }
}
