/*
 * Colors a menu item made of a RelativeLayout root, an ImageView and a TextView with the
 * ColorManager's menu drawer item tint color. setColorManager and invalidateAll only set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * object's lock and pushes one color to both views. Bit 0x1 marks a new manager and bit 0x2 a full
 * refresh, and the single 0x3 mask means either one reapplies the color.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewMenuItemAlternativeBindingImpl extends ViewMenuItemAlternativeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ViewMenuItemAlternativeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into a three-slot array that the private
        // constructor reads by fixed index: 0 root, 1 image, 2 label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewMenuItemAlternativeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up is the local field count, so no observable fields are tracked and
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag left on each bound view once it has been picked out of the bindings
        // array.
        this.imgMenuItem.setTag(null);
        this.lblMenuItem.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind sees fully assigned views; it also replaces the all-ones
        // starting flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; nothing is lost
                // because executeBindings tests 0x3 and refreshes everything for either bit.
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
            // Only variable id 7 is accepted; any other id leaves the binding untouched and
            // returns false, and a non-ColorManager value for id 7 throws ClassCastException at
            // the cast.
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
        // Observers hear of the change at once, but the views only change when the scheduled
        // rebind reaches executeBindings.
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
            // Snapshot and clear under the lock: a setColorManager that races this pass sets its
            // bit afresh and gets its own rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // colorManager != null
        boolean colorManagerJavaLangObjectNull = false;
        // colorManager.MenuDrawerItemTintColor
        int colorManagerMenuDrawerItemTintColor = 0;
        // colorManager
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        colorManagerJavaLangObjectNull = (colorManager) != (null);
        if ((dirtyFlags & 0x3L) != 0 && colorManagerJavaLangObjectNull) {
            // With a null manager the color stays 0, which is fully transparent ARGB, so both the
            // tint and the label text become invisible.
            colorManagerMenuDrawerItemTintColor = colorManager.getMenuDrawerItemTintColor();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // setImageTintList exists only from API 21; on older builds the image keeps its tint
            // while the label is still recolored.
            if (getBuildSdkInt() >= 21) {

                imgMenuItem.setImageTintList(android.content.res.ColorStateList.valueOf(colorManagerMenuDrawerItemTintColor));
            }
            this.lblMenuItem.setTextColor(colorManagerMenuDrawerItemTintColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
