/*
 * Binds the auction info footer layout by finding its views and painting the footer container's
 * background with the brand dark color from a ColorManager. Setting the ColorManager or calling
 * invalidateAll raises a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object's lock, then applies the color when either bit is set.
 */
package com.fentazo.auctions.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.fentazo.auctions.abcauctions.R;

public class ViewAuctioninfoFooterBindingImpl extends ViewAuctioninfoFooterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each layout id to its slot in the array that mapBindings fills. Slots 0 and 1 are
        // not listed here; the constructor reads them as the footer container and a
        // RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.containerLotImage, 2);
        sViewsWithIds.put(R.id.lblFooterTitle, 3);
        sViewsWithIds.put(R.id.lblFooterDescription, 4);
        sViewsWithIds.put(R.id.lblFooterBid, 5);
        sViewsWithIds.put(R.id.lblView, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ViewAuctioninfoFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count, one more than the highest index used, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewAuctioninfoFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Resets the tags on the views found without ids, then tags the root with this binding and
        // schedules the first bind.
        this.containerAuctionInfoFooter.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1. Because executeBindings tests the mask 0x3, this bit alone
                // re-applies the color even if no ColorManager was ever set.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the colorManager variable id, the same id given to notifyPropertyChanged; any other
        // id is refused with false.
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
            // Flag 0 marks colorManager as changed; OR-ing keeps a pending full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter call during this
            // bind raises fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorManagerBrandDarkColorInt = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null ColorManager the color stays 0, so the background becomes a fully
            // transparent ColorDrawable.
            if (colorManager != null) {
                // read colorManager.getBrandDarkColor()
                colorManagerBrandDarkColorInt = colorManager.getBrandDarkColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.containerAuctionInfoFooter, new ColorDrawable(colorManagerBrandDarkColorInt));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
