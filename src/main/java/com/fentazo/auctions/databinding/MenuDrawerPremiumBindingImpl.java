/*
 * Binds the premium menu drawer layout to an icon manager and a colour manager. The drawer
 * container gets a solid background from the colour manager, and one image view gets its icon
 * through ButtonBindingAdapters. The public constructor collects the layout's views into a 23-slot
 * array, and the private one hands them to the parent class, clears lookup tags and marks
 * everything dirty. Setters record a bit in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the same lock and updates only the views whose inputs
 * changed. Every flag read and write synchronises on this instance.
 */
package com.fentazo.auctions.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class MenuDrawerPremiumBindingImpl extends MenuDrawerPremiumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 3–22. Slots 0–2 are not listed here, so mapBindings finds them
     * by the binding tags the layout puts on them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_schedule_pickup, 3);
        sViewsWithIds.put(R.id.lblSchedulePickup, 4);
        sViewsWithIds.put(R.id.lblUpcomingAuctions, 5);
        sViewsWithIds.put(R.id.lblBrowse, 6);
        sViewsWithIds.put(R.id.lblAuctionResults, 7);
        sViewsWithIds.put(R.id.lblFlashAuctions, 8);
        sViewsWithIds.put(R.id.lblCalendar, 9);
        sViewsWithIds.put(R.id.lblDepartments, 10);
        sViewsWithIds.put(R.id.lblLogin, 11);
        sViewsWithIds.put(R.id.lblSell, 12);
        sViewsWithIds.put(R.id.lblBuyingAndSelling, 13);
        sViewsWithIds.put(R.id.lblWatchedLots, 14);
        sViewsWithIds.put(R.id.lblMyBids, 15);
        sViewsWithIds.put(R.id.lblMyPastBids, 16);
        sViewsWithIds.put(R.id.lblWatchedArtists, 17);
        sViewsWithIds.put(R.id.lblPriceGuide, 18);
        sViewsWithIds.put(R.id.lblTerms, 19);
        sViewsWithIds.put(R.id.lblAboutUs, 20);
        sViewsWithIds.put(R.id.lblHelp, 21);
        sViewsWithIds.put(R.id.lblBuildVersion, 22);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;

    public MenuDrawerPremiumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 is the slot count, one past the highest index used (22).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private MenuDrawerPremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[20]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[7]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[13]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[9]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[10]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[8]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[21]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[11]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[15]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[16]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[18]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[4]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[12]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[19]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[5]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[17]
            , (com.fentazo.auctions.ui.widget.MenuItemView) bindings[14]
            , (com.fentazo.auctions.ui.widget.ObservableScrollView) bindings[0]
            );
        // Slots 0–2 were located through their tags, and clearing those tags gives them back to
        // other code. setRootTag then marks the root with this binding so the binding can be
        // looked up from the view.
        this.containerMenuDrawer.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first rebind applies both the background and the icon,
        // even before any manager is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: bit 0x4 alone is enough, because each mask in
                // executeBindings includes it.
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

    /**
     * Routes by id: 12 goes to setIconManager and 7 to setColorManager, the same ids those setters
     * notify. Any other id leaves everything untouched and returns false. A value of the wrong
     * type for 12 or 7 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setIconManager((com.fentazo.auctions.automation.IconManager) variable);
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
    public void setIconManager(@Nullable com.fentazo.auctions.automation.IconManager IconManager) {
        this.mIconManager = IconManager;
        synchronized(this) {
            // Bit 0x1 is tested only by the 0x5 mask, so a new icon manager redraws the icon but
            // leaves the background alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * The parent was given a local field count of 0, so there are no observable fields whose
     * change notices could mark anything dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside one lock means a setter that runs during this pass
        // sets a fresh bit and schedules another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.IconManager iconManager = mIconManager;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        int drawerBackgroundColor = 0;

        // 0x6 is colour (0x2) or full refresh (0x4). Example: after only setIconManager, the flags
        // are 0x1, 0x1 & 0x6 = 0, and the background is kept.
        if ((dirtyFlags & 0x6L) != 0) {

                // With no colour manager the colour stays 0, which as an ARGB int is fully
                // transparent, so the drawer background is cleared rather than skipped.
                if (colorManager != null) {
                    // read colorManager.menuDrawerBackgroundColor
                    drawerBackgroundColor = colorManager.getMenuDrawerBackgroundColor();
                }


                ViewBindingAdapter.setBackground(this.containerMenuDrawer, new ColorDrawable(drawerBackgroundColor));
        }
        // 0x5 is icon (0x1) or full refresh (0x4). The icon manager is passed even when null,
        // which leaves null handling to the adapter.
        if ((dirtyFlags & 0x5L) != 0) {

            ButtonBindingAdapters.setIcon(this.mboundView2, iconManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iconManager
        flag 1 (0x2L): colorManager
        flag 2 (0x4L): null
    flag mapping end*/
}
