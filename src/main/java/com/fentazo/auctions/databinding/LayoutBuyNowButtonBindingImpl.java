/*
 * Applies a ColorManager to the buy-now button: the button's text colour comes from
 * getBtnTextColor, and ButtonBindingAdapters.setButtonColors receives the button and the manager.
 * The constructor maps views into slots, hands them to the abstract binding and calls
 * invalidateAll. After that, each setColorManager or invalidateAll marks mDirtyFlags and requests
 * a rebind, and executeBindings performs it. The flags are read and written only under the
 * object's lock.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class LayoutBuyNowButtonBindingImpl extends LayoutBuyNowButtonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the price text is found by id, in slot 2. The button (slot 1) and the root (slot 0)
        // are found through their binding tags, which is why only they get setTag(null) below.
        sViewsWithIds.put(R.id.text_buy_now_price, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutBuyNowButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the button and the price text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutBuyNowButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.btnBuyNow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. Because executeBindings tests 0x3, this forces
                // the button colours to be reapplied even if no manager was ever set.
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
        switch (variableId) {
        // Id 7 is the only variable this layout accepts. Other ids return false and leave the
        // state unchanged.
        case 7 :
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
            break;
        default :
            variableSet = false;
            break;
        }
        return variableSet;
    }

    @Override
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        // Sets bit 0x1, notifies listeners of property 7, then requests a rebind. The colour
        // change itself waits for executeBindings.
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means any bits set during this pass schedule
            // another pass rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorBlackTextBtnBuyNowAndroidColorJavaLangObjectNullColorManagerBtnTextColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no manager the text colour stays 0.
                if (colorManager != null) {
                    // read colorManager.getBtnTextColor()ColorManager
                    androidColorBlackTextBtnBuyNowAndroidColorJavaLangObjectNullColorManagerBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnBuyNow.setTextColor(androidColorBlackTextBtnBuyNowAndroidColorJavaLangObjectNullColorManagerBtnTextColor);
            // Runs after setTextColor in the same pass and is called even when colorManager is
            // null. Its third argument is always null here.
            ButtonBindingAdapters.setButtonColors(this.btnBuyNow, colorManager, null);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
