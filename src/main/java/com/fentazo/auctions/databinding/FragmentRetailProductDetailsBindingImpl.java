/*
 * Fills the product details binding with the views of its layout and keeps no bound expressions or
 * variables. The constructor maps the views by id into an array, passes them typed to the parent
 * and schedules one binding pass. That pass only clears the dirty flags, so afterwards
 * hasPendingBindings reports false until invalidateAll sets them again.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentazo.auctions.abcauctions.R;

public class FragmentRetailProductDetailsBindingImpl extends FragmentRetailProductDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indices 1 to 10 are views found by id; index 0 is the root, found by its layout tag.
        sViewsWithIds.put(R.id.viewPagerImages, 1);
        sViewsWithIds.put(R.id.pageIndicator, 2);
        sViewsWithIds.put(R.id.containerBelowImages, 3);
        sViewsWithIds.put(R.id.retailDetailsTitle, 4);
        sViewsWithIds.put(R.id.retailDetailsPrice, 5);
        sViewsWithIds.put(R.id.spinnerDetailsQuantity, 6);
        sViewsWithIds.put(R.id.buttonDetailsAddToCart, 7);
        sViewsWithIds.put(R.id.retailDetailsDescriptionHeader, 8);
        sViewsWithIds.put(R.id.retailDetailsDescription, 9);
        sViewsWithIds.put(R.id.loader, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRetailProductDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 covers the root at 0 plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRetailProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent that no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[10]
            , (com.rd.PageIndicatorView) bindings[2]
            , (android.webkit.WebView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Spinner) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root, so a later lookup on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a pending pass; 0x1 is the only bit used here.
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
        boolean variableSet = true;
            // No variables are declared, so nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
