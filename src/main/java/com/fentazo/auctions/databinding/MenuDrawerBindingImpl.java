/*
 * Implements the menu drawer binding. It resolves the layout's views into a bindings array, passes
 * them to the parent constructor, and applies the color and icon managers to the views whenever
 * they change. Setters and the included layout's change callback record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views that the set bits cover. The included binding shares this
 * binding's lifecycle owner, invalidation and pending state, and it is executed at the end of each
 * pass.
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
import androidx.lifecycle.LifecycleOwner;

import binding.adapters.ButtonBindingAdapters;

public class MenuDrawerBindingImpl extends MenuDrawerBinding {

    /**
     * The view at bindings slot 1 holds an include of view_alternative_upcomings_and_retail_items,
     * whose binding goes into slot 3. The 25 is the size of the bindings array and matches the
     * count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, 
            new String[] {"view_alternative_upcomings_and_retail_items"},
            new int[] {3},
            new int[] {com.fentazo.auctions.abcauctions.R.layout.view_alternative_upcomings_and_retail_items});
        // Maps each view id to its slot in the bindings array, filling slots 4 to 24. Slots 0 to 2
        // are the views whose tags the constructor clears, and slot 3 comes from the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.layout_schedule_pickup, 4);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblSchedulePickup, 5);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblAuctionsHeader, 6);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblUpcomingAuctions, 7);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblBrowse, 8);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblAuctionResults, 9);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblFlashAuctions, 10);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblCalendar, 11);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblDepartments, 12);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblLogin, 13);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblSell, 14);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblWatchedLots, 15);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblMyBids, 16);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblMyPastBids, 17);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblWatchedArtists, 18);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblPriceGuide, 19);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblTerms, 20);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblAboutUs, 21);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblRateUs, 22);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblHelp, 23);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblBuildVersion, 24);
    }
    // views
    @NonNull
    private final android.widget.ImageView iconView;

    // dirty bits: 0x1 included layout, 0x2 icon manager, 0x4 color manager, 0x8 full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once and returns the 25-slot array, which the private constructor
     * unpacks by index.
     */
    public MenuDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * The 1 is the local field count: there is one observed source, the included binding, reached
     * as local field id 0 in onFieldChange. Each cast must match the view type at its slot; for
     * example, slot 21 is lblAboutUs and slot 0 is the scroll view root.
     */
    private MenuDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , ((ViewAlternativeUpcomingsAndRetailItemsBinding) bindings[3])
            , ((android.widget.LinearLayout) bindings[1])
            , ((android.widget.LinearLayout) bindings[4])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[21])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[9])
            , ((android.widget.TextView) bindings[6])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[8])
            , ((android.widget.TextView) bindings[24])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[11])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[12])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[10])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[23])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[13])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[16])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[17])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[19])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[22])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[5])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[14])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[20])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[7])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[18])
            , ((com.fentazo.auctions.ui.widget.MenuItemView) bindings[15])
            , ((com.fentazo.auctions.ui.widget.ObservableScrollView) bindings[0])
            );
        // Registers the included binding so that its changes report back through onFieldChange.
        setContainedBinding(this.containerAlternativeUpcomingsAndRetailItems);
        // The tags used to locate these views are cleared once they are resolved. setRootTag then
        // marks the root with this binding, so a later bind on the same view finds it.
        this.containerMenuDrawer.setTag(null);
        // Slot 2 is kept in this class only, because no parent field exists for the icon view.
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the first executeBindings sets every bound view and the
        // included layout.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 rather than ORing it in; every mask in executeBindings includes
     * 0x8. It then invalidates the included binding too. For example, the initial -1L becomes 0x8
     * here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        containerAlternativeUpcomingsAndRetailItems.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included binding has its own.
     * The lock covers only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (containerAlternativeUpcomingsAndRetailItems.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic entry for the layout's variables. Id 12 goes to setIconManager and id 7 to
     * setColorManager, while any other id returns false without storing anything. The cast throws
     * ClassCastException for a value of the wrong type.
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

    /**
     * Stores the value before setting 0x2, so the next executeBindings reads the new manager.
     * notifyPropertyChanged(12) tells observers of this binding, and requestRebind schedules the
     * pass.
     */
    @Override
    public void setIconManager(@Nullable com.fentazo.auctions.automation.IconManager IconManager) {
        this.mIconManager = IconManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Follows the same pattern with bit 0x4 and property id 7. That bit drives both the drawer
     * background and the included binding's color manager.
     */
    @Override
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the included binding observes with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        containerAlternativeUpcomingsAndRetailItems.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the included binding, is observed. Any other id returns false, meaning
     * no rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContainerAlternativeUpcomingsAndRetailItems((ViewAlternativeUpcomingsAndRetailItemsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only change id 0 sets bit 0x1 and returns true; other field ids are ignored. Bit 0x1 is in
     * neither mask of executeBindings, so on its own it leads only to the executeBindingsOn call
     * at the end.
     */
    private boolean onChangeContainerAlternativeUpcomingsAndRetailItems(ViewAlternativeUpcomingsAndRetailItemsBinding ContainerAlternativeUpcomingsAndRetailItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears all dirty bits in one locked step, so changes that arrive during the pass
     * set fresh bits for the next one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.IconManager iconManager = mIconManager;
        int colorManagerMenuDrawerBackgroundColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // 0xc is the color bit (0x4) plus the full-rebind bit (0x8). For example, after
        // setIconManager alone the flags are 0x2, 0x2 & 0xc is 0, and the background is left as it
        // was.
        long colorManagerDirtyFlagsOrZero = dirtyFlags & 0xcL;
        if (colorManagerDirtyFlagsOrZero != 0) {
            // With a null manager the color stays 0, so the background below becomes a fully
            // transparent ColorDrawable.
            if (colorManager != null) {
                // read colorManager.MenuDrawerBackgroundColor
                colorManagerMenuDrawerBackgroundColor = colorManager.getMenuDrawerBackgroundColor();
            }
        }
        // Each pass that reaches this point creates a new ColorDrawable, and the included binding
        // receives the same manager, possibly null.
        if ((dirtyFlags & 0xcL) != 0) {
            this.containerAlternativeUpcomingsAndRetailItems.setColorManager(colorManager);
            ViewBindingAdapter.setBackground(this.containerMenuDrawer, new ColorDrawable(colorManagerMenuDrawerBackgroundColor));
        }
        // 0xa is the icon bit (0x2) plus the full-rebind bit (0x8). For example, flags of 0x4 from
        // a color change alone skip this call.
        if ((dirtyFlags & 0xaL) != 0) {
            ButtonBindingAdapters.setIcon(this.iconView, iconManager);
        }
        // The included binding runs its own pending work last, after it has received the color
        // manager above.
        executeBindingsOn(containerAlternativeUpcomingsAndRetailItems);
    }
}
