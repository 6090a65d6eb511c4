/*
 * Concrete binding for the sell-process layout. It maps the layout's eight views from the inflated
 * tree and styles only the retry button from the ColorManager. setColorManager and invalidateAll
 * set bits in mDirtyFlags under the object's lock and request a rebind. executeBindings takes and
 * clears those bits, reads the button text colour, and applies that colour and the
 * ButtonBindingAdapters colours to btnRetry.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public class ActivitySellprocessBindingImpl extends ActivitySellprocessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expression are found by id and placed in slots 2 to 7.
        // Slots 0 and 1 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment, 2);
        sViewsWithIds.put(R.id.containerProgress, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.lblProgress, 5);
        sViewsWithIds.put(R.id.containerError, 6);
        sViewsWithIds.put(R.id.lblError, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivitySellprocessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root FrameLayout, 1 is btnRetry, and 2 to 7 are the views in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySellprocessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot numbers, not field order. For example, containerError is slot 6
        // and fragment is slot 2, matching the id map.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.fentazo.auctions.ui.widget.BrandedProgressBar) bindings[4]
            );
        this.btnRetry.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to style the button even if no ColorManager was set. In
        // that case it gets colour 0 and a null manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Under the 0x3 mask in executeBindings it has the
                // same effect as a ColorManager change.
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
        // Only id 7, colorManager, is accepted. Other ids return false and change nothing.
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
            // Adds bit 0x1 without clearing any other pending bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs
            // concurrently sets new bits for the next pass, and they are not wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        // Stays 0 when colorManager is null, so the retry button's text colour becomes 0 in that
        // case.
        int colorManagerBtnTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (colorManager != null) {
                    // read colorManager.btnTextColor
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Text colour is set before the adapter call. setButtonColors receives the same
            // ColorManager (possibly null) and null as its third argument.
            this.btnRetry.setTextColor(colorManagerBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.btnRetry, colorManager, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
