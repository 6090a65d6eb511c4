/*
 * Concrete binding for the images layout. At construction it resolves 11 views in one pass, stores
 * them and schedules a first full bind. Setters and executeBindings share the mDirtyFlags bit
 * mask, guarded by synchronized(this): setColorManager sets 0x1, invalidateAll sets 0x2, and
 * executeBindings takes and clears the mask. When either bit is set, executeBindings reads the
 * ColorManager and restyles btnNext. Only the next button reacts to the ColorManager; the
 * containers, thumbnails and labels are only exposed as fields.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class FragmentSellprocessImagesBindingImpl extends FragmentSellprocessImagesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, which fills slots 2 to 10. Slot 0
        // is the root. btnNext in slot 1 is not listed here; it is reached by its tag, which the
        // constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerImageFront, 2);
        sViewsWithIds.put(R.id.imgThumbnail, 3);
        sViewsWithIds.put(R.id.lblTapHere, 4);
        sViewsWithIds.put(R.id.containerImageBack, 5);
        sViewsWithIds.put(R.id.imgThumbnailImageBack, 6);
        sViewsWithIds.put(R.id.lblTapHereImageBack, 7);
        sViewsWithIds.put(R.id.containerImageSignature, 8);
        sViewsWithIds.put(R.id.imgThumbnailImageSignature, 9);
        sViewsWithIds.put(R.id.lblTapHereImageSignature, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSellprocessImagesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering slots 0 through 10. The same numbers are
        // used in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSellprocessImagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag that was used to find the view, so the view's tag is free again.
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Makes the first executeBindings apply button colors even if setColorManager is never
        // called; with a null manager the text color becomes 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses plain assignment rather than OR, so a pending 0x1 is dropped. Nothing is
                // lost, because 0x2 alone still passes the 0x3 mask in executeBindings.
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
        // 7 is the variable id handled here. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell the variable is not part of this layout.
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
        // Tells registered property callbacks about id 7. requestRebind then schedules
        // executeBindings instead of running it immediately.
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
            // Copies and clears the mask under the lock. If setColorManager runs during the pass,
            // it sets 0x1 again and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        // Stays 0 when colorManager is null, and setTextColor(0) gives fully transparent text
        // because 0 is the ARGB value with alpha 0. For example, dirty flags 0x1 give 0x1 & 0x3 =
        // 1, so the button is restyled.
        int colorManagerBtnTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (colorManager != null) {
                    // read colorManager.btnTextColor
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnNext.setTextColor(colorManagerBtnTextColor);
            // The adapter receives colorManager even when it is null, with null as its third
            // argument.
            ButtonBindingAdapters.setButtonColors(this.btnNext, colorManager, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
