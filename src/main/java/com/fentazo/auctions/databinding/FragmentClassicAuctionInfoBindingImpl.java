package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

/**
 * Maps views by their slot in the bindings array. It applies ColorManager colours to the bid-live,
 * register and view-lots buttons and to the included badge.
 */
public class FragmentClassicAuctionInfoBindingImpl extends FragmentClassicAuctionInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 is the number of binding slots, indices 0 to 24. It must match the count passed to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        // The view_live_now layout is included inside the view at slot 1, and its binding lands in
        // slot 8.
        sIncludes.setIncludes(1, 
            new String[] {"view_live_now"},
            new int[] {8},
            new int[] {com.fentazo.auctions.abcauctions.R.layout.view_live_now});
        // Views that have an id but no binding expression. The value is the slot each one gets in
        // the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.timed_auction_badge, 6);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.pendingRegistrationView, 7);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.imgFeature, 9);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.imgAuctionType, 10);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblAuctionType, 11);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblStatusMessage, 12);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblTitle, 13);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblEventDate, 14);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblEventEndDate, 15);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblLocation, 16);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblLotCount, 17);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.btnAddToCalendar, 18);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblDescriptionHeader, 19);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblDescription, 20);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblLocationDescriptionHeader, 21);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblLocationDescription, 22);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblViewingInfoHeader, 23);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblViewingInfo, 24);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentClassicAuctionInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills all 25 slots. The private constructor
        // then reads them by index, so indices here and in the statics must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentClassicAuctionInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. Its only observed field is liveNowBadge at local field
        // id 0, as handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (com.fentazo.auctions.ui.widget.NetworkImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (com.fentazo.auctions.databinding.ViewLiveNowBinding) bindings[8]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            );
        // These views were found through tags during mapping. Clearing the tags leaves them free
        // for other use.
        this.btnBidLive.setTag(null);
        this.btnRegisterToBid.setTag(null);
        this.btnViewLots.setTag(null);
        // Registers the badge as a child binding so that its rebinds are driven through this
        // binding.
        setContainedBinding(this.liveNowBadge);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so a later bind on the same root can return it.
        setRootTag(root);
        // Marks everything dirty so the first pass applies colours even when no ColorManager has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate flag. Since 0x4 & 0x6 = 0x4, a full invalidate
                // reapplies the button colours.
                mDirtyFlags = 0x4L;
        }
        // The included badge keeps its own dirty flags, so it must be invalidated separately.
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
        if (liveNowBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the generated id of the colorManager variable. Any other id returns false.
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
            mDirtyFlags |= 0x2L;
        }
        // Observers are notified with the same id, 7, before the rebind is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included badge observes the same lifecycle.
        this.liveNowBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveNowBadge((com.fentazo.auctions.databinding.ViewLiveNowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveNowBadge(com.fentazo.auctions.databinding.ViewLiveNowBinding LiveNowBadge, int fieldId) {
        // Only field id 0 (all properties) sets 0x1. Because executeBindings masks with 0x6, this
        // flag alone does not reapply the button colours.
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
        // Flags are copied and cleared under the lock. A change made during binding then sets
        // fresh flags and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        // If colorManager is null this stays 0. setTextColor reads 0 as fully transparent.
        int colorManagerGetBtnTextColor = 0;

        // 0x6 covers a colorManager change (0x2) and a full invalidate (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                if (colorManager != null) {
                    // read colorManager.btnTextColor
                    colorManagerGetBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnBidLive.setTextColor(colorManagerGetBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.btnBidLive, colorManager, null);
            this.btnRegisterToBid.setTextColor(colorManagerGetBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.btnRegisterToBid, colorManager, null);
            this.btnViewLots.setTextColor(colorManagerGetBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.btnViewLots, colorManager, null);
            this.liveNowBadge.setColorManager(colorManager);
        }
        // This always runs, so pending changes inside the badge still bind when no flag here is
        // set.
        executeBindingsOn(liveNowBadge);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveNowBadge
        flag 1 (0x2L): colorManager
        flag 2 (0x4L): null
    flag mapping end*/
}
