/*
 * Binds the shipping-preference row to a ColorManager so that one label, lblShippingOption, takes
 * the manager's theme color. The public constructor has mapBindings collect the row's four views
 * into an array. The private constructor hands that array to the base class and then invalidates
 * everything. Callers set the manager through setColorManager, or through setVariable with id 7.
 * Each path sets a bit in mDirtyFlags and asks for a rebind, and executeBindings later consumes
 * the bits under the object lock and applies the color.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentazo.auctions.abcauctions.R;

public class RowItemShippingPreferenceBindingImpl extends RowItemShippingPreferenceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with ids get fixed slots in the bindings array, lblTitle at 2 and lblEventDate at
        // 3. Slots 0 and 1, which have no id entry, hold the root and lblShippingOption, found by
        // their layout tags.
        sViewsWithIds.put(R.id.lblTitle, 2);
        sViewsWithIds.put(R.id.lblEventDate, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowItemShippingPreferenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowItemShippingPreferenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags on lblShippingOption and the root were needed only for mapBindings to locate
        // them, so they are cleared once the views are held.
        this.lblShippingOption.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones start value of mDirtyFlags
        // becomes 0x2. The first executeBindings then sets the label color even if no manager is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 7 is the id setColorManager passes to notifyPropertyChanged. Any other id returns
        // false, and a value of the wrong type makes the cast throw ClassCastException.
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorManagerGetThemeColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // Mask 0x3 covers a new manager (0x1) and a full invalidate (0x2). With a null manager the
        // color stays 0, so setTextColor receives 0, which as an ARGB value is fully transparent.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colorManager != null) {
                    // read colorManager.themeColor
                    colorManagerGetThemeColor = colorManager.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.lblShippingOption.setTextColor(colorManagerGetThemeColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
