/*
 * Colours the step number text of a consignment step header item with the ColorManager's theme
 * colour. The constructor puts the root, the number text and the two images into their binding
 * fields and calls invalidateAll. From then on, setColorManager and invalidateAll mark mDirtyFlags
 * and request a rebind. executeBindings takes and clears the flags under the lock before calling
 * setTextColor on stepHItemNumber. The background and tick images are held for callers but are not
 * changed here.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentazo.auctions.abcauctions.R;

public class LayoutConsignmentStepHeaderItemBindingImpl extends LayoutConsignmentStepHeaderItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The two images are found by id in slots 2 and 3. The number text (slot 1) and the root
        // (slot 0) come from their binding tags, and only those two get setTag(null).
        sViewsWithIds.put(R.id.stepHItemBg, 2);
        sViewsWithIds.put(R.id.stepHItemTick, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutConsignmentStepHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutConsignmentStepHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor's order (background, number, tick), not slot
        // order, so slot 2 is passed first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stepHItemNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2. executeBindings checks 0x3, so this one
                // bit is enough to recolour the number.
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
        // Any id other than 7 is refused with false. A value of the wrong type under id 7 fails at
        // the cast.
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
        this.mColorManager = ColorManager;
        synchronized(this) {
            // The dirty bit is set under the lock, while the field was assigned just before it.
            // The rebind reads the field only after clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step lets a change that arrives mid-pass set a new
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorBlackStepHItemNumberAndroidColorJavaLangObjectNullColorManagerThemeColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null manager leaves the colour at 0, and 0 is passed to setTextColor.
                if (colorManager != null) {
                    // read colorManager.getThemeColor()ColorManager
                    androidColorBlackStepHItemNumberAndroidColorJavaLangObjectNullColorManagerThemeColor = colorManager.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.stepHItemNumber.setTextColor(androidColorBlackStepHItemNumberAndroidColorJavaLangObjectNullColorManagerThemeColor);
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
