/*
 * Binds the premium item-review layout. It maps 31 indexed slots of views and two nested bindings
 * (the buy-now button and the premium artist view), applies a ColorManager to the offer and
 * jump-bid buttons and to the buy-now binding, and passes a ConfigurationManager down to the
 * artist binding. Each setter sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears the bits, runs only the blocks whose mask matches, then
 * runs both nested bindings. Bit 0x8, set alone by invalidateAll, is in every mask, so the first
 * pass after construction applies everything.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class FragmentItemReviewPremiumBindingImpl extends FragmentItemReviewPremiumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 31 must equal the slot count given to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // Slot 1's LinearLayout hosts the buy-now layout, whose binding goes in slot 8. Slot 4's
        // LinearLayout hosts the premium artist view, whose binding goes in slot 9.
        sIncludes.setIncludes(1, 
            new String[] {"layout_buy_now_button"},
            new int[] {8},
            new int[] {R.layout.layout_buy_now_button});
        sIncludes.setIncludes(4, 
            new String[] {"view_item_artist_premium"},
            new int[] {9},
            new int[] {R.layout.view_item_artist_premium});
        // Views looked up by id take slots 6, 7 and 10 to 30. Slots 0 to 5 are found by binding
        // tags, which the constructor clears once the slots are filled.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutComments, 6);
        sViewsWithIds.put(R.id.layoutFeedback, 7);
        sViewsWithIds.put(R.id.lblHighlightHeader, 10);
        sViewsWithIds.put(R.id.layoutSocialButtons, 11);
        sViewsWithIds.put(R.id.btnShare, 12);
        sViewsWithIds.put(R.id.btnFollow, 13);
        sViewsWithIds.put(R.id.imgFollowArtist, 14);
        sViewsWithIds.put(R.id.lblFollow, 15);
        sViewsWithIds.put(R.id.btnWatch, 16);
        sViewsWithIds.put(R.id.imgWatch, 17);
        sViewsWithIds.put(R.id.lblWatch, 18);
        sViewsWithIds.put(R.id.lblDisclaimer, 19);
        sViewsWithIds.put(R.id.lblLotNumber, 20);
        sViewsWithIds.put(R.id.lblTimeLeft, 21);
        sViewsWithIds.put(R.id.lblTitle, 22);
        sViewsWithIds.put(R.id.lblReserveMet, 23);
        sViewsWithIds.put(R.id.llJumpTheBid, 24);
        sViewsWithIds.put(R.id.imgInfoJumpTheBid, 25);
        sViewsWithIds.put(R.id.proxyBidView, 26);
        sViewsWithIds.put(R.id.btnAction, 27);
        sViewsWithIds.put(R.id.youtubePlayerContainer, 28);
        sViewsWithIds.put(R.id.documentView, 29);
        sViewsWithIds.put(R.id.absenteeBidView, 30);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @Nullable
    private final com.fentazo.auctions.databinding.ViewItemArtistPremiumBinding mboundView41;

    public FragmentItemReviewPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentItemReviewPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's field order; for example, slot 30 goes to
        // absenteeBidView and slot 26 to proxyBidView. The leading 1 declares one observed local
        // field, the buy-now binding.
        super(bindingComponent, root, 1
            , (com.fentazo.auctions.ui.widget.AbsenteeBidView) bindings[30]
            , (android.widget.Button) bindings[27]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (com.fentazo.auctions.ui.widget.DocumentView) bindings[29]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.ImageView) bindings[17]
            , (com.fentazo.auctions.databinding.LayoutBuyNowButtonBinding) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (com.fentazo.auctions.ui.widget.AbsenteeBidView) bindings[26]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[28]
            );
        // btnOffer (slot 5), root (slot 0) and viewItemJumpBidButton (slot 3) have their tags
        // cleared alongside the three plain LinearLayouts in slots 1, 2 and 4.
        this.btnOffer.setTag(null);
        setContainedBinding(this.layoutBuyNow);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.fentazo.auctions.databinding.ViewItemArtistPremiumBinding) bindings[9];
        setContainedBinding(this.mboundView41);
        this.root.setTag(null);
        this.viewItemJumpBidButton.setTag(null);
        setRootTag(root);
        // Called last, so every slot, including both nested bindings, is assigned before the first
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces the initial all-ones value. 0x8 lies in both the 0xc and
                // 0xa masks, so a full pass applies the colors and the configuration.
                mDirtyFlags = 0x8L;
        }
        layoutBuyNow.invalidateAll();
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked only once this binding's own flags are clear; either child
        // having work makes the result true.
        if (layoutBuyNow.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8 and 7 match the ids the two setters notify. Any other id returns false without
        // changing state.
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

    @Override
    public void setConfigurationManager(@Nullable com.fentazo.auctions.automation.ConfigurationManager ConfigurationManager) {
        this.mConfigurationManager = ConfigurationManager;
        synchronized(this) {
            // Bit 0x2 covers only the configuration manager, so changing it never reapplies button
            // colors.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutBuyNow.setLifecycleOwner(lifecycleOwner);
        this.mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBuyNow((com.fentazo.auctions.databinding.LayoutBuyNowButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutBuyNow(com.fentazo.auctions.databinding.LayoutBuyNowButtonBinding LayoutBuyNow, int fieldId) {
        // Only field 0 of the buy-now binding sets bit 0x1, and no mask below includes that bit.
        // The pass it schedules still runs the nested bindings at the end.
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
        // Reading and zeroing the flags under one lock means a setter called during the pass sets
        // new bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.fentazo.auctions.automation.ConfigurationManager configurationManager = mConfigurationManager;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        int colorManagerBtnTextColor = 0;
        int colorManagerThemeColor = 0;

        if ((dirtyFlags & 0xcL) != 0) {



                // With a null manager, both colors stay 0, and those zeros are still applied to
                // the buttons below.
                if (colorManager != null) {
                    // read colorManager.btnTextColor
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                    // read colorManager.themeColor
                    colorManagerThemeColor = colorManager.getThemeColor();
                }
        }
        // Example: after setColorManager alone, dirtyFlags is 0x4. Since 0x4 & 0xc is nonzero,
        // this block runs; since 0x4 & 0xa is 0, the artist binding is left alone.
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnOffer.setTextColor(colorManagerThemeColor);
            this.layoutBuyNow.setColorManager(colorManager);
            this.viewItemJumpBidButton.setTextColor(colorManagerBtnTextColor);
            // The manager itself, possibly null, is handed to the adapter with a null third
            // argument, separately from the text color set just above.
            ButtonBindingAdapters.setButtonColors(this.viewItemJumpBidButton, colorManager, null);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // The artist binding receives the configuration manager only when bit 0x2 or 0x8
                // was set.
                this.mboundView41.setConfigurationManager(configurationManager);
        }
        // Both nested bindings run on every pass, so their own pending changes are applied
        // regardless of this binding's flags.
        executeBindingsOn(layoutBuyNow);
        executeBindingsOn(mboundView41);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutBuyNow
        flag 1 (0x2L): configurationManager
        flag 2 (0x4L): colorManager
        flag 3 (0x8L): null
    flag mapping end*/
}
