/*
 * Binds one registration step header item: it locates the root layout, the number text and two
 * images, and recolors the number text from the attached ColorManager. setColorManager and
 * invalidateAll record dirty bits under the object lock and request a rebind. executeBindings
 * later reads and clears those bits in one step and applies the theme color.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public class LayoutRegistrationStepHeaderItemBindingImpl extends LayoutRegistrationStepHeaderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: the background image goes to slot 2 and the
     * tick image to slot 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stepHItemBg, 2);
        sViewsWithIds.put(R.id.stepHItemTick, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout boundView0;

    public LayoutRegistrationStepHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are requested, which matches indices 0 to 3 read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutRegistrationStepHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        this.stepHItemNumber.setTag(null);
        setRootTag(root);
        // Forces a first full bind. It also replaces the initial all-ones value of mDirtyFlags
        // with just the invalidate bit 0x2, because the field initializer has already run by this
        // point.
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
        // Only variable id 7, the same id notifyPropertyChanged reports for the color manager, is
        // handled. Any other id returns false, telling the caller the variable does not belong to
        // this layout.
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
            // Bit 0x1 marks the color manager as changed. OR-ing keeps any pending invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        // The rebind is scheduled rather than run at once, so several setter calls before the next
        // frame collapse into one executeBindings pass.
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
            // Because the flags are copied and cleared together under the lock, a setter running
            // during this pass sets bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        int colorManagerThemeColor = 0;
        ColorManager colorManager = mColorManager;

        // Mask 0x3 covers both the color manager bit 0x1 and the invalidate bit 0x2, so either one
        // refreshes the text color.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colorManager != null) {
                    // read colorManager.themeColor
                    colorManagerThemeColor = colorManager.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null manager the color stays 0, so the number text gets color int 0, which is
            // fully transparent.
            this.stepHItemNumber.setTextColor(colorManagerThemeColor);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
