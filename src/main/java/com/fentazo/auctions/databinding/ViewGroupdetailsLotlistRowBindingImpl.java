/*
 * Connects a lot-list row layout to a ColorManager: when the manager is set or the binding is
 * fully invalidated, executeBindings reads the manager's theme color and applies it as the bid
 * TextView's text color. The constructor maps the inflated views into a six-slot array, hands them
 * to the base class, then calls invalidateAll so a first pass always runs. Setters and
 * invalidation only record bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits in one locked step.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public class ViewGroupdetailsLotlistRowBindingImpl extends ViewGroupdetailsLotlistRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id go to slots 2 to 5. Slot 0 (the root) and slot 1 (the bid
        // TextView) are located through their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_groupdetails_row_imageview, 2);
        sViewsWithIds.put(R.id.view_groupdetails_row_lots_textview, 3);
        sViewsWithIds.put(R.id.view_groupdetails_row_author_textview, 4);
        sViewsWithIds.put(R.id.view_groupdetails_row_title_textview, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewGroupdetailsLotlistRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewGroupdetailsLotlistRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags used to find these two views during mapping are cleared once the views are held
        // in fields.
        this.mboundView0.setTag(null);
        this.viewGroupdetailsRowBidTextview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. It lies outside setColorManager's bit 0x1 but
                // inside executeBindings' 0x3 mask, so the text color is reapplied even when no
                // manager is set.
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
        // Only variable id 7 is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (7 == variableId) {
            setColorManager((ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorManager(@Nullable ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before requesting the rebind, so observers learn of the new
        // manager whether or not a pass has run yet.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorManagerThemeColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // With a null manager the color stays 0, so setTextColor(0) still runs and sets a fully
        // transparent text color rather than skipping the call.
        if ((dirtyFlags & 0x3L) != 0) {
            if(colorManager != null) {
                // read colorManager.getThemeColor()
                colorManagerThemeColor = colorManager.getThemeColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.viewGroupdetailsRowBidTextview.setTextColor(colorManagerThemeColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
