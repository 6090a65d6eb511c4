/*
 * Binds a filters layout made of a scroll view, a linear layout that hosts an included view-mode
 * sub-binding, and a checked text view, and passes a ColorManager down to the included binding.
 * setColorManager stores the value, sets a dirty bit and schedules a rebind. executeBindings later
 * takes and clears the dirty bits under the lock, pushes the color manager into the child when its
 * bits call for it, and then runs the child's own pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all forward to the included binding, so parent and
 * child refresh together.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFiltersBindingImpl extends FragmentFiltersBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: index 0 is the root scroll view, 1 the linear layout, 2 the included
        // view-mode binding and 3 the checked text view; setIncludes records that the include
        // inside slot 1 is stored at index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"view_filter_viewmode"}, new int[]{2}, new int[]{com.fentazo.auctions.abcauctions.R.layout.view_filter_viewmode});
        sViewsWithIds = new android.util.SparseIntArray();
        // The checked text view is found by its id rather than by a binding tag and lands at index
        // 3, which the private constructor passes to the superclass.
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.checkboxWinesWithNoWintage, 3);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentFiltersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a four-entry array from sIncludes and
        // sViewsWithIds; the private constructor then casts each entry by its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFiltersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which onFieldChange maps to the
        // included binding.
        super(bindingComponent, root, 1
            , (android.widget.CheckedTextView) bindings[3]
            , (com.fentazo.auctions.databinding.ViewFilterViewmodeBinding) bindings[2]
            );
        // Registers the child binding so that its changes arrive here as local field 0 and it is
        // bound along with this binding.
        setContainedBinding(this.filterViewMode);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with everything pending so the first executeBindings pushes the color manager,
        // even a null one, into the child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: bit 0x4 alone is enough because the 0x6 mask in
                // executeBindings includes it.
                mDirtyFlags = 0x4L;
        }
        filterViewMode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (filterViewMode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id of the colorManager variable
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
            mDirtyFlags |= 0x2L;
        }
        // Notifies property observers first, then asks for a rebind that will see bit 0x2.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        filterViewMode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the included binding, is observed; any other slot returns false, so it
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFilterViewMode((com.fentazo.auctions.databinding.ViewFilterViewmodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilterViewMode(com.fentazo.auctions.databinding.ViewFilterViewmodeBinding FilterViewMode, int fieldId) {
        // Only a whole-object change (field id 0) sets bit 0x1. That bit is outside the 0x6 mask,
        // so for dirty 0x1 the color manager is not pushed again, yet the child still executes.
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
            // Copying and clearing inside the lock means a setter running during binding sets
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // After setColorManager, dirty is 0x2 and 0x2 & 0x6 is non-zero, so the child receives the
        // value; the same happens for 0x4 after invalidateAll.
        if ((dirtyFlags & 0x6L) != 0) {
            this.filterViewMode.setColorManager(colorManager);
        }
        // Runs whatever the child has pending, whichever bits were set.
        executeBindingsOn(filterViewMode);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
