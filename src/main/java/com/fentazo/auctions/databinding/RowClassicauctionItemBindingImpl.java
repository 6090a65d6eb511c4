/*
 * Binds the classic auction row to a colour manager and drives the binding of its included
 * live-now badge. The public constructor resolves 20 slots, with slot 6 holding the badge's own
 * binding built from the include. The private constructor passes the slots to
 * RowClassicauctionItemBinding, registers the badge as a contained binding and marks everything
 * dirty. setColorManager sets bit 0x4 and a change notice from the badge sets 0x1. executeBindings
 * applies the colours, hands the manager to the badge and then runs the badge's pending bindings.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fentazo.auctions.abcauctions.R;

public class RowClassicauctionItemBindingImpl extends RowClassicauctionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the content RelativeLayout, holds an include of view_live_now whose binding goes
        // into slot 6. The 20 is the slot count.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"view_live_now"},
            new int[] {6},
            new int[] {R.layout.view_live_now});
        // Slots 5 and 7–19 are found by id. Slots 0–4 (root, content, lblLotCount, lblBidCount,
        // lblTimeLeft) are found by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timed_auction_badge, 5);
        sViewsWithIds.put(R.id.imgThumbnail, 7);
        sViewsWithIds.put(R.id.lblTitle, 8);
        sViewsWithIds.put(R.id.lblLocation, 9);
        sViewsWithIds.put(R.id.prebiddingDateContainer, 10);
        sViewsWithIds.put(R.id.lblPreBiddingDate, 11);
        sViewsWithIds.put(R.id.lblLiveAuctionDate, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.imgAuctionType, 14);
        sViewsWithIds.put(R.id.lblAuctionType, 15);
        sViewsWithIds.put(R.id.layoutEventDate, 16);
        sViewsWithIds.put(R.id.lblEventDate, 17);
        sViewsWithIds.put(R.id.lblEventDateEnd, 18);
        sViewsWithIds.put(R.id.lblDescription, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowClassicauctionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private RowClassicauctionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the badge binding is the only observed field, with local
        // id 0 as matched in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (com.fentazo.auctions.ui.widget.NetworkImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.fentazo.auctions.databinding.ViewLiveNowBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[5]
            );
        this.content.setTag(null);
        this.lblBidCount.setTag(null);
        this.lblLotCount.setTag(null);
        this.lblTimeLeft.setTag(null);
        // Registers the badge as contained, so its rebind requests go through this binding instead
        // of being scheduled on their own.
        setContainedBinding(this.liveNowBadge);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 hits the 0xc mask, so a full refresh re-reads both colours and re-sends
                // the colour manager to the badge.
                mDirtyFlags = 0x8L;
        }
        // The badge keeps its own flags, so it has to be invalidated separately.
        liveNowBadge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A badge with pending work counts as pending here even when this binding's own bits are
        // clear.
        if (liveNowBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 routes to setConfigurationManager and id 7 to setColorManager. Any other id returns
        // false.
        if (8 == variableId) {
            setConfigurationManager((com.fentazo.auctions.automation.ConfigurationManager) variable);
        }
        else if (7 == variableId) {
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only: no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setConfigurationManager(@Nullable com.fentazo.auctions.automation.ConfigurationManager ConfigurationManager) {
        this.mConfigurationManager = ConfigurationManager;
    }
    @Override
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The badge binding holds its own lifecycle owner, so it is given the same one.
        liveNowBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveNowBadge((com.fentazo.auctions.databinding.ViewLiveNowBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 is handled. It sets bit 0x1 and returns true, so the library schedules a
     * rebind. No mask in executeBindings tests 0x1, so that pass only runs the badge's own
     * bindings.
     */
    private boolean onChangeLiveNowBadge(ViewLiveNowBinding LiveNowBadge, int fieldId) {
        if (fieldId == 0) {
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
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        int colorManagerUpcomingItemListSecondaryColor = 0;
        int colorManagerUpcomingItemListColor = 0;

        // 0xc is colour (0x4) or full refresh (0x8). Example: if only the badge changed, the flags
        // are 0x1, 0x1 & 0xc = 0, and the labels keep their colours.
        if ((dirtyFlags & 0xcL) != 0) {

                // With a null manager both colours stay 0, which is transparent, and the badge is
                // given null too.
                if (colorManager != null) {
                    // read colorManager.upcomingItemListSecondaryColor
                    colorManagerUpcomingItemListSecondaryColor = colorManager.getUpcomingItemListSecondaryColor();
                    // read colorManager.upcomingItemListColor
                    colorManagerUpcomingItemListColor = colorManager.getUpcomingItemListColor();
                }


                // Bid count and time left share the secondary colour, while lot count takes the
                // primary one.
                this.lblBidCount.setTextColor(colorManagerUpcomingItemListSecondaryColor);
                this.lblLotCount.setTextColor(colorManagerUpcomingItemListColor);
                this.lblTimeLeft.setTextColor(colorManagerUpcomingItemListSecondaryColor);

                // Happens before executeBindingsOn below, so the badge's pass runs once it holds
                // the current manager.
                this.liveNowBadge.setColorManager(colorManager);
        }
        // Sits outside the mask check, so the badge's pending bindings are applied on every pass
        // of this binding.
        executeBindingsOn(liveNowBadge);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveNowBadge
        flag 1 (0x2L): configurationManager
        flag 2 (0x4L): colorManager
        flag 3 (0x8L): null
    flag mapping end*/
}
