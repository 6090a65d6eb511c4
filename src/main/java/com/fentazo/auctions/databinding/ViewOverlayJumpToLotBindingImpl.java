/*
 * Fills the jump-to-lot overlay: the title and explanation labels get string resources passed
 * through BrandingController.transformToHybridText, and the jump button gets its text color from
 * the ColorManager and its button colors through ButtonBindingAdapters. Dirty bit 0x2, set by
 * invalidateAll, runs the text pass, while either 0x1 (a new manager) or 0x2 runs the button pass,
 * so replacing the manager recolors the button without reloading the strings. The flags live in
 * mDirtyFlags and are read and cleared under the object's lock.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.BaseApplication;

public class ViewOverlayJumpToLotBindingImpl extends ViewOverlayJumpToLotBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only imgSearch is located by its view id, into slot 4; the other four slots are filled
        // from the views the layout marks for binding.
        sViewsWithIds.put(R.id.imgSearch, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.Button jumpButton;

    public ViewOverlayJumpToLotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 title, 2 explanation, 3 button, 4 search image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewOverlayJumpToLotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to the base constructor's order: image from 4, explanation from 2, title from
        // 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // imgSearch is not touched here; only the four views picked out for binding have their
        // tags cleared.
        this.lblExplanation.setTag(null);
        this.lblTitle.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Kept private, so the button is only reachable through this binding's own passes.
        this.jumpButton = (android.widget.Button) bindings[3];
        this.jumpButton.setTag(null);
        setRootTag(root);
        // The resulting 0x2 makes the first pass load both labels as well as the button colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1; the button pass tests 0x3 and still runs, so a
                // pending manager change is not lost.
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
            // Only id 7 sets anything; other ids return false and leave the binding unchanged.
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
        // The button changes only when the scheduled rebind reaches executeBindings.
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
            // Taking and clearing together under the lock lets a concurrent setColorManager set a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // colorManager != null
        boolean colorManagerJavaLangObjectNull = false;
        // colorManager.btnTextColor
        int colorManagerBtnTextColor = 0;
        // colorManager
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        colorManagerJavaLangObjectNull = (colorManager) != (null);
        if ((dirtyFlags & 0x3L) != 0 && colorManagerJavaLangObjectNull) {
            // A null manager leaves the text color at 0, fully transparent ARGB.
            colorManagerBtnTextColor = colorManager.getBtnTextColor();
        }

        // Example: after only setColorManager the flags are 0x1, and 0x1 & 0x2 is 0, so both
        // labels keep their current text.
        if ((dirtyFlags & 0x2L) != 0) {
            BaseApplication.getAppInstance().getBrandingController();
            // The string is read through the label's own resources, so it follows that view's
            // context configuration.
            this.lblExplanation.setText(com.fentazo.auctions.automation.BrandingController.transformToHybridText(lblExplanation.getResources().getString(R.string.overlay_jump_to_lot)));
            BaseApplication.getAppInstance().getBrandingController();
            this.lblTitle.setText(com.fentazo.auctions.automation.BrandingController.transformToHybridText(lblTitle.getResources().getString(R.string.overlay_title_jump_to_lot)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.jumpButton.setTextColor(colorManagerBtnTextColor);
            // Gets the manager even when it is null, with a null third argument; it runs after
            // setTextColor, so any text color it sets replaces the one just applied.
            ButtonBindingAdapters.setButtonColors(this.jumpButton, colorManager, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
