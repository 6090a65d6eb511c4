/*
 * Applies a ColorManager's toolbar color to the sliding tab strip of the past bids layout. The
 * constructor gathers the root LinearLayout, the tabs and the ViewPager into typed fields and
 * queues a first bind. setColorManager and setVariable raise bit 0x1 of mDirtyFlags and request a
 * rebind. executeBindings takes the flags under the lock, zeroes them, and resets the tabs
 * background whenever bit 0x1 or 0x2 was set. All state shared between threads lives in that one
 * long.
 */
package com.fentazo.auctions.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.fentazo.auctions.abcauctions.R;

public class ActivityUserAuctionPastBidsBindingImpl extends ActivityUserAuctionPastBidsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The ViewPager is the only view looked up by id; its slot number 2 must match the cast in
        // the private constructor.
        sViewsWithIds.put(R.id.viewPager, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserAuctionPastBidsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root, 1 tabs (found by binding tag), 2 ViewPager (found by id).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityUserAuctionPastBidsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fentazo.auctions.ui.widget.FixedSlidingTabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the binding tag the tabs carried for mapping; the ViewPager had none, so it is
        // left alone.
        this.slidingTabs.setTag(null);
        setRootTag(root);
        // Runs after every field is set, because the pending bind reads slidingTabs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the single rebind-all bit.
                // executeBindings treats 0x1 and 0x2 the same, because both fall inside its 0x3
                // mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is pending, so callers can check whether a bind is still
            // queued before reading view state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the sole accepted variable. For any other id the method returns false and leaves
        // the binding untouched.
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
            // Bit 0x1 records the manager change. The OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so every notification is ignored and returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing within the same lock as the read makes changes during this pass land in a
            // fresh flag set and schedule another pass.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        int colorManagerGetToolbarColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no manager the color stays 0 and the tabs get a transparent ColorDrawable.
                // Example: flags 0x1 after setColorManager(null); 0x1 & 0x3 is non-zero, the null
                // check skips the read, and the background becomes transparent.
                if (colorManager != null) {
                    // read colorManager.getToolbarColor()
                    colorManagerGetToolbarColor = colorManager.getToolbarColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.slidingTabs, new ColorDrawable(colorManagerGetToolbarColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
