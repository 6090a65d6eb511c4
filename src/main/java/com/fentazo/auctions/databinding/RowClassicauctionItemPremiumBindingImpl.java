/*
 * Concrete binding for the premium classic-auction row. The constructor collects the layout's
 * views into an 18-slot array, stores them through the superclass, registers the included live-now
 * badge as a contained binding and marks everything dirty. Setting the color manager raises a
 * dirty bit and requests a rebind. executeBindings then copies three colors from the manager onto
 * the join button, the live indicator and the time-left label, and on every pass it also runs the
 * badge's own bindings. A 64-bit mDirtyFlags word, guarded by synchronizing on this, records what
 * changed between passes.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;

public class RowClassicauctionItemPremiumBindingImpl extends RowClassicauctionItemPremiumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The eighteen slots hold the root at index 0, three bound views at 1 to 3, the included
        // badge at 4 and thirteen id-only views at 5 to 17.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The root at index 0 contains one include of the live-now layout; its binding goes into
        // slot 4 and is passed to the superclass as liveNowBadge.
        sIncludes.setIncludes(0, new String[] {"view_live_now"}, new int[] {4}, new int[] {R.layout.view_live_now});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgThumbnail, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(com.auth0.android.lock.R.id.content, 7);
        sViewsWithIds.put(R.id.lblTitle, 8);
        sViewsWithIds.put(R.id.layoutLocationAndCount, 9);
        sViewsWithIds.put(R.id.lblLocation, 10);
        sViewsWithIds.put(R.id.lblVerticalDivider, 11);
        sViewsWithIds.put(R.id.lblLotCount, 12);
        sViewsWithIds.put(R.id.lblBidCount, 13);
        sViewsWithIds.put(R.id.layoutEventDate, 14);
        sViewsWithIds.put(R.id.lblAuctionType, 15);
        sViewsWithIds.put(R.id.lblEventDate, 16);
        sViewsWithIds.put(R.id.lblEventDateEnd, 17);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public RowClassicauctionItemPremiumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the array from the tables above; for
        // example, the view with R.id.imgThumbnail lands in slot 5 and becomes imgThumbnail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private RowClassicauctionItemPremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[6]
            , (com.fentazo.auctions.ui.widget.NetworkImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.fentazo.auctions.databinding.ViewLiveNowBinding) bindings[4]
            );
        // These three views carry binding expressions and were found by their layout tags; the
        // tags are cleared once the references are held.
        this.btnJoinLiveAuction.setTag(null);
        this.lblLiveIndicator.setTag(null);
        this.lblTimeLeft.setTag(null);
        // Registers the badge as local field 0, so changes it reports arrive in onFieldChange.
        setContainedBinding(this.liveNowBadge);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks a full refresh and lies in the 0xc mask that executeBindings
                // tests, so all three colors are reapplied.
                mDirtyFlags = 0x8L;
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
        // Pending work inside the badge counts as pending for this row, because executeBindings
        // always runs the badge's bindings too.
        if (liveNowBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 8 selects the configuration manager and 7 the color manager; any other id is
        // left unset and reported back as false.
        if (8 == variableId) {
            setConfigurationManager((ConfigurationManager) variable);
        }
        else if (7 == variableId) {
            setColorManager((ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfigurationManager(@Nullable com.fentazo.auctions.automation.ConfigurationManager ConfigurationManager) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings does not read this field.
        this.mConfigurationManager = ConfigurationManager;
    }
    @Override
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            // Bit 0x4 falls in the 0xc mask, so the next pass rereads all three colors.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
    private boolean onChangeLiveNowBadge(com.fentazo.auctions.databinding.ViewLiveNowBinding LiveNowBadge, int fieldId) {
        // Field id 0 from the badge sets bit 0x1, which lies outside the 0xc mask, so the next
        // pass skips the color block but still runs the badge's bindings.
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
            // The flags are copied and cleared under the lock, so a change made during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        int joinLiveAuctionTextColor = 0;
        int timeLeftColor = 0;
        int textColor = 0;

        if ((dirtyFlags & 0xcL) != 0) {
                // With a null manager the three colors stay 0, which as an Android color int is
                // fully transparent.
                if (colorManager != null) {
                    // read colorManager.btnTextColor
                    joinLiveAuctionTextColor = colorManager.getBtnTextColor();
                    // read colorManager.joinAuctionColor
                    textColor = colorManager.getJoinAuctionColor();
                    // read colorManager.upcomingItemListSecondaryColor
                    timeLeftColor = colorManager.getUpcomingItemListSecondaryColor();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnJoinLiveAuction.setTextColor(joinLiveAuctionTextColor);
            ButtonBindingAdapters.setButtonColors(this.btnJoinLiveAuction, colorManager, "TYPE_COLOR_LIVE_AUCTION");
            this.lblLiveIndicator.setTextColor(textColor);
            this.lblTimeLeft.setTextColor(timeLeftColor);
        }
        // Runs outside the mask check, so the badge is brought up to date on every pass.
        executeBindingsOn(liveNowBadge);
    }
}
