/*
 * Binds the hybrid item-review layout. It maps the inflated view tree into 14 indexed slots, holds
 * two nested bindings (the buy-now button layout and the artist view), and pushes a ColorManager's
 * theme color into the offer button and the buy-now binding. Setters and field-change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears
 * those bits, applies just the changes they mark, then runs the nested bindings. The constructor
 * fills every slot before calling invalidateAll, which marks everything dirty for the first pass.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;

public class FragmentItemReviewHybridBindingImpl extends FragmentItemReviewHybridBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count, 14, must equal the count passed to mapBindings, because every view and
        // nested binding is stored by index in that one array.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The LinearLayout in slot 1 hosts the buy-now layout, whose binding is stored in slot 7.
        // Slot 4 likewise hosts the artist view, whose binding is stored in slot 8.
        sIncludes.setIncludes(1, 
            new String[] {"layout_buy_now_button"},
            new int[] {7},
            new int[] {R.layout.layout_buy_now_button});
        sIncludes.setIncludes(4, 
            new String[] {"view_item_artist"},
            new int[] {8},
            new int[] {R.layout.view_item_artist});
        // Views looked up by id fill slots 5, 6 and 9 to 13. Slots 0 to 4 are located by their
        // binding tags instead, which is why the constructor nulls those tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutComments, 5);
        sViewsWithIds.put(R.id.layoutFeedback, 6);
        sViewsWithIds.put(R.id.lblLotNumber, 9);
        sViewsWithIds.put(R.id.lblTimeLeft, 10);
        sViewsWithIds.put(R.id.lblTitle, 11);
        sViewsWithIds.put(R.id.absenteeBidView, 12);
        sViewsWithIds.put(R.id.youtubePlayerContainer, 13);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @Nullable
    private final com.fentazo.auctions.databinding.ViewItemArtistBinding mboundView41;

    public FragmentItemReviewHybridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentItemReviewHybridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; the only observed local field is 0, the buy-now binding,
        // as onFieldChange shows.
        super(bindingComponent, root, 1
            , (com.fentazo.auctions.ui.widget.AbsenteeBidView) bindings[12]
            , (android.widget.Button) bindings[3]
            , (com.fentazo.auctions.databinding.LayoutBuyNowButtonBinding) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[13]
            );
        this.btnOffer.setTag(null);
        setContainedBinding(this.layoutBuyNow);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.fentazo.auctions.databinding.ViewItemArtistBinding) bindings[8];
        setContainedBinding(this.mboundView41);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x4 alone stands for a full refresh and falls
                // inside the 0x6 mask in executeBindings, so colors are reapplied even if no
                // ColorManager was ever set.
                mDirtyFlags = 0x4L;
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
        // Id 7 is the same id setColorManager notifies. Any other id is ignored and reported as
        // false, so callers can tell the variable was not applied.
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
            // Bit 0x2 marks a color change; notification and the rebind request happen after the
            // lock is released.
            mDirtyFlags |= 0x2L;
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
        // Only field id 0 of the child sets bit 0x1. That bit lies outside the 0x6 mask, so it
        // triggers no color work; it only keeps a pass pending so the nested bindings run.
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
        // Copying and zeroing the flags in one locked step means a setter called mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        int colorManagerThemeColor = 0;

        // Example: after setColorManager alone, dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so
        // the theme color is read. With a null manager, the color stays 0 and 0 is still applied
        // below.
        if ((dirtyFlags & 0x6L) != 0) {

                if (colorManager != null) {
                    // read colorManager.themeColor
                    colorManagerThemeColor = colorManager.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnOffer.setTextColor(colorManagerThemeColor);
            this.layoutBuyNow.setColorManager(colorManager);
        }
        // Both nested bindings run on every pass regardless of these flags, so their own pending
        // changes are applied here.
        executeBindingsOn(layoutBuyNow);
        executeBindingsOn(mboundView41);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutBuyNow
        flag 1 (0x2L): colorManager
        flag 2 (0x4L): null
    flag mapping end*/
}
