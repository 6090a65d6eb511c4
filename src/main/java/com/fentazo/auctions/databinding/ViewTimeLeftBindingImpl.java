/*
 * Binds a ColorManager to view_time_left, whose root view is the lblText TextView itself, and
 * paints its background in the manager's join-auction color. mapBindings needs one slot and no id
 * map. invalidateAll and setColorManager set dirty bits under the lock and request a rebind.
 * executeBindings clears the bits and builds a new ColorDrawable for each pass that sees either
 * bit.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentazo.auctions.automation.ColorManager;

public class ViewTimeLeftBindingImpl extends ViewTimeLeftBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id, so the map stays null and the tagged root alone fills the single
        // slot.
        sViewsWithIds = null;
    }

    public ViewTimeLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the root is the only view this binding reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewTimeLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, so lblText and the binding's root view are the same TextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.lblText.setTag(null);
        setRootTag(root);
        // Runs after lblText is assigned, so the first scheduled pass can set its background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass that rebuilds the background even when no manager has
                // been set.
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
        // Id 7 routes to setColorManager; the unchecked cast throws ClassCastException for a value
        // of another type.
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
            // ORing keeps a pending 0x2 bit, so one pass serves both reasons.
            mDirtyFlags |= 0x1L;
        }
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
            // Zeroing while still holding the lock makes any later setColorManager set a fresh bit
            // and request another pass.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        // Stays 0 without a manager, so the background becomes ColorDrawable(0), fully
        // transparent.
        int colorManagerJoinAuctionColor = 0;
        android.graphics.drawable.ColorDrawable lblTextAndroidColorColorManagerJoinAuctionColorAndroidDrawableColorDrawable = null;

        // Example: after setColorManager the flags are 0x1, 0x3 & 0x1 is nonzero, and a new
        // ColorDrawable in the manager's join-auction color is built.
        if ((dirtyFlags & 0x3L) != 0) {


                if (colorManager != null) {
                    // read colorManager.joinAuctionColor
                    colorManagerJoinAuctionColor = colorManager.getJoinAuctionColor();
                }

                // background drawable from colorManager.joinAuctionColor
                lblTextAndroidColorColorManagerJoinAuctionColorAndroidDrawableColorDrawable = new android.graphics.drawable.ColorDrawable(colorManagerJoinAuctionColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Replaces the whole background of lblText, so any background the layout declared is
            // gone after the first pass.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.lblText, lblTextAndroidColorColorManagerJoinAuctionColorAndroidDrawableColorDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
