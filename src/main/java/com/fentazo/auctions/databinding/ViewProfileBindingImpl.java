/*
 * Colors the profile screen's name label with the ColorManager's theme color; the other nine views
 * are only located and handed to the base class. setColorManager sets dirty bit 0x1 and
 * invalidateAll writes 0x2, each requesting a rebind, and executeBindings applies the color when
 * either bit is set. Flags are read and written under the object's lock.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;

public class ViewProfileBindingImpl extends ViewProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Nine views are located by id into slots 2 through 10; slot 0 holds the root and slot 1
        // the name label, the one view with a binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_option_account_info, 2);
        sViewsWithIds.put(R.id.profile_option_change_password, 3);
        sViewsWithIds.put(R.id.profile_option_shipping, 4);
        sViewsWithIds.put(R.id.profile_option_saved_searches, 5);
        sViewsWithIds.put(R.id.profile_label_email, 6);
        sViewsWithIds.put(R.id.lblEmail, 7);
        sViewsWithIds.put(R.id.profile_label_phone, 8);
        sViewsWithIds.put(R.id.lblPhone, 9);
        sViewsWithIds.put(R.id.tvSettingTitle, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ViewProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots in total, matching the highest index 10 used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the base constructor's order, e.g. lblEmail comes from slot 7 and
        // tvSettingTitle from slot 10.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // Only the name label and the root have their tags cleared, as the only views picked out
        // for binding.
        this.lblName.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, so the first pass colors the name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting a pending 0x1 loses nothing, since the color pass tests 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit counts as pending work.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 7 is handled; other ids return false and leave the binding unchanged.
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
        // The label keeps its color until the scheduled pass runs executeBindings.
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
            // Snapshot and clear together under the lock so a concurrent setter triggers its own
            // pass.
            mDirtyFlags = 0;
        }
        // colorManager != null
        boolean colorManagerJavaLangObjectNull = false;
        // colorManager.themeColor
        int colorManagerThemeColor = 0;
        // colorManager
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        colorManagerJavaLangObjectNull = (colorManager) != (null);
        if ((dirtyFlags & 0x3L) != 0 && colorManagerJavaLangObjectNull) {
            // With a null manager the color stays 0.
            colorManagerThemeColor = colorManager.getThemeColor();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setColorManager(null) leads here with flags 0x1, and 0 is fully transparent
            // ARGB, so the name text becomes invisible.
            this.lblName.setTextColor(colorManagerThemeColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
