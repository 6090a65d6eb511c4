/*
 * Binds the item-review layout to a ColorManager and passes it on to the included live-now badge
 * binding. The constructor maps the inflated views into a five-slot array, registers the badge as
 * a contained binding and marks everything dirty. Setters and badge change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings later consumes those bits, pushes the
 * ColorManager into the badge and then runs the badge's own bindings.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityItemReviewBindingImpl extends ActivityItemReviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots match the size passed to mapBindings: the root at slot 0 holds the included
        // badge at slot 1, and slots 2 to 4 come from sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"view_auction_live_now"}, new int[] {1}, new int[] {com.fentazo.auctions.abcauctions.R.layout.view_auction_live_now});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.timeLeftView, 2);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.fragment, 3);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lotItemsViewPager, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityItemReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityItemReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: field 0 is the badge binding, and its changes arrive through
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (com.fentazo.auctions.databinding.ViewAuctionLiveNowBinding) bindings[1]
            , (com.fentazo.auctions.ui.widget.SingleFragmentViewPager) bindings[4]
            , (com.fentazo.auctions.ui.widget.TimeLeftView) bindings[2]
            );
        setContainedBinding(this.liveNowClickableBadge);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first executeBindings passes the 0x6 test and sends the current
        // ColorManager to the badge, even when it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The badge is invalidated too, so its views rebind in the same pass as this one.
        liveNowClickableBadge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included badge counts as pending here as well.
        if (liveNowClickableBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is accepted; any other id returns false.
        if (7 == variableId) {
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers with id 7, the same id that setVariable routes here.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        liveNowClickableBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveNowClickableBadge((com.fentazo.auctions.databinding.ViewAuctionLiveNowBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A badge change with field id 0 sets bit 0x1. That bit lies outside the 0x6 mask, so it makes
     * hasPendingBindings report true but does not push the ColorManager again.
     */
    private boolean onChangeLiveNowClickableBadge(com.fentazo.auctions.databinding.ViewAuctionLiveNowBinding LiveNowClickableBadge, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so changes made while binding set fresh
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        // Mask 0x6 covers a new ColorManager (0x2) and a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            liveNowClickableBadge.setColorManager(colorManager);
        }
        // The badge's pending bindings run on every pass, whatever the flags.
        executeBindingsOn(liveNowClickableBadge);
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): liveNowClickableBadge
        flag 1 (0x2L): colorManager
        flag 2 (0x4L): null
    flag mapping end*/
}
