/*
 * Binds the toolbar layout to a ColorManager. The constructor collects the root RelativeLayout,
 * the two FrameLayouts and the Toolbar. setColorManager or setVariable stores the manager and
 * raises a dirty bit, and executeBindings later turns the pending bits into the toolbar background
 * color. mDirtyFlags is the state these methods share; every access to it holds the instance lock,
 * and executeBindings takes a copy and clears it before it touches any view.
 */
package com.fentazo.auctions.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.fentazo.auctions.abcauctions.R;

public class ActivityToolbarBindingImpl extends ActivityToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These views are found by id, not by tag. The number is the slot each one gets in the
        // bindings array, so root_content goes to slot 2 and croutonContainer to slot 3, which the
        // casts in the private constructor rely on.
        sViewsWithIds.put(R.id.root_content, 2);
        sViewsWithIds.put(R.id.croutonContainer, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in total: 0 is the root, 1 is the toolbar, and 2 and 3 are the containers
        // mapped by id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag that mapBindings used to find the toolbar, since only root_content and
        // croutonContainer are looked up by id.
        this.toolbar.setTag(null);
        // Stores this binding on the root view so that a later bind or lookup on that view returns
        // it.
        setRootTag(root);
        // Marks the first bind as pending, so the toolbar gets a background even if no
        // ColorManager is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, which also drops the all-ones start value.
                // Bit 0x2 alone is enough to bind everything, because executeBindings tests the
                // mask 0x3.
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
        // Variable id 7 is the only id accepted. Any other id changes nothing and returns false,
        // so the caller can tell the variable does not belong to this layout.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (local field count 0), so no field change
        // ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setColorManager that races with this pass sets a new
            // bit and schedules another pass, instead of being lost.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        int colorManagerGetToolbarColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no manager, the color stays 0 and the toolbar gets a transparent
                // ColorDrawable. Example: after construction the flags are 0x2 and the manager is
                // null; 0x2 & 0x3 is non-zero, so the background is set to transparent.
                if (colorManager != null) {
                    // read colorManager.getToolbarColor()
                    colorManagerGetToolbarColor = colorManager.getToolbarColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.toolbar, new ColorDrawable(colorManagerGetToolbarColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
