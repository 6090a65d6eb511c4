/*
 * Applies tenant rules and ColorManager colors to the live-sale screen's views.
 * setTenantBuildRules and setColorManager store their value, set a bit in mDirtyFlags and request
 * a rebind. executeBindings then takes and clears the bits under a lock, reads only the colors
 * those bits need, and writes text colors, button colors and ColorDrawable backgrounds. The
 * message popup background depends on both variables: the white-theme slider flag from
 * TenantBuildRules chooses between two ColorManager colors. That choice is recorded as derived bit
 * 0x8 or 0x10, which lasts only for the current pass.
 */
package com.fentazo.auctions.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

public class ActivityLiveSaleBindingImpl extends ActivityLiveSaleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Slots 12 to 28 come from this id table, the lower slots are filled
        // from the layout's tagged views, and 29 matches the size passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.llPaddleView, 12);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.imgSpectatorStatus, 13);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.txtVideoAudioStatus, 14);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.viewPager, 15);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.viewPagerLots, 16);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.messagePopupView, 17);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.auctionInfoFooterView, 18);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.containerSlider, 19);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.btnHalfIncrement, 20);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.slideActionView, 21);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.containerReconnect, 22);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.progressBarReconnecting, 23);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.containerSelectionInProgress, 24);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.scrollItemReview, 25);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.containerLiveSaleItemReview, 26);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.containerLiveSaleItemReviewPremium, 27);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.containerProgress, 28);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Unnamed view at slot 6; its background takes the theme color.
     */
    @NonNull
    private final android.view.View mboundView6;

    public ActivityLiveSaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityLiveSaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is tracked, so onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (com.fentazo.auctions.ui.widget.AuctionLotInfoFooterView) bindings[18]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (com.fentazo.auctions.ui.widget.AuctionMessagePopupView) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (com.fentazo.auctions.ui.widget.BrandedProgressBar) bindings[23]
            , (android.widget.ScrollView) bindings[25]
            , (com.fentazo.auctions.ui.widget.SlideActionView) bindings[21]
            , (com.fentazo.auctions.ui.widget.FixedSlidingTabLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            );
        // Tags on the captured views are cleared once each view is held in a field.
        this.btnLoginToBid.setTag(null);
        this.btnReconnect.setTag(null);
        this.btnRegisterToBid.setTag(null);
        this.containerTimelinePaddle.setTag(null);
        this.lblDisclaimer.setTag(null);
        this.lblInfo.setTag(null);
        this.lblPaddle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.messagePopupViewLayout.setTag(null);
        this.slidingTabs.setTag(null);
        this.underlinePaddle.setTag(null);
        setRootTag(root);
        // Bit 0x4 falls inside both the 0x7 and 0x6 masks, so the first pass computes and applies
        // every color, even if neither variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 routes to TenantBuildRules and id 7 to ColorManager; any other id returns false.
        if (18 == variableId) {
            setTenantBuildRules((com.fentazo.auctions.util.TenantBuildRules) variable);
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
     * Sets bit 0x1, which only the 0x7 checks see, so changing the rules alone recolors just the
     * message popup.
     */
    public void setTenantBuildRules(@Nullable com.fentazo.auctions.util.TenantBuildRules TenantBuildRules) {
        this.mTenantBuildRules = TenantBuildRules;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which both masks see, so a new ColorManager recolors the buttons, labels,
     * backgrounds and the popup.
     */
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter called during this pass sets its bit again
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.util.TenantBuildRules tenantBuildRules = mTenantBuildRules;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        // Locals start at false and 0, so views still receive a value when a variable is null. A
        // null ColorManager gives color 0 everywhere, and null rules take the brand-dark branch.
        boolean tenantBuildRulesIsUsingWhiteThemeSlider = false;
        int colorManagerBrandDarkColor = 0;
        int boolean_whiteSliderBgColorColorManagerBrandDarkColor = 0;
        int colorManagerWhiteSliderBackgroundColor = 0;
        int colorManagerBtnTextColor = 0;
        int colorManagerThemeColor = 0;
        int colorManagerLabelTextColor = 0;
        int colorManagerLabelInfoBiddingRoomTextColor = 0;
        int colorManagerToolbarColor = 0;
        int colorManagerPaddleColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                if (tenantBuildRules != null) {
                    // read tenantBuildRules.isUsingWhiteThemeSlider
                    tenantBuildRulesIsUsingWhiteThemeSlider = tenantBuildRules.isUsingWhiteThemeSlider();
                }
            // Adds the derived bit only to the local copy, so it lasts for this pass. Example:
            // rules set alone gives 0x1; if the flag is true, 0x10 is added and only the white
            // slider background color is read.
            if((dirtyFlags & 0x7L) != 0) {
                if(tenantBuildRulesIsUsingWhiteThemeSlider) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Reads the six colors used by the buttons, labels and backgrounds; this is skipped when
        // only the rules changed (0x1).
        if ((dirtyFlags & 0x6L) != 0) {



                if (colorManager != null) {
                    // read colorManager.getBtnTextColor()
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                    // read colorManager.getThemeColor()
                    colorManagerThemeColor = colorManager.getThemeColor();
                    // read colorManager.getLabelTextColor()
                    colorManagerLabelTextColor = colorManager.getLabelTextColor();
                    // read colorManager.getLabelInfoBiddingRoomTextColor()
                    colorManagerLabelInfoBiddingRoomTextColor = colorManager.getLabelInfoBiddingRoomTextColor();
                    // read colorManager.getToolbarColor()
                    colorManagerToolbarColor = colorManager.getToolbarColor();
                    // read colorManager.getPaddleColor()
                    colorManagerPaddleColor = colorManager.getPaddleColor();
                }
        }
        // Exactly one of 0x8 and 0x10 is set whenever 0x7 matched, so only the color the popup
        // needs is fetched.
        if ((dirtyFlags & 0x8L) != 0) {

                if (colorManager != null) {
                    // read colorManager.getBrandDarkColor()
                    colorManagerBrandDarkColor = colorManager.getBrandDarkColor();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                if (colorManager != null) {
                    // read colorManager.getWhiteSliderBackgroundColor()
                    colorManagerWhiteSliderBackgroundColor = colorManager.getWhiteSliderBackgroundColor();
                }
        }

        // Example: the flag is false, so 0x8 was set and brand dark was read, and the popup
        // receives the brand dark color.
        if ((dirtyFlags & 0x7L) != 0) {

                // read tenantBuildRules.isUsingWhiteThemeSlider ? colorManager.getWhiteSliderBackgroundColor() : colorManager.getBrandDarkColor()
            boolean_whiteSliderBgColorColorManagerBrandDarkColor = ((tenantBuildRulesIsUsingWhiteThemeSlider) ? (colorManagerWhiteSliderBackgroundColor) : (colorManagerBrandDarkColor));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnLoginToBid.setTextColor(colorManagerLabelTextColor);
            // Each button takes the label text color, then gets its colors from
            // ButtonBindingAdapters with the same colorManager, null included.
            ButtonBindingAdapters.setButtonColors(this.btnLoginToBid, colorManager, null);
            this.btnReconnect.setTextColor(colorManagerLabelTextColor);
            ButtonBindingAdapters.setButtonColors(this.btnReconnect, colorManager, null);
            this.btnRegisterToBid.setTextColor(colorManagerLabelTextColor);
            ButtonBindingAdapters.setButtonColors(this.btnRegisterToBid, colorManager, null);
            this.lblDisclaimer.setTextColor(colorManagerBtnTextColor);
            this.lblInfo.setTextColor(colorManagerLabelInfoBiddingRoomTextColor);
            this.lblPaddle.setTextColor(colorManagerPaddleColor);
            // A new ColorDrawable is built on each pass. mboundView6 and underlinePaddle share the
            // theme color, and the tabs take the toolbar color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, new ColorDrawable(colorManagerThemeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.slidingTabs, new ColorDrawable(colorManagerToolbarColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.underlinePaddle, new ColorDrawable(colorManagerThemeColor));
        }
        // Runs on a change to either variable, because the popup color depends on both.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.messagePopupViewLayout, new ColorDrawable(boolean_whiteSliderBgColorColorManagerBrandDarkColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): tenantBuildRules
        flag 1 (0x2L): colorManager
        flag 2 (0x4L): null
        flag 3 (0x8L): tenantBuildRules.isUsingWhiteThemeSlider == false
        flag 4 (0x10L): tenantBuildRules.isUsingWhiteThemeSlider == true
    flag mapping end*/
}
