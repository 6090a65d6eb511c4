/*
 * Binds the shopping cart layout in its default form. Every child view is located by id into slots
 * 1 to 8, the root LinearLayout takes slot 0, and all are passed to the base class. There are no
 * variables, so binding state is a single dirty bit. invalidateAll sets that bit and requests a
 * rebind. executeBindings clears it without touching any view, so hasPendingBindings reports false
 * after each pass.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the shopping cart layout; all its views are found by id.
 */
public class FragmentShoppingCartBindingImpl extends FragmentShoppingCartBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the casts in the private constructor, since slot 1 is cast
        // to Button, slot 2 to ConstraintLayout, and so on.
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.buttonProceed, 1);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.containerDisclaimer, 2);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.disclaimerLink, 3);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.loader, 4);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.retailCartList, 5);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.retailShoppingCartHeader, 6);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.subtotalValue, 7);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.totalValue, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShoppingCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids listed above. sIncludes is null, so no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentShoppingCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag so its tag reads null to app code.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because the layout has no variables; it replaces the all-ones
                // start value.
                mDirtyFlags = 0x1L;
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
        // Nothing is stored, and the result is true for every id.
        boolean variableSet = true;
            return variableSet;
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
            // Nothing is bound from data, so consuming the bit is the whole pass, and the views
            // keep whatever callers set on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
