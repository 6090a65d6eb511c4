/*
 * Concrete binding for the jump-to-lot overlay activity. Its root LinearLayout holds one included
 * layout, view_overlay_jump_to_lot, whose binding receives this binding's ColorManager.
 * setColorManager and invalidateAll set bits in mDirtyFlags under the object's lock and request a
 * rebind. executeBindings later takes and clears those bits, passes the ColorManager down when
 * either bit is set, and then runs the included binding's pending bindings. The included binding
 * shares this binding's lifecycle owner, invalidation and pending state.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public class ActivityOverlayJumpToLotBindingImpl extends ActivityOverlayJumpToLotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two binding slots: slot 0 is the root, and the included layout inside it is mapped to
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(
            0, new String[] {"view_overlay_jump_to_lot"},
            new int[] {1},
            new int[] { R.layout.view_overlay_jump_to_lot});
        // Only the root and the include are referenced, so no id map is kept.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.fentazo.auctions.databinding.ViewOverlayJumpToLotBinding mboundView01;

    public ActivityOverlayJumpToLotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array from the include table, and the private constructor
        // then reads slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityOverlayJumpToLotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView01 = (com.fentazo.auctions.databinding.ViewOverlayJumpToLotBinding) bindings[1];
        // Registering the included binding as contained ties it to this binding's rebinding.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pushes the ColorManager down, even
        // if none was set; in that case it pushes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 invalidate-all bit. executeBindings tests the mask 0x3, so
                // this bit alone is enough to push the ColorManager.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so its views refresh on the same pass.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id used for colorManager, the same id passed to notifyPropertyChanged. Any
        // other id returns false and changes nothing.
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
            // OR-ing keeps other pending bits. For example, after invalidateAll the flags are 0x2,
            // and this call makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 7 are told first. The views change only when executeBindings later
        // runs, not during this call.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter that runs during the
            // rebind sets fresh bits for another pass, and those bits are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // 0x3 is the colorManager bit plus the invalidate-all bit. A null ColorManager is passed
        // on as null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView01.setColorManager(colorManager);
        }
        // Runs after the included binding has received the new ColorManager, so its own pass sees
        // the current value.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
