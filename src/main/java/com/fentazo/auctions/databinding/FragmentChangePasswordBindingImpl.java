/*
 * Implements the change-password binding. It maps six views, keeps the ColorManager, and on each
 * relevant rebind sets the button's text color and colors from it. One dirty bit tracks the color
 * manager and one tracks a full rebind. The constructor calls invalidateAll, so the first pass
 * always applies the colors.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three password views are found by id at indexes 3 to 5. Indexes 0 to 2 are the
        // tagged scroll view, linear layout and button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.change_password_old, 3);
        sViewsWithIds.put(R.id.change_password_new, 4);
        sViewsWithIds.put(R.id.change_password_confirm_new, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    // dirty flags: 0x1 colorManager, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public FragmentChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Entries are passed in the superclass parameter order: index 2 is the button, then 5, 4
        // and 3 for the confirm, new and old password views.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.changePasswordBtn.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. It falls inside the 0x3 mask in executeBindings, so
                // the colors are applied on the next pass.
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
        // Only id 7, the color manager, belongs to this layout. Any other id returns false.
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
            // Set under the lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so there is never a field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        // If the color manager is null, this default stays in place and the button receives color
        // value 0.
        int colorManagerBtnTextColor = 0;

        // 0x3 combines the color bit 0x1 and the full bit 0x2. For example, flags 0x2 after
        // invalidateAll give 0x2 & 0x3 = 2, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {

                if (colorManager != null) {
                    // read colorManager.btnTextColor
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                }

                this.changePasswordBtn.setTextColor(colorManagerBtnTextColor);
                // The color manager, which may be null, and a null third argument are passed
                // straight to the adapter.
                ButtonBindingAdapters.setButtonColors(this.changePasswordBtn, colorManager, null);
        }
    }
}
