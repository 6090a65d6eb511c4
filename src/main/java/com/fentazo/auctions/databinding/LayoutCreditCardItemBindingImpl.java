/*
 * Binds the credit card item: the edit label takes the ColorManager's theme colour as its text
 * colour, and ButtonBindingAdapters colours the radio button. setColorManager marks bit 0x1 and
 * invalidateAll marks 0x2. executeBindings clears the mask and updates both views when either bit
 * is set.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class LayoutCreditCardItemBindingImpl extends LayoutCreditCardItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The image and title are mapped by id into slots 3 and 4; slot 0 holds the root, and
        // slots 1 and 2 hold the radio button and the edit label, the two views with bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_image, 3);
        sViewsWithIds.put(R.id.card_title, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutCreditCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutCreditCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false. Slot numbers differ from parameter order: edit is slot 2, image 3, selected 1 and
        // title 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.cardEdit.setTag(null);
        this.cardSelected.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the refresh bit; the 0x3 mask in executeBindings includes it, so both
                // views are rebound.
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
        // 7 is the variable id of colorManager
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
        // Stays 0 when the ColorManager is null, so the edit label then gets colour 0, which is
        // fully transparent in ARGB.
        int colorManagerThemeColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // 0x3 covers the colorManager bit and the refresh bit. Example: after setColorManager the
        // mask is 0x1, and 0x1 & 0x3 = 1, so the theme colour is read.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colorManager != null) {
                colorManagerThemeColor = colorManager.getThemeColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.cardEdit.setTextColor(colorManagerThemeColor);
            // The ColorManager is passed to the adapter as it is, including null.
            ButtonBindingAdapters.setCheckBoxColors(this.cardSelected, colorManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
