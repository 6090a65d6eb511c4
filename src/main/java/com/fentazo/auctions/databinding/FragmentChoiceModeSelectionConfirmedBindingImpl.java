/*
 * Concrete binding for the confirmed lot selection layout. Its constructor maps the view tree into
 * a four-slot array, casts the slots into the base fields and registers the included total price
 * binding as a child. The layout has no variables or expressions of its own. So invalidation,
 * pending checks, the lifecycle owner and executeBindings all pass through to that child.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the confirmed lot selection layout and passes rebinds on to the total price container.
 */
public class FragmentChoiceModeSelectionConfirmedBindingImpl extends FragmentChoiceModeSelectionConfirmedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots, indices 0 to 3. The count must match the one passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The total price layout is included inside the root view at slot 0, and its binding lands
        // in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_choice_mode_selection_total_price_container"},
            new int[] {1},
            new int[] {com.fentazo.auctions.abcauctions.R.layout.view_choice_mode_selection_total_price_container});
        // Views that have an id but no expression, mapped to their slots: the list at 2 and the
        // button at 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.listLots, 2);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.btnContinue, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChoiceModeSelectionConfirmedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentChoiceModeSelectionConfirmedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.fentazo.auctions.databinding.ViewChoiceModeSelectionTotalPriceContainerBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Makes the container's rebinds run through this binding.
        setContainedBinding(this.containerTotalPrice);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass also binds the container.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        containerTotalPrice.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (containerTotalPrice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and every id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        containerTotalPrice.setLifecycleOwner(lifecycleOwner);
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
        // Only the container's pending bindings run here, because this layout binds nothing
        // itself.
        executeBindingsOn(containerTotalPrice);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
